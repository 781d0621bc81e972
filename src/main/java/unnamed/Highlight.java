package unnamed;

/**
 * The chart's Highlight under the name the share screen uses; the chart hands out {@link x91}.
 */
public class Highlight extends com.github.mikephil.charting.highlight.Highlight {
    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
