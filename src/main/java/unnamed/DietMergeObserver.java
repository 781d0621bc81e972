/*
 * Completes a diet merge for the entries of local that data did not contain. It finds the next
 * free id above the ids in fetched, in local and in the received database rows. It then saves each
 * pending entry with uploadStatus 2 and updates merged, emitting merged with onNext only, on
 * success and on error alike.
 */
package unnamed;

import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.model.Diet;

import java.util.List;

public class DietMergeObserver implements p64<List<Diet>> {
    public final DietSyncObserver outer;
    public final List fetched;
    public final List local;
    public final List merged;
    public final q62 emitter;
    public DietMergeObserver(DietSyncObserver outer, List fetched, List local, List merged, q62 emitter) {
        this.outer = outer;
        this.fetched = fetched;
        this.local = local;
        this.merged = merged;
        this.emitter = emitter;
    }
    @Override
    public void onSubscribe(yg0 d) {
    }
    @Override
    public void onSuccess(final List<Diet> localCorpList) {
        // For example, fetched ids 2 and 4, local id 6 and database ids up to 8 give a first new
        // id of 9; all lists empty give 1.
        long mergedMaxId = 0;
        for (Diet corp : (List<Diet>) fetched) {
            if (corp.id > mergedMaxId) {
                mergedMaxId = corp.id;
            }
        }
        long waitMaxId = 0;
        for (Diet corp : (List<Diet>) local) {
            if (corp.id > waitMaxId) {
                waitMaxId = corp.id;
            }
        }
        long localMaxId = 0;
        for (Diet corp : localCorpList) {
            if (corp.id > localMaxId) {
                localMaxId = corp.id;
            }
        }
        //下一个可用的 id
        localMaxId = Math.max(Math.max(mergedMaxId, waitMaxId), localMaxId) + 1;
        for (Diet corp : (List<Diet>) local) {
            // A deleted entry is acted on only at uploadStatus 1, where it is saved and dropped
            // from merged; at any other status it is skipped.
            if (corp.deleteFlag == 1) {
                if (corp.uploadStatus == 1) {
                    corp.uploadStatus = 2;
                    DietDatabase.getInstance().getDietDao().insert(corp);
                    merged.remove(corp);
                }
            } else {
                // Status 1 keeps the id and moves the entry to the end of merged, status 0 gets a
                // fresh id, and any other status is left alone.
                if (corp.uploadStatus == 1) {
                    corp.uploadStatus = 2;
                    DietDatabase.getInstance().getDietDao().insert(corp);
                    merged.remove(corp);
                    merged.add(corp);
                } else if (corp.uploadStatus == 0) {
                    //删除旧记录，以新的 id 重新保存
                    merged.remove(corp);
                    DietDatabase.getInstance().getDietDao().remove(corp);
                    corp.id = localMaxId;
                    corp.uploadStatus = 2;
                    DietDatabase.getInstance().getDietDao().insert(corp);
                    merged.add(corp);
                    // Incremented after each use so that two re-saved entries in this pass never
                    // share an id.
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
