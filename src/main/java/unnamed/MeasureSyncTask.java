/*
 * Merges cloud custom measures parsed from a Data object with the local list, stores the
 * deduplicated result back into that Data, then calls RecordSync.importBodyRecords and the
 * optional onDone runnable. onSuccess runs mergeMeasures on an io thread inside Observable.create
 * and observes on the Android main thread. mergeMeasures hands off to CustomMeasureFetchCallback
 * when there are no cloud measures, emits null when there are no local ones, and emits the matched
 * list directly when matching used up every local measure. Otherwise it finishes through
 * MeasureMergeCallback.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.model.CustomMeasure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The task which call import body records after syncing CustomMeasure.
 */

public class MeasureSyncTask implements SingleObserver<List<CustomMeasure>> {

    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onDone;

    public MeasureSyncTask(Data data, Context context, RecordSync.SyncState state,
                           RecordSync.SyncCallback callback, Runnable onDone) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onDone = onDone;
    }

    /**
     * On the two database branches the emitter is passed to a callback, so emission happens later
     * on an io thread after this method returns.
     */
    private void mergeMeasures(Data data, List localMeasures, ObservableEmitter emitter)
            throws Exception {
        List measures = new ArrayList();

        List<CustomMeasure> cloudMeasures =
                RecordSync.parseCustomMeasures(data.getCustomMeasures());
        if (cloudMeasures == null || cloudMeasures.isEmpty()) {
            CustomMeasureDatabase.getInstance()
                            .getCustomMeasureDao()
                            .getAll()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new CustomMeasureFetchCallback(this, measures, emitter));
            return;
        }

        // Cloud measures but no local ones: null is emitted, so onNext keeps data's measures and
        // only imports body records.
        if (localMeasures == null || localMeasures.isEmpty()) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }

        measures.addAll(cloudMeasures);
        // Only the first cloud measure with an equal local measure of the same createTime and
        // uploadStatus 0 starts the pass below.
        for (CustomMeasure cm : (List<CustomMeasure>)measures) {
            if (localMeasures.contains(cm)) {
                CustomMeasure lm =
                        (CustomMeasure)
                                localMeasures.get(localMeasures.indexOf(cm));
                if (cm.createTime == lm.createTime && lm.uploadStatus == 0) {
                    // The pass covers all of measures. An entry with a local counterpart is
                    // replaced by it, or removed when the counterpart's deleteFlag is 1, and the
                    // counterpart is updated with uploadStatus 2 and taken out of localMeasures.
                    // An entry without a counterpart is removed. E.g. measures [A, B] with
                    // localMeasures [A'] equal to A leave [A'] and an empty localMeasures.
                    Iterator<CustomMeasure> it = measures.iterator();
                    while (it.hasNext()) {
                        CustomMeasure cm_1 = it.next();
                        if (localMeasures.contains(cm_1)) {
                            CustomMeasure lm_1 =
                                    (CustomMeasure)
                                            localMeasures.get(localMeasures.indexOf(cm_1));
                            if (lm_1.deleteFlag == 1) {
                                it.remove();
                            } else {
                                measures.set(measures.indexOf(cm_1), lm_1);
                            }
                            lm_1.uploadStatus = 2;
                            CustomMeasureDatabase.getInstance()
                                    .getCustomMeasureDao()
                                    .update(lm_1);
                            localMeasures.remove(lm_1);
                        } else {
                            it.remove();
                        }
                    }
                    // The break is required because the inner iterator may have removed elements,
                    // and advancing the outer for-each iterator afterwards would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }

        // With every local measure consumed, the list is synced and emitted here without the id
        // pass.
        if (localMeasures.isEmpty()) {
            RecordSync.syncCustomMeasures(measures);
            emitter.onNext(measures);
            emitter.onComplete();
            return;
        }

        // cloudMeasures is passed along so MeasureMergeCallback can include its ids in the
        // maximum.
        CustomMeasureDatabase.getInstance()
                .getCustomMeasureDao()
                .getAllUnsynced()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MeasureMergeCallback(this, cloudMeasures, localMeasures,
                    measures, emitter));
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<CustomMeasure> localMeasures) {
        Observable.<List<CustomMeasure>>create(e -> mergeMeasures(data, localMeasures, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<List<CustomMeasure>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CustomMeasure> customMeasures) {
                        if (customMeasures != null) {
                            customMeasures =
                                    RecordSync.dedupeCustomMeasureList(customMeasures);
                            data.setCustomMeasures(RecordSync.measuresToString(customMeasures));
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) onDone.run();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) onDone.run();
                    }

                });
    }

    /**
     * Failure to load local measures skips merging and goes straight to body-record import.
     */
    @Override
    public void onError(Throwable e) {
        RecordSync.importBodyRecords(context, data, state, callback);
        if (onDone != null) onDone.run();
    }

}
