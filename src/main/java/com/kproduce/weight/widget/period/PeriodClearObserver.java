/*
 * Completion observer for moveStartDateAsync. It ignores emitted values and clears the presenter's
 * actionBusy flag once the move finishes, whether it completes or fails.
 */
package com.kproduce.weight.widget.period;

import unnamed.a72;
import unnamed.yg0;

/**
 * moveStartDate 完成后的清理回调（无返回值）。
 */
public class PeriodClearObserver implements a72<Void> {

    public final PeriodPanelPresenter presenter;

    public PeriodClearObserver(PeriodPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onNext(Void v) {}

    @Override
    public void onComplete() {
        presenter.actionBusy = false;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.actionBusy = false;
    }
}
