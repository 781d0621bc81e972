// Stands for MPAndroidChart's XAxisRenderer: draws the x axis line, its labels, vertical grid and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis xAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, transformer, xAxis);
        this.xAxis = xAxis;
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** When zoomed in, the labels cover only the visible x range. */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        if (viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutX()) {
            min = transformer.pixelsToValue(viewPortHandler.contentLeft(), viewPortHandler.contentTop())[0];
            max = transformer.pixelsToValue(viewPortHandler.contentRight(), viewPortHandler.contentTop())[0];
        }
        super.computeAxis(min, max, inverted);
    }

    private float pixelX(float value) {
        float[] pts = {value, 0f};
        transformer.pointValuesToPixel(pts);
        return pts[0];
    }

    private boolean onTop() {
        XAxis.XAxisPosition p = xAxis.getPosition();
        return p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.TOP_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED;
    }

    private boolean onBottom() {
        XAxis.XAxisPosition p = xAxis.getPosition();
        return p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        prepareLabelPaint();
        float textHeight = Utils.calcTextHeight(labelPaint, "Q");
        XAxis.XAxisPosition p = xAxis.getPosition();
        float yOffset = xAxis.getYOffset();
        for (int i = 0; i < xAxis.entryCount; i++) {
            float x = pixelX(xAxis.entries[i]);
            if (!viewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = xAxis.getFormattedLabel(i);
            // Label rotation and the library's guard against clipping the first and last label are
            // not applied here.
            if (onTop()) {
                float y = p == XAxis.XAxisPosition.TOP_INSIDE ? viewPortHandler.contentTop() + yOffset + textHeight
                        : viewPortHandler.contentTop() - yOffset;
                c.drawText(label, x, y, labelPaint);
            }
            if (onBottom()) {
                float y = p == XAxis.XAxisPosition.BOTTOM_INSIDE ? viewPortHandler.contentBottom() - yOffset
                        : viewPortHandler.contentBottom() + yOffset + textHeight;
                c.drawText(label, x, y, labelPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!xAxis.isEnabled() || !xAxis.isDrawAxisLineEnabled()) {
            return;
        }
        prepareAxisLinePaint();
        if (onTop()) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentRight(),
                    viewPortHandler.contentTop(), axisLinePaint);
        }
        if (onBottom()) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), viewPortHandler.contentRight(),
                    viewPortHandler.contentBottom(), axisLinePaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!xAxis.isEnabled() || !xAxis.isDrawGridLinesEnabled()) {
            return;
        }
        prepareGridPaint();
        for (int i = 0; i < xAxis.entryCount; i++) {
            float x = pixelX(xAxis.entries[i]);
            if (viewPortHandler.isInBoundsX(x)) {
                c.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), gridPaint);
            }
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine line : xAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float x = pixelX(line.getLimit());
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(line.getLineColor());
            limitLinePaint.setStrokeWidth(line.getLineWidth());
            limitLinePaint.setPathEffect(line.getDashPathEffect());
            // Drawn unclipped; the library clips limit lines to the content area, so a line beyond
            // the visible x range does not show there.
            c.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), limitLinePaint);
            String label = line.getLabel();
            if (label != null && !label.isEmpty()) {
                limitLinePaint.setStyle(Paint.Style.FILL);
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(line.getTextColor());
                limitLinePaint.setTextSize(line.getTextSize());
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                limitLinePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float dx = line.getLineWidth() + line.getXOffset();
                float y = top ? viewPortHandler.contentTop() + line.getYOffset() + Utils.calcTextHeight(limitLinePaint, label)
                        : viewPortHandler.contentBottom() - line.getYOffset();
                c.drawText(label, right ? x + dx : x - dx, y, limitLinePaint);
            }
        }
    }
}
