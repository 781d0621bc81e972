/*
 * Receives every stored bust when BustSyncTask.mergeBusts found no cloud busts. It sets each one's
 * uploadStatus to 2, adds them to the shared merged list and writes them back with updateAll.
 * Success and error alike emit merged and complete, so the observer in BustSyncTask moves on to
 * body-record import either way.
 */
package unnamed;

import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.model.Bust;

import java.util.List;

/**
 * Fetching the whole bust list.
 */
public class BustFetchCallback implements SingleObserver<List<Bust>> {

    public final BustSyncTask owner;
    public final List merged;
    public final ObservableEmitter emitter;

    public BustFetchCallback(BustSyncTask owner, List merged,
                             ObservableEmitter emitter) {
        this.owner = owner;
        this.merged = merged;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<Bust> bl) {
        // A null or empty result skips the update, and merged is still emitted, then empty.
        if (bl != null && bl.size() > 0) {
            for (Bust bust : bl) {
                bust.uploadStatus = 2;
            }
            merged.addAll(bl);
            BustDatabase.getInstance().getBustDao().updateAll(bl);
        }
        emitter.onNext(merged);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
        emitter.onComplete();
    }

}
