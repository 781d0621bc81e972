/*
 * Merges an incoming list of UpperArm records with the upper arms cached as a string in data, and
 * writes the result back into data. onSuccess runs mergeUpperArms with an emitter and subscribes
 * an observer. That observer converts a non-null list with toUpperArmList, serializes it into
 * data, then calls importBodyRecords and runs finishAction if one is set. A failed incoming load
 * or a failed merge skips the write but still imports and runs finishAction.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.model.UpperArm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 上臂数据同步回调（合并本地与远程数据）。
 */
public class UpperArmSyncCallback implements p64<List<UpperArm>> {

    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable finishAction;

    public UpperArmSyncCallback(Data bombData, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable finishAction) {
        this.data = bombData;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.finishAction = finishAction;
    }

    /**
     * tempList is the incoming list and is consumed: each reconciled record is removed from it,
     * and whatever remains is handed to UpperArmMergeCallback.
     */
    private void mergeUpperArms(Data data, List tempList, q62 emitter) throws Exception {
        /*合并*/
        List lastUpperArms = new ArrayList();
        List cacheUpperArms = RecordSync.parseUpperArms(data.getUpperArms());
        if (cacheUpperArms == null || cacheUpperArms.size() <= 0) {
            // Nothing cached: UpperArmFetchCallback fills the empty lastUpperArms with the records
            // from getAll, marks them uploadStatus 2, saves them and emits them.
            UpperArmDatabase.getInstance().getUpperArmDao().getAll().o(Schedulers.io()).j(Schedulers.io()).a(new UpperArmFetchCallback(this, lastUpperArms, emitter));
        } else if (tempList == null || tempList.size() <= 0) {
            // Cache present but no incoming records: null is emitted, so onNext leaves the cached
            // upper arms in data unchanged.
            emitter.onNext(null);
            emitter.onComplete();
        } else {
            lastUpperArms.addAll(cacheUpperArms);
            // Scans for the first cached record that tempList contains by equals, with the same
            // createTime and an incoming uploadStatus of 0; only such a pair triggers the pass
            // below.
            for (int i = 0; i < lastUpperArms.size(); i++) {
                UpperArm temp = (UpperArm) lastUpperArms.get(i);
                if (tempList.contains(temp)) {
                    UpperArm db = (UpperArm) tempList.get(tempList.indexOf(temp));
                    if (temp.createTime == db.createTime && db.uploadStatus == 0) {
                        Iterator it = lastUpperArms.iterator();
                        // Every cached record found in tempList is reconciled. Deleted ones leave
                        // lastUpperArms, live ones are replaced by the incoming object, and each
                        // is saved with uploadStatus 2.
                        while (it.hasNext()) {
                            UpperArm upperArm = (UpperArm) it.next();
                            if (tempList.contains(upperArm)) {
                                UpperArm m0 = (UpperArm) tempList.get(tempList.indexOf(upperArm));
                                if (m0.deleteFlag == 1) {
                                    it.remove();
                                } else {
                                    // set keeps the list size and removal goes through it.remove,
                                    // so the running iterator stays valid.
                                    lastUpperArms.set(lastUpperArms.indexOf(upperArm), m0);
                                }
                                m0.uploadStatus = 2;
                                UpperArmDatabase.getInstance().getUpperArmDao().insert(m0);
                                tempList.remove(m0);
                            }
                        }
                        // The break stops the outer scan, so reconciling happens at most once per
                        // call.
                        break;
                    }
                }
            }
            // Example: with 2 incoming records both reconciled, lastUpperArms is emitted directly.
            // If 1 is left over, UpperArmMergeCallback stores or renumbers it against the
            // loadRecords result.
            if (tempList.size() <= 0) {
                emitter.onNext(lastUpperArms);
            } else {
                UpperArmDatabase.getInstance().getUpperArmDao().loadRecords().o(Schedulers.io()).j(Schedulers.io()).a(new UpperArmMergeCallback(this, lastUpperArms, tempList, emitter));
            }
        }
    }

    @Override
    public void onSuccess(List<UpperArm> value) {
        m62.b(emitter -> {
            mergeUpperArms(data, value, emitter);
        }).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).subscribe(new a72<List<UpperArm>>() {

            @Override
            public void onSubscribe(yg0 d) {
            }


            @Override
            public void onNext(List<UpperArm> lastUpperArms) {
                if (lastUpperArms != null) {
                    List result = RecordSync.toUpperArmList(lastUpperArms);
                    data.setUpperArms(RecordSync.serializeUpperArms(result));
                }
                // Import runs after the write so that it sees the merged upper arms; finishAction
                // comes last.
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
