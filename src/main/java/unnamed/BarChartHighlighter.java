/*
 * Adjusts the highlight that the base class picks for a bar chart. a() takes the base result and
 * converts the touch position through j(). When the data set's D0() is true, it passes the
 * converted coordinates to getStackedHighlight; otherwise it returns the base highlight as is. e()
 * measures distance from the x difference alone.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public class BarChartHighlighter extends ly<wl> {

    public BarChartHighlighter(wl chart) {
        super(chart);
    }

    @Override
    public x91 a(float x, float y) {
        x91 high = super.a(x, y);

        if (high == null) {
            return null;
        }

        PointValue pos = j(x, y);

        md1 set =  a.getBarData().getDataSetByIndex(high.d());

        if (set.D0()) {

            float px = (float) pos.x;
            float py = (float) pos.y;
            // The coordinates are copied into locals before the point goes back to its pool, so
            // nothing reads the pooled object after recycle.
            PointValue.recycle(pos);
            return getStackedHighlight(high, set, px, py);
        } else {

            // This path hands the pooled point back without using it.
            PointValue.recycle(pos);
        }

        return high;
    }

    @Override
    public BarData2 d() {
        return a.getBarData();
    }

    @Override
    public float e(float x1, float y1, float x2, float y2) {
        // Only the horizontal gap counts, so bars at the same x are equally near whatever their
        // heights; for example, x1=3 and x2=5 give 2.
        return Math.abs(x1 - x2);
    }

    // Any non-empty array ends in a NullPointerException.
    public int getClosestStackIndex(mm2[] ranges, float value) {
        if (ranges != null && ranges.length != 0) {
            if (ranges.length > 0) {
                mm2 range = ranges[0];
                throw null;
            }
            mm2 range = ranges[Math.max(ranges.length - 1, 0)];
            throw null;
        }

        return 0;
    }

    public x91 getStackedHighlight(x91 high, md1 set, float xVal, float yVal) {

        BarEntry entry = set.Z(xVal, yVal);

        // No entry at the point gives null; an entry whose k() is null keeps the base highlight
        // unchanged.
        if (entry == null) {
            return null;
        }

        if (entry.k() == null) {
            return high;
        }

        mm2[] ranges = entry.j();

        if (ranges.length > 0) {
            final int stackIndex = getClosestStackIndex(ranges, yVal);
            a.a(set.J());
            high.h();
            final mm2 range = ranges[stackIndex];
            throw null;
        }

        return null;
    }
}
