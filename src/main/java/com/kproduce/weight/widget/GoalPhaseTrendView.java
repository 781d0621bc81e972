/*
 * Draws a weight trend chart from a list of Weight entries. setData filters the entries, stores
 * the display options, recolours the line-related paints from one colour and invalidates so onDraw
 * renders. onDraw gives each kept entry an evenly spaced x slot, but only real entries (not fill
 * entries) become points on the line, the shaded area, the extreme dots and the value labels. Fill
 * entries still take up slots and can get date labels. The helpers share the plot bounds, the
 * value scaling (displayMin and range) and the slot denominator computed in onDraw, so a point's x
 * and y match across every drawing pass.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtil;
import unnamed.CalendarUtils;

public class GoalPhaseTrendView extends View {

    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint dotRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint goalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint currentLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint valueLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint dateLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint emptyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Entries kept by setData, in source order; the list index decides the x slot, so fill entries
     * stay in the list to hold their slots.
     */
    public final List<Weight> weights = new ArrayList<>();

    public String emptyText = "";

    public float currentWeight;

    public String currentLabel = "";

    public boolean showCurrentWeight;

    public boolean smoothCurve;

    public boolean showLabels;

    /**
     * Suffixes appended to the value label of the highest and lowest real entry; both are dropped
     * when all real weights are equal.
     */
    public String maxLabel = "";

    public String minLabel = "";

    public GoalPhaseTrendView(Context context) {
        this(context, null);
    }

    public GoalPhaseTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalPhaseTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths, dash lengths and text sizes are scaled by density (dp) and scaledDensity
        // (sp) to keep their size across screens; the colours of the line-related paints are only
        // set later in setData.
        float density = getResources().getDisplayMetrics().density;

        gridPaint.setColor(0x14222226);
        // Rounded to whole pixels but never below one pixel, so the grid stays visible on
        // low-density screens.
        gridPaint.setStrokeWidth(Math.max(1f, Math.round(0.5f * density)));

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(2.4f * density);

        dotRingPaint.setStyle(Paint.Style.STROKE);
        dotRingPaint.setStrokeWidth(1.8f * density);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFFFFFFF);

        fillPaint.setStyle(Paint.Style.FILL);

        goalLinePaint.setStyle(Paint.Style.STROKE);
        goalLinePaint.setStrokeWidth(Math.max(1f, 1f * density));
        goalLinePaint.setPathEffect(new DashPathEffect(new float[]{6f * density, 7f * density}, 0f));

        currentLabelPaint.setTextAlign(Paint.Align.RIGHT);
        currentLabelPaint.setTextSize(7f * getResources().getDisplayMetrics().scaledDensity);

        valueLabelPaint.setColor(0x99222226);
        valueLabelPaint.setTextAlign(Paint.Align.CENTER);
        valueLabelPaint.setTextSize(7f * getResources().getDisplayMetrics().scaledDensity);

        dateLabelPaint.setColor(0x73222226);
        dateLabelPaint.setTextAlign(Paint.Align.CENTER);
        dateLabelPaint.setTextSize(8f * getResources().getDisplayMetrics().scaledDensity);

        emptyTextPaint.setColor(0x66222226);
        emptyTextPaint.setTextAlign(Paint.Align.CENTER);
        emptyTextPaint.setTextSize(11f * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Replaces the whole chart state in one call, and drawing waits for the onDraw that invalidate
     * triggers. Null strings are stored as empty strings, so onDraw needs no null checks.
     */
    public void setData(
            @Nullable List<Weight> source,
            int lineColor,
            @Nullable String emptyText,
            float currentWeight,
            @Nullable String currentLabel,
            boolean showCurrentWeight,
            boolean smoothCurve,
            boolean showLabels,
            @Nullable String maxLabel,
            @Nullable String minLabel
    ) {
        weights.clear();
        if (source != null) {
            for (Weight weight : source) {
                if (weight == null) {
                    continue;
                }
                // Fill entries are kept as slot placeholders whatever their values; real entries
                // must have deleteFlag 0 and a positive weight, so a deleted or zero reading gets
                // no slot at all.
                if (weight.isFillData || (weight.deleteFlag == 0 && weight.weight > 0f)) {
                    weights.add(weight);
                }
            }
        }
        this.emptyText = emptyText == null ? "" : emptyText;
        this.currentWeight = currentWeight;
        this.currentLabel = currentLabel == null ? "" : currentLabel;
        this.showCurrentWeight = showCurrentWeight;
        this.smoothCurve = smoothCurve;
        this.showLabels = showLabels;
        this.maxLabel = maxLabel == null ? "" : maxLabel;
        this.minLabel = minLabel == null ? "" : minLabel;

        linePaint.setColor(lineColor);
        // setColor overwrites the alpha with the colour's own, so each alpha is applied after its
        // colour; 184 of 255 leaves the line about 72% opaque, while the fill uses only 24.
        linePaint.setAlpha(184);
        dotRingPaint.setColor(lineColor);
        dotRingPaint.setAlpha(184);
        fillPaint.setColor(lineColor);
        fillPaint.setAlpha(24);
        goalLinePaint.setColor(lineColor);
        goalLinePaint.setAlpha(107);
        currentLabelPaint.setColor(lineColor);
        currentLabelPaint.setAlpha(158);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Plot area: 15dp side margins, 8dp above and 20dp below for the date row. When the view
        // is too small for these margins, nothing is drawn.
        float density = getResources().getDisplayMetrics().density;
        float left = 15f * density;
        float right = getWidth() - 15f * density;
        float dotRadius = 3.6f * density;
        float top = 8f * density;
        float bottom = getHeight() - 20f * density;
        if (right <= left || bottom <= top) {
            return;
        }

        // Four grid lines at 0, 1/3, 2/3 and the full plot height, so the outer two frame the
        // plot.
        for (int i = 0; i < 4; i++) {
            float y = top + (bottom - top) * i / 3f;
            canvas.drawLine(left, y, right, y, gridPaint);
        }

        // Indices of real entries within the full list; keeping their full-list positions makes
        // gaps from fill entries show as horizontal distance.
        List<Integer> actualIndices = new ArrayList<>();
        for (int i = 0; i < weights.size(); i++) {
            if (!weights.get(i).isFillData) {
                actualIndices.add(i);
            }
        }
        // A line needs two points, so with zero or one real entry only the empty text and the
        // dates are drawn.
        if (actualIndices.size() < 2) {
            canvas.drawText(emptyText, getWidth() / 2f, (top + bottom) / 2f, emptyTextPaint);
            drawDateLabels(canvas, left, right);
            return;
        }

        // Strict comparisons keep the first index on ties, so a repeated extreme gets one dot and
        // one suffix.
        int minIndex = actualIndices.get(0);
        int maxIndex = actualIndices.get(0);
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int index : actualIndices) {
            float weight = weights.get(index).weight;
            if (weight < min) {
                min = weight;
                minIndex = index;
            }
            if (weight > max) {
                max = weight;
                maxIndex = index;
            }
        }
        // The reference weight is drawn only when requested and positive; in that case the value
        // range is widened to include it, so its dashed line stays inside the plot.
        boolean hasCurrent = showCurrentWeight && currentWeight > 0f;
        float displayMin = hasCurrent ? Math.min(min, currentWeight) : min;
        float displayMax = hasCurrent ? Math.max(max, currentWeight) : max;
        float displayRange = displayMax - displayMin;
        // Padding keeps points off the plot edges: 12% of the range, or 1% of the value for a flat
        // range, at least 0.1 either way. Example: min 60 and max 65 give padding 0.6, displayMin
        // 59.4 and range 6.2. All points at 70 give displayMin 69.3 and range 1.4, which puts the
        // line at mid-height. Range is at least 0.2, so the divisions below cannot divide by zero.
        float padding = displayRange < 0.000001f
                ? Math.max(0.1f, Math.abs(displayMin) * 0.01f)
                : Math.max(0.1f, displayRange * 0.12f);
        displayMin -= padding;
        float range = displayMax + padding - displayMin;

        // Slots span the full list, real and fill entries alike; the max only guards a one-entry
        // list, since this point is reached only with two or more real entries.
        int denominator = Math.max(1, weights.size() - 1);

        Path linePath = new Path();
        Path fillPath = new Path();
        // prevX and prevY carry the last point into the next segment; startX records where the
        // fill must return to the bottom edge.
        float prevX = left;
        float prevY = bottom;
        float startX = prevX;
        for (int listIndex = 0; listIndex < actualIndices.size(); listIndex++) {
            int weightIndex = actualIndices.get(listIndex);
            Weight weight = weights.get(weightIndex);
            float x = xPosition(weightIndex, denominator, left, right);
            float normalized = (weight.weight - displayMin) / range;
            float y = bottom - normalized * (bottom - top);
            if (listIndex == 0) {
                linePath.moveTo(x, y);
                startX = x;
                // The fill starts on the bottom edge under the first point, so closing it later
                // encloses the area under the line.
                fillPath.moveTo(x, bottom);
                fillPath.lineTo(x, y);
            } else if (smoothCurve) {
                // Both control points sit at the horizontal midpoint, one at the previous height
                // and one at the new height. Each point therefore gets a flat tangent, and the
                // curve stays between the two heights without overshooting.
                float controlX = (prevX + x) / 2f;
                linePath.cubicTo(controlX, prevY, controlX, y, x, y);
                fillPath.cubicTo(controlX, prevY, controlX, y, x, y);
            } else {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        // Drops from the last point to the bottom edge and runs back to the first point's x,
        // closing the shaded area.
        fillPath.lineTo(prevX, bottom);
        fillPath.lineTo(startX, bottom);
        fillPath.close();

        int fillSave = canvas.save();
        // Limits painting to the plot's horizontal span; restoreToCount removes the clip again.
        // The fill is drawn first, so the reference line and trend line sit on top of it.
        canvas.clipRect(left, 0f, right, getHeight());
        canvas.drawPath(fillPath, fillPaint);
        canvas.restoreToCount(fillSave);

        if (hasCurrent) {
            float y = bottom - ((currentWeight - displayMin) / range) * (bottom - top);
            canvas.drawLine(left, y, right, y, goalLinePaint);
            if (!currentLabel.isEmpty()) {
                // The label sits 3dp above the dashed line but no higher than one text size below
                // the plot top, so a line near the top keeps its label inside the plot.
                float labelY = Math.max(top + currentLabelPaint.getTextSize(), y - 3f * density);
                canvas.drawText(currentLabel, right, labelY, currentLabelPaint);
            }
        }

        int lineSave = canvas.save();
        canvas.clipRect(left, 0f, right, getHeight());
        canvas.drawPath(linePath, linePaint);
        canvas.restoreToCount(lineSave);

        // When all real weights are equal, the max and min indices coincide, so no dots and no
        // suffixes are drawn.
        boolean hasDistinctExtremes = Math.abs(max - min) > 0.000001f;
        if (hasDistinctExtremes) {
            drawDataDot(canvas, maxIndex, denominator, left, right, top, bottom, displayMin, range, dotRadius);
            drawDataDot(canvas, minIndex, denominator, left, right, top, bottom, displayMin, range, dotRadius);
        }

        if (showLabels) {
            // With many points only the extremes are labelled
            boolean compactLabels = actualIndices.size() > 12;
            for (int index : actualIndices) {
                if (compactLabels && index != maxIndex && index != minIndex) {
                    continue;
                }
                // Only the max and min points get a suffix; every other labelled point shows the
                // bare value.
                String label = hasDistinctExtremes
                        ? (index == maxIndex ? maxLabel : (index == minIndex ? minLabel : ""))
                        : "";
                drawValueLabel(canvas, index, denominator, left, right, top, bottom, displayMin, range, dotRadius, label);
            }
        }

        drawDateLabels(canvas, left, right);
    }

    /**
     * Evenly spaced slots: index 0 maps to left and index denominator maps to right. Example: with
     * 5 entries (denominator 4), index 2 lands halfway between them.
     */
    public final float xPosition(int index, int denominator, float left, float right) {
        return left + (index / (float) denominator) * (right - left);
    }

    /**
     * Draws the start date, the end date and, if there is room, a middle date along the bottom. It
     * runs in the empty state as well as after the chart, using the same size-minus-one
     * denominator as onDraw so the labels line up with the points.
     */
    public final void drawDateLabels(Canvas canvas, float left, float right) {
        if (weights.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics metrics = dateLabelPaint.getFontMetrics();
        // Baseline 3dp above the view's bottom edge, raised by the font's lowest extent so
        // descenders are not cut off.
        float baseline = getHeight() - 3f * density - metrics.bottom;
        int lastIndex = weights.size() - 1;
        if (lastIndex == 0) {
            // A single entry gets its date left-aligned at the left edge (index 0 over denominator
            // 1).
            drawDateLabel(canvas, 0, 1, left, right, baseline, Paint.Align.LEFT);
            return;
        }

        String startLabel = formatDate(weights.get(0));
        String endLabel = formatDate(weights.get(lastIndex));
        // Inner extents of the start and end labels, given that the start is left-aligned at left
        // and the end is right-aligned at right; the middle label must clear both by 8dp.
        float leftEdge = left + dateLabelPaint.measureText(startLabel);
        float rightEdge = right - dateLabelPaint.measureText(endLabel);
        drawDateLabel(canvas, 0, lastIndex, left, right, baseline, Paint.Align.LEFT);

        // Example: 5 entries give lastIndex 4 and middle index 2; 2 entries give middle index 0,
        // which the check below skips.
        int middleIndex = lastIndex / 2;
        if (middleIndex > 0 && middleIndex < lastIndex) {
            String middleLabel = formatDate(weights.get(middleIndex));
            float middleX = xPosition(middleIndex, lastIndex, left, right);
            float half = dateLabelPaint.measureText(middleLabel) / 2f;
            float safeGap = 8f * density;
            if (middleX - half >= leftEdge + safeGap && middleX + half <= rightEdge - safeGap) {
                drawDateLabel(canvas, middleIndex, lastIndex, left, right, baseline, Paint.Align.CENTER);
            }
        }
        drawDateLabel(canvas, lastIndex, lastIndex, left, right, baseline, Paint.Align.RIGHT);
    }

    public final void drawDateLabel(
            Canvas canvas,
            int index,
            int denominator,
            float left,
            float right,
            float baseline,
            Paint.Align align
    ) {
        String label = formatDate(weights.get(index));
        if (label.isEmpty()) {
            return;
        }
        float x = xPosition(index, denominator, left, right);
        // All date labels share dateLabelPaint, so each call sets its own alignment before
        // drawing.
        dateLabelPaint.setTextAlign(align);
        canvas.drawText(label, x, baseline, dateLabelPaint);
    }

    public final void drawValueLabel(
            Canvas canvas,
            int index,
            int denominator,
            float left,
            float right,
            float top,
            float bottom,
            float displayMin,
            float range,
            float dotRadius,
            String label
    ) {
        Weight weight = weights.get(index);
        float x = xPosition(index, denominator, left, right);
        float y = bottom - (weight.weight - displayMin) / range * (bottom - top);
        // The converted weight with trailing zeros trimmed, plus the suffix passed in (empty for
        // points that are not extremes).
        String text = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale(weight.weight).toString()) + label;
        float half = valueLabelPaint.measureText(text) / 2f;
        float margin = 15f * getResources().getDisplayMetrics().density;
        // Clamped so the centred text stays within the 15dp side margins, even for points at the
        // ends.
        float safeX = Math.max(margin + half,
                Math.min(getWidth() - margin - half, x));
        Paint.FontMetrics metrics = valueLabelPaint.getFontMetrics();
        // The label defaults to above the dot, by its radius plus 2dp. metrics.top is negative, so
        // if the text would rise past the plot top it moves below the dot instead. Finally it is
        // capped so its bottom stays above the plot bottom.
        float labelY = y - dotRadius - 2f * getResources().getDisplayMetrics().density;
        if (labelY + metrics.top < top) {
            labelY = y + dotRadius - metrics.top;
        }
        labelY = Math.min(bottom - metrics.bottom, labelY);
        canvas.drawText(text, safeX, labelY, valueLabelPaint);
    }

    public final void drawDataDot(
            Canvas canvas,
            int index,
            int denominator,
            float left,
            float right,
            float top,
            float bottom,
            float displayMin,
            float range,
            float dotRadius
    ) {
        Weight weight = weights.get(index);
        float x = xPosition(index, denominator, left, right);
        float normalized = (weight.weight - displayMin) / range;
        float y = bottom - normalized * (bottom - top);
        // White fill first and the coloured ring over it at the same radius, so the dot hides the
        // line beneath it.
        canvas.drawCircle(x, y, dotRadius, dotPaint);
        canvas.drawCircle(x, y, dotRadius, dotRingPaint);
    }

    /**
     * Falls back to formatting createTime when date is missing, then keeps only the second and
     * third slash-separated fields, turning A/B/C into B/C. Fewer than three fields yield an empty
     * string, which drawDateLabel skips.
     */
    public final String formatDate(Weight weight) {
        String date = weight.date;
        if ((date == null || date.isEmpty()) && weight.createTime > 0) {
            date = CalendarUtils.formatSlashDate(weight.createTime);
        }
        if (date == null || date.isEmpty()) {
            return "";
        }
        String[] parts = date.split("/");
        if (parts.length < 3) {
            return "";
        }
        return parts[1] + "/" + parts[2];
    }
}
