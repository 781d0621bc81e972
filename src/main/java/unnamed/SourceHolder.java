package unnamed;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds a reference to a {@link ViewPortHandler}.
 */
public abstract class SourceHolder {


    public ViewPortHandler source;

    /**
     * Stores the handler as given; null is not rejected.
     */
    public SourceHolder(ViewPortHandler source) {
        this.source = source;
    }
}
