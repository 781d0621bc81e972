/*
 * Finishes the measure tag merge for the local tags left after the first pass in
 * MeasureTagSyncObserver. It takes the highest id across the body tags, the remaining local tags
 * and the tags read from the database, then updates, drops or renumbers each local tag in the
 * shared merged list. When a tag is renumbered, custom measures that refer to the tag by id are
 * repointed before the tag row is replaced. Both success and error emit the merged list and
 * complete the emitter.
 */
package unnamed;

import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.model.MeasureTag;

import java.util.Iterator;
import java.util.List;

public class MeasureTagMergeCallback implements p64<List<MeasureTag>> {
    public final List mergedTags;
    public final List bodyTags;
    public final List localTags;
    public final q62 emitter;
    public final MeasureTagSyncObserver outer;

    public MeasureTagMergeCallback(
            MeasureTagSyncObserver outer,
            List bodyTags,
            List localTags,
            List mergedTags,
            q62 emitter) {
        this.outer = outer;
        this.bodyTags = bodyTags;
        this.localTags = localTags;
        this.mergedTags = mergedTags;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<MeasureTag> dbTags) {
        // The maxima start at 0, so only positive ids can raise them.
        long maxBodyId = 0;
        long maxLocalId = 0;
        long maxDbId = 0;

        for (MeasureTag tag : (List<MeasureTag>) bodyTags) {
            if (tag.id > maxBodyId) {
                maxBodyId = tag.id;
            }
        }

        for (MeasureTag tag : (List<MeasureTag>) localTags) {
            if (tag.id > maxLocalId) {
                maxLocalId = tag.id;
            }
        }

        // Unlike the two list fields, the database result is null-checked, and a null result
        // leaves its maximum at 0.
        if (dbTags != null) {
            for (MeasureTag tag : dbTags) {
                if (tag.id > maxDbId) {
                    maxDbId = tag.id;
                }
            }
        }

        // Renumbered tags take ids above every id seen. For example, maxima 4, 8 and 11 give
        // nextId 12.
        long nextId = Math.max(Math.max(maxBodyId, maxLocalId), maxDbId) + 1;

        for (Iterator it = localTags.iterator(); it.hasNext(); ) {
            MeasureTag tag = (MeasureTag) it.next();

            // A deleted tag in status 1 is updated to status 2 and removed from the merged list. A
            // deleted tag in status 0 is updated to status 2 but keeps its place in the merged
            // list. Any other deleted tag is skipped.
            if (tag.deleteFlag == 1) {
                if (tag.uploadStatus == 1) {
                    tag.uploadStatus = 2;
                    MeasureTagDatabase.getInstance().getTagDao().update(tag);
                    mergedTags.remove(tag);
                } else if (tag.uploadStatus == 0) {
                    tag.uploadStatus = 2;
                    MeasureTagDatabase.getInstance().getTagDao().update(tag);
                }
                continue;
            }

            // Removing and then re-adding swaps the first equal entry for the local object and
            // moves it to the end of the list.
            if (tag.uploadStatus == 1) {
                tag.uploadStatus = 2;
                MeasureTagDatabase.getInstance().getTagDao().update(tag);
                mergedTags.remove(tag);
                mergedTags.add(tag);
                continue;
            }

            if (tag.uploadStatus != 0) {
                continue;
            }

            // The custom measure DAO's updateTagId gets the old id and nextId before the
            // increment, so it sees the same value the tag is given. For example, a status 0 tag
            // with id 3 and nextId 12 is deleted and reinserted as id 12, and nextId becomes 13.
            long oldId = tag.id;
            mergedTags.remove(tag);
            CustomMeasureDatabase.getInstance().getCustomMeasureDao().updateTagId(oldId, nextId);
            // The old row is deleted before the id is changed, so delete still sees the original
            // id.
            MeasureTagDatabase.getInstance().getTagDao().delete(tag);
            tag.id = nextId++;
            tag.uploadStatus = 2;
            MeasureTagDatabase.getInstance().getTagDao().insert(tag);
            mergedTags.add(tag);
        }

        // Emission and completion run even when no local tag changed.
        emitter.onNext(mergedTags);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(mergedTags);
        emitter.onComplete();
    }
}
