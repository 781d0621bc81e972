/*
 * Reconciles the period records in the Data payload with the stored ones, keyed by start and end
 * date, and writes the survivors back as serialized text along with the period settings. onSuccess
 * receives the stored rows and runs mergePeriods. That merge finishes directly or, when the
 * payload has no periods, goes through PeriodLoadCallback. The observer's onNext and onError, and
 * the task's own onError, each end with importBodyRecords and the optional onFinish.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Period;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PeriodSyncTask implements p64<List<Period>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onFinish;

    public PeriodSyncTask(Data data, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable onFinish) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onFinish = onFinish;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<Period> localPeriods) {
        m62.b((q62<List<Period>> emitter) -> mergePeriods(data, localPeriods, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<Period>>() {
                    @Override
                    public void onNext(List<Period> mergedPeriods) {
                        // Null means the payload had periods and the device had none, so the
                        // period string stays as received.
                        if (mergedPeriods != null) {
                            List<Period> normalized = RecordSync.normalizePeriods(mergedPeriods);
                            data.setPeriod(RecordSync.serializePeriods(normalized));
                        }
                        // The period settings are written on every onNext, even when the period
                        // list itself was left unchanged; an error path skips this write.
                        int mp = AppPreferences.getPeriodMpDay();
                        int cycle = AppPreferences.getPeriodCycleDay();
                        data.setPeriodConfig(RecordSync.joinPair(mp, cycle));
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onSubscribe(yg0 d) {}
                });
    }

    @Override
    public void onError(Throwable e) {
        RecordSync.importBodyRecords(context, data, state, callback);
        runOnFinish();
    }

    private void mergePeriods(Data data, List<Period> localPeriods, q62<List<Period>> emitter) throws Exception {
        List<Period> mergedPeriods = new ArrayList<>();
        List<Period> remotePeriods = RecordSync.parsePeriods(data.getPeriod());
        if (remotePeriods != null && !remotePeriods.isEmpty()) {
            if (localPeriods != null && !localPeriods.isEmpty()) {
                // Holds one record per start/end pair. Local rows go in first, and a later row
                // replaces the kept one only when its updateTime is strictly greater. For example,
                // local 100 against remote 150 keeps the remote row, while both at 100 keeps the
                // local one.
                Map<String, Period> merged = new HashMap<>();
                for (Period period : localPeriods) {
                    // Rows missing either date have no key and are left out of the result
                    // entirely.
                    if (period == null || TextUtils.isEmpty(period.startDate) || TextUtils.isEmpty(period.endDate)) {
                        continue;
                    }
                    String key = period.startDate + "_" + period.endDate;
                    Period existing = merged.get(key);
                    if (existing == null) {
                        merged.put(key, period);
                    } else if (period.updateTime > existing.updateTime) {
                        merged.put(key, period);
                    } else {
                        merged.put(key, existing);
                    }
                }
                for (Period period : remotePeriods) {
                    if (period == null || TextUtils.isEmpty(period.startDate) || TextUtils.isEmpty(period.endDate)) {
                        continue;
                    }
                    String key = period.startDate + "_" + period.endDate;
                    Period existing = merged.get(key);
                    if (existing == null) {
                        merged.put(key, period);
                    } else if (period.updateTime > existing.updateTime) {
                        merged.put(key, period);
                    } else {
                        merged.put(key, existing);
                    }
                }
                // Only records with deleteFlag 0 survive, each set to upload status 2. Deleted
                // records are left out of both the saved rows and the emitted list.
                for (Map.Entry<String, Period> entry : merged.entrySet()) {
                    Period period = entry.getValue();
                    if (period.deleteFlag == 0) {
                        period.uploadStatus = 2;
                        mergedPeriods.add(period);
                    }
                }
                // No further query is needed on this path, so the list is saved, emitted and
                // completed right here.
                PeriodDatabase.getInstance().getPeriodDao().insertAll(mergedPeriods);
                emitter.onNext(mergedPeriods);
                emitter.onComplete();
            } else {
                emitter.onNext(null);
                emitter.onComplete();
            }
        } else {
            // No remote periods: the stored rows become the result through PeriodLoadCallback,
            // which fills the still-empty mergedPeriods.
            PeriodDatabase.getInstance().getPeriodDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new PeriodLoadCallback(this, mergedPeriods, emitter));
        }
    }

    private void runOnFinish() {
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
