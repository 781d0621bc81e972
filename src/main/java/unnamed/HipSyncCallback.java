/*
 * Merges an incoming list of Hip records with the hips cached as a string in data, and writes the
 * result back into data. onSuccess runs mergeHips with an emitter and subscribes an observer. That
 * observer normalizes a non-null list and serializes it into data through RecordSync, then calls
 * importBodyRecords and runs finishAction if one is set. The subscriber's error path and the outer
 * onError skip the write but still import and run finishAction.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.model.Hip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 臀围数据同步回调（合并本地与远程数据）。
 */
public class HipSyncCallback implements p64<List<Hip>> {

    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable finishAction;

    public HipSyncCallback(Data bombData, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable finishAction) {
        this.data = bombData;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.finishAction = finishAction;
    }

    /**
     * tempList is the incoming list and is consumed: every record reconciled from the cache is
     * removed from it.
     */
    private void mergeHips(Data data, List tempList, q62 emitter) throws Exception {
        /*合并*/
        List lastHips = new ArrayList();
        List cacheHips = RecordSync.parseHips(data.getHips());
        if (cacheHips == null || cacheHips.size() <= 0) {
            // Nothing cached: the empty lastHips and the emitter go to HipLoadObserver with the
            // hips from getAll.
            HipDatabase.getInstance().getHipDao().getAll().o(Schedulers.io()).j(Schedulers.io()).a(new HipLoadObserver(this, lastHips, emitter));
        } else if (tempList == null || tempList.size() <= 0) {
            // Cache present but no incoming records: null is emitted, so the subscriber leaves the
            // cached hips in data as they are.
            emitter.onNext(null);
            emitter.onComplete();
        } else {
            lastHips.addAll(cacheHips);
            // Looks for the first cached hip that tempList contains by equals, with the same
            // createTime and an incoming uploadStatus of 0; only such a pair starts the reconcile
            // pass.
            for (int i = 0; i < lastHips.size(); i++) {
                Hip temp = (Hip) lastHips.get(i);
                if (tempList.contains(temp)) {
                    Hip db = (Hip) tempList.get(tempList.indexOf(temp));
                    if (temp.createTime == db.createTime && db.uploadStatus == 0) {
                        Iterator it = lastHips.iterator();
                        // Every cached hip found in tempList is reconciled. Deleted ones leave
                        // lastHips, live ones are swapped for the incoming object, and each is
                        // stored with uploadStatus 2.
                        while (it.hasNext()) {
                            Hip hip = (Hip) it.next();
                            if (tempList.contains(hip)) {
                                Hip m0 = (Hip) tempList.get(tempList.indexOf(hip));
                                if (m0.deleteFlag == 1) {
                                    it.remove();
                                } else {
                                    // set keeps the size of lastHips, and removal goes through
                                    // it.remove, so the running iterator stays valid.
                                    lastHips.set(lastHips.indexOf(hip), m0);
                                }
                                m0.uploadStatus = 2;
                                HipDatabase.getInstance().getHipDao().insert(m0);
                                tempList.remove(m0);
                            }
                        }
                        // Breaking here ends the outer scan, so the pass runs at most once.
                        break;
                    }
                }
            }
            // If all incoming records were matched, lastHips is the result; otherwise the
            // leftovers go to HipMergeObserver together with lastHips.
            if (tempList.size() <= 0) {
                emitter.onNext(lastHips);
            } else {
                HipDatabase.getInstance().getHipDao().loadRecords().o(Schedulers.io()).j(Schedulers.io()).a(new HipMergeObserver(this, lastHips, tempList, emitter));
            }
        }
    }

    @Override
    public void onSuccess(List<Hip> value) {
        m62.b(emitter -> {
            mergeHips(data, value, emitter);
        }).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).subscribe(new a72<List<Hip>>() {

            @Override
            public void onSubscribe(yg0 d) {
            }


            @Override
            public void onNext(List<Hip> lastHips) {
                if (lastHips != null) {
                    List result = RecordSync.normalizeHips(lastHips);
                    data.setHips(RecordSync.serializeHips(result));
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
