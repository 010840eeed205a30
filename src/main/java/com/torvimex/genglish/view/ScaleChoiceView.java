/*
 * Draws a pop-up menu of three labelled circles around a point given by setPosition: "C" above,
 * "T" below-left and "S" below-right. setPosition grows the circles with an ObjectAnimator that
 * calls setPhaseCircle by reflection. A tap on "C" sets bitmapShown and starts the hide animation,
 * which shrinks the circles while growing a colour bitmap at the same point. While that bitmap is
 * shown, taps and drags on it report the pixel colour as type 0, and a tap elsewhere shrinks it
 * away. Taps on "T" and "S" report types 1 and 2, then hide the circles.
 */
package com.torvimex.genglish.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.LogUtil;
import com.torvimex.genglish.R;

public class ScaleChoiceView extends View{

    private ItemClickListener itemClickListener;

    /**
     * type is 0 for a colour picked from the bitmap, with colorRef the ARGB pixel; it is 1 for the
     * lower-left circle and 2 for the lower-right one, both with colorRef 1.
     */
    public interface ItemClickListener {
        void onItemClick(int type, int colorRef);
    }

    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private float textWidth = 1;
    private float bitmapWidth;
    private float bitmapSize;
    private float textOffsetY = 1;
    /**
     * Read only in init, so changing it later does not recolour the circles.
     */
    int circleColor = 0xfff4908d;
    /**
     * Shared by all three animations; setDuration affects only animations started afterwards.
     */
    private long duration = 480;


    /**
     * Set by a tap on the top circle and cleared when the colour-hide animation shrinks the bitmap
     * to zero. It switches touch handling to the bitmap and lets onDraw paint it.
     */
    private boolean bitmapShown = false;

    public ScaleChoiceView(Context context) {
        super(context);
        init();
    }

    public ScaleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void init() {
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(72f);
        // textWidth centres each one-letter label horizontally. textOffsetY is negative, so
        // subtracting half of it moves the baseline down by a quarter of the glyph width plus 6
        // px.
        textWidth = textPaint.measureText("C");
        textOffsetY = -textPaint.measureText("C") / 2 - 12;
        // The bitmap's width also serves as its height for hit-testing and drawing, so the image
        // is handled as a square.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seban);
        bitmapWidth = bitmap.getWidth();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    float circleRadius =  48;
    float orbitRadius =  168;

    /**
     * -500 marks the menu as hidden. onDraw and onTouchEvent treat any non-positive centre
     * coordinate as no menu, so a real position at x or y ≤ 0 is hidden too.
     */
    float centerX = -500;
    float centerY = -500;
    float targetX = -500;
    float targetY = -500;

    private boolean inRect(float minX, float minY, float maxX, float maxY, float x, float y) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curRawX = event.getX();
        float curRawY = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmapShown) {
                    // The hit box is a bitmapWidth square around the target point, and the pixel
                    // index is the offset from its top-left corner. For example, target (300,
                    // 400), width 200 and touch (350, 380) give pixel (150, 80); the index is
                    // clamped to the last column and row.
                    if (inRect((int) (targetX - bitmapWidth/2), (int) (targetY - bitmapWidth/2),
                            (int) (targetX + bitmapWidth/2), (int) (targetY + bitmapWidth/2), curRawX, curRawY)) {
                        // 判断点击颜色
                        int color = bitmap.getPixel(Math.min((int) (curRawX - targetX +bitmapWidth/2), bitmap.getWidth() - 1),
                                Math.min((int) (curRawY - targetY +bitmapWidth/2), bitmap.getHeight() - 1));
                        notifyItemClick(0, color);
                    } else {
                        // Tapping outside the shown bitmap shrinks it away without reporting
                        // anything.
                        startColorHideAnimation();
                    }
                    return true;
                } else {
                    // Without a listener no circle is hit-tested, but a tap still hides a visible
                    // menu below.
                    if (itemClickListener != null) {
                        if (inRect(centerX +  0 -circleRadius, centerY +  -orbitRadius -circleRadius
                                , centerX +  0 + circleRadius, centerY +  -orbitRadius + circleRadius, curRawX, curRawY)) {
                            LogUtil.log.e("support>> " + event.getAction());
                            // Only marks the bitmap as shown. It becomes visible because the hide
                            // animation started below grows bitmapSize while this flag is set.
                            showBitmap();
                        }

                        // The lower circles sit 30° below horizontal on the orbit. With
                        // orbitRadius 168 their centres are about (-145.5, 84) and (145.5, 84)
                        // from the menu centre, while "C" is at (0, -168).
                        float trashCenterX = (float) (-orbitRadius * Math.cos(Math.PI / 6));
                        float trashCenterY = (float) (orbitRadius * Math.sin(Math.PI / 6));

                        if (inRect(centerX +  trashCenterX -circleRadius, centerY +  trashCenterY -circleRadius
                                , centerX + trashCenterX + circleRadius, centerY +  trashCenterY + circleRadius, curRawX, curRawY)) {
                            LogUtil.log.e("top>> " + event.getAction());
                            notifyItemClick(1, 1);
                        }

                        float cancelCenterX = (float) (orbitRadius * Math.cos(Math.PI / 6));
                        float cancelCenterY = (float) (orbitRadius * Math.sin(Math.PI / 6));

                        if (inRect(centerX +  cancelCenterX -circleRadius, centerY +  cancelCenterY -circleRadius
                                , centerX +  cancelCenterX + circleRadius, centerY +  cancelCenterY + circleRadius, curRawX, curRawY)) {
                            LogUtil.log.e("bottom>> " + event.getAction());
                            notifyItemClick(2, 1);
                        }
                    }
                    // A tap while the menu is visible always closes it, after any hit above has
                    // been reported, and the event is consumed.
                    if (centerX <= 0 || centerY <= 0) {
                        return super.onTouchEvent(event);
                    } else {
                        startCircleHideAnimation();
                        return true;
                    }
                }
            // When the bitmap is not shown, this case falls through to default and the event goes
            // to the superclass.
            case MotionEvent.ACTION_MOVE:
                if (bitmapShown) {
                    if (inRect((int) (targetX - bitmapWidth/2), (int) (targetY - bitmapWidth/2),
                            (int) (targetX + bitmapWidth/2), (int) (targetY + bitmapWidth/2), curRawX, curRawY)) {
                        // 判断点击颜色
                        int color = bitmap.getPixel(Math.min((int) (curRawX - targetX +bitmapWidth/2), bitmap.getWidth() - 1),
                                Math.min((int) (curRawY - targetY +bitmapWidth/2), bitmap.getHeight() - 1));
                        notifyItemClick(0, color);
                    }
                    return true;
                }
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showBitmap() {
        bitmapShown = true;
    }

