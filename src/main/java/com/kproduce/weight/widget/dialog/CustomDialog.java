/*
 * Generic confirm dialog with a title, a description and cancel/confirm buttons, which can be
 * reduced to a single confirm button. The setters only store values. onCreate runs when the dialog
 * is first shown, looks up the views, and initView copies the stored values onto them once, so the
 * setters must be called before show. Clicks are forwarded to the OnDialogClickListener, and
 * neither button closes the dialog itself, so the listener decides when to dismiss.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kproduce.weight.R;

public class CustomDialog extends Dialog {

    /**
     * Applied in onCreate; the default false keeps the dialog open when the user taps outside it.
     */
    private boolean canceledOnTouchOutside = false;

    private boolean singleButton = false;

    private String title; // 弹窗标题

    private String desc; // 提示语

    private String cancelText; // 取消按钮文字

    private String confirmText; // 确认按钮文字

    private TextView tvTitle; // 弹窗标题-view

    private TextView tvDesc; // 提示语-view

    private TextView tvCancel; // 取消按钮-view

    private TextView tvConfirm; // 确认按钮-view

    // 点击按钮的回调
    private OnDialogClickListener listener;

    public CustomDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
    }

    @SuppressWarnings("unused")
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * This String overload only stores the text for initView; it does not set the window title the
     * way Dialog's CharSequence version does.
     */
    @SuppressWarnings("unused")
    public void setTitle(String title) {
        this.title = title;
    }

    @SuppressWarnings("unused")
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @SuppressWarnings("unused")
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @SuppressWarnings("unused")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @SuppressWarnings("unused")
    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    // 弹窗初始化
    private void initView() {
        // An empty or null title falls back to the default title resource, and an empty
        // description clears the layout's text.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getResources().getString(R.string.dialog_custom_default_title) : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        // Button labels keep the layout's own text unless a non-empty label was supplied.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }

        if (singleButton) {
            // 隐藏Cancel按钮
            findViewById(R.id.btn_cancel_container).setVisibility(View.GONE);

            // 设置Confirm的按钮宽度
            View btnConfirmContainer = findViewById(R.id.btn_confirm_container);
            // This cast requires the container's parent to supply margin-capable layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btnConfirmContainer.getLayoutParams();
            float density = getContext().getResources().getDisplayMetrics().density;
            // Converts 25 dp to pixels, for example 50 px at density 2.0 or 75 px at 3.0, and
            // applies it as both the start and end margin.
            int dp50px = Math.round(25 * density);
            layoutParams.setMarginStart(dp50px);
            layoutParams.setMarginEnd(dp50px);
            btnConfirmContainer.setLayoutParams(layoutParams);
        }

        tvCancel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });

        tvConfirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    public interface OnDialogClickListener {
        // 取消
        void onCancelClick();

        // 确定
        void onConfirmClick();
    }

    @SuppressWarnings("unused")
    public CustomDialog(Activity activity, boolean canceledOnTouchOutside) {
        this(activity);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setContentView(R.layout.dialog_custom);

        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        tvCancel = findViewById(R.id.cancel);
        tvConfirm = findViewById(R.id.iknow);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }
}
