/*
 * Two-button confirmation dialog for a destructive action, laid out from dialog_danger_confirm.
 * The setters only store text; onCreate binds the views and initView applies the stored text once,
 * so the setters must be called before show. Cancel and confirm clicks go to the
 * OnDialogClickListener, which must also dismiss the dialog, since neither button does.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.kproduce.weight.R;

/**
 * 危险操作二次确认弹窗（如「永久注销账号」）。
 * 由调用方传入文案。
 */
public class DangerConfirmDialog extends Dialog {

    /**
     * Applied in onCreate; false by default, so tapping outside does not close the dialog.
     */
    private boolean canceledOnTouchOutside = false;

    private String title;

    private String desc;

    private String cancelText;

    private String confirmText;

    private TextView tvTitle;

    private TextView tvDesc;

    private TextView tvCancel;

    private TextView tvConfirm;

    private OnDialogClickListener listener;

    public DangerConfirmDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * This String overload only stores the text for initView and leaves the window title
     * untouched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    private void initView() {
        // An empty or null title falls back to the account_safe_delete_forever string resource.
        tvTitle.setText(TextUtils.isEmpty(title)
                ? getContext().getResources().getString(R.string.account_safe_delete_forever) : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        // Labels replace the layout's text only when non-empty.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }

        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        // Without a listener, a confirm tap does nothing.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    @SuppressWarnings("unused")
    public DangerConfirmDialog(Activity activity, boolean canceledOnTouchOutside) {
        this(activity);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setContentView(R.layout.dialog_danger_confirm);

        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        tvCancel = findViewById(R.id.cancel);
        tvConfirm = findViewById(R.id.confirm);
        initView();
    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
