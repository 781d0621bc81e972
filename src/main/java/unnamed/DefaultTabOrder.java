package unnamed;

/** The configurable middle tabs of the bottom bar, in their default order. */
public class DefaultTabOrder {

    public static final String[] DEFAULT_ORDER = {"trend", "calendar", "record"};
    public static final String[] ORDER = DEFAULT_ORDER;
    public static final String[] TAB_KEYS = DEFAULT_ORDER;
}
