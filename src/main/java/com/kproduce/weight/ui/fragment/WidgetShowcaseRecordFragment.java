/*
 * Fills the record-page previews of the app's home-screen widgets by reading cached values from
 * AppPreferences and the current fasting plan from AppStateHolder, then writing them into the
 * views inside the twelve container frames of the view binding. Setup binds every preview once
 * from the cached values. It then asks each widget class to refresh, and a background thread waits
 * one second and binds all previews again on the UI thread. While the fragment is resumed, a
 * main-thread Runnable re-binds only the fasting preview every second so its timer and percentage
 * stay current. Each bind method catches its own failures, so one broken preview never stops the
 * others.
 */
package com.kproduce.weight.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentWidgetShowcaseRecordBinding;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.widget.AiChatWidget;
import com.kproduce.weight.ui.widget.DefecateWidget;
import com.kproduce.weight.ui.widget.DietWidget;
import com.kproduce.weight.ui.widget.ExerciseWidget;
import com.kproduce.weight.ui.widget.IFWidget;
import com.kproduce.weight.ui.widget.MeasurementWidget;
import com.kproduce.weight.ui.widget.PeriodWidget;
import com.kproduce.weight.ui.widget.QuickRecordWidget;
import com.kproduce.weight.ui.widget.SleepWidget;
import com.kproduce.weight.ui.widget.WaterWidget;
import com.kproduce.weight.ui.widget.WeeklyWeightWidget;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppStateHolder;
import unnamed.AppUtil;

