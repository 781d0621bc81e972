/*
 * Settles the local busts left unmatched by BustSyncTask.mergeBusts, using the rows returned by
 * getAllUnsynced only to find the largest id in use. Leftovers with uploadStatus 1 are inserted
 * and then dropped from merged when deleteFlag is 1, or moved to its end otherwise. Other
 * non-deleted leftovers are removed, given a fresh id, re-inserted and appended. The resulting
 * merged list is then emitted to the main-thread observer.
 */
package unnamed;

import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.model.Bust;

import java.util.List;

/**
 * Saving merged bust list.
 */
public class BustMergeCallback implements SingleObserver<List<Bust>> {

    public final BustSyncTask owner;
    public final List merged;
    public final List localBusts;
    public final ObservableEmitter emitter;

    public BustMergeCallback(BustSyncTask owner, List merged,
                             List localBusts, ObservableEmitter emitter) {
        this.owner = owner;
        this.merged = merged;
        this.localBusts = localBusts;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<Bust> dbBusts) {
        // The maximum covers merged, the leftovers and the database rows so a new id matches none
        // of them; e.g. ids 3, 7 and 5 give 7, so re-inserted busts get 8, 9 and so on.
        long maxId = 0;
        for (Bust bust : (List<Bust>)merged) {
            if (bust.id > maxId) maxId = bust.id;
        }
        for (Bust bust : (List<Bust>)localBusts) {
            if (bust.id > maxId) maxId = bust.id;
        }
        for (Bust bust : dbBusts) {
            if (bust.id > maxId) maxId = bust.id;
        }

        long newId = maxId + 1;

        for (Bust bust : (List<Bust>)localBusts) {
            if (bust.deleteFlag == 1) {
                // Only deleted leftovers with uploadStatus 1 are inserted and dropped from merged;
                // other deleted ones leave merged unchanged.
                if (bust.uploadStatus == 1) {
                    bust.uploadStatus = 2;
                    BustDatabase.getInstance().getBustDao().insert(bust);
                    merged.remove(bust);
                }
            } else {
                if (bust.uploadStatus == 1) {
                    bust.uploadStatus = 2;
                    BustDatabase.getInstance().getBustDao().insert(bust);
                    merged.remove(bust);
                    merged.add(bust);
                } else {
                    // re-insert the local record under a fresh id
                    merged.remove(bust);
                    // Removing the row before the id is reassigned means the remove call still
                    // gets the record with its original id.
                    BustDatabase.getInstance().getBustDao().remove(bust);
                    bust.id = newId;
                    bust.uploadStatus = 2;
                    BustDatabase.getInstance().getBustDao().insert(bust);
                    merged.add(bust);
                    newId ++;
                }
            }
        }
        emitter.onNext(merged);
    }

    @Override
    public void onError(Throwable e) {
        // On error merged is emitted as it stands, without the leftover local busts.
        emitter.onNext(merged);
    }

}
