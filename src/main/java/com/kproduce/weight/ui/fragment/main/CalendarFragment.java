/*
 * Drives the calendar tab: a month pager, a per-day weight list and a per-day timeline that mixes
 * weight, exercise, diet, defecate and drink records. reloadWeightData gathers the weight, body
 * fat, period, exercise, defecate, drink and diet queries into one chain. buildLoadResult turns
 * them into date-keyed maps and month statistics. applyLoadResult stores those in fields that the
 * pager adapter, the lists and the summary texts all read. A page swipe, the date dialog, the
 * back-to-today button or a ClickDayEvent ends in onDateChanged, which moves selectedDate,
 * refreshes the weight list and requeries the timeline. viewMode chooses which list is shown, and
 * the event handlers reload only the parts a change touches.
 */
package com.kproduce.weight.ui.fragment.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.calendar.CalendarTimelineAdapter;
import com.kproduce.weight.adapter.calendar.CalendarTimelineLineDecoration;
import com.kproduce.weight.adapter.calendar.MonthPagerAdapter;
import com.kproduce.weight.adapter.weight.WeightAdapter;
import com.kproduce.weight.adapter.weight.WeightOldAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.FragmentCalendarBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.CalendarTimelineItem;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.ClickDayEvent;
import com.kproduce.weight.model.event.DeleteWeightSuccess;
import com.kproduce.weight.model.event.DownloadSuccess;
import com.kproduce.weight.model.event.InputDefecateSuccess;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputSleepSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.AiChatActivity;
import com.kproduce.weight.ui.activity.CameraIdentifyActivity;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.PeriodCalendarActivity;
import com.kproduce.weight.ui.activity.SettingActivity;
import com.kproduce.weight.ui.activity.ShareActivity;
import com.kproduce.weight.ui.activity.ShareOldActivity;
import com.kproduce.weight.ui.activity.UserMeasurementsActivity;
import com.kproduce.weight.widget.dialog.DrinkValueDialog;
import com.kproduce.weight.widget.dialog.SelectRecordTypeBottomSheet;
import com.kproduce.weight.widget.dialog.SelectYearMonthDialog;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.DrinkTypes;
import unnamed.HapticUtil;
import unnamed.LoginStore;
import unnamed.PeriodPredictor;
import unnamed.RecordInputDialog;
import unnamed.RecordSync;
import unnamed.SleepEditDialog;
import unnamed.StatusBarUtil;
import unnamed.SysEventKeys;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.WeightListUtils;
import unnamed.b20;
import unnamed.i64;
import unnamed.m62;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;

/**
 * Most fields below start null and are filled by initState and the first applyLoadResult, so the
 * helpers check for null until data has arrived.
 */
public class CalendarFragment extends BaseFragment<FragmentCalendarBinding> {
    private CalendarTimelineAdapter timelineAdapter;
    private WeightAdapter weightAdapter;
    private WeightOldAdapter weightOldAdapter;
    /**
     * Read from AppPreferences.isShowOldVersion in initState and used only when choosing which
     * adapter to attach; both weight adapters still receive every data update.
     */
    private boolean useOldWeightAdapter;
    private MonthPagerAdapter monthPagerAdapter;
    /**
     * Shared and changed in place by onPageSelected and onDatePicked, and replaced by
     * setSelectedDate; it stays null until initRecyclerViews runs, which onPageSelected and
     * onResume check for.
     */
    private Calendar selectedDate;
    /**
     * Every weight loaded for the current user, with body fat attached and deleted rows included;
     * null until the first load finishes, which refreshDayWeights uses to skip work.
     */
    private List<Weight> allWeights;
    /**
     * Keyed by CalendarUtils.formatLogicalDate, while refreshWeightList and reloadTimeline look
     * days up with a key built by CalendarUtils.joinDate, so the two formats must agree.
     */
    private Map<String, List<Weight>> weightsByDate;
    /**
     * Day key to the period covering that day, either expanded from stored periods or taken from
     * PeriodPredictor, depending on the period show mode.
     */
    private Map<String, Period> periodsByDate;
    /**
     * Both maps are keyed by each record's stored date string, and records whose date is null are
     * left out.
     */
    private Map<String, List<Exercise>> exercisesByDate;
    private Map<String, List<Defecate>> defecatesByDate;
    /**
     * Dates holding any exercise, defecate, drink or diet record, handed to the pager adapter as
     * its selected dates; weight dates are not part of this set.
     */
    private Set<String> recordDates = new HashSet<>();
    /**
     * Created on first use by ensureCalendarMorePopup and reused after that.
     */
    private PopupWindow morePopup;
    private int viewMode = 0; // 0=记录模式(weight)、1=时间轴模式(timeline)
    /**
     * Last list built by reloadTimeline for selectedDate; updateContentVisibility reads it to
     * choose between the timeline and the empty layout.
     */
    private List<CalendarTimelineItem> timelineItems = new ArrayList<>();
    /**
     * Lower bound in pixels for the calendar's top margin, computed by updateMinTopMargin from the
     * screen height.
     */
    private int minTopMargin;
    /**
     * Resolved in initData before initState, so the timeline adapter built in initRecyclerViews
     * receives it.
     */
    private int themeColor;
    /**
     * Each asynchronous load passes its yg0 result to disposables.a, and onDestroyView calls
     * disposables.c.
     */
    private b20 disposables = new b20();

    /**
     * Main-looper handler created in initState and used only to delay and cancel onDateChanged
     * after page swipes.
     */
    private Handler mainHandler;
    /**
     * The single delayed onDateChanged waiting to run; each swipe replaces it, so only the last
     * swipe within 500 ms takes effect.
     */
    private Runnable pendingRunnable;

