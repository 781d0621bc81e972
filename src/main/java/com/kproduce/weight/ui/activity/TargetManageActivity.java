/*
 * Lists the user's weight-goal phases and lets them be created, edited, reordered, activated and
 * deleted. Each load reads every weight record, passes them to WeightGoalHelper.autoUpdatePhases,
 * reloads the goal config, and redraws the summary card, the day counter and the phase lists.
 * Phases in the active group sit in a drag-sortable RecyclerView, while upcoming and completed
 * phases are inflated into plain containers; every row is a swipe layout with edit and delete
 * actions. A bottom-sheet editor keeps its draft in activity fields that date dialogs and picker
 * activities fill in, and savePhase writes the config, may insert a weight record, then closes the
 * sheet and reloads. With the "open_create_goal" extra the page stays hidden, only the editor
 * sheet shows, and dismissing it finishes the activity.
 */
package com.kproduce.weight.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityTargetManageBinding;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalConfig;
import com.kproduce.weight.model.WeightGoalPhase;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.widget.GoalProgressWidget;
import com.kproduce.weight.ui.widget.GoalProgressWidgetWhite;
import com.kproduce.weight.ui.widget.SmallTargetWidget;
import com.kproduce.weight.ui.widget.TargetWidget;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.WeightGoalSwipeLayout;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.torrilor.roundview.RoundLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.KeyboardHelper;
import unnamed.Observable;
import unnamed.SingleObserver;
import unnamed.StatusBarUtils;
import unnamed.Subscribe;
import unnamed.ThemeResolver;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;

public class TargetManageActivity extends BaseActivity<ActivityTargetManageBinding> {

    /**
     * Created in setupRecycler, which onCreate runs before the first loadWeights, so it exists by
     * the time results arrive; renderPhases still null-checks it.
     */
    private PhaseAdapter phaseAdapter;
    /**
     * Replaced wholesale on each successful load. updateSummary and openNewPhaseEditor read index
     * 0 as the latest weight, so they rely on the order the DAO returns; getLatestWeight instead
     * scans for the newest createTime itself.
     */
    private final List<Weight> weights = new ArrayList<>();
    /**
     * Backs the RecyclerView and holds only the phases that groupPhases puts in its active group.
     * Dragging reorders this list in place, and persistPhaseOrder then turns each list position
     * into a sortIndex.
     */
    private final List<WeightGoalPhase> phases = new ArrayList<>();

    /**
     * May be null when nothing is stored. Delete, activate and reorder change it in place and then
     * call saveConfig, while loadWeights and savePhase replace it with a fresh loadConfig result.
     */
    private WeightGoalConfig goalConfig;

    @Nullable
    private BottomSheetDialog phaseSheet;
    /**
     * A copy of the phase being edited, so changes in the sheet touch nothing in goalConfig until
     * savePhase puts it there.
     */
    @Nullable
    private WeightGoalPhase editingPhase;
    private boolean creatingPhase;
    /**
     * Draft values for the open sheet, seeded from editingPhase. A startWeight of 0 or below means
     * "no explicit start weight", in which case getStartWeight derives one from startDate.
     */
    private double targetWeight;
    private double startWeight;
    /**
     * Set only when the start-weight picker returns a value; savePhase then also stores that
     * weight as a new weight record.
     */
    private boolean startWeightEdited;
    @Nullable
    private String startDate;
    @Nullable
    private String endDate;
    /**
     * Set once the config has been saved so repeated taps on save are ignored; only
     * openPhaseEditor resets it.
     */
    private boolean saving;
    /**
     * openCreateGoal stays fixed for the whole activity, while createGoalFlow is used up by the
     * first load so the editor opens only once.
     */
    private boolean openCreateGoal;
    private boolean createGoalFlow;
    /**
     * The swipe row that is currently open, tracked by swipeCoordinator and closed when a drag
     * starts.
     */
    @Nullable
    private WeightGoalSwipeLayout activeSwipeLayout;
    /**
     * Views of the current editor sheet. The dismiss listener clears only targetValueView,
     * saveButton and nameInput, which turns updateTargetValueView and updateSaveButton into no-ops
     * once the sheet is gone.
     */
    @Nullable
    private TextView startDateView;
    @Nullable
    private TextView endDateView;
    @Nullable
    private TextView targetValueView;
    @Nullable
    private TextView resolvedStartView;
    @Nullable
    private EditText nameInput;
    @Nullable
    private View startClearView;
    @Nullable
    private View startCalendarView;
    @Nullable
    private View endClearView;
    @Nullable
    private View endCalendarView;
    @Nullable
    private View saveButton;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_target_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The create-goal flag is read before the views are set up, because it decides whether the
        // page is shown at all. setupRecycler runs before loadWeights so the adapter is attached
        // before the first results are drawn.
        super.onCreate(savedInstanceState);
        EventBus.c().p(this);
        openCreateGoal = getIntent().getBooleanExtra("open_create_goal", false);
        createGoalFlow = openCreateGoal;
        if (openCreateGoal) {
            // In create mode the page content is hidden and the window background made
            // transparent, so the screen underneath stays visible behind the editor sheet.
            binding.getRoot().setVisibility(View.INVISIBLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        }

        binding.btnAdd.setBackgroundTintList(ThemeResolver.createStateListFromAttr(this, R.attr.themeColor));
        binding.backBtn.setOnClickListener(v -> finish());
        binding.btnAdd.setOnClickListener(v -> openNewPhaseEditor());
        binding.widgetContainer.setOnClickListener(v -> openPhaseDetail());
        binding.widgetProgressBar.setProgressTextSizeSp(11f);
        binding.widgetProgressBar.setEdgeToEdge(true);
        setupRecycler();
        loadWeights();
    }

    @Override
    public int getThemeOverlayRes() {
        // Reads the extra straight from the intent rather than from openCreateGoal and guards
        // against a null intent; returning 0 means no overlay outside create mode.
        return getIntent() != null && getIntent().getBooleanExtra("open_create_goal", false)
                ? R.style.GoalCreateHostThemeOverlay : 0;
    }

