/*
 * Finishes deleting a custom measure. The found record is flagged deleteFlag 1 and uploadStatus 1
 * and saved with the DAO's update call, unlike the other per-type observers, which call insert.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Measurements;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class CustomMeasureDeleteObserver implements SingleObserver<CustomMeasure> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> emitter;

    public CustomMeasureDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> emitter) {
        this.holder = holder;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(CustomMeasure customMeasure) {
        // Unlike the other delete observers, a null record still completes the emitter, so the
        // holder's completion handler runs without any write.
        if (customMeasure == null) {
            emitter.onComplete();
            return;
        }
        customMeasure.deleteFlag = 1;
        customMeasure.uploadStatus = 1;
        CustomMeasureDatabase.getInstance().getCustomMeasureDao().update(customMeasure);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // Errors also end in completion.
        emitter.onComplete();
    }
}
