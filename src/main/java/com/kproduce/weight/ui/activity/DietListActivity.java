/*
 * Shows a diet log with one page per day, where each page index counts days from 2000-01-01 and
 * the shared pageIndex field tracks the page on screen. onCreate reads the stored diet target,
 * builds the adapter, wires the listeners and then reloads the pages around the current index.
 * Swipes, the previous/next controls, the date picker and an optional "extra_date" intent value
 * all move pageIndex, and updateDateHeader redraws the header from it. Deleting an entry writes on
 * an IO thread, then posts InputDietSuccess and reloads that day's page. Settings events arrive
 * through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.DietPageAdapter;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.databinding.ActivityDietListBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputDietTargetSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.DietPageFragment;
import com.kproduce.weight.ui.widget.DietWidget;
import com.kproduce.weight.ui.widget.EnergyWidget;
import com.kproduce.weight.widget.dialog.DietValueDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.HapticUtil;
import unnamed.Observable;
import unnamed.ObservableEmitter;
import unnamed.Observer2;
import unnamed.RecordTypeUtil;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;

public class DietListActivity extends BaseActivity<ActivityDietListBinding> {

    // ==================== 变量 ====================

    /** 当前页面索引，即距 2000-01-01 的天数 */
    public int pageIndex = 0;
    /**
     * Stays -1 until onCreate reads the stored target. After that it is kept equal to the value
     * handed to the adapter, both on settings changes and in saveDietTarget.
     */
    public int dietTarget = -1;
    /**
     * Created in initView. Nearly every method dereferences it, so none of them may run before
     * onCreate has called initView.
     */
    public DietPageAdapter dietPageAdapter;

    /**
     * Set while pages are changing and cleared by delayed posts: 100 ms after a selection and 350
     * ms after an arrow step. While it is true, onPageSelected drops a selection equal to
     * pageIndex.
     */
    public boolean smoothScrolling = false;

    // ==================== 生命周期 ====================

    @Override
    public int getLayoutRes() {
        return R.layout.activity_diet_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribers here are declared with ThreadMode.MAIN, so they run on the UI thread and may
        // touch views directly.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        // Read before initView so that the adapter is built with the stored target.
        dietTarget = AppPreferences.getDietTarget();

        binding.c.setBackgroundTintList(
            ThemeColors2.createStateList(getResources().getColor(R.color.diet_color)));
        binding.a.setBackgroundTintList(
            ThemeColors2.createStateList(getResources().getColor(R.color.diet_color)));
        binding.b.setBackgroundTintList(
            ThemeColors2.createStateList(getResources().getColor(R.color.diet_color)));
        binding.j.setTextColor(getResources().getColor(R.color.diet_color));

        // initView must come before refreshCurrentPages because it creates the adapter and sets
        // pageIndex to today or to the intent date.
        updateVisibility();
        initView();
        initListeners();
        refreshCurrentPages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDietDataChanged(InputDietSuccess event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(InputSettingSuccess event) {
        updateVisibility();
        // The target is re-read because a settings change may have altered it. Only the visible
        // page is reloaded here, while the neighbouring pages keep their loaded data until
        // refreshPages covers them.
        dietTarget = AppPreferences.getDietTarget();
        dietPageAdapter.setDietType(dietTarget);
        DietPageFragment currentFragment = dietPageAdapter.getFragment(pageIndex);
        if (currentFragment != null) {
            currentFragment.loadDiets();
        }
    }

    // ==================== 初始化 ====================

    /**
     * 日期计算以 2000-01-01 为基准，索引 0 = 基准日。
     */
    private void initView() {
        dietPageAdapter = new DietPageAdapter(this, dietTarget);
        binding.l.setAdapter(dietPageAdapter);
        // Keeps two pages loaded on each side of the current one, the same -2..+2 window that
        // refreshPages reloads.
        binding.l.setOffscreenPageLimit(2);

        // 默认滚动到今天
        int todayIndex = dietPageAdapter.getTodayIndex();
        // Set before moving the pager so that the header and the arrow steps start from today.
        pageIndex = todayIndex;
        binding.l.setCurrentItem(todayIndex, false);

        dietPageAdapter.setOnDietPageListener(new DietPageFragment.OnDietPageListener() {
            @Override
            public void onDietPressed(Diet diet) {
                showItemMenu(diet);
            }

            @Override
            public void onSummaryClicked() {
                showValueDialog();
            }
        });

        // Draws the header for today first; jumpToDate redraws it if the intent carries a date.
        updateDateHeader();

        // ---- 从外部跳转，定位到记录的日期 ----
        long extraDate = getIntent().getLongExtra("extra_date", -1);
        // The default of -1 marks a missing extra, so zero and negative values are ignored.
        if (extraDate > 0) {
            jumpToDate(extraDate);
        }
    }

    /**
     * 跳转到指定日期对应的饮食页面。
     */
    private void jumpToDate(long dateMs) {
        // Both calendars are set to local midnight so the time of day cannot change the
        // difference. For example, 2000-03-01 maps to index 60: 31 days of January plus 29 of
        // leap-year February. Dates before 2000 or past the last index leave the page unchanged.
        Calendar baseCal = Calendar.getInstance();
        baseCal.set(2000, 0, 1, 0, 0, 0);
        baseCal.set(Calendar.MILLISECOND, 0);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(dateMs);
        targetCal.set(Calendar.HOUR_OF_DAY, 0);
        targetCal.set(Calendar.MINUTE, 0);
        targetCal.set(Calendar.SECOND, 0);
        targetCal.set(Calendar.MILLISECOND, 0);

        int index = (int) CalendarUtils.daysBetweenCalendars(baseCal, targetCal);
        if (index >= 0 && index <= dietPageAdapter.getLastIndex()) {
            pageIndex = index;
            binding.l.setCurrentItem(index, false);
            updateDateHeader();
        }
    }

    /**
     * 打开记录日历页面。
     */
    private void openRecordCalendar() {
        Intent intent = new Intent(this, RecordCalendarActivity.class);
        intent.putExtra("record_param", 1);
        startActivity(intent);
    }

    // ==================== 页面刷新 ====================

    /**
     * 刷新当前页面及其相邻页面。
     */
    private void refreshCurrentPages() {
        refreshPages(pageIndex);
    }

    /**
     * Reloads the pages from centreIndex-2 to centreIndex+2. It skips indices outside 0..lastIndex
     * and pages the adapter returns null for, so a centre of 0 touches only pages 0, 1 and 2.
     */
    private void refreshPages(int centerIndex) {
        for (int i = -2; i <= 2; i++) {
            int idx = centerIndex + i;
            if (idx >= 0 && idx <= dietPageAdapter.getLastIndex()) {
                DietPageFragment fragment = dietPageAdapter.getFragment(idx);
                if (fragment != null) {
                    fragment.loadDiets();
                }
            }
        }
    }

    // ==================== 监听器 ====================

    private void initListeners() {
        binding.e.setOnClickListener(v -> finish());

        binding.i.setOnClickListener(v -> showDatePicker());

        binding.g.setOnClickListener(v -> goPreviousDay());
        binding.h.setOnClickListener(v -> goNextDay());

        // 打开记录日历
        binding.f.setOnClickListener(v -> openRecordCalendar());

        binding.c.setOnClickListener(v -> showValueDialog());

        // ---- 拍摄按钮 ----
        binding.b.setOnClickListener(v -> {
            // clear() zeroes every field, so the date passed on is midnight of the page's day. For
            // example, pageIndex 366 gives 2001-01-01 00:00, because 2000 has 366 days.
            HapticUtil.light(v);
            Calendar baseCal = Calendar.getInstance();
            baseCal.clear();
            baseCal.set(2000, 0, 1);
            baseCal.add(Calendar.DAY_OF_MONTH, pageIndex);
            Intent intent = new Intent(this, CameraIdentifyActivity.class);
            intent.putExtra("extra_record_date", baseCal.getTimeInMillis());
            startActivity(intent);
        });

        binding.a.setOnClickListener(v -> {
            Calendar baseCal = Calendar.getInstance();
            baseCal.set(2000, 0, 1, 0, 0, 0);
            baseCal.set(Calendar.MILLISECOND, 0);
            // The entry gets the page's date combined with the current clock time. The placeholder
            // carries only the times and the slash-formatted date, and it uses the same
            // "diet_data" key that the edit path in showItemMenu sends.
            Calendar targetCal = (Calendar) baseCal.clone();
            targetCal.add(Calendar.DAY_OF_MONTH, pageIndex);
            // 使用当前时刻的时、分、秒、毫秒
            Calendar now = Calendar.getInstance();
            targetCal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            targetCal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
            targetCal.set(Calendar.SECOND, now.get(Calendar.SECOND));
            targetCal.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
            Diet placeholder = new Diet();
            placeholder.createTime = targetCal.getTimeInMillis();
            placeholder.updateTime = targetCal.getTimeInMillis();
            placeholder.date = CalendarUtils.formatSlashDate(placeholder.createTime);

            Intent intent = new Intent(this, DietInputActivity.class);
            intent.putExtra("diet_data", placeholder);
            startActivity(intent);
        });

        // ---- ViewPager2 页面切换 ----
        binding.l.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Drops selections of the page already set that arrive while a programmatic smooth
                // scroll or the previous selection is still settling.
                if (smoothScrolling && position == pageIndex) return;

                // The flag stays true for 100 ms after each accepted selection, then
                // resetScrollFlag, posted on the same view, clears it.
                smoothScrolling = true;
                pageIndex = position;
                updateDateHeader();

                // Reloads the newly selected page and up to two neighbours on each side.
                refreshPages(position);

                binding.l.postDelayed(this::resetScrollFlag, 100);
            }

            private void resetScrollFlag() {
                smoothScrolling = false;
            }
        });
    }

    // ==================== 操作方法 ====================

    private void showDatePicker() {
        Calendar baseCal = Calendar.getInstance();
        baseCal.set(2000, 0, 1, 0, 0, 0);
        baseCal.set(Calendar.MILLISECOND, 0);

        // The picker opens on the date of the current page.
        Calendar targetCal = (Calendar) baseCal.clone();
        targetCal.add(Calendar.DAY_OF_MONTH, pageIndex);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar selectedCal = Calendar.getInstance();
            selectedCal.set(year, month, dayOfMonth, 0, 0, 0);
            selectedCal.set(Calendar.MILLISECOND, 0);

            // The picked day is also at midnight, so it maps to an index the same way jumpToDate
            // does.
            int index = (int) CalendarUtils.daysBetweenCalendars(baseCal, selectedCal);
            if (index >= 0 && index <= dietPageAdapter.getLastIndex()) {
                pageIndex = index;
                binding.l.setCurrentItem(index, false);
                updateDateHeader();
            }
        }, targetCal.get(Calendar.YEAR), targetCal.get(Calendar.MONTH), targetCal.get(Calendar.DAY_OF_MONTH));

        // The picker only offers dates from 2000-01-01 to the day RecordTypeUtil reports as today.
        // The index range check above still guards whatever the picker returns.
        Calendar minCal = Calendar.getInstance();
        minCal.set(2000, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(RecordTypeUtil.getTodayCalendar().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Moves forward one day unless already at the last index. pageIndex and the header change
     * before the animated scroll starts, and the flag makes onPageSelected drop the selection of
     * this same position for the next 350 ms.
     */
    private void goNextDay() {
        if (pageIndex < dietPageAdapter.getLastIndex()) {
            pageIndex++;
            updateDateHeader();
            smoothScrolling = true;
            binding.l.setCurrentItem(pageIndex, true);
            binding.l.postDelayed(() -> smoothScrolling = false, 350);
        }
    }

    /**
     * Mirror of goNextDay; it stops at index 0, which is 2000-01-01.
     */
    private void goPreviousDay() {
        if (pageIndex > 0) {
            pageIndex--;
            updateDateHeader();
            smoothScrolling = true;
            binding.l.setCurrentItem(pageIndex, true);
            binding.l.postDelayed(() -> smoothScrolling = false, 350);
        }
    }

    /**
     * Turns pageIndex back into a date by adding that many days to 2000-01-01. Today and yesterday
     * get their string labels, and any other day uses formatDateSmart; the weekday is appended
     * after two spaces in every case.
     */
    private void updateDateHeader() {
        Calendar baseCal = Calendar.getInstance();
        baseCal.set(2000, 0, 1, 0, 0, 0);
        baseCal.set(Calendar.MILLISECOND, 0);

        Calendar currentCal = (Calendar) baseCal.clone();
        currentCal.add(Calendar.DAY_OF_MONTH, pageIndex);

        long dateMs = currentCal.getTimeInMillis();
        Calendar yesterdayCal = (Calendar) Calendar.getInstance().clone();
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1);

        boolean isToday = CalendarUtils.isToday(currentCal);
        // Yesterday is found by subtracting one day from now and comparing year, month and day of
        // month.
        boolean isYesterday = currentCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR) && currentCal.get(Calendar.MONTH) == yesterdayCal.get(Calendar.MONTH) &&
            currentCal.get(Calendar.DAY_OF_MONTH) == yesterdayCal.get(Calendar.DAY_OF_MONTH);
        String weekday = CalendarUtils.getWeekdayName(currentCal);

        String dateText;
        if (isToday) {
            dateText = getString(R.string.calendar_today) + "  " + weekday;
        } else if (isYesterday) {
            dateText = getString(R.string.common_yesterday) + "  " + weekday;
        } else {
            String datePart = CalendarUtils.formatDateSmart(dateMs);
            dateText = datePart + "  " + weekday;
        }
        binding.k.setText(dateText);

        // The control wired to goNextDay is disabled and set to alpha 0.2 on the last index;
        // otherwise it is enabled at alpha 0.5.
        boolean atRight = pageIndex >= dietPageAdapter.getLastIndex();
        binding.h.setEnabled(!atRight);
        binding.h.setAlpha(atRight ? 0.2f : 0.5f);
    }

    private void deleteDiet(Diet diet) {
        // softDeleteDiet runs on the IO scheduler and the observer runs on the main thread. An
        // exception thrown while writing reaches onError.
        Observable.<Diet>create(emitter -> softDeleteDiet(diet, emitter))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer2<Diet>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Diet value) {
                    ToastUtil.show(getString(R.string.toast_delete_success));
                    EventBus.getDefault().post(new InputDietSuccess(value));
                    // The reload targets the page for the entry's own creation day, which need not
                    // be the page on screen.
                    int dietIndex = daysSinceBase(value.createTime);
                    DietPageFragment fragmentAtDate = dietPageAdapter.getFragment(dietIndex);
                    if (fragmentAtDate != null) {
                        fragmentAtDate.loadDiets();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Any failure, including one from the database write, only shows the failure
                    // toast; nothing is reloaded.
                    ToastUtil.show(getString(R.string.toast_delete_fail));
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Stores the new target, updates the adapter, asks both widgets to refresh and announces the
     * change with InputDietTargetSuccess. No page is reloaded here.
     */
    private void saveDietTarget(int newTarget) {
        AppPreferences.setDietTarget(newTarget);
        dietTarget = newTarget;
        dietPageAdapter.setDietType(newTarget);
        ToastUtil.show(getString(R.string.save_done));
        DietWidget.requestWidgetRefresh(this);
        EnergyWidget.refreshWidgetsAsync(this);
        EventBus.getDefault().post(new InputDietTargetSuccess());
    }

    public final void showValueDialog() {
        DietValueDialog dialog = new DietValueDialog(this);
        dialog.setOnDietValueListener(type -> saveDietTarget(type));
        dialog.show();
    }

    public final void showItemMenu(Diet diet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = new String[]{getString(R.string.edit), getString(R.string.delete)};
        // Item 0 opens the entry for editing under "diet_data"; item 1 asks for confirmation
        // before deleting.
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                Intent intent = new Intent(this, DietInputActivity.class);
                intent.putExtra("diet_data", diet);
                startActivity(intent);
            } else if (which == 1) {
                showDeleteConfirm(diet);
            }
        });
        builder.show();
    }

    public final void showDeleteConfirm(Diet diet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.weight_detail_delete_confirm);
        builder.setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        // The button labelled confirm closes the dialog first and then starts the deletion.
        builder.setNegativeButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            deleteDiet(diet);
        });
        builder.show();
    }

    public final void updateVisibility() {
        // Re-read each time it is called, so the settings event can show or hide the view without
        // restarting the screen.
        boolean showAI = AppPreferences.isShowAiFeature();
        binding.d.setVisibility(showAI ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets deleteFlag and uploadStatus to 1 and writes the row back with insert instead of
     * removing it. It emits the changed entry once and then completes, so onNext receives the
     * updated object.
     */
    private static void softDeleteDiet(Diet diet, ObservableEmitter<Diet> emitter) throws Exception {
        diet.deleteFlag = 1;
        diet.uploadStatus = 1;
        DietDatabase.getInstance().getDietDao().insert(diet);
        emitter.onNext(diet);
        emitter.onComplete();
    }

    /**
     * 计算从基准日 (2000-01-01) 到指定日期的天数差。
     *
     * @param dateMs 日期毫秒数
     * @return 天数偏移
     */
    private int daysSinceBase(long dateMs) {
        // Uses the same midnight normalisation as jumpToDate, so an entry created at any time on
        // 2000-01-02 maps to index 1.
        Calendar base = Calendar.getInstance();
        base.set(2000, 0, 1, 0, 0, 0);
        base.set(Calendar.MILLISECOND, 0);

        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(dateMs);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);

        return (int) CalendarUtils.daysBetweenCalendars(base, target);
    }

}
