/*
 * Draws a horizontal progress bar: a rounded translucent track, a rounded fill whose width is the
 * progress fraction of the track, and a shadowed pill holding progressText. The pill centers on
 * the fill's end and is clamped to stay within the track. Setters update the fraction, text, sizes
 * or paint colors and invalidate, adding requestLayout where the measured size can change; onDraw
 * reads all of this state each frame. onMeasure reserves height for the taller of bar and pill
 * plus shadow room, and extra width for the side inset unless edgeToEdge is set.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

import unnamed.DensityUtils;

/**
 * 目标进度view
 */
public class TargetProgressView extends View {

    /**
     * setProgress keeps this in 0..1; assigning the field directly skips both the clamp and the
     * redraw.
     */
    public float progress = 0f; // 进度 0-1
    public String progressText = "0%";

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint textPaint;

    public int themeColor;          // 主题色
    /** 进度条颜色 */
    public int progressColor;
    public int textColor;           // 文字颜色
    /** 药丸背景色，默认白色 */
    public int pillColor = 0xFFFFFFFF;

    /** 进度条高度 */
    public float barHeight;
    /**
     * Pixel sizes converted from dp in initPaints. pillHeight and the shadow values feed
     * onMeasure, so changing them needs a new layout pass.
     */
    public float pillHeight;
    public float pillPaddingH;
    public float shadowRadius;
    public float shadowOffsetY;
    /** When true, bar spans full width (no horizontal inset). */
    public boolean edgeToEdge;

    public TargetProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public TargetProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public TargetProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        // 默认白色主题
        themeColor = context.getResources().getColor(android.R.color.white);
        progressColor = context.getResources().getColor(android.R.color.white);
        textColor = context.getResources().getColor(R.color.text_black_color);

        barHeight = DensityUtils.dpToPx(context, 10);
        pillHeight = DensityUtils.dpToPx(context, 24);
        pillPaddingH = DensityUtils.dpToPx(context, 7);
        shadowRadius = DensityUtils.dpToPx(context, 5);
        shadowOffsetY = DensityUtils.dpToPx(context, 0);
        
