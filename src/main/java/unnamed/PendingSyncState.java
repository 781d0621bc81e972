/*
 * Static fields holding a pending DateValue list and its count, shared by all code in the process.
 */
package unnamed;

import java.util.List;

public class PendingSyncState {
    public static List<DateValue> pendingList;
    public static int pendingCount;
}
