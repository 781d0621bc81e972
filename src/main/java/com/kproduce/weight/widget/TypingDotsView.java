/*
 * Draws three dots in a row whose size and opacity pulse one after another. A repeating
 * ValueAnimator feeds a 0-to-1 phase through updatePhase, and onDraw turns that phase into a sine
 * wave per dot. Attaching to a window starts the animator when animationEnabled is set, and
 * detaching cancels and drops it. setAnimationEnabled applies a change at once only while
 * attached. The default measured size of 31 by 10 dp fits three 7 dp dots and two 5 dp gaps
 * exactly.
 */
package com.kproduce.weight.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 三点跳动加载动画
 * <p>使用 ValueAnimator 驱动。
 */
public class TypingDotsView extends View  {

    /**
     * Shared by all three dots; onDraw rewrites its alpha for each dot, so any alpha carried by
     * setColor is replaced on the next draw.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueAnimator animator;
    /**
     * Latest animated value in [0, 1]; one animator cycle of 1100 ms moves every dot through one
     * full sine period.
     */
    public float phase = 0f;
    public float density;
    public boolean animationEnabled = true;

    public TypingDotsView(Context context) {
        super(context);
        initPaint();
    }

    public TypingDotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        // Cached once so the dp sizes in onDraw and onMeasure are a single multiplication.
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#222226"));
        paint.setStyle(Paint.Style.FILL);
    }

    public final void updatePhase(ValueAnimator animation) {
        // Store the value and request a redraw; onDraw reads phase, so this pair is what makes the
        // dots move.
        phase = (Float) animation.getAnimatedValue();
        invalidate();
    }

    public final void startAnimation() {
        // A non-null animator means one is already running, so repeated calls never stack
        // listeners.
        if (animator != null) {
            return;
        }

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Constant speed keeps the wave even; sin at 0 and at 2π are equal, so the repeat joins
        // without a visible jump.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> updatePhase(animation));
        animator.start();
    }

    public final void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next startAnimation builds a fresh animator instead of returning
            // early.
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnabled) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops frame callbacks into a view that is no longer shown.
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float dotSize = 7f * density;
        float gap = 5f * density;
        float startX = 0;
        float centerY = getHeight() / 2f;
        float radius = dotSize / 2f;

        for (int i = 0; i < 3; i++) {
            // 每个点有不同的相位偏移
            double angle = phase * 2 * Math.PI - i * 0.9;
            // wave is in [0, 1], giving scale 0.55 to 1.0 and alpha 0.35 to 1.0 of 255; at wave 0
            // the dot is 55% size with alpha 89.
            double wave = Math.sin(angle) * 0.5 + 0.5;
            float scale = (float) (0.45 * wave + 0.55);
            int alpha = (int) ((wave * 0.65 + 0.35) * 255.0);
            paint.setAlpha(Math.max(0, Math.min(255, alpha)));

            // At density 2 the dots are 14 px wide with 10 px gaps, so centers fall at 7, 31 and
            // 55 px, and the last dot ends at 62 px, the full 31 dp width.
            float cx = startX + i * (dotSize + gap) + radius;
            canvas.drawCircle(cx, centerY, scale * radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 before the cast rounds to the nearest pixel; resolveSize then lets an exact
        // or at-most parent size override the wanted size.
        int wantedW = (int) (31 * density + 0.5f);
        int wantedH = (int) (10 * density + 0.5f);
        int w = resolveSize(wantedW, widthMeasureSpec);
        int h = resolveSize(wantedH, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * 设置是否启用动画
     */
    public void setAnimationEnabled(boolean enabled) {
        // Same value is a no-op; while detached only the flag is stored and onAttachedToWindow
        // acts on it later.
        if (animationEnabled == enabled) return;
        animationEnabled = enabled;
        if (!isAttachedToWindow()) return;
        if (enabled) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * 设置点的颜色
     */
    public void setColor(int color) {
        // Only the RGB part lasts, because onDraw sets each dot's alpha itself.
        paint.setColor(color);
        invalidate();
    }
}
