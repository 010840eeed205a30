/*
 * Radio button that hides the usual button graphic and draws its own content, centered: an image
 * from attribute index 0 above a label from index 1. The label is drawn at the bottom at 13 dp,
 * colored by checked state, and the image is scaled to the height left above it.
 * drawableStateChanged forces a redraw so state-dependent images follow changes.
 */
package com.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.torvimex.genglish.R;

public class RadioButtonCenter extends RadioButton {

	public RadioButtonCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonCenter, 0, 0);
		// Either attribute may be missing, leaving a null field that onDraw skips.
		drawable = typedArray.getDrawable(0);
		
		text = typedArray.getString(1);
		setButtonDrawable(R.drawable.bg_transparent);
		typedArray.recycle();

		density = getResources().getDisplayMetrics().density;

	    textPaint = new TextPaint();
	    textPaint.setTextSize(13 * density);
	    textPaint.setAntiAlias(true);
	}
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float padding = 4*density;
		float padding_bottom = 4*density;

		// draw text
		float textHeight = 0;
		if (!TextUtils.isEmpty(text)) {
			textPaint.setColor(isChecked() ? checkedColor : 0xFF979797);
		    Paint.FontMetrics fm = textPaint.getFontMetrics();
		    textHeight = (float) Math.ceil(fm.descent - fm.ascent);
		    // x centers the measured text; y is the baseline 4 dp above the bottom, so descenders
		    // fall into that padding.
		    canvas.drawText(text, getWidth()/2 - textPaint.measureText(text)/2, getHeight()-padding_bottom, textPaint);
		}

		// draw image
		if (drawable != null) {
			drawable.setState(getDrawableState());
	
			// size
			// 缩放图片
			int intrinsicHeight = drawable.getIntrinsicHeight();
			int intrinsicWidth = drawable.getIntrinsicWidth();
			// Height left after both paddings and the text: a 60 px view at density 2 with 20 px
			// text gives 60-8-8-20 = 24, and the width keeps the intrinsic aspect ratio.
			float height = getHeight() - padding - padding_bottom - textHeight;
			float width = intrinsicWidth * height / intrinsicHeight;
	
			float left = (getWidth()-width)/2;
			drawable.setBounds((int)left, (int)padding, (int)(width+left), (int)(height+padding));
	
			// draw
			drawable.draw(canvas);
		}
	}

	Drawable drawable;
	String text;
	float density;
	TextPaint textPaint;
	private int checkedColor = 0xFF21C1A1;
}
