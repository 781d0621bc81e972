/*
 * Merges an incoming list of Thigh records with the thighs cached as a string in data, and writes
 * the result back into data. onSuccess runs mergeThighs with an emitter and subscribes an
 * observer. That observer converts a non-null list with toThighList, serializes it into data, then
 * calls importBodyRecords and runs finishAction if one is set. Errors from either the incoming
 * load or the merge skip the write but still import and run finishAction.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.model.Thigh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 大腿数据同步回调（合并本地与远程数据）。
 */
public class ThighSyncCallback implements p64<List<Thigh>> {

    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable finishAction;

    public ThighSyncCallback(Data bombData, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable finishAction) {
        this.data = bombData;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.finishAction = finishAction;
    }

    /**
     * tempList is the incoming list and is consumed: each reconciled record is removed from it,
     * and what remains goes to ThighMergeCallback.
     */
    private void mergeThighs(Data data, List tempList, q62 emitter) throws Exception {
        /*合并*/
        List lastThighs = new ArrayList();
        List cacheThighs = RecordSync.parseThighs(data.getThighs());
        if (cacheThighs == null || cacheThighs.size() <= 0) {
            // Nothing cached: ThighFetchCallback fills the empty lastThighs with the thighs from
            // getAll, marks them uploadStatus 2, saves them and emits them.
            ThighDatabase.getInstance().getThighDao().getAll().o(Schedulers.io()).j(Schedulers.io()).a(new ThighFetchCallback(this, lastThighs, emitter));
        } else if (tempList == null || tempList.size() <= 0) {
            // Cache present but no incoming records: null is emitted, so onNext leaves the cached
            // thighs in data untouched.
            emitter.onNext(null);
            emitter.onComplete();
        } else {
            lastThighs.addAll(cacheThighs);
            // Scans for the first cached thigh that tempList contains by equals, with the same
            // createTime and an incoming uploadStatus of 0; only such a pair triggers the pass
            // below.
            for (int i = 0; i < lastThighs.size(); i++) {
                Thigh temp = (Thigh) lastThighs.get(i);
                if (tempList.contains(temp)) {
                    Thigh db = (Thigh) tempList.get(tempList.indexOf(temp));
                    if (temp.createTime == db.createTime && db.uploadStatus == 0) {
                        Iterator it = lastThighs.iterator();
                        // Every cached thigh found in tempList is reconciled. Deleted ones leave
                        // lastThighs, live ones are replaced by the incoming object, and each is
                        // saved with uploadStatus 2.
                        while (it.hasNext()) {
                            Thigh thigh = (Thigh) it.next();
                            if (tempList.contains(thigh)) {
                                Thigh m0 = (Thigh) tempList.get(tempList.indexOf(thigh));
                                if (m0.deleteFlag == 1) {
                                    it.remove();
                                } else {
                                    // set keeps the list size and removal goes through it.remove,
                                    // so the running iterator stays valid.
                                    lastThighs.set(lastThighs.indexOf(thigh), m0);
                                }
                                m0.uploadStatus = 2;
                                ThighDatabase.getInstance().getThighDao().insert(m0);
                                tempList.remove(m0);
                            }
                        }
                        // The break stops the outer scan, so reconciling happens at most once.
                        break;
                    }
                }
            }
            // Example: with 3 incoming records all reconciled, lastThighs is emitted as it is. If
            // 1 is left, ThighMergeCallback stores or renumbers it against the loadRecords result.
            if (tempList.size() <= 0) {
                emitter.onNext(lastThighs);
            } else {
                ThighDatabase.getInstance().getThighDao().loadRecords().o(Schedulers.io()).j(Schedulers.io()).a(new ThighMergeCallback(this, lastThighs, tempList, emitter));
            }
        }
    }

    @Override
    public void onSuccess(List<Thigh> value) {
        m62.b(emitter -> {
            mergeThighs(data, value, emitter);
        }).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).subscribe(new a72<List<Thigh>>() {

            @Override
            public void onSubscribe(yg0 d) {
            }


            @Override
            public void onNext(List<Thigh> lastThighs) {
                if (lastThighs != null) {
                    List result = RecordSync.toThighList(lastThighs);
                    data.setThighs(RecordSync.serializeThighs(result));
                }
                RecordSync.importBodyRecords(context, data, state, callback);
                Runnable action = finishAction;
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                RecordSync.importBodyRecords(context, data, state, callback);
                Runnable action = finishAction;
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onError(Throwable e) {
        RecordSync.importBodyRecords(context, data, state, callback);
        Runnable action = finishAction;
        if (action != null) {
            action.run();
        }
    }

}
