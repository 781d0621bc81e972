/*
 * Resolves the exercises in local against the rows returned by a database query, using ids above
 * every id in fetched, in local and in those rows. Each pending exercise is saved with
 * uploadStatus 2 and merged is adjusted, then merged is emitted through onNext, also on error;
 * onComplete is not called here.
 */
package unnamed;

import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.model.Exercise;

import java.util.List;

public class ExerciseMergeObserver implements p64<List<Exercise>> {
    public final ExerciseSyncTask outer;
    public final List fetched;
    public final List local;
    public final List merged;
    public final q62 emitter;
    public ExerciseMergeObserver(ExerciseSyncTask outer, List fetched, List local, List merged, q62 emitter) {
        this.outer = outer;
        this.fetched = fetched;
        this.local = local;
        this.merged = merged;
        this.emitter = emitter;
    }
    @Override
    public void onSubscribe(yg0 d) {
    }
    @Override
    public void onSuccess(final List<Exercise> localExerciseList) {
        // All three maxima start at 0, so empty lists give a first new id of 1; ids 5 in fetched,
        // 12 in local and 9 in the rows give 13.
        long mergedMaxId = 0;
        for (Exercise exercise : (List<Exercise>) fetched) {
            if (exercise.id > mergedMaxId) {
                mergedMaxId = exercise.id;
            }
        }
        long waitMaxId = 0;
        for (Exercise exercise : (List<Exercise>) local) {
            if (exercise.id > waitMaxId) {
                waitMaxId = exercise.id;
            }
        }
        long localMaxId = 0;
        for (Exercise exercise : localExerciseList) {
            if (exercise.id > localMaxId) {
                localMaxId = exercise.id;
            }
        }
        //下一个可用的 id
        localMaxId = Math.max(Math.max(mergedMaxId, waitMaxId), localMaxId) + 1;
        for (Exercise exercise : (List<Exercise>) local) {
            // A deleted exercise matters only at uploadStatus 1, where it is saved with 2 and
            // removed from merged so that it is absent from the result.
            if (exercise.deleteFlag == 1) {
                if (exercise.uploadStatus == 1) {
                    exercise.uploadStatus = 2;
                    ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
                    merged.remove(exercise);
                }
            } else {
                // An exercise with uploadStatus 1 keeps its id and moves to the end of merged. One
                // with status 0 is removed from the database, given the next id and reinserted.
                // Other statuses are left untouched.
                if (exercise.uploadStatus == 1) {
                    exercise.uploadStatus = 2;
                    ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
                    merged.remove(exercise);
                    merged.add(exercise);
                } else if (exercise.uploadStatus == 0) {
                    //删除旧记录，以新的 id 重新保存
                    merged.remove(exercise);
                    ExerciseDatabase.getInstance().getExerciseDao().remove(exercise);
                    exercise.id = localMaxId;
                    exercise.uploadStatus = 2;
                    ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
                    merged.add(exercise);
                    // Each reassignment takes the next id, e.g. 13, 14 and 15 for three exercises.
                    localMaxId++;
                }
            }
        }
        emitter.onNext(merged);
    }
    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
    }

}
