/*
 * Routes a tap on the two-entry edit/delete menu from RemindHolder.showItemMenu back to that
 * holder. Index 0 starts editing and index 1 starts deletion, each after the dialog is dismissed.
 */
package com.kproduce.weight.adapter.weight.holder;

import android.content.DialogInterface;

/**
 * 提醒条目编辑/删除菜单点击
 */
public class ItemClickListener implements DialogInterface.OnClickListener {

    /**
     * Row index captured when the menu was opened and passed on unchanged.
     */
    public final int position;
    public final RemindHolder holder;

    public ItemClickListener(RemindHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (null != dialog) {
                dialog.dismiss();
            }
            RemindHolder.onEditItem(holder, position);
        } else if (which == 1) {
            if (null != dialog) {
                dialog.dismiss();
            }
            RemindHolder.onDeleteItem(holder, position);
        }
    }
}
