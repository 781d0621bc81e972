/*
 * Drives the home screen, which shows weight records either as a list through WeightOldAdapter or,
 * when the home body style preference is "grid", as dashboard cards through DashboardCardAdapter,
 * with a toolbar summary of BMI, body fat and trend above both. Queries for weights, body fat,
 * diet, drink, exercise, sleep, defecate and period records each feed one card or view when their
 * result arrives, and the @Subscribe methods re-run the matching loaders after input, setting,
 * delete and download events. The energy card is rebuilt from the shared fields dietTotal,
 * exerciseTotal, energyBurned and dietGoal by whichever diet, exercise, steps or settings path
 * runs. initData must build both adapters before setupRecyclerView reads dashboardAdapter, and the
 * permission launchers are registered in onCreate. New sleep, drink and defecate entries go
 * through the static insert helpers and are reported by the small save listener classes.
 */
package com.kproduce.weight.ui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.DashboardCardAdapter;
import com.kproduce.weight.adapter.weight.WeightOldAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.FragmentHomeOldBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalConfig;
import com.kproduce.weight.model.WeightGoalPhase;
import com.kproduce.weight.model.event.AppStartFromBackgroundEvent;
import com.kproduce.weight.model.event.DeleteWeightSuccess;
import com.kproduce.weight.model.event.DownloadSuccess;
import com.kproduce.weight.model.event.HomeScrollTopEvent;
import com.kproduce.weight.model.event.InputDefecateSuccess;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputDietTargetSuccess;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.model.event.InputDrinkTargetSuccess;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputExerciseTargetSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputSleepSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.model.event.RegisterSuccessEvent;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.AiChatActivity;
import com.kproduce.weight.ui.activity.CameraIdentifyActivity;
import com.kproduce.weight.ui.activity.DataSyncActivity;
import com.kproduce.weight.ui.activity.DefecateActivity;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.DietListActivity;
import com.kproduce.weight.ui.activity.DrinkActivity;
import com.kproduce.weight.ui.activity.EnergyOverviewActivity;
import com.kproduce.weight.ui.activity.ExerciseActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.MeasurementsListActivity;
import com.kproduce.weight.ui.activity.PeriodCalendarActivity;
import com.kproduce.weight.ui.activity.RecordLayoutSettingActivity;
import com.kproduce.weight.ui.activity.SettingActivity;
import com.kproduce.weight.ui.activity.ShareOldActivity;
import com.kproduce.weight.ui.activity.SleepCalendarActivity;
import com.kproduce.weight.ui.activity.StepsHistoryActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.ui.activity.UserDetailSettingActiviy;
import com.kproduce.weight.ui.activity.UserMeasurementsActivity;
import com.kproduce.weight.ui.activity.UserSettingActivity;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;
import com.kproduce.weight.ui.activity.WeightCompareActivity;
import com.kproduce.weight.ui.activity.WeightDetailActivity;
import com.kproduce.weight.ui.widget.CalendarWidget;
import com.kproduce.weight.ui.widget.CalendarWidgetWhite;
import com.kproduce.weight.ui.widget.DefecateWidget;
import com.kproduce.weight.ui.widget.DietWidget;
import com.kproduce.weight.ui.widget.EverydayWeightWidget;
import com.kproduce.weight.ui.widget.ExerciseWidget;
import com.kproduce.weight.ui.widget.GoalProgressWidget;
import com.kproduce.weight.ui.widget.GoalProgressWidgetWhite;
import com.kproduce.weight.ui.widget.MeasurementWidget;
import com.kproduce.weight.ui.widget.PeriodWidget;
import com.kproduce.weight.ui.widget.SleepWidget;
import com.kproduce.weight.ui.widget.SmallTargetWidget;
import com.kproduce.weight.ui.widget.TargetWidget;
import com.kproduce.weight.ui.widget.WaterWidget;
import com.kproduce.weight.ui.widget.WeeklyWeightWidget;
import com.kproduce.weight.ui.widget.WeightWidget;
import com.kproduce.weight.util.HealthConnectStepsReader;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.util.TodayStepsReader;
import com.kproduce.weight.widget.dialog.DrinkValueDialog;
import com.kproduce.weight.widget.dialog.SelectStatusDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppStateHolder;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DashboardCardLoader;
import unnamed.Disposable;
import unnamed.DensityUtils;
import unnamed.EventBus;
import unnamed.HapticUtil;
import unnamed.InputLauncher;
import unnamed.LoginStore;
import unnamed.ProfileStore;
import unnamed.RecordInputDialog;
import unnamed.RecordSync;
import unnamed.RxSingle;
import unnamed.CalorieUtils;
import unnamed.SingleObserver;
import unnamed.SleepEditDialog;
import unnamed.SubProfileSync;
import unnamed.Subscribe;
import unnamed.SyncAvailability;
import unnamed.SysEventKeys;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WeightStatusManager;
import unnamed.WeightStats;
import unnamed.WidgetIntentHelper;

