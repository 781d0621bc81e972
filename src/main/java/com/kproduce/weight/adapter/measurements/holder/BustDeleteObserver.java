/*
 * Finishes deleting a bust entry. It receives the looked-up record, rewrites it through the bust
 * DAO with deleteFlag 1 and uploadStatus 1, and completes the emitter shared with
 * MeasurementsHolder.
 */
package com.kproduce.weight.adapter.measurements.holder;

import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Measurements;

import unnamed.SingleObserver;
import unnamed.ObservableEmitter;
import unnamed.Disposable;

public class BustDeleteObserver implements SingleObserver<Bust> {
    public final MeasurementsHolder holder;
    public final ObservableEmitter<Measurements> e;

    public BustDeleteObserver(MeasurementsHolder holder, ObservableEmitter<Measurements> e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Bust bust) {
        // A null record returns early and leaves the emitter untouched.
        if (null == bust) {
            return;
        }
        bust.deleteFlag = 1;
        bust.uploadStatus = 1;
        BustDatabase.getInstance().bustDao().insert(bust);
        e.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // Errors complete the emitter rather than forwarding the Throwable.
        this.e.onComplete();
    }
}
