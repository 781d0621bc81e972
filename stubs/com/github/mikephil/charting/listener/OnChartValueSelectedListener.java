// Stands for MPAndroidChart's OnChartValueSelectedListener: told when a tap selects a value or clears the selection.
// H is the highlight type the listener takes (the app's own names for Highlight).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener<H extends Highlight> {
    void onValueSelected(Entry e, H h);

    void onNothingSelected();
}
