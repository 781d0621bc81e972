// Stands for MPAndroidChart's Chart/BarLineChartBase: axes, layout, value-to-pixel transform, drawing order,
// horizontal drag/zoom/fling and tap selection of a chart with x/y data.
// Fields t (the ViewPortHandler) and h0 (the left axis Transformer), init o() and notifyDataSetChanged t(),
// fitScreen A() and moveViewToX P() carry the names the app's minified code uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import unnamed.x91;

public abstract class Chart extends View {
    protected ViewPortHandler t;
    protected Transformer h0;
    protected Transformer rightAxisTransformer;
    protected ChartAnimator animator;
    protected XAxis xAxis;
    protected YAxis axisLeft;
    protected YAxis axisRight;
    protected Legend legend;
    protected Description description;
    protected XAxisRenderer xAxisRenderer;
    protected YAxisRenderer axisRendererLeft;
    protected YAxisRenderer axisRendererRight;
    protected LineChartRenderer renderer;
    protected LineData data;
    protected Highlight[] indicesToHighlight = new Highlight[0];
    protected OnChartValueSelectedListener<?> selectionListener;
    protected OnChartGestureListener gestureListener;
    protected boolean touchEnabled;
    protected boolean dragEnabled;
    protected boolean scaleXEnabled;
    protected boolean scaleYEnabled;
    protected boolean pinchZoom;
    protected boolean doubleTapToZoom;
    protected boolean highlightPerTap;
    protected boolean highlightPerDrag;
    protected boolean drawGridBackground;
    protected float dragDecelerationFrictionCoef;
    protected int maxVisibleCount;
    protected float minOffset;
    protected Paint infoPaint;
    protected Paint gridBackgroundPaint;
    protected Paint legendPaint;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ChartTouchListener.ChartGesture lastGesture;
    private MotionEvent lastEvent;
    private float decelerationVelocity;
    private long decelerationTime;

    public Chart(Context context) {
        super(context);
        o();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        o();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        o();
    }

    /** Creates the axes, transformers, renderers and gesture detectors. */
    public void o() {
        // No line renderer is made here, unlike MPAndroidChart's LineChart, which creates a
        // LineChartRenderer in its init; onDraw uses renderer, so one must be passed to
        // setRenderer before a chart with data is drawn.
        setWillNotDraw(false);
        t = new ViewPortHandler();
        h0 = new Transformer(t);
        rightAxisTransformer = new Transformer(t);
        animator = new ChartAnimator();
        xAxis = new XAxis();
        axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        legend = new Legend();
        description = new Description();
        xAxisRenderer = new XAxisRenderer(t, xAxis, h0);
        axisRendererLeft = new YAxisRenderer(t, axisLeft, h0);
        axisRendererRight = new YAxisRenderer(t, axisRight, rightAxisTransformer);
        touchEnabled = dragEnabled = scaleXEnabled = scaleYEnabled = true;
        doubleTapToZoom = highlightPerTap = highlightPerDrag = true;
        dragDecelerationFrictionCoef = 0.9f;
        maxVisibleCount = 100;
        minOffset = Utils.convertDpToPixel(15f);
        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
        gridBackgroundPaint = new Paint();
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gestureDetector = new GestureDetector(getContext(), new Gestures());
        scaleDetector = new ScaleGestureDetector(getContext(), new Scales());
    }

    public void setData(LineData data) {
        this.data = data;
        indicesToHighlight = new Highlight[0];
        t();
    }

    public LineData getLineData() {
        return data;
    }

    /** Recomputes the data and axis ranges after the data changed. */
    public void t() {
        if (data == null) {
            return;
        }
        data.calcMinMax();
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
        invalidate();
    }

    public void notifyDataSetChanged() {
        t();
    }

