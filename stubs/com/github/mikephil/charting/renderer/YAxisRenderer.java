// Stands for MPAndroidChart's YAxisRenderer: draws a y axis line, its labels, horizontal grid and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected final YAxis yAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer) {
        super(viewPortHandler, transformer, yAxis);
        this.yAxis = yAxis;
    }

    private float pixelY(float value) {
        float[] pts = {0f, value};
        transformer.pointValuesToPixel(pts);
        return pts[1];
    }

    private boolean left() {
        return yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled()) {
            return;
        }
        prepareLabelPaint();
        labelPaint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Always outside the content area; the library also places labels inside it when the label
        // position is set so.
        float x = left() ? viewPortHandler.contentLeft() - yAxis.getXOffset()
                : viewPortHandler.contentRight() + yAxis.getXOffset();
        // Half the text height, where the library uses the height divided by 2.5 plus the axis's y
        // offset.
        float half = Utils.calcTextHeight(labelPaint, "A") / 2f;
        for (int i = 0; i < yAxis.entryCount; i++) {
            c.drawText(yAxis.getFormattedLabel(i), x, pixelY(yAxis.entries[i]) + half, labelPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!yAxis.isEnabled() || !yAxis.isDrawAxisLineEnabled()) {
            return;
        }
        prepareAxisLinePaint();
        float x = left() ? viewPortHandler.contentLeft() : viewPortHandler.contentRight();
        c.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), axisLinePaint);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!yAxis.isEnabled() || !yAxis.isDrawGridLinesEnabled()) {
            return;
        }
        prepareGridPaint();
        for (int i = 0; i < yAxis.entryCount; i++) {
            float y = pixelY(yAxis.entries[i]);
            c.drawLine(viewPortHandler.contentLeft(), y, viewPortHandler.contentRight(), y, gridPaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine line : yAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = pixelY(line.getLimit());
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(line.getLineColor());
            limitLinePaint.setStrokeWidth(line.getLineWidth());
            limitLinePaint.setPathEffect(line.getDashPathEffect());
            c.drawLine(viewPortHandler.contentLeft(), y, viewPortHandler.contentRight(), y, limitLinePaint);
            String label = line.getLabel();
            if (label != null && !label.isEmpty()) {
                limitLinePaint.setStyle(Paint.Style.FILL);
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(line.getTextColor());
                limitLinePaint.setTextSize(line.getTextSize());
                LimitLine.LimitLabelPosition p = line.getLabelPosition();
                boolean right = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.LEFT_TOP;
                limitLinePaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                // No extra margin; the library adds 4 dp to the limit line's x offset.
                float x = right ? viewPortHandler.contentRight() - line.getXOffset()
                        : viewPortHandler.contentLeft() + line.getXOffset();
                float dy = line.getLineWidth() + line.getYOffset();
                float ty = top ? y - dy : y + dy + Utils.calcTextHeight(limitLinePaint, label);
                c.drawText(label, x, ty, limitLinePaint);
            }
        }
    }
}
