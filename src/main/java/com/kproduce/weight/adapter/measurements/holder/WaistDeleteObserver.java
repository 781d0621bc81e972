/*
 * Finishes deleting a waist entry. It receives the record fetched by id, marks it deleted and
 * pending upload, inserts it through the waist DAO, and completes the emitter from
 * MeasurementsHolder.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Waist;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class WaistDeleteObserver implements SingleObserver<Waist> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public WaistDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Waist waist) {
        // A null record returns with no write and no completion.
        if (null == waist) {
            return;
        }
        waist.deleteFlag = 1;
        waist.uploadStatus = 1;
        WaistDatabase.getInstance().waistDao().insert(waist);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // Lookup errors are turned into completion of the shared emitter.
        this.e.onComplete();
    }
}
