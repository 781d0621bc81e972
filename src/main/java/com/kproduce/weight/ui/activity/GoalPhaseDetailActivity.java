/*
 * Shows one weight-goal phase, looked up by the id in the launch intent, as a running or ended
 * report. loadData fetches every weight and body-fat record, and recalculate turns them into the
 * shared fields startWeight, endWeight, progress, hasValidWeights and goalReached. The bind
 * methods then read those fields without computing them again. Order matters: updateTimeRange must
 * set startTime, endTime and phaseNumber before the start and end records or the trend series are
 * looked up, since those searches use that window. The share button draws layoutShareContent into
 * a bitmap and either saves it to the gallery through MediaStore or shares it through a
 * FileProvider URI.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityGoalPhaseDetailBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalConfig;
import com.kproduce.weight.model.WeightGoalPhase;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.util.WeightGoalHelper.GoalDirection;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import unnamed.ToastUtil;
import unnamed.i64;
import unnamed.CalendarUtils;
import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.p64;
import unnamed.WeightListUtils;
import unnamed.UserSettings;
import unnamed.StatusBarUtil;
import unnamed.yg0;
import unnamed.ThemeColors2;

/**
 * All screen state lives in the fields below. recalculate rewrites them after each load, and the
 * bind, metric and share methods only read them.
 */
public class GoalPhaseDetailActivity extends BaseActivity<ActivityGoalPhaseDetailBinding> {

    /**
     * Holds every weight row returned by the DAO, deleted and fill records included. Each finder
     * applies isValidWeight and the time window itself. The list is cleared before each refill.
     */
    public final List<Weight> weights = new ArrayList<>();
    /**
     * Read only by findBodyFatNear. On the weight-only fallback path it is not refilled, so it
     * keeps whatever the last load put in it.
     */
    public final List<BodyFat> bodyFats = new ArrayList<>();
    /**
     * Valid weights inside [startTime, endTime) after WeightListUtils.getWeightsWithGaps. It may
     * contain isFillData entries, which countValidTrendWeights leaves out of the day count.
     */
    public final List<Weight> trendWeights = new ArrayList<>();

    /**
     * This is the copy returned by findPhaseById. It can only stay null if onCreate finishes the
     * activity, and recalculate returns early in that case.
     */
    @Nullable
    public WeightGoalPhase phase;
    /**
     * Theme accent resolved once in onCreate, before any binding. It colors the status tag,
     * progress bar, chart, badge and tinted backgrounds.
     */
    public int themeColor3;

    /**
     * Set from WeightGoalHelper.isEndedToday at the start of each recalculate. It picks the layout
     * and the rules for the time window and the end record.
     */
    public boolean ended;
    /**
     * True only when the phase has ended, both weights are known and progress reaches 0.999999999.
     * The small tolerance below 1 absorbs floating-point error from progressRatio.
     */
    public boolean goalReached;
    /**
     * True when both startWeight and endWeight are positive. It gates the share button, the metric
     * rows, the weekly rate and the change summary.
     */
    public boolean hasValidWeights;
    /**
     * Kept in the stored unit. It is 0 when neither the phase nor any record supplies a value.
     */
    public double startWeight;
    public double endWeight;
    /**
     * Raw ratio from WeightGoalHelper.progressRatio, not clamped here. Only the progress bar
     * clamps it to 0..1.
     */
    public double progress;
    /**
     * The window starts at startTime inclusive and ends at endTime exclusive, both in epoch
     * milliseconds. startTime is 0 when there is neither a start date nor any valid record.
     */
    public long startTime;
    public long endTime;
    /**
     * Holds a day count, not an index. It comes from countDaysBetween while the phase runs, or
     * from WeightGoalHelper.getPhaseTotalDays once it has ended.
     */
    public int phaseNumber = 1;