public class HomeOldFragment extends BaseFragment<FragmentHomeOldBinding> {
    /**
     * Weight records from the last loadWeightList, after RecordSync.dedupeWeights; index 0 is read
     * as the latest and index 1 as the one before it. Null until the first load finishes and an
     * empty list when the query returns nothing.
     */
    public List<Weight> weights;
    public WeightOldAdapter weightAdapter;
    public DashboardCardAdapter dashboardAdapter;
    /**
     * Toolbar overflow menu built once in initData; its item handlers, the style options and
     * dismissMorePopupIfShowing all act on this single instance.
     */
    public PopupWindow morePopup;
    /**
     * Pixel equivalent of 1dp; scroll deltas whose size does not exceed it leave the floating
     * buttons alone.
     */
    public int scrollThreshold;
    /**
     * Set by maybeTriggerUpload so the automatic sync starts at most once through that method for
     * this fragment instance; runUploadAnimation called from the event handlers does not look at
     * it.
     */
    public boolean trendUploadStarted;
    /**
     * Mirrors the style preference as of the last setupRecyclerView; the settings handler compares
     * it with the current preference to decide whether the RecyclerView must be rebuilt, and the
     * loaders use it to skip grid-only work.
     */
    public boolean gridMode;
    /**
     * dietGoal, dietTotal, exerciseTotal and energyBurned are the parts of the energy card, each
     * written by its own asynchronous loader; the diet, exercise, steps and settings paths combine
     * them as dietTotal, exerciseTotal plus the clamped energyBurned, and dietGoal, so whichever
     * finishes later writes the card with the newest values of all four.
     */
    public int dietGoal;
    public int dietTotal;
    public int exerciseTotal;
    /**
     * Step calories from TodayStepsReader.calculateCalories; set to 0 for non-main profiles and
     * after a failed latest-weight lookup.
     */
    public int energyBurned;
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Reloads the fasting card once per second and posts itself again each time, so the chain
     * keeps running until onPause removes it; onResume starts it.
     */
    public final Runnable refreshTicker = new Runnable() {
        @Override
        public void run() {
            if (dashboardAdapter != null) {
                dashboardAdapter.loadFastingPlan();
            }
            refreshHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Body fat summary rebuilt by refreshWeightSummary: reset to null at the start of each refresh
     * and filled when the body fat query returns, either from the newest record or from an
     * estimate based on the latest weight.
     */
    public Measurements latestMeasurements;
    /**
     * Registered in onCreate only on API 26 and above, otherwise null; onHealthConnectAvailability
     * returns early while it is null.
     */
    public ActivityResultLauncher<Set<String>> healthPermissionLauncher;
    public ActivityResultLauncher<String> activityPermissionLauncher;
    /**
     * Set just before either permission launcher fires, so at most one permission prompt is shown
     * per fragment instance however many times refreshStepsEnergy(true) runs.
     */
    public boolean permissionRequested;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_old;
    }

    @Override
    public void initData() {
        // Without an attached activity nothing is built, so both adapters stay null.
        if (getActivity() == null) {
            return;
        }
        // 让区域达到超过1DP的偏移量时就隐藏按钮
        scrollThreshold = DensityUtils.dp2px(getActivity(), 1f);

        // Both adapters are created before setupRecyclerView because its grid branch attaches
        // dashboardAdapter and its span lookup and click listener call into it.
        weightAdapter = new WeightOldAdapter(getActivity());
        dashboardAdapter = new DashboardCardAdapter();
        setupRecyclerView();
        initPopupWindow();
    }

    @Override
    public void initViews() {
        binding.rvListHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls larger than scrollThreshold in either direction count; a negative
                // dy means the content moved toward the top, which shows the buttons, while a
                // positive dy hides them. With a threshold of 3, dy = -5 shows, dy = 8 hides and
                // dy = 2 is ignored.
                if (dy > scrollThreshold || dy < -scrollThreshold) {
                    toggleFloatingButtons(dy < 0);
                }
            }
        });

        binding.fabAddHome.setOnClickListener(this::openWeightInput);
        binding.fabAiCamera.setOnClickListener(this::openAiCamera);

        binding.layoutHomeToolbarOld.ivUpload.setOnClickListener(this::openUpload);
        binding.layoutHomeToolbarOld.ivAiChat.setOnClickListener(this::openAiChat);
        binding.layoutHomeToolbarOld.ivAiChat.setVisibility(AppPreferences.isShowAiFeature() ? View.VISIBLE : View.GONE);
        // The calendar icon is always hidden on this screen.
        binding.layoutHomeToolbarOld.ivCalendar.setVisibility(View.GONE);
        binding.layoutHomeToolbarOld.ivMore.setOnClickListener(this::onMoreClick);
        binding.layoutHomeToolbarOld.llTitleFilter.setOnClickListener(this::onTitleFilterClick);

        binding.layoutHomeToolbarWeightOld.tvTrend.setOnClickListener(this::onTrendClick);
        binding.layoutHomeToolbarWeightNodata.setData.setOnClickListener(this::setData);
        binding.layoutHomeToolbarWeightOld.llBmi.setOnClickListener(this::onBmiClick);
        // Tapping the body fat block opens the measurement list with type 1007, the same screen as
        // the body fat entry in the overflow menu.
        binding.layoutHomeToolbarWeightOld.llFat.setOnClickListener(v -> onEditBodyEdit(v));
    }

    @Override
    public void initListeners() {
        // EventBus.c().p(this) here pairs with EventBus.c().r(this) in onDestroyView; keep both on
        // matching lifecycle points.
        EventBus.c().p(this);

        binding.fabAddHome.setBackgroundTintList(ThemeColors2.createStateListFromAttr(getActivity(), R.attr.themeColor));
        int colorRes = AppUtil.getThemeColorOf(getActivity());
        // The camera button takes a plain color looked up from the theme color resource, while the
        // add button resolves the themeColor attribute.
        binding.fabAiCamera.setBackgroundTintList(ThemeColors2.createStateList(ContextCompat.getColor(requireContext(), colorRes)));

        // updateFloatingButtons reads the add button's visibility, and updateStatsVisibility picks
        // which toolbar block is shown before loadWeightList fills it; the automatic upload check
        // runs last.
        updateFloatingButtons();
        initStatusBar(binding.viewStatusBar);
        updateStatsVisibility();
        loadWeightList();
        maybeTriggerUpload();
    }

    public void openUpload(View view) {
        // Without a login the host activity starts LoginActivity with request code 10000, so any
        // result goes to the activity, not to this fragment.
        if (!LoginStore.isLoggedIn()){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10000);
            return;
        }
        Intent intent = new Intent(activity, DataSyncActivity.class);
        activity.startActivity(intent);
    }

    private void maybeTriggerUpload() {
        if (trendUploadStarted) {
            return;
        }
        // Automatic upload needs all three: a login, the auto-upload preference and
        // SyncAvailability; the flag is set only after these pass, so a later call can still start
        // the sync once they hold.
        if (!LoginStore.isLoggedIn() || !AppPreferences.isAutoUpload() || !SyncAvailability.isAvailable()) {
            return;
        }
        trendUploadStarted = true;
        runUploadAnimation();
    }

    // 执行上传动画和同步
    private void runUploadAnimation() {
        // Called from maybeTriggerUpload, onRegisterSuccess and the background-start event; it
        // swaps the upload icon for a spinning refresh icon while SubProfileSync.syncSubProfiles
        // runs and restores the upload icon on either outcome.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        // && binds tighter than ||, so the test is (list non-null and non-empty)
                        // or the data-change flag: an empty list with pending changes still syncs,
                        // while an empty list without changes leaves the icon untouched and syncs
                        // nothing.
                        if (weights != null
                                && !weights.isEmpty()
                                || AppPreferences.isDataChange()) {
                            // 只上传一次并设置最后上传的时间和更换icon为刷新操作
                            binding.layoutHomeToolbarOld.ivUpload.setImageResource(R.mipmap.ic_home_toolbar_refresh);

                            // One full turn every 1300 ms around the icon's center, repeated
                            // endlessly through the repeat count of -1, until a sync callback
                            // cancels it.
                            RotateAnimation a = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            a.setDuration(1300);
                            a.setRepeatCount(-1);
                            binding.layoutHomeToolbarOld.ivUpload.startAnimation(a);

                            SubProfileSync.syncSubProfiles(getActivity(), new RecordSync.SyncCallback() {
                                @Override
                                public void onSuccess() {
                                    // Only a successful sync records the time; the
                                    // background-start handler reads it to skip syncing within 24
                                    // hours.
                                    AppPreferences.setLastAutoUploadTime(System.currentTimeMillis());
                                    // The callback can arrive after the view is gone, so the view
                                    // updates are wrapped in try/catch.
                                    try {
                                        a.cancel();
                                        binding.layoutHomeToolbarOld.ivUpload.setImageResource(R.mipmap.ic_home_toolbar_upload_old);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // A failed sync stops the spinner and restores the icon but
                                    // leaves the last upload time as it was, so the 24-hour check
                                    // is not held back by this attempt.
                                    try {
                                        a.cancel();
                                        binding.layoutHomeToolbarOld.ivUpload.setImageResource(R.mipmap.ic_home_toolbar_upload_old);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void setupRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        // Any value other than "grid", including none, selects the list layout.
        gridMode = "grid".equals(AppPreferences.getHomeBodyStyle());
        // All decorations are removed first because this runs again whenever the style changes,
        // and the grid spacing decoration would otherwise be added once more on each switch.
        while (binding.rvListHome.getItemDecorationCount() > 0) {
            binding.rvListHome.removeItemDecorationAt(0);
        }
        if (gridMode) {
            // Two columns; each position's width in columns comes from
            // dashboardAdapter.getSpanSize(position, 2).
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return dashboardAdapter.getSpanSize(position, 2);
                }
            });
            binding.rvListHome.setLayoutManager(layoutManager);
            binding.rvListHome.setAdapter(dashboardAdapter);
            RecyclerView.ItemAnimator itemAnimator = binding.rvListHome.getItemAnimator();
            // Change animations are turned off so the many single-card updates from the loaders
            // redraw in place instead of cross-fading.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            final int hPad = DensityUtils.dp2px(getActivity(), 11);
            final int vPad = DensityUtils.dp2px(getActivity(), 13);
            binding.rvListHome.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Insets by view type: 101 gets none; 100 gets hPad/2 left and hPad right when
                    // hasOddCardCount() is true, else hPad on both sides; every other card is
                    // placed by pos % 2, so position 0 gets hPad left and hPad/2 right while
                    // position 3 gets hPad/2 left and hPad right. Top inset goes only to positions
                    // 0 and 1 (and not to type 100 in its even case); all but 101 get vPad below.
                    int pos = parent.getChildAdapterPosition(view);
                    // With no adapter attached the type falls back to 0, which takes the
                    // two-column branch.
                    int type = parent.getAdapter() != null ? parent.getAdapter().getItemViewType(pos) : 0;
                    if (type == 101) {
                        outRect.set(0, 0, 0, 0);
                    } else if (type == 100) {
                        boolean fullWidth = dashboardAdapter.hasOddCardCount();
                        if (fullWidth) {
                            outRect.left = hPad / 2;
                            outRect.right = hPad;
                            outRect.top = pos < 2 ? hPad : 0;
                            outRect.bottom = vPad;
                        } else {
                            outRect.left = outRect.right = hPad;
                            outRect.top = 0;
                            outRect.bottom = vPad;
                        }
                    } else {
                        int column = pos % 2;
                        outRect.left = column == 0 ? hPad : hPad / 2;
                        outRect.right = column == 0 ? hPad / 2 : hPad;
                        outRect.top = pos < 2 ? hPad : 0;
                        outRect.bottom = vPad;
                    }
                }
            });
            // Card taps and add buttons dispatch on the card's string key; a long press and the
            // edit entry both open the layout settings screen.
            dashboardAdapter.setOnDashboardClickListener(new DashboardCardAdapter.DashboardClickListener() {
                @Override
                public void onAddClick(String type) {
                    handleDashboardAddClick(type);
                }

                @Override
                public void onCardClick(String type) {
                    handleDashboardCardClick(type);
                }

                @Override
                public void onCardLongClick() {
                    if (getActivity() == null) return;
                    Intent intent = new Intent(getActivity(), RecordLayoutSettingActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onEditEntryClick() {
                    if (getActivity() == null) return;
                    Intent intent = new Intent(getActivity(), RecordLayoutSettingActivity.class);
                    startActivity(intent);
                }
            });
            // The card set comes from DashboardCardLoader.getSupportedKeys() and the no-data view
            // is hidden because grid cards show even without weights; refreshAllCards then fills
            // them.
            dashboardAdapter.setCards(DashboardCardLoader.getSupportedKeys());
            binding.layoutHomeNodata.root.setVisibility(View.GONE);
            refreshAllCards();
        } else {
            // List mode swaps in weightAdapter and leaves the no-data view for loadWeightList to
            // decide.
            binding.rvListHome.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            binding.rvListHome.setAdapter(weightAdapter);
        }
    }

    /**
     * 加载体重目标阶段进度：拉取阶段配置、取当前阶段起点体重，更新目标卡。
     */
    private void loadWeightTargetProgress() {
        // Skips when the grid adapter was never created. The weights go to applyWeightGoalPhase,
        // and a failed query clears the goal card through onWeightGoalError.
        if (dashboardAdapter == null) {
            return;
        }
        WeightDatabase.getUserInstance().getWeightDao()
                .getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(weights -> applyWeightGoalPhase(weights), e -> onWeightGoalError(e));
    }

    /**
     * Chooses the goal phase to show and fills the goal card from it; it receives the full weight
     * list, where index 0 is taken as the current weight.
     */
    public final void applyWeightGoalPhase(List<Weight> weightsDesc) throws Exception {
        WeightGoalConfig config = WeightGoalHelper.loadConfig();
        WeightGoalPhase current = null;
        if (config != null) {
            // The phase WeightGoalHelper.findActivePhase returns for today is used only when it
            // belongs to the active group; otherwise the first active phase stands in.
            WeightGoalHelper.PhaseGroups groups = WeightGoalHelper.groupPhases(config.phases);
            if (!groups.active.isEmpty()) {
                WeightGoalPhase todayPhase = WeightGoalHelper.findActivePhase(config);
                current = todayPhase != null && groups.active.contains(todayPhase)
                        ? todayPhase : groups.active.get(0);
            }
        }
        // No config, no active phase, or no weights clears the goal card.
        if (current == null || weightsDesc == null || weightsDesc.isEmpty()) {
            dashboardAdapter.setGoal(null, null, 0, null);
            return;
        }
        double startWeight = WeightGoalHelper.getStartWeight(current, weightsDesc);
        double currentWeight = weightsDesc.get(0).weight;
        // progressRatio is scaled to a whole percent, e.g. 0.456 becomes 46.
        int progress = (int) Math.round(
                WeightGoalHelper.progressRatio(startWeight, current.targetWeightJin, currentWeight) * 100);
        // The distance to target ignores direction, so being the same amount above or below gives
        // the same text; stripTrailingZeros and toPlainString turn a value like 2.50 into "2.5"
        // and 3.00 into "3".
        String left = AppUtil.convertWeightDefaultScale((float) Math.abs(currentWeight - current.targetWeightJin)).stripTrailingZeros().toPlainString();
        // An unnamed phase falls back to the generic target label.
        String title = !TextUtils.isEmpty(current.name) ? current.name : getString(R.string.target);
        String detail = AppUtil.convertWeightDefaultScale((float) current.targetWeightJin).stripTrailingZeros().toPlainString()
                + " " + AppUtil.getWeightUnitName();
        dashboardAdapter.setGoal(title, detail, progress, left);
    }

    public final void onWeightGoalError(Throwable e) throws Exception {
        dashboardAdapter.setGoal(null, null, 0, null);
    }

    /**
     * Runs on every refreshTicker tick as well as from refreshAllCards and onResume; it only reads
     * AppStateHolder's plan field, with no query.
     */
    private void loadFastingPlan() {
        if (dashboardAdapter == null) {
            return;
        }
        IFPlanBean plan = AppStateHolder.getInstance().plan;
        dashboardAdapter.setFasting(plan);
    }

    /**
     * Grid-only; reloads only today's sleep card, and is posted by scheduleDashboardRefresh after
     * refreshAllCards.
     */
    private void refreshDashboardTime() {
        if (getActivity() == null) {
            return;
        }
        if (!gridMode || dashboardAdapter == null) {
            return;
        }
        // Dates are keyed with CalendarUtils.formatSlashDate, the same format the record methods
        // store in date, so a query by this key matches records saved today.
        String today = CalendarUtils.formatSlashDate(System.currentTimeMillis());
        loadSleepSummary(today);
    }

    /**
     * Grid-only reload of every card: resets the card keys, then starts each loader; they finish
     * independently and each updates only its own card, so their order of completion is not fixed.
     */
    private void refreshAllCards() {
        if (getActivity() == null) {
            return;
        }
        if (!gridMode || dashboardAdapter == null) {
            return;
        }
        dashboardAdapter.setCards(DashboardCardLoader.getSupportedKeys());
        String today = CalendarUtils.formatSlashDate(System.currentTimeMillis());
        loadDrinkSummary(today);
        loadDietSummary(today);
        loadExerciseSummary(today);
        loadSleepSummary(today);
        loadDefecateWeek();
        loadPeriodPhase();
        loadCardLayout();
        loadFastingPlan();
        loadWeightTargetProgress();
        // Passing true lets the steps path ask for a permission once if steps cannot be read.
        refreshStepsEnergy(true);
        scheduleDashboardRefresh();
    }

    private void loadCardLayout() {
        // phaseGoal is false while there is no adapter or it has no body measures yet; the loaded
        // list goes to updateDashboardWeights.
        boolean phaseGoal = dashboardAdapter != null && dashboardAdapter.hasBodyMeasures();
        DashboardCardLoader.loadDashboardCards(getActivity(), phaseGoal, result -> updateDashboardWeights(result));
    }

    /**
     * Index 0 holds the diet list and index 1 the daily goal; onSuccess in loadDietSummary casts
     * by these positions, so their order must match.
     */
    private static Object[] packResult(List list, Integer g) throws Exception {
        return new Object[]{list, g};
    }

    private void loadDietSummary(String date) {
        // Combines today's diet records with WeightStats.computeDailyGoal() through packResult,
        // then updates the diet card and the energy card.
        RxSingle.r(
                DietDatabase.getInstance().getDietDao().getByDate(date),
                WeightStats.computeDailyGoal(), HomeOldFragment::packResult)
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object[] data) {
                        List<Diet> diets = (List<Diet>) data[0];
                        dietGoal = (Integer) data[1];
                        // The first record stands for the quick view; an empty or null list gives
                        // null and a total of 0.
                        Diet quick = diets != null && !diets.isEmpty() ? diets.get(0) : null;
                        int total = 0;
                        if (diets != null) {
                            for (Diet diet : diets) {
                                // Each record is rounded before adding, e.g. 120.4 and 80.6 add up
                                // to 120 + 81 = 201.
                                total += Math.round(diet.value);
                            }
                        }
                        // The diet card's target comes from the diet target preference, while
                        // dietGoal from computeDailyGoal is used only for the energy card.
                        dashboardAdapter.setDiet(quick, total, AppPreferences.getDietTarget());
                        dietTotal = total;
                        // Burned energy is exercise plus step calories passed through
                        // CalorieUtils.getClampedValue. The same sum is rebuilt wherever one of its
                        // parts changes.
                        dashboardAdapter.setEnergy(dietTotal,
                                exerciseTotal + CalorieUtils.getClampedValue(energyBurned), dietGoal);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void refreshStepsEnergy(boolean requestPermissionIfNeeded) {
        // Returns early without the grid adapter or activity, so list mode never reads steps.
        if (dashboardAdapter == null || getActivity() == null) {
            return;
        }
        // Only the main profile uses device steps; for any other profile energyBurned is zeroed
        // and the energy card counts exercise alone.
        if (!ProfileStore.isMainProfile()) {
            energyBurned = 0;
            dashboardAdapter.setEnergy(dietTotal, exerciseTotal, dietGoal);
            return;
        }
        List<String> cards = DashboardCardLoader.getSupportedKeys();
        // No read is done when neither a steps nor an energy card is among the supported keys.
        if (!cards.contains("steps") && !cards.contains("energy")) {
            return;
        }
        // Today's steps are read and handed to onStepsResult together with the permission flag.
        TodayStepsReader.readToday(requireContext(), (readable, steps) ->
                onStepsResult(requestPermissionIfNeeded, readable, steps));
    }

    /**
     * A false readable with requestPermissionIfNeeded true starts a permission request, but the
     * card is still updated with the value passed in; either way the latest weight is then loaded
     * to turn steps into calories.
     */
    public final void onStepsResult(boolean requestPermissionIfNeeded, boolean readable, final int steps) {
        // The read callback can arrive after the fragment is detached, which ends the chain here.
        if (!isAdded() || dashboardAdapter == null) {
            return;
        }
        TodayStepsReader.log("home-old steps card result: readable=" + readable
                + ", steps=" + steps + ", allowRequest=" + requestPermissionIfNeeded);
        if (!readable && requestPermissionIfNeeded) {
            requestHealthPermissions();
        }
        WeightDatabase.getUserInstance().getWeightDao()
                .getLatest()
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .m(weight -> onStepsWeightLoaded(steps, readable, weight),
                        e -> onStepsWeightError(steps, readable, e));
    }

    /**
     * Calories depend on both the step count and the latest weight, which is why weight events
     * also call refreshStepsEnergy. The energy card uses the clamped value while the steps card
     * shows the raw one.
     */
    public final void onStepsWeightLoaded(final int steps, boolean readable, Weight weight) throws Exception {
        energyBurned = TodayStepsReader.calculateCalories(steps, weight.weight);
        dashboardAdapter.setSteps(steps, energyBurned, readable);
        dashboardAdapter.setEnergy(dietTotal,
                exerciseTotal + CalorieUtils.getClampedValue(energyBurned), dietGoal);
    }

    /**
     * Without a latest weight the steps card shows the count with 0 calories and energy drops the
     * step part.
     */
    public final void onStepsWeightError(final int steps, boolean readable, Throwable e) throws Exception {
        energyBurned = 0;
        dashboardAdapter.setSteps(steps, 0, readable);
        dashboardAdapter.setEnergy(dietTotal, exerciseTotal, dietGoal);
    }

    /**
     * Picks the permission route: Health Connect when it is available, otherwise the activity
     * recognition permission. Nothing is asked while TodayStepsReader is not collecting, when the
     * fragment is detached, or once permissionRequested is set.
     */
    private void requestHealthPermissions() {
        if (!TodayStepsReader.isCollecting()) {
            return;
        }
        if (!isAdded()) {
            TodayStepsReader.log("home-old permission request: fragment detached");
            return;
        }
        if (permissionRequested) {
            TodayStepsReader.log("home-old permission request: already requested in this process");
            return;
        }
        boolean hasHealthConnect = TodayStepsReader.isAvailable(requireContext());
        if (!hasHealthConnect) {
            boolean hasSensor = TodayStepsReader.isSyncEnabled(requireContext());
            boolean hasLegacy = TodayStepsReader.isSupported(requireContext());
            // Before API 29 activity recognition was not a runtime permission, so it counts as
            // granted there.
            boolean granted = Build.VERSION.SDK_INT < 29
                    || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION)
                    == PackageManager.PERMISSION_GRANTED;
            TodayStepsReader.log("home-old permission route: Health Connect unavailable, localRecording="
                    + hasLegacy + ", sensor=" + hasSensor + ", activityGranted=" + granted);
            // The prompt is shown only on API 29 or later, when local recording or a sensor can
            // supply steps, the permission is missing and the launcher exists; both the field and
            // the preference are set before launching.
            if (Build.VERSION.SDK_INT >= 29 && (hasLegacy || hasSensor) && !granted
                    && activityPermissionLauncher != null) {
                permissionRequested = true;
                AppPreferences.setStepPermissionRequested(true);
                TodayStepsReader.log("home-old permission request: launch activity recognition");
                activityPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
            }
            // This route ends here whether or not a prompt was launched.
            return;
        }
        // With Health Connect present, the permission state is checked asynchronously and handled
        // in onHealthConnectAvailability.
        HealthConnectStepsReader.checkAvailability(requireContext(), (available, granted) ->
                onHealthConnectAvailability(available, granted));
    }

    public final void onHealthConnectAvailability(boolean available, boolean granted) {
        TodayStepsReader.log("home-old Health Connect permission check: available="
                + available + ", granted=" + granted);
        // Stops when detached, when no launcher exists (below API 26), when Health Connect reports
        // unavailable, or when a prompt was already shown.
        if (!isAdded() || healthPermissionLauncher == null || !available || permissionRequested) {
            return;
        }
        if (granted) {
            TodayStepsReader.log("home-old permission request: already granted");
            // Already granted: steps are read again with false, so this cannot loop back into
            // another request.
            refreshStepsEnergy(false);
            return;
        }
        if (!AppPreferences.isHealthConnectStepPermissionRequested()) {
            AppPreferences.setHealthConnectStepPermissionRequested(true);
        }
        permissionRequested = true;
        TodayStepsReader.log("home-old permission request: launch Health Connect");
        healthPermissionLauncher.launch(HealthConnectStepsReader.getReadPermissions());
    }

    private void onHealthConnectPermissionResult(Set<String> grantedPermissions) {
        // Counts as granted only when every requested read permission is in the returned set; a
        // partial grant leaves the cards as they are.
        boolean granted = grantedPermissions.containsAll(
                HealthConnectStepsReader.getReadPermissions());
        TodayStepsReader.log("home-old Health Connect permission result: granted=" + granted);
        if (granted) {
            refreshStepsEnergy(false);
        }
    }

    private void onActivityPermissionResult(Boolean granted) {
        // Steps are read again whatever the answer, with false so a denial cannot lead to another
        // prompt; a denial then shows up as unreadable steps.
        TodayStepsReader.log("home-old activity permission result: granted=" + granted);
        refreshStepsEnergy(false);
    }

    private void loadDrinkSummary(String date) {
        DrinkDatabase.getInstance().getDrinkDao()
                .getByDate(date)
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Drink>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Drink> drinks) {
                        int total = 0;
                        if (drinks != null) {
                            for (Drink drink : drinks) {
                                // Effective water per record is rounded to whole ml before adding,
                                // e.g. 250.4 and 199.6 give 250 + 200 = 450; Math.round on a
                                // double returns long, hence the int cast.
                                total += (int) Math.round(drink.getEffectiveWaterMl());
                            }
                        }
                        dashboardAdapter.setDrink(total, AppPreferences.getDrinkTarget());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    
    /**
     * Counts this week's defecate records with one query per date from getWeekDates and updates
     * the card once, when the last of the seven queries has finished. Single-element arrays serve
     * as counters the anonymous observers can change.
     */
    private void loadDefecateWeek() {
        Calendar[] days = DashboardCardLoader.getWeekDates();
        int[] week = {0};
        int[] today = {0};
        long[] last = {0};
        // Counts down from 7 on success and on error alike, so a failed day adds nothing but never
        // blocks the final update; the loop reads days[0] to days[6].
        final int[] pending = {7};
        Calendar cal = Calendar.getInstance();
        int ty = cal.get(Calendar.YEAR), tm = cal.get(Calendar.MONTH), td = cal.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 7; i++) {
            // A day counts as today only when year, month and day of month all match; that day's
            // record count becomes today[0], e.g. 2 records today give today = 2.
            final boolean isToday = days[i].get(Calendar.YEAR) == ty && days[i].get(Calendar.MONTH) == tm
                    && days[i].get(Calendar.DAY_OF_MONTH) == td;
            String date = CalendarUtils.formatSlashDate(days[i].getTimeInMillis());
            DefecateDatabase.getInstance().getDefecateDao()
                    .getByDate(date)
                    .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                    .a(new SingleObserver<List<Defecate>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<Defecate> defecates) {
                            int num = defecates != null ? defecates.size() : 0;
                            week[0] += num;
                            if (isToday) {
                                today[0] = num;
                            }
                            if (defecates != null) {
                                for (Defecate rec : defecates) {
                                    // last[0] keeps the greatest createTime across the week and
                                    // stays 0 when there are no records.
                                    if (rec.createTime > last[0]) {
                                        last[0] = rec.createTime;
                                    }
                                }
                            }
                            if (--pending[0] == 0) {
                                dashboardAdapter.setDefecate(week[0], today[0], last[0]);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (--pending[0] == 0) {
                                dashboardAdapter.setDefecate(week[0], today[0], last[0]);
                            }
                        }
                    });
        }
    }

    private void loadPeriodPhase() {
        com.kproduce.weight.cache.db.PeriodDatabase.getInstance().getPeriodDao()
                .getAllRecords()
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Period>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Period> records) {
                        // Phase, cycle day and days to the next period are computed from all
                        // records; a failed query shows NONE with zeros.
                        DashboardCardLoader.PeriodResult result = DashboardCardLoader.computePeriodPhase(records);
                        dashboardAdapter.setPeriod(result.phase, result.cycleDay, result.daysToNext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dashboardAdapter.setPeriod(DashboardCardAdapter.PeriodPhase.NONE, 0, 0);
                    }
                });
    }

    private void loadSleepSummary(String date) {
        SleepDatabase.getInstance().getSleepDao()
                .getByDate(date)
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Sleep>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Sleep> sleeps) {
                        // The card is filled only when the grid adapter exists.
                        if (dashboardAdapter == null) {
                            return;
                        }
                        // Sums the durations of all of today's sleep records and keeps the newest
                        // updateTime; with no records both are 0.
                        long totalMs = 0;
                        long lastUpdate = 0;
                        if (sleeps != null) {
                            for (Sleep sleep : sleeps) {
                                totalMs += sleep.getDurationMs();
                                if (sleep.updateTime > lastUpdate) {
                                    lastUpdate = sleep.updateTime;
                                }
                            }
                        }
                        dashboardAdapter.setSleep(totalMs, lastUpdate);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void loadExerciseSummary(String date) {
        ExerciseDatabase.getInstance().getExerciseDao()
                .getByDate(date)
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Exercise>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Exercise> exercises) {
                        Exercise quick = exercises != null && !exercises.isEmpty() ? exercises.get(0) : null;
                        double totalValue = 0;
                        int totalDuration = 0;
                        if (exercises != null) {
                            for (Exercise exercise : exercises) {
                                // Values are summed as double and truncated once, e.g. 120.7 +
                                // 80.6 = 201.3 shows 201; durations are summed as int.
                                totalValue += exercise.value;
                                totalDuration += exercise.duration;
                            }
                        }
                        int value = (int) totalValue;
                        dashboardAdapter.setExercise(quick, value, totalDuration,
                                AppPreferences.getExerciseTarget(),
                                AppPreferences.getExerciseTargetType());
                        // exerciseTotal is updated before the energy card is rebuilt so the sum
                        // uses this result.
                        exerciseTotal = value;
                        dashboardAdapter.setEnergy(dietTotal,
                                exerciseTotal + CalorieUtils.getClampedValue(energyBurned), dietGoal);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void scheduleDashboardRefresh() {
        if (!gridMode || dashboardAdapter == null) {
            return;
        }
        // Posting to the RecyclerView runs refreshDashboardTime after the current main-thread work
        // instead of inside refreshAllCards.
        binding.rvListHome.post(() -> refreshDashboardTime());
    }

    private void handleDashboardAddClick(String type) {
        if (getActivity() == null) {
            return;
        }
        // Keys match the card keys; "fasting" is limited to the main profile with a toast
        // otherwise, and keys without an add action, such as "steps", fall to the default and do
        // nothing.
        switch (type) {
            case "goal":
                TargetManageActivity.startForAdd(getActivity());
                break;
            case "body":
                startActivity(new Intent(getActivity(), UserMeasurementsActivity.class));
                break;
            case "diet":
                startActivity(new Intent(getActivity(), DietInputActivity.class));
                break;
            case "drink":
                openDrinkDialog();
                break;
            case "sleep":
                openSleepCalendarPicker();
                break;
            case "fasting":
                if (!ProfileStore.isMainProfile()){
                    ToastUtil.show(getString(R.string.fasting_main_only));
                    return;
                }
                startActivity(new Intent(getActivity(), IntermittentFastingActivity.class));
                break;
            case "exercise":
                startActivity(new Intent(getActivity(), ExerciseInputActivity.class));
                break;
            case "defecate":
                openDefecatePicker();
                break;
            case "period":
                startActivity(new Intent(getActivity(), PeriodCalendarActivity.class));
                break;
            case "energy":
                InputLauncher.openEnergyInput(requireActivity(), System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    private void handleDashboardCardClick(String type) {
        if (getActivity() == null) {
            return;
        }
        // Card taps open each record's overview screen; unlike the add handler, "steps" has a
        // screen here, and "goal" opens the plain target manager rather than its add form.
        switch (type) {
            case "goal":
                startActivity(new Intent(getActivity(), TargetManageActivity.class));
                break;
            case "body":
                startActivity(new Intent(getActivity(), UserMeasurementsActivity.class));
                break;
            case "diet":
                startActivity(new Intent(getActivity(), DietListActivity.class));
                break;
            case "drink":
                startActivity(new Intent(getActivity(), DrinkActivity.class));
                break;
            case "sleep":
                startActivity(new Intent(getActivity(), SleepCalendarActivity.class));
                break;
            case "fasting":
                if (!ProfileStore.isMainProfile()){
                    ToastUtil.show(getString(R.string.fasting_main_only));
                    return;
                }
                startActivity(new Intent(getActivity(), IntermittentFastingActivity.class));
                break;
            case "exercise":
                startActivity(new Intent(getActivity(), ExerciseActivity.class));
                break;
            case "defecate":
                startActivity(new Intent(getActivity(), DefecateActivity.class));
                break;
            case "period":
                startActivity(new Intent(getActivity(), PeriodCalendarActivity.class));
                break;
            case "energy":
                startActivity(new Intent(getActivity(), EnergyOverviewActivity.class));
                break;
            case "steps":
                startActivity(new Intent(getActivity(), StepsHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes invisible the overflow popup is closed so it does not stay
        // over another page.
        if (!isVisibleToUser) {
            if (morePopup != null) {
                morePopup.dismiss();
            }
        }
    }

    /**
     * Returns false when the popup was open and has just been closed, and true when there was
     * nothing to close.
     */
    public boolean dismissMorePopupIfShowing() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            return false;
        }
        return true;
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_more, null);
        // Each menu item closes the popup before opening its screen.
        popupView.findViewById(R.id.ll_user_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                Intent intent = new Intent(activity, UserSettingActivity.class);
                activity.startActivity(intent);
            }
        });
        popupView.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                Intent intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
            }
        });
        popupView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                // Sharing needs at least one loaded weight; otherwise a toast asks for data first.
                if (weights != null
                        && weights.size() > 0) {
                    Intent intent = new Intent(activity, ShareOldActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(HomeOldFragment.this.getResources().getString(R.string.share_please_input_data));
                }
            }
        });
        popupView.findViewById(R.id.ll_measurements).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                Intent intent = new Intent(activity, UserMeasurementsActivity.class);
                activity.startActivity(intent);
            }
        });

        popupView.findViewById(R.id.ll_body_fats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                // 跳转到体脂记录
                Intent listIntent = new Intent(activity, MeasurementsListActivity.class);
                listIntent.putExtra("type", 1007);
                activity.startActivity(listIntent);
            }
        });
        popupView.findViewById(R.id.ll_target).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                Intent intent = new Intent(activity, TargetManageActivity.class);
                activity.startActivity(intent);
            }
        });
        popupView.findViewById(R.id.ll_weight_compare).setOnClickListener(v -> {
            if (morePopup != null) {
                morePopup.dismiss();
            }
            activity.startActivity(new Intent(activity, WeightCompareActivity.class));
        });
        // The popup fills the whole window, so this blank area serves as the outside tap that
        // closes it.
        popupView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
            }
        });
        // The style options act only when the choice changes; they update the check marks and send
        // InputSettingSuccess, whose handler here rebuilds the RecyclerView, while the popup stays
        // open.
        popupView.findViewById(R.id.ll_option_list).setOnClickListener(v -> {
            if (!"list".equals(AppPreferences.getHomeBodyStyle())) {
                AppPreferences.setHomeBodyStyle("list");
                refreshPopupOptions();
                EventBus.c().l(new InputSettingSuccess());
            }
        });
        popupView.findViewById(R.id.ll_option_grid).setOnClickListener(v -> {
            if (!"grid".equals(AppPreferences.getHomeBodyStyle())) {
                AppPreferences.setHomeBodyStyle("grid");
                refreshPopupOptions();
                EventBus.c().l(new InputSettingSuccess());
            }
        });
        morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshPopupOptions();
    }

    /**
     * Marks the current style option, and any preference other than "grid" marks the list one. The
     * selected background keeps the RGB of themeColorLight and replaces its alpha with 0x4d, since
     * & binds tighter than |; e.g. 0xFF88CCAA becomes 0x4D88CCAA.
     */
    private void refreshPopupOptions() {
        // Called at the end of initPopupWindow once morePopup exists, and again after each style
        // choice.
        if (morePopup == null || morePopup.getContentView() == null || getActivity() == null) {
            return;
        }
        View contentView = morePopup.getContentView();
        View listOption = contentView.findViewById(R.id.ll_option_list);
        View gridOption = contentView.findViewById(R.id.ll_option_grid);
        View listCheck = contentView.findViewById(R.id.rl_check_list);
        View gridCheck = contentView.findViewById(R.id.rl_check_grid);
        TextView listText = (TextView) contentView.findViewById(R.id.tv_option_list);
        TextView gridText = (TextView) contentView.findViewById(R.id.tv_option_grid);
        // 选中项背景：浅主题色，约 30% 透明度
        int selectedBg = ThemeColors2.resolveColor(getActivity(), R.attr.themeColorLight) & 0xffffff | 0x4d000000;
        int selectedTextColor = getResources().getColor(R.color.text_black_color);
        int normalTextColor = getResources().getColor(R.color.theme_gray_color_light);
        int normalBg = getResources().getColor(R.color.base_color);
        if (!"grid".equals(AppPreferences.getHomeBodyStyle())) {
            listOption.setBackgroundColor(selectedBg);
            gridOption.setBackgroundColor(normalBg);
            listCheck.setVisibility(View.VISIBLE);
            gridCheck.setVisibility(View.GONE);
            listText.setTextColor(selectedTextColor);
            listText.getPaint().setFakeBoldText(true);
            gridText.setTextColor(normalTextColor);
            gridText.getPaint().setFakeBoldText(false);
        } else {
            listOption.setBackgroundColor(normalBg);
            gridOption.setBackgroundColor(selectedBg);
            listCheck.setVisibility(View.GONE);
            gridCheck.setVisibility(View.VISIBLE);
            listText.setTextColor(normalTextColor);
            listText.getPaint().setFakeBoldText(false);
            gridText.setTextColor(selectedTextColor);
            gridText.getPaint().setFakeBoldText(true);
        }
    }

    public void setData(View view) {
        Intent intent = new Intent(activity, UserDetailSettingActiviy.class);
        startActivity(intent);
    }

    public void onBmiClick(View view) {
        // Incomplete profile data (height 0, age 0 or sex -1, the same test as
        // updateStatsVisibility) sends the user to detail settings first.
        if (UserSettings.getHeight() == 0
                || UserSettings.syncAge() == 0
                || UserSettings.getSex() == -1) {
            // 没有设置基础数据
            Intent intent = new Intent(activity, UserDetailSettingActiviy.class);
            startActivity(intent);
            return;
        }

        if (weights == null || weights.isEmpty()) {
            ToastUtil.show(getString(R.string.home_no_weight_data));
            return;
        }
        // The detail screen gets the latest weight as "data" and, when there are two or more, the
        // previous one as "last_data".
        Weight thisWeight = weights.get(0);
        Weight lastWeight = weights.size() > 1 ? weights.get(1) : null;
        // 跳到体重详情页
        // 已经录入
        Intent intent = new Intent(activity, WeightDetailActivity.class);
        intent.putExtra("data", thisWeight);
        if (lastWeight != null) {
            intent.putExtra("last_data", lastWeight);
        }
        startActivity(intent);
    }



    public void openAiChat(View view) {
        // Login comes first, with request code 10004 going to the host activity.
        if (!LoginStore.isLoggedIn()) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(loginIntent, 10004);
            return;
        }
        Intent intent = new Intent(activity, AiChatActivity.class);
        activity.startActivity(intent);
    }

    public void openAiCamera(View view) {
        HapticUtil.light(view);
        activity.startActivity(new Intent(activity, CameraIdentifyActivity.class));
    }

    public void onMoreClick(View view) {
        HapticUtil.light(view);
        if (morePopup != null) {
            // Shown as a drop-down anchored under the overflow icon.
            morePopup.showAsDropDown(binding.layoutHomeToolbarOld.ivMore);
        }
    }

    public void onTitleFilterClick(View view) {
        HapticUtil.light(view);
        SelectStatusDialog menuDialog = new SelectStatusDialog(getActivity());
        menuDialog.setShowTitle(true);
        menuDialog.setSelectStatusId(WeightApp.instance.selectedStatusId);
        // The chosen status is stored on WeightApp.instance, which loadWeightList reads as its
        // filter; the title falls back to the app name when the status has no name, and
        // InputSettingSuccess makes the settings handler reload the list.
        menuDialog.setOnStatusSelectListener(status -> {
            //更新选择的id
            WeightApp.instance.selectedStatusId = status;
            WeightApp.instance.selectedStatusKey = SysEventKeys.keyOf(SysEventKeys.idOf(status));
            String name = WeightStatusManager.getStatusNameById(status);
            binding.layoutHomeToolbarOld.tvToolbarTitle.setText(TextUtils.isEmpty(name) ? getResources().getString(R.string.app_name): name);
            EventBus.c().l(new InputSettingSuccess());
        });
        menuDialog.show();
    }


    public void onTrendClick(View view) {
        Intent intent = new Intent(getActivity(), UserUpdateActiviy.class);
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    public void toggleFloatingButtons(boolean show) {
        // Showing brings the camera button back only when both AI preferences are on; hiding
        // always hides both.
        if (show) {
            binding.fabAddHome.show();
            if (AppPreferences.isShowAiFeature() && AppPreferences.isShowHomeAiCameraFab()) {
                binding.flAiCamera.setVisibility(View.VISIBLE);
                binding.fabAiCamera.show();
            }
        } else {
            binding.fabAddHome.hide();
            binding.fabAiCamera.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputWeightSuccess data) {
        // A weight change affects the list, the target progress and the step calories, which use
        // the latest weight; in grid mode diet is reloaded too, since loadDietSummary recomputes
        // the daily goal and the energy card.
        loadWeightList();
        if (gridMode) {
            loadDietSummary(CalendarUtils.formatSlashDate(System.currentTimeMillis()));
        }
        loadWeightTargetProgress();
        refreshStepsEnergy(false);
        WidgetIntentHelper.refreshAll(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(RegisterSuccessEvent event) {
        // Same gate as maybeTriggerUpload, but trendUploadStarted is neither checked nor set here,
        // so this can start a sync after one has already run; runUploadAnimation repeats the
        // weight check below.
        if (!LoginStore.isLoggedIn()
                || !AppPreferences.isAutoUpload()
                || !SyncAvailability.isAvailable()) {
            return;
        }
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        if (weights != null && !weights.isEmpty() || AppPreferences.isDataChange()) {
                            runUploadAnimation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDrinkSuccess data) {
        // Every record and target event reloads all cards; refreshAllCards does nothing in list
        // mode.
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDrinkTargetSuccess data) {
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDietSuccess data) {
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDietTargetSuccess data) {
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputExerciseSuccess data) {
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputExerciseTargetSuccess data) {
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputDefecateSuccess data) {
        refreshAllCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSleepSuccess data) {
        refreshAllCards();
        // Sleep entries also refresh the sleep widget directly.
        SleepWidget.requestUpdate(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess data) {
        // The list's compact mode follows the show-fat preference.
        weightAdapter.setCompactMode(AppPreferences.isShowFat());
        updateStatsVisibility();
        binding.layoutHomeToolbarOld.ivAiChat.setVisibility(AppPreferences.isShowAiFeature() ? View.VISIBLE : View.GONE);
        updateFloatingButtons();
        //更新标题
        String name = WeightStatusManager.getStatusNameById(WeightApp.instance.selectedStatusId);
        binding.layoutHomeToolbarOld.tvToolbarTitle.setText(TextUtils.isEmpty(name) ? getResources().getString(R.string.app_name): name);
        boolean newGrid = "grid".equals(AppPreferences.getHomeBodyStyle());
        // A changed style rebuilds the RecyclerView, whose grid branch already calls
        // refreshAllCards; an unchanged grid style just reloads the cards.
        if (gridMode != newGrid) {
            setupRecyclerView();
        } else if (newGrid) {
            refreshAllCards();
        }
        loadWeightList();
        // The energy card is rebuilt at once from the cached parts rather than waiting for the
        // loaders.
        if (dashboardAdapter != null) {
            dashboardAdapter.setEnergy(dietTotal,
                    exerciseTotal + CalorieUtils.getClampedValue(energyBurned), dietGoal);
        }
        WidgetIntentHelper.refreshAll(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DeleteWeightSuccess data) {
        updateStatsVisibility();
        loadWeightList();
        if (gridMode) {
            loadDietSummary(CalendarUtils.formatSlashDate(System.currentTimeMillis()));
        }
        loadWeightTargetProgress();
        refreshStepsEnergy(false);
        WidgetIntentHelper.refreshAll(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadSuccess data) {
        updateStatsVisibility();
        // After a download every card, the weight list and all widgets are refreshed.
        refreshAllCards();
        loadWeightList();
        WidgetIntentHelper.refreshAll(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(HomeScrollTopEvent event) {
        binding.rvListHome.smoothScrollToPosition(0);
    }

    private void updateFloatingButtons() {
        // The camera button follows the add button: it is shown only while the add button is
        // visible, so it does not come back while scrolling has hidden the add button.
        if (AppPreferences.isShowAiFeature() && AppPreferences.isShowHomeAiCameraFab()) {
            binding.flAiCamera.setVisibility(View.VISIBLE);
            if (binding.fabAddHome.getVisibility() == View.VISIBLE) {
                binding.fabAiCamera.show();
            } else {
                binding.fabAiCamera.hide();
            }
        } else {
            binding.flAiCamera.setVisibility(View.GONE);
        }
    }

    private void loadWeightList() {
        binding.layoutHomeToolbarOld.viewUploadNotice.setVisibility(AppUtil.canShowNewFeature() ? View.VISIBLE : View.GONE);
        // Any status other than null or "sys_default" filters by that status and its system event
        // id; otherwise all weights are shown. All weights and all body fat records are loaded
        // alongside and joined in the lambda below.
        String statusId = WeightApp.instance.selectedStatusId;
        RxSingle.s(
                statusId != null && !"sys_default".equals(statusId)
                        ? WeightDatabase.getUserInstance().getWeightDao().getByStatus(statusId,
                        SysEventKeys.idOf(statusId))
                        : WeightDatabase.getUserInstance().getWeightDao().getAll(),
                WeightDatabase.getUserInstance().getWeightDao().getAll(),
                BodyFatDatabase.getInstance().getBodyFatDao().getAll(),
                (weightData, allWeights, bodyFats) -> {
                    // Goal phases are updated from the unfiltered weights, with an empty list
                    // standing in for null, so the status filter does not change them.
                    WeightGoalHelper.autoUpdatePhases(allWeights != null ? allWeights : new ArrayList<>());
                    // Attach to each weight the first body fat record that is not later than one hour after it
                    if (weightData != null && !weightData.isEmpty() && bodyFats != null && !bodyFats.isEmpty()) {
                        // Example: for a weight at 10:00 and body fat records in the order 11:30,
                        // 10:45, 09:00, the 11:30 record is after 11:00 and skipped, and 10:45 is
                        // attached; the first match in list order wins.
                        for (Weight weight: weightData) {
                            for (BodyFat bodyFat : bodyFats) {
                                if (bodyFat.createTime <= weight.createTime + 60 * 60 * 1000) {
                                    weight.bodyFat = bodyFat.value;
                                    break;
                                }
                            }
                        }
                    }
                    return weightData;
                })
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weightsData) {
                        // Non-empty results are deduplicated; an empty or null result becomes an
                        // empty list, and the no-data view shows only in list mode because grid
                        // cards stay visible without weights.
                        if (weightsData != null && weightsData.size() > 0) {
                            weights = RecordSync.dedupeWeights(weightsData);
                            binding.layoutHomeNodata.root.setVisibility(View.GONE);
                        } else {
                            weights = new ArrayList<>();
                            binding.layoutHomeNodata.root.setVisibility(gridMode ? View.GONE : View.VISIBLE);
                        }
                        // The summary runs before the widgets; both read the new weights field.
                        refreshWeightSummary();
                        refreshWidgetsAll();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous weights stay as they are.
                        binding.layoutHomeNodata.root.setVisibility(gridMode ? View.GONE : View.VISIBLE);
                    }
                });
    }

    private void refreshWidgetsAll() {
        // Widgets that load their own data refresh whenever a context exists; the weight-based
        // ones need at least one weight and take index 0 as the latest.
        if (getContext() != null) {
            CalendarWidget.updateAll(getContext());
            CalendarWidgetWhite.refreshAllWidgets(getContext());
            WaterWidget.scheduleRefresh(getContext());
            DietWidget.requestWidgetRefresh(getContext());
            ExerciseWidget.refreshWidgetsAsync(getContext());
            DefecateWidget.requestUpdateAsync(getContext());
            PeriodWidget.refreshAsync(getContext());
            MeasurementWidget.refreshMeasuresAsync(getContext());
            WeeklyWeightWidget.scheduleRefresh(getContext());
        }
        if (weights != null && weights.size() > 0) {
            Weight latest = weights.get(0);
            if (getContext() != null) {
                WeightWidget.updateWidgetViews(getContext(), latest);
                TargetWidget.updateWidgets(getContext(), weights);
                SmallTargetWidget.updateWidgetViews(getContext(), weights);
                EverydayWeightWidget.refreshWidgetsAsync(getContext());
                GoalProgressWidget.updateWidgetViews(getContext(), weights);
                GoalProgressWidgetWhite.updateWidgetViews(getContext(), weights);
            }
        }
    }

    private void refreshWeightSummary() {
        try {
            // Cleared first so readers see null until the body fat query below returns.
            latestMeasurements = null;
            // With no weights every figure is zeroed and the trend reads as equal; the list
            // adapter still receives the empty list so old rows disappear.
            if (weights == null || weights.size() <= 0) {
                binding.layoutHomeToolbarWeightOld.tvFatRate.setText("0%");
                binding.layoutHomeToolbarWeightOld.tvBmi.setText("0.0");
                binding.layoutHomeToolbarWeightNodata.weightView.setWeight(0);
                binding.layoutHomeToolbarWeightOld.wvData.setWeight(0);
                binding.layoutHomeToolbarWeightOld.tvTrend.setText(getString(R.string.home_weight_equals));
                updateStatsVisibility();
                if (!gridMode) {
                    weightAdapter.setWeights(weights);
                    weightAdapter.setDatas(weights);
                }
                return;
            }

            final Weight thisWeight = weights.get(0);
            binding.layoutHomeToolbarWeightOld.tvBmi.setText(String.valueOf(AppUtil.getBmi(thisWeight.weight)));
            binding.layoutHomeToolbarWeightNodata.weightView.setWeight(thisWeight.weight);
            binding.layoutHomeToolbarWeightOld.wvData.setWeight(thisWeight.weight);

            // The body fat figure arrives asynchronously, after the trend text below is set. Index
            // 0 is taken as the latest record; without any, the percentage is estimated from the
            // latest weight and dated with that weight's times.
            BodyFatDatabase.getInstance().getBodyFatDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new SingleObserver<List<BodyFat>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<BodyFat> bodyFats) {
                            BodyFat latestBodyFat = bodyFats != null && !bodyFats.isEmpty() ? bodyFats.get(0) : null;
                            latestMeasurements = new Measurements();
                            if (latestBodyFat != null) {
                                latestMeasurements.id = latestBodyFat.id;
                                latestMeasurements.createTime = latestBodyFat.createTime;
                                latestMeasurements.updateTime = latestBodyFat.updateTime;
                                latestMeasurements.date = CalendarUtils.formatSlashDate(latestBodyFat.createTime);
                                latestMeasurements.value = latestBodyFat.value;
                                binding.layoutHomeToolbarWeightOld.tvFatRate.setText(latestBodyFat.value + "%");
                            } else {
                                float bodyFat = AppUtil.estimateBodyFat(thisWeight.weight);
                                latestMeasurements.value = bodyFat;
                                latestMeasurements.createTime = thisWeight.createTime;
                                latestMeasurements.updateTime = thisWeight.updateTime;
                                latestMeasurements.date = CalendarUtils.formatSlashDate(thisWeight.createTime);
                                binding.layoutHomeToolbarWeightOld.tvFatRate.setText(bodyFat + "%");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });

            // 趋势： 一段时期内比goal高还是低
            //  有相遇的则显示相同
            //  否则显示高出和低对应多少
            String trendText = "";
            boolean trendEq = false;
            // goalStart is the active phase start time, 0 or less when there is none; sessionGoal,
            // when present, is the reference the latest weight is compared with.
            final long goalStart = WeightGoalHelper.getActivePhaseStartTime();
            Double sessionGoal = WeightGoalHelper.getCurrentWeight(weights);

            // With one record there is nothing to compare, so it reads as equal.
            if (weights.size() == 1) {
                trendText = getString(R.string.home_weight_equals);
                trendEq = true;
            }  else {
                double referenceWeight = Double.NaN;
                if (sessionGoal != null) {
                    referenceWeight = sessionGoal;
                } else {
                    Weight referenceRecord = null;
                    // Scanning from the last index toward 0 finds the highest-index record at or
                    // after goalStart. Example: goalStart T and records [T+5d, T+2d, T-1d]: index
                    // 2 is before T, so index 1 becomes the reference.
                    if (goalStart > 0) {
                        for (int i = weights.size() - 1; i >= 0; i--) {
                            Weight weight = weights.get(i);
                            if (weight.createTime >= goalStart) {
                                referenceRecord = weight;
                                break;
                            }
                        }
                    }
                    // Fallback to first entry if no goal start or no record in range
                    if (referenceRecord == null) {
                        referenceRecord = weights.get(weights.size() - 1);
                    }
                    referenceWeight = referenceRecord.weight;
                }
                // Differences of 0.05 or less in stored units count as equal, e.g. 60.03 against
                // 60.00; 60.10 against 60.00 shows over by 0.1 after unit conversion.
                if (Math.abs(thisWeight.weight - referenceWeight) <= 0.05) {
                    trendText = getString(R.string.home_weight_equals);
                    trendEq = true;
                } else {
                    if (thisWeight.weight > referenceWeight) {
                        float trendDiff = (float) (thisWeight.weight - referenceWeight);
                        trendText = getString(R.string.home_weight_trend_over_all,
                                AppUtil.convertWeightDefaultScale(trendDiff).floatValue() + AppUtil.getWeightUnitName());
                    } else {
                        float trendDiff = (float) (referenceWeight - thisWeight.weight);
                        trendText = getString(R.string.home_weight_trend_diff_all,
                                AppUtil.convertWeightDefaultScale(trendDiff).floatValue() + AppUtil.getWeightUnitName());
                    }
                }
            }

            // 目标 -- 如果有设置目标的话 需要显示特殊点的
            Double targetValue = WeightGoalHelper.getTargetWeight();
            // A missing target is treated as 0, which skips the target sentence.
            if (targetValue == null) {
                targetValue = 0.0;
            }
            // Target text is appended to the trend: above target + 0.05 reads over, within 0.05
            // reads reached, below reads remaining; with no target and an equal trend, a prompt to
            // set a target is added instead.
            if (targetValue > 0) {
                if (thisWeight.weight > targetValue + 0.05) {
                    float trendDiff = (float) (thisWeight.weight - targetValue);
                    trendText += getString(R.string.home_target_over,
                            AppUtil.convertWeightDefaultScale(trendDiff).floatValue() + AppUtil.getWeightUnitName());
                } else if (Math.abs(thisWeight.weight - targetValue) <= 0.05) {
                    trendText += getString(R.string.home_target_equals);
                } else {
                    float trendDiff = (float) (targetValue - thisWeight.weight);
                    trendText += getString(R.string.home_target_diff,
                            AppUtil.convertWeightDefaultScale(trendDiff).floatValue() + AppUtil.getWeightUnitName());
                }
            } else if (trendEq) {
                trendText += getString(R.string.home_target_click_set);
            }
            // With an active phase start the whole text is prefixed with the phase-start label.
            if (goalStart > 0) {
                trendText = getString(R.string.home_target_start) + trendText;
            }

            binding.layoutHomeToolbarWeightOld.tvTrend.setText(trendText);
            if (!gridMode) {
                weightAdapter.setWeights(weights);
                weightAdapter.setDatas(weights);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStatsVisibility() {
        try {
            // The profile counts as incomplete when height is 0, age is 0 or sex is -1; then the
            // no-data block shows in place of the stats block.
            boolean noData = UserSettings.getHeight() == 0
                    || UserSettings.syncAge() == 0
                    || UserSettings.getSex() == -1;
            binding.layoutHomeToolbarWeightNodata.root.setVisibility(noData ? View.VISIBLE : View.GONE);
            binding.layoutHomeToolbarWeightOld.root.setVisibility(noData ? View.GONE : View.VISIBLE);
            binding.layoutHomeToolbarWeightOld.wvData.refresh();
            binding.layoutHomeToolbarWeightNodata.weightView.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launchers are registered in onCreate because the activity result API needs registration
        // before the fragment is started; the Health Connect contract is set up only on API 26 or
        // later.
        if (Build.VERSION.SDK_INT >= 26) {
            healthPermissionLauncher = registerForActivityResult(
                    HealthConnectStepsReader.createPermissionRequestContract(),
                    this::onHealthConnectPermissionResult);
        }
        activityPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onActivityPermissionResult);
    }

    @Override
    public void onDestroyView() {
        // Pairs with EventBus.c().p(this) in initListeners.
        EventBus.c().r(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the one-second fasting refresh while the fragment is not in the foreground;
        // onResume starts it again.
        refreshHandler.removeCallbacks(refreshTicker);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(AppStartFromBackgroundEvent event) {
        // Same gate as the other automatic uploads.
        if (!LoginStore.isLoggedIn() || !AppPreferences.isAutoUpload() || !SyncAvailability.isAvailable()) {
            return;
        }
        long lastUpload = AppPreferences.getLastAutoUploadTime();
        long now = System.currentTimeMillis();
        // At most one sync per 24 hours (86,400,000 ms): with the last upload 20 hours ago nothing
        // happens, at 25 hours it runs; 0 means never uploaded, and it runs.
        if (lastUpload > 0 && (now - lastUpload) < 24 * 60 * 60 * 1000L) {
            return;
        }
        runUploadAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.layoutHomeToolbarOld.viewUploadNotice.setVisibility(AppUtil.canShowNewFeature() ? View.VISIBLE : View.GONE);
        // In grid mode only diet and exercise are reloaded here, which also rebuilds the energy
        // card.
        if (gridMode && dashboardAdapter != null) {
            String today = CalendarUtils.formatSlashDate(System.currentTimeMillis());
            loadDietSummary(today);
            loadExerciseSummary(today);
        }
        loadFastingPlan();
        loadWeightTargetProgress();
        // true allows one permission prompt, still limited by permissionRequested.
        refreshStepsEnergy(true);
        // Removing first keeps a single ticker chain; posting twice without it would refresh the
        // fasting card twice per second.
        refreshHandler.removeCallbacks(refreshTicker);
        refreshHandler.postDelayed(refreshTicker, 1000);
    }

    /**
     * Raw list from DashboardCardLoader.loadDashboardCards, handed to the adapter as body
     * measures.
     */
    private void updateDashboardWeights(List result) {
        if (dashboardAdapter != null) {
            dashboardAdapter.setBodyMeasures(result);
        }
    }

    private void onEditBodyEdit(View view) {
        Intent intent = new Intent(activity, MeasurementsListActivity.class);
        intent.putExtra("type", 1007);
        activity.startActivity(intent);
    }

    // -------** 体重输入 相关 **-------------
    public void openWeightInput(View view) {
        InputLauncher.openWeightInput(this);
    }

    /**
     * Checks whether today already has a sleep record and opens the editor for today; a failed
     * query is treated as no record.
     */
    private void openSleepCalendarPicker() {
        if (getActivity() == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        String todayKey = CalendarUtils.formatSlashDate(today.getTimeInMillis());
        SleepDatabase.getInstance().getSleepDao().getFirstByDate(todayKey)
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .m(sleep -> onSleepCalendarSelected(today, sleep),
                        e -> onSleepCalendarError(today, e));
    }

    public final void onSleepCalendarSelected(Calendar date, Sleep todaySleep) throws Exception {
        openSleepPicker(date, todaySleep != null);
    }

    public final void onSleepCalendarError(Calendar date, Throwable e) throws Exception {
        openSleepPicker(date, false);
    }

    private void openSleepPicker(Calendar date, boolean hasTodaySleep) {
        if (getActivity() == null) {
            return;
        }
        // The sleep saved in the dialog goes to recordSleep.
        new SleepEditDialog(getActivity(), date, null, hasTodaySleep, sleep -> recordSleep(sleep)).showDialog();
    }

    private void openDrinkDialog() {
        // Starts at amount 0; the entry is stored by recordDrink.
        DrinkValueDialog dialog = new DrinkValueDialog(getActivity(), 0, null, null);
        dialog.setOnDrinkRecordListener((amount, time, type) -> recordDrink(amount, time, type));
        dialog.show();
    }

    private void openDefecatePicker() {
        // Starts at quantity 0 and the current time; the entry is stored by recordDefecate.
        new RecordInputDialog(getActivity(), 0, Long.valueOf(System.currentTimeMillis()),
                (quantity, time, remark) -> recordDefecate(quantity, time, remark)).open();
    }

    /**
     * Runs inside RxSingle.g from recordSleep; it writes the id returned by insert back onto the
     * record and schedules a sync before returning it to SleepSaveListener.
     */
    public static Sleep insertSleep(Sleep sleep) throws Exception {
        sleep.id = SleepDatabase.getInstance().getSleepDao().insert(sleep);
        RecordSync.scheduleSync();
        return sleep;
    }

    /**
     * Returns the given record for DrinkSaveListener.
     */
    public static Drink insertDrink(Drink drink) throws Exception {
        DrinkDatabase.getInstance().getDrinkDao().insert(drink);
        return drink;
    }

    public static Defecate insertDefecate(Defecate defecate) throws Exception {
        DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
        return defecate;
    }

    /**
     * After the insert, SleepSaveListener turns success into InputSleepSuccess, whose handler here
     * reloads all cards and the sleep widget.
     */
    public final void recordSleep(final Sleep sleep) {
        RxSingle.g(() -> insertSleep(sleep))
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SleepSaveListener(this));
    }

    public final void recordDrink(int amount, Long time, String type) {
        final Drink drink = new Drink();
        drink.value = amount;
        drink.beverageKey = type;
        // A null time means now; createTime and updateTime share it and date is derived from it in
        // the slash format loadDrinkSummary queries by, so an entry saved now lands in today's
        // drink total. uploadStatus starts at 0.
        final long ct = time != null ? time : System.currentTimeMillis();
        drink.createTime = ct;
        drink.updateTime = ct;
        drink.uploadStatus = 0;
        drink.date = CalendarUtils.formatSlashDate(ct);

        RxSingle.g(() -> insertDrink(drink))
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new DrinkSaveListener(this));
    }

    public final void recordDefecate(int quantity, Long time, String remark) {
        final Defecate defecate = new Defecate();
        final long ct = time != null ? time : System.currentTimeMillis();
        defecate.createTime = ct;
        defecate.updateTime = ct;
        defecate.date = CalendarUtils.formatSlashDate(ct);
        // The chosen quantity is stored in the type field.
        defecate.type = quantity;
        defecate.remark = remark;

        // Success reaches DefecateSaveListener, which sends InputDefecateSuccess so the cards
        // reload.
        RxSingle.g(() -> insertDefecate(defecate))
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new DefecateSaveListener(this));
    }
}
