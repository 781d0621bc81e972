/*
 * Handles the two buttons of the CustomDialog that WeightHolder shows when profile data is
 * missing: cancel only closes it, and confirm closes it and opens UserDetailSettingActiviy from
 * the holder's context.
 */
package com.kproduce.weight.adapter.weight.holder;

import android.content.Intent;

import com.kproduce.weight.ui.activity.UserDetailSettingActiviy;
import com.kproduce.weight.widget.dialog.CustomDialog;

class DetailRequirementListener implements CustomDialog.OnDialogClickListener {
    private final CustomDialog dialog;
    private final WeightHolder holder;

    DetailRequirementListener(WeightHolder holder, CustomDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
        Intent intent = new Intent(holder.getContext(), UserDetailSettingActiviy.class);
        holder.getContext().startActivity(intent);
    }
}
