/*
 * A month-paged calendar widget that shows the records of one category at a time. Construction
 * inflates the layout, builds the MonthPagerAdapter around today and wires the listeners.
 * updateRecordType then sizes the pager and calls showRecordType, which attaches the adapter,
 * picks a page near the end and calls loadRecords. loadRecords reads every row of the category's
 * table on an IO thread, groups the rows by date string and hands the maps to the adapter on the
 * main thread. selectCalendar is state shared by day taps, page swipes, the date picker and
 * updateTitle, and most of these persist it through saveSelectDate.
 */
package com.kproduce.weight.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.BaseRecordCalendarAdapter;
import com.kproduce.weight.adapter.calendar.MonthPagerAdapter;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.IndulgeDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Indulge;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.ui.activity.PeriodSettingActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.DateUtils;
import unnamed.RxZipUtils;
import unnamed.CombineFunction;
import unnamed.ResultObserver;
import unnamed.DisposableHandle;
import unnamed.SettingsPrefs;
import unnamed.ResultUtils;
import unnamed.PeriodDayMarker;

public class RecordCalendarView extends LinearLayout {

    public TextView titleText;
    public TextView yearText;
    public TextView monthText;
    public LinearLayout weekStartSundayLayout;
    public LinearLayout weekStartMondayLayout;
    public ImageView settingIcon;
    public LinearLayout periodPreviewHintLayout;
    public LinearLayout selectDateLayout;
    /**
     * Set by showRecordType; loadRecords acts only on 4, 8, 1, 3 and 2, and any other value loads
     * nothing.
     */
    public int recordType;

    public Context context;
    public MonthPagerAdapter monthPagerAdapter;
    public ViewPager monthViewPager;
    /**
     * Set to today by updateTitle during construction. Some handlers change this object in place,
     * while updateTitle replaces it with the caller's own Calendar object.
     */
    public Calendar selectCalendar;       // selected date

    /**
     * Keyed by each record's date string, with records listed in load order. Each load clears and
     * refills the same map objects before passing them to the adapter.
     */
    public Map<String, List<Diet>> dietMap = new HashMap<>();
    /**
     * Holds one Indulge per date; a later row with the same date replaces an earlier one.
     */
    public Map<String, Indulge> indulgeMap = new HashMap<>();
    public Map<String, List<Exercise>> exerciseMap = new HashMap<>();
    public Map<String, List<Drink>> drinkMap = new HashMap<>();
    public Map<String, List<Defecate>> defecateMap = new HashMap<>();
    public HashMap<String, Period> periodMap = new HashMap<>();

    public View rootView;
    /**
     * Needed by the date picker and the setting icon; it stays null until setActivity is called.
     */
    public Activity activity;

    public Calendar getSelectCalendar() {
        return selectCalendar;
    }

    public RecordCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RecordCalendarView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Relies on selectCalendar being non-null; initAdapter ensures that during construction.
     */
    public final void saveSelectDate() {
        DateUtils.saveSelectedTime(selectCalendar.getTimeInMillis());
    }

    public final void initViews(Context context) {
        this.context = context;
        // The layout is inflated into this view, so the returned root is this LinearLayout and the
        // lookups below search its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_record_calendar, this);
        monthViewPager = rootView.findViewById(R.id.vp_month);
        titleText = rootView.findViewById(R.id.tv_record_title);
        weekStartSundayLayout = rootView.findViewById(R.id.ll_week_start_sunday);
        weekStartMondayLayout = rootView.findViewById(R.id.ll_week_start_monday);
        selectDateLayout = rootView.findViewById(R.id.ll_select_date);
        settingIcon = rootView.findViewById(R.id.iv_setting);
        yearText = rootView.findViewById(R.id.tv_year);
        monthText = rootView.findViewById(R.id.tv_month);
        periodPreviewHintLayout = rootView.findViewById(R.id.ll_period_preview_hint);
        // initAdapter must run after the lookups, because it writes the week rows and title texts.
        // setListeners must come after initAdapter, because it attaches listeners to the adapter
        // it creates.
        initAdapter();
        setListeners();
    }

