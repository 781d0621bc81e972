/*
 * Draws a full-view recording overlay: a glow rising from below the bottom edge, a hint line, and
 * a row of 50 rounded bars that move with the input level. A repeating ValueAnimator serves only
 * as a frame clock; each update runs updateBars, which eases every bar toward a randomly chosen
 * target and invalidates, and onDraw then paints glow, text and bars in that order. setLevel feeds
 * the level, setCancel switches the glow color and the hint text, and setVisibility starts or
 * stops the clock. The three bar arrays are indexed together, one slot per bar.
 */
package com.kproduce.weight.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * 录音动画 Overlay：底部渐变 + 音量柱状动画 + 取消状态。
 */
public class VoiceRecordOverlay extends View {

    /**
     * Glow base color used instead of tintColor while cancelled is true.
     */
    private static final int PAUSE_COLOR_IOS = 0xFFFF4D4F;

    /** 主题色，所有渐变色由此派生 */
    public int tintColor;
    /**
     * Selects both the glow base color and which hint string onDraw shows.
     */
    public boolean cancelled = false;

    /** 底部光晕 Paint */
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 柱状图 Paint */
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 文字 Paint */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** 音量级别 0~1 */
    public float level = 0f;
    /**
     * Current bar heights, normalized 0 to 1; onDraw maps them to pixels. barTargets holds the
     * values they ease toward, and barTicks counts frames left before a bar picks a new target.
     */
    public final float[] barHeights = new float[50];
    public final float[] barTargets = new float[50];
    public final int[] barTicks = new int[50];

    public final Random random = new Random();

    /** 动画控制 */
    public ValueAnimator animator;

    public float density;

    /** 文案 */
    public String sendHint = "松手发送，上移取消";
    public String cancelHint = "松手取消";

    /** RectF 复用，避免 onDraw 中每帧新建对象触发 GC */
    public final RectF rect = new RectF();

    public VoiceRecordOverlay(Context context) {
        super(context);
        // Both constructors set the same default tint before initView, so setTint is the only way
        // to change it.
        tintColor = Color.parseColor("#3B82F6");
        initView();
    }

