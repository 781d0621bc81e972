/*
 * Completes the weight merge when the Data held no weights. Every weight read from the database is
 * set to status 2, appended to the shared merged list and written back with insertAll, and then
 * the list is emitted once and the emitter completed. On error the list is emitted and completed
 * as it stands.
 */
package unnamed;

import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.util.Iterator;
import java.util.List;

public class WeightFetchCallback implements p64<List<Weight>> {
    public final WeightSyncObserver outer;
    public final q62 emitter;
    public final List mergedWeights;

    public WeightFetchCallback(WeightSyncObserver outer,
                                List mergedWeights,
                                q62 emitter) {
        this.outer = outer;
        this.mergedWeights = mergedWeights;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<Weight> localWeights) {
        // A null or empty result adds nothing, but the merged list is still emitted and the
        // emitter completed.
        if (localWeights != null && localWeights.size() > 0) {
            for (Iterator it = localWeights.iterator(); it.hasNext(); ) {
                Weight weight = (Weight) it.next();
                // This only changes the objects in memory; the insertAll below writes them with
                // the new status.
                weight.uploadStatus = 2;
            }
            mergedWeights.addAll(localWeights);
            WeightDatabase.getUserInstance().getWeightDao().insertAll(localWeights);
        }
        emitter.onNext(mergedWeights);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(mergedWeights);
        emitter.onComplete();
    }
}
