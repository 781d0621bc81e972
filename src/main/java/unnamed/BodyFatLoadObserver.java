/*
 * Receives every body-fat row loaded from the database when data holds no body fats. It marks each
 * row with uploadStatus 2, writes the rows back and emits the resulting list through emitter, then
 * completes it. An error emits the list unchanged.
 */
package unnamed;

import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.model.BodyFat;

import java.util.List;

public class BodyFatLoadObserver implements p64<List<BodyFat>> {
    public final BodyFatSyncObserver outer;
    public final List merged;
    public final q62 emitter;
    public BodyFatLoadObserver(BodyFatSyncObserver outer, List merged, q62 emitter) {
        this.outer = outer;
        this.merged = merged;
        this.emitter = emitter;
    }
    @Override
    public void onSubscribe(yg0 d) {
    }
    @Override
    public void onSuccess(final List<BodyFat> localBodyFatList) {
        // On a null or empty load, merged is emitted as it was passed in, which is empty in the
        // call from BodyFatSyncObserver.
        if (localBodyFatList != null && localBodyFatList.size() > 0) {
            for (BodyFat bodyFat : localBodyFatList) {
                bodyFat.uploadStatus = 2;
            }
            merged.addAll(localBodyFatList);
            BodyFatDatabase.getInstance().bodyFatDao().update(localBodyFatList);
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
