/*
 * Builds per-day and per-month weight queries on a WeightDao; the month query filters the whole
 * list in memory.
 */
package unnamed;

import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.List;

public class WeightQueryHelper {
    public static RxSingle<List<Weight>> queryByDate(WeightDao dao, String date) {
        return dao.observeByDate(date);
    }

    /**
     * Weights whose date starts with the given month text, newest first.
     */
    public static RxSingle<List<Weight>> queryByMonth(WeightDao dao, String month) {
        // Loads every weight through getAll and filters inside map, so the result keeps getAll's
        // order.
        return dao.getAll().i(list -> {
            List<Weight> result = new ArrayList<>();
            for (Weight weight : list) {
                // Prefix match on the date text: rows with a null date never match, and a null
                // month gives an empty list.
                if (weight.date != null && month != null && weight.date.startsWith(month)) {
                    result.add(weight);
                }
            }
            return result;
        });
    }
}
