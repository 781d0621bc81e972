/*
 * Picks the radar-chart highlight for a slice index and a point (x, y). getPointsForIndex builds
 * one Highlight per data set at that index, and createHighlight returns the one whose j() value
 * lies nearest to chart.x(x, y) divided by the chart factor.
 */
package unnamed;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class RadarHighlighter extends PieRadarHighlighter<RadarChart>
{

    public RadarHighlighter(RadarChart chart) {
        super(chart);
    }

    @Override
    public Highlight createHighlight(int index, float x, float y) {

        List<Highlight> vals = getPointsForIndex(index);

        float cal = chart.x(x, y) / chart.getFactor();

        float distance, minDistance = Float.MAX_VALUE;

        Highlight closest = null;

        for (int i = 0; i < vals.size(); i++) {

            Highlight high = vals.get(i);

            float diff = Math.abs(high.j() - cal);

            distance = diff;

            // Strict comparison keeps the first of equal distances; e.g. with cal 3 and j() values
            // 1, 4 and 2 the diffs are 2, 1 and 1, so the second wins. With no data sets null is
            // returned.
            if (distance < minDistance) {
                minDistance = distance;
                closest = high;
            }
        }

        return closest;
    }

    public List<Highlight> getPointsForIndex(int index) {

        // highlightValues is a reused field, so the list returned here is cleared and refilled by
        // the next call.
        highlightValues.clear();

        float phaseX = chart.getAnimator().a();
        float phaseY = chart.getAnimator().b();

        float sliceangle = chart.getSliceAngle();

        float factor = chart.getFactor();

        MPPointF pOut = MPPointF.c(0,0);

        for (int i = 0; i < chart.getData().f(); i++) {

            PieDataSet dataSet = chart.getData().e(i);

            PieEntry e = dataSet.r(index);

            float y = (e.c() - chart.getYChartMin());

            ChartUtils.getPosition(chart.getCenterOffsets(), y * factor * phaseY,
                    sliceangle * (float) index * phaseX + chart.getRotationAngle(),
                    pOut);

            Highlight high = new Highlight((float) index, e.c(), pOut.c, pOut.d, i, dataSet.J());
            highlightValues.add(high);
        }

        return highlightValues;
    }
}
