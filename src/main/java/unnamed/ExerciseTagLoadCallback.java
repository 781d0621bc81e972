/*
 * Adds the stored exercise tags to the merged list supplied for ExerciseTagSyncObserver, first
 * setting each tag to upload status 2 and saving them back through the tag DAO. Success and
 * failure both emit merged once and complete, so a failed load emits the list exactly as it was
 * passed in.
 */
package unnamed;

import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.model.ExerciseTag;

import java.util.List;

public class ExerciseTagLoadCallback implements p64<List<ExerciseTag>> {
    public final ExerciseTagSyncObserver task;
    public final List<ExerciseTag> merged;
    public final q62<List<ExerciseTag>> emitter;

    public ExerciseTagLoadCallback(ExerciseTagSyncObserver task, List<ExerciseTag> merged, q62<List<ExerciseTag>> emitter) {
        this.task = task;
        this.merged = merged;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<ExerciseTag> local) {
        if (local != null && !local.isEmpty()) {
            for (ExerciseTag tag : local) {
                tag.uploadStatus = 2;
            }
            merged.addAll(local);
            ExerciseTagDatabase.getInstance().getExerciseTagDao().insertAll(local);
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
