/*
 * Shows a two-choice payment picker that closes on an outside touch. Each option dismisses the
 * dialog first and then notifies the listener, if one is set. The listener is read at click time,
 * so it may be set before or after show.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;

public class SelectPayTypeDialog extends Dialog {
    /**
     * Null until setPayTypeSelectListener is called; clicks then only dismiss.
     */
    private PayTypeSelectListener listener;

    public SelectPayTypeDialog(Activity context) {
        super(context, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_type);
        setCanceledOnTouchOutside(true);// 外部点击取消
        // Dismisses before the callback so the dialog is already closing when the listener starts
        // the chosen payment flow.
        findViewById(R.id.ll_wx).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onWxClick();
            }
        });
        findViewById(R.id.ll_alipay).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onAlipayClick();
            }
        });
    }

    public void setPayTypeSelectListener(PayTypeSelectListener selectListener) {
        listener = selectListener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface PayTypeSelectListener {
        /**
         * 微信
         */
        void onWxClick();

        /**
         * 支付宝
         */
        void onAlipayClick();
    }
}
