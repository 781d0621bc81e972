/*
 * Handles a list of exercise rows from a database query. Each row gets uploadStatus 2, the rows
 * are written back with update and appended to merged, and merged is emitted and completed. An
 * error emits merged unchanged.
 */
package unnamed;

import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.model.Exercise;

import java.util.List;

public class ExerciseLoadObserver implements p64<List<Exercise>> {
    public final ExerciseSyncTask outer;
    public final List merged;
    public final q62 emitter;
    public ExerciseLoadObserver(ExerciseSyncTask outer, List merged, q62 emitter) {
        this.outer = outer;
        this.merged = merged;
        this.emitter = emitter;
    }
    @Override
    public void onSubscribe(yg0 d) {

    }

    @Override
    public void onSuccess(final List<Exercise> localExerciseList) {
        // With a null or empty list, nothing is written and merged goes out as passed in.
        if (localExerciseList != null && !localExerciseList.isEmpty()) {
            for (Exercise exercise : localExerciseList) {
                exercise.uploadStatus = 2;
            }
            merged.addAll(localExerciseList);
            ExerciseDatabase.getInstance().getExerciseDao().update(localExerciseList);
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
