/*
 * Finishes deleting a body-fat entry. It takes the record found by
 * MeasurementsHolder.deleteFromDatabase, saves it back flagged as deleted and pending upload, then
 * completes the holder's emitter.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Measurements;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class BodyFatDeleteObserver implements SingleObserver<BodyFat> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public BodyFatDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(BodyFat bodyFat) {
        if (null == bodyFat) {
            return;
        }
        // Both flags are set on the object before the insert call, so the saved row carries
        // deleteFlag 1 and uploadStatus 1.
        bodyFat.deleteFlag = 1;
        bodyFat.uploadStatus = 1;
        BodyFatDatabase.getInstance().bodyFatDao().insert(bodyFat);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // A failed lookup still completes the emitter, so the holder's completion handler runs.
        this.e.onComplete();
    }
}
