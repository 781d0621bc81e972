/*
 * Asks the user to confirm a payment step and reports the answer through PayConfirmListener.
 * onCreate wires the cancel and "iknow" buttons to the matching callbacks. Neither handler
 * dismisses the dialog, so closing it is up to the listener set with setOnDialogClickListener.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.kproduce.weight.R;

public class PayConfirmDialog extends Dialog {
    private PayConfirmListener listener;

    public PayConfirmDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_confirm);
        // Taps are ignored when no listener has been set.
        findViewById(R.id.cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        findViewById(R.id.iknow).setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    /**
     * Can be set before or after show, since the click handlers read the field only when a button
     * is tapped.
     */
    public void setOnDialogClickListener(PayConfirmListener payConfirmListener) {
        this.listener = payConfirmListener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface PayConfirmListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
