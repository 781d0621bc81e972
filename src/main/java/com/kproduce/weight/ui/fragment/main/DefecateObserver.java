/*
 * Observer of Defecate values whose onNext wraps each received record in an InputDefecateSuccess
 * event and passes it to vn0.c().l; the subscribe, error and complete callbacks are empty.
 */
package com.kproduce.weight.ui.fragment.main;

import androidx.annotation.NonNull;

import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.event.InputDefecateSuccess;

import unnamed.a72;
import unnamed.vn0;
import unnamed.yg0;

/**
 * 将收到的排便记录作为 InputDefecateSuccess 事件发送
 */
public class DefecateObserver implements a72<Defecate> {
    private final RecordTabFragment fragment;

    public DefecateObserver(RecordTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(@NonNull yg0 d) {

    }

    @Override
    public void onNext(@NonNull Defecate defecate) {
        vn0.c().l(new InputDefecateSuccess(defecate));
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