    @Override
    public void onDestroy() {
        // Any open editor sheet is dismissed before the base class tears the activity down.
        EventBus.c().r(this);
        dismissSheet();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess eventSuccess) {
        // Settings and weight changes trigger a reload only on the normal page; in create mode the
        // page is hidden and the sheet's draft must not be redrawn underneath it.
        if (!openCreateGoal) {
            loadWeights();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputWeightSuccess eventSuccess) {
        if (!openCreateGoal) {
            loadWeights();
        }
    }

    private void loadWeights() {
        // Runs getAll with the io scheduler and the main-thread scheduler, so the SingleObserver
        // callbacks below update the views. The Disposable is not kept.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Weight> list) {
                        // The list is cleared before refilling, and a null result leaves it empty.
                        // autoUpdatePhases is called before loadConfig, so the config read next
                        // reflects its state after that call.
                        weights.clear();
                        if (list != null) {
                            weights.addAll(list);
                        }
                        WeightGoalHelper.autoUpdatePhases(weights);
                        goalConfig = WeightGoalHelper.loadConfig();
                        refreshContent();
                        if (createGoalFlow) {
                            // The flag is cleared before the editor opens so a later reload, for
                            // example after a save, does not open a second sheet.
                            createGoalFlow = false;
                            openNewPhaseEditor();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed read the weights list keeps its previous contents, but the
                        // config is still reloaded and the page redrawn. In create mode the editor
                        // is opened anyway.
                        goalConfig = WeightGoalHelper.loadConfig();
                        refreshContent();
                        if (createGoalFlow) {
                            createGoalFlow = false;
                            openNewPhaseEditor();
                        }
                    }
                });
    }

    private void refreshContent() {
        // Counts as empty when there is no config, no phase list or no phases. The card is
        // clickable and shows its arrow only for an ongoing active phase whose start and latest
        // weights are both above 0, since openPhaseDetail has nothing else to open.
        boolean empty = goalConfig == null || goalConfig.phases == null || goalConfig.phases.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.widgetContainer.setBackgroundResource(AppUtil.getWidgetBackgroundRes());
        WeightGoalPhase activePhase = getActivePhase();
        boolean showWidget = activePhase != null && WeightGoalHelper.isOngoing(activePhase) && hasProgress(activePhase);
        binding.widgetArrow.setVisibility(showWidget ? View.VISIBLE : View.GONE);
        binding.widgetContainer.setClickable(showWidget);
        refreshDayCount();
        // With no weight records at all, the card shows dashes and 0% and hides the units;
        // otherwise updateSummary fills it in.
        if (weights.isEmpty()) {
            binding.widgetProgressBar.setProgress(0f);
            binding.widgetProgressBar.setProgressText("0%");
            binding.tvWidgetStartWeightValue.setText("-");
            binding.tvWidgetGoalWeightValue.setText("-");
            binding.tvWidgetDiffValue.setText("-");
            binding.tvWidgetStartWeightUnit.setText("");
            binding.tvWidgetDiffUnit.setText("");
            binding.tvWidgetGoalWeightUnit.setText("");
        } else {
            updateSummary();
        }
        renderPhases();
    }

    /**
     * Decides what the day-count block shows. With an active phase: ended today shows the reached
     * text, not ongoing hides the block, and a missing or unparsable start date shows the ongoing
     * text. With no config but a stored legacy start time in UserSettings, days are counted from
     * that. Otherwise the block is hidden, unless no phase is active and at least one is
     * completed, which shows the reached text.
     */
    private void refreshDayCount() {
        WeightGoalPhase activePhase = WeightGoalHelper.findActivePhase(goalConfig);
        Calendar startCal = null;
        if (activePhase != null) {
            if (WeightGoalHelper.isEndedToday(activePhase)) {
                showStatusText(R.string.widget_target_reached);
                return;
            }
            if (!WeightGoalHelper.isOngoing(activePhase)) {
                binding.blockCount.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(activePhase.startDate)) {
                showStatusText(R.string.weight_goal_section_ongoing);
                return;
            }
            startCal = WeightGoalHelper.parseDate(activePhase.startDate);
            if (startCal == null) {
                showStatusText(R.string.weight_goal_section_ongoing);
                return;
            }
        } else if (goalConfig == null && UserSettings.getTargetStartTime() > 0L) {
            startCal = Calendar.getInstance();
            startCal.setTimeInMillis(UserSettings.getTargetStartTime());
        } else {
            if (goalConfig == null || goalConfig.phases == null || goalConfig.phases.isEmpty()) {
                binding.blockCount.setVisibility(View.GONE);
                return;
            }
            WeightGoalHelper.PhaseGroups g = WeightGoalHelper.groupPhases(goalConfig.phases);
            if (g.active.isEmpty() && !g.completed.isEmpty()) {
                showStatusText(R.string.widget_target_reached);
                return;
            }
            binding.blockCount.setVisibility(View.GONE);
            return;
        }
        // Both calendars are set to midnight so the count is in whole calendar days regardless of
        // the time of day.
        clearTime(startCal);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // A start date still in the future hides the counter instead of showing a zero or negative
        // day.
        if (startCal.after(today)) {
            binding.blockCount.setVisibility(View.GONE);
            return;
        }
        // The +1 makes the start day count as day one: if daysBetweenCalendars gives 0 for the
        // same day, a phase that started today shows 1, and one that started two days ago shows 3.
        final int days = (int) CalendarUtils.daysBetweenCalendars(startCal, today) + 1;
        String full = getString(R.string.weight_goal_day_count, days);
        String dayStr = String.valueOf(days);
        // The formatted string is split around the number so the number can sit in its own view. A
        // format rendering as "Day 12 of goal" would give prefix "Day", number "12" and suffix "of
        // goal". If the number is not found, prefix and suffix are empty and only the number
        // shows.
        int numStart = full.indexOf(dayStr);
        String prefix = numStart < 0 ? "" : full.substring(0, numStart).trim();
        String suffix = numStart < 0 ? "" : full.substring(numStart + dayStr.length()).trim();
        binding.intervalTextPrefix.setText(TextUtils.isEmpty(prefix) ? "" : prefix + " ");
        binding.intervalTextDay.setText(dayStr);
        binding.intervalTextSuffix.setText(TextUtils.isEmpty(suffix) ? "" : " " + suffix);
        binding.blockCount.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the three-part counter row for a plain message: the message goes in the suffix view
     * and the other two are blanked.
     */
    private void showStatusText(int resId) {
        binding.intervalTextPrefix.setText("");
        binding.intervalTextDay.setText("");
        binding.intervalTextSuffix.setText(resId);
        binding.blockCount.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the given calendar in place, leaving only its date.
     */
    private void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Fills the summary card. An ongoing active phase takes priority; if there is no config at
     * all, the legacy target weight and start time in UserSettings are used; any other case shows
     * dashes and 0%.
     */
    private void updateSummary() {
        if (weights.isEmpty()) {
            binding.widgetProgressBar.setProgress(0f);
            binding.widgetProgressBar.setProgressText("0%");
            binding.tvWidgetStartWeightValue.setText("-");
            binding.tvWidgetGoalWeightValue.setText("-");
            binding.tvWidgetDiffValue.setText("-");
            binding.tvWidgetStartWeightUnit.setText("");
            binding.tvWidgetDiffUnit.setText("");
            binding.tvWidgetGoalWeightUnit.setText("");
            return;
        }
        double startWeight;
        // Read before the branch, so every branch that uses it depends on index 0 being the newest
        // record.
        double latest = weights.get(0).weight;
        double goalWeight;
        String startWeightStr;
        String goalWeightStr;
        String diffStr;
        String unit = AppUtil.getWeightUnitName();
        float progress;
        String percentStr;
        WeightGoalPhase activePhase = WeightGoalHelper.findActivePhase(goalConfig);
        if (activePhase != null && WeightGoalHelper.isOngoing(activePhase)) {
            // Weights are converted to display values before formatting. Progress comes from
            // WeightGoalHelper.progressRatio and is rounded to a whole percent, so a ratio of
            // 0.456 shows as "46%".
            startWeight = WeightGoalHelper.getStartWeight(activePhase, weights);
            goalWeight = activePhase.targetWeightJin;
            float startShow = AppUtil.convertWeightDefaultScale((float) startWeight).floatValue();
            float goalShow = AppUtil.convertWeightDefaultScale((float) goalWeight).floatValue();
            float latestShow = AppUtil.convertWeightDefaultScale((float) latest).floatValue();
            startWeightStr = formatNumber(startShow);
            goalWeightStr = formatNumber(goalShow);
            double ratio = WeightGoalHelper.progressRatio(startWeight, goalWeight, latest);
            progress = (float) ratio;
            percentStr = Math.round(ratio * 100) + "%";
            // The difference is latest minus start in display units, signed explicitly. Start 80.0
            // and latest 78.5 at scale 1 give "-1.5"; a rise of 0.3 gives "+0.3"; no change gives
            // "0." followed by scale zeros, e.g. "0.00" at scale 2.
            float diff = latestShow - startShow;
            int scale = AppUtil.getWeightScale();
            if (diff < 0) {
                diffStr = String.format(Locale.getDefault(), "-%." + scale + "f", Math.abs(diff));
            } else if (diff > 0) {
                diffStr = String.format(Locale.getDefault(), "+%." + scale + "f", diff);
            } else {
                diffStr = "0." + buildZeros(scale);
            }
        } else if (goalConfig == null && UserSettings.getTargetWeight() > 0) {
            // The legacy start is the weight found from the stored target start time. The stored
            // target is passed through Math.round before conversion, and progress below is
            // computed on the converted display values.
            startWeight = WeightGoalHelper.getWeightSince(weights, UserSettings.getTargetStartTime());
            float goalShow = AppUtil.convertWeightDefaultScale(Math.round(UserSettings.getTargetWeight())).floatValue();
            goalWeightStr = formatNumber(goalShow);
            float startShow = AppUtil.convertWeightDefaultScale((float) startWeight).floatValue();
            startWeightStr = formatNumber(startShow);
            float latestShow = AppUtil.convertWeightDefaultScale((float) latest).floatValue();
            float diffShow = startShow - goalShow;
            if (Math.abs(diffShow) > 1e-6) {
                // Progress is the share of the start-to-goal gap already covered, clamped to 0..1.
                // Start 80, goal 70 and latest 75 give (80 - 75) / 10 = 0.5, shown as "50%". Latest 82
                // gives -0.2, which clamps to 0. A gap under 1e-6 yields 0 instead of dividing by
                // zero.
                progress = (float) Math.max(0, Math.min(1, (startShow - latestShow) / (double) diffShow));
            } else {
                progress = 0;
            }
            percentStr = Math.round(100 * progress) + "%";
            float diff = latestShow - startShow;
            int scale = AppUtil.getWeightScale();
            if (diff < 0) {
                diffStr = String.format(Locale.getDefault(), "-%." + scale + "f", Math.abs(diff));
            } else if (diff > 0) {
                diffStr = String.format(Locale.getDefault(), "+%." + scale + "f", diff);
            } else {
                diffStr = "0." + buildZeros(scale);
            }
        } else {
            startWeightStr = "-";
            goalWeightStr = "-";
            diffStr = "-";
            progress = 0;
            percentStr = "0%";
        }
        binding.tvWidgetStartWeightValue.setText(startWeightStr);
        binding.tvWidgetGoalWeightValue.setText(goalWeightStr);
        binding.tvWidgetDiffValue.setText(diffStr);
        // Units are hidden wherever a value is the "-" placeholder so no bare unit shows next to a
        // dash.
        binding.tvWidgetStartWeightUnit.setText("-".equals(startWeightStr) ? "" : unit);
        binding.tvWidgetDiffUnit.setText("-".equals(diffStr) ? "" : unit);
        binding.tvWidgetGoalWeightUnit.setText("-".equals(goalWeightStr) ? "" : unit);
        binding.widgetProgressBar.setProgress(progress);
        binding.widgetProgressBar.setProgressText(percentStr);
    }

    /**
     * True only when both the phase's start weight and its latest weight are above 0;
     * refreshContent uses it to decide whether the card may open the phase detail.
     */
    private boolean hasProgress(@Nullable WeightGoalPhase phase) {
        if (phase == null) {
            return false;
        }
        double start = WeightGoalHelper.getStartWeight(phase, weights);
        double latest = getLatestWeight(phase);
        return start > 0 && latest > 0;
    }

    /**
     * Returns an empty string for a count of 0 or below.
     */
    private String buildZeros(int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append('0');
        }
        return s.toString();
    }

    /**
     * Rebuilds every phase list from goalConfig. Both plain containers are emptied first because
     * their rows are added again on each call; the active group is copied into phases and shown by
     * the adapter, while upcoming and completed phases get inflated rows.
     */
    private void renderPhases() {
        ViewGroup upcomingList = binding.upcomingPhaseList;
        ViewGroup completedList = binding.completedPhaseList;
        upcomingList.removeAllViews();
        completedList.removeAllViews();
        // With no phases, the adapter is emptied and every header, section and the origin view are
        // hidden.
        if (goalConfig == null || goalConfig.phases.isEmpty()) {
            phases.clear();
            if (phaseAdapter != null) {
                phaseAdapter.notifyDataSetChanged();
            }
            binding.upcomingHeader.setVisibility(View.GONE);
            binding.upcomingSection.setVisibility(View.GONE);
            binding.completedHeader.setVisibility(View.GONE);
            binding.origin.setVisibility(View.GONE);
            return;
        }

        binding.origin.setVisibility(View.VISIBLE);
        WeightGoalHelper.PhaseGroups groups = WeightGoalHelper.groupPhases(goalConfig.phases);
        int accentColor = ThemeResolver.resolveColor(this, R.attr.themeColor);

        phases.clear();
        phases.addAll(groups.active);
        if (phaseAdapter != null) {
            phaseAdapter.notifyDataSetChanged();
        }
        if (!groups.active.isEmpty()) {
            binding.upcomingHeader.setVisibility(View.VISIBLE);
            // The sort hint is added only when more than one phase is active, matching
            // isLongPressDragEnabled, which allows dragging only with more than one row.
            binding.upcomingContainerHelp.setText(groups.active.size() > 1
                    ? getString(R.string.weight_goal_drag_hint) + " · "
                    + getString(R.string.weight_goal_sort_hint)
                    : getString(R.string.weight_goal_drag_hint));
        } else {
            binding.upcomingHeader.setVisibility(View.GONE);
        }

        if (!groups.upcoming.isEmpty()) {
            binding.upcomingSection.setVisibility(View.VISIBLE);
            for (WeightGoalPhase phase : groups.upcoming) {
                upcomingList.addView(createPhaseView(phase, true, accentColor));
            }
        } else {
            binding.upcomingSection.setVisibility(View.GONE);
        }

        if (!groups.completed.isEmpty()) {
            binding.completedHeader.setVisibility(View.VISIBLE);
            for (WeightGoalPhase phase : groups.completed) {
                completedList.addView(createPhaseView(phase, true, accentColor));
            }
        } else {
            binding.completedHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one phase row: a WeightGoalSwipeLayout whose action host holds the edit and delete
     * buttons and whose front container holds the card. The adapter passes ended as false and the
     * upcoming and completed containers pass true. The styling then depends on three states:
     * ended, active (its id is activePhaseId) and completed (ended today per the helper).
     */
    private View createPhaseView(WeightGoalPhase phase, boolean ended, int accentColor) {
        final WeightGoalSwipeLayout swipeLayout = new WeightGoalSwipeLayout(this);
        // Every row shares the one coordinator so opening a row closes the one that was open
        // before.
        swipeLayout.setCoordinator(swipeCoordinator);

        LinearLayout.LayoutParams swipeLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int gap = DensityUtils.dp2px(this, 5);
        int sideMargin = DensityUtils.dp2px(this, 14);
        swipeLayoutParams.setMargins(0, gap, 0, gap);
        swipeLayout.setLayoutParams(swipeLayoutParams);

        LayoutInflater.from(this).inflate(R.layout.include_weight_goal_swipe_actions, swipeLayout.getActionHost(), true);
        View actionHost = swipeLayout.getActionHost();
        // The lambdas capture swipeLayout and phase, so each button acts on the row it was built
        // for.
        actionHost.findViewById(R.id.btn_phase_edit).setOnClickListener(v -> onEditClick(swipeLayout, phase, v));
        actionHost.findViewById(R.id.btn_phase_delete).setOnClickListener(v -> onDeleteClick(swipeLayout, phase, v));

        ViewGroup frontContainer = swipeLayout.getFrontContainer();
        View view = LayoutInflater.from(this).inflate(R.layout.item_weight_goal_phase_inner, frontContainer, false);
        FrameLayout.LayoutParams viewLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        viewLp.setMargins(sideMargin, 0, sideMargin, 0);
        view.setLayoutParams(viewLp);
        frontContainer.addView(view);

        TextView tvRange = view.findViewById(R.id.tv_phase_range);
        TextView tvBadge = view.findViewById(R.id.tv_phase_primary_badge);
        TextView tvWeights = view.findViewById(R.id.tv_phase_weights_arrow);
        TextView tvProgressLabel = view.findViewById(R.id.tv_phase_progress_label);
        TextView tvEstimated = view.findViewById(R.id.tv_phase_remaining);
        TextView dotSep = view.findViewById(R.id.tv_phase_dot_sep);
        TextView tvStats = view.findViewById(R.id.tv_phase_avg);
        View detailEntryLayout = view.findViewById(R.id.ll_phase_detail_entry);
        TextView detailEntry = view.findViewById(R.id.tv_phase_detail_entry);

        // Compares with phase.id.equals, so every phase needs a non-null id.
        boolean active = goalConfig != null && phase.id.equals(goalConfig.activePhaseId);
        boolean completed = WeightGoalHelper.isEndedToday(phase);
        boolean showBadge = active;
        tvBadge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        tvBadge.setAlpha(1f);
        if (ended) {
            // Ended rows get faded black titles, fainter still when completed; the active row uses
            // the theme accent; others use the normal text colour.
            tvRange.setTextColor(Color.argb(completed ? 51 : 102, 0, 0, 0));
        } else if (active) {
            tvRange.setTextColor(accentColor);
        } else {
            tvRange.setTextColor(getResources().getColor(R.color.text_black_color));
        }
        // A name that is blank after trimming counts as absent: the date range becomes the title
        // and the second line is hidden. With a name, the range moves to the second line.
        String customName = phase.name == null ? null : phase.name.trim();
        boolean showTitle = !TextUtils.isEmpty(customName);
        String subLabel = formatPhaseRange(phase);
        tvRange.setText(showTitle ? customName : subLabel);
        TextView tvRangeSub = view.findViewById(R.id.tv_phase_range_sub);
        if (showTitle) {
            tvRangeSub.setText(subLabel);
            tvRangeSub.setTextColor(ended ? Color.argb(completed ? 45 : 89, 0, 0, 0) : Color.argb(115, 0, 0, 0));
            tvRangeSub.setVisibility(View.VISIBLE);
        } else {
            tvRangeSub.setVisibility(View.GONE);
        }

        View statsRow = view.findViewById(R.id.ll_phase_weights_row);
        ViewGroup.MarginLayoutParams statsLp = (ViewGroup.MarginLayoutParams) statsRow.getLayoutParams();
        // The weights row sits 4dp below a two-line title and 6dp below a single line.
        statsLp.topMargin = DensityUtils.dp2px(this, showTitle ? 4 : 6);
        statsRow.setLayoutParams(statsLp);

        double start = WeightGoalHelper.getStartWeight(phase, weights);
        double latest = getLatestWeight(phase);
        String unit = AppUtil.getWeightUnitName();
        // Shows start → target in display units with trailing zeros removed, e.g. "80 → 70"
        // followed by the unit name.
        String startStr = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale((float) start).toString());
        String targetStr = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale((float) phase.targetWeightJin).toString());
        tvWeights.setText(startStr + " → " + targetStr + " " + unit);
        tvWeights.setTextColor(ended ? Color.argb(completed ? 45 : 89, 0, 0, 0) : Color.argb(140, 0, 0, 0));
        double ratio = WeightGoalHelper.progressRatio(start, phase.targetWeightJin, latest);
        // The ratio is rounded to a whole percent for the label; ended rows draw the label in the
        // accent colour with reduced alpha.
        int progress = (int) Math.round(100 * ratio);
        tvProgressLabel.setText(getString(R.string.weight_goal_progress_label, String.valueOf(progress)));
        tvProgressLabel.setTextColor(ended ? Color.argb(completed ? 57 : 115, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)) : accentColor);

        // The remaining-distance line appears only when there are weight records, a latest weight,
        // the ratio is below 1 and the phase has not ended. Latest 75 and target 70 give an
        // absolute gap of 5, converted for display.
        if (!weights.isEmpty() && latest > 0 && ratio < 1d && !WeightGoalHelper.isEndedToday(phase)) {
            double toGoal = Math.abs(latest - phase.targetWeightJin);
            String toGoalStr = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale((float) toGoal).toString());
            tvEstimated.setText(getString(R.string.weight_goal_to_goal, toGoalStr, AppUtil.getWeightUnitName()));
            tvEstimated.setTextColor(Color.argb(115, 0, 0, 0));
            tvEstimated.setVisibility(View.VISIBLE);
        } else {
            tvEstimated.setVisibility(View.GONE);
        }

        // The detail link needs start and latest weights above 0 and shows either for a completed
        // phase or for an ongoing row from the adapter; its text changes between result and
        // progress wording.
        boolean hasMetaStats = start > 0 && latest > 0 && (completed || (!ended && WeightGoalHelper.isOngoing(phase)));
        if (hasMetaStats) {
            String entryText = getString(completed ? R.string.weight_goal_view_result : R.string.weight_goal_view_progress);
            detailEntry.setText(entryText);
            detailEntry.setTextColor(getResources().getColor(R.color.text_black_color_40));
            detailEntryLayout.setVisibility(View.VISIBLE);
            detailEntryLayout.setContentDescription(entryText);
            detailEntryLayout.setOnClickListener(v -> onDetailClick(swipeLayout, phase, v));
        } else {
            detailEntryLayout.setVisibility(View.GONE);
            detailEntryLayout.setOnClickListener(null);
        }

        // Completed phases show their total days. Others show the required daily change only when
        // getDailyRequiredChange returns a value above 0, using gain or lose wording from the
        // start-to-target direction.
        String statsText = null;
        if (completed) {
            int days = WeightGoalHelper.getPhaseTotalDays(phase, weights);
            statsText = getString(R.string.goal_reached_days) + " " + days + " " + getString(R.string.goal_reached_days_unit);
        } else {
            Double daily = WeightGoalHelper.getDailyRequiredChange(phase, latest, weights);
            if (daily != null && daily > 0) {
                String avgStr = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale(daily.floatValue()).toString());
                statsText = getString(WeightGoalHelper.getGoalDirection(start, phase.targetWeightJin)
                        == WeightGoalHelper.GoalDirection.GAIN
                        ? R.string.weight_goal_avg_daily_gain
                        : R.string.weight_goal_avg_daily_lose, avgStr, AppUtil.getWeightUnitName());
            }
        }
        if (statsText != null) {
            tvStats.setText(statsText);
            if (completed) {
                dotSep.setTextColor(Color.argb(38, 0, 0, 0));
                tvStats.setTextColor(Color.argb(57, 0, 0, 0));
            }
            dotSep.setVisibility(View.VISIBLE);
            tvStats.setVisibility(View.VISIBLE);
        } else {
            dotSep.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the stats view taking up its space in the row
            // layout.
            tvStats.setVisibility(View.INVISIBLE);
        }

        // The cast requires the root of the inflated item layout to be a RoundLinearLayout.
        RoundLinearLayout roundLayout = (RoundLinearLayout) view;
        // Rows marked ended that are not completed get a semi-transparent white foreground over
        // the whole card.
        if (ended && !completed) {
            roundLayout.setForeground(new ColorDrawable(0x80FFFFFF));
        } else {
            roundLayout.setForeground(null);
        }

        // Only the active row gets a new background: white with a 2dp accent stroke and the phase
        // corner radius. Other rows keep the background from the layout.
        if (active) {
            float radius = getResources().getDimension(R.dimen.weight_goal_phase_corner_radius);
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(radius);
            outline.setColor(Color.WHITE);
            outline.setStroke(DensityUtils.dp2px(this, 2), accentColor);
            roundLayout.setBackground(outline);
        }

        // Row taps are routed through onRowClick with the completed state fixed when the row was
        // built.
        swipeLayout.getFrontContainer().setOnClickListener(v -> onRowClick(swipeLayout, completed, phase, v));
        return swipeLayout;
    }

    // Keeps at most one swipe row open at a time
    private final WeightGoalSwipeLayout.Coordinator swipeCoordinator = new WeightGoalSwipeLayout.Coordinator() {
        @Override
        public void onOpened(WeightGoalSwipeLayout layout) {
            // A newly opened row closes whichever other row was open before taking its place.
            if (activeSwipeLayout != null && activeSwipeLayout != layout) {
                activeSwipeLayout.close(true);
            }
            activeSwipeLayout = layout;
        }

        @Override
        public void onClosed(WeightGoalSwipeLayout layout) {
            // Only clears the tracked row when it is the one closing, so a late close from an
            // older row cannot forget the row that is open now.
            if (activeSwipeLayout == layout) {
                activeSwipeLayout = null;
            }
        }
    };

    private void onEditClick(WeightGoalSwipeLayout layout, WeightGoalPhase phase, View view) {
        // The row is closed before the editor or confirm dialog opens, so it is not left open
        // behind it.
        layout.close(true);
        openPhaseEditor(phase, false);
    }

    private void onDeleteClick(WeightGoalSwipeLayout layout, WeightGoalPhase phase, View view) {
        layout.close(true);
        confirmDeletePhase(phase);
    }

    private void onDetailClick(WeightGoalSwipeLayout layout, WeightGoalPhase phase, View view) {
        // While the row is swiped open, a tap on the link only closes it; the detail screen opens
        // on a tap with the row closed.
        if (layout.isOpen()) {
            layout.close(true);
        } else {
            GoalPhaseDetailActivity.launch(this, phase.id);
        }
    }

    /**
     * An open row is closed and nothing else happens. Otherwise completed phases open their detail
     * screen and any other phase goes to activatePhase, which ignores ended phases and phases that
     * have not started yet.
     */
    private void onRowClick(WeightGoalSwipeLayout layout, boolean completed, WeightGoalPhase phase, View view) {
        if (layout.isOpen()) {
            layout.closeIfOpen();
            return;
        }
        if (completed) {
            GoalPhaseDetailActivity.launch(this, phase.id);
        } else {
            activatePhase(phase);
        }
    }

    /**
     * The card opens the detail screen only for an ongoing active phase; otherwise the tap does
     * nothing.
     */
    private void openPhaseDetail() {
        WeightGoalPhase phase = getActivePhase();
        if (phase != null) {
            GoalPhaseDetailActivity.launch(this, phase.id);
        }
    }

    /**
     * Asks for confirmation, then deletes the phase from the config in memory and saves it. The id
     * goes into deletedPhaseIds at most once and only the first phase with that id is removed.
     */
    private void confirmDeletePhase(WeightGoalPhase phase) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setDesc(getString(R.string.weight_goal_delete_confirm));
        customDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                customDialog.dismiss();
                if (goalConfig == null) {
                    return;
                }
                boolean removingActive = phase.id.equals(goalConfig.activePhaseId);
                if (!goalConfig.deletedPhaseIds.contains(phase.id)) {
                    goalConfig.deletedPhaseIds.add(phase.id);
                }
                Iterator<WeightGoalPhase> iterator = goalConfig.phases.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().id.equals(phase.id)) {
                        iterator.remove();
                        break;
                    }
                }
                // When the last phase goes, the active id is cleared and the legacy target weight
                // and start time in UserSettings are reset to 0, so updateSummary and
                // refreshDayCount do not fall back to old legacy values.
                if (goalConfig.phases.isEmpty()) {
                    goalConfig.activePhaseId = null;
                    goalConfig.updateTime = System.currentTimeMillis();
                    WeightGoalHelper.saveConfig(goalConfig);
                    UserSettings.setTargetWeight(0);
                    UserSettings.setTargetStartTime(0);
                } else {
                    // Deleting the active phase hands the active id to the first ongoing phase in
                    // the active group, or null if none is ongoing; sort indexes are then
                    // reassigned before saving.
                    if (removingActive) {
                        WeightGoalHelper.PhaseGroups g = WeightGoalHelper.groupPhases(goalConfig.phases);
                        String nextId = null;
                        for (WeightGoalPhase p : g.active) {
                            if (WeightGoalHelper.isOngoing(p)) {
                                nextId = p.id;
                                break;
                            }
                        }
                        goalConfig.activePhaseId = nextId;
                    }
                    WeightGoalHelper.assignSortIndexes(goalConfig);
                    goalConfig.updateTime = System.currentTimeMillis();
                    WeightGoalHelper.saveConfig(goalConfig);
                }
                // loadWeights returns before its query finishes, so the widget updates that follow
                // use the weights already in memory.
                EventBus.c().l(new InputSettingSuccess());
                loadWeights();
                TargetWidget.updateWidgets(TargetManageActivity.this, weights);
                SmallTargetWidget.updateWidgetViews(TargetManageActivity.this, weights);
                GoalProgressWidget.updateWidgetViews(TargetManageActivity.this, weights);
                GoalProgressWidgetWhite.updateWidgetViews(TargetManageActivity.this, weights);
            }
        });
        customDialog.show();
    }

    /**
     * Makes a phase the active one. Nothing happens without a config or for a phase that has
     * ended; a start date after today shows a toast for 1500 ms instead. A start date that cannot
     * be parsed does not block activation.
     */
    private void activatePhase(WeightGoalPhase phase) {
        if (goalConfig == null) {
            return;
        }
        if (WeightGoalHelper.isEndedToday(phase)) {
            return;
        }
        if (!TextUtils.isEmpty(phase.startDate)) {
            Calendar start = WeightGoalHelper.parseDate(phase.startDate);
            if (start != null) {
                Calendar today = Calendar.getInstance();
                clearTime(today);
                if (start.after(today)) {
                    ToastUtil.showForDuration(getString(R.string.weight_goal_phase_not_started), 1500L);
                    return;
                }
            }
        }
        // Saves and redraws the summary, counter and lists from memory without reloading the
        // weights, then updates the home-screen widgets.
        goalConfig.activePhaseId = phase.id;
        WeightGoalHelper.saveConfig(goalConfig);
        EventBus.c().l(new InputSettingSuccess());
        updateSummary();
        refreshDayCount();
        renderPhases();
        TargetWidget.updateWidgets(this, weights);
        SmallTargetWidget.updateWidgetViews(this, weights);
        GoalProgressWidget.updateWidgetViews(this, weights);
        GoalProgressWidgetWhite.updateWidgetViews(this, weights);
    }

    /**
     * Picks a default target for a new phase: the current active phase's target; 0 with no weight
     * records; the legacy UserSettings target if set; otherwise the latest weight minus 5, but not
     * below 40. Latest 92 gives 87, latest 43 gives 40.
     */
    private void openNewPhaseEditor() {
        WeightGoalPhase last = WeightGoalHelper.findActivePhase(goalConfig);
        double defaultTarget;
        if (last != null) {
            defaultTarget = last.targetWeightJin;
        } else if (weights.isEmpty()) {
            defaultTarget = 0;
        } else if (UserSettings.getTargetWeight() > 0) {
            defaultTarget = UserSettings.getTargetWeight();
        } else {
            defaultTarget = Math.max(40, weights.get(0).weight - 5);
        }
        WeightGoalConfig config = WeightGoalHelper.loadConfig();
        // The new phase's sortIndex is the size of the active group in a freshly loaded config,
        // and its id is "p_" plus the current milliseconds.
        int sortIndex = config != null ? WeightGoalHelper.groupPhases(config.phases).active.size() : 0;
        WeightGoalPhase phase = new WeightGoalPhase(
                "p_" + System.currentTimeMillis(),
                defaultTarget,
                null,
                null,
                sortIndex);
        openPhaseEditor(phase, true);
    }

    /**
     * Starts GoalCreateActivity in create-goal mode, also passing whether the caller's status bar
     * uses the light flag, with no transition animation.
     */
    public static void startCreateGoal(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, GoalCreateActivity.class);
        intent.putExtra("open_create_goal", true);
        intent.putExtra("source_light_status_bar",
                (activity.getWindow().getDecorView().getSystemUiVisibility()
                        & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** Opens this screen in create-goal mode: only the new-phase sheet, over a transparent window. */
    public static void startForAdd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, TargetManageActivity.class);
        intent.putExtra("open_create_goal", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // In create mode the closing animation is also turned off, matching the way the screen was
        // opened.
        super.finish();
        if (openCreateGoal) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Every bind builds a brand-new phase row into a vertical wrapper, removing the previous row
     * first, so recycled holders never keep an old row.
     */
    public class PhaseAdapter extends RecyclerView.Adapter<PhaseViewHolder> {
        @NonNull
        @Override
        public PhaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout container = new LinearLayout(TargetManageActivity.this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            // Clipping is off so the row's children can draw outside the wrapper's bounds.
            container.setClipChildren(false);
            container.setClipToPadding(false);
            return new PhaseViewHolder(container);
        }

        @Override
        public void onBindViewHolder(@NonNull PhaseViewHolder holder, int position) {
            holder.container.removeAllViews();
            int accentColor = ThemeResolver.resolveColor(TargetManageActivity.this, R.attr.themeColor);
            holder.container.addView(createPhaseView(phases.get(position), false, accentColor));
        }

        @Override
        public int getItemCount() {
            return phases.size();
        }
    }

    public class PhaseViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;

        public PhaseViewHolder(LinearLayout container) {
            super(container);
            this.container = container;
        }
    }

    private void setupRecycler() {
        // Drag is limited to up and down, and the swipe directions are 0, so onSwiped is never
        // used; the row's own swipe layout handles swiping.
        phaseAdapter = new PhaseAdapter();
        binding.phaseRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.phaseRecycler.setAdapter(phaseAdapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is enabled only when there are at least two phases to
                // reorder.
                return phases.size() > 1;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Positions can be -1 while an item is being laid out, so moves with any position
                // out of range are refused.
                if (from < 0 || to < 0 || from >= phases.size() || to >= phases.size()) {
                    return false;
                }
                // The item moves by swapping neighbours step by step. Moving from 0 to 2 in [A, B,
                // C] gives [B, A, C], then [B, C, A].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(phases, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(phases, i, i - 1);
                    }
                }
                phaseAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // When a drag starts, any open row is closed, the scroll view is stopped from
                // taking over the touch stream, and the dragged row is raised to an elevation of 8
                // pixels.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    if (activeSwipeLayout != null) {
                        activeSwipeLayout.close(true);
                    }
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                    if (viewHolder != null) {
                        viewHolder.itemView.setElevation(8);
                    }
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder) {
                // When the drag ends the scroll view may intercept again, the elevation is reset
                // and the new order is saved.
                super.clearView(recyclerView, viewHolder);
                binding.scrollView.requestDisallowInterceptTouchEvent(false);
                viewHolder.itemView.setElevation(0);
                persistPhaseOrder();
            }
        }).attachToRecyclerView(binding.phaseRecycler);
    }

    /**
     * Writes each phase's position in phases into its sortIndex and stamps a shared updateTime. If
     * no index changed, nothing is saved; otherwise assignSortIndexes runs over the whole config
     * before it is saved.
     */
    private void persistPhaseOrder() {
        if (goalConfig == null) {
            return;
        }
        boolean changed = false;
        long now = System.currentTimeMillis();
        for (int i = 0; i < phases.size(); i++) {
            WeightGoalPhase phase = phases.get(i);
            if (phase.sortIndex != i) {
                phase.sortIndex = i;
                phase.updateTime = now;
                changed = true;
            }
        }
        if (!changed) {
            return;
        }
        WeightGoalHelper.assignSortIndexes(goalConfig);
        goalConfig.updateTime = now;
        WeightGoalHelper.saveConfig(goalConfig);
        EventBus.c().l(new InputSettingSuccess());
    }

    /**
     * Opens the editor sheet for a copy of the phase and resets every draft field from that copy.
     * Any existing sheet is dismissed first so only one exists at a time.
     */
    private void openPhaseEditor(WeightGoalPhase phase, boolean creating) {
        dismissSheet();
        editingPhase = phase.copy();
        creatingPhase = creating;
        targetWeight = editingPhase.targetWeightJin;
        startDate = editingPhase.startDate;
        endDate = editingPhase.endDate;
        startWeight = editingPhase.startWeightJin;
        startWeightEdited = false;
        saving = false;

        phaseSheet = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_weight_goal_phase, null);
        phaseSheet.setContentView(contentView);
        // The sheet container is made transparent when it is shown, once its views exist.
        phaseSheet.setOnShowListener(di -> makeSheetTransparent(di));

        ((TextView) contentView.findViewById(R.id.tv_phase_sheet_title)).setText(
                creating ? getString(R.string.weight_goal_create_phase) : getString(R.string.weight_goal_edit_phase));

        targetValueView = contentView.findViewById(R.id.tv_phase_target_value);
        ((TextView) contentView.findViewById(R.id.tv_phase_target_unit)).setText(AppUtil.getWeightUnitName());

        startDateView = contentView.findViewById(R.id.tv_phase_start_date);
        endDateView = contentView.findViewById(R.id.tv_phase_end_date);
        resolvedStartView = contentView.findViewById(R.id.tv_phase_resolved_start);
        ((TextView) contentView.findViewById(R.id.tv_phase_resolved_unit)).setText(AppUtil.getWeightUnitName());
        nameInput = contentView.findViewById(R.id.et_phase_name);
        nameInput.setText(editingPhase.name == null ? "" : editingPhase.name);
        contentView.findViewById(R.id.row_phase_name).setOnClickListener(v ->
                KeyboardHelper.showKeyboard(TargetManageActivity.this, nameInput));
        contentView.setOnClickListener(v -> KeyboardHelper.hideKeyboard(TargetManageActivity.this, nameInput));
        startClearView = contentView.findViewById(R.id.iv_phase_start_clear);
        startCalendarView = contentView.findViewById(R.id.iv_phase_start_cal);
        endClearView = contentView.findViewById(R.id.iv_phase_end_clear);
        endCalendarView = contentView.findViewById(R.id.iv_phase_end_cal);

        // Opens UserUpdateActiviy in picker-only mode, seeded with the current draft target; the
        // picked value comes back under request code 7041.
        contentView.findViewById(R.id.row_target_pick).setOnClickListener(v -> {
            KeyboardHelper.hideKeyboard(TargetManageActivity.this, nameInput);
            Intent intent = new Intent(TargetManageActivity.this, UserUpdateActiviy.class);
            intent.putExtra("type", 5);
            intent.putExtra("picker_only", true);
            intent.putExtra("init_jin", (float) targetWeight);
            startActivityForResult(intent, 7041);
        });

        View startDateCell = contentView.findViewById(R.id.cell_start_date);
        View endDateCell = contentView.findViewById(R.id.cell_end_date);
        startDateCell.setOnClickListener(v -> showDatePicker(true));
        endDateCell.setOnClickListener(v -> showDatePicker(false));
        startClearView.setOnClickListener(v -> {
            startDate = null;
            refreshSheetDates();
        });
        endClearView.setOnClickListener(v -> {
            endDate = null;
            refreshSheetDates();
        });

        View resolvedRow = contentView.findViewById(R.id.row_phase_resolved_start);
        if (resolvedRow != null) {
            // This row opens the start-weight picker under request code 7042; the row is optional
            // in the layout.
            resolvedRow.setOnClickListener(v -> openTargetPicker());
        }
        saveButton = contentView.findViewById(R.id.btn_phase_save);
        saveButton.setOnClickListener(v -> savePhase());
        updateTargetValueView();
        refreshSheetDates();
        // Clearing these references stops later updates from touching a closed sheet. In create
        // mode any dismissal, including the one after a save, finishes the activity.
        phaseSheet.setOnDismissListener(dialog -> {
            phaseSheet = null;
            targetValueView = null;
            saveButton = null;
            nameInput = null;
            if (openCreateGoal) {
                finish();
            }
        });
        updateSaveButton();
        phaseSheet.show();
    }

    /**
     * Redraws the date cells from the draft: each shows either its date with a clear icon, or the
     * no-date text with a calendar icon. It then redraws the resolved start weight, so picking a
     * start date updates it unless a start weight was set explicitly.
     */
    private void refreshSheetDates() {
        if (startDateView == null) {
            return;
        }
        boolean starMissing = TextUtils.isEmpty(startDate);
        startDateView.setText(starMissing ? getString(R.string.weight_goal_no_date) : startDate);
        startDateView.setTextColor(starMissing
                ? Color.argb(89, 0, 0, 0)
                : getResources().getColor(R.color.text_black_color));
        if (startClearView != null) {
            startClearView.setVisibility(starMissing ? View.GONE : View.VISIBLE);
        }
        if (startCalendarView != null) {
            startCalendarView.setVisibility(starMissing ? View.VISIBLE : View.GONE);
        }

        boolean endMissing = TextUtils.isEmpty(endDate);
        endDateView.setText(endMissing ? getString(R.string.weight_goal_no_date) : endDate);
        endDateView.setTextColor(endMissing
                ? Color.argb(89, 0, 0, 0)
                : getResources().getColor(R.color.text_black_color));
        if (endClearView != null) {
            endClearView.setVisibility(endMissing ? View.GONE : View.VISIBLE);
        }
        if (endCalendarView != null) {
            endCalendarView.setVisibility(endMissing ? View.VISIBLE : View.GONE);
        }

        double resolvedStart = getStartWeight();
        if (resolvedStartView != null) {
            // A resolved start at or below 0 shows "--" in smaller faded regular text instead of a
            // bold value.
            if (resolvedStart > 0) {
                String display = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale((float) resolvedStart).toString());
                resolvedStartView.setText(display);
                resolvedStartView.setTextColor(getResources().getColor(R.color.text_black_color));
                resolvedStartView.setTextSize(17f);
                resolvedStartView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                resolvedStartView.setText("--");
                resolvedStartView.setTextColor(Color.argb(77, 0, 0, 0));
                resolvedStartView.setTextSize(14f);
                resolvedStartView.setTypeface(Typeface.DEFAULT);
            }
        }
        TextView resolvedUnitView = null;
        if (phaseSheet != null) {
            resolvedUnitView = phaseSheet.findViewById(R.id.tv_phase_resolved_unit);
        }
        // The unit view is fetched through the dialog each time and always made visible.
        if (resolvedUnitView != null) {
            resolvedUnitView.setVisibility(View.VISIBLE);
        }
        updateSaveButton();
    }

    /**
     * A target at or below 0 shows "--"; otherwise the converted value with trailing zeros removed
     * is shown in bold.
     */
    private void updateTargetValueView() {
        if (targetValueView == null) {
            return;
        }
        if (targetWeight <= 0) {
            targetValueView.setText("--");
            targetValueView.setTextColor(Color.argb(77, 0, 0, 0));
            targetValueView.setTypeface(Typeface.DEFAULT);
        } else {
            String display = AppUtil.trimTrailingZeros(AppUtil.convertWeightDefaultScale((float) targetWeight).toString());
            targetValueView.setText(display);
            targetValueView.setTextColor(getResources().getColor(R.color.text_black_color));
            targetValueView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        updateSaveButton();
    }

    /**
     * Only dims the button to alpha 0.4 without disabling it; savePhase repeats the same checks
     * and explains a failure with a toast.
     */
    private void updateSaveButton() {
        if (saveButton == null) {
            return;
        }
        boolean enabled = targetWeight > 0 && getStartWeight() > 0;
        saveButton.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Opens UserUpdateActiviy seeded with the resolved start weight; the result comes back under
     * request code 7042 and sets startWeight.
     */
    private void openTargetPicker() {
        KeyboardHelper.hideKeyboard(TargetManageActivity.this, nameInput);
        double current = getStartWeight();
        Intent intent = new Intent(TargetManageActivity.this, UserUpdateActiviy.class);
        intent.putExtra("type", 18);
        intent.putExtra("init_jin", (float) current);
        startActivityForResult(intent, 7042);
    }

    /**
     * An explicit start weight wins; otherwise the weight on startDate is looked up through the
     * helper.
     */
    private double getStartWeight() {
        return startWeight > 0 ? startWeight : WeightGoalHelper.getWeightOnDate(startDate, weights);
    }

    /**
     * For a phase that has ended, uses its stored endWeightJin when above 0, or else the helper's
     * end weight. Otherwise picks the record with the largest createTime, skipping null, deleted,
     * non-positive, fill-in and future-dated records; returns 0 when none qualifies.
     */
    private double getLatestWeight(WeightGoalPhase phase) {
        if (WeightGoalHelper.isEndedToday(phase)) {
            return phase.endWeightJin > 0
                    ? phase.endWeightJin
                    : WeightGoalHelper.getEndWeight(phase, weights);
        }
        long now = System.currentTimeMillis();
        Weight effectiveWeight = null;
        for (Weight weight : weights) {
            if (weight == null || weight.deleteFlag != 0 || weight.weight <= 0 || weight.isFillData) {
                continue;
            }
            if (weight.createTime > now) {
                continue;
            }
            if (effectiveWeight == null || weight.createTime > effectiveWeight.createTime) {
                effectiveWeight = weight;
            }
        }
        return effectiveWeight != null ? (double) effectiveWeight.weight : 0d;
    }

    @Nullable
    private WeightGoalPhase getActivePhase() {
        // Returns the configured active phase only while it is ongoing, otherwise null.
        WeightGoalPhase activePhase = WeightGoalHelper.findActivePhase(goalConfig);
        return activePhase != null && WeightGoalHelper.isOngoing(activePhase) ? activePhase : null;
    }

    /**
     * Builds the date picker range from a fixed earliest day to five years from now. A start date
     * cannot go past a set end date, an end date cannot go before a set start date, and the
     * preselected day is the current value clamped into that range, or today when unset.
     */
    private void showDatePicker(boolean isStart) {
        KeyboardHelper.hideKeyboard(TargetManageActivity.this, nameInput);
        Calendar min = Calendar.getInstance();
        min.set(2019, Calendar.JANUARY, 1, 0, 0, 0);
        min.set(Calendar.MILLISECOND, 0);

        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 5);

        if (isStart && !TextUtils.isEmpty(endDate)) {
            Calendar end = WeightGoalHelper.parseDate(endDate);
            // A parsed end date earlier than the fixed minimum is ignored so max never falls below
            // min.
            if (end != null && !end.before(min)) {
                max = end;
            }
        } else if (!isStart && !TextUtils.isEmpty(startDate)) {
            Calendar start = WeightGoalHelper.parseDate(startDate);
            if (start != null && !start.after(max)) {
                min = start;
            }
        }

        Calendar selected = Calendar.getInstance();
        Calendar current = TextUtils.isEmpty(isStart ? startDate : endDate)
                ? null
                : WeightGoalHelper.parseDate(isStart ? startDate : endDate);
        if (current != null) {
            selected = current;
        }
        if (selected.before(min)) {
            selected = (Calendar) min.clone();
        }
        if (selected.after(max)) {
            selected = (Calendar) max.clone();
        }

        DatePickerDialog dialog = new DatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> onDateSet(isStart, view, year, month, dayOfMonth),
                selected.get(Calendar.YEAR),
                selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private void onDateSet(boolean isStart, DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The chosen day is set to midnight and stored in the helper's date string format, the
        // same form that parseDate reads back.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String value = WeightGoalHelper.formatCalendarDate(calendar);
        if (isStart) {
            startDate = value;
        } else {
            endDate = value;
        }
        refreshSheetDates();
    }

    /**
     * Checks run in order: no sheet or draft, already saving, target missing, start weight
     * missing, then start and target within 0.001 of each other. A start of 70.0004 with a target
     * of 70 is refused with the same-weight toast.
     */
    private void savePhase() {
        if (editingPhase == null || phaseSheet == null) {
            return;
        }
        if (saving) {
            return;
        }
        if (targetWeight <= 0) {
            ToastUtil.show(getString(R.string.weight_goal_target_weight_required));
            return;
        }
        if (getStartWeight() <= 0) {
            ToastUtil.show(getString(R.string.weight_goal_start_weight_required));
            return;
        }
        if (Math.abs(targetWeight - getStartWeight()) < 0.001) {
            ToastUtil.show(getString(R.string.weight_goal_start_target_same));
            return;
        }

        // The start date is trimmed, and an empty one becomes null. needStartWeightSync is worked
        // out before the draft is written into editingPhase.
        String save_start_date = TextUtils.isEmpty(startDate) ? null :startDate.trim();
        boolean needStartWeightSync = startWeightEdited && getStartWeight() > 0;

        editingPhase.targetWeightJin = targetWeight;
        String name = nameInput == null ? "" : nameInput.getText().toString().trim();
        editingPhase.name = TextUtils.isEmpty(name) ? null : name;
        editingPhase.startDate = save_start_date;
        editingPhase.endDate = TextUtils.isEmpty(endDate) ? null : endDate.trim();
        editingPhase.startWeightJin = getStartWeight();
        editingPhase.updateTime = System.currentTimeMillis();

        // The config is loaded again from storage rather than using the copy in memory, and a new
        // one is created when nothing is stored.
        goalConfig = WeightGoalHelper.loadConfig();
        if (goalConfig == null) {
            goalConfig = new WeightGoalConfig();
        }
        if (!creatingPhase) {
            // Edits replace the stored phase with the same id. If no phase is active, an ongoing
            // phase that has not ended becomes active. An ended phase gets its end weight
            // refreshed, while a reopened one loses any stale endWeightJin.
            for (int i = 0; i < goalConfig.phases.size(); i++) {
                if (goalConfig.phases.get(i).id.equals(editingPhase.id)) {
                    goalConfig.phases.set(i, editingPhase);
                    break;
                }
            }
            boolean completed = WeightGoalHelper.isEndedToday(editingPhase);
            if (goalConfig.activePhaseId == null
                    && WeightGoalHelper.isOngoing(editingPhase)
                    && !completed) {
                goalConfig.activePhaseId = editingPhase.id;
                goalConfig.updateTime = System.currentTimeMillis();
            }
            if (completed) {
                WeightGoalHelper.refreshEndWeight(editingPhase, weights);
            } else if (editingPhase.endWeightJin > 0) {
                editingPhase.endWeightJin = 0;
                editingPhase.updateTime = System.currentTimeMillis();
            }
        } else {
            // A new phase is appended and becomes active unless its start date parses to a day
            // after today; a missing or unparsable start date also makes it active.
            goalConfig.phases.add(editingPhase);
            if (!TextUtils.isEmpty(save_start_date)) {
                Calendar start = WeightGoalHelper.parseDate(save_start_date);
                if (start != null) {
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);
                    if (!start.after(today)) {
                        goalConfig.activePhaseId = editingPhase.id;
                    }
                } else {
                    goalConfig.activePhaseId = editingPhase.id;
                }
            } else {
                goalConfig.activePhaseId = editingPhase.id;
            }
        }
        // Indexes are reassigned and the config saved before the saving flag is set, so a failed
        // weight insert below does not undo the saved config.
        WeightGoalHelper.assignSortIndexes(goalConfig);
        WeightGoalHelper.saveConfig(goalConfig);
        saving = true;
        if (needStartWeightSync) {
            // Store the edited start weight as a weight record before finishing
            Observable.o(createWeightRecord(getStartWeight(), save_start_date))
                    .y(Schedulers.io())
                    .e(TargetManageActivity::saveWeight)
                    .q(AndroidSchedulers.mainThread())
                    .t(this::onWeightInserted);
        } else {
            // Without an edited start weight the sheet is closed and the page refreshed right
            // away.
            finishSave();
        }
    }

    /**
     * The record's create and update time come from getDateTimestamp on the start date, which may
     * be null, and its date string is formatted from the same timestamp. Status, delete and upload
     * flags are all 0.
     */
    private static Weight createWeightRecord(double weight, @Nullable String startDate) {
        long createTime = WeightGoalHelper.getDateTimestamp(startDate);
        Weight record = new Weight();
        record.createTime = createTime;
        record.updateTime = createTime;
        record.date = CalendarUtils.formatSlashDate(createTime);
        record.weight = (float) weight;
        record.status = 0;
        record.deleteFlag = 0;
        record.uploadStatus = 0;
        return record;
    }

    private static void saveWeight(Weight weight) throws Exception {
        WeightDatabase.getUserInstance().getWeightDao().insert(weight);
    }

    /**
     * Marks the data as changed in AppPreferences, then completes the save as if no record had
     * been needed.
     */
    private void onWeightInserted(Weight weight) throws Exception {
        AppPreferences.setDataChange(true);
        finishSave();
    }

    /**
     * Clears the background of the Material bottom-sheet container so the sheet layout's own
     * background shows. Anything thrown is swallowed so a styling failure never stops the sheet
     * from showing.
     */
    private static void makeSheetTransparent(DialogInterface dialogInterface) {
        try {
            if (!(dialogInterface instanceof Dialog)) {
                return;
            }
            Dialog dialog = (Dialog) dialogInterface;
            if (dialog.getWindow() == null) {
                return;
            }
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Throwable ignored) {
        }
    }

    private void dismissSheet() {
        if (phaseSheet != null) {
            // Dismissing also triggers the sheet's dismiss listener, which clears the view
            // references and, in create mode, finishes the activity.
            phaseSheet.dismiss();
            phaseSheet = null;
        }
    }

    /**
     * Closes the sheet, sends InputSettingSuccess, reloads the page unless in create mode (where
     * closing the sheet ends the activity) and refreshes the widgets.
     */
    private void finishSave() {
        dismissSheet();
        EventBus.c().l(new InputSettingSuccess());
        if (!openCreateGoal) {
            loadWeights();
        }
        WidgetIntentHelper.refreshWidgets(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7041 && resultCode == RESULT_OK && data != null) {
            // Both pickers return a display value under "result_display_value"; the -1 default and
            // any value at or below 0 are ignored. Accepted values go through
            // AppUtil.convertWeight at the current scale before being stored.
            float displayValue = data.getFloatExtra("result_display_value", -1f);
            if (displayValue > 0) {
                targetWeight = AppUtil.convertWeight(displayValue, AppUtil.getWeightScale()).doubleValue();
                updateTargetValueView();
            }
        }
        if (requestCode == 7042 && resultCode == RESULT_OK && data != null) {
            float displayValue = data.getFloatExtra("result_display_value", -1f);
            if (displayValue > 0) {
                startWeight = AppUtil.convertWeight(displayValue, AppUtil.getWeightScale()).doubleValue();
                // Setting startWeightEdited here is what later makes savePhase insert the start
                // weight as a weight record.
                startWeightEdited = true;
                refreshSheetDates();
            }
        }
    }

    /**
     * Formats a phase's dates: no dates gives the until-now text; only an end gives the no-date
     * text, a dash and the end; only a start gives the start, a dash and until now; both give
     * start – end.
     */
    private String formatPhaseRange(WeightGoalPhase phase) {
        String start = phase.startDate;
        String end = phase.endDate;
        boolean hasStart = !TextUtils.isEmpty(start);
        boolean hasEnd = !TextUtils.isEmpty(end);
        if (!hasStart && !hasEnd) {
            return getString(R.string.weight_goal_until_now);
        }
        if (!hasStart) {
            return getString(R.string.weight_goal_no_date) + " – " + formatDate(end);
        }
        if (!hasEnd) {
            return formatDate(start) + " – " + getString(R.string.weight_goal_until_now);
        }
        return formatDate(start) + " – " + formatDate(end);
    }

    /**
     * Empty input gives an empty string, and a value the helper cannot parse is returned unchanged
     * rather than dropped.
     */
    private String formatDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        Calendar calendar = WeightGoalHelper.parseDate(value);
        if (calendar == null) {
            return value;
        }
        return CalendarUtils.formatDateSmart(calendar.getTimeInMillis());
    }

    /**
     * Converts the float with String.valueOf and removes trailing zeros through
     * AppUtil.trimTrailingZeros.
     */
    private String formatNumber(float value) {
        return AppUtil.trimTrailingZeros(String.valueOf(value));
    }

}
