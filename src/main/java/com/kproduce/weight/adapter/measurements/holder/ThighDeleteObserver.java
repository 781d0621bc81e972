/*
 * Finishes deleting a thigh entry. It takes the record looked up by id, sets deleteFlag and
 * uploadStatus to 1, inserts it through the thigh DAO, and completes the emitter owned by
 * MeasurementsHolder's stream.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Thigh;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class ThighDeleteObserver implements SingleObserver<Thigh> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public ThighDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Thigh thigh) {
        // A null record leaves both the database and the emitter untouched.
        if (null == thigh) {
            return;
        }
        thigh.deleteFlag = 1;
        thigh.uploadStatus = 1;
        ThighDatabase.getInstance().getThighDao().insert(thigh);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // A failed lookup completes the emitter just as a successful save does.
        this.e.onComplete();
    }
}
