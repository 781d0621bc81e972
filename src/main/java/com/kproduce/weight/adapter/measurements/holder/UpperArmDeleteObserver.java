/*
 * Finishes deleting an upper-arm entry. The record found by deleteFromDatabase is saved back
 * through the upper-arm DAO, flagged as deleted and awaiting upload, and the holder's emitter is
 * then completed.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.UpperArm;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class UpperArmDeleteObserver implements SingleObserver<UpperArm> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public UpperArmDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(UpperArm upperArm) {
        // On null the method returns before any write or completion.
        if (null == upperArm) {
            return;
        }
        upperArm.deleteFlag = 1;
        upperArm.uploadStatus = 1;
        UpperArmDatabase.getInstance().getUpperArmDao().insert(upperArm);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // Errors end the stream by completion, so the holder's success handling runs.
        this.e.onComplete();
    }
}
