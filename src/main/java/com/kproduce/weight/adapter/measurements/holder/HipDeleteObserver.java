/*
 * Finishes deleting a hip entry. The record fetched by id is marked deleted and pending upload,
 * inserted back through the hip DAO, and the emitter from MeasurementsHolder is completed.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Measurements;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class HipDeleteObserver implements SingleObserver<Hip> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public HipDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Hip hip) {
        // A null record exits before any write or completion.
        if (null == hip) {
            return;
        }
        hip.deleteFlag = 1;
        hip.uploadStatus = 1;
        HipDatabase.getInstance().getHipDao().insert(hip);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // A failed lookup still completes the emitter.
        this.e.onComplete();
    }
}
