/*
 * Sorts a copy of a weight list using the sort mode read from app preferences, leaving the input
 * list unchanged.
 */
package unnamed;

import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WeightSorter {
    /**
     * A null source yields an empty list. The mode is read once, so every comparison in one sort
     * uses the same rule.
     */
    public static List<Weight> sortWeights(List<Weight> source) {
        List<Weight> result;
        if (source == null) {
            result = new ArrayList<>();
        } else {
            result = new ArrayList<>(source);
        }

        int sortBy = AppPreferences.getWeightListSortMode();
        Collections.sort(result, (o1, o2) -> compareBySort(sortBy, o1, o2));
        return result;
    }

    /**
     * Mode 1 sorts oldest first. Mode 2 puts newer days first but keeps each day oldest first, and
     * any other value sorts newest first.
     */
    public static int compareBySort(int sortBy, Weight o1, Weight o2) {
        if (sortBy == 1) {
            return compareWeights(o1, o2, true);
        }
        if (sortBy == 2) {
            int dayCompare = Long.compare(
                    CalendarUtils.getDayStartMillis(o2.createTime),
                    CalendarUtils.getDayStartMillis(o1.createTime));
            if (dayCompare != 0) {
                return dayCompare;
            }
            return compareWeights(o1, o2, true);
        }
        return compareWeights(o1, o2, false);
    }

    public static int compareWeights(Weight o1, Weight o2, boolean asc) {
        // Ties on createTime fall back to id, so equal times with ids 3 and 5 put 3 first when
        // ascending and 5 first when descending.
        int result = Long.compare(o1.createTime, o2.createTime);
        if (result == 0) {
            result = Long.compare(o1.id, o2.id);
        }
        return asc ? result : -result;
    }
}
