/*
 * Draws horizontal bar charts, where an entry's position picks a band on the vertical axis and its
 * value sets how far the bar reaches across. initBuffers allocates one HorizontalBarBuffer per
 * data set. drawDataSet fills that buffer with animated rectangles, converts it to pixels in
 * place, and paints shadows, fills and borders. drawValues reads those same pixel buffers to place
 * labels and icons, so it depends on drawDataSet having run for each set first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChartRenderer extends BaseChartRenderer {

    // reused for the bar shadow rectangles
    public RectF shadowRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ScaleAnimatorState animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Left alignment makes each x passed to drawValue the text's left edge, which the posX and
        // negX offsets in drawValues assume when they subtract the text width.
        valuePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void initBuffers() {
        BarData barData = chart.getBarData();
        barBuffers = new HorizontalBarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < barBuffers.length; i++) {
            BarDataSetInterface set = (BarDataSetInterface) barData.getDataSetByIndex(i);
            // Each rectangle takes four floats (left, top, right, bottom), and stacked sets get
            // one rectangle per segment. For example, 10 entries stacked 3 deep need 10 * 4 * 3 =
            // 120 floats.
            barBuffers[i] = new HorizontalBarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackCount() : 1), barData.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public boolean isDrawingValuesAllowed(ChartDataProvider data) {
        // Categories run vertically, so the limit grows with vertical zoom. With a maximum of 100
        // and scaleY 2, up to 199 entries get labels.
        return data.getData().getEntryCount() < data.getMaxVisibleCount() * viewPortHandler.getScaleY();
    }

    @Override
    public void drawDataSet(Canvas c, BarDataSetInterface dataSet, int index) {

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        barBorderPaint.setColor(dataSet.getBarBorderColor());
        barBorderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        final float phaseX = animator.getPhaseX();
        final float phaseY = animator.getPhaseY();

        // bar shadows span the whole content width
        if (chart.isDrawBarShadowEnabled()) {
            shadowPaint.setColor(dataSet.getBarShadowColor());

            final float barWidthHalf = chart.getBarData().getBarWidth() / 2.0F;
            // Shadows follow the horizontal phase: 10 entries at phaseX 0.35 give ceil(3.5) = 4
            // shadows. The min stops a phase above 1 from reading past the last entry.
            final int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * phaseX), dataSet.getEntryCount());

            for (int i = 0; i < count; i++) {
                // Only the vertical band comes from the data, centred on f() and one bar width
                // tall; left and right become the content edges after transformation.
                float x = dataSet.getEntryForIndex(i).f();

                shadowRect.top = x - barWidthHalf;
                shadowRect.bottom = x + barWidthHalf;

                trans.rectValueToPixel(shadowRect);

                // Bands whose bottom edge isInBoundsTop rejects are skipped, and the loop ends at
                // the first band whose top edge isInBoundsBottom rejects.
                if (!viewPortHandler.isInBoundsTop(shadowRect.bottom)) continue;
                if (!viewPortHandler.isInBoundsBottom(shadowRect.top)) break;

                shadowRect.left = viewPortHandler.contentLeft();
                shadowRect.right = viewPortHandler.contentRight();

                c.drawRect(shadowRect, shadowPaint);
            }
        }

        BarBuffer buffer = barBuffers[index];

        // The buffer is configured before feed() reads the set. The pixel conversion that follows
        // leaves screen coordinates in buffer.buffer for drawValues to reuse.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        // With several colours, each rectangle uses colour j / 4, so j = 8 takes index 2. For
        // stacked sets this counts segments, not entries.
        final boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            renderPaint.setColor(dataSet.getColor());
        }

        for (int j = 0; j < buffer.size(); j += 4) {
            // The loop stops at the first rectangle whose bottom edge (j + 3) fails isInBoundsTop,
            // and skips rectangles whose top edge (j + 1) fails isInBoundsBottom.
            if (!viewPortHandler.isInBoundsTop(buffer.buffer[j + 3])) break;
            if (!viewPortHandler.isInBoundsBottom(buffer.buffer[j + 1])) continue;

            if (!isSingleColor) {
                renderPaint.setColor(dataSet.getColor(j / 4));
            }

            c.drawRect(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3],
                    renderPaint
            );

            if (drawBorder) {
                c.drawRect(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        barBorderPaint
                );
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(chart)) return;

        final List<BarDataSetInterface> dataSets = chart.getBarData().getDataSets();
        final float convertedOffset = ChartUtils.convertDpToPixel(5f);
        final boolean drawAboveBar = chart.isDrawValueAboveBarEnabled();

        for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {
            BarDataSetInterface dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet)) continue;

            final boolean isInverted = chart.isInverted(dataSet.getAxisDependency());
            applyValueTextStyle(dataSet);

            // Adding half the height of "10" to a row's y centres the text vertically on that row.
            final float textHeight = ChartUtils.calcTextHeight(valuePaint, "10") / 2.0F;
            final ValueFormatter formatter = dataSet.getValueFormatter();
            final AnimatedBuffer buffer = barBuffers[i];

            final float phaseY = animator.getPhaseY();

            // The offset comes from the MPPointF pool, is converted from dp to pixels, and is
            // recycled at the end of the set's iteration.
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

            if (!dataSet.isStacked()) {

                // A non-stacked set has one rectangle per entry, so j / 4 is the entry index. A
                // 40-float buffer at phaseX 0.5 visits j = 0 to 16, which is five bars.
                for (int j = 0; j < buffer.buffer.length * animator.getPhaseX(); j += 4) {
                    float y = (buffer.buffer[j + 1] + buffer.buffer[j + 3]) / 2.0F;

                    if (!viewPortHandler.isInBoundsTop(buffer.buffer[j + 1])) break;

                    if (!viewPortHandler.isInBoundsX(buffer.buffer[j]) || !viewPortHandler.isInBoundsBottom(buffer.buffer[j + 1])) continue;

                    BarEntry e = dataSet.getEntryForIndex(j / 4);
                    float val = e.c();
                    String formatted = formatter.getBarLabel(e);

                    float txtW = ChartUtils.calcTextWidth(valuePaint, formatted);
                    // Offsets are measured from the bar's right edge (j + 2). With text width 30
                    // and a gap of 5, drawing above gives posX 5 and negX -35, and drawing inside
                    // swaps the two.
                    float posX = drawAboveBar ? convertedOffset : -(txtW + convertedOffset);
                    float negX = drawAboveBar ? -(txtW + convertedOffset) : convertedOffset;

                    // An inverted axis mirrors each offset around the text width, so 5 becomes -35
                    // and -35 becomes 5.
                    if (isInverted) {
                        posX = -posX - txtW;
                        negX = -negX - txtW;
                    }

                    if (dataSet.isDrawValuesEnabled()) {
                        drawValue(
                                c,
                                formatted,
                                buffer.buffer[j + 2] + (val >= 0 ? posX : negX),
                                y + textHeight,
                                dataSet.getValueTextColor(j / 4)
                        );
                    }

                    // Icons share the label's horizontal anchor plus the icon offset and are drawn
                    // at their intrinsic size. Whether they appear does not depend on whether text
                    // is drawn.
                    if (e.b() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = e.b();
                        ChartUtils.drawImage(
                                c,
                                icon,
                                (int) (buffer.buffer[j + 2] + (val >= 0 ? posX : negX) + iconsOffset.x),
                                (int) (y + iconsOffset.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight()
                        );
                    }
                }

            } else {

                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

                // bufferIndex counts entries and index counts floats. A stacked entry spans four
                // floats per segment, so the two counters advance at different rates.
                int bufferIndex = 0;
                int index = 0;

                while (bufferIndex < dataSet.getEntryCount() * animator.getPhaseX()) {

                    BarEntry e = dataSet.getEntryForIndex(bufferIndex);
                    int color = dataSet.getValueTextColor(bufferIndex);

                    float[] vals = e.k();

                    // An entry with no stack values is labelled from its single rectangle, at the
                    // rectangle's top edge rather than its centre.
                    if (vals == null) {

                        if (!viewPortHandler.isInBoundsTop(buffer.buffer[index + 1])) break;

                        if (!viewPortHandler.isInBoundsX(buffer.buffer[index]) || !viewPortHandler.isInBoundsBottom(buffer.buffer[index + 1])) {
                            // Both counters must advance before continue, or the while loop would
                            // revisit the same entry forever.
                            index += 4;
                            bufferIndex++;
                            continue;
                        }

                        String formatted = formatter.getBarLabel(e);
                        float txtW = ChartUtils.calcTextWidth(valuePaint, formatted);
                        float posX = drawAboveBar ? convertedOffset : -(txtW + convertedOffset);
                        float negX = drawAboveBar ? -(txtW + convertedOffset) : convertedOffset;

                        if (isInverted) {
                            posX = -posX - txtW;
                            negX = -negX - txtW;
                        }

                        if (dataSet.isDrawValuesEnabled()) {
                            drawValue(
                                    c,
                                    formatted,
                                    buffer.buffer[index + 2] + (e.c() >= 0 ? posX : negX),
                                    (buffer.buffer[index + 1]) + textHeight,
                                    color
                            );
                        }

                        if (e.b() != null && dataSet.isDrawIconsEnabled()) {
                            Drawable icon = e.b();
                            ChartUtils.drawImage(
                                    c,
                                    icon,
                                    (int) (buffer.buffer[index + 2] + (e.c() >= 0 ? posX : negX) + iconsOffset.x),
                                    (int) (buffer.buffer[index + 1] + iconsOffset.y),
                                    icon.getIntrinsicWidth(),
                                    icon.getIntrinsicHeight()
                            );
                        }

                    } else {

                        // Only the even slots receive each segment's end value. The odd slots stay
                        // 0, so the array can pass through pointValuesToPixel as x, y pairs.
                        float[] barRects = new float[vals.length * 2];
                        float positiveSum = 0f;
                        float negativeSum = -e.g();

                        int k = 0;
                        int idx = 0;
                        while (k < barRects.length) {
                            float value = vals[idx];
                            float y;

                            // Take values [3, -2, 4] with e.g() returning 2. The 3 gives y 3; the
                            // -2 gives y -2 and raises negativeSum to 0; the 4 gives y 7. A zero
                            // value stays at 0 while either sum is 0.
                            if (value == 0f && (positiveSum == 0f || negativeSum == 0f)) {
                                y = value;
                            } else if (value >= 0f) {
                                y = positiveSum + value;
                                positiveSum = y;
                            } else {
                                y = negativeSum;
                                negativeSum -= value;
                            }

                            barRects[k] = y * phaseY;

                            k += 2;
                            idx++;
                        }

                        trans.pointValuesToPixel(barRects);

                        for (int y = 0; y < barRects.length; y += 2) {

                            float value = vals[y / 2];
                            // The test uses the sums left after the whole stack. A zero counts as
                            // negative only when negativeSum is 0 and positiveSum is positive.
                            boolean isNeg = (value == 0f && negativeSum == 0f && positiveSum > 0f) || value < 0f;

                            String formatted = formatter.getBarStackedLabel(value, e);
                            float txtW = ChartUtils.calcTextWidth(valuePaint, formatted);

                            float posX = drawAboveBar ? convertedOffset : -(txtW + convertedOffset);
                            float negX = drawAboveBar ? -(txtW + convertedOffset) : convertedOffset;

                            if (isInverted) {
                                posX = -posX - txtW;
                                negX = -negX - txtW;
                            }

                            float xPos = barRects[y] + (isNeg ? negX : posX);
                            // Every segment label uses the vertical centre of the rectangle at
                            // index, so all labels of a stack lie on one row.
                            float cY = (buffer.buffer[index + 1] + buffer.buffer[index + 3]) / 2;

                            // This break ends only the segment loop; the outer loop still moves on
                            // to the next entry.
                            if (!viewPortHandler.isInBoundsTop(cY)) break;

                            if (!viewPortHandler.isInBoundsX(xPos) || !viewPortHandler.isInBoundsBottom(cY)) continue;

                            if (dataSet.isDrawValuesEnabled()) {
                                drawValue(c, formatted, xPos, cY + textHeight, color);
                            }

                            if (e.b() != null && dataSet.isDrawIconsEnabled()) {
                                Drawable icon = e.b();
                                ChartUtils.drawImage(
                                        c,
                                        icon,
                                        (int) (xPos + iconsOffset.x),
                                        (int) (cY + iconsOffset.y),
                                        icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight()
                                );
                            }
                        }
                    }

                    // Three stack values skip 12 floats, which matches the stackCount * 4 sizing
                    // in initBuffers.
                    if (vals == null) {
                        index += 4;
                    } else {
                        index += vals.length * 4;
                    }

                    bufferIndex++;
                }
            }

            MPPointF.recycleInstance(iconsOffset);
        }
    }

    @Override
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(valueText, x, y, valuePaint);
    }

    /**
     * The axes are swapped: the entry position spans barWidthHalf above and below to give top and
     * bottom, and y1 and y2 become left and right. The conversion uses the current phaseY.
     */
    @Override
    public void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        float top = x - barWidthHalf;
        float bottom = x + barWidthHalf;
        barRect.set(y1, top, y2, bottom);
        trans.rectToPixelPhaseHorizontal(barRect, animator.getPhaseY());
    }

    /**
     * The highlight is anchored at the bar's vertical centre and right edge.
     */
    @Override
    public void setHighlightRect(Highlight high, RectF rect) {
        high.setDrawPosition(rect.centerY(), rect.right);
    }
}
