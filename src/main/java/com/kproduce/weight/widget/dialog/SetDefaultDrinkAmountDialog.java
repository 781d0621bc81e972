/*
 * Lets the user enter the default drink amount and saves it to preferences. The field starts with
 * the stored amount, or 200 when the stored value is not positive. On confirm, empty input, 0 and
 * 200 reset the preference and report 0. Values from 1 to 1000 are stored and reported. Anything
 * else shows a toast and keeps the dialog open. Each save also schedules a water widget refresh.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.WaterWidget;

import unnamed.AppPreferences;

/**
 * Dialog for setting the default drink amount.
 */
public class SetDefaultDrinkAmountDialog extends Dialog {

    private EditText etAmount;
    private SavedListener onSavedListener;

    private static final int MIN_ML = 1;
    private static final int MAX_ML = 1000;

    public SetDefaultDrinkAmountDialog(@NonNull Context context) {
        super(context, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_custom_drink_amount);

        TextView tvTitle = findViewById(R.id.tv_title);
        // The layout is shared with the custom amount dialog, so the title is replaced here.
        tvTitle.setText(R.string.drink_default_amount);

        etAmount = findViewById(R.id.et_amount);
        int defaultValue = AppPreferences.getDefaultDrinkAmount();
        String text = String.valueOf(defaultValue > 0 ? defaultValue : 200);
        etAmount.setText(text);
        // Places the cursor after the prefilled number.
        etAmount.setSelection(text.length());

        TextView btnCancel = findViewById(R.id.btn_cancel);
        TextView btnConfirm = findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        String input = etAmount.getText() != null ? etAmount.getText().toString().trim() : "";
        int value = 0;
        if (!TextUtils.isEmpty(input)) {
            try {
                value = Integer.parseInt(input);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), R.string.drink_default_amount_out_of_range, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 200 is treated like the default, so it clears the preference instead of being stored.
        if (value == 0 || value == 200) {
            AppPreferences.resetDefaultDrinkAmount();
            WaterWidget.scheduleRefresh(getContext());
            if (onSavedListener != null) {
                onSavedListener.onSaved(0);
            }
            dismiss();
            return;
        }
        // Negative input also ends up here.
        if (value < MIN_ML || value > MAX_ML) {
            Toast.makeText(getContext(), R.string.drink_default_amount_out_of_range, Toast.LENGTH_SHORT).show();
            return;
        }
        AppPreferences.setDefaultDrinkAmount(value);
        WaterWidget.scheduleRefresh(getContext());
        if (onSavedListener != null) {
            onSavedListener.onSaved(value);
        }
        dismiss();
    }

    public void setOnSavedListener(SavedListener listener) {
        this.onSavedListener = listener;
    }

    public interface SavedListener {
        void onSaved(int newMl);
    }
}
