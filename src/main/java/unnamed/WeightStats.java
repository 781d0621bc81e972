package unnamed;

import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.util.List;

/**
 * The daily energy (kcal) target: the diet target the user set, or else the basal need estimated
 * from the latest weight.
 */
public class WeightStats {

    /** Basal kcal from the latest weight of the list (by its date, then creation); 0 if none. */
    public static int estimateKcal(List<Weight> weights) {
        if (weights == null || weights.isEmpty()) {
            return 0;
        }
        Weight latest = weights.get(0);
        for (Weight w : weights) {
            int byDate = String.valueOf(w.date).compareTo(String.valueOf(latest.date));
            if (byDate > 0 || (byDate == 0 && w.createTime > latest.createTime)) {
                latest = w;
            }
        }
        return AppUtil.calculateBmr(latest.weight);
    }

    /** The target now, read on the calling thread; 0 when neither a target nor a weight exists. */
    public static int getDailyTarget() {
        int target = AppPreferences.getDietTarget();
        if (target > 0) {
            return target;
        }
        return estimateKcal(WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet());
    }

    public static RxSingle<Integer> loadEnergyTarget() {
        return RxSingle.fromCallable(WeightStats::getDailyTarget);
    }

    public static RxSingle<Integer> computeDailyGoal() {
        return loadEnergyTarget();
    }
}
