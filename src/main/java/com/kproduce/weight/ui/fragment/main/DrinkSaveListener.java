/*
 * Handles the save result of HomeOldFragment.recordDrink: a saved drink is wrapped in
 * InputDrinkSuccess and passed to EventBus.c().l, an event type HomeOldFragment handles by
 * reloading all cards; a failed insert sends nothing.
 */
package com.kproduce.weight.ui.fragment.main;

import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputDrinkSuccess;

import unnamed.EventBus;
import unnamed.SingleObserver;
import unnamed.Disposable;

public class DrinkSaveListener implements SingleObserver<Drink> {
    public final HomeOldFragment fragment;

    public DrinkSaveListener(HomeOldFragment f) {
        fragment = f;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Drink saved) {
        EventBus.c().l(new InputDrinkSuccess(saved));
    }

    @Override
    public void onError(Throwable e) {
    }
}
