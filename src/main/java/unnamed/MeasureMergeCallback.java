/*
 * Settles the local custom measures left unmatched by MeasureSyncTask.mergeMeasures. It uses the
 * cloud list, the leftovers and the rows from getAllUnsynced to find the largest id in use.
 * Leftovers with uploadStatus 1 are updated and then dropped from mergedMeasures when deleteFlag
 * is 1, or moved to its end otherwise. Non-deleted leftovers with uploadStatus 0 get a fresh id
 * and are re-inserted and appended. Success and error both pass mergedMeasures to
 * RecordSync.syncCustomMeasures, emit it and complete.
 */
package unnamed;

import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.model.CustomMeasure;

import java.util.List;

/**
 * Saving merged measures.
 */
public class MeasureMergeCallback implements SingleObserver<List<CustomMeasure>> {

    public final MeasureSyncTask owner;
    public final List cloudMeasures;
    public final List localMeasures;
    public final List mergedMeasures;
    public final ObservableEmitter emitter;

    public MeasureMergeCallback(MeasureSyncTask owner,
                                List cloudMeasures, List localMeasures,
                                List mergedMeasures, ObservableEmitter emitter) {
        this.owner = owner;
        this.cloudMeasures = cloudMeasures;
        this.localMeasures = localMeasures;
        this.mergedMeasures = mergedMeasures;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<CustomMeasure> dbCustomMeasures) {
        // The cloud list is scanned rather than mergedMeasures; e.g. cloud ids up to 4, leftovers
        // up to 9 and rows up to 6 give 9, so the first re-inserted measure gets 10.
        long maxId = 0;
        for (CustomMeasure cm : (List<CustomMeasure>)cloudMeasures) {
            if (cm.id > maxId) maxId = cm.id;
        }
        for (CustomMeasure cm : (List<CustomMeasure>)localMeasures) {
            if (cm.id > maxId) maxId = cm.id;
        }
        // A null row list is skipped, so the maximum then comes from the two lists alone.
        if (dbCustomMeasures != null) {
            for (CustomMeasure cm : dbCustomMeasures) {
                if (cm.id > maxId) maxId = cm.id;
            }
        }

        long newId = maxId + 1;

        for (CustomMeasure cm : (List<CustomMeasure>)localMeasures) {
            if (cm.deleteFlag == 1) {
                if (cm.uploadStatus == 1) {
                    cm.uploadStatus = 2;
                    CustomMeasureDatabase.getInstance().getCustomMeasureDao().update(cm);
                    mergedMeasures.remove(cm);
                }
            } else {
                // Non-deleted leftovers whose uploadStatus is neither 0 nor 1 are left as they
                // are, in the database and in mergedMeasures.
                if (cm.uploadStatus == 1) {
                    cm.uploadStatus = 2;
                    CustomMeasureDatabase.getInstance().getCustomMeasureDao().update(cm);
                    mergedMeasures.remove(cm);
                    mergedMeasures.add(cm);
                } else if (cm.uploadStatus == 0) {
                    // re-insert the local record under a fresh id
                    mergedMeasures.remove(cm);
                    CustomMeasureDatabase.getInstance().getCustomMeasureDao().remove(cm);
                    cm.id = newId;
                    cm.uploadStatus = 2;
                    CustomMeasureDatabase.getInstance().getCustomMeasureDao().insert(cm);
                    mergedMeasures.add(cm);
                    newId ++;
                }
            }
        }

        RecordSync.syncCustomMeasures(mergedMeasures);
        emitter.onNext(mergedMeasures);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // On error the id pass is skipped, but the list is still synced and emitted, so the
        // observer proceeds to body-record import.
        RecordSync.syncCustomMeasures(mergedMeasures);
        emitter.onNext(mergedMeasures);
        emitter.onComplete();
    }

}
