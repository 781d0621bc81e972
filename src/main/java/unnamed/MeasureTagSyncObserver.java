/*
 * Merges the measure tags stored as a string in a Data object with the locally stored tags, and
 * writes the cleaned result back into the Data. It then continues with
 * RecordSync.importBodyRecords and the optional onDone runnable. onSuccess receives the local tags
 * and wraps mergeMeasureTags as a source chained with the io and main-thread schedulers. The merge
 * either emits on its own or, after another DAO query, passes the shared merged list and emitter
 * to MeasureTagMergeCallback (when body tags exist) or MeasureTagFetchCallback (when they don't).
 * Every success and error handler here ends with importBodyRecords and onDone.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.model.MeasureTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeasureTagSyncObserver implements p64<List<MeasureTag>> {
    public final Runnable onDone;
    public final Context context;
    public final Data data;
    public final RecordSync.SyncCallback callback;
    public final RecordSync.SyncState state;

    public MeasureTagSyncObserver(Data data, Context context,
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
     * The merged list built here is the same object the follow-up callbacks append to and emit.
     */
    private void mergeMeasureTags(Data data, List localTags, q62 emitter) throws Exception {
        List mergedTags = new ArrayList();
        List bodyTags = RecordSync.parseMeasureTags(data.getMeasureTags());

        if (bodyTags != null && !bodyTags.isEmpty()) {
            // Body tags with no local tags emit null, and onNext below treats null as leaving the
            // Data's tags untouched.
            if (localTags == null || localTags.isEmpty()) {
                emitter.onNext(null);
                emitter.onComplete();
                return;
            }

            mergedTags.addAll(bodyTags);

            // Finds the first body tag that has an equal local tag with the same createTime and
            // local status 0. Only that match starts the sweep, and the break right after it ends
            // this loop, so its iterator is not used again after the inner removals.
            for (Iterator it = mergedTags.iterator(); it.hasNext(); ) {
                MeasureTag tag = (MeasureTag) it.next();
                if (!localTags.contains(tag)) {
                    continue;
                }

                MeasureTag localTag = (MeasureTag) localTags.get(localTags.indexOf(tag));
                if (tag.createTime != localTag.createTime || localTag.uploadStatus != 0) {
                    continue;
                }

                // The sweep drops merged tags with no equal local tag and those whose local copy
                // is deleted, and swaps the rest for the local objects. Each matched local tag is
                // updated to status 2 and removed from localTags. For example, body [A,B] with
                // local [A,C] leaves merged [A] and localTags [C].
                for (Iterator itLocal = mergedTags.iterator(); itLocal.hasNext(); ) {
                    MeasureTag mergedTag = (MeasureTag) itLocal.next();
                    if (!localTags.contains(mergedTag)) {
                        itLocal.remove();
                        continue;
                    }

                    MeasureTag localMerged = (MeasureTag) localTags.get(localTags.indexOf(mergedTag));
                    if (localMerged.deleteFlag == 1) {
                        itLocal.remove();
                    } else {
                        mergedTags.set(mergedTags.indexOf(mergedTag), localMerged);
                    }

                    localMerged.uploadStatus = 2;
                    MeasureTagDatabase.getInstance().getTagDao().update(localMerged);
                    localTags.remove(localMerged);
                }
                break;
            }

            // Leftover local tags need ids that don't clash, so the tags from getLocalTags are
            // passed to MeasureTagMergeCallback along with both lists and the emitter.
            if (!localTags.isEmpty()) {
                MeasureTagDatabase.getInstance().getTagDao().getLocalTags()
                        .o(Schedulers.io())
                        .j(Schedulers.io())
                        .a(new MeasureTagMergeCallback(
                                this,
                                bodyTags,
                                localTags,
                                mergedTags,
                                emitter));
            } else {
                // Every local tag was consumed by the sweep, so the merged list is final.
                emitter.onNext(mergedTags);
                emitter.onComplete();
            }
        } else {
            // With no body tags, all stored tags are read and MeasureTagFetchCallback appends them
            // to the empty merged list.
            MeasureTagDatabase.getInstance().getTagDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new MeasureTagFetchCallback(this, mergedTags, emitter));
        }
    }

    @Override
    public void onSuccess(List<MeasureTag> localTags) {
        // The local tag list captured here is mutated by the merge and by the merge callback.
        m62.<List<MeasureTag>>b(emitter -> mergeMeasureTags(data, localTags, (q62) emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<MeasureTag>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed merge leaves the Data's tags as they were and still continues
                        // the chain.
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onNext(List<MeasureTag> mergedTags) {
                        // A non-null list goes through RecordSync.dedupeMeasureTags and is then
                        // stored back as a string. Null skips the write but not the import.
                        if (mergedTags != null) {
                            List clean = RecordSync.dedupeMeasureTags(mergedTags);
                            data.setMeasureTags(RecordSync.serializeMeasureTags(clean));
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        // Failure to load the local tags skips the merge, and the Data continues unchanged.
        RecordSync.importBodyRecords(context, data, state, callback);
        if (onDone != null) {
            onDone.run();
        }
    }
}