    public final void showRecordType(int type, int height) {
        recordType = type;
        // Only type 4 shows the period hint and keeps the header controls; every other type hides
        // them below.
        boolean viewPeriod = (type == 4) ? true : false;
        periodPreviewHintLayout.setVisibility(viewPeriod ? VISIBLE : GONE);
        if (type != 4) {
            if (selectDateLayout != null) {
                selectDateLayout.setVisibility(GONE);
            }
            if (weekStartSundayLayout != null) {
                weekStartSundayLayout.setVisibility(View.GONE);
            }
            if (weekStartMondayLayout != null) {
                weekStartMondayLayout.setVisibility(View.GONE);
            }
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
            if (settingIcon != null) {
                settingIcon.setVisibility(View.GONE);
            }
        }
        // Type and height are given to the adapter before it is attached to the pager.
        monthPagerAdapter.setRecordType(type);
        monthPagerAdapter.setPageHeight(height);
        monthViewPager.setAdapter(monthPagerAdapter);
        int position = 0;
        if (viewPeriod) {
            position = 1;
        }
        // Counts back from the last page: with 300 pages, type 4 opens at index 298 and every
        // other type at 299.
        int index = monthPagerAdapter.getCount() - 1 - position;
        monthViewPager.setCurrentItem(index);
        // Runs after the adapter is attached, so the data callbacks update the adapter the pager
        // shows.
        loadRecords();
    }

    public final void initAdapter() {
        Date currentDate = new Date();
        monthPagerAdapter = new MonthPagerAdapter(context, currentDate);
        Calendar curCalendar = DateUtils.toCalendar(currentDate, 0);
        // Makes today the selection and saves it; the adapter already exists here, so it receives
        // the selection too.
        updateTitle(curCalendar);
        boolean weekStartMonday = SettingsPrefs.isWeekStartMonday();
        // Exactly one of the two week-header rows is visible, chosen by the week-start setting.
        weekStartSundayLayout.setVisibility(weekStartMonday ? View.GONE : View.VISIBLE);
        weekStartMondayLayout.setVisibility(weekStartMonday ? View.VISIBLE : View.GONE);
    }

