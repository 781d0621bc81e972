package unnamed;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Minified name of {@link CustomLineChartRenderer}, used by the trend chart.
 */
public class y91 extends CustomLineChartRenderer {
    public y91(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
