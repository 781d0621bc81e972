/*
 * Finishes the exercise tag merge for the local tags that the first pass in
 * ExerciseTagSyncObserver left over. It takes the highest id across the parsed body tags, the
 * remaining local tags and the tags just read from the database. It then walks the local tags and
 * drops, refreshes or renumbers each one in the shared merged list, writing every change through
 * the exercise tag DAO. The merged list is emitted on success, and it is emitted as it stands on
 * error.
 */
package unnamed;

import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.model.ExerciseTag;

import java.util.Iterator;
import java.util.List;

public class ExerciseTagMergeCallback implements p64<List<ExerciseTag>> {
    public final List mergedTags;
    public final List bodyTags;
    public final List localTags;
    public final q62 emitter;
    public final ExerciseTagSyncObserver outer;

    public ExerciseTagMergeCallback(
            ExerciseTagSyncObserver outer,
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
    public void onSuccess(List<ExerciseTag> dbTags) {
        // The three maxima start at 0, so lists that are empty or hold only non-positive ids
        // contribute nothing.
        long maxBodyId = 0;
        long maxLocalId = 0;
        long maxDbId = 0;

        for (ExerciseTag tag : (List<ExerciseTag>) bodyTags) {
            if (tag.id > maxBodyId) {
                maxBodyId = tag.id;
            }
        }

        for (ExerciseTag tag : (List<ExerciseTag>) localTags) {
            if (tag.id > maxLocalId) {
                maxLocalId = tag.id;
            }
        }

        for (ExerciseTag tag : dbTags) {
            if (tag.id > maxDbId) {
                maxDbId = tag.id;
            }
        }

        // New ids start one above the largest id seen anywhere. For example, maxima 5, 9 and 7
        // give nextId 10, so a renumbered tag cannot take an id already present in any of the
        // three lists.
        long nextId = Math.max(Math.max(maxBodyId, maxLocalId), maxDbId) + 1;

        for (Iterator it = localTags.iterator(); it.hasNext(); ) {
            ExerciseTag tag = (ExerciseTag) it.next();

            // A deleted tag in status 1 is stored with status 2 and removed from the merged list.
            // A deleted tag in any other status is skipped, and the merged list keeps whatever it
            // holds for it.
            if (tag.deleteFlag == 1) {
                if (tag.uploadStatus == 1) {
                    tag.uploadStatus = 2;
                    ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(tag);
                    mergedTags.remove(tag);
                }
                continue;
            }

            // Removing and then adding replaces the first entry equal to the tag, if there is one,
            // and moves the local object to the end of the merged list.
            if (tag.uploadStatus == 1) {
                tag.uploadStatus = 2;
                ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(tag);
                mergedTags.remove(tag);
                mergedTags.add(tag);
                continue;
            }

            if (tag.uploadStatus != 0) {
                continue;
            }

            // A status 0 tag is removed under its old id and reinserted under the next free id
            // with status 2. With nextId 10, two such tags become ids 10 and 11.
            mergedTags.remove(tag);
            ExerciseTagDatabase.getInstance().getExerciseTagDao().removeTag(tag);
            tag.id = nextId++;
            tag.uploadStatus = 2;
            ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(tag);
            mergedTags.add(tag);
        }

        emitter.onNext(mergedTags);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(mergedTags);
    }
}
