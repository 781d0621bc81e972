/*
 * Acts on the Edit or Delete choice from the dialog built by ItemOptionsListener. Edit opens
 * UserUpdateActiviy with the type and measurement. Delete shows a confirmation dialog whose
 * confirm button calls MeasurementsHolder.requestDelete.
 */
package com.kproduce.weight.adapter.measurements.holder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;

public class OptionsDialogListener implements DialogInterface.OnClickListener {

    public final ItemOptionsListener itemOptionsListener;

    public OptionsDialogListener(ItemOptionsListener itemOptionsListener) {
        this.itemOptionsListener = itemOptionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is edit and index 1 is delete, matching the order of the options array in
        // ItemOptionsListener; any other index does nothing.
        if (which == 0) {
            Intent intent = new Intent(MeasurementsHolder.getHolderContext(itemOptionsListener.holder), UserUpdateActiviy.class);
            intent.putExtra("type", itemOptionsListener.type);
            intent.putExtra("measureData", itemOptionsListener.measurements);
            // Tag extras are added only for type 17 with a positive tag id, and the name only when
            // it is non-null. For example, type 17 with tagId 0 sends neither extra.
            if (itemOptionsListener.type == 17 && itemOptionsListener.tagId > 0) {
                intent.putExtra("measureTagId", itemOptionsListener.tagId);
                if (itemOptionsListener.tagName != null) {
                    intent.putExtra("measureTagName", itemOptionsListener.tagName);
                }
            }
            MeasurementsHolder.getHolderContext(itemOptionsListener.holder).startActivity(intent);
        } else if (which == 1) {
            // Closes the options dialog before the confirmation dialog opens.
            if (null != dialog) {
                dialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(MeasurementsHolder.getHolderContext(itemOptionsListener.holder));
            builder.setMessage(R.string.weight_detail_delete_confirm);
            // The positive button is labelled cancel and only dismisses. The negative button is
            // labelled confirm and performs the delete, so the button roles do not match their
            // labels.
            builder.setPositiveButton(R.string.cancel, (dialog1, which1) -> dialog1.dismiss());

            builder.setNegativeButton(R.string.confirm, (dialog12, which12) -> {
                dialog12.dismiss();
                // Deletion starts only after the confirm button is pressed.
                MeasurementsHolder.requestDelete(itemOptionsListener.holder, itemOptionsListener.measurements);
            });
            builder.create().show();
        }
    }
}
