package unnamed;

import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared utilities for weight list preparation and summary logic.
 */
public class WeightListUtils {

    /**
     * Keeps one weight per day and, if requested, inserts virtual placeholder rows for gap dates.
     */
    public static List<Weight> getWeightsWithGaps(List<Weight> items, int reservePeriod, boolean keepGaps) {
        List<Weight> deduped = dedupeByDate(items, reservePeriod);
        // Fewer than two records leave no gap between neighbours, so the deduped list is returned
        // without placeholders.
        if (!keepGaps || deduped.size() < 2) {
            return deduped;
        }

        List<Weight> result = new ArrayList<>();
        for (int i = 0; i < deduped.size(); i++) {
            Weight current = deduped.get(i);
            result.add(current);
            // The last record has no successor, so no gap dates can follow it.
            if (i >= deduped.size() - 1) {
                continue;
            }

            Weight next = deduped.get(i + 1);
            // Placeholders are only inserted between consecutive records, so no dates are added
            // before the first or after the last.
            List<String> gapDates = CalendarUtils.listDatesBetween(current.createTime, next.createTime);
            for (String gapDate : gapDates) {
                Weight placeholder = new Weight();
                placeholder.date = gapDate;
                placeholder.isFillData = true;
                result.add(placeholder);
            }
        }
        return result;
    }

    /**
     * Picks the best item from a list of weights based on the selected strategy.
     */
    public static Weight selectBest(List<Weight> list, int reservePeriod) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        Weight best = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            Weight current = list.get(i);
            // A tie keeps the earlier element because isBetter needs a strict inequality.
            if (isBetter(best, current, reservePeriod)) {
                best = current;
            }
        }
        return best;
    }

    /**
     * Keeps only one record per day according to the selected reserve policy and sorts the result by creation time.
     */
    public static List<Weight> dedupeByDate(List<Weight> list, int reservePeriod) {
        Map<String, Weight> map = new HashMap<>();
        // With a day offset, records are grouped by the offset-adjusted day from createTime
        // instead of the stored date string.
        boolean hasOffset = CalendarUtils.hasDayOffset();

        for (Weight current : list) {
            String key;
            if (hasOffset) {
                key = CalendarUtils.formatLogicalDate(current.createTime);
            } else {
                key = current.date;
            }

            Weight existing = map.get(key);
            if (existing == null) {
                map.put(key, current);
                continue;
            }

            // On equal values the record seen first for that day stays.
            if (isBetter(existing, current, reservePeriod)) {
                map.put(key, current);
            }
        }

        // HashMap order is arbitrary, so this sort is what makes the result chronological.
        ArrayList<Weight> result = new ArrayList<>(map.values());
        Collections.sort(result, new Comparator<Weight>() {
            @Override
            public int compare(Weight left, Weight right) {
                return Long.compare(left.createTime, right.createTime);
            }
        });
        return result;
    }

    /**
     * Checks whether the candidate should replace the current weight according to the selected strategy:
     * 0 keeps the earliest, 1 the latest, 2 the lowest and 3 the highest weight.
     */
    public static boolean isBetter(Weight current, Weight candidate, int reservePeriod) {
        switch (reservePeriod) {
            case 0:
                return candidate.createTime < current.createTime;
            case 1:
                return candidate.createTime > current.createTime;
            case 2:
                return candidate.weight < current.weight;
            case 3:
                return candidate.weight > current.weight;
            // An unknown strategy never replaces, so the first record encountered wins.
            default:
                return false;
        }
    }
}