    public final void setListeners() {
        monthPagerAdapter.setOnDayClickListener(new BaseRecordCalendarAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(Calendar calendar) {
                // The tapped day's Calendar becomes the selection and is saved at once.
                selectCalendar = calendar;
                saveSelectDate();
            }
        });
        monthViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Calendar curCalendar = monthPagerAdapter.getMonthCalendar(position);
                // keep the selected day inside the new month
                if (DateUtils.getDayOfMonth(selectCalendar) > DateUtils.getDaysInMonth(curCalendar)) {
                    // The day is clamped to the new month's length, so the day set on the new
                    // calendar below stays in that month; for example, a selected 31st moving to a
                    // 30-day month becomes the 30th.
                    selectCalendar.set(Calendar.DAY_OF_MONTH, DateUtils.getDaysInMonth(curCalendar));
                }
                // Comes from getInstance, so the time of day stays the current time and only year,
                // month and day are replaced.
                Calendar calendar = Calendar.getInstance();
                calendar.set(DateUtils.getYear(curCalendar), DateUtils.getMonth(curCalendar), DateUtils.getDayOfMonth(selectCalendar));
                // The title update and the switch of selectCalendar to this calendar happen 300 ms
                // later through yearText's handler, so until then selectCalendar keeps its
                // previous month.
                yearText.postDelayed(() -> {
                    updatePageTitle(calendar);
                }, 300);
            }

            private void updatePageTitle(Calendar calendar) {
                updateTitle(calendar);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        selectDateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires activity to be set; the picker opens on the current selection.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (datePicker, y, m, d) -> {
                    onDatePicked(datePicker, y, m, d);
                }, selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH),
                        selectCalendar.get(Calendar.DAY_OF_MONTH));
                Calendar minDate = Calendar.getInstance();
                // Month 0 is January, so the picker allows 1 January 2000 up to now, the same
                // start the page index below counts from.
                minDate.set(2000, 0, 1);
                datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialog.show();
            }

            private void onDatePicked(DatePicker datePicker, int y, int m, int d) {
                selectCalendar.set(Calendar.YEAR, y);
                selectCalendar.set(Calendar.MONTH, m);
                selectCalendar.set(Calendar.DAY_OF_MONTH, d);
                // one page per month, starting at January 2000
                int position = (DateUtils.getYear(selectCalendar) - 2000) * 12 + (DateUtils.getMonthNumber(selectCalendar)) - 1;
                // For March 2024, with getMonthNumber giving 3, the index is 24*12+3-1 = 290. If
                // that page is already showing, no page change fires, so the title is updated
                // here; otherwise onPageSelected updates it after its delay.
                if (position == monthViewPager.getCurrentItem()) {
                    updateTitle(selectCalendar);
                } else {
                    monthViewPager.setCurrentItem(position);
                }
            }
        });

        settingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PeriodSettingActivity.class);
                // Starts the period settings screen, which requires setActivity to have been
                // called.
                activity.startActivity(intent);
            }
        });
    }

    public void loadRecords() {
        if (recordType == 4) {
            PeriodDatabase.getInstance().periodDao()
                    .getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<List<Period>>() {
                        @Override
                        public void onSubscribe(DisposableHandle d) {

                        }

                        @Override
                        public void onSuccess(List<Period> list) {
                            // Cleared before refilling so that removed periods lose their marks.
                            periodMap.clear();
                            for (Period period : list) {
                                // Periods missing either end are skipped.
                                if (period.startDate == null || period.endDate == null) {
                                    continue;
                                }
                                PeriodDayMarker.mark(period, periodMap);
                            }
                            refreshPeriodMarks();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure the adapter still gets periodMap, with whatever it held
                            // before this load.
                            refreshPeriodMarks();
                        }
                    });
        } else if (recordType == 8) {

            DefecateDatabase.getInstance().defecateDao()
                    .getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<List<Defecate>>() {
                        @Override
                        public void onSubscribe(DisposableHandle d) {
                        }

                        @Override
                        public void onSuccess(List<Defecate> list) {
                            defecateMap.clear();
                            for (Defecate item : list) {
                                // Only rows with a date and deleteFlag 0 are grouped.
                                if (item.date != null && item.deleteFlag == 0) {
                                    List<Defecate> petList = defecateMap.get(item.date);
                                    if (petList == null) {
                                        petList = new ArrayList<>();
                                    }
                                    petList.add(item);
                                    defecateMap.put(item.date, petList);
                                }
                            }
                            saveSelectDate();
                            // first record of each date
                            Map<String, Defecate> data = new HashMap<>();
                            for (Defecate item : list) {
                                // The first row in list order wins; if two rows share a date, only
                                // the earlier one reaches data. data is a new map on each load,
                                // unlike defecateMap.
                                if (item.date != null && item.deleteFlag == 0 && (!data.containsKey(item.date))) {
                                    data.put(item.date, item);
                                }
                            }
                            monthPagerAdapter.setDefecateMap(data);
                            monthPagerAdapter.setDefecateListMap(defecateMap);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        } else if (recordType == 1) {
            // zip waits for both queries. The combine function fills indulgeMap and dietMap, and
            // onSuccess reads those fields rather than the returned list.
            RxZipUtils.zip(IndulgeDatabase.getInstance().indulgeDao().getAll(),
                    DietDatabase.getInstance().dietDao().getAll(),
                    new CombineFunction<List<Indulge>, List<Diet>, List<Diet>>() {
                        @Override
                        public List<Diet> apply(List<Indulge> indulgeList, List<Diet> list) throws Exception {
                            indulgeMap.clear();
                            // A null or empty indulge list simply leaves indulgeMap empty.
                            if (indulgeList != null && (!indulgeList.isEmpty())) {
                                for (Indulge indulge : indulgeList) {
                                    // Indulge rows are not filtered by date, so a null date
                                    // becomes a null key.
                                    indulgeMap.put(indulge.date, indulge);
                                }
                            }
                            dietMap.clear();
                            for (Diet diet : list) {
                                if (diet.date != null) {
                                    List<Diet> dietList = dietMap.get(diet.date);
                                    if (dietList == null) {
                                        dietList = new ArrayList<>();
                                    }
                                    dietList.add(diet);
                                    dietMap.put(diet.date, dietList);
                                }
                            }
                            return list;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<List<Diet>>() {
                        @Override
                        public void onSubscribe(DisposableHandle d) {
                        }

                        @Override
                        public void onSuccess(List<Diet> dietList) {
                            saveSelectDate();
                            // Both maps go to the adapter together, after the combine step has
                            // filled them.
                            monthPagerAdapter.setDietData(dietMap, indulgeMap);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        } else if (recordType == 3) {
            ExerciseDatabase.getInstance().exerciseDao()
                    .getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<List<Exercise>>() {
                        @Override
                        public void onSubscribe(DisposableHandle d) {
                        }

                        @Override
                        public void onSuccess(List<Exercise> list) {
                            exerciseMap.clear();
                            for (Exercise exercise : list) {
                                if (exercise.date != null) {
                                    List<Exercise> exerciseList = exerciseMap.get(exercise.date);
                                    if (exerciseList == null) {
                                        exerciseList = new ArrayList<>();
                                    }
                                    exerciseList.add(exercise);
                                    exerciseMap.put(exercise.date, exerciseList);
                                }
                            }
                            saveSelectDate();
                            // Dates without exercises have no entry, not an empty list.
                            monthPagerAdapter.setExerciseData(exerciseMap);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        } else if (recordType == 2) {
            DrinkDatabase.getInstance().drinkDao()
                    .getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<List<Drink>>() {
                        @Override
                        public void onSubscribe(DisposableHandle d) {
                        }

                        @Override
                        public void onSuccess(List<Drink> list) {
                            drinkMap.clear();
                            for (Drink drink : list) {
                                if (drink.date != null) {
                                    List<Drink> drinkList = drinkMap.get(drink.date);
                                    if (drinkList == null) {
                                        drinkList = new ArrayList<>();
                                    }
                                    drinkList.add(drink);
                                    drinkMap.put(drink.date, drinkList);
                                }
                            }
                            saveSelectDate();
                            // Dates without drinks have no entry, not an empty list.
                            monthPagerAdapter.setDrinkData(drinkMap);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Shows the year and month of the given date and makes it the selected date.
     *
     * @param calendar calendar
     */
    public final void updateTitle(Calendar calendar) {
        // The caller's object is stored, not a copy, so later in-place set calls on selectCalendar
        // also change the caller's Calendar.
        selectCalendar = calendar;
        yearText.setText(context.getString(R.string.calendar_year, DateUtils.getYear(calendar)));
        // The month is shown as getMonthNumber's value, the same number the page index formula
        // uses.
        monthText.setText(context.getString(R.string.calendar_month, DateUtils.getMonthNumber(calendar)));
        if (monthPagerAdapter != null) {
            // Skipped while the adapter has not been created yet.
            monthPagerAdapter.setSelectCalendar(calendar, true);
        }
        saveSelectDate();
    }

    /**
     * Set activity, used to show date view
     *
     * @param activity activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * date selected callback
     *
     * @param onDateSelectedListener onDateSelectedListener
     */
    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
    }

    /**
     * Record data callback
     *
     * @param onRecordDataCallbackListener onRecordDataCallbackListener
     */
    public void setOnRecordDataCallbackListener(OnRecordDataCallbackListener onRecordDataCallbackListener) {
    }

    /**
     * date selected callback
     */
    public interface OnDateSelectedListener {
    }

    // Record data callback
    public interface OnRecordDataCallbackListener {

    }

    public void refreshPeriodMarks() {
        // Passes the same periodMap object on every call, including after a failed load.
        monthPagerAdapter.setPeriodData(periodMap);
    }

    public void updateRecordType(int type, int height) {
        // Only type 4 shows the setting icon.
        settingIcon.setVisibility(type == 4 ? VISIBLE : GONE);
        titleText.setText(ResultUtils.getRecordTitle(type));
        // A positive height is used directly. Otherwise the pager is set to wrap content, and post
        // defers showRecordType until after a layout pass so it can use the measured height; for
        // example, 0 becomes whatever height the pager measures.
        if (height > 0) {
            monthViewPager.getLayoutParams().height = height;
            showRecordType(type, height);
        } else {
            monthViewPager.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            monthViewPager.post(() -> {
                int h = monthViewPager.getMeasuredHeight();
                showRecordType(type, h);
            });
        }
    }
}
