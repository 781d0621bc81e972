/*
 * Line-style data set base that stores line and circle toggles, a line width and an optional dash
 * effect, and exposes them through the ChartDataSet getters.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class DashedLineDataSet<T extends Entry> extends LabeledDataSet<T> implements ChartDataSet<T> {

    public boolean lineEnabled = true;
    public boolean circlesEnabled = true;
    public float lineWidth = 0.5f;
    public DashPathEffect dashPathEffect = null;

    public DashedLineDataSet(List<T> yValues, String label) {
        super(yValues, label);
        // Replaces the field default of 0.5 with 0.5 dp converted to pixels, so the stored width
        // is in pixels.
        lineWidth = ChartUtils.convertDpToPixel(0.5f);
    }

    @Override
    public boolean isLineEnabled() {
        return lineEnabled;
    }

    @Override
    public boolean isCirclesEnabled() {
        return circlesEnabled;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
