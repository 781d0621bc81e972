/*
 * Finishes the waist merge when the cloud data has no waists: it emits the shared list built from
 * stored rows and completes the emitter, on both success and failure.
 */
package unnamed;

import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Waist;

import java.util.List;

public class WaistLoadObserver implements SingleObserver<java.util.List<Waist>> {
    private final WaistSyncObserver owner;
    private final List merged;
    private final ObservableEmitter emitter;

    public WaistLoadObserver(WaistSyncObserver owner, List merged, ObservableEmitter emitter) { this.owner = owner; this.merged = merged; this.emitter = emitter; }

    @Override public void onSubscribe(Disposable d) {}
    // No remote records: take all local records, mark them uploaded (status=2) and save them back.
    @Override
    public void onSuccess(java.util.List<Waist> list) {
        // With no stored rows the list stays empty, and WaistSyncObserver then serializes an empty
        // waist list into Data.
        if (list != null && list.size() > 0) {
            for (Waist w : list) {
                w.uploadStatus = 2;
            }
            merged.addAll(list);
            WaistDatabase.getInstance().getWaistDao().insertAll(list);
        }
        emitter.onNext(merged);
        emitter.onComplete();
    }
    /**
     * Load errors are swallowed; whatever was collected is still emitted.
     */
    @Override public void onError(Throwable e) { emitter.onNext(merged); emitter.onComplete(); }
}
