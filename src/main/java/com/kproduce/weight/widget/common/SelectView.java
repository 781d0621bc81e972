/*
 * Draws an on/off switch from two drawables: a stateful track stretched over the whole view and a
 * ball placed by progress. select and deselect change the selected state and slide the ball over
 * 150 ms; setSelected changes it and moves the ball at once. The track follows the state through
 * drawableStateChanged, while the ball follows only progress.
 */
package com.kproduce.weight.widget.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;

import unnamed.DensityUtils;

/**
 * On/off switch: a track that follows the selected state and a ball that slides to the right when
 * selected. Callers toggle it themselves from their click listener.
 */
public class SelectView extends View {
    private final Drawable back;
    private final Drawable ball;
    private final int defaultWidth, defaultHeight, ballMargin;
    /** 0 = ball on the left (off), 1 = on the right (on). */
    private float progress;
    private ValueAnimator animator;

    public SelectView(Context context) { this(context, null); }
    public SelectView(Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }
    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        back = ContextCompat.getDrawable(context, R.drawable.ic_view_select_back_selector);
        ball = ContextCompat.getDrawable(context, R.drawable.ic_view_select_ball);
        // Registering this view as the track's callback, together with verifyDrawable, lets the
        // track ask for a redraw when its state drawable changes.
        back.setCallback(this);
        defaultWidth = DensityUtils.dpToPx(context, 44);
        defaultHeight = DensityUtils.dpToPx(context, 24);
        ballMargin = DensityUtils.dpToPx(context, 2);
        progress = isSelected() ? 1f : 0f;
    }

    public void select() { animateTo(true); }

    public void deselect() { animateTo(false); }

    public final void animateTo(boolean selected) {
        // super.setSelected is called because the override would cancel this animation and jump
        // progress to its end; the track still takes the new state at once.
        super.setSelected(selected);
        if (animator != null) animator.cancel();
        // The animation starts from the current progress, so reversing midway continues from where
        // the ball is.
        animator = ValueAnimator.ofFloat(progress, selected ? 1f : 0f).setDuration(150);
        animator.addUpdateListener(a -> { progress = (float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (animator != null) animator.cancel();
        progress = selected ? 1f : 0f;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // back is null until the constructor assigns it, so a state change delivered before then
        // is skipped.
        if (back != null && back.isStateful()) back.setState(getDrawableState());
    }

    @Override
    protected boolean verifyDrawable(Drawable who) { return who == back || super.verifyDrawable(who); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        back.setBounds(0, 0, w, h);
        back.draw(canvas);
        int size = h - ballMargin * 2;
        // Example: height 48, margin 4 and width 88 give a 40-pixel ball that travels 40 pixels;
        // at progress 0.5 its left edge is at 24.
        int left = (int) (ballMargin + (w - size - ballMargin * 2) * progress);
        ball.setBounds(left, ballMargin, left + size, ballMargin + size);
        ball.draw(canvas);
    }
}
