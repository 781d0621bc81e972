/*
 * Resolves the local weights left after the first pass in WeightSyncObserver. It computes the
 * highest id across the body weights, the remaining local weights and the weights read from the
 * database. Each local weight is then dropped, refreshed or renumbered in the shared merged list,
 * and every change goes through the weight DAO. The merged list is emitted on success, and it is
 * emitted as it stands on error.
 */
package unnamed;

import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.util.Iterator;
import java.util.List;

public class WeightMergeCallback implements p64<List<Weight>> {
    public final List mergedWeights;
    public final List bodyWeights;
    public final q62 emitter;
    public final List localWeights;
    public final WeightSyncObserver outer;

    public WeightMergeCallback(
            WeightSyncObserver outer,
            List bodyWeights,
            List localWeights,
            List mergedWeights,
            q62 emitter) {
        this.outer = outer;
        this.bodyWeights = bodyWeights;
        this.localWeights = localWeights;
        this.mergedWeights = mergedWeights;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<Weight> dbWeights) {
        // The maxima start at 0, so empty lists or non-positive ids do not lower the starting id
        // below 1.
        long maxBodyId = 0;
        long maxLocalId = 0;
        long maxDbId = 0;

        for (Weight weight : (List<Weight>) bodyWeights) {
            if (weight.id > maxBodyId) {
                maxBodyId = weight.id;
            }
        }

        for (Weight weight : (List<Weight>) localWeights) {
            if (weight.id > maxLocalId) {
                maxLocalId = weight.id;
            }
        }

        for (Weight weight : dbWeights) {
            if (weight.id > maxDbId) {
                maxDbId = weight.id;
            }
        }

        // Renumbered weights take ids above every id seen. For example, maxima 20, 3 and 17 give
        // nextId 21.
        long nextId = Math.max(Math.max(maxBodyId, maxLocalId), maxDbId) + 1;

        for (Iterator it = localWeights.iterator(); it.hasNext(); ) {
            Weight weight = (Weight) it.next();

            // A deleted weight in status 1 is stored with status 2 and removed from the merged
            // list. A deleted weight in any other status is skipped.
            if (weight.deleteFlag == 1) {
                if (weight.uploadStatus == 1) {
                    weight.uploadStatus = 2;
                    WeightDatabase.getUserInstance().getWeightDao().insert(weight);
                    mergedWeights.remove(weight);
                }
                continue;
            }

            // Removing and then adding replaces the first equal merged entry with the local
            // object, placed at the end.
            if (weight.uploadStatus == 1) {
                weight.uploadStatus = 2;
                WeightDatabase.getUserInstance().getWeightDao().insert(weight);
                mergedWeights.remove(weight);
                mergedWeights.add(weight);
                continue;
            }

            if (weight.uploadStatus != 0) {
                continue;
            }

            // A status 0 weight is removed under its old id and reinserted under nextId with
            // status 2. With nextId 21, two such weights become 21 and 22.
            mergedWeights.remove(weight);
            WeightDatabase.getUserInstance().getWeightDao().removeWeight(weight);
            weight.id = nextId++;
            weight.uploadStatus = 2;
            WeightDatabase.getUserInstance().getWeightDao().insert(weight);
            mergedWeights.add(weight);
        }

        emitter.onNext(mergedWeights);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(mergedWeights);
    }
}
