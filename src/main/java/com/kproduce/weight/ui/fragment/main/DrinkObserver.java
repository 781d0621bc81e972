/*
 * Observer of Drink values whose onNext wraps each received record in an InputDrinkSuccess event
 * and passes it to vn0.c().l; the subscribe, error and complete callbacks are empty.
 */
package com.kproduce.weight.ui.fragment.main;

import androidx.annotation.NonNull;

import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputDrinkSuccess;

import unnamed.a72;
import unnamed.vn0;
import unnamed.yg0;

/**
 * 将收到的饮水记录作为 InputDrinkSuccess 事件发送
 */
public class DrinkObserver implements a72<Drink> {
    private final RecordTabFragment fragment;

    public DrinkObserver(RecordTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(@NonNull yg0 d) {

    }

    @Override
    public void onNext(@NonNull Drink drink) {
        vn0.c().l(new InputDrinkSuccess(drink));
    }

    /**
     * Errors end here and are ignored, so a failed source posts no event and reports nothing.
     */
    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
