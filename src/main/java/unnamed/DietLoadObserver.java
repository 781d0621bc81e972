/*
 * Takes every diet row loaded from the database when data holds no diets. It marks each row with
 * uploadStatus 2, writes the rows back with update, and emits merged followed by completion. A
 * failed load emits merged as given.
 */
package unnamed;

import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.model.Diet;

import java.util.List;

public class DietLoadObserver implements p64<List<Diet>> {
    public final DietSyncObserver outer;
    public final List merged;
    public final q62 emitter;
    public DietLoadObserver(DietSyncObserver outer, List merged, q62 emitter) {
        this.outer = outer;
        this.merged = merged;
        this.emitter = emitter;
    }
    @Override
    public void onSubscribe(yg0 d) {
    }
    @Override
    public void onSuccess(List<Diet> localCorpList) {
        // A null or empty result skips the database write and emits merged unchanged.
        if (localCorpList != null && localCorpList.size() > 0) {
            for (Diet bodyFat : localCorpList) {
                bodyFat.uploadStatus = 2;
            }
            merged.addAll(localCorpList);
            DietDatabase.getInstance().getDietDao().update(localCorpList);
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
