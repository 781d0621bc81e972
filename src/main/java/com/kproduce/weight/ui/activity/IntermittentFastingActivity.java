/*
 * Lets the user pick and start an intermittent-fasting plan, or edit a running one, from a grid of
 * fasting/eating hour splits plus a single-fast row. onCreate wires the controls and restores the
 * last choices from AppPreferences. It then either loads a plan passed as JSON for editing or
 * moves to IntermittentFastingActiveActivity when AppStateHolder already holds a plan. The choices
 * live in fields (selectedIndex, calendar, mode, recurring, autoAdvance, unlimited, fastingHours)
 * that updateUi and PresetAdapter render. onStartClick previews the plan in StartConfirmDialog,
 * whose confirm runs savePlan; savePlan builds or rewrites an IFPlanBean and stores it through
 * saveThenRun.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityIntermittentFastingBinding;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.widget.IFWidget;
import com.kproduce.weight.widget.IfMiniPieView;
import com.kproduce.weight.widget.dialog.DateTimeDialog;

import java.util.Calendar;
import java.util.Locale;

import net.torrilor.roundview.RoundFrameLayout;

import unnamed.AppPreferences;
import unnamed.AppStateHolder;
import unnamed.AppUtil;
import unnamed.FastingAlarms;
import unnamed.FastingNotificationHelper;
import unnamed.FastingPlans;
import unnamed.HapticUtil;
import unnamed.LoginStore;
import unnamed.PlanStorage;
import unnamed.ProfileStore;
import unnamed.StartConfirmDialog;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.WheelPickerDialog;

/**
 * Runs in one of two modes set by the more_plans extra: the main grid of presetPlans with a
 * trailing card for the extra list, or the extra list itself in a nested instance whose RESULT_OK
 * tells its caller a plan was saved.
 */
