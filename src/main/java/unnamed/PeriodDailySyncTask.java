/*
 * Reconciles the period-daily records in the Data payload with the device's stored ones and writes
 * them back as sync JSON. onSuccess receives the stored rows and runs mergePeriodDailies, whose
 * result comes either directly or from PeriodDailyMergeCallback or PeriodDailyLoadCallback. The
 * observer's onNext and onError, like the task's own onError, then call importBodyRecords and the
 * optional onFinish.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.model.PeriodDaily;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PeriodDailySyncTask implements p64<List<PeriodDaily>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onFinish;

    public PeriodDailySyncTask(Data data, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable onFinish) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onFinish = onFinish;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<PeriodDaily> local) {
        m62.b((q62<List<PeriodDaily>> emitter) -> mergePeriodDailies(data, local, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<PeriodDaily>>() {
                    @Override
                    public void onNext(List<PeriodDaily> mergedDailies) {
                        // Null arrives only when the payload had records and the device had none,
                        // so the payload's period-daily string is left as received.
                        if (mergedDailies != null) {
                            String periodDailyJson = RecordSync.buildPeriodSyncJson(mergedDailies);
                            data.setPeriodDaily(periodDailyJson);
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(yg0 d) {
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        RecordSync.importBodyRecords(context, data, state, callback);
        runOnFinish();
    }

    private void mergePeriodDailies(Data data, List<PeriodDaily> local, q62<List<PeriodDaily>> emitter) throws Exception {
        List<PeriodDaily> remote = RecordSync.parsePeriodDailies(data.getPeriodDaily());
        if (remote != null && !remote.isEmpty()) {
            // The local list only decides whether to merge. The merge itself reads every row again
            // through queryAll and weighs it against the remote list.
            if (local != null && !local.isEmpty()) {
                PeriodDailyDatabase.getInstance().getPeriodDailyDao().queryAll()
                        .o(Schedulers.io())
                        .j(Schedulers.io())
                        .a(new PeriodDailyMergeCallback(this, remote, emitter));
            } else {
                emitter.onNext(null);
                emitter.onComplete();
            }
        } else {
            // No remote records: the stored rows become the result through
            // PeriodDailyLoadCallback.
            PeriodDailyDatabase.getInstance().getPeriodDailyDao().queryAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new PeriodDailyLoadCallback(this, emitter));
        }
    }

    private void runOnFinish() {
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
