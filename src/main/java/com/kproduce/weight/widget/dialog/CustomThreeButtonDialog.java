/*
 * Dialog with a title, a description and three buttons (positive, negative and cancel), each
 * reported to its own callback on OnDialogClickListener. The setters only store values. onCreate,
 * run when the dialog is first created, binds the views from dialog_custom_three_button, and
 * initView applies the stored texts once, so they must be set before show. No button dismisses the
 * dialog; the listener has to do that.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.kproduce.weight.R;

/**
 * Three-button dialog: Negative, Positive, and Cancel.
 */
public class CustomThreeButtonDialog extends Dialog {

    /**
     * Read once in onCreate; false by default, so taps outside the dialog do not cancel it.
     */
    private boolean canceledOnTouchOutside = false;

    private String title;

    private String desc;

    private String positiveText;

    private String negativeText;

    private String cancelText;

    private TextView tvTitle;

    private TextView tvDesc;

    private TextView tvPositive;

    private TextView tvNegative;

    private TextView tvCancel;

    private OnDialogClickListener listener;

    public CustomThreeButtonDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter that only stores the text for initView.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    private void initView() {
        // An empty or null title falls back to the shared default title resource, and an empty
        // description leaves the text blank.
        tvTitle.setText(TextUtils.isEmpty(title)
                ? getContext().getResources().getString(R.string.dialog_custom_default_title) : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);

        // Each label replaces the layout text only when non-empty, so null keeps the layout's
        // default.
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }

        // A click with no listener set does nothing, and the dialog stays open.
        tvPositive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        tvNegative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
    }

    @SuppressWarnings("unused")
    public CustomThreeButtonDialog(Activity activity, boolean canceledOnTouchOutside) {
        this(activity);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setContentView(R.layout.dialog_custom_three_button);

        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        tvPositive = findViewById(R.id.tv_positive);
        tvNegative = findViewById(R.id.tv_negative);
        tvCancel = findViewById(R.id.tv_cancel);
        initView();
    }

    public interface OnDialogClickListener {
        void onPositiveClick();

        void onNegativeClick();

        void onCancelClick();
    }
}
