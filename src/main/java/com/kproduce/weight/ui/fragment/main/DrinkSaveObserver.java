/*
 * Receives the outcome of the insert started by CalendarFragment.addDrinkRecord. For each saved
 * Drink it shows the record-success toast using the fragment's strings and hands an
 * InputDrinkSuccess to vn0.c().l. The subscribe, error and completion callbacks do nothing, so a
 * failed insert shows no message.
 */
package com.kproduce.weight.ui.fragment.main;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputDrinkSuccess;

import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.vn0;
import unnamed.yg0;

public class DrinkSaveObserver implements a72<Drink> {

    private final CalendarFragment fragment;

    public DrinkSaveObserver(@NonNull CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onNext(Drink t) {
        ToastUtil.show(fragment.getString(R.string.toast_record_success));
        vn0.c().l(new InputDrinkSuccess(t));
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
