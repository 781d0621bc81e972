/*
 * Finishes deleting a calf entry. The record found by id is flagged as deleted and pending upload,
 * inserted back through the calf DAO, and then the holder's emitter is completed.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.Measurements;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class CalfDeleteObserver implements SingleObserver<Calf> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public CalfDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Calf calf) {
        // On null nothing is written and the emitter is not completed.
        if (null == calf) {
            return;
        }
        calf.deleteFlag = 1;
        calf.uploadStatus = 1;
        CalfDatabase.getInstance().calfDao().insert(calf);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // A lookup error ends the stream with completion, not with an error.
        this.e.onComplete();
    }
}
