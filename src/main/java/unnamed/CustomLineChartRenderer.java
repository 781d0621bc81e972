/*
 * Line renderer for the charts; it passes the chart, animator and viewport straight to
 * MPAndroidChart's LineChartRenderer and changes none of its drawing.
 */
package unnamed;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of the trend and share charts.
 */
public class CustomLineChartRenderer extends LineChartRenderer {
    public CustomLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
