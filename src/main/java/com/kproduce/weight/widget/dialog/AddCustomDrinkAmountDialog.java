/*
 * Lets the user add a custom drink amount in millilitres. onCreate builds the dialog and caps
 * typing at four characters. The confirm button runs onConfirm, which rejects the value if it is
 * empty, not a number, outside 1–2000, equal to a preset or already saved. Otherwise it adds the
 * value to the stored list in ascending order, calls WaterWidget.scheduleRefresh and the
 * added-listener, and then closes.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.WaterWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppPreferences;

public class AddCustomDrinkAmountDialog extends Dialog {

    /**
     * Callback fired after a new amount has been stored and the widget refresh requested, just
     * before the dialog dismisses itself.
     */
    public interface OnAddedListener {
        void onAdded();
    }

    /**
     * Preset amounts in millilitres; a custom value equal to any of them is refused with its own
     * message, e.g. 250.
     */
    private static final List<Integer> DEFAULT_AMOUNTS = Arrays.asList(50, 100, 250, 500, 800, 1000);
    /**
     * Inclusive bounds checked in onConfirm: 1 and 2000 are accepted, 0 and 2001 are not.
     */
    private static final int MIN_ML = 1;
    private static final int MAX_ML = 2000;

    private EditText etAmount;
    private OnAddedListener onAddedListener;

    public AddCustomDrinkAmountDialog(@NonNull Context context) {
        super(context, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_custom_drink_amount);

        etAmount = findViewById(R.id.et_amount);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        TextView btnConfirm = findViewById(R.id.btn_confirm);

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Keeps at most four characters, enough for the largest allowed value 2000. Typing
                // "12345" becomes "1234" with the cursor at the end. The setText call fires this
                // watcher again, but the text is then four long, so the loop stops.
                if (text.length() > 4) {
                    etAmount.setText(text.substring(0, 4));
                    etAmount.setSelection(4);
                }
            }
        });

        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        // Blank and whitespace-only input both become "" and get the same out-of-range message as
        // a bad number.
        String input = etAmount.getText() != null ? etAmount.getText().toString().trim() : "";
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(getContext(), R.string.drink_custom_amount_out_of_range, Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            // Non-numeric text or text too large for an int lands in the catch and is treated as
            // out of range.
            value = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), R.string.drink_custom_amount_out_of_range, Toast.LENGTH_SHORT).show();
            return;
        }
        if (value < MIN_ML || value > MAX_ML) {
            Toast.makeText(getContext(), R.string.drink_custom_amount_out_of_range, Toast.LENGTH_SHORT).show();
            return;
        }
        if (DEFAULT_AMOUNTS.contains(value)) {
            Toast.makeText(getContext(), R.string.drink_custom_duplicate_default, Toast.LENGTH_SHORT).show();
            return;
        }
        // Works on a fresh ArrayList so the add and sort below change only this copy before it is
        // saved back.
        List<Integer> currentList = new ArrayList<>(AppPreferences.getCustomDrinkAmounts());
        if (currentList.contains(value)) {
            Toast.makeText(getContext(), R.string.drink_custom_already_added, Toast.LENGTH_SHORT).show();
            return;
        }
        currentList.add(value);
        // Stored list stays ascending, e.g. saved [30, 700] plus 150 is written as [30, 150, 700].
        Collections.sort(currentList);
        AppPreferences.saveCustomDrinkAmounts(currentList);
        WaterWidget.scheduleRefresh(getContext());
        // Listener is optional; with none set the amount is still saved and the dialog still
        // closes.
        if (onAddedListener != null) {
            onAddedListener.onAdded();
        }
        dismiss();
    }

    public void setOnAddedListener(OnAddedListener listener) {
        this.onAddedListener = listener;
    }
}
