/*
 * Draws a flame-shaped gauge in layers: a translucent flame outline, a wavy fill rising from the
 * bottom to the current progress, a pulsing glow near the base and, past 42%, a smaller inner
 * flame. setProgress clamps its input and runs an 800 ms decelerating animator that moves
 * animatedProgress toward targetProgress. A separate looping animator sweeps wavePhase through one
 * full cycle of radians every 1.5 s so the tongues of the fill keep moving. onDraw reads both
 * fields each frame, and the attach and detach callbacks start or cancel the animators so no loop
 * runs while the view is off-window.
 */
package com.kproduce.weight.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class EnergyProgressFlameView extends View {
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint flamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint emberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path outlinePath = new Path();
    public final Path flamePath = new Path();
    public final Path emberPath = new Path();

    /**
     * targetProgress is the clamped goal from setProgress, while animatedProgress trails it during
     * animation and is the value onDraw actually renders.
     */
    public float targetProgress = 0f;
    public float animatedProgress = 0f;
    /**
     * Angle in radians from 0 to 2π, written by the idle animator and used as the shared phase of
     * every sine wobble in onDraw.
     */
    public float wavePhase = 0f;
    /**
     * Base color that the fill gradient and inner flame blend from; setColors replaces it together
     * with flamePaint.
     */
    public int flameColor = Color.parseColor("#F27C55");

    public ValueAnimator progressAnimator;
    public ValueAnimator idleAnimator;

    public EnergyProgressFlameView(Context context) {
        super(context);
        init();
    }

    public EnergyProgressFlameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnergyProgressFlameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The background is the base color with its alpha scaled to 22%, so an opaque base gets alpha
     * round(255 × 0.22) = 56.
     */
    public final void init() {
        backgroundPaint.setStyle(Paint.Style.FILL);
        flamePaint.setStyle(Paint.Style.FILL);
        glowPaint.setStyle(Paint.Style.FILL);
        emberPaint.setStyle(Paint.Style.FILL);
        int base = Color.parseColor("#F27C55");
        backgroundPaint.setColor(withAlpha(base, 0.22f));
        flamePaint.setColor(base);
    }

    public void setColors(int backgroundColor, int foregroundColor) {
        backgroundPaint.setColor(backgroundColor);
        flameColor = foregroundColor;
        flamePaint.setColor(foregroundColor);
        invalidate();
    }

    /**
     * Clamps to [0, 1], so 1.3 becomes 1 and -0.2 becomes 0. If the clamped value equals the
     * current target, no new progress animation starts, but the idle loop is still ensured when
     * the value is positive.
     */
    public void setProgress(float progress) {
        float clamped = Math.max(0f, Math.min(1f, progress));
        if (targetProgress == clamped) {
            if (clamped > 0f) {
                startIdleAnimation();
            }
            return;
        }
        targetProgress = clamped;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // At a target of zero the wave loop stops, while the progress animator below still runs
        // the fill down to zero.
        if (targetProgress > 0f) {
            startIdleAnimation();
        } else {
            stopIdleAnimation();
        }
        // Starting from the current animatedProgress lets an interrupted animation continue from
        // where it stopped instead of jumping back.
        progressAnimator = ValueAnimator.ofFloat(animatedProgress, targetProgress);
        progressAnimator.setDuration(800L);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();
    }

    public final void onProgressUpdate(ValueAnimator animator) {
        animatedProgress = (Float) animator.getAnimatedValue();
        invalidate();
    }

    /**
     * The animator is created once and then reused; the isRunning check keeps repeated calls from
     * restarting the phase at 0.
     */
    public final void startIdleAnimation() {
        if (idleAnimator == null) {
            idleAnimator = ValueAnimator.ofFloat(0f, (float) (Math.PI * 2f));
            idleAnimator.setDuration(1500L);
            idleAnimator.setInterpolator(new LinearInterpolator());
            idleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            idleAnimator.setRepeatMode(ValueAnimator.RESTART);
            idleAnimator.addUpdateListener(this::onPhaseUpdate);
        }
        if (!idleAnimator.isRunning()) {
            idleAnimator.start();
        }
    }

    public final void stopIdleAnimation() {
        if (idleAnimator != null) {
            idleAnimator.cancel();
        }
    }

    /**
     * Phase ticks redraw only when something is filled, because at zero progress only the static
     * outline is drawn.
     */
    public final void onPhaseUpdate(ValueAnimator animator) {
        wavePhase = (Float) animator.getAnimatedValue();
        if (animatedProgress > 0f) {
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (targetProgress > 0f) {
            startIdleAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The cancelled animator never reaches its end value, so animatedProgress is set to the
        // target and the view shows the final state if it is attached again.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            animatedProgress = targetProgress;
        }
        stopIdleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0f || height <= 0f) {
            return;
        }

        // The outline is rebuilt from the current size every frame and serves both as the
        // background shape and as the clip for every later layer.
        buildFlameOutline(outlinePath, 0f, 0f, width, height);
        canvas.drawPath(outlinePath, backgroundPaint);

        float progress = Math.max(0f, Math.min(1f, animatedProgress));
        if (progress <= 0f) {
            return;
        }

        // Wavy fill surface with three rising tongues whose heights follow the wave phase
        float liquidHeight = height * progress;
        // waterTop is measured from the top edge: with a height of 200 and progress 0.5,
        // liquidHeight is 100 and waterTop is 100. The baseline then bobs by up to 1.2% of the
        // height.
        float waterTop = height - liquidHeight;
        float waterBaseline = waterTop + height * 0.012f * (float) Math.sin(wavePhase + 0.5f);
        // Tongue height grows with the square root of progress and is capped at 17% of the height.
        // With a height of 200, progress 0.25 gives 200 × (0.07 + 0.06) = 26, and progress 1 gives
        // 0.19, which is capped to 34.
        float amplitude = Math.min(height * 0.17f, height * (0.07f + 0.12f * (float) Math.sqrt(progress)));
        // Each peak swings between roughly 40% and 100% of the amplitude. Phase offsets of about
        // 2.1 rad, a third of a cycle, make the three tongues rise in turn.
        float top1 = amplitude * (0.66f + 0.21f * (float) Math.sin(wavePhase));
        float top2 = amplitude * (0.77f + 0.23f * (float) Math.sin(wavePhase + 2.1f));
        float top3 = amplitude * (0.65f + 0.25f * (float) Math.sin(wavePhase + 4.2f));
        // Tongue tips sway by 2–3% of the width around 18%, 47% and 76% of it.
        float x1 = width * (0.18f + 0.024f * (float) Math.sin(wavePhase + 0.8f));
        float x2 = width * (0.47f + 0.027f * (float) Math.sin(wavePhase + 2.7f));
        float x3 = width * (0.76f + 0.022f * (float) Math.sin(wavePhase + 4.5f));

        flamePath.reset();
        // The path starts and ends 1 px beyond the side edges and closes 1 px below the bottom, so
        // antialiasing leaves no visible gap at the edges; the outline clip trims the excess.
        flamePath.moveTo(-1f, waterBaseline + height * 0.02f);
        flamePath.quadTo(width * 0.10f, waterBaseline + height * 0.01f, x1, waterBaseline - top1);
        flamePath.quadTo(width * 0.26f, waterBaseline + height * 0.025f, width * 0.34f, waterBaseline + height * 0.005f);
        flamePath.quadTo(width * 0.40f, waterBaseline, x2, waterBaseline - top2);
        flamePath.quadTo(width * 0.55f, waterBaseline + height * 0.02f, width * 0.63f, waterBaseline + height * 0.01f);
        flamePath.quadTo(width * 0.69f, waterBaseline, x3, waterBaseline - top3);
        flamePath.quadTo(width * 0.84f, waterBaseline + height * 0.02f, width + 1f, waterBaseline + height * 0.015f);
        flamePath.lineTo(width + 1f, height + 1f);
        flamePath.lineTo(-1f, height + 1f);
        flamePath.close();

        // This save is restored only at the end of onDraw, so the glow and inner flame stay inside
        // the outline as well.
        int save = canvas.save();
        canvas.clipPath(outlinePath);
        // The top color is pushed 62% toward yellow and the bottom color 22% toward red, with
        // flameColor itself at 52% of the gradient.
        int topColor = blendColor(flameColor, Color.rgb(255, 212, 95), 0.62f);
        int bottomColor = blendColor(flameColor, Color.rgb(217, 74, 36), 0.22f);
        // The gradient spans from the highest possible tongue top, clamped at 0, down to the
        // bottom, so the colors follow the fill level. The shader is cleared after drawing so the
        // paint is not left holding this frame's gradient.
        flamePaint.setShader(new LinearGradient(
                0f,
                Math.max(0f, waterTop - amplitude),
                0f,
                height,
                new int[]{topColor, flameColor, bottomColor},
                new float[]{0f, 0.52f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawPath(flamePath, flamePaint);
        flamePaint.setShader(null);

        // Pulsing glow near the bottom, clipped to the filled area
        float pulse = 0.5f + 0.5f * (float) Math.sin(wavePhase + 0.7f);
        // The oval is centered at 92% of the height, and its size ranges from 50% to 56% of the
        // width and from 14% to 16.5% of the height.
        float glowWidth = width * (0.50f + 0.06f * pulse);
        float glowHeight = height * (0.14f + 0.025f * pulse);
        RectF glowRect = new RectF(
                width * 0.5f - glowWidth / 2f,
                height * 0.92f - glowHeight / 2f,
                width * 0.5f + glowWidth / 2f,
                height * 0.92f + glowHeight / 2f
        );
        // Alpha runs from round(255 × 0.28) = 71 to round(255 × 0.38) = 97.
        int glowColor = Color.argb(Math.round(255f * (0.28f + 0.1f * pulse)), 255, 241, 166);
        glowPaint.setShader(new RadialGradient(
                glowRect.centerX(),
                glowRect.centerY(),
                Math.max(glowRect.width(), glowRect.height()) / 2f,
                new int[]{glowColor, Color.TRANSPARENT},
                null,
                Shader.TileMode.CLAMP
        ));
        int glowSave = canvas.save();
        // Clipping to flamePath on top of the outline keeps the glow only where the fill reaches.
        canvas.clipPath(flamePath);
        canvas.drawOval(glowRect, glowPaint);
        canvas.restoreToCount(glowSave);
        glowPaint.setShader(null);

        // Inner flame fades in once progress passes 42%
        float emberAlpha = Math.max(0f, Math.min(1f, (progress - 0.42f) / 0.28f));
        if (emberAlpha > 0f) {
            // The inner flame is 62% of the fill height, capped at 43% of the view. It keeps the
            // view's aspect ratio so it has the same shape, sits on the bottom edge, is centered
            // and sways sideways.
            float emberWaterHeight = Math.min(liquidHeight * 0.62f, height * 0.43f);
            float emberHeight = emberWaterHeight * (0.97f + 0.03f * (float) Math.sin(wavePhase + 1.4f));
            float emberWidth = emberHeight * width / height;
            float emberOffset = width * 0.012f * (float) Math.sin(wavePhase + 3.1f);
            buildFlameOutline(emberPath, (width - emberWidth) / 2f + emberOffset, height - emberHeight, emberWidth, emberHeight);
            int emberColor = blendColor(flameColor, Color.rgb(255, 241, 166), 0.76f);
            // Even when fully faded in, the inner flame's alpha is at most 52% of the blended
            // color's alpha.
            emberPaint.setColor(withAlpha(emberColor, emberAlpha * 0.52f));
            int emberSave = canvas.save();
            canvas.clipPath(flamePath);
            canvas.drawPath(emberPath, emberPaint);
            canvas.restoreToCount(emberSave);
        }

        canvas.restoreToCount(save);
    }

    // Flame-shaped outline scaled into the given box
    public static void buildFlameOutline(Path path, float left, float top, float width, float height) {
        path.reset();
        float cx = left + width * 0.50f;
        path.moveTo(left + width * 0.54f, top + height * 0.045f);
        path.cubicTo(left + width * 0.58f, top + height * 0.065f, left + width * 0.64f, top + height * 0.10f, left + width * 0.72f, top + height * 0.17f);
        path.cubicTo(left + width * 0.80f, top + height * 0.24f, left + width * 0.88f, top + height * 0.32f, left + width * 0.91f, top + height * 0.38f);
        path.cubicTo(left + width * 0.985f, top + height * 0.53f, left + width * 0.96f, top + height * 0.72f, left + width * 0.84f, top + height * 0.84f);
        path.cubicTo(left + width * 0.76f, top + height * 0.93f, left + width * 0.64f, top + height * 0.975f, cx, top + height * 0.975f);
        path.cubicTo(left + width * 0.36f, top + height * 0.975f, left + width * 0.24f, top + height * 0.93f, left + width * 0.16f, top + height * 0.84f);
        path.cubicTo(left + width * 0.04f, top + height * 0.72f, left + width * 0.02f, top + height * 0.54f, left + width * 0.08f, top + height * 0.41f);
        path.cubicTo(left + width * 0.11f, top + height * 0.33f, left + width * 0.16f, top + height * 0.25f, left + width * 0.22f, top + height * 0.22f);
        path.cubicTo(left + width * 0.26f, top + height * 0.20f, left + width * 0.30f, top + height * 0.23f, left + width * 0.30f, top + height * 0.28f);
        path.cubicTo(left + width * 0.30f, top + height * 0.34f, left + width * 0.33f, top + height * 0.39f, left + width * 0.38f, top + height * 0.39f);
        path.cubicTo(left + width * 0.45f, top + height * 0.39f, left + width * 0.48f, top + height * 0.32f, left + width * 0.48f, top + height * 0.23f);
        path.cubicTo(left + width * 0.48f, top + height * 0.14f, left + width * 0.475f, top + height * 0.065f, left + width * 0.49f, top + height * 0.045f);
        path.cubicTo(cx, top + height * 0.022f, left + width * 0.52f, top + height * 0.035f, left + width * 0.54f, top + height * 0.045f);
        path.close();
    }

    /**
     * Interpolates each ARGB channel linearly, with amount clamped so 0 returns from and 1 returns
     * to. For example, a red channel of 242 blended toward 255 by 0.62 gives round(242 + 13 ×
     * 0.62) = 250.
     */
    public static int blendColor(int from, int to, float amount) {
        float clamped = Math.max(0f, Math.min(1f, amount));
        int alpha = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * clamped);
        int red = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * clamped);
        int green = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * clamped);
        int blue = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * clamped);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Scales the color's existing alpha instead of replacing it, with the factor clamped to [0,
     * 1].
     */
    public static int withAlpha(int color, float alpha) {
        int value = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return Color.argb(value, Color.red(color), Color.green(color), Color.blue(color));
    }
}
