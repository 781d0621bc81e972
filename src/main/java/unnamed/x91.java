package unnamed;

/**
 * Minified name of the chart's Highlight; the chart selects values as x91.
 */
public class x91 extends Highlight {
    public x91(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
