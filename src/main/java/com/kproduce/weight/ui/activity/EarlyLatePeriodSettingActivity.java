/*
 * Lets the user choose two daily time windows, early and late, each held as minutes since
 * midnight, and stores them in AppPreferences. The four fields are loaded from preferences on
 * create and after a reset, and the two labels are redrawn from those fields after every change.
 * Choosing a window is a chain: confirming the start picker opens the end picker, and confirming
 * that passes both values to a save method that validates them before writing. Cancelling either
 * dialog ends the chain with nothing stored, and each successful save or reset also passes a new
 * InputSettingSuccess to vn0.c().l.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityEarlyLatePeriodSettingBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.EarlyLatePeriodHelper;
import com.kproduce.weight.widget.dialog.CustomDialog;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.vn0;

public class EarlyLatePeriodSettingActivity extends BaseActivity<ActivityEarlyLatePeriodSettingBinding> {

    /**
     * Current window bounds in minutes since midnight, mirroring AppPreferences; each save method
     * checks a new window against the other window's pair held here.
     */
    public int earlyStart;
    public int earlyEnd;
    public int lateStart;
    public int lateEnd;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_early_late_period_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        // Fields must be loaded before updateLabels, which formats them.
        loadSettings();
        initView();
        updateLabels();
    }

    private void loadSettings() {
        earlyStart = AppPreferences.getEarlyLateEarlyStart();
        earlyEnd = AppPreferences.getEarlyLateEarlyEnd();
        lateStart = AppPreferences.getEarlyLateLateStart();
        lateEnd = AppPreferences.getEarlyLateLateEnd();
    }

    private void initView() {
        binding.a.setOnClickListener(v -> finish());
        binding.f.setOnClickListener(v -> showResetDialog());
        binding.b.setOnClickListener(v -> showEarlyStartPicker());
        binding.c.setOnClickListener(v -> showLateStartPicker());
    }

    public final void showEarlyStartPicker() {
        String title = getString(R.string.early_late_period_early_window)
                + " · " + getString(R.string.early_late_period_start);
        // The picked start travels only inside the lambda to the end picker; nothing is stored
        // until the end is confirmed and passes validation.
        showTimePicker(this, earlyStart, title, minutes -> showEarlyEndPicker(minutes));
    }

    public final void showLateStartPicker() {
        String title = getString(R.string.early_late_period_late_window)
                + " · " + getString(R.string.early_late_period_start);
        showTimePicker(this, lateStart, title, minutes -> showLateEndPicker(minutes));
    }

    public final void showEarlyEndPicker(int startMinutes) {
        String title = getString(R.string.early_late_period_early_window)
                + " · " + getString(R.string.early_late_period_end);
        // The end picker opens on the stored end, not on the new start, so with a stored end of
        // 540 it shows 09:00 whatever start was just picked.
        showTimePicker(this, earlyEnd, title, endMinutes -> saveEarlyPeriod(startMinutes, endMinutes));
    }

    public final void saveEarlyPeriod(int startMinutes, int endMinutes) {
        // Rejects empty or reversed windows: a start of 540 (09:00) with an end of 540 or 480
        // shows the invalid-range toast and keeps the old values.
        if (endMinutes <= startMinutes) {
            ToastUtil.show(getString(R.string.early_late_period_invalid_range));
            return;
        }
        // The new early window is compared with the stored late window, so it cannot be saved if
        // it crosses it.
        if (EarlyLatePeriodHelper.periodsOverlap(startMinutes, endMinutes, lateStart, lateEnd)) {
            ToastUtil.show(getString(R.string.early_late_period_overlap));
            return;
        }
        // Fields are updated before preferences and labels so that updateLabels shows the new
        // window.
        earlyStart = startMinutes;
        earlyEnd = endMinutes;
        AppPreferences.setEarlyLateEarlyStart(earlyStart);
        AppPreferences.setEarlyLateEarlyEnd(earlyEnd);
        vn0.c().l(new InputSettingSuccess());
        updateLabels();
    }

    public final void showLateEndPicker(int startMinutes) {
        String title = getString(R.string.early_late_period_late_window)
                + " · " + getString(R.string.early_late_period_end);
        showTimePicker(this, lateEnd, title, endMinutes -> saveLatePeriod(startMinutes, endMinutes));
    }

    public final void saveLatePeriod(int startMinutes, int endMinutes) {
        // Compared with the stored early window; on overlap a toast is shown and fields,
        // preferences and labels stay unchanged.
        if (EarlyLatePeriodHelper.periodsOverlap(startMinutes, endMinutes, earlyStart, earlyEnd)) {
            ToastUtil.show(getString(R.string.early_late_period_overlap));
            return;
        }
        lateStart = startMinutes;
        lateEnd = endMinutes;
        AppPreferences.setEarlyLateLateStart(lateStart);
        AppPreferences.setEarlyLateLateEnd(lateEnd);
        vn0.c().l(new InputSettingSuccess());
        updateLabels();
    }

    public final void updateLabels() {
        binding.d.setText(EarlyLatePeriodHelper.formatPeriod(this, earlyStart, earlyEnd));
        binding.e.setText(EarlyLatePeriodHelper.formatPeriod(this, lateStart, lateEnd));
    }

    public final void showResetDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.bottom_tab_reset));
        dialog.setDesc(getString(R.string.early_late_period_reset_confirm_desc));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Defaults are written first and then read back through loadSettings, so the
                // fields and labels show whatever resetEarlyLateDefaults stored.
                AppPreferences.resetEarlyLateDefaults();
                loadSettings();
                updateLabels();
                vn0.c().l(new InputSettingSuccess());
            }
        });
        dialog.show();
    }

    /** Receives the picked time as minutes since midnight. */
    public interface TimeCallback {
        void onTimeSelected(int minutes);
    }

    /**
     * Shows a 24-hour TimePicker in an AlertDialog and reports the choice to callback as minutes
     * since midnight; it reads and writes none of the activity's fields, which is why it can be
     * static.
     */
    public static void showTimePicker(@NonNull Context context, int currentMinutes,
                                      @NonNull String title, @NonNull TimeCallback callback) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        // Splits minutes into hour and minute, so 450 becomes 7 and 30; the positive button
        // reverses this as 7*60+30 = 450.
        picker.setHour(currentMinutes / 60);
        picker.setMinute(currentMinutes % 60);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title background follows the light color chosen for the current app style from
        // UserSettings.
        titleView.setBackgroundColor(ContextCompat.getColor(context,
                AppUtil.getLightColorResForTheme(UserSettings.getAppStyle())));
        int padding = DensityUtils.dp2px(context, 20);
        titleView.setPadding(padding, DensityUtils.dp2px(context, 22), padding, DensityUtils.dp2px(context, 4));

        // The negative button has no listener, so cancelling never calls callback and the calling
        // chain stops there.
        new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(picker)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        callback.onTimeSelected(picker.getHour() * 60 + picker.getMinute()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
