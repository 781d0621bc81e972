/*
 * Draws a chart axis whose values are laid out horizontally. Axis values and limit-line values go
 * through transformer.k to become pixel x positions, labels are written in a single row, and grid
 * and limit lines are drawn as vertical segments from chartMath.j() to chartMath.f().
 * drawAxisLabels fills positions through computeTransformedPositions and then calls drawLabels.
 * drawLimitLines handles each enabled LimitLine under its own canvas clip. gridPath, limitPath,
 * limitPoints and the inherited positions array are scratch objects reset and reused on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LimitLineYAxisRenderer extends AxisRendererBase {
    public Path gridPath;
    public Path limitPath;
    public float[] limitPoints;

    public LimitLineYAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer transformer) {
        super(viewPortHandler, axis, transformer);

        this.gridPath = new Path();
        this.limitPath = new Path();
        // Four slots hold one segment as x0, y0, x1, y1.
        this.limitPoints = new float[4];

        this.limitPaint.setTextAlign(Paint.Align.LEFT);

    }

    @Override
    public void computeAxisValues(float min, float max, boolean inverted) {
        float minToUse = min;
        float maxToUse = max;


        // When chartMath.g() exceeds 10 and chartMath.x() is false, the given range is replaced by
        // the values transformer.g returns for chartMath.h() and chartMath.i(); they are swapped
        // when inverted.
        if (chartMath.g() > 10.0F && !chartMath.x()) {
            PointD p1 = this.transformer.g(chartMath.h(), chartMath.j());
            PointD p2 = this.transformer.g(chartMath.i(), chartMath.j());
            if (!inverted) {
                minToUse = (float) p1.c;
                maxToUse = (float) p2.c;
            } else {
                minToUse = (float) p2.c;
                maxToUse = (float) p1.c;
            }

            // Both points go back to the PointD pool, so they must not be read after these calls.
            PointD.recycleInstance(p1);
            PointD.recycleInstance(p2);
        }

        computeAxis(minToUse, maxToUse);
    }

    @Override
    public void drawLabels(Canvas c, float pos, float[] positions, float offset) {

        labelPaint.setTypeface(axis.c());
        labelPaint.setTextSize(axis.b());
        labelPaint.setColor(axis.a());


        // The first label is skipped unless b0() is true, and the last unless c0() is true; with n
        // = 5 and both false, only labels 1 to 3 are drawn.
        int from = !axis.b0() ? 1 : 0;
        int to = axis.c0() ? axis.n : axis.n - 1;


        for (int i = from; i < to; ++i) {

            // Positions are interleaved pairs, so label i takes its x from index 2*i; every label
            // shares the y value pos minus offset.
            c.drawText(axis.q(i), positions[i * 2], pos - offset, labelPaint);

        }
    }


    @Override
    public void drawGridLines(Canvas c) {

        // The clip is chartMath.p() widened on each side by the grid line width, and
        // restoreToCount removes it again after drawing.
        int clipRestoreCount = c.save();
        gridClipBounds.set(chartMath.p());
        gridClipBounds.inset(-axis.a0(), 0.0F);
        c.clipRect(gridClipBounds);

        // One vertical line is drawn, at the x that transformer.e gives for value 0, moved one
        // pixel left.
        PointD position = transformer.e(0.0F, 0.0F);

        gridPaint.setColor(axis.Z());
        gridPaint.setStrokeWidth(axis.a0());

        Path gridLinePath = gridPath;
        gridLinePath.reset();

        gridLinePath.moveTo((float) position.c - 1.0F, chartMath.j());
        gridLinePath.lineTo((float) position.c - 1.0F, chartMath.f());

        c.drawPath(gridLinePath, gridPaint);

        c.restoreToCount(clipRestoreCount);

    }



    @Override
    public RectF getGridClipRect() {

        // The rect is widened like the grid clip but by viewPortHandler.u(); the returned object
        // is the shared field, so later calls change it.
        gridClipRect.set(chartMath.p());
        gridClipRect.inset(-viewPortHandler.u(), 0.0F);

        return gridClipRect;

    }

    @Override
    public float[] computeTransformedPositions() {
        // The array is reallocated only when its size no longer matches 2 * axis.n. Even slots get
        // axis.l values and odd slots are not written, so for n = 3 the values land at indexes 0,
        // 2 and 4 before transformer.k gets the whole array.
        if (this.positions.length != axis.n * 2)
            this.positions = new float[axis.n * 2];
        float[] positions = this.positions;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = axis.l[i / 2];
        }
        transformer.k(positions);
        return positions;
    }

    @Override
    public Path buildLinePath(Path p, int i, float[] positions) {
        // Appends to p without resetting it; i indexes the positions array directly, not a label
        // number.
        p.moveTo(positions[i], chartMath.j());
        p.lineTo(positions[i], chartMath.f());

        return p;
    }

    @Override
    public void drawAxisLabels(Canvas c) {
        // Nothing is drawn unless both axis.f() and axis.D() are true.
        if (axis.f() && axis.D()) {
            float[] positions = computeTransformedPositions();
            labelPaint.setTypeface(axis.c());
            labelPaint.setTextSize(axis.b());
            labelPaint.setColor(axis.a());
            labelPaint.setTextAlign(Paint.Align.CENTER);

            // xoffset is a fixed 2.5 dp gap, and yoffset is the pixel height of "Q", used as the
            // height of one text line.
            float xoffset = ChartUtils.dpToPixels(2.5F);
            float yoffset = ChartUtils.calcTextHeight(labelPaint, "Q");
            YAxis.AxisDependency dependency = axis.R();
            YAxis.YAxisLabelPosition labelPosition = axis.S();
            float yPos = 0.0F;
            // For LEFT dependency yPos is chartMath.j() minus 2.5 dp. Otherwise it is
            // chartMath.f() plus one text height plus 2.5 dp, because text is drawn upward from
            // its baseline.
            if (dependency == YAxis.AxisDependency.LEFT) {
                if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    yPos = chartMath.j();
                } else {
                    yPos = chartMath.j();
                }

                yPos -= xoffset;
            } else {
                if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    yPos = chartMath.f();
                } else {
                    yPos = chartMath.f();
                }

                yPos += yoffset + xoffset;
            }

            // axis.e() is subtracted from yPos inside drawLabels.
            this.drawLabels(c, yPos, positions, axis.e());
        }
    }

    @Override
    public void drawAxisLine(Canvas c) {
        if (axis.f() && axis.A()) {
            axisLinePaint.setColor(axis.l());
            axisLinePaint.setStrokeWidth(axis.n());
            // The line runs from chartMath.h() to chartMath.i(): at chartMath.j() for LEFT
            // dependency and at chartMath.f() otherwise.
            if (axis.R() == YAxis.AxisDependency.LEFT) {
                c.drawLine(chartMath.h(), chartMath.j(), chartMath.i(), chartMath.j(), axisLinePaint);
            } else {
                c.drawLine(chartMath.h(), chartMath.f(), chartMath.i(), chartMath.f(), axisLinePaint);
            }
        }
    }

    @Override
    public void drawLimitLines(Canvas c) {
        List<LimitLine> limitLines = axis.w();
        if (limitLines != null && limitLines.size() > 0) {
            // The scratch points are zeroed once. For each line both x slots are set before the
            // transform and both y slots are overwritten after it, so only the transformed x is
            // kept.
            float[] position = this.limitPoints;
            position[0] = 0.0F;
            position[1] = 0.0F;
            position[2] = 0.0F;
            position[3] = 0.0F;
            Path limitLinePath = this.limitPath;
            limitLinePath.reset();

            for (int i = 0; i < limitLines.size(); ++i) {
                LimitLine l = limitLines.get(i);
                // Lines where l.f() is false are skipped without saving a clip.
                if (l.f()) {
                    int clipRestoreCount = c.save();
                    this.limitClipRect.set(this.chartMath.p());
                    // The clip widens by the line width, so a line lying on the content edge is
                    // still drawn whole.
                    this.limitClipRect.inset(-l.p(), 0.0F);
                    c.clipRect(this.limitClipRect);
                    position[0] = l.n();
                    position[2] = l.n();
                    this.transformer.k(position);
                    position[1] = this.chartMath.j();
                    position[3] = this.chartMath.f();
                    limitLinePath.moveTo(position[0], position[1]);
                    limitLinePath.lineTo(position[2], position[3]);
                    this.limitPaint.setStyle(Paint.Style.STROKE);
                    this.limitPaint.setColor(l.o());
                    this.limitPaint.setPathEffect(l.k());
                    this.limitPaint.setStrokeWidth(l.p());
                    c.drawPath(limitLinePath, this.limitPaint);
                    // Resetting after each draw keeps one line's segment out of the next line's
                    // path.
                    limitLinePath.reset();
                    String label = l.l();
                    if (label != null && !label.equals("")) {
                        this.limitPaint.setStyle(l.q());
                        this.limitPaint.setPathEffect(null);
                        this.limitPaint.setColor(l.a());
                        this.limitPaint.setTypeface(l.c());
                        this.limitPaint.setStrokeWidth(0.5F);
                        this.limitPaint.setTextSize(l.b());
                        // xOffset is the gap from the line and yOffset the gap from the
                        // chartMath.j() or chartMath.f() edge; a line width of 1 and l.d() of 4
                        // put the label 5 px from the line.
                        float xOffset = l.p() + l.d();
                        float yOffset = ChartUtils.dpToPixels(2.0F) + l.e();
                        LimitLine.LimitLabelPosition position1 = l.m();
                        // The two TOP cases add the measured label height because text is drawn
                        // from its baseline. Any position not matched here, including LEFT_BOTTOM,
                        // falls to the last branch: right-aligned at the bottom edge.
                        if (position1 == LimitLine.LimitLabelPosition.RIGHT_TOP) {
                            float labelLineHeight = ChartUtils.calcTextHeight(this.limitPaint, label);
                            this.limitPaint.setTextAlign(Paint.Align.LEFT);
                            c.drawText(label, position[0] + xOffset, this.chartMath.j() + yOffset + labelLineHeight, this.limitPaint);
                        } else if (position1 == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                            this.limitPaint.setTextAlign(Paint.Align.LEFT);
                            c.drawText(label, position[0] + xOffset, this.chartMath.f() - yOffset, this.limitPaint);
                        } else if (position1 == LimitLine.LimitLabelPosition.LEFT_TOP) {
                            this.limitPaint.setTextAlign(Paint.Align.RIGHT);
                            float labelLineHeight = ChartUtils.calcTextHeight(this.limitPaint, label);
                            c.drawText(label, position[0] - xOffset, this.chartMath.j() + yOffset + labelLineHeight, this.limitPaint);
                        } else {
                            this.limitPaint.setTextAlign(Paint.Align.RIGHT);
                            c.drawText(label, position[0] - xOffset, this.chartMath.f() - yOffset, this.limitPaint);
                        }
                    }

                    // Restoring per line drops that line's clip before the next one is set.
                    c.restoreToCount(clipRestoreCount);
                }
            }
        }

    }

}
