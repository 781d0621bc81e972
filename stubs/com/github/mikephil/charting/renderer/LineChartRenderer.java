// Stands for MPAndroidChart's LineChartRenderer: draws the lines, point circles, value labels and highlight lines of a LineChart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer {
    protected final LineChart chart;
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Path path = new Path();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        renderPaint.setStyle(Paint.Style.STROKE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    /** Pixel positions (x, y pairs) of a data set's entries. */
    protected float[] pixels(LineDataSet set) {
        List<Entry> entries = set.getEntries();
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[i * 2] = entries.get(i).getX();
            pts[i * 2 + 1] = entries.get(i).getY() * animator.getPhaseY();
        }
        Transformer t = chart.getTransformer(set.getAxisDependency());
        t.pointValuesToPixel(pts);
        return pts;
    }

    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        for (LineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet set) {
        float[] p = pixels(set);
        int count = Math.max(1, Math.round(p.length / 2 * animator.getPhaseX()));
        path.reset();
        path.moveTo(p[0], p[1]);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            float px = p[i * 2 - 2], py = p[i * 2 - 1], x = p[i * 2], y = p[i * 2 + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                    break;
                case HORIZONTAL_BEZIER: {
                    float mid = px + (x - px) / 2f;
                    path.cubicTo(mid, py, mid, y, x, y);
                    break;
                }
                case CUBIC_BEZIER: {
                    // Control points follow the slope between the neighbours of each end.
                    int prev = Math.max(i - 2, 0), next = Math.min(i + 1, count - 1);
                    float c1x = px + (x - p[prev * 2]) * intensity, c1y = py + (y - p[prev * 2 + 1]) * intensity;
                    float c2x = x - (p[next * 2] - px) * intensity, c2y = y - (p[next * 2 + 1] - py) * intensity;
                    path.cubicTo(c1x, c1y, c2x, c2y, x, y);
                    break;
                }
                default:
                    path.lineTo(x, y);
                    break;
            }
        }
        // One colour for the whole line; the library draws each segment in its own colour when a
        // data set has several, and fills under the line when fill is enabled.
        renderPaint.setColor(set.getColor());
        renderPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(path, renderPaint);
    }

    /** Value labels above the points, from the data set's formatter; empty labels are skipped. */
    public void drawValues(Canvas c) {
        LineData data = chart.getLineData();
        if (data.getEntryCount() >= chart.getMaxVisibleCount() * viewPortHandler.getScaleX()) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(set.getValueTextSize());
            float offset = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : set.getCircleRadius() * 0.875f;
            float[] p = pixels(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = p[i * 2];
                // Only x is checked and the animation's x phase is ignored; the library also skips
                // labels beyond the animated range or outside the content area in y.
                if (!viewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                String label = set.getValueFormatter().getPointLabel(set.getEntryForIndex(i));
                if (label != null && !label.isEmpty()) {
                    c.drawText(label, x, p[i * 2 + 1] - offset, valuePaint);
                }
            }
        }
    }

    /** The point circles, each in its circle colour, with a hole when enabled. */
    public void drawExtras(Canvas c) {
        LineData data = chart.getLineData();
        circlePaint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) {
                continue;
            }
            float[] p = pixels(set);
            float radius = set.getCircleRadius();
            float hole = set.getCircleHoleRadius();
            // Every entry gets a circle whatever the animation's x phase, and y is not
            // bounds-checked; the library limits both to the animated, visible range.
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = p[i * 2], y = p[i * 2 + 1];
                if (!viewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                circlePaint.setColor(set.getCircleColor(i));
                c.drawCircle(x, y, radius, circlePaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius) {
                    circlePaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(x, y, hole, circlePaint);
                }
            }
        }
    }

    /** Vertical and horizontal lines through each highlighted value. */
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        LineData data = chart.getLineData();
        for (Highlight h : highlights) {
            LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] pts = {e.getX(), e.getY() * animator.getPhaseY()};
            chart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            h.setDraw(pts[0], pts[1]);
            if (!viewPortHandler.isInBoundsX(pts[0])) {
                continue;
            }
            highlightPaint.setColor(set.getHighLightColor());
            // A fixed 0.5 dp width and both lines always; the library takes the data set's
            // highlight line width, dash effect and vertical and horizontal switches.
            c.drawLine(pts[0], viewPortHandler.contentTop(), pts[0], viewPortHandler.contentBottom(), highlightPaint);
            c.drawLine(viewPortHandler.contentLeft(), pts[1], viewPortHandler.contentRight(), pts[1], highlightPaint);
        }
    }
}
