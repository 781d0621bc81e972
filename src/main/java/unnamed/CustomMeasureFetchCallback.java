/*
 * Finishes a custom measure merge by taking the measures read from the database and marking each
 * with upload status 2. Each one is updated in place and also appended to the shared merged list
 * and passed to insertAll. The merged list then goes to RecordSync.syncCustomMeasures and is
 * emitted once, and the emitter is completed. On error the database step is skipped, but the sync
 * and the single emit still happen with whatever the list already holds.
 */
package unnamed;

import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.model.CustomMeasure;

import java.util.Iterator;
import java.util.List;

public class CustomMeasureFetchCallback implements p64<List<CustomMeasure>> {
    public final MeasureSyncTask outer;
    public final ObservableEmitter emitter;
    public final List mergedMeasures;

    public CustomMeasureFetchCallback(MeasureSyncTask outer,
                                       List mergedMeasures,
                                       ObservableEmitter emitter) {
        this.outer = outer;
        this.mergedMeasures = mergedMeasures;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<CustomMeasure> localMeasures) {
        // A null or empty result adds nothing, yet the sync and emit below still run.
        if (localMeasures != null && !localMeasures.isEmpty()) {
            for (Iterator it = localMeasures.iterator(); it.hasNext(); ) {
                CustomMeasure measure = (CustomMeasure) it.next();
                // Each measure is first written with update, and then the whole list is passed to
                // insertAll as well.
                measure.uploadStatus = 2;
                CustomMeasureDatabase.getInstance().getCustomMeasureDao().update(measure);
            }
            mergedMeasures.addAll(localMeasures);
            CustomMeasureDatabase.getInstance().getCustomMeasureDao().insertAll(localMeasures);
        }
        RecordSync.syncCustomMeasures(mergedMeasures);
        emitter.onNext(mergedMeasures);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        RecordSync.syncCustomMeasures(mergedMeasures);
        emitter.onNext(mergedMeasures);
        emitter.onComplete();
    }
}
