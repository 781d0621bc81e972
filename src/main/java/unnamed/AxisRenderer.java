package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisRenderer extends SourceHolder {

    /**
     * base axis this axis renderer works with
     */
    public AxisBase axis;
    public Paint labelPaint;
    public Paint gridPaint;
    public Paint axisLinePaint;
    public Transformer transformer;
    public Paint tickPaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans,
                        AxisBase axis) {
        super(viewPortHandler);

        this.transformer = trans;
        this.axis = axis;

        // Paints are created only when source is non-null. Otherwise all four paints and
        // labelPaint stay null.
        if (source != null) {

            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);

            axisLinePaint = new Paint();
            axisLinePaint.setColor(Color.BLACK);
            axisLinePaint.setStrokeWidth(1f);
            axisLinePaint.setStyle(Paint.Style.STROKE);

            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Computes the axis values.
     *
     * @param min - the minimum value in the data object for this axis
     * @param max - the maximum value in the data object for this axis
     * @param inverted - whether the axis is inverted
     */
    public void computeAxis(float min, float max, boolean inverted) {

        // calculate the starting and entry point of the y-labels (depending on
        // zoom / contentrect bounds)
        if (source != null && source.getContentWidth() > 10 && !source.isFullyZoomedOutY()) {

            // When zoomed in on y, the visible content edges replace the given min/max, so ticks
            // cover only what is on screen.
            PointD p1 = transformer.pixelToValue(source.contentLeft(),
                    source.contentTop());
            PointD p2 = transformer.pixelToValue(source.contentLeft(),
                    source.contentBottom());

            // The top pixel yields the larger value unless inverted, so p1 gives max normally and
            // min when inverted.
            if (!inverted) {
                min = (float) p2.y;
                max = (float) p1.y;
            } else {
                min = (float) p1.y;
                max = (float) p2.y;
            }

            // Points are returned to a pool and must not be used after this.
            PointD.recycle(p1);
            PointD.recycle(p2);

        }

        computeTicks(min, max);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */
    public void computeTicks(float min, float max) {

        double range = Math.abs(max - min);
        int count = axis.getLabelCount();

        // Prevent Divide by Zero error by ensuring range is never zero.
        if (count == 0 || range <= 0 || Double.isInfinite(range)) {
            // Zero labels, a zero range or an infinite range all clear the entries and stop here.
            axis.entries = new float[]{};
            axis.centeredEntries = new float[]{};
            axis.entryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        double rawInterval = range / count;
        double interval = ChartUtils.roundToNextSignificant(rawInterval);

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        if (axis.isGranularityEnabled())
            interval = interval < axis.getGranularity() ? axis.getGranularity() : interval;

        // Normalize interval
        double intervalMagnitude = ChartUtils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // Example: with magnitude 10, an interval of 70 has sig digit 7 and becomes 100, while 50
        // stays 50.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher
            interval = Math.floor(10 * intervalMagnitude);
        }

        // Centered labels reserve one extra slot, because n starts at 1.
        int n = axis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // force label count
        if (axis.isForceLabelsEnabled()) {

            // Spreads count labels evenly over both ends. For example, range 100 with count 5
            // gives interval 25: min, min+25, up to min+100.
            interval = ((float) range / (float) (count - 1));
            axis.entryCount = count;

            // Arrays only grow, so slots past entryCount may hold stale values. Readers must stop
            // at entryCount.
            if (axis.entries.length < count) {
                // Ensure stops contains at least numStops elements.
                axis.entries = new float[count];
            }

            float v = min;

            for (int i = 0; i < count; i++) {
                axis.entries[i] = v;
                v += interval;
            }

            n = count;

        } else {

            // First multiple of interval at or above min, e.g. min 13 with interval 5 gives 15.
            // Centered labels start one interval lower.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;

            if (axis.isCenterAxisLabelsEnabled())
                first -= interval;

            // nextUp nudges last up so float rounding does not make the <= loop drop the final
            // multiple.
            double last = interval == 0.0 ? 0.0 : ChartUtils.nextUp(Math.floor(max / interval) * interval);

            double f;
            int i;

            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            axis.entryCount = n;

            if (axis.entries.length < n) {
                // Ensure stops contains at least numStops elements.
                axis.entries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i) {

                // -0.0 == 0.0 is true, so this assignment replaces negative zero.
                if (f == 0.0) // Turn negative zero into positive zero
                    f = 0.0;

                axis.entries[i] = (float) f;
            }
        }

        // set decimals
        if (interval < 1) {
            // Example: interval 0.05 gives ceil(1.30) = 2 decimals, and 0.1 gives 1.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }

        if (axis.isCenterAxisLabelsEnabled()) {

            if (axis.centeredEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                axis.centeredEntries = new float[n];
            }

            // Shifts each label half an interval, e.g. entries 0, 10, 20 become 5, 15, 25.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }
    }

    /**
     * returns the paint object used for drawing the axis (labels)
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }

}
