/*
 * Makes the stored period-daily rows the result when the payload holds none. Each row is set to
 * upload status 2, saved back, and emitted in a fresh list, followed by completion.
 */
package unnamed;

import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.model.PeriodDaily;

import java.util.ArrayList;
import java.util.List;

public class PeriodDailyLoadCallback implements p64<List<PeriodDaily>> {
    public final PeriodDailySyncTask task;
    public final q62<List<PeriodDaily>> emitter;

    public PeriodDailyLoadCallback(PeriodDailySyncTask task, q62<List<PeriodDaily>> emitter) {
        this.task = task;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<PeriodDaily> periodDailies) {
        List<PeriodDaily> mergedList = new ArrayList<>();
        if (periodDailies != null && !periodDailies.isEmpty()) {
            for (PeriodDaily periodDaily : periodDailies) {
                periodDaily.uploadStatus = 2;
            }
            mergedList.addAll(periodDailies);
            PeriodDailyDatabase.getInstance().getPeriodDailyDao().insertAll(periodDailies);
        }
        emitter.onNext(mergedList);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // An error still emits a non-null empty list, so PeriodDailySyncTask builds its sync JSON
        // from an empty list instead of skipping the write.
        emitter.onNext(new ArrayList<>());
        emitter.onComplete();
    }
}
