/*
 * Receives the outcome of the insert started by CalendarFragment.addDefecateRecord. For each saved
 * Defecate it shows the record-success toast using the fragment's strings and hands an
 * InputDefecateSuccess to vn0.c().l. The subscribe, error and completion callbacks do nothing, so
 * a failed insert shows no message.
 */
package com.kproduce.weight.ui.fragment.main;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.event.InputDefecateSuccess;

import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.vn0;
import unnamed.yg0;

public class DefecateSaveObserver implements a72<Defecate> {

    private final CalendarFragment fragment;

    public DefecateSaveObserver(@NonNull CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onNext(Defecate t) {
        ToastUtil.show(fragment.getString(R.string.toast_record_success));
        vn0.c().l(new InputDefecateSuccess(t));
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
