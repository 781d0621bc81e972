package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Listener for value selection in a chart.
 */
public interface ChartSelectionListener
        extends com.github.mikephil.charting.listener.OnChartValueSelectedListener<x91> {

    /**
     * Called when a value has been selected.
     *
     * @param e The selected Entry.
     * @param h The highlight of the selected value.
     */
    void onValueSelected(Entry e, x91 h);

    /**
     * Called when nothing is selected.
     */
    void onNothingSelected();
}
