/*
 * Hosts a month calendar and an action panel for period tracking, and acts as the data provider
 * and callback for both. It keeps three date-keyed maps. Recorded and predicted periods are
 * replaced together from PeriodCalculator.load, and per-day entries are rebuilt from the
 * PeriodDaily table. Each async result swaps a map and then asks the panels to redraw, and the
 * panels read the maps through the getters. EventBus events trigger reloads after a daily entry is
 * saved or settings change; load subscriptions collect in a CompositeDisposable that is disposed
 * in onDestroy.
 */
package com.kproduce.weight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.databinding.ActivityPeriodCalendarBinding;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.event.PeriodDailySuccess;
import com.kproduce.weight.model.event.PeriodSettingEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.period.PeriodMonthPanel;
import com.kproduce.weight.widget.period.PeriodPanelPresenter;

import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.EventBus;
import unnamed.PeriodCalculator;
import unnamed.Subscribe;

/**
 * Period calendar: the month pages with recorded, predicted and fertile days, and the panel that
 * marks the selected day's period start/end, symptoms and remark.
 */
public class PeriodCalendarActivity extends BaseActivity<ActivityPeriodCalendarBinding>
        implements PeriodPanelPresenter.PeriodDataProvider, PeriodMonthPanel.Callback {

    /**
     * The selected date, shared with both panels through getSelectedCalendar. The field is final
     * and only mutated in place, so any holder of the reference sees each change.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * All three maps start empty so the getters return non-null before the first load finishes;
     * each load replaces its maps whole rather than editing them.
     */
    private Map<String, Period> periodRecords = new HashMap<>();
    private Map<String, Period> predictedPeriods = new HashMap<>();
    private Map<String, PeriodDaily> periodDailyByDate = new HashMap<>();
    private PeriodPanelPresenter periodPanel;
    private PeriodMonthPanel monthPanel;
    /**
     * Collects every load subscription; disposed in onDestroy so no load callback reaches the
     * panels after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_period_calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        periodPanel = new PeriodPanelPresenter(binding.actionPanel, this);
        monthPanel = new PeriodMonthPanel(binding.calendarBody, this);
        monthPanel.setExpanded(true);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivSetting.setOnClickListener(v -> startActivity(new Intent(this, PeriodSettingActivity.class)));
        binding.tvGlossary.setOnClickListener(v -> startActivity(new Intent(this, PeriodGlossaryActivity.class)));
        // The title is set from the current date, then both loads start. Each load redraws the
        // panels itself when it lands, in whichever order they finish.
        updateMonth();
        refreshData();
        loadPeriodDailies();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (monthPanel != null) monthPanel.cancelAnimations();
        disposables.dispose();
        super.onDestroy();
    }

    private void updateMonth() {
        // Calendar.MONTH is zero-based, so month index 2 is shown as 3.
        binding.tvMonth.setText(calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Calendar getSelectedCalendar() {
        return calendar;
    }

    @Override
    public void onDateChanged(Calendar date) {
        // Copies the time into the shared calendar instead of keeping the caller's object, so the
        // reference the panels hold stays the one being updated.
        calendar.setTimeInMillis(date.getTimeInMillis());
        updateMonth();
        periodPanel.refreshPanel();
    }

    @Override
    public Map<String, Period> getPeriodsByDate() {
        return periodRecords;
    }

    @Override
    public Map<String, Period> getPredictedPeriods() {
        return predictedPeriods;
    }

    @Override
    public Map<String, PeriodDaily> getPeriodDailyMap() {
        return periodDailyByDate;
    }

    @Override
    public void refreshData() {
        // Also reachable by the panel presenter through the provider interface. On success the two
        // result maps are swapped in together; then the month panel reselects the current date and
        // redraws its pages before the action panel refreshes.
        PeriodCalculator.getInstance().load(new SingleObserver<PeriodCalculator.Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PeriodCalculator.Result result) {
                periodRecords = result.periodsByDate;
                predictedPeriods = result.predictedPeriods;
                monthPanel.selectDate(calendar);
                monthPanel.refreshPages();
                periodPanel.refreshPanel();
            }

            @Override
            public void onError(Throwable e) {
                // A failure only logs, and the previous maps stay in place.
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads every PeriodDaily on an IO thread and delivers the list on the main thread. Rows with
     * a null date are skipped, and a later row with the same date overwrites an earlier one in the
     * map.
     */
    private void loadPeriodDailies() {
        PeriodDailyDatabase.getInstance().getPeriodDailyDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<PeriodDaily>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<PeriodDaily> dailies) {
                        Map<String, PeriodDaily> map = new HashMap<>();
                        for (PeriodDaily daily : dailies) {
                            if (daily.date != null) map.put(daily.date, daily);
                        }
                        // A fresh map is filled first and then assigned, so the getter never
                        // returns a half-built map.
                        periodDailyByDate = map;
                        monthPanel.refreshPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPeriodDailySuccess(PeriodDailySuccess event) {
        // The table is reloaded and, independently, the panel is given the saved-entry event.
        loadPeriodDailies();
        periodPanel.onDailySaved(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPeriodSettingEvent(PeriodSettingEvent event) {
        // Any settings change reruns the full period load.
        refreshData();
    }
}
