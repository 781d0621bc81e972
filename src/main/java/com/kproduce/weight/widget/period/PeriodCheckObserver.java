/*
 * Handles the result of checkPeriodDateOverlap after a tap on the last recorded day of a stretch.
 * A false result frees the panel and shows a hint toast. A true result does one of two things: it
 * auto-ends the covering period when the selected day lies before today, or it runs
 * applyPeriodAction as a removal. The two flags are the isCurrentPeriod and ctxIsMenstruation
 * values captured by refreshPanel, and they are passed through unchanged.
 */
package com.kproduce.weight.widget.period;

import android.widget.Toast;

import java.util.Calendar;

import unnamed.p64;
import unnamed.yg0;

public class PeriodCheckObserver implements p64<Boolean> {
    public final PeriodPanelPresenter presenter;
    public final boolean startFlag;
    public final boolean endFlag;

    public PeriodCheckObserver(PeriodPanelPresenter presenter, boolean startFlag, boolean endFlag) {
        this.presenter = presenter;
        this.startFlag = startFlag;
        this.endFlag = endFlag;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(Boolean isValid) {
        // False means the day is outside the latest period. No further chain runs in that case, so
        // actionBusy must be cleared here or the wheel would ignore later taps.
        if (!isValid) {
            presenter.actionBusy = false;
            Toast.makeText(presenter.activity, "如果到今天还没结束，请到未来结束那天选\"是\"", Toast.LENGTH_SHORT).show();
            return;
        }

        // 如果该天在当前日期之前，自动结束当前周期
        Calendar todayCalForCheck = Calendar.getInstance();
        todayCalForCheck.set(Calendar.HOUR_OF_DAY, 0);
        todayCalForCheck.set(Calendar.MINUTE, 0);
        todayCalForCheck.set(Calendar.SECOND, 0);
        todayCalForCheck.set(Calendar.MILLISECOND, 0);

        Calendar selectedCalNorm = (Calendar) (presenter.dataProvider.getSelectedCalendar()).clone();
        selectedCalNorm.set(Calendar.HOUR_OF_DAY, 0);
        selectedCalNorm.set(Calendar.MINUTE, 0);
        selectedCalNorm.set(Calendar.SECOND, 0);
        selectedCalNorm.set(Calendar.MILLISECOND, 0);

        if (selectedCalNorm.before(todayCalForCheck)) {
            presenter.autoEndPeriodAsync();
        } else {
            // Otherwise the action goes ahead with saveFlag false, using the flags captured at
            // refresh.
            presenter.applyPeriodAction(false, startFlag, endFlag, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Clears actionBusy so that a failed check does not lock the wheel.
        presenter.actionBusy = false;
        e.printStackTrace();
    }
}
