/*
 * PieChart-based yf2 whose b method builds an x91 from its arguments and from values read from the
 * chart data.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

public class xf2 extends yf2<PieChart> {

    public xf2(PieChart chart) {
        super(chart);
    }

    @Override
    public x91 b(int x, float y, float xVal) {

        qd1 set = a.getData().t();

        hm e = set.r(x);

        return new x91(x, e.c(), y, xVal, 0, set.J());
    }
}
