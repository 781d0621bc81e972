/*
 * Handles the two buttons of the dialog that WeightOldHolder shows when profile data is missing.
 * Cancel only dismisses the dialog; confirm dismisses it and then opens UserDetailSettingActiviy.
 */
package com.kproduce.weight.adapter.weight.holder;

import android.content.Intent;

import com.kproduce.weight.ui.activity.UserDetailSettingActiviy;
import com.kproduce.weight.widget.dialog.CustomDialog;

public class DetailSettingDialogListener implements CustomDialog.OnDialogClickListener {
    public final WeightOldHolder outer;
    public final CustomDialog dialog;

    public DetailSettingDialogListener(WeightOldHolder outer, CustomDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
        // The activity is started from the holder's item-view context, the same context
        // onItemClick casts to Activity to build this dialog.
        Intent intent = new Intent(WeightOldHolder.getContext(outer), UserDetailSettingActiviy.class);
        WeightOldHolder.getContext(outer).startActivity(intent);
    }
}
