/*
 * Bridges the two buttons of a CustomDialog to a Boolean consumer: cancel passes false and confirm
 * passes true, and in both cases the dialog is dismissed after the consumer has run.
 */
package com.kproduce.weight.widget.period;

import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.function.Consumer;

/**
 * 月经开始日期移动确认弹窗的监听器
 */
public class ConfirmDialogListener implements CustomDialog.OnDialogClickListener {
    public final PeriodPanelPresenter presenter;
    /**
     * Raw Consumer. confirmMoveStart supplies one that clears actionBusy and, when given true,
     * starts the action that moves a later start back.
     */
    public final java.util.function.Consumer consumer;
    public final CustomDialog dialog;

    public ConfirmDialogListener(PeriodPanelPresenter presenter, Consumer consumer, CustomDialog dialog) {
        this.presenter = presenter;
        this.consumer = consumer;
        this.dialog = dialog;
    }

    @Override
    public void onCancelClick() {
        consumer.accept(false);
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        consumer.accept(true);
        dialog.dismiss();
    }
}
