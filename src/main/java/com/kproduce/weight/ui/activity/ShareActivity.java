/*
 * Builds the share screen for body records. It has an image mode with four layouts (a summary
 * card, a trend line chart, a month calendar and a one-day combined card) and a text mode that
 * produces a copyable daily summary. init and user actions start database queries. Their callbacks
 * write results into the public fields and redraw the matching views. Request counters and the
 * weightsLoaded, dailyDataLoaded and comprehensiveLoaded flags hold back rendering and the save,
 * share and copy actions until data has arrived. Every chart x value is an index into the list
 * kept for the current trend type, and findTrendDate reads that list back for axis labels.
 */
package com.kproduce.weight.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.calendar.MonthPagerAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityShareBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.DrinkTrendEntry;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.DailyStatsLoader;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.common.SelectView;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.DateRangePickerDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.torrilor.roundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.BiFunction;
import unnamed.CalendarUtils;
import unnamed.ComprehensiveWeightCard;
import unnamed.CustomLineChartRenderer;
import unnamed.DatePickers;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.Disposable;
import unnamed.GiveScoreDialogHelper;
import unnamed.Highlight;
import unnamed.LineData;
import unnamed.OnChartValueSelectedListener;
import unnamed.PeriodCalculator;
import unnamed.SeparatorStyleDialog;
import unnamed.ShareImages;
import unnamed.ShareTextFormatter;
import unnamed.Single;
import unnamed.SingleObserver;
import unnamed.SpanUtils2;
import unnamed.StatusBarUtil;
import unnamed.SysEventKeys;
import unnamed.ThemeResolver;
import unnamed.ToastUtil;
import unnamed.TrendTypeDialogs;
import unnamed.UserSettings;
import unnamed.ValueFormatter;
import unnamed.WeightListUtils;

/**
 * Also registered as the chart's value-selection listener, but both selection callbacks near the
 * end are empty, so tapping a point has no effect; touch is also disabled in initChart.
 */
public class ShareActivity extends BaseActivity<ActivityShareBinding> implements OnChartValueSelectedListener {

    /**
     * Trend data kinds held in trendType. Each value picks a database in refreshTrendData and the
     * list findTrendDate reads for labels. TREND and WEIGHT_BMI share trendWeights, and WATER and
     * KALL share drinkTrendEntries.
     */
    private static final int SHARE_TYPE_TREND = 10000;//体重趋势

    private static final int SHARE_TYPE_BUST = 10001;//胸围数据
    private static final int SHARE_TYPE_WAIST = 10002;//腰围数据
    private static final int SHARE_TYPE_HIP = 10003;//臀围数据
    private static final int SHARE_TYPE_UPPER_ARM = 10004;//上臂围数据
    private static final int SHARE_TYPE_THIGH = 10005;//大腿围数据
    private static final int SHARE_TYPE_CALF = 10006;//小腿围数据
    private static final int SHARE_TYPE_BODY_FAT = 10007;//体脂率
    private static final int SHARE_TYPE_WEIGHT_BMI = 10008;//体重 BMI
    private static final int SHARE_TYPE_WATER = 10009;//喝水趋势
    private static final int SHARE_TYPE_CUSTOM = 10010;//自定义趋势
    private static final int SHARE_TYPE_KALL = 10011;//能量趋势

    // 分享模式：图片 / 文字
    private static final int SHARE_MODE_IMAGE = 1000;
    /**
     * Values held in shareMode. onModeSegmentChanged maps segment index 0 to image and any other
     * index to text.
     */
    private static final int SHARE_MODE_TEXT = 1001;

    // 分享图类别
    private static final int IMG_TYPE_ORIGIN = 10001;
    /**
     * Image layout values held in shareImgType. The numbers overlap SHARE_TYPE_* values, but they
     * are only compared with shareImgType. The starting value can come from the "shareImgType"
     * intent extra.
     */
    private static final int IMG_TYPE_TREND = 10002;
    private static final int IMG_TYPE_CALENDAR = 10003;
    private static final int IMG_TYPE_COMPREHENSIVE = 10004;

    // 趋势时间范围
    private static final int RANGE_TYPE_MONTH = 1001;
    /**
     * Trend time windows held in rangeType. MONTH and QUARTER reach back one and three months from
     * today, ALL applies no filter, and CUSTOM uses rangeStart and rangeEnd.
     */
    private static final int RANGE_TYPE_QUARTER = 1002;
    private static final int RANGE_TYPE_ALL = 1003;
    private static final int RANGE_TYPE_CUSTOM = 1004;

    /**
     * A settings result with this code makes onActivityResult reload everything. The two
     * permission codes tell onRequestPermissionsResult whether to save or to share once storage
     * permission is granted.
     */
    private static final int REQUEST_CODE_SETTING = 20001;
    private static final int REQUEST_PERMISSION_SAVE_PICTURE = 10010;
    private static final int REQUEST_PERMISSION_SHARE_PICTURE = 10011;

    /**
     * All weight records returned for the current user. The code treats index 0 as the latest
     * record and the last index as the earliest. loadWeightData's callbacks never leave it null.
     */
    public List<Weight> weights;
    /**
     * The deduplicated and optionally gap-filled list whose indexes are the chart x values for the
     * weight and BMI trends. refreshTrendData sets it to null until the new query returns.
     */
    public List<Weight> trendWeights;
    /**
     * Per-kind measurement lists for the trend chart, one record per date, in reverse of the order
     * kept by distinctByLabel. Each list's index is the x value that findTrendDate maps back to a
     * date.
     */
    public List<Bust> busts;
    public List<Waist> waists;
    public List<Hip> hips;
    public List<UpperArm> upperArms;
    public List<Thigh> thighs;
    public List<Calf> calves;
    public List<BodyFat> bodyFats;
    /**
     * Per-date totals for the water trend (effective ml) and the calorie trend (summed diet
     * values), built in refreshTrendData.
     */
    public List<DrinkTrendEntry> drinkTrendEntries;
    public List<CustomMeasure> customMeasures;
    /**
     * Name of the plotted series, set from the trend-type dialog. renderLineChart uses an empty
     * label when it is null.
     */
    public String lineLabel;
    /**
     * Incremented by each loadDayRecords call. A response whose captured number no longer matches
     * is dropped, so only the newest request fills the text share.
     */
    public int requestSeq;
    /**
     * Calorie totals for comprehensiveDay. Intake is the truncated sum of diet values; output
     * comes from DailyStatsLoader's calorie stats.
     */
    public int dayKcalIn;
    public int dayKcalOut;
    /**
     * The same stale-response guard as requestSeq, but for loadComprehensiveDay.
     */
    public int dailyRequestSeq;
    /**
     * Readiness flags. weightsLoaded turns true after the weight query finishes, on success or
     * error. dailyDataLoaded turns true after the text-share day records arrive, and
     * comprehensiveLoaded after the combined-card day arrives. canShare, canCopy and
     * refreshShareTextView read them.
     */
    public boolean weightsLoaded;
    public boolean dailyDataLoaded;
    public boolean comprehensiveLoaded;
    /**
     * Created in init before any layout switch. switchShareImageType and applyToolbarStyle use it
     * without a null check, while refreshComprehensiveLabels returns early when it is null.
     */
    public ComprehensiveWeightCard comprehensiveView;
    public MonthPagerAdapter calendarAdapter;//月份数据适配器
    /**
     * Calendar marks keyed by date string. loadMonthData replaces a map with an empty one when its
     * calendar preference is off, so the adapter drops the old marks.
     */
    public Map<String, Period> periods;
    public Map<String, List<Exercise>> exercisesByDate;
    public Map<String, List<Defecate>> defecatesByDate;
    /**
     * The value of AppPreferences.getCalendarEarlyLateMode last applied to the pager. onResume
     * rebuilds the pager when the preference no longer matches it.
     */
    public int monthCount;
    public int shareMode;
    public int shareImgType;
    /**
     * Defaults to the weight trend over all dates. rangeStart and rangeEnd only matter with
     * RANGE_TYPE_CUSTOM, and setRangeType resets them to 0 for any other range.
     */
    public int trendType = SHARE_TYPE_TREND;
    public int rangeType = RANGE_TYPE_ALL;
    public long rangeStart = 0L;
    public long rangeEnd = 0L;
    /**
     * Only read for SHARE_TYPE_CUSTOM. A null value there gives an empty chart.
     */
    public Long customMeasureId = null;
    public String trendTypeKey = null;
    /**
     * Final text used by copy and share. loadDayRecords empties it when a new day starts loading,
     * and refreshShareTextView rewrites it, so copy and share return early while the text is
     * empty.
     */
    public final StringBuilder shareText = new StringBuilder();
    /**
     * Records for the text share's selectedDay. Every loadDayRecords call starts them over as new
     * empty lists.
     */
    public List<Diet> dayDiets = new ArrayList<>();
    public List<Exercise> dayExercises = new ArrayList<>();
    public List<Drink> dayDrinks = new ArrayList<>();
    /**
     * Holds the raw current time until init's first loadDayRecords call normalizes it to local
     * midnight.
     */
    public long selectedDay = System.currentTimeMillis();
    /**
     * The same three record lists for the combined card's own day, comprehensiveDay, loaded
     * separately from selectedDay.
     */
    public List<Diet> comprehensiveDiets = new ArrayList<>();
    public List<Exercise> comprehensiveExercises = new ArrayList<>();
    public List<Drink> comprehensiveDrinks = new ArrayList<>();
    public long comprehensiveDay = System.currentTimeMillis();

    /**
     * Sets up the chart once for a static picture: touch, drag, scaling and pinch are off, the
     * right axis, legend and description are hidden, and the x labels come from the current trend
     * list. It must run before any data is set, because drawWeightChart and renderLineChart rely
     * on the renderer and axis formatter installed here.
     */
    private void initChart() {
        binding.lineChart.setOnChartValueSelectedListener(this);

        // The custom renderer is built from the chart's own animator and viewport handler, so it
        // is set after the chart view exists and before any setData call.
        binding.lineChart.setRenderer(new CustomLineChartRenderer(binding.lineChart,
                binding.lineChart.getAnimator(),
                binding.lineChart.getViewPortHandler()));

        binding.lineChart.getDescription().setEnabled(false);
        binding.lineChart.setTouchEnabled(false);
        binding.lineChart.setDragDecelerationFrictionCoef(0.9f);
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setScaleYEnabled(false);
        binding.lineChart.setScaleXEnabled(false);
        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setHighlightPerDragEnabled(false);
        binding.lineChart.setPinchZoom(false);
        binding.lineChart.getAxisRight().setEnabled(false);
        binding.lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void c(MotionEvent me) {
            }

            @Override
            public void d(MotionEvent me, float dX, float dY) {
            }

            @Override
            public void e(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void f(MotionEvent me, float dX, float dY) {
            }

            @Override
            public void g(MotionEvent me) {
            }

            @Override
            public void h(MotionEvent me) {
            }
        });
        binding.lineChart.getLegend().setEnabled(false);

        // These two colors are applied to both the x axis and the left axis below, so both axes
        // share one look.
        final int labelColor = getResources().getColor(R.color.trans_10_white_color);
        final int labelTextColor = getResources().getColor(R.color.trans_70_white_color);

        binding.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        binding.lineChart.getXAxis().M(labelColor);
        binding.lineChart.getXAxis().I(labelColor);
        binding.lineChart.getXAxis().h(labelTextColor);
        binding.lineChart.getXAxis().i(9f);
        binding.lineChart.getXAxis().L(1f);

