package unnamed;

/**
 * Konfetti origin of the pieces.
 */
public abstract class Position {
    /** A point given as fractions of the view's width and height. */
    public static class Relative extends Position {
        public final double x;
        public final double y;

        public Relative(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
