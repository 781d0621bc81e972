/*
 * Responds to the export delete confirmation dialog. Cancel only dismisses the dialog. Confirm
 * dismisses it, deletes the file on disk if it exists and then removes the path from the stored
 * export list through ExportHolder.
 */
package com.kproduce.weight.adapter.export.holder;

import com.kproduce.weight.widget.dialog.CustomDialog;

import java.io.File;

public class DeleteDialogListener implements CustomDialog.OnDialogClickListener {

    public final DeleteClickListener clickListener;

    public final CustomDialog dialog;

    public DeleteDialogListener(DeleteClickListener clickListener, CustomDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();

        File f = new File(clickListener.path);

        if (f.exists()) {
            // The result of delete() is not checked, so the path is removed from the store either
            // way.
            f.delete();
        }

        ExportHolder.deleteFromHolder(clickListener.holder, clickListener.path);
    }
}
