package unnamed;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;
import java.util.List;

public abstract class PieRadarHighlighter<T extends PieRadarChartBase> implements HighlighterBase {

    public T chart;
    public List<Highlight> highlightValues = new ArrayList<>();

    public PieRadarHighlighter(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // A touch farther from the center than the radius highlights nothing.
        float touchDistanceToCenter = chart.x(x, y);

        //check if a slice was touched
        if (touchDistanceToCenter > chart.getRadius()) {
            // if no slice was touched, highlight nothing
            return null;
        } else {

            float angle = chart.y(x, y);
            if (chart instanceof PieChart) {
                // For a PieChart the angle is divided by phaseY; at phaseY 0.5, 90 becomes 180.
                angle /= chart.getAnimator().getPhaseY();
            }

            int index = chart.z(angle);

            // check if the index could be found
            if (index < 0 || index >= chart.getData().getDataSet().getEntryCount()) {
                return null;
            } else {
                return createHighlight(index, x, y);
            }
        }
    }

    /**
     * This method creates the Highlight object that also indicates which value of which DataSet is
     * meant by the selection.
     */
    public abstract Highlight createHighlight(int index, float x, float y);
}
