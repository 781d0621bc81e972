/*
 * Runs PeriodPredictor over the stored periods and sorts its output in two ways. load reads the
 * database on the io scheduler and delivers a Result on the main thread. calculate separates
 * recorded days from predicted ones, and buildPeriodMap gives a single merged map for a calendar.
 * Each call reads the cycle and period lengths from AppPreferences again through the predictor.
 */
package unnamed;

import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Period;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads the periods and splits their days into recorded ones and predicted ones (PeriodPredictor). */
public final class PeriodCalculator {
    public static final PeriodCalculator instance = new PeriodCalculator();

    public static class Result {
        /** Recorded period days. */
        public final Map<String, Period> periodsByDate = new HashMap<>();
        /** Predicted period days and the safe/fertile days. */
        public final Map<String, Period> predictedPeriods = new HashMap<>();
    }

    public static PeriodCalculator getInstance() {
        return instance;
    }

    public void load(io.reactivex.SingleObserver<Result> observer) {
        // The database read and calculate both run on the io scheduler. Only the observer's
        // callbacks arrive on the main thread.
        PeriodDatabase.getInstance().periodDao().getAll()
                .map(PeriodCalculator::calculate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static Result calculate(List<Period> periods) {
        PeriodPredictor.Result prediction = PeriodPredictor.predict(periods);
        Result result = new Result();
        result.predictedPeriods.putAll(prediction.extraDays);
        for (Map.Entry<String, Period> e : prediction.days.entrySet()) {
            // Days the predictor added for future cycles carry isPreview; recorded days do not.
            // Safe and fertile days from extraDays always go to predictedPeriods, whatever their
            // flag.
            if (e.getValue().isPreview) {
                result.predictedPeriods.put(e.getKey(), e.getValue());
            } else {
                result.periodsByDate.put(e.getKey(), e.getValue());
            }
        }
        return result;
    }

    /** Days to shade for a calendar: with show mode 2 the predicted cycle too, else the recorded periods. */
    public static Map<String, Period> buildPeriodMap(List<Period> periods, int showMode) {
        PeriodPredictor.Result prediction = PeriodPredictor.predict(periods);
        Map<String, Period> map = new HashMap<>();
        if (showMode == 2) {
            // days is added after extraDays, so on a shared key the period entry wins over a phase
            // day.
            map.putAll(prediction.extraDays);
            map.putAll(prediction.days);
            return map;
        }
        // Any other show mode keeps only recorded period days and drops every predicted and phase
        // day.
        for (Map.Entry<String, Period> e : prediction.days.entrySet()) {
            if (!e.getValue().isPreview) map.put(e.getKey(), e.getValue());
        }
        return map;
    }
}