    public void setRenderer(LineChartRenderer renderer) {
        if (renderer != null) {
            this.renderer = renderer;
        }
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return t;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightAxisTransformer : h0;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener<?> listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Share of the fling speed kept each frame, 0 (stops at once) .. below 1. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    /** The chart can't be zoomed out to show more than this x range. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        t.setMinimumScaleX(xAxis.getAxisRange() / maxXRange);
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        t.setMaximumScaleX(xAxis.getAxisRange() / minXRange);
        invalidate();
    }

    public float getVisibleXRange() {
        return xAxis.getAxisRange() / t.getScaleX();
    }

    public float getLowestVisibleX() {
        return Math.max(xAxis.getAxisMinimum(), h0.pixelsToValue(t.contentLeft(), t.contentBottom())[0]);
    }

    public float getHighestVisibleX() {
        return Math.min(xAxis.getAxisMaximum(), h0.pixelsToValue(t.contentRight(), t.contentBottom())[0]);
    }

    /** Resets zoom and pan. */
    public void fitScreen() {
        t.fitScreen();
        invalidate();
    }

    public void A() {
        fitScreen();
    }

    /** Scrolls so that the given x value is at the left edge. */
    public void moveViewToX(float xValue) {
        t.moveViewTo((xValue - xAxis.getAxisMinimum()) / Math.max(xAxis.getAxisRange(), 1e-6f));
        invalidate();
    }

    public void P(float xValue) {
        moveViewToX(xValue);
    }

    /**
     * Only scaleX and x are used; scaleY and y are ignored, whereas MPAndroidChart zooms both axes
     * around the point (x, y).
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        t.zoomX(scaleX, x);
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return indicesToHighlight;
    }

    /** Selects a value (null clears the selection) and tells the selection listener when asked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || data == null ? null : data.getEntryForHighlight(highlight);
        indicesToHighlight = entry == null ? new Highlight[0] : new Highlight[]{highlight};
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                ((OnChartValueSelectedListener) selectionListener).onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    /** The value nearest to a touch point, within 500 dp, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Utils.convertDpToPixel(500f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            int index = set.getEntryIndex(trans.pixelsToValue(x, y)[0]);
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            float[] pts = {e.getX(), e.getY()};
            trans.pointValuesToPixel(pts);
            float distance = (float) Math.hypot(pts[0] - x, pts[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new x91(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        t.setChartDimens(w, h);
        calculateOffsets();
    }

    /** Content rectangle: the view less the room of the axis labels and the legend. */
    protected void calculateOffsets() {
        float left = minOffset;
        float right = minOffset;
        float top = minOffset;
        float bottom = minOffset;
        Paint p = axisRendererLeft.getPaintAxisLabels();
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            p.setTextSize(axisLeft.getTextSize());
            left += Utils.calcTextWidth(p, axisLeft.getLongestLabel()) + axisLeft.getXOffset();
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            p.setTextSize(axisRight.getTextSize());
            right += Utils.calcTextWidth(p, axisRight.getLongestLabel()) + axisRight.getXOffset();
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            p.setTextSize(xAxis.getTextSize());
            float h = Utils.calcTextHeight(p, "Q") + xAxis.getYOffset();
            XAxis.XAxisPosition pos = xAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        if (legend.isEnabled() && data != null) {
            bottom += legend.getFormSize() + legend.getYOffset() * 2;
        }
        t.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        axisRendererLeft.computeAxis(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum(), false);
        axisRendererRight.computeAxis(axisRight.getAxisMinimum(), axisRight.getAxisMaximum(), false);
        calculateOffsets();
        h0.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisRange(), axisLeft.getAxisRange(), axisLeft.getAxisMinimum());
        rightAxisTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisRange(), axisRight.getAxisRange(),
                axisRight.getAxisMinimum());
        xAxisRenderer.computeAxis(xAxis.getAxisMinimum(), xAxis.getAxisMaximum(), false);
        if (drawGridBackground) {
            canvas.drawRect(t.getContentRect(), gridBackgroundPaint);
        }
        xAxisRenderer.renderAxisLine(canvas);
        axisRendererLeft.renderAxisLine(canvas);
        axisRendererRight.renderAxisLine(canvas);
        xAxisRenderer.renderGridLines(canvas);
        axisRendererLeft.renderGridLines(canvas);
        axisRendererRight.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(t.getContentRect());
        renderer.drawData(canvas);
        renderer.drawHighlighted(canvas, indicesToHighlight);
        canvas.restoreToCount(save);
        xAxisRenderer.renderLimitLines(canvas);
        axisRendererLeft.renderLimitLines(canvas);
        axisRendererRight.renderLimitLines(canvas);
        renderer.drawExtras(canvas);
        renderer.drawValues(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
        axisRendererLeft.renderAxisLabels(canvas);
        axisRendererRight.renderAxisLabels(canvas);
        drawLegendAndDescription(canvas);
    }

