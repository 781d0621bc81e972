/*
 * Handles a tap on an export row's delete button by opening a CustomDialog with the delete prompt
 * and confirm/cancel labels. The actual removal is left to DeleteDialogListener, which reads this
 * listener's holder and path fields.
 */
package com.kproduce.weight.adapter.export.holder;

import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.dialog.CustomDialog;

public class DeleteClickListener implements View.OnClickListener {

    public final ExportHolder holder;

    public final String path;

    public DeleteClickListener(ExportHolder holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Uses the Activity stored in the holder as the dialog's context and to look up its
        // strings.
        CustomDialog dialog = new CustomDialog(ExportHolder.getActivity(holder));
        dialog.setDesc(ExportHolder.getActivity(holder).getResources().getString(R.string.export_dialog_delete_confirm));
        dialog.setConfirmText(ExportHolder.getActivity(holder).getResources().getString(R.string.confirm));
        dialog.setCancelText(ExportHolder.getActivity(holder).getResources().getString(R.string.cancel));
        dialog.setOnDialogClickListener(new DeleteDialogListener(this, dialog));
        dialog.show();
    }
}
