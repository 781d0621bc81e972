/*
 * Turns the entries of a bar data set into rectangles of four floats each (left, top, right,
 * bottom), written one after another into the inherited buffer. feed walks the entries, cut short
 * by phaseX, and writes either one bar per entry or, for stacked entries that have values, one bar
 * per stacked value. phaseY scales bar heights for animation. Bar width, inversion and dataset
 * index are set before feed, and resetIndex at the end lets the next feed write from the start.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends AnimatedBuffer<BarDataSetInterface> {
    public int dataSetIndex = 0;

    /** width of the bar in drawing units */
    public float barWidth = 1f;

    public boolean inverted = false;

    public int dataSetCount;

    public boolean stacked;

    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    /** Sets whether the top and bottom of each bar are swapped. */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(BarDataSetInterface data) {
        // phaseX limits how many entries are drawn: with 10 entries and phaseX 0.5, size is 5 and
        // entries 0 to 4 are used.
        float size = data.H0() * this.phaseX;
        float barWidthHalf = this.barWidth / 2f;

        for (int i = 0; i < size; i++) {
            BarEntry e = data.r(i);
            if (e == null) {
                continue;
            }

            float x = e.f();
            float y = e.c();
            float[] vals = e.k();

            if (!stacked || vals == null) {

                // A barWidth of 0.8 at x = 3 gives left 2.6 and right 3.4.
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the phase
                if (top > 0) {
                    top *= this.phaseY;
                } else {
                    bottom *= this.phaseY;
                }

                addBar(left, top, right, bottom);
            } else {

                float posY = 0f;
                // Positive values stack upward from 0, and negative values stack from -e.g() by
                // their absolute size, each segment starting where the previous one on that side
                // ended: values 2 then 3 give segments 0..2 and 2..5.
                float negY = -e.g();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // a zero value while one side of the stack is still empty is drawn at zero
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // multiply the height of the rect with the phase
                    top *= this.phaseY;
                    bottom *= this.phaseY;

                    addBar(left, top, right, bottom);
                }
            }
        }

        resetIndex();
    }
}