    private void drawLegendAndDescription(Canvas canvas) {
        // Legend entries are drawn in one row at the bottom left of the content, one square and
        // label per data set, without the alignment, orientation or word wrap options that
        // MPAndroidChart's legend honours.
        if (legend.isEnabled()) {
            float size = legend.getFormSize();
            float x = t.contentLeft();
            float y = getHeight() - legend.getYOffset() - size;
            legendPaint.setTextSize(legend.getTextSize());
            legendPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                legendPaint.setColor(set.getColor());
                canvas.drawRect(x, y, x + size, y + size, legendPaint);
                x += size + legend.getXOffset();
                String label = set.getLabel() == null ? "" : set.getLabel();
                legendPaint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y + size, legendPaint);
                x += legendPaint.measureText(label) + legend.getXOffset() * 2;
            }
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            legendPaint.setTextSize(description.getTextSize());
            legendPaint.setColor(description.getTextColor());
            legendPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - description.getXOffset(),
                    getHeight() - description.getYOffset(), legendPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        lastEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            decelerationVelocity = 0f;
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            if (gestureListener != null) {
                gestureListener.a(event, lastGesture);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (gestureListener != null) {
                gestureListener.e(event, lastGesture);
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (decelerationVelocity == 0f) {
            return;
        }
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        float dt = Math.max(1, now - decelerationTime) / 1000f;
        decelerationTime = now;
        decelerationVelocity *= dragDecelerationFrictionCoef;
        t.translateX(decelerationVelocity * dt);
        if (Math.abs(decelerationVelocity) < 10f) {
            decelerationVelocity = 0f;
        }
        postInvalidateOnAnimation();
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (gestureListener != null) {
                gestureListener.h(e);
            }
            if (highlightPerTap) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                // Tapping the selected value again clears the selection.
                boolean same = h != null && indicesToHighlight.length > 0 && h.equalTo(indicesToHighlight[0]);
                highlightValue(same ? null : h, true);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (gestureListener != null) {
                gestureListener.g(e);
            }
            // Zooms x by 1.4 around the tap, even when scaleYEnabled is set; MPAndroidChart's
            // double tap also zooms y by 1.4 when y scaling is enabled.
            if (doubleTapToZoom && scaleXEnabled) {
                zoom(1.4f, 1f, e.getX(), e.getY());
                if (gestureListener != null) {
                    gestureListener.f(e, 1.4f, 1f);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (gestureListener != null) {
                gestureListener.c(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress() || !dragEnabled) {
                return false;
            }
            if (!t.isFullyZoomedOutX()) {
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Only the x translation is applied and distanceY is dropped, so the chart never
                // pans vertically, unlike MPAndroidChart's drag, which moves both axes when zoomed
                // in.
                t.translateX(-distanceX);
                if (gestureListener != null) {
                    gestureListener.d(e2, -distanceX, -distanceY);
                }
                invalidate();
            } else if (highlightPerDrag) {
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null && (indicesToHighlight.length == 0 || !h.equalTo(indicesToHighlight[0]))) {
                    highlightValue(h, true);
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastGesture = ChartTouchListener.ChartGesture.FLING;
            if (gestureListener != null) {
                gestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            if (dragEnabled && !t.isFullyZoomedOutX()) {
                decelerationVelocity = velocityX;
                decelerationTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
                postInvalidateOnAnimation();
            }
            return true;
        }
    }

    private class Scales extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Pinch zoom and scaleYEnabled never scale y here: with pinchZoom set and
            // scaleXEnabled off, the x axis is still zoomed by the detector's factor, whereas
            // MPAndroidChart scales y as well.
            if (!scaleXEnabled && !pinchZoom) {
                return false;
            }
            float factor = detector.getScaleFactor();
            lastGesture = ChartTouchListener.ChartGesture.X_ZOOM;
            t.zoomX(factor, detector.getFocusX());
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (gestureListener != null) {
                gestureListener.f(lastEvent, factor, 1f);
            }
            invalidate();
            return true;
        }
    }
}
