/*
 * Drives the trend screen for one data type at a time, chosen by trendType: weight, BMI, weekly or
 * monthly weight averages, body circumferences, body fat, custom measurements, water intake or
 * diet calories. It also filters the data by the timeRange window, draws it as a line chart with
 * summary numbers, and lists the records behind a tapped point. reloadData picks the list adapter
 * and starts one query; its success callback stores the raw list in a *Records field and calls
 * showChartOrEmpty, which runs populateChart. populateChart rebuilds the *Points lists that
 * selectAxisLabel and onValueSelected later index by entry x position, so all three must agree on
 * which list belongs to which trendType. Events, filter buttons, the date range dialog and the
 * type picker all lead back into reloadData or populateChart, and TrendLandscapeActivity reuses
 * the fragment with a rearranged layout and settings read from its intent.
 */
package com.kproduce.weight.ui.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.measurements.MeasurementsAdapter;
import com.kproduce.weight.adapter.record.DietRecordAdapter;
import com.kproduce.weight.adapter.record.DrinkRecordAdapter;
import com.kproduce.weight.adapter.weight.WeightAdapter;
import com.kproduce.weight.adapter.weight.WeightOldAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.FragmentTrendBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.DrinkTrendEntry;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.DeleteWeightSuccess;
import com.kproduce.weight.model.event.DownloadSuccess;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.SettingActivity;
import com.kproduce.weight.ui.activity.ShareActivity;
import com.kproduce.weight.ui.activity.ShareOldActivity;
import com.kproduce.weight.ui.activity.TrendLandscapeActivity;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.dialog.DateRangePickerDialog;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ChartSelectionListener;
import unnamed.DensityUtils;
import unnamed.HapticUtil;
import unnamed.ItemList;
import unnamed.RxSingle;
import unnamed.StatusBarUtil;
import unnamed.SysEventKeys;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.TrendTypeDialogs;
import unnamed.UserSettings;
import unnamed.WeightListUtils;
import unnamed.WeightQueries;
import unnamed.p64;
import unnamed.vn0;
import unnamed.vu4;
import unnamed.we4;
import unnamed.x91;
import unnamed.y91;
import unnamed.yg0;

/**
 * Implements ChartSelectionListener so that setupChart can register the fragment itself for chart
 * selection, which arrives in onValueSelected and onNothingSelected below.
 */
public class TrendFragment extends BaseFragment<FragmentTrendBinding> implements ChartSelectionListener {
    /**
     * Created once in initData and attached by reloadData for the circumference, body fat and
     * custom types; onValueSelected fills it with the full record list as items and the tapped
     * day's rows as data.
     */
    public MeasurementsAdapter measurementsAdapter;
    /**
     * Both weight adapters always receive the same calls; only one is attached at a time, chosen
     * by AppPreferences.isOldStyle() in initData and again in reloadData.
     */
    public WeightAdapter weightAdapter;
    public WeightOldAdapter weightOldAdapter;
    /**
     * Start of the custom range in epoch millis, where 0 means no lower bound. selectTimeRange
     * resets it and endTime to 0 for every preset, and populateChart reads it only when timeRange
     * is 1004.
     */
    public long startTime;
    /**
     * The drink and diet adapters only ever receive the rows of one tapped day, never the whole
     * history.
     */
    public DrinkRecordAdapter drinkRecordAdapter;
    public DietRecordAdapter dietRecordAdapter;

    //筛选：1000-默认 1001-最近1个月 1002-最近3个月 1003-全部 1004-自定义时间
    public int timeRange;
    /**
     * Type code from 10000 to 10013. It selects the query in reloadData, the branch in
     * populateChart, the points list used by selectAxisLabel and onValueSelected, and the title in
     * updateTitle. initData sets it to 10000 unless a landscape intent supplies another value.
     */
    public int trendType;
    /**
     * End of the custom range in epoch millis; when 0, populateChart uses 23:59:59 of the current
     * day instead.
     */
    public long endTime;
    //可见点较多时不显示数值
    public boolean zoomedIn = false;
    /**
     * Calendar day the data was last loaded for, stored by initListeners; onResume compares it
     * with today and reloads once the day changes.
     */
    public int dayOfYear;
    public int year;
    /**
     * Count of statistic points from the last populateChart run; updateRecordDays shows it unless
     * the cumulative-days mode is active for a weight-family type.
     */
    public int recordDays = 0;
    /**
     * Colours resolved once in initData; selectTimeRange uses white text on a transparent
     * background for idle filter buttons and the light theme colour on white for the selected one.
     */
    public int whiteColor;
    public int themeLightColor;
    public int transparentColor;
    /**
     * Per-type point lists rebuilt by populateChart. Each position equals the x value of its chart
     * entry, and the lists may hold filler items with isFillData set for days without records,
     * which get an axis label but no entry.
     */
    public List<Weight> weightPoints;
    public List<Bust> bustPoints;
    public List<Waist> waistPoints;
    public List<Hip> hipPoints;
    public List<UpperArm> upperArmPoints;
    public List<Thigh> thighPoints;
    public List<Calf> calfPoints;
    /**
     * Drink and diet points hold one DrinkTrendEntry per date with the day's summed value, not one
     * item per record.
     */
    public List<DrinkTrendEntry> drinkPoints;
    public List<DrinkTrendEntry> dietPoints;
    public List<BodyFat> bodyFatPoints;
    /**
     * Created lazily by initMorePopup and only outside landscape; handleBackPress and
     * onDestroyView dismiss it when it is showing.
     */
    public PopupWindow morePopup;
    //单位说明弹窗（记录变化上方的浮层）
    public PopupWindow unitPopup;
    /**
     * Mirrors whether unitPopup is up so that onUnitExplainClick can toggle it; the popup's
     * dismiss listener clears it, so closing by an outside touch also resets the flag.
     */
    public boolean unitPopupShowing = false;

    /**
     * Points for the custom type, deduplicated and labelled by a date string rather than a date
     * field.
     */
    public List<MeasurePoint> customMeasurePoints;
    /**
     * Week or month buckets from buildPeriods; entry x values for types 10012 and 10013 are
     * positions in this list.
     */
    public List<TrendPeriod> periodPoints;
    /**
     * The bucket last tapped on an average chart; cleared on reload, range change, empty state and
     * when nothing is selected.
     */
    public TrendPeriod selectedPeriod;
    /**
     * Tag id for type 10010, 0 when none is chosen; it feeds the custom queries, the adapter's
     * setGap after an int cast, the landscape intent and openUserUpdate.
     */
    public long customTagId;
    public String customTagName;
    /**
     * True when hosted by TrendLandscapeActivity; initData then reads its settings from the
     * intent, skips the more popup and rearranges the layout, and populateChart posts
     * restoreVisibleRange.
     */
    public boolean landscape = false;
    /**
     * Raw query results per type from the last reloadData, before any time filter. populateChart
     * filters them into local lists, and onValueSelected hands them to the adapters as the full
     * history.
     */
    public List<Weight> weightRecords;
    public List<Bust> bustRecords;
    public List<Waist> waistRecords;
    public List<Hip> hipRecords;
    public List<UpperArm> upperArmRecords;
    public List<Thigh> thighRecords;
    public List<Calf> calfRecords;
    public List<BodyFat> bodyFatRecords;
    public List<Drink> drinkRecords;
    public List<Diet> dietRecords;
    public List<CustomMeasure> customMeasureRecords;