public class WidgetShowcaseRecordFragment extends BaseFragment<FragmentWidgetShowcaseRecordBinding> {
    /**
     * Default quick-add water amounts. getQuickWaterAmounts takes values from here, in this order,
     * once the user's own amounts run out; the water preview needs at least three of them to fill
     * its buttons.
     */
    public static final List<Integer> quickAddAmounts = Arrays.asList(50, 100, 250, 500, 800, 1000);
    /**
     * Handler on the main looper: refreshTask touches views, so every post through it runs on the
     * UI thread, and onPause, onResume and onDestroyView use it to cancel pending runs.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Re-binds the fasting widget once per second while the fragment is shown
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The task can still run after the view is torn down if a post slipped through, so it
            // stops here without rescheduling when the fragment is detached or the binding is
            // gone, which ends the one-second loop.
            if (!isAdded() || binding == null) {
                return;
            }
            bindFastingWidget();
            // Posting itself again is what makes this a repeating loop; removing refreshTask from
            // mainHandler is the only way the loop is stopped while the fragment stays added.
            mainHandler.postDelayed(this, 1000L);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_widget_showcase_record;
    }

    @Override
    public void initViews() {}

    @Override
    public void initData() {}

    @Override
    public void initListeners() {
        // Bind first from whatever values are already cached, so the previews show content at once
        // instead of waiting for the refresh calls below.
        refreshAllWidgets();
        // Each refresh call sits in its own try block, so an exception from one widget class is
        // logged and the remaining widgets are still asked to refresh.
        try {
            MeasurementWidget.refreshMeasuresAsync(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            WaterWidget.scheduleRefresh(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            DietWidget.requestWidgetRefresh(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            ExerciseWidget.refreshWidgetsAsync(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            DefecateWidget.requestUpdateAsync(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            SleepWidget.requestUpdate(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            IFWidget.refreshAllWidgets(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            PeriodWidget.refreshAsync(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            WeeklyWeightWidget.scheduleRefresh(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs the one-second wait on a plain thread so the UI thread is never blocked; the
        // re-bind that follows reads the preferences again after the refresh calls above have had
        // time to run.
        new Thread(this::delayedRefresh).start();
    }

    /**
     * Sleeps about one second on the calling background thread and then hands a full re-bind to
     * the UI thread. An interrupt only cuts the wait short; the re-bind is still attempted.
     */
    public final void delayedRefresh() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
        // The fragment can be detached during the sleep, so activity and attachment are checked
        // before any work is queued on the UI thread.
        if (activity != null && isAdded()) {
            activity.runOnUiThread(this::refreshIfAdded);
        }
    }

    public final void refreshIfAdded() {
        // Checks attachment again on the UI thread, because the fragment can detach between the
        // check in delayedRefresh and the moment this runnable actually runs.
        if (!isAdded()) return;
        refreshAllWidgets();
    }

    /**
     * Rebuilds every preview from cached data: the quick-record background, accent tint and AI
     * chat texts, then measurements, water, diet, exercise, bowel, sleep, fasting, period and
     * weekly weight. Each step reads its own container frame, so the order does not carry data
     * between steps.
     */
    public final void refreshAllWidgets() {
        bindQuickRecordWidget();
        applyThemeColors();
        bindMeasurementWidget();
        bindWaterWidget();
        bindDietWidget();
        bindExerciseWidget();
        bindDefecateWidget();
        bindSleepWidget();
        bindFastingWidget();
        bindPeriodWidget();
        bindWeeklyWeightWidget();
    }

    public final void applyThemeColors() {
        try {
            // The accent color is resolved once and used for the camera icons in the first frame;
            // the AI chat card is bound inside the same try, so a failure resolving the color also
            // skips that card.
            int accent = AppUtil.getThemeAccentColor(activity);
            tintAiCameraIcons(binding.containerFrame1, accent);
            bindAiChatCard();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the title, prompt and footer supplied by AiChatWidget into the second frame and pins
     * the width of the add area. Each view is looked up by id and skipped on its own if it is
     * absent.
     */
    public final void bindAiChatCard() {
        View widget = binding.containerFrame2;
        if (widget == null) {
            return;
        }
        TextView title = widget.findViewById(R.id.tv_ai_chat_title);
        TextView prompt = widget.findViewById(R.id.tv_ai_chat_prompt);
        TextView footer = widget.findViewById(R.id.tv_ai_chat_footer);
        FrameLayout composer = widget.findViewById(R.id.fl_ai_chat_add);
        if (composer != null) {
            ViewGroup.LayoutParams params = composer.getLayoutParams();
            // The width is one density-independent pixel converted to pixels and rounded, e.g.
            // density 2.75 gives Math.round(2.75) = 3 px.
            int px = Math.round(getResources().getDisplayMetrics().density * 1.0f);
            // Layout params are only written back when the width actually differs, so repeated
            // binds do not trigger a new layout pass each time.
            if (params != null && params.width != px) {
                params.width = px;
                composer.setLayoutParams(params);
            }
        }
        if (title != null) {
            title.setText(AiChatWidget.getTitle(activity));
        }
        if (prompt != null) {
            prompt.setText(AiChatWidget.getPrompt(activity));
        }
        if (footer != null) {
            footer.setText(AiChatWidget.getFooter(activity));
        }
    }

    /**
     * Applies the accent color as a color filter to the scan and feature icons under root. A null
     * root or a missing icon is skipped without error.
     */
    public final void tintAiCameraIcons(View root, int accent) {
        if (root == null) {
            return;
        }
        ImageView scan = root.findViewById(R.id.iv_ai_camera_scan);
        ImageView feature = root.findViewById(R.id.iv_ai_camera_feature);
        if (scan != null) {
            scan.setColorFilter(accent);
        }
        if (feature != null) {
            feature.setColorFilter(accent);
        }
    }

    /**
     * Schedules the generated background for the quick-record preview in the ninth frame. It
     * returns early whenever the root, the background image or the header image cannot be found.
     */
    public final void bindQuickRecordWidget() {
        View frame = binding.containerFrame9;
        if (frame == null) {
            return;
        }
        View root = frame.findViewById(R.id.fl_quick_record_root);
        if (root == null) {
            return;
        }
        ImageView background = root.findViewById(R.id.iv_quick_record_background);
        ImageView header = root.findViewById(R.id.iv_quick_record_header);
        if (background == null || header == null) {
            return;
        }
        // applyQuickRecordBackground hides the header once the bitmap is set, so a GONE header
        // means the background is already in place. This check makes the bitmap get generated at
        // most once per view instance.
        if (header.getVisibility() == View.GONE) {
            return;
        }

        // Posting to the root view defers the work until after layout, when getWidth and getHeight
        // return the real size instead of zero.
        root.post(() -> applyQuickRecordBackground(root, background, header));
    }

    /**
     * Builds a background bitmap that matches the measured size of root, in dp, shows it in
     * background and then hides header. It does nothing if the fragment has detached, the view has
     * not been measured yet, or no bitmap is produced.
     */
    public final void applyQuickRecordBackground(View root, ImageView background, ImageView header) {
        if (!isAdded() || activity == null) {
            return;
        }
        int widthPx = root.getWidth();
        int heightPx = root.getHeight();
        // A zero size means layout has not happened yet. Returning leaves the header visible, so
        // the next bindQuickRecordWidget call posts another attempt.
        if (widthPx <= 0 || heightPx <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Pixels are converted to dp and floored at 1 so the bitmap factory never receives zero,
        // e.g. 1080 px at density 3.0 gives 360 dp, and 1 px at density 3.0 gives round(0.33) = 0,
        // raised to 1.
        int widthDp = Math.max(1, Math.round(widthPx / density));
        int heightDp = Math.max(1, Math.round(heightPx / density));
        Bitmap bitmap = QuickRecordWidget.createBackgroundBitmap(activity, widthDp, heightDp);
        if (bitmap == null) {
            return;
        }
        background.setImageBitmap(bitmap);
        // Hiding the header is done only after a non-null bitmap is set, and it doubles as the
        // "already applied" marker that bindQuickRecordWidget checks.
        header.setVisibility(View.GONE);
    }

    /**
     * Shows the fasting plan in the sixth frame: the phase title, a Chronometer counting down or
     * up, a plan tag, and a progress bar with a percent label. It is called from refreshAllWidgets
     * and, while resumed, once a second by refreshTask. Each call reads the clock and the plan
     * again, so the previous state of the views does not matter.
     */
    public final void bindFastingWidget() {
        try {
            View widgetRoot = binding.containerFrame6;
            if (widgetRoot == null) return;

            TextView title = widgetRoot.findViewById(R.id.tv_if_title);
            Chronometer timer = widgetRoot.findViewById(R.id.tv_if_timer);
            TextView empty = widgetRoot.findViewById(R.id.tv_if_empty);
            TextView planPercent = widgetRoot.findViewById(R.id.tv_if_plan_tag);
            TextView percent = widgetRoot.findViewById(R.id.tv_if_percent);
            ProgressBar progress = widgetRoot.findViewById(R.id.pb_if);

            // Only the phases "eating", "fasting" and "single_fast" are rendered. A missing plan,
            // a null phase or any other phase string falls into the empty state below, which hides
            // the timer and makes the tag, percent and progress INVISIBLE so they keep their
            // space.
            IFPlanBean plan = getIfPlan();
            if (plan == null || plan.currentPhase == null
                    || (!"eating".equals(plan.currentPhase)
                    && !"fasting".equals(plan.currentPhase)
                    && !"single_fast".equals(plan.currentPhase))) {
                if (title != null) title.setText(R.string.if_title);
                if (timer != null) timer.setVisibility(View.GONE);
                if (empty != null) {
                    empty.setText(R.string.widget_if_empty);
                    empty.setVisibility(View.VISIBLE);
                }
                if (planPercent != null) planPercent.setVisibility(View.INVISIBLE);
                if (percent != null) percent.setVisibility(View.INVISIBLE);
                if (progress != null) progress.setVisibility(View.INVISIBLE);
                return;
            }

            // Four flags drive the display. The plan is waiting when its phase start lies in the
            // future. Unlimited counting applies only to an unlimited plan that has already
            // started. The phase is a fasting phase for "fasting" or "single_fast". Overtime means
            // a limited, started plan whose end time is now or in the past.
            long now = System.currentTimeMillis();
            boolean isWaitingForStart = now < plan.phaseStartedAtMs;
            boolean usesSingleFastUnlimited = plan.isUnlimited() && !isWaitingForStart;
            boolean isFastingPhase = "fasting".equals(plan.currentPhase) || "single_fast".equals(plan.currentPhase);
            boolean isOvertimeReached = !isWaitingForStart && !plan.isUnlimited() && now >= plan.phaseEndsAtMs;

            // While waiting to start, or in the eating phase, the title shows the eating state. It
            // shows the fasting state only for a started fasting or single-fast phase.
            if (title != null) {
                title.setText(isWaitingForStart || !isFastingPhase
                        ? R.string.if_state_eating_short
                        : R.string.if_state_fasting_short);
            }
            if (timer != null) {
                timer.setVisibility(View.VISIBLE);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long base;
                // Chronometer measures against SystemClock.elapsedRealtime, so wall-clock
                // differences are shifted onto that clock. In overtime the base lies in the past
                // by the time already past the end and the timer counts up, e.g. a phase that
                // ended 10 minutes ago starts the display at 10:00.
                if (isOvertimeReached) {
                    base = elapsedRealtime - (now - plan.phaseEndsAtMs);
                    timer.setCountDown(false);
                } else if (usesSingleFastUnlimited) {
                    base = elapsedRealtime - Math.max(0L, now - plan.phaseStartedAtMs);
                    timer.setCountDown(false);
                } else {
                    // Otherwise it counts down to a target: the phase start while waiting, else
                    // the phase end. For example, an end 90 minutes away gives base =
                    // elapsedRealtime + 5,400,000 ms, and the countdown shows 1:30:00.
                    long target = isWaitingForStart ? plan.phaseStartedAtMs : plan.phaseEndsAtMs;
                    base = elapsedRealtime + (target - now);
                    timer.setCountDown(true);
                }
                timer.setBase(base);
                timer.start();
            }

            if (empty != null) empty.setVisibility(View.GONE);

            // The tag is the unlimited text joined with the manual-end hint for unlimited plans.
            // Otherwise it shows fasting plus eating hours, e.g. 16 and 8 give "16+8"; with no
            // eating hours it is just the fasting hours, e.g. "16h".
            String planText = plan.isUnlimited()
                    ? getString(R.string.if_single_unlimited) + " · " + getString(R.string.if_requires_manual_end)
                    : plan.eatingHours > 0 ? plan.fastingHours + "+" + plan.eatingHours : plan.fastingHours + "h";
            if (planPercent != null) {
                planPercent.setText(planText);
                planPercent.setVisibility(View.VISIBLE);
            }
            // A started unlimited plan has no end to measure against, so progress is removed
            // entirely and the percent label is hidden. An unlimited plan that is still waiting to
            // start goes on to the percentage code below.
            if (usesSingleFastUnlimited) {
                if (progress != null) progress.setVisibility(View.GONE);
                if (percent != null) percent.setVisibility(View.INVISIBLE);
                return;
            }
            // Progress is the elapsed share of the phase window, rounded and clamped to 0..100.
            // For example, 4 h into a 16 h window gives 25. Before the start the value clamps to
            // 0, in overtime to 100, and an empty or reversed window leaves it at 0.
            long total = plan.phaseEndsAtMs - plan.phaseStartedAtMs;
            int value = 0;
            if (total > 0L) {
                value = (int) Math.round((now - plan.phaseStartedAtMs) * 100.0 / total);
                if (value < 0) value = 0;
                if (value > 100) value = 100;
            }
            if (progress != null) {
                progress.setMax(100);
                progress.setProgress(value);
                progress.setVisibility(View.VISIBLE);
            }
            if (percent != null) {
                String label = value + "%";
                percent.setText(label);
                percent.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current fasting plan from the shared app state on every call, so each one-second
     * tick sees plan changes made elsewhere without any caching here.
     */
    public final IFPlanBean getIfPlan() {
        return AppStateHolder.getState().currentPlan;
    }

    /**
     * Shows today's water total in the eleventh frame as a number, as "current / target" text and
     * as a percentage bar, and labels three quick-add buttons from getQuickWaterAmounts.
     */
    public final void bindWaterWidget() {
        try {
            View widgetRoot = binding.containerFrame11;
            if (widgetRoot == null) return;

            TextView current = widgetRoot.findViewById(R.id.tv_water_current);
            TextView progressText = widgetRoot.findViewById(R.id.tv_water_progress);
            ProgressBar progress = widgetRoot.findViewById(R.id.pb_water);
            TextView quick1 = widgetRoot.findViewById(R.id.btn_water_quick_1);
            TextView quick2 = widgetRoot.findViewById(R.id.btn_water_quick_2);
            TextView quick3 = widgetRoot.findViewById(R.id.btn_water_quick_3);

            int currentMl = AppPreferences.getWidgetLastWaterMl();
            int targetMl = AppPreferences.getDrinkTarget();
            // A target of zero or less falls back to 2000 ml and a negative total is treated as 0,
            // so the percentage below always divides by a positive target. For example, 1500 ml
            // against 2000 gives 75, and 2600 ml is clamped to 100.
            if (targetMl <= 0) targetMl = 2000;
            if (currentMl < 0) currentMl = 0;
            int percent = targetMl > 0
                    ? Math.max(0, Math.min(100, (int) Math.round(currentMl * 100.0 / targetMl)))
                    : 0;

            if (current != null) current.setText(String.valueOf(currentMl));
            if (progressText != null) progressText.setText(currentMl + " / " + targetMl);
            if (progress != null) progress.setProgress(percent);

            // getQuickWaterAmounts always returns at least three entries, so the index reads below
            // stay in range.
            List<Integer> quickAmounts = getQuickWaterAmounts();
            if (quick1 != null) quick1.setText("+" + quickAmounts.get(0));
            if (quick2 != null) quick2.setText("+" + quickAmounts.get(1));
            if (quick3 != null) quick3.setText("+" + quickAmounts.get(2));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Three distinct quick-add amounts: user-defined first, then defaults
    public final List<Integer> getQuickWaterAmounts() {
        List<Integer> result = new ArrayList<>();
        try {
            // User amounts are taken in their stored order, skipping null, zero, negative and
            // duplicate values, and stopping at three. A failure while reading them is logged and
            // leaves the defaults to fill the list.
            List<Integer> customAmounts = AppPreferences.getCustomDrinkAmounts();
            if (customAmounts != null) {
                for (Integer amount : customAmounts) {
                    if (result.size() >= 3) break;
                    if (amount != null && amount > 0 && !result.contains(amount)) {
                        result.add(amount);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Defaults not already present are appended in list order until there are three, e.g.
        // custom amounts [100, 300] become [100, 300, 50].
        for (Integer amount : quickAddAmounts) {
            if (result.size() >= 3) break;
            if (!result.contains(amount)) {
                result.add(amount);
            }
        }
        while (result.size() < 3) {
            result.add(quickAddAmounts.get(0));
        }
        return result;
    }

    /**
     * Shows up to four diet rows from a cached JSON list in the fourth frame, plus an
     * intake-against-target footer when a positive calorie target is set.
     */
    public final void bindDietWidget() {
        try {
            View widget = binding.containerFrame4;
            if (widget == null) return;

            TextView dietEmpty = widget.findViewById(R.id.tv_diet_empty);
            LinearLayout dietBody = widget.findViewById(R.id.ll_diet_body);
            LinearLayout dietFooter = widget.findViewById(R.id.ll_diet_footer);
            TextView dietIntake = widget.findViewById(R.id.tv_diet_intake);
            TextView dietTarget = widget.findViewById(R.id.tv_diet_target);
            ProgressBar dietProgress = widget.findViewById(R.id.pb_diet);
            View[] dietRows = new View[]{
                    widget.findViewById(R.id.row_diet_1),
                    widget.findViewById(R.id.row_diet_2),
                    widget.findViewById(R.id.row_diet_3),
                    widget.findViewById(R.id.row_diet_4)
            };
            TextView[] dietTitles = new TextView[]{
                    widget.findViewById(R.id.tv_diet_title_1),
                    widget.findViewById(R.id.tv_diet_title_2),
                    widget.findViewById(R.id.tv_diet_title_3),
                    widget.findViewById(R.id.tv_diet_title_4)
            };
            TextView[] dietValues = new TextView[]{
                    widget.findViewById(R.id.tv_diet_value_1),
                    widget.findViewById(R.id.tv_diet_value_2),
                    widget.findViewById(R.id.tv_diet_value_3),
                    widget.findViewById(R.id.tv_diet_value_4)
            };

            int target = AppPreferences.getDietTarget();
            boolean hasTarget = target > 0;
            int currentKcal = AppPreferences.getWidgetLastDietCurrentKcal();
            List<DietWidget.DietItem> records = parseDietRecords(AppPreferences.getWidgetLastDietRowsJson());
            // With a target, the footer is shown, so at most three rows appear instead of four,
            // e.g. five records with a target show rows 1 to 3 and hide row 4.
            int maxRows = hasTarget ? 3 : 4;
            if (records.isEmpty()) {
                if (dietEmpty != null) dietEmpty.setVisibility(View.VISIBLE);
                if (dietBody != null) dietBody.setVisibility(View.GONE);
                for (View row : dietRows) {
                    if (row != null) row.setVisibility(View.GONE);
                }
            } else {
                if (dietEmpty != null) dietEmpty.setVisibility(View.GONE);
                if (dietBody != null) dietBody.setVisibility(View.VISIBLE);
                // Rows beyond the visible count are hidden on every bind, so a shorter list never
                // leaves stale rows from an earlier bind on screen.
                int visibleCount = Math.min(records.size(), maxRows);
                for (int i = 0; i < dietRows.length; i++) {
                    View row = dietRows[i];
                    TextView title = dietTitles[i];
                    TextView value = dietValues[i];
                    if (i < visibleCount) {
                        if (row != null) row.setVisibility(View.VISIBLE);
                        DietWidget.DietItem record = records.get(i);
                        if (title != null) {
                            // A null title shows as empty text and a null value as "--", so a
                            // partially filled item from the JSON still renders.
                            title.setText(record.title == null ? "" : record.title);
                        }
                        if (value != null) {
                            value.setText(record.value == null ? "--" : record.value);
                        }
                    } else {
                        if (row != null) row.setVisibility(View.GONE);
                    }
                }
            }

            // Without a target, the footer becomes INVISIBLE rather than GONE, so it keeps its
            // space and the layout height stays the same.
            if (!hasTarget) {
                if (dietFooter != null) dietFooter.setVisibility(View.INVISIBLE);
            } else {
                if (dietFooter != null) dietFooter.setVisibility(View.VISIBLE);
                if (dietIntake != null) {
                    dietIntake.setText(getString(R.string.widget_diet_intake_format, currentKcal));
                }
                if (dietTarget != null) {
                    dietTarget.setText(getString(R.string.widget_diet_target_format, target));
                }
                // The percentage is current kcal over target, rounded and clamped, e.g. 900 of
                // 1800 gives 50. The target > 0 test is always true in this branch.
                int percent = target > 0
                        ? Math.max(0, Math.min(100, (int) Math.round(currentKcal * 100.0 / target)))
                        : 0;
                if (dietProgress != null) {
                    dietProgress.setProgress(percent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a cached JSON array into diet items with Gson. Null or empty input, a JSON null and
     * any parse failure all give a new empty list, so callers never have to check for null.
     */
    public final List<DietWidget.DietItem> parseDietRecords(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<DietWidget.DietItem>>(){}.getType();
            List<DietWidget.DietItem> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Shows up to four exercise rows from cached JSON in the fifth frame, each with a colored
     * marker. Below them it shows either a target footer with progress or, when no target is set,
     * a summary of total minutes and kcal.
     */
    public final void bindExerciseWidget() {
        try {
            View widget = binding.containerFrame5;
            if (widget == null) return;

            TextView empty = widget.findViewById(R.id.tv_exercise_empty);
            LinearLayout body = widget.findViewById(R.id.ll_exercise_body);
            TextView summary = widget.findViewById(R.id.tv_exercise_summary);
            LinearLayout targetFooter = widget.findViewById(R.id.ll_exercise_target_footer);
            TextView burned = widget.findViewById(R.id.tv_exercise_burned);
            TextView target = widget.findViewById(R.id.tv_exercise_target);
            ProgressBar targetProgress = widget.findViewById(R.id.pb_exercise_target);
            View[] rows = new View[]{
                    widget.findViewById(R.id.row_exercise_1),
                    widget.findViewById(R.id.row_exercise_2),
                    widget.findViewById(R.id.row_exercise_3),
                    widget.findViewById(R.id.row_exercise_4)
            };
            TextView[] rowTitles = new TextView[]{
                    widget.findViewById(R.id.tv_exercise_title_1),
                    widget.findViewById(R.id.tv_exercise_title_2),
                    widget.findViewById(R.id.tv_exercise_title_3),
                    widget.findViewById(R.id.tv_exercise_title_4)
            };
            TextView[] rowValues = new TextView[]{
                    widget.findViewById(R.id.tv_exercise_value_1),
                    widget.findViewById(R.id.tv_exercise_value_2),
                    widget.findViewById(R.id.tv_exercise_value_3),
                    widget.findViewById(R.id.tv_exercise_value_4)
            };
            View[] rowMarkers = new View[]{
                    widget.findViewById(R.id.view_exercise_marker_1),
                    widget.findViewById(R.id.view_exercise_marker_2),
                    widget.findViewById(R.id.view_exercise_marker_3),
                    widget.findViewById(R.id.view_exercise_marker_4)
            };

            int totalMin = AppPreferences.getWidgetLastExerciseTotalMin();
            int totalKcal = AppPreferences.getWidgetLastExerciseTotalKcal();
            int targetKcal = AppPreferences.getExerciseTarget();
            boolean hasTarget = targetKcal > 0;
            List<ExerciseWidget.ExerciseRow> rowData = parseExerciseRecords(AppPreferences.getWidgetLastExerciseRowsJson());
            if (rowData.isEmpty()) {
                if (empty != null) empty.setVisibility(View.VISIBLE);
                if (body != null) body.setVisibility(View.GONE);
                for (View row : rows) {
                    if (row != null) row.setVisibility(View.GONE);
                }
            } else {
                if (empty != null) empty.setVisibility(View.GONE);
                if (body != null) body.setVisibility(View.VISIBLE);
                // As in the diet preview, a positive target reserves room for the footer, so at
                // most three rows are shown; otherwise up to four.
                int maxRows = hasTarget ? 3 : 4;
                int visibleCount = Math.min(rowData.size(), maxRows);
                for (int i = 0; i < rows.length; i++) {
                    View row = rows[i];
                    TextView title = rowTitles[i];
                    TextView value = rowValues[i];
                    View marker = rowMarkers[i];
                    if (i < visibleCount) {
                        if (row != null) row.setVisibility(View.VISIBLE);
                        ExerciseWidget.ExerciseRow record = rowData.get(i);
                        if (title != null) {
                            title.setText(record.title == null ? "" : record.title);
                        }
                        if (value != null) {
                            value.setText(record.summary == null ? "--" : record.summary);
                        }
                        // A row type of 1 gets the anaerobic marker, and every other value,
                        // including 0, gets the aerobic marker.
                        int markerRes = record.type == 1
                                ? R.drawable.bg_exercise_row_marker_anaerobic
                                : R.drawable.bg_exercise_row_marker_aerobic;
                        if (marker != null) {
                            marker.setBackgroundResource(markerRes);
                        }
                    } else {
                        if (row != null) row.setVisibility(View.GONE);
                    }
                }
            }

            if (hasTarget) {
                // Target type 1 measures minutes, otherwise burned kcal
                boolean targetByDuration = AppPreferences.getExerciseTargetType() == 1;
                // The value compared with the target is total minutes or total kcal depending on
                // the target type, and the label switches to match. The target itself always comes
                // from getExerciseTarget.
                int targetCurrent = targetByDuration ? totalMin : totalKcal;
                if (summary != null) summary.setVisibility(View.GONE);
                if (targetFooter != null) targetFooter.setVisibility(View.VISIBLE);
                if (burned != null) {
                    int labelRes = targetByDuration
                            ? R.string.export_header_duration
                            : R.string.widget_exercise_burned;
                    burned.setText(getString(labelRes) + " " + targetCurrent);
                }
                if (target != null) {
                    target.setText(getString(R.string.widget_diet_target_format, targetKcal));
                }
                if (targetProgress != null) {
                    // Progress is the chosen current value over the target, rounded and clamped to
                    // 0..100, e.g. 30 minutes against a target of 60 gives 50.
                    int progress = targetKcal > 0
                            ? Math.max(0, Math.min(100, (int) Math.round(targetCurrent * 100.0 / targetKcal)))
                            : 0;
                    targetProgress.setProgress(progress);
                }
            } else if (summary != null) {
                if (targetFooter != null) targetFooter.setVisibility(View.GONE);
                String summaryText = null;
                // The summary format depends on which totals are positive: both, minutes only, or
                // kcal only. For example, 30 min and 0 kcal uses the minutes-only text.
                if (totalMin > 0 && totalKcal > 0) {
                    summaryText = getString(R.string.widget_exercise_summary_both, totalMin, totalKcal);
                } else if (totalMin > 0) {
                    summaryText = getString(R.string.widget_exercise_summary_min_only, totalMin);
                } else if (totalKcal > 0) {
                    summaryText = getString(R.string.widget_exercise_summary_kcal_only, totalKcal);
                }
                if (summaryText != null) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(summaryText);
                } else {
                    // With neither total positive, the summary becomes INVISIBLE rather than GONE,
                    // so its space stays reserved.
                    summary.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson pattern as parseDietRecords, for exercise rows: any null, empty, JSON-null or
     * unparsable input gives a fresh empty list.
     */
    public final List<ExerciseWidget.ExerciseRow> parseExerciseRecords(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<ExerciseWidget.ExerciseRow>>(){}.getType();
            List<ExerciseWidget.ExerciseRow> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Shows up to four body measurements from cached JSON in the seventh frame, with a "+N" label
     * for the count of entries that do not fit. The fixed header, empty and unit texts are set on
     * every bind.
     */
    public final void bindMeasurementWidget() {
        try {
            View widget = binding.containerFrame7;
            if (widget == null) return;

            TextView header = widget.findViewById(R.id.tv_measure_header_title);
            TextView empty = widget.findViewById(R.id.tv_measure_empty);
            LinearLayout body = widget.findViewById(R.id.ll_measure_body);
            LinearLayout footer = widget.findViewById(R.id.ll_measure_footer);
            TextView unit = widget.findViewById(R.id.tv_measure_unit_label);
            TextView overflow = widget.findViewById(R.id.tv_measure_overflow);
            if (header != null) header.setText(R.string.widget_measure_title);
            if (empty != null) empty.setText(R.string.widget_measure_empty);
            if (unit != null) unit.setText(R.string.widget_measure_unit_label);

            View[] rows = new View[]{
                    widget.findViewById(R.id.row_measure_1),
                    widget.findViewById(R.id.row_measure_2),
                    widget.findViewById(R.id.row_measure_3),
                    widget.findViewById(R.id.row_measure_4)
            };
            TextView[] titles = new TextView[]{
                    widget.findViewById(R.id.tv_measure_title_1),
                    widget.findViewById(R.id.tv_measure_title_2),
                    widget.findViewById(R.id.tv_measure_title_3),
                    widget.findViewById(R.id.tv_measure_title_4)
            };
            TextView[] values = new TextView[]{
                    widget.findViewById(R.id.tv_measure_value_1),
                    widget.findViewById(R.id.tv_measure_value_2),
                    widget.findViewById(R.id.tv_measure_value_3),
                    widget.findViewById(R.id.tv_measure_value_4)
            };

            String rowsJson = AppPreferences.getWidgetLastMeasureRowsJson();
            int overflowCount = AppPreferences.getWidgetLastMeasureOverflowCount();
            List<MeasurementWidget.MeasureItem> measures = parseMeasurementRecords(rowsJson);

            // For an empty list, the return skips the overflow block below, so the overflow label
            // keeps whatever visibility and text it had from an earlier bind.
            if (measures.isEmpty()) {
                if (empty != null) empty.setVisibility(View.VISIBLE);
                if (body != null) body.setVisibility(View.GONE);
                if (footer != null) footer.setVisibility(View.GONE);
                for (View row : rows) {
                    if (row != null) row.setVisibility(View.GONE);
                }
                return;
            } else {
                if (empty != null) empty.setVisibility(View.GONE);
                if (body != null) body.setVisibility(View.VISIBLE);
                if (footer != null) footer.setVisibility(View.VISIBLE);
                // All four row slots are used here, since there is no target footer competing for
                // space, e.g. six measures show four rows.
                int visibleCount = Math.min(measures.size(), rows.length);
                for (int i = 0; i < rows.length; i++) {
                    View row = rows[i];
                    TextView title = titles[i];
                    TextView value = values[i];
                    if (i < visibleCount) {
                        if (row != null) row.setVisibility(View.VISIBLE);
                        MeasurementWidget.MeasureItem item = measures.get(i);
                        if (title != null) {
                            title.setText(item.label == null ? "" : item.label);
                        }
                        if (value != null) {
                            value.setText(item.value == null ? "--" : item.value);
                        }
                    } else {
                        if (row != null) row.setVisibility(View.GONE);
                    }
                }
            }

            // The overflow count comes from preferences separately from the JSON list, so it is
            // shown as stored and is not computed from the list size.
            if (overflow != null) {
                if (overflowCount > 0) {
                    overflow.setVisibility(View.VISIBLE);
                    overflow.setText("+" + overflowCount);
                } else {
                    overflow.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final List<MeasurementWidget.MeasureItem> parseMeasurementRecords(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<MeasurementWidget.MeasureItem>>(){}.getType();
            List<MeasurementWidget.MeasureItem> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public final void bindWeeklyWeightWidget() {
        try {
            // The twelfth frame is bound entirely by WeeklyWeightWidget; the try keeps a failure
            // there from reaching refreshAllWidgets.
            WeeklyWeightWidget.bindViews(activity, binding.containerFrame12);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows this week's bowel-movement total and a seven-day strip in the third frame. Each day
     * gets a weekday label, a square shaded by count, and the count itself when it is positive.
     */
    public final void bindDefecateWidget() {
        try {
            View widget = binding.containerFrame3;
            if (widget == null) return;

            TextView weeklyCount = widget.findViewById(R.id.tv_defecate_weekly_count);
            TextView[] labels = new TextView[]{
                    widget.findViewById(R.id.tv_defecate_label_1),
                    widget.findViewById(R.id.tv_defecate_label_2),
                    widget.findViewById(R.id.tv_defecate_label_3),
                    widget.findViewById(R.id.tv_defecate_label_4),
                    widget.findViewById(R.id.tv_defecate_label_5),
                    widget.findViewById(R.id.tv_defecate_label_6),
                    widget.findViewById(R.id.tv_defecate_label_7)
            };
            View[] squares = new View[]{
                    widget.findViewById(R.id.fl_defecate_square_1),
                    widget.findViewById(R.id.fl_defecate_square_2),
                    widget.findViewById(R.id.fl_defecate_square_3),
                    widget.findViewById(R.id.fl_defecate_square_4),
                    widget.findViewById(R.id.fl_defecate_square_5),
                    widget.findViewById(R.id.fl_defecate_square_6),
                    widget.findViewById(R.id.fl_defecate_square_7)
            };
            TextView[] countViews = new TextView[]{
                    widget.findViewById(R.id.tv_defecate_count_1),
                    widget.findViewById(R.id.tv_defecate_count_2),
                    widget.findViewById(R.id.tv_defecate_count_3),
                    widget.findViewById(R.id.tv_defecate_count_4),
                    widget.findViewById(R.id.tv_defecate_count_5),
                    widget.findViewById(R.id.tv_defecate_count_6),
                    widget.findViewById(R.id.tv_defecate_count_7)
            };

            int weeklyTotal = AppPreferences.getWidgetLastDefecateWeeklyCount();
            // The week-start flag is cached along with the day data, so the label order used here
            // matches the settings under which that data was stored.
            boolean weekStartSunday = AppPreferences.isWidgetLastDefecateWeekStartSunday();
            List<DefecateWidget.DayStat> last7Days = parseDefecateRecords(AppPreferences.getWidgetLastDefecateDaysJson());
            if (weeklyCount != null) {
                weeklyCount.setText(String.valueOf(weeklyTotal));
            }

            // Only today's label takes the widget color; every other label uses the fixed normal
            // color.
            String[] localizedLabels = getWeekdayLabels(weekStartSunday);
            int todayLabelColor = getResources().getColor(R.color.defecate_color);
            int normalLabelColor = 0x99222226;
            for (int i = 0; i < 7; i++) {
                String label = i < localizedLabels.length ? localizedLabels[i] : "";
                // Days missing from the JSON are filled with a zero-count placeholder whose flags
                // are both false, so all seven slots always render, as the empty style with no
                // count.
                DefecateWidget.DayStat day = i < last7Days.size() ? last7Days.get(i) : new DefecateWidget.DayStat(0, false, false);
                TextView labelView = labels[i];
                View square = squares[i];
                TextView count = countViews[i];
                if (labelView != null) {
                    labelView.setText(label);
                    labelView.setTextColor(day.isToday ? todayLabelColor : normalLabelColor);
                }
                int bgRes;
                // Shading steps by count: 0 or less shows the future or empty style, 1 is low, 2
                // is mid, and 3 or more is high.
                if (day.count <= 0) {
                    bgRes = day.isFuture
                            ? R.drawable.bg_defecate_widget_day_future
                            : R.drawable.bg_defecate_widget_day_empty;
                } else if (day.count == 1) {
                    bgRes = R.drawable.bg_defecate_widget_day_low;
                } else if (day.count == 2) {
                    bgRes = R.drawable.bg_defecate_widget_day_mid;
                } else {
                    bgRes = R.drawable.bg_defecate_widget_day_high;
                }
                if (square != null) {
                    square.setBackgroundResource(bgRes);
                }
                if (count != null) {
                    if (day.count > 0) {
                        count.setVisibility(View.VISIBLE);
                        count.setText(String.valueOf(day.count));
                    } else {
                        count.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson pattern as the other parsers, for bowel day stats; bad or missing input gives an
     * empty list, and bindDefecateWidget then fills every slot with placeholders.
     */
    public final List<DefecateWidget.DayStat> parseDefecateRecords(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<DefecateWidget.DayStat>>(){}.getType();
            List<DefecateWidget.DayStat> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Shows the cached average-sleep text and a seven-day strip in the tenth frame, shading each
     * square by hours slept and showing the rounded hour count.
     */
    public final void bindSleepWidget() {
        try {
            View widget = binding.containerFrame10;
            if (widget == null) return;

            TextView weeklyAvg = widget.findViewById(R.id.tv_sleep_weekly_count);
            TextView[] labels = new TextView[]{
                    widget.findViewById(R.id.tv_sleep_label_1),
                    widget.findViewById(R.id.tv_sleep_label_2),
                    widget.findViewById(R.id.tv_sleep_label_3),
                    widget.findViewById(R.id.tv_sleep_label_4),
                    widget.findViewById(R.id.tv_sleep_label_5),
                    widget.findViewById(R.id.tv_sleep_label_6),
                    widget.findViewById(R.id.tv_sleep_label_7)
            };
            View[] squares = new View[]{
                    widget.findViewById(R.id.fl_sleep_square_1),
                    widget.findViewById(R.id.fl_sleep_square_2),
                    widget.findViewById(R.id.fl_sleep_square_3),
                    widget.findViewById(R.id.fl_sleep_square_4),
                    widget.findViewById(R.id.fl_sleep_square_5),
                    widget.findViewById(R.id.fl_sleep_square_6),
                    widget.findViewById(R.id.fl_sleep_square_7)
            };
            TextView[] countViews = new TextView[]{
                    widget.findViewById(R.id.tv_sleep_count_1),
                    widget.findViewById(R.id.tv_sleep_count_2),
                    widget.findViewById(R.id.tv_sleep_count_3),
                    widget.findViewById(R.id.tv_sleep_count_4),
                    widget.findViewById(R.id.tv_sleep_count_5),
                    widget.findViewById(R.id.tv_sleep_count_6),
                    widget.findViewById(R.id.tv_sleep_count_7)
            };

            // The average is shown as the stored text without any formatting here, so its format
            // is whatever the cached string holds.
            String weeklyAvgText = AppPreferences.getWidgetLastSleepAvgText();
            boolean weekStartSunday = AppPreferences.isWidgetLastSleepWeekStartSunday();
            List<SleepWidget.DayStat> last7Days = parseSleepRecords(AppPreferences.getWidgetLastSleepDaysJson());
            if (weeklyAvg != null) {
                weeklyAvg.setText(weeklyAvgText);
            }

            String[] localizedLabels = getWeekdayLabels(weekStartSunday);
            int todayLabelColor = getResources().getColor(R.color.sleep_color);
            int normalLabelColor = 0x99222226;
            for (int i = 0; i < 7; i++) {
                String label = i < localizedLabels.length ? localizedLabels[i] : "";
                SleepWidget.DayStat day = i < last7Days.size() ? last7Days.get(i) : new SleepWidget.DayStat(0.0, false, false);
                TextView labelView = labels[i];
                View square = squares[i];
                TextView count = countViews[i];
                if (labelView != null) {
                    labelView.setText(label);
                    labelView.setTextColor(day.isToday ? todayLabelColor : normalLabelColor);
                }
                int bgRes;
                // Shading uses raw hours: 0 or less is future or empty, under 5 is low, under 7 is
                // mid, and 7 or more is high. For example, 6.6 h is mid even though its label
                // rounds to 7.
                if (day.hours <= 0) {
                    bgRes = day.isFuture
                            ? R.drawable.bg_sleep_widget_day_future
                            : R.drawable.bg_sleep_widget_day_empty;
                } else if (day.hours < 5.0) {
                    bgRes = R.drawable.bg_sleep_widget_day_low;
                } else if (day.hours < 7.0) {
                    bgRes = R.drawable.bg_sleep_widget_day_mid;
                } else {
                    bgRes = R.drawable.bg_sleep_widget_day_high;
                }
                if (square != null) {
                    square.setBackgroundResource(bgRes);
                }
                if (count != null) {
                    // The label shows rounded whole hours and is hidden when that rounds to 0. For
                    // example, 0.4 h still gets the low shade but no number.
                    int hours = (int) Math.round(day.hours);
                    if (hours > 0) {
                        count.setVisibility(View.VISIBLE);
                        count.setText(String.valueOf(hours));
                    } else {
                        count.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson pattern as the other parsers, for sleep day stats; failures and empty input give
     * an empty list.
     */
    public final List<SleepWidget.DayStat> parseSleepRecords(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<SleepWidget.DayStat>>(){}.getType();
            List<SleepWidget.DayStat> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Shows the period status in the eighth frame: in progress or days until the next one, the day
     * count, and a seven-day strip whose squares are styled by the cell's state string, with an
     * icon for ovulation days.
     */
    public final void bindPeriodWidget() {
        try {
            View widget = binding.containerFrame8;
            if (widget == null) return;

            TextView statusLabel = widget.findViewById(R.id.tv_period_status_label);
            TextView dayCount = widget.findViewById(R.id.tv_period_day_count);
            TextView dayUnit = widget.findViewById(R.id.tv_period_unit_day);
            TextView[] labels = new TextView[]{
                    widget.findViewById(R.id.tv_period_label_1),
                    widget.findViewById(R.id.tv_period_label_2),
                    widget.findViewById(R.id.tv_period_label_3),
                    widget.findViewById(R.id.tv_period_label_4),
                    widget.findViewById(R.id.tv_period_label_5),
                    widget.findViewById(R.id.tv_period_label_6),
                    widget.findViewById(R.id.tv_period_label_7)
            };
            View[] squares = new View[]{
                    widget.findViewById(R.id.fl_period_square_1),
                    widget.findViewById(R.id.fl_period_square_2),
                    widget.findViewById(R.id.fl_period_square_3),
                    widget.findViewById(R.id.fl_period_square_4),
                    widget.findViewById(R.id.fl_period_square_5),
                    widget.findViewById(R.id.fl_period_square_6),
                    widget.findViewById(R.id.fl_period_square_7)
            };
            ImageView[] ovulationIcons = new ImageView[]{
                    widget.findViewById(R.id.iv_period_ovulation_1),
                    widget.findViewById(R.id.iv_period_ovulation_2),
                    widget.findViewById(R.id.iv_period_ovulation_3),
                    widget.findViewById(R.id.iv_period_ovulation_4),
                    widget.findViewById(R.id.iv_period_ovulation_5),
                    widget.findViewById(R.id.iv_period_ovulation_6),
                    widget.findViewById(R.id.iv_period_ovulation_7)
            };

            // The status text changes with the in-progress flag, but the same stored day count is
            // shown in both cases.
            boolean inProgress = AppPreferences.isWidgetLastPeriodInProgress();
            int days = AppPreferences.getWidgetLastPeriodDayCount();
            boolean weekStartSunday = AppPreferences.isWidgetLastPeriodWeekStartSunday();
            List<PeriodWidget.DayCell> cells = parsePeriodRecords(AppPreferences.getWidgetLastPeriodDaysJson());

            if (statusLabel != null) {
                statusLabel.setText(inProgress
                        ? R.string.widget_period_in_progress
                        : R.string.widget_period_days_until_next);
            }
            if (dayCount != null) {
                dayCount.setText(String.valueOf(days));
            }
            if (dayUnit != null) {
                dayUnit.setText(R.string.widget_period_unit_day);
            }

            String[] localizedLabels = getWeekdayLabels(weekStartSunday);
            int todayTextColor = getResources().getColor(R.color.period_color);
            int normalTextColor = 0x99222226;
            int ovulationColor = getResources().getColor(R.color.period_ovulation_color);
            for (int i = 0; i < 7; i++) {
                String dayLabel = i < localizedLabels.length ? localizedLabels[i] : "";
                // Missing cells are filled with state "NONE" and both flags false, which reaches
                // the default branch of the switch and renders as an empty, non-future day.
                PeriodWidget.DayCell cell = i < cells.size()
                        ? cells.get(i)
                        : new PeriodWidget.DayCell("NONE", false, false);

                TextView label = labels[i];
                View square = squares[i];
                ImageView ovulation = ovulationIcons[i];
                if (label != null) {
                    label.setText(dayLabel);
                    // The highlighted label follows the cell's selected flag, not a separate
                    // "today" field.
                    label.setTextColor(cell.selected ? todayTextColor : normalTextColor);
                }

                String state = cell.state == null ? "" : cell.state;
                // An ovulation day clears the square background and shows the tinted icon instead.
                // The continue skips the switch, so no background resource is applied afterwards.
                if ("OVULATION".equals(state)) {
                    if (square != null) square.setBackgroundResource(0);
                    if (ovulation != null) {
                        ovulation.setVisibility(View.VISIBLE);
                        ovulation.setColorFilter(ovulationColor);
                    }
                    // Every other state hides the ovulation icon first, so an icon shown by an
                    // earlier bind does not stay on a day whose state has changed.
                    continue;
                }

                if (ovulation != null) {
                    ovulation.setVisibility(View.GONE);
                }
                int bgRes;
                // A null state was mapped to an empty string above, because switching on a null
                // String would throw a NullPointerException.
                switch (state) {
                    case "MP":
                        bgRes = R.drawable.bg_period_widget_day_mp;
                        break;
                    case "MP_PREVIEW":
                        bgRes = R.drawable.bg_period_widget_day_mp_preview;
                        break;
                    case "OP":
                        bgRes = R.drawable.bg_period_widget_day_op;
                        break;
                    // "LP" and "FP" share one safe-day background.
                    case "LP":
                    case "FP":
                        bgRes = R.drawable.bg_period_widget_day_safe;
                        break;
                    // Any unmatched state, including "NONE" and the empty string, uses the future
                    // or empty style depending on the cell's future flag.
                    default:
                        bgRes = cell.future
                                ? R.drawable.bg_period_widget_day_future
                                : R.drawable.bg_period_widget_day_empty;
                        break;
                }
                if (square != null) {
                    square.setBackgroundResource(bgRes);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson pattern as the other parsers, for period day cells; any failure gives an empty
     * list, and the strip then shows seven "NONE" placeholders.
     */
    public final List<PeriodWidget.DayCell> parsePeriodRecords(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<PeriodWidget.DayCell>>(){}.getType();
            List<PeriodWidget.DayCell> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns the seven localized weekday names, starting on Sunday or on Monday. The three strip
     * previews index these by slot 0 to 6.
     */
    public final String[] getWeekdayLabels(boolean weekStartSunday) {
        if (weekStartSunday) {
            return new String[]{
                    getString(R.string.calendar_sunday),
                    getString(R.string.calendar_monday),
                    getString(R.string.calendar_tuesday),
                    getString(R.string.calendar_wednesday),
                    getString(R.string.calendar_thursday),
                    getString(R.string.calendar_friday),
                    getString(R.string.calendar_saturday)
            };
        }
        return new String[]{
                getString(R.string.calendar_monday),
                getString(R.string.calendar_tuesday),
                getString(R.string.calendar_wednesday),
                getString(R.string.calendar_thursday),
                getString(R.string.calendar_friday),
                getString(R.string.calendar_saturday),
                getString(R.string.calendar_sunday)
        };
    }

    @Override
    public void onPause() {
        // Cancelling before the superclass call stops the one-second fasting loop whenever the
        // fragment is not in the foreground.
        mainHandler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single loop running even if onResume runs twice without
        // a pause in between; posting restarts the ticking straight away instead of after one
        // second.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    @Override
    public void onDestroyView() {
        // Cancelled again here so no pending tick runs against a binding that is being destroyed;
        // refreshTask also checks the binding for null on its own.
        mainHandler.removeCallbacks(refreshTask);
        super.onDestroyView();
    }

}
