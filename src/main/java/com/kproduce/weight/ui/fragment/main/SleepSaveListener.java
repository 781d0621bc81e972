/*
 * Handles the save result of HomeOldFragment.recordSleep: a saved sleep is wrapped in
 * InputSleepSuccess and passed to EventBus.c().l, an event type HomeOldFragment handles by
 * reloading cards and the sleep widget; failures send nothing.
 */
package com.kproduce.weight.ui.fragment.main;

import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.event.InputSleepSuccess;

import unnamed.EventBus;
import unnamed.SingleObserver;
import unnamed.Disposable;

public class SleepSaveListener implements SingleObserver<Sleep> {
    public final HomeOldFragment fragment;

    public SleepSaveListener(HomeOldFragment f) {
        fragment = f;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Sleep saved) {
        EventBus.c().l(new InputSleepSuccess(saved));
    }

    @Override
    public void onError(Throwable e) {
    }
}
