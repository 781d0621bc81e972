package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Minified name of the chart's ValueFormatter: f formats a value, h a point label.
 */
public abstract class vu4 extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return f(value);
    }

    @Override
    public String getPointLabel(Entry entry) {
        return h(entry);
    }

    public String f(float value) {
        return String.valueOf(value);
    }

    public String h(Entry entry) {
        return f(entry.c());
    }
}