    /**
     * Each event handler below rebuilds the current type from the database; initData registers the
     * fragment with vn0.c().p(this) and onDestroyView calls vn0.c().r(this).
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DeleteWeightSuccess deleteWeightSuccess) {
        reloadData();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadSuccess downloadSuccess) {
        reloadData();
    }

    /**
     * The weight adapters get the compact flag only at construction in initData, so a settings
     * change pushes the current flag into both before the reload redraws.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess inputSettingSuccess) {
        if (weightAdapter != null) {
            weightAdapter.setCompactMode(AppPreferences.isCompactMode());
        }
        if (weightOldAdapter != null) {
            weightOldAdapter.setCompactMode(AppPreferences.isCompactMode());
        }
        reloadData();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputWeightSuccess inputWeightSuccess) {
        reloadData();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDietSuccess inputDietSuccess) {
        reloadData();
    }

    /**
     * Puts every view and adapter back to the empty state, selects the list adapter and unit label
     * for trendType, then starts one asynchronous query. Each query runs on the io scheduler and
     * delivers on the main thread; success stores the records and calls showChartOrEmpty, failure
     * calls showEmptyState, and results are ignored once the fragment is no longer added. Showing
     * llNoData first keeps the placeholder visible until data actually arrives.
     */
    private void reloadData() {
        clearSummaryCard();
        // Buckets belong to the previous load; dropping them means selectAxisLabel returns empty
        // labels and no stale bucket can be tapped before populateChart builds new ones.
        periodPoints = null;
        selectedPeriod = null;
        binding.llNoData.setVisibility(View.VISIBLE);
        binding.rlListNoData.setVisibility(View.VISIBLE);

        // 切换列表 adapter + FAB 显隐
        if (isWeightFamily()) {
            // 体重相关：隐藏FAB，体重列表 adapter
            binding.fabAddTrend.setVisibility(View.GONE);
            // Weight, BMI and both average types share the weight list; the old or new adapter
            // follows the same style preference as initData.
            binding.rvListTrend.setAdapter(AppPreferences.isOldStyle() ? weightOldAdapter : weightAdapter);
        } else if (trendType == 10009) {
            // 饮水：隐藏FAB，饮水记录 adapter
            binding.fabAddTrend.setVisibility(View.GONE);
            // Drink and diet rows come from their own adapters, so neither type shows the add
            // button here.
            binding.rvListTrend.setAdapter(drinkRecordAdapter);
        } else if (trendType == 10011) {
            // 饮食：隐藏FAB，饮食记录 adapter
            binding.fabAddTrend.setVisibility(View.GONE);
            binding.rvListTrend.setAdapter(dietRecordAdapter);
        } else {
            // 围度等：显示FAB，测量 adapter
            binding.fabAddTrend.setVisibility(View.VISIBLE);
            binding.rvListTrend.setAdapter(measurementsAdapter);
            // For a custom tag the adapter receives the tag id, cast to int, and the tag name
            // before any rows arrive; onValueSelected sends both again with the tapped rows.
            if (trendType == 10010) {
                measurementsAdapter.setGap((int) customTagId);
                measurementsAdapter.setUnitLabel(customTagName);
            }
        }
        // Every adapter is emptied, not only the one just attached, so an adapter reattached after
        // a type switch never shows the previous type's rows.
        weightAdapter.setWeights(null);
        weightAdapter.setDatas(null);
        weightOldAdapter.setWeights(null);
        weightOldAdapter.setDatas(null);
        measurementsAdapter.setItems(null);
        measurementsAdapter.setDatas(null);
        drinkRecordAdapter.setDatas(null);
        dietRecordAdapter.setDatas(null);
        // BMI has no unit and hides the label. Otherwise the unit is the weight unit name for
        // isWeightTrend types, the ml string for drinks, the kcal string for diet and the cm
        // string for everything else, which includes body fat and custom measurements.
        if (trendType == 10008) {
            binding.tvUnit.setVisibility(View.GONE);
        } else {
            binding.tvUnit.setVisibility(View.VISIBLE);
            String unitStr = isWeightTrend() ? AppUtil.getWeightUnitName()
                    : (trendType == 10009 ? getResources().getString(R.string.ml)
                    : (trendType == 10011 ? getResources().getString(R.string.weight_detail_kcal_unit) : getResources().getString(R.string.cm)));
            binding.tvUnit.setText(getResources().getString(R.string.trend_unit, unitStr));
        }
        // One case per table; every success ends in showChartOrEmpty with the stored list and
        // every failure in showEmptyState.
        switch (trendType) {
            case 10001:
                BustDatabase.getInstance().bustDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Bust>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Bust> busts) {
                                // The callback may run after the fragment has left its activity;
                                // returning early avoids touching the binding and resources then.
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                bustRecords = busts;
                                showChartOrEmpty(bustRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10002:
                WaistDatabase.getInstance().waistDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Waist>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Waist> waists) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                waistRecords = waists;
                                showChartOrEmpty(waistRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10003:
                HipDatabase.getInstance().hipDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Hip>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Hip> hips) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                hipRecords = hips;
                                showChartOrEmpty(hipRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10004:
                UpperArmDatabase.getInstance().upperArmDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<UpperArm>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<UpperArm> upperArms) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                upperArmRecords = upperArms;
                                showChartOrEmpty(upperArmRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10005:
                ThighDatabase.getInstance().thighDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Thigh>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Thigh> thighs) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                thighRecords = thighs;
                                showChartOrEmpty(thighRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10006:
                CalfDatabase.getInstance().calfDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Calf>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Calf> calves) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                calfRecords = calves;
                                showChartOrEmpty(calfRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10007:
                BodyFatDatabase.getInstance().bodyFatDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<BodyFat>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<BodyFat> bodyFats) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                bodyFatRecords = bodyFats;
                                showChartOrEmpty(bodyFatRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10010:
                // Custom rows are fetched only for the current tag, so choosing another tag needs
                // a full reload, which the onTypeClick callback performs.
                CustomMeasureDatabase.getInstance().getCustomMeasureDao().getAllByTagId(customTagId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<CustomMeasure>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<CustomMeasure> items) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                customMeasureRecords = items;
                                showChartOrEmpty(customMeasureRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10009:
                DrinkDatabase.getInstance().drinkDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Drink>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Drink> drinks) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                drinkRecords = drinks;
                                showChartOrEmpty(drinkRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            case 10011:
                DietDatabase.getInstance().dietDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Diet>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Diet> diets) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                dietRecords = diets;
                                showChartOrEmpty(dietRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });

                break;
            default: // 体重、BMI、周均、月均
                // 合并 weights + 全部体重 + bodyFats 为一次 IO 线程调用
                String zipUserId = WeightApp.instance.userId;
                boolean zipHasUser = (zipUserId != null && !"sys_default".equals(zipUserId));
                // Three queries feed one combine function: the first list becomes the chart data,
                // the second, always every stored weight, only drives
                // WeightGoalHelper.autoUpdatePhases, and the third supplies body fat readings
                // merged into the first.
                RxSingle.zip(
                        zipHasUser
                                ? WeightDatabase.getUserInstance().getWeightDao().getAllForUser(zipUserId, SysEventKeys.idOf(zipUserId))
                                : WeightDatabase.getUserInstance().getWeightDao().getAll(),
                        WeightDatabase.getUserInstance().getWeightDao().getAll(),
                        BodyFatDatabase.getInstance().bodyFatDao().getAll(),
                        (weights, fillWeights, bodyFats) -> {
                            // 用全部体重记录更新目标阶段
                            List<Weight> fillList = (fillWeights != null) ? fillWeights : new ArrayList<>();
                            WeightGoalHelper.autoUpdatePhases(fillList);
                            // 合并 bodyFats
                            if (weights != null && !weights.isEmpty() && bodyFats != null && !bodyFats.isEmpty()) {
                                for (Weight w : weights) {
                                    for (BodyFat b : bodyFats) {
                                        if (b.createTime <= (w.createTime + 3600000L)) {
                                            w.bodyFat = b.value;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Only the chart list is returned, mutated in place with the merged
                            // body fat values.
                            return weights;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Weight>>() {
                            @Override
                            public void onSubscribe(yg0 d) {

                            }

                            @Override
                            public void onSuccess(List<Weight> weights) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                weightRecords = weights;
                                showChartOrEmpty(weightRecords);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });
                if (isAdded()) {
                    getContext();
                }
                break;
        }
    }

    /**
     * Writes the custom range label: the home text when both bounds are 0, otherwise start and end
     * joined by " ~ ", with a placeholder string for a missing side. For example a set startTime
     * with endTime 0 shows the formatted start date, then " ~ ", then the end placeholder.
     */
    private void updateTimeFilterText() {
        // Without an activity the resource lookups below have nothing to resolve against.
        if (getActivity() == null) {
            return;
        }
        if ((startTime <= 0) && (endTime <= 0)) {
            binding.tvFilterTime.setText(getActivity().getResources().getString(R.string.trend_filter_time_home));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (startTime > 0) {
            stringBuilder.append(CalendarUtils.formatDate(startTime));
        } else {
            stringBuilder.append(getActivity().getResources().getString(R.string.trend_filter_time_start));
        }
        stringBuilder.append(" ~ ");
        if (endTime > 0) {
            stringBuilder.append(CalendarUtils.formatDate(endTime));
        } else {
            stringBuilder.append(getActivity().getResources().getString(R.string.trend_filter_time_end));
        }

        binding.tvFilterTime.setText(stringBuilder.toString());
    }

    /**
     * Rebuilds the chart from the stored *Records lists without querying, which lets
     * selectTimeRange call it directly. Steps run in order: compute the window time to time2,
     * filter the current type into a local list, build the points list, entries and y bounds, then
     * the summary texts, data set styling, target line and y-axis limits. It returns early with
     * the general empty state when records are missing and with the filter-empty layout when
     * nothing falls in the window.
     */
    private void populateChart() {
        final Calendar calendarNow = Calendar.getInstance();

        // The default window end is the last second of today, so records stamped later today still
        // pass the filter.
        final Calendar calendarNow2 = Calendar.getInstance();
        calendarNow2.set(Calendar.HOUR_OF_DAY, 23);
        calendarNow2.set(Calendar.MINUTE, 59);
        calendarNow2.set(Calendar.SECOND, 59);
        long time2 = calendarNow2.getTimeInMillis();

        // 0 as the start keeps every record after the epoch in the custom case where no start was
        // chosen.
        long time = 0;
        //筛选类型、开始时间
        if (timeRange == 1004) {
            time = startTime;
            time2 = endTime > 0 ? endTime : time2;
        } else {
            // Other ranges go one month back for 1001 and three months back for the rest, from
            // local midnight. For 1000 and 1003 the value is computed but the record filters skip
            // it, and buildPeriods ignores it too because it only applies the window for 1001,
            // 1002 and 1004.
            calendarNow.add(Calendar.MONTH, timeRange == 1001 ? -1 : -3);
            calendarNow.set(Calendar.HOUR_OF_DAY, 0);
            calendarNow.set(Calendar.MINUTE, 0);
            calendarNow.set(Calendar.SECOND, 0);
            calendarNow.set(Calendar.MILLISECOND, 0);
            time = calendarNow.getTimeInMillis();
        }
        // Cleared when records exist but none fall in the window, which selects the filter-empty
        // layout with its add action instead of the general empty state.
        boolean addData = true;
        List<Weight> weights = new ArrayList<>();
        List<Bust> busts = new ArrayList<>();
        List<Waist> waists = new ArrayList<>();
        List<Hip> hips = new ArrayList<>();
        List<UpperArm> upperArms = new ArrayList<>();
        List<Thigh> thighs = new ArrayList<>();
        List<Calf> calfs = new ArrayList<>();
        List<BodyFat> bodyFats = new ArrayList<>();
        List<Drink> drinks = new ArrayList<>();
        List<Diet> diets = new ArrayList<>();
        List<CustomMeasure> customs = new ArrayList<>();
        // Starts as the first record's value in query order; the average branch overwrites it with
        // the last non-empty bucket's average.
        float itemVal = 0.0F;
        switch (trendType) {
            // Weight and BMI work on a copy of weightRecords, so the filter never changes the list
            // that onValueSelected later gives the adapters as the full history.
            case 10000: // 体重
            case 10008:
                if (weightRecords != null && !weightRecords.isEmpty()) {
                    weights = new ArrayList<>(weightRecords);
                    itemVal = trendType == 10008 ? AppUtil.getBmi(weights.get(0).weight) : weights.get(0).weight;
                    if (!isAverageType() && (timeRange == 1001 || timeRange == 1002 || timeRange == 1004)) {
                        List<Weight> weightsTmp = new ArrayList<>();
                        for (Weight weight : weights) {
                            if (weight.createTime >= time && weight.createTime <= time2) {
                                weightsTmp.add(weight);
                            }
                        }
                        weights = weightsTmp;
                    }
                    if (weights.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            // Every circumference and body fat case has the same shape: use the stored list
            // directly, since it is only read, remember the first value, filter by the window for
            // 1001, 1002 and 1004, and flag an empty result.
            case 10001:
                if (bustRecords != null && bustRecords.size() > 0) {
                    busts = bustRecords;
                    itemVal = busts.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<Bust> bustsTmp = new ArrayList<>();
                        for (Bust bust : busts) {
                            if (bust.createTime >= time && bust.createTime <= time2) {
                                bustsTmp.add(bust);
                            }
                        }
                        busts = bustsTmp;
                    }
                    if (busts.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10002:
                if (waistRecords != null && waistRecords.size() > 0) {
                    waists = waistRecords;
                    itemVal = waists.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<Waist> waistsTmp = new ArrayList<>();
                        for (Waist waist : waists) {
                            if (waist.createTime >= time && waist.createTime <= time2) {
                                waistsTmp.add(waist);
                            }
                        }
                        waists = waistsTmp;
                    }
                    if (waists.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10003:
                if (hipRecords != null && hipRecords.size() > 0) {
                    hips = hipRecords;
                    itemVal = hips.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<Hip> hipsTmp = new ArrayList<>();
                        for (Hip hip : hips) {
                            if (hip.createTime >= time && hip.createTime <= time2) {
                                hipsTmp.add(hip);
                            }
                        }
                        hips = hipsTmp;
                    }
                    if (hips.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10004:
                if (upperArmRecords != null && upperArmRecords.size() > 0) {
                    upperArms = upperArmRecords;
                    itemVal = upperArms.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<UpperArm> upperArmsTmp = new ArrayList<>();
                        for (UpperArm upperArm : upperArms) {
                            if (upperArm.createTime >= time && upperArm.createTime <= time2) {
                                upperArmsTmp.add(upperArm);
                            }
                        }
                        upperArms = upperArmsTmp;
                    }
                    if (upperArms.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10005:
                if (thighRecords != null && thighRecords.size() > 0) {
                    thighs = thighRecords;
                    itemVal = thighs.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<Thigh> thighsTmp = new ArrayList<>();
                        for (Thigh thigh : thighs) {
                            if (thigh.createTime >= time && thigh.createTime <= time2) {
                                thighsTmp.add(thigh);
                            }
                        }
                        thighs = thighsTmp;
                    }
                    if (thighs.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10006:
                if (calfRecords != null && calfRecords.size() > 0) {
                    calfs = calfRecords;
                    itemVal = calfs.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<Calf> calfsTmp = new ArrayList<>();
                        for (Calf calf : calfs) {
                            if (calf.createTime >= time && calf.createTime <= time2) {
                                calfsTmp.add(calf);
                            }
                        }
                        calfs = calfsTmp;
                    }
                    if (calfs.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10007:
                if (bodyFatRecords != null && bodyFatRecords.size() > 0) {
                    bodyFats = bodyFatRecords;
                    itemVal = bodyFats.get(0).value;
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        List<BodyFat> bodyFatsTmp = new ArrayList<>();
                        for (BodyFat bodyFat : bodyFats) {
                            if (bodyFat.createTime >= time && bodyFat.createTime <= time2) {
                                bodyFatsTmp.add(bodyFat);
                            }
                        }
                        bodyFats = bodyFatsTmp;
                    }
                    if (bodyFats.isEmpty()) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            // Drink and diet keep the raw list for 1000 and 1003 and build a fresh filtered list
            // otherwise; itemVal waits until the per-day totals exist.
            case 10009:
                if (drinkRecords != null && !drinkRecords.isEmpty()) {
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        drinks = new ArrayList<>();
                        for (Drink drink : drinkRecords) {
                            if (drink.createTime >= time && drink.createTime <= time2) {
                                drinks.add(drink);
                            }
                        }
                    } else {
                        drinks = drinkRecords;
                    }
                    if (drinks.isEmpty()) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            case 10011:
                if (dietRecords != null && !dietRecords.isEmpty()) {
                    if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                        diets = new ArrayList<>();
                        for (Diet diet : dietRecords) {
                            if (diet.createTime >= time && diet.createTime <= time2) {
                                diets.add(diet);
                            }
                        }
                    } else {
                        diets = dietRecords;
                    }
                    if (diets.isEmpty()) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
            // A null custom list is treated like an empty one, and both show the general empty
            // state before any window filter runs.
            case 10010:
                if (customMeasureRecords != null) {
                    customs = new ArrayList<>(customMeasureRecords);
                } else {
                    customs = new ArrayList<>();
                }
                if (customs.isEmpty()) {
                    showEmptyState();
                    return;
                }
                itemVal = customs.get(0).value;
                if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                    List<CustomMeasure> filtered = new ArrayList<>();
                    for (CustomMeasure item : customs) {
                        if (item.createTime >= time && item.createTime <= time2) {
                            filtered.add(item);
                        }
                    }
                    customs = filtered;
                }
                if (customs.isEmpty()) {
                    addData = false;
                }
                break;
            default:
                // The weekly and monthly types arrive here unfiltered; the window is applied
                // later, when buildPeriods chooses buckets and when the daily statistic entries
                // are built.
                if (weightRecords != null && !weightRecords.isEmpty()) {
                    weights = new ArrayList<>(weightRecords);
                    itemVal = weights.get(0).weight;
                    if (!isAverageType() && (timeRange == 1001 || timeRange == 1002 || timeRange == 1004)) {
                        List<Weight> weightsTmp = new ArrayList<>();
                        for (Weight weight : weights) {
                            if (weight.createTime >= time && weight.createTime <= time2) {
                                weightsTmp.add(weight);
                            }
                        }
                        weights = weightsTmp;
                    }
                    if (weights.size() <= 0) {
                        addData = false;
                    }
                } else {
                    showEmptyState();
                    return;
                }
                break;
        }
        // Records exist but none fall in the window: hide the chart, the summary and the unit
        // label, and show the filter-empty view.
        if (!addData) {
            binding.llFilterNoData.setVisibility(View.VISIBLE);
            binding.llTrendData.setVisibility(View.GONE);
            binding.lineChart.setVisibility(View.GONE);
            binding.tvUnit.setVisibility(View.GONE);
            return;
        } else {
            binding.llFilterNoData.setVisibility(View.GONE);
            binding.llTrendData.setVisibility(View.VISIBLE);
            binding.lineChart.setVisibility(View.VISIBLE);
            binding.tvUnit.setVisibility(trendType == 10008 ? View.GONE : View.VISIBLE);
        }
        // Entry x is always the position of its item in the points list for the type, which is how
        // selectAxisLabel and onValueSelected find the item again.
        ArrayList<Entry> entries = new ArrayList<>();
        // 周均/月均时的每日体重点，用于统计区计算
        List<Entry> dailyEntries = null;

        // Stays 0 unless filler days are on (or for averages, where it is the bucket count); in
        // the default range the last position fillSize - 1 becomes the scroll target.
        int fillSize = 0;
        // Both bounds start at 0 and the first positive value replaces them, so 0 means unset;
        // they become the y-axis limits at the end.
        float yMax = 0;
        float yMin = 0;

        switch (trendType) {
            case 10008: // BMI 趋势
                // getWeightsWithGaps returns BMI points including filler items when that
                // preference is on; fillers are skipped for bounds and entries but keep their
                // position, so x stays aligned with weightPoints.
                weightPoints = WeightListUtils.getWeightsWithGaps(weights, AppPreferences.getSameDayMode(), AppPreferences.isFillMissingDays());

                for (Weight weight : weightPoints) {

                    if (weight.isFillData) {
                        continue;
                    }

                    float val = AppUtil.getBmi(weight.weight);
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (AppPreferences.isFillMissingDays()) {
                    fillSize = weightPoints.size();
                }
                // Only real weights become entries, so any entry x later read in onValueSelected
                // points at a real weight, never a filler.
                for (int i = 0; i < weightPoints.size(); i++) {
                    Weight weight = weightPoints.get(i);
                    if (weight.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, AppUtil.getBmi(weight.weight)));
                }
                break;

            case 10001:
                // Bust points keep the first record per date string in list order and are then
                // reversed, so the axis runs opposite to the query order. Bounds come from the
                // kept records only.
                bustPoints = new ArrayList<>();

                for (Bust bust : busts) {
                    boolean allowAdd = true;
                    for (Bust info :
                            bustPoints) {
                        if (bust.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }

                    bustPoints.add(bust);

                    float val = bust.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                // Reversing after the bounds pass leaves the bounds unaffected, since min and max
                // do not depend on order.
                if (!bustPoints.isEmpty()) {
                    Collections.reverse(bustPoints);
                }
                // With filler days on, each gap between neighbours gets one placeholder per date
                // string that CalendarUtils.getMissingDays returns for the two createTime values.
                // Placeholders carry only a date and isFillData. For example two returned dates
                // add two placeholders and shift every later real point's position up by two.
                if (AppPreferences.isFillMissingDays()) {
                    List<Bust> fillBusts = new ArrayList<>();
                    for (int i = 0; i < bustPoints.size(); i++) {
                        fillBusts.add(bustPoints.get(i));
                        // The last point has no successor, so the loop stops right after adding
                        // it.
                        if (i >= bustPoints.size() - 1) {
                            break;
                        }

                        Bust bustCur = bustPoints.get(i);
                        Bust bustNext = bustPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                Bust curBust = new Bust();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillBusts.add(curBust);
                            }
                        }
                    }

                    bustPoints = fillBusts;

                    fillSize = fillBusts.size();
                }

                // Entries take their position in bustPoints as x, matching how selectAxisLabel and
                // the bust case of onValueSelected look points up.
                for (int i = 0; i < bustPoints.size(); i++) {
                    Bust bust = bustPoints.get(i);
                    if (bust.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, bust.value));
                }
                break;
            case 10002:
                // Waist repeats the bust steps: first record per date, bounds, reverse, optional
                // fillers, then entries at each real point's position.
                waistPoints = new ArrayList<>();
                for (Waist waist : waists) {
                    boolean allowAdd = true;
                    for (Waist info :
                            waistPoints) {
                        if (waist.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }
                    waistPoints.add(waist);


                    float val = waist.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (!waistPoints.isEmpty()) {
                    Collections.reverse(waistPoints);
                }
                // Waist fillers are new Waist objects with only date and isFillData set, so they
                // have a label but no value.
                if (AppPreferences.isFillMissingDays()) {
                    List<Waist> fillWaists = new ArrayList<>();
                    for (int i = 0; i < waistPoints.size(); i++) {
                        fillWaists.add(waistPoints.get(i));
                        if (i >= waistPoints.size() - 1) {
                            break;
                        }

                        Waist bustCur = waistPoints.get(i);
                        Waist bustNext = waistPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                Waist curBust = new Waist();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillWaists.add(curBust);
                            }
                        }
                    }

                    waistPoints = fillWaists;

                    fillSize = fillWaists.size();
                }
                for (int i = 0; i < waistPoints.size(); i++) {
                    Waist waist = waistPoints.get(i);
                    if (waist.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, waist.value));
                }
                break;
            case 10003:
                // Hip points follow the same dedupe, reverse and filler steps as bust, keyed by
                // each record's date string.
                hipPoints = new ArrayList<>();
                for (Hip hip : hips) {
                    boolean allowAdd = true;
                    for (Hip info :
                            hipPoints) {
                        if (hip.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }
                    hipPoints.add(hip);


                    float val = hip.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (!hipPoints.isEmpty()) {
                    Collections.reverse(hipPoints);
                }
                // After padding, fillSize is the padded count, which the default range uses to
                // place the scroll position on the final item.
                if (AppPreferences.isFillMissingDays()) {
                    List<Hip> fillHips = new ArrayList<>();
                    for (int i = 0; i < hipPoints.size(); i++) {
                        fillHips.add(hipPoints.get(i));
                        if (i >= hipPoints.size() - 1) {
                            break;
                        }

                        Hip bustCur = hipPoints.get(i);
                        Hip bustNext = hipPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                Hip curBust = new Hip();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillHips.add(curBust);
                            }
                        }
                    }

                    hipPoints = fillHips;

                    fillSize = fillHips.size();
                }
                for (int i = 0; i < hipPoints.size(); i++) {
                    Hip hip = hipPoints.get(i);
                    if (hip.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, hip.value));
                }
                break;
            case 10004:
                // Upper arm points use the same pattern; the first record in list order wins for
                // each date.
                upperArmPoints = new ArrayList<>();
                for (UpperArm upperArm : upperArms) {
                    boolean allowAdd = true;
                    for (UpperArm info :
                            upperArmPoints) {
                        if (upperArm.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }
                    upperArmPoints.add(upperArm);


                    float val = upperArm.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (!upperArmPoints.isEmpty()) {
                    Collections.reverse(upperArmPoints);
                }
                if (AppPreferences.isFillMissingDays()) {
                    List<UpperArm> fillUpperArms = new ArrayList<>();
                    for (int i = 0; i < upperArmPoints.size(); i++) {
                        fillUpperArms.add(upperArmPoints.get(i));
                        if (i >= upperArmPoints.size() - 1) {
                            break;
                        }

                        UpperArm bustCur = upperArmPoints.get(i);
                        UpperArm bustNext = upperArmPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                UpperArm curBust = new UpperArm();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillUpperArms.add(curBust);
                            }
                        }
                    }

                    upperArmPoints = fillUpperArms;

                    fillSize = fillUpperArms.size();
                }
                for (int i = 0; i < upperArmPoints.size(); i++) {
                    UpperArm upperArm = upperArmPoints.get(i);
                    if (upperArm.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, upperArm.value));
                }
                break;
            case 10005:
                // Thigh points use the same pattern as bust, including the reversal before filler
                // padding.
                thighPoints = new ArrayList<>();

                for (Thigh thigh : thighs) {
                    boolean allowAdd = true;
                    for (Thigh info :
                            thighPoints) {
                        if (thigh.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }
                    thighPoints.add(thigh);

                    float val = thigh.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (!thighPoints.isEmpty()) {
                    Collections.reverse(thighPoints);
                }
                if (AppPreferences.isFillMissingDays()) {
                    List<Thigh> fillThighs = new ArrayList<>();
                    for (int i = 0; i < thighPoints.size(); i++) {
                        fillThighs.add(thighPoints.get(i));
                        if (i >= thighPoints.size() - 1) {
                            break;
                        }

                        Thigh bustCur = thighPoints.get(i);
                        Thigh bustNext = thighPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                Thigh curBust = new Thigh();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillThighs.add(curBust);
                            }
                        }
                    }

                    thighPoints = fillThighs;

                    fillSize = fillThighs.size();
                }
                for (int i = 0; i < thighPoints.size(); i++) {
                    Thigh thigh = thighPoints.get(i);
                    if (thigh.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, thigh.value));
                }
                break;
            case 10006:
                // Calf points use the same pattern; bounds ignore later duplicates on the same
                // date.
                calfPoints = new ArrayList<>();
                for (Calf calf : calfs) {
                    boolean allowAdd = true;
                    for (Calf info :
                            calfPoints) {
                        if (calf.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }
                    calfPoints.add(calf);


                    float val = calf.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (!calfPoints.isEmpty()) {
                    Collections.reverse(calfPoints);
                }
                if (AppPreferences.isFillMissingDays()) {
                    List<Calf> fillCalfs = new ArrayList<>();
                    for (int i = 0; i < calfPoints.size(); i++) {
                        fillCalfs.add(calfPoints.get(i));
                        if (i >= calfPoints.size() - 1) {
                            break;
                        }

                        Calf bustCur = calfPoints.get(i);
                        Calf bustNext = calfPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                Calf curBust = new Calf();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillCalfs.add(curBust);
                            }
                        }
                    }

                    calfPoints = fillCalfs;

                    fillSize = fillCalfs.size();
                }
                for (int i = 0; i < calfPoints.size(); i++) {
                    Calf calf = calfPoints.get(i);
                    if (calf.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, calf.value));
                }
                break;

            case 10007:
                // Body fat points come from the BodyFat records themselves, not from the bodyFat
                // values merged into weights.
                bodyFatPoints = new ArrayList<>();
                for (BodyFat bodyFat : bodyFats) {
                    boolean allowAdd = true;
                    for (BodyFat info :
                            bodyFatPoints) {
                        if (bodyFat.date.equals(info.date)) {
                            allowAdd = false;
                            break;
                        }
                    }
                    if (!allowAdd) {
                        continue;
                    }
                    bodyFatPoints.add(bodyFat);


                    float val = bodyFat.value;
                    if (yMin <= 0) {
                        yMin = val;
                    } else {
                        yMin = Math.min(yMin, val);
                    }
                    if (yMax <= 0) {
                        yMax = val;
                    } else {
                        yMax = Math.max(yMax, val);
                    }
                }

                if (!bodyFatPoints.isEmpty()) {
                    Collections.reverse(bodyFatPoints);
                }
                if (AppPreferences.isFillMissingDays()) {
                    List<BodyFat> fillBodyFats = new ArrayList<>();
                    for (int i = 0; i < bodyFatPoints.size(); i++) {
                        fillBodyFats.add(bodyFatPoints.get(i));
                        if (i >= bodyFatPoints.size() - 1) {
                            break;
                        }

                        BodyFat bustCur = bodyFatPoints.get(i);
                        BodyFat bustNext = bodyFatPoints.get(i + 1);

                        List<String> allDays = CalendarUtils.getMissingDays(bustCur.createTime, bustNext.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                BodyFat curBust = new BodyFat();
                                curBust.date = dayStr;
                                curBust.isFillData = true;

                                fillBodyFats.add(curBust);
                            }
                        }
                    }

                    bodyFatPoints = fillBodyFats;

                    fillSize = fillBodyFats.size();
                }
                for (int i = 0; i < bodyFatPoints.size(); i++) {
                    BodyFat bodyFat = bodyFatPoints.get(i);
                    if (bodyFat.isFillData) {
                        continue;
                    }

                    entries.add(new Entry(i, bodyFat.value));
                }
                break;
            case 10009:
                // Drink records are summed per day: the key is the record's date, or the formatted
                // createTime when the date is empty, and each getEffectiveWaterMl is added to the
                // first entry for that key. For example 250 and 300 on the same date give one
                // point of 550, stamped with the first record's createTime.
                drinkPoints = new ArrayList<>();
                Map<String, DrinkTrendEntry> dateDrinkMap = new HashMap<>();
                for (Drink drink : drinks) {
                    String dateKey = drink.date;
                    if (TextUtils.isEmpty(dateKey)) {
                        dateKey = CalendarUtils.formatDate(drink.createTime);
                    }
                    DrinkTrendEntry existing = dateDrinkMap.get(dateKey);
                    if (null == existing) {
                        DrinkTrendEntry entry = new DrinkTrendEntry(
                                drink.getEffectiveWaterMl(), drink.createTime, dateKey);
                        drinkPoints.add(entry);
                        dateDrinkMap.put(dateKey, entry);
                    } else {
                        existing.value += drink.getEffectiveWaterMl();
                    }
                }

                // itemVal and the bounds come from the daily totals, and the list is then reversed
                // like the circumference lists.
                if (!drinkPoints.isEmpty()) {
                    itemVal = (float) drinkPoints.get(0).value;
                    for (DrinkTrendEntry entry : drinkPoints) {
                        if (yMin <= 0) {
                            yMin = (float) entry.value;
                        } else {
                            yMin = Math.min(yMin, (float) entry.value);
                        }
                        if (yMax <= 0) {
                            yMax = (float) entry.value;
                        } else {
                            yMax = Math.max(yMax, (float) entry.value);
                        }
                    }
                    Collections.reverse(drinkPoints);
                }

                // Filler days are computed from each day entry's createTime, which is the time of
                // the first record counted into that day.
                if (AppPreferences.isFillMissingDays()) {
                    List<DrinkTrendEntry> fillDrinks = new ArrayList<>();
                    for (int i = 0; i < drinkPoints.size(); i++) {
                        fillDrinks.add(drinkPoints.get(i));
                        if (i >= drinkPoints.size() - 1) {
                            break;
                        }
                        DrinkTrendEntry curEntry = drinkPoints.get(i);
                        DrinkTrendEntry nextEntry = drinkPoints.get(i + 1);
                        List<String> allDays = CalendarUtils.getMissingDays(curEntry.createTime, nextEntry.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                DrinkTrendEntry fillEntry = new DrinkTrendEntry();
                                fillEntry.date = dayStr;
                                fillEntry.isFillData = true;
                                fillDrinks.add(fillEntry);
                            }
                        }
                    }
                    drinkPoints = fillDrinks;
                    fillSize = drinkPoints.size();
                }

                // Entries skip fillers but keep their position as x, so a tap maps back to the day
                // entry whose date key is queried.
                for (int i = 0; i < drinkPoints.size(); i++) {
                    DrinkTrendEntry drinkEntry = drinkPoints.get(i);
                    if (drinkEntry.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, (float) drinkEntry.value));
                }
                break;
            case 10010:
                // Custom points are labelled by the record's date, or the formatted createTime
                // when it is empty; the labelled continue skips any record whose label already
                // exists, so only the first record per label is kept, without summing.
                customMeasurePoints = new ArrayList<>();
                outer:
                for (CustomMeasure item : customs) {
                    String label = TextUtils.isEmpty(item.date) ? CalendarUtils.formatDate(item.createTime) : item.date;
                    for (MeasurePoint existing : customMeasurePoints) {
                        if (label.equals(existing.label)) {
                            continue outer;
                        }
                    }
                    MeasurePoint point = new MeasurePoint();
                    point.value = item.value;
                    point.label = label;
                    point.createTime = item.createTime;
                    point.fillData = false;
                    customMeasurePoints.add(point);
                    if (yMin <= 0) {
                        yMin = item.value;
                    } else {
                        yMin = Math.min(yMin, item.value);
                    }
                    if (yMax <= 0) {
                        yMax = item.value;
                    } else {
                        yMax = Math.max(yMax, item.value);
                    }
                }
                if (!customMeasurePoints.isEmpty()) {
                    Collections.reverse(customMeasurePoints);
                }
                // Custom fillers carry only a label and fillData, so onValueSelected returns early
                // if one is ever reached.
                if (AppPreferences.isFillMissingDays()) {
                    List<MeasurePoint> fillCustoms = new ArrayList<>();
                    for (int i = 0; i < customMeasurePoints.size(); i++) {
                        fillCustoms.add(customMeasurePoints.get(i));
                        if (i >= customMeasurePoints.size() - 1) {
                            break;
                        }
                        MeasurePoint curItem = customMeasurePoints.get(i);
                        MeasurePoint nextItem = customMeasurePoints.get(i + 1);
                        List<String> allDays = CalendarUtils.getMissingDays(curItem.createTime, nextItem.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                MeasurePoint fillItem = new MeasurePoint();
                                fillItem.label = dayStr;
                                fillItem.fillData = true;
                                fillCustoms.add(fillItem);
                            }
                        }
                    }
                    customMeasurePoints = fillCustoms;
                    fillSize = customMeasurePoints.size();
                }
                for (int i = 0; i < customMeasurePoints.size(); i++) {
                    MeasurePoint item = customMeasurePoints.get(i);
                    if (item.fillData) {
                        continue;
                    }
                    entries.add(new Entry(i, item.value));
                }
                break;
            case 10011:
                // Diet totals sum the raw value field per date, reusing DrinkTrendEntry as the
                // per-day holder.
                dietPoints = new ArrayList<>();
                Map<String, DrinkTrendEntry> dateDietMap = new HashMap<>();
                for (Diet diet : diets) {
                    String dateKey = diet.date;
                    if (TextUtils.isEmpty(dateKey)) {
                        dateKey = CalendarUtils.formatDate(diet.createTime);
                    }
                    DrinkTrendEntry existing = dateDietMap.get(dateKey);
                    if (null == existing) {
                        DrinkTrendEntry entry = new DrinkTrendEntry(
                                diet.value, diet.createTime, dateKey);
                        dietPoints.add(entry);
                        dateDietMap.put(dateKey, entry);
                    } else {
                        existing.value += diet.value;
                    }
                }

                // 先 removeIf 过滤空值，再计算 Y 轴范围
                dietPoints.removeIf(TrendFragment::isEmptyValue);
                // Days totalling zero or less were just removed, so a diet chart can end with no
                // entries even when records passed the window; that case is handled right after
                // the switch.
                if (!dietPoints.isEmpty()) {
                    itemVal = (float) dietPoints.get(0).value;
                    for (DrinkTrendEntry entry : dietPoints) {
                        if (yMin <= 0) {
                            yMin = (float) entry.value;
                        } else {
                            yMin = Math.min(yMin, (float) entry.value);
                        }
                        if (yMax <= 0) {
                            yMax = (float) entry.value;
                        } else {
                            yMax = Math.max(yMax, (float) entry.value);
                        }
                    }
                    Collections.reverse(dietPoints);
                }

                // Diet fillers are placed only between days that survived the removal, using their
                // first-record createTime.
                if (AppPreferences.isFillMissingDays()) {
                    List<DrinkTrendEntry> fillDiets = new ArrayList<>();
                    for (int i = 0; i < dietPoints.size(); i++) {
                        fillDiets.add(dietPoints.get(i));
                        if (i >= dietPoints.size() - 1) {
                            break;
                        }
                        DrinkTrendEntry curEntry = dietPoints.get(i);
                        DrinkTrendEntry nextEntry = dietPoints.get(i + 1);
                        List<String> allDays = CalendarUtils.getMissingDays(curEntry.createTime, nextEntry.createTime);
                        if (!allDays.isEmpty()) {
                            for (String dayStr : allDays) {
                                DrinkTrendEntry fillEntry = new DrinkTrendEntry();
                                fillEntry.date = dayStr;
                                fillEntry.isFillData = true;
                                fillDiets.add(fillEntry);
                            }
                        }
                    }
                    dietPoints = fillDiets;
                    fillSize = dietPoints.size();
                }

                for (int i = 0; i < dietPoints.size(); i++) {
                    DrinkTrendEntry dietEntry = dietPoints.get(i);
                    if (dietEntry.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, (float) dietEntry.value));
                }
                break;
            case 10012:
            case 10013: {
                // 周均 / 月均趋势：按周或月分组计算平均体重
                Double cachedTarget = WeightGoalHelper.getTargetWeight();
                // The target from WeightGoalHelper takes priority over UserSettings.getTarget and
                // seeds both bounds, so the y range also spans the target; a target of 0 or less
                // counts as unset through the <= 0 checks.
                float periodTarget = cachedTarget != null ? cachedTarget.floatValue() : UserSettings.getTarget();
                // buildPeriods receives the unfiltered weights and the window; with filler days on
                // it also returns empty buckets, and fillSize becomes the bucket count.
                periodPoints = buildPeriods(weights, time, time2, trendType == 10012);
                fillSize = periodPoints.size();
                // The statistic entries use their own window filter and one weight per day from
                // dedupeByDate under the same-day mode, so the summary reflects daily values while
                // the chart shows bucket averages.
                List<Weight> weightRange = weights;
                if (timeRange == 1001 || timeRange == 1002 || timeRange == 1004) {
                    List<Weight> filtered = new ArrayList<>();
                    for (Weight w : weights) {
                        if (w.createTime >= time && w.createTime <= time2) {
                            filtered.add(w);
                        }
                    }
                    weightRange = filtered;
                }
                List<Weight> displayWeights = WeightListUtils.dedupeByDate(weightRange, AppPreferences.getSameDayMode());
                dailyEntries = new ArrayList<>(displayWeights.size());
                for (int i = 0; i < displayWeights.size(); i++) {
                    // These entries are positioned 0 to n-1 only for the statistics pass and are
                    // never drawn.
                    dailyEntries.add(new Entry(i, AppUtil.toDisplayWeight(displayWeights.get(i).weight).floatValue()));
                }
                float discreteMinY = periodTarget;
                float discreteMaxY = periodTarget;
                // Buckets without an average are skipped but keep their position, so entry x still
                // matches periodPoints; itemVal ends as the last bucket's average. Bounds stay in
                // stored units until the conversion after the loop.
                for (int periodIndex = 0; periodIndex < periodPoints.size(); periodIndex++) {
                    TrendPeriod periodPoint = periodPoints.get(periodIndex);
                    if (null == periodPoint.average) {
                        continue;
                    }
                    discreteMinY = discreteMinY <= 0
                            ? periodPoint.average
                            : Math.min(discreteMinY, periodPoint.average);
                    discreteMaxY = discreteMaxY <= 0
                            ? periodPoint.average
                            : Math.max(discreteMaxY, periodPoint.average);
                    itemVal = periodPoint.average;
                    entries.add(new Entry(periodIndex, AppUtil.toDisplayWeight(periodPoint.average).floatValue()));
                }
                // Bounds pass through toDisplayWeight like the entries, so the axis limits and the
                // points share one scale.
                yMin = AppUtil.toDisplayWeight(discreteMinY).floatValue();
                yMax = AppUtil.toDisplayWeight(discreteMaxY).floatValue();
                break;
            }
            default: {
                // 体重趋势：Y 轴范围包含目标体重
                Double targetWeight = WeightGoalHelper.getTargetWeight();
                // Same target seeding as the average branch: a target of 70 with real weights from
                // 72 to 75 gives bounds 70 and 75 before conversion.
                float weightMin = targetWeight != null ? targetWeight.floatValue() : UserSettings.getTarget();
                // Weight points come ready from getWeightsWithGaps, which applies the same-day
                // mode and inserts fillers itself.
                weightPoints = WeightListUtils.getWeightsWithGaps(weights, AppPreferences.getSameDayMode(), AppPreferences.isFillMissingDays());
                float weightMax = weightMin;
                for (Weight weight : weightPoints) {
                    if (weight.isFillData) {
                        continue;
                    }
                    if (weightMin <= 0) {
                        weightMin = weight.weight;
                    } else {
                        weightMin = Math.min(weightMin, weight.weight);
                    }
                    if (weightMax <= 0) {
                        weightMax = weight.weight;
                    } else {
                        weightMax = Math.max(weightMax, weight.weight);
                    }
                }
                yMin = AppUtil.toDisplayWeight(weightMin).floatValue();
                yMax = AppUtil.toDisplayWeight(weightMax).floatValue();
                // Only with filler days does fillSize matter, because then the last position may
                // be a filler past the last entry.
                if (AppPreferences.isFillMissingDays()) {
                    fillSize = weightPoints.size();
                }
                for (int i = 0; i < weightPoints.size(); i++) {
                    Weight weight = weightPoints.get(i);
                    if (weight.isFillData) {
                        continue;
                    }
                    entries.add(new Entry(i, AppUtil.toDisplayWeight(weight.weight).floatValue()));
                }
                break;
            }
        }
        // 饮食、周均/月均没有可绘制的点时显示筛选空态
        if ((trendType == 10011 || isAverageType()) && entries.isEmpty()) {
            // Covers diet charts whose every day was removed as zero and average charts where no
            // bucket has an average.
            binding.llFilterNoData.setVisibility(View.VISIBLE);
            binding.llTrendData.setVisibility(View.GONE);
            binding.lineChart.setVisibility(View.GONE);
            binding.tvUnit.setVisibility(View.GONE);
            return;
        }
        float valAvg = isWeightTrend() ? AppUtil.toDisplayWeight(itemVal).floatValue() : 0;
        // 缩放状态联动
        if (timeRange == 1000 || entries.size() <= 12) {
            zoomedIn = false;
        } else {
            zoomedIn = true;
        }

        // Starts at 0 and ends as the largest c() over the chart entries, then is reused as the
        // scroll target in the default range.
        float posX = 0;
        float leftMin = 0;
        float rightMax = 0;
        int gainCt = 0;
        int dipCt = 0;
        Entry lastPoint = null;
        // For averages the statistics use daily weights rather than bucket averages; every other
        // type uses the chart entries.
        List<Entry> calculateEntries = isAverageType() && dailyEntries != null ? dailyEntries : entries;
        // One pass: leftMin collects the largest c() and rightMax the smallest, with 0 meaning
        // unset, while gainCt and dipCt count rises and falls between neighbours. For example
        // readings 70, 71, 71, 69 give leftMin 71, rightMax 69, one rise and one fall; equal
        // neighbours count as neither.
        for (Entry entry : calculateEntries) {
            if (entry.c() > leftMin) {
                leftMin = entry.c();
            }
            if (entry.c() < rightMax || rightMax == 0) {
                rightMax = entry.c();
            }
            if (null != lastPoint) {
                if (lastPoint.c() > entry.c()) {
                    dipCt++;
                } else if (lastPoint.c() < entry.c()) {
                    gainCt++;
                }
            }

            lastPoint = entry;

        }

        // markMin and posX become the smallest and largest c() over the drawn entries; d(null)
        // first clears any tag left from an earlier run.
        float markMin = 0;
        for (Entry entry : entries) {
            entry.d(null);
            if (entry.c() > posX) {
                posX = entry.c();
            }
            if (entry.c() < markMin || markMin == 0) {
                markMin = entry.c();
            }
        }

        // 标记第一个最高点和最低点
        if (posX != markMin) {
            // Only the first entry at each extreme is tagged, the max check winning when both
            // match; when every value is equal the block is skipped, so a flat line gets no tags.
            boolean isBigger = false;
            boolean isLower = false;
            for (Entry entry : entries) {
                if (!isBigger && entry.c() == posX) {
                    entry.d("max");

                    isBigger = true;
                } else if (!isLower && entry.c() == markMin) {
                    entry.d("min");

                    isLower = true;
                }
                if (isBigger && isLower) {
                    break;
                }
            }
        }

        // The shown record day count is the number of statistic points, which excludes fillers.
        int dataSize = calculateEntries.size();
        recordDays = dataSize;
        updateRecordDays();

        float recordMax;
        float recordMin;
        // Weight types in unit setting 2 round half-up to UserSettings.getPointKg() places; all
        // other cases round to one place, so 71.25 becomes 71.3.
        if (isWeightTrend()) {
            if (UserSettings.getWeightUnit() == 2) {
                recordMax = BigDecimal.valueOf((double) leftMin).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue();
                recordMin = BigDecimal.valueOf((double) rightMax).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                recordMax = BigDecimal.valueOf((double) leftMin).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                recordMin = BigDecimal.valueOf((double) rightMax).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } else {
            recordMax = BigDecimal.valueOf((double) leftMin).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            recordMin = BigDecimal.valueOf((double) rightMax).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        binding.tvTrendRecordHigh.setText(AppUtil.formatNumber(String.valueOf(recordMax)));
        binding.tvTrendRecordLow.setText(AppUtil.formatNumber(String.valueOf(recordMin)));
        binding.tvTrendChangeDayUp.setText(gainCt + getResources().getString(R.string.day));
        binding.tvTrendChangeDayDown.setText(dipCt + getResources().getString(R.string.day));
        // Change is the last statistic point minus the first in list order; fewer than two points
        // or equal ends leave 0. For example 72.4 followed later by 70.9 gives -1.5, and the plus
        // prefix below appears only for positive results.
        float deltaRaw = 0.0F;
        if (dataSize > 1) {
            Entry firstPoint = calculateEntries.get(0);
            Entry lastEntry = calculateEntries.get(calculateEntries.size() - 1);
            if (lastEntry.c() != firstPoint.c()) {
                deltaRaw = lastEntry.c() - firstPoint.c();
            }
        }
        float displayDelta;
        if (isWeightTrend()) {
            if (UserSettings.getWeightUnit() == 2) {
                displayDelta = BigDecimal.valueOf((double) deltaRaw).setScale(UserSettings.getPointKg(), BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                displayDelta = BigDecimal.valueOf((double) deltaRaw).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } else {
            displayDelta = BigDecimal.valueOf((double) deltaRaw).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        String prefix = displayDelta > 0 ? "+" : "";
        String valText = prefix + AppUtil.formatNumber(String.valueOf(displayDelta));
        binding.tvTrendRecordChange.setText(valText);
        float dailyAvg = calculateEntries.isEmpty() ? 0 : displayDelta / calculateEntries.size();
        if (dailyAvg != 0) {
            BigDecimal.valueOf((double) dailyAvg).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        }

        // 设置数据
        ArrayList<Integer> colors = new ArrayList<>(entries.size());

        // Colour list handed to f1: white for every entry when not zoomed in, otherwise white only
        // for the tagged max and min and 0 for the rest.
        for (Entry entry : entries) {
            int color = 0;
            if (!zoomedIn) {
                color = Color.WHITE;
            } else if ("max".equals(entry.a()) || "min".equals(entry.a())) {
                //当前点是最大或者最小值，则设置变色
                color = Color.WHITE;
            }
            colors.add(color);
        }

        // The label string only separates weight types from the others; the legend is hidden in
        // setupChart.
        LineDataSet dataSet;
        if (isWeightTrend()) {
            dataSet = new LineDataSet(entries, "Weight");
        } else {
            dataSet = new LineDataSet(entries, "Measurements");
        }

        dataSet.c1(2.2f);

        dataSet.f1(colors);
        dataSet.i1(4);
        dataSet.h1(2f);
        dataSet.k1(true);
        dataSet.R0(getResources().getColor(R.color.trans_80_white_color));
        dataSet.g1(ThemeColors2.resolveColor(getActivity(), R.attr.themeColorLight));
        dataSet.b1(getResources().getColor(R.color.trans_60_white_color));

        dataSet.S0(true);
        dataSet.U0(7f);

        if (AppPreferences.isCurveLine()) {
            // 使用贝塞尔立方曲线
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }

        dataSet.T0(getResources().getColor(R.color.trans_80_white_color));

        // Both formatter callbacks read AppPreferences and zoomedIn at draw time, print nothing
        // for NaN, and round half-up to AppUtil.getDecimalScale() places.
        dataSet.q(new vu4() {
            @Override
            public String f(float value) {
                if (Float.isNaN(value)) {
                    return "";
                }

                //是否显示数字
                boolean showNum = AppPreferences.isShowChartValue();
                if (zoomedIn) {
                    showNum = false;
                }

                // 使用 BigDecimal 保留配置的小数位数
                BigDecimal bd = BigDecimal.valueOf((double) value).setScale(AppUtil.getDecimalScale(), BigDecimal.ROUND_HALF_UP);
                return showNum ? bd.toString() : "";
            }

            // Unlike f, this callback keeps the label on the tagged max and min even while zoomed
            // in, adding the highest or lowest suffix, as long as chart values are enabled.
            @Override
            public String h(Entry entry) {
                float value = entry.c();

                if (Float.isNaN(value)) {
                    return "";
                }


                //是否显示数字
                boolean showNum = AppPreferences.isShowChartValue();

                boolean minOrMax = false;
                if (("max".equals(entry.a()) || "min".equals(entry.a()))) {
                    minOrMax = true;
                }

                // 使用 BigDecimal 保留配置的小数位数
                BigDecimal bd = BigDecimal.valueOf((double) value).setScale(AppUtil.getDecimalScale(), BigDecimal.ROUND_HALF_UP);

                if (minOrMax && showNum) {
                    String strTime = getString(R.string.trend_record_highest_bracket);
                    if ("min".equals(entry.a())) {
                        strTime = getString(R.string.trend_record_lowest_bracket);
                    }

                    return bd.toString() + strTime;
                } else if (zoomedIn) {
                    return "";
                }

                return showNum ? bd.toString() : "";
            }
        });

        // 设置数据
        ItemList lineData = new ItemList(dataSet);
        // Replaces the whole data set each run, so no entries from a previous type or range
        // remain.
        binding.lineChart.setData(lineData);

        // Default range: at most 8 x units are visible and P receives the right end. That is the
        // last entry's x, or fillSize - 1 with filler days on (possibly a filler past the last
        // entry); averages always use the last entry.
        if (timeRange == 1000) {
            posX = isAverageType() ? entries.get(entries.size() - 1).f() : (AppPreferences.isFillMissingDays() ? fillSize - 1 : entries.get(entries.size() - 1).f());
            // Final copies for the posted lambda; restoreVisibleRange compares the captured type
            // with the live one, so a type change before layout skips the adjustment.
            float finalPosX = posX;
            int finalTrendType = trendType;
            binding.lineChart.A();
            binding.lineChart.setVisibleXRangeMaximum(8);
            binding.lineChart.P(posX);
            if (landscape) {
                // 横屏等图表完成布局后按宽度重新计算可见范围
                binding.lineChart.post(() -> restoreVisibleRange(finalTrendType, finalPosX));
            }
        } else {
            binding.lineChart.A();
        }

        binding.lineChart.getAxisLeft().H();
        //目标值参考线
        Float cachedTargetF = null;
        // Target line value: the weight target in display units for isWeightTrend types when
        // positive, or the drink or diet target from preferences when above 0. BMI, circumference,
        // body fat and custom types get no line.
        if (isWeightTrend()) {
            Double cached = WeightGoalHelper.getTargetWeight();
            if (cached != null && cached > 0) {
                cachedTargetF = AppUtil.toDisplayWeight(cached.floatValue()).floatValue();
            }
        } else if (trendType == 10009 && AppPreferences.getDrinkTarget() > 0) {
            cachedTargetF = (float) AppPreferences.getDrinkTarget();
        } else if (trendType == 10011 && AppPreferences.getDietTarget() > 0) {
            cachedTargetF = (float) AppPreferences.getDietTarget();
        }
        if (null != cachedTargetF) {
            LimitLine ll1 = new LimitLine(cachedTargetF, getString(R.string.target));
            ll1.r(getResources().getColor(R.color.trans_70_white_color));
            // Dash pattern of 6 on and 7 off with phase 0.
            float[] dashLineArr = {6, 7, 0};
            ll1.enableDashedLine(dashLineArr[0], dashLineArr[1], dashLineArr[2]);
            ll1.s(1f);
            ll1.h(getResources().getColor(R.color.trans_70_white_color));
            ll1.i(11f);
            binding.lineChart.getAxisLeft().j(ll1);
        }

        // Padding is 10% of the span but at least 3, and the lower limit is clamped at 0. For
        // example bounds 60 and 80 give padding 3, so K and J receive 57 and 83; bounds 10 and 200
        // give padding 19, so they receive 0 and 219.
        float spaNum = (float) Math.max(3, (yMax - yMin) * 0.1);
        float setYMin = yMin - spaNum;
        if (setYMin <= 0) {
            setYMin = 0;
        }
        binding.lineChart.getAxisLeft().K(setYMin);

        float setYMax = yMax + spaNum;

        binding.lineChart.getAxisLeft().J(setYMax);
    }

    /**
     * 数据为空时显示空态，否则绘制图表并显示图表区域。
     */
    private <T> void showChartOrEmpty(List<T> data) {
        // Generic only so every record list type can pass; it checks emptiness, while
        // populateChart reads the typed field itself.
        if (data == null || data.isEmpty()) {
            showEmptyState();
        } else {
            populateChart();
            // The chart area is shown after populateChart, which may already have swapped in the
            // filter-empty layout inside it.
            binding.llLineChart.setVisibility(View.VISIBLE);
            binding.tvUnit.setVisibility(trendType == 10008 ? View.GONE : View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
        }
    }

    /** 显示空态占位 */
    private void showEmptyState() {
        // Used for query failures and missing records; the adapters are left as they are.
        clearSummaryCard();
        selectedPeriod = null;
        binding.llLineChart.setVisibility(View.GONE);
        binding.tvUnit.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.VISIBLE);
    }


    /**
     * Full-width one-pixel divider with 10dp side margins at 63% opacity, used between the
     * vertically stacked landscape summary cells.
     */
    private void configureLandscapeSummaryDivider(View divider) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(DensityUtils.dp2px(activity, 10), 0,
                DensityUtils.dp2px(activity, 10), 0);
        divider.setLayoutParams(layoutParams);
        divider.setAlpha(0.63f);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Gives each summary cell an equal share of the height and restyles its text children: the
     * first TextView becomes 9.5sp and every later TextView 16.5sp with a 3dp top margin when its
     * params are LinearLayout ones. Other children are untouched.
     */
    private void configureLandscapeSummaryItem(View item) {
        item.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!(item instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) item;
        boolean firstText = true;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) child;
            textView.setTextSize(firstText ? 9.5f : 16.5f);
            if (!firstText && textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                valueParams.topMargin = DensityUtils.dp2px(activity, 3);
                textView.setLayoutParams(valueParams);
            }
            firstText = false;
        }
    }

    /**
     * Changes the filter, restyles the four preset buttons and, when refreshData is true, clears
     * selection state and redraws from the loaded records. Re-selecting the same preset does
     * nothing, but 1004 always passes so a newly picked custom range is applied even when custom
     * is already active. Custom has no button, so all four stay unselected for it.
     */
    private void selectTimeRange(int filterType, boolean refreshData) {
        if (timeRange == filterType && filterType != 1004) {
            return;
        }
        //非自定义时间时清空起止时间
        if (filterType != 1004) {
            startTime = 0;
            endTime = 0;
            // Both bounds are now 0, so the label returns to the home text.
            updateTimeFilterText();
        }

        // Stored before restyling because the switch below reads the field, not the argument.
        timeRange = filterType;

        TextView[] itemTvs = {binding.tvFilterDefault, binding.tvFilterOneMonth, binding.tvFilterThreeMonth, binding.tvFilterAll};
        for (TextView itemTv : itemTvs) {
            if (null == itemTv) {
                continue;
            }
            itemTv.setSelected(false);
            itemTv.setTextColor(whiteColor);
            itemTv.setBackgroundColor(transparentColor);
        }
        // An unlisted code, such as 1004, leaves curView null and no button highlighted.
        TextView curView = null;
        switch (timeRange) {
            case 1000:
                curView = binding.tvFilterDefault;
                break;
            case 1001:
                curView = binding.tvFilterOneMonth;
                break;
            case 1002:
                curView = binding.tvFilterThreeMonth;
                break;
            case 1003:
                curView = binding.tvFilterAll;
                break;
            default:
                break;
        }
        if (null != curView) {
            curView.setSelected(true);
            curView.setTextColor(themeLightColor);
            curView.setBackgroundColor(whiteColor);
        }

        // With refreshData false, as in initData, only the buttons change; the chart is drawn
        // later when reloadData's query succeeds.
        if (refreshData) {
            clearSummaryCard();
            selectedPeriod = null;
            binding.rlListNoData.setVisibility(View.VISIBLE);
            weightAdapter.setWeights(null);
            weightAdapter.setDatas(null);
            weightOldAdapter.setWeights(null);
            weightOldAdapter.setDatas(null);
            populateChart();
        }
    }

    /**
     * Maps circumference and body fat types 10001 to 10007 to the codes 7 to 13 in order, custom
     * to 2000 and anything else to -1, for MeasurementsAdapter.setSpanCount. The same 7 to 13
     * values are sent as the type extra by openUserUpdate.
     */
    private int computeMeasureType() {
        switch (trendType) {
            case 10001: return 7;
            case 10002: return 8;
            case 10003: return 9;
            case 10004: return 10;
            case 10005: return 11;
            case 10006: return 12;
            case 10007: return 13;
            case 10010: return 2000;
            default: return -1;
        }
    }

    /**
     * One-time chart setup: registers this fragment for selections, sets the y91 renderer, allows
     * drag and x-only scaling, hides the right axis and legend, and installs the x-axis label
     * formatter. The value passed to getAxisLeft().L is chosen here from the trendType current at
     * setup: 0.5 or 1 for weight types depending on the unit, 0.1 otherwise.
     */
    private void setupChart() {
        binding.lineChart.setOnChartValueSelectedListener(this);
        binding.lineChart.setRenderer(new y91(binding.lineChart, binding.lineChart.getAnimator(), binding.lineChart.getViewPortHandler()));

        // 不显示描述文本
        binding.lineChart.getDescription().g(false);
        // 启用触控手势
        binding.lineChart.setTouchEnabled(true);
        binding.lineChart.setDragDecelerationFrictionCoef(0.9f);

        // 启用拖动
        binding.lineChart.setDragEnabled(true);
        binding.lineChart.setScaleYEnabled(false); //y轴的数据是否可以缩放
        binding.lineChart.setScaleXEnabled(true); //x轴的数据是否可以缩放
        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setHighlightPerDragEnabled(true);

        // 如果禁用，则图表在x轴和y轴上分别缩放
        binding.lineChart.setPinchZoom(false);

        // 隐藏右侧坐标轴
        binding.lineChart.getAxisRight().g(false);

        //设置手势监听回调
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
            public void d(MotionEvent me, float x, float y) {

            }

            @Override
            public void e(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void f(MotionEvent me, float scaleX, float scaleY) {
                try {
                    // 可见 x 轴范围超过 12 个点时不显示数值
                    if (binding.lineChart.getVisibleXRange() > 12) {
                        zoomedIn = true;
                    } else {
                        zoomedIn = false;
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void g(MotionEvent me) {

            }

            @Override
            public void h(MotionEvent me) {
            }
        });

        // 隐藏图例
        binding.lineChart.getLegend().g(false);
        int axisColor = getResources().getColor(R.color.trans_10_white_color);
        int textColor = getResources().getColor(R.color.trans_70_white_color);
        // X 轴设置显示位置在底部
        XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.M(axisColor);
        xAxis.I(axisColor);
        xAxis.h(textColor);
        xAxis.i(9);
        xAxis.L(1);
        // Labels come from selectAxisLabel at the integer part of the axis value. A label without
        // a slash, such as a period caption, shows whole; a slashed date shows only its second and
        // third parts, so a/b/c shows b/c. Any exception, such as fewer than three parts, is
        // printed and yields an empty label.
        xAxis.Q(new vu4() {
            @Override
            public String f(float value) {
                try {
                    int index = (int) value;
                    String layoutStr = selectAxisLabel(index);

                    if (!TextUtils.isEmpty(layoutStr) && !layoutStr.contains("/")) {
                        return layoutStr;
                    }

                    if (!TextUtils.isEmpty(layoutStr) && layoutStr.contains("/")) {
                        String[] dates = layoutStr.split("/");
                        return dates[1] + "/" + dates[2];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // 设置左侧Y轴
        binding.lineChart.getAxisLeft().M(axisColor);
        binding.lineChart.getAxisLeft().I(axisColor);
        binding.lineChart.getAxisLeft().h(textColor);
        binding.lineChart.getAxisLeft().i(9);
        binding.lineChart.getAxisLeft().N(7);

        if (isWeightTrend()) {
            if (UserSettings.getWeightUnit() == 2) {
                binding.lineChart.getAxisLeft().L(0.5f);
            } else {
                binding.lineChart.getAxisLeft().L(1f);
            }
        } else {
            binding.lineChart.getAxisLeft().L(0.1f);
        }
    }

    /**
     * 初始化更多弹窗
     */
    private void initMorePopup() {
        // Builds the full-screen popup once: the blank area closes it, and the landscape and share
        // rows close it before running their handlers. Without an activity nothing is built, which
        // is why onMoreClick checks for null after calling it.
        if (null == morePopup && null != getActivity()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View popupView = inflater.inflate(R.layout.popup_trend_more, null);

            // 点击空白区域关闭弹窗
            popupView.findViewById(R.id.view_blank).setOnClickListener(v -> {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
            });

            // 横屏入口
            popupView.findViewById(R.id.ll_landscape).setOnClickListener(v -> {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                onLandscapeClick(v);
            });

            // 分享入口
            popupView.findViewById(R.id.ll_share).setOnClickListener(v -> {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                onShareClick(v);
            });

            // Focusable and touchable outside, so touches outside its content can close it as well
            // as the blank view.
            morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);
        }
    }

    /**
     * Sizes the status bar spacer to the real status bar height and the header to full height in
     * landscape, or status bar plus 506dp in portrait; a 24dp status bar gives a 530dp header.
     */
    private void resizeLayouts() {
        // 动态调整 status bar 占位 View 高度
        if (null != getActivity()) {
            ViewGroup.LayoutParams lp = binding.viewStatusBar.getLayoutParams();
            lp.height = StatusBarUtil.getStatusBarHeight(getActivity());
            binding.viewStatusBar.setLayoutParams(lp);

            // 动态设置 header 高度：横屏填满屏幕，竖屏 = statusBar + 506dp
            ViewGroup.LayoutParams headerLp = binding.llHeaderContainer.getLayoutParams();
            headerLp.height = landscape
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtils.dp2px(getActivity(), 506);
            binding.llHeaderContainer.setLayoutParams(headerLp);
        }
    }

    /**
     * Types whose values go through toDisplayWeight and weight-unit formatting: plain weight and
     * both averages, but not BMI, which isWeightFamily does include.
     */
    public final boolean isWeightTrend() {
        return trendType == 10000 || isAverageType();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_trend;
    }

    /**
     * Records today's date for the onResume day check and starts the first load.
     */
    @Override
    public void initListeners() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        reloadData();

    }

    /**
     * Attaches click handlers only. The four preset buttons call selectTimeRange with refresh,
     * which redraws from the loaded records without a new query.
     */
    @Override
    public void initViews() {
        //时间筛选
        binding.tvFilterDefault.setOnClickListener(v -> {
            HapticUtil.light(v);
            selectTimeRange(1000, true);
        });
        binding.tvFilterOneMonth.setOnClickListener(v -> {
            HapticUtil.light(v);
            selectTimeRange(1001, true);
        });
        binding.tvFilterThreeMonth.setOnClickListener(v -> {
            HapticUtil.light(v);
            selectTimeRange(1002, true);
        });
        binding.tvFilterAll.setOnClickListener(v -> {
            HapticUtil.light(v);
            selectTimeRange(1003, true);
        });

        // 当前类型暂无数据--装饰图+记录按钮
        binding.llNoData.setOnClickListener(this::onNoDataClick);
        binding.llFilterNoData.setOnClickListener(this::onFilterNoDataClick);
        // option 圆按钮 -> 跳转设置页
        binding.ivOption.setOnClickListener(this::onOptionClick);

        // more 按钮 -> 显示弹窗
        binding.ivMore.setOnClickListener(this::onMoreClick);

        // FAB -> 跳转用户录入页
        binding.fabAddTrend.setOnClickListener(this::onFabTrendClick);

        // 数据 Card 类型
        binding.llType.setOnClickListener(this::onTypeClick);

        // 切换累计天数 / 记录天数
        binding.llTrendRecordDay.setOnClickListener(v -> {
            // Only weight-family types can switch between the cumulative-day count and the
            // recorded-day count; the mode flips between 1 and 0 and is stored in preferences.
            if (!isWeightFamily()) {
                return;
            }

            int pureFlag = AppPreferences.getRecordDayMode();
            if (pureFlag == 1) {
                pureFlag = 0;
            } else {
                pureFlag = 1;
            }

            AppPreferences.setRecordDayMode(pureFlag);
            updateRecordDays();
        });

        // 筛选 - 自定义记录时间范围
        binding.llFilterTime.setOnClickListener(this::onFilterTimeClick);

        // 单位说明
        binding.llDataChange.setOnClickListener(this::onUnitExplainClick);

        // 横屏返回
        binding.ivLandscapeBack.setOnClickListener(v -> activity.finish());
        binding.llLandscapeType.setOnClickListener(this::onTypeClick);
    }

    public final void updateRecordDays() {
        // 体重类型可切换显示累计天数，其他显示记录天数
        if (isWeightFamily() && AppPreferences.getRecordDayMode() == 1) {
            int days = 0;
            if (weightRecords != null && !weightRecords.isEmpty()) {
                long lastTime = weightRecords.get(weightRecords.size() - 1).createTime;
                // 截去毫秒部分
                if (lastTime > 5000000000L) {
                    lastTime = (lastTime / 1000) * 1000;
                }
                long delta = CalendarUtils.daysBetween(lastTime, System.currentTimeMillis());
                days = (int) delta;
            }
            binding.tvTrendRecordDay.setText(String.valueOf(days));
            binding.tvTrendRecordDayLabel.setText(R.string.mine_total_days);
        } else {
            binding.tvTrendRecordDay.setText(String.valueOf(recordDays));
            binding.tvTrendRecordDayLabel.setText(R.string.trend_record_days);
        }
    }

    /**
     * Sets up state in a fixed order: colours and trendType, popups and layout, setupChart (which
     * reads trendType), the filter buttons and title, then the adapters. In landscape the type,
     * filter, custom bounds and tag come from the launching intent, with the preference filter as
     * fallback.
     */
    @Override
    public void initData() {
        vn0.c().p(this);
        landscape = activity instanceof TrendLandscapeActivity;
        transparentColor = getResources().getColor(android.R.color.transparent);
        whiteColor = getResources().getColor(android.R.color.white);
        themeLightColor = ThemeColors2.resolveColor(activity, R.attr.themeColorLight);

        trendType = 10000;
        // The default filter comes from AppPreferences through selectDefaultFilterType; a
        // landscape intent may override it.
        int initialTimeRange = selectDefaultFilterType();
        if (landscape && activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            // Missing extras fall back to the weight type, the preference filter, 0 bounds and tag
            // id 0, and a null tag name.
            trendType = intent.getIntExtra("trend_landscape_type", 10000);
            initialTimeRange = intent.getIntExtra("trend_landscape_filter", selectDefaultFilterType());
            startTime = intent.getLongExtra("trend_landscape_start_time", 0);
            endTime = intent.getLongExtra("trend_landscape_end_time", 0);
            customTagId = intent.getLongExtra("trend_landscape_custom_tag_id", 0);
            customTagName = intent.getStringExtra("trend_landscape_custom_tag_name");
        }

        // FAB 颜色跟随主题
        binding.fabAddTrend.setBackgroundTintList(ThemeColors2.createStateListFromAttr(getActivity(), R.attr.themeColor));
        // Header 背景 + 圆角跟随主题/新老 UI
        binding.llHeaderContainer.setBackgroundResource(ThemeColors2.resolveResourceId(activity, AppPreferences.isOldStyle() ? R.attr.themeAppBarBackgroundOld : R.attr.themeAppBarBackground));
        // Old style keeps a square bottom edge; the new style uses a radius of 16.
        binding.llHeaderContainer.setRadiusBottom(AppPreferences.isOldStyle() ? 0f : 16f);
        if (!landscape) {
            initMorePopup();
        }
        initUnitPopup();
        resizeLayouts();
        if (landscape) {
            configureLandscapeLayout();
        }
        setupChart();

        // No records exist yet, so only the buttons are styled; bounds read from the intent
        // survive because 1004 does not clear them.
        selectTimeRange(initialTimeRange, false);
        updateTimeFilterText();
        updateTitle();

        // 底部列表：区分新老 UI 选择体重 adapter
        binding.rvListTrend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // All five adapters are created here, and reloadData, onValueSelected and
        // onNothingSelected call them without null checks.
        weightAdapter = new WeightAdapter(getActivity(), true, AppPreferences.isCompactMode());
        weightOldAdapter = new WeightOldAdapter(getActivity(), true, AppPreferences.isCompactMode());
        measurementsAdapter = new MeasurementsAdapter(getActivity());
        drinkRecordAdapter = new DrinkRecordAdapter(getActivity());
        dietRecordAdapter = new DietRecordAdapter(getActivity());
        binding.rvListTrend.setAdapter(AppPreferences.isOldStyle() ? weightOldAdapter : weightAdapter);
    }

    /**
     * 无数据时按类型进入记录入口
     */
    public final void onAddClick() {
        // Weight-family types open the weight dialog and diet opens the diet screen; drink falls
        // through to openUserUpdate together with the measurement types.
        if (isWeightFamily()) {
            new WeightInputDialog(activity).show();
        } else if (trendType == 10011) {
            startActivity(new Intent(activity, DietInputActivity.class));
        } else {
            openUserUpdate();
        }
    }

    /**
     * Returns false after closing the open more popup to report the back press as handled, and
     * true to let the caller proceed.
     */
    public boolean handleBackPress() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            return false;
        }
        return true;
    }

    /** 单位说明弹窗关闭时复位标志 */
    public final void resetUnitPopupFlag() {
        // Registered as the unit popup's dismiss listener, so every way of closing it keeps the
        // toggle flag accurate.
        unitPopupShowing = false;
    }

    /**
     * Loads the records behind a tapped point: the entry x is cast to a position in the current
     * type's points list, that point's date is queried, and the rows go to the type's adapter,
     * with the full record list where the adapter takes one. Weight types break out on a missing
     * list while the others return; either way nothing is loaded.
     */
    @Override
    public void onValueSelected(Entry entry, x91 highlight) {
        if (null != entry) {
            // Posting defers the scroll until after the current frame so the list is at the top
            // when new rows arrive.
            binding.nsvTrendList.post(this::scrollToTop);
        }
        switch (trendType) {
            case 10000:
            case 10008: {
                if (weightPoints == null || entry == null) {
                    break;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Entries exist only at positions of real weights, so this lookup never lands on a
                // filler.
                Weight weight = weightPoints.get((int) entry.f());

                // Uses the same user rule as reloadData, and the tapped day's weights get the same
                // one-hour body fat merge before both weight adapters receive them with
                // weightRecords as the history.
                String userId = WeightApp.instance.userId;
                boolean hasUser = userId != null && !"sys_default".equals(userId);
                String date = CalendarUtils.formatQueryDate(weight.createTime);

                RxSingle.zip(
                        hasUser ? WeightQueries.getByDateForUser(WeightDatabase.getUserInstance().getWeightDao(), date, userId, SysEventKeys.idOf(userId)) : WeightQueries.getByDate(WeightDatabase.getUserInstance().getWeightDao(), date),
                        BodyFatDatabase.getInstance().bodyFatDao().getAll(),
                        (weights, bodyFats) -> {
                            if (weights != null && !weights.isEmpty() && bodyFats != null && !bodyFats.isEmpty()) {
                                for (Weight w : weights) {
                                    for (BodyFat b : bodyFats) {
                                        if (b.createTime <= (w.createTime + 3600000L)) {
                                            w.bodyFat = b.value;
                                            break;
                                        }
                                    }
                                }
                            }
                            return weights;
                        }
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Weight>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Weight> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                if (weightAdapter != null) {
                                    weightAdapter.setWeights(weightRecords);
                                    weightAdapter.setDatas(value);
                                }
                                if (weightOldAdapter != null) {
                                    weightOldAdapter.setWeights(weightRecords);
                                    weightOldAdapter.setDatas(value);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmptyState();
                            }
                        });
                break;
            }
            case 10001: {
                if (bustPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Rows for the tapped date become Measurements of type 1001 and the whole
                // bustRecords list becomes the item list; the waist to body fat cases repeat this
                // with types 1002 to 1007.
                Bust bust = bustPoints.get((int) entry.f());
                BustDatabase.getInstance().bustDao()
                        .getByDate(bust.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Bust>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Bust> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (Bust item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1001;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (Bust item : bustRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1001;
                                    itemList.add(measurements);
                                }
                                // Items and the span code are set before setDatas, the same order
                                // every measurement case follows.
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10002: {
                if (waistPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Waist rows for the tapped date are copied into Measurements tagged 1002,
                // alongside the full waist history.
                Waist waist = waistPoints.get((int) entry.f());
                WaistDatabase.getInstance().waistDao()
                        .getByDate(waist.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Waist>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Waist> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (Waist item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1002;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (Waist item : waistRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1002;
                                    itemList.add(measurements);
                                }
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10003: {
                if (hipPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Hip taps query by the point's date and tag the copies 1003.
                Hip hip = hipPoints.get((int) entry.f());
                HipDatabase.getInstance().hipDao()
                        .getByDate(hip.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Hip>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Hip> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (Hip item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1003;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (Hip item : hipRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1003;
                                    itemList.add(measurements);
                                }
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10004: {
                if (upperArmPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Upper arm taps query by date and tag the copies 1004.
                UpperArm upperArm = upperArmPoints.get((int) entry.f());
                UpperArmDatabase.getInstance().upperArmDao()
                        .getByDate(upperArm.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<UpperArm>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<UpperArm> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (UpperArm item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1004;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (UpperArm item : upperArmRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1004;
                                    itemList.add(measurements);
                                }
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10005: {
                if (thighPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Thigh taps query by date and tag the copies 1005.
                Thigh thigh = thighPoints.get((int) entry.f());
                ThighDatabase.getInstance().thighDao()
                        .getByDate(thigh.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Thigh>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Thigh> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (Thigh item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1005;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (Thigh item : thighRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1005;
                                    itemList.add(measurements);
                                }
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10006: {
                if (calfPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Calf taps query by date and tag the copies 1006.
                Calf calf = calfPoints.get((int) entry.f());
                CalfDatabase.getInstance().calfDao()
                        .getByDate(calf.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Calf>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Calf> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (Calf item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1006;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (Calf item : calfRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1006;
                                    itemList.add(measurements);
                                }
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10007: {
                if (bodyFatPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Body fat taps query the BodyFat table by date and tag the copies 1007.
                BodyFat bodyFat = bodyFatPoints.get((int) entry.f());
                BodyFatDatabase.getInstance().bodyFatDao()
                        .getByDate(bodyFat.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<BodyFat>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<BodyFat> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (BodyFat item : value) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1007;
                                    measurementsList.add(measurements);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                for (BodyFat item : bodyFatRecords) {
                                    Measurements measurements = new Measurements();
                                    measurements.id = item.id;
                                    measurements.value = item.value;
                                    measurements.createTime = item.createTime;
                                    measurements.date = item.date;
                                    measurements.remark = item.remark;
                                    measurements.updateTime = item.updateTime;
                                    measurements.deleteFlag = item.deleteFlag;
                                    measurements.uploadStatus = item.uploadStatus;
                                    measurements.type = 1007;
                                    itemList.add(measurements);
                                }
                                measurementsAdapter.setItems(itemList);
                                measurementsAdapter.setSpanCount(computeMeasureType());
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10009: {
                if (drinkPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Drink taps query by the day key stored on the per-day entry, which is the
                // formatted createTime when the first record had no date.
                DrinkTrendEntry drinkEntry = drinkPoints.get((int) entry.f());
                DrinkDatabase.getInstance().drinkDao()
                        .getByDate(drinkEntry.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Drink>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Drink> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                drinkRecordAdapter.setDatas(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10010: {
                if (customMeasurePoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Filler points have no record behind them, so nothing is queried for them.
                MeasurePoint point = customMeasurePoints.get((int) entry.f());
                if (point.fillData) {
                    return;
                }
                String targetDate = point.label;
                CustomMeasureDatabase.getInstance().getCustomMeasureDao()
                        .getByTagAndDate(customTagId, targetDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<CustomMeasure>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<CustomMeasure> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                List<Measurements> measurementsList = new ArrayList<>();
                                for (CustomMeasure item : value) {
                                    Measurements m = new Measurements();
                                    m.id = item.id;
                                    m.value = item.value;
                                    m.createTime = item.createTime;
                                    m.date = item.date;
                                    m.remark = item.remark;
                                    m.updateTime = item.updateTime;
                                    m.deleteFlag = item.deleteFlag;
                                    m.uploadStatus = item.uploadStatus;
                                    m.type = 2000;
                                    measurementsList.add(m);
                                }
                                List<Measurements> itemList = new ArrayList<>();
                                if (customMeasureRecords != null) {
                                    for (CustomMeasure item : customMeasureRecords) {
                                        Measurements m = new Measurements();
                                        m.id = item.id;
                                        m.value = item.value;
                                        m.createTime = item.createTime;
                                        m.date = item.date;
                                        m.remark = item.remark;
                                        m.updateTime = item.updateTime;
                                        m.deleteFlag = item.deleteFlag;
                                        m.uploadStatus = item.uploadStatus;
                                        m.type = 2000;
                                        itemList.add(m);
                                    }
                                }
                                measurementsAdapter.setItems(itemList);
                                // Custom rows use span code 2000 directly and resend the tag id
                                // and name, matching the setup in reloadData.
                                measurementsAdapter.setSpanCount(2000);
                                measurementsAdapter.setGap((int) customTagId);
                                measurementsAdapter.setUnitLabel(customTagName);
                                measurementsAdapter.setDatas(measurementsList);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10011: {
                if (dietPoints == null || entry == null) {
                    return;
                }
                binding.rlListNoData.setVisibility(View.GONE);
                // Diet taps use the day key of the per-day entry; fillers are skipped before any
                // query.
                DrinkTrendEntry dietEntry = dietPoints.get((int) entry.f());
                if (dietEntry.isFillData) {
                    return;
                }
                DietDatabase.getInstance().dietDao()
                        .getByDate(dietEntry.date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new p64<List<Diet>>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(List<Diet> value) {
                                if (!isAdded() || getContext() == null) {
                                    return;
                                }
                                dietRecordAdapter.setDatas(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }
            case 10012:
            case 10013: {
                if (entry == null || periodPoints == null) {
                    return;
                }
                // The x value is rounded to the nearest bucket, and out-of-range or empty buckets
                // are ignored. A valid bucket fills the summary card and lists every raw record in
                // it, not just the daily picks that made up the average.
                int round = Math.round(entry.f());
                if (round < 0 || round >= periodPoints.size()) {
                    return;
                }
                TrendPeriod period = periodPoints.get(round);
                if (period.average == null || period.records.isEmpty()) {
                    return;
                }
                selectedPeriod = period;
                bindPeriodSummary(period);
                binding.rlListNoData.setVisibility(View.GONE);
                weightAdapter.setWeights(weightRecords);
                weightAdapter.setDatas(period.records);
                weightOldAdapter.setWeights(weightRecords);
                weightOldAdapter.setDatas(period.records);
                break;
            }
            default:
                // Any other type only hides the list placeholder.
                binding.rlListNoData.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Undoes a selection the same way reloadData resets: hides the period card, shows the list
     * placeholder and empties every adapter.
     */
    @Override
    public void onNothingSelected() {

        // 没有选中
        clearSummaryCard();
        selectedPeriod = null;
        binding.rlListNoData.setVisibility(View.VISIBLE);
        weightAdapter.setWeights(null);
        weightAdapter.setDatas(null);
        weightOldAdapter.setWeights(null);
        weightOldAdapter.setDatas(null);
        measurementsAdapter.setItems(null);
        measurementsAdapter.setDatas(null);
        drinkRecordAdapter.setDatas(null);
        dietRecordAdapter.setDatas(null);
    }

    /**
     * Undoes the vn0 registration from initData and closes the more popup before the view is
     * released.
     */
    @Override
    public void onDestroyView() {
        vn0.c().r(this);
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The add button always opens the measurement entry screen, since reloadData only shows it for
     * measurement types.
     */
    public void onFabTrendClick(View v) {
        openUserUpdate();
    }

    public void onFilterNoDataClick(View v) {
        onAddClick();
    }

    /**
     * Opens the range dialog with the current bounds. Confirming with neither bound set switches
     * to the all preset; otherwise the bounds are stored, the label updated and the custom filter
     * applied with a redraw.
     */
    public void onFilterTimeClick(View v) {
        HapticUtil.light(v);
        DateRangePickerDialog dateRangePickerDialog = new DateRangePickerDialog(getActivity(), startTime, endTime);
        dateRangePickerDialog.setOnRangeSelectListener(new DateRangePickerDialog.OnRangeSelectListener() {
            @Override
            public void onConfirmClick(long mStartDateUtc, long mEndDateUtc) {
                if ((mStartDateUtc <= 0) && (mEndDateUtc <= 0)) {
                    selectTimeRange(1003, true);
                    return;
                }

                startTime = mStartDateUtc;
                endTime = mEndDateUtc;
                updateTimeFilterText();

                selectTimeRange(1004, true);
            }
        });
        dateRangePickerDialog.show();
    }

    /**
     * Sends the current type, filter, bounds and tag under the extra keys that initData reads
     * back; an empty tag name is not sent, so the landscape side reads null.
     */
    public void onLandscapeClick(View v) {
        HapticUtil.light(v);
        Intent intent = new Intent(activity, TrendLandscapeActivity.class);
        intent.putExtra("trend_landscape_type", trendType);
        intent.putExtra("trend_landscape_filter", timeRange);
        intent.putExtra("trend_landscape_start_time", startTime);
        intent.putExtra("trend_landscape_end_time", endTime);
        intent.putExtra("trend_landscape_custom_tag_id", customTagId);
        if (!TextUtils.isEmpty(customTagName)) {
            intent.putExtra("trend_landscape_custom_tag_name", customTagName);
        }
        startActivity(intent);
    }

    public void onMoreClick(View v) {
        HapticUtil.light(v);
        // Builds the popup on first use; it stays null without an activity.
        initMorePopup();
        if (morePopup != null) {
            morePopup.showAsDropDown(binding.ivMore);
        }
    }

    public void onNoDataClick(View v) {
        onAddClick();
    }

    /**
     * Opens settings with the section extra set to trend.
     */
    public void onOptionClick(View v) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("section", "trend");
        activity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 跨日后重新加载数据
        final Calendar calendarNow = Calendar.getInstance();
        // Both year and day of year are compared, so the same day number in a new year still
        // counts as a change; the default time windows depend on today's date.
        if (calendarNow.get(Calendar.YEAR) != year || calendarNow.get(Calendar.DAY_OF_YEAR) != dayOfYear) {
            year = calendarNow.get(Calendar.YEAR);
            dayOfYear = calendarNow.get(Calendar.DAY_OF_YEAR);
            reloadData();
        }
    }

    /**
     * Weight types need at least one loaded weight before sharing; every other type opens the
     * share screen directly, always with shareImgType 10002.
     */
    public void onShareClick(View v) {
        if (isWeightTrend()) {
            if (null == weightRecords || weightRecords.size() <= 0) {
                ToastUtil.show(getResources().getString(R.string.share_please_input_data));
                return;
            }
        }
        Intent intent = new Intent(activity, AppPreferences.isOldStyle() ? ShareOldActivity.class : ShareActivity.class);
        intent.putExtra("shareImgType", 10002);
        activity.startActivity(intent);
    }

    // ==================== Trend Type ====================

    public void onTypeClick(View v) {
        // Only the custom type passes its current tag id for the picker; the callback stores the
        // new type and tag (0 when none), updates both titles, reloads and calls A on the chart.
        Long tagId = (trendType == 10010) ? Long.valueOf(customTagId) : null;
        TrendTypeDialogs.loadTagsAndShow(activity, trendType, tagId, true,
                (type, title, selectedCustomTagId, tagName) -> {
                    trendType = type;
                    customTagId = selectedCustomTagId != null ? selectedCustomTagId : 0;
                    customTagName = tagName;
                    binding.tvType.setText(title);
                    binding.tvLandscapeType.setText(title);
                    reloadData();
                    binding.lineChart.A();
                });
    }

    // ==================== Unit Explanation ====================

    public void onUnitExplainClick(View v) {
        // Toggles the popup anchored to llDataChange, offset 35dp left and 74dp up from its
        // drop-down position.
        if (unitPopupShowing) {
            unitPopup.dismiss();
            unitPopupShowing = false;
        } else {
            unitPopup.showAsDropDown(binding.llDataChange,
                    -DensityUtils.dp2px(activity, 35),
                    -DensityUtils.dp2px(activity, 74));
            unitPopupShowing = true;
        }
    }

    // ==================== Helper Methods ====================

    public final void scrollToTop() {
        binding.nsvTrendList.scrollTo(0, 0);
    }

    /**
     * Posted from populateChart in landscape; it stops if the fragment is gone or the filter or
     * type changed meanwhile. For example a 1000px chart at density 2.5 is 400dp, giving
     * floor(7.27) = 7, raised to 8; a 2250px chart at that density gives 16, lowered to 14.
     */
    public final void restoreVisibleRange(int targetType, float targetX) {
        if (!isAdded() || timeRange != 1000 || trendType != targetType) {
            return;
        }
        int viewPortWidth = binding.lineChart.getWidth();
        // 按每 55dp 一个点计算可见数量，限制在 8~14 之间
        float scale = getResources().getDisplayMetrics().density;
        float perDipWeight = 55f;
        float visibleNum = (float) Math.floor(viewPortWidth / scale / perDipWeight);
        if (visibleNum < 8) {
            visibleNum = 8;
        } else if (visibleNum > 14) {
            visibleNum = 14;
        }
        binding.lineChart.A();
        binding.lineChart.setVisibleXRangeMaximum(visibleNum);
        binding.lineChart.P(targetX);
        binding.lineChart.invalidate();
    }

    /**
     * Groups weights into week or month buckets and averages one weight per day. The range runs
     * from the earliest record day, or the window start for restricted filters, to the window end
     * or today, never past today. Each bucket's records are all its weights, while its average and
     * recordCount use the daily picks from dedupeByDate. Empty buckets are kept only with filler
     * days on, and index counts every bucket walked, including dropped ones.
     */
    public final List<TrendPeriod> buildPeriods(List<Weight> source, long timeFrom, long timeTo, boolean weekly) {
        List<TrendPeriod> result = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return result;
        }
        boolean restricted = timeRange == 1001 || timeRange == 1002 || timeRange == 1004;
        // 结束日期不晚于今天
        long defaultEnd = dayStartMillis(System.currentTimeMillis());
        // Starts at the maximum so the loop below leaves the earliest record day.
        long rangeStart = Long.MAX_VALUE;
        for (Weight w : source) {
            rangeStart = Math.min(rangeStart, dayStartMillis(CalendarUtils.normalizeTime(w.createTime)));
        }
        // A positive window start replaces the earliest record day even when it is earlier, which
        // adds leading empty buckets when filler days are on.
        if (restricted && timeFrom > 0) {
            rangeStart = dayStartMillis(timeFrom);
        }
        long rangeEnd = restricted && timeTo > 0 ? dayStartMillis(timeTo) : defaultEnd;
        rangeEnd = Math.min(rangeEnd, defaultEnd);
        // A window that begins after its end, or after today, yields no buckets.
        if (rangeStart > rangeEnd) {
            return result;
        }
        List<Weight> scopedWeights = new ArrayList<>();
        for (Weight w : source) {
            long recordDay = dayStartMillis(CalendarUtils.normalizeTime(w.createTime));
            if (recordDay >= rangeStart && recordDay <= rangeEnd) {
                scopedWeights.add(w);
            }
        }
        List<Weight> bestWeightsByDay = WeightListUtils.dedupeByDate(scopedWeights, AppPreferences.getSameDayMode());
        // Buckets are keyed by the start millis from getWeekOrMonthStart, the same value the walk
        // below uses to look them up.
        Map<Long, List<Weight>> recordsByPeriod = new HashMap<>();
        Map<Long, List<Weight>> bestRecordsByPeriod = new HashMap<>();
        for (Weight w : scopedWeights) {
            long periodStart = getWeekOrMonthStart(dayStartMillis(CalendarUtils.normalizeTime(w.createTime)), weekly);
            List<Weight> bucket = recordsByPeriod.get(periodStart);
            if (null == bucket) {
                bucket = new ArrayList<>();
                recordsByPeriod.put(periodStart, bucket);
            }
            bucket.add(w);
        }
        for (Weight w : bestWeightsByDay) {
            long periodStart = getWeekOrMonthStart(dayStartMillis(CalendarUtils.normalizeTime(w.createTime)), weekly);
            List<Weight> bucket = bestRecordsByPeriod.get(periodStart);
            if (null == bucket) {
                bucket = new ArrayList<>();
                bestRecordsByPeriod.put(periodStart, bucket);
            }
            bucket.add(w);
        }
        // The walk begins at the start of the bucket holding rangeStart, so the first bucket may
        // start before the range; each bucket's stored startTime and endTime are clamped to the
        // range.
        Calendar pointer = getDayStartCalendar(getWeekOrMonthStart(rangeStart, weekly));
        int periodIndex = 1;
        while (pointer.getTimeInMillis() <= rangeEnd) {
            long periodStart = pointer.getTimeInMillis();
            Calendar endCal = (Calendar) pointer.clone();
            if (weekly) {
                endCal.add(Calendar.DATE, 6);
            } else {
                // A month ends on its last day at midnight and a week on its seventh day at
                // midnight, so endTime is a day start.
                endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            long periodEnd = endCal.getTimeInMillis();
            TrendPeriod periodPoint = new TrendPeriod();
            periodPoint.index = periodIndex;
            periodPoint.startTime = Math.max(periodStart, rangeStart);
            periodPoint.endTime = Math.min(periodEnd, rangeEnd);
            List<Weight> periodRecords = recordsByPeriod.get(periodStart);
            if (null != periodRecords) {
                periodPoint.records = periodRecords;
            }
            List<Weight> bestPeriodRecords = bestRecordsByPeriod.get(periodStart);
            if (bestPeriodRecords != null && !bestPeriodRecords.isEmpty()) {
                // The average is the plain mean of the daily picks in stored units: picks of 70.0,
                // 70.4 and 70.8 give 70.4 with recordCount 3.
                float sum = 0;
                for (Weight w : bestPeriodRecords) {
                    sum += w.weight;
                }
                periodPoint.recordCount = bestPeriodRecords.size();
                periodPoint.average = sum / bestPeriodRecords.size();
            }
            // Buckets without data are kept only for filler days, and periodIndex still advances
            // for the dropped ones.
            if (periodPoint.average != null || AppPreferences.isFillMissingDays()) {
                result.add(periodPoint);
            }
            // Months advance by one and reset to day 1; weeks advance seven days.
            if (weekly) {
                pointer.add(Calendar.DATE, 7);
            } else {
                pointer.add(Calendar.MONTH, 1);
                pointer.set(Calendar.DAY_OF_MONTH, 1);
            }
            periodIndex++;
        }
        return result;
    }

    /** 周均/月均趋势点 */
    public static class TrendPeriod {
        /**
         * index is the 1-based position in the walk; startTime and endTime are clamped day starts;
         * average is null when no weight fell in the bucket.
         */
        public int index;
        public long startTime;
        public long endTime;
        public int recordCount;
        public Float average;
        /**
         * Never null, so onValueSelected and bindPeriodSummary can use it without a null check.
         */
        public List<Weight> records = new ArrayList<>();
    }

    /**
     * Local midnight of the given millis, in the default time zone of Calendar.getInstance.
     */
    public final long dayStartMillis(long time) {
        return getDayStartCalendar(time).getTimeInMillis();
    }

    public final Calendar getDayStartCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Weeks start on Sunday or Monday by preference. With a Monday start, Sunday steps back 6 days
     * and other days back DAY_OF_WEEK minus 2, so Wednesday (4) steps back 2; with a Sunday start
     * Wednesday steps back 3.
     */
    public final long getWeekOrMonthStart(long time, boolean weekly) {
        Calendar calendar = getDayStartCalendar(time);
        if (weekly) {
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            int offset = AppPreferences.isWeekStartSunday() ? day - 1 : day == Calendar.SUNDAY ? 6 : day - 2;
            calendar.add(Calendar.DATE, -offset);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Preference values 1, 2 and 3 map to 1001, 1002 and 1003; anything else gives 1000, so custom
     * 1004 is never a default.
     */
    public final int selectDefaultFilterType() {
        int cfg = AppPreferences.getTrendDefaultFilter();
        int r;
        switch (cfg) {
            case 1:
                r = 1001;
                break;
            case 2:
                r = 1002;
                break;
            case 3:
                r = 1003;
                break;
            default:
                r = 1000;
                break;
        }
        return r;
    }

    /**
     * Returns the date string at the position in the current type's points list, the label for
     * custom, or the week or month caption for averages. Negative or too-large positions, missing
     * lists and unknown types give an empty label, while fillers return their date so gaps are
     * labelled too.
     */
    public final String selectAxisLabel(int index) {
        if (index < 0) {
            return "";
        }
        switch (trendType) {
            case 10001:
                if (bustPoints == null || index >= bustPoints.size()) {
                    return "";
                }
                return bustPoints.get(index).date;
            case 10002:
                if (waistPoints == null || index >= waistPoints.size()) {
                    return "";
                }
                return waistPoints.get(index).date;
            case 10003:
                if (hipPoints == null || index >= hipPoints.size()) {
                    return "";
                }
                return hipPoints.get(index).date;
            case 10004:
                if (upperArmPoints == null || index >= upperArmPoints.size()) {
                    return "";
                }
                return upperArmPoints.get(index).date;
            case 10005:
                if (thighPoints == null || index >= thighPoints.size()) {
                    return "";
                }
                return thighPoints.get(index).date;
            case 10006:
                if (calfPoints == null || index >= calfPoints.size()) {
                    return "";
                }
                return calfPoints.get(index).date;
            case 10007:
                if (bodyFatPoints == null || index >= bodyFatPoints.size()) {
                    return "";
                }
                return bodyFatPoints.get(index).date;
            case 10000:
            case 10008:
                if (weightPoints == null || index >= weightPoints.size()) {
                    return "";
                }
                return weightPoints.get(index).date;
            case 10009:
                if (drinkPoints == null || index >= drinkPoints.size()) {
                    return "";
                }
                return drinkPoints.get(index).date;
            case 10011:
                if (dietPoints == null || index >= dietPoints.size()) {
                    return "";
                }
                return dietPoints.get(index).date;
            case 10010:
                if (customMeasurePoints == null || index >= customMeasurePoints.size()) {
                    return "";
                }
                return customMeasurePoints.get(index).label;
            case 10012:
            case 10013:
                if (periodPoints == null || index >= periodPoints.size()) {
                    return "";
                }
                // The caption resource is formatted with the bucket's 1-based index, not its
                // position in periodPoints.
                return getString(trendType == 10012 ? R.string.trend_period_week_axis : R.string.trend_period_month_axis,
                        periodPoints.get(index).index);
            default:
                return "";
        }
    }

    /**
     * Used with removeIf to drop diet days whose total is zero or negative.
     */
    public static boolean isEmptyValue(DrinkTrendEntry entry) {
        return entry.value <= 0;
    }

    /** 自定义围度趋势点 */
    public static class MeasurePoint {
        /**
         * Filler points set only label and fillData, leaving value and createTime at their
         * defaults.
         */
        public float value;
        public String label;
        public long createTime;
        public boolean fillData;
    }

    // ==================== Weight Family Helpers ====================

    public final boolean isWeightFamily() {
        // Types that use the weight list adapters and the weight dialog: weight, BMI and both
        // averages.
        return trendType == 10000
                || trendType == 10008
                || isAverageType();
    }

    public final boolean isAverageType() {
        return trendType == 10012 || trendType == 10013;
    }

    public final void clearSummaryCard() {
        binding.llPeriodSummary.setVisibility(View.GONE);
    }

    /**
     * Writes the same title to the portrait and landscape type labels; custom uses the tag name,
     * or a generic caption when it is empty.
     */
    public final void updateTitle() {
        String title;
        switch (trendType) {
            case 10001:
                title = getString(R.string.set_bust);
                break;
            case 10002:
                title = getString(R.string.set_waist);
                break;
            case 10003:
                title = getString(R.string.set_hip);
                break;
            case 10004:
                title = getString(R.string.set_upper_arm);
                break;
            case 10005:
                title = getString(R.string.set_thigh);
                break;
            case 10006:
                title = getString(R.string.set_calf);
                break;
            case 10007:
                title = getString(R.string.set_body_fats);
                break;
            case 10008:
                title = getString(R.string.home_bmi);
                break;
            case 10009:
                title = getString(R.string.trend_record_drink_volume);
                break;
            case 10011:
                title = getString(R.string.list_diet_calorie);
                break;
            case 10010:
                title = TextUtils.isEmpty(customTagName) ? getString(R.string.custom_measurement) : customTagName;
                break;
            case 10012:
                title = getString(R.string.trend_type_weekly_average_weight);
                break;
            case 10013:
                title = getString(R.string.trend_type_monthly_average_weight);
                break;
            default:
                title = getString(R.string.home_weight);
                break;
        }
        binding.tvType.setText(title);
        binding.tvLandscapeType.setText(title);
    }

    // ==================== Init Helpers ====================

    public final void initUnitPopup() {
        View unitView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_trend_unit_explain, null);
        unitPopup = new PopupWindow(unitView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        unitPopup.setOutsideTouchable(true);
        unitPopup.setFocusable(true);
        unitPopup.setTouchable(true);
        // 弹窗关闭时复位显示标志
        unitPopup.setOnDismissListener(this::resetUnitPopupFlag);
    }

    /** 将带数字的文案拆分为前缀、数字、后缀三段显示 */
    public final void bindSummaryText(
            TextView label,
            TextView value,
            TextView unit,
            int textRes,
            int number,
            int labelColor,
            int valueColor) {
        // Splits the formatted text around the first occurrence of the number: text "Recorded 5
        // days" with number 5 yields label "Recorded", value "5" and unit "days". If the number
        // does not appear, the whole text goes to the label and the other two are emptied.
        String text = getString(textRes, number);
        String countText = String.valueOf(number);
        int start = text.indexOf(countText);
        if (start >= 0) {
            int end = start + countText.length();
            label.setText(text.substring(0, start).trim());
            value.setText(countText);
            unit.setText(text.substring(end).trim());
        } else {
            label.setText(text);
            value.setText("");
            unit.setText("");
        }
        label.setTextColor(labelColor);
        value.setTextColor(valueColor);
        unit.setTextColor(labelColor);
    }

    /** 显示周均/月均摘要卡片 */
    public final void bindPeriodSummary(TrendPeriod trendPeriod) {
        // Fills the period card: the caption uses the bucket index, the range shows both clamped
        // ends, and the average is converted for display and rounded to the configured scale,
        // showing 0 for a null average. Colours come from the theme colour at alpha 20 for panels,
        // 184 for the average label and 219 for the numbers.
        String timeTitle = getString(
                trendType == 10012
                        ? R.string.trend_period_week_axis
                        : R.string.trend_period_month_axis,
                trendPeriod.index);
        String avgLabel = getString(R.string.trend_period_average);
        binding.tvPeriodTitle.setText(
                timeTitle);
        binding.tvPeriodRange.setText(
                CalendarUtils.formatShortDate(trendPeriod.startTime) + " \u2013 " +
                        CalendarUtils.formatShortDate(trendPeriod.endTime));
        binding.tvPeriodAverageLabel.setText(avgLabel);
        Float avg = trendPeriod.average;
        float displayVal = AppUtil.toDisplayWeight(avg == null ? 0.0F : avg.floatValue()).floatValue();
        float roundedVal = BigDecimal.valueOf((double) displayVal).setScale(AppUtil.getDecimalScale(), BigDecimal.ROUND_HALF_UP).floatValue();
        binding.tvPeriodAverage.setText(
                AppUtil.formatNumber(String.valueOf(roundedVal)));
        binding.tvPeriodUnit.setText(AppUtil.getWeightUnitName());

        // 按当前主题色设置摘要卡片颜色
        int themeColor = ThemeColors2.resolveColor(activity, R.attr.themeColor);
        int themeBg = Color.argb(20, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        int chartTextColor = Color.argb(219, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));

        // The prefix and suffix reuse the unit label's current text colour so they match the
        // surrounding text.
        int textColor = binding.tvPeriodUnit.getCurrentTextColor();
        bindSummaryText(
                binding.tvPeriodEffectiveDaysPrefix,
                binding.tvPeriodEffectiveDaysValue,
                binding.tvPeriodEffectiveDaysSuffix,
                R.string.trend_period_effective_days,
                trendPeriod.recordCount,
                textColor,
                chartTextColor);
        bindSummaryText(
                binding.tvPeriodRecordsPrefix,
                binding.tvPeriodRecordsValue,
                binding.tvPeriodRecordsSuffix,
                R.string.trend_period_records,
                trendPeriod.records.size(),
                textColor,
                chartTextColor);
        binding.llPeriodEffectiveDays.setBackgroundColor(themeBg);
        binding.llPeriodRecords.setBackgroundColor(themeBg);
        binding.llPeriodAveragePanel.setBackgroundColor(themeBg);
        binding.tvPeriodAverageLabel.setTextColor(
                Color.argb(184, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));

        binding.llPeriodSummary.setVisibility(View.VISIBLE);
    }

    /** 跳转用户记录页，通过 type 参数通知 UserUpdateActiviy 对应类型 */
    public final void openUserUpdate() {
        // Type codes for UserUpdateActiviy: 7 for bust and any unlisted type such as drink, 8 to
        // 13 for waist through body fat, and 17 for custom. A custom tag above 0 also sends its id
        // as an int, plus the name when present.
        int type = 7;
        if (trendType == 10003) {
            type = 9;
        } else if (trendType == 10002) {
            type = 8;
        } else if (trendType == 10004) {
            type = 10;
        } else if (trendType == 10005) {
            type = 11;
        } else if (trendType == 10006) {
            type = 12;
        } else if (trendType == 10007) {
            type = 13;
        } else if (trendType == 10010) {
            type = 17;
        }
        Intent intent = new Intent(activity, UserUpdateActiviy.class);
        intent.putExtra("type", type);
        if (trendType == 10010 && customTagId > 0) {
            intent.putExtra("measureTagId", (int) customTagId);
            if (customTagName != null) {
                intent.putExtra("measureTagName", customTagName);
            }
        }
        startActivity(intent);
    }

    /**
     * Rearranges the portrait layout in place for landscape: hides the filter bar, list and add
     * button, makes the header fill the screen, and places the chart and summary side by side.
     * Sizes shrink on screens under 720dp wide. llLandscapeType is moved into llTrendData only
     * when it has another parent, so repeating the call does not move it again.
     */
    public final void configureLandscapeLayout() {
        // 横屏隐藏筛选栏和底部列表，显示返回按钮与类型入口
        binding.llTrendFilters.setVisibility(View.GONE);
        binding.rlTrendListContainer.setVisibility(View.GONE);
        binding.ivLandscapeBack.setVisibility(View.VISIBLE);
        binding.llLandscapeType.setVisibility(View.VISIBLE);
        binding.fabAddTrend.setVisibility(View.GONE);
        binding.llHeaderContainer.setRadiusBottom(0f);

        ViewGroup.LayoutParams headerParams = binding.llHeaderContainer.getLayoutParams();
        headerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.llHeaderContainer.setLayoutParams(headerParams);
        int pad8dp = DensityUtils.dp2px(activity, 8);
        binding.llHeaderContainer.setPadding(pad8dp, 0, pad8dp, 0);

        LinearLayout.LayoutParams dataParams = (LinearLayout.LayoutParams) binding.rlTrendContent.getLayoutParams();
        dataParams.height = 0;
        dataParams.weight = 1;
        binding.rlTrendContent.setLayoutParams(dataParams);

        // 窄屏使用较小尺寸
        int logicalWidthDp = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        boolean compact = logicalWidthDp < 720;
        int filterWidth = DensityUtils.dp2px(activity, compact ? 56 : 60);
        int recordWidth = DensityUtils.dp2px(activity, compact ? 96 : 104);
        int typeGap = DensityUtils.dp2px(activity, compact ? 6 : 10);

        // 横向排列：筛选 -> 图表 -> 数据
        binding.llLineChart.setOrientation(LinearLayout.HORIZONTAL);
        binding.llLineChart.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(filterWidth, DensityUtils.dp2px(activity, compact ? 144 : 156));
        typeParams.setMargins(0, DensityUtils.dp2px(activity, 52), typeGap, 0);
        binding.llTrendFilters.setLayoutParams(typeParams);
        binding.llTrendFilters.setOrientation(LinearLayout.VERTICAL);
        // Filter buttons share the column height equally at 9.5sp with up to two lines; non-text
        // children become 1px rows.
        for (int i = 0; i < binding.llTrendFilters.getChildCount(); i++) {
            View child = binding.llTrendFilters.getChildAt(i);
            if (child instanceof TextView) {
                child.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                TextView tv = (TextView) child;
                tv.setTextSize(9.5f);
                tv.setMaxLines(2);
            } else {
                child.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }

        LinearLayout.LayoutParams chartAreaParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        binding.rlChartArea.setLayoutParams(chartAreaParams);
        RelativeLayout.LayoutParams chartParams = (RelativeLayout.LayoutParams) binding.lineChart.getLayoutParams();
        chartParams.bottomMargin = DensityUtils.dp2px(activity, 8);
        binding.lineChart.setLayoutParams(chartParams);

        LinearLayout.LayoutParams recordParams = new LinearLayout.LayoutParams(
                recordWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        recordParams.setMargins(typeGap, 0, 0, 0);
        binding.llTrendData.setLayoutParams(recordParams);
        binding.llTrendData.setPadding(0, 0, 0, 0);

        // The type entry joins the top of the summary column so it sits above the statistics.
        ViewGroup typeParent = (ViewGroup) binding.llLandscapeType.getParent();
        if (typeParent != binding.llTrendData) {
            typeParent.removeView(binding.llLandscapeType);
            binding.llTrendData.addView(binding.llLandscapeType, 0);
        }
        LinearLayout.LayoutParams landscapeTypeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(activity, 28));
        landscapeTypeParams.topMargin = DensityUtils.dp2px(activity, 6);
        binding.llLandscapeType.setLayoutParams(landscapeTypeParams);
        binding.llLandscapeType.setPadding(DensityUtils.dp2px(activity, 15), 0,
                DensityUtils.dp2px(activity, 12), 0);
        binding.tvLandscapeType.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The type text leaves 39dp of the column width free, so a 104dp column allows 65dp of
        // text.
        binding.tvLandscapeType.setMaxWidth(recordWidth - DensityUtils.dp2px(activity, 39));
        binding.tvLandscapeType.setTextSize(9.5f);

        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        summaryParams.topMargin = DensityUtils.dp2px(activity, 12);
        summaryParams.bottomMargin = DensityUtils.dp2px(activity, 8);
        binding.flTrendSummary.setLayoutParams(summaryParams);
        binding.viewTrendSummaryBackground.setAlpha(0.10f);
        binding.llTrendData1.setOrientation(LinearLayout.VERTICAL);
        // The four summary cells get equal heights in the vertical llTrendData1, separated by the
        // three dividers made visible below.
        configureLandscapeSummaryItem(binding.llTrendRecordDay);
        configureLandscapeSummaryItem(binding.llDataChange);
        configureLandscapeSummaryItem(binding.llTrendHigh);
        configureLandscapeSummaryItem(binding.llTrendLow);
        configureLandscapeSummaryDivider(binding.viewLandscapeSummaryDivider1);
        configureLandscapeSummaryDivider(binding.viewLandscapeSummaryDivider2);
        configureLandscapeSummaryDivider(binding.viewLandscapeSummaryDivider3);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) binding.ivLandscapeBack.getLayoutParams();
        // Start margin is 5dp plus half the difference between the filter width and 36dp; a 60dp
        // column gives 5 + 12 = 17dp.
        backParams.setMarginStart(DensityUtils.dp2px(activity, 5) + (filterWidth - DensityUtils.dp2px(activity, 36)) / 2);
        binding.ivLandscapeBack.setLayoutParams(backParams);
    }
}
