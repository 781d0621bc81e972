/*
 * Formats ranges as a comma-separated string: "a:b" when end > start, otherwise just start. For
 * example, (1,3),(5,5) gives "1:3,5".
 */
package unnamed;

public class IntRange2 {
    public int start;
    public int end;

    public static String toRangeString(IntRange2[] ranges) {
        // A null or empty array gives null, not an empty string.
        if (ranges == null || ranges.length == 0) return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0, imax = ranges.length;;) {
            IntRange2 range = ranges[i];
            int a = range.start, b = range.end;
            if (b > a) {
                sb.append(a).append(':').append(b);
            } else {
                sb.append(a);
            }
            if (++i >= imax) {
                break;
            } else {
                sb.append(',');
            }
        }
        return sb.toString();
    }
}
