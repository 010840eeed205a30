/*
 * Lays out ScaleView children at full size, keeps one of them as the focused view and renders them
 * into a JPEG snapshot. Each added ScaleView becomes focusedView at once and routes its clicks
 * through updateFocus before the outer clickListener. The public focused flag is separate from
 * focusedView: adding a child leaves it false, a click sets it true, and hasActiveFocus needs
 * both. Touch coordinates are recorded in touchX and touchY before children see each event.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.avos.avoscloud.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScaleContainerView extends RelativeLayout{

    private FocusChangeListener focusChangeListener;
    private ScaleView focusedView;
    private float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
    private float maxX = Float.MIN_VALUE, maxY = Float.MIN_VALUE;

    ScaleView.ClickListener clickListener;
    int backgroundColor = 0xffffffff;
    public boolean focused = false;


    public ScaleContainerView(Context context) {
        super(context);
        init();
    }

    public ScaleContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    public ScaleView getView() {
        return focusedView;
    }

    /**
     * Must run after layout, since Bitmap.createBitmap rejects a zero width or height. Only the
     * first child of each ScaleView is drawn, on a background-filled canvas and transformed by a
     * copy of that view's matrix; other children are skipped.
     */
    public String getCacheBitmapFile() {
        // 生成Bitmap

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);

        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View view = getChildAt(i);
            if (view instanceof ScaleView) {
                ScaleView scaleView = (ScaleView) view;
                Matrix matrix = new Matrix();
                matrix.set(scaleView.matrix);
                // save and restore keep each child's transform from carrying over to the next one.
                canvas.save();
                canvas.concat(matrix);
                if (scaleView.getChildCount() > 0) {
                    scaleView.getChildAt(0).draw(canvas);
                }

                canvas.restore();
            }

        }
        // The name is the current time in milliseconds, so calls made at different milliseconds
        // each write a new file in the cache directory.
        File file = new File(getContext().getCacheDir(), System. currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new  FileOutputStream(file);
            bitmap.compress(Bitmap. CompressFormat.JPEG , 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.toString();
    }

    private void init(){
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The given params are ignored; every child is forced to MATCH_PARENT in both directions.
        super.addView(child, index, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (child instanceof ScaleView) {
            // The new child takes focus without listener callbacks. focused is then reset, so
            // hasActiveFocus stays false until the child is clicked.
            updateFocus((ScaleView) child, true, false);
            ((ScaleView) child).getFocus();
            focused = false;
            ((ScaleView) child).setClickListener(new ScaleView.ClickListener() {
                @Override
                public void onClick(ScaleView view) {
                    updateFocus(view, true, false);
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    focused = true;
                }
            });
        }
    }

    /**
     * Coordinates are relative to this container and hold the last dispatched event, including
     * moves and ups.
     */
    public float touchX, touchY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        LogUtil.log.e("dispatchTouchEvent " + touchX + ",," + touchY);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // Only the reference is dropped; no loseFocus or listener call happens here.
        if (view == focusedView) focusedView = null;
    }

    public void setClickListener(ScaleView.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ResetCallback resetCallback;
    /**
     * focusedView is kept, so after a reset hasActiveFocus returns false until the next click.
     */
    public void resetFocus() {
        if (resetCallback != null) {
            resetCallback.onReset();
        }
        focused = false;
    }

    public void removeScaleView(ScaleView view) {
        // The check accepts any parent, not only this container.
        if (view.getParent() != null) {
            removeView(view);
        }
    }
    /*
     * 监听焦点变化
     */
    public static interface FocusChangeListener{
        /**
         * 没有焦点
         */
        void onFocusCleared();
        /**
         * 失去焦点
         * @param newFocus 失去焦点的view
         */
        void onFocusLost(ViewGroup newFocus);
        /**
         * 获取焦点
         * @param newFocus 获得焦点的view
         */
        void onFocusGained(ViewGroup newFocus);
    }

    public void setFocusChangeListener(FocusChangeListener listener){
        this.focusChangeListener = listener;
    }

    /**
     * 让某个view获取或失去焦点
     * @param newFocus     要更新焦点的view
     * @param hasFocus     是否获取焦点
     * @param doCallBack   是否回调监听器方法
     */
    public void updateFocus(ScaleView newFocus, boolean hasFocus, boolean doCallBack){
        // When gaining focus, a different previously focused view loses focus first. Passing the
        // current view again changes nothing but the flag and the optional callback.
        if (hasFocus){
            if (focusedView!=null&& focusedView != newFocus)
                focusedView.loseFocus();
            focusedView = newFocus;
            if (this.focusChangeListener!=null&&doCallBack)
                focusChangeListener.onFocusGained(newFocus);
            focused = true;
        }
        else {
            // Losing focus only acts when newFocus is the current focus. onFocusCleared fires when
            // newFocus is the bottom child at index 0 and nothing remains focused, even if it was
            // not focused before.
            if (newFocus == focusedView){
                focusedView.loseFocus();
                focusedView = null;
                if (this.focusChangeListener!=null&&doCallBack)
                    focusChangeListener.onFocusLost(newFocus);
            }
            if (indexOfChild(newFocus)==0&&focusedView==null)
                if (this.focusChangeListener!=null&&doCallBack)
                    focusChangeListener.onFocusCleared();
        }
    }

    public boolean hasActiveFocus(){
        return focusedView==null ? false : focused;
    }
}
