/*
 * Shows one page of exercise records per calendar day and keeps a shared selected-day index in
 * step with the pages, the date header and the date picker. Every path that picks a day (arrow
 * buttons, page selection, the date picker, the extra_date intent value, a deleted record's
 * createTime) converts between page index and Calendar using the same 2000-01-01 base date.
 * Selecting a page reloads the records of up to five nearby pages. Deleting a record marks it
 * deleted on an IO thread, then reloads its page on the main thread. Target values are read from
 * AppPreferences before the adapter is built, and saving a new target writes them back and pushes
 * them to the adapter.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.ExercisePageAdapter;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.databinding.ActivityExerciseV2Binding;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputExerciseTargetSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.ExercisePageFragment;
import com.kproduce.weight.ui.widget.ExerciseWidget;
import com.kproduce.weight.widget.dialog.ExerciseTargetDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.Observable;
import unnamed.Observer2;
import unnamed.ObservableEmitter;
import unnamed.RecordTypeUtil;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;

/**
 * 运动模块的分页入口，配合日历串联起数据加载、卡片展示和删除流程。
 */
public class ExerciseActivity extends BaseActivity<ActivityExerciseV2Binding> {

    /**
     * Created in initView; the other methods use it for the valid index range (getLastItemId) and
     * to reach loaded page fragments, so they rely on initView having run first.
     */
    public ExercisePageAdapter pageAdapter;

    /**
     * Both are overwritten from AppPreferences in onCreate before initView passes them to the
     * adapter, and saveExerciseTarget later keeps them equal to the stored values.
     */
    public int exerciseTargetMinutes = -1;
    public int exerciseTargetCalories = 0;

    // 当前选中的日期索引（0 = 2000-01-01，每 +1 表示向日期增加一天）
    public int selectedDayIndex = 0;

    /**
     * Raised around programmatic or just-handled page changes so onPageSelected can ignore a
     * selection of the already-set index; a delayed post clears it, 350 ms after arrow navigation
     * and 100 ms after a handled selection.
     */
    public boolean autoScrolling = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_exercise_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe method receives events
        // only while the activity exists.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        // Read before initView because initView hands these values to the adapter constructor.
        exerciseTargetMinutes = AppPreferences.getExerciseTarget();
        exerciseTargetCalories = AppPreferences.getExerciseTargetType();

        binding.b.setBackgroundTintList(
                ThemeColors2.createStateList(getResources().getColor(com.kproduce.weight.R.color.exercise_color)));
        binding.a.setBackgroundTintList(
                ThemeColors2.createStateList(getResources().getColor(com.kproduce.weight.R.color.exercise_color)));

        initView();
        initListeners();
        // Runs after initView has set selectedDayIndex, so it reloads the pages around the
        // starting day, or around the extra_date day if that was applied.
        refreshCurrentFragments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExerciseDataChanged(InputExerciseSuccess event) {
        // no-op
    }

