/*
 * Reconciles the exercise records held in the Data payload with the device's stored ones, then
 * writes the merged list back into the payload as a string. onSuccess receives the stored rows and
 * runs mergeExercises through m62.b. The merge either emits directly or passes the same emitter on
 * to ExerciseMergeObserver or ExerciseLoadObserver. The observer's onNext and onError, and the
 * task's own onError, all finish with RecordSync.importBodyRecords and then the optional onFinish
 * runnable.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.model.Exercise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 运动数据同步
 */
public class ExerciseSyncTask implements p64<List<Exercise>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onFinish;

    public ExerciseSyncTask(Data data, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable onFinish) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onFinish = onFinish;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<Exercise> exercises) {
        m62.b((q62<List<Exercise>> emitter) -> mergeExercises(data, exercises, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<List<Exercise>>() {
                    @Override
                    public void onNext(List<Exercise> exerciseList) {
                        // A null list means the payload had exercises and the device had none, so
                        // the payload's exercise string is kept. Otherwise the list is normalized
                        // and serialized to replace it.
                        if (exerciseList != null) {
                            List<Exercise> normalized = RecordSync.normalizeExercises(exerciseList);
                            data.setExercise(RecordSync.exercisesToString(normalized));
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RecordSync.importBodyRecords(context, data, state, callback);
                        runOnFinish();
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onSubscribe(yg0 d) {}
                });
    }

    @Override
    public void onError(Throwable e) {
        RecordSync.importBodyRecords(context, data, state, callback);
        runOnFinish();
    }

    // 运动数据合并
    private void mergeExercises(Data data, List<Exercise> localData, q62<List<Exercise>> emitter) throws Exception {
        // Stays empty unless filled from the remote copy below or by ExerciseLoadObserver.
        List<Exercise> exerciseList = new ArrayList<>();
        List<Exercise> remoteData = RecordSync.parseExercises(data.getExercise());
        if (remoteData != null && remoteData.size() > 0) {
            if (localData != null && localData.size() > 0) {
                exerciseList.addAll(remoteData);
                // The first remote exercise whose local counterpart has an equal createTime and
                // upload status 0 triggers one reconciliation pass. The break then stops the outer
                // loop, so there is never a second pass.
                for (int i = 0; i < exerciseList.size(); i++) {
                    Exercise e = exerciseList.get(i);
                    if (localData.contains(e)) {
                        Exercise ex = localData.get(localData.indexOf(e));
                        if (e.createTime == ex.createTime && ex.uploadStatus == 0) {
                            Iterator<Exercise> iterator = exerciseList.iterator();
                            while (iterator.hasNext()) {
                                Exercise next = iterator.next();
                                // Remote entries with no local match are kept in the list in this
                                // pass.
                                if (localData.contains(next)) {
                                    // The local version replaces the remote entry in place, or the
                                    // entry is removed when the local copy is flagged deleted.
                                    // Either way the local row is saved with status 2 and taken
                                    // out of localData.
                                    Exercise exercise = localData.get(localData.indexOf(next));
                                    if (exercise.deleteFlag != 1) {
                                        exerciseList.set(exerciseList.indexOf(next), exercise);
                                    } else {
                                        iterator.remove();
                                    }
                                    exercise.uploadStatus = 2;
                                    ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
                                    // 移除已存储的数据
                                    localData.remove(exercise);
                                }
                            }
                            break;
                        }
                    }
                }
                // Any local rows still unmatched are passed, together with the remote list, the
                // merged list and the full table query, to ExerciseMergeObserver. With none left,
                // the list is emitted as it stands.
                if (localData.size() > 0) {
                    ExerciseDatabase.getInstance().getExerciseDao().queryAll()
                            .o(Schedulers.io())
                            .j(Schedulers.io())
                            .a(new ExerciseMergeObserver(this, remoteData, localData, exerciseList, emitter));
                } else {
                    emitter.onNext(exerciseList);
                }
            } else {
                // Remote data present but nothing stored locally: null tells the observer to keep
                // the payload's exercise string.
                emitter.onNext(null);
                emitter.onComplete();
            }
        } else {
            // With no remote exercises, the stored rows are loaded with getAll and handed to
            // ExerciseLoadObserver along with the empty exerciseList.
            ExerciseDatabase.getInstance().getExerciseDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new ExerciseLoadObserver(this, exerciseList, emitter));
        }
    }

    private void runOnFinish() {
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
