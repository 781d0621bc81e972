package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

/**
 * Can be used to format x- and y-values before they are drawn to custom
 * format.
 */
public abstract class ValueFormatter
{
    /**
     * Formats a value as a string.
     *
     * @param value float: the float value to be formatted
     * @return string
     */

    public String format(float value) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * The axis argument is ignored. Every label method ends in format(float), so a subclass
     * overriding only format changes all labels.
     */
    public String getFormattedValue(float value, AxisBase axis)
    {
        return format(value);
    }

    /**
     * Called when a value (x-index, value) is formatted before being drawn to
     * the chart.
     *
     * @param entry   the entry that is drawn
     * @return string
     */
    public String getBarLabel(BarEntry entry)
    {
        // Formats what entry.c() returns; the rest of the entry is not used.
        return format(entry.c());
    }

    /**
     * Formats a value of a stacked bar entry.
     *
     * @param value float: the value
     * @param barEntry    BarEntry
     * @return string
     */
    public String getStackedBarLabel(float value, BarEntry barEntry)
    {
        // Formats the passed stack value, not anything read from barEntry.
        return format(value);
    }


    /**
     * Called when a value (x-index, value) is formatted before being drawn to
     * the chart.
     *
     * @param entry the entry that is drawn
     * @return string
     */
    public String getBubbleLabel(BubbleEntry entry)
    {
        // Formats what entry.g() returns.
        return format(entry.g());
    }

    /**
     * Called when a value (x-index, value) is formatted before being drawn to
     * the chart.
     *
     * @param entry the entry that is drawn
     * @return string
     */
    public String getCandleLabel(CandleEntry entry)
    {
        // Formats what entry.h() returns.
        return format(entry.h());
    }

    /**
     * Called when a value (x-index, value) is formatted before being drawn to
     * the chart.
     *
     * @param entry the entry that is drawn
     * @return string
     */
    public String getPieLabel(float value, PieEntry entry)
    {
        // Formats the passed value; entry is not used.
        return format(value);
    }

    /**
     * Called when a value (x-index, value) is formatted before being drawn to
     * the chart.
     *
     * @param entry the entry that is drawn
     * @return string
     */
    public String getPointLabel(Entry entry)
    {
        return format(entry.c());
    }

    /**
     * Called when a value (x-index, value) is formatted before being drawn to
     * the chart.
     *
     * @param entry  the entry that is drawn
     * @return string
     */
    public String getRadarLabel(RadarEntry entry)
    {
        return format(entry.c());
    }
}
