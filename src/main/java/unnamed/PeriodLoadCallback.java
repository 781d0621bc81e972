/*
 * Copies the stored period rows into the shared merged list when the payload had no periods,
 * setting each to upload status 2 and saving them back first. Success and failure each emit merged
 * once and complete, so a failed load yields the list unchanged.
 */
package unnamed;

import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Period;

import java.util.List;

public class PeriodLoadCallback implements p64<List<Period>> {
    public final PeriodSyncTask task;
    public final List<Period> merged;
    public final q62<List<Period>> emitter;

    public PeriodLoadCallback(PeriodSyncTask task, List<Period> merged, q62<List<Period>> emitter) {
        this.task = task;
        this.merged = merged;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<Period> periods) {
        if (periods != null && !periods.isEmpty()) {
            for (Period period : periods) {
                period.uploadStatus = 2;
            }
            merged.addAll(periods);
            PeriodDatabase.getInstance().getPeriodDao().insertAll(periods);
        }
        emitter.onNext(merged);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
        emitter.onComplete();
    }
}
