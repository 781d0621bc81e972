/*
 * Ends a hip sync step by emitting the shared merged list and completing the emitter, whether the
 * local load succeeded or failed.
 */
package unnamed;

import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.model.Hip;

import java.util.List;

public class HipLoadObserver implements SingleObserver<java.util.List<Hip>> {
    private final HipSyncCallback owner;
    private final List merged;
    private final ObservableEmitter emitter;

    public HipLoadObserver(HipSyncCallback owner, List merged, ObservableEmitter emitter) { this.owner = owner; this.merged = merged; this.emitter = emitter; }

    @Override public void onSubscribe(Disposable d) {}
    // Marks all loaded local records uploaded (status=2), adds them and saves them back.
    @Override
    public void onSuccess(java.util.List<Hip> list) {
        // A null or empty load leaves merged unchanged but still emits it, so downstream receives
        // a value on both paths.
        if (list != null && list.size() > 0) {
            for (Hip h : list) {
                h.uploadStatus = 2;
            }
            merged.addAll(list);
            HipDatabase.getInstance().getHipDao().insertAll(list);
        }
        emitter.onNext(merged);
        emitter.onComplete();
    }
    /**
     * A load failure is not passed on; the stream completes with whatever merged already held.
     */
    @Override public void onError(Throwable e) { emitter.onNext(merged); emitter.onComplete(); }
}
