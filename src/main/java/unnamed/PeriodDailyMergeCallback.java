/*
 * Merges period-daily records by date. The list in local, which PeriodDailySyncTask fills with the
 * records parsed from the payload, is first collapsed to one entry per date. Each stored row is
 * then weighed against that entry with RecordSync.isNewerDaily. Every winner is set to upload
 * status 2, saved in one insertAll and emitted in HashMap order, followed by completion.
 */
package unnamed;

import android.text.TextUtils;

import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.model.PeriodDaily;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodDailyMergeCallback implements p64<List<PeriodDaily>> {
    public final PeriodDailySyncTask task;
    public final List<PeriodDaily> local;
    public final q62<List<PeriodDaily>> emitter;

    public PeriodDailyMergeCallback(PeriodDailySyncTask task, List<PeriodDaily> local, q62<List<PeriodDaily>> emitter) {
        this.task = task;
        this.local = local;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<PeriodDaily> database) {
        Map<String, PeriodDaily> merged = new HashMap<>();
        for (PeriodDaily localDaily : local) {
            // Entries with no date are skipped. For a repeated date, the later entry replaces the
            // kept one only when isNewerDaily(kept, later) returns true.
            if (localDaily == null || TextUtils.isEmpty(localDaily.date)) {
                continue;
            }
            PeriodDaily existing = merged.get(localDaily.date);
            if (existing == null || RecordSync.isNewerDaily(existing, localDaily)) {
                merged.put(localDaily.date, localDaily);
            }
        }
        if (database != null) {
            for (PeriodDaily dbDaily : database) {
                if (dbDaily == null || TextUtils.isEmpty(dbDaily.date)) {
                    continue;
                }
                PeriodDaily existing = merged.get(dbDaily.date);
                if (existing == null) {
                    merged.put(dbDaily.date, dbDaily);
                } else if (RecordSync.isNewerDaily(existing, dbDaily)) {
                    // A stored row with id 0 that wins takes the id of the entry it replaces
                    // before being saved.
                    if (dbDaily.id == 0) dbDaily.id = existing.id;
                    merged.put(dbDaily.date, dbDaily);
                }
            }
        }
        List<PeriodDaily> mergedList = new ArrayList<>(merged.values());
        for (PeriodDaily item : mergedList) {
            item.uploadStatus = 2;
        }
        PeriodDailyDatabase.getInstance().getPeriodDailyDao().insertAll(mergedList);
        emitter.onNext(mergedList);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // On failure the remote list is emitted as it is, so the task writes back the stored data.
        emitter.onNext(local);
        emitter.onComplete();
    }
}
