/*
 * Merges the exercise tags stored as a string in a Data object with the tags stored locally, and
 * writes the merged list back into the Data. It then continues with RecordSync.importBodyRecords
 * and the optional onDone runnable. onSuccess receives the local tags and wraps mergeExerciseTags
 * as a source chained with the io and main-thread schedulers. The merge either emits a result
 * itself or hands the shared merged list and emitter on after one more DAO query: to
 * ExerciseTagMergeCallback when body tags exist, and to ExerciseTagLoadCallback when they don't.
 * The outer and inner success and error handlers all call importBodyRecords and then onDone.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.model.ExerciseTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExerciseTagSyncObserver implements p64<List<ExerciseTag>> {
    public final Runnable onDone;
    public final Data data;
    public final RecordSync.SyncCallback callback;
    public final Context context;
    public final RecordSync.SyncState state;

    public ExerciseTagSyncObserver(Data data, Context context,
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
     * The merged list starts empty and is filled from the body tags. It is the same list object
     * that the follow-up callbacks receive and emit.
     */
    private void mergeExerciseTags(Data data, List localTags, q62 emitter) throws Exception {
        List mergedTags = new ArrayList();
        List bodyTags = RecordSync.parseExerciseTags(data.getExerciseTags());

        if (bodyTags != null && !bodyTags.isEmpty()) {
            // Body tags with no local tags emit null, and onNext below treats null as leaving the
            // Data's tags as they are.
            if (localTags == null || localTags.isEmpty()) {
                emitter.onNext(null);
                emitter.onComplete();
                return;
            }

            mergedTags.addAll(bodyTags);

            // Searches for the first body tag that has an equal local tag (by the model's equals)
            // with the same createTime and local status 0. Only that match runs the sweep, and the
            // break after it stops the search, so the sweep runs at most once.
            for (int i = 0; i < mergedTags.size(); i++) {
                ExerciseTag tag = (ExerciseTag) mergedTags.get(i);
                if (!localTags.contains(tag)) {
                    continue;
                }

                ExerciseTag localTag = (ExerciseTag) localTags.get(localTags.indexOf(tag));
                if (tag.createTime != localTag.createTime || localTag.uploadStatus != 0) {
                    continue;
                }

                // The sweep drops merged tags that have no equal local tag and those whose local
                // copy has deleteFlag 1, and replaces the rest with the local object. Each matched
                // local tag is stored with status 2 and taken out of localTags. For example, body
                // [A,B,C] with local [A,C,D] leaves merged [A,C] as local objects and localTags
                // [D].
                for (Iterator it = mergedTags.iterator(); it.hasNext(); ) {
                    ExerciseTag mergedTag = (ExerciseTag) it.next();
                    if (!localTags.contains(mergedTag)) {
                        it.remove();
                        continue;
                    }

                    ExerciseTag localMerged = (ExerciseTag) localTags.get(localTags.indexOf(mergedTag));
                    if (localMerged.deleteFlag == 1) {
                        it.remove();
                    } else {
                        mergedTags.set(mergedTags.indexOf(mergedTag), localMerged);
                    }

                    localMerged.uploadStatus = 2;
                    ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(localMerged);
                    localTags.remove(localMerged);
                }
                break;
            }

            // When the sweep consumed every local tag, the merged list is emitted without another
            // query.
            if (localTags.size() <= 0) {
                emitter.onNext(mergedTags);
                return;
            }

            // Local tags that are left over are resolved by ExerciseTagMergeCallback against the
            // tags returned by getLocalTags, using the same lists and emitter.
            ExerciseTagDatabase.getInstance().getExerciseTagDao().getLocalTags()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new ExerciseTagMergeCallback(
                            this,
                            bodyTags,
                            localTags,
                            mergedTags,
                            emitter));
        } else {
            // With no body tags, every stored tag is read and ExerciseTagLoadCallback receives the
            // empty merged list and the emitter.
            ExerciseTagDatabase.getInstance().getExerciseTagDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new ExerciseTagLoadCallback(this, mergedTags, emitter));
        }
    }

    @Override
    public void onSuccess(List<ExerciseTag> localTags) {
        // The local tags captured here are the ones the merge and its callbacks mutate.
        m62.<List<ExerciseTag>>b(emitter -> mergeExerciseTags(data, localTags, (q62) emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<ExerciseTag>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(List<ExerciseTag> mergedTags) {
                        // For a non-null list, RecordSync.normalizeExerciseTags runs first and its
                        // result is stored back in the Data as a string, before the records are
                        // imported.
                        if (mergedTags != null) {
                            List clean = RecordSync.normalizeExerciseTags(mergedTags);
                            data.setExerciseTags(RecordSync.exerciseTagsToString(clean));
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed merge leaves the Data's tags unchanged but still continues the
                        // chain.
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
        // If loading the local tags failed, the merge is skipped and the chain continues with the
        // Data as received.
        RecordSync.importBodyRecords(context, data, state, callback);
        if (onDone != null) {
            onDone.run();
        }
    }
}
