/*
 * Shows a month calendar of sleep records, a list of the selected day's sleeps and a daily-average
 * line for the shown month. All records are read from SleepDatabase into sleepsByDate, keyed by
 * the same slash-date string that refreshDayList and queryDayThen build. RecordCalendarController
 * reads that map and the selected date through the Callback2 getters and reports taps back through
 * onDateChanged. Adding, editing and deleting go through dialogs, write on a background scheduler,
 * and then raise InputSleepSuccess; this activity handles that event by reloading the whole map.
 * The static current field lets triggerAddRecord reach whichever instance is resumed.
 */
package com.kproduce.weight.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.SleepRecordAdapter;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.databinding.ActivitySleepCalendarBinding;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputSleepSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.SelectYearMonthDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.Disposable;
import unnamed.DensityUtils;
import unnamed.EventBus;
import unnamed.HapticUtil;
import unnamed.Observable;
import unnamed.Observer2;
import unnamed.RecordCalendarController;
import unnamed.RecordSync;
import unnamed.SingleObserver;
import unnamed.SleepEditDialog;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;

public class SleepCalendarActivity extends BaseActivity<ActivitySleepCalendarBinding>
        implements RecordCalendarController.Callback2 {

    /**
     * Day the list and header show. openNewRecordAtNow may overwrite its time-of-day fields in
     * place.
     */
    public Calendar selectedDate;
    public RecordCalendarController calendarPresenter;
    public SleepRecordAdapter recordAdapter;

    public final int limit = 10;
    /**
     * Active sleeps grouped by their date string. loadSleeps replaces the whole content, and
     * refreshDayList sorts the stored lists in place.
     */
    public final Map<String, List<Sleep>> sleepsByDate = new HashMap<>();
    public final Map<String, List<Diet>> dietsByDate = new HashMap<>();
    public final Map<String, List<Drink>> drinksByDate = new HashMap<>();
    public final Map<String, List<Exercise>> exercisesByDate = new HashMap<>();
    public final Map<String, List<Defecate>> defecatesByDate = new HashMap<>();
    /**
     * True while a getAll query is running; loadSleeps ignores further calls until the query
     * succeeds or fails.
     */
    public boolean loading = false;

    /**
     * Set in onResume and cleared in onPause only if it still points at this instance, so a newer
     * instance that resumed first is not cleared.
     */
    public static SleepCalendarActivity current;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sleep_calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.c().p(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), true);

        selectedDate = Calendar.getInstance();
        // The controller must exist before setSelectedDate runs, because setSelectedDate asks it
        // to refresh its adapters.
        calendarPresenter = new RecordCalendarController(binding.calendarLayout, this);
        calendarPresenter.setExpanded(true);

        initView();
        initClickListeners();
        adjustListTopMargin();

        // Fills the header and the day list from the still-empty map; the real data arrives when
        // loadSleeps finishes.
        setSelectedDate(selectedDate);
        loadSleeps();

        if (getIntent() != null && getIntent().getBooleanExtra("auto_show_input", false)) {
            // The extra is removed so the input dialog opens only once and not again for the same
            // intent. The click is posted so it runs after the view is laid out.
            getIntent().removeExtra("auto_show_input");
            binding.fabAdd.post(this::clickAddButton);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.c().r(this);
        // Pending controller work is cancelled before the views are torn down by super.onDestroy.
        if (calendarPresenter != null) calendarPresenter.cancelPending();
        super.onDestroy();
    }

    private void initView() {
        binding.rvRecords.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new SleepRecordAdapter(this);
        // Tap and long press both open the same edit/delete menu.
        recordAdapter.setOnItemClickListener(new SleepRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Sleep record) {
                showItemOptions(record);
            }

            @Override
            public void onItemLongClick(Sleep record) {
                showItemOptions(record);
            }
        });
        binding.rvRecords.setAdapter(recordAdapter);

        binding.calendarLayout.headerBar.setVisibility(View.GONE);
        binding.recordSection.setVisibility(View.VISIBLE);
        binding.fabAdd.setBackgroundTintList(
                ThemeColors2.createStateList(getResources().getColor(R.color.sleep_color)));

        binding.fabAdd.setVisibility(View.VISIBLE);
        boolean isEnglish = ContextUtil.isEnglish(this);
        binding.ivBackToday.setImageResource(
                isEnglish ? R.mipmap.ic_calendar_back_today_en : R.mipmap.ic_calendar_back_today);
    }

    private void initClickListeners() {
        binding.layoutDate.setOnClickListener(v -> {
            HapticUtil.light(v);
            showYearMonthPicker();
        });
        binding.ivBackToday.setOnClickListener(v -> {
            HapticUtil.light(v);
            // Both the controller and this activity are updated, since setting the controller's
            // date here does not itself go through onDateChanged.
            Calendar today = Calendar.getInstance();
            calendarPresenter.setSelectedDate(today);
            setSelectedDate(today);
        });
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingActivity.class);
            intent.putExtra("section", "calendar");
            startActivity(intent);
        });
        binding.fabAdd.setOnClickListener(v -> openNewRecordAtNow());
    }

    /**
     * Stores the date, rewrites the month, weekday and year texts, then refreshes the calendar
     * cells, the average line and the day list in that order.
     */
    private void setSelectedDate(Calendar date) {
        selectedDate = date;
        int month = date.get(Calendar.MONTH) + 1;
        int year = date.get(Calendar.YEAR);
        String weekday = CalendarUtils.getWeekdayName(date);

        binding.tvMonth.setText(CalendarUtils.getMonthName(month));
        binding.tvWeekday.setText(weekday);
        binding.tvYear.setText(getString(R.string.calendar_year, year));

        if (calendarPresenter != null) calendarPresenter.refreshAdapters();
        updateAverageText();
        refreshDayList();
    }

    public final void updateAverageText() {
        binding.averageLayout.tvAverage.setText(buildAverageLabel());
    }

    /**
     * The label and value are joined with one space, so the value span starts at labelLen + 1. The
     * label is drawn in the faded colour, the value in full colour and bold.
     */
    private CharSequence buildAverageLabel() {
        String label = getString(R.string.sleep_daily_average_label);
        String value = formatDuration(computeDailyAverageMs());
        String full = label + " " + value;
        SpannableString sp = new SpannableString(full);
        int labelLen = label.length();
        int valueStart = labelLen + 1;
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color_trans_60)),
                0, labelLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)),
                valueStart, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD),
                valueStart, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Averages only days of the shown month that have a positive total. A day key matches when it
     * starts with the first eight characters that formatYmd gives for day 1 of that month.
     * Example: two days of 25,200,000 ms and 28,800,000 ms give 54,000,000 / 2 = 27,000,000 ms,
     * shown as 7 hours 30 minutes. With no matching day the result is 0.
     */
    private long computeDailyAverageMs() {
        String monthPrefix = CalendarUtils.formatYmd(
                selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, 1).substring(0, 8);
        long total = 0L;
        int count = 0;
        for (Map.Entry<String, List<Sleep>> entry : sleepsByDate.entrySet()) {
            if (!entry.getKey().startsWith(monthPrefix)) continue;
            List<Sleep> records = entry.getValue();
            if (records == null || records.isEmpty()) continue;
            long daySum = 0;
            for (Sleep s : records) daySum += s.getDurationMs();
            if (daySum > 0) {
                total += daySum;
                count++;
            }
        }
        return count == 0 ? 0 : total / count;
    }

    /**
     * Looks up the selected day by its slash-date key. When the list is empty or missing, only the
     * visibility changes and the adapter keeps its old rows hidden.
     */
    private void refreshDayList() {
        String dateKey = CalendarUtils.formatSlashDate(selectedDate.getTimeInMillis());
        List<Sleep> records = sleepsByDate.get(dateKey);
        showEmptyState(records == null || records.isEmpty());
        if (records != null && !records.isEmpty()) {
            // Sorts by startTime with the newest sleep first. The sort changes the list stored in
            // sleepsByDate.
            Collections.sort(records, (a, b) -> Long.compare(b.startTime, a.startTime));
            recordAdapter.setRecords(records);
            scheduleScrollToTop();
        }
    }

    private void showEmptyState(boolean isEmpty) {
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvRecords.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void clickAddButton() {
        binding.fabAdd.performClick();
    }

    /**
     * Keeps the selected day and puts the current clock time on it. When selectedDate is set, cal
     * is that same object, so selectedDate itself gets the new time.
     */
    private void openNewRecordAtNow() {
        Calendar cal = selectedDate != null ? selectedDate : Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, now.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        // A null record makes the dialog open for a new entry.
        queryDayThen(cal, null);
    }

    /**
     * Index 0 of the item array is edit and index 1 is delete, matching the which values checked
     * below.
     */
    private void showItemOptions(Object record) {
        if (record == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(
                new String[]{getString(R.string.edit), getString(R.string.delete)},
                (dialog, which) -> {
                    if (which == 0) {
                        editSleep(record);
                    } else if (which == 1) {
                        showDeleteConfirm(record);
                    }
                });
        builder.show();
    }

    private void editSleep(Object record) {
        if (!(record instanceof Sleep)) return;
        Sleep sleep = (Sleep) record;
        // The day used for the lookup is the end time's date at midnight, so a sleep crossing
        // midnight is looked up under the day it ends.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(sleep.endTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        queryDayThen(cal, sleep);
    }

    private void showDeleteConfirm(Object record) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDesc(getString(R.string.sleep_delete_confirm));
        dialog.setConfirmText(getString(R.string.delete));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                if (record instanceof Sleep) deleteRecord((Sleep) record);
            }
        });
        dialog.show();
    }

    private void deleteRecord(Sleep record) {
        // Soft delete: flag the record and mark it for re-upload
        Observable.<Sleep>b(emitter -> {
            // deleteFlag 1 makes loadSleeps skip the record. uploadStatus 0 and a fresh updateTime
            // go with the re-upload marking.
            record.deleteFlag = 1;
            record.uploadStatus = 0;
            record.updateTime = System.currentTimeMillis();
            SleepDatabase.getInstance().getSleepDao().insert(record);
            emitter.onNext(record);
            emitter.onComplete();
        }).y(Schedulers.io()).q(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<Sleep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Sleep record) {
                        // The event carries the flagged record; onSleepDataChanged reacts to this
                        // event type by reloading, which drops the record from the list.
                        ToastUtil.show(getString(R.string.toast_delete_success));
                        EventBus.c().l(new InputSleepSuccess(record));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.show(getString(R.string.toast_delete_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showYearMonthPicker() {
        // Picker range runs from a fixed lower bound to today.
        Calendar initCal = this.selectedDate != null ? this.selectedDate : Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        min.set(2000, 0, 1);
        SelectYearMonthDialog dialog = new SelectYearMonthDialog(
                this, initCal, min, Calendar.getInstance());
        dialog.setOnConfirmListener(this::onDatePicked);
        dialog.show();
    }

    private void onDatePicked(Calendar picked) {
        // Builds a fresh Calendar with the picked year, month and day. The current clock time is
        // kept because only those three fields are set.
        Calendar newDate = Calendar.getInstance();
        newDate.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        calendarPresenter.setSelectedDate(newDate);
        setSelectedDate(newDate);
    }

    private void adjustListTopMargin() {
        // Half of the screen height left over after the fixed content, never negative
        int screenHeight = DensityUtils.getScreenHeight(this);
        // Example: if the screen is 2400 px and the two dp values convert to 1446 px and 300 px,
        // the margin is (2400 - 1746) / 2 = 327 px.
        int topSpace = DensityUtils.dp2px(this, 482.0F) + DensityUtils.dp2px(this, 100.0F);
        int topMargin = (screenHeight - topSpace) / 2;
        if (topMargin < 0) topMargin = 0;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.topMargin = topMargin;
        binding.contentLayout.setLayoutParams(params);
    }


    /**
     * Rebuilds sleepsByDate from every stored row, then refreshes the average, the calendar cells
     * and the day list. Rows with a null date or a nonzero deleteFlag are left out.
     */
    private void loadSleeps() {
        if (loading) return;
        loading = true;
        SleepDatabase.getInstance().getSleepDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Sleep>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(List<Sleep> list) {
                        sleepsByDate.clear();
                        for (Sleep sleep : list) {
                            if (sleep.date == null || sleep.deleteFlag != 0) continue;
                            List<Sleep> left = sleepsByDate.get(sleep.date);
                            if (left == null) left = new ArrayList<>();
                            left.add(sleep);
                            sleepsByDate.put(sleep.date, left);
                        }
                        updateAverageText();
                        if (calendarPresenter != null) calendarPresenter.refreshAdapters();
                        refreshDayList();
                        // Cleared only after the views are refreshed. A reload requested during
                        // the query is dropped, not queued.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets the guard so a later event can retry. The map and views keep
                        // their previous content.
                        loading = false;
                    }
                });
    }

    /**
     * Checks whether cal's day already has any stored sleep before opening the dialog. Only
     * whether the result list is empty matters; its first element is passed on but only checked
     * against null. A failed query opens the dialog as though the day were empty.
     */
    private void queryDayThen(Calendar cal, Sleep existing) {
        String date = CalendarUtils.formatSlashDate(cal.getTimeInMillis());
        SleepDatabase.getInstance().getSleepDao().getByDate(date)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(
                        existing2 -> onDayQueried(cal, existing, existing2.isEmpty() ? null : existing2.get(0)),
                        e -> onDayQueryError(cal, existing, e)
                );
    }

    private void onDayQueryError(Calendar cal, Sleep existing, Throwable throwable) throws Exception {
        showRecordDialog(cal, false, existing);
    }

    private void onDayQueried(Calendar cal, Sleep existing, Sleep queried) throws Exception {
        showRecordDialog(cal, queried != null, existing);
    }

    /**
     * hasExisting tells the dialog whether the day already has a record. editRecord is null when
     * adding.
     */
    private void showRecordDialog(Calendar cal, boolean hasExisting, Sleep editRecord) {
        SleepEditDialog dialog = new SleepEditDialog(this, cal, editRecord, hasExisting, this::saveRecordAsync);
        dialog.showDialog();
    }

    private void saveRecordAsync(Sleep record) {
        Observable.m(() -> saveSleepRecord(record))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(this::onRecordSaved, this::onRecordSaveFailed);
    }

    /**
     * Updates the row when the record already has a positive id. Otherwise it inserts the row and
     * stores the returned id on the record, so saving it again updates instead of adding a
     * duplicate. RecordSync.restoreSleeps runs after either path. An exception in either step
     * reaches onRecordSaveFailed through saveRecordAsync.
     */
    public static Sleep saveSleepRecord(Sleep record) throws Exception {
        if (record.id > 0) {
            SleepDatabase.getInstance().getSleepDao().update(record);
        } else {
            record.id = SleepDatabase.getInstance().getSleepDao().insert(record);
        }
        RecordSync.restoreSleeps();
        return record;
    }

    private void onRecordSaved(Sleep r) throws Exception {
        ToastUtil.show(getString(R.string.toast_record_success));
        // Sends the saved record as InputSleepSuccess, the event type that onSleepDataChanged
        // reloads on.
        EventBus.c().l(new InputSleepSuccess(r));
    }

    private void onRecordSaveFailed(Throwable throwable) throws Exception {
        ToastUtil.show(getString(R.string.toast_record_fail));
    }

    /**
     * Seconds are dropped. Examples: 5,400,000 ms gives 1 hour 30 minutes, 3,600,000 ms gives
     * hours only, 1,800,000 ms gives minutes only, and anything under 60,000 ms gives 0 minutes.
     */
    private String formatDuration(long ms) {
        long hours = ms / 3600000L;
        long minutes = (ms % 3600000L) / 60000L;
        String hUnit = getString(R.string.sleep_unit_hour);
        String mUnit = getString(R.string.sleep_unit_minute);
        if (hours <= 0 && minutes <= 0) return "0" + mUnit;
        if (hours <= 0) return minutes + mUnit;
        if (minutes == 0) return hours + hUnit;
        return hours + hUnit + minutes + mUnit;
    }

    /**
     * Posted so the scroll runs after the adapter's new rows are laid out.
     */
    private void scheduleScrollToTop() {
        binding.rvRecords.post(this::scrollToTop);
    }

    private void scrollToTop() {
        if (binding.rvRecords.getLayoutManager() != null) {
            binding.rvRecords.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepDataChanged(InputSleepSuccess event) {
        loadSleeps();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(InputSettingSuccess event) {
        // Weekday labels are rebuilt before the reload, so the refreshed cells use the new
        // setting.
        if (calendarPresenter != null) calendarPresenter.bindWeekdayLabels();
        loadSleeps();
    }

    /**
     * Opens the add dialog on the resumed instance, if any. It does nothing when no instance is
     * resumed or that instance is finishing or destroyed.
     */
    public static void triggerAddRecord() {
        SleepCalendarActivity ctx = current;
        if (ctx != null && !ctx.isFinishing() && !ctx.isDestroyed()) {
            ctx.binding.fabAdd.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (current == this) current = null;
    }

    @Override
    public Calendar getSelectedCalendar() {
        return selectedDate;
    }

    @Override
    public Map<String, List<Sleep>> getSleepRecords() {
        return sleepsByDate;
    }

    @Override
    public Map<String, List<Diet>> getDietRecords() {
        return dietsByDate;
    }

    @Override
    public Map<String, List<Drink>> getDrinkRecords() {
        return drinksByDate;
    }

    @Override
    public Map<String, List<Exercise>> getExerciseRecords() {
        return exercisesByDate;
    }

    @Override
    public Map<String, List<Defecate>> getDefecateRecords() {
        return defecatesByDate;
    }

    @Override
    public Map<String, List<StepRecord>> getStepRecords() {
        // A new empty map on each call, because this screen loads no step data.
        return new HashMap<>();
    }

    @Override
    public void onDateChanged(Calendar newDate) {
        setSelectedDate(newDate);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getRecordType() {
        return 10;
    }
}
