/*
 * Wraps text into lines and recolours the phrase around the current position as a percentage
 * progress advances, with phrases bounded by words that contain punctuation. layoutLines must run
 * after setText, setTextColor and setTextSize and before setProgress or drawing: it builds the
 * lines, their widths and a list of phrase boundaries, and returns the height the view needs.
 * setProgress maps the percentage onto the summed line widths, picks the boundaries on either side
 * and redraws if they changed; onDraw renders each line to a bitmap and paints the highlight
 * through SRC_IN.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.Logger;

import java.util.ArrayList;
import java.util.List;

public class SpeekTextView extends View {
    /**
     * Text height from font metrics, descent minus ascent, rounded up.
     */
    private int lineHeight;
    private int viewWidth;        //屏幕宽度

    private int currentLine = -1;
    private int remainderWidth;    //当前行内的进度宽度
    /**
     * Sum of all line widths; setProgress scales the percentage against it.
     */
    private int totalWidth;

    private int margin;
    private int lineSpacing;

    private List<String> lines;
    private List<Integer> lineWidths;
    private String text;

    private PorterDuffXfermode xfermode;
    private Paint paint;

    private float textSize;
    private int textColor;
    private int highlightColor;


    /**
     * Indexes into wordOffsets and wordLines of the boundaries that open and close the highlighted
     * phrase.
     */
    private int highlightStart;
    private int highlightEnd;


    private List<Integer> wordOffsets;
    private List<Integer> wordLines;

    public void setText( String text ){
        this.text = text;
    }

    public void setTextColor( int color ){
        this.textColor = color;
    }
    public void setTextSize( int size ){
        this.textSize = size;
    }


    public SpeekTextView( Context context ) {
        this( context, null );
    }

    public SpeekTextView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }


    public SpeekTextView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );

    }


    public int layoutLines() {

        highlightColor = this.getResources().getColor( R.color.applecationColor );

        margin = (int) ( 8 * this.getResources().getDisplayMetrics().density );
        lineSpacing = (int) ( 4 * this.getResources().getDisplayMetrics().density );

        // Every call starts fresh, so running it again after a text or style change replaces the
        // previous layout.
        lines = new ArrayList<String>();
        lineWidths = new ArrayList<Integer>();
        totalWidth = 0;

        wordOffsets = new ArrayList<Integer>();
        wordLines = new ArrayList<Integer>();

        paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        xfermode = new PorterDuffXfermode( PorterDuff.Mode.SRC_IN );

        paint.setColor( textColor );
        paint.setTextSize( textSize * this.getResources().getDisplayMetrics().density );
        paint.setStyle( Paint.Style.FILL_AND_STROKE );
        paint.setXfermode( null );
        paint.setTextAlign( Paint.Align.LEFT );

        Paint.FontMetrics fm = paint.getFontMetrics();
        lineHeight = (int)Math.ceil( fm.descent - fm.ascent );

        viewWidth = getResources().getDisplayMetrics().widthPixels ;

        try {
            // Non-breaking spaces, as entities or characters, become plain spaces so the split
            // below also breaks there.
            text = text.toString().replaceAll( "&nbsp;", " " );
            text = text.toString().replaceAll( "\u00A0", " " );

            float availableWidth = viewWidth - margin - margin;
            String temp = "";
            String[] chars = text.split( " " );

            wordOffsets.add(0);
            wordLines.add( lines.size() );

            for ( int i = 0; i < chars.length; i++ ) {
                // The first word of a line is taken without a width check, so a word wider than
                // the line gets a line of its own.
                if ( TextUtils.isEmpty( temp ) ) {
                    temp += chars[i];

                    if( hasPunctuation( chars[i] ) ){
                        wordOffsets.add( (int)paint.measureText(temp ) );
                        wordLines.add(  lines.size() );
                    }
                }
                else {
                    temp += " " + chars[ i ];

                    // Overflow: drop the word just added, close the line, and step i back so that
                    // word starts the next line. E.g. with 300px available, "the cat" (280px) plus
                    // " sat" (330px total) closes the line as "the cat".
                    if ( paint.measureText( temp ) > availableWidth ) {
                        String removed = " " + chars[ i ] ;
                        temp = temp.substring( 0, temp.length() - removed.length() );
                        int width = (int)paint.measureText(temp);
                        lineWidths.add(width);
                        totalWidth += width;
                        lines.add( temp );
                        temp = "";
                        i--;
                    }
                    else if( hasPunctuation( chars[i] ) ){
                        wordOffsets.add( (int)paint.measureText(temp) );
                        wordLines.add( lines.size() );
                    }
                }
            }

            if ( !TextUtils.isEmpty( temp ) ) {
                lines.add( temp );
                int width = (int)paint.measureText(temp);
                lineWidths.add(width);
                totalWidth += width;
            }
        } catch ( Exception e ) {
        }
        // Height needed; e.g. 3 lines with lineHeight 40, lineSpacing 8 and margin 16 give 48*3+32
        // = 176. If text is null the exception is swallowed and only the two margins are returned.
        return ( lineHeight + lineSpacing ) * lines.size() + margin + margin;
    }

    /**
     * A mark counts only after the first character, so "end." is true but a word that merely
     * starts with a quote mark is false.
     */
    boolean hasPunctuation( String text ){
        return text.indexOf( ".") > 0 || text.indexOf(  ",") > 0
                || text.indexOf( "\"") > 0 || text.indexOf(  ":") > 0
                || text.indexOf(  "?") > 0;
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

        int start = getStartIndex();
        int end = getEndIndex();
        // Only a change of phrase redraws; postInvalidate also allows calling this off the UI
        // thread.
        if( start != highlightStart || end != highlightEnd ){
            highlightStart = start;
            highlightEnd = end;
            Logger.logError("changed: " + highlightStart + "," + highlightEnd );
            postInvalidate();
        }
    }

    int getStartIndex(){
        int index = 0;
        for( int i = 0; i < wordLines.size(); i++){
            int line = wordLines.get(i );
            if( (  line == currentLine && wordOffsets.get( i ) > remainderWidth )
                || line > currentLine ){
                break;
            }
            index = i;
        }
        return index;
    }

    /**
     * First boundary at or after the point, else the last entry; the example above gives 2. With
     * the point exactly on a boundary, or past the last one, start and end are the same entry.
     */
    int getEndIndex(){
        int index = wordLines.size() - 1;
        for( int i = 0; i < wordLines.size(); i++){
            int line = wordLines.get(i );
            if( (  line == currentLine && wordOffsets.get( i ) >= remainderWidth )
                    || line > currentLine ){
                return i;
            }
        }
        return index;
    }

    /**
     * Each line is drawn into its own transparent bitmap; the highlight rectangle then uses SRC_IN
     * so only pixels already covered by text take the highlight colour, recolouring the glyphs
     * rather than the background.
     */
    @Override
    protected void onDraw( Canvas canvas ) {
        super.onDraw( canvas );

        if ( text == null ) {
            return;
        }
        for ( int i = 0; i < lines.size(); i++ ) {
            String line = lines.get( i );
            Bitmap bmp = Bitmap.createBitmap( viewWidth, lineHeight + lineSpacing, Bitmap.Config.ARGB_8888 );
            Canvas c = new Canvas( bmp );

            paint.setXfermode( null );
            paint.setColor( textColor );
            c.drawText( line, margin, lineHeight - lineSpacing, paint );

            if ( i >= wordLines.get( highlightStart ) ) {
                if( wordLines.get( highlightStart) == wordLines.get( highlightEnd )  ){
                    if( i == wordLines.get( highlightStart ) ){
                        paint.setXfermode( xfermode );
                        paint.setColor( highlightColor );
                        c.drawRect( new RectF( margin + wordOffsets.get( highlightStart), 0, margin + wordOffsets.get( highlightEnd ), lineHeight + lineSpacing + 0 ), paint );
                        Logger.logError("line = " + highlightStart +"," + wordOffsets.get( highlightStart ) +","+
                        wordOffsets.get( highlightEnd  ) );
                    }
                }
                else if ( i == wordLines.get( highlightStart ) ) {
                    // Phrase spanning lines: the start line is coloured from the start offset to
                    // the right edge, middle lines fully, and the end line up to the end offset.
                    paint.setXfermode( xfermode );
                    paint.setColor( highlightColor );
                    c.drawRect( new RectF( margin  + wordOffsets.get( highlightStart ), 0, viewWidth, lineHeight + lineSpacing + 0 ), paint );
                    Logger.logError( "left = " + highlightStart +"," + wordOffsets.get( highlightStart ) );
                } else if ( i < wordLines.get( highlightEnd) ) {
                    paint.setXfermode( xfermode );
                    paint.setColor( highlightColor );
                    c.drawRect( new RectF( margin , 0,  viewWidth, lineHeight + lineSpacing + 0 ), paint );
                    Logger.logError( "center");
                } else if ( i == wordLines.get( highlightEnd ) ) {
                    paint.setXfermode( xfermode );
                    paint.setColor( highlightColor );
                    c.drawRect( new RectF( margin , 0, margin + wordOffsets.get( highlightEnd ), lineHeight + lineSpacing + 0 ), paint );
                    Logger.logError( "right = " + highlightEnd +"," + wordOffsets.get( highlightEnd ) );
                }
            }

            canvas.drawBitmap( bmp, 0, margin + ( lineHeight + lineSpacing ) * i, null );
        }
    }

}
