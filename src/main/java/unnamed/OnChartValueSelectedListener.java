package unnamed;

/**
 * The chart's value selection listener, taking {@link Highlight}.
 */
public interface OnChartValueSelectedListener
        extends com.github.mikephil.charting.listener.OnChartValueSelectedListener<Highlight> {
}