        //设置自定义格式
        binding.lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is truncated to an index into the current trend list. A date
                // stored as year/month/day splits into three parts and the label becomes
                // month/day. An empty or slash-less date gives "". A date with only one slash
                // makes parts[2] throw, and the catch turns that into an empty label.
                int index = (int) value;
                try {
                    String dateStr = findTrendDate(index);
                    if (!TextUtils.isEmpty(dateStr) && dateStr.contains("/")) {
                        String[] parts = dateStr.split("/");
                        return parts[1] + "/" + parts[2];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        binding.lineChart.getAxisLeft().M(labelColor);
        binding.lineChart.getAxisLeft().I(labelColor);
        binding.lineChart.getAxisLeft().h(labelTextColor);
        binding.lineChart.getAxisLeft().i(9f);
        binding.lineChart.getAxisLeft().N(7);
    }

    /**
     * Wires the calendar pager and every button. Save is bound to items C and D and image sharing
     * to items E and G. switchShareMode decides which of them are visible, so text mode can still
     * save or share the text panel as a picture through captureShareImage.
     */
    private void initPageListeners() {
        // 分页监听
        binding.vpFragmentShare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's month drives both the month title and the stats below the
                // calendar. updateCalendarStats shows zeros until weights have loaded.
                Calendar calendar = calendarAdapter.getCalendar(position);
                binding.tvContentU.setText(formatMonthYear(calendar.getTimeInMillis()));
                // 更新统计数据
                updateCalendarStats(calendar);
            }
        });
        // 点击事件
        binding.iconLogo.setOnClickListener(this::onBackClick);
        // The settings screen reports back to onActivityResult with REQUEST_CODE_SETTING, which
        // reloads all data and re-reads the calendar layout.
        binding.imgShareBackground.setOnClickListener(v -> startActivityForResult(new Intent(this, SettingActivity.class), REQUEST_CODE_SETTING));
        binding.llShareItemC.setOnClickListener(this::onSavePicClick);
        binding.llShareItemE.setOnClickListener(this::onSharePicClick);
        binding.llShareItemB.setOnClickListener(this::onCopyTextClick);
        binding.llShareItemF.setOnClickListener(this::onShareTextClick);
        binding.llShareItemD.setOnClickListener(this::onSavePicClick);
        binding.llShareItemG.setOnClickListener(this::onSharePicClick);
        // The segmented control reports an index. onModeSegmentChanged ignores a tap on the mode
        // that is already active.
        binding.scShareControl.setOnSelectedIndexChangedListener(index -> onModeSegmentChanged(index));
        binding.tvContentH.setOnClickListener(this::onTabContrastImageClick);
        binding.llShareItemK.setOnClickListener(this::onTabImgOriginClick);
        binding.llShareItemL.setOnClickListener(this::onTabImgTrendClick);
        binding.llShareItemI.setOnClickListener(this::onTabImgCalendarClick);
        binding.llShareItemJ.setOnClickListener(this::onTabImgComprehensiveClick);
        // 趋势图配置按钮
        binding.llShareDataHRoundBg.setOnClickListener(v -> onTrendTypeClick());
        binding.tvRoundBgE.setOnClickListener(v -> setRangeType(RANGE_TYPE_MONTH));
        binding.tvRoundBgF.setOnClickListener(v -> setRangeType(RANGE_TYPE_QUARTER));
        binding.tvRoundBgD.setOnClickListener(v -> setRangeType(RANGE_TYPE_ALL));
        binding.llShareDataF.setOnClickListener(v -> pickDateRange());
        findViewById(R.id.ll_comprehensive_date_filter).setOnClickListener(v -> pickComprehensiveDate());
        findViewById(R.id.sv_share_comprehensive_show_diet_exercise_images).setOnClickListener(this::onShareComprehensiveImagesSettingClick);
        // 日常分享设置
        binding.selectContent.setOnClickListener(this::onShareDietExerciseSettingClick);
        findViewById(R.id.ll_share_text_date).setOnClickListener(v -> pickTrendDate());
        // 分隔符样式、长度
        binding.llShareDataRoundBg.setOnClickListener(v -> pickSeparatorStyle());
        binding.tvRoundBgC.setOnClickListener(v -> onShareSeparatorLengthClick(0));
        binding.tvRoundBgB.setOnClickListener(v -> onShareSeparatorLengthClick(1));
        binding.tvRoundBgA.setOnClickListener(v -> onShareSeparatorLengthClick(2));
    }

    /**
     * Index 0 means image and every other index means text. Switching only when the mode differs
     * avoids rerunning hideShareButtons and resetting the segment for the mode already shown.
     */
    private void onModeSegmentChanged(int index) {
        int mode;
        if (index == 0) {
            mode = SHARE_MODE_IMAGE;
        } else {
            mode = SHARE_MODE_TEXT;
        }
        if (shareMode != mode) {
            switchShareMode(mode);
        }
    }

    /**
     * Draws all weights onto the shared line chart with no date range. loadWeightData calls it
     * only while the trend image is not active, because refreshTrendData owns the chart there. It
     * dedupes by date, may insert placeholder days, plots only real records at their list index,
     * marks the first max and min, and fills the max, min and change labels. Nothing happens when
     * weights is null or empty, so the previous chart stays.
     */
    private void drawWeightChart() {
        if (weights != null && weights.size() > 0) {
            ArrayList<Weight> sourceList = new ArrayList<>(weights);
            ArrayList<Entry> entries = new ArrayList<>();
            // Min and max start at the target weight, so a positive target always falls inside the
            // later axis range. Example: target 60 and records 65 and 70 give min 60 and max 70.
            // Without a target both start at 0, and the <= 0 checks let the first record seed
            // them.
            Double targetWeightDou = WeightGoalHelper.getTargetWeight();
            float minWeight;
            if (targetWeightDou != null) {
                minWeight = targetWeightDou.floatValue();
            } else {
                minWeight = 0f;
            }
            // Keeps one record per date according to the trend value-mode preference. The result
            // becomes trendWeights, the list that findTrendDate indexes.
            trendWeights = WeightListUtils.dedupeByDate(sourceList, AppPreferences.getTrendValueMode());
            float maxWeight = minWeight;
            for (Weight weight : trendWeights) {
                if (minWeight <= 0) {
                    minWeight = weight.weight;
                } else {
                    minWeight = Math.min(minWeight, weight.weight);
                }
                if (maxWeight <= 0) {
                    maxWeight = weight.weight;
                } else {
                    maxWeight = Math.max(maxWeight, weight.weight);
                }
            }
            float minConverted = AppUtil.convertWeightDefaultScale(minWeight).floatValue();
            float maxConverted = AppUtil.convertWeightDefaultScale(maxWeight).floatValue();
            // The shown record count is the deduplicated day count, taken before any placeholder
            // days are added.
            binding.tvContentJ.setText(getResources().getString(R.string.share_trend_already_record, String.valueOf(trendWeights.size())));
            // 补齐无记录的日期
            if (AppPreferences.isTrendFillEmptyDays()) {
                List<Weight> list = new ArrayList<>();
                for (int i = 0; i < trendWeights.size(); i++) {
                    list.add(trendWeights.get(i));
                    if (i < trendWeights.size() - 1) {
                        List<String> dateList = CalendarUtils.listDatesBetween(trendWeights.get(i).createTime, trendWeights.get(i + 1).createTime);
                        for (String date : dateList) {
                            Weight fillWeight = new Weight();
                            fillWeight.date = date;
                            fillWeight.isFillData = true;
                            list.add(fillWeight);
                        }
                    }
                }
                trendWeights = list;
            }
            for (int i = 0; i < trendWeights.size(); i++) {
                Weight weight = trendWeights.get(i);
                if (!weight.isFillData) {
                    entries.add(new Entry(i, AppUtil.convertWeightDefaultScale(weight.weight).floatValue()));
                }
            }
            // The check minVal == 0f treats 0 as unset, so the first entry seeds the minimum.
            // Example: values 70, 68 and 72 give max 72 and min 68.
            float maxVal = 0f;
            float minVal = 0f;
            for (Entry entry : entries) {
                if (entry.getY() > maxVal) {
                    maxVal = entry.getY();
                }
                if (entry.getY() < minVal || minVal == 0f) {
                    minVal = entry.getY();
                }
            }
            // Clearing every entry's data first ensures that only the two markers set below exist.
            for (Entry entry : entries) {
                entry.setData(null);
            }
            // Only the first entry equal to the max gets "max" and only the first equal to the min
            // gets "min". The else-if keeps a single entry from taking both. When all values are
            // equal, nothing is marked.
            if (maxVal != minVal) {
                boolean isMax = false;
                boolean isMin = false;
                for (Entry entry : entries) {
                    if (!isMax && entry.getY() == maxVal) {
                        entry.setData("max");
                        isMax = true;
                    } else if (!isMin && entry.getY() == minVal) {
                        entry.setData("min");
                        isMin = true;
                    }
                    if (isMax && isMin) {
                        break;
                    }
                }
            }
            // The record-days label shows the plotted entry count, unless updateRecordDays
            // switches to days since the first record.
            updateRecordDays(entries.size());
            float max;
            float min;
            // Weight unit 2 rounds to the user's getPointKg decimals and any other unit to one
            // decimal, HALF_UP. Example at one decimal: 68.25 becomes 68.3. trimTrailingZeros then
            // tidies the text.
            if (UserSettings.getWeightUnit() == 2) {
                max = BigDecimal.valueOf(maxVal).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue();
                min = BigDecimal.valueOf(minVal).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                max = BigDecimal.valueOf(maxVal).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                min = BigDecimal.valueOf(minVal).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            binding.tvLabelE.setText(AppUtil.trimTrailingZeros(String.valueOf(max)));
            binding.tvLabelF.setText(AppUtil.trimTrailingZeros(String.valueOf(min)));
            float changeValue;
            // The change is the last plotted value minus the first, and fewer than two entries
            // give 0. Only a positive result gets an explicit "+", because a negative float
            // already prints its "-". Example: 70.4 then 68.9 gives -1.5.
            if (entries.size() > 1) {
                float first = entries.get(0).getY();
                float last = entries.get(entries.size() - 1).getY();
                if (last != first) {
                    changeValue = last - first;
                } else {
                    changeValue = 0f;
                }
            } else {
                changeValue = 0f;
            }
            float change;
            if (UserSettings.getWeightUnit() == 2) {
                change = BigDecimal.valueOf(changeValue).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                change = BigDecimal.valueOf(changeValue).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            String changeTxt = (change > 0 ? "+" : "") + AppUtil.trimTrailingZeros(String.valueOf(change));
            binding.tvLabelB.setText(changeTxt);
            // With up to 12 points every circle is drawn in color -1 (opaque white as an Android
            // color int) and labels may show. Beyond 12, only the max and min circles stay visible
            // (0 is transparent) and ordinary value labels are hidden.
            boolean showAllLabels = entries.size() <= 12;
            final boolean hideLabels = !showAllLabels;
            ArrayList<Integer> circleColors = new ArrayList<>(entries.size());
            for (Entry entry : entries) {
                if (showAllLabels) {
                    circleColors.add(-1);
                } else if ("max".equals(entry.a()) || "min".equals(entry.a())) {
                    circleColors.add(-1);
                } else {
                    circleColors.add(0);
                }
            }
            // The dataset setup below matches renderLineChart line for line. Keep the two in step
            // when changing the chart's look.
            LineDataSet dataSet = new LineDataSet(entries, getString(R.string.home_weight));
            dataSet.c1(2.2f);
            dataSet.f1(circleColors);
            dataSet.i1(4f);
            dataSet.h1(2f);
            dataSet.k1(true);
            dataSet.R0(getResources().getColor(R.color.trans_80_white_color));
            dataSet.g1(ThemeResolver.resolveColor(this, R.attr.themeColorLight));
            dataSet.b1(getResources().getColor(R.color.trans_60_white_color));
            dataSet.S0(true);
            dataSet.U0(7f);
            //折线模式如果是曲线（贝塞尔曲线）
            if (AppPreferences.isTrendCurveLine()) {
                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataSet.j1(0.2f);
            }
            dataSet.T0(getResources().getColor(R.color.trans_80_white_color));
            // The show-values preference is read on each call rather than captured.
            // getFormattedValue hides everything past 12 points. getPointLabel still labels the
            // max and min points, with a lowest or highest suffix, whenever values are shown.
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (Float.isNaN(value)) {
                        return "";
                    }
                    boolean isShowNum = AppPreferences.isTrendShowValues();
                    if (hideLabels) {
                        return "";
                    }
                    BigDecimal big = BigDecimal.valueOf(value).setScale(AppUtil.getWeightScale(), BigDecimal.ROUND_HALF_UP);
                    return isShowNum ? big.toString() : "";
                }

                @Override
                public String getPointLabel(Entry entry) {
                    float value = entry.getY();
                    if (Float.isNaN(value)) {
                        return "";
                    }
                    boolean isShowNum = AppPreferences.isTrendShowValues();
                    boolean isMaxOrMin = "max".equals(entry.a()) || "min".equals(entry.a());
                    BigDecimal big = BigDecimal.valueOf(value).setScale(AppUtil.getWeightScale(), BigDecimal.ROUND_HALF_UP);
                    if (isMaxOrMin && isShowNum) {
                        String suffix = "min".equals(entry.a())
                                ? getString(R.string.trend_record_lowest_bracket)
                                : getString(R.string.trend_record_highest_bracket);
                        return big.toString() + suffix;
                    }
                    if (hideLabels) {
                        return "";
                    }
                    return isShowNum ? big.toString() : "";
                }
            });
            binding.lineChart.setData(new LineData(dataSet));
            binding.lineChart.A();
            binding.lineChart.getAxisLeft().H();
            // A target line is added only for a positive target. It uses the same unit conversion
            // as the plotted values, so it lines up with them.
            Double targetWeight = WeightGoalHelper.getTargetWeight();
            if (targetWeight != null && targetWeight > 0) {
                LimitLine targetLine = new LimitLine(AppUtil.convertWeightDefaultScale(targetWeight.floatValue()).floatValue(), getString(R.string.target));
                targetLine.r(getResources().getColor(R.color.trans_70_white_color));
                targetLine.enableDashedLine(6f, 7f, 0f);
                targetLine.s(1f);
                targetLine.h(getResources().getColor(R.color.trans_70_white_color));
                targetLine.i(11f);
                binding.lineChart.getAxisLeft().j(targetLine);
            }
            // Padding is 10% of the converted span with a floor of 3, and the lower bound is
            // clamped at 0. Example: min 60 and max 70 give padding 3, because 10% of 10 is below
            // 3, so the axis runs 57 to 73. A span of 50 to 100 gives padding 5 and an axis of 45
            // to 105.
            float padding = (float) Math.max(3, (maxConverted - minConverted) * 0.1);
            float axisMin = minConverted - padding;
            binding.lineChart.getAxisLeft().K(axisMin > 0 ? axisMin : 0f);
            binding.lineChart.getAxisLeft().J(maxConverted + padding);
        }
    }

    /**
     * Order matters here. comprehensiveView must exist before refreshComprehensiveLabels and
     * switchShareImageType, and initChart must run before any chart data. setupCalendar must
     * precede the loads, whose callbacks call calendarAdapter.setWeights without a null check.
     * loadWeightData, reloadDay and loadMonthData only start queries; their results arrive later
     * through callbacks.
     */
    private void init() {
        String today = formatDateLabel(System.currentTimeMillis());
        binding.tvContentT.setText(today);
        binding.tvContentU.setText(formatMonthYear(System.currentTimeMillis()));
        binding.tvTitle.setText(getResources().getString(R.string.trend_unit, AppUtil.getWeightUnitName()));
        // The alternative-calendar preference shows exactly one of the two calendar containers.
        // onActivityResult repeats this after settings.
        boolean altCalendar = AppPreferences.isCalendarAltLayout();
        binding.llShareDataI.setVisibility(altCalendar ? View.VISIBLE : View.GONE);
        binding.llShareDataJ.setVisibility(!altCalendar ? View.VISIBLE : View.GONE);
        comprehensiveView = new ComprehensiveWeightCard(this, findViewById(R.id.ll_comprehensive));
        // themeColorLight & 0xffffff | 0x26000000 keeps the theme color's RGB and sets alpha to
        // 0x26 (38 of 255, about 15%), because & binds tighter than |. Example: 0xFF3366CC becomes
        // 0x263366CC.
        findViewById(R.id.ll_comprehensive_date_filter).setBackgroundColor(themeColorLight & 0xffffff | 0x26000000);
        refreshComprehensiveLabels();
        initChart();
        setupCalendar();
        loadWeightData();
        reloadDay();
        loadMonthData();
        binding.selectContent.setSelected(AppPreferences.isShareShowDietExercise());
        ((SelectView) findViewById(R.id.sv_share_comprehensive_show_diet_exercise_images)).setSelected(AppPreferences.isShareComprehensiveShowImages());
        refreshDateLabel();
        refreshSeparatorStyle();
        lineLabel = getString(R.string.home_weight);
        binding.tvSubtitle.setText(lineLabel);
        binding.llShareDataHRoundBg.setBackgroundColor(themeColorLight & 0xffffff | 0x26000000);
        refreshFilterLabels();
        // Callers may preselect the image layout with the "shareImgType" extra; without it the
        // summary layout is used. The field is assigned before switchShareMode, so that method's
        // panel update already sees the right layout.
        shareImgType = getIntent().getIntExtra("shareImgType", IMG_TYPE_ORIGIN);
        switchShareMode(SHARE_MODE_IMAGE);
        switchShareImageType(shareImgType);
    }

    /**
     * Flips the SelectView and stores the choice. refreshComprehensiveLabels then rebinds the
     * combined card so the change shows at once.
     */
    private void onShareComprehensiveImagesSettingClick(View view) {
        SelectView selectView = (SelectView) view;
        boolean enabled;
        if (selectView.isSelected()) {
            selectView.deselect();
            enabled = false;
        } else {
            selectView.select();
            enabled = true;
        }
        AppPreferences.setShareComprehensiveShowImages(enabled);
        refreshComprehensiveLabels();
    }

    /**
     * Flips the text-share option and stores it. refreshShareTextView rebuilds the text only if
     * both loads have finished.
     */
    private void onShareDietExerciseSettingClick(View view) {
        boolean enabled;
        if (binding.selectContent.isSelected()) {
            binding.selectContent.deselect();
            enabled = false;
        } else {
            binding.selectContent.select();
            enabled = true;
        }
        AppPreferences.setShareShowDietExercise(enabled);
        refreshShareTextView();
    }

    /**
     * The tapped option (0, 1 or 2) is normalized by ShareImages before it is compared with the
     * stored length, so tapping the active length does nothing. refreshSeparatorStyle then marks
     * the button whose index equals the stored length.
     */
    private void onShareSeparatorLengthClick(int option) {
        int length = ShareImages.normalizeSpecialCount(option);
        if (length == AppPreferences.getShareTextSeparatorLength()) {
            return;
        }
        AppPreferences.setShareTextSeparatorLength(length);
        refreshSeparatorStyle();
        refreshShareTextView();
    }

    /**
     * The dialog reports type, display name, custom measure id and key. A pick that repeats the
     * current type with the same measure id (both null or equal) is ignored. Any other pick
     * updates the fields and reloads the trend.
     */
    private void onTrendTypeClick() {
        TrendTypeDialogs.showFromDatabase(this, trendType, customMeasureId, (type, name, measureId, key) -> {
            if (type == trendType) {
                Long currentId = customMeasureId;
                if (currentId == null && measureId == null || currentId != null && currentId.equals(measureId)) {
                    return;
                }
            }
            trendType = type;
            lineLabel = name;
            customMeasureId = measureId;
            trendTypeKey = key;
            binding.tvSubtitle.setText(name);
            refreshTrendData();
        });
    }

    /**
     * Clears the time of day in the calendar's own time zone. Used to normalize selected days and
     * to build one-day query windows.
     */
    public static void resetToStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Maps a chart x index back to a date from the list for the current trend type. A null list,
     * an index past the end or an unknown type gives "". A negative index passes the size check
     * but throws inside get; the catch turns that into "" as well.
     */
    public final String findTrendDate(int index) {
        try {
            switch (trendType) {
                case SHARE_TYPE_TREND:
                case SHARE_TYPE_WEIGHT_BMI:
                    if (trendWeights != null && index < trendWeights.size()) {
                        return trendWeights.get(index).date;
                    }
                    break;
                case SHARE_TYPE_BUST:
                    if (busts != null && index < busts.size()) {
                        return busts.get(index).date;
                    }
                    break;
                case SHARE_TYPE_WAIST:
                    if (waists != null && index < waists.size()) {
                        return waists.get(index).date;
                    }
                    break;
                case SHARE_TYPE_HIP:
                    if (hips != null && index < hips.size()) {
                        return hips.get(index).date;
                    }
                    break;
                case SHARE_TYPE_UPPER_ARM:
                    if (upperArms != null && index < upperArms.size()) {
                        return upperArms.get(index).date;
                    }
                    break;
                case SHARE_TYPE_THIGH:
                    if (thighs != null && index < thighs.size()) {
                        return thighs.get(index).date;
                    }
                    break;
                case SHARE_TYPE_CALF:
                    if (calves != null && index < calves.size()) {
                        return calves.get(index).date;
                    }
                    break;
                case SHARE_TYPE_BODY_FAT:
                    if (bodyFats != null && index < bodyFats.size()) {
                        return bodyFats.get(index).date;
                    }
                    break;
                case SHARE_TYPE_WATER:
                case SHARE_TYPE_KALL:
                    if (drinkTrendEntries != null && index < drinkTrendEntries.size()) {
                        return drinkTrendEntries.get(index).date;
                    }
                    break;
                case SHARE_TYPE_CUSTOM:
                    if (customMeasures != null && index < customMeasures.size()) {
                        return customMeasures.get(index).date;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Month and day print without leading zeros because of the single M and d. The date is
     * followed by two spaces and the week name from CalendarUtils.
     */
    public final String formatDateLabel(long time) {
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy.M.d", Locale.CHINESE).format(date) + "  " + CalendarUtils.getWeekName(date);
    }

    /**
     * Captures whichever panel is visible for the current mode: the text panel in text mode, the
     * image panel otherwise. The view is drawn at its current laid-out size, and
     * Bitmap.createBitmap throws IllegalArgumentException when that width or height is zero.
     */
    public final Uri captureShareImage() {
        View view;
        if (shareMode == SHARE_MODE_TEXT) {
            view = binding.llShareLegend;
        } else {
            view = binding.llShareData7;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return saveBitmapToGallery(bitmap);
    }

    /**
     * 返回 beforeTimeMs 之前最近一天的代表记录（同一天按统计偏好取一条）。
     */
    public final Weight findLatestWeight(long beforeTimeMs, int valueMode) {
        // Returns null when no record is earlier than beforeTimeMs. Each day's winner is chosen
        // among that day's earlier records before sorting, so the result is the chosen record of
        // the last such day, not simply the newest record.
        if (weights == null || weights.isEmpty()) return null;
        Map<String, Weight> bestMap = new HashMap<>();
        for (Weight w : weights) {
            if (w.createTime >= beforeTimeMs) continue;
            String dateKey = CalendarUtils.formatLogicalDate(w.createTime);
            Weight existing = bestMap.get(dateKey);
            if (existing == null || WeightListUtils.isBetter(existing, w, valueMode)) {
                bestMap.put(dateKey, w);
            }
        }
        if (bestMap.isEmpty()) return null;
        List<Weight> allDates = new ArrayList<>(bestMap.values());
        Collections.sort(allDates, (a, b) -> Long.compare(a.createTime, b.createTime));
        return allDates.get(allDates.size() - 1);
    }

    /**
     * Loads calendar marks according to two preferences. A disabled mark type gets an empty map at
     * once so the calendar drops its old marks, and with both types off no query runs. Each result
     * is pushed to calendarAdapter when the adapter exists; refreshCalendarMarksView pushes the
     * same maps later.
     */
    public final void loadMonthData() {
        int periodShowMode = AppPreferences.getCalendarPeriodShowMode();
        boolean periodEnabled = periodShowMode != 0;
        // 是否显示其它记录（运动、排便）
        boolean otherEnabled = AppPreferences.isShowCalendarOtherRecords();
        if (!periodEnabled) {
            periods = new HashMap<>();
            if (calendarAdapter != null) calendarAdapter.setPeriodMap(periods);
        }
        if (!otherEnabled) {
            exercisesByDate = new HashMap<>();
            defecatesByDate = new HashMap<>();
            if (calendarAdapter != null) {
                calendarAdapter.setExerciseMap(exercisesByDate);
                calendarAdapter.setDefecateMap(defecatesByDate);
            }
        }
        if (!periodEnabled && !otherEnabled) return;

        if (periodEnabled) {
            PeriodDatabase.getInstance().periodDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new SingleObserver<List<Period>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<Period> periodList) {
                            // The period show mode was read before the query started, so a
                            // preference change during loading only takes effect on the next load.
                            periods = PeriodCalculator.buildPeriodMap(periodList, periodShowMode);
                            if (calendarAdapter != null) {
                                calendarAdapter.setPeriodMap(periods);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            periods = new HashMap<>();
                            if (calendarAdapter != null) {
                                calendarAdapter.setPeriodMap(periods);
                            }
                        }
                    });
        }
        if (!otherEnabled) return;
        ExerciseDatabase.getInstance().exerciseDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Exercise>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Exercise> exerciseList) {
                        // Exercises are grouped by their date string in query order, skipping
                        // records without a date. Example: records dated A, A and B give A with
                        // two records and B with one.
                        exercisesByDate = new HashMap<>();
                        if (exerciseList != null && !exerciseList.isEmpty()) {
                            for (Exercise exercise : exerciseList) {
                                if (exercise.date != null) {
                                    if (!exercisesByDate.containsKey(exercise.date)) {
                                        exercisesByDate.put(exercise.date, new ArrayList<>());
                                    }
                                    exercisesByDate.get(exercise.date).add(exercise);
                                }
                            }
                        }
                        if (calendarAdapter != null) {
                            calendarAdapter.setExerciseMap(exercisesByDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        exercisesByDate = new HashMap<>();
                    }
                });
        DefecateDatabase.getInstance().defecateDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Defecate>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Defecate> defecateList) {
                        // The same grouping as exercises, applied to defecation records.
                        defecatesByDate = new HashMap<>();
                        if (defecateList != null && !defecateList.isEmpty()) {
                            for (Defecate defecate : defecateList) {
                                if (defecate.date != null) {
                                    if (!defecatesByDate.containsKey(defecate.date)) {
                                        defecatesByDate.put(defecate.date, new ArrayList<>());
                                    }
                                    defecatesByDate.get(defecate.date).add(defecate);
                                }
                            }
                        }
                        if (calendarAdapter != null) {
                            calendarAdapter.setDefecateMap(defecatesByDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        defecatesByDate = new HashMap<>();
                    }
                });
    }

    /**
     * Fills the summary labels from weights. It shows BMI and body fat for the latest record, the
     * change against a comparison weight with an up or down icon, and the distance to the target
     * split into whole and decimal parts. Exceptions are caught and printed, so a bad value leaves
     * the remaining labels as they were.
     */
    public final void refreshWeightSummaryText() {
        try {
            // When height, age or sex is missing (0, 0f or -1), BMI and body fat show "--" instead
            // of a number.
            boolean noUserData = UserSettings.getHeight() == 0
                    || UserSettings.syncAge() == 0f
                    || UserSettings.getSex() == -1;
            // With no weights every figure is reset to zero, the down icon is shown and no query
            // runs.
            if (weights == null || weights.size() <= 0) {
                binding.tvContentI.setText(noUserData ? "--" : "0.0");
                binding.tvContentA.setText(!noUserData ? "0.0" : "--");
                binding.weightView.setWeight(0f);
                binding.tvLabelA.setText("0.0");
                binding.imgShareQrCode.setImageResource(R.mipmap.ic_home_trend_down_white);
                binding.weightView.refresh();
                return;
            }
            // Index 0 is taken as the latest record. Its weight drives the BMI, the weight view
            // and every comparison below.
            Weight latestWeight = weights.get(0);
            binding.tvContentA.setText(!noUserData ? String.valueOf(AppUtil.getBmi(latestWeight.weight)) : "--");
            binding.weightView.setWeight(latestWeight.weight);
            // The body-fat label is filled later by this query's callback, after the rest of the
            // method has already run.
            BodyFatDatabase.getInstance().bodyFatDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new SingleObserver<List<BodyFat>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<BodyFat> bodyFatList) {
                            BodyFat latestBodyFat = null;
                            // Only the first body-fat row is shown. With none, the second figure
                            // shows AppUtil.estimateDefaultBodyFat of the latest weight.
                            if (bodyFatList != null && !bodyFatList.isEmpty()) {
                                latestBodyFat = bodyFatList.get(0);
                            }
                            if (noUserData) {
                                binding.tvContentI.setText("--");
                            } else if (latestBodyFat != null) {
                                binding.tvContentI.setText("" + latestBodyFat.value);
                            } else {
                                float value = AppUtil.estimateDefaultBodyFat(latestWeight.weight);
                                binding.tvContentI.setText("" + value);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });

            //对比变化值
            long activePhaseStartTime = WeightGoalHelper.getActivePhaseStartTime();
            // The comparison weight is the helper's current weight when it has one. Otherwise it
            // is the first record at or after the active phase start, scanning from the end of the
            // list. Failing that, it is the last and earliest record.
            Double userWeight = WeightGoalHelper.getCurrentWeight(weights);
            // A single record has nothing to compare, so the change shows 0.0 with the down icon.
            if (weights.size() == 1) {
                getString(R.string.share_desc_only_one);
                binding.tvLabelA.setText("0.0");
                binding.imgShareQrCode.setImageResource(R.mipmap.ic_home_trend_down_white);
            } else {
                double compareWeight;
                if (userWeight != null) {
                    compareWeight = userWeight;
                } else {
                    Weight compareWeightModel = null;
                    if (activePhaseStartTime > 0) {
                        for (int i = weights.size() - 1; i >= 0; i--) {
                            Weight weight = weights.get(i);
                            if (weight.createTime >= activePhaseStartTime) {
                                compareWeightModel = weight;
                                break;
                            }
                        }
                    }
                    if (compareWeightModel == null) {
                        compareWeightModel = weights.get(weights.size() - 1);
                    }
                    compareWeight = compareWeightModel.weight;
                }
                float latest = latestWeight.weight;
                // The difference is rounded before unit conversion (getPointKg decimals for unit
                // 2, otherwise one decimal, HALF_UP) and is shown with an explicit sign; equal
                // weights show 0.0. Example at one decimal: latest 70.0 against 72.26 gives 2.26,
                // rounded to 2.3, shown as minus the converted 2.3 with the down icon.
                if (latest == compareWeight) {
                    getString(R.string.share_desc_only_one);
                    binding.tvLabelA.setText("0.0");
                    binding.imgShareQrCode.setImageResource(R.mipmap.ic_home_trend_down_white);
                } else if (latest > compareWeight) {
                    float diff = (float) (latest - compareWeight);
                    float amplitude = UserSettings.getWeightUnit() == 2
                            ? BigDecimal.valueOf(diff).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue()
                            : BigDecimal.valueOf(diff).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    float converted = AppUtil.convertWeightDefaultScale(amplitude).floatValue();
                    getString(R.string.home_weight_trend_over_all, converted + AppUtil.getWeightUnitName());
                    binding.tvLabelA.setText("+" + converted);
                    binding.imgShareQrCode.setImageResource(R.mipmap.ic_home_trend_up_white);
                } else {
                    float diff = (float) (compareWeight - latest);
                    float amplitude = UserSettings.getWeightUnit() == 2
                            ? BigDecimal.valueOf(diff).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue()
                            : BigDecimal.valueOf(diff).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    float converted = AppUtil.convertWeightDefaultScale(amplitude).floatValue();
                    getString(R.string.home_weight_trend_diff_all, converted + AppUtil.getWeightUnitName());
                    binding.tvLabelA.setText("-" + converted);
                    binding.imgShareQrCode.setImageResource(R.mipmap.ic_home_trend_down_white);
                }
            }
            //设置目标内容以及距离内容
            Double targetWeightDou = WeightGoalHelper.getTargetWeight();
            float targetWeight;
            if (targetWeightDou != null) {
                targetWeight = targetWeightDou.floatValue();
            } else {
                targetWeight = 0f;
            }
            String valueString = "0.0";
            String part2 = "0";
            String valueNoteString;
            // A positive target shows the target panel and hides the no-target one. Without a
            // target, the distance reads 0 and .0 plus the unit.
            if (targetWeight > 0) {
                binding.llShareDataBRoundBg.setVisibility(View.VISIBLE);
                binding.llShareDataCRoundBg.setVisibility(View.GONE);
                float latest = latestWeight.weight;
                if (latest > targetWeight) {
                    float distance = AppUtil.convertWeightDefaultScale(latest - targetWeight).floatValue();
                    getString(R.string.home_target_over, distance + AppUtil.getWeightUnitName());
                    valueString = String.valueOf(distance);
                    valueNoteString = getString(R.string.home_distance);
                } else if (latest == targetWeight) {
                    getString(R.string.home_target_equals);
                    valueNoteString = getString(R.string.home_distance_equals);
                } else {
                    float distance = AppUtil.convertWeightDefaultScale(targetWeight - latest).floatValue();
                    getString(R.string.home_target_diff, distance + AppUtil.getWeightUnitName());
                    valueString = String.valueOf(distance);
                    valueNoteString = getString(R.string.home_distance_diff);
                }
                // The distance text is split at the decimal point. The whole part goes to one
                // label, and the decimals, cut (not rounded) to getWeightScale digits, go to the
                // other. Example: "3.456" with scale 2 shows "3" and ".45" plus the unit. When
                // latest equals target, valueString stays "0.0", so the labels read "0" and ".0".
                if (valueString.contains(".")) {
                    String[] split = valueString.split("\\.");
                    valueString = split[0];
                    String pointStr = split[1];
                    int scale = AppUtil.getWeightScale();
                    part2 = pointStr.length() > scale ? pointStr.substring(0, scale) : pointStr;
                }
                binding.tvContentR.setText(valueString);
                binding.tvContentS.setText("." + part2 + AppUtil.getWeightUnitName());
            } else {
                binding.llShareDataBRoundBg.setVisibility(View.GONE);
                binding.llShareDataCRoundBg.setVisibility(View.VISIBLE);
                binding.tvContentR.setText("0");
                binding.tvContentS.setText(".0" + AppUtil.getWeightUnitName());
                valueNoteString = getString(R.string.home_no_target);
            }
            binding.tvContentQ.setText(valueNoteString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the month pager from today and shows its last page, the newest month. The mark maps
     * start empty, so refreshCalendarMarksView has something to push before loadMonthData returns.
     * monthCount records the layout mode that onResume compares against.
     */
    public final void setupCalendar() {
        adjustCalendarHeight();
        Date initialDate = new Date();
        calendarAdapter = new MonthPagerAdapter(this, initialDate);
        calendarAdapter.setSelectedCalendar(null);
        binding.vpFragmentShare.setAdapter(calendarAdapter);
        // 滚动到最后一页（最新的月份）
        binding.vpFragmentShare.setCurrentItem(calendarAdapter.getCount() - 1);
        monthCount = AppPreferences.getCalendarEarlyLateMode();
        periods = new HashMap<>();
        exercisesByDate = new HashMap<>();
        defecatesByDate = new HashMap<>();
    }

    /**
     * Ignores a repeat pick of the stored style. Otherwise it stores the new style and rebuilds
     * both the style chip and the share text.
     */
    public final void onSeparatorStyleChanged(int style) {
        if (style == AppPreferences.getShareTextSeparatorStyle()) {
            return;
        }
        AppPreferences.setShareTextSeparatorStyle(style);
        refreshSeparatorStyle();
        refreshShareTextView();
    }

    /**
     * Stores the picked bounds before setRangeType, which refreshes the trend with them.
     * setRangeType always refreshes for CUSTOM, even when custom was already active.
     */
    public final void setCustomRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
        setRangeType(RANGE_TYPE_CUSTOM);
    }

    /**
     * Builds a query for one day's drinks. It first queries by the slash-formatted date key. If
     * that gives null or an empty list, the lambda returns a query by createTime from local
     * midnight to one millisecond before the next midnight. Example: a 24-hour day starting at T
     * spans T to T + 86,399,999 ms. Because the calendar adds a day rather than 24 hours,
     * daylight-saving days come out shorter or longer.
     */
    public final Single<List<Drink>> loadDrinksForDay(long date) {
        String dateKey = CalendarUtils.formatSlashDate(date);
        Calendar dayCal = Calendar.getInstance();
        dayCal.setTimeInMillis(date);
        resetToStartOfDay(dayCal);
        long dayStart = dayCal.getTimeInMillis();
        dayCal.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = dayCal.getTimeInMillis() - 1L;
        // 按日期查不到时，按当天时间范围再查一次
        return DrinkDatabase.getInstance().drinkDao().getByDate(dateKey)
                .f(drinks -> drinks != null && !drinks.isEmpty()
                        ? Single.h(drinks)
                        : DrinkDatabase.getInstance().drinkDao().getBetween(dayStart, dayEnd));
    }

    /**
     * Reloads both day views at the days they already show: the text share's selectedDay and the
     * combined card's comprehensiveDay.
     */
    public final void reloadDay() {
        loadDayRecords(selectedDay);
        loadComprehensiveDay(comprehensiveDay);
    }

    /**
     * Loads diets, exercises and drinks for one day of the text share; the RecordBundle
     * constructor joins the three results. The previous day's data and text are cleared first, so
     * canCopy and canShare report loading until a callback sets dailyDataLoaded.
     */
    public final void loadDayRecords(long date) {
        Calendar normalized = Calendar.getInstance();
        normalized.setTimeInMillis(date);
        resetToStartOfDay(normalized);
        selectedDay = normalized.getTimeInMillis();

        dayDiets = new ArrayList<>();
        dayExercises = new ArrayList<>();
        dayDrinks = new ArrayList<>();
        dailyDataLoaded = false;
        shareText.setLength(0);
        binding.tvContentL.setText("");
        refreshDateLabel();

        // The captured seq and dateKey let the callbacks drop a response when a newer request has
        // started or selectedDay has moved to another date. Success and error both follow this
        // rule. An error leaves empty lists but still marks the day as loaded, so sharing is not
        // blocked forever.
        final int seq = ++requestSeq;
        final String dateKey = CalendarUtils.formatSlashDate(selectedDay);
        Single.s(
                DietDatabase.getInstance().dietDao().getByDate(dateKey)
                        .k(new ArrayList<>()),
                ExerciseDatabase.getInstance().exerciseDao().getByDate(dateKey)
                        .k(new ArrayList<>()),
                loadDrinksForDay(selectedDay)
                        .k(new ArrayList<>()),
                RecordBundle::new
        )
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<RecordBundle>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RecordBundle records) {
                        if (seq != requestSeq) return;
                        if (!dateKey.equals(CalendarUtils.formatSlashDate(selectedDay))) return;
                        dayDiets = records.diets;
                        dayExercises = records.exercises;
                        dayDrinks = records.drinks;
                        dailyDataLoaded = true;
                        refreshShareTextView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != requestSeq) return;
                        if (!dateKey.equals(CalendarUtils.formatSlashDate(selectedDay))) return;
                        dayDiets = new ArrayList<>();
                        dayExercises = new ArrayList<>();
                        dayDrinks = new ArrayList<>();
                        dailyDataLoaded = true;
                        refreshShareTextView();
                    }
                });
    }

    /**
     * 按当前所选范围（本月/本季/全部/自定义）刷新趋势分享图数据。
     */
    public final void refreshTrendData() {
        // Every trend list is cleared first, so the axis formatter cannot label new points from an
        // older list while the query runs.
        trendWeights = null;
        busts = null;
        waists = null;
        hips = null;
        upperArms = null;
        thighs = null;
        calves = null;
        bodyFats = null;
        drinkTrendEntries = null;
        customMeasures = null;

        Calendar calendar = Calendar.getInstance();

        Calendar endCal = Calendar.getInstance();
        // The range ends today at 23:59:59 local time.
        endCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

        long startTime;
        long endTime;

        // CUSTOM uses the picked bounds and falls back to today's end when no end was picked. ALL
        // spans 0 to today's end but is not filtered, since useRange is false. MONTH and QUARTER
        // start at 00:00:00 on the same day of the month one or three months back. The lenient
        // Calendar rolls a negative month into the previous year: month index 1 minus 3 becomes
        // index 10 of the year before.
        if (rangeType == RANGE_TYPE_CUSTOM) {
            startTime = rangeStart;
            endTime = rangeEnd;
            if (endTime <= 0) {
                endTime = endCal.getTimeInMillis();
            }
        } else if (rangeType != RANGE_TYPE_MONTH && rangeType != RANGE_TYPE_QUARTER) {
            endTime = endCal.getTimeInMillis();
            startTime = 0;
        } else {
            Calendar startCal = Calendar.getInstance();
            int monthDiff = rangeType == RANGE_TYPE_MONTH ? -1 : -3;
            startCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthDiff, calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            startTime = startCal.getTimeInMillis();
            endTime = endCal.getTimeInMillis();
        }
        // useRange is false only for ALL, so that case keeps every record.
        final boolean useRange = rangeType == RANGE_TYPE_MONTH || rangeType == RANGE_TYPE_QUARTER || rangeType == RANGE_TYPE_CUSTOM;
        final long finalStartTime = startTime;
        final long finalEndTime = endTime;
        switch (trendType) {
            case SHARE_TYPE_TREND:
            case SHARE_TYPE_WEIGHT_BMI: {
                // A real user id (not null and not "sys_default") loads that user's records, also
                // keyed by SysEventKeys.idOf. Otherwise the whole weight table is loaded.
                // loadWeightData uses the same rule.
                final String userId = WeightApp.instance.userId;
                (userId != null && !"sys_default".equals(userId)
                        ? WeightDatabase.getUserInstance().getWeightDao().getByUser(userId, SysEventKeys.idOf(userId))
                        : WeightDatabase.getUserInstance().getWeightDao().getAll())
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Weight>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Weight> weightsTmp) {
                                buildWeightTrend(weightsTmp, useRange, finalStartTime, finalEndTime);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_BUST: {
                BustDatabase.getInstance().bustDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Bust>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Bust> bustsTmp) {
                                // Range filter first, then one record per date (first occurrence
                                // kept, result reversed). The entries are built from the stored
                                // list, so each x index matches what findTrendDate reads. The
                                // waist, hip, upper-arm, thigh and calf cases below follow the
                                // same path.
                                List<Bust> filteredList = filterListByRange(bustsTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                busts = distinctByLabel(filteredList, item -> item.date);
                                showUnitTrendChart(toGenericChartEntries(busts, item -> item.value, item -> item.isFillData), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_WAIST: {
                WaistDatabase.getInstance().waistDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Waist>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Waist> waistsTmp) {
                                List<Waist> filteredList = filterListByRange(waistsTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                waists = distinctByLabel(filteredList, item -> item.date);
                                showUnitTrendChart(toGenericChartEntries(waists, item -> item.value, item -> item.isFillData), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_HIP: {
                HipDatabase.getInstance().hipDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Hip>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Hip> hipsTmp) {
                                List<Hip> filteredList = filterListByRange(hipsTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                hips = distinctByLabel(filteredList, item -> item.date);
                                showUnitTrendChart(toGenericChartEntries(hips, item -> item.value, item -> item.isFillData), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_UPPER_ARM: {
                UpperArmDatabase.getInstance().upperArmDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<UpperArm>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<UpperArm> upperArmsTmp) {
                                List<UpperArm> filteredList = filterListByRange(upperArmsTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                upperArms = distinctByLabel(filteredList, item -> item.date);
                                showUnitTrendChart(toGenericChartEntries(upperArms, item -> item.value, item -> item.isFillData), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_THIGH: {
                ThighDatabase.getInstance().thighDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Thigh>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Thigh> thighsTmp) {
                                List<Thigh> filteredList = filterListByRange(thighsTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                thighs = distinctByLabel(filteredList, item -> item.date);
                                showUnitTrendChart(toGenericChartEntries(thighs, item -> item.value, item -> item.isFillData), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_CALF: {
                CalfDatabase.getInstance().calfDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Calf>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Calf> calvesTmp) {
                                List<Calf> filteredList = filterListByRange(calvesTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                calves = distinctByLabel(filteredList, item -> item.date);
                                showUnitTrendChart(toGenericChartEntries(calves, item -> item.value, item -> item.isFillData), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_BODY_FAT: {
                BodyFatDatabase.getInstance().bodyFatDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<BodyFat>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<BodyFat> bodyFatsTmp) {
                                List<BodyFat> filteredList = filterListByRange(bodyFatsTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                bodyFats = distinctByLabel(filteredList, item -> item.date);
                                // Body fat follows the same path as the girth measurements, with a
                                // percent unit in the title.
                                showUnitTrendChart(toGenericChartEntries(bodyFats, item -> item.value, item -> item.isFillData), "%");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_WATER: {
                DrinkDatabase.getInstance().drinkDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Drink>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Drink> drinksTmp) {
                                List<Drink> filteredList = filterListByRange(drinksTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                List<DrinkTrendEntry> entries = new ArrayList<>();
                                Map<String, DrinkTrendEntry> entryMap = new HashMap<>();

                                // 按日期合计饮水量
                                for (Drink drink : filteredList) {
                                    // Drinks are summed per date key: the record's date or, when
                                    // that is empty, the date formatted from createTime. The first
                                    // drink seen for a date supplies the entry's createTime.
                                    // Example: 200 ml and 300 ml on one date give a single entry
                                    // of 500.
                                    String key = !TextUtils.isEmpty(drink.date)
                                            ? drink.date
                                            : CalendarUtils.formatSlashDate(drink.createTime);
                                    DrinkTrendEntry entry = entryMap.get(key);
                                    if (entry == null) {
                                        DrinkTrendEntry newEntry = new DrinkTrendEntry(drink.getEffectiveWaterMl(), drink.createTime, key);
                                        entries.add(newEntry);
                                        entryMap.put(key, newEntry);
                                    } else {
                                        entry.value += drink.getEffectiveWaterMl();
                                    }
                                }
                                if (!entries.isEmpty()) {
                                    // Reversing turns the first-seen order around, matching the
                                    // reversal distinctByLabel applies to the measurement lists.
                                    Collections.reverse(entries);
                                }
                                drinkTrendEntries = entries;
                                showUnitTrendChart(toDrinkChartEntries(drinkTrendEntries, false), "ml");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_CUSTOM: {
                // Without a chosen custom measure, the chart is put into its empty state with a cm
                // title.
                if (customMeasureId == null) {
                    showUnitTrendChart(new ArrayList<>(), "cm");
                    break;
                }
                CustomMeasureDatabase.getInstance().customMeasureDao().getByMeasureId(customMeasureId)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<CustomMeasure>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<CustomMeasure> measureTmp) {
                                List<CustomMeasure> filteredList = filterListByRange(measureTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);
                                customMeasures = distinctByLabel(filteredList, item -> item.date);
                                // Custom measures have no placeholder flag here, so every record
                                // left after filtering and deduplication is plotted.
                                showUnitTrendChart(toGenericChartEntries(customMeasures, item -> item.value, item -> false), "cm");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case SHARE_TYPE_KALL: {
                DietDatabase.getInstance().dietDao().getAll()
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new SingleObserver<List<Diet>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(List<Diet> dietTmp) {
                                List<Diet> filteredList = filterListByRange(dietTmp, useRange, finalStartTime, finalEndTime, item -> item.createTime);

                                List<DrinkTrendEntry> entries = new ArrayList<>();
                                Map<String, DrinkTrendEntry> entryMap = new HashMap<>();

                                // 按日期合计摄入热量
                                for (Diet diet : filteredList) {
                                    // Diet values are summed per date the same way as drinks.
                                    // After reversing, days whose total is 0 or less are removed,
                                    // so each x index is a position in this reduced list and
                                    // findTrendDate still matches it.
                                    String key = !TextUtils.isEmpty(diet.date)
                                            ? diet.date
                                            : CalendarUtils.formatSlashDate(diet.createTime);
                                    DrinkTrendEntry entry = entryMap.get(key);
                                    if (entry == null) {
                                        DrinkTrendEntry newEntry = new DrinkTrendEntry(diet.value, diet.createTime, key);
                                        entries.add(newEntry);
                                        entryMap.put(key, newEntry);
                                    } else {
                                        entry.value += (double) diet.value;
                                    }
                                }
                                if (!entries.isEmpty()) {
                                    Collections.reverse(entries);
                                }
                                entries.removeIf(item -> item.value <= 0.0);
                                drinkTrendEntries = entries;
                                showUnitTrendChart(toDrinkChartEntries(drinkTrendEntries, true), "kcal");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reloads weights and everything drawn from them. weightsLoaded is cleared first, so share and
     * copy wait. The BiFunction receives the user's list and the full table. It runs
     * WeightGoalHelper.autoUpdatePhases on the full table (an empty list if null) and passes the
     * user's list on.
     */
    public final void loadWeightData() {
        weightsLoaded = false;
        final String userId = WeightApp.instance.userId;
        // 同时读取全部记录，用于维护当前阶段
        Single.r(
                userId != null && !"sys_default".equals(userId)
                        ? WeightDatabase.getUserInstance().getWeightDao().getByUser(userId, SysEventKeys.idOf(userId))
                        : WeightDatabase.getUserInstance().getWeightDao().getAll(),
                WeightDatabase.getUserInstance().getWeightDao().getAll(),
                new BiFunction<List<Weight>, List<Weight>, List<Weight>>() {
                    @Override
                    public List<Weight> apply(List<Weight> weightList, List<Weight> allWeights) {
                        WeightGoalHelper.autoUpdatePhases(allWeights == null ? new ArrayList<>() : allWeights);
                        return weightList;
                    }
                }
        )
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weightsTmp) {
                        // A null or empty result is stored as an empty list, so later code can
                        // check the size without a null check.
                        if (weightsTmp != null && weightsTmp.size() > 0) {
                            weights = weightsTmp;
                        } else {
                            weights = new ArrayList<>();
                        }
                        // Order matters. The summary, chart and calendar are drawn from weights
                        // first; the trend image keeps the chart built by refreshTrendData.
                        // weightsLoaded is set before refreshShareTextView, which renders
                        // nothing until both weights and the day records are loaded. The error
                        // path only marks the load done.
                        refreshWeightSummaryText();
                        if (shareImgType != IMG_TYPE_TREND) {
                            drawWeightChart();
                        }
                        refreshCalendarMarksView();
                        updateCalendarStats(Calendar.getInstance());
                        weightsLoaded = true;
                        refreshComprehensiveLabels();
                        refreshShareTextView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        weights = new ArrayList<>();
                        weightsLoaded = true;
                        refreshComprehensiveLabels();
                        refreshShareTextView();
                    }
                });
    }

    /**
     * Shows at most one config panel: the text panel in text mode, the range panel for the trend
     * image, and the combined-card panel for the comprehensive image. It needs both shareMode and
     * shareImgType to be current, which is why both switch methods call it last.
     */
    public final void updateConfigPanelVisibility() {
        binding.llShareDataDRoundBg.setVisibility(shareMode == SHARE_MODE_TEXT ? View.VISIBLE : View.GONE);
        binding.llShareDataFRoundBg.setVisibility(shareMode == SHARE_MODE_IMAGE && shareImgType == IMG_TYPE_TREND ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_comprehensive_config_panel).setVisibility(shareMode == SHARE_MODE_IMAGE && shareImgType == IMG_TYPE_COMPREHENSIVE ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the separator chip. The label comes from the style's string resource, and the
     * content description includes a preview fitted to the text view's paint. Of the three length
     * buttons, the one whose index equals the stored length (0, 1 or 2) is styled as selected.
     */
    public final void refreshSeparatorStyle() {
        final int style = AppPreferences.getShareTextSeparatorStyle();
        final int length = AppPreferences.getShareTextSeparatorLength();
        String preview = ShareImages.fitSeparator(binding.tvContentL.getPaint(), style, length);
        String styleName = getString(ShareImages.styleStringRes(style));
        binding.tvContentK.setText(styleName);
        binding.llShareDataRoundBg.setContentDescription(getString(R.string.share_separator_style) + ": " + styleName + ", " + preview);
        binding.llShareDataRoundBg.setBackgroundColor(themeColorLight & 0xffffff | 0x26000000);
        int idleText = getResources().getColor(R.color.text_black_color);
        int idleFill = getResources().getColor(android.R.color.transparent);
        int selectedFill = 0xffffff & themeColorLight | 0x26000000;
        styleTabButton(binding.tvRoundBgC, length == 0, themeColor, idleText, selectedFill, idleFill, 0x33000000);
        styleTabButton(binding.tvRoundBgB, length == 1, themeColor, idleText, selectedFill, idleFill, 0x33000000);
        styleTabButton(binding.tvRoundBgA, length == 2, themeColor, idleText, selectedFill, idleFill, 0x33000000);
    }

    /**
     * Renders only after both weights and the day's records have loaded; otherwise the text view
     * and shareText are left untouched. The built text is copied into shareText for copy and
     * share, and the view shows it with the hashtag suffix colored.
     */
    public final void refreshShareTextView() {
        if (weightsLoaded && dailyDataLoaded) {
            TextPaint paint = binding.tvContentL.getPaint();
            long day = selectedDay;
            String content = ShareTextFormatter.buildShareText(
                    this, paint, day, formatDateLabel(day),
                    weights,
                    dayDiets, dayExercises, dayDrinks,
                    AppPreferences.isShareShowDietExercise(),
                    AppPreferences.getShareTextSeparatorStyle(),
                    AppPreferences.getShareTextSeparatorLength());
            shareText.setLength(0);
            shareText.append(content);
            binding.tvContentL.setText(SpanUtils2.colorSuffix(content, getString(R.string.share_hashtag), getResources().getColor(R.color.share_hashtag_blue_color)));
        }
    }

    public final void refreshDateLabel() {
        ((TextView) findViewById(R.id.tv_share_text_date_value)).setText(formatDateLabel(selectedDay));
        findViewById(R.id.ll_share_text_date_chip).setBackgroundColor(themeColorLight & 0xffffff | 0x26000000);
    }

    /**
     * Highlights the range tab that matches rangeType. The custom tab shows its start~end dates
     * only while custom is selected and both bounds are positive; otherwise it shows the default
     * filter text.
     */
    public final void refreshFilterLabels() {
        int selectedText = themeColor;
        int normal = getResources().getColor(R.color.text_black_color);
        int transparent = getResources().getColor(android.R.color.transparent);
        int selectedFill = themeColorLight & 0xffffff | 0x26000000;

        styleTabButton(binding.tvRoundBgE, rangeType == RANGE_TYPE_MONTH, selectedText, normal, selectedFill, transparent, 0x33000000);
        styleTabButton(binding.tvRoundBgF, rangeType == RANGE_TYPE_QUARTER, selectedText, normal, selectedFill, transparent, 0x33000000);
        styleTabButton(binding.tvRoundBgD, rangeType == RANGE_TYPE_ALL, selectedText, normal, selectedFill, transparent, 0x33000000);
        boolean selected = rangeType == RANGE_TYPE_CUSTOM;
        styleTabButton(binding.tvRoundBgG, selected, selectedText, normal, selectedFill, transparent, 0x33000000);
        if (selected && rangeStart > 0 && rangeEnd > 0) {
            binding.tvRoundBgG.setText(CalendarUtils.formatSlashDate(rangeStart) + "~" + CalendarUtils.formatSlashDate(rangeEnd));
        } else {
            binding.tvRoundBgG.setText(R.string.trend_filter_time);
        }
    }

    /**
     * Returns all four layout tabs to their idle look. switchShareImageType then highlights one,
     * so exactly one tab appears selected.
     */
    public final void resetTabColors() {
        binding.viewCircleC.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.viewCircleC.setStrokeColor(getResources().getColor(android.R.color.black));
        binding.viewCircleD.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.viewCircleD.setStrokeColor(getResources().getColor(android.R.color.black));
        binding.viewCircleA.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.viewCircleA.setStrokeColor(getResources().getColor(android.R.color.black));
        binding.viewCircleB.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.viewCircleB.setStrokeColor(getResources().getColor(android.R.color.black));
        binding.tvContentO.setTextColor(getResources().getColor(R.color.text_black_color));
        binding.tvContentP.setTextColor(getResources().getColor(R.color.text_black_color));
        binding.tvContentM.setTextColor(getResources().getColor(R.color.text_black_color));
        binding.tvContentN.setTextColor(getResources().getColor(R.color.text_black_color));
    }

    /**
     * Hides every action button and config panel before switchShareMode shows the ones for the new
     * mode. D and G become INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    public final void hideShareButtons() {
        binding.llShareItemE.setVisibility(View.GONE);
        binding.llShareItemC.setVisibility(View.GONE);
        binding.llShareItemB.setVisibility(View.GONE);
        binding.llShareItemF.setVisibility(View.GONE);
        binding.llShareItemD.setVisibility(View.INVISIBLE);
        binding.llShareItemG.setVisibility(View.INVISIBLE);
        binding.llShareData4.setVisibility(View.GONE);
        binding.llShareDataDRoundBg.setVisibility(View.GONE);
        binding.llShareDataFRoundBg.setVisibility(View.GONE);
        findViewById(R.id.ll_comprehensive_config_panel).setVisibility(View.GONE);
    }

    /**
     * Inserts a JPEG row into the shared images collection and writes the bitmap at quality 100.
     * Returns null when the insert fails or an IOException occurs, but returns the row's uri even
     * if no output stream could be opened. Other exceptions are not caught here.
     */
    public final Uri saveBitmapToGallery(Bitmap bitmap) {
        try {
            String fileName = "weightshare_" + System.currentTimeMillis();
            ContentValues values = new ContentValues();
            // Raw MediaStore column names: display name, title and MIME type. The file name has no
            // extension; the type is given by mime_type.
            values.put("_display_name", fileName);
            values.put("title", fileName);
            values.put("mime_type", "image/jpeg");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream stream = getContentResolver().openOutputStream(uri);
                if (stream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                }
            }
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片
     */
    public final void savePicture() {
        // Readiness is checked again because this method is also reached from the permission
        // callback. A successful save shows a toast and may show the rating dialog.
        if (!canShare()) {
            return;
        }
        Uri uri = captureShareImage();
        ToastUtil.show(getString(uri == null ? R.string.toast_save_fail : R.string.save_done));
        if (uri != null) {
            GiveScoreDialogHelper.showGiveScoreDialog(this, "shareSuccess");
        }
    }

    /**
     * Loads the combined card's day: diets, exercises, drinks and the day's calorie stats, joined
     * into DailyRecords. State is reset to zero before the queries, and refreshComprehensiveLabels
     * runs at the end of the method. The card therefore shows the new date with empty data until
     * the callback fills it.
     */
    public final void loadComprehensiveDay(long date) {
        Calendar normalized = Calendar.getInstance();
        normalized.setTimeInMillis(date);
        resetToStartOfDay(normalized);

        comprehensiveDay = normalized.getTimeInMillis();

        comprehensiveDiets = new ArrayList<>();
        comprehensiveExercises = new ArrayList<>();
        comprehensiveDrinks = new ArrayList<>();
        dayKcalIn = 0;
        dayKcalOut = 0;
        comprehensiveLoaded = false;

        final int seq = ++dailyRequestSeq;
        final long dayMs = comprehensiveDay;
        final String dateKey = CalendarUtils.formatSlashDate(dayMs);

        Single.t(
                DietDatabase.getInstance().dietDao().getByDate(dateKey)
                        .k(new ArrayList<>()),
                ExerciseDatabase.getInstance().exerciseDao().getByDate(dateKey)
                        .k(new ArrayList<>()),
                loadDrinksForDay(dayMs)
                        .k(new ArrayList<>()),
                DailyStatsLoader.loadDailyCalorie(this, dayMs).k(new DailyStatsLoader.StepCalorie(0, 0)),
                DailyRecords::new
        )
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<DailyRecords>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DailyRecords records) {
                        // Drops the response if another comprehensive load has started or the day
                        // has moved. Otherwise it stores the lists and totals.
                        if (seq != dailyRequestSeq) return;
                        if (!dateKey.equals(CalendarUtils.formatSlashDate(comprehensiveDay))) return;
                        comprehensiveDiets = records.diets;
                        comprehensiveExercises = records.exercises;
                        comprehensiveDrinks = records.drinks;
                        // Intake is the sum of diet values, truncated toward zero to an int.
                        // Example: 250.6 and 300.7 sum to 551.3, stored as 551.
                        dayKcalIn = (int) records.diets.stream().mapToDouble(diet -> diet.value).sum();
                        dayKcalOut = records.calorieStats.calories;
                        comprehensiveLoaded = true;
                        refreshComprehensiveLabels();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != dailyRequestSeq) return;
                        if (!dateKey.equals(CalendarUtils.formatSlashDate(comprehensiveDay))) return;
                        comprehensiveDiets = new ArrayList<>();
                        comprehensiveExercises = new ArrayList<>();
                        comprehensiveDrinks = new ArrayList<>();
                        dayKcalIn = 0;
                        dayKcalOut = 0;
                        comprehensiveLoaded = true;
                        refreshComprehensiveLabels();
                    }
                });
        refreshComprehensiveLabels();
    }

    /**
     * 切换分享图类别，并切换其对应显示的布局
     */
    public final void switchShareImageType(int type) {
        // Stores the layout, shows its container and hides the other three, and highlights its
        // tab. The toolbar gets the compact style only for the combined card, and the month title
        // shows only for the calendar. Each switch to the trend layout reloads its data; the other
        // layouts draw from data already loaded.
        shareImgType = type;
        resetTabColors();
        applyToolbarStyle(type == IMG_TYPE_COMPREHENSIVE);
        if (type == IMG_TYPE_ORIGIN) {
            binding.viewCircleC.setBackgroundColor(themeColorLight);
            binding.viewCircleC.setStrokeColor(themeColorLight);
            binding.tvContentO.setTextColor(themeColor);
            binding.llShareData5.setVisibility(View.VISIBLE);
            binding.llShareDataE.setVisibility(View.GONE);
            binding.llShareData.setVisibility(View.GONE);
            comprehensiveView.getView().setVisibility(View.GONE);
            binding.tvContentU.setVisibility(View.GONE);
            binding.tvContentT.setVisibility(View.VISIBLE);
            binding.llShareDataFRoundBg.setVisibility(View.GONE);
        } else if (type == IMG_TYPE_TREND) {
            binding.viewCircleD.setBackgroundColor(themeColorLight);
            binding.viewCircleD.setStrokeColor(themeColorLight);
            binding.tvContentP.setTextColor(themeColor);
            binding.llShareData5.setVisibility(View.GONE);
            binding.llShareDataE.setVisibility(View.VISIBLE);
            binding.llShareData.setVisibility(View.GONE);
            comprehensiveView.getView().setVisibility(View.GONE);
            binding.tvContentU.setVisibility(View.GONE);
            binding.tvContentT.setVisibility(View.VISIBLE);
            binding.llShareDataFRoundBg.setVisibility(View.VISIBLE);
            refreshTrendData();
        } else if (type == IMG_TYPE_CALENDAR) {
            binding.viewCircleA.setBackgroundColor(themeColorLight);
            binding.viewCircleA.setStrokeColor(themeColorLight);
            binding.tvContentM.setTextColor(themeColor);
            binding.llShareData5.setVisibility(View.GONE);
            binding.llShareDataE.setVisibility(View.GONE);
            binding.llShareData.setVisibility(View.VISIBLE);
            comprehensiveView.getView().setVisibility(View.GONE);
            binding.tvContentU.setVisibility(View.VISIBLE);
            binding.tvContentT.setVisibility(View.GONE);
            binding.llShareDataFRoundBg.setVisibility(View.GONE);
        } else if (type == IMG_TYPE_COMPREHENSIVE) {
            binding.viewCircleB.setBackgroundColor(themeColorLight);
            binding.viewCircleB.setStrokeColor(themeColorLight);
            binding.tvContentN.setTextColor(themeColor);
            binding.llShareData5.setVisibility(View.GONE);
            binding.llShareDataE.setVisibility(View.GONE);
            binding.llShareData.setVisibility(View.GONE);
            comprehensiveView.getView().setVisibility(View.VISIBLE);
            binding.tvContentU.setVisibility(View.GONE);
            binding.tvContentT.setVisibility(View.VISIBLE);
            binding.llShareDataFRoundBg.setVisibility(View.GONE);
        }
        updateConfigPanelVisibility();
    }

    /**
     * 切换分享模式（图片 / 文字）
     */
    public final void switchShareMode(int mode) {
        // Image mode shows the image panel with save (C) and share (E). Text mode shows the text
        // panel with copy (B), text share (F) and the second save and share pair (D, G).
        // hideShareButtons runs first, so buttons of the other mode never stay visible. The
        // segment index is set without animation so a programmatic switch matches the control.
        shareMode = mode;
        hideShareButtons();
        if (mode == SHARE_MODE_IMAGE) {
            binding.scShareControl.setSelectedIndexWithoutAnimation(0);
            binding.llShareData7.setVisibility(View.VISIBLE);
            binding.llShareLegend.setVisibility(View.GONE);
            binding.llShareItemE.setVisibility(View.VISIBLE);
            binding.llShareItemC.setVisibility(View.VISIBLE);
            binding.llShareData4.setVisibility(View.VISIBLE);
        } else if (mode == SHARE_MODE_TEXT) {
            binding.scShareControl.setSelectedIndexWithoutAnimation(1);
            binding.llShareData7.setVisibility(View.GONE);
            binding.llShareLegend.setVisibility(View.VISIBLE);
            binding.llShareItemB.setVisibility(View.VISIBLE);
            binding.llShareItemF.setVisibility(View.VISIBLE);
            binding.llShareItemD.setVisibility(View.VISIBLE);
            binding.llShareItemG.setVisibility(View.VISIBLE);
        }
        updateConfigPanelVisibility();
    }

    /**
     * Groups weights by logical date and hands the list and map to the calendar, along with any
     * mark maps already loaded. calendarAdapter must already exist. The loop also counts a run of
     * consecutive recorded days ending today or yesterday.
     */
    public final void refreshCalendarMarksView() {
        Map<String, List<Weight>> weightByDate;
        if (weights != null && !weights.isEmpty()) {
            Calendar yesterdayCal = Calendar.getInstance();
            yesterdayCal.setTimeInMillis(CalendarUtils.getDayStartMillis(System.currentTimeMillis()));
            yesterdayCal.add(Calendar.DATE, -1);
            String yesterdayDate = CalendarUtils.formatLogicalDate(yesterdayCal.getTimeInMillis());
            weightByDate = new HashMap<>();
            String today = CalendarUtils.getTodayKey();
            long lastDayStart = 0L;
            String lastDate = "";
            boolean counting = true;
            int consecutiveCount = 0;
            // Grouping happens before the streak logic, so the continue statements below never
            // skip a record's grouping.
            for (int i = 0; i < weights.size(); i++) {
                Weight current = weights.get(i);
                String dateKey = CalendarUtils.formatLogicalDate(current.createTime);
                List<Weight> dateWeights = weightByDate.containsKey(dateKey) ? weightByDate.get(dateKey) : null;
                if (dateWeights == null) {
                    dateWeights = new ArrayList<>();
                }
                dateWeights.add(current);
                weightByDate.put(dateKey, dateWeights);
                // 连续记录天数统计
                if (counting) {
                    if (!today.equals(dateKey)) {
                        if (lastDate.equals(dateKey)) {
                            continue;
                        }
                        if (consecutiveCount > 0) {
                            long dayStart = CalendarUtils.getDayStartMillis(current.createTime);
                            if (CalendarUtils.daysBetween(dayStart, lastDayStart) == 1L) {
                                consecutiveCount++;
                                lastDate = dateKey;
                                lastDayStart = dayStart;
                                continue;
                            }
                            counting = false;
                            continue;
                        }
                        if (!yesterdayDate.equals(dateKey)) {
                            counting = false;
                            continue;
                        }
                        lastDayStart = CalendarUtils.getDayStartMillis(current.createTime);
                    } else {
                        lastDayStart = CalendarUtils.getDayStartMillis(current.createTime);
                    }
                    consecutiveCount = 1;
                    lastDate = dateKey;
                }
            }
            Weight lastWeight = weights.get(0);
            if (lastWeight != null) {
                today.equals(CalendarUtils.formatLogicalDate(lastWeight.createTime));
            }
        } else {
            weightByDate = new HashMap<>();
        }
        calendarAdapter.setWeights(weights, weightByDate);
        if (periods != null) calendarAdapter.setPeriodMap(periods);
        if (exercisesByDate != null) calendarAdapter.setExerciseMap(exercisesByDate);
        if (defecatesByDate != null) calendarAdapter.setDefecateMap(defecatesByDate);
    }

    /**
     * Selected: selectedText, bold, filled and outlined with selectedFill. Idle: idleText, normal
     * weight, idleFill and the idleStroke outline, which every caller passes as 0x33000000, black
     * at alpha 0x33.
     */
    public final void styleTabButton(RoundTextView view, boolean selected, int selectedText, int idleText, int selectedFill, int idleFill, int idleStroke) {
        view.setTextColor(!selected ? idleText : selectedText);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        view.setBackgroundColor(selected ? selectedFill : idleFill);
        view.setStrokeColor(!selected ? idleStroke : selectedFill);
    }

    /**
     * 按当前分享图模式切换工具栏图标、背景和日期展示。
     *
     * @param compactMode 是否为组合分享图。
     */
    public final void applyToolbarStyle(boolean compactMode) {
        // The compact style takes its background from the combined card and uses dark text and an
        // untinted round logo at 21dp. The normal style uses the theme app-bar background, white
        // text (-1) and the left logo tinted white at 25dp. The date label shows comprehensiveDay
        // in compact mode and the current time otherwise.
        if (compactMode) {
            binding.llShareData6.setBackground(comprehensiveView.getBackgroundDrawable());
        } else {
            binding.llShareData6.setBackgroundResource(ThemeResolver.resolveResourceId(this, R.attr.themeAppBarBackground));
        }
        int highlightColor;
        if (compactMode) {
            highlightColor = getResources().getColor(R.color.text_black_color);
        } else {
            highlightColor = -1;
        }
        binding.tvContentV.setTextColor(highlightColor);
        binding.imgAvatar.setVisibility(View.VISIBLE);
        binding.imgAvatar.setImageResource(compactMode ? R.mipmap.ic_logo_round : R.mipmap.ic_home_logo_left);
        ViewGroup.LayoutParams logoParams = binding.imgAvatar.getLayoutParams();
        logoParams.width = DensityUtils.dp2px(this, compactMode ? 21f : 25f);
        logoParams.height = DensityUtils.dp2px(this, compactMode ? 21f : 25f);
        binding.imgAvatar.setLayoutParams(logoParams);
        ViewGroup.MarginLayoutParams logoContainerLp = (ViewGroup.MarginLayoutParams) findViewById(R.id.fl_toolbar_logo_container).getLayoutParams();
        logoContainerLp.setMarginStart(DensityUtils.dp2px(this, 16f));
        findViewById(R.id.fl_toolbar_logo_container).setLayoutParams(logoContainerLp);
        if (compactMode) {
            binding.imgAvatar.clearColorFilter();
        } else {
            binding.imgAvatar.setColorFilter(highlightColor);
        }
        ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) binding.tvContentV.getLayoutParams();
        titleLp.setMarginStart(0);
        binding.tvContentV.setLayoutParams(titleLp);
        // Bottom padding is 14dp in compact mode and 10dp otherwise; the other paddings are kept.
        binding.shareDataLayout.setPadding(binding.shareDataLayout.getPaddingLeft(), binding.shareDataLayout.getPaddingTop(), binding.shareDataLayout.getPaddingRight(), DensityUtils.dp2px(this, compactMode ? 14f : 10f));
        binding.tvContentT.setText(compactMode ? formatDateLabel(comprehensiveDay) : formatDateLabel(System.currentTimeMillis()));
        binding.tvContentT.setTextColor(compactMode ? getResources().getColor(R.color.text_black_color) : getResources().getColor(R.color.trans_60_white_color));
        binding.tvContentT.setAlpha(compactMode ? 0.5f : 1f);
        binding.tvContentT.setTextSize(compactMode ? 12f : 13f);
        ViewGroup.MarginLayoutParams trendDateLp = (ViewGroup.MarginLayoutParams) binding.tvContentT.getLayoutParams();
        trendDateLp.setMarginEnd(DensityUtils.dp2px(this, 16f));
        binding.tvContentT.setLayoutParams(trendDateLp);
        ViewGroup.MarginLayoutParams monthLp = (ViewGroup.MarginLayoutParams) binding.tvContentU.getLayoutParams();
        monthLp.setMarginEnd(DensityUtils.dp2px(this, 16f));
        binding.tvContentU.setLayoutParams(monthLp);
    }

    /**
     * Computes the month summary for the given calendar's month: recorded days, days up, days
     * down, the change over the month and, when enabled, the average daily change. Each day is
     * reduced to one representative record using the calendar value-mode preference. Without
     * weights, or with none in that month, every figure shows zero and the average row is hidden.
     */
    public final void updateCalendarStats(Calendar calendar) {
        if (weights == null || weights.isEmpty()) {
            binding.tvContentG.setText(getResources().getString(R.string.zero));
            binding.tvContentD.setText(getResources().getString(R.string.zero));
            binding.tvContentE.setText(getResources().getString(R.string.zero));
            binding.tvContentF.setText(getResources().getString(R.string.zero));
            binding.llShareData2.setVisibility(View.GONE);
            return;
        }

        // 获取当月的第一天和下个月的第一天
        Calendar currentMonthStart = Calendar.getInstance();
        // clear() before set drops the time fields, so both values are exact month starts. They
        // then pass through getDayBounds of the formatted date, so the window follows that
        // helper's day boundaries. The start is inclusive and the next month's start exclusive.
        currentMonthStart.clear();
        currentMonthStart.set(CalendarUtils.getYear(calendar), CalendarUtils.getMonthIndex(calendar), 1, 0, 0, 0);

        Calendar nextMonthStart = Calendar.getInstance();
        nextMonthStart.clear();
        nextMonthStart.set(CalendarUtils.getYear(calendar), CalendarUtils.getMonthIndex(calendar), 1, 0, 0, 0);
        nextMonthStart.add(Calendar.MONTH, 1);

        long monthStartTime = CalendarUtils.getDayBounds(CalendarUtils.formatSlashDate(currentMonthStart.getTimeInMillis()))[0];
        long nextMonthStartTime = CalendarUtils.getDayBounds(CalendarUtils.formatSlashDate(nextMonthStart.getTimeInMillis()))[0];

        List<Weight> monthWeights = new ArrayList<>();
        for (Weight weight : weights) {
            if (weight.createTime >= monthStartTime && weight.createTime < nextMonthStartTime) {
                monthWeights.add(weight);
            }
        }

        if (monthWeights.isEmpty()) {
            binding.tvContentG.setText(getResources().getString(R.string.zero));
            binding.tvContentD.setText(getResources().getString(R.string.zero));
            binding.tvContentE.setText(getResources().getString(R.string.zero));
            binding.tvContentF.setText(getResources().getString(R.string.zero));
            binding.llShareData2.setVisibility(View.GONE);
            return;
        }

        String value = getResources().getString(R.string.zero);

        // 按统计偏好逐天取一条代表记录
        int valueMode = AppPreferences.getCalendarValueMode();
        Map<String, Weight> bestPerDayInMonth = new HashMap<>();
        for (Weight w : monthWeights) {
            String dateKey = CalendarUtils.formatLogicalDate(w.createTime);
            Weight existing = bestPerDayInMonth.get(dateKey);
            if (existing == null || WeightListUtils.isBetter(existing, w, valueMode)) {
                bestPerDayInMonth.put(dateKey, w);
            }
        }
        List<Weight> monthBestWeights = new ArrayList<>(bestPerDayInMonth.values());
        Collections.sort(monthBestWeights, (a, b) -> Long.compare(a.createTime, b.createTime));

        int base = monthBestWeights.size();
        int rise = 0;
        int fall = 0;

        // 每天代表记录相对前一条的涨跌
        for (int i = 0; i < monthBestWeights.size(); i++) {
            Weight current = monthBestWeights.get(i);
            Weight prev = (i == 0) ? findLatestWeight(monthStartTime, valueMode) : monthBestWeights.get(i - 1);
            if (prev != null) {
                if (current.weight > prev.weight) rise++;
                else if (current.weight < prev.weight) fall++;
            }
        }

        boolean fromMonthStart;
        if (!monthBestWeights.isEmpty()) {
            Weight lastOfMonth = monthBestWeights.get(monthBestWeights.size() - 1);
            Weight baseline;
            // With the compare-with-previous preference, the baseline is the latest day before the
            // month; otherwise it is the month's first day, when there are two or more days. A
            // missing previous-month baseline also falls back to the first day when there are two
            // or more days. fromMonthStart records that the first day is the baseline. Example
            // with 72 before and days 70, 71, 69: compare-with-previous gives minus 3.0, otherwise
            // minus 1.0, before unit conversion.
            if (AppPreferences.isMonthCompareWithPrevious()) {
                baseline = findLatestWeight(monthStartTime, valueMode);
            } else if (monthBestWeights.size() > 1) {
                baseline = monthBestWeights.get(0);
            } else {
                baseline = null;
            }
            fromMonthStart = !AppPreferences.isMonthCompareWithPrevious() && baseline != null;
            if (baseline == null && monthBestWeights.size() > 1) {
                baseline = monthBestWeights.get(0);
                fromMonthStart = true;
            }
            // value keeps the zero string when there is no baseline or the weights are equal. The
            // sign is written by hand because both subtractions give a positive amount.
            if (baseline != null) {
                if (lastOfMonth.weight > baseline.weight) {
                    value = "+" + AppUtil.convertWeightDefaultScale(lastOfMonth.weight - baseline.weight).floatValue();
                } else if (lastOfMonth.weight < baseline.weight) {
                    value = "-" + AppUtil.convertWeightDefaultScale(baseline.weight - lastOfMonth.weight).floatValue();
                }
            }
        } else {
            fromMonthStart = false;
        }

        binding.tvContentG.setText(String.valueOf(base));
        binding.tvContentD.setText(String.valueOf(rise));
        binding.tvContentE.setText(String.valueOf(fall));
        binding.tvContentF.setText(value);
        boolean dailyTrend = AppPreferences.isCalendarShowDailyAverage();
        binding.llShareData2.setVisibility(dailyTrend ? View.VISIBLE : View.GONE);
        if (dailyTrend) {
            String averageValue = getResources().getString(R.string.zero);
            // An average is computed only for a non-zero change. The start day is the first
            // record's day of the month when that record is the baseline, otherwise 1.
            // DateUtils.countDays gets the viewed year and 1-based month, today's date parts and
            // that start day. Example: minus 3.0 over 10 days shows -0.30. String.format uses the
            // default locale, so the decimal separator follows the device.
            if (!value.equals(getResources().getString(R.string.zero))) {
                String[] todayParts = CalendarUtils.getTodayKey().split("/");
                int monthStartDay = fromMonthStart
                        ? Integer.parseInt(CalendarUtils.formatLogicalDate(monthBestWeights.get(0).createTime).split("/")[2])
                        : 1;
                int dayDiff = DateUtils.countDays(
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        Integer.parseInt(todayParts[0]), Integer.parseInt(todayParts[1]), Integer.parseInt(todayParts[2]),
                        monthStartDay
                );
                if (dayDiff > 0) {
                    double changeValue;
                    try {
                        if (value.startsWith("+")) {
                            changeValue = Float.parseFloat(value.substring(1));
                        } else if (value.startsWith("-")) {
                            changeValue = -Float.parseFloat(value.substring(1));
                        } else {
                            changeValue = 0;
                        }
                    } catch (NumberFormatException e) {
                        changeValue = 0;
                    }
                    double avg = changeValue / dayDiff;
                    String formatted = String.format("%.2f", Math.abs(avg));
                    averageValue = (avg >= 0 ? "+" : "-") + formatted;
                }
            }
            binding.tvContentC.setText(averageValue);
        }
    }

    /**
     * Draws a non-weight trend: stats at one decimal, a title with the given unit, and the line.
     * Water and calorie trends also get a target line when their stored targets are positive. The
     * axis range is then applied and the chart redrawn.
     */
    public final void showUnitTrendChart(ArrayList<Entry> entries, String unit) {
        computeChartStats(entries, false);
        binding.tvTitle.setText(getString(R.string.trend_unit, unit));
        renderLineChart(entries);
        binding.lineChart.getAxisLeft().H();
        Float target;
        if (trendType == SHARE_TYPE_WATER && AppPreferences.getDrinkTarget() > 0) {
            target = (float) AppPreferences.getDrinkTarget();
        } else if (trendType == SHARE_TYPE_KALL && AppPreferences.getDietTarget() > 0) {
            target = (float) AppPreferences.getDietTarget();
        } else {
            target = null;
        }
        if (target != null) {
            LimitLine targetLine = new LimitLine(target, getString(R.string.target));
            targetLine.r(getResources().getColor(R.color.trans_70_white_color));
            targetLine.enableDashedLine(6f, 7f, 0f);
            targetLine.s(1f);
            targetLine.h(getResources().getColor(R.color.trans_70_white_color));
            targetLine.i(11f);
            binding.lineChart.getAxisLeft().j(targetLine);
        }
        applyAxisRange(entries);
        binding.lineChart.invalidate();
    }

    /**
     * 分享图片
     */
    public final void shareImage() {
        if (!canShare()) {
            return;
        }
        Uri uri = captureShareImage();
        if (uri != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            startActivity(Intent.createChooser(share, getString(R.string.share_chooser_image)));
        } else {
            ToastUtil.show(getString(R.string.toast_share_fail));
        }
    }

    /**
     * Shows the plotted entry count, except for the weight and BMI trends when the days-mode
     * preference is 1. In that case it shows the days from the earliest record's start of day (the
     * last index of weights) to today's, with the total-days caption. A createTime above
     * 5,000,000,000 is first cut down to a whole multiple of 1000. With no weights that count is
     * 0.
     */
    public final void updateRecordDays(int dayCount) {
        if (trendType != SHARE_TYPE_TREND && trendType != SHARE_TYPE_WEIGHT_BMI || AppPreferences.getTrendDaysMode() != 1) {
            binding.tvLabelC.setText(String.valueOf(dayCount));
            binding.tvLabelD.setText(R.string.trend_record_days);
        } else {
            int actualDays;
            if (weights != null && !weights.isEmpty()) {
                long firstTime = weights.get(weights.size() - 1).createTime;
                actualDays = (int) CalendarUtils.daysBetween(
                        CalendarUtils.startOfDayMillis(firstTime > 5000000000L ? firstTime / 1000L * 1000L : firstTime),
                        CalendarUtils.startOfDayMillis(System.currentTimeMillis()));
            } else {
                actualDays = 0;
            }
            binding.tvLabelC.setText(String.valueOf(actualDays));
            binding.tvLabelD.setText(R.string.mine_total_days);
        }
    }

    public final void pickComprehensiveDate() {
        // Opens the picker at the card's current day. loadComprehensiveDay normalizes the picked
        // time to midnight.
        DatePickers.showDatePicker(this, comprehensiveDay, selected -> loadComprehensiveDay(selected));
    }

    /**
     * Sizes the pager for the calendar layout. With the early/late preference above 0, it uses the
     * larger of six rows of 67.5dp and five rows of 81dp, both 405dp before pixel conversion;
     * otherwise it uses a fixed 390dp. Does nothing when the pager has no layout params yet.
     */
    public final void adjustCalendarHeight() {
        ViewGroup.LayoutParams params = binding.vpFragmentShare.getLayoutParams();
        if (params == null) {
            return;
        }
        if (AppPreferences.getCalendarEarlyLateMode() > 0) {
            params.height = Math.max(DensityUtils.dp2px(this, 67.5f) * 6, DensityUtils.dp2px(this, 81f) * 5);
        } else {
            params.height = DensityUtils.dp2px(this, 390f);
        }
        binding.vpFragmentShare.setLayoutParams(params);
    }

    public final void pickSeparatorStyle() {
        // The dialog receives the share text view's paint and the stored style and length. A
        // chosen style goes through onSeparatorStyleChanged, which ignores an unchanged pick.
        SeparatorStyleDialog.showSeparatorStyleDialog(
                this,
                binding.tvContentL.getPaint(),
                AppPreferences.getShareTextSeparatorStyle(),
                AppPreferences.getShareTextSeparatorLength(),
                style -> onSeparatorStyleChanged(style));
    }

    /**
     * Draws the weight or BMI trend from buildWeightTrend's entries. Weight uses the weight scale
     * for its stats, the weight unit in the title and a target line for a positive target. BMI
     * uses one decimal, a title with an empty unit and no target line. applyAxisRange widens the
     * range to the target only for the weight trend.
     */
    public final void showWeightEntries(ArrayList<Entry> entries) {
        boolean isWeightTrend = trendType == SHARE_TYPE_TREND;
        computeChartStats(entries, isWeightTrend);
        binding.tvTitle.setText(isWeightTrend ? getString(R.string.trend_unit, AppUtil.getWeightUnitName()) : getString(R.string.trend_unit, ""));
        renderLineChart(entries);
        binding.lineChart.getAxisLeft().H();
        Double targetWeight = WeightGoalHelper.getTargetWeight();
        if (isWeightTrend && targetWeight != null && targetWeight > 0) {
            LimitLine targetLine = new LimitLine(AppUtil.convertWeightDefaultScale(targetWeight.floatValue()).floatValue(), getString(R.string.target));
            targetLine.r(getResources().getColor(R.color.trans_70_white_color));
            targetLine.enableDashedLine(6f, 7f, 0f);
            targetLine.s(1f);
            targetLine.h(getResources().getColor(R.color.trans_70_white_color));
            targetLine.i(11f);
            binding.lineChart.getAxisLeft().j(targetLine);
        }
        applyAxisRange(entries);
        binding.lineChart.invalidate();
    }

    public final void pickTrendDate() {
        // Opens the picker at the text share's day. loadDayRecords normalizes the result and
        // discards any load still in flight for the old day.
        DatePickers.showDatePicker(this, selectedDay, selected -> loadDayRecords(selected));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    /**
     * Turns queried weights into trend entries. It keeps records inside the inclusive range when
     * useRange is set, keeps one record per date by the trend value mode, and may insert
     * placeholder days. Each real record is plotted at its index in trendWeights, as a converted
     * weight or as a BMI. A null or empty input stores an empty list and draws the empty state.
     */
    public final void buildWeightTrend(List<Weight> weightList, boolean useRange, long startTime, long endTime) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (weightList != null && !weightList.isEmpty()) {
            List<Weight> filtered = new ArrayList<>();
            if (useRange) {
                for (Weight weight : weightList) {
                    if (weight.createTime >= startTime && weight.createTime <= endTime) {
                        filtered.add(weight);
                    }
                }
            } else {
                filtered.addAll(weightList);
            }
            boolean isWeightTrend = trendType == SHARE_TYPE_TREND;
            trendWeights = WeightListUtils.dedupeByDate(filtered, AppPreferences.getTrendValueMode());
            // 补齐无记录的日期
            if (AppPreferences.isTrendFillEmptyDays()) {
                List<Weight> list = new ArrayList<>();
                for (int i = 0; i < trendWeights.size(); i++) {
                    list.add(trendWeights.get(i));
                    if (i < trendWeights.size() - 1) {
                        long startTime2 = trendWeights.get(i).createTime;
                        long endTime2 = trendWeights.get(i + 1).createTime;
                        for (String date : CalendarUtils.listDatesBetween(startTime2, endTime2)) {
                            Weight fillWeight = new Weight();
                            fillWeight.date = date;
                            fillWeight.isFillData = true;
                            list.add(fillWeight);
                        }
                    }
                }
                trendWeights = list;
            }
            for (int i = 0; i < trendWeights.size(); i++) {
                Weight weight = trendWeights.get(i);
                if (weight.isFillData) {
                    continue;
                }
                float val;
                if (isWeightTrend) {
                    val = AppUtil.convertWeightDefaultScale(weight.weight).floatValue();
                } else {
                    val = AppUtil.getBmi(weight.weight);
                }
                entries.add(new Entry(i, val));
            }
            showWeightEntries(entries);
            return;
        }
        trendWeights = new ArrayList<>();
        showWeightEntries(entries);
    }

    public final void pickDateRange() {
        // Opens the range dialog at the current custom bounds, which are 0 when none have been
        // picked. A pick goes to setCustomRange.
        DateRangePickerDialog dialog = new DateRangePickerDialog(this, rangeStart, rangeEnd);
        dialog.setOnRangeSelectListener((start, end) -> setCustomRange(start, end));
        dialog.show();
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Rebinds the combined card with its day, all weights, the day's records and the calorie
     * totals, and updates the date filter text. Does nothing while the card does not exist. The
     * toolbar date follows comprehensiveDay only while the combined layout is active.
     */
    public final void refreshComprehensiveLabels() {
        if (comprehensiveView == null) return;
        comprehensiveView.bind(
                comprehensiveDay, weights, comprehensiveDiets, comprehensiveExercises,
                comprehensiveDrinks, dayKcalIn, dayKcalOut
        );
        ((TextView) findViewById(R.id.tv_comprehensive_date_filter)).setText(formatDateLabel(comprehensiveDay));
        // 组合图：统计区日期跟随组合图分享日期
        if (shareImgType == IMG_TYPE_COMPREHENSIVE) {
            binding.tvContentT.setText(formatDateLabel(comprehensiveDay));
        }
    }

    /**
     * Computes and shows the stats for a trend. It marks the first max and the first min entry,
     * and writes the rounded max, min and change (last minus first). It also sets the up and down
     * counts with the day suffix and the record-days figure, and toggles the empty placeholder.
     * Rounding uses the weight scale for the weight trend and one decimal otherwise.
     */
    public final void computeChartStats(ArrayList<Entry> entries, boolean isWeightTrend) {
        float maxVal = 0;
        float minVal = 0;
        for (Entry entry : entries) {
            if (entry.getY() > maxVal) {
                maxVal = entry.getY();
            }
            if (entry.getY() < minVal || minVal == 0) {
                minVal = entry.getY();
            }
        }

        for (Entry entry : entries) {
            entry.setData(null);
        }
        if (maxVal != minVal) {
            boolean isMax = false;
            boolean isMin = false;
            for (Entry entry : entries) {
                if (!isMax && entry.getY() == maxVal) {
                    entry.setData("max");
                    isMax = true;
                } else if (!isMin && entry.getY() == minVal) {
                    entry.setData("min");
                    isMin = true;
                }
                if (isMax && isMin) {
                    break;
                }
            }
        }
        // The values are rounded from the float's decimal text via String.valueOf, HALF_UP.
        // Example at scale 1: 68.25 becomes 68.3.
        int scale = 1;
        if (isWeightTrend) {
            scale = AppUtil.getWeightScale();
        }
        float max = new BigDecimal(String.valueOf(maxVal)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        float min = new BigDecimal(String.valueOf(minVal)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        updateRecordDays(entries.size());
        binding.tvLabelE.setText(AppUtil.trimTrailingZeros(String.valueOf(max)));
        binding.tvLabelF.setText(AppUtil.trimTrailingZeros(String.valueOf(min)));
        float changeValue = 0;
        if (entries.size() > 1) {
            changeValue = entries.get(entries.size() - 1).getY() - entries.get(0).getY();
        }
        float changeZwb = new BigDecimal(String.valueOf(changeValue)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        String prefix = changeZwb > 0 ? "+" : "";
        String changeZwbTxt = prefix + AppUtil.trimTrailingZeros(String.valueOf(changeZwb));
        binding.tvLabelB.setText(changeZwbTxt);
        // Up and down count the steps between consecutive plotted points; equal neighbours count
        // as neither. Example: 70, 71, 71, 69 gives 1 up and 1 down.
        int upCount = 0;
        int downCount = 0;
        Entry pre = null;
        for (Entry entry : entries) {
            if (pre != null) {
                if (pre.getY() > entry.getY()) {
                    downCount++;
                } else if (pre.getY() < entry.getY()) {
                    upCount++;
                }
            }
            pre = entry;
        }
        String lastDayTxt = getString(R.string.day);
        binding.tvLabelG.setText(upCount + lastDayTxt);
        binding.tvLabelH.setText(downCount + lastDayTxt);
        // An empty series shows the placeholder and makes the chart INVISIBLE, which keeps the
        // chart's space in the layout.
        boolean empty = entries.isEmpty();
        binding.llShareDataG.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.lineChart.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * After the settings screen, the views built from stored data are rebuilt: weights, both day
     * loads, and either the trend data or the calendar layout and marks, depending on the active
     * image. refreshShareTextView runs first with the data already held, before the reloads
     * replace it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTING) {
            refreshShareTextView();
            loadWeightData();
            reloadDay();
            if (shareImgType == IMG_TYPE_TREND) {
                refreshTrendData();
            } else if (shareImgType == IMG_TYPE_CALENDAR) {
                boolean altCalendar = AppPreferences.isCalendarAltLayout();
                binding.llShareDataI.setVisibility(altCalendar ? View.VISIBLE : View.GONE);
                binding.llShareDataJ.setVisibility(!altCalendar ? View.VISIBLE : View.GONE);
                loadMonthData();
            }
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * 复制文本按钮点击事件
     */
    public void onCopyTextClick(View view) {
        // Copies only when both loads are done and the text is not empty. loadDayRecords empties
        // shareText while a new day loads.
        if (!canCopy()) {
            return;
        }
        if (TextUtils.isEmpty(shareText.toString())) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", shareText.toString()));
        ToastUtil.show(getString(R.string.share_copied));
    }

    /**
     * The window background is set before super.onCreate and the status bar color after it.
     * Listeners are wired before init, so init's own mode and layout switches run with the
     * handlers already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.base_color)));
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_color), true);
        initPageListeners();
        init();
    }

    /**
     * Only the first grant result is checked, which is WRITE_EXTERNAL_STORAGE in both requests. On
     * a grant the pending action runs again from the start; on a denial nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_PERMISSION_SAVE_PICTURE) {
                savePicture();
            } else if (requestCode == REQUEST_PERMISSION_SHARE_PICTURE) {
                shareImage();
            }
        }
    }

    /**
     * Rebuilds the calendar pager when the early/late preference changed while the screen was
     * away. The current page index is kept when it is still in range; otherwise the pager falls
     * back to the last page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 日历显示模式变化时重建日历
        int mode = AppPreferences.getCalendarEarlyLateMode();
        if (mode != monthCount && calendarAdapter != null) {
            monthCount = mode;
            int cur = binding.vpFragmentShare.getCurrentItem();
            adjustCalendarHeight();
            Date initialDate = new Date();
            calendarAdapter = new MonthPagerAdapter(this, initialDate);
            calendarAdapter.setSelectedCalendar(null);
            binding.vpFragmentShare.setAdapter(calendarAdapter);
            if (cur < 0 || cur >= calendarAdapter.getCount()) {
                cur = calendarAdapter.getCount() - 1;
            }
            binding.vpFragmentShare.setCurrentItem(cur, false);
        }
    }

    /**
     * 保存图片按钮点击事件
     */
    public void onSavePicClick(View view) {
        // On Android 10 (Q) and later, the MediaStore insert needs no storage permission, so the
        // picture is saved at once. Earlier versions need WRITE_EXTERNAL_STORAGE, which is
        // requested after an explanatory dialog. The request code tells onRequestPermissionsResult
        // to save once permission is granted.
        if (!canShare()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePicture();
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            savePicture();
        } else {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(getResources().getString(R.string.request_permission));
            dialog.setDesc(getResources().getString(R.string.share_dialog_permission_external_desc));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    requestPermissions(new String[]{
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            REQUEST_PERMISSION_SAVE_PICTURE);
                }
            });
            dialog.show();
        }
    }

    /**
     * 分享图片按钮点击事件
     */
    public void onSharePicClick(View view) {
        // Same permission path as onSavePicClick, but the request code leads to shareImage once
        // permission is granted.
        if (!canShare()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shareImage();
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareImage();
        } else {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(getResources().getString(R.string.request_permission));
            dialog.setDesc(getResources().getString(R.string.share_dialog_permission_external_desc));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    requestPermissions(new String[]{
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            REQUEST_PERMISSION_SHARE_PICTURE);
                }
            });
            dialog.show();
        }
    }

    /**
     * 分享文本按钮点击事件
     */
    public void onShareTextClick(View view) {
        // Sends shareText as plain text through a chooser. The same readiness and empty-text
        // checks as copying apply.
        if (!canCopy()) {
            return;
        }
        if (TextUtils.isEmpty(shareText.toString())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareText.toString());
        startActivity(Intent.createChooser(send, getString(R.string.share_chooser_text)));
    }

    public void onTabContrastImageClick(View view) {
        // Opens the image gallery screen; no result is read back.
        startActivity(new Intent(this, ImageGalleryActivity.class));
    }

    public void onTabImgCalendarClick(View view) {
        // Tapping the active layout does nothing. This matters most for the trend tab, because
        // switching to it reloads its data.
        if (shareImgType == IMG_TYPE_CALENDAR) {
            return;
        }
        switchShareImageType(IMG_TYPE_CALENDAR);
    }

    public void onTabImgComprehensiveClick(View view) {
        if (shareImgType == IMG_TYPE_COMPREHENSIVE) {
            return;
        }
        switchShareImageType(IMG_TYPE_COMPREHENSIVE);
    }

    public void onTabImgOriginClick(View view) {
        if (shareImgType == IMG_TYPE_ORIGIN) {
            return;
        }
        switchShareImageType(IMG_TYPE_ORIGIN);
    }

    public void onTabImgTrendClick(View view) {
        if (shareImgType == IMG_TYPE_TREND) {
            return;
        }
        switchShareImageType(IMG_TYPE_TREND);
    }

    /**
     * x is the index in entryList, so skipped items leave gaps and findTrendDate still reads the
     * right date. Placeholder items are always skipped. With filterZero, items whose value is 0 or
     * negative are skipped too. A null list gives no entries.
     */
    public final ArrayList<Entry> toDrinkChartEntries(List<DrinkTrendEntry> entryList, boolean filterZero) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (entryList == null) {
            return entries;
        }
        for (int i = 0; i < entryList.size(); i++) {
            DrinkTrendEntry item = entryList.get(i);
            if (item.isFillData) {
                continue;
            }
            if (!filterZero || !(item.value <= 0)) {
                entries.add(new Entry(i, (float) item.value));
            }
        }
        return entries;
    }

    /**
     * Applies the same index-as-x rule to any record list, reading the value and the placeholder
     * flag through the getters. A null list gives no entries.
     */
    public final <T> ArrayList<Entry> toGenericChartEntries(List<T> items, FloatGetter<T> valueGetter, BoolGetter<T> isFillDataGetter) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (items == null) {
            return entries;
        }
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (isFillDataGetter.get(item)) {
                continue;
            }
            entries.add(new Entry(i, valueGetter.get(item)));
        }
        return entries;
    }

    /**
     * Reselecting the active non-custom range does nothing, while a custom pick always refreshes
     * because its dates may differ. Leaving custom resets the stored bounds to 0, so the custom
     * tab text returns to its default.
     */
    public final void setRangeType(int type) {
        if (rangeType == type && type != RANGE_TYPE_CUSTOM) {
            return;
        }
        if (type != RANGE_TYPE_CUSTOM) {
            rangeStart = 0;
            rangeEnd = 0;
        }
        rangeType = type;
        refreshFilterLabels();
        refreshTrendData();
    }

    /**
     * Sets the left axis to the data range plus a padding of max(3, 10% of the span), with the
     * lower bound clamped at 0. For the weight trend, a positive converted target is pulled into
     * the range. An empty series gives 0 to 3. Example: values 60 to 80 give padding 3, since 10%
     * is 2, so the axis runs 57 to 83.
     */
    public final void applyAxisRange(ArrayList<Entry> entries) {
        float minVal = Float.MAX_VALUE;
        float maxVal = 0f;

        for (Entry entry : entries) {
            if (entry.getY() < minVal) {
                minVal = entry.getY();
            }
            if (entry.getY() > maxVal) {
                maxVal = entry.getY();
            }
        }
        // 体重趋势：范围包含目标体重
        if (trendType == SHARE_TYPE_TREND) {
            Double targetWeight = WeightGoalHelper.getTargetWeight();
            float targetWeightCopy = 0;
            if (targetWeight != null) {
                targetWeightCopy = AppUtil.convertWeightDefaultScale(targetWeight.floatValue()).floatValue();
            }
            if (targetWeightCopy > 0) {
                minVal = Math.min(minVal, targetWeightCopy);
                maxVal = Math.max(maxVal, targetWeightCopy);
            }
        }
        if (entries.isEmpty()) {
            minVal = 0f;
            maxVal = 0f;
        }

        float padding = (float) Math.max(3, (maxVal - minVal) * 0.1);
        float axisMin = minVal - padding;
        binding.lineChart.getAxisLeft().K(axisMin > 0 ? axisMin : 0f);
        binding.lineChart.getAxisLeft().J(maxVal + padding);
    }

    /**
     * Keeps the first item for each label in input order, then reverses the result. Items with a
     * null label never match, so each one is kept. Example: labels A, B, A, C keep A, B, C and
     * return C, B, A. The nested scan grows with the square of the list size.
     */
    public final <T> List<T> distinctByLabel(List<T> items, StringGetter<T> labelGetter) {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (T item : items) {
            String itemLabel = labelGetter.get(item);
            boolean exists = false;
            for (T existing : result) {
                String existingLabel = labelGetter.get(existing);
                if (itemLabel != null && itemLabel.equals(existingLabel)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                result.add(item);
            }
        }
        Collections.reverse(result);
        return result;
    }

    /**
     * Builds the dataset for any trend type the same way as drawWeightChart, using lineLabel as
     * the series name. Value text uses the weight scale only for SHARE_TYPE_TREND and one decimal
     * for every other type, BMI included. More than 12 points hides ordinary labels and circles
     * but keeps the max and min ones.
     */
    public final void renderLineChart(ArrayList<Entry> entries) {
        boolean showAllLabels = entries.size() <= 12;
        final boolean hideLabels = !showAllLabels;
        ArrayList<Integer> circleColors = new ArrayList<>(entries.size());
        for (Entry entry : entries) {
            if (showAllLabels) {
                circleColors.add(-1);
            } else if ("max".equals(entry.a()) || "min".equals(entry.a())) {
                circleColors.add(-1);
            } else {
                circleColors.add(0);
            }
        }
        String label = lineLabel == null ? "" : lineLabel;
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.c1(2.2f);
        lineDataSet.f1(circleColors);
        lineDataSet.i1(4f);
        lineDataSet.h1(2f);
        lineDataSet.k1(true);
        lineDataSet.R0(getResources().getColor(R.color.trans_80_white_color));
        lineDataSet.g1(ThemeResolver.resolveColor(this, R.attr.themeColorLight));
        lineDataSet.b1(getResources().getColor(R.color.trans_60_white_color));
        lineDataSet.S0(true);
        lineDataSet.U0(7f);

        if (AppPreferences.isTrendCurveLine()) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.j1(0.2f);
        }

        lineDataSet.T0(getResources().getColor(R.color.trans_80_white_color));

        lineDataSet.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                String result = "";
                if (!Float.isNaN(value) && !hideLabels) {
                    boolean isShowNum = AppPreferences.isTrendShowValues();
                    int scale = trendType == SHARE_TYPE_TREND ? AppUtil.getWeightScale() : 1;
                    BigDecimal big = BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
                    if (isShowNum) {
                        result = big.toString();
                    }
                }
                return result;
            }

            @Override
            public String getPointLabel(Entry entry) {
                float value = entry.getY();
                if (Float.isNaN(value)) {
                    return "";
                }
                boolean isShowNum = AppPreferences.isTrendShowValues();
                boolean isMaxOrMin = "max".equals(entry.a()) || "min".equals(entry.a());
                int scale = trendType == SHARE_TYPE_TREND ? AppUtil.getWeightScale() : 1;
                BigDecimal big = BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
                if (isMaxOrMin && isShowNum) {
                    return big.toString() + ("min".equals(entry.a()) ? getString(R.string.trend_record_lowest_bracket) : getString(R.string.trend_record_highest_bracket));
                }
                if (hideLabels) {
                    return "";
                }
                return isShowNum ? big.toString() : "";
            }
        });
        binding.lineChart.setData(new LineData(lineDataSet));
        binding.lineChart.A();
    }

    /**
     * Text mode needs weights and the text-share day. Image mode is ready at once, except for the
     * combined card, which needs weights and its own day. When not ready, the loading toast is
     * shown and false is returned.
     */
    public final boolean canShare() {
        boolean ready = shareMode == SHARE_MODE_TEXT
                ? weightsLoaded && dailyDataLoaded
                : shareImgType != IMG_TYPE_COMPREHENSIVE || weightsLoaded && comprehensiveLoaded;
        if (!ready) {
            ToastUtil.showRes(R.string.share_data_loading);
        }
        return ready;
    }

    /**
     * Copying and text sharing depend only on weights and the text-share day, whatever image
     * layout is selected.
     */
    public final boolean canCopy() {
        boolean ready = weightsLoaded && dailyDataLoaded;
        if (!ready) {
            ToastUtil.showRes(R.string.share_data_loading);
        }
        return ready;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_share;
    }

    /**
     * Returns a new list. When useRange is false it copies every item; otherwise it keeps the
     * items whose time lies in the inclusive range from startTime to endTime. A null input gives
     * an empty list.
     */
    public final <T> List<T> filterListByRange(List<T> items, boolean useRange, long startTime, long endTime, LongGetter<T> timeGetter) {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        if (!useRange) {
            result.addAll(items);
            return result;
        }
        for (T item : items) {
            long time = timeGetter.get(item);
            if (time >= startTime && time <= endTime) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The English language setting gives the full month name and year in the US locale. Any other
     * setting gives year.month, with a two-digit month, in the device locale.
     */
    public final String formatMonthYear(long time) {
        if ("en".equals(AppPreferences.getLanguage())) {
            return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Accessor interfaces that let the generic helpers (filterListByRange, distinctByLabel,
     * toGenericChartEntries) read a field from any record type, passed as lambdas such as item ->
     * item.createTime.
     */
    public interface FloatGetter<T> {
        float get(T item);
    }

    public interface BoolGetter<T> {
        boolean get(T item);
    }

    public interface StringGetter<T> {
        String get(T item);
    }

    public interface LongGetter<T> {
        long get(T item);
    }

    /**
     * Result holder for the combined card's four queries. The constructor swaps each null for an
     * empty list or a zero StepCalorie, so the callbacks can use the fields without null checks.
     */
    public static final class DailyRecords {
        public final List<Diet> diets;
        public final List<Exercise> exercises;
        public final List<Drink> drinks;
        public final DailyStatsLoader.StepCalorie calorieStats;

        public DailyRecords(List<Diet> diets, List<Exercise> exercises, List<Drink> drinks,
                            DailyStatsLoader.StepCalorie calorieStats) {
            this.diets = diets == null ? new ArrayList<>() : diets;
            this.exercises = exercises == null ? new ArrayList<>() : exercises;
            this.drinks = drinks == null ? new ArrayList<>() : drinks;
            this.calorieStats = calorieStats == null ? new DailyStatsLoader.StepCalorie(0, 0) : calorieStats;
        }
    }

    /**
     * Result holder for the text share's three queries, with the same null-to-empty rule as
     * DailyRecords.
     */
    public static final class RecordBundle {
        public final List<Diet> diets;
        public final List<Exercise> exercises;
        public final List<Drink> drinks;

        public RecordBundle(List<Diet> diets, List<Exercise> exercises, List<Drink> drinks) {
            this.diets = diets == null ? new ArrayList<>() : diets;
            this.exercises = exercises == null ? new ArrayList<>() : exercises;
            this.drinks = drinks == null ? new ArrayList<>() : drinks;
        }
    }
}
