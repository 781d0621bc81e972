/*
 * Shows a month-by-month weight calendar with day details and monthly trend figures for the
 * selected month, and also marks period, exercise and bowel-movement records on the month grid.
 * Startup builds the views, then loads weights (merged with body-fat values) and the other record
 * types on an IO thread; each result lands on the main thread in a map keyed by date string and is
 * pushed to the month pager adapter. The selected day is held in one shared Calendar that page
 * swipes, the date picker, day-click events and the input dialog all read and change. Every change
 * of day goes through showDate, which redraws the header and the day's record list. Monthly
 * statistics reduce each day to its first or last record, compare each day with the one before,
 * and reach back into earlier months for the baseline.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.calendar.MonthPagerAdapter;
import com.kproduce.weight.adapter.weight.WeightAdapter;
import com.kproduce.weight.adapter.weight.WeightOldAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityCalendarBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.ClickDayEvent;
import com.kproduce.weight.model.event.DeleteWeightSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.DateUtils;
import unnamed.EventBusManager;
import unnamed.RxZipUtils;
import com.kproduce.weight.widget.dialog.WeightInputDialog;
import unnamed.CombineFunction;
import unnamed.AdLoader;
import unnamed.ResultObserver;
import unnamed.DisposableHandle;
import unnamed.SettingsPrefs;
import unnamed.EventSubscribe;
import unnamed.ResultUtils;
import unnamed.ToastUtils;

public class CalendarActivity extends BaseActivity<ActivityCalendarBinding> {
    /**
     * Orders weights by ascending createTime; Long.compare gives the sign without the overflow
     * that subtracting two long values could cause.
     */
    public static int compareByCreateTime(Weight w1, Weight w2) {
        return Long.compare(w1.createTime, w2.createTime);
    }

    public static int compareByCreateTimeCopy(Weight w1, Weight w2) {
        return Long.compare(w1.createTime, w2.createTime);
    }

    /**
     * The day currently shown; showDate stores the caller's Calendar itself rather than a copy, so
     * later set calls in the listeners also change that same object.
     */
    public Calendar selectedDate;
    public MonthPagerAdapter monthAdapter;
    public WeightAdapter weightAdapter;
    public WeightOldAdapter weightOldAdapter;
    /**
     * Weights grouped by their date string; refreshDayDetail looks days up here, so its keys must
     * match the strings that refreshDayDetail builds.
     */
    public Map<String, List<Weight>> weightMap;
    /**
     * The full list from the last load in query order, used for the monthly statistics and given
     * to both list adapters; it may be null or empty.
     */
    public List<Weight> allWeights;
    public boolean useOldAdapter;
    /**
     * Main-looper handler that runs the delayed page-change update.
     */
    public Handler handler;
    /**
     * The last delayed page-change task, kept so that a newer swipe or onDestroy can cancel it.
     */
    public Runnable pendingTask;

    /**
     * Per-day period, exercise and bowel-movement records, filled by loadCalendarRecords; each
     * stays null until its query returns or the feature is found disabled.
     */
    public Map<String, Period> periodMap;
    public Map<String, List<Exercise>> exerciseMap;
    public Map<String, List<Defecate>> defecateMap;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_calendar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultUtils.handleResult(requestCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so that weight and setting events sent while loading are not
        // missed; onDestroy unregisters.
        EventBusManager.getDefault().register(this);
        AdLoader.load(this, binding.getRoot(), false);
        // init must run before the loads because their callbacks use monthAdapter, both weight
        // adapters and selectedDate.
        init();
        initListeners();
        loadWeights();
        loadCalendarRecords();
    }

    private void init() {
        // The style choice is read once here; only the matching adapter is attached to the list,
        // but both are created and kept fed with data.
        useOldAdapter = SettingsPrefs.isOldStyle();
        handler = new Handler(Looper.getMainLooper());
        setupViews();
    }

    public final void setupViews() {
        binding.rvWeight.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        weightAdapter = new WeightAdapter(this, false, SettingsPrefs.isCompactMode());
        weightOldAdapter = new WeightOldAdapter(this, false, SettingsPrefs.isCompactMode());
        binding.rvWeight.setAdapter(useOldAdapter ? weightOldAdapter : weightAdapter);

        Date initialDate = new Date();
        monthAdapter = new MonthPagerAdapter(this, initialDate);
        binding.vpMonth.setAdapter(monthAdapter);
        // Opens the pager on the adapter's last page.
        binding.vpMonth.setCurrentItem(monthAdapter.getCount() - 1);

        // selectedDate has to exist before showDate, refreshDayDetail and the statistics run.
        selectedDate = DateUtils.toCalendar(initialDate, 0);
        showDate(selectedDate);
        // At first creation these maps are still null because the loads start after init, so the
        // guards skip the calls; the record callbacks push the maps later.
        if (periodMap != null) monthAdapter.setPeriodMap(periodMap);
        if (exerciseMap != null) monthAdapter.setExerciseMap(exerciseMap);
        if (defecateMap != null) monthAdapter.setDefecateMap(defecateMap);

        // Exactly one of the two weekday header rows is visible, chosen by the week-start setting.
        boolean weekStartMonday = SettingsPrefs.isWeekStartMonday();
        binding.llWeekStartMonday.setVisibility(weekStartMonday ? View.VISIBLE : View.GONE);
        binding.llWeekStartSunday.setVisibility(weekStartMonday ? View.GONE : View.VISIBLE);
    }

    private void initListeners() {
        binding.vpMonth.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                Calendar c = monthAdapter.getCalendar(position);
                // Clamps the kept day to the new month's length; for example, 31 January swiped to
                // a 28-day February becomes the 28th, so the Calendar does not roll over into
                // March.
                if (DateUtils.getDayOfMonth(selectedDate) > DateUtils.getDaysInMonth(c)) {
                    selectedDate.set(Calendar.DAY_OF_MONTH, DateUtils.getDaysInMonth(c));
                }
                // target takes the current time of day, and only year, month and day are replaced.
                final Calendar target = Calendar.getInstance();
                int targetYear = DateUtils.getYear(c);
                int targetMonth = DateUtils.getMonthIndex(c);
                target.set(targetYear, targetMonth, DateUtils.getDayOfMonth(selectedDate));

                // Statistics update at once on every page change, while the date display below is
                // debounced.
                updateMonthStats(target);

                // Cancelling the earlier task means that fast swipes only show the date of the
                // last page reached, 500 ms after it settles.
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }
                pendingTask = () -> onPageDate(target);
                handler.postDelayed(pendingTask, 500);
            }

            private void onPageDate(Calendar target) {
                showDate(target);
            }
        });

        binding.ivClose.setOnClickListener(v -> this.finish());
        binding.ivShare.setOnClickListener(v -> {
            // Sharing needs at least one loaded weight; weightMap is null until the first load
            // finishes.
            if (weightMap == null || weightMap.size() <= 0) {
                ToastUtils.show(getResources().getString(R.string.share_please_input_data));
                return;
            }
            Intent intent = new Intent(this, SettingsPrefs.isOldStyle() ? ShareOldActivity.class : ShareActivity.class);
            intent.putExtra("shareImgType", 10003);
            startActivity(intent);
        });
        binding.ivSetting.setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        binding.llEmpty.setOnClickListener(v -> {
            // Future days cannot take a weight.
            if (DateUtils.isFuture(selectedDate)) return;
            WeightInputDialog dialog = new WeightInputDialog(this);
            // For a past day the entry time is set to noon of that day, which also changes
            // selectedDate's time fields; for today the dialog keeps its own default time.
            if (!DateUtils.isToday(selectedDate)) {
                selectedDate.set(Calendar.HOUR_OF_DAY, 12);
                selectedDate.set(Calendar.MINUTE, 0);
                selectedDate.set(Calendar.SECOND, 0);
                dialog.setSelectTimeMillis(selectedDate.getTimeInMillis());
            }
            dialog.show();
        });
        binding.llSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog picker = new DatePickerDialog(CalendarActivity.this, (view, year, month, day) -> {
                    // DatePickerDialog gives a zero-based month, which matches Calendar.MONTH, so
                    // it is set directly.
                    selectedDate.set(Calendar.YEAR, year);
                    selectedDate.set(Calendar.MONTH, month);
                    selectedDate.set(Calendar.DAY_OF_MONTH, day);
                    // Turns the picked date into a pager index that counts January 2000 as page 0;
                    // with a 1-based month, March 2024 gives (24 * 12) + 3 - 1 = 290.
                    int pos = (DateUtils.getYear(selectedDate) - 2000) * 12 + DateUtils.getMonth(selectedDate) - 1;
                    // Setting the pager to the page it is already on would not fire
                    // onPageSelected, so the date is shown directly; otherwise the page change
                    // shows it after the 500 ms delay.
                    if (pos == binding.vpMonth.getCurrentItem()) {
                        showDate(selectedDate);
                    } else {
                        binding.vpMonth.setCurrentItem(pos);
                    }
                }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                Calendar minDate = Calendar.getInstance();
                // The earliest date the picker allows is 1 January 2000, matching page 0 of the
                // index sum above, and the latest is now.
                minDate.set(2000, 0, 1);
                picker.getDatePicker().setMinDate(minDate.getTimeInMillis());
                picker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                picker.show();
            }
        });
    }

    public final void showDate(Calendar c) {
        // Must be assigned before refreshDayDetail, which reads the field and not the parameter.
        selectedDate = c;
        binding.tvDay.setText(DateUtils.formatDisplayDate(c));
        binding.tvYear.setText(getString(R.string.calendar_year, DateUtils.getYear(c)));
        binding.tvMonth.setText(getString(R.string.calendar_month, DateUtils.getMonth(c)));
        // The null check covers calls made before the month adapter exists.
        if (monthAdapter != null) monthAdapter.setSelectedCalendar(c);
        refreshDayDetail();
    }

    public final void loadWeights() {
        // A non-null user id other than "sys_default" limits the weights to that user; otherwise
        // all weights are read, while body-fat rows are always read in full.
        RxZipUtils.zip(WeightApp.instance.userId != null && !"sys_default".equals(WeightApp.instance.userId) ?
                        WeightDatabase.getInstance().dao().getAllByUserId(WeightApp.instance.userId) :
                        WeightDatabase.getInstance().dao().getAll(),
                        BodyFatDatabase.getInstance().dao().getAll(),
                        new CombineFunction<List<Weight>, List<BodyFat>, List<Weight>>() {
                            @Override
                            public List<Weight> apply(List<Weight> weights,
                                                      List<BodyFat> bodyFats) throws Exception {
                                // If either list is null or empty, the weights pass through with
                                // no body-fat values attached.
                                if (weights == null || weights.isEmpty() || bodyFats == null || bodyFats.isEmpty()) {
                                    return weights;
                                }
                                // Each weight takes the value of the first body-fat entry, in the
                                // list's order, whose time is not after the weight's time; this
                                // costs weights times body-fat entries comparisons.
                                for (Weight weight : weights) {
                                    for (BodyFat bodyFat : bodyFats) {
                                        if (bodyFat.createTime <= weight.createTime) {
                                            weight.bodyFat = bodyFat.value;
                                            break;
                                        }
                                    }
                                }
                                return weights;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<Weight>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(DisposableHandle d) {

                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        // With no data the map is reset to empty, so days that earlier had records
                        // now show as empty.
                        if (weights == null || weights.isEmpty()) {
                            allWeights = weights;
                            weightMap = new HashMap<>();
                        } else {
                            allWeights = weights;
                            // 连续记录天数
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, -1);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long yesDay = calendar.getTimeInMillis();
                            int keepTime = 0;
                            long lastTime = 0;
                            String pointStr = "";
                            boolean isKeep = true;
                            // A new map is built on each load, so deleted records do not linger in
                            // it.
                            weightMap = new HashMap<>();
                            String todayStr = DateUtils.formatDate(Calendar.getInstance().getTimeInMillis());
                            for (int i = 0; i < weights.size(); i++) {
                                Weight weight = weights.get(i);
                                List<Weight> weightsList = null;
                                // Groups records by their date string in list order; a second
                                // record on the same day is appended to that day's existing list.
                                if (weightMap.containsKey(weight.date)) {
                                    weightsList = weightMap.get(weight.date);
                                }
                                if (weightsList == null) {
                                    weightsList = new ArrayList<>();
                                }
                                weightsList.add(weight);
                                weightMap.put(weight.date, weightsList);
                                if (isKeep) {
                                    if (todayStr.equals(weight.date)) {
                                        keepTime = 1;
                                        lastTime = DateUtils.getDayStart(weight.createTime);
                                        pointStr = weight.date;
                                    } else {
                                        if (!pointStr.equals(weight.date)) {
                                            if (weight.createTime >= yesDay || keepTime > 0) {
                                                long distance = lastTime - weight.createTime;
                                                if (distance - 86400000L <= 0) {
                                                    keepTime++;
                                                    lastTime = DateUtils.getDayStart(weight.createTime);
                                                    pointStr = weight.date;
                                                } else {
                                                    isKeep = false;
                                                }
                                            } else {
                                                isKeep = false;
                                            }
                                        }
                                    }
                                }
                            }
                            Weight lastRecord = weights.get(0);
                            if (lastRecord != null) {
                                todayStr.equals(lastRecord.date);
                            }
                        }
                        // Runs on the main thread via observeOn; the grid, the day panel and the
                        // statistics are refreshed from the new data.
                        monthAdapter.setWeights(weights, weightMap);
                        refreshDayDetail();
                        updateMonthStats(selectedDate);
                    }
                });
    }

    public final void refreshDayDetail() {
        List<Weight> weights = null;
        // Builds the lookup key from year, month and day joined with "/"; this must give the same
        // format as Weight.date or no day will match.
        String dateStr = DateUtils.joinDate(DateUtils.getYear(selectedDate), DateUtils.getMonth(selectedDate), DateUtils.getDayOfMonth(selectedDate), "/");
        if (weightMap != null && weightMap.containsKey(dateStr)) {
            weights = weightMap.get(dateStr);
        }
        // A day with no entry or an empty list shows the empty panel, whose click opens the input
        // dialog.
        if (weights == null || weights.isEmpty()) {
            binding.rvWeight.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.rvWeight.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            // Both adapters get the full history and the day's records, so either one is ready
            // whichever list style is attached.
            weightAdapter.setWeights(allWeights);
            weightAdapter.setDatas(weights);
            weightOldAdapter.setWeights(allWeights);
            weightOldAdapter.setDatas(weights);
        }
        // The empty-panel text has three cases, tested in order: a future day, today, then any
        // past day.
        binding.tvEmpty.setText(
                getResources().getString(
                        DateUtils.isFuture(selectedDate) ?
                                R.string.calendar_no_data_future :
                                DateUtils.isToday(selectedDate)
                                        ? R.string.calendar_no_data_today :
                                        R.string.calendar_no_data)
        );
    }

    @EventSubscribe
    public void onDayClickEvent(ClickDayEvent event) {
        // The event's Calendar becomes selectedDate itself, so the listeners' later changes to
        // selectedDate also reach it.
        Calendar c = event.getCalendar();
        showDate(c);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getDefault().unregister(this);
        // Removes a delayed page update that would otherwise run after the views are gone.
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
    }

    /**
     * A delete or a new entry reloads all weights, which rebuilds the map, the grid and the
     * statistics.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DeleteWeightSuccess event) {
        loadWeights();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputWeightSuccess defecate) {
        loadWeights();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        // The weekday header and compact mode are applied again in place; then both loads run,
        // because a setting change can turn the record feature on or off.
        if (monthAdapter != null) {
            boolean weekStartMonday = SettingsPrefs.isWeekStartMonday();
            binding.llWeekStartMonday.setVisibility(weekStartMonday ? View.VISIBLE : View.GONE);
            binding.llWeekStartSunday.setVisibility(weekStartMonday ? View.GONE : View.VISIBLE);
            weightAdapter.setCompactMode(SettingsPrefs.isCompactMode());
            weightAdapter.notifyDataSetChanged();
            weightOldAdapter.setCompactMode(SettingsPrefs.isCompactMode());
            weightOldAdapter.notifyDataSetChanged();
            monthAdapter.notifyDataSetChanged();
        }

        loadWeights();
        loadCalendarRecords();
    }

    public final void loadCalendarRecords() {
        // When the record feature is off, empty maps are pushed so that earlier markers are
        // cleared from the grid.
        if (!SettingsPrefs.isRecordEnabled()) {
            periodMap = new HashMap<>();
            exerciseMap = new HashMap<>();
            defecateMap = new HashMap<>();

            if (monthAdapter != null) {
                monthAdapter.setPeriodMap(periodMap);
                monthAdapter.setExerciseMap(exerciseMap);
                monthAdapter.setDefecateMap(defecateMap);
            }
            return;
        }

        // Load period records
        PeriodDatabase.getInstance().dao().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<List<Period>>() {
                @Override
                public void onError(Throwable e) {
                    // On failure the map is only reset; the adapter keeps whatever it last
                    // received.
                    periodMap = new HashMap<>();
                }

                @Override
                public void onSubscribe(DisposableHandle d) {

                }

                @Override
                public void onSuccess(List<Period> periods) {
                    periodMap = new HashMap<>();
                    if (periods != null && !periods.isEmpty()) {
                        for (Period period : periods) {
                            // Periods without a start date are skipped.
                            if (period.startDate != null) {
                                // Parse dates in format "yyyy/MM/dd"
                                Calendar start = Calendar.getInstance();
                                Calendar end = Calendar.getInstance();
                                
                                try {
                                    String[] startParts = period.startDate.split("/");
                                    String[] endParts = period.endDate != null ? period.endDate.split("/") : null;
                                    
                                    // The month is stored 1-based and Calendar wants it
                                    // zero-based, hence the -1; if the start does not split into
                                    // three parts, start stays at today.
                                    if (startParts.length == 3) {
                                        start.set(Integer.parseInt(startParts[0]), 
                                                Integer.parseInt(startParts[1]) - 1, 
                                                Integer.parseInt(startParts[2]));
                                    }
                                    
                                    // A missing or malformed end date makes the period a single
                                    // day at its start.
                                    if (endParts != null && endParts.length == 3) {
                                        end.set(Integer.parseInt(endParts[0]), 
                                                Integer.parseInt(endParts[1]) - 1, 
                                                Integer.parseInt(endParts[2]));
                                    } else {
                                        // A clone is used so that moving current forward cannot
                                        // move start.
                                        end = (Calendar) start.clone();
                                    }
                                    
                                    // Add all dates in range
                                    Calendar current = (Calendar) start.clone();
                                    // Each day from start to end inclusive is keyed to this
                                    // period; for example, 2024/03/30 to 2024/04/02 adds four
                                    // keys, and a later period overwrites any day that overlaps.
                                    while (!current.after(end)) {
                                        String dateKey = DateUtils.formatDate(current.getTimeInMillis());
                                        periodMap.put(dateKey, period);
                                        current.add(Calendar.DAY_OF_MONTH, 1);
                                    }
                                } catch (Exception e) {
                                    // A parse failure skips this period only, before any of its
                                    // days are added, and the loop goes on.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (monthAdapter != null) {
                        monthAdapter.setPeriodMap(periodMap);
                    }
                }
            });

        // Load exercise records
        ExerciseDatabase.getInstance().dao().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<List<Exercise>>() {
                @Override
                public void onError(Throwable e) {
                    exerciseMap = new HashMap<>();
                }

                @Override
                public void onSubscribe(DisposableHandle d) {

                }

                @Override
                public void onSuccess(List<Exercise> exercises) {
                    exerciseMap = new HashMap<>();
                    if (exercises != null) {
                        for (Exercise exercise : exercises) {
                            if (exercise.date != null) {
                                // Groups exercises by date string; entries with a null date are
                                // left out.
                                if (!exerciseMap.containsKey(exercise.date)) {
                                    exerciseMap.put(exercise.date, new ArrayList<>());
                                }
                                exerciseMap.get(exercise.date).add(exercise);
                            }
                        }
                    }
                    if (monthAdapter != null) {
                        monthAdapter.setExerciseMap(exerciseMap);
                    }
                }
            });

        // Load defecate records
        DefecateDatabase.getInstance().dao().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<List<Defecate>>() {
                @Override
                public void onError(Throwable e) {
                    defecateMap = new HashMap<>();
                }

                @Override
                public void onSubscribe(DisposableHandle d) {

                }

                @Override
                public void onSuccess(List<Defecate> defecates) {
                    defecateMap = new HashMap<>();
                    if (defecates != null) {
                        for (Defecate defecate : defecates) {
                            if (defecate.date != null) {
                                // Same grouping as for exercises, keyed by date string with null
                                // dates left out.
                                if (!defecateMap.containsKey(defecate.date)) {
                                    defecateMap.put(defecate.date, new ArrayList<>());
                                }
                                defecateMap.get(defecate.date).add(defecate);
                            }
                        }
                    }
                    if (monthAdapter != null) {
                        monthAdapter.setDefecateMap(defecateMap);
                    }
                }
            });
    }


    /**
     * Finds the baseline record before a month: it walks back month by month and, in the first
     * month that has weights, reduces each day to its first record (isFirstStyle) or its last,
     * then returns the latest of those. Returns null when there is no history or nothing is found
     * in the search window.
     */
    public final Weight findLatestWeightBefore(Calendar monthCalendar, boolean isFirstStyle) {
        if (allWeights == null || allWeights.isEmpty()) {
            return null;
        }

        // 从选中的月份向前查找，直到找到有数据的月份
        Calendar targetMonth = Calendar.getInstance();
        // Normalised to the first of the month at midnight, so the search starts from a month
        // boundary whatever day was passed in.
        targetMonth.set(DateUtils.getYear(monthCalendar), DateUtils.getMonthIndex(monthCalendar), 1, 0, 0, 0);
        long targetMonthStart = targetMonth.getTimeInMillis();

        // 向前查找最多120个月
        Calendar searchMonth = Calendar.getInstance();
        searchMonth.setTimeInMillis(targetMonthStart);

        // The month is stepped back before the first scan, so the passed month itself is never
        // searched; for May 2024 the 120 passes cover April 2024 back to May 2014.
        for (int monthOffset = 0; monthOffset < 120; monthOffset++) {
            searchMonth.add(Calendar.MONTH, -1);

            // 获取这个月的开始和结束时间
            Calendar monthStart = Calendar.getInstance();
            monthStart.set(DateUtils.getYear(searchMonth), DateUtils.getMonthIndex(searchMonth), 1, 0, 0, 0);
            Calendar monthEnd = Calendar.getInstance();
            monthEnd.set(DateUtils.getYear(searchMonth), DateUtils.getMonthIndex(searchMonth), 1, 0, 0, 0);
            monthEnd.add(Calendar.MONTH, 1);

            // 查找这个月是否有数据
            long monthStartMillis = monthStart.getTimeInMillis();
            long monthEndMillis = monthEnd.getTimeInMillis();

            List<Weight> monthWeightsForSearch = new ArrayList<>();
            for (Weight weight : allWeights) {
                // Half-open range: a record at exactly midnight on the first of the next month
                // belongs to the next month.
                if (weight.createTime >= monthStartMillis && weight.createTime < monthEndMillis) {
                    monthWeightsForSearch.add(weight);
                }
            }

            if (!monthWeightsForSearch.isEmpty()) {
                // 找到有数据的月份，按天取第一次或最后一次记录
                Map<String, Weight> daysMapForSearch = new HashMap<>();
                for (Weight weight : monthWeightsForSearch) {
                    String dateKey = DateUtils.formatDayKey(weight.createTime);
                    if (!daysMapForSearch.containsKey(dateKey)) {
                        daysMapForSearch.put(dateKey, weight);
                    } else {
                        if (isFirstStyle) {
                            if (weight.createTime < daysMapForSearch.get(dateKey).createTime) {
                                daysMapForSearch.put(dateKey, weight);
                            }
                        } else {
                            if (weight.createTime > daysMapForSearch.get(dateKey).createTime) {
                                daysMapForSearch.put(dateKey, weight);
                            }
                        }
                    }
                }

                if (!daysMapForSearch.isEmpty()) {
                    List<Weight> sortedDays = new ArrayList<>(daysMapForSearch.values());
                    // Sorting by time puts the latest day's pick last, and that pick is the one
                    // returned.
                    Collections.sort(sortedDays, (w1, w2) -> Long.compare(w1.createTime, w2.createTime));

                    // 返回该月最后一天的记录
                    return sortedDays.get(sortedDays.size() - 1);
                }
            }
        }

        return null;
    }

    /**
     * Fills the four trend figures for the month that contains the given date: days recorded, days
     * that rose, days that fell, and the overall change. Every figure shows zero when there is no
     * history or the month has no records.
     */
    public final void updateMonthStats(Calendar calendar) {
        if (allWeights == null || allWeights.isEmpty()) {
            binding.tvTrendRecordDay.setText(getResources().getString(R.string.zero));
            binding.tvTrendGainDay.setText(getResources().getString(R.string.zero));
            binding.tvTrendLossDay.setText(getResources().getString(R.string.zero));
            binding.tvTrendRecordChange.setText(getResources().getString(R.string.zero));
            return;
        }

        // Decides which record stands for a day that has several: the earliest if set, otherwise
        // the latest.
        boolean isFirstStyle = SettingsPrefs.isFirstRecordStyle();

        // 获取当前选中月份的数据
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(DateUtils.getYear(calendar), DateUtils.getMonthIndex(calendar), 1, 0, 0, 0);
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(DateUtils.getYear(calendar), DateUtils.getMonthIndex(calendar), 1, 0, 0, 0);
        monthEnd.add(Calendar.MONTH, 1);

        long monthStartMillis = monthStart.getTimeInMillis();
        long monthEndMillis = monthEnd.getTimeInMillis();

        List<Weight> monthWeights = new ArrayList<>();
        for (Weight weight : allWeights) {
            if (weight.createTime >= monthStartMillis && weight.createTime < monthEndMillis) {
                monthWeights.add(weight);
            }
        }

        // 如果这个月没有数据，全部显示为零
        if (monthWeights.isEmpty()) {
            binding.tvTrendRecordDay.setText(getResources().getString(R.string.zero));
            binding.tvTrendGainDay.setText(getResources().getString(R.string.zero));
            binding.tvTrendLossDay.setText(getResources().getString(R.string.zero));
            binding.tvTrendRecordChange.setText(getResources().getString(R.string.zero));
            return;
        }

        String calendarChange = getResources().getString(R.string.zero);

        // 同一天多次记录的取值（考虑设置）
        Map<String, Weight> daysMap = new HashMap<>();
        for (Weight weight : monthWeights) {
            String dateKey = DateUtils.formatDayKey(weight.createTime);
            if (!daysMap.containsKey(dateKey)) {
                daysMap.put(dateKey, weight);
            } else {
                // 如果已存在，根据设置选择第一次或最后一次记录
                if (isFirstStyle) {
                    if (weight.createTime < daysMap.get(dateKey).createTime) {
                        daysMap.put(dateKey, weight);
                    }
                } else {
                    if (weight.createTime > daysMap.get(dateKey).createTime) {
                        daysMap.put(dateKey, weight);
                    }
                }
            }
        }
        List<Weight> sortedDayWeights = new ArrayList<>(daysMap.values());
        // Sorted ascending so that each day can be compared with the day before it.
        Collections.sort(sortedDayWeights, (w1, w2) -> Long.compare(w1.createTime, w2.createTime));

        // 计算记录天数 = daysMap的大小
        int recordDays = sortedDayWeights.size();

        // 计算上升和下降的天数
        int upDays = 0;
        int downDays = 0;
        for (int i = 0; i < sortedDayWeights.size(); i++) {
            Weight currentWeight = sortedDayWeights.get(i);
            Weight previousWeight = null;
            
            // The month's first day is compared against the previous months' baseline; if there is
            // none, that day counts as neither up nor down.
            if (i == 0) {
                // 第一天的记录，向前查找之前月份的最后一笔有效记录
                previousWeight = findLatestWeightBefore(calendar, isFirstStyle);
            } else {
                previousWeight = sortedDayWeights.get(i - 1);
            }
            
            if (previousWeight != null) {
                // Equal values count as neither up nor down; for example, picks of 60.0, 60.5 and
                // 60.2 after a baseline of 60.3 give 1 up day and 2 down days.
                if (currentWeight.weight > previousWeight.weight) {
                    upDays++;
                } else if (currentWeight.weight < previousWeight.weight) {
                    downDays++;
                }
            }
        }

        // 计算月度变化：选中月份最后一天累计值 - 上个月最后一天累计值
        if (sortedDayWeights.size() > 0) {
            Weight lastDayWeight = sortedDayWeights.get(sortedDayWeights.size() - 1);
            Weight prevMonthWeight = null;

            // The change is measured either against the previous months' baseline or, when that
            // setting is off, against the month's first day; a month with only one day and the
            // setting off shows zero.
            if (SettingsPrefs.isCompareLastMonth()) {
                // 向前查找上个月数据
                prevMonthWeight = findLatestWeightBefore(calendar, isFirstStyle);
            } else if(sortedDayWeights.size() > 1){
                // 使用当前月的第一天数据
                prevMonthWeight = sortedDayWeights.get(0);
            }

            if (prevMonthWeight != null) {
                if (lastDayWeight.weight == prevMonthWeight.weight) {
                    calendarChange = getResources().getString(R.string.zero);
                } else if (lastDayWeight.weight > prevMonthWeight.weight) {
                    calendarChange = "+" + ResultUtils.round(lastDayWeight.weight - prevMonthWeight.weight).floatValue();
                } else {
                    calendarChange = "-" + ResultUtils.round(prevMonthWeight.weight - lastDayWeight.weight).floatValue();
                }
            } else {
                calendarChange = getResources().getString(R.string.zero);
            }
        }

        // 更新UI
        binding.tvTrendRecordDay.setText(String.valueOf(recordDays));  // 记录天数
        binding.tvTrendGainDay.setText(String.valueOf(upDays));  // 上升天数
        binding.tvTrendLossDay.setText(String.valueOf(downDays));  // 下降天数
        binding.tvTrendRecordChange.setText(calendarChange);  // 月度变化
    }
}
