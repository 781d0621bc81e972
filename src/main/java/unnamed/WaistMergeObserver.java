/*
 * After all local waist rows have loaded, merges the passed-in waists that mergeWaists left
 * unmatched into the list built from the remote waists. The remote field receives that leftover
 * list. Each entry is written through WaistDao, and merged is emitted once, with no completion
 * signal.
 */
package unnamed;

import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Waist;

import java.util.List;

public class WaistMergeObserver implements SingleObserver<java.util.List<Waist>> {
    private final WaistSyncObserver owner;
    private final List merged;

    private final List remote;

    private final ObservableEmitter emitter;

    public WaistMergeObserver(WaistSyncObserver owner, List merged, List remote, ObservableEmitter emitter) { this.owner = owner; this.merged = merged; this.remote = remote; this.emitter = emitter; }

    @Override public void onSubscribe(Disposable d) {}
    @Override
    public void onSuccess(java.util.List<Waist> list) {
        long wMaxId = 0;
        for (Waist w : (List<Waist>) merged) { if (w.id > wMaxId) wMaxId = w.id; }
        long wMaxRemoteId = 0;
        for (Waist w : (List<Waist>) remote) { if (w.id > wMaxRemoteId) wMaxRemoteId = w.id; }
        long wMaxLocalId = 0;
        for (Waist w : list) { if (w.id > wMaxLocalId) wMaxLocalId = w.id; }
        // nextId is one past the largest id in the merged list, the leftover list and all local
        // rows; for example, maxima of 3, 8 and 5 give 9.
        long nextId = Math.max(Math.max(wMaxId, wMaxRemoteId), wMaxLocalId) + 1;
        for (Waist w : (List<Waist>) remote) {
            // Deleted entries are written back and dropped from merged only when their status is
            // 1.
            if (w.deleteFlag == 1) {
                if (w.uploadStatus == 1) {
                    w.uploadStatus = 2;
                    WaistDatabase.getInstance().getWaistDao().insert(w);
                    merged.remove(w);
                }
            } else if (w.uploadStatus == 1) {
                // Status 1 entries keep their id, are saved as status 2 and move to the end of
                // merged.
                w.uploadStatus = 2;
                WaistDatabase.getInstance().getWaistDao().insert(w);
                merged.remove(w);
                merged.add(w);
            } else {
                // Any other status gets a new id: the old row is removed first, then the entry is
                // saved under nextId as status 2.
                merged.remove(w);
                WaistDatabase.getInstance().getWaistDao().remove(w);
                w.id = nextId;
                nextId++;
                w.uploadStatus = 2;
                WaistDatabase.getInstance().getWaistDao().insert(w);
                merged.add(w);
            }
        }
        emitter.onNext(merged);
    }
    @Override
    public void onError(Throwable e) { emitter.onNext(merged); }
}