    public VoiceRecordOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tintColor = Color.parseColor("#3B82F6");
        initView();
    }

    /**
     * 绘制柱状动画
     */
    public final void drawBars(Canvas canvas, int width, float centerY) {
        // Kept as a float so the slot width division stays fractional; the loop still visits bars
        // 0 to 49.
        float barCount = 50f;
        float minHeight = 3f * density;
        float maxHeight = 24f * density;
        float horizontalPadding = 50f * density;
        // 50 dp of padding on each side; a view narrower than 100 dp draws no bars at all.
        float available = width - horizontalPadding * 2;
        if (available <= 0) return;

        // Each bar takes 42% of its slot, held between 2 and 3.5 dp; for 1080 px at density 3 the
        // slot is 780 / 50 = 15.6 px and the bar 6.55 px.
        float slotW = available / barCount;
        float barW = slotW * 0.42f;
        if (barW < 2f * density) barW = 2f * density;
        else if (barW > 3.5f * density) barW = 3.5f * density;

        for (int i = 0; i < barCount; i++) {
            // Maps 0 to 1 onto 3 to 24 dp; the idle height 0.05 gives about 4 dp.
            float h = minHeight + barHeights[i] * (maxHeight - minHeight);
            float cx = horizontalPadding + (i + 0.5f) * slotW;
            // 复用 rect，避免每帧创建新 RectF
            rect.set(cx - barW / 2f, centerY - h / 2f, cx + barW / 2f, centerY + h / 2f);
            // Corner radius of half the width gives each bar fully rounded ends.
            canvas.drawRoundRect(rect, barW / 2f, barW / 2f, barPaint);
        }
    }

    public final void initView() {
        density = getResources().getDisplayMetrics().density;

        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(0xF2FFFFFF);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(13f * density);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Not clickable or focusable, so the overlay itself does not consume taps or take focus.
        setClickable(false);
        setFocusable(false);

        resetBars();
    }

    public final void resetBars() {
        for (int i = 0; i < barHeights.length; i++) {
            barHeights[i] = 0.05f;
            barTargets[i] = 0.05f;
            // Random 2 to 7 frame countdowns stagger the first retargeting, so bars do not all
            // change on the same frame.
            barTicks[i] = random.nextInt(6) + 2;
        }
    }

    /**
     * 动画帧回调
     */
    public final void onTick(ValueAnimator animation) {
        // The animated value is ignored; only the fact that a frame arrived matters.
        updateBars();
    }

    /**
     * Clears cancel state, level and bars, but leaves the animator running or stopped as it was.
     */
    public void reset() {
        cancelled = false;
        level = 0f;
        resetBars();
        invalidate();
    }

    /**
     * 设置发送/取消提示文字
     */
    public void setHints(String sendHint, String cancelHint) {
        // A null argument keeps the current text for that state.
        if (sendHint != null) this.sendHint = sendHint;
        if (cancelHint != null) this.cancelHint = cancelHint;
        invalidate();
    }

    public final void startAnimation() {
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        // The value is never read, so the 1000 ms cycle has no visible effect; the infinite repeat
        // just keeps frames coming.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> onTick(animation));
        animator.start();
    }

    public final void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public final void updateBars() {
        float audioLevel = level;
        for (int i = 0; i < barHeights.length; i++) {
            // Counts this bar's frames down and picks a new target only when it reaches zero.
            if (--barTicks[i] <= 0) {
                // Bars near the middle index 24.5 get more height: bar 0 has emphasis 0.45, bar 24
                // about 0.99.
                float distance = Math.abs(i - (barHeights.length - 1) / 2f);
                float normalized = 1f - distance / ((barHeights.length - 1) / 2f);
                float centerEmphasis = 0.45f + normalized * 0.55f;
                // One time in five a bar spikes to 45 to 100% of its reach; otherwise it only
                // jitters by up to 10%.
                float spike = random.nextFloat() < 0.2f
                        ? 0.45f + random.nextFloat() * 0.55f
                        : 0.1f * random.nextFloat();
                // With level 0 every target is the 0.04 floor; a center bar at level 1 with spike
                // 1 gives about 1.03 and is clipped to 1.
                float target = centerEmphasis * audioLevel * spike + 0.04f;
                if (target < 0.04f) target = 0.04f;
                else if (target > 1f) target = 1f;
                barTargets[i] = target;
                // The new target is held for 5 to 14 frames before the next draw.
                barTicks[i] = random.nextInt(10) + 5;
            }
            float diff = barTargets[i] - barHeights[i];
            // Rising bars close 45% of the gap per frame and falling ones 18%, giving a quick rise
            // and a slow fall; from 0.1 toward 0.9 the next height is 0.46.
            float speed = diff > 0 ? 0.45f : 0.18f;
            barHeights[i] += diff * speed;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Skipped before layout, which also avoids building a gradient with a zero radius.
        if (w == 0 || h == 0) return;

        // cancel 状态：整个背景（含 shader 的 alpha）都跟随 cancelled 切换
        int base = cancelled ? PAUSE_COLOR_IOS : tintColor;

        // 底部光晕
        float cx = w / 2f;
        // Gradient center sits 30% of the height below the bottom edge, so only the upper arc of
        // the circle shows, fading toward the top.
        float cy = h * 1.3f;
        float radius = w * 1.25f;

        int start = withAlpha(base, 1f);
        int mid   = withAlpha(base, 0.9f);
        int end   = withAlpha(base, 0f);

        // Rebuilt every frame because the base color can change with cancelled or setTint.
        RadialGradient shader = new RadialGradient(
                cx, cy, radius,
                new int[]{start, mid, end},
                new float[]{0f, 0.72f, 1f},
                Shader.TileMode.CLAMP
        );
        backgroundPaint.setShader(shader);
        canvas.drawRect(0, 0, w, h, backgroundPaint);

        float bottomMargin = 24f * density;
        float textMargin = 20f * density;

        // 文字
        String hint = cancelled ? cancelHint : sendHint;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // A 40 dp band, 24 dp above the bottom, holds the bars centered in it.
        float barArea = 40f * density;
        float barCenterY = h - bottomMargin - barArea / 2f;
        // fm.bottom is the lowest glyph extent below the baseline, so subtracting it keeps even
        // descenders 20 dp above the bar band.
        float textY = h - bottomMargin - barArea - textMargin - fm.bottom;
        canvas.drawText(hint, w / 2f, textY, textPaint);

        // 绘制柱状
        drawBars(canvas, w, barCenterY);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window.
        stopAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // VISIBLE starts the frame clock; INVISIBLE and GONE stop it, so bars freeze while hidden.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * 设置是否显示"松手取消"状态
     */
    public void setCancel(boolean isCancel) {
        // Redraws only on an actual change of state.
        if (cancelled != isCancel) {
            cancelled = isCancel;
            invalidate();
        }
    }

    /**
     * 设置实时音量级别（会被限制在 0~1，低于 0.15 视为静音）
     * @param db 音量值（0 ~ 1）
     */
    public void setLevel(float db) {
        float minDb = 0f;
        float maxDb = 1f;
        // Input is clamped to [0, 1] first.
        if (db < minDb) db = minDb;
        else if (db > maxDb) db = maxDb;

        double normalized = 0;
        // Values up to 0.15 count as silence and give 0; above that, 0.15 to 1 is rescaled onto 0
        // to 1.
        if (!(db <= 0.15f)) {
            normalized = (db - 0.15f) / 0.85f;
        }

        // The 1.8 power damps quiet input: 0.575 rescales to 0.5, which becomes about 0.29.
        normalized = Math.pow(normalized, 1.8);

        // No redraw here; bars pick up the new level on their next retarget in updateBars.
        level = (float) normalized;
    }

    /**
     * 设置主题色后，除取消状态外所有渐变色由该值派生
     */
    public void setTint(int tintColor) {
        this.tintColor = tintColor;
        invalidate();
    }

    // === 工具方法 ===

    /** 替换 ARGB 颜色的 alpha 通道 */
    public final int withAlpha(int color, float alpha) {
        // Alpha is rounded to 0 to 255 and replaces the color's own alpha; 0.9 gives 230.
        int a = (int) (alpha * 255f + 0.5f);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
