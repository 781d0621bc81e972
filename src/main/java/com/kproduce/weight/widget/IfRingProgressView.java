/*
 * Draws a circular progress ring with a glowing disc and drifting dots inside it, all redrawn from
 * fields on each onDraw. init sizes the paints and seeds twelve dots, with positions as fractions
 * of the inner disc's diameter. onDraw then paints three layers in order: the base ring, a
 * theme-coloured sweep arc for progress, and the radial glow clipped to a circle with the dots
 * animated on top. setProgress and setAnimPhase only store a value and invalidate, so an external
 * driver must call setAnimPhase repeatedly for the dots to move. blendColor supplies the lighter
 * and darker theme shades.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

import java.util.Random;

import unnamed.AppUtil;
import unnamed.DensityUtils;

public class IfRingProgressView extends View {

    public float progress = 0f;        // 0~1
    public Paint strokePaint;          // 底环
    public Paint sweepPaint;           // 进度扫描渐变
    public Paint glowPaint;            // 径向渐变背景

    public float strokeWidth;

    // 是否在禁食中
    public boolean isFasting = true;

    // 径向渐变背景
    public Paint dotPaint;   // 小点
    public float glowMargin; // 渐变圆比环内径再小一点

    // 12颗小圆，随机初始化位置/大小/相位
    private static final int DOT_COUNT = 12;
    public final float[] dotX = new float[DOT_COUNT];
    public final float[] dotY = new float[DOT_COUNT];
    public final float[] dotRadius = new float[DOT_COUNT];
    public final float[] dotPhase = new float[DOT_COUNT];
    public final float[] dotSpeed = new float[DOT_COUNT];        // 速度倍率
    public final float[] dotWobblePhase = new float[DOT_COUNT];  // ✅每颗点横向摆动相位
    public final float[] dotWobbleAmount = new float[DOT_COUNT]; // ✅每颗点横向摆动幅度

    public float animPhase = 0f;

    /**
     * Seeded and static, so every instance draws its dot values from one shared sequence; each new
     * view takes the next values rather than repeating the first view's layout.
     */
    public static final Random random = new Random(42);

    public IfRingProgressView(Context context) {
        super(context);
        init(context);
    }

    public IfRingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IfRingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        strokeWidth = DensityUtils.dp2px(context, 12f);
        glowMargin = DensityUtils.dp2px(context, 18f);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(context.getResources().getColor(R.color.base_color));

        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setStyle(Paint.Style.STROKE);
        sweepPaint.setStrokeWidth(strokeWidth);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);   // ✅线头/线尾圆弧

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < DOT_COUNT; i++) {
            // ✅让点尽量分散在整个渐变圆（3列网格 + 随机偏移）
            dotX[i] = 0.15f + (i % 3) * 0.3f + random.nextFloat() * 0.1f;
            // i % 3 picks one of three columns and i / 3 one of four rows, plus up to 0.1 jitter;
            // e.g. i = 4 gives x in 0.45–0.55 and y in 0.35–0.45 of the disc diameter.
            dotY[i] = 0.15f + (i / 3) * 0.2f + random.nextFloat() * 0.1f;

            // ✅大小随机
            float cx = 0.5f, cy = 0.5f;

            float dx = dotX[i] - cx;
            float dy = dotY[i] - cy;

            // Squared distance under 0.06 means within about 0.245 of the disc centre, measured in
            // diameter fractions.
            boolean nearCenter = dx * dx + dy * dy < 0.06f;

            if (nearCenter) {
                // ✅中心更大
                dotRadius[i] = 0.03f + random.nextFloat() * 0.03f; // 0.03~0.06
            } else {
                // ✅四周保持原来
                dotRadius[i] = 0.01f + random.nextFloat() * 0.02f; // 0.01~0.03
            }

            // ✅上浮相位随机
            dotPhase[i] = (float) (random.nextFloat() * Math.PI * 2);

            // 所有点浮动速度相同
            dotSpeed[i] = 1.0f;

            // ✅左右飘动相位随机
            dotWobblePhase[i] = (float) (random.nextFloat() * Math.PI * 2);

            // ✅左右飘动幅度随机（-0.015~0.015）
            dotWobbleAmount[i] = (random.nextFloat() - 0.5f) * 0.03f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        // Subtracting half the stroke keeps the ring's outer edge inside the view; a 300×400 view
        // with a 36 px stroke gives radius 150 − 18 = 132.
        float radius = Math.min(w, h) / 2f - strokeWidth / 2f;

        RectF rect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        int themeBase = getContext().getResources().getColor(AppUtil.getCurrentThemeColorRes());

        // 1）底环 - 底环不随主题变色
        canvas.drawCircle(cx, cy, radius, strokePaint);

        // 2）进度扫描渐变（从 0° 到 360°）
        if (progress > 0f) {
            int mainColor = themeBase;
            int brightColor = blendColor(mainColor, 0xFFFFFFFF, 0.45f);
            int[] shades = new int[]{brightColor, mainColor, brightColor};

            // Stops at 0, progress and 1 make the arc bright at its start, pure theme colour at
            // its tip, and bright again only past the tip, a part that is never drawn.
            float[] positions = new float[]{0f, progress, 1f};

            // 关键：把“经过进度点”的颜色强行设为主色
            // 让SweepGradient每次都从顶部开始
            canvas.save();
            // SweepGradient and drawArc both measure 0° from the 3 o'clock direction, so rotating
            // the canvas by −90° starts the arc and its gradient at the top.
            canvas.rotate(-90f, cx, cy);
            SweepGradient sweep = new SweepGradient(cx, cy, shades, positions);

            sweepPaint.setShader(sweep);
            canvas.drawArc(rect, 0, progress * 360f, false, sweepPaint);
            canvas.restore();
            // The shader holds this frame's progress, so it is cleared once the arc is drawn.
            sweepPaint.setShader(null);
        }

        // 3）径向渐变
        float glowRadius = radius - strokeWidth / 2f - glowMargin;
        // When the ring is too thin for the margin, the glow and the dots are both skipped.
        if (glowRadius > 0) {
            int bright = blendColor(themeBase, 0xFFFFFFFF, 0.25f);
            int dark = blendColor(themeBase, 0xFF000000, 0.12f);
            // 将渐变中心从几何中心稍微上移，让“亮面”更偏上
            float glowCenterY = cy - glowRadius * 0.15f;
            // CLAMP fills the thin band between 0.95 of the radius and the disc edge with the dark
            // end colour.
            RadialGradient glowGradient = new RadialGradient(cx, glowCenterY, glowRadius * 0.95f,
                    new int[]{bright, themeBase, dark},
                    new float[]{0f, 0.55f, 1f},
                    Shader.TileMode.CLAMP);

            glowPaint.setShader(glowGradient);

            canvas.drawCircle(cx, cy, glowRadius, glowPaint);
            glowPaint.setShader(null);

            float d = glowRadius * 2f;

            canvas.save();
            // Dot positions plus their drift can fall outside the disc, and the clip hides those
            // parts; restore at the end removes the clip again.
            canvas.clipPath(new Path() {{
                addCircle(cx, cy, glowRadius, Path.Direction.CW);
            }});

            for (int i = 0; i < DOT_COUNT; i++) {
                // ✅每个点的相位不同
                double angle = (float) (dotPhase[i] + animPhase * 2 * Math.PI * dotSpeed[i]);

                // ✅1) 上下漂浮
                float floatY = (float) (Math.sin(angle) * d * 0.06f);

                // ✅2) 轻微左右飘动（不同相位）
                float wobbleAngle = (float) (dotWobblePhase[i] + animPhase * 2 * Math.PI * dotSpeed[i]);
                // dotWobbleAmount is at most ±0.015, so the sideways drift stays within ±1.5% of
                // the disc diameter, against ±6% vertically.
                float floatX = (float) (Math.sin(wobbleAngle) * d * dotWobbleAmount[i]);

                // ✅3) alpha 也加一点点变化（更像“呼吸/闪烁”）
                float alpha = (float) (0.15 + Math.sin(angle) * 0.12);
                // The formula alone spans 0.03–0.27, so the floor raises the faintest dots to
                // 0.05.
                alpha = (float) Math.max(0.05, Math.min(0.35, alpha)); // 限制范围

                // Fractions 0..1 map onto the disc's bounding square, whose top-left corner is at
                // (cx − glowRadius, cy − glowRadius).
                float x = cx - glowRadius + dotX[i] * d + floatX;
                float y = cy - glowRadius + dotY[i] * d + floatY;
                float r = dotRadius[i] * d;

                dotPaint.setColor(0xFFFFFFFF);
                // setColor resets alpha to opaque, so setAlpha has to follow it.
                dotPaint.setAlpha((int) (alpha * 255));

                canvas.drawCircle(x, y, r, dotPaint);
            }

            canvas.restore();
        }
    }

    /**
     * 设置进度 0~1
     */
    public void setProgress(float progress) {
        // Out-of-range input is clamped, e.g. 1.3 becomes 1 and −0.2 becomes 0, which then skips
        // the arc entirely.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * 是否禁食中
     */
    public void setIsFasting(boolean fasting) {
        isFasting = fasting;
        invalidate(); // ✅只 invalidate，不 requestLayout
    }

    public void setAnimPhase(float animPhase) {
        this.animPhase = animPhase;
        invalidate();
    }

    // 颜色插值
    public static int blendColor(int from, int to, float ratio) {
        float inv = 1f - ratio;
        int r = (int) (((from >> 16) & 0xFF) * inv + ((to >> 16) & 0xFF) * ratio);
        int g = (int) (((from >> 8) & 0xFF) * inv + ((to >> 8) & 0xFF) * ratio);
        int b = (int) ((from & 0xFF) * inv + (to & 0xFF) * ratio);
        // Each channel is a linear mix, truncated toward zero, and the result alpha is always
        // opaque; a channel of 100 blended toward white at 0.45 gives 100·0.55 + 255·0.45 =
        // 169.75, stored as 169.
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }
}