    private void initListeners() {
        binding.c.setOnClickListener(v -> finish());
        binding.g.setOnClickListener(v -> showDatePicker());
        binding.e.setOnClickListener(v -> goPreviousDay());
        binding.f.setOnClickListener(v -> goNextDay());
        binding.d.setOnClickListener(v -> openCalendar());
        binding.b.setOnClickListener(v -> showTargetDialog());

        // Builds a new Exercise dated on the selected day but stamped with the current time of
        // day; e.g. index 31 at 14:05 gives 2000-02-01 14:05. createTime and updateTime both get
        // that value, and date is its slash-formatted text, before the record goes to
        // ExerciseInputActivity.
        binding.a.setOnClickListener(v -> {
            Calendar base = Calendar.getInstance();
            base.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
            base.set(Calendar.MILLISECOND, 0);
            Calendar date = (Calendar) base.clone();
            date.add(Calendar.DATE, selectedDayIndex);
            Calendar now = Calendar.getInstance();
            date.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            date.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
            date.set(Calendar.SECOND, now.get(Calendar.SECOND));
            date.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
            Exercise exercise = new Exercise();
            exercise.createTime = date.getTimeInMillis();
            exercise.updateTime = date.getTimeInMillis();
            exercise.date = CalendarUtils.formatSlashDate(exercise.createTime);
            Intent intent = new Intent(ExerciseActivity.this,
                    ExerciseInputActivity.class);
            intent.putExtra("exercise_data", exercise);
            startActivity(intent);
        });

        binding.i.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Drops selections of the page already set while the flag is set: the 350 ms window
                // after the prev/next buttons, which already updated the index and date text, and the
                // 100 ms after any handled selection.
                if (autoScrolling && position == selectedDayIndex) return;
                autoScrolling = true;
                selectedDayIndex = position;
                updateDateUi();
                // 刷新相邻页面（±2天）
                refreshFragmentsAround(position);
                binding.i.postDelayed(() -> autoScrolling = false, 100L);
            }
        });
    }

    private void initView() {
        pageAdapter = new ExercisePageAdapter(this, exerciseTargetMinutes, exerciseTargetCalories);
        binding.i.setAdapter(pageAdapter);
        // An offscreen limit of 2 matches the ±2 range reloaded in refreshFragmentsAround.
        binding.i.setOffscreenPageLimit(2);
        // The starting index comes from the adapter's getBaseId, not from a date computed here.
        selectedDayIndex = pageAdapter.getBaseId();
        binding.i.setCurrentItem(selectedDayIndex, false);

        // Page fragments report taps back here: a summary tap opens the target dialog, a record
        // tap opens the edit/delete menu.
        pageAdapter.setOnExercisePageListener(new ExercisePageFragment.ExercisePageListener() {
                    @Override
                    public void onSummaryClick() {
                        showTargetDialog();
                    }

                    @Override
                    public void onExerciseClick(Exercise exercise) {
                        showEditDeleteDialog(exercise);
                    }
                }
        );

        updateDateUi();

        // 处理传入的日期参数
        long dateMillis = getIntent().getLongExtra("extra_date", -1L);
        // The extra defaults to -1, so a missing extra or any value of 0 or less leaves the
        // starting page unchanged.
        if (dateMillis > 0) {
            scrollToDate(dateMillis);
        }
    }

    /**
     * 根据日期时间戳滚动到对应的页面
     */
    private void scrollToDate(long dateMillis) {
        // Zeroing the target's time fields makes any timestamp within a day map to that day's
        // index; e.g. 2000-01-02 18:30 gives index 1.
        Calendar baseCal = Calendar.getInstance();
        baseCal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        baseCal.set(Calendar.MILLISECOND, 0);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(dateMillis);
        targetCal.set(Calendar.HOUR_OF_DAY, 0);
        targetCal.set(Calendar.MINUTE, 0);
        targetCal.set(Calendar.SECOND, 0);
        targetCal.set(Calendar.MILLISECOND, 0);

        long diff = CalendarUtils.daysBetweenCalendars(baseCal, targetCal);
        int index = (int) diff;
        // Dates before 2000-01-01 or past the adapter's last index are ignored and the current
        // page stays.
        if (index >= 0 && index <= pageAdapter.getLastItemId()) {
            selectedDayIndex = index;
            binding.i.setCurrentItem(selectedDayIndex, false);
            updateDateUi();
        }
    }

    private void openCalendar() {
        Intent intent = new Intent(this, RecordCalendarActivity.class);
        intent.putExtra("record_param", 3);
        startActivity(intent);
    }

    /**
     * Reloads position−2 through position+2, clipped to 0..getLastItemId; e.g. position 1 reloads
     * pages 0 to 3. A null from getFragmentAt is skipped.
     */
    private void refreshFragmentsAround(int position) {
        for (int delta = -2; delta <= 2; delta++) {
            int pos = position + delta;
            if (pos >= 0 && pos <= pageAdapter.getLastItemId()) {
                ExercisePageFragment f = pageAdapter.getFragmentAt(pos);
                if (f != null) f.reloadExercises();
            }
        }
    }

    private void refreshCurrentFragments() {
        refreshFragmentsAround(selectedDayIndex);
    }

    private void showDatePicker() {
        Calendar base = Calendar.getInstance();
        base.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        base.set(Calendar.MILLISECOND, 0);
        // The picker opens on the selected day, i.e. the base date plus selectedDayIndex days;
        // index 365 opens on 2000-12-31 because 2000 has 366 days.
        Calendar current = (Calendar) base.clone();
        current.add(Calendar.DATE, selectedDayIndex);
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            selected.set(year, month, dayOfMonth, 0, 0, 0);
            selected.set(Calendar.MILLISECOND, 0);
            // The chosen date at midnight becomes a page index by its day count from the base; an
            // out-of-range result leaves the selection unchanged.
            int target = (int) CalendarUtils.daysBetweenCalendars(base, selected);
            if (target >= 0 && target <= pageAdapter.getLastItemId()) {
                selectedDayIndex = target;
                binding.i.setCurrentItem(selectedDayIndex, false);
                updateDateUi();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        // Limits choices to the range from 2000-01-01 to RecordTypeUtil.getToday().
        Calendar min = Calendar.getInstance();
        min.set(2000, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(RecordTypeUtil.getToday().getTimeInMillis());
        dialog.show();
    }

    private void goNextDay() {
        // Updates the index and header first, then raises autoScrolling before the animated move,
        // so the onPageSelected call for that same position is ignored.
        if (selectedDayIndex >= pageAdapter.getLastItemId()) return;
        selectedDayIndex++;
        updateDateUi();
        autoScrolling = true;
        binding.i.setCurrentItem(selectedDayIndex, true);
        binding.i.postDelayed(() -> autoScrolling = false, 350L);
    }

    private void goPreviousDay() {
        // Index 0 is the base date, so there is no earlier page.
        if (selectedDayIndex <= 0) return;
        selectedDayIndex--;
        updateDateUi();
        autoScrolling = true;
        binding.i.setCurrentItem(selectedDayIndex, true);
        binding.i.postDelayed(() -> autoScrolling = false, 350L);
    }

    private void updateDateUi() {
        Calendar base = Calendar.getInstance();
        base.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        base.set(Calendar.MILLISECOND, 0);
        Calendar current = (Calendar) base.clone();
        current.add(Calendar.DATE, selectedDayIndex);
        long timeMillis = current.getTimeInMillis();

        // A copy of now moved back one day; isYesterday holds when year, month and day of month
        // all match it, e.g. on 2000-03-01 the day 2000-02-29 counts as yesterday.
        Calendar reference = (Calendar) Calendar.getInstance().clone();
        reference.add(Calendar.DAY_OF_MONTH, -1);
        boolean isToday = CalendarUtils.isToday(current);
        boolean isYesterday = current.get(Calendar.YEAR) == reference.get(Calendar.YEAR)
                && current.get(Calendar.MONTH) == reference.get(Calendar.MONTH)
                && current.get(Calendar.DAY_OF_MONTH) == reference.get(Calendar.DAY_OF_MONTH);
        String weekdayText = CalendarUtils.getWeekdayName(current);
        String text;
        // The header is "today", "yesterday" or the formatted date, then two spaces and the
        // weekday name.
        if (isToday) {
            text = getString(R.string.calendar_today) + "  " + weekdayText;
        } else if (isYesterday) {
            text = getString(R.string.common_yesterday) + "  " + weekdayText;
        } else {
            text = CalendarUtils.formatDateSmart(timeMillis) + "  " + weekdayText;
        }
        binding.h.setText(text);

        // At the last index the next arrow is disabled and dimmed to 0.2 alpha; otherwise it is
        // enabled at 0.5.
        boolean isLastDay = selectedDayIndex >= pageAdapter.getLastItemId();
        binding.f.setEnabled(!isLastDay);
        binding.f.setAlpha(isLastDay ? 0.2f : 0.5f);
    }

    public final void showTargetDialog() {
        ExerciseTargetDialog dialog = new ExerciseTargetDialog(this);
        dialog.setOnExerciseTargetListener((type, target) -> saveExerciseTarget(type, target));
        dialog.show();
    }

    /**
     * Persists both values, mirrors them in the fields and the adapter, then reports the change
     * with a toast, a widget refresh and an InputExerciseTargetSuccess event.
     */
    public final void saveExerciseTarget(int target, int type) {
        AppPreferences.setExerciseTarget(target);
        AppPreferences.setExerciseTargetType(type);
        this.exerciseTargetMinutes = target;
        this.exerciseTargetCalories = type;
        pageAdapter.updateArguments(target, type);
        ToastUtil.show(getString(R.string.save_done));
        ExerciseWidget.refreshWidgetsAsync(this);
        EventBus.getDefault().post(new InputExerciseTargetSuccess());
    }

    public final void showEditDeleteDialog(Exercise exercise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item 0 opens ExerciseInputActivity with the existing record for editing; item 1 asks for
        // delete confirmation first.
        builder.setItems(new String[]{getString(R.string.edit), getString(R.string.delete)},
                (dialog, which) -> {
                    if (which == 0) {
                        Intent intent = new Intent(ExerciseActivity.this,
                                ExerciseInputActivity.class);
                        intent.putExtra("exercise_data", exercise);
                        startActivity(intent);
                    } else if (which == 1) {
                        confirmDelete(exercise);
                    }
                });
        builder.show();
    }

    public final void confirmDelete(Exercise exercise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.weight_detail_delete_confirm);
        // Only the negative button, labelled with R.string.confirm, deletes; the positive one just
        // dismisses.
        builder.setPositiveButton(R.string.cancel, (dialog, id) -> dialog.dismiss());
        builder.setNegativeButton(R.string.confirm, (dialog, id) -> {
            dialog.dismiss();
            deleteExercise(exercise);
        });
        builder.show();
    }

    private void deleteExercise(Exercise exercise) {
        // The database write runs on an IO thread through subscribeOn, and results come back on
        // the main thread because onNext shows toasts and touches fragments.
        Observable.<Exercise>create(emitter -> softDeleteExercise(exercise, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<Exercise>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Exercise data) {
                        ToastUtil.showResource(R.string.toast_delete_success);
                        EventBus.getDefault().post(new InputExerciseSuccess(data));
                        // The page to reload is found from the record's createTime, so the reload
                        // hits the page of the day the record was created; if that page has no
                        // fragment, nothing is reloaded here.
                        int position = computeDayOffset(data.createTime);
                        ExercisePageFragment fragment = pageAdapter.getFragmentAt(position);
                        if (fragment != null) {
                            fragment.reloadExercises();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error delivered here shows the failure toast and reloads no page.
                        ToastUtil.showResource(R.string.toast_delete_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Marks the record with deleteFlag 1 and uploadStatus 1, writes it through the DAO's insert
     * instead of removing it, then emits the same object so onNext can find its day. The passed
     * object itself is changed, so the caller's instance carries the flags too.
     */
    public static void softDeleteExercise(Exercise exercise, ObservableEmitter<Exercise> emitter) throws Exception {
        exercise.deleteFlag = 1;
        exercise.uploadStatus = 1;
        ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
        emitter.onNext(exercise);
        emitter.onComplete();
    }

    /**
     * 计算某时间戳相对于基准日期(2000-01-01)的天数偏移
     */
    private int computeDayOffset(long timeMillis) {
        // Same day-count rule as scrollToDate but with no range check; e.g. a createTime of
        // 2000-02-01 14:05 gives 31.
        Calendar base = Calendar.getInstance();
        base.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        base.set(Calendar.MILLISECOND, 0);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeMillis);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        return (int) CalendarUtils.daysBetweenCalendars(base, target);
    }
}
