package com.kproduce.weight.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;

import unnamed.FrequencyCapGate;
import unnamed.ToastUtil;

public class GiveScoreDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public GiveScoreDialog(@NonNull Context context) {
        this(context, R.style.TipsDialog);
        this.mContext = context;
    }

    private GiveScoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_score);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvRefuse = findViewById(R.id.tv_refuse);
        tvConfirm.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (mContext == null) {
                dismiss();
                return;
            }
            FrequencyCapGate.check();
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no activity can handle the market URI, startActivity throws and a toast
                // reports it; the finally block closes the dialog in both cases.
                mContext.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(mContext.getResources().getString(R.string.give_score_no_market));
            } finally {
                if (isShowing()) {
                    dismiss();
                }
            }
        } else if (view.getId() == R.id.tv_refuse) {
            // Refuse does nothing when the context is missing or the dialog is already hidden.
            if (mContext == null || !isShowing()) {
                return;
            }
            dismiss();
        }
    }
}
