// Stands for MPAndroidChart's Legend: a row of colour squares with the data set labels under the chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {
    public float getFormSize() {
        return Utils.convertDpToPixel(8f);
    }
}
