/*
 * Once the local hip rows have loaded, reconciles each record in remote against the shared merged
 * list, writes it through HipDao, and then emits merged. Ids for re-inserted records are allocated
 * above the highest id seen in merged, remote and the loaded list.
 */
package unnamed;

import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.model.Hip;

import java.util.List;

public class HipMergeObserver implements SingleObserver<java.util.List<Hip>> {
    private final HipSyncCallback owner;
    private final List merged;

    private final List remote;

    private final ObservableEmitter emitter;

    public HipMergeObserver(HipSyncCallback owner, List merged, List remote, ObservableEmitter emitter) { this.owner = owner; this.merged = merged; this.remote = remote; this.emitter = emitter; }

    @Override public void onSubscribe(Disposable d) {}
    @Override
    public void onSuccess(java.util.List<Hip> list) {
        // nextId starts one above the largest id across all three lists. For example, maxima of 4,
        // 9 and 7 give 10, and re-inserted records then take 10, 11 and so on.
        long hMaxId = 0;
        for (Hip h : (List<Hip>) merged) { if (h.id > hMaxId) hMaxId = h.id; }
        long hMaxRemoteId = 0;
        for (Hip h : (List<Hip>) remote) { if (h.id > hMaxRemoteId) hMaxRemoteId = h.id; }
        long hMaxLocalId = 0;
        for (Hip h : list) { if (h.id > hMaxLocalId) hMaxLocalId = h.id; }
        long nextId = Math.max(Math.max(hMaxId, hMaxRemoteId), hMaxLocalId) + 1;
        for (Hip h : (List<Hip>) remote) {
            // A deleted record with status 1 is saved as status 2 and dropped from merged. A
            // deleted record with any other status is left alone.
            if (h.deleteFlag == 1) {
                if (h.uploadStatus == 1) {
                    h.uploadStatus = 2;
                    HipDatabase.getInstance().getHipDao().insert(h);
                    merged.remove(h);
                }
            } else if (h.uploadStatus == 1) {
                // Status 1 records keep their id, are saved as status 2 and moved to the end of
                // merged.
                h.uploadStatus = 2;
                HipDatabase.getInstance().getHipDao().insert(h);
                merged.remove(h);
                merged.add(h);
            } else {
                // re-insert the record under a fresh id
                merged.remove(h);
                // The old row is deleted before the id changes, so the record is stored only under
                // its new id.
                HipDatabase.getInstance().getHipDao().deletePermanently(h);
                h.id = nextId;
                nextId++;
                h.uploadStatus = 2;
                HipDatabase.getInstance().getHipDao().insert(h);
                merged.add(h);
            }
        }
        emitter.onNext(merged);
    }
    @Override
    public void onError(Throwable e) { emitter.onNext(merged); }
}
