/*
 * Shows the running intermittent-fasting plan on one screen: a ticking progress ring, elapsed and
 * remaining times, a state badge and buttons that start or end a fast or end the whole plan. Every
 * second the main-thread handler re-reads the plan through loadCurrentPlan and redraws it with
 * bindPlanState, and onResume does the same. User actions open a dialog, run the matching
 * AppStateHolder call on the single background executor, then come back to the UI thread to call
 * savePlan and re-render or leave. The fields planColor and overtime are written by bindPlanState
 * and read by the pulse animation.
 */
package com.kproduce.weight.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityIntermittentFastingActiveBinding;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.widget.IFWidget;
import com.kproduce.weight.widget.dialog.DangerConfirmDialog;
import com.kproduce.weight.widget.dialog.FastingMoodDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import unnamed.AppStateHolder;
import unnamed.FastingNotificationHelper;
import unnamed.GiveScoreDialogHelper;
import unnamed.MoodPickerDialog;
import unnamed.NotificationToggleHelper;
import unnamed.ProfileStore;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class IntermittentFastingActiveActivity extends BaseActivity<ActivityIntermittentFastingActiveBinding> {

    /**
     * One shared Gson instance, used only to serialize the plan passed to the edit screen.
     */
    public static final Gson gson = new Gson();
    /**
     * A single worker thread, so start, end and end-plan tasks run one at a time in the order they
     * were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each run, so the screen refreshes about once a second until the
     * callbacks are removed in onDestroy or when the plan ends.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            reloadPlan();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Badge background and dot whose colours the pulse animator rewrites on every frame from
     * planColor and overtime.
     */
    public GradientDrawable fillDrawable;
    public GradientDrawable dotDrawable;
    public ValueAnimator pulseAnimator;
    public int planColor = Color.WHITE;
    public boolean overtime = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the main profile may use this screen; other profiles get a toast and the activity
        // closes before any views or the animator are set up.
        if (!ProfileStore.isMainProfile()) {
            ToastUtil.showToast(getString(R.string.fasting_main_only));
            finish();
            return;
        }
        StatusBarUtil.setStatusBarColor(this, 0xFF1A1F3D, false);

        binding.backButton.setOnClickListener(v -> finish());
        // Shared by the edit button and the plan name: it sends the current plan as JSON in the
        // "edit_plan_json" extra, and does nothing when no plan is loaded.
        View.OnClickListener editOnClickListener = v -> {
            IFPlanBean plan = loadCurrentPlan();
            if (plan == null) return;
            Intent intent = new Intent(this, IntermittentFastingActivity.class);
            intent.putExtra("edit_plan_json", gson.toJson(plan));
            startActivity(intent);
        };
        binding.editButton.setOnClickListener(editOnClickListener);
        binding.planNameText.setOnClickListener(editOnClickListener);
        binding.endPlanButton.setOnClickListener(v -> onEndPlanClick());
        binding.historyButton.setOnClickListener(v -> startActivity(new Intent(this, IntermittentFastingHistoryActivity.class)));
        binding.fastingActionButton.setOnClickListener(v -> onStateButtonClick());
        tintActionIcons();

        // The switch keeps its on/off state in the view's selected flag; each click flips it,
        // stores it and turns notifications on or off to match.
        binding.notificationSwitch.setSelected(AppPreferences.isNotificationEnabled());
        binding.notificationSwitch.setOnClickListener(v -> {
            boolean newState = !binding.notificationSwitch.isSelected();
            binding.notificationSwitch.setSelected(newState);
            AppPreferences.setNotificationEnabled(newState);
            if (newState) {
                NotificationToggleHelper.enable(this);
            } else {
                NotificationToggleHelper.disable(this);
            }
        });

        float density = getResources().getDisplayMetrics().density;

        fillDrawable = new GradientDrawable();
        fillDrawable.setCornerRadius(20f * density);
        binding.stateBadge.setBackground(fillDrawable);

        dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        binding.stateDot.setBackground(dotDrawable);

        // Stroke is at least one pixel, so on a density of 0.75 it is 1 px, and on 2.75 it is 2
        // px.
        final int strokePx = Math.max(1, (int) density);
        pulseAnimator = ValueAnimator.ofFloat(0.60f, 1.0f);
        pulseAnimator.setDuration(2000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Pulses between 60% and 100% strength over two seconds each way; the fill uses 18% of
        // that, so its alpha runs from 27 to 45 out of 255, the dot's from 153 to 255, and the
        // outline appears only while overtime.
        pulseAnimator.addUpdateListener(anim -> {
            float alpha = (float) anim.getAnimatedValue();
            // Keeps only the RGB part of planColor so the animated alpha can be put in the top
            // byte.
            int rgb = this.planColor & 0x00FFFFFF;

            int alphaFill = (int) (alpha * 0.18f * 255);
            fillDrawable.setColor((alphaFill << 24) | rgb);
            int strokeAlpha = 0x80;
            fillDrawable.setStroke(this.overtime ? strokePx : 0, (strokeAlpha << 24) | rgb);

            int alphaDot = (int) (alpha * 255);
            dotDrawable.setColor((alphaDot << 24) | rgb);
        });
        pulseAnimator.start();

        showPlanView();
        // Starts the one-second refresh loop at once instead of waiting a second.
        handler.post(tickRunnable);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_intermittent_fasting_active;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tickRunnable);
        // The null check is needed because onCreate may finish early for a non-main profile before
        // the animator exists.
        if (pulseAnimator != null) pulseAnimator.cancel();
        // Stops the worker; a task that already ran may still post its result to the UI thread.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the edit or history screen may find the plan gone, in which case this
        // screen closes.
        if (loadCurrentPlan() == null) {
            finish();
        } else {
            showPlanView();
            IFWidget.refreshAllWidgets(this);
        }
    }

    /**
     * Returns the plan held by AppStateHolder, or null when there is none; when the state reports
     * success it also re-enables notifications and refreshes widgets, and since this runs on each
     * tick that happens up to once a second.
     */
    public final IFPlanBean loadCurrentPlan() {
        AppStateHolder.PlanState state = AppStateHolder.currentPlanState();
        if (state.success) {
            NotificationToggleHelper.enable(this);
            IFWidget.refreshAllWidgets(this);
        }
        return state.plan;
    }

    /**
     * Makes the content and plan controls visible and draws the plan, or closes the screen when no
     * plan exists.
     */
    public final void showPlanView() {
        IFPlanBean plan = loadCurrentPlan();
        if (plan == null) {
            finish();
            return;
        }

        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.editButton.setVisibility(View.VISIBLE);
        binding.endPlanButton.setVisibility(View.VISIBLE);
        binding.planNameText.setVisibility(View.VISIBLE);
        bindPlanState(plan);
    }

    /**
     * Called from the tick on the main thread, so runOnUiThread runs its action at once rather
     * than queueing it.
     */
    public final void reloadPlan() {
        IFPlanBean plan = loadCurrentPlan();
        if (plan == null) {
            runOnUiThread(this::finish);
            return;
        }

        runOnUiThread(() -> updatePlanView(plan));
    }

    public final void updatePlanView(IFPlanBean plan) {
        bindPlanState(plan);
    }

    /**
     * Before the phase start time, or outside a fasting or single_fast phase, the button starts a
     * fast; during an active fast it ends the fast.
     */
    public final void onStateButtonClick() {
        IFPlanBean plan = loadCurrentPlan();
        if (plan == null) return;

        long now = System.currentTimeMillis();
        boolean preFasting = now < plan.phaseStartedAtMs;
        boolean isRunningPhase = "fasting".equals(plan.currentPhase)
                || "single_fast".equals(plan.currentPhase);

        if (preFasting || !isRunningPhase) {
            showStartFastingConfirm(plan, preFasting);
            return;
        }
        showEndFastingConfirm(plan);
    }

    /**
     * During an active fast the plan is ended through a mood picker so the feeling is recorded;
     * otherwise a plain danger dialog ends it with no feeling.
     */
    public final void onEndPlanClick() {
        IFPlanBean plan = loadCurrentPlan();
        if (plan == null) return;

        long now = System.currentTimeMillis();
        boolean preFasting = now < plan.phaseStartedAtMs;
        boolean isRunningPhase = "fasting".equals(plan.currentPhase)
                || "single_fast".equals(plan.currentPhase);
        if (!preFasting && isRunningPhase) {
            showEndPlanPrompt();
            return;
        }

        showEndPlanConfirm();
    }

    public final void showStartFastingConfirm(IFPlanBean plan, boolean preFasting) {
        // Before the fast starts, the dialog is given the time the plan was confirmed; otherwise
        // it is given the current phase start.
        long selectedTimeMs = preFasting ? plan.planConfirmedAtMs : plan.phaseStartedAtMs;
        AppStateHolder.FastingParams params = AppStateHolder.FastingParams.fromPlan(plan);
        new FastingMoodDialog(this, false, selectedTimeMs,
                getString(R.string.if_start_fasting_confirm_title),
                getString(R.string.if_start_fasting_confirm_desc),
                getString(R.string.if_start_at),
                (moodIndex, effectiveAtMs) -> startFastingInBackground(params, moodIndex, effectiveAtMs))
                .show();
    }

    public final void showEndFastingConfirm(IFPlanBean plan) {
        boolean unlimited = plan.isUnlimited();
        AppStateHolder.FastingParams params = AppStateHolder.FastingParams.fromPlan(plan);
        long effectiveAtMs = plan.phaseStartedAtMs;
        // The dialog is given the phase start as its time and uses the unlimited texts for a plan
        // with no set end.
        FastingMoodDialog dialog = new FastingMoodDialog(this, true, effectiveAtMs,
                getString(unlimited ? R.string.if_end_unlimited_confirm_title : R.string.if_end_fasting_confirm_title),
                getString(unlimited ? R.string.if_end_unlimited_confirm_desc : R.string.if_end_fasting_confirm_desc),
                (moodIndex, selectedAtMs) -> endFastingInBackground(params, moodIndex, selectedAtMs));
        dialog.show();
    }

    public final void showEndPlanConfirm() {
        DangerConfirmDialog dialog = new DangerConfirmDialog(this, true);
        dialog.setTitle(getString(R.string.if_end_plan));
        dialog.setDesc(getString(R.string.if_end_plan_confirm));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setOnDialogClickListener(new DangerConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                // Dismisses before the background call; on failure the plan is redrawn, and on
                // success ticking stops, notifications and widgets are cleared through
                // savePlan(null) and the screen closes.
                dialog.dismiss();
                executor.execute(() -> {
                    // A null feeling marks an end without a mood, unlike endPlanTask which passes
                    // the picked value.
                    AppStateHolder.FastingResult result = AppStateHolder.endPlan(null, System.currentTimeMillis());
                    runOnUiThread(() -> {
                        if (!result.success) {
                            showPlanView();
                        } else {
                            handler.removeCallbacks(tickRunnable);
                            savePlan(null);
                            finish();
                        }
                    });
                });
            }
        });
        dialog.show();
    }

    public final void showEndPlanPrompt() {
        new MoodPickerDialog(this, getString(R.string.if_end_plan),
                getString(R.string.if_end_plan_confirm),
                this::endPlanInBackground).show();
    }

    /**
     * Only params and the chosen time reach startFastingTask.
     */
    public final void startFastingInBackground(AppStateHolder.FastingParams params, int feeling, long effectiveAtMs) {
        executor.execute(() -> startFastingTask(params, effectiveAtMs));
    }

    /**
     * Redraws whether or not the start succeeded, so a failed call shows the unchanged plan.
     */
    public final void onStartFastingResult(AppStateHolder.FastingResult result) {
        if (result.success) {
            savePlan(result.plan);
        }
        showPlanView();
    }

    public final void startFastingTask(AppStateHolder.FastingParams params, long effectiveAtMs) {
        AppStateHolder.FastingResult result = AppStateHolder.startFasting(params, effectiveAtMs);
        runOnUiThread(() -> onStartFastingResult(result));
    }

    public final void endFastingInBackground(AppStateHolder.FastingParams params, int feeling, long effectiveAtMs) {
        executor.execute(() -> endFastingTask(params, effectiveAtMs, feeling));
    }

    /**
     * On success a null plan means nothing is left to run, so the history screen opens with
     * "extra_try_review" and this one closes; otherwise the next phase is shown and the rating
     * prompt is offered.
     */
    public final void onEndFastingResult(AppStateHolder.FastingResult result) {
        if (!result.success) {
            showPlanView();
        } else {
            Toast.makeText(this, R.string.if_fasting_complete, Toast.LENGTH_SHORT).show();
            savePlan(result.plan);
            if (result.plan == null) {
                handler.removeCallbacks(tickRunnable);
                Intent intent = new Intent(this, IntermittentFastingHistoryActivity.class);
                intent.putExtra("extra_try_review", true);
                startActivity(intent);
                finish();
            } else {
                showPlanView();
                GiveScoreDialogHelper.showGiveScoreDialog(this, "fastingSuccess");
            }
        }
    }

    public final void endFastingTask(AppStateHolder.FastingParams params, long effectiveAtMs, int feeling) {
        AppStateHolder.FastingResult result = AppStateHolder.endFasting(params, effectiveAtMs, feeling);
        runOnUiThread(() -> onEndFastingResult(result));
    }

    /**
     * The end time is taken when the mood is picked, before queueing, so waiting behind another
     * task does not move it later.
     */
    public final void endPlanInBackground(int feel) {
        long nowMs = System.currentTimeMillis();
        executor.execute(() -> endPlanTask(feel, nowMs));
    }

    /**
     * On success ticking stops before finish so no refresh can run against a plan that no longer
     * exists.
     */
    public final void onEndPlanResult(AppStateHolder.FastingResult result) {
        if (!result.success) {
            showPlanView();
        } else {
            handler.removeCallbacks(tickRunnable);
            savePlan(null);
            startActivity(new Intent(this, IntermittentFastingHistoryActivity.class));
            finish();
        }
    }

    public final void endPlanTask(int feel, long endAt) {
        AppStateHolder.FastingResult result = AppStateHolder.endPlan(feel, endAt);
        runOnUiThread(() -> onEndPlanResult(result));
    }

    /**
     * Works out three cases: before the start time it counts from plan confirmation to phase
     * start; for an unlimited plan after start it counts from phase start to now with no remaining
     * time or percentage; otherwise it counts from phase start to phase end. For a fast from 10:00
     * to 02:00 viewed at 18:00, elapsed is 8h of 16h, progress 0.5, percent 50 and remaining
     * 08:00:00.
     */
    public final void bindPlanState(IFPlanBean plan) {
        long now = System.currentTimeMillis();
        boolean preFasting = now < plan.phaseStartedAtMs;
        boolean todayTodayLeftOnlyUnlimitedFasting = plan.isUnlimited() && !preFasting;

        long displayPhaseStartMs = preFasting ? plan.planConfirmedAtMs : plan.phaseStartedAtMs;
        long displayPhaseEndMs = preFasting
                ? plan.phaseStartedAtMs
                : (todayTodayLeftOnlyUnlimitedFasting ? now : plan.phaseEndsAtMs);
        // Clamped to at least 1 ms to avoid dividing by zero, and elapsed to 0 so a start in the
        // future never shows negative time.
        long phaseDuration = Math.max(1L, displayPhaseEndMs - displayPhaseStartMs);
        long elapsed = Math.max(0L, now - displayPhaseStartMs);
        long remaining = todayTodayLeftOnlyUnlimitedFasting ? 0L : Math.max(0L, displayPhaseEndMs - now);
        float progress = todayTodayLeftOnlyUnlimitedFasting
                ? 0f
                : Math.max(0f, Math.min(1f, (float) elapsed / phaseDuration));
        int percent = (int) (progress * 100);
        // Overtime means the set phase length has been reached or passed, such as at 02:00 or
        // later in the example above; it never applies before the start or to an unlimited fast.
        boolean overtime = !preFasting && !todayTodayLeftOnlyUnlimitedFasting && elapsed >= phaseDuration;

        binding.elapsedText.setText(formatDuration(elapsed / 1000));

        binding.remainingText.setText(todayTodayLeftOnlyUnlimitedFasting
                ? getString(R.string.if_single_unlimited)
                : formatDuration(remaining / 1000));

        binding.percentText.setText(percent + "%");

        binding.percentLayout.setVisibility(todayTodayLeftOnlyUnlimitedFasting ? View.GONE : View.VISIBLE);
        binding.percentDivider.setVisibility(todayTodayLeftOnlyUnlimitedFasting ? View.GONE : View.VISIBLE);
        binding.remainingLabel.setText(todayTodayLeftOnlyUnlimitedFasting
                ? R.string.if_fasting_duration : R.string.if_remaining);

        boolean isFasting = !preFasting && ("fasting".equals(plan.currentPhase)
                || "single_fast".equals(plan.currentPhase));

        // Background and status bar colour follow whether a fast is really running, not just the
        // plan's phase name.
        binding.rootLayout.setBackgroundResource(isFasting
                ? R.drawable.shape_if_gradient_fasting
                : R.drawable.shape_if_gradient_eating);
        StatusBarUtil.setStatusBarColor(this, isFasting ? 0xFF1A1F3D : 0xFF2D4A3E, false);

        if (preFasting) {
            binding.stateText.setText(R.string.if_state_eating);
            binding.stateText.setTextColor(0xE6FFFFFF);
        } else if (overtime) {
            binding.stateText.setText(isFasting ? R.string.if_state_fasting_done : R.string.if_state_eating_done);
            binding.stateText.setTextColor(isFasting ? 0xFF66BB6A : 0xFFFFB74D);
        } else {
            if (plan.isUnlimited()) {
                binding.stateText.setText(R.string.if_state_fasting);
            } else if ("single_fast".equals(plan.currentPhase)) {
                binding.stateText.setText(R.string.if_state_single);
            } else {
                binding.stateText.setText(isFasting ? R.string.if_state_fasting : R.string.if_state_eating);
            }
            binding.stateText.setTextColor(0xE6FFFFFF);
        }
        // Stored for the pulse animator, which reads it on its next frame.
        this.overtime = overtime;

        this.planColor = overtime
                ? (isFasting ? 0xFF66BB6A : 0xFFFFB74D)
                : 0xFFFFFFFF;

        binding.doneText.setText(isFasting ? R.string.if_state_fasting_done : R.string.if_state_eating_done);

        // Shows when the fast will begin: "today" plus HH:mm when it starts on the current
        // calendar day, otherwise month/day such as 3/7 20:00.
        if (preFasting) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(plan.phaseStartedAtMs);

            Calendar todayCal = Calendar.getInstance();
            String dateStr;
            if (startCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
                    && startCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
                dateStr = getString(R.string.calendar_today);
            } else {
                dateStr = (startCal.get(Calendar.MONTH) + 1) + "/" + startCal.get(Calendar.DAY_OF_MONTH);
            }
            String fmt = String.format(Locale.getDefault(), "%s %02d:%02d",
                    dateStr, startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar.MINUTE));
            binding.preFastingText.setText(getString(R.string.if_pre_fasting_starts, fmt));
            binding.preFastingText.setVisibility(View.VISIBLE);
        } else {
            binding.preFastingText.setVisibility(View.GONE);
        }

        // During a fast the button reads as an early end until overtime or for an unlimited fast;
        // outside a fast it reads as an early start until the eating phase is over.
        if (isFasting) {
            boolean earlyEnd = !overtime && !todayTodayLeftOnlyUnlimitedFasting;
            binding.fastingActionButton.setText(earlyEnd ? R.string.if_end_fasting_early : R.string.if_end_fasting);
            applyButtonStyle(Color.WHITE, 0, 0);
            binding.fastingActionButton.setTextColor(0xFF1A1F3D);
        } else {
            binding.fastingActionButton.setText(overtime ? R.string.if_start_fasting : R.string.if_start_fasting_early);
            // The outline is one density-independent pixel wide, turned into pixels here.
            applyButtonStyle(0x26FFFFFF, 0x4DFFFFFF, (int) (1f * getResources().getDisplayMetrics().density));
            binding.fastingActionButton.setTextColor(Color.WHITE);
        }

        binding.progressRing.setVisibility(todayTodayLeftOnlyUnlimitedFasting ? View.GONE : View.VISIBLE);
        binding.unlimitedView.setVisibility(todayTodayLeftOnlyUnlimitedFasting ? View.VISIBLE : View.GONE);
        binding.progressRing.setIsFasting(isFasting);
        binding.progressRing.setIsOvertime(overtime);
        binding.progressRing.setProgress(progress);
        // Ring labels are start and end as HH:mm; an unlimited fast shows the infinity text as its
        // end.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(displayPhaseStartMs);
        String startStr = String.format(Locale.getDefault(), "%02d:%02d",
                startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar.MINUTE));

        String endStr;
        if (todayTodayLeftOnlyUnlimitedFasting) {
            endStr = getString(R.string.if_infinity_symbol);
        } else {
            startCal.setTimeInMillis(displayPhaseEndMs);
            endStr = String.format(Locale.getDefault(), "%02d:%02d",
                    startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar.MINUTE));
        }
        binding.progressRing.setLabels(startStr, endStr);

        // The range line reads month.day HH:mm on both sides, such as 3.7 20:00 - 3.8 12:00, or
        // ends with the manual-end text for an unlimited fast.
        Calendar eCal = Calendar.getInstance();
        eCal.setTimeInMillis(displayPhaseStartMs);
        if (todayTodayLeftOnlyUnlimitedFasting) {
            binding.timeRangeText.setText(String.format(Locale.getDefault(), "%d.%d %02d:%02d - %s",
                    (eCal.get(Calendar.MONTH) + 1), eCal.get(Calendar.DAY_OF_MONTH),
                    eCal.get(Calendar.HOUR_OF_DAY), eCal.get(Calendar.MINUTE),
                    getString(R.string.if_manual_end)));
        } else {
            Calendar eeCal = Calendar.getInstance();
            eeCal.setTimeInMillis(displayPhaseEndMs);
            endStr = String.format(Locale.getDefault(), "%d.%d %02d:%02d - %d.%d %02d:%02d",
                    (eCal.get(Calendar.MONTH) + 1), eCal.get(Calendar.DAY_OF_MONTH),
                    eCal.get(Calendar.HOUR_OF_DAY), eCal.get(Calendar.MINUTE),
                    (eeCal.get(Calendar.MONTH) + 1), eeCal.get(Calendar.DAY_OF_MONTH),
                    eeCal.get(Calendar.HOUR_OF_DAY), eeCal.get(Calendar.MINUTE));
            binding.timeRangeText.setText(endStr);
        }

        binding.planNameText.setText(describePlan(plan));
    }

    /**
     * Checks in order: unlimited, then single_custom with its hour count, such as "16h", then a
     * non-empty preset key other than "single" shown as it is, and finally the generic title.
     */
    public final String describePlan(IFPlanBean plan) {
        if (plan.isUnlimited()) {
            return getString(R.string.if_preset_single) + " · " + getString(R.string.if_single_unlimited);
        }
        if ("single_custom".equals(plan.mode)) {
            return getString(R.string.if_preset_single) + " · " + plan.fastingHours + "h";
        }
        String presetKey = plan.presetKey;
        if (presetKey != null && !presetKey.isEmpty() && !"single".equals(presetKey)) {
            return presetKey;
        }
        return getString(R.string.if_title);
    }

    /**
     * mutate gives this button its own drawable state, so changing colour and stroke does not
     * alter other views sharing the same background resource; a background that is not a
     * GradientDrawable is left as it is.
     */
    public final void applyButtonStyle(int bgColor, int strokeColor, int strokeWidth) {
        Drawable bg = binding.fastingActionButton.getBackground();
        if (!(bg instanceof GradientDrawable)) return;
        GradientDrawable button = (GradientDrawable) bg.mutate();
        button.setColor(bgColor);
        button.setStroke(strokeWidth, strokeColor);
    }

    /**
     * Hours are not wrapped at 24, so 3725 becomes 01:02:05 and 90000 becomes 25:00:00.
     */
    public static String formatDuration(long totalSeconds) {
        long h = totalSeconds / 3600;
        long m = (totalSeconds % 3600) / 60;
        long s = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Does not write the plan anywhere itself; it updates the notification alarm for the given
     * plan, turns notifications off for null and on otherwise, and refreshes every widget.
     */
    public final void savePlan(IFPlanBean plan) {
        FastingNotificationHelper.updateNotificationAlarm(this, plan);
        if (plan == null) {
            NotificationToggleHelper.disable(this);
        } else {
            NotificationToggleHelper.enable(this);
        }
        IFWidget.refreshAllWidgets(this);
    }

    /**
     * Tints the icons inside the notification switch; the back icon follows the selected state,
     * brighter when selected (0x66 alpha) than when not (0x26).
     */
    public final void tintActionIcons() {
        View historyItem = binding.notificationSwitch;
        ImageView backIcon = historyItem.findViewById(R.id.iv_back);
        ImageView openIcon = historyItem.findViewById(R.id.iv_open);
        ImageView closeIcon = historyItem.findViewById(R.id.iv_close);
        if (backIcon != null) {
            // State sets are matched in order, so the empty set must come last as the fallback
            // after the selected state.
            ColorStateList tintSelector = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_selected},
                            new int[]{}
                    },
                    new int[]{0x66FFFFFF, 0x26FFFFFF}
            );
            ImageViewCompat.setImageTintList(backIcon, tintSelector);
        }
        if (openIcon != null) {
            ImageViewCompat.setImageTintList(openIcon, ColorStateList.valueOf(Color.WHITE));
        }
        if (closeIcon != null) {
            ImageViewCompat.setImageTintList(closeIcon, ColorStateList.valueOf(0xB3FFFFFF));
        }
    }
}
