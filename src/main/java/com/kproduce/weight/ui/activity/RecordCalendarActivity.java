/*
 * Shows a month calendar for one record kind, chosen by the record_param extra, together with that
 * kind's target legend and the selected day's records. It acts as
 * RecordCalendarController.Callback2. The controller reads the selected calendar, the type and the
 * date-keyed maps through the getters, and reports taps through onDateChanged. loadRecords fills
 * only the current kind's map and then redraws the calendar and day list. Drink and defecate
 * records are inserted here and post an Input*Success event, and the matching subscriber then
 * reloads.
 */
package com.kproduce.weight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.record.DefecateRecordAdapter;
import com.kproduce.weight.adapter.record.DietRecordAdapter;
import com.kproduce.weight.adapter.record.DrinkRecordAdapter;
import com.kproduce.weight.adapter.record.ExerciseRecordAdapter;
import com.kproduce.weight.adapter.record.StepRecordAdapter;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.databinding.ActivityRecordCalendarBinding;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.event.InputDefecateSuccess;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputStepsSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.DrinkValueDialog;
import com.kproduce.weight.widget.dialog.SelectYearMonthDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.HapticUtil;
import unnamed.Observable;
import unnamed.Observer;
import unnamed.RecordCalendarController;
import unnamed.RecordInputDialog;
import unnamed.RecordTypeUtil;
import unnamed.SingleObserver;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ThemeColors;
import unnamed.ToastUtil;

/**
 * 单一记录类型的月历页（饮食 1、饮水 2、运动 3、排便 8、步数 11，由 record_param 指定）。
 */
public class RecordCalendarActivity extends BaseActivity<ActivityRecordCalendarBinding> implements RecordCalendarController.Callback2 {

    /**
     * createListAdapter, updateDayList and loadRecords all send any other value to their drink
     * branch.
     */
    private static final int TYPE_DIET = 1;
    private static final int TYPE_DRINK = 2;
    private static final int TYPE_EXERCISE = 3;
    private static final int TYPE_DEFECATE = 8;
    private static final int TYPE_STEPS = 11;

    /**
     * Read once in onCreate, before the adapter, legend or loads use it.
     */
    private int recordType;
    /**
     * The selected day; the controller holds this same instance via getSelectedCalendar, and
     * goToDate and onDateChanged mutate it in place.
     */
    private final Calendar calendar = Calendar.getInstance();
    private RecordCalendarController calendarPanel;

    /**
     * Each map goes from a date string to that day's records. loadRecords only ever fills the map
     * matching recordType.
     */
    private final Map<String, List<Drink>> drinkRecordsByDate = new HashMap<>();
    private final Map<String, List<Diet>> dietRecordsByDate = new HashMap<>();
    private final Map<String, List<Exercise>> exerciseRecordsByDate = new HashMap<>();
    private final Map<String, List<Defecate>> defecateRecordsByDate = new HashMap<>();
    private final Map<String, List<Sleep>> sleepRecordsByDate = new HashMap<>();
    private final Map<String, List<StepRecord>> stepRecordsByDate = new HashMap<>();

