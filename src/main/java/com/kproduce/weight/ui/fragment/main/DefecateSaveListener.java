/*
 * Handles the save result of HomeOldFragment.recordDefecate: a saved record is wrapped in
 * InputDefecateSuccess and passed to EventBus.c().l, an event type HomeOldFragment handles by
 * reloading all cards; a failed insert sends nothing.
 */
package com.kproduce.weight.ui.fragment.main;

import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.event.InputDefecateSuccess;

import unnamed.EventBus;
import unnamed.SingleObserver;
import unnamed.Disposable;

public class DefecateSaveListener implements SingleObserver<Defecate> {
    public final HomeOldFragment fragment;

    public DefecateSaveListener(HomeOldFragment f) {
        fragment = f;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Defecate saved) {
        EventBus.c().l(new InputDefecateSuccess(saved));
    }

    @Override
    public void onError(Throwable e) {
    }
}