    /**
     * Set once the first reloadWeightData finishes, whether it succeeds or fails; onResume does
     * nothing before then.
     */
    private boolean loaded;
    /**
     * Calendar day seen at the last resume; onResume compares year, month and day against it to
     * notice that the day changed while the fragment was away.
     */
    private Calendar lastResumeDate;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initListeners() {
        // Swiping to another month keeps the same day number, clamped to the new month's length,
        // and delays the full day refresh.
        binding.monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager can fire before initRecyclerViews has filled selectedDate and created
                // the adapter.
                if (selectedDate == null || monthPagerAdapter == null) {
                    return;
                }
                Calendar monthDate = monthPagerAdapter.getCalendar(position);
                // The clamp comes first because Calendar.set with day 31 in a 30-day month would
                // roll into the next month; day 31 moving to a 28-day month sets selectedDate to
                // day 28, and newDate below also uses 28.
                if (CalendarUtils.getDayOfMonth(selectedDate) > CalendarUtils.getMaxDayOfMonth(monthDate)) {
                    selectedDate.set(Calendar.DAY_OF_MONTH, CalendarUtils.getMaxDayOfMonth(monthDate));
                }

                // A fresh instance, so newDate carries the current time of day and is a different
                // object from selectedDate.
                Calendar newDate = Calendar.getInstance();
                newDate.set(CalendarUtils.getYear(monthDate), CalendarUtils.getMonthIndex(monthDate), CalendarUtils.getDayOfMonth(selectedDate));
                // The month statistics refresh at once, while the list and the timeline wait for
                // the delayed call below.
                refreshDayWeights(newDate);

                // Cancelling the previous swipe's pending call means fast swipes across several
                // months run onDateChanged only once, for the final page, 500 ms after it.
                if (pendingRunnable != null) {
                    mainHandler.removeCallbacks(pendingRunnable);
                }

                pendingRunnable = () -> onDateChanged(newDate);

                mainHandler.postDelayed(pendingRunnable, 500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Jumps the pager to the current month and selects today.
        binding.backTodayImage.setOnClickListener(v -> {
            HapticUtil.light(v);
            Calendar today = Calendar.getInstance();
            // The page index is the month number plus twelve per year after 2000, minus one; a
            // month number of 2 with a year offset of 1 gives 2 + 12 - 1 = 13. onDatePicked uses
            // the same formula.
            int nowPos = CalendarUtils.getMonthNumber(today) + (CalendarUtils.getYear(today) - 2000) * 12;
            int todayPos = nowPos - 1;
            int curPos = binding.monthPager.getCurrentItem();

            if (todayPos == curPos) {
                onDateChanged(today);
            } else {
                // The jump is not animated; the page change queues a delayed onDateChanged, which
                // is removed right after so today is applied once and immediately.
                binding.monthPager.setCurrentItem(todayPos, false);
                if (pendingRunnable != null) {
                    mainHandler.removeCallbacks(pendingRunnable);
                }
                onDateChanged(today);
            }
        });

        binding.shareButton.setOnClickListener(v -> {
            HapticUtil.light(v);
            // 跳转分享
            if (weightsByDate == null || weightsByDate.size() <= 0) {
                // Reached when no weights are loaded, including before the first load finishes,
                // when weightsByDate is still null.
                ToastUtil.show(getResources().getString(R.string.share_please_input_data));
                return;
            }
            Intent tentGotoShare = new Intent(getActivity(), AppPreferences.isShowOldVersion() ? ShareOldActivity.class : ShareActivity.class);
            tentGotoShare.putExtra("shareImgType", 10003);
            startActivity(tentGotoShare);
        });

        // 更多按钮
        binding.moreButton.setOnClickListener(v -> {
            HapticUtil.light(v);
            // The popup is built lazily here, so its tabs first reflect viewMode when the menu is
            // first opened.
            ensureCalendarMorePopup();
            if (morePopup != null) {
                morePopup.showAsDropDown(binding.moreButton);
            }
        });

        // 添加按钮
        binding.addButton.setOnClickListener(v -> {
            // The toolbar add button works only in record mode; the floating button below works in
            // both modes, and handleAddRecordClick shows the record type sheet when the timeline
            // is active.
            if (viewMode != 0) {
                return;
            }
            handleAddRecordClick();
        });
        binding.addFab.setOnClickListener(v -> handleAddRecordClick());

        // 日期切换
        binding.dateSelector.setOnClickListener(v -> {
            HapticUtil.light(v);
            if (getActivity() == null) {
                return;
            }
            // The picker range runs from the start of 2000, which is page zero of the month pager,
            // up to the current moment.
            Calendar minDate = Calendar.getInstance();
            minDate.set(2000, 0, 1);
            Calendar maxDate = Calendar.getInstance();
            SelectYearMonthDialog dialog = new SelectYearMonthDialog(getActivity(), selectedDate, minDate, maxDate);
            dialog.setOnConfirmListener(calendar -> onDatePicked(calendar));
            dialog.show();
        });

        // AppBar滑动监听
        binding.appBar.addOnOffsetChangedListener((appBarLayout, offset) -> {
            // AppBarLayout reports zero when expanded and negative offsets as it collapses, so the
            // negated value grows with the collapse before updateTopMargin halves it.
            int newMargin = -offset;
            updateTopMargin(newMargin);
        });
    }

    /**
     * Copies only year, month and day into selectedDate and keeps its time of day. It applies the
     * date directly when the page is unchanged; otherwise it moves the pager, whose page listener
     * reuses the new day number and runs the delayed onDateChanged.
     */
    private void onDatePicked(@NonNull Calendar calendar) {
        selectedDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        selectedDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        selectedDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        int yearMonthInt = CalendarUtils.getMonthNumber(selectedDate) + (CalendarUtils.getYear(selectedDate) - 2000) * 12;
        int adapterPosition = yearMonthInt - 1;
        if (adapterPosition == binding.monthPager.getCurrentItem()) {
            onDateChanged(selectedDate);
        } else {
            // Smooth scroll, so onPageSelected clamps the day and debounces the refresh.
            binding.monthPager.setCurrentItem(adapterPosition);
        }
    }

    private void handleAddRecordClick() {
        // In timeline mode the full type sheet is shown regardless of the dialog style preference;
        // in record mode that preference decides between the sheet and the direct weight dialog.
        if (viewMode != 0) {
            showRecordTypeSheet();
            return;
        }
        if ("comprehensive".equals(AppPreferences.getFabRecordDialogStyle())) {
            showRecordTypeSheet();
        } else {
            showAddWeightDialog();
        }
    }

    private void showAddWeightDialog() {
        // No recording on future days; setSelectedDate also hides the FAB for them, but the
        // toolbar button and the sheet still pass through here.
        if (CalendarUtils.isFuture(selectedDate)) {
            return;
        }
        WeightInputDialog dialog = new WeightInputDialog(getActivity());
        dialog.setSelectTimeMillis(getSelectedTimeMillis());
        dialog.show();
    }

    private void showRecordTypeSheet() {
        if (CalendarUtils.isFuture(selectedDate)) {
            return;
        }
        SelectRecordTypeBottomSheet sheet = new SelectRecordTypeBottomSheet(getActivity(), this::onRecordTypeSelected);
        sheet.show();
    }

    private void onRecordTypeSelected(@NonNull SelectRecordTypeBottomSheet.RecordType type) {
        // Checked again because selectedDate may have changed while the sheet was open.
        if (CalendarUtils.isFuture(selectedDate)) {
            return;
        }
        // The selected day with the current clock time, shared by the diet, exercise, defecate and
        // drink paths.
        long selectedTime = getSelectedTimeMillis();
        switch (type) {
            case WEIGHT:
                showAddWeightDialog();
                break;
            case SLEEP:
                openSleepRecord();
                break;
            case DIET:
                // New diet and exercise records are prefilled with the selected time and its slash
                // date string, then handed to their input activities through the intent.
                Diet diet = new Diet();
                diet.createTime = selectedTime;
                diet.updateTime = selectedTime;
                diet.date = CalendarUtils.formatSlashDate(selectedTime);
                Intent tentGotoInputDiet = new Intent(getActivity(), DietInputActivity.class);
                tentGotoInputDiet.putExtra("diet_data", diet);
                startActivity(tentGotoInputDiet);
                break;
            case EXERCISE:
                Exercise exercise = new Exercise();
                exercise.createTime = selectedTime;
                exercise.updateTime = selectedTime;
                exercise.date = CalendarUtils.formatSlashDate(selectedTime);
                Intent tentGotoInputExercise = new Intent(getActivity(), ExerciseInputActivity.class);
                tentGotoInputExercise.putExtra("exercise_data", exercise);
                startActivity(tentGotoInputExercise);
                break;
            case MEASURE:
                startActivity(new Intent(getActivity(), UserMeasurementsActivity.class));
                break;
            case DEFECATE:
                showDefecateDialog(selectedTime);
                break;
            case DRINK:
                showDrinkDialog(selectedTime);
                break;
            case AI_CHAT:
                if (!LoginStore.isLoggedIn()) {
                    // When the user is not logged in, LoginActivity is started for a result from
                    // the hosting activity, so the result arrives there and not in this fragment,
                    // and the chat screen is not opened.
                    requireActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10004);
                    break;
                }
                startActivity(new Intent(getActivity(), AiChatActivity.class));
                break;
            case AI_CAMERA:
                if (!LoginStore.isLoggedIn()) {
                    requireActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10005);
                    break;
                }
                startActivity(new Intent(getActivity(), CameraIdentifyActivity.class));
                break;
            case PERIOD:
                startActivity(new Intent(getActivity(), PeriodCalendarActivity.class));
                break;
            case FASTING:
                startActivity(new Intent(getActivity(), IntermittentFastingActivity.class));
                break;
            default:
                break;
        }
    }

    private void openSleepRecord() {
        // Cloned so later day changes do not alter the calendar already given to the dialog.
        Calendar calendar = (Calendar) selectedDate.clone();
        String date = CalendarUtils.formatSlashDate(calendar.getTimeInMillis());
        // Looks up the first sleep stored for that slash date only to choose the dialog mode: a
        // returned record means edit, a failed lookup means a new entry.
        SleepDatabase.getInstance().getSleepDao().getFirstByDate(date)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(sleep -> onSleepLoaded(calendar, sleep), throwable -> onSleepLoadFailed(calendar, throwable));
    }

    private void onSleepLoaded(@NonNull Calendar calendar, Sleep sleep) throws Exception {
        showSleepDialog(calendar, sleep != null);
    }

    private void onSleepLoadFailed(@NonNull Calendar calendar, Throwable error) throws Exception {
        showSleepDialog(calendar, false);
    }

    private void showSleepDialog(@NonNull Calendar calendar, boolean edit) {
        // The lookup finishes asynchronously, so the fragment may be detached by the time this
        // runs.
        if (getActivity() == null) {
            return;
        }
        SleepEditDialog dialog = new SleepEditDialog(getActivity(), calendar, null, edit, this::saveSleepAsync);
        dialog.showDialog();
    }

    private void saveSleepAsync(@NonNull Sleep sleep) {
        m62
                .m(() -> {
                    // A positive id means the row already exists and is updated; otherwise the id
                    // returned by insert is written back, so later saves update the same row.
                    if (sleep.id > 0) {
                        SleepDatabase.getInstance().getSleepDao().update(sleep);
                    } else {
                        sleep.id = SleepDatabase.getInstance().getSleepDao().insert(sleep);
                    }
                    // Runs after the write inside the same callable, so RecordSync.restoreSleeps
                    // runs after the row is written.
                    RecordSync.restoreSleeps();
                    return sleep;
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(this::onSleepSaved, this::onSleepSaveFailed);
    }

    private void onSleepSaved(Sleep sleep) throws Exception {
        // Shows success and hands an InputSleepSuccess to vn0.c().l; this fragment has no handler
        // that takes that type.
        ToastUtil.show(getString(R.string.toast_record_success));
        vn0.c().l(new InputSleepSuccess(sleep));
    }

    private void onSleepSaveFailed(Throwable error) throws Exception {
        ToastUtil.show(getString(R.string.toast_record_fail));
    }

    private void showDefecateDialog(long recordTime) {
        // Opened with type 0 and the selected time; the callback's time may be null, in which case
        // addDefecateRecord falls back to recordTime.
        RecordInputDialog dialog = new RecordInputDialog(getActivity(), 0, recordTime,
                (type, time, remark) -> addDefecateRecord(recordTime, type, time, remark));
        dialog.showDialog();
    }

    private void addDefecateRecord(long selectedTime, int type, Long createTime, String remark) {
        Defecate defecate = new Defecate();
        defecate.type = type;
        defecate.createTime = createTime != null ? createTime : selectedTime;
        defecate.updateTime = defecate.createTime;
        // The date key comes from the final createTime, so a time picked on another day files the
        // record under that day.
        defecate.date = CalendarUtils.formatSlashDate(defecate.createTime);
        defecate.remark = remark;

        // The insert and the emitter calls run inside one callable; DefecateSaveObserver then
        // shows the toast and passes InputDefecateSuccess on.
        m62.<Defecate>b(emitter -> {
            DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
            emitter.onNext(defecate);
            emitter.onComplete();
        }).y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new DefecateSaveObserver(this));
    }

    /**
     * Edit path: shows update success, passes the event on and also reloads the timeline directly.
     */
    private void onDefecateUpdated(Defecate defecate) throws Exception {
        ToastUtil.show(getString(R.string.toast_update_success));
        vn0.c().l(new InputDefecateSuccess(defecate));
        reloadTimeline();
    }

    /**
     * Edits the timeline's own Defecate object in place, copying the new time into both createTime
     * and updateTime, then writes it back through the DAO insert.
     */
    private void updateDefecateRecord(@NonNull Defecate defecate, int type, Long createTime, String remark) {
        defecate.type = type;
        defecate.createTime = createTime;
        defecate.updateTime = createTime;
        defecate.date = CalendarUtils.formatSlashDate(createTime);
        defecate.remark = remark;
        // Upload status 2 is reset to 1 after an edit; any other status is kept.
        if (defecate.uploadStatus == 2) {
            defecate.uploadStatus = 1;
        }
        m62.o(defecate)
                .y(Schedulers.io())
                .e(item -> DefecateDatabase.getInstance().getDefecateDao().insert(item))
                .q(AndroidSchedulers.mainThread())
                .t(this::onDefecateUpdated);
    }

    private void showDrinkDialog(long selectedTime) {
        // Started with 0 and no initial value; the listener's createTime may be null, and
        // addDrinkRecord then uses selectedTime.
        DrinkValueDialog dialog = new DrinkValueDialog(getActivity(), 0, null, selectedTime);
        dialog.setOnDrinkRecordListener((drinkValue, createTime, beverageKey) -> addDrinkRecord(selectedTime, drinkValue, createTime, beverageKey));
        dialog.show();
    }

    private void addDrinkRecord(long selectedTime, int value, Long createTime, String beverageKey) {
        Drink drink = new Drink();
        drink.value = value;
        // The beverage key is stored as given here, while updateDrinkRecord passes it through
        // DrinkTypes.normalizeKey.
        drink.beverageKey = beverageKey;
        drink.createTime = createTime != null ? createTime : selectedTime;
        drink.updateTime = drink.createTime;
        drink.date = CalendarUtils.formatSlashDate(drink.createTime);

        m62.<Drink>b(emitter -> {
            DrinkDatabase.getInstance().getDrinkDao().insert(drink);
            emitter.onNext(drink);
            emitter.onComplete();
        }).y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new DrinkSaveObserver(this));
    }

    private void onDrinkUpdated(Drink drink) throws Exception {
        ToastUtil.show(getString(R.string.toast_update_success));
        vn0.c().l(new InputDrinkSuccess(drink));
        reloadTimeline();
    }

    private void updateDrinkRecord(@NonNull Drink drink, int value, Long createTime, String beverageKey) {
        drink.value = value;
        drink.beverageKey = DrinkTypes.normalizeKey(beverageKey);
        // A null createTime keeps the existing one, and updateTime becomes the moment of the edit,
        // unlike the defecate edit, which copies createTime.
        drink.createTime = createTime != null ? createTime : drink.createTime;
        drink.updateTime = System.currentTimeMillis();
        drink.date = CalendarUtils.formatSlashDate(drink.createTime);
        if (drink.uploadStatus == 2) {
            drink.uploadStatus = 1;
        }
        m62.o(drink)
                .y(Schedulers.io())
                .e(item -> DrinkDatabase.getInstance().getDrinkDao().insert(item))
                .q(AndroidSchedulers.mainThread())
                .t(this::onDrinkUpdated);
    }

    /**
     * 刷新月视图
     */
    private void refreshDayWeights(@NonNull Calendar newDate) {
        // allWeights is null until the first load, and the summary cannot be built while the
        // fragment is detached.
        if (allWeights == null || getActivity() == null) {
            return;
        }

        Resources resources = getResources();
        // Read here and passed in, so computeWeightSummary needs no Resources.
        String zeroText = resources.getString(R.string.zero);
        yg0 disposable = i64
                .g(() -> computeWeightSummary(newDate, zeroText))
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .l(this::applySummary);
        disposables.a(disposable);
    }

    /**
     * 计算月视图统计
     */
    @NonNull
    private String[] computeWeightSummary(@NonNull Calendar newDate, @NonNull String zeroText) throws Exception {
        // Uses whatever allWeights holds when this runs, together with the month that was swiped
        // to.
        return computeWeightStats(allWeights, newDate, zeroText);
    }

    private void applySummary(String[] summary) throws Exception {
        // Index order is total, increase, decrease, daily change, month change, as built at the
        // end of computeWeightStats.
        showWeightSummary(summary[0], summary[1], summary[2], summary[3], summary[4]);
    }

    /**
     * 查找指定时间之前的最近一条体重记录
     */
    private Weight findLatestWeightBefore(List<Weight> allWeights, long timestamp, int valueMode) {
        // Only records strictly before timestamp count. For each logical day the record that
        // WeightListUtils.isBetter prefers under valueMode is kept, then the day-best with the
        // greatest createTime is returned, or null when nothing comes before timestamp.
        if (allWeights == null || allWeights.isEmpty()) {
            return null;
        }
        // 每天只保留一条最好的记录
        Map<String, Weight> dailyBest = new HashMap<>();
        for (Weight weight : allWeights) {
            if (weight.createTime < timestamp) {
                String dateStr = CalendarUtils.formatLogicalDate(weight.createTime);
                Weight best = dailyBest.get(dateStr);
                if (best == null || WeightListUtils.isBetter(best, weight, valueMode)) {
                    dailyBest.put(dateStr, weight);
                }
            }
        }

        if (dailyBest.isEmpty()) {
            return null;
        }

        // 按时间排序，取最新一条
        List<Weight> dailyWeights = new ArrayList<>(dailyBest.values());
        // Ascending sort, so the last element is the most recent day-best.
        Collections.sort(dailyWeights, (a, b) -> Long.compare(a.createTime, b.createTime));
        return dailyWeights.get(dailyWeights.size() - 1);
    }

    private void updateTopMargin(int margin) {

        // Clamp, then halve: with minTopMargin 200, a collapse offset of 500 gives a top margin of
        // 250, while 100 is raised to 200 and gives 100.
        if (margin <= minTopMargin) {
            margin = minTopMargin;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.calendarContainer.getLayoutParams();
        params.topMargin = margin / 2;
        binding.calendarContainer.setLayoutParams(params);
    }

    private void updateMinTopMargin() {
        if (getActivity() == null) {
            return;
        }
        // Worked case at 3 px per dp with a 2400 px screen and the 390 dp calendar: (2400 - 1404 -
        // 300 - 168) / 2 = 264, so the resting top margin becomes 132 px.
        int screenHeight = DensityUtils.getScreenHeight(getActivity());
        int tabHeight = DensityUtils.dp2px(getActivity(), getTimelineHeightDp() + 78);
        int bottomNavHeight = DensityUtils.dp2px(getActivity(), 100);
        int navBarHeight = DensityUtils.dp2px(getActivity(), 56);

        minTopMargin = (screenHeight - tabHeight - bottomNavHeight - navBarHeight) / 2;

        // Applied at once so the calendar sits at its resting position before any scroll.
        updateTopMargin(minTopMargin);
    }

    private void updateCalendarHeight() {
        if (getActivity() == null) {
            return;
        }
        ViewGroup.LayoutParams params = binding.monthPager.getLayoutParams();
        // Layout params can be absent before the pager is attached.
        if (params == null) {
            return;
        }
        // getTimelineHeightDp is also subtracted in updateMinTopMargin, so the pager height and
        // the margin math always use the same value.
        params.height = DensityUtils.dp2px(getActivity(), getTimelineHeightDp());
        binding.monthPager.setLayoutParams(params);
    }

    /**
     * 日历高度（dp）
     */
    private int getTimelineHeightDp() {
        return AppPreferences.getCalendarEarlyLateMode() > 0 ? 405 : 390;
    }

    /**
     * 刷新体重列表
     */
    private void refreshWeightList(boolean updateVisibility) {
        // Key built from year, month number and day joined with slashes; it must match the
        // formatLogicalDate keys in weightsByDate.
        String selectedDateStr = CalendarUtils.joinDate(CalendarUtils.getYear(selectedDate), CalendarUtils.getMonthNumber(selectedDate),
                CalendarUtils.getDayOfMonth(selectedDate), "/");
        List<Weight> selectedDayWeights = null;
        if (weightsByDate != null && weightsByDate.containsKey(selectedDateStr)) {
            selectedDayWeights = weightsByDate.get(selectedDateStr);
        }
        if (selectedDayWeights != null && !selectedDayWeights.isEmpty()) {
            // Both lists go through RecordSync.dedupeWeights; the day list is what the adapters
            // show, and the history list is passed through setWeights.
            List<Weight> dailyBest = RecordSync.dedupeWeights(selectedDayWeights);
            List<Weight> historyBest = RecordSync.dedupeWeights(allWeights);
            weightAdapter.setWeights(historyBest);
            weightAdapter.setDatas(dailyBest);
            weightOldAdapter.setWeights(historyBest);
            weightOldAdapter.setDatas(dailyBest);
        } else {
            // With no weights that day both adapters are emptied, while their history lists stay
            // as last set.
            weightAdapter.setDatas(new ArrayList<>());
            weightOldAdapter.setDatas(new ArrayList<>());
        }

        updateEmptyText();
        // applyLoadResult passes false in timeline mode, so the lists stay hidden until
        // reloadTimeline returns its result.
        if (updateVisibility) {
            updateContentVisibility();
        }
    }

    /**
     * 记录模式 / 时间轴模式控制
     */
    private void updateContentVisibility() {
        boolean isRecordMode = viewMode == 0;
        // weightAdapter's count stands for both adapters, since refreshWeightList gives them the
        // same day list.
        boolean hasWeightData = weightAdapter.getItemCount() > 0;
        boolean hasTimelineData = timelineItems != null && !timelineItems.isEmpty();

        // 重置所有列表显示
        binding.weightList.setVisibility(View.GONE);
        binding.timelineList.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);

        // All three views are hidden first, so exactly one of them ends up visible.
        if (isRecordMode) {
            if (hasWeightData) {
                binding.weightList.setVisibility(View.VISIBLE);
            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (hasTimelineData) {
                binding.timelineList.setVisibility(View.VISIBLE);
            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新空状态文字文案逻辑（区分记录模式和时间轴模式）
     */
    private void updateEmptyText() {
        // Record mode picks between future, today and past wording for selectedDate; timeline mode
        // uses one text for every day.
        if (viewMode == 0) {
            int resId = R.string.calendar_no_data;
            if (CalendarUtils.isFuture(selectedDate)) {
                resId = R.string.calendar_no_data_future;
            } else if (CalendarUtils.isToday(selectedDate)) {
                resId = R.string.calendar_no_data_today;
            }
            binding.emptyText.setText(getResources().getString(resId));
        } else {
            binding.emptyText.setText(getResources().getString(R.string.calendar_timeline_no_data));
        }
    }

    /**
     * 浮窗
     */
    private void ensureCalendarMorePopup() {
        // Built once; the popup fills the screen, and view_blank is the area around the menu,
        // which closes it when tapped.
        if (morePopup == null && getActivity() != null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_calendar_more, null);

            contentView.findViewById(R.id.view_blank).setOnClickListener(v -> {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
            });

            contentView.findViewById(R.id.ll_share).setOnClickListener(v -> {
                if (morePopup != null) {
                    morePopup.dismiss();
                }

                // Same check as the share button.
                if (weightsByDate == null || weightsByDate.size() <= 0) {
                    ToastUtil.show(getResources().getString(R.string.share_please_input_data));
                    return;
                }
                Intent tentGotoShare = new Intent(getActivity(), AppPreferences.isShowOldVersion() ? ShareOldActivity.class : ShareActivity.class);
                tentGotoShare.putExtra("shareImgType", 10003);
                startActivity(tentGotoShare);
            });

            contentView.findViewById(R.id.ll_setting).setOnClickListener(v -> {
                if (morePopup != null) {
                    morePopup.dismiss();
                }

                Intent tentGotoSetting = new Intent(getActivity(), SettingActivity.class);
                tentGotoSetting.putExtra("section", "calendar");
                startActivity(tentGotoSetting);
            });

            View optionWeight = contentView.findViewById(R.id.ll_option_weight);
            View optionTimeline = contentView.findViewById(R.id.ll_option_timeline);

            optionWeight.setOnClickListener(v -> {
                // Switching modes saves the choice, updates the tabs, the empty text and the
                // visible list, and sets the pager's preview edit mode off for records and on for
                // the timeline. No data is reloaded; the existing timelineItems are shown.
                if (viewMode != 0) {
                    viewMode = 0;
                    AppPreferences.setCalendarListModeType(viewMode);
                    updateViewModeTabs();
                    updateEmptyText();
                    updateContentVisibility();
                    if (monthPagerAdapter != null) {
                        monthPagerAdapter.setPreviewEditMode(false);
                    }
                }
            });

            optionTimeline.setOnClickListener(v -> {
                if (viewMode != 1) {
                    viewMode = 1;
                    AppPreferences.setCalendarListModeType(viewMode);
                    updateViewModeTabs();
                    updateEmptyText();
                    updateContentVisibility();
                    if (monthPagerAdapter != null) {
                        monthPagerAdapter.setPreviewEditMode(true);
                    }
                }
            });

            // Focusable and outside-touchable, so the back key and touches outside the popup can
            // dismiss it.
            morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);

            // Styling the tabs needs the content view, which only exists from this point, so it
            // happens here the first time.
            updateViewModeTabs();
        }
    }

    /**
     * 更新浮窗tab选中状态
     */
    private void updateViewModeTabs() {
        // Before the popup exists there is nothing to style.
        if (morePopup == null || morePopup.getContentView() == null || getActivity() == null) {
            return;
        }

        View contentView = morePopup.getContentView();
        View optionWeight = contentView.findViewById(R.id.ll_option_weight);
        View optionTimeline = contentView.findViewById(R.id.ll_option_timeline);
        View checkWeight = contentView.findViewById(R.id.rl_check_weight);
        View checkTimeline = contentView.findViewById(R.id.rl_check_timeline);
        TextView tvOptionWeight = contentView.findViewById(R.id.tv_option_weight);
        TextView tvOptionTimeline = contentView.findViewById(R.id.tv_option_timeline);

        // 取出themeColorLight的RGB部分，与约30%的透明度组合后作为tab的backgroundColor
        int themeColor = ThemeColors2.resolveColor(getActivity(), R.attr.themeColorLight);
        // The local themeColor hides the field of the same name. Worked value: a color of
        // 0xFF88CC44 becomes 0x4D88CC44, since 0x4D is 77 out of 255.
        int transparencyColor = 0x4D000000 | (themeColor & 0xFFFFFF);

        int colorTextBlack = getResources().getColor(R.color.text_black_color);
        int colorTextMedium = getResources().getColor(R.color.theme_gray_color_light);
        int colorWhite = getResources().getColor(R.color.base_color);

        if (viewMode == 0) {
            // 记录模式
            optionWeight.setBackgroundColor(transparencyColor);
            optionTimeline.setBackgroundColor(colorWhite);
            checkWeight.setVisibility(View.VISIBLE);
            checkTimeline.setVisibility(View.GONE);
            tvOptionWeight.setTextColor(colorTextBlack);
            tvOptionWeight.getPaint().setFakeBoldText(true);
            tvOptionTimeline.setTextColor(colorTextMedium);
            tvOptionTimeline.getPaint().setFakeBoldText(false);
        } else {
            // 时间轴模式
            optionWeight.setBackgroundColor(colorWhite);
            optionTimeline.setBackgroundColor(transparencyColor);
            checkWeight.setVisibility(View.GONE);
            checkTimeline.setVisibility(View.VISIBLE);
            tvOptionWeight.setTextColor(colorTextMedium);
            tvOptionWeight.getPaint().setFakeBoldText(false);
            tvOptionTimeline.setTextColor(colorTextBlack);
            tvOptionTimeline.getPaint().setFakeBoldText(true);
        }
    }

    private void initRecyclerViews() {
        if (getActivity() == null) {
            return;
        }

        Date today = new Date();
        // selectedDate starts at today here, before the adapters that read it are built.
        selectedDate = CalendarUtils.toCalendar(today, 0);

        // 体重列表区
        LinearLayoutManager lmWeightList = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.weightList.setLayoutManager(lmWeightList);
        binding.weightList.setHasFixedSize(true);
        binding.weightList.setItemViewCacheSize(20);

        binding.weightList.setClipToPadding(false);
        // The 40 dp bottom padding, with clipToPadding off, lets the last rows scroll clear of the
        // bottom edge.
        binding.weightList.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 40));

        weightAdapter = new WeightAdapter(getActivity(), false, AppPreferences.isShowFat());
        weightOldAdapter = new WeightOldAdapter(getActivity(), false, AppPreferences.isShowFat());
        // useOldWeightAdapter must already be set, and initState does that before calling here.
        binding.weightList.setAdapter(!useOldWeightAdapter ? weightAdapter : weightOldAdapter);

        // 月份日历区
        monthPagerAdapter = new MonthPagerAdapter(getActivity(), today);
        binding.monthPager.setAdapter(monthPagerAdapter);
        binding.monthPager.setOffscreenPageLimit(1);
        // The adapter is anchored at today, and its last page is selected as the starting
        // position.
        binding.monthPager.setCurrentItem(monthPagerAdapter.getCount() - 1);
        // Called after the adapter is set, so the adapter also receives the selected day.
        setSelectedDate(selectedDate);

        // The maps are still null on the first call and arrive later through applyLoadResult; on
        // any later call they are reapplied here.
        if (periodsByDate != null) {
            monthPagerAdapter.setPeriodMap(periodsByDate);
        }
        if (exercisesByDate != null) {
            monthPagerAdapter.setExerciseMap(exercisesByDate);
        }
        if (defecatesByDate != null) {
            monthPagerAdapter.setDefecateMap(defecatesByDate);
        }
        monthPagerAdapter.setSelectedDates(recordDates);
        monthPagerAdapter.setPreviewEditMode(viewMode == 1);

        // Only one of the two week header rows is visible, chosen by the Sunday-first preference;
        // the settings handler repeats this.
        boolean isShowWeekSunday = AppPreferences.isCalendarWeekStartSunday();
        binding.weekHeaderSunday.setVisibility(isShowWeekSunday ? View.VISIBLE : View.GONE);
        binding.weekHeader.setVisibility(isShowWeekSunday ? View.GONE : View.VISIBLE);

        // 时间轴列表区
        LinearLayoutManager lmTimelineList = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.timelineList.setLayoutManager(lmTimelineList);
        binding.timelineList.setHasFixedSize(true);
        binding.timelineList.setItemViewCacheSize(20);

        binding.timelineList.addItemDecoration(new CalendarTimelineLineDecoration(getActivity()));
        binding.timelineList.setClipToPadding(false);
        binding.timelineList.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 40));

        timelineAdapter = new CalendarTimelineAdapter(getActivity(), themeColor);
        // A refresh from the timeline adapter reloads both the timeline and all weight data.
        timelineAdapter.setOnTimelineRefreshListener(() -> {
            reloadTimeline();
            reloadWeightData();
        });
        timelineAdapter.setOnTimelineItemActionListener(new CalendarTimelineAdapter.OnTimelineItemActionListener() {
            @Override
            public void onEdit(@NonNull CalendarTimelineItem item) {
                editTimelineItem(item);
            }

            @Override
            public void onDelete(@NonNull CalendarTimelineItem item) {
                confirmDeleteTimelineItem(item);
            }
        });
        binding.timelineList.setAdapter(timelineAdapter);

        // Does nothing until the popup exists.
        updateViewModeTabs();
    }

    /**
     * The single entry point for a new day: header texts and FAB first, then the weight list and
     * its visibility, then the asynchronous timeline query for the same day.
     */
    private void onDateChanged(@NonNull Calendar newDate) {
        setSelectedDate(newDate);
        refreshWeightList(true);
        reloadTimeline();
    }

    /**
     * 重设选中日期时间
     */
    private void setSelectedDate(@NonNull Calendar newDate) {
        // Stores the caller's Calendar object itself, so later set calls on selectedDate also
        // change that object.
        selectedDate = newDate;
        binding.dateText.setText(CalendarUtils.formatDisplayDate(selectedDate));
        binding.yearText.setText(getString(R.string.calendar_year, CalendarUtils.getYear(newDate)));
        binding.monthText.setText(CalendarUtils.getMonthName(CalendarUtils.getMonthNumber(newDate)));

        if (monthPagerAdapter != null) {
            monthPagerAdapter.setSelectedCalendar(newDate);
        }

        // The add FAB is hidden for future days, matching the future-day checks on the add paths.
        if (CalendarUtils.isFuture(selectedDate)) {
            binding.addFab.hide();
        } else {
            binding.addFab.show();
        }
    }

    /**
     * 时间轴加载
     */
    public void reloadTimeline() {
        // Weights come from the in-memory cache, while the day's exercise, diet, defecate and
        // drink lists are queried and merged with them into one list of typed items.
        String selectedDateStr = CalendarUtils.joinDate(CalendarUtils.getYear(selectedDate), CalendarUtils.getMonthNumber(selectedDate),
                CalendarUtils.getDayOfMonth(selectedDate), "/");
        // Taken now, before the chain starts, so the combiner works on this snapshot even if
        // weightsByDate is replaced in the meantime.
        List<Weight> dayWeights = getWeightsOnDate(selectedDateStr);

        yg0 disposable = i64
                .t(ExerciseDatabase.getInstance().getExerciseDao().getByDate(selectedDateStr)
                                .k(new ArrayList<>()),
                        DietDatabase.getInstance().getDietDao().getByDate(selectedDateStr)
                                .k(new ArrayList<>()),
                        DefecateDatabase.getInstance().getDefecateDao().getByDate(selectedDateStr)
                                .k(new ArrayList<>()),
                        DrinkDatabase.getInstance().getDrinkDao().getByDate(selectedDateStr)
                                .k(new ArrayList<>()),
                        (List<Exercise> dayExercises, List<Diet> dayDiets, List<Defecate> dayDefecate, List<Drink> dayDrinks) -> {
                                    List<CalendarTimelineItem> combinedItems = new ArrayList<>();
                                    for (Weight weight : dayWeights) {
                                        // Type codes are 0 weight, 1 exercise, 2 diet, 3 defecate
                                        // and 4 drink; deleteTimelineItem and editTimelineItem
                                        // switch on the same codes. getWeightsOnDate has already
                                        // filtered the weights, and the other types are filtered
                                        // by deleteFlag here.
                                        combinedItems.add(new CalendarTimelineItem(0, weight.createTime, weight));
                                    }
                                    for (Exercise exercise : dayExercises) {
                                        if (exercise.deleteFlag == 0) {
                                            combinedItems.add(new CalendarTimelineItem(1, exercise.createTime, exercise));
                                        }
                                    }
                                    for (Diet diet : dayDiets) {
                                        if (diet.deleteFlag == 0) {
                                            combinedItems.add(new CalendarTimelineItem(2, diet.createTime, diet));
                                        }
                                    }
                                    for (Defecate defecate : dayDefecate) {
                                        if (defecate.deleteFlag == 0) {
                                            combinedItems.add(new CalendarTimelineItem(3, defecate.createTime, defecate));
                                        }
                                    }
                                    for (Drink drink : dayDrinks) {
                                        if (drink.deleteFlag == 0) {
                                            combinedItems.add(new CalendarTimelineItem(4, drink.createTime, drink));
                                        }
                                    }
                                    // Ascending by createTime; the sort is stable, so items with
                                    // equal times keep the order they were added in, weight first
                                    // and drink last.
                                    Collections.sort(combinedItems, (a, b) -> Long.compare(a.createTime, b.createTime));
                                    return combinedItems;
                                })
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .l(this::applyTimelineItems);
        disposables.a(disposable);
    }

    private void applyTimelineItems(List<CalendarTimelineItem> items) throws Exception {
        timelineItems = items;
        if (timelineAdapter != null) {
            // The adapter also gets the full weight history alongside the day's items.
            timelineAdapter.setWeights(allWeights);
            timelineAdapter.setDatas(timelineItems);
        }
        updateContentVisibility();
    }

    private void confirmDeleteTimelineItem(@NonNull CalendarTimelineItem item) {
        // The cancel label is on the positive button and confirm is on the negative one, so only
        // the negative button leads to deletion.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.weight_detail_delete_confirm)
                .setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.confirm, (dialog, which) -> confirmDeleteItem(item, dialog, which))
                .show();
    }

    private void confirmDeleteItem(@NonNull CalendarTimelineItem item, @NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteTimelineItem(item);
    }

    private void deleteTimelineItem(@NonNull CalendarTimelineItem item) {
        // Deletion is soft: deleteFlag and uploadStatus become 1 on the object the timeline holds,
        // which is then written back through the DAO insert.
        switch (item.type) {
            case 0:
                Weight weight = (Weight) item.data;
                weight.deleteFlag = 1;
                weight.uploadStatus = 1;
                // Weights go to the user-scoped database, and onWeightDeleted reloads all weight
                // data because weights are cached in fields; the other types only need
                // reloadTimeline.
                m62.o(weight)
                        .y(Schedulers.io())
                        .e(item1 -> WeightDatabase.getUserInstance().getWeightDao().insert(item1))
                        .q(AndroidSchedulers.mainThread())
                        .t(this::onWeightDeleted);
                break;

            case 1:
                Exercise exercise = (Exercise) item.data;
                exercise.deleteFlag = 1;
                exercise.uploadStatus = 1;
                m62.o(exercise)
                        .y(Schedulers.io())
                        .e(item1 -> ExerciseDatabase.getInstance().getExerciseDao().insert(item1))
                        .q(AndroidSchedulers.mainThread())
                        .t(this::onExerciseDeleted);
                break;

            case 2:
                Diet diet = (Diet) item.data;
                diet.deleteFlag = 1;
                diet.uploadStatus = 1;
                m62.o(diet)
                        .y(Schedulers.io())
                        .e(item1 -> DietDatabase.getInstance().getDietDao().insert(item1))
                        .q(AndroidSchedulers.mainThread())
                        .t(this::onDietDeleted);
                break;

            case 3:
                Defecate defecate = (Defecate) item.data;
                defecate.deleteFlag = 1;
                defecate.uploadStatus = 1;
                m62.o(defecate)
                        .y(Schedulers.io())
                        .e(item1 -> DefecateDatabase.getInstance().getDefecateDao().insert(item1))
                        .q(AndroidSchedulers.mainThread())
                        .t(this::onDefecateDeleted);
                break;

            case 4:
                Drink drink = (Drink) item.data;
                drink.deleteFlag = 1;
                drink.uploadStatus = 1;
                // Only drinks also get a new updateTime when deleted.
                drink.updateTime = System.currentTimeMillis();
                m62.o(drink)
                        .y(Schedulers.io())
                        .e(item1 -> DrinkDatabase.getInstance().getDrinkDao().insert(item1))
                        .q(AndroidSchedulers.mainThread())
                        .t(this::onDrinkDeleted);
                break;

            default:
                break;
        }
    }

    private void editTimelineItem(@NonNull CalendarTimelineItem item) {
        switch (item.type) {
            case 0:
                Weight weight = (Weight) item.data;
                // The existing weight is passed to the dialog for editing; the dialog's outcome is
                // not observed here, and this fragment reloads weights when it handles
                // InputWeightSuccess.
                WeightInputDialog weightDialog = new WeightInputDialog(getActivity(), weight);
                weightDialog.show();
                break;

            case 1:
                Exercise exercise = (Exercise) item.data;
                Intent tentGotoInputExercise = new Intent(getActivity(), ExerciseInputActivity.class);
                tentGotoInputExercise.putExtra("exercise_data", exercise);
                startActivity(tentGotoInputExercise);
                break;

            case 2:
                Diet diet = (Diet) item.data;
                Intent tentGotoInputDiet = new Intent(getActivity(), DietInputActivity.class);
                tentGotoInputDiet.putExtra("diet_data", diet);
                startActivity(tentGotoInputDiet);
                break;

            case 3:
                Defecate defecate = (Defecate) item.data;
                // Prefilled with the record's type, time and remark; the callback edits this same
                // object.
                RecordInputDialog defecateDialog = new RecordInputDialog(getActivity(), defecate.type, defecate.createTime, defecate.remark,
                        (type, time, remark) -> updateDefecateRecord(defecate, type, time, remark));
                defecateDialog.showDialog();
                break;

            case 4:
                Drink drink = (Drink) item.data;
                // The stored int value is passed as a Double, together with the existing time and
                // beverage key.
                DrinkValueDialog drinkDialog = new DrinkValueDialog(getActivity(), 0, Double.valueOf(drink.value), drink.createTime, drink.beverageKey);
                drinkDialog.setOnDrinkRecordListener((drinkValue, createTime, beverageKey) -> updateDrinkRecord(drink, drinkValue, createTime, beverageKey));
                drinkDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows success, hands DeleteWeightSuccess to vn0.c().l and reloads weight data itself; this
     * fragment also has a DeleteWeightSuccess handler that calls reloadWeightData.
     */
    private void onWeightDeleted(Weight weight) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        vn0.c().l(new DeleteWeightSuccess());
        reloadWeightData();
    }

    private void onExerciseDeleted(Exercise exercise) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        // Deleting a non-weight record reuses the matching input-success event type.
        vn0.c().l(new InputExerciseSuccess(exercise));
        reloadTimeline();
    }

    private void onDietDeleted(Diet diet) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        vn0.c().l(new InputDietSuccess(diet));
        reloadTimeline();
    }

    private void onDefecateDeleted(Defecate defecate) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        vn0.c().l(new InputDefecateSuccess(defecate));
        reloadTimeline();
    }

    private void onDrinkDeleted(Drink item) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        vn0.c().l(new InputDrinkSuccess(item));
        reloadTimeline();
    }

    private List<Weight> getWeightsOnDate(String dateStr) {
        // Returns a new list of the day's non-deleted weights, or an empty list when the day has
        // no entry, so callers can iterate without null checks.
        if (weightsByDate != null && weightsByDate.containsKey(dateStr)) {
            List<Weight> weightList = new ArrayList<>();
            for (Weight weight : weightsByDate.get(dateStr)) {
                if (weight.deleteFlag == 0) {
                    weightList.add(weight);
                }
            }
            return weightList;
        }
        return new ArrayList<>();
    }

    private void reloadRecordMarkers() {
        // Refreshes only the calendar markers from all exercise, defecate, drink and diet rows;
        // weights, periods and the summary are left alone. Errors are ignored, so the previous
        // markers stay in place.
        yg0 disposable = i64
                .u(java.util.Arrays.asList(
                        ExerciseDatabase.getInstance().getExerciseDao().getAll(),
                        DefecateDatabase.getInstance().getDefecateDao().getAll(),
                        DrinkDatabase.getInstance().getDrinkDao().getAll(),
                        DietDatabase.getInstance().getDietDao().getAll()
                ), input -> input)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(this::applyRecordMarkers, throwable -> {
                });
        disposables.a(disposable);
    }

    @SuppressWarnings("unchecked")
    private void applyRecordMarkers(Object[] results) throws Exception {
        // The casts follow the list order given in reloadRecordMarkers: exercise, defecate, drink,
        // diet.
        List<Exercise> allExercises = (List<Exercise>) results[0];
        List<Defecate> allDefecate = (List<Defecate>) results[1];
        List<Drink> allDrinks = (List<Drink>) results[2];
        List<Diet> allDiets = (List<Diet>) results[3];
        exercisesByDate = groupExercisesByDate(allExercises);
        defecatesByDate = groupDefecatesByDate(allDefecate);
        // Drinks and diets only add marker dates; they have no per-day map of their own.
        recordDates = collectRecordDates(allExercises, allDefecate, allDrinks, allDiets);
        if (monthPagerAdapter != null) {
            monthPagerAdapter.setExerciseMap(exercisesByDate);
            monthPagerAdapter.setDefecateMap(defecatesByDate);
            monthPagerAdapter.setSelectedDates(recordDates);
        }
    }

    private Map<String, List<Exercise>> groupExercisesByDate(List<Exercise> exerciseList) {
        Map<String, List<Exercise>> map = new HashMap<>();
        // Null input gives an empty map, and records without a date string are left out.
        if (exerciseList == null) {
            return map;
        }
        for (Exercise exercise : exerciseList) {
            if (exercise.date == null) {
                continue;
            }
            List<Exercise> items = map.computeIfAbsent(exercise.date, ignored -> new ArrayList<>());
            items.add(exercise);
        }
        return map;
    }

    private Map<String, List<Defecate>> groupDefecatesByDate(List<Defecate> defecateList) {
        // Same grouping rules as groupExercisesByDate.
        Map<String, List<Defecate>> map = new HashMap<>();
        if (defecateList == null) {
            return map;
        }
        for (Defecate defecate : defecateList) {
            if (defecate.date == null) {
                continue;
            }
            List<Defecate> items = map.computeIfAbsent(defecate.date, ignored -> new ArrayList<>());
            items.add(defecate);
        }
        return map;
    }

    private Set<String> collectRecordDates(List<Exercise> exerciseList, List<Defecate> defecateList, List<Drink> drinkList, List<Diet> dietList) {
        // Union of the date strings from the four lists; duplicates collapse in the set, and null
        // lists and null dates are skipped.
        Set<String> dateSet = new HashSet<>();
        if (exerciseList != null) {
            for (Exercise exercise : exerciseList) {
                if (exercise.date != null) {
                    dateSet.add(exercise.date);
                }
            }
        }
        if (defecateList != null) {
            for (Defecate defecate : defecateList) {
                if (defecate.date != null) {
                    dateSet.add(defecate.date);
                }
            }
        }
        if (drinkList != null) {
            for (Drink drink : drinkList) {
                if (drink.date != null) {
                    dateSet.add(drink.date);
                }
            }
        }
        if (dietList != null) {
            for (Diet diet : dietList) {
                if (diet.date != null) {
                    dateSet.add(diet.date);
                }
            }
        }
        return dateSet;
    }

    private Map<String, Period> buildPeriodMap(List<Period> periodList) {
        // Show mode 2 uses PeriodPredictor: its extraDays are copied first and its days are
        // written over them, so a date found in both keeps the entry from days.
        if (AppPreferences.getCalendarPeriodShowMode() == 2) {
            PeriodPredictor.Result prediction = PeriodPredictor.predict(periodList);
            Map<String, Period> predictionMap = new HashMap<>(prediction.extraDays);
            predictionMap.putAll(prediction.days);
            return predictionMap;
        }
        // Other modes expand each stored period from its start date to its end date, inclusive,
        // into one map entry per day; a later period overwrites an earlier one on shared days.
        Map<String, Period> map = new HashMap<>();
        if (periodList == null) {
            return map;
        }
        for (Period period : periodList) {
            if (period.startDate == null) {
                continue;
            }
            // A parse failure throws before any day of this period is added, and the catch below
            // skips the period.
            try {
                String[] start = period.startDate.split("/");
                // A missing end date makes the period a single day.
                String[] end = period.endDate != null ? period.endDate.split("/") : null;
                // Both calendars come from getInstance with the same time of day, so comparing
                // them with after works in whole days.
                Calendar s = Calendar.getInstance();
                Calendar e = Calendar.getInstance();
                if (start.length == 3) {
                    // Month minus one because Calendar months are zero-based; a start on day 28
                    // and an end on day 30 of the same month add three keys, for days 28, 29 and
                    // 30.
                    s.set(Integer.parseInt(start[0]), Integer.parseInt(start[1]) - 1, Integer.parseInt(start[2]));
                }
                if (end != null && end.length == 3) {
                    e.set(Integer.parseInt(end[0]), Integer.parseInt(end[1]) - 1, Integer.parseInt(end[2]));
                } else {
                    e = (Calendar) s.clone();
                }
                Calendar current = (Calendar) s.clone();
                while (!current.after(e)) {
                    String slash = CalendarUtils.formatSlashDate(current.getTimeInMillis());
                    map.put(slash, period);
                    current.add(Calendar.DAY_OF_MONTH, 1);
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }


    /**
     * 重新加载数据并更新日历
     */
    private void reloadWeightData() {
        // A null or sys_default cloud id loads every weight row; any other id loads that user's
        // rows through getAllForUser, which also receives SysEventKeys.idOf of the id.
        String cloudUserId = WeightApp.instance.cloudUserId;
        i64<List<Weight>> weightSingle;
        if (cloudUserId == null || "sys_default".equals(cloudUserId)) {
            weightSingle = WeightDatabase.getUserInstance().getWeightDao().getAll();
        } else {
            weightSingle = WeightDatabase.getUserInstance().getWeightDao().getAllForUser(cloudUserId, SysEventKeys.idOf(cloudUserId));
        }
        i64<List<BodyFat>> bodyFatSingle = BodyFatDatabase.getInstance().bodyFatDao().getAll();
        // Period rows are read only when the show mode is not 0; otherwise a new empty ArrayList
        // is given to i64.h and no query is made.
        i64<List<Period>> periodSingle = AppPreferences.getCalendarPeriodShowMode() != 0
                ? PeriodDatabase.getInstance().getPeriodDao().getAll()
                : i64.h(new ArrayList<>());
        i64<List<Exercise>> exerciseSingle = ExerciseDatabase.getInstance().getExerciseDao().getAll();
        i64<List<Defecate>> defecateSingle = DefecateDatabase.getInstance().getDefecateDao().getAll();
        i64<List<Drink>> drinkSingle = DrinkDatabase.getInstance().getDrinkDao().getAll();
        i64<List<Diet>> dietSingle = DietDatabase.getInstance().getDietDao().getAll();
        // The zero text is read here and added as the eighth source, so the combiner can use it
        // without touching Resources.
        i64<String> zeroSingle = i64.h(getResources().getString(R.string.zero));
        // The list order here fixes the indexes that buildLoadResultFromArray casts, so adding or
        // moving a source means changing both. Success goes to applyLoadResult and any error to
        // onLoadFailed.
        yg0 disposable = i64
                .u(java.util.Arrays.asList(
                        weightSingle,
                        bodyFatSingle,
                        periodSingle,
                        exerciseSingle,
                        defecateSingle,
                        drinkSingle,
                        dietSingle,
                        zeroSingle
                ), output -> buildLoadResultFromArray((Object[]) output))
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(this::applyLoadResult, this::onLoadFailed);
        disposables.a(disposable);
    }

    @SuppressWarnings("unchecked")
    private CalendarData buildLoadResultFromArray(Object[] results) throws Exception {
        return buildLoadResult(
                (List<Weight>) results[0],
                (List<BodyFat>) results[1],
                (List<Period>) results[2],
                (List<Exercise>) results[3],
                (List<Defecate>) results[4],
                (List<Drink>) results[5],
                (List<Diet>) results[6],
                (String) results[7]
        );
    }

    private CalendarData buildLoadResult(List<Weight> weights,
                                         List<BodyFat> bodyFats,
                                         List<Period> periods,
                                         List<Exercise> exercises,
                                         List<Defecate> defecates,
                                         List<Drink> drinks,
                                         List<Diet> diets,
                                         String zeroText) {
        // Body fat is attached first, so the grouped map and the statistics see the same merged
        // Weight objects.
        List<Weight> mergedWeights = attachBodyFat(weights, bodyFats);
        Map<String, List<Weight>> groupedWeights = groupWeightsByDate(mergedWeights);
        Map<String, Period> periodMap = buildPeriodMap(periods);
        Map<String, List<Exercise>> exerciseMap = groupExercisesByDate(exercises);
        Map<String, List<Defecate>> defecateMap = groupDefecatesByDate(defecates);
        Set<String> markerDates = collectRecordDates(exercises, defecates, drinks, diets);
        // The statistics use the month of selectedDate as it is when this runs.
        String[] summary = computeWeightStats(mergedWeights, selectedDate, zeroText);
        return new CalendarData(mergedWeights, groupedWeights, periodMap, exerciseMap,
                defecateMap, markerDates,
                summary[0], summary[1], summary[2], summary[3], summary[4]);
    }

    private void applyLoadResult(@NonNull CalendarData data) throws Exception {
        // Replaces all cached maps together, then pushes them into the pager adapter along with
        // the current preview mode.
        allWeights = data.weights;
        weightsByDate = data.weightsByDate;
        periodsByDate = data.periods;
        exercisesByDate = data.exercises;
        defecatesByDate = data.defecates;
        recordDates = data.recordDates;
        if (monthPagerAdapter != null) {
            monthPagerAdapter.setWeights(allWeights, weightsByDate);
            monthPagerAdapter.setPeriodMap(data.periods);
            monthPagerAdapter.setExerciseMap(data.exercises);
            monthPagerAdapter.setDefecateMap(data.defecates);
            monthPagerAdapter.setSelectedDates(data.recordDates);
            monthPagerAdapter.setPreviewEditMode(viewMode == 1);
        }
        // In timeline mode all three lists are hidden and refreshWeightList skips visibility, so
        // nothing flickers before reloadTimeline's result picks the view.
        if (viewMode == 1) {
            binding.weightList.setVisibility(View.GONE);
            binding.timelineList.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
        }
        refreshWeightList(viewMode != 1);
        showWeightSummary(data.totalCount, data.increaseCount, data.decreaseCount, data.averageChange, data.latestChange);
        // Marks the first load as done and seeds lastResumeDate, so onResume can start checking
        // for a new day.
        loaded = true;
        if (lastResumeDate == null) {
            lastResumeDate = Calendar.getInstance();
        }
        // The timeline is requeried last so it reads the fresh weightsByDate.
        reloadTimeline();
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        // On failure the caches become empty rather than null, so later checks treat the data as
        // loaded but empty; the adapter and the summary texts keep what they showed before.
        allWeights = new ArrayList<>();
        weightsByDate = new HashMap<>();
        periodsByDate = new HashMap<>();
        exercisesByDate = new HashMap<>();
        defecatesByDate = new HashMap<>();
        recordDates = new HashSet<>();
        if (viewMode == 1) {
            binding.weightList.setVisibility(View.GONE);
            binding.timelineList.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
        }
        loaded = true;
        if (lastResumeDate == null) {
            lastResumeDate = Calendar.getInstance();
        }
        reloadTimeline();
    }

    // 日均变化仅在设置开启时显示
    private void showWeightSummary(String total, String increase, String decrease, String average, String latest) {
        // latest is the month change and goes to monthChangeText; average is the daily change.
        binding.totalCountText.setText(total);
        binding.increaseCountText.setText(increase);
        binding.decreaseCountText.setText(decrease);
        binding.monthChangeText.setText(latest);

        boolean isShowAverage = AppPreferences.isShowCalendarDailyChange();
        binding.dailyChangeLayout.setVisibility(isShowAverage ? View.VISIBLE : View.GONE);
        if (isShowAverage) {
            binding.dailyChangeText.setText(average);
        }
    }

    private Map<String, List<Weight>> groupWeightsByDate(List<Weight> weights) {
        Map<String, List<Weight>> map = new HashMap<>();
        if (weights == null) {
            return map;
        }
        for (Weight weight : weights) {
            // Weights are keyed by the logical date of createTime rather than a stored date field,
            // and deleted rows are kept here; getWeightsOnDate filters them later.
            String dateStr = CalendarUtils.formatLogicalDate(weight.createTime);
            List<Weight> items = map.computeIfAbsent(dateStr, ignored -> new ArrayList<>());
            items.add(weight);
        }
        return map;
    }

    @NonNull
    private String[] computeWeightStats(List<Weight> weights, @NonNull Calendar selectedCalendar, @NonNull String zeroText) {
        // Returns five strings: measured days in the selected month, day-to-day increases,
        // decreases, average daily change and month change. A null or empty list, or no weights in
        // that month, gives zeroText for all five.
        if (weights == null || weights.isEmpty()) {
            return new String[]{zeroText, zeroText, zeroText, zeroText, zeroText};
        }

        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        // clear() drops the time fields, so the month starts at midnight of day 1.
        monthStart.set(CalendarUtils.getYear(selectedCalendar), CalendarUtils.getMonthIndex(selectedCalendar), 1, 0, 0, 0);

        Calendar nextMouthStart = Calendar.getInstance();
        nextMouthStart.clear();
        nextMouthStart.set(CalendarUtils.getYear(selectedCalendar), CalendarUtils.getMonthIndex(selectedCalendar), 1, 0, 0, 0);
        // Adding one month rolls December over into January of the next year.
        nextMouthStart.add(Calendar.MONTH, 1);

        // Both bounds go through formatSlashDate and getDayBounds(...)[0], so the month window
        // runs from the start of day 1 up to, but not including, the start of next month's day 1.
        long monthBeginTimestamp = CalendarUtils.getDayBounds(CalendarUtils.formatSlashDate(monthStart.getTimeInMillis()))[0];
        // 下个月的1号0点时间戳
        long nextMonthBeginTimestamp = CalendarUtils.getDayBounds(CalendarUtils.formatSlashDate(nextMouthStart.getTimeInMillis()))[0];

        // 拿出当前月的数据
        List<Weight> currentMonthWeights = new ArrayList<>();
        for (Weight weight : weights) {
            // Only non-deleted weights inside the window count toward this month.
            if (weight.deleteFlag == 0 && weight.createTime >= monthBeginTimestamp && weight.createTime < nextMonthBeginTimestamp) {
                currentMonthWeights.add(weight);
            }
        }

        if (currentMonthWeights.isEmpty()) {
            return new String[]{zeroText, zeroText, zeroText, zeroText, zeroText};
        }

        int valueMode = AppPreferences.getCalendarValueMode();
        // 每天只保留一条最好的记录
        Map<String, Weight> dailyBest = new HashMap<>();
        for (Weight weight : currentMonthWeights) {
            String dateStr = CalendarUtils.formatLogicalDate(weight.createTime);
            Weight best = dailyBest.get(dateStr);
            // One record per logical day, the one WeightListUtils.isBetter prefers under the
            // calendar value mode, so totalCount counts days rather than measurements.
            if (best == null || WeightListUtils.isBetter(best, weight, valueMode)) {
                dailyBest.put(dateStr, weight);
            }
        }
        // 按时间排序
        List<Weight> dailyWeights = new ArrayList<>(dailyBest.values());
        Collections.sort(dailyWeights, (a, b) -> Long.compare(a.createTime, b.createTime));

        int totalCount = dailyWeights.size();

        int increaseCount = 0;
        int decreaseCount = 0;
        for (int i = 0; i < dailyWeights.size(); i++) {
            Weight current = dailyWeights.get(i);
            Weight previous;
            // The month's first day is compared with the latest day-best before the month, and
            // counts as neither when none exists. Example: 70.0 before the month, then 69.5, 69.8,
            // 69.8 gives 3 days, 1 decrease and 1 increase, and the equal pair counts as neither.
            if (i == 0) {
                previous = findLatestWeightBefore(weights, monthBeginTimestamp, valueMode);
            } else {
                previous = dailyWeights.get(i - 1);
            }

            if (previous != null) {
                if (current.weight > previous.weight) {
                    increaseCount++;
                } else if (current.weight < previous.weight) {
                    decreaseCount++;
                }
            }
        }

        // 根据月变化类型计算变化值（带 +/- 符号）
        String monthChange = zeroText;
        String dailyChange = zeroText;
        if (!dailyWeights.isEmpty()) {
            Weight last = dailyWeights.get(dailyWeights.size() - 1);
            Weight firstWeightOfMonth = null;
            boolean isFirstWeightOfMonth = false;

            // With the compare-type preference on, the reference is the latest day-best before the
            // month; otherwise it is the month's first day, which needs at least two days.
            if (AppPreferences.isCalendarMonthChangeCompareType()) {
                // 比较本月最后一次测量与上个月的最后一次测量
                firstWeightOfMonth = findLatestWeightBefore(weights, monthBeginTimestamp, valueMode);
            } else {
                // 比较本月的第一次和最后一次测量
                if (dailyWeights.size() > 1) {
                    firstWeightOfMonth = dailyWeights.get(0);
                    isFirstWeightOfMonth = true;
                }
            }

            // The reference falls back to the month's first day when there is no earlier record;
            // with a single day and no earlier record, the month change stays zeroText.
            if (firstWeightOfMonth == null && dailyWeights.size() > 1) {
                // 后备
                firstWeightOfMonth = dailyWeights.get(0);
                isFirstWeightOfMonth = true;
            }

            if (firstWeightOfMonth != null) {
                double diffWeight = 0;
                // The sign is written out in front of the rounded absolute difference, and equal
                // weights leave monthChange at zeroText; 70.0 to 68.5 gives -1.5.
                if (last.weight > firstWeightOfMonth.weight) {
                    diffWeight = last.weight - firstWeightOfMonth.weight;
                    monthChange = "+" + AppUtil.round((float) diffWeight).floatValue();
                } else if (last.weight < firstWeightOfMonth.weight) {
                    diffWeight = firstWeightOfMonth.weight - last.weight;
                    monthChange = "-" + AppUtil.round((float) diffWeight).floatValue();
                }

                // 计算每日平均变化
                if (!monthChange.equals(zeroText)) {
                    // 拿出今天
                    String[] today = CalendarUtils.getTodayDate().split("/");
                    // The count starts on day 1 unless the reference is the month's own first day,
                    // in which case it starts at that record's day number.
                    int firstDay = 1;
                    if (isFirstWeightOfMonth) {
                        // 比较本月的第一次和最后一次测量，精确到第一次测量日期
                        firstDay = Integer.parseInt(CalendarUtils.formatLogicalDate(dailyWeights.get(0).createTime).split("/")[2]);
                    }

                    // DateUtils.countDays receives the selected year and month, today's date and
                    // firstDay; the daily change is set only when it returns a positive count.
                    int days = DateUtils.countDays(selectedCalendar.get(Calendar.YEAR),
                            selectedCalendar.get(Calendar.MONTH) + 1,
                            Integer.parseInt(today[0]),
                            Integer.parseInt(today[1]),
                            Integer.parseInt(today[2]),
                            firstDay);

                    if (days > 0) {
                        double totalChange = 0;
                        try {
                            // The total is parsed back from the rounded string, so the average
                            // uses the rounded value; -1.5 over 10 days gives -0.15. A zero
                            // average gets a plus sign.
                            if (monthChange.startsWith("+")) {
                                totalChange = Float.parseFloat(monthChange.substring(1));
                            } else if (monthChange.startsWith("-")) {
                                totalChange = -Float.parseFloat(monthChange.substring(1));
                            }
                        } catch (NumberFormatException ignored) {
                        }
                        double avgChange = totalChange / days;
                        String absoluteAvg = String.format("%.2f", Math.abs(avgChange));
                        dailyChange = (avgChange >= 0 ? "+" : "-") + absoluteAvg;
                    }
                }
            }
        }

        return new String[]{
                String.valueOf(totalCount),
                String.valueOf(increaseCount),
                String.valueOf(decreaseCount),
                dailyChange,
                monthChange
        };
    }

    /**
     * Changes the given weights in place: each one takes the value of the newest body fat recorded
     * no later than one hour (3600000 ms) after it. A weight at 08:00 with body fats at 09:30 and
     * 08:30 takes the 08:30 value; a weight with no such body fat keeps its bodyFat unchanged.
     */
    private List<Weight> attachBodyFat(List<Weight> weights, List<BodyFat> bodyFats) {
        if (weights == null || weights.isEmpty()) {
            // A null list gives a new empty list; an empty one is returned as it is.
            return weights == null ? new ArrayList<>() : weights;
        }
        if (bodyFats == null || bodyFats.isEmpty()) {
            return weights;
        }
        // A sorted copy, newest first, so the first match in the inner loop is the latest
        // qualifying one and the caller's list order is left alone.
        List<BodyFat> bodyFatList = new ArrayList<>(bodyFats);
        Collections.sort(bodyFatList, (a, b) -> Long.compare(b.createTime, a.createTime));
        for (Weight weight : weights) {
            for (BodyFat bodyFat : bodyFatList) {
                if (bodyFat.createTime <= weight.createTime + 3600000) {
                    weight.bodyFat = bodyFat.value;
                    break;
                }
            }
        }
        return weights;
    }

    /**
     * Result of buildLoadResult, holding the merged weights, the date maps and the five summary
     * strings that applyLoadResult reads.
     */
    private static class CalendarData {
        private final List<Weight> weights;
        private final Map<String, List<Weight>> weightsByDate;
        private final Map<String, Period> periods;
        private final Map<String, List<Exercise>> exercises;
        private final Map<String, List<Defecate>> defecates;
        private final Set<String> recordDates;
        private final String totalCount;
        private final String increaseCount;
        private final String decreaseCount;
        private final String averageChange;
        private final String latestChange;

        private CalendarData(List<Weight> weights,
                             Map<String, List<Weight>> weightsByDate,
                             Map<String, Period> periods,
                             Map<String, List<Exercise>> exercises,
                             Map<String, List<Defecate>> defecates,
                             Set<String> recordDates,
                             String totalCount,
                             String increaseCount,
                             String decreaseCount,
                             String averageChange,
                             String latestChange) {
            this.weights = weights;
            this.weightsByDate = weightsByDate;
            this.periods = periods;
            this.exercises = exercises;
            this.defecates = defecates;
            this.recordDates = recordDates;
            this.totalCount = totalCount;
            this.increaseCount = increaseCount;
            this.decreaseCount = decreaseCount;
            this.averageChange = averageChange;
            this.latestChange = latestChange;
        }
    }

    @Override
    public void initViews() {
    }

    @we4
    public void onDayClickEvent(ClickDayEvent event) {
        // A ClickDayEvent skips the debounce and applies the day at once.
        onDateChanged(event.getCalendar());
    }

    @Override
    public void initData() {
        // Must run before initState, whose initRecyclerViews passes themeColor to the timeline
        // adapter.
        themeColor = ThemeColors2.resolveColor(getActivity(), R.attr.themeColor);

        // vn0.c().p(this) is called only when vn0.c().j(this) is false; onDestroyView calls
        // vn0.c().r(this).
        if (!vn0.c().j(this)) {
            vn0.c().p(this);
        }

        updateCalendarHeightPx();
        if (getContext() != null) {
            boolean isEn = ContextUtil.isEnglish(getContext());
            // A separate back-today icon is used when the context language is English.
            binding.backTodayImage.setImageResource(isEn ? R.mipmap.ic_calendar_back_today_en : R.mipmap.ic_calendar_back_today);
        }

        initState();
        // The data load starts after the views exist, so applyLoadResult can fill the pager
        // adapter.
        reloadWeightData();
    }

    private void updateCalendarHeightPx() {
        if (getActivity() != null) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = binding.statusBarSpace.getLayoutParams();
            // Both status bar spacers take the status bar height, and the toolbar's minimum height
            // adds 48 dp to it.
            layoutParams.height = statusBarHeight;
            binding.statusBarSpace.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = binding.toolbarStatusBarSpace.getLayoutParams();
            layoutParams2.height = statusBarHeight;
            binding.toolbarStatusBarSpace.setLayoutParams(layoutParams2);

            int extraSpace = DensityUtils.dp2px(getActivity(), 48);
            binding.toolbarLayout.setMinimumHeight(statusBarHeight + extraSpace);
        }
    }

    private void initState() {
        // The preferences and the handler are set before initRecyclerViews, which reads
        // useOldWeightAdapter and viewMode.
        useOldWeightAdapter = AppPreferences.isShowOldVersion();
        viewMode = AppPreferences.getCalendarListModeType();
        mainHandler = new Handler(Looper.getMainLooper());

        initRecyclerViews();

        // When the fragment is not attached, initRecyclerViews has already returned early, and
        // sizing is skipped too.
        if (getActivity() == null) {
            return;
        }

        updateCalendarHeight();
        updateMinTopMargin();
    }

    /**
     * 选中日期加上当前时分秒毫秒
     */
    private long getSelectedTimeMillis() {
        // Keeps the selected day but takes the current hour, minute, second and millisecond, so a
        // record added now at 14:30 for a past day gets 14:30 on that day.
        Calendar calendar = (Calendar) selectedDate.clone();
        Calendar now = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, now.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DeleteWeightSuccess event) {
        // Weight changes need a full reload because allWeights, weightsByDate and the summary are
        // all derived from the weights.
        reloadWeightData();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputWeightSuccess event) {
        reloadWeightData();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDietSuccess event) {
        // Changes to non-weight records only affect the day's timeline and the calendar markers.
        reloadTimeline();
        reloadRecordMarkers();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputExerciseSuccess event) {
        reloadTimeline();
        reloadRecordMarkers();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDefecateSuccess event) {
        reloadTimeline();
        reloadRecordMarkers();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDrinkSuccess event) {
        reloadTimeline();
        reloadRecordMarkers();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadSuccess event) {
        reloadWeightData();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        // Settings may change the list mode, the calendar height, the week start, the fat display
        // and the period mode, so everything is reapplied and then all data is reloaded.
        viewMode = AppPreferences.getCalendarListModeType();
        updateViewModeTabs();
        updateCalendarHeight();
        updateMinTopMargin();
        if (monthPagerAdapter != null) {
            boolean isShowWeekSunday = AppPreferences.isCalendarWeekStartSunday();
            binding.weekHeaderSunday.setVisibility(isShowWeekSunday ? View.VISIBLE : View.GONE);
            binding.weekHeader.setVisibility(isShowWeekSunday ? View.GONE : View.VISIBLE);
            // setCompactMode receives the show-fat preference.
            weightAdapter.setCompactMode(AppPreferences.isShowFat());
            weightAdapter.notifyDataSetChanged();
            weightOldAdapter.setCompactMode(AppPreferences.isShowFat());
            weightOldAdapter.notifyDataSetChanged();
            monthPagerAdapter.notifyDataSetChanged();
        }
        if (timelineAdapter != null) {
            timelineAdapter.notifyDataSetChanged();
        }
        updateEmptyText();
        updateContentVisibility();
        reloadWeightData();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Hiding the fragment closes the menu popup if it is open.
        if (!visible && morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing to do before the view and the initial state exist.
        if (getView() == null || selectedDate == null) {
            return;
        }

        // Day checks run only after the first load, which sets lastResumeDate.
        if (loaded) {
            Calendar currentResume = Calendar.getInstance();
            boolean isDateChanged = false;
            if (lastResumeDate != null) {
                // Compared by year, month and day, so a resume on any other calendar day counts,
                // while resumes within the same day do not.
                isDateChanged = CalendarUtils.getYear(currentResume) != CalendarUtils.getYear(lastResumeDate)
                        || CalendarUtils.getMonthNumber(currentResume) != CalendarUtils.getMonthNumber(lastResumeDate)
                        || CalendarUtils.getDayOfMonth(currentResume) != CalendarUtils.getDayOfMonth(lastResumeDate);
            }
            lastResumeDate = currentResume;

            if (isDateChanged) {
                selectedDate = currentResume;
                // A new adapter anchored at the new today, so its last page is the current month;
                // the cached maps are reapplied to it until reloadWeightData brings fresh data.
                monthPagerAdapter = new MonthPagerAdapter(getActivity(), currentResume.getTime());
                binding.monthPager.setAdapter(monthPagerAdapter);
                binding.monthPager.setCurrentItem(monthPagerAdapter.getCount() - 1);

                if (periodsByDate != null) {
                    monthPagerAdapter.setPeriodMap(periodsByDate);
                }
                if (exercisesByDate != null) {
                    monthPagerAdapter.setExerciseMap(exercisesByDate);
                }
                if (defecatesByDate != null) {
                    monthPagerAdapter.setDefecateMap(defecatesByDate);
                }
                monthPagerAdapter.setSelectedDates(recordDates);
                monthPagerAdapter.setPreviewEditMode(viewMode == 1);

                onDateChanged(currentResume);
                reloadWeightData();
            } else {
                // On the same day only the timeline is requeried.
                reloadTimeline();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown calls disposables.c and vn0.c().r(this), then removes the pending delayed
        // onDateChanged so it cannot run against a destroyed view, and dismisses an open popup.
        disposables.c();
        vn0.c().r(this);
        if (mainHandler != null && pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        super.onDestroyView();
    }

}
