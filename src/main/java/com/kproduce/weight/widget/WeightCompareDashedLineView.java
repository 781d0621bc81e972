/*
 * Draws one horizontal dashed line across the vertical middle of the view. It fits a whole number
 * of 4 dp dashes and stretches the gaps so the first dash starts at the left edge and the last one
 * ends at the right edge.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 首页头部的横向虚线绘制视图。
 *
 * <p>颜色固定为半透明深灰，虚线段数会随视图宽度自适应，并保证两端都落在视图边缘。</p>
 */
public class WeightCompareDashedLineView extends View {

    /** 虚线复用画笔，避免在 onDraw 中重复创建。 */
    public final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeightCompareDashedLineView(Context context) {
        this(context, null);
    }

    public WeightCompareDashedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dashPaint.setColor(Color.argb(46, 34, 34, 38));
        dashPaint.setStrokeWidth(dpToPx(1f));
        dashPaint.setStyle(Paint.Style.STROKE);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 视觉节奏是“短线 + 短间距”重复。
         * 这里手动按固定长度画线，并把剩余空间平均分到间距里，确保虚线始终水平铺满整个视图。
         */
        float y = getHeight() / 2f;
        float totalWidth = getWidth();
        float dashLength = dpToPx(4f);
        float gapLength = dpToPx(5f);

        // Too narrow for two dashes: one solid line is drawn instead.
        if (totalWidth < dashLength * 2f) {
            canvas.drawLine(0f, y, totalWidth, y, dashPaint);
            return;
        }

        // Counts how many dash-plus-gap units fit if one trailing gap is added; the minimum of 2
        // keeps the divisor below at least 1. At 100 px with density 2, 110 / 18 gives 6 dashes,
        // 48 px of dashes and gaps of 10.4 px.
        int segmentCount = Math.max(2, (int) Math.floor((totalWidth + gapLength) / (dashLength + gapLength)));
        float occupiedWidth = dashLength * segmentCount;
        float freeSpace = totalWidth - occupiedWidth;
        float extraGap = freeSpace / (segmentCount - 1);

        for (int i = 0; i < segmentCount; i++) {
            float startX = i * (dashLength + extraGap);
            // Starts are spaced so the last dash already ends near the right edge; pinning endX to
            // totalWidth absorbs float error there.
            float endX = (i == segmentCount - 1) ? totalWidth : startX + dashLength;
            canvas.drawLine(startX, y, endX, y, dashPaint);
        }
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
