/*
 * Fills a showcase page of home-screen widget previews from the user's stored weight records.
 * initListeners loads every record from the user weight database and hands the list, or null when
 * it is empty or the load fails, to refreshWidgets. refreshWidgets runs each bind method in a
 * fixed order. Each bind method finds its container, returns early when the container is absent,
 * and fills labels and progress views from the first record, the goal data in WeightGoalHelper and
 * the display conversions in AppUtil. The two calendar binders ignore the list, run their own
 * query and install a WeightCalendarAdapter that looks records up by date; the white variants show
 * the same numbers tinted with the theme color.
 */
package com.kproduce.weight.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.FragmentWidgetShowcaseWeightBinding;
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.widget.GoalProgressWidget;
import com.kproduce.weight.ui.widget.TrendWidget;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.TargetProgressView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.UserSettings;
import unnamed.p64;
import unnamed.yg0;

/**
 * Previews widget layouts inside one fragment; the layout comes from getLayoutRes, and binding and
 * activity are used as set up by BaseFragment before initListeners runs.
 */
public class WidgetShowcaseWeightFragment extends BaseFragment<FragmentWidgetShowcaseWeightBinding> {

    /**
     * Static entry point that forwards a list straight to refreshWidgets, so the same null and
     * empty handling applies as for the database load.
     */
    public static void deliverWeights(WidgetShowcaseWeightFragment fragment, List<Weight> list) {
        fragment.refreshWidgets(list);
    }

    /**
     * Exposes the inherited activity field so the inner adapter can inflate its day cells with the
     * host activity.
     */
    public static Activity getHostActivity(WidgetShowcaseWeightFragment fragment) {
        return fragment.activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_widget_showcase_weight;
    }

    @Override
    public void initViews() {
    }

