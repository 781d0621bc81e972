/*
 * Merges the weights stored as a string in a Data object with the weights stored locally, and
 * writes the deduplicated result back into the Data. It then continues with
 * RecordSync.importBodyRecords and the optional onDone runnable. onSuccess receives the local
 * weights and wraps mergeWeights as a source chained with the io and main-thread schedulers. The
 * merge either emits directly or passes the shared merged list and emitter to WeightMergeCallback
 * (when body weights exist) or WeightFetchCallback (when they don't), after one more DAO query.
 * All success and error handlers here finish with importBodyRecords and onDone.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeightSyncObserver implements p64<List<Weight>> {
    public final Runnable onDone;
    public final Data data;
    public final RecordSync.SyncCallback callback;
    public final Context context;
    public final RecordSync.SyncState state;

    public WeightSyncObserver(Data data, Context context,
                                   RecordSync.SyncState state,
                                   RecordSync.SyncCallback callback,
                                   Runnable onDone) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onDone = onDone;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    /**
     * The merged list created here is shared with the follow-up callback, which adds to it and
     * emits it.
     */
    private void mergeWeights(Data data, List localWeights, q62 emitter) throws Exception {
        List mergedWeights = new ArrayList();
        List bodyWeights = RecordSync.parseWeights(data.getWeights());

        if (bodyWeights != null && bodyWeights.size() > 0) {
            // Body weights with no local weights emit null, and onNext below leaves the Data's
            // weights unchanged for null.
            if (localWeights == null || localWeights.size() <= 0) {
                emitter.onNext(null);
                emitter.onComplete();
                return;
            }

            mergedWeights.addAll(bodyWeights);

            // Looks for the first body weight that has an equal local weight with the same
            // createTime and local status 0. Only that match runs the sweep, and the break then
            // ends the search, so at most one sweep runs.
            for (int i = 0; i < mergedWeights.size(); i++) {
                Weight weight = (Weight) mergedWeights.get(i);
                if (!localWeights.contains(weight)) {
                    continue;
                }

                Weight localWeight = (Weight) localWeights.get(localWeights.indexOf(weight));
                if (weight.createTime != localWeight.createTime || localWeight.uploadStatus != 0) {
                    continue;
                }

                // The sweep drops merged weights with no equal local weight and those whose local
                // copy is deleted, and replaces the rest with the local objects. Each matched
                // local weight is stored with status 2 and taken out of localWeights. For example,
                // body [A,B] and local [A,C] leave merged [A] and localWeights [C].
                for (Iterator it = mergedWeights.iterator(); it.hasNext(); ) {
                    Weight mergedWeight = (Weight) it.next();
                    if (!localWeights.contains(mergedWeight)) {
                        it.remove();
                        continue;
                    }

                    Weight localMerged = (Weight) localWeights.get(localWeights.indexOf(mergedWeight));
                    if (localMerged.deleteFlag == 1) {
                        it.remove();
                    } else {
                        mergedWeights.set(mergedWeights.indexOf(mergedWeight), localMerged);
                    }

                    localMerged.uploadStatus = 2;
                    WeightDatabase.getUserInstance().getWeightDao().insert(localMerged);
                    localWeights.remove(localMerged);
                }
                break;
            }

            // With every local weight consumed, the merged list is emitted without another query.
            if (localWeights.size() <= 0) {
                emitter.onNext(mergedWeights);
                return;
            }

            // Leftover local weights are resolved by WeightMergeCallback against getLocalWeights,
            // using the same lists and emitter.
            WeightDatabase.getUserInstance().getWeightDao().getLocalWeights()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new WeightMergeCallback(
                            this,
                            bodyWeights,
                            localWeights,
                            mergedWeights,
                            emitter));
        } else {
            // With no body weights, all stored weights are read and WeightFetchCallback appends
            // them to the empty merged list.
            WeightDatabase.getUserInstance().getWeightDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new WeightFetchCallback(this, mergedWeights, emitter));
        }
    }

    @Override
    public void onSuccess(List<Weight> localWeights) {
        m62.<List<Weight>>b(emitter -> mergeWeights(data, localWeights, (q62) emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<Weight>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(List<Weight> mergedWeights) {
                        // A non-null list goes through RecordSync.dedupeWeights and is stored back
                        // as a string. Null skips only the write.
                        if (mergedWeights != null) {
                            List clean = RecordSync.dedupeWeights(mergedWeights);
                            data.setWeights(RecordSync.serializeWeights(clean));
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed merge keeps the Data's weights as they were but still continues
                        // the chain.
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        // If loading the local weights failed, no merge happens and the Data moves on unchanged.
        RecordSync.importBodyRecords(context, data, state, callback);
        if (onDone != null) {
            onDone.run();
        }
    }
}
