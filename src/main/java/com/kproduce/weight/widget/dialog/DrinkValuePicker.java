/*
 * Wraps a DrinkValueDialog opened at a default amount and forwards only the chosen integer value
 * to the caller's listener, dropping the date-time the dialog also reports.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;

public class DrinkValuePicker {

    public interface DrinkValueListener {
        void onDrinkValue(int value);
    }
    public final DrinkValueDialog dialog;

    public DrinkValuePicker(Activity context, int defaultAmount, DrinkValueListener listener) {
        dialog = new DrinkValueDialog(context, 2, Double.valueOf(defaultAmount), null);
        dialog.setOnDrinkValueListener((value, dateTime) -> {
            if (listener != null) {
                listener.onDrinkValue(value);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
