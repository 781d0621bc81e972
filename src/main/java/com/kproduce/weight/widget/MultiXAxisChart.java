/*
 * Extends the line chart with a second X axis placed at the top and its own renderer. The axis and
 * renderer are built in o() after the base setup, and t() recomputes the renderer from the top
 * axis through a(p(), o(), false). onDraw draws the base chart first and then, when topXAxis.f()
 * is true, recomputes the same way and calls the renderer's j, i and k on the canvas.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

import unnamed.s75;

public class MultiXAxisChart extends LineChart {
    public XAxis topXAxis;
    public s75 topAxisRenderer;

    public MultiXAxisChart(Context context) {
        super(context);
        o();
    }

    public MultiXAxisChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        o();
    }

    public MultiXAxisChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        o();
    }

    public XAxis getTopXAxis() {
        return topXAxis;
    }


    @Override
    public void o() {
        // The base setup runs first, so the top axis and renderer are created after it; t and h0
        // are inherited fields passed to the renderer.
        super.o();
        // 创建顶部 XAxis
        topXAxis = new XAxis();
        topXAxis.U(XAxis.XAxisPosition.TOP);
        // 创建顶部轴的渲染器
        topAxisRenderer = new s75(t, topXAxis, h0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (topXAxis.f()) {
            topAxisRenderer.a(topXAxis.p(), topXAxis.o(), false);
            // 绘制顶部轴
            topAxisRenderer.j(canvas);
            topAxisRenderer.i(canvas);
            topAxisRenderer.k(canvas);
        }
    }

    @Override
    public void t() {
        super.t();

        // 重新计算顶部 XAxis 的范围
        topAxisRenderer.a(
                topXAxis.p(),
                topXAxis.o(),
                false
        );
    }
}