        // 使用软件绘制以支持阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(themeColor);
        // setColor resets the alpha, so setAlpha must follow it; 76/255 is about 30% opacity.
        backgroundPaint.setAlpha(76); // 30%透明度

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setAlpha(229); // 90%透明度

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.dpToPx(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** 设置药丸的水平内边距和高度（dp）。 */
    public void setBarDimensions(float paddingHorizontalDp, float heightDp) {
        pillPaddingH = DensityUtils.dpToPx(getContext(), paddingHorizontalDp);
        pillHeight = DensityUtils.dpToPx(getContext(), heightDp);
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        // Edge-to-edge：靠容器边；否则略收进，避免阴影贴 View 边界被裁。
        float margin = edgeToEdge ? 0f : shadowRadius * 1.25f;
        float barWidth = width - margin * 2;
        float barEnd = margin + barWidth;

        // 进度条位置（垂直中心）
        float barY = (height - barHeight) / 2;
        float progressBarY = barY;
        
        // 药丸位置（垂直中心）
        float pillY = (height - pillHeight) / 2;

        // 绘制背景条
        RectF backgroundRect = new RectF(margin, progressBarY, barEnd, progressBarY + barHeight);
        canvas.drawRoundRect(backgroundRect, barHeight / 2, barHeight / 2, backgroundPaint);

        // 绘制进度条
        float progressWidth = barWidth * progress;
        if (progressWidth > 0) {
            RectF progressRect = new RectF(margin, progressBarY, margin + progressWidth, progressBarY + barHeight);
            canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, progressPaint);
        }

        // 药丸以进度位置为中心，超出进度条两端时再 clamp
        float pillWidth = textPaint.measureText(progressText) + pillPaddingH * 2;
        float pillStartX;
        if (progress <= 0) {
            pillStartX = margin;
        } else if (progress >= 1.0f) {
            pillStartX = barEnd - pillWidth;
        } else {
            pillStartX = Math.max(margin, Math.min(barWidth * progress + margin - pillWidth / 2, barEnd - pillWidth));
        }
        
        // 绘制药丸背景（带阴影）
        Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillPaint.setColor(pillColor);
        pillPaint.setShadowLayer(shadowRadius, 0, shadowOffsetY, 0x66000000);
        
        RectF pillRect = new RectF(pillStartX, pillY, pillStartX + pillWidth, pillY + pillHeight);
        // 圆角半径为药丸高度的一半
        canvas.drawRoundRect(pillRect, pillHeight / 2, pillHeight / 2, pillPaint);
        pillPaint.clearShadowLayer();

        // 绘制文案（垂直居中：基线 = 药丸中心 - (descent+ascent)/2）
        float pillCenterYPx = pillY + pillHeight / 2f;
        // ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down until the text's vertical middle sits on the pill center.
        float textBaseline = pillCenterYPx - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progressText, pillStartX + pillWidth / 2, textBaseline, textPaint);
    }

    /**
     * 设置进度 (0-1)
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    /**
     * 设置进度文案
     */
    public void setProgressText(String text) {
        this.progressText = text;
        invalidate();
    }

    /**
     * 设置进度文案字号（sp）
     */
    public void setProgressTextSizeSp(float sp) {
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), sp));
        invalidate();
    }

    /**
     * 主题配色：轨道与填充使用主题色，药丸为主题色，文字为白色。
     */
    public void setThemeColors(int themeColor) {
        // Track alpha 38 (about 15%) and fill alpha 127 (about 50%) are set after setColor, which
        // would otherwise reset them.
        this.themeColor = themeColor;
        backgroundPaint.setColor(themeColor);
        backgroundPaint.setAlpha(38);

        progressColor = themeColor;
        progressPaint.setColor(themeColor);
        progressPaint.setAlpha(127);

        textColor = Color.WHITE;
        textPaint.setColor(Color.WHITE);

        pillColor = themeColor;
        invalidate();
    }

    /**
     * 阶段进度条配色：主题色浅色轨道、半透明填充，白色药丸与深色文字。
     */
    public void setPhaseBarThemeColorsPreserveWhiteLabel(int themeRgb) {
        // Lighter track (alpha 30, about 12%) and a fill at 158 (about 62%); the pill returns to
        // opaque white and the text to the dark color.
        this.themeColor = themeRgb;
        backgroundPaint.setColor(themeRgb);
        backgroundPaint.setAlpha(30);

        progressColor = themeRgb;
        progressPaint.setColor(themeRgb);
        progressPaint.setAlpha(158);

        textColor = getResources().getColor(R.color.text_black_color);
        textPaint.setColor(textColor);

        pillColor = 0xFFFFFFFF;
        invalidate();
    }

    /**
     * Requests layout because onMeasure's width depends on this flag.
     */
    public void setEdgeToEdge(boolean edgeToEdge) {
        this.edgeToEdge = edgeToEdge;
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3: max(30, 72) = 72, plus 2 × 15 for the shadow and a zero offset, gives 102
        // px.
        float totalHeight = (int) Math.max(barHeight, pillHeight);
        float extraSpace = shadowRadius * 2 + Math.abs(shadowOffsetY);
        int desiredHeight = (int) (totalHeight + extraSpace);
        
        // Edge-to-edge takes the spec's size whatever its mode. Otherwise the shadow room is added
        // only where the mode allows it, so an exact or at-most width is kept and an UNSPECIFIED
        // spec of 0 measures only the shadow allowance.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (edgeToEdge) {
            setMeasuredDimension(measuredWidth, desiredHeight);
        } else {
            // Extra horizontal room so shadow/pill isn't clipped (margin uses shadowRadius * 1.25).
            setMeasuredDimension(
                    resolveSize((int) (measuredWidth + shadowRadius * 2.5f), widthMeasureSpec),
                    desiredHeight);
        }
    }
}