public class IntermittentFastingActivity
        extends BaseActivity<ActivityIntermittentFastingBinding> {

    /**
     * Request code for the nested more_plans instance; onActivityResult finishes or opens the
     * active screen when it returns RESULT_OK.
     */
    private static final int REQ_PLAN_EDIT = 7937;
    /**
     * Request code sent with the POST_NOTIFICATIONS permission request.
     */
    private static final int REQ_NOTIF = 2561;
    /**
     * Shared converter for reading the edit_plan_json extra, passing the edited plan on to the
     * nested editor, and serializing plans into PlanStorage.
     */
    private static final Gson gson = new Gson();

    // Each row: fasting hours, eating hours, VIP-only flag, difficulty tier (0 fasting hours = single fast).
    private static final int[][] presetPlans = {
            {0,  0,  0, 0},
            {12, 12, 0, 0},
            {14, 10, 0, 1},
            {16, 8,  0, 1},
            {18, 6,  0, 1},
            {20, 4,  0, 2},
            {23, 1,  0, 2}
    };

    /**
     * Extra plans shown only when moreMode is true; every row carries the VIP flag, and
     * isKnownPreset matches edited plans against these rows.
     */
    private static final int[][] morePlans = {
            {13, 11, 1, 1},
            {15, 9,  1, 1},
            {17, 7,  1, 1},
            {19, 5,  1, 2},
            {21, 3,  1, 2},
            {22, 2,  1, 2}
    };

    /**
     * Chosen plan start. Seconds and milliseconds are zeroed whenever it is set to now or to a
     * picked time, but not when it is loaded from an edited plan's phase start, so it stays equal
     * to phaseStartMillis until the user picks another time.
     */
    private final Calendar      calendar = Calendar.getInstance();
    private PresetAdapter       adapter;

    /**
     * Duration of a timed single fast, changed by the wheel picker and persisted only while the
     * single-fast row is selected.
     */
    private int     fastingHours  = 16;
    /**
     * True when the single fast has no end; kept in step with index 1 of the segmented control
     * binding.o.
     */
    private boolean unlimited     = false;
    /**
     * Index into getActivePlans(), or presetPlans.length when the trailing extra-plans card of the
     * main grid is selected.
     */
    private int     selectedIndex = 0;

    /**
     * False means the start is taken as the current time at confirm; set true by the time picker,
     * or when an edit keeps the plan's phase start.
     */
    private boolean customStart  = false;

    /**
     * Whether the cycle repeats; autoAdvance can only be toggled, and is only saved as on, while
     * this is true.
     */
    private boolean recurring     = true;
    private boolean autoAdvance   = false;

    /**
     * Plan parsed from edit_plan_json; while set, saves go through AppStateHolder with planHandle
     * instead of writing PlanStorage directly.
     */
    @Nullable
    private IFPlanBean editingPlan;

    /** Handle of the plan being edited; only non-null when {@link #editingPlan} is non-null. */
    @Nullable
    private AppStateHolder.PlanHandle planHandle;

    /**
     * Phase start of the edited plan when the edit keeps it; savePlan rewrites the plan in place
     * only while calendar still equals this value.
     */
    @Nullable
    private Long       phaseStartMillis;

    /**
     * True when an edited plan is restarted from now, so confirming refreshes calendar to the
     * current time as for a new plan.
     */
    private boolean pendingStart = false;

    /**
     * Anchor choice: 1 treats the picked time as the eating start, 0 as the fasting start. It
     * changes computeAnchorMinutes, the start labels and the first phase of a fresh plan.
     */
    private int mode = 0;

    /**
     * Set from the more_plans extra; chooses morePlans over presetPlans and drops the trailing
     * card.
     */
    private boolean moreMode;

    /**
     * Records whether the gate was entered from the extra-plans card, so that passing login or the
     * purchase screen then opens the nested editor.
     */
    private boolean pendingEditor;

    /**
     * Set before VipBuyActivity is launched, so onResume re-checks the gate once on return.
     */
    private boolean awaitingVip;

    /**
     * True once edit_plan_json parses into a plan; saving or going back then just finishes instead
     * of opening the active screen.
     */
    public boolean isEditMode;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_intermittent_fasting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the main profile may use fasting; any other profile gets a toast and the screen
        // closes before any view is wired.
        if (!ProfileStore.isMainProfile()) {
            ToastUtil.show(getString(R.string.fasting_main_only));
            finish();
            return;
        }

        // Read before loadPreferences, whose stored index is keyed by this flag and checked
        // against the list it selects.
        moreMode = getIntent().getBooleanExtra("more_plans", false);
        loadPreferences();

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        binding.f.setOnClickListener(v -> finish());

        if (moreMode) {
            binding.v.setText(R.string.if_more_plans);
            binding.b.setVisibility(View.GONE);
        }

        // Start times are kept to whole minutes so that the preview and the saved plan agree.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        adapter = new PresetAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.m.setLayoutManager(gridLayoutManager);

        // Splits an 11dp gap between the two columns and adds it below each card; at density 2 the
        // gap is 22px, so a left card gets 11px on its right and a right card 11px on its left.
        int gap = (int) dpToPx(11f);
        binding.m.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                int column   = position % 2;

                outRect.left   = column == 0 ? 0 : gap / 2;
                outRect.right  = column == 0 ? gap / 2 : 0;
                outRect.bottom = gap;
            }
        });

        binding.m.setHasFixedSize(true);

        // Caches one view per card, so the main grid keeps all 7 plan rows plus its trailing card
        // (8) and the extra list keeps its 6.
        int poolSize = getActivePlans().length + (moreMode ? 0 : 1);
        binding.m.setItemViewCacheSize(poolSize);
        binding.m.setNestedScrollingEnabled(false);
        binding.m.setAdapter(adapter);

        ColorStateList tint = ColorStateList.valueOf(
                getResources().getColor(AppUtil.getCurrentThemeColorRes()));
        ViewCompat.setBackgroundTintList(binding.a, tint);

        // Read before the first draw, whose anchor label follows it.
        mode = AppPreferences.getIfAnchorMode();
        refreshPresetGrid();

        // The anchor toggle does nothing while the single fast is selected, because a single fast
        // has no eating phase; otherwise it flips mode, stores it and refreshes the labels.
        binding.g.setOnClickListener(view -> {
            if (isSingleFastSelected()) return;
            mode = (mode == 1) ? 0 : 1;
            AppPreferences.setIfAnchorMode(mode);
            updateUi();
            HapticUtil.medium(view);
            ToastUtil.showFor(getString(mode == 1
                    ? R.string.if_switched_to_eating
                    : R.string.if_switched_to_fasting), 1000L);
        });

        binding.h.setOnClickListener(v ->
                showStartTimePicker());

        binding.k.setOnClickListener(v ->
                showFastingDurationPicker());

        binding.o.setOnSelectedIndexChangedListener(
                this::onFastingModeChanged);

        // Turning recurring off leaves autoAdvance's value alone; updateUi only disables and dims
        // its row.
        binding.j.setOnClickListener(v -> {
            recurring = !recurring;

            savePreferences();
            updateUi();
        });

        // Auto-advance can change only while the plan recurs.
        binding.i.setOnClickListener(v -> {
            if (!recurring) {
                return;
            }

            autoAdvance = !autoAdvance;

            savePreferences();
            updateUi();
        });

        binding.a.setOnClickListener(view ->
                onStartClick());

        binding.b.setOnClickListener(v ->
                startActivity(new Intent(this, IntermittentFastingHistoryActivity.class)));

        // A parseable plan switches to edit mode and returns before openActiveActivity, so an edit
        // is never redirected to the running plan; a null or unparseable plan falls through as if
        // none was passed.
        String editJson = getIntent().getStringExtra("edit_plan_json");

        if (editJson != null && !editJson.isEmpty()) {
            try {
                IFPlanBean plan = gson.fromJson(editJson, IFPlanBean.class);

                if (plan != null) {
                    isEditMode = true;
                    loadPlanForEdit(plan);
                    return;
                }
            }
            catch (Exception ignored) {}
        }

        // With no edit request, an existing plan sends the user straight to the active screen and
        // closes this one.
        openActiveActivity();
    }

    @Override
    public void onResume() {
        // Rebinding re-evaluates each card's lock after returning from login or purchase screens.
        // If the purchase screen was opened from the extra-plans card and the gate now passes, the
        // nested editor opens.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!awaitingVip) {
            return;
        }
        awaitingVip = false;
        if (!AppUtil.isGenderSet()) {
            return;
        }
        if (pendingEditor) {
            openPlanEditor();
        }
    }

    /**
     * Maps an existing plan onto the screen state. Single and unlimited plans select index 0, and
     * a cycle with an exact row match selects that row (16+8 in the main grid gives 3). A 15+9
     * plan in the main grid matches only morePlans, so it selects the trailing card at 7; any
     * other split falls back to 12+12 at index 1, or to index 0 in the extra list.
     */
    private void loadPlanForEdit(IFPlanBean plan) {
        int matchedIndex = 0;

        if ("single_custom".equals(plan.mode) || plan.isUnlimited()) {
            matchedIndex = 0;

        } else {
            boolean exactMatch = false;
            for (int i = 0; i < getActivePlans().length; i++) {
                int[] preset = getActivePlans()[i];
                if (preset[0] != 0 && preset[0] == plan.fastingHours
                        && preset[1] == plan.eatingHours) {
                    matchedIndex = i;
                    exactMatch = true;
                    break;
                }
            }
            if (!exactMatch && !moreMode && isKnownPreset(plan)) {
                matchedIndex = presetPlans.length;
            } else if (!exactMatch) {
                matchedIndex = moreMode ? 0 : 1;
            }
        }
        selectedIndex = matchedIndex;
        unlimited = plan.isUnlimited();
        if ("single_custom".equals(plan.mode)) {
            fastingHours = plan.fastingHours;
        }
        // Single and unlimited plans set recurring true, so switching such a plan to a cycle
        // starts it as recurring; autoAdvance survives only for a recurring cycle.
        recurring = "single_custom".equals(plan.mode) || plan.isUnlimited() || plan.recurring;
        autoAdvance = !plan.isUnlimited()
                && !"single_custom".equals(plan.mode) && plan.recurring && plan.autoAdvance;
        editingPlan = plan;
        planHandle = AppStateHolder.PlanHandle.of(plan);

        // The old start is kept only while the plan is in a fasting phase that has already begun.
        // A future start, or an eating or other phase, is replaced by now with pendingStart set,
        // which makes savePlan build a fresh plan.
        long now = System.currentTimeMillis();
        boolean inActiveFastPhase = ("fasting".equals(plan.currentPhase)
                || "single_fast".equals(plan.currentPhase));
        boolean useNow = now < plan.phaseStartedAtMs || !inActiveFastPhase;

        if (useNow) {
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            customStart = false;
            phaseStartMillis = null;
            pendingStart = true;
        } else {
            // Seconds are not zeroed here, which keeps calendar equal to phaseStartMillis, the
            // test savePlan and onStartClick use to rewrite the plan in place.
            calendar.setTimeInMillis(plan.phaseStartedAtMs);
            customStart = true;
            phaseStartMillis = plan.phaseStartedAtMs;
            pendingStart = false;
        }

        // Edits start with fasting as the anchor, whatever the stored preference is.
        mode = 0;

        refreshPresetGrid();

        binding.b.setVisibility(moreMode ? View.GONE : View.VISIBLE);
        binding.v.setText(R.string.if_edit_plan);
    }

    /**
     * Drops the edit state and restores the text of binding.v and the visibility of binding.b; the
     * selection and toggle fields stay as they are.
     */
    private void clearPlan() {
        editingPlan      = null;
        planHandle       = null;
        phaseStartMillis = null;
        pendingStart     = false;
        binding.b.setVisibility(moreMode ? View.GONE : View.VISIBLE);
        binding.v.setText(moreMode ? R.string.if_more_plans : R.string.if_title);
    }

    /**
     * True only when the selected row has zero fasting hours, which is row 0 of presetPlans; the
     * trailing card and out-of-range indexes give false.
     */
    private boolean isSingleFastSelected() {
        if (isCustomPresetSelected()) {
            return false;
        }

        int[][] active = getActivePlans();

        return selectedIndex >= 0
                && selectedIndex < active.length
                && active[selectedIndex][0] == 0;
    }

    /**
     * Index 1 of the segmented control means unlimited, and any other index means a timed single
     * fast.
     */
    private void onFastingModeChanged(int index) {
        unlimited = (index == 1);
        savePreferences();
        updateUi();
    }

    private boolean isCustomPresetSelected() {
        // The trailing card exists only in the main grid, at the position right after the last
        // preset.
        return !moreMode && selectedIndex == presetPlans.length;
    }

    /**
     * Resolves the hours of the current selection, works out the start and end the plan would
     * have, and shows StartConfirmDialog, whose confirm runs savePlan. The extra list and VIP rows
     * go to the gate instead while AppUtil.isGenderSet() returns false.
     */
    private void onStartClick() {
        if (moreMode && !AppUtil.isGenderSet()) {
            openPlanEditorIfAllowed(false);
            return;
        }

        // Requested before the VIP check and the dialog, so the prompt can appear even if the user
        // then cancels.
        requestNotificationPermission();

        int[] preset = getCurrentHours();
        int fastH = preset[0];
        int eatH = preset[1];

        if (preset[2] == 1 && !AppUtil.isGenderSet()) {
            openPlanEditorIfAllowed(false);
            return;
        }

        // A new plan, or an edit restarted from now, takes the current time, while a picked or
        // kept start is left alone; savePlan repeats this test when the dialog confirms.
        if (!customStart && (editingPlan == null || pendingStart)) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        boolean single = isSingleFastSelected();

        long previewStart;
        long previewEnd;
        String hoursLabel;
        String hint;
        String titleOverride = null;

        if (single) {
            previewStart = calendar.getTimeInMillis();
            // An unlimited fast previews with an end of 0; a timed one ends fastingHours later,
            // e.g. 16 hours adds 57,600,000 ms.
            previewEnd = unlimited ? 0 : previewStart + fastingHours * 3600000L;
            hoursLabel = unlimited ? getString(R.string.if_single_unlimited) : fastingHours + "h";
            hint = getString(unlimited
                    ? R.string.if_confirm_unlimited_hint
                    : R.string.if_confirm_single_timed_hint);
        } else {
            int anchor = computeAnchorMinutes(eatH);

            IFPlanBean previewPlan;
            // Same test as savePlan's in-place branch: the edited plan's phase start is kept, so
            // the preview rebuilds the fields on that start, with the current phase type, instead
            // of calling createPlan.
            if (editingPlan != null && phaseStartMillis != null
                    && phaseStartMillis == calendar.getTimeInMillis()) {
                previewPlan = new IFPlanBean();
                previewPlan.mode = recurring ? "recurring" : "template_non_recurring";
                previewPlan.fastingHours = fastH;
                previewPlan.eatingHours = eatH;
                previewPlan.anchorMinutes = anchor;
                previewPlan.presetKey = getPresetKey(selectedIndex);
                previewPlan.phaseStartedAtMs = phaseStartMillis;
                boolean inFast = (editingPlan != null
                        && ("fasting".equals(editingPlan.currentPhase)
                        || "single_fast".equals(editingPlan.currentPhase)));
                // An edit during a fast previews a fast of fastH hours from the kept start;
                // otherwise it previews an eating window of eatH hours.
                int phaseHours = inFast ? fastH : eatH;
                previewPlan.phaseEndsAtMs = FastingPlans.addHours(phaseStartMillis, phaseHours);
                previewPlan.currentPhase = inFast ? "fasting" : "eating";
                previewPlan.recurring = recurring;
                previewPlan.autoAdvance = recurring && autoAdvance;
                previewPlan.autoCycleEnabledAtMs = previewPlan.autoAdvance
                        ? System.currentTimeMillis() : 0L;
                // Recurring plans get 999 segments and one-off templates 1, the same values
                // savePlan writes.
                previewPlan.segmentsRemaining = recurring ? 999 : 1;
                previewPlan.singleFastEndMs = null;
            } else {
                previewPlan = FastingPlans.createPlan(
                        calendar.getTimeInMillis(), anchor, fastH, eatH,
                        recurring, recurring && autoAdvance, getPresetKey(selectedIndex));
            }
            previewStart = previewPlan.phaseStartedAtMs;
            previewEnd = previewPlan.phaseEndsAtMs;
            // Any phase other than fasting is previewed as an eating window, which switches the
            // hour label to eatH and replaces the dialog title.
            boolean eatingPhase = !"fasting".equals(previewPlan.currentPhase);
            hoursLabel = (eatingPhase ? eatH : fastH) + "h";
            if (eatingPhase) {
                titleOverride = getString(R.string.if_start_confirm_title_eat);
            }
            // The hint depends on the cycle toggles: one-off, auto-advancing, or a plain repeating
            // cycle.
            hint = !recurring
                    ? getString(R.string.if_confirm_once_hint)
                    : autoAdvance
                            ? getString(R.string.if_confirm_auto_advance_hint)
                            : getString(R.string.if_confirm_cycle_hint);
        }

        // The dialog gets savePlan as its confirm action; nothing is stored before the user
        // confirms.
        StartConfirmDialog[] dlgRef = new StartConfirmDialog[1];
        dlgRef[0] = new StartConfirmDialog(this,
                hoursLabel, previewStart, previewEnd, hint, titleOverride,
                this::savePlan);
        dlgRef[0].show();
    }

    /**
     * Asks for POST_NOTIFICATIONS at most once, only on Android 13 and later, only while the app's
     * notification setting is on, and only if the permission is neither granted nor already asked.
     * The asked flag is stored before the request, so a denied prompt is not repeated, and any
     * exception is swallowed so starting the plan goes on.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        if (!AppPreferences.isNotificationEnabled()) {
            return;
        }

        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            }

            if (AppPreferences.isNotificationPermissionAsked()) {
                return;
            }

            AppPreferences.setNotificationPermissionAsked(true);

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQ_NOTIF
            );
        } catch (Throwable ignore) {
        }
    }

    /**
     * Builds the plan the dialog confirmed along one of three paths. An edit whose kept phase
     * start is unchanged is rewritten in place, a single fast creates a single or unlimited plan,
     * and anything else creates a cycle through FastingPlans.createPlan. Every path ends in
     * saveThenRun.
     */
    private void savePlan() {
        boolean needFreshStart = !customStart && (editingPlan == null || pendingStart);
        if (needFreshStart) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        int[] preset = getCurrentHours();
        int fastH = preset[0];
        int eatH = preset[1];

        boolean single = isSingleFastSelected();

        if (editingPlan != null && phaseStartMillis != null
                && phaseStartMillis == calendar.getTimeInMillis()) {
            IFPlanBean plan = editingPlan;
            long now = System.currentTimeMillis();

            if (single) {
                // An edited single fast takes its anchor from the minute of day of its original
                // phase start, e.g. a start at 20:30 gives 20 * 60 + 30 = 1230.
                Calendar originalStart = Calendar.getInstance();
                originalStart.setTimeInMillis(plan.phaseStartedAtMs);
                plan.mode = unlimited ? "single_unlimited" : "single_custom";
                plan.fastingHours = unlimited ? 0 : fastingHours;
                plan.eatingHours = 0;
                plan.anchorMinutes = originalStart.get(Calendar.HOUR_OF_DAY) * 60
                        + originalStart.get(Calendar.MINUTE);
                plan.presetKey = unlimited ? "unlimited" : "single";
                plan.currentPhase = "single_fast";
                // A timed single fast ends fastingHours after its kept start; an unlimited one
                // stores 0 and no singleFastEndMs.
                plan.phaseEndsAtMs = unlimited ? 0 : plan.phaseStartedAtMs + fastingHours * 3600000L;
                plan.singleFastEndMs = unlimited ? null : plan.phaseEndsAtMs;
                plan.recurring = false;
                plan.autoAdvance = false;
                plan.autoCycleEnabledAtMs = 0;
                plan.segmentsRemaining = 0;
            } else {
                int anchor = computeAnchorMinutes(eatH);
                // The previous auto-advance values are captured before the plan is overwritten, to
                // decide below whether the earlier enable time survives.
                boolean wasRecurring = plan.recurring;
                boolean wasAutoAdvance = plan.autoAdvance;
                long prevAutoCycleEnabledAtMs = plan.autoCycleEnabledAtMs;
                boolean inFast = ("fasting".equals(plan.currentPhase)
                        || "single_fast".equals(plan.currentPhase));

                plan.mode = recurring ? "recurring" : "template_non_recurring";
                plan.fastingHours = fastH;
                plan.eatingHours = eatH;
                plan.anchorMinutes = anchor;
                plan.presetKey = getPresetKey(selectedIndex);
                // The current phase type is kept, and its end is recomputed from the kept start
                // with the new hours, e.g. switching a running fast to 18+6 makes it end 18 hours
                // after its start.
                plan.currentPhase = inFast ? "fasting" : "eating";
                plan.phaseEndsAtMs = FastingPlans.addHours(plan.phaseStartedAtMs,
                        inFast ? fastH : eatH);
                plan.recurring = recurring;
                plan.autoAdvance = recurring && autoAdvance;
                // An auto-advance that was already on keeps its original enable time, turning it
                // on now stamps the current time, and turning it off stores 0.
                if (plan.autoAdvance) {
                    plan.autoCycleEnabledAtMs = (wasRecurring && wasAutoAdvance
                            && prevAutoCycleEnabledAtMs > 0)
                            ? prevAutoCycleEnabledAtMs : now;
                } else {
                    plan.autoCycleEnabledAtMs = 0;
                }
                plan.segmentsRemaining = recurring ? 999 : 1;
                plan.singleFastEndMs = null;
            }
            // The confirmation time is stamped on every in-place edit, single or cycle.
            plan.planConfirmedAtMs = now;

            saveThenRun(plan, this::clearPlanAndExit);
            return;
        }

        if (single) {
            // A clone, so the plan start does not share the field's Calendar; a custom start is
            // cut to the whole minute before use.
            Calendar start = (Calendar) calendar.clone();
            if (customStart) {
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
            }

            IFPlanBean plan = unlimited
                    ? FastingPlans.createUnlimitedPlan(start.getTimeInMillis())
                    : FastingPlans.createSinglePlan(start.getTimeInMillis(), fastingHours);
            saveThenRun(plan, this::clearPlanAndFinish);
            return;
        }

        int anchor = computeAnchorMinutes(eatH);
        long startMs = calendar.getTimeInMillis();

        IFPlanBean plan = FastingPlans.createPlan(
                startMs, anchor, fastH, eatH,
                recurring, recurring && autoAdvance, getPresetKey(selectedIndex));

        // For a start at now, the first phase follows mode: mode 1 starts an eating window of eatH
        // hours, otherwise a fast of fastH hours, both from startMs, replacing whatever createPlan
        // chose.
        if (needFreshStart) {
            int duration = (mode == 1) ? eatH : fastH;
            plan.currentPhase = (mode == 1) ? "eating" : "fasting";
            plan.phaseStartedAtMs = startMs;
            plan.phaseEndsAtMs = FastingPlans.addHours(startMs, duration);
        }

        // Replacing an edited plan whose auto-advance stays on keeps its original enable time
        // instead of the one createPlan set.
        if (editingPlan != null && recurring && autoAdvance
                && editingPlan.recurring && editingPlan.autoAdvance
                && editingPlan.autoCycleEnabledAtMs > 0) {
            plan.autoCycleEnabledAtMs = editingPlan.autoCycleEnabledAtMs;
        }

        saveThenRun(plan, this::clearPlanAndFinish);
    }

    /**
     * Stores target and runs success only when the store succeeds. With an edit handle,
     * AppStateHolder.save reports back through a callback whose result is moved to the UI thread;
     * a failure shows if_phase_changed and closes the screen. Without a handle, persistPlan writes
     * directly, and a failure shows a toast and leaves the screen open.
     */
    private void saveThenRun(IFPlanBean target, Runnable success) {
        if (editingPlan != null && planHandle != null) {
            AppStateHolder.save(planHandle, target, result -> runOnUiThread(() -> {
                if (!result.success) {
                    ToastUtil.show(getString(R.string.if_phase_changed));
                    finish();
                    return;
                }
                // The handle path reschedules alarms and refreshes widgets here, as persistPlan
                // does on the other path.
                FastingAlarms.schedule(this);
                IFWidget.refreshAllWidgets(this);
                success.run();
            }));
        } else {
            if (!persistPlan(target)) {
                ToastUtil.show(getString(R.string.toast_save_fail));
                return;
            }
            success.run();
        }
    }

    /**
     * Writes the plan JSON to PlanStorage, then updates the notification alarm, schedules
     * FastingAlarms unless the phase is completed_pending, and refreshes widgets. A null plan
     * writes an empty string and cancels the alarms instead. When the write fails it returns false
     * and changes no alarm or widget.
     */
    private boolean persistPlan(IFPlanBean plan) {
        if (plan == null) {
            if (!PlanStorage.save("")) {
                return false;
            }
            FastingNotificationHelper.updateNotificationAlarm(this, null);
            FastingAlarms.cancel(this);
        } else {
            if (!PlanStorage.save(gson.toJson(plan))) {
                return false;
            }
            FastingNotificationHelper.updateNotificationAlarm(this, plan);
            if (!"completed_pending".equals(plan.currentPhase)) {
                FastingAlarms.schedule(this);
            }
        }

        IFWidget.refreshAllWidgets(this);
        return true;
    }

    /**
     * Used after an in-place edit, where edit state is always present and must be cleared.
     */
    private void clearPlanAndExit() {
        clearPlan();
        finishOrReturn();
    }

    /**
     * Used after creating a plan, which may or may not replace an edited one.
     */
    private void clearPlanAndFinish() {
        if (editingPlan != null) {
            clearPlan();
        }
        finishOrReturn();
    }

    private void openMorePlans() {
        openPlanEditorIfAllowed(true);
    }

    /**
     * Gate for VIP content. Without login it opens LoginActivity with request code 10001; with
     * login but AppUtil.isGenderSet() false it opens VipBuyActivity and sets awaitingVip. When
     * both pass, openMoreAfterGate opens the nested editor; otherwise the grid is rebound so its
     * cards unlock.
     */
    private void openPlanEditorIfAllowed(boolean openMoreAfterGate) {
        // Stored first, so onActivityResult and onResume know where to continue once the gate
        // passes.
        pendingEditor = openMoreAfterGate;
        if (!LoginStore.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 10001);
            return;
        }
        if (!AppUtil.isGenderSet()) {
            awaitingVip = true;
            VipBuyActivity.start2(this);
            return;
        }
        if (openMoreAfterGate) {
            openPlanEditor();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a nested instance of this screen with the extra plan list, carrying the edited plan as
     * JSON so the nested instance also opens in edit mode.
     */
    private void openPlanEditor() {
        pendingEditor = false;
        Intent intent = new Intent(this, IntermittentFastingActivity.class);
        intent.putExtra("more_plans", true);
        if (editingPlan != null) {
            intent.putExtra("edit_plan_json", gson.toJson(editingPlan));
        }
        startActivityForResult(intent, REQ_PLAN_EDIT);
    }

    /**
     * Leaves after a save. Edit mode finishes, and the nested extra list finishes with RESULT_OK
     * so its caller moves on too; the main grid instead moves to the active screen.
     */
    private void finishOrReturn() {
        savePreferences();
        if (isEditMode) {
            if (moreMode) {
                setResult(RESULT_OK);
            }
            finish();
            return;
        }
        if (moreMode) {
            setResult(RESULT_OK);
            finish();
        } else {
            openActiveActivity();
        }
    }

    @Nullable
    private IFPlanBean getCurrentPlan() {
        return AppStateHolder.getState().plan;
    }

    /**
     * Does nothing when AppStateHolder holds no plan, leaving this screen open.
     */
    private void openActiveActivity() {
        if (getCurrentPlan() == null) {
            return;
        }
        Intent intent = new Intent(this, IntermittentFastingActiveActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Rebinds the cards first, then redraws the controls, which depend on the same selection.
     */
    private void refreshPresetGrid() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateUi();
    }

    /**
     * mutate() gives this view its own drawable state, so setting the color does not recolor other
     * views loaded from the same resource; a drawable that is not a GradientDrawable is set
     * uncolored.
     */
    private void applyTagBackground(View view, int color) {
        Drawable background = ContextCompat.getDrawable(this, R.drawable.shape_if_tag_pill);
        if (background == null) {
            return;
        }

        background = background.mutate();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        }

        view.setBackground(background);
    }

    /**
     * Returns the anchor as a minute of the day, taken from calendar. In mode 1 it is the start
     * time itself. In mode 0 eatH hours are subtracted and the result wrapped into 0..1439, e.g. a
     * 06:00 start with 8 eating hours gives 360 - 480 = -120, then (-120 % 1440 + 1440) % 1440 =
     * 1320.
     */
    private int computeAnchorMinutes(int eatH) {
        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60
                + calendar.get(Calendar.MINUTE);
        if (mode == 1) {
            return minuteOfDay;
        }
        int minuteFloor = minuteOfDay - eatH * 60;
        return ((minuteFloor % 1440) + 1440) % 1440;
    }

    /**
     * Tiers 0 and 1 have their own colors and any other tier shares the last one, as in
     * getTierTextColor and getTierLabel.
     */
    private int getTierBackgroundColor(int tier) {
        switch (tier) {
            case 0:
                return 0xFFE8F5E9;
            case 1:
                return 0xFFFCE4B4;
            default:
                return 0xFFE8EAF6;
        }
    }

    private int getTierTextColor(int tier) {
        switch (tier) {
            case 0:
                return 0xFF4CAF50;
            case 1:
                return 0xFFC18A1F;
            default:
                return 0xFF5C6BC0;
        }
    }

    private String getTierLabel(int tier) {
        switch (tier) {
            case 0:
                return getString(R.string.if_tier_beginner);
            case 1:
                return getString(R.string.if_tier_intermediate);
            default:
                return getString(R.string.if_tier_advanced);
        }
    }

    /**
     * Shows the current-time string unless a start was picked or kept. Otherwise the date part is
     * the today or yesterday string, month/day within the current year, or year/month/day for
     * other years, followed by a zero-padded 24-hour time.
     */
    private String getStartTimeLabel() {
        if (!customStart) {
            return getString(R.string.if_now);
        }

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String datePart;
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            datePart = getString(R.string.calendar_today);
        } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            datePart = getString(R.string.common_yesterday);
        } else if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Calendar.MONTH counts from 0, hence the + 1.
            datePart = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            datePart = calendar.get(Calendar.YEAR) + "/"
                    + (calendar.get(Calendar.MONTH) + 1) + "/"
                    + calendar.get(Calendar.DAY_OF_MONTH);
        }

        return String.format(Locale.getDefault(), "%s %02d:%02d", datePart,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    /**
     * The eating-start title applies only to a cycle anchored on eating; the single fast always
     * uses the plain start-time title.
     */
    private String getStartTimeTitle() {
        return !isSingleFastSelected() && mode == 1
                ? getString(R.string.if_eating_start)
                : getString(R.string.if_start_time_label);
    }

    private String getHourLabel() {
        return getString(R.string.if_hour_format, fastingHours);
    }

    /**
     * Keys are fasting+eating hours, e.g. {16, 8} gives 16+8, and zero fasting hours give single.
     * While editing, the trailing card takes its hours from the edited plan through
     * getCurrentHours.
     */
    private String getPresetKey(int index) {
        int[] preset = isCustomPresetSelected() && editingPlan != null
                ? getCurrentHours()
                : getActivePlans()[index];
        if (preset[0] == 0) {
            return "single";
        }
        return preset[0] + "+" + preset[1];
    }

    /**
     * Redraws the setup controls from the fields. The single fast hides the anchor and cycle
     * controls and shows the duration and unlimited controls, and a cycle does the reverse.
     */
    private void updateUi() {
        boolean single = isSingleFastSelected();

        binding.s.setText(getStartTimeLabel());
        binding.u.setText(getHourLabel());
        binding.e.setVisibility(single ? View.GONE : View.VISIBLE);

        // While the single fast is selected, the anchor control stops taking clicks and loses its
        // pill background.
        binding.g.setClickable(!single);
        binding.g.setBackground(single
                ? null
                : ContextCompat.getDrawable(this, R.drawable.shape_if_anchor_pill));

        binding.r.setText(!single && mode == 1
                ? R.string.if_eating_start
                : R.string.if_fasting_start);

        int hintVisibility = single ? View.VISIBLE : View.GONE;
        binding.l.setVisibility(hintVisibility);
        binding.d.setVisibility(hintVisibility);

        // The segmented control is moved, without animation, only when it disagrees with
        // unlimited.
        if (single) {
            int selected = binding.o.getSelectedIndex();
            int shouldBe = unlimited ? 1 : 0;
            if (selected != shouldBe) {
                binding.o.setSelectedIndexWithoutAnimation(shouldBe);
            }
        }

        binding.k.setVisibility(hintVisibility);
        // The duration control is disabled and dimmed for an unlimited fast, which has no
        // duration.
        binding.k.setEnabled(!unlimited);
        binding.k.setAlpha(unlimited ? 0.4f : 1.0f);

        int cycleVisibility = single ? View.GONE : View.VISIBLE;
        binding.j.setVisibility(cycleVisibility);
        binding.c.setVisibility(cycleVisibility);
        binding.i.setVisibility(cycleVisibility);

        // Selection is only set when it differs, so redraws do not reset the toggles.
        if (binding.q.isSelected() != recurring) {
            binding.q.setSelected(recurring);
        }

        if (binding.p.isSelected() != autoAdvance) {
            binding.p.setSelected(autoAdvance);
        }

        // When not recurring, the auto-advance row is disabled and dimmed, but its value is kept.
        binding.i.setEnabled(recurring);
        binding.p.setEnabled(recurring);
        binding.i.setAlpha(recurring ? 1.0f : 0.4f);

        binding.t.setText(single
                ? (unlimited
                        ? R.string.if_single_unlimited_hint
                        : R.string.if_single_no_cycle)
                : R.string.if_disclaimer);
    }

    /**
     * Restores the last selections. A stored index outside the active list falls back to 0, so the
     * trailing card index (7 in the main grid) is never restored.
     */
    private void loadPreferences() {
        int storedMode = AppPreferences.getPresetSetupFlag(moreMode);
        if (storedMode < 0 || storedMode >= getActivePlans().length) {
            storedMode = 0;
        }
        selectedIndex = storedMode;
        fastingHours = AppPreferences.getSingleDurationHours();
        unlimited = AppPreferences.isSingleUnlimitedSetup();
        recurring = AppPreferences.isAutoCycleSetup();
        autoAdvance = AppPreferences.isAutoAdvanceSetup();
    }

    /**
     * Returns a row in the presetPlans layout. For the trailing card while editing, a row is built
     * from the edited plan with the VIP flag set and tier 1 up to 18 fasting hours, 2 above, e.g.
     * 15+9 gives {15, 9, 1, 1} and 21+3 gives {21, 3, 1, 2}.
     */
    private int[] getCurrentHours() {
        if (isCustomPresetSelected() && editingPlan != null) {
            int fastingHours = editingPlan.fastingHours;
            int tier = fastingHours <= 18 ? 1 : 2;
            return new int[]{fastingHours, editingPlan.eatingHours, 1, tier};
        }
        return getActivePlans()[selectedIndex];
    }

    /**
     * Converts using the display density, e.g. 11dp at density 2 gives 22px.
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Opens at calendar's time; a picked time marks the start as custom.
     */
    private void showStartTimePicker() {
        new DateTimeDialog(this, getStartTimeTitle(), calendar.getTimeInMillis(), 0L, 0L,
                millis -> setStartTimeMillis(millis)).show();
    }

    /**
     * Opens at the current single-fast duration; a chosen value is stored right away.
     */
    private void showFastingDurationPicker() {
        new WheelPickerDialog(this, getString(R.string.if_fasting_duration), fastingHours, 1, 99,
                hours -> setFastingHours(hours)).show();
    }

    private void setStartTimeMillis(long millis) {
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        customStart = true;
        updateUi();
    }

    private void setFastingHours(int hours) {
        fastingHours = hours;
        savePreferences();
        updateUi();
    }

    /**
     * Stores the selected index only when it is a real row of the active list, so the trailing
     * card is never stored. The single-fast settings are stored only while the single fast is
     * selected, and the cycle toggles only while a cycle is.
     */
    private void savePreferences() {
        if (selectedIndex >= 0 && selectedIndex < getActivePlans().length) {
            AppPreferences.setPresetCount(moreMode, selectedIndex);
        }

        if (isSingleFastSelected()) {
            AppPreferences.setSingleDurationHours(fastingHours);
            AppPreferences.setSingleUnlimitedSetup(unlimited);
        } else {
            AppPreferences.setAutoCycleSetup(recurring);
            AppPreferences.setAutoAdvanceSetup(autoAdvance);
        }
    }

    private int[][] getActivePlans() {
        return moreMode ? morePlans : presetPlans;
    }

    /**
     * True only for a cycle whose hours match a morePlans row; presetPlans is not checked, and
     * null, single or unlimited plans give false.
     */
    public static boolean isKnownPreset(@Nullable IFPlanBean plan) {
        if (plan == null || "single_custom".equals(plan.mode) || plan.isUnlimited()) {
            return false;
        }
        for (int[] preset : morePlans) {
            if (preset[0] == plan.fastingHours && preset[1] == plan.eatingHours) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A plan saved in the nested editor closes this screen in edit mode, or moves it to the
        // active screen otherwise. After login (request 10001 with result 20000) the gate is
        // checked again: passing continues to the editor or rebinds the grid, failing goes to the
        // purchase screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PLAN_EDIT && resultCode == RESULT_OK) {
            if (isEditMode) {
                finish();
            } else {
                openActiveActivity();
            }
            return;
        }
        if (requestCode == 10001 && resultCode == 20000) {
            if (AppUtil.isGenderSet()) {
                if (pendingEditor) {
                    openPlanEditor();
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                awaitingVip = true;
                VipBuyActivity.start2(this);
            }
        }
    }

    /**
     * Back in edit mode finishes. With an edited plan outside edit mode it only drops the edit
     * state and stays; otherwise the default handling runs.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            finish();
            return;
        }
        if (editingPlan != null) {
            clearPlan();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Binds the active plan rows, plus one trailing extra-plans card at position
     * presetPlans.length in the main grid. It reads selectedIndex, moreMode and the gate state at
     * bind time, so callers rebind with notifyDataSetChanged after any of them change.
     */
    private class PresetAdapter extends RecyclerView.Adapter<PresetHolder> {

        @NonNull
        @Override
        public PresetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_if_preset_grid_card, parent, false);

            return new PresetHolder(view);
        }

        /**
         * Each plan card shows its title, fasting and eating lines, tier tag and pie; VIP rows are
         * locked while AppUtil.isGenderSet() returns false.
         */
        @Override
        public void onBindViewHolder(@NonNull PresetHolder holder, int position) {
            if (!moreMode && position == presetPlans.length) {
                bindMorePlansCard(holder);
                return;
            }

            int[] preset = getActivePlans()[position];
            int tier = preset[3];
            int isPro = preset[2];

            // A locked card never shows the selected stroke, and its pie is drawn in a fixed color
            // instead of the accent.
            boolean locked   = isPro == 1 && !AppUtil.isGenderSet();
            boolean selected = position == selectedIndex;
            boolean single   = preset[0] == 0;
            int accentColor  = getResources().getColor(AppUtil.getCurrentThemeColorRes());

            String title;
            String subtitle;

            if (single) {
                title = getString(R.string.if_preset_single);
                subtitle = getString(R.string.if_preset_single_sub);

            } else {
                title = preset[0] + "+" + preset[1];
                subtitle = getString(R.string.if_preset_fast_line, preset[0])
                        + "\n"
                        + getString(R.string.if_preset_eat_line, preset[1]);
            }

            holder.titleText.setText(title);
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, single ? 17f : 19f);

            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(subtitle);

            // Every visual property is set on each bind, because holders are reused between the
            // extra-plans card and plan rows.
            holder.card.setBackgroundColor(0xFFFFFFFF);

            if (selected && !locked) {
                holder.card.setStrokeColor(accentColor);
                holder.card.setStrokeWidth((int) dpToPx(1f));
                holder.titleText.setTextColor(accentColor);

            } else {
                holder.card.setStrokeColor(0x00000000);
                holder.card.setStrokeWidth(0f);
                holder.titleText.setTextColor(getResources().getColor(R.color.text_black_color));
            }

            holder.subtitleText.setTextColor(
                    getResources().getColor(R.color.text_black_color_50));

            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(getTierLabel(tier));
            applyTagBackground(holder.tagText, getTierBackgroundColor(tier));
            holder.tagText.setTextColor(getTierTextColor(tier));

            holder.lockedOverlay.setVisibility(locked ? View.VISIBLE : View.GONE);

            setPillLayout(holder, false);
            holder.vipBadge.setVisibility(locked ? View.VISIBLE : View.GONE);

            if (single) {
                holder.miniPie.setVisibility(View.GONE);

            } else {
                holder.miniPie.setVisibility(View.VISIBLE);
                holder.miniPie.setPieData(
                        preset[0],
                        preset[1],
                        locked ? 0xFFBBBBBB : accentColor);
            }

            // isPro is captured at bind time; the position is read again when the card is clicked.
            holder.itemView.setOnClickListener(view -> onPresetClick(holder, isPro, view));
        }

        /**
         * The extra-plans card hides the tag, pie and lock overlay, always shows the VIP badge on
         * the left, and enters the gate with openMoreAfterGate true.
         */
        private void bindMorePlansCard(PresetHolder holder) {
            boolean selected = selectedIndex == presetPlans.length;
            int accentColor = getResources().getColor(AppUtil.getCurrentThemeColorRes());

            holder.card.setBackgroundColor(0xFFFFFFFF);

            holder.card.setStrokeColor(selected ? accentColor : 0x00000000);
            holder.card.setStrokeWidth(selected ? (int) dpToPx(1f) : 0F);

            holder.titleText.setText(R.string.if_more_plans);
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            holder.titleText.setTextColor(
                    selected
                            ? accentColor
                            : getResources().getColor(R.color.text_black_color));

            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(R.string.if_more_plans_sub);
            holder.subtitleText.setTextColor(
                    getResources().getColor(R.color.text_black_color_50));

            holder.tagText.setVisibility(View.GONE);
            holder.miniPie.setVisibility(View.GONE);
            holder.lockedOverlay.setVisibility(View.GONE);

            setPillLayout(holder, true);
            holder.vipBadge.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(view -> openMorePlans());
        }

        /**
         * Puts the VIP badge at bottom-start with a 14dp start margin for the extra-plans card, or
         * at bottom-end with a 14dp end margin for plan cards; badges without FrameLayout params
         * are left as they are.
         */
        private void setPillLayout(PresetHolder holder, boolean alignStart) {
            ViewGroup.LayoutParams params = holder.vipBadge.getLayoutParams();

            if (!(params instanceof FrameLayout.LayoutParams)) {
                return;
            }

            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;

            frameParams.gravity = Gravity.BOTTOM
                    | (alignStart ? Gravity.START : Gravity.END);

            frameParams.setMarginStart(alignStart ? (int) dpToPx(14f) : 0);
            frameParams.setMarginEnd(alignStart ? 0 : (int) dpToPx(14f));

            holder.vipBadge.setLayoutParams(frameParams);
        }

        /**
         * Uses the holder's current adapter position and returns when it is negative. Locked rows
         * go to the gate and a repeat tap does nothing; any other row becomes the selection, is
         * stored, and the grid is redrawn.
         */
        private void onPresetClick(PresetHolder holder, int isPro, View view) {
            int position = holder.getBindingAdapterPosition();

            if (position < 0) {
                return;
            }

            if (isPro == 1 && !AppUtil.isGenderSet()) {
                openPlanEditorIfAllowed(false);
                return;
            }

            if (selectedIndex == position) {
                return;
            }

            selectedIndex = position;
            savePreferences();
            refreshPresetGrid();
        }

        /**
         * The main grid counts its 7 rows plus the trailing card, 8 in all; the extra list counts
         * its 6 rows.
         */
        @Override
        public int getItemCount() {
            return getActivePlans().length + (moreMode ? 0 : 1);
        }
    }

    /**
     * Looks up the card's views once per inflated item, so every bind reuses them.
     */
    private static class PresetHolder extends RecyclerView.ViewHolder {

        final RoundFrameLayout card;
        final IfMiniPieView miniPie;
        final TextView titleText;
        final TextView subtitleText;
        final TextView tagText;
        final LinearLayout vipBadge;
        final View lockedOverlay;

        PresetHolder(@NonNull View itemView) {
            super(itemView);
            card = (RoundFrameLayout) itemView.findViewById(R.id.card_preset);
            titleText = (TextView) itemView.findViewById(R.id.tv_preset_title);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_preset_subtitle);
            tagText = (TextView) itemView.findViewById(R.id.tv_preset_tag);
            vipBadge = (LinearLayout) itemView.findViewById(R.id.ll_preset_vip);
            lockedOverlay = itemView.findViewById(R.id.v_locked_overlay);
            miniPie = (IfMiniPieView) itemView.findViewById(R.id.v_mini_pie);
        }
    }
}