    private void notifyItemClick(int type, int colorRef) {
        itemClickListener.onItemClick(type, colorRef);
    }

    // 外部调用

    public void setPosition(float x, float y) {
        // The bitmap is anchored to this same point, because the target follows the centre here
        // and is set nowhere else.
        centerX = x;
        centerY = y;
        targetX = x;
        targetY = y;
        startCircleAnimation();
    }


    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    Bitmap bitmap;
    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn before the hidden-menu check, so it stays visible after the circles
        // collapse; bitmapSize scales it from the full source square.
        if (bitmapShown) {
            Rect src = new Rect(0, 0, (int) bitmapWidth, (int) bitmapWidth);
            RectF dst = new RectF(targetX - bitmapSize / 2, targetY - bitmapSize / 2, targetX + bitmapSize / 2, targetY + bitmapSize / 2);
             canvas.drawBitmap(bitmap, src, dst, null);
        }

        float trashOffsetX_Norm = 0;

        if (centerX <= 0 || centerY <= 0) {
            return;
        }

        float shareCenterX = trashOffsetX_Norm;
        float shareCenterY = -orbitRadius;

        canvas.drawCircle(centerX + shareCenterX, centerY + shareCenterY , (circleRadius), circlePaint);
        canvas.drawText("C", centerX + shareCenterX - textWidth /2,
                centerY + shareCenterY - textOffsetY / 2, textPaint);

        float trashCenterX = (float) (-orbitRadius * Math.cos(Math.PI / 6));
        float trashCenterY = (float) (orbitRadius * Math.sin(Math.PI / 6));

        canvas.drawCircle(centerX + trashCenterX, centerY + trashCenterY , circleRadius, circlePaint);
        canvas.drawText("T", centerX + trashCenterX - textWidth /2,
                centerY + trashCenterY - textOffsetY / 2, textPaint);

        float cancelCenterX = (float) (orbitRadius * Math.cos(Math.PI / 6));
        float cancelCenterY = (float) (orbitRadius * Math.sin(Math.PI / 6));
        canvas.drawCircle(centerX + cancelCenterX, centerY + cancelCenterY, circleRadius, circlePaint);
        canvas.drawText("S", centerX + cancelCenterX - textWidth / 2, centerY+ cancelCenterY - textOffsetY / 2 , textPaint);
    }

    public void startCircleAnimation() {
        LogUtil.log.e("startCircleAnimation");
        // The property name must match setPhaseCircle, which ObjectAnimator finds by reflection;
        // renaming either stops the animation from driving the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseCircle", 0,1).setDuration(duration);
        animator.addListener(new CircleAnimationListener(this));
        animator.start();
    }

    /**
     * Phase 0 to 1 scales the radius from 0 to 48, the orbit from 0 to 168 and the text from 0 to
     * 72. At phase 0.5 the circles have radius 24 on an orbit of 84.
     */
    public void setPhaseCircle(float phase) {
        circleRadius = 48*phase;
        orbitRadius = 168*phase;
        textPaint.setTextSize(72f * phase);
        textWidth = textPaint.measureText("C");
        textOffsetY = -textPaint.measureText("C") / 2f - 12f;
        invalidate();
    }

    public void startCircleHideAnimation() {
        LogUtil.log.e("startCircleAnimation");
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseCircleHide", 0,1).setDuration(duration);
        animator.addListener(new CircleHideAnimationListener(this));
        animator.start();
    }

    /**
     * Reverses setPhaseCircle. At phase 1 the radius reaches 0 and the centre is reset to -500, so
     * later draws and taps see no menu. If the bitmap was just shown, it grows from 0 to
     * bitmapWidth over the same phase.
     */
    public void setPhaseCircleHide(float phase) {
        circleRadius = 48 - 48*phase;
        orbitRadius = 168 - 168*phase;
        textPaint.setTextSize(72f - 72f* phase);
        textWidth = textPaint.measureText("C");
        textOffsetY = -textPaint.measureText("C") / 2f - 12f;
        if (circleRadius <= 0) {
            centerX = -500;
            centerY = -500;
        }
        if (bitmapShown) {
            bitmapSize = (bitmapWidth * phase);
        }
        invalidate();
    }

    public void startColorHideAnimation() {
        LogUtil.log.e("startCircleAnimation");
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseColorHide", 0,1).setDuration(duration);
        animator.addListener(new ColorHideAnimationListener(this));
        animator.start();
    }

    /**
     * Shrinks the bitmap from full size to 0, clearing bitmapShown at the end so touch handling
     * leaves the bitmap branch.
     */
    public void setPhaseColorHide(float phase) {
        bitmapSize = (bitmapWidth - bitmapWidth *phase);
        if (bitmapSize <= 0) {
            bitmapShown = false;
        }
        invalidate();
    }

}
