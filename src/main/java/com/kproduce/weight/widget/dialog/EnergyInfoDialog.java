/*
 * Shows a dialog that explains the energy formula, with two switches that each persist their own
 * AppPreferences flag and a link to the diet target dialog. Views are looked up and wired in
 * onCreate. Each switch change runs notifySettingChanged, which marks the data as changed, hands
 * an InputSettingSuccess to vn0, refreshes the energy widgets and calls the optional
 * onSettingChanged callback. The target link closes this dialog and reports through the same
 * callback after the new value is stored.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.event.InputDietTargetSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.widget.common.SelectView;

import unnamed.AppPreferences;
import unnamed.ToastUtil;
import unnamed.vn0;

/**
 * 能量说明：热量估算公式说明 + 各项消耗的独立开关。
 * 开关独立存储，互不耦合、可任意组合。
 */
public class EnergyInfoDialog extends Dialog {

    private final Activity activity;
    /**
     * May be null; each use checks it first.
     */
    private final Runnable onSettingChanged;

    private TextView formulaView;
    private SelectView includeBurnSwitch;
    private SelectView includeStepsSwitch;

    public EnergyInfoDialog(Activity activity, Runnable onSettingChanged) {
        super(activity, R.style.TipsDialog);
        this.activity = activity;
        this.onSettingChanged = onSettingChanged;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_energy_info);

        formulaView = findViewById(R.id.tv_energy_formula);
        includeBurnSwitch = findViewById(R.id.sv_energy_include_burn);
        includeStepsSwitch = findViewById(R.id.sv_energy_include_steps);

        findViewById(R.id.tv_set_target).setOnClickListener(v -> showTargetDialog());
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

        includeBurnSwitch.setSelected(AppPreferences.isEnergyIncludeBurn());
        includeBurnSwitch.setOnClickListener(v -> {
            // The new state is the inverse of the view's current selection, read from the view
            // rather than from the preference.
            boolean open = !includeBurnSwitch.isSelected();
            AppPreferences.setEnergyIncludeBurn(open);
            includeBurnSwitch.setSelected(open);
            // Only the burn switch changes the formula text; the steps switch leaves it as it is.
            updateFormula(open);
            notifySettingChanged();
        });

        includeStepsSwitch.setSelected(AppPreferences.isEnergyIncludeSteps());
        includeStepsSwitch.setOnClickListener(v -> {
            boolean open = !includeStepsSwitch.isSelected();
            AppPreferences.setEnergyIncludeSteps(open);
            includeStepsSwitch.setSelected(open);
            notifySettingChanged();
        });

        // Matches the formula text to the stored burn flag on first show.
        updateFormula(includeBurnSwitch.isSelected());
    }

    private void updateFormula(boolean burnOpen) {
        formulaView.setText(burnOpen ? R.string.energy_info_formula : R.string.energy_info_formula_disabled);
    }

    /**
     * 通知调用方：数据变更 + InputSettingSuccess + 刷新小部件。
     */
    private void notifySettingChanged() {
        AppPreferences.setDataChange(true);
        vn0.c().l(new InputSettingSuccess());
        com.kproduce.weight.ui.widget.EnergyWidget.refreshWidgetsAsync(activity);
        if (onSettingChanged != null) {
            onSettingChanged.run();
        }
    }

    /**
     * 打开饮食目标输入弹窗；保存后刷新小部件并通知调用方。
     */
    private void showTargetDialog() {
        // Closes this dialog before opening the diet dialog, so only one is on screen; the stored
        // activity is still used for the callback.
        dismiss();
        DietValueDialog dialog = new DietValueDialog(activity);
        dialog.setOnDietValueListener(kcal -> {
            // Stores the value unchanged, so a delete stores -1, which DietValueDialog's initData
            // then reads as no target.
            AppPreferences.setDietTarget(kcal);
            ToastUtil.show(activity.getString(R.string.save_done));
            com.kproduce.weight.ui.widget.DietWidget.requestWidgetRefresh(activity);
            com.kproduce.weight.ui.widget.EnergyWidget.refreshWidgetsAsync(activity);
            vn0.c().l(new InputDietTargetSuccess());
            if (onSettingChanged != null) {
                onSettingChanged.run();
            }
        });
        dialog.show();
    }
}
