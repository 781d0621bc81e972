/*
 * Draws a goal progress bar: a rounded track, a fill up to the current progress, and a percentage
 * tag with a down arrow centred over the end of the fill. All sizes are fixed dp offsets
 * multiplied by the screen density, and the text size uses the scaled density. setProgress clamps
 * the value and redraws. setProgressColor reruns applyColors, which derives the track, fill and
 * tag paints from the one colour.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class GoalProgressIndicatorView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final Path markerPath = new Path();

    /**
     * A fraction from 0 to 1, kept in range by setProgress. The tag shows it times 100 and
     * rounded, so 0.42 shows "42%".
     */
    public float progress;
    public int progressColor = Color.rgb(0, 174, 172); // #00AEAC

    public final float density;
    public final float scaledDensity;

    public GoalProgressIndicatorView(Context context) {
        this(context, null);
    }

    public GoalProgressIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalProgressIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;

        // 百分比文字 Paint
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(scaledDensity * 9.5f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 使用软件图层
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        applyColors();
    }

    /**
     * The paints hold their own copies of the colour, so this must run after any change to
     * progressColor.
     */
    public final void applyColors() {
        // 轨道：progressColor 透明度 14%
        int trackColor = Color.argb(36,
                Color.red(progressColor),
                Color.green(progressColor),
                Color.blue(progressColor));
        trackPaint.setColor(trackColor);

        // 进度条：progressColor
        progressPaint.setColor(progressColor);

        // 百分比标签背景
        markerPaint.setColor(progressColor);
        markerPaint.clearShadowLayer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float viewWidth = getWidth();
        if (viewWidth <= 0) {
            return;
        }

        // With density 2 and a width of 600 px, the track spans x 40 to 568 and y 52 to 72, with a
        // 10 px corner radius.
        float startX = 20f * density;
        float endX = viewWidth - density * 16f;
        float top = 26f * density;
        float bottom = 36f * density;
        float radius = density * 5f;

        // 绘制轨道
        bounds.set(startX, top, endX, bottom);
        canvas.drawRoundRect(bounds, radius, radius, trackPaint);

        // 计算进度位置
        float progressX = (endX - startX) * progress + startX;

        // 绘制进度条
        if (progressX > 0) {
            // The fill ends where progress maps linearly onto the track. On the track above, a
            // progress of 0.5 ends at 40 + 528 × 0.5 = 304.
            bounds.set(startX, top, progressX, bottom);
            canvas.drawRoundRect(bounds, radius, radius, progressPaint);
        }

        // 绘制百分比标签
        String percentText = Math.round(progress * 100) + "%";
        float tagTop = 1f * density;
        float tagHeight = 16f * density;
        float tagArrowHeight = 4f * density;
        float tagArrowWidth = 3f * density;

        // 根据文字宽度动态计算标签宽度
        float textPaddingH = 6f * density;  // 左右内边距各 6dp，共 12dp
        float textWidth = textPaint.measureText(percentText);
        // The tag is at least 28dp wide and otherwise as wide as the text plus 6dp on each side.
        // Centred on the fill's end, a 28dp tag starts 6dp from the left edge at 0% and ends 2dp
        // from the right edge at 100%.
        float tagWidth = Math.max(density * 28f, textWidth + textPaddingH * 2);
        float tagCenterX = progressX;
        float tagLeft = tagCenterX - tagWidth / 2f;
        float tagRight = tagWidth + tagLeft;

        // 绘制标签背景（圆角矩形）
        bounds.set(tagLeft, tagTop, tagRight, tagTop + tagHeight);
        float tagCornerRadius = density * 5f;
        canvas.drawRoundRect(bounds, tagCornerRadius, tagCornerRadius, markerPaint);

        // 绘制标签下方的三角形箭头
        float arrowTop = tagTop + tagHeight;
        markerPath.reset();
        markerPath.moveTo(tagCenterX - tagArrowWidth, arrowTop);
        // The arrow is a triangle 6dp wide at the tag's bottom edge, pointing down from 17dp to
        // 21dp.
        markerPath.lineTo(tagArrowWidth + tagCenterX, arrowTop);
        markerPath.lineTo(tagCenterX, arrowTop + tagArrowHeight);
        markerPath.close();
        canvas.drawPath(markerPath, markerPaint);

        // 绘制百分比文字（白色加粗，居中）
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the tag's middle
        // centres the glyphs vertically in the tag.
        float textY = tagTop + tagHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(percentText, tagCenterX, textY, textPaint);
    }

    /**
     * 设置进度值
     *
     * @param value 进度值（0.0 - 1.0）
     */
    public void setProgress(float value) {
        float clamped = Math.max(0f, Math.min(1f, value));
        // An unchanged clamped value returns without a redraw. Values outside 0 to 1 are clamped
        // first, so 1.3 is stored as 1.
        if (progress == clamped) {
            return;
        }
        progress = clamped;
        invalidate();
    }

    /**
     * 设置进度条颜色
     *
     * @param color 进度条颜色
     */
    public void setProgressColor(int color) {
        progressColor = color;
        applyColors();
        invalidate();
    }
}
