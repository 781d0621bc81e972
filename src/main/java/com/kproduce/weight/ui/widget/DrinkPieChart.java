/*
 * Draws a round water-intake chart. A grey disc is filled by a pie wedge that starts at the top,
 * runs clockwise and is sized by currentPercentage; on top come a white rim, a shadowed white
 * centre disc and a centred percentage label. When legends are on, it also draws leader lines with
 * dots at the middle of the filled and remaining arcs. onSizeChanged works out the centre, radius
 * and arc bounds that onDraw and its helpers read. Paints are built once in init, and each setter
 * changes paint colour or a flag and then calls invalidate.
 */
package com.kproduce.weight.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水量圆形图表组件
 * 显示当前饮水量占目标量的百分比
 */
public class DrinkPieChart extends View {

    /**
     * Colours are ARGB. DRINK_COLOR and EMPTY_COLOR also colour the legend dots, so those dots
     * keep their colours even after the setters recolour the disc.
     */
    public static final int DRINK_COLOR = 0xFF4FC3F7; // 蓝色饮水色
    public static final int EMPTY_COLOR = 0xFFE0E0E0; // 灰色背景
    public static final int TEXT_COLOR = 0xFF212121; // 黑色字
    public Paint backgroundPaint;
    public Paint drinkPaint;
    public Paint borderPaint;
    public Paint shadowPaint;
    public Paint textPaint;
    public Paint linePaint;

    public ValueAnimator animator;

    public RectF arcBounds;
    public float centerX;
    public float centerY;
    public float radius;

    public int currentValue = 0;
    public int targetValue = 2000;
    /**
     * A fraction in which 1.0 means the target is met. onDraw turns it into degrees, so 0.25
     * sweeps 90 degrees.
     */
    public float currentPercentage = 0.0f;
    public float animatedPercentage = 0.0f;

    /**
     * A fixed size in pixels that does not scale with the view, so on very small views the centre
     * disc can cover the wedge.
     */
    public float ringRadius = 42;
    public boolean showLegends = false;

    public DrinkPieChart(Context context) {
        super(context);
        init();
    }

    public DrinkPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrinkPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // 初始化画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(EMPTY_COLOR);
        backgroundPaint.setStyle(Paint.Style.FILL);

        drinkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drinkPaint.setColor(DRINK_COLOR);
        drinkPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);

        // 添加阴影画笔
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Offset shadow drawn below the centre disc, made visible by the software layer set at the
        // end of init.
        shadowPaint.setShadowLayer(8f, 0f, 4f, 0x1A000000); // 添加阴影效果

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0x8A000000); // 半透明的黑色线条
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);

        arcBounds = new RectF();

        // 使用软件图层
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours only the unfilled disc and does not call super, so the view's own background
        // is left unchanged.
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setDrinkColor(int color) {
        drinkPaint.setColor(color);
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public float getCurrentPercentage() {
        return currentPercentage;
    }

    public void setShowLegends(boolean showLegends) {
        this.showLegends = showLegends;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2f;
        centerY = h / 2f;
        // 4 pixels are kept back for the rim stroke. For a 200 by 160 view, the centre is (100,
        // 80) and the radius is 76.
        radius = Math.min(w, h) / 2f - 4f; // 减去边框宽度

        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing is skipped until layout has produced a positive radius, which also covers views
        // under 8 pixels across.
        if (radius <= 0) return;

        // 绘制背景
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // 绘制饮水进度
        if (currentPercentage > 0) {
            float sweepAngle = 360 * currentPercentage;
            // Passing true for useCenter draws a filled wedge to the centre rather than a bare
            // arc.
            canvas.drawArc(
                    arcBounds,
                    -90,            // 从顶部开始
                    sweepAngle,     // 根据百分比计算角度
                    true,
                    drinkPaint
            );
        }

        // 绘制边框
        canvas.drawCircle(centerX, centerY, radius, borderPaint);

        // 绘制内圆阴影和内圆背景
        canvas.drawCircle(centerX, centerY, ringRadius, shadowPaint);

        // 绘制中心文本
        drawCenterText(canvas);

        // 如果启用了标注，则绘制进度标注
        if (showLegends) {
            drawProgressMarkers(canvas);
        }
    }

    /**
     * 绘制中心文本
     */
    public final void drawCenterText(Canvas canvas) {
        float progressPercent = currentPercentage * 100;
        String text;
        // Values at or above 1.0 are capped as "100%". Below that, one decimal is shown, so 0.4567
        // gives "45.7%", formatted in the default locale.
        if (progressPercent >= 100) {
            text = "100%";
        } else {
            text = String.format("%.1f%%", progressPercent);
        }

        textPaint.setTextSize(20f);

        // 计算文本垂直居中位置
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this centres the text's full height on centerY. With ascent -18.5
        // and descent 4.9, the baseline is centerY - 11.7 + 18.5, which is centerY + 6.8.
        float baseline = centerY - (fm.descent - fm.ascent) / 2 - fm.ascent;

        // 绘制文本
        canvas.drawText(text, centerX, baseline, textPaint);
    }

    /**
     * 绘制进度标注
     */
    public final void drawProgressMarkers(Canvas canvas) {
        // 仅在进度大于0时绘制
        if (currentPercentage <= 0) return;

        // 绘制已完成部分的标注（弧度制）
        if (currentPercentage > 0) {
            double endAngle = currentPercentage * (2 * Math.PI);
            // Canvas angle 0 points to three o'clock and y grows downward, so subtracting π/2
            // lines this up with the wedge's -90 degree start. At 0.5, endAngle is π, so midAngle
            // is 0 and the marker sits at three o'clock.
            float midAngle = (float) (endAngle / 2 - Math.PI / 2);

            // 绘制连接线
            float startX = centerX + (radius - 24) * (float) Math.cos(midAngle);
            float startY = centerY + (radius - 24) * (float) Math.sin(midAngle);
            float stopX = centerX + (radius + 16) * (float) Math.cos(midAngle);
            float stopY = centerY + (radius + 16) * (float) Math.sin(midAngle);
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            // 绘制端点圆点
            int progressColor = DRINK_COLOR;
            Paint progressMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressMarkerPaint.setColor(progressColor);
            canvas.drawCircle(stopX, stopY, 4f, progressMarkerPaint);
        }

        // 绘制未完成部分的标注（弧度制）
        if (currentPercentage < 1.0f) {
            // The remaining arc starts where the wedge ends. At 0.5, it starts at π/2 (six
            // o'clock) and spans π, so its middle sits at π, nine o'clock.
            double startAngle = currentPercentage * (2 * Math.PI) - Math.PI / 2;
            double remainingAngle = (1 - currentPercentage) * (2 * Math.PI);
            float midAngle = (float) (startAngle + remainingAngle / 2);

            // 绘制连接线
            float startX = centerX + (radius - 24) * (float) Math.cos(midAngle);
            float startY = centerY + (radius - 24) * (float) Math.sin(midAngle);
            float stopX = centerX + (radius + 16) * (float) Math.cos(midAngle);
            float stopY = centerY + (radius + 16) * (float) Math.sin(midAngle);
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            // 绘制端点圆点
            Paint remainingMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            remainingMarkerPaint.setColor(EMPTY_COLOR);
            canvas.drawCircle(stopX, stopY, 4f, remainingMarkerPaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理动画资源
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
