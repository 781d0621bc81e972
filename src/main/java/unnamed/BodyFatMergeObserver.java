/*
 * Finishes a body-fat merge for the records in waitList that data lacked. It picks the next free
 * id above all ids in merged, in waitList and in the database rows it receives. It then saves each
 * waiting record with uploadStatus 2 and adjusts merged to match before emitting merged. Only
 * onNext is called on emitter here, on both the success and the error path.
 */
package unnamed;

import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.model.BodyFat;

import java.util.List;

public class BodyFatMergeObserver implements p64<List<BodyFat>> {
    public final BodyFatSyncObserver outer;
    public final List merged;
    public final List waitList;
    public final q62 emitter;
    public BodyFatMergeObserver(BodyFatSyncObserver outer, List merged, List waitList, q62 emitter) {
        this.outer = outer;
        this.merged = merged;
        this.waitList = waitList;
        this.emitter = emitter;
    }
    @Override
    public void onSubscribe(yg0 d) {
    }
    @Override
    public void onSuccess(final List<BodyFat> localBodyFatList) {
        // Each maximum starts at 0, so with all three lists empty the first reassigned id is 1;
        // with merged ids 3 and 7, waitList id 9 and database id 5, it is 10.
        long mergedMaxId = 0;
        for (BodyFat bodyFat : (List<BodyFat>)merged) {
            if (bodyFat.id > mergedMaxId) {
                mergedMaxId = bodyFat.id;
            }
        }
        long waitMaxId = 0;
        for (BodyFat bodyFat : (List<BodyFat>)waitList) {
            if (bodyFat.id > waitMaxId) {
                waitMaxId = bodyFat.id;
            }
        }
        long localMaxId = 0;
        for (BodyFat bodyFat : localBodyFatList) {
            if (bodyFat.id > localMaxId) {
                localMaxId = bodyFat.id;
            }
        }
        //下一个可用的 id
        localMaxId = Math.max(Math.max(mergedMaxId, waitMaxId), localMaxId) + 1;
        for (BodyFat bodyFat : (List<BodyFat>)waitList) {
            // A deleted record is acted on only when uploadStatus is 1: it is saved with 2 and
            // taken out of merged, so it is absent from the emitted list; other deleted records
            // are left untouched.
            if (bodyFat.deleteFlag == 1) {
                if (bodyFat.uploadStatus == 1) {
                    bodyFat.uploadStatus = 2;
                    BodyFatDatabase.getInstance().bodyFatDao().insert(bodyFat);
                    merged.remove(bodyFat);
                }
            } else {
                // A live record with uploadStatus 1 keeps its id, and remove followed by add moves
                // it to the end of merged.
                if (bodyFat.uploadStatus == 1) {
                    bodyFat.uploadStatus = 2;
                    BodyFatDatabase.getInstance().bodyFatDao().insert(bodyFat);
                    merged.remove(bodyFat);
                    merged.add(bodyFat);
                } else {
                    //删除旧记录，以新的 id 重新保存
                    merged.remove(bodyFat);
                    BodyFatDatabase. getInstance().bodyFatDao().remove(bodyFat);
                    bodyFat.id = localMaxId;
                    bodyFat.uploadStatus = 2;
                    BodyFatDatabase. getInstance().bodyFatDao().insert(bodyFat);
                    merged.add(bodyFat);
                    // Incrementing after each reassignment gives each re-saved record its own id
                    // in this pass, e.g. 10, then 11.
                    localMaxId++;

                }
            }
        }
        emitter.onNext(merged);
    }
    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
    }

}
