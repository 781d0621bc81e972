/*
 * Passes two ints to Formatter.format; formatPoint supplies a Point2's size() and getCount() in
 * that order.
 */
package unnamed;

/**
 * Formatter.format 调用的辅助类。
 */
public final class TextFormats {

    public static String formatPair(int first, int second) {
        return Formatter.format(first, second);
    }

    public static String formatPoint(Point2 point) {
        return formatPair(point.size(), point.getCount());
    }
}
