/*
 * Second stage of the defecate merge. It receives every row in the table and gives new ids to the
 * leftover local records whose upload status is 0. The results go into the merged list that
 * DefecateSyncTask is building. The remote, incoming and stored lists are read only for their
 * highest ids. Each incoming entry is then saved and placed in merged according to its delete flag
 * and upload status.
 */
package unnamed;

import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.model.Defecate;

import java.util.List;

public class DefecateMergeCallback implements p64<List<Defecate>> {
    public final DefecateSyncTask task;
    public final List<Defecate> remote;
    public final List<Defecate> incoming;
    public final List<Defecate> merged;
    public final q62<List<Defecate>> emitter;

    public DefecateMergeCallback(DefecateSyncTask task, List<Defecate> remote, List<Defecate> incoming, List<Defecate> merged, q62<List<Defecate>> emitter) {
        this.task = task;
        this.remote = remote;
        this.incoming = incoming;
        this.merged = merged;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<Defecate> localDefecates) {
        long maxId = 0;
        for (Defecate defecate : remote) {
            if (defecate.id > maxId) {
                maxId = defecate.id;
            }
        }
        long allIds = 0;
        for (Defecate defecate : incoming) {
            if (defecate.id > allIds) {
                allIds = defecate.id;
            }
        }
        long localIds = 0;
        for (Defecate defecate : localDefecates) {
            if (defecate.id > localIds) {
                localIds = defecate.id;
            }
        }
        long maxSequence = maxId;
        if (allIds > maxSequence) {
            maxSequence = allIds;
        }
        if (localIds > maxSequence) {
            maxSequence = localIds;
        }
        // nextId starts one past the highest id found in the three lists, so a reassigned id
        // cannot match any of them. For example, highest ids 7 (remote), 9 (incoming) and 12
        // (stored) give nextId 13, and two status-0 entries then receive 13 and 14.
        long nextId = maxSequence + 1;
        for (Defecate defecate : incoming) {
            // A deleted entry with status 1 is saved with status 2 and dropped from merged.
            // Deleted entries with any other status are skipped untouched.
            if (defecate.deleteFlag == 1) {
                if (defecate.uploadStatus == 1) {
                    defecate.uploadStatus = 2;
                    DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
                    merged.remove(defecate);
                }
                continue;
            }
            if (defecate.uploadStatus == 1) {
                defecate.uploadStatus = 2;
                DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
                merged.remove(defecate);
                // Removing and then adding moves the saved entry to the end of merged, so it is
                // not listed twice.
                merged.add(defecate);
            } else if (defecate.uploadStatus == 0) {
                // The entry is taken out of merged and the table while it still carries its old
                // id, and only then reinserted under nextId.
                merged.remove(defecate);
                DefecateDatabase.getInstance().getDefecateDao().remove(defecate);
                defecate.id = nextId;
                defecate.uploadStatus = 2;
                DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
                merged.add(defecate);
                nextId++;
            }
        }
        emitter.onNext(merged);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
    }
}