    /**
     * Does nothing for a null or finishing activity or an empty id. The "goal_phase_id" extra key
     * must match the one onCreate reads.
     */
    public static void launch(Activity activity, String phaseId) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(phaseId)) {
            return;
        }
        Intent intent = new Intent(activity, GoalPhaseDetailActivity.class);
        intent.putExtra("goal_phase_id", phaseId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_goal_phase_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        // Resolved before loadData because every bind step uses this color.
        themeColor3 = ThemeColors2.resolveColor(this, R.attr.themeColor);
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnShare.setOnClickListener(v -> showShareDialog());

        // The phase must be resolved before loadData, because recalculate bails out on a null
        // phase. An unknown or empty id shows a toast and closes the screen.
        phase = findPhaseById(getIntent().getStringExtra("goal_phase_id"));
        if (phase == null) {
            ToastUtil.show(getString(R.string.goal_phase_missing));
            finish();
            return;
        }
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code must match the one passed in checkPermissionAndSave. Only the first
        // result, WRITE_EXTERNAL_STORAGE, is checked; a denial simply does nothing.
        if (requestCode == 18031 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImageToGallery();
        }
    }

    public final void loadData() {
        // Pairs the full weight and body-fat lists into one LoadedData, with Schedulers.io() and
        // the main-thread scheduler handed to the chain. The callbacks then mutate the lists and
        // views.
        i64.r(
                WeightDatabase.getUserInstance().getWeightDao().getAll(),
                BodyFatDatabase.getInstance().bodyFatDao().getAll(),
                new BiFunction<List<Weight>, List<BodyFat>, LoadedData>() {
                    @Override
                    public LoadedData apply(List<Weight> weightList, List<BodyFat> bodyFatList) {
                        return new LoadedData(weightList, bodyFatList);
                    }
                })
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<LoadedData>() {
                    @Override
                    public void onSubscribe(@NonNull yg0 d) {
                    }

                    @Override
                    public void onSuccess(@NonNull LoadedData data) {
                        // Each list is cleared before refilling so a reload cannot duplicate rows.
                        // A null list from either source counts as empty.
                        weights.clear();
                        if (data.weights != null) {
                            weights.addAll(data.weights);
                        }
                        bodyFats.clear();
                        if (data.bodyFats != null) {
                            bodyFats.addAll(data.bodyFats);
                        }
                        recalculate();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Fall back to weight records only when the combined query fails.
                        WeightDatabase.getUserInstance().getWeightDao().getAll()
                                .o(Schedulers.io())
                                .j(AndroidSchedulers.mainThread())
                                .a(new p64<List<Weight>>() {
                                    @Override
                                    public void onSubscribe(@NonNull yg0 d) {
                                    }

                                    @Override
                                    public void onSuccess(@NonNull List<Weight> list) {
                                        // Fallback path: only weights are replaced. Body-fat
                                        // values then come from Weight.bodyFat or the estimate in
                                        // findBodyFatValue.
                                        weights.clear();
                                        weights.addAll(list);
                                        recalculate();
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable error) {
                                        // Even when both queries fail, recalculate still runs, so
                                        // the screen binds its "--" placeholders instead of
                                        // staying blank.
                                        recalculate();
                                    }
                                });
                    }
                });
    }

    /**
     * Runs the full pipeline: state flags, time window, start and end records, derived numbers,
     * trend list, and then each bind step in turn. The bind steps depend on every field set above
     * them.
     */
    public final void recalculate() {
        if (phase == null) {
            return;
        }
        // Computed first because updateTimeRange, findEndWeight and the endWeight choice all
        // branch on it.
        ended = WeightGoalHelper.isEndedToday(phase);
        updateTimeRange();
        Weight startRecord = findStartWeight();
        Weight endRecord = findEndWeight();
        // A positive stored start weight wins over records. Example: startWeightJin 0 and a
        // start-day record of 120 give startWeight 120.
        startWeight = phase.startWeightJin > 0.0
                ? phase.startWeightJin
                : (startRecord == null ? 0.0f : startRecord.weight);
        // A stored end weight is used only once the phase has ended. A running phase always shows
        // its latest in-window record.
        endWeight = ended && phase.endWeightJin > 0.0
                ? phase.endWeightJin
                : (endRecord == null ? 0.0f : endRecord.weight);
        hasValidWeights = startWeight > 0.0 && endWeight > 0.0;
        progress = hasValidWeights
                ? WeightGoalHelper.progressRatio(startWeight, phase.targetWeightJin, endWeight)
                : 0.0;
        // Example: an ended phase with progress 0.9999999995 still counts as reached because of
        // the tolerance.
        goalReached = ended && hasValidWeights && progress >= 0.999999999;

        // Built after endTime is final, because bindTrendChart and countValidTrendWeights read
        // trendWeights.
        buildTrendWeights();
        binding.tvProgressTitle.setText(ended ? R.string.goal_phase_result_title : R.string.widget_goal_progress);
        updateStateViews();
        bindTrendChart();
        populateMetricRows();
        updateActionButtons();
    }

    /**
     * Sets the phase window. The start falls back to the earliest valid record when startDate does
     * not parse. The end is the day after endDate for an ended phase, and just past now otherwise.
     */
    public final void updateTimeRange() {
        Calendar start = WeightGoalHelper.parseDate(phase == null ? null : phase.startDate);
        if (start != null) {
            startTime = start.getTimeInMillis();
        } else {
            Weight earliest = findEarliestWeight(weights);
            startTime = earliest == null ? 0L : earliest.createTime;
        }

        Calendar end = WeightGoalHelper.parseDate(phase == null ? null : phase.endDate);
        // Adding one day to the parsed end date keeps records made on the end date inside the
        // exclusive endTime bound.
        if (ended && end != null) {
            end.add(Calendar.DATE, 1);
            endTime = end.getTimeInMillis();
        } else {
            // The +1 keeps a record stamped at this exact millisecond below the exclusive bound.
            endTime = System.currentTimeMillis() + 1L;
        }
        // A running phase shows an inclusive day count, so starting today gives 1. An ended phase
        // takes its number from WeightGoalHelper.getPhaseTotalDays.
        phaseNumber = ended
                ? WeightGoalHelper.getPhaseTotalDays(phase, weights)
                : countDaysBetween(startTime, System.currentTimeMillis());
    }

    /**
     * The two layouts are mutually exclusive, and only the visible one is bound.
     */
    public final void updateStateViews() {
        binding.layoutRunning.setVisibility(ended ? View.GONE : View.VISIBLE);
        binding.layoutEnded.setVisibility(ended ? View.VISIBLE : View.GONE);
        if (ended) {
            bindEndedPhase();
        } else {
            bindRunningPhase();
        }
    }

    public final void bindRunningPhase() {
        // A null or blank name falls back to the unnamed template, which takes only the day count.
        String name = phase.name == null ? "" : phase.name.trim();
        binding.tvRunningMeta.setText(TextUtils.isEmpty(name)
                ? getString(R.string.goal_phase_running_meta, phaseNumber)
                : getString(R.string.goal_phase_named_running_meta, name, phaseNumber));
        binding.tvStatusTag.setText(R.string.weight_goal_section_ongoing);
        binding.tvStatusTag.setTextColor(themeColor3);
        // Example of the 0.10 blend: color (0,150,136) becomes (230,245,243), a pale tint of the
        // accent.
        binding.tvStatusTag.setBackgroundColor(blendWithWhite(themeColor3, 0.10f));
        if (hasValidWeights) {
            // Passes the signed change (negative for a loss) and the non-negative amount still to
            // go toward the target.
            bindRemainingText(binding.tvChangeSummary, endWeight - startWeight, calculateRemaining());
        } else {
            binding.tvChangeSummary.setText("--");
        }
        // The bar is clamped but the label is not. Example: progress 1.2 shows a full bar labelled
        // "120%", and progress -0.1 shows an empty bar labelled "-10%".
        binding.phaseProgressBar.setProgress((float) Math.max(0.0, Math.min(1.0, progress)));
        binding.phaseProgressBar.setProgressText(Math.round(progress * 100.0) + "%");
        binding.phaseProgressBar.setProgressTextSizeSp(11f);
        binding.phaseProgressBar.setEdgeToEdge(true);
        binding.phaseProgressBar.setPhaseBarThemeColorsPreserveWhiteLabel(themeColor3);
        binding.phaseProgressBar.setBarDimensions(9f, 22f);
        // formatWeight renders a missing value (0) as "--".
        binding.tvStartValue.setText(formatWeight(startWeight));
        binding.tvStartLabel.setText(R.string.weight_goal_start_weight_label);
        binding.tvCurrentValue.setText(formatWeight(endWeight));
        binding.tvCurrentLabel.setText(R.string.weight_goal_current_weight_label);
        binding.tvTargetValue.setText(formatWeight(phase.targetWeightJin));
        binding.tvTargetLabel.setText(R.string.weight_goal_target_weight_label);
    }

    public final void bindEndedPhase() {
        // Badge, title, text size and margins all switch between the reached and not-reached
        // variants.
        binding.tvEndedBadge.setText(goalReached ? R.string.goal_reached_badge : R.string.goal_phase_stage_summary);
        binding.tvEndedBadge.setTextColor(themeColor3);
        binding.tvEndedTitle.setText(goalReached ? R.string.goal_reached_title : R.string.goal_phase_ended_title);
        binding.tvEndedTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, goalReached ? 28f : 29f);
        setTopMargin(binding.tvEndedTitle, goalReached ? 9 : 7);
        setTopMargin(binding.tvEndedSummary, goalReached ? 8 : 6);
        // The summary has three cases: no usable weights, goal reached with the total change, or
        // ended short of target with the reached percentage.
        if (!hasValidWeights) {
            binding.tvEndedSummary.setText(R.string.goal_phase_no_weight);
        } else if (goalReached) {
            // Both weights are rounded to the display scale before subtracting, so the summary
            // matches the values shown on screen.
            double completedChange = roundWeight(endWeight) - roundWeight(startWeight);
            binding.tvEndedSummary.setText(getString(R.string.goal_phase_completed_summary,
                    phaseNumber,
                    cumulativeChangeText(completedChange),
                    formatNumber(Math.abs(completedChange), AppUtil.getWeightScale()),
                    AppUtil.getWeightUnitName()));
        } else {
            // Example: progress 0.674 is shown as 67.
            binding.tvEndedSummary.setText(getString(R.string.goal_phase_ended_summary,
                    (int) Math.round(progress * 100.0), phaseNumber));
        }
        binding.layoutReached.setVisibility(goalReached ? View.VISIBLE : View.GONE);
        binding.layoutNotReached.setVisibility(goalReached ? View.GONE : View.VISIBLE);
        binding.layoutNotReached.setBackgroundColor(blendWithWhite(themeColor3, 0.10f));
        // Alpha 191 of 255 tints the icon at about 75% opacity.
        binding.ivEndedIcon.setImageTintList(ColorStateList.valueOf(withAlpha(themeColor3, 191)));
        String unit = AppUtil.getWeightUnitName();
        binding.tvEndedStartValue.setText(formatWeight(startWeight));
        binding.tvEndedStartLabel.setText(unit + " · " + getString(R.string.goal_reached_start));
        binding.tvEndedEndValue.setText(formatWeight(endWeight));
        binding.tvEndedEndLabel.setText(unit + " · " + getString(goalReached
                ? R.string.goal_reached_end : R.string.goal_phase_metric_end));
    }

    /**
     * Sets the trend title, date range, chart data, weekly rate and recorded-day count. The chart
     * draws the target line, and !ended is passed to the chart.
     */
    public final void bindTrendChart() {
        binding.tvTrendTitle.setText(ended ? R.string.goal_phase_journey : R.string.goal_phase_stage_trend);
        // endTime is exclusive, so one millisecond less is the last included instant, which is the
        // end of endDate for an ended phase. The max keeps the range from running backwards.
        long displayEnd = Math.max(startTime, endTime - 1);
        binding.tvDateRange.setText(formatDateRange(startTime, displayEnd));
        binding.trendChart.setData(trendWeights, themeColor3,
                getString(R.string.goal_phase_trend_not_enough), (float) phase.targetWeightJin,
                getString(R.string.target), !ended, AppPreferences.isShowTrendArc(),
                AppPreferences.isShowTrendNum(),
                getString(R.string.trend_record_highest_bracket),
                getString(R.string.trend_record_lowest_bracket));
        if (hasValidWeights) {
            // phaseNumber counts days inclusively, so a running phase subtracts today. Example:
            // running with phaseNumber 15 gives 14 days, and a change of -2.0 gives -2.0*7/14 =
            // -1.0 per week. The minimum of 1 avoids dividing by zero.
            double elapsedDays = Math.max(1, ended ? phaseNumber : phaseNumber - 1);
            double weeklyRate = (roundWeight(endWeight) - roundWeight(startWeight)) * 7.0 / elapsedDays;
            binding.tvWeeklyChange.setText(formatSignedDelta(weeklyRate, AppUtil.getWeightScale())
                    + " " + AppUtil.getWeightUnitName());
        } else {
            binding.tvWeeklyChange.setText("--");
        }
        // Counts only real records in the trend list, not gap fillers.
        binding.tvRecordDays.setText(getString(R.string.goal_phase_days_value, countValidTrendWeights()));
    }

    public final void populateMetricRows() {
        // Old rows are removed first so a repeated recalculate does not stack them.
        binding.layoutMetrics.removeAllViews();
        // The header is set even when the card is hidden just below.
        binding.tvMetricEndHeader.setText(ended ? (goalReached ? R.string.goal_phase_metric_reached : R.string.goal_phase_metric_end) : R.string.goal_phase_metric_current);
        if (!hasValidWeights) {
            binding.metricsCard.setVisibility(View.GONE);
            return;
        }
        double startRounded = roundWeight(startWeight);
        double endRounded = roundWeight(endWeight);
        double targetRounded = roundWeight(phase.targetWeightJin);
        addMetricRow(getString(R.string.goal_phase_metric_weight, AppUtil.getWeightUnitName()),
                startRounded, endRounded, AppUtil.getWeightScale(),
                trendColor(startRounded, endRounded, targetRounded));
        // The BMI row needs a positive stored height. Any non-positive BMI (start, end or target)
        // drops the row. BMI always uses one decimal place.
        if (UserSettings.getHeightPrecise() > 0.0f) {
            double startBmi = AppUtil.getBmi((float) startWeight);
            double endBmi = AppUtil.getBmi((float) endWeight);
            double targetBmi = AppUtil.getBmi((float) phase.targetWeightJin);
            if (startBmi > 0.0 && endBmi > 0.0 && targetBmi > 0.0) {
                addMetricRow(getString(R.string.home_bmi), startBmi, endBmi, 1,
                        trendColor(startBmi, endBmi, targetBmi));
            }
        }
        // These are the same records recalculate found, since startTime, endTime and the lists are
        // unchanged. They are used here to match body-fat samples.
        Weight start = findStartWeight();
        Weight end = findEndWeight();
        // findBodyFatValue falls back to an estimate, so the body-fat row usually has values
        // whenever the weights are valid.
        Double startFat = findBodyFatValue(start, startWeight);
        Double endFat = findBodyFatValue(end, endWeight);
        GoalDirection direction = WeightGoalHelper.getGoalDirection(startWeight, phase.targetWeightJin);
        // Body-fat color depends only on the goal direction, because there is no body-fat target
        // to compare against.
        int fatColor = startFat == null || endFat == null
                ? neutralTrendColor()
                : trendColorForDelta(endFat - startFat, direction);
        addMetricRowView(getString(R.string.goal_phase_metric_body_fat),
                startFat, endFat, 1, fatColor);
        // The card is hidden when no rows were added.
        binding.metricsCard.setVisibility(binding.layoutMetrics.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends one metric row, with a divider before every row except the first. A null start or
     * end shows "--" and a neutral delta.
     */
    public final void addMetricRowView(String name, @Nullable Double start, @Nullable Double end,
                                       int scale, int deltaColor) {
        if (binding.layoutMetrics.getChildCount() > 0) {
            View divider = new View(this);
            divider.setBackgroundColor(withAlpha(
                    getResources().getColor(R.color.text_black_color), 20));
            // The divider is half a dp but at least one pixel. Example: density 2.0 gives 1px,
            // density 3.0 gives round(1.5) = 2px.
            int dividerHeight = Math.max(1, Math.round(getResources()
                    .getDisplayMetrics().density * 0.5f));
            binding.layoutMetrics.addView(divider, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
        }
        View row = LayoutInflater.from(this).inflate(R.layout.item_goal_phase_metric,
                binding.layoutMetrics, false);
        TextView nameText = row.findViewById(R.id.tv_metric_name);
        TextView startText = row.findViewById(R.id.tv_metric_start);
        TextView endText = row.findViewById(R.id.tv_metric_end);
        TextView deltaText = row.findViewById(R.id.tv_metric_delta);
        boolean hasSamples = start != null && end != null;
        double delta = hasSamples ? end - start : 0.0;
        nameText.setText(name);
        startText.setText(start == null ? "--" : formatNumber(start, scale));
        endText.setText(end == null ? "--" : formatNumber(end, scale));
        // Deltas within 1e-9 of zero get no arrow, so an unchanged value shows a bare "0".
        String arrow = delta > 1e-9 ? "↑" : (delta < -1e-9 ? "↓" : "");
        deltaText.setText(hasSamples ? formatSignedDelta(delta, scale) + arrow : "--");
        deltaText.setTextColor(hasSamples ? deltaColor : neutralTrendColor());
        binding.layoutMetrics.addView(row);
    }

    /**
     * A primitive-double variant: both values are boxed, so this row always has samples.
     */
    public final void addMetricRow(String name, double start, double end, int scale, int deltaColor) {
        addMetricRowView(name, start, end, scale, deltaColor);
    }

    /**
     * Returns green when the value moved toward the target and red when it moved away. Example:
     * start 70, target 65, current 68 gives movement -2, the target is below the start, so green.
     * It is neutral when nothing moved or start equals target.
     */
    public final int trendColor(double start, double current, double target) {
        double movement = current - start;
        boolean hasMovement = Math.abs(movement) >= 1e-9;
        boolean hasRange = Math.abs(start - target) >= 1e-9;
        if (!hasMovement || !hasRange) {
            return neutralTrendColor();
        }
        // Green when the value moved toward the target, red when away from it.
        boolean toward = target < start ? movement < 0 : movement > 0;
        return getResources().getColor(toward
                ? R.color.item_trend_green : R.color.item_trend_red);
    }

    /**
     * Only a LOSE direction gets a color: a drop is green and a rise is red. Every other
     * direction, or a zero delta, is neutral.
     */
    public final int trendColorForDelta(double delta, GoalDirection direction) {
        if (direction == GoalDirection.LOSE && Math.abs(delta) >= 1e-9) {
            return getResources().getColor(delta < 0
                    ? R.color.item_trend_green : R.color.item_trend_red);
        }
        return neutralTrendColor();
    }

    public final int neutralTrendColor() {
        return getResources().getColor(R.color.text_black_color_45);
    }

    /**
     * Sharing is disabled, and the button dimmed, until both weights are known.
     */
    public final void updateActionButtons() {
        binding.btnShare.setEnabled(hasValidWeights);
        binding.btnShare.setAlpha(hasValidWeights ? 0.80f : 0.28f);
    }

    /**
     * Opens a bottom sheet offering save or share of the report image. It does nothing without
     * valid weights, which matches the disabled button.
     */
    public final void showShareDialog() {
        if (!hasValidWeights) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheet = android.view.LayoutInflater.from(this)
                .inflate(R.layout.bottom_sheet_goal_phase_share, null);
        dialog.setContentView(sheet);
        // The background is cleared when the dialog shows, once the material sheet container can
        // be found.
        dialog.setOnShowListener(dialogInterface -> makeSheetTransparent(dialog));
        sheet.findViewById(R.id.action_save_image)
                .setOnClickListener(view -> {
                    // The sheet is dismissed before capturing so the dialog closes before the
                    // image is drawn.
                    dialog.dismiss();
                    checkPermissionAndSave();
                });
        sheet.findViewById(R.id.action_share_image)
                .setOnClickListener(view -> {
                    dialog.dismiss();
                    shareImage();
                });
        dialog.show();
    }

    /**
     * Clears the default background of the material bottom-sheet container so the inflated sheet's
     * own background shows. It is skipped if the container is not found.
     */
    private static void makeSheetTransparent(BottomSheetDialog dialog) {
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Below Android Q, writing to the public Pictures folder needs WRITE_EXTERNAL_STORAGE. Without
     * it, a rationale dialog appears and then the permission request, whose result comes back to
     * onRequestPermissionsResult. On Q and above, saving starts at once.
     */
    public final void checkPermissionAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(getString(R.string.request_permission));
            dialog.setDesc(getString(R.string.share_dialog_permission_external_desc));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(GoalPhaseDetailActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 18031);
                }
            });
            dialog.show();
        } else {
            saveImageToGallery();
        }
    }

    /**
     * Saves the captured report as a PNG in the shared image collection under Pictures/WeightDiary
     * and shows a toast for success or failure. Any exception along the way lands in the catch.
     */
    public final void saveImageToGallery() {
        Bitmap bitmap = captureBitmap();
        if (bitmap == null) {
            return;
        }
        Uri imageUri = null;
        try {
            // The millisecond timestamp gives each save a distinct file name.
            String fileName = "goal_phase_" + System.currentTimeMillis() + ".png";
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // On Q and above, RELATIVE_PATH chooses the folder and IS_PENDING=1 keeps the entry
            // hidden until it is written. Older versions create the folder and pass the absolute
            // path in DATA instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/WeightDiary");
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            } else {
                File directory = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "WeightDiary");
                if (!directory.exists() && !directory.mkdirs()) {
                    throw new IOException("Unable to create picture directory");
                }
                values.put(MediaStore.MediaColumns.DATA,
                        new File(directory, fileName).getAbsolutePath());
            }
            // insert returns the new entry's URI, and the catch deletes that entry if a later step
            // fails.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (imageUri == null) {
                throw new IOException("Unable to create image Uri");
            }
            // try-with-resources closes the stream before the entry is published below.
            try (OutputStream output = getContentResolver().openOutputStream(imageUri)) {
                if (output == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                    throw new IOException("Unable to write report image");
                }
            }
            // Clearing IS_PENDING makes the finished image visible to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues publishValues = new ContentValues();
                publishValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                getContentResolver().update(imageUri, publishValues, null, null);
            }
            ToastUtil.show(getString(R.string.save_done));
        } catch (Throwable error) {
            // Removes the half-written MediaStore entry. Errors during that cleanup are ignored so
            // the failure toast still shows.
            if (imageUri != null) {
                try {
                    getContentResolver().delete(imageUri, null, null);
                } catch (Throwable ignored) {
                }
            }
            ToastUtil.show(getString(R.string.toast_save_fail));
        } finally {
            // Runs on every path after capture succeeded. captureBitmap returns a new bitmap on
            // each call, so nothing else holds this one.
            bitmap.recycle();
        }
    }

    /**
     * Writes the report PNG into the goal_phase_reports folder of the external cache, wraps it in
     * a FileProvider content URI, and opens a share chooser. Any failure shows the share-failed
     * toast.
     */
    public final void shareImage() {
        Bitmap bitmap = captureBitmap();
        if (bitmap == null) {
            return;
        }
        try {
            File cacheDir = getExternalCacheDir();
            if (cacheDir == null) {
                throw new IOException("External cache directory unavailable");
            }
            File imageDir = new File(cacheDir, "goal_phase_reports");
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                throw new IOException("Unable to create report cache directory");
            }
            File imageFile = new File(imageDir, "goal_phase_" + System
                    .currentTimeMillis() + ".png");
            try (FileOutputStream output = new FileOutputStream(imageFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                    throw new IOException("Unable to write report image");
                }
                output.flush();
            }
            Uri contentUri = FileProvider.getUriForFile(this,
                    "com.example.weight.exportfileprovider", imageFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            // The URI goes both in EXTRA_STREAM and in ClipData, so the read-URI grant flag
            // reaches the app picked in the chooser.
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setClipData(ClipData.newUri(getContentResolver(),
                    "goal_phase_report", contentUri));
            startActivity(Intent.createChooser(shareIntent,
                    getString(R.string.share_chooser_image)));
        } catch (Throwable error) {
            ToastUtil.show(getString(R.string.toast_share_fail));
        } finally {
            // The file is already written by this point, so the bitmap can be freed even though
            // the chooser is still open.
            bitmap.recycle();
        }
    }

    /**
     * Draws layoutShareContent into a new ARGB_8888 bitmap at its current size. It returns null
     * when the view has not been laid out (zero width or height), or when creating or drawing the
     * bitmap throws, in which case a toast is shown.
     */
    @Nullable
    public final Bitmap captureBitmap() {
        View captureView = binding.layoutShareContent;
        if (captureView.getWidth() <= 0 || captureView.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(captureView.getWidth(),
                    captureView.getHeight(), Bitmap.Config.ARGB_8888);
            captureView.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Throwable error) {
            ToastUtil.show(getString(R.string.toast_share_fail));
            return null;
        }
    }

    /**
     * Returns how far endWeight still is from the target in the goal's direction, never negative.
     * Example: LOSE with start 140, target 120, end 130 gives 10; end 118 gives 0. Directions
     * other than LOSE and GAIN return 0.
     */
    public final double calculateRemaining() {
        if (!hasValidWeights || phase == null) {
            return 0.0;
        }
        GoalDirection direction = WeightGoalHelper.getGoalDirection(startWeight, phase.targetWeightJin);
        if (direction == GoalDirection.LOSE) {
            return Math.max(0.0, endWeight - phase.targetWeightJin);
        }
        if (direction == GoalDirection.GAIN) {
            return Math.max(0.0, phase.targetWeightJin - endWeight);
        }
        return 0.0;
    }

    /**
     * Builds the running-phase summary from the share_change_summary template. The change value is
     * enlarged to 25sp and bolded, while the unit and the remaining-amount text are shown at 14sp
     * in the plain text color.
     */
    public final void bindRemainingText(TextView view, double cumulativeChange, double remaining) {
        String unit = AppUtil.getWeightUnitName();
        String changeValue = formatWeight(Math.abs(cumulativeChange));
        String changeText;
        if (Math.abs(cumulativeChange) < 1e-9) {
            changeText = getString(R.string.goal_phase_no_change);
        } else {
            changeText = getString(cumulativeChange < 0
                            ? R.string.goal_phase_ongoing_loss
                            : R.string.goal_phase_ongoing_gain,
                    changeValue, unit);
        }
        String remainingText = getString(R.string.goal_phase_inline_remaining,
                formatNumber(roundWeight(remaining), AppUtil.getWeightScale()), unit);
        String text = getString(R.string.share_change_summary, changeText, remainingText);
        SpannableString span = new SpannableString(text);
        // Enlarge and bold the change value.
        int valueStart = Math.abs(cumulativeChange) < 1e-9 ? -1 : text.indexOf(changeValue);
        if (valueStart >= 0 && valueStart < changeText.length()) {
            int valueSize = Math.round(getResources().getDisplayMetrics().scaledDensity * 25f);
            span.setSpan(new AbsoluteSizeSpan(valueSize), valueStart,
                    valueStart + changeValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), valueStart,
                    valueStart + changeValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Render the unit (with its leading space) small and in the plain text color.
        int unitStart = changeText.lastIndexOf(unit);
        if (unitStart >= 0) {
            int spanStart = unitStart;
            if (unitStart > 0 && Character.isWhitespace(text.charAt(unitStart - 1))) {
                spanStart = unitStart - 1;
            }
            int unitSize = Math.round(getResources().getDisplayMetrics().scaledDensity * 14f);
            span.setSpan(new AbsoluteSizeSpan(unitSize), spanStart,
                    unitStart + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.text_black_color)), spanStart,
                    unitStart + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This span starts at the end of changeText, so any separator between the two parts also
        // gets the smaller size and plain color.
        int remainingStart = text.indexOf(remainingText, changeText.length());
        if (remainingStart >= 0) {
            int remainingSize = Math.round(getResources().getDisplayMetrics().scaledDensity * 14f);
            span.setSpan(new AbsoluteSizeSpan(remainingSize), changeText.length(),
                    remainingStart + remainingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.text_black_color)), changeText.length(),
                    remainingStart + remainingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
    }

    /**
     * The 1e-9 tolerance treats a near-zero change as no change.
     */
    public final String cumulativeChangeText(double change) {
        if (change < -1e-9) {
            return getString(R.string.goal_reached_cumulative_lose);
        }
        if (change > 1e-9) {
            return getString(R.string.goal_reached_cumulative_gain);
        }
        return getString(R.string.goal_phase_no_change);
    }

    /**
     * Converts dp to pixels using display density. Example: 9dp at density 3.0 gives 27px. Views
     * whose layout params carry no margins are left unchanged.
     */
    public final void setTopMargin(View view, int topDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
        margin.topMargin = Math.round(topDp * getResources().getDisplayMetrics().density);
        view.setLayoutParams(margin);
    }

    /**
     * Replaces the color's alpha byte after clamping alpha to 0..255. Example: 20 gives about 8%
     * opacity.
     */
    public final int withAlpha(int color, int alpha) {
        int clamped = Math.max(0, Math.min(255, alpha));
        return (color & 0x00FFFFFF) | (clamped << 24);
    }

    /**
     * Interpolates each channel from white toward the color. Strength 0 gives white and 1 gives
     * the color itself. The result is always opaque, because Color.rgb drops the source alpha.
     */
    public final int blendWithWhite(int color, float strength) {
        float clamped = Math.max(0f, Math.min(1f, strength));
        int red = Math.round(255 + (Color.red(color) - 255) * clamped);
        int green = Math.round(255 + (Color.green(color) - 255) * clamped);
        int blue = Math.round(255 + (Color.blue(color) - 255) * clamped);
        return Color.rgb(red, green, blue);
    }

    public final int countValidTrendWeights() {
        int count = 0;
        for (Weight weight : trendWeights) {
            if (weight != null && !weight.isFillData) {
                count++;
            }
        }
        return count;
    }

    /**
     * An unknown start (0 or less) counts as day 1. Otherwise the inclusive count is daysBetween +
     * 1, never below 1.
     */
    public final int countDaysBetween(long start, long end) {
        if (start <= 0) {
            return 1;
        }
        return Math.max(1, (int) CalendarUtils.daysBetween(start, end) + 1);
    }

    /**
     * Keeps valid records whose time lies in the half-open window [startTime, endTime). The
     * gap-filling helper then applies the user's trend-value and show-all-dates preferences.
     */
    public final void buildTrendWeights() {
        List<Weight> phaseWeights = new ArrayList<>();
        for (Weight weight : weights) {
            if (isValidWeight(weight)
                    && weight.createTime >= startTime
                    && weight.createTime < endTime) {
                phaseWeights.add(weight);
            }
        }
        trendWeights.clear();
        trendWeights.addAll(WeightListUtils.getWeightsWithGaps(
                phaseWeights, AppPreferences.getTrendValueMode(),
                AppPreferences.isShowTrendAllDate()));
    }

    /**
     * A running phase uses the latest valid record before endTime. An ended phase uses the latest
     * record on endDate, or else the latest before that day. Records after endDate are never used,
     * and an unparseable endDate yields null.
     */
    @Nullable
    public final Weight findEndWeight() {
        if (!ended) {
            Weight current = null;
            for (Weight weight : weights) {
                if (isValidWeight(weight)
                        && weight.createTime < endTime
                        && (current == null || weight.createTime > current.createTime)) {
                    current = weight;
                }
            }
            return current;
        }
        Calendar boundary = WeightGoalHelper.parseDate(phase == null ? null : phase.endDate);
        if (boundary == null) {
            return null;
        }
        long lockTime = boundary.getTimeInMillis();
        Calendar nextDay = (Calendar) boundary.clone();
        nextDay.add(Calendar.DATE, 1);
        long nextTime = nextDay.getTimeInMillis();
        Weight nearBeforeOrSameDay = findLatestWeightInRange(weights, lockTime, nextTime);
        if (nearBeforeOrSameDay != null) {
            return nearBeforeOrSameDay;
        }
        Weight previous = null;
        for (Weight weight : weights) {
            if (isValidWeight(weight)
                    && weight.createTime < lockTime
                    && (previous == null || weight.createTime > previous.createTime)) {
                previous = weight;
            }
        }
        return previous;
    }

    @Nullable
    public final Weight findStartWeight() {
        // With no parseable start date, the earliest valid record before endTime is used.
        Calendar boundary = WeightGoalHelper.parseDate(phase == null ? null : phase.startDate);
        if (boundary == null) {
            Weight current = null;
            for (Weight weight : weights) {
                if (isValidWeight(weight)
                        && weight.createTime < endTime
                        && (current == null || weight.createTime < current.createTime)) {
                    current = weight;
                }
            }
            return current;
        }
        // Prefer a record on the start day, then the closest earlier one, then the closest later one.
        long lockTime = boundary.getTimeInMillis();
        Calendar nextDay = (Calendar) boundary.clone();
        nextDay.add(Calendar.DATE, 1);
        long nextTime = nextDay.getTimeInMillis();
        // The same-day search is capped at endTime so it cannot pick a record outside the window.
        Weight nearBeforeOrSameDay = findLatestWeightInRange(weights, lockTime, Math.min(nextTime, endTime));
        if (nearBeforeOrSameDay != null) {
            return nearBeforeOrSameDay;
        }
        Weight previous = null;
        Weight following = null;
        for (Weight weight : weights) {
            if (!isValidWeight(weight)) {
                continue;
            }
            // A record before the start day is a "previous" candidate, and one from the next day
            // on is a "following" candidate. Both must be before endTime, and the previous one
            // wins when both exist.
            if (weight.createTime < lockTime && weight.createTime < endTime
                    && (previous == null || weight.createTime > previous.createTime)) {
                previous = weight;
            } else if (weight.createTime >= nextTime && weight.createTime < endTime
                    && (following == null || weight.createTime < following.createTime)) {
                following = weight;
            }
        }
        return previous != null ? previous : following;
    }

    // Latest body-fat record taken no later than one hour after the weighing.
    @Nullable
    public final BodyFat findBodyFatNear(Weight weight) {
        // One hour in milliseconds. There is no lower bound, so a much older body-fat record can
        // still match if nothing newer qualifies.
        long tolerance = 60L * 60L * 1000L;
        BodyFat result = null;
        for (BodyFat bodyFat : bodyFats) {
            // Deleted records and non-positive values are skipped.
            if (bodyFat == null || bodyFat.deleteFlag != 0 || bodyFat.value <= 0) {
                continue;
            }
            if (bodyFat.createTime > weight.createTime + tolerance) {
                continue;
            }
            if (result == null || bodyFat.createTime > result.createTime) {
                result = bodyFat;
            }
        }
        return result;
    }

    /**
     * Chooses a body-fat value in priority order: a nearby body-fat record, then the weight
     * record's own bodyFat, then an estimate from weightJin. It returns null when the weight is
     * not positive or the estimate is not positive.
     */
    @Nullable
    public final Double findBodyFatValue(@Nullable Weight weight, double weightJin) {
        if (weight != null) {
            BodyFat bodyFat = findBodyFatNear(weight);
            if (bodyFat != null && bodyFat.value > 0.0f) {
                return (double) bodyFat.value;
            }
            if (weight.bodyFat > 0.0f) {
                return (double) weight.bodyFat;
            }
        }
        if (weightJin <= 0.0) {
            return null;
        }
        // No measured value: estimate from the weight.
        float calculated = AppUtil.estimateDefaultBodyFat((float) weightJin);
        return calculated > 0.0f ? (double) calculated : null;
    }

    /**
     * Returns the latest valid record whose time lies in [start, end), or null if there is none.
     */
    @Nullable
    public final Weight findLatestWeightInRange(List<Weight> source, long start, long end) {
        Weight result = null;
        for (Weight weight : source) {
            if (!isValidWeight(weight)
                    || weight.createTime < start
                    || weight.createTime >= end) {
                continue;
            }
            if (result == null || weight.createTime > result.createTime) {
                result = weight;
            }
        }
        return result;
    }

    /**
     * Returns the earliest valid record in the list, with no time window, or null if there is
     * none.
     */
    @Nullable
    public final Weight findEarliestWeight(List<Weight> source) {
        Weight result = null;
        for (Weight weight : source) {
            if (isValidWeight(weight)
                    && (result == null || weight.createTime < result.createTime)) {
                result = weight;
            }
        }
        return result;
    }

    /**
     * Returns copy() of the first configured phase whose id matches. It returns null for an empty
     * id, a missing config or phase list, or no match.
     */
    @Nullable
    public final WeightGoalPhase findPhaseById(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        WeightGoalConfig config = WeightGoalHelper.loadConfig();
        if (config != null && config.phases != null) {
            for (WeightGoalPhase item : config.phases) {
                if (item != null && id.equals(item.id)) {
                    return item.copy();
                }
            }
        }
        return null;
    }

    /**
     * A record counts only if it is not deleted, has a positive weight and is not a fill entry.
     */
    public final boolean isValidWeight(@Nullable Weight weight) {
        return weight != null && weight.deleteFlag == 0 && weight.weight > 0.0f
                && !weight.isFillData;
    }

    /**
     * Values of 0 or less show as "--". Otherwise the value goes through convertWeightDefaultScale
     * and its trailing zeros are trimmed.
     */
    public final String formatWeight(double weightJin) {
        if (weightJin <= 0.0) {
            return "--";
        }
        String display = AppUtil.convertWeightDefaultScale((float) weightJin).toString();
        return AppUtil.trimTrailingZeros(display);
    }

    /**
     * Rounds to the display unit and scale, so differences computed from these results match what
     * formatWeight shows.
     */
    public final double roundWeight(double weightJin) {
        return AppUtil.convertWeightDefaultScale((float) weightJin).doubleValue();
    }

    /**
     * Formats with the default locale and then trims trailing zeros and a dangling separator.
     * Example: 1.50 at scale 2 gives "1.5", and 2.00 gives "2". At scale 0 the number is returned
     * untrimmed, so integers like "10" keep their zero.
     */
    public final String formatNumber(double value, int scale) {
        int safeScale = Math.max(0, scale);
        String number = String.format(Locale.getDefault(), "%." + safeScale + "f", value);
        if (safeScale == 0) {
            return number;
        }
        char decimalSeparator = DecimalFormatSymbols
                .getInstance(Locale.getDefault()).getDecimalSeparator();
        int end = number.length();
        while (end > 0 && number.charAt(end - 1) == '0') {
            end--;
        }
        if (end > 0 && number.charAt(end - 1) == decimalSeparator) {
            end--;
        }
        return number.substring(0, end);
    }

    /**
     * A time of 0 or less shows the no-date text instead of 1970.
     */
    public final String formatDate(long time, boolean includeYear) {
        if (time <= 0) {
            return getString(R.string.weight_goal_no_date);
        }
        return includeYear
                ? CalendarUtils.formatYearMonthDay(time)
                : CalendarUtils.formatDateSmart(time);
    }

    /**
     * The year is dropped only when both ends fall in the current year. An unknown (0) endpoint
     * forces the year format, and formatDate renders it as the no-date text.
     */
    public final String formatDateRange(long start, long end) {
        Calendar now = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.setTimeInMillis(start);
        endCal.setTimeInMillis(end);
        boolean sameYear = start > 0 && end > 0
                && startCal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && endCal.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        return formatDate(start, !sameYear) + " – " + formatDate(end, !sameYear);
    }

    /**
     * Values below half a unit of the last shown digit become 0, so no "+0" or "-0" appears.
     * Example at scale 1: the threshold is 0.05, so 0.04 shows "0", 0.3 shows "+0.3" and -0.3
     * shows "-0.3".
     */
    public final String formatSignedDelta(double value, int scale) {
        double threshold = Math.pow(10.0, -Math.max(0, scale)) / 2.0;
        double rounded = Math.abs(value) < threshold ? 0.0 : value;
        return (rounded > 0 ? "+" : "") + formatNumber(rounded, scale);
    }

    /**
     * Pairs the two query results for the success callback. Either list may be null, and onSuccess
     * checks for that.
     */
    public static final class LoadedData {
        public final List<Weight> weights;
        public final List<BodyFat> bodyFats;

        public LoadedData(List<Weight> weights, List<BodyFat> bodyFats) {
            this.weights = weights;
            this.bodyFats = bodyFats;
        }
    }
}
