/*
 * Draws a gauge ring centred in the view and sized from its smaller side: a grey 290 degree track,
 * then the second progress arc, then the progress arc on top. onSizeChanged stores the size, and
 * onDraw sizes the ring, prepares the paint once, centres the canvas and draws the arcs. Either
 * setter triggers a redraw.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private int width;
    private int height;

    /**
     * Ring diameter in pixels; initLayout overwrites it before each use.
     */
    private float size = 300;
    private float strokeWidth = 3f;
    private float strokeDelta = 1f;        //带背景的弧的宽度差
    private Paint paint;
    private int[] colors = {0xff35bc69, 0xffdfdfdf, 0xffa9a9a9};        //圆环颜色

    /**
     * Both values are treated as percentages and are not clamped, so values over 100 sweep past
     * the end of the track.
     */
    private int secondProgress = 0;
    private int progress = 0;

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 300x300 view gives size 220 and a translate of 40 on each axis.
        initLayout();

        //调整位置
        canvas.translate(width / 2 - size / 2, height / 2 - size / 2);
        drawRings(canvas);
    }

    private void initLayout() {
        //外环
        size = Math.min(width, height) * 2.2f / 3;

        // The null check makes the dp-to-pixel scaling run once; without it strokeWidth and
        // strokeDelta would be multiplied by density again on every draw.
        if (paint == null) {
            strokeDelta *= getResources().getDisplayMetrics().density;
            strokeWidth *= getResources().getDisplayMetrics().density;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    public void setSecondProgress(int secondProgress) {
        this.secondProgress = secondProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * RectF(float left, float top, float right, float bottom)
     * 四个参数定义的是一个矩形，矩形的水平中心线即为Arc的水平中心线，矩形的垂直中心线即为Arc的垂直中心线
     * <p/>
     * drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint)
     * oval :指定圆弧的外轮廓矩形区域。
     * startAngle: 圆弧起始角度，单位为度。
     * sweepAngle: 圆弧扫过的角度，顺时针方向，单位为度。
     * useCenter: 如果为True时，在绘制圆弧时将圆心包括在内
     * <p/>
     * Paint.setStyle: Fill实心、Stroke空心
     */
    private void drawRings(Canvas canvas) {
        // Arcs start at 125 degrees (clockwise from three o'clock) and span up to 290, leaving a
        // 70 degree gap centred at the bottom; progress 50 gives a 145 degree arc.
        float progressAngle = progress * 290.0f / 100;
        float secondProgressAngle = secondProgress * 290.0f / 100;

        //灰色环
        paint.setColor(colors[2]);
        // The track is strokeDelta thinner, so the coloured arcs cover its edges.
        paint.setStrokeWidth(strokeWidth - strokeDelta);
        canvas.drawArc(new RectF(0, 0, size, size), 125, 290, false, paint);

        //浅灰色环
        paint.setColor(colors[1]);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(new RectF(0, 0, size, size), 125, secondProgressAngle, false, paint);

        //绿色环
        paint.setColor(colors[0]);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(new RectF(0, 0, size, size), 125, progressAngle, false, paint);

    }

}
