/*
 * Custom round button that fades in when attached and plays a two-step press animation on click.
 * performClick starts a shrink. onFirstAnimationEnd follows it with the spring-back and makes that
 * the running animation. onSecondAnimationEnd hands the finished animation to the public listener.
 * running holds whichever step is playing, and a click is animated only when nothing is playing.
 */
package com.torvimex.genglish.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round "词库" button. A tap presses it in and springs it back; when the spring ends the
 * listener's onAnimationEnd runs.
 */
public class ChoiceView extends View {
    public Animator.AnimatorListener listener;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The step playing now, or null before the first click; checked so that a click mid-animation
     * does not start another one.
     */
    private Animator running;
    private Animator secondAnimation;
    private String text = "词库";

    public ChoiceView(Context context) {
        this(context, null);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xff3fa66b);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 28 scaled by the display density: 56 px on a density-2 screen.
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Animator start = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(300);
        start.addListener(new ChoiceStartAnimationListener(this));
        start.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is 60% of half the smaller side: a 200 x 100 view gets a 30 px circle.
        canvas.drawCircle(cx, cy, Math.min(cx, cy) * 0.6f, circlePaint);
        // Moves the baseline so the text sits centred. With ascent -30 and descent 8, the baseline
        // lands 11 px below the centre.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // super.performClick runs the click listener every time; only the animation is skipped
        // while one is playing.
        if (running == null || !running.isRunning()) {
            running = scale(1f, 0.85f);
            running.addListener(new ChoiceFirstEndAnimationListener(this));
            running.addListener(new ChoiceCancelAnimationListener(this));
            running.start();
        }
        return handled;
    }

    private Animator scale(float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", from, to),
                ObjectAnimator.ofFloat(this, "scaleY", from, to));
        set.setDuration(150);
        return set;
    }

    void onFirstAnimationEnd() {
        secondAnimation = scale(0.85f, 1f);
        secondAnimation.addListener(new ChoiceSecondEndAnimationListener(this));
        // running now points at the spring-back, so clicks stay ignored until it ends too.
        running = secondAnimation;
        secondAnimation.start();
    }

    void onSecondAnimationEnd() {
        if (listener != null) {
            // With no listener set, the press ends silently.
            listener.onAnimationEnd(secondAnimation);
        }
    }
}