    /**
     * Only the adapter for recordType is created and the others stay null, so each one may be used
     * only in its own type's branch.
     */
    private DrinkRecordAdapter drinkAdapter;
    private DietRecordAdapter dietAdapter;
    private ExerciseRecordAdapter exerciseAdapter;
    private DefecateRecordAdapter defecateAdapter;
    private StepRecordAdapter stepAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_record_calendar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // A missing extra means drink.
        recordType = getIntent().getIntExtra("record_param", TYPE_DRINK);
        binding.ivBackToday.setImageResource(ContextUtil.isEnglish(this) ? R.mipmap.ic_calendar_back_today_en : R.mipmap.ic_calendar_back_today);
        binding.rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        // Must come after recordType is read, since createListAdapter chooses the adapter by it.
        binding.rvRecordList.setAdapter(createListAdapter());
        // Created before refreshLegend, whose header click calls it, and before loadRecords, whose
        // callbacks call refreshAdapters.
        calendarPanel = new RecordCalendarController(binding.includeRecordCalendarBody, this);
        calendarPanel.setExpanded(true);
        setupListeners();
        refreshLegend();
        updateDateHeader();
        loadRecords();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (calendarPanel != null) {
            calendarPanel.cancelPending();
        }
        super.onDestroy();
    }

    /**
     * Builds the adapter for recordType and also stores it in the matching field through the
     * chained assignment, so updateDayList can later call its typed setter. Unknown types get the
     * drink adapter.
     */
    private RecyclerView.Adapter<?> createListAdapter() {
        if (recordType == TYPE_DIET) {
            return dietAdapter = new DietRecordAdapter(this);
        } else if (recordType == TYPE_EXERCISE) {
            return exerciseAdapter = new ExerciseRecordAdapter(this);
        } else if (recordType == TYPE_DEFECATE) {
            return defecateAdapter = new DefecateRecordAdapter(this);
        } else if (recordType == TYPE_STEPS) {
            return stepAdapter = new StepRecordAdapter();
        }
        return drinkAdapter = new DrinkRecordAdapter(this);
    }

    private void setupListeners() {
        binding.ivClose.setOnClickListener(v -> finish());
        binding.ivAppSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingActivity.class);
            intent.putExtra("section", "calendar");
            startActivity(intent);
        });
        binding.llDateSelector.setOnClickListener(v -> {
            HapticUtil.light(v);
            // The picker is bounded below by minDate and above by RecordTypeUtil's per-type
            // boundary, and confirming calls goToDate.
            SelectYearMonthDialog dialog = new SelectYearMonthDialog(this, calendar, minDate(), RecordTypeUtil.getBoundaryCalendar(recordType));
            dialog.setOnConfirmListener(this::goToDate);
            dialog.show();
        });
        binding.ivBackToday.setOnClickListener(v -> {
            HapticUtil.light(v);
            // goToDate keeps only the year, month and day of this new instance.
            goToDate(Calendar.getInstance());
        });
        binding.fabAdd.setOnClickListener(v -> addRecord());
    }

    /**
     * Built fresh on each call so the shared calendar is not changed; set(year, month, day) leaves
     * the current time of day in place.
     */
    private static Calendar minDate() {
        Calendar min = Calendar.getInstance();
        min.set(2000, 0, 1);
        return min;
    }

    /** 图例：饮水/步数显示目标，饮食/运动显示目标与日历切换按钮。 */
    private void refreshLegend() {
        // Drink and steps share one legend bar, and only the label text and dot tint differ by
        // type.
        boolean drinkOrSteps = recordType == TYPE_DRINK || recordType == TYPE_STEPS;
        binding.includeDrinkLegendBar.getRoot().setVisibility(drinkOrSteps ? View.VISIBLE : View.GONE);
        if (drinkOrSteps) {
            boolean steps = recordType == TYPE_STEPS;
            // For example, a steps target of 8000 reads as the daily_target_label text, a space,
            // 8000 and the steps_unit string, while a drink target gets a literal "ml" suffix.
            binding.includeDrinkLegendBar.tvDrinkLegendTarget.setText(getString(R.string.daily_target_label) + " "
                    + (steps ? AppPreferences.getStepsTarget() + getString(R.string.steps_unit) : AppPreferences.getDrinkTarget() + "ml"));
            android.content.res.ColorStateList tint = ThemeColors.createStateList(getResources().getColor(steps ? R.color.steps_color : R.color.drink_color));
            binding.includeDrinkLegendBar.viewDrinkLegendTargetDot.setBackgroundTintList(tint);
            binding.includeDrinkLegendBar.viewDrinkLegendLowDot.setBackgroundTintList(tint);
        }
        int dietTarget = AppPreferences.getDietTarget();
        // The diet and exercise legends each appear only for their own type and only with a
        // positive target, so a target of 0 hides the bar.
        boolean showDiet = recordType == TYPE_DIET && dietTarget > 0;
        binding.includeDietLegendBar.getRoot().setVisibility(showDiet ? View.VISIBLE : View.GONE);
        if (showDiet) {
            binding.includeDietLegendBar.tvDietLegendTarget.setText(getString(R.string.diet_target_kcal_label) + " " + dietTarget + getString(R.string.diet_kcal_unit));
        }
        int exerciseTarget = AppPreferences.getExerciseTarget();
        boolean showExercise = recordType == TYPE_EXERCISE && exerciseTarget > 0;
        binding.includeExerciseLegendBar.getRoot().setVisibility(showExercise ? View.VISIBLE : View.GONE);
        if (showExercise) {
            // Target type 1 switches the exercise legend to minutes with the duration drawable;
            // any other value uses kcal.
            boolean isDurationMode = AppPreferences.getExerciseTargetType() == 1;
            binding.includeExerciseLegendBar.tvExerciseLegendTarget.setText(getString(isDurationMode ? R.string.exercise_target_duration_label : R.string.exercise_calendar_target_kcal_label)
                    + " " + exerciseTarget + getString(isDurationMode ? R.string.exercise_minute : R.string.diet_kcal_unit));
            binding.includeExerciseLegendBar.viewExerciseTargetReached.setBackgroundResource(isDurationMode ? R.drawable.shape_circle_exercise_duration_target : R.drawable.shape_circle_exercise_target);
        }
        binding.includeRecordMonthlyAverageBar.getRoot().setVisibility(View.GONE);

        // The header bar works as a toggle only for diet and exercise, and is hidden otherwise,
        // which is why the else branch can assume exercise. Each tap flips the stored preference
        // and redraws: diet with refresh, exercise with refreshAfterChange.
        boolean showToggle = recordType == TYPE_DIET || recordType == TYPE_EXERCISE;
        binding.includeRecordCalendarBody.headerBar.setVisibility(showToggle ? View.VISIBLE : View.GONE);
        binding.includeRecordCalendarBody.headerBar.setOnClickListener(v -> {
            if (recordType == TYPE_DIET) {
                AppPreferences.setDietCalendarSwitchOn(!AppPreferences.isDietCalendarSwitchOn());
                calendarPanel.refresh();
            } else {
                AppPreferences.setExerciseCalendarSwitchOn(!AppPreferences.isExerciseCalendarSwitchOn());
                calendarPanel.refreshAfterChange();
            }
        });
        // Steps have no add flow in addRecord, so the button is hidden for that type.
        binding.fabAdd.setVisibility(recordType == TYPE_STEPS ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies only year, month and day, keeping the selected calendar's own time of day. It then
     * updates the header, the controller's selection, the calendar cells and the day list, in that
     * order.
     */
    private void goToDate(Calendar date) {
        calendar.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        updateDateHeader();
        calendarPanel.setSelectedDate(calendar);
        calendarPanel.refreshAdapters();
        updateDayList();
    }

    private void updateDateHeader() {
        // getMonthName takes a 1-based month, hence the +1.
        binding.tvMonth.setText(CalendarUtils.getMonthName(calendar.get(Calendar.MONTH) + 1));
        binding.tvDay.setText(CalendarUtils.getWeekdayName(calendar));
        binding.tvYear.setText(getString(R.string.calendar_year, calendar.get(Calendar.YEAR)));
    }

    private void updateDayList() {
        // Lookups are exact string matches, so this key must use the same format as the date field
        // that loadRecords grouped by.
        String dateKey = CalendarUtils.formatSlashDate(calendar.getTimeInMillis());
        List<?> records;
        if (recordType == TYPE_DIET) {
            records = dietRecordsByDate.get(dateKey);
            // An adapter is fed only when the day has an entry; when it has none, the empty view
            // is shown and the list is hidden.
            if (records != null) dietAdapter.setDiets(dietRecordsByDate.get(dateKey));
        } else if (recordType == TYPE_EXERCISE) {
            records = exerciseRecordsByDate.get(dateKey);
            if (records != null) exerciseAdapter.setExercises(exerciseRecordsByDate.get(dateKey));
        } else if (recordType == TYPE_DEFECATE) {
            records = defecateRecordsByDate.get(dateKey);
            if (records != null) defecateAdapter.setDatas(defecateRecordsByDate.get(dateKey));
        } else if (recordType == TYPE_STEPS) {
            records = stepRecordsByDate.get(dateKey);
            if (records != null) stepAdapter.setRecords(stepRecordsByDate.get(dateKey));
        } else {
            records = drinkRecordsByDate.get(dateKey);
            if (records != null) drinkAdapter.setDatas(drinkRecordsByDate.get(dateKey));
        }
        // A missing entry and an empty list both count as no data.
        boolean isEmpty = records == null || records.isEmpty();
        binding.svNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvRecordList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /** 读取该类型的全部记录，按日期（yyyy/MM/dd）分组。 */
    private void loadRecords() {
        // Each branch reads all rows on an IO thread, observes on the main thread and hands the
        // list to a GroupObserver. Its keyOf returns null for a row with a non-zero deleteFlag, so
        // deleted rows never reach the calendar.
        if (recordType == TYPE_DIET) {
            DietDatabase.getInstance().getDietDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GroupObserver<Diet>(dietRecordsByDate) {
                        @Override String keyOf(Diet r) { return r.deleteFlag != 0 ? null : r.date; }
                    });
        } else if (recordType == TYPE_EXERCISE) {
            ExerciseDatabase.getInstance().getExerciseDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GroupObserver<Exercise>(exerciseRecordsByDate) {
                        @Override String keyOf(Exercise r) { return r.deleteFlag != 0 ? null : r.date; }
                    });
        } else if (recordType == TYPE_DEFECATE) {
            DefecateDatabase.getInstance().getDefecateDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GroupObserver<Defecate>(defecateRecordsByDate) {
                        @Override String keyOf(Defecate r) { return r.deleteFlag != 0 ? null : r.date; }
                    });
        } else if (recordType == TYPE_STEPS) {
            StepRecordDatabase.getInstance().getStepRecordDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GroupObserver<StepRecord>(stepRecordsByDate) {
                        @Override String keyOf(StepRecord r) { return r.deleteFlag != 0 ? null : r.date; }
                    });
        } else {
            DrinkDatabase.getInstance().getDrinkDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GroupObserver<Drink>(drinkRecordsByDate) {
                        @Override String keyOf(Drink r) { return r.deleteFlag != 0 ? null : r.date; }
                    });
        }
    }

    /**
     * Rebuilds one date-keyed map from a full query result: it clears the map, buckets each record
     * under keyOf, then redraws. It writes into the activity's final map, so the getters keep
     * returning the same object.
     */
    private abstract class GroupObserver<T> implements SingleObserver<List<T>> {
        private final Map<String, List<T>> target;

        GroupObserver(Map<String, List<T>> target) {
            this.target = target;
        }

        abstract String keyOf(T record);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(List<T> records) {
            // Clearing first makes each reload a full replace, so rows deleted since the last load
            // disappear.
            target.clear();
            for (T record : records) {
                String key = keyOf(record);
                if (key == null) continue;
                List<T> day = target.get(key);
                if (day == null) {
                    day = new ArrayList<>();
                    target.put(key, day);
                }
                // Within each day, records keep the order the query returned them in.
                day.add(record);
            }
            // Calendar cells are redrawn before the day list, both from the freshly filled map.
            calendarPanel.refreshAdapters();
            updateDayList();
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    /** 在选中日期（当前时刻）新增一条记录。 */
    private void addRecord() {
        // Cloned so the selected calendar is untouched, then given the current hour, minute and
        // second; milliseconds stay as in the selected calendar. Example: selected day at 00:00
        // with the time now 14:05:30 gives that day at 14:05:30 as createTime.
        Calendar target = (Calendar) calendar.clone();
        Calendar now = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        target.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        target.set(Calendar.SECOND, now.get(Calendar.SECOND));
        long createTime = target.getTimeInMillis();
        if (recordType == TYPE_DIET) {
            Diet diet = new Diet();
            diet.createTime = createTime;
            diet.updateTime = createTime;
            diet.date = CalendarUtils.formatSlashDate(createTime);
            // Diet and exercise are not saved here; the prefilled object goes to the input screen
            // as an extra.
            startActivity(new Intent(this, DietInputActivity.class).putExtra("diet_data", diet));
        } else if (recordType == TYPE_EXERCISE) {
            Exercise exercise = new Exercise();
            exercise.createTime = createTime;
            exercise.updateTime = createTime;
            exercise.date = CalendarUtils.formatSlashDate(createTime);
            startActivity(new Intent(this, ExerciseInputActivity.class).putExtra("exercise_data", exercise));
        } else if (recordType == TYPE_DEFECATE) {
            // Defecate and drink use dialogs seeded with createTime. If the dialog returns no
            // time, createTime is used, and date is derived from the final time, so it may differ
            // from the selected day.
            new RecordInputDialog(this, 0, Long.valueOf(createTime), (type, dialogTime, remark) -> {
                Defecate defecate = new Defecate();
                defecate.type = type;
                defecate.createTime = dialogTime == null ? createTime : dialogTime;
                defecate.updateTime = defecate.createTime;
                defecate.date = CalendarUtils.formatSlashDate(defecate.createTime);
                defecate.remark = remark;
                // The insert runs on IO inside saveRecord, and the event is emitted only after it
                // returns.
                saveRecord(() -> DefecateDatabase.getInstance().getDefecateDao().insert(defecate), new InputDefecateSuccess(defecate));
            }).showDialog();
        } else if (recordType == TYPE_DRINK) {
            DrinkValueDialog dialog = new DrinkValueDialog(this, 0, null, Long.valueOf(createTime));
            dialog.setOnDrinkRecordListener((value, dialogTime, beverageKey) -> {
                Drink drink = new Drink();
                drink.value = value;
                drink.beverageKey = beverageKey;
                drink.createTime = dialogTime == null ? createTime : dialogTime;
                drink.updateTime = drink.createTime;
                drink.date = CalendarUtils.formatSlashDate(drink.createTime);
                saveRecord(() -> DrinkDatabase.getInstance().getDrinkDao().insert(drink), new InputDrinkSuccess(drink));
            });
            dialog.show();
        }
    }

    /**
     * Runs the blocking insert on an IO thread, then on the main thread shows a success toast and
     * posts successEvent on the EventBus, which this activity's matching subscriber turns into a
     * reload. An exception from insert goes to onError instead, which shows the failure toast and
     * posts nothing.
     */
    private void saveRecord(Runnable insert, Object successEvent) {
        Observable.<Object>create(emitter -> {
            insert.run();
            emitter.onNext(successEvent);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object event) {
                        ToastUtil.showResource(R.string.toast_record_success);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showResource(R.string.toast_record_fail);
                    }
                });
    }

    @Override
    public void onDateChanged(Calendar date) {
        // Unlike goToDate, copies the full time and leaves the controller alone, since the
        // controller is the caller.
        calendar.setTimeInMillis(date.getTimeInMillis());
        updateDateHeader();
        updateDayList();
    }

    @Override
    public Calendar getSelectedCalendar() {
        return calendar;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    /**
     * The controller reads these getters to draw cells; each one returns the activity's own final
     * map.
     */
    @Override
    public Map<String, List<Drink>> getDrinkRecords() {
        return drinkRecordsByDate;
    }

    @Override
    public Map<String, List<StepRecord>> getStepRecords() {
        return stepRecordsByDate;
    }

    @Override
    public Map<String, List<Diet>> getDietRecords() {
        return dietRecordsByDate;
    }

    @Override
    public Map<String, List<Exercise>> getExerciseRecords() {
        return exerciseRecordsByDate;
    }

    @Override
    public Map<String, List<Defecate>> getDefecateRecords() {
        return defecateRecordsByDate;
    }

    @Override
    public Map<String, List<Sleep>> getSleepRecords() {
        return sleepRecordsByDate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkDataChanged(InputDrinkSuccess event) {
        // Each subscriber reloads only when its event's type matches the one shown; events for
        // other types are ignored.
        if (recordType == TYPE_DRINK) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDietDataChanged(InputDietSuccess event) {
        if (recordType == TYPE_DIET) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExerciseDataChanged(InputExerciseSuccess event) {
        if (recordType == TYPE_EXERCISE) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefecateDataChanged(InputDefecateSuccess event) {
        if (recordType == TYPE_DEFECATE) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepsDataChanged(InputStepsSuccess event) {
        if (recordType == TYPE_STEPS) loadRecords();
    }
}
