/*
 * Shows one pager page per calendar day, where a page index is the number of days from the
 * base2000 midnight, and lets the user browse, add, edit and soft-delete Defecate records. The
 * field dayOffset mirrors the current page: swipes, the arrows, the date picker and an incoming
 * extra_date all update it, and then updateDateLabel and refreshPagesAround reload nearby pages
 * through the adapter's fragments. pageChanging is set during a page move and cleared by a delayed
 * post, so the page callback can skip the echo of a move it already applied. Each save runs a DAO
 * insert on the io scheduler and, back on the main thread, shows a toast, passes an
 * InputDefecateSuccess to vn0.c() and reloads the affected day's page. A static instance reference
 * is held while the activity is resumed so the static triggerRecordClickIfAlive can reach it.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.DefecatePageAdapter;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.databinding.ActivityDefecateV2Binding;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.event.InputDefecateSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.DefecatePageFragment;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.RecordInputDialog;
import unnamed.StatusBarUtil;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.q62;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;

public class DefecateActivity extends BaseActivity<ActivityDefecateV2Binding> {

    /**
     * Index of the shown page, counted in days from base2000. It ranges from 0 to
     * pageAdapter.getTodayIndex() and is kept in step with the pager bound to h by every
     * navigation path.
     */
    public int dayOffset = 0;
    /**
     * Set in onResume and cleared in onPause only if it still points to this activity, so pausing
     * one instance never clears a reference to another.
     */
    public static DefecateActivity instance;
    public DefecatePageAdapter pageAdapter;
    /**
     * True while a page move is settling; the page callback combines it with dayOffset to skip a
     * selection it has already handled.
     */
    public boolean pageChanging = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_defecate_v2;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with vn0.c().r(this) in onDestroy; moving one of the two calls without the other
        // leaves them unbalanced.
        vn0.c().p(this);
        
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        
        binding.a.setBackgroundTintList(ThemeColors2.createStateList(getResources().getColor(R.color.defecate_color)));

        initView();
        setupListeners();
        // Runs after initView has set dayOffset, so the pages reloaded are those around today, or
        // around extra_date when it is given.
        refreshCurrentPages();

        if (getIntent() != null && getIntent().getBooleanExtra("auto_show_input", false)) {
            // Removed so that any later read of this intent no longer asks for the dialog.
            getIntent().removeExtra("auto_show_input");
            // Posted so that the click happens after onCreate has finished.
            binding.a.post(this::triggerRecordClick);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance == this) {
            instance = null;
        }
    }

    private void initView() {
        pageAdapter = new DefecatePageAdapter(this);
        binding.h.setAdapter(pageAdapter);
        // Keeps two pages on each side alive, which matches the ±2 range that refreshPagesAround
        // reloads.
        binding.h.setOffscreenPageLimit(2);

        // Opens on today's page. For example, if getTodayIndex() returns 9000, the pager starts at
        // item 9000 with no animation and dayOffset is 9000.
        final int startPosition = pageAdapter.getTodayIndex();
        dayOffset = startPosition;
        binding.h.setCurrentItem(startPosition, false);

        pageAdapter.setOnDefecatePageListener(new DefecatePageFragment.OnDefecatePageListener() {
            @Override
            public void onDefecatePressed(final Defecate defecate) {
                showOptionsFor(DefecateActivity.this, defecate);
            }
        });

        updateDateLabel();

        // Only a positive extra_date moves the start page; the default -1, or 0, keeps today.
        final long externalDate = getIntent().getLongExtra("extra_date", -1);
        if (externalDate > 0) {
            jumpToDate(externalDate);
        }
    }

    /**
     * The static helpers from here down only forward to the given instance's fields and methods.
     * The page callback and the save subscribers reach the activity through them.
     */
    public static void showOptionsFor(final DefecateActivity instance, final Defecate defecate) {
        instance.showOptionsDialog(defecate);
    }

    public static boolean isPageChanging(final DefecateActivity instance) {
        return instance.pageChanging;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static boolean setPageChanging(final DefecateActivity instance, final boolean pageChanging) {
        instance.pageChanging = pageChanging;
        return pageChanging;
    }

    public static int setDayOffset(final DefecateActivity instance, final int dayOffset) {
        instance.dayOffset = dayOffset;
        return dayOffset;
    }

    public static void updateDateHeader(final DefecateActivity instance) {
        instance.updateDateLabel();
    }

    public static void refreshPagesAroundFor(final DefecateActivity instance, final int position) {
        instance.refreshPagesAround(position);
    }

    public static ViewDataBinding getBinding(final DefecateActivity instance) {
        return instance.binding;
    }

    public static int dayOffsetFor(final DefecateActivity instance, final long timestamp) {
        return instance.dayOffsetOf(timestamp);
    }

    public static DefecatePageAdapter getPageAdapter(final DefecateActivity instance) {
        return instance.pageAdapter;
    }

    private void setupListeners() {
        binding.b.setOnClickListener(v -> finish());

        binding.f.setOnClickListener(v -> showDatePicker());

        binding.d.setOnClickListener(v -> goPreviousDay());

        binding.e.setOnClickListener(v -> goNextDay());

        binding.c.setOnClickListener(v -> openRecordCalendar());

        // Builds the dialog's starting time from the shown day's date plus the current clock time.
        // For example, dayOffset 1 at 14:05:30 gives the day after base2000 at 14:05:30 local
        // time.
        binding.a.setOnClickListener(v -> {
            final Calendar base2000 = Calendar.getInstance();
            base2000.set(Calendar.YEAR, 2000);
            base2000.set(Calendar.MONTH, 0);
            base2000.set(Calendar.DAY_OF_MONTH, 1);
            base2000.set(Calendar.HOUR_OF_DAY, 0);
            base2000.set(Calendar.MINUTE, 0);
            base2000.set(Calendar.SECOND, 0);
            base2000.set(Calendar.MILLISECOND, 0);
            final Calendar targetCal = (Calendar) base2000.clone();
            // Calendar.add carries across month and year ends, so a large offset still lands on
            // the right date.
            targetCal.add(Calendar.DAY_OF_YEAR, dayOffset);
            final Calendar now = Calendar.getInstance();
            targetCal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            targetCal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
            targetCal.set(Calendar.SECOND, now.get(Calendar.SECOND));
            targetCal.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
            final long targetTimestamp = targetCal.getTimeInMillis();
            new RecordInputDialog(DefecateActivity.this, 0, targetTimestamp, this::createRecordFromInput).showDialog();
        });

        binding.h.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Ignored while a move is in progress to the page already set; the flag is cleared
                // 100 ms after this handler runs.
                if (isPageChanging(DefecateActivity.this) && position == dayOffset) return;
                // Marks the move as in progress so that a repeat selection of this same position
                // is skipped until the flag clears.
                setPageChanging(DefecateActivity.this, true);
                setDayOffset(DefecateActivity.this, position);

                updateDateHeader(DefecateActivity.this);

                // Reloads pages position-2 through position+2 so that the neighbouring days also
                // show fresh data.
                refreshPagesAroundFor(DefecateActivity.this, position);

                ((ActivityDefecateV2Binding) getBinding(DefecateActivity.this)).h.postDelayed(this::clearPageChanging, 100);
            }

            // Runs from the post made 100 ms after each handled selection.
            public final void clearPageChanging() {
                setPageChanging(DefecateActivity.this, false);
            }
        });
    }

    private void triggerRecordClick() {
        binding.a.performClick();
    }

    public static void triggerRecordClickIfAlive() {
        // Reads the static field once into a local so the null check and the click use the same
        // reference. It does nothing when no instance is resumed, or when the current one is
        // finishing or destroyed.
        final DefecateActivity currentInstance = instance;
        if (currentInstance == null || currentInstance.isFinishing()
                || currentInstance.isDestroyed()) return;
        currentInstance.binding.a.performClick();
    }

    /**
     * Converts dayOffset back into a date and picks the header text: the today string, the
     * yesterday string, or CalendarUtils.formatDateSmart, each followed by two spaces and the
     * weekday name.
     */
    public final void updateDateLabel() {
        final Calendar base2000 = Calendar.getInstance();
        base2000.set(Calendar.YEAR, 2000);
        base2000.set(Calendar.MONTH, 0);
        base2000.set(Calendar.DAY_OF_MONTH, 1);
        base2000.set(Calendar.HOUR_OF_DAY, 0);
        base2000.set(Calendar.MINUTE, 0);
        base2000.set(Calendar.SECOND, 0);
        base2000.set(Calendar.MILLISECOND, 0);

        final Calendar targetCal = (Calendar) base2000.clone();
        targetCal.add(Calendar.DAY_OF_YEAR, dayOffset);
        final long targetDisplayTimestamp = targetCal.getTimeInMillis();

        // Yesterday is taken from the current time; only year, month and day are compared, so the
        // clock time has no effect.
        final Calendar yesterday = (Calendar) Calendar.getInstance().clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        final boolean isToday = CalendarUtils.isToday(targetCal);
        final boolean isYesterday = targetCal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && targetCal.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                && targetCal.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH);

        final String weekday = CalendarUtils.getWeekdayName(targetCal);
        final String dateText;
        if (isToday) {
            dateText = getString(R.string.calendar_today) + "  " + weekday;
        } else if (isYesterday) {
            dateText = getString(R.string.common_yesterday) + "  " + weekday;
        } else {
            dateText = CalendarUtils.formatDateSmart(targetDisplayTimestamp) + "  " + weekday;
        }

        binding.g.setText(dateText);

        // On today's page the view bound to e is disabled and dimmed to 0.2, matching goNextDay,
        // which cannot go past today; on any other page it stays enabled at 0.5.
        binding.e.setEnabled(!isToday);
        binding.e.setAlpha(isToday ? 0.2f : 0.5f);
    }

    /**
     * Moves one page back and never goes below 0. dayOffset and the label are updated first, then
     * pageChanging is set so the callback skips callbacks for this same position. A post clears
     * the flag 350 ms later.
     */
    public final void goPreviousDay() {
        if (dayOffset > 0) {
            dayOffset--;
            updateDateLabel();
            pageChanging = true;
            binding.h.setCurrentItem(dayOffset, true);
            binding.h.postDelayed(this::clearPageChangingAfterPrevious, 350);
        }
    }

    /**
     * Mirror of goPreviousDay, capped at the adapter's today index; for example, at offset 9000
     * with today at 9000 nothing happens.
     */
    public final void goNextDay() {
        final int todayIndex = pageAdapter.getTodayIndex();
        if (dayOffset < todayIndex) {
            dayOffset++;
            updateDateLabel();
            pageChanging = true;
            binding.h.setCurrentItem(dayOffset, true);
            binding.h.postDelayed(this::clearPageChangingAfterNext, 350);
        }
    }

    public final void clearPageChangingAfterNext() {
        pageChanging = false;
    }

    public final void clearPageChangingAfterPrevious() {
        pageChanging = false;
    }

    public final void openRecordCalendar() {
        final Intent intent = new Intent(this, RecordCalendarActivity.class);
        intent.putExtra("record_param", 8);
        startActivity(intent);
    }

    /**
     * Opens a date picker preset to the shown day and bounded by base2000 and the present moment.
     * It hands base2000 to onDateSet so the new offset is measured from the same base.
     */
    public final void showDatePicker() {
        final Calendar base2000 = Calendar.getInstance();
        base2000.set(Calendar.YEAR, 2000);
        base2000.set(Calendar.MONTH, 0);
        base2000.set(Calendar.DAY_OF_MONTH, 1);
        base2000.set(Calendar.HOUR_OF_DAY, 0);
        base2000.set(Calendar.MINUTE, 0);
        base2000.set(Calendar.SECOND, 0);
        base2000.set(Calendar.MILLISECOND, 0);

        final Calendar targetCal = (Calendar) base2000.clone();
        targetCal.add(Calendar.DAY_OF_YEAR, dayOffset);

        final DatePickerDialog datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> onDateSet(base2000, view, year, month, dayOfMonth),
                targetCal.get(Calendar.YEAR),
                targetCal.get(Calendar.MONTH),
                targetCal.get(Calendar.DAY_OF_MONTH));

        final Calendar minDate = Calendar.getInstance();
        // Only year, month and day are set here; the hours and smaller fields keep the current
        // time of day.
        minDate.set(2000, 0, 1);
        datePicker.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

        datePicker.show();
    }

    /**
     * Turns the picked date into a page index by counting days from base2000 to the picked day's
     * midnight; for example, the 31st day of the base year gives 30. A result below 0 or past
     * today is ignored, and a valid one jumps the pager without animation.
     */
    public final void onDateSet(final Calendar base2000, final DatePicker view, final int year, final int month, final int dayOfMonth) {
        final Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(year, month, dayOfMonth, 0, 0, 0);
        selectedCal.set(Calendar.MILLISECOND, 0);
        final int newOffset = (int) CalendarUtils.daysBetweenCalendars(base2000, selectedCal);
        if (newOffset >= 0 && newOffset <= pageAdapter.getTodayIndex()) {
            dayOffset = newOffset;
            binding.h.setCurrentItem(dayOffset, false);
            updateDateLabel();
        }
    }

    public final void jumpToDate(final long targetDisplayTimestamp) {
        final Calendar base2000 = Calendar.getInstance();
        base2000.set(Calendar.YEAR, 2000);
        base2000.set(Calendar.MONTH, 0);
        base2000.set(Calendar.DAY_OF_MONTH, 1);
        base2000.set(Calendar.HOUR_OF_DAY, 0);
        base2000.set(Calendar.MINUTE, 0);
        base2000.set(Calendar.SECOND, 0);
        base2000.set(Calendar.MILLISECOND, 0);

        // Same conversion as onDateSet but starting from a timestamp: the time of day is cleared
        // first, so any moment within a day maps to that day's page.
        final Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(targetDisplayTimestamp);
        targetCal.set(Calendar.HOUR_OF_DAY, 0);
        targetCal.set(Calendar.MINUTE, 0);
        targetCal.set(Calendar.SECOND, 0);
        targetCal.set(Calendar.MILLISECOND, 0);

        final int newOffset = (int) CalendarUtils.daysBetweenCalendars(base2000, targetCal);
        if (newOffset >= 0 && newOffset <= pageAdapter.getTodayIndex()) {
            dayOffset = newOffset;
            binding.h.setCurrentItem(newOffset, false);
            updateDateLabel();
        }
    }

    // Page index of a timestamp: days from 2000-01-01 to that day
    public final int dayOffsetOf(final long timestamp) {
        final Calendar base2000 = Calendar.getInstance();
        base2000.set(Calendar.YEAR, 2000);
        base2000.set(Calendar.MONTH, 0);
        base2000.set(Calendar.DAY_OF_MONTH, 1);
        base2000.set(Calendar.HOUR_OF_DAY, 0);
        base2000.set(Calendar.MINUTE, 0);
        base2000.set(Calendar.SECOND, 0);
        base2000.set(Calendar.MILLISECOND, 0);

        // Truncating to local midnight means, for example, 00:00 and 23:59 of the same day give
        // the same index.
        final Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(timestamp);
        timeCal.set(Calendar.HOUR_OF_DAY, 0);
        timeCal.set(Calendar.MINUTE, 0);
        timeCal.set(Calendar.SECOND, 0);
        timeCal.set(Calendar.MILLISECOND, 0);
        return (int) CalendarUtils.daysBetweenCalendars(base2000, timeCal);
    }

    private void refreshCurrentPages() {
        refreshPagesAround(dayOffset);
    }

    /**
     * Reloads the five pages centred on target. It skips indices below 0 or past today, and any
     * page for which getFragment returns null; for example, target 0 reloads only pages 0, 1 and
     * 2.
     */
    public final void refreshPagesAround(final int target) {
        for (int i = -2; i <= 2; i++) {
            final int offset = target + i;
            if (offset >= 0 && offset <= pageAdapter.getTodayIndex()) {
                final DefecatePageFragment fragment = pageAdapter.getFragment(offset);
                if (fragment != null) {
                    fragment.loadDefecates();
                }
            }
        }
    }

    /**
     * Offers Edit at index 0 and Delete at index 1; onOptionSelected depends on that order.
     */
    public final void showOptionsDialog(final Defecate defecate) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{
                getString(R.string.edit),
                getString(R.string.delete)
        }, (dialog, which) -> onOptionSelected(defecate, dialog, which));
        builder.show();
    }

    public final void onOptionSelected(final Defecate defecate, final DialogInterface dialog, final int which) {
        if (which == 0) {
            // Keeps the record's time from before the edit so that, after saving, the page of the
            // day it used to sit on can be reloaded.
            final long logicalTime = defecate.createTime;
            new RecordInputDialog(this, defecate.type, logicalTime, defecate.remark,
                    (type, datetime, remark) -> {
                        modifyRecord(defecate, logicalTime, type, datetime, remark);
                    }).showDialog();
        } else if (which == 1) {
            confirmDelete(defecate);
        }
    }

    /**
     * Updates the record in place from the dialog's values. A null datetime keeps the old
     * createTime, and updateTime then copies createTime. date is rebuilt from createTime so it
     * follows a moved time. An uploadStatus of 2 is reset to 1, and any other value is left as it
     * is.
     */
    public final void modifyRecord(final Defecate defecate, final long original, final int type, final Long datetime, final String remark) {
        defecate.type = type;
        defecate.createTime = datetime != null ? datetime : defecate.createTime;
        defecate.updateTime = datetime != null ? datetime : defecate.createTime;
        defecate.date = CalendarUtils.formatSlashDate(defecate.createTime);
        defecate.remark = remark;
        if (defecate.uploadStatus == 2) {
            defecate.uploadStatus = 1;
        }
        saveModifiedRecord(defecate, original);
    }

    public final void confirmDelete(final Defecate defecate) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.weight_detail_delete_confirm);
        // Cancel sits on the positive button and Confirm on the negative one, so only the negative
        // button deletes.
        builder.setPositiveButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which));
        builder.setNegativeButton(R.string.confirm, (dialog, which) -> onDeleteConfirmed(defecate, dialog, which));
        builder.show();
    }

    public static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    public final void onDeleteConfirmed(final Defecate defecate, final DialogInterface dialog, final int which) {
        dialog.dismiss();
        deleteRecord(defecate);
    }

    /**
     * Inserts the edited record on the io scheduler. On success it reloads the page of the
     * record's old day and, if the edit moved it, the page of its new day too; for example, moving
     * a record from offset 100 to 98 reloads both pages.
     */
    public final void saveModifiedRecord(final Defecate defecate, final long originalTimestamp) {
        m62.b(emitter -> {
                    DefecateActivity.insertModifiedRecord(defecate, emitter);
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Defecate>() {
                    @Override
                    public void onSubscribe(@NonNull final yg0 d) {
                    }

                    @Override
                    public void onNext(@NonNull final Defecate saved) {
                        ToastUtil.show(getString(R.string.toast_modify_success));
                        vn0.c().l(new InputDefecateSuccess(saved));
                        final int oldOffset = dayOffsetOf(originalTimestamp);
                        final DefecatePageFragment oldFragment = getPageAdapter(DefecateActivity.this).getFragment(oldOffset);
                        if (oldFragment != null) oldFragment.loadDefecates();
                        final int newOffset = dayOffsetOf(saved.createTime);
                        if (newOffset != oldOffset) {
                            final DefecatePageFragment newFragment = getPageAdapter(DefecateActivity.this).getFragment(newOffset);
                            if (newFragment != null) newFragment.loadDefecates();
                        }
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        ToastUtil.show(getString(R.string.toast_modify_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void insertModifiedRecord(final Defecate defecate, final q62 emitter) throws Exception {
        // Stores the id returned by insert on the record before emitting it; edits go through the
        // same insert call as new records.
        defecate.id = DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
        emitter.onNext(defecate);
        emitter.onComplete();
    }

    /**
     * Same pipeline as saveModifiedRecord, but only the page of the record's own day is reloaded.
     */
    private void deleteRecord(final Defecate defecate) {
        m62.b(emitter -> {
                    DefecateActivity.insertDeletedRecord(defecate, emitter);
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Defecate>() {
                    @Override
                    public void onSubscribe(@NonNull final yg0 d) {
                    }

                    @Override
                    public void onNext(@NonNull final Defecate deleted) {
                        ToastUtil.show(getString(R.string.toast_delete_success));
                        vn0.c().l(new InputDefecateSuccess(deleted));
                        final int offset = dayOffsetOf(deleted.createTime);
                        final DefecatePageFragment fragment = getPageAdapter(DefecateActivity.this).getFragment(offset);
                        if (fragment != null) fragment.loadDefecates();
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        ToastUtil.show(getString(R.string.toast_delete_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Deletion is stored as a soft-delete flag so it can be synced
    public static void insertDeletedRecord(final Defecate defecate, final q62 emitter) throws Exception {
        // Both flags are set before the insert so the stored row carries them.
        defecate.deleteFlag = 1;
        defecate.uploadStatus = 1;
        defecate.id = DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
        emitter.onNext(defecate);
        emitter.onComplete();
    }

    /**
     * Callback of the add dialog: a null datetime falls back to the current time, and updateTime
     * and date both follow createTime.
     */
    public final void createRecordFromInput(final int type, final Long datetime, final String remark) {
        final Defecate defecate = new Defecate();
        defecate.createTime = datetime != null ? datetime : System.currentTimeMillis();
        defecate.updateTime = defecate.createTime;
        defecate.date = CalendarUtils.formatSlashDate(defecate.createTime);
        defecate.type = type;
        defecate.remark = remark;
        saveNewRecord(defecate);
    }

    /**
     * Same pipeline as the other saves; on success only the page of the new record's day is
     * reloaded.
     */
    public final void saveNewRecord(final Defecate defecate) {
        m62.b(emitter -> {
                    DefecateActivity.insertNewRecord(defecate, emitter);
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Defecate>() {
                    @Override
                    public void onSubscribe(@NonNull final yg0 d) {
                    }

                    @Override
                    public void onNext(@NonNull final Defecate saved) {
                        ToastUtil.show(getString(R.string.toast_record_success));
                        vn0.c().l(new InputDefecateSuccess(saved));
                        final int offset = dayOffsetOf(saved.createTime);
                        final DefecatePageFragment fragment = getPageAdapter(DefecateActivity.this).getFragment(offset);
                        if (fragment != null) fragment.loadDefecates();
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        ToastUtil.show(getString(R.string.toast_record_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void insertNewRecord(final Defecate defecate, final q62 emitter) throws Exception {
        // Sets updateTime and date again from createTime, matching what createRecordFromInput
        // already set.
        defecate.updateTime = defecate.createTime;
        defecate.date = CalendarUtils.formatSlashDate(defecate.updateTime);
        defecate.id = DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
        emitter.onNext(defecate);
        emitter.onComplete();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onDefecateDataChanged(final InputDefecateSuccess event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the vn0.c().p(this) call made in onCreate.
        vn0.c().r(this);
    }
}
