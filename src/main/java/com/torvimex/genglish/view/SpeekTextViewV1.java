/*
 * Draws text lines stacked vertically and recolours them from the left as a percentage progress
 * advances: lines before the current one are fully highlighted, the current one up to
 * remainderWidth. setProgress converts the percentage into a line and pixel offset against
 * totalWidth, the sum of lineWidths, and asks for a redraw on every call. onDraw renders each line
 * to a bitmap and applies the highlight with SRC_IN so only the glyphs change colour.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

//Speeker Text View
public class SpeekTextViewV1 extends View {
    private int lineHeight;
    private int viewWidth;        //屏幕宽度

    /**
     * Stays -1 until the first setProgress; lines after this index stay in textColor.
     */
    private int currentLine = -1;
    private int remainderWidth;    //当前行内的进度宽度
    private int totalWidth;

    private int margin;
    private int lineSpacing;

    private List<String> lines = new ArrayList<>();
    private List<Integer> lineWidths = new ArrayList<>();
    private String text;

    private PorterDuffXfermode xfermode = new PorterDuffXfermode( PorterDuff.Mode.SRC_IN );
    private Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );

    private float textSize;
    private int textColor;
    private int highlightColor;


    public void setText( String text ){
        this.text = text;
    }

    public void setTextColor( int color ){
        this.textColor = color;
    }
    public void setTextSize( int size ){
        this.textSize = size;
    }


    public SpeekTextViewV1( Context context ) {

        this( context, null );
    }

    public SpeekTextViewV1( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }


    public SpeekTextViewV1( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );

    }


    public void setProgress( int progress ) {
        int win = totalWidth * progress / 100;
        currentLine = 0;

        remainderWidth = totalWidth * progress / 100;
        int currentWidth = 0;
        for ( int i = 0; i < lineWidths.size(); i++ ) {
            currentWidth += lineWidths.get( i );
            if ( win > currentWidth ) {
                remainderWidth = (int) ( win - currentWidth );
            } else {
                currentLine = i;
                break;
            }
        }

        postInvalidate();
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        super.onDraw( canvas );

        if ( text == null ) {
            return;
        }
        // Draws each entry of lines; the list starts empty, so nothing is drawn until it is filled.
        for ( int i = 0; i < lines.size(); i++ ) {
            String line = lines.get( i );
            Bitmap bmp = Bitmap.createBitmap( viewWidth, lineHeight + lineSpacing, Bitmap.Config.ARGB_8888 );
            Canvas c = new Canvas( bmp );

            paint.setXfermode( null );
            paint.setColor( textColor );
            c.drawText( line, margin, lineHeight - lineSpacing, paint );

            // Under SRC_IN, pixels not covered by text stay transparent, so the rectangle past the
            // end of the text has no visible effect.
            if ( i < currentLine ) {
                paint.setXfermode( xfermode );
                paint.setColor( highlightColor );
                c.drawRect( new RectF( margin, 0, viewWidth, lineHeight + lineSpacing + 0 ), paint );
            } else if ( i == currentLine ) {
                paint.setXfermode( xfermode );
                paint.setColor( highlightColor );
                c.drawRect( new RectF( margin, 0, margin + remainderWidth, lineHeight + lineSpacing + 0 ), paint );
            }
            // Each line's bitmap is placed margin plus i line pitches down.
            canvas.drawBitmap( bmp, 0, margin + ( lineHeight + lineSpacing ) * i, null );
        }
    }

}
