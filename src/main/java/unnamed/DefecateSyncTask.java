/*
 * Reconciles the defecate records held in the Data payload with those stored on the device, then
 * writes the result back into the payload as JSON. onSuccess receives the stored rows and runs
 * mergeDefecates through m62.b. The merge either emits directly or hands the same emitter to
 * DefecateMergeCallback or DefecateLoadCallback. The observer's onNext and onError, and the task's
 * own onError, each end with RecordSync.importBodyRecords and then the optional onFinish runnable.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.model.Defecate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 排便数据同步
 */
public class DefecateSyncTask implements p64<List<Defecate>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onFinish;

    public DefecateSyncTask(Data data, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable onFinish) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onFinish = onFinish;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<Defecate> list) {
        m62.b((q62<List<Defecate>> emitter) -> mergeDefecates(data, list, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<Defecate>>() {
                    @Override
                    public void onNext(List<Defecate> defecates) {
                        // Null is emitted only when the payload had records and the device had
                        // none, so the payload's defecate string stays as received. A non-null
                        // list is deduplicated and serialized before it replaces that string.
                        if (defecates != null) {
                            String defecateJson = RecordSync.defecatesToString(RecordSync.dedupeDefecates(defecates));
                            data.setDefecate(defecateJson);
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The merge chain reported an error: the payload keeps its defecate
                        // string, but the import and finish steps still run.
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

    // 排便数据合并
    private void mergeDefecates(Data data, List<Defecate> localData, q62<List<Defecate>> emitter) throws Exception {
        // The result list, shared with whichever callback finishes the merge.
        List<Defecate> defecates = new ArrayList<>();
        List<Defecate> remoteData = RecordSync.parseDefecateRecords(data.getDefecate());
        if (remoteData != null && !remoteData.isEmpty()) {
            if (localData != null && !localData.isEmpty()) {
                defecates.addAll(remoteData);
                // Looks for the first remote record whose local counterpart has the same
                // createTime and upload status 0. That match triggers a single pass over the whole
                // list, and break then ends this loop, so the pass runs at most once.
                for (int i = 0; i < defecates.size(); i++) {
                    Defecate e = defecates.get(i);
                    if (localData.contains(e)) {
                        Defecate exercise = localData.get(localData.indexOf(e));
                        if (e.createTime == exercise.createTime && exercise.uploadStatus == 0) {
                            Iterator<Defecate> iterator = defecates.iterator();
                            while (iterator.hasNext()) {
                                // Each entry with a local counterpart is swapped for the local
                                // version, or removed when that version is flagged deleted. The
                                // local row is then saved with status 2 and dropped from
                                // localData, so afterwards localData holds only unmatched rows.
                                Defecate next = iterator.next();
                                if (localData.contains(next)) {
                                    Defecate e1 = localData.get(localData.indexOf(next));
                                    if (e1.deleteFlag != 1) {
                                        defecates.set(defecates.indexOf(next), e1);
                                    } else {
                                        iterator.remove();
                                    }
                                    e1.uploadStatus = 2;
                                    DefecateDatabase.getInstance().getDefecateDao().insert(e1);
                                    // 移除已存储的数据
                                    localData.remove(e1);
                                }
                            }
                            break;
                        }
                    }
                }
                // Leftover local rows go with the full table to DefecateMergeCallback so their ids
                // can be checked against every stored row. With none left, the list is emitted
                // directly.
                if (localData.size() > 0) {
                    DefecateDatabase.getInstance().getDefecateDao().queryAll()
                            .o(Schedulers.io())
                            .j(Schedulers.io())
                            .a(new DefecateMergeCallback(this, remoteData, localData, defecates, emitter));
                } else {
                    emitter.onNext(defecates);
                }
            } else {
                emitter.onNext(null);
                emitter.onComplete();
            }
        } else {
            // No remote records: the stored rows alone become the result through
            // DefecateLoadCallback, which fills the empty defecates list.
            DefecateDatabase.getInstance().getDefecateDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new DefecateLoadCallback(this, defecates, emitter));
        }
    }

    private void runOnFinish() {
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
