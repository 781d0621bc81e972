// Stands for MPAndroidChart's AxisRenderer: works out an axis's label values and holds its paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected final ViewPortHandler viewPortHandler;
    protected final Transformer transformer;
    protected final AxisBase axis;
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint();
    protected final Paint axisLinePaint = new Paint();
    protected final Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer transformer, AxisBase axis) {
        this.viewPortHandler = viewPortHandler;
        this.transformer = transformer;
        this.axis = axis;
        gridPaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void computeAxis(float min, float max, boolean inverted) {
        // Ignores inverted and y zoom; the library, when zoomed in on y, limits the labels to the
        // visible y range.
        computeTicks(Math.min(min, max), Math.max(min, max));
    }

    /** Label values: multiples of a 1-2-5 step (at least the granularity) inside min..max. */
    protected void computeTicks(float min, float max) {
        // Forced label counts and centred labels, which the library supports, are not handled
        // here.
        double range = Math.abs(max - min);
        int count = axis.getLabelCount();
        double step = Utils.niceStep(range / count);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        if (count == 0 || range <= 0 || Double.isInfinite(range) || step <= 0) {
            axis.entries = new float[0];
            axis.entryCount = 0;
            return;
        }
        double first = Math.ceil(min / step) * step;
        double last = Math.floor(max / step) * step;
        int n = Math.max(0, Math.min(100, (int) Math.round((last - first) / step) + 1));
        float[] entries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * step;
            entries[i] = v == 0.0 ? 0f : (float) v;
        }
        axis.entries = entries;
        axis.entryCount = n;
        axis.decimals = step < 1 ? (int) Math.ceil(-Math.log10(step) - 1e-9) : 0;
    }

    protected void prepareLabelPaint() {
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setColor(axis.getTextColor());
    }

    protected void prepareGridPaint() {
        // The grid's dash effect, which the library sets on its grid paint, is not applied.
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(axis.getGridLineWidth());
    }

    protected void prepareAxisLinePaint() {
        axisLinePaint.setColor(axis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
    }

    public Paint getPaintAxisLabels() {
        return labelPaint;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
