/*
 * Shows a month-by-month history of step counts in a ViewPager2, with one page per month from the
 * base month up to the current month, and keeps the stored data fresh from one of two step
 * sources. On create, refreshStepsSource picks the on-device path or the Health Connect path, may
 * ask for the needed permission, reads today's steps and then syncs the visible month through
 * loadMonthSteps. Permission results come back through the registered launchers; the Health
 * Connect result re-enters refreshStepsSource with requesting turned off. Month sync results,
 * target changes and InputStepsSuccess events each make the visible page's fragment reload. Page
 * positions and calendar months convert through monthIndexOf and monthCalendarAt, which share the
 * same base month.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.StepsMonthPageAdapter;
import com.kproduce.weight.databinding.ActivityStepsHistoryBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputStepsSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.StepsHistoryMonthFragment;
import com.kproduce.weight.util.HealthConnectStepsReader;
import com.kproduce.weight.util.TodayStepsReader;
import com.kproduce.weight.widget.dialog.DrinkValuePicker;
import com.kproduce.weight.widget.dialog.SelectYearMonthDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.EventBus;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;

public class StepsHistoryActivity extends BaseActivity<ActivityStepsHistoryBinding> {

    public StepsMonthPageAdapter monthAdapter;
    /**
     * Page index of the current month; it is also the last page and the upper bound for the next
     * button and for jumps.
     */
    public int currentMonthIndex;
    /**
     * Registered only on API 26 and above, so it stays null on older versions, and
     * checkHealthConnectAccess checks for null before launching.
     */
    public ActivityResultLauncher<Set<String>> healthPermissionLauncher;
    public ActivityResultLauncher<String> activityPermissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the activity is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            healthPermissionLauncher = registerForActivityResult(
                    HealthConnectStepsReader.createPermissionRequestContract(),
                    this::onHealthPermissionResult);
        }
        activityPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onActivityPermissionResult);
        // Registered so that InputStepsSuccess events from elsewhere refresh the visible month.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(this,
                getResources().getColor(R.color.base_color), true);

        Calendar now = Calendar.getInstance();
        currentMonthIndex = monthIndexOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        // The count is one more than the current index, so the last page is the current month;
        // index 25 gives 26 pages, numbered 0 to 25.
        monthAdapter = new StepsMonthPageAdapter(this, currentMonthIndex + 1);
        binding.viewPager.setAdapter(monthAdapter);
        // Opens on the current month without animation; the label and buttons for this first page
        // are set by the explicit updateNavigationState call below.
        binding.viewPager.setCurrentItem(currentMonthIndex, false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateNavigationState(position);
                loadMonthSteps(position);
            }
        });

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnPrev.setOnClickListener(v -> {
            int current = binding.viewPager.getCurrentItem();
            // These bounds match the limits in updateNavigationState: no page before 0 and none
            // after the current month.
            if (current > 0) {
                binding.viewPager.setCurrentItem(current - 1, true);
            }
        });
        binding.btnNext.setOnClickListener(v -> {
            int current = binding.viewPager.getCurrentItem();
            if (current < currentMonthIndex) {
                binding.viewPager.setCurrentItem(current + 1, true);
            }
        });
        binding.tvMonth.setOnClickListener(v -> showYearMonthPicker());
        binding.btnCalendar.setOnClickListener(v -> {
            Intent intent = new Intent(this, RecordCalendarActivity.class);
            intent.putExtra("record_param", 11);
            startActivity(intent);
        });
        binding.btnTarget.setOnClickListener(v -> new DrinkValuePicker(this,
                AppPreferences.getStepsTarget(),
                this::onTargetSaved).show());
        updateNavigationState(currentMonthIndex);
        // Only this first refresh may request a permission; the Health Connect result handler
        // calls back with false.
        refreshStepsSource(true);
    }

    /**
     * Chooses the step source. When TodayStepsReader.isAvailable is false it uses the on-device
     * path: with neither source present it only calls readToday with a no-op callback; otherwise
     * it reads today if activity recognition is granted, or launches the permission request when
     * requesting is allowed. When isAvailable is true it checks Health Connect access
     * asynchronously and continues in checkHealthConnectAccess.
     */
    public final void refreshStepsSource(boolean requestPermissionWhenNeeded) {
        if (!TodayStepsReader.isAvailable(this)) {
            boolean hasBasePedometer = TodayStepsReader.isSupported(this);
            boolean hasSensorPedometer = TodayStepsReader.isSyncEnabled(this);
            if (!hasBasePedometer && !hasSensorPedometer) {
                TodayStepsReader.log("history refresh: no daily step source");
                TodayStepsReader.readToday(this, StepsHistoryActivity::ignoreStepsResult);
                return;
            }

            boolean hasRecognitionPermission;
            // Activity recognition is a runtime permission only from API 29, so older versions
            // treat it as granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                hasRecognitionPermission = true;
            } else {
                hasRecognitionPermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
            }
            TodayStepsReader.log("history refresh: localRecording=" + hasBasePedometer
                    + ", sensor=" + hasSensorPedometer
                    + ", granted=" + hasRecognitionPermission
                    + ", allowRequest=" + requestPermissionWhenNeeded);
            if (hasRecognitionPermission) {
                TodayStepsReader.readToday(this, this::onRecordStepsResult);
            } else if (requestPermissionWhenNeeded && activityPermissionLauncher != null) {
                // The request is recorded in preferences before the system dialog is shown.
                AppPreferences.setStepPermissionRequested(true);
                TodayStepsReader.log("history permission request: launch activity recognition");
                activityPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
            }
            return;
        }

        HealthConnectStepsReader.checkAccess(this, (available, granted) ->
                checkHealthConnectAccess(requestPermissionWhenNeeded, available, granted));
    }

    /**
     * Callback of the asynchronous access check, so it first returns if the activity is finishing
     * or destroyed. With access it refreshes today and syncs the visible month. Without it, and
     * when requesting is allowed and the launcher exists, it launches the Health Connect
     * permission dialog.
     */
    public final void checkHealthConnectAccess(boolean requestPermissionWhenNeeded, boolean available, boolean granted) {
        if (isFinishing() || isDestroyed()) return;
        TodayStepsReader.log("history Health Connect permission check: available=" + available
                + ", granted=" + granted
                + ", allowRequest=" + requestPermissionWhenNeeded);
        if (available && granted) {
            TodayStepsReader.readToday(this, StepsHistoryActivity::logTodayRefresh);
            loadMonthSteps(binding.viewPager.getCurrentItem());
        } else if (requestPermissionWhenNeeded && healthPermissionLauncher != null) {
            AppPreferences.setHealthConnectStepPermissionRequested(true);
            TodayStepsReader.log("history permission request: launch Health Connect");
            healthPermissionLauncher.launch(HealthConnectStepsReader.getReadPermissions());
        }
    }

    public static void ignoreStepsResult(boolean readable, int value) {
    }

    public static void logTodayRefresh(boolean readable, int value) {
        TodayStepsReader.log("history today refresh: readable=" + readable + ", steps=" + value);
    }

    public final void onRecordStepsResult(boolean readable, int value) {
        loadMonthSteps(binding.viewPager.getCurrentItem());
    }

    /**
     * Saves the new daily target, flags the data as changed, announces the setting change on
     * EventBus and reloads the visible page so that it reflects the new target.
     */
    public final void onTargetSaved(int value) {
        AppPreferences.setStepsTarget(value);
        AppPreferences.setDataChange(true);
        EventBus.getDefault().post(new InputSettingSuccess());
        refreshCurrentMonth();
    }

    /**
     * Only a grant of every read permission triggers a refresh, and that refresh passes false, so
     * a later denial cannot loop into another request.
     */
    public final void onHealthPermissionResult(Set<String> grantedPermissions) {
        boolean hasAllPermissions = grantedPermissions.containsAll(HealthConnectStepsReader.getReadPermissions());
        TodayStepsReader.log("history Health Connect permission result: granted=" + hasAllPermissions);
        if (hasAllPermissions) {
            refreshStepsSource(false);
        }
    }

    /**
     * Reads today whether or not the permission was granted; the callback then syncs the visible
     * month.
     */
    public final void onActivityPermissionResult(Boolean granted) {
        TodayStepsReader.log("history activity permission result: granted=" + granted);
        TodayStepsReader.readToday(this, this::onReadableRefresh);
    }

    public final void onReadableRefresh(boolean readable, int value) {
        TodayStepsReader.log("history activity refresh: readable=" + readable + ", steps=" + value);
        loadMonthSteps(binding.viewPager.getCurrentItem());
    }

    /**
     * Syncs the month at a page position from its first instant up to the earlier of the next
     * month's start and now, and skips months that start in the future. For the current month the
     * range ends now; for past months it ends at the start of the following month.
     */
    public final void loadMonthSteps(int position) {
        Calendar start = monthCalendarAt(position);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        long now = System.currentTimeMillis();
        if (start.getTimeInMillis() >= now) return;
        long endTime = Math.min(end.getTimeInMillis(), now);
        TodayStepsReader.readStepsForRange(this, start.getTimeInMillis(), endTime,
                (readable, changed) -> onMonthSynced(position, readable, changed));
    }

    /**
     * Reloads the page's fragment only when the read worked, at least one entry changed and the
     * activity is alive; a null result from getFragment is skipped.
     */
    public final void onMonthSynced(int position, boolean readable, int changed) {
        TodayStepsReader.log("history month sync result: position=" + position
                + ", readable=" + readable
                + ", changed=" + changed);
        if (!readable || changed <= 0 || isFinishing() || isDestroyed()) {
            return;
        }
        StepsHistoryMonthFragment fragment = monthAdapter.getFragment(position);
        if (fragment != null) {
            fragment.loadCurrentMonth();
        }
    }

    /**
     * Sets the month label and dims the arrow buttons: a button at a limit is disabled at alpha
     * 0.2, otherwise it is enabled at 0.5.
     */
    private void updateNavigationState(int position) {
        Calendar calendar = monthCalendarAt(position);
        binding.tvMonth.setText(formatMonthLabel(calendar));
        boolean atFutureLimit = position >= currentMonthIndex;
        binding.btnNext.setEnabled(!atFutureLimit);
        binding.btnNext.setAlpha(atFutureLimit ? 0.2f : 0.5f);
        boolean atStartLimit = position <= 0;
        binding.btnPrev.setEnabled(!atStartLimit);
        binding.btnPrev.setAlpha(atStartLimit ? 0.2f : 0.5f);
    }

    /**
     * The picker spans from the base month to today and starts at the visible page's month.
     */
    private void showYearMonthPicker() {
        Calendar current = monthCalendarAt(binding.viewPager.getCurrentItem());
        Calendar min = Calendar.getInstance();
        min.set(2000, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        SelectYearMonthDialog dialog = new SelectYearMonthDialog(this, current, min, max);
        dialog.setOnConfirmListener(this::jumpToMonth);
        dialog.show();
    }

    public final void jumpToMonth(Calendar calendar) {
        int target = monthIndexOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        // Clamps the chosen month into the range 0 to currentMonthIndex and jumps without
        // animation; onPageSelected then updates the label and syncs that month.
        binding.viewPager.setCurrentItem(Math.max(0, Math.min(currentMonthIndex, target)), false);
    }

    /**
     * Turns a page position into the first millisecond of that month by adding the position, in
     * months, to the base month. Time fields and milliseconds are zeroed so range ends fall
     * exactly on month boundaries. This is the inverse of monthIndexOf.
     */
    private Calendar monthCalendarAt(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, position);
        return calendar;
    }

    /**
     * Counts months since the base year with a 0-based month: two years after it, in MONTH 3,
     * gives 2 × 12 + 3 = 27.
     */
    private int monthIndexOf(int year, int month) {
        return (year - 2000) * 12 + month;
    }

    /**
     * Chinese and Japanese use a year-年-month-月 pattern, Korean uses a spaced 년/월 pattern, and
     * every other language gets the locale's short month name followed by the year. Calendar.MONTH
     * is 0-based, so 1 is added for the numeric forms, while the short-month array is indexed with
     * it directly.
     */
    private String formatMonthLabel(Calendar calendar) {
        Locale locale = getResources().getConfiguration().locale;
        if ("zh".equals(locale.getLanguage()) || "ja".equals(locale.getLanguage())) {
            return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        }
        if ("ko".equals(locale.getLanguage())) {
            return calendar.get(Calendar.YEAR) + "년 " + (calendar.get(Calendar.MONTH) + 1) + "월";
        }
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        String[] months = symbols.getShortMonths();
        return months[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);
    }

    private void refreshCurrentMonth() {
        StepsHistoryMonthFragment fragment = monthAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.loadCurrentMonth();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event reaches the activity once destruction starts.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepsChanged(InputStepsSuccess event) {
        refreshCurrentMonth();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_steps_history;
    }
}