    /**
     * Starts the only data load for the whole page; initViews and initData stay empty, so nothing
     * is shown until this query answers.
     */
    @Override
    public void initListeners() {
        // The DAO query is chained with the RxJava io scheduler and the Android main-thread
        // scheduler, and both callbacks check isAdded before touching any view.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Weight>>() {
                    @Override
                    public void onSubscribe(@NonNull yg0 d) {
                    }

                    @Override
                    public void onSuccess(@NonNull List<Weight> weights) {
                        // The answer can arrive after the fragment has been detached; binding then
                        // would reach views and resources that are no longer attached.
                        if (!isAdded()) {
                            return;
                        }
                        // An empty result becomes null so that every binder takes its placeholder
                        // branch; the binders also check isEmpty, so either form gives the same
                        // screen.
                        List<Weight> list = weights == null || weights.isEmpty() ? null : weights;
                        refreshWidgets(list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isAdded()) {
                            return;
                        }
                        // A failed load is shown the same way as having no records: zeros, dashes
                        // and 0% progress.
                        refreshWidgets(null);
                    }
                });
    }

    @Override
    public void initData() {
    }

    /**
     * 按用户设置的精度位数截取小数部分
     */
    public final String formatWeight(float weight) {
        String weightStr = String.valueOf(weight);
        if (weightStr.contains(".")) {
            String[] parts = weightStr.split("\\.");
            String intPart = parts[0];
            String decimalPart = parts[1];

            // 根据用户设置的精度位数截取小数部分
            int scale = AppUtil.getWeightScale();
            if (decimalPart.length() > scale) {
                decimalPart = decimalPart.substring(0, scale);
            }

            return intPart + "." + decimalPart;
        }
        return weightStr + ".0";
    }

    /**
     * 刷新展示页中所有小组件的数据
     */
    public final void refreshWidgets(@Nullable List<Weight> weights) {
        // The order of the calls does not change the result, because each binder reads the list
        // and the settings independently. Several binders call WeightGoalHelper.autoUpdatePhases
        // again with the same list, and the two calendar binders start their own database query on
        // every refresh.
        bindWeightWidget(weights);
        bindCurrentWeightWidget(weights);
        bindInitialTargetWidget(weights);
        bindGoalWidget(weights);
        bindCalendarWidget();
        bindTrendWidget(weights);
        bindWeightWhiteWidget(weights);
        bindSmallTargetWidget(weights);
        bindTargetWidgetWhite(weights);
        bindGoalWhiteWidget(weights);
        bindCalendarWhiteWidget();
    }

    /**
     * Builds the colored calendar preview. It writes a year-month header in the app language and
     * fills the grid with five or six week rows of days, each showing that day's weight and its
     * change from the record before it.
     */
    public final void bindCalendarWidget() {
        View root = binding.llCalendarWidget;
        if (root == null) {
            return;
        }
        // The shared widget background is applied on every refresh, so a change in that setting
        // shows up the next time the data is bound.
        root.setBackgroundResource(AppUtil.getWidgetBackgroundRes());

        TextView tvYearMonth = root.findViewById(R.id.tv_year_month);
        GridView gvCalendar = root.findViewById(R.id.gv_calendar);

        if (tvYearMonth != null) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            String locale = AppPreferences.getAppLocale();
            String yearMonth;
            // English uses a month name followed by the year; every other locale joins two
            // formatted resource strings. CalendarUtils.getMonthName receives the month 1-based,
            // converted from the 0-based Calendar.MONTH.
            if ("en".equals(locale)) {
                yearMonth = CalendarUtils.getMonthName(currentMonth + 1) + " " + currentYear;
            } else {
                yearMonth = getString(R.string.calendar_year, currentYear) +
                        getString(R.string.calendar_month, currentMonth + 1);
            }
            tvYearMonth.setText(yearMonth);
        }

        if (gvCalendar != null) {
            Calendar now = Calendar.getInstance();
            // Only the month is passed in; the year and the leading and trailing days of adjacent
            // months come from CalendarUtils.
            List<CalendarDay> allDays = CalendarUtils.getCurrentYearMonthDays(now.get(Calendar.MONTH));
            int totalDays = allDays.size();
            int lastIndex = 0;
            // Records the index of the last day that belongs to the current month, so the code
            // knows whether that month runs into a sixth week row.
            for (int i = 0; i < allDays.size(); i++) {
                if (allDays.get(i).isCurrentMonth()) {
                    lastIndex = i;
                }
            }
            // A last current-month day at index 35 or later needs six rows, so 42 cells are kept;
            // at index 30, for example, 35 cells (five rows) are enough. The count is capped at
            // the list size so subList cannot run past the end.
            int displayCount = lastIndex >= 35 ? 42 : 35;
            displayCount = Math.min(displayCount, totalDays);
            // subList returns a view of allDays; copying it gives the adapter its own list, which
            // it keeps after this method returns.
            List<CalendarDay> days = new ArrayList<>(allDays.subList(0, displayCount));
            // This query is separate from the one in initListeners, so the grid can be filled
            // before or after the other widgets, and it ignores the list passed to refreshWidgets.
            WeightDatabase.getUserInstance().getWeightDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<Weight>>() {
                        @Override
                        public void onSubscribe(@NonNull yg0 d) {
                        }

                        @Override
                        public void onSuccess(@NonNull List<Weight> weights) {
                            if (!isAdded()) {
                                return;
                            }
                            // A new adapter is set on every answer, replacing the cells of any
                            // earlier one.
                            gvCalendar.setAdapter(new WeightCalendarAdapter(days, weights));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (!isAdded()) {
                                return;
                            }
                            // Without records the adapter still draws every day number; it simply
                            // finds no weight for any date.
                            gvCalendar.setAdapter(new WeightCalendarAdapter(days, null));
                        }
                    });
        }
    }

    /**
     * Same calendar as bindCalendarWidget, but it keeps the layout's own background and instead
     * tints the header and weekday labels with the theme color. It also rewrites the weekday names
     * so they follow the week-start preference.
     */
    public final void bindCalendarWhiteWidget() {
        View viewById = binding.getRoot().findViewById(R.id.ll_calendar_widget_white);
        // The cast sits before the null check; findViewById returns null for a missing id, and
        // casting null is allowed, so an absent container only causes the early return.
        LinearLayout llCalendarWidgetWhite = (LinearLayout) viewById;
        if (llCalendarWidgetWhite == null) {
            return;
        }

        TextView tvYearMonthWhite = llCalendarWidgetWhite.findViewById(R.id.tv_year_month_white);
        GridView gvCalendarWhite = llCalendarWidgetWhite.findViewById(R.id.gv_calendar_white);

        if (tvYearMonthWhite != null) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            String locale = AppPreferences.getAppLocale();
            String yearMonth;
            if ("en".equals(locale)) {
                yearMonth = CalendarUtils.getMonthName(currentMonth + 1) + " " + currentYear;
            } else {
                yearMonth = getString(R.string.calendar_year, currentYear) +
                        getString(R.string.calendar_month, currentMonth + 1);
            }
            tvYearMonthWhite.setText(yearMonth);
            int themeColor = AppUtil.getThemeColor(activity);
            tvYearMonthWhite.setTextColor(themeColor);
        }

        LinearLayout llCalendarWeekWhite = llCalendarWidgetWhite.findViewById(R.id.ll_calendar_week_white);
        if (llCalendarWeekWhite != null) {
            int themeColor = AppUtil.getThemeColor(activity);
            String[] weekDays;
            // The header order must match the column order CalendarUtils uses for the grid;
            // Sunday-first and Monday-first are the only two layouts handled.
            if (AppPreferences.isCalendarWeekStartSunday()) {
                weekDays = new String[]{
                        getString(R.string.calendar_sunday),
                        getString(R.string.calendar_monday),
                        getString(R.string.calendar_tuesday),
                        getString(R.string.calendar_wednesday),
                        getString(R.string.calendar_thursday),
                        getString(R.string.calendar_friday),
                        getString(R.string.calendar_saturday)
                };
            } else {
                weekDays = new String[]{
                        getString(R.string.calendar_monday),
                        getString(R.string.calendar_tuesday),
                        getString(R.string.calendar_wednesday),
                        getString(R.string.calendar_thursday),
                        getString(R.string.calendar_friday),
                        getString(R.string.calendar_saturday),
                        getString(R.string.calendar_sunday)
                };
            }
            // Labels are assigned by child index, so the row is expected to hold exactly seven
            // TextViews; a child of another type still uses up its index, and any TextView past
            // the seventh is tinted but keeps its text.
            for (int i = 0; i < llCalendarWeekWhite.getChildCount(); i++) {
                View child = llCalendarWeekWhite.getChildAt(i);
                if (child instanceof TextView) {
                    TextView weekText = (TextView) child;
                    weekText.setTextColor(themeColor);
                    if (i < weekDays.length) {
                        weekText.setText(weekDays[i]);
                    }
                }
            }
        }

        if (gvCalendarWhite != null) {
            Calendar now = Calendar.getInstance();
            List<CalendarDay> allDays = CalendarUtils.getCurrentYearMonthDays(now.get(Calendar.MONTH));
            int totalDays = allDays.size();
            int lastIndex = 0;
            for (int i = 0; i < allDays.size(); i++) {
                if (allDays.get(i).isCurrentMonth()) {
                    lastIndex = i;
                }
            }
            // Same five- or six-row choice as the colored calendar: 42 cells when the month's last
            // day is at index 35 or later, otherwise 35, capped at the list size.
            int displayCount = lastIndex >= 35 ? 42 : 35;
            displayCount = Math.min(displayCount, totalDays);
            List<CalendarDay> days = new ArrayList<>(allDays.subList(0, displayCount));
            WeightDatabase.getUserInstance().getWeightDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<Weight>>() {
                        @Override
                        public void onSubscribe(@NonNull yg0 d) {
                        }

                        @Override
                        public void onSuccess(@NonNull List<Weight> weights) {
                            if (!isAdded()) {
                                return;
                            }
                            gvCalendarWhite.setAdapter(new WeightCalendarAdapter(days, weights));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (!isAdded()) {
                                return;
                            }
                            gvCalendarWhite.setAdapter(new WeightCalendarAdapter(days, null));
                        }
                    });
        }
    }

    /**
     * Fills the colored goal-progress widget: a signed change since the start weight, the current
     * weight, the start and target labels, a percent pill and a progress bar. Every displayed
     * weight is converted to display units first, while the progress ratio is computed from the
     * stored values.
     */
    public final void bindGoalWidget(@Nullable List<Weight> weights) {
        View vTop = binding.getRoot().findViewById(R.id.ll_goal_widget);
        LinearLayout llGoalWidget = (LinearLayout) vTop;
        if (llGoalWidget == null) {
            return;
        }

        llGoalWidget.setBackgroundResource(AppUtil.getWidgetBackgroundRes());

        TextView tvGoalTopLabel = llGoalWidget.findViewById(R.id.tv_goal_top_label);
        TextView tvGoalPercent = llGoalWidget.findViewById(R.id.tv_goal_percent_pill);
        TextView tvGoalCurrentWeight = llGoalWidget.findViewById(R.id.tv_goal_current_weight);
        TextView tvGoalBottomLeft = llGoalWidget.findViewById(R.id.tv_goal_bottom_left);
        TextView tvGoalBottomRight = llGoalWidget.findViewById(R.id.tv_goal_bottom_right);
        ProgressBar pbGoalProgress = llGoalWidget.findViewById(R.id.pb_goal_progress);

        float progress = 0;
        String topLabel;
        String percentText;
        String currentWeightText;
        String bottomLeftText;
        String bottomRightText;
        // currenValue and targetValue stay 0 unless a target exists; buildTargetLabel receives
        // them either way, together with the progress.
        float currenValue = 0f;
        float targetValue = 0f;


        if (weights != null && !weights.isEmpty()) {
            Weight currentWeight = weights.get(0);
            // Every goal binder calls autoUpdatePhases with the full list before it reads
            // getTargetWeight; keep that order when changing any of them.
            WeightGoalHelper.autoUpdatePhases(weights);
            Double target = WeightGoalHelper.getTargetWeight();

            if (target != null) {
                float currentWeightValue = AppUtil.toDisplayWeight(currentWeight.weight).floatValue();
                targetValue = AppUtil.toDisplayWeight(target.floatValue()).floatValue();
                // The start weight comes from getCurrentWeight, and only when that returns null
                // from getWeightSince, using the goal start time saved in UserSettings.
                Double startWeight = WeightGoalHelper.getCurrentWeight(weights);
                if (startWeight == null) {
                    startWeight = (double) WeightGoalHelper.getWeightSince(weights, UserSettings.getGoalStartTime());
                }
                float startValue = AppUtil.toDisplayWeight(startWeight.floatValue()).floatValue();
                currenValue = currentWeightValue;
                // The change is measured in display units. For example, a current 68.4 against a
                // start of 70.0 gives about -1.6, which is shown as "-1.6" with scale 1.
                float diff = currentWeightValue - startValue;
                currentWeightText = formatWeight(currentWeightValue);
                bottomLeftText = formatWeight(startValue);
                // stripTrailingZeros drops trailing zeros from the target, so 65.00 is shown as
                // "65" and 65.50 as "65.5", while the start and current weights keep the
                // scale-based formatWeight form.
                bottomRightText = AppUtil.toDisplayWeight(target.floatValue()).stripTrailingZeros().toPlainString();
                if (diff < 0) {
                    // The sign is written by hand and the magnitude formatted with abs, so a
                    // negative change never shows two minus signs. %.nf rounds, unlike
                    // formatWeight, which truncates.
                    topLabel = String.format("-%." + AppUtil.getWeightScale() + "f", Math.abs(diff));
                } else if (diff > 0) {
                    topLabel = String.format("+%." + AppUtil.getWeightScale() + "f", diff);
                } else {
                    // An exact zero is shown unsigned, for example "0.0" with scale 1.
                    topLabel = String.format("%." + AppUtil.getWeightScale() + "f", 0f);
                }
                // All three arguments are stored weights before display conversion. The ratio is
                // used as returned; the code does not clamp it.
                progress = (float) WeightGoalHelper.progressRatio(startWeight, target, currentWeight.weight);
            } else {
                topLabel = "-";
                currentWeightText = "--";
                bottomLeftText = "-";
                bottomRightText = "-";
            }
        } else {
            topLabel = "-";
            currentWeightText = "--";
            bottomLeftText = "-";
            bottomRightText = "-";
        }

        // A ratio of 0.426 becomes 43, shown as "43%" and passed to the bar as 43; without a
        // target the percent stays 0%.
        int percent = Math.round(progress * 100);
        percentText = percent + "%";
        if (tvGoalTopLabel != null) {
            tvGoalTopLabel.setText(GoalProgressWidget.buildCurrentWeightLabel(activity, topLabel));
        }
        if (tvGoalPercent != null) {
            tvGoalPercent.setText(percentText);
        }
        if (tvGoalCurrentWeight != null) {
            tvGoalCurrentWeight.setText(currentWeightText);
        }
        if (tvGoalBottomLeft != null) {
            tvGoalBottomLeft.setText(GoalProgressWidget.buildInitialLabel(activity, bottomLeftText));
        }
        if (tvGoalBottomRight != null) {
         tvGoalBottomRight.setText(GoalProgressWidget.buildTargetLabel(activity, bottomRightText,currenValue,targetValue,progress));
        }
        if (pbGoalProgress != null) {
            pbGoalProgress.setProgress(Math.round(progress * 100));
        }
    }

    /**
     * 绑定GoalWidgetWhite组件数据
     */
    public final void bindGoalWhiteWidget(@Nullable List<Weight> weights) {
        View vTop = binding.getRoot().findViewById(R.id.ll_goal_widget_white);
        LinearLayout llGoalWidgetWhite = (LinearLayout) vTop;
        if (llGoalWidgetWhite == null) {
            return;
        }

        int themeColor = AppUtil.getThemeColor(activity);
        // Alpha 153 of 255 is about 60% for the secondary labels, 38 about 15% for the bar track,
        // and 26 about 10% for the pill background, each keeping the theme color's red, green and
        // blue.
        int labelColor = Color.argb(153, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        int barTrackColor = Color.argb(38, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        int pillBgColor = Color.argb(26, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));

        TextView tvGoalTopLabel = llGoalWidgetWhite.findViewById(R.id.tv_goal_top_label_white);
        TextView tvGoalPercent = llGoalWidgetWhite.findViewById(R.id.tv_goal_percent_pill_white);
        TextView tvGoalCurrentWeight = llGoalWidgetWhite.findViewById(R.id.tv_goal_current_weight_white);
        TextView tvGoalBottomLeft = llGoalWidgetWhite.findViewById(R.id.tv_goal_bottom_left_white);
        TextView tvGoalBottomRight = llGoalWidgetWhite.findViewById(R.id.tv_goal_bottom_right_white);
        ProgressBar pbGoalProgress = llGoalWidgetWhite.findViewById(R.id.pb_goal_progress_white);

        float progress = 0f;
        String topLabel;
        String percentText;
        String currentWeightText;
        String bottomLeftText;
        String bottomRightText;
        float currenValue = 0f;
        float targetValue = 0f;

        if (weights != null && !weights.isEmpty()) {
            Weight currentWeight = weights.get(0);
            WeightGoalHelper.autoUpdatePhases(weights);
            Double targetWeight = WeightGoalHelper.getTargetWeight();

            if (targetWeight != null) {
                float currentWeightValue = AppUtil.toDisplayWeight(currentWeight.weight).floatValue();
                targetValue = AppUtil.toDisplayWeight(targetWeight.floatValue()).floatValue();
                // A null start from getCurrentWeight falls back to getWeightSince from the goal
                // start time, the same rule as in the colored goal widget.
                Double startWeightVal = WeightGoalHelper.getCurrentWeight(weights);
                double startWeight;
                if (startWeightVal != null) {
                    startWeight = startWeightVal;
                } else {
                    startWeight = WeightGoalHelper.getWeightSince(weights, UserSettings.getGoalStartTime());
                }
                float startValueFloat = AppUtil.toDisplayWeight((float) startWeight).floatValue();
                currenValue = currentWeightValue;
                float diff = currentWeightValue - startValueFloat;
                currentWeightText = formatWeight(currentWeightValue);
                bottomLeftText = formatWeight(startValueFloat);
                bottomRightText = AppUtil.toDisplayWeight(targetWeight.floatValue()).stripTrailingZeros().toPlainString();
                if (diff < 0) {
                    topLabel = String.format("-%." + AppUtil.getWeightScale() + "f", Math.abs(diff));
                } else if (diff > 0) {
                    topLabel = String.format("+%." + AppUtil.getWeightScale() + "f", diff);
                } else {
                    topLabel = String.format("%." + AppUtil.getWeightScale() + "f", 0f);
                }
                progress = (float) WeightGoalHelper.progressRatio(startWeight, targetWeight, currentWeight.weight);
            } else {
                topLabel = "-";
                currentWeightText = "--";
                bottomLeftText = "-";
                bottomRightText = "-";
            }
        } else {
            topLabel = "-";
            currentWeightText = "--";
            bottomLeftText = "-";
            bottomRightText = "-";
        }

        int percent = Math.round(progress * 100);
        percentText = percent + "%";
        if (tvGoalTopLabel != null) {
            tvGoalTopLabel.setText(GoalProgressWidget.buildCurrentWeightLabelColored(activity, topLabel, labelColor, themeColor));
        }
        if (tvGoalPercent != null) {
            tvGoalPercent.setText(percentText);
            tvGoalPercent.setTextColor(themeColor);
            // The 20 dp corner radius is converted to pixels, for example 60 px at density 3.0, so
            // the pill keeps its shape on every screen.
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable pillBg = new GradientDrawable();
            pillBg.setColor(pillBgColor);
            pillBg.setCornerRadius(20 * density);
            tvGoalPercent.setBackground(pillBg);
        }
        if (tvGoalCurrentWeight != null) {
            tvGoalCurrentWeight.setText(currentWeightText);
            tvGoalCurrentWeight.setTextColor(themeColor);
        }
        if (tvGoalBottomLeft != null) {
            tvGoalBottomLeft.setText(GoalProgressWidget.buildInitialLabelColored(activity, bottomLeftText, labelColor, themeColor));
        }
        if (tvGoalBottomRight != null) {
            tvGoalBottomRight.setText(GoalProgressWidget.buildTargetLabelColored(activity, bottomRightText,currenValue,targetValue,progress, labelColor, themeColor));
        }
        if (pbGoalProgress != null) {
            // The track and the fill share a 5 dp radius so the filled part lines up with the
            // track's rounded ends.
            float cornerRadius = 5 * getResources().getDisplayMetrics().density;
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setColor(barTrackColor);
            bgDrawable.setCornerRadius(cornerRadius);

            GradientDrawable progressColorDrawable = new GradientDrawable();
            progressColorDrawable.setColor(themeColor);
            progressColorDrawable.setCornerRadius(cornerRadius);
            // ProgressBar sets the clip level from the progress, so the horizontal ClipDrawable
            // anchored at the start shows only the filled fraction of the themed fill.
            ClipDrawable progressDrawable = new ClipDrawable(progressColorDrawable, Gravity.START, android.graphics.drawable.ClipDrawable.HORIZONTAL);

            LayerDrawable layerDrawable = new LayerDrawable(new android.graphics.drawable.Drawable[]{bgDrawable, progressDrawable});
            // ProgressBar looks for the android background and progress ids inside a
            // LayerDrawable; without these ids it would not know which layer to clip.
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.progress);

            pbGoalProgress.setProgressDrawable(layerDrawable);
            // The max is set to 100 before the progress, so the rounded percent maps directly onto
            // the bar: 43 fills 43% of the width.
            pbGoalProgress.setMax(100);
            pbGoalProgress.setProgress(Math.round(progress * 100));
        }
    }

    /**
     * 绑定WeightWidget组件数据
     */
    public final void bindWeightWidget(@Nullable List<Weight> weights) {
        View vTop = binding.llWeightWidget;
        if (vTop == null) {
            return;
        }

        vTop.setBackgroundResource(AppUtil.getWidgetBackgroundRes());

        TextView tvWeightMain = vTop.findViewById(R.id.tv_weight_main);
        TextView tvWeightPoint = vTop.findViewById(R.id.tv_weight_point);
        TextView tvWeightBehind = vTop.findViewById(R.id.tv_weight_behind);
        TextView tvWeightUnit = vTop.findViewById(R.id.tv_weight_unit);

        if (weights != null && !weights.isEmpty()) {
            // The first record is treated as the current weight. Its display value is turned into
            // a float string and split at the dot; for example 72.35 with scale 1 shows "72", "."
            // and "3".
            String weightStr = String.valueOf(AppUtil.toDisplayWeight(weights.get(0).weight).floatValue());
            String mainPart = weightStr;
            String behindPart = "0";
            if (weightStr.contains(".")) {
                String[] parts = weightStr.split("\\.");
                mainPart = parts[0];
                String decimalPart = parts[1];

                // 根据用户设置的精度位数截取小数部分
                int scale = AppUtil.getWeightScale();
                // Same truncation as formatWeight, done here because the whole and fraction parts
                // go into different views.
                if (decimalPart.length() > scale) {
                    decimalPart = decimalPart.substring(0, scale);
                }

                behindPart = decimalPart;
            }
            if (tvWeightMain != null) {
                tvWeightMain.setText(mainPart);
            }
            if (tvWeightPoint != null) {
                tvWeightPoint.setText(".");
            }
            if (tvWeightBehind != null) {
                tvWeightBehind.setText(behindPart);
            }
            if (tvWeightUnit != null) {
                tvWeightUnit.setText(AppUtil.getWeightUnit());
            }
        } else {
            if (tvWeightMain != null) {
                tvWeightMain.setText("0");
            }
            if (tvWeightPoint != null) {
                tvWeightPoint.setText(".");
            }
            if (tvWeightBehind != null) {
                tvWeightBehind.setText("0");
            }
            if (tvWeightUnit != null) {
                tvWeightUnit.setText(AppUtil.getWeightUnit());
            }
        }
    }

    /**
     * 绑定WeightWidgetWhite组件数据
     */
    public final void bindWeightWhiteWidget(@Nullable List<Weight> weights) {
        View vTop = binding.getRoot().findViewById(R.id.ll_weight_widget_white);
        LinearLayout llWeightWidgetWhite = (LinearLayout) vTop;
        if (llWeightWidgetWhite == null) {
            return;
        }

        int themeColor = AppUtil.getThemeColor(activity);

        TextView tvAppNameWhite = llWeightWidgetWhite.findViewById(R.id.tv_app_name_white);
        ImageView ivWidgetAddWhite = llWeightWidgetWhite.findViewById(R.id.iv_widget_add_white);
        TextView tvWeightMainWhite = llWeightWidgetWhite.findViewById(R.id.tv_weight_main_white);
        TextView tvWeightPointWhite = llWeightWidgetWhite.findViewById(R.id.tv_weight_point_white);
        TextView tvWeightBehindWhite = llWeightWidgetWhite.findViewById(R.id.tv_weight_behind_white);
        TextView tvWeightUnitWhite = llWeightWidgetWhite.findViewById(R.id.tv_weight_unit_white);

        String mainPart = "0";
        String behindPart = "0";

        if (weights != null && !weights.isEmpty()) {
            String weightStr = String.valueOf(AppUtil.toDisplayWeight(weights.get(0).weight).floatValue());
            mainPart = weightStr;
            behindPart = "0";
            if (weightStr.contains(".")) {
                String[] parts = weightStr.split("\\.");
                mainPart = parts[0];
                String decimalPart = parts[1];

                // 根据用户设置的精度位数截取小数部分
                int scale = AppUtil.getWeightScale();
                if (decimalPart.length() > scale) {
                    decimalPart = decimalPart.substring(0, scale);
                }

                behindPart = decimalPart;
            }
            if (tvWeightMainWhite != null) {
                tvWeightMainWhite.setText(mainPart);
            }
            if (tvWeightPointWhite != null) {
                tvWeightPointWhite.setText(".");
            }
            if (tvWeightBehindWhite != null) {
                tvWeightBehindWhite.setText(behindPart);
            }
            if (tvWeightUnitWhite != null) {
                tvWeightUnitWhite.setText(AppUtil.getWeightUnit());
            }
        } else {
            if (tvWeightMainWhite != null) {
                tvWeightMainWhite.setText("0");
            }
            if (tvWeightPointWhite != null) {
                tvWeightPointWhite.setText(".");
            }
            if (tvWeightBehindWhite != null) {
                tvWeightBehindWhite.setText("0");
            }
            if (tvWeightUnitWhite != null) {
                tvWeightUnitWhite.setText(AppUtil.getWeightUnit());
            }
        }

        // Tinting runs after both branches, so placeholder text is colored the same way as real
        // data.
        if (tvAppNameWhite != null) {
            tvAppNameWhite.setTextColor(themeColor);
        }
        if (ivWidgetAddWhite != null) {
            ivWidgetAddWhite.setColorFilter(themeColor);
        }
        if (tvWeightMainWhite != null) {
            tvWeightMainWhite.setTextColor(themeColor);
        }
        if (tvWeightPointWhite != null) {
            tvWeightPointWhite.setTextColor(themeColor);
        }
        if (tvWeightBehindWhite != null) {
            tvWeightBehindWhite.setTextColor(themeColor);
        }
        if (tvWeightUnitWhite != null) {
            // Alpha 178 of 255 leaves the unit at about 70% opacity beside the fully colored
            // number.
            int whiteColor = Color.argb(178, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
            tvWeightUnitWhite.setTextColor(whiteColor);
        }
    }

    /**
     * 绑定CurrentWeightWidget组件数据
     */
    public final void bindCurrentWeightWidget(@Nullable List<Weight> weights) {
        View vTop = binding.llSmallTargetWidget;
        if (vTop == null) {
            return;
        }

        vTop.setBackgroundResource(AppUtil.getWidgetBackgroundRes());

        TextView tvCurrentWeightMain = vTop.findViewById(R.id.tv_curr_weight_main);
        TextView tvCurrentWeightBehind = vTop.findViewById(R.id.tv_curr_weight_behind);
        TextView tvTargetWeightMain = vTop.findViewById(R.id.tv_target_weight_main);
        TextView tvTargetWeightBehind = vTop.findViewById(R.id.tv_target_weight_behind);
        ProgressBar pbDiff = vTop.findViewById(R.id.pb_diff);
        TextView tvTargetDiff = vTop.findViewById(R.id.tv_target_diff);

        Double targetWeight = null;
        float currentWeight = 0.0f;
        float diff = 0.0f;
        String progressText = "0%";

        if (weights != null && !weights.isEmpty()) {
            // The goal phases are updated and the target read only when records exist; with no
            // records the target stays null and the target fields show "0" and ".0".
            WeightGoalHelper.autoUpdatePhases(weights);
            targetWeight = WeightGoalHelper.getTargetWeight();
        }
        AppUtil.toDisplayWeight(targetWeight != null ? targetWeight.floatValue() : 0f).floatValue();

        if (weights != null && !weights.isEmpty()) {
            Weight currentWeightObj = weights.get(0);
            currentWeight = AppUtil.toDisplayWeight(currentWeightObj.weight).floatValue();
        }

        // A current weight of zero or less, including the no-record case, falls back to "0" and
        // ".0".
        if (currentWeight > 0) {
            String weightStr = String.valueOf(currentWeight);
            String mainPart = weightStr;
            String behindPart = "0";
            if (weightStr.contains(".")) {
                String[] parts = weightStr.split("\\.");
                mainPart = parts[0];
                String decimalPart = parts[1];

                // 根据用户设置的精度位数截取小数部分
                int scale = AppUtil.getWeightScale();
                if (decimalPart.length() > scale) {
                    decimalPart = decimalPart.substring(0, scale);
                }

                behindPart = decimalPart;
            }
            if (tvCurrentWeightMain != null) {
                tvCurrentWeightMain.setText(mainPart);
            }
            if (tvCurrentWeightBehind != null) {
                // Unlike the main weight widget, the dot is included in the fraction text here, so
                // "." plus the truncated digits goes into one view.
                tvCurrentWeightBehind.setText("." + behindPart);
            }
        } else {
            if (tvCurrentWeightMain != null) {
                tvCurrentWeightMain.setText("0");
            }
            if (tvCurrentWeightBehind != null) {
                tvCurrentWeightBehind.setText(".0");
            }
        }

        // The target is shown only when it is positive, with trailing zeros stripped first: 65.50
        // becomes "65" and ".5", while 65.00 becomes "65" with an empty fraction and no dot.
        if (targetWeight != null && targetWeight > 0) {
            BigDecimal targetDecimal = AppUtil.toDisplayWeight(targetWeight.floatValue());
            String targetStr = targetDecimal.stripTrailingZeros().toPlainString();
            String targetMainPart = targetStr;
            String targetBehindPart = "";
            if (targetStr.contains(".")) {
                String[] parts = targetStr.split("\\.");
                targetMainPart = parts[0];
                String targetDecimalPart = parts[1];

                // 根据用户设置的精度位数截取小数部分
                int scale = AppUtil.getWeightScale();
                if (targetDecimalPart.length() > scale) {
                    targetDecimalPart = targetDecimalPart.substring(0, scale);
                }

                targetBehindPart = targetDecimalPart;
            }
            if (tvTargetWeightMain != null) {
                tvTargetWeightMain.setText(targetMainPart);
            }
            if (tvTargetWeightBehind != null) {
                tvTargetWeightBehind.setText(targetBehindPart.isEmpty() ? "" : "." + targetBehindPart);
            }

            // This nested check is always true here, because a target is read only when the list
            // has records; progress is therefore computed whenever a positive target is shown.
            if (weights != null && !weights.isEmpty()) {
                Weight currentWeightObj = weights.get(0);
                Double startWeightVal = WeightGoalHelper.getCurrentWeight(weights);
                double startWeight;
                if (startWeightVal != null) {
                    startWeight = startWeightVal;
                } else {
                    startWeight = WeightGoalHelper.getWeightSince(weights, UserSettings.getGoalStartTime());
                }
                double progress = WeightGoalHelper.progressRatio(startWeight, targetWeight, currentWeightObj.weight);
                diff = (float) progress;
                // The text rounds the ratio while the bar below truncates it: 0.426 gives "43%"
                // but a bar value of 42.
                progressText = Math.round(progress * 100) + "%";
            }
        } else {
            if (tvTargetWeightMain != null) {
                tvTargetWeightMain.setText("0");
            }
            if (tvTargetWeightBehind != null) {
                tvTargetWeightBehind.setText(".0");
            }
        }

        if (pbDiff != null) {
            // The cast cuts off the fraction of ratio times 100; a ratio over 1.0 passes a value
            // above 100 to the bar.
            pbDiff.setProgress((int) (diff * 100));
        }
        if (tvTargetDiff != null) {
            tvTargetDiff.setText(progressText);
        }
    }

    /**
     * 绑定SmallTargetWidget组件数据
     */
    public final void bindSmallTargetWidget(@Nullable List<Weight> weights) {
        View vTop = binding.getRoot().findViewById(R.id.ll_small_target_widget_white);
        LinearLayout llSmallTargetWidgetWhite = (LinearLayout) vTop;
        if (llSmallTargetWidgetWhite == null) {
            return;
        }

        TextView tvCurrentWeightMainWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_curr_weight_main_white);
        TextView tvCurrentWeightBehindWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_curr_weight_behind_white);
        TextView tvTargetWeightMainWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_target_weight_main_white);
        TextView tvTargetWeightBehindWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_target_weight_behind_white);
        ProgressBar pbDiffWhite = llSmallTargetWidgetWhite.findViewById(R.id.pb_diff_white);
        TextView tvTargetDiffWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_target_diff_white);

        Double targetWeight = null;
        float currentWeight = 0.0f;
        float diff = 0.0f;
        String progressText = "0%";

        if (weights != null && !weights.isEmpty()) {
            WeightGoalHelper.autoUpdatePhases(weights);
            targetWeight = WeightGoalHelper.getTargetWeight();
        }
        AppUtil.toDisplayWeight(targetWeight != null ? targetWeight.floatValue() : 0f).floatValue();

        if (weights != null && !weights.isEmpty()) {
            Weight currentWeightObj = weights.get(0);
            currentWeight = AppUtil.toDisplayWeight(currentWeightObj.weight).floatValue();
        }

        if (currentWeight > 0) {
            String weightStr = String.valueOf(currentWeight);
            String mainPart = weightStr;
            String behindPart = "0";
            if (weightStr.contains(".")) {
                String[] parts = weightStr.split("\\.");
                mainPart = parts[0];
                String decimalPart = parts[1];

                // 根据用户设置的精度位数截取小数部分
                int scale = AppUtil.getWeightScale();
                if (decimalPart.length() > scale) {
                    decimalPart = decimalPart.substring(0, scale);
                }

                behindPart = decimalPart;
            }
            if (tvCurrentWeightMainWhite != null) {
                tvCurrentWeightMainWhite.setText(mainPart);
            }
            if (tvCurrentWeightBehindWhite != null) {
                tvCurrentWeightBehindWhite.setText("." + behindPart);
            }
        } else {
            if (tvCurrentWeightMainWhite != null) {
                tvCurrentWeightMainWhite.setText("0");
            }
            if (tvCurrentWeightBehindWhite != null) {
                tvCurrentWeightBehindWhite.setText(".0");
            }
        }

        if (targetWeight != null && targetWeight > 0) {
            BigDecimal targetDecimal = AppUtil.toDisplayWeight(targetWeight.floatValue());
            // The target is stripped of trailing zeros first and then cut to the scale, so a
            // whole-number target shows no fraction at all.
            String targetStr = targetDecimal.stripTrailingZeros().toPlainString();
            String targetMainPart = targetStr;
            String targetBehindPart = "";
            if (targetStr.contains(".")) {
                String[] parts = targetStr.split("\\.");
                targetMainPart = parts[0];
                String targetDecimalPart = parts[1];

                // 根据用户设置的精度位数截取小数部分
                int scale = AppUtil.getWeightScale();
                if (targetDecimalPart.length() > scale) {
                    targetDecimalPart = targetDecimalPart.substring(0, scale);
                }

                targetBehindPart = targetDecimalPart;
            }
            if (tvTargetWeightMainWhite != null) {
                tvTargetWeightMainWhite.setText(targetMainPart);
            }
            if (tvTargetWeightBehindWhite != null) {
                tvTargetWeightBehindWhite.setText(targetBehindPart.isEmpty() ? "" : "." + targetBehindPart);
            }

            if (weights != null && !weights.isEmpty()) {
                Weight currentWeightObj = weights.get(0);
                Double startWeightVal = WeightGoalHelper.getCurrentWeight(weights);
                double startWeight;
                if (startWeightVal != null) {
                    startWeight = startWeightVal;
                } else {
                    startWeight = WeightGoalHelper.getWeightSince(weights, UserSettings.getGoalStartTime());
                }
                double progress = WeightGoalHelper.progressRatio(startWeight, targetWeight, currentWeightObj.weight);
                diff = (float) progress;
                progressText = Math.round(progress * 100) + "%";
            }
        } else {
            if (tvTargetWeightMainWhite != null) {
                tvTargetWeightMainWhite.setText("-");
            }
            if (tvTargetWeightBehindWhite != null) {
                tvTargetWeightBehindWhite.setText("");
            }
        }

        if (pbDiffWhite != null) {
            // The progress drawable is set before the progress so the level is applied to the
            // drawable currently selected in settings.
            pbDiffWhite.setProgressDrawable(ContextCompat.getDrawable(activity, AppUtil.getSmallTargetProgressBar()));
            pbDiffWhite.setProgress((int) (diff * 100));
        }
        if (tvTargetDiffWhite != null) {
            tvTargetDiffWhite.setText(progressText);
        }

        int themeColor = AppUtil.getThemeColor(activity);
        if (tvCurrentWeightMainWhite != null) {
            tvCurrentWeightMainWhite.setTextColor(themeColor);
        }
        if (tvCurrentWeightBehindWhite != null) {
            tvCurrentWeightBehindWhite.setTextColor(themeColor);
        }
        if (tvTargetWeightMainWhite != null) {
            tvTargetWeightMainWhite.setTextColor(themeColor);
        }
        if (tvTargetWeightBehindWhite != null) {
            tvTargetWeightBehindWhite.setTextColor(themeColor);
        }
        if (tvTargetDiffWhite != null) {
            tvTargetDiffWhite.setTextColor(themeColor);
        }

        TextView tvCurrentWeightTitleWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_curr_weight_title_white);
        TextView tvTargetWeightTitleWhite = llSmallTargetWidgetWhite.findViewById(R.id.tv_target_weight_title_white);

        // Alpha 204 of 255 is about 80%, used for the two title labels so they sit behind the
        // themed numbers.
        int alpha80Color = Color.argb(204, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));

        if (tvCurrentWeightTitleWhite != null) {
            tvCurrentWeightTitleWhite.setTextColor(alpha80Color);
        }
        if (tvTargetWeightTitleWhite != null) {
            tvTargetWeightTitleWhite.setTextColor(alpha80Color);
        }
    }

    /**
     * 绑定InitialTargetWidget组件数据
     */
    public final void bindInitialTargetWidget(@Nullable List<Weight> weights) {
        View vTop = binding.llTargetWidget;
        if (vTop == null) {
            return;
        }

        vTop.setBackgroundResource(AppUtil.getWidgetBackgroundRes());

        TextView tvInitialWeight = vTop.findViewById(R.id.tv_initial_weight);
        TextView tvTargetWeight = vTop.findViewById(R.id.tv_target_weight);
        TextView tvWeightChange = vTop.findViewById(R.id.tv_weight_change);
        TargetProgressView targetProgressView = vTop.findViewById(R.id.target_progress_view);

        // Each early return resets the progress view explicitly, so no earlier value stays visible
        // after the records are cleared.
        if (weights == null || weights.isEmpty()) {
            if (tvInitialWeight != null) {
                tvInitialWeight.setText("--");
            }
            if (tvTargetWeight != null) {
                tvTargetWeight.setText("--");
            }
            if (tvWeightChange != null) {
                tvWeightChange.setText("--");
            }
            if (targetProgressView != null) {
                targetProgressView.setProgress(0f);
                targetProgressView.setProgressText("0%");
            }
            return;
        }

        Weight latestWeight = weights.get(0);
        WeightGoalHelper.autoUpdatePhases(weights);
        Double targetWeight = WeightGoalHelper.getTargetWeight();

        if (targetWeight == null) {
            if (tvInitialWeight != null) {
                tvInitialWeight.setText("--");
            }
            if (tvTargetWeight != null) {
                tvTargetWeight.setText("--");
            }
            if (tvWeightChange != null) {
                tvWeightChange.setText("--");
            }
            if (targetProgressView != null) {
                targetProgressView.setProgress(0f);
                targetProgressView.setProgressText("0%");
            }
            return;
        }

        float latestWeightValue = AppUtil.toDisplayWeight(latestWeight.weight).floatValue();
        AppUtil.toDisplayWeight(targetWeight.floatValue()).floatValue();
        // Start-weight rule shared by every goal binder: getCurrentWeight first, then
        // getWeightSince from the goal start time.
        Double startWeightVal = WeightGoalHelper.getCurrentWeight(weights);
        double startWeightValue;
        if (startWeightVal != null) {
            startWeightValue = startWeightVal;
        } else {
            startWeightValue = WeightGoalHelper.getWeightSince(weights, UserSettings.getGoalStartTime());
        }
        float initialWeightFloat = AppUtil.toDisplayWeight((float) startWeightValue).floatValue();

        String initialWeightStr = formatWeight(initialWeightFloat);
        if (tvInitialWeight != null) {
            tvInitialWeight.setText(initialWeightStr);
        }

        String targetWeightStr = AppUtil.toDisplayWeight(targetWeight.floatValue()).stripTrailingZeros().toPlainString();
        if (tvTargetWeight != null) {
            tvTargetWeight.setText(targetWeightStr);
        }

        // The change is measured against the start weight in display units, for example 68.4 -
        // 70.0 ≈ -1.6, shown as "-1.6" with scale 1.
        float diff = latestWeightValue - initialWeightFloat;
        String changeText;
        if (diff < 0) {
            changeText = String.format("-%." + AppUtil.getWeightScale() + "f", Math.abs(diff));
        } else if (diff > 0) {
            changeText = String.format("+%." + AppUtil.getWeightScale() + "f", diff);
        } else {
            changeText = String.format("%." + AppUtil.getWeightScale() + "f", 0f);
        }
        if (tvWeightChange != null) {
            tvWeightChange.setText(changeText);
        }

        // The progress view receives the raw ratio while the text shows it rounded: 0.426 gives
        // 0.426f and "43%".
        double progress = WeightGoalHelper.progressRatio(startWeightValue, targetWeight, latestWeight.weight);
        float progressValue = (float) progress;
        long percentage = Math.round(progress * 100);
        String percentageText = percentage + "%";
        if (targetProgressView != null) {
            targetProgressView.setProgress(progressValue);
            targetProgressView.setProgressText(percentageText);
        }
    }

    /**
     * 绑定TargetWidgetWhite组件数据
     */
    public final void bindTargetWidgetWhite(@Nullable List<Weight> weights) {
        View vTop = binding.getRoot().findViewById(R.id.ll_target_widget_white);
        LinearLayout llTargetWidgetWhite = (LinearLayout) vTop;
        if (llTargetWidgetWhite == null) {
            return;
        }

        TextView tvInitialWeightWhite = llTargetWidgetWhite.findViewById(R.id.tv_initial_weight_white);
        TextView tvTargetWeightWhite = llTargetWidgetWhite.findViewById(R.id.tv_target_weight_white);
        TextView tvWeightChangeWhite = llTargetWidgetWhite.findViewById(R.id.tv_weight_change_white);
        TargetProgressView targetProgressViewWhite = llTargetWidgetWhite.findViewById(R.id.target_progress_view_white);

        // These defaults are still in place when there is no target, so the progress view then
        // shows 0 and "0%".
        float progressValue = 0f;
        String percentageText = "0%";

        if (weights == null || weights.isEmpty()) {
            if (tvInitialWeightWhite != null) {
                tvInitialWeightWhite.setText("--");
            }
            if (tvTargetWeightWhite != null) {
                tvTargetWeightWhite.setText("--");
            }
            if (tvWeightChangeWhite != null) {
                tvWeightChangeWhite.setText("--");
            }
            if (targetProgressViewWhite != null) {
                targetProgressViewWhite.setProgress(0f);
                targetProgressViewWhite.setProgressText("0%");
            }
        } else {
            Weight latestWeight = weights.get(0);
            WeightGoalHelper.autoUpdatePhases(weights);
            Double targetWeight = WeightGoalHelper.getTargetWeight();

            if (targetWeight == null) {
                if (tvInitialWeightWhite != null) {
                    tvInitialWeightWhite.setText("--");
                }
                if (tvTargetWeightWhite != null) {
                    tvTargetWeightWhite.setText("--");
                }
                if (tvWeightChangeWhite != null) {
                    tvWeightChangeWhite.setText("--");
                }
            } else {
                float latestWeightValue = AppUtil.toDisplayWeight(latestWeight.weight).floatValue();
                AppUtil.toDisplayWeight(targetWeight.floatValue()).floatValue();
                Double startWeightVal = WeightGoalHelper.getCurrentWeight(weights);
                double startWeightValue;
                if (startWeightVal != null) {
                    startWeightValue = startWeightVal;
                } else {
                    // Fallback start weight from the goal start time when getCurrentWeight returns
                    // null, matching the other goal binders.
                    startWeightValue = WeightGoalHelper.getWeightSince(weights, UserSettings.getGoalStartTime());
                }
                float initialWeightFloat = AppUtil.toDisplayWeight((float) startWeightValue).floatValue();

                String initialWeightStr = formatWeight(initialWeightFloat);
                if (tvInitialWeightWhite != null) {
                    tvInitialWeightWhite.setText(initialWeightStr);
                }

                String targetWeightStr = AppUtil.toDisplayWeight(targetWeight.floatValue()).stripTrailingZeros().toPlainString();
                if (tvTargetWeightWhite != null) {
                    tvTargetWeightWhite.setText(targetWeightStr);
                }

                float diff = latestWeightValue - initialWeightFloat;
                String changeText;
                if (diff < 0) {
                    changeText = String.format("-%." + AppUtil.getWeightScale() + "f", Math.abs(diff));
                } else if (diff > 0) {
                    changeText = String.format("+%." + AppUtil.getWeightScale() + "f", diff);
                } else {
                    changeText = String.format("%." + AppUtil.getWeightScale() + "f", 0f);
                }
                if (tvWeightChangeWhite != null) {
                    tvWeightChangeWhite.setText(changeText);
                }

                double progress = WeightGoalHelper.progressRatio(startWeightValue, targetWeight, latestWeight.weight);
                progressValue = (float) progress;
                long percentage = Math.round(progress * 100);
                percentageText = percentage + "%";
            }
        }

        if (targetProgressViewWhite != null) {
            targetProgressViewWhite.setProgress(progressValue);
            targetProgressViewWhite.setProgressText(percentageText);
            int themeColor = AppUtil.getThemeColor(activity);
            // setThemeColors is called after the progress and text are set, so the view is
            // recolored on every refresh.
            targetProgressViewWhite.setThemeColors(themeColor);
        }

        int themeColor = AppUtil.getThemeColor(activity);
        // Alpha 204 of 255, about 80%, is used for the three caption labels.
        int alpha80Color = Color.argb(204, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));

        if (tvInitialWeightWhite != null) {
            tvInitialWeightWhite.setTextColor(themeColor);
        }
        if (tvTargetWeightWhite != null) {
            tvTargetWeightWhite.setTextColor(themeColor);
        }
        if (tvWeightChangeWhite != null) {
            tvWeightChangeWhite.setTextColor(themeColor);
        }
        TextView tvTargetTotalWhite = llTargetWidgetWhite.findViewById(R.id.tv_target_total_white);
        if (tvTargetTotalWhite != null) {
            tvTargetTotalWhite.setTextColor(themeColor);
        }

        TextView tvInitialLabelWhite = llTargetWidgetWhite.findViewById(R.id.tv_initial_label_white);
        TextView tvTargetLabelWhite = llTargetWidgetWhite.findViewById(R.id.tv_target_label_white);
        TextView tvWeightChangeLabelWhite = llTargetWidgetWhite.findViewById(R.id.tv_weight_change_label_white);

        if (tvInitialLabelWhite != null) {
            tvInitialLabelWhite.setTextColor(alpha80Color);
        }
        if (tvTargetLabelWhite != null) {
            tvTargetLabelWhite.setTextColor(alpha80Color);
        }
        if (tvWeightChangeLabelWhite != null) {
            tvWeightChangeLabelWhite.setTextColor(alpha80Color);
        }

        ImageView ivTargetIconWhite = llTargetWidgetWhite.findViewById(R.id.iv_target_icon_white);
        if (ivTargetIconWhite != null) {
            ivTargetIconWhite.setColorFilter(themeColor);
        }

        View flTargetIconBgWhite = llTargetWidgetWhite.findViewById(R.id.fl_target_icon_bg_white);
        if (flTargetIconBgWhite != null) {
            // The icon background comes from a drawable resource chosen by AppUtil, so it is not
            // tinted with the theme color like the icon itself.
            flTargetIconBgWhite.setBackgroundResource(AppUtil.getTargetIconBackground());
        }
    }

    /**
     * Fills the trend widget with the app name, the unit caption, counts of down and up days from
     * TrendWidget, and a chart bitmap drawn for the current view size.
     */
    public final void bindTrendWidget(@Nullable List<Weight> weights) {
        LinearLayout widgetContainer = binding.getRoot().findViewById(R.id.trend_widget_container);
        ImageView ivTrendChart = binding.getRoot().findViewById(R.id.iv_trend_chart);

        // The isAdded check comes before getString and requireContext, because requireContext
        // throws when the fragment is not attached.
        if (widgetContainer == null || ivTrendChart == null || !isAdded()) {
            return;
        }

        widgetContainer.setBackgroundResource(AppUtil.getWidgetBackgroundRes());

        TextView title = binding.getRoot().findViewById(R.id.tv_trend_widget_title);
        TextView unit = binding.getRoot().findViewById(R.id.tv_trend_widget_unit);
        TextView downDays = binding.getRoot().findViewById(R.id.tv_trend_widget_down_days);
        TextView upDays = binding.getRoot().findViewById(R.id.tv_trend_widget_up_days);

        if (title != null) {
            title.setText(R.string.app_name);
        }
        if (unit != null) {
            unit.setText(getString(R.string.trend_unit, AppUtil.getWeightUnit()));
        }

        // A null list is replaced by an immutable empty list, so TrendWidget always receives a
        // list.
        List<Weight> source = weights == null ? Collections.emptyList() : weights;
        TrendWidget.DayCounts dayCounts = TrendWidget.countDownUpDays(source);
        if (downDays != null) {
            downDays.setText(dayCounts.downDays + getString(R.string.day));
        }
        if (upDays != null) {
            upDays.setText(dayCounts.upDays + getString(R.string.day));
        }

        float density = getResources().getDisplayMetrics().density;
        // Before layout the view reports zero size, so a 320 by 280 dp default is used; otherwise
        // the pixel size is turned back into dp.
        float widthDp = ivTrendChart.getWidth() > 0
                ? ivTrendChart.getWidth() / density
                : 320f;
        float heightDp = ivTrendChart.getHeight() > 0
                ? ivTrendChart.getHeight() / density
                : 280f;
        int targetWidth = 600;
        // The bitmap is always 600 px wide, and its height follows the view's aspect ratio,
        // clamped to between 220 and 520 px. The 320×280 default gives 525, clamped to 520; a
        // 360×180 view gives 300.
        int targetHeight = Math.max(220, Math.min(520, Math.round(targetWidth * heightDp / widthDp)));
        Bitmap chart = TrendWidget.drawChart(
                requireContext(),
                source,
                targetWidth,
                targetHeight,
                widthDp,
                heightDp
        );
        // A new bitmap is drawn and set on every refresh.
        ivTrendChart.setImageBitmap(chart);
    }

    /**
     * Grid adapter for the calendar previews. It indexes records by date for cell lookup and keeps
     * a copy ordered by createTime, so each day can show its change from the record before it.
     */
    public class WeightCalendarAdapter extends BaseAdapter {
        public final List<CalendarDay> days;
        /**
         * One record per date, keyed by the record's date string; getView builds its keys with
         * CalendarUtils.formatYmd, so both must use the same format.
         */
        public final Map<String, Weight> weightMap;
        /**
         * The same records as weightMap, sorted by createTime ascending; findPreviousWeight scans
         * this order.
         */
        public final List<Weight> mWeights;

        public WeightCalendarAdapter(List<CalendarDay> days, List<Weight> weights) {
            this.days = days;
            this.weightMap = new HashMap<>();
            this.mWeights = new ArrayList<>();
            if (weights != null && !weights.isEmpty()) {
                for (Weight weight : weights) {
                    // Records without a date are skipped, and for repeated dates only the first
                    // one in the incoming order is kept, both in the map and in the list.
                    if (weight.date != null && !weightMap.containsKey(weight.date)) {
                        mWeights.add(weight);
                        weightMap.put(weight.date, weight);
                    }
                }
                Collections.sort(mWeights, new Comparator<Weight>() {
                    @Override
                    public int compare(Weight w1, Weight w2) {
                        // Long.compare is used instead of subtracting the longs, which could
                        // overflow and give the wrong sign.
                        return Long.compare(w1.createTime, w2.createTime);
                    }
                });
            }
        }

        /**
         * Returns the record just before the entry for the given date in createTime order. It
         * returns null when the date has no entry or its entry is first, and scans the whole list
         * on each call.
         */
        public final Weight findPreviousWeight(String currentDate) {
            for (int i = 0; i < mWeights.size(); i++) {
                Weight weight = mWeights.get(i);
                if (weight.date != null && weight.date.equals(currentDate) && i > 0) {
                    return mWeights.get(i - 1);
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // One cell per kept day, 35 or 42 as chosen by the calendar binders.
            return days != null ? days.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return days != null ? days.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DayViewHolder holder;
            if (convertView == null) {
                // More than 35 cells means six rows, so the smaller cell layout is used. The
                // layout is chosen only when a new cell is inflated, which is safe because every
                // cell of one adapter has the same day count.
                int layoutRes = days.size() > 35 ? R.layout.widget_calendar_day_item_small : R.layout.widget_calendar_day_item;
                convertView = LayoutInflater.from(getHostActivity(WidgetShowcaseWeightFragment.this)).inflate(layoutRes, parent, false);
                holder = new DayViewHolder();
                holder.dayNumber = convertView.findViewById(R.id.tv_day_number);
                holder.dayContent = convertView.findViewById(R.id.calendar_day_content);
                holder.trendContainer = convertView.findViewById(R.id.ll_trend);
                holder.trendValue = convertView.findViewById(R.id.tv_trend);
                holder.trendIcon = convertView.findViewById(R.id.iv_trend);
                holder.weightValue = convertView.findViewById(R.id.tv_weight);
                // The holder is stored in the view's tag so reused cells skip the findViewById
                // lookups.
                convertView.setTag(holder);
            } else {
                holder = (DayViewHolder) convertView.getTag();
            }

            float baseCellHeightDp = 350f;
            // Rows are the cell count divided by 7, rounded up: 35 cells give 5 rows and 42 give
            // 6.
            int totalRows = (days.size() + 6) / 7;
            float rows = totalRows;
            // A fixed 350 dp is shared among the rows: 70 dp each for five rows and about 58.3 dp
            // for six, which is about 160 px at density 2.75. Math.max keeps the divisor at least
            // 1.
            float cellHeightDp = baseCellHeightDp / Math.max(1, rows);
            float density = getResources().getDisplayMetrics().density;
            int cellHeightPx = Math.round(cellHeightDp * density);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    cellHeightPx
            );
            convertView.setLayoutParams(layoutParams);

            CalendarDay day = days.get(position);
            if (day != null) {
                // Recycled cells may still show a previous day's weight or trend, so both are
                // hidden first and shown again only when this day has a record.
                holder.weightValue.setVisibility(View.GONE);
                holder.trendContainer.setVisibility(View.GONE);
                // Days outside the current month are dimmed to 30% even when their numbers are
                // shown.
                holder.dayContent.setAlpha(day.isCurrentMonth() ? 1.0f : 0.3f);

                // Adjacent-month days are filled only when the preference allows it; otherwise
                // they get an empty number and stay without weight or trend.
                if (day.isCurrentMonth() || AppPreferences.isShowCalendarAdjacentMonth()) {
                    String dayText = String.valueOf(day.getDay());

                    Calendar calendar = Calendar.getInstance();
                    int currentYear = calendar.get(Calendar.YEAR);
                    int currentMonth = calendar.get(Calendar.MONTH);
                    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                    // Calendar.MONTH is 0-based while CalendarDay months are compared as 1-based,
                    // hence the +1. Only a current-month cell can be labeled as today.
                    if (day.isCurrentMonth() &&
                            day.getYear() == currentYear &&
                            day.getMonth() == (currentMonth + 1) &&
                            day.getDay() == currentDay) {
                        dayText = getString(R.string.showcase_today_short);
                    }

                    holder.dayNumber.setText(dayText);

                    if (day.isCurrentMonth()) {
                        holder.dayNumber.setTextColor(getResources().getColor(R.color.text_black_color));
                    } else {
                        holder.dayNumber.setTextColor(0xFFAAAAAA);
                    }

                    // Builds the same date-string form used as the key in weightMap, so a record
                    // appears only when both formats match.
                    String dateKey = CalendarUtils.formatYmd(
                            day.getYear(),
                            day.getMonth(),
                            day.getDay()
                    );
                    Weight weight = weightMap.get(dateKey);

                    if (weight != null) {
                        float weightValueFloat = AppUtil.toDisplayWeight(weight.weight).floatValue();
                        holder.weightValue.setText(String.valueOf(weightValueFloat));
                        // The weight is always set, but its visibility follows the show-number
                        // preference.
                        holder.weightValue.setVisibility(AppPreferences.isShowCalendarNum() ? View.VISIBLE : View.GONE);

                        Weight previousWeight = findPreviousWeight(dateKey);
                        String weightChangeText = "- -";
                        int containerBgRes = R.drawable.calendar_trend_default;

                        if (previousWeight != null) {
                            // The change uses display units. For example, 69.8 after 70.2 gives
                            // about -0.4, which shows the down background, the down icon and
                            // "0.4"; the sign is carried by the icon, not the text.
                            float weightChange = weightValueFloat - AppUtil.toDisplayWeight(previousWeight.weight).floatValue();
                            if (weightChange > 0) {
                                containerBgRes = R.drawable.calendar_trend_up;
                                // The trend always uses one decimal, independent of the user's
                                // weight scale.
                                weightChangeText = String.format("%.1f", weightChange);
                                holder.trendIcon.setImageResource(R.mipmap.ic_calendar_weight_up);
                                holder.trendIcon.setVisibility(View.VISIBLE);
                            } else if (weightChange < 0) {
                                containerBgRes = R.drawable.calendar_trend_down;
                                weightChangeText = String.format("%.1f", Math.abs(weightChange));
                                holder.trendIcon.setImageResource(R.mipmap.ic_calendar_weight_down);
                                holder.trendIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.trendIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.trendIcon.setVisibility(View.GONE);
                        }

                        holder.trendValue.setText(weightChangeText);
                        holder.trendContainer.setBackgroundResource(containerBgRes);
                        // The trend box is filled in full but shown only when the trend preference
                        // is on.
                        holder.trendContainer.setVisibility(AppPreferences.isShowCalendarTrend() ? View.VISIBLE : View.GONE);
                    } else {
                        holder.weightValue.setVisibility(View.GONE);
                        holder.trendContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.dayNumber.setText("");
                }
            }

            return convertView;
        }

        /**
         * Holds the views of one day cell looked up at inflation, reused through the convertView
         * tag.
         */
        public class DayViewHolder {
            public View dayContent;
            public TextView dayNumber;
            public LinearLayout trendContainer;
            public TextView trendValue;
            public ImageView trendIcon;
            public TextView weightValue;
        }
    }

}
