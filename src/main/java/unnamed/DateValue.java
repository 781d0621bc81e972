/*
 * A date with optional time and extra descriptive fields. format zero-pads the date as
 * year/month/day and appends hour and minute only when hasTime is set.
 */
package unnamed;

public class DateValue {

    public boolean hasTime;
    public int year;
    public int month;
    public int day;

    public int hour;
    public int minute;

    public String tag;
    public String label;
    public String note;

    public float ratio;

    public int kind = 0;

    public boolean enabled = true;


    public String format() {

        String v = String.format("%04d/%02d/%02d", year, month, day);
        if (hasTime) {
            v += String.format(" %02d:%02d", hour, minute);
        }
        return v;
    }


}
