/*
 * Shows quick-add drink buttons. Preset items add a fixed amount and a custom item asks for the
 * amount. A tap on a preset sends its value with the beverage key "water" to the click listener. A
 * tap on the custom item opens DrinkValueDialog, and the dialog's result is sent to the same
 * listener.
 */
package com.kproduce.weight.adapter.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.model.QuickDrink;
import com.kproduce.weight.widget.dialog.DrinkValueDialog;

public class QuickDrinkAdapter extends BaseListAdapter<QuickDrink, QuickDrinkAdapter.QuickDrinkHolder> {
    /**
     * Null until setOnQuickDrinkClickListener is called. Until then, taps are ignored.
     */
    public OnQuickDrinkClickListener listener;

    protected QuickDrinkAdapter() {
        super(null);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickDrinkHolder viewHolder, int position) {
        if (position < mDatas.size()) {
            final QuickDrink quickDrink = mDatas.get(position);
            if (quickDrink.isCustom) {
                viewHolder.valueText.setText(mContext.getString(R.string.common_custom));
            } else {
                // A preset of 250 shows as "+250ml".
                viewHolder.valueText.setText("+" + quickDrink.value + "ml");
            }
            // The listener is set again on every bind with the current item, so a recycled holder
            // never keeps the item it showed before.
            viewHolder.itemView.setOnClickListener(v -> onDrinkItemClick(quickDrink, v));
        }
    }

    @NonNull
    @Override
    public QuickDrinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_quick_drink, parent, false);
        return new QuickDrinkHolder(v);
    }

    /**
     * Handle quick drink item click.
     * If custom type, show manual input dialog; otherwise pass the preset value on.
     *
     * @param quickDrink The quick drink item that was clicked
     */
    public final void onDrinkItemClick(QuickDrink quickDrink, View v) {
        if (quickDrink.isCustom) {
            // Show dialog for custom drink value
            DrinkValueDialog dialog = new DrinkValueDialog(mContext, 0, null, null);
            dialog.setOnDrinkRecordListener((value, createTime, beverageKey) -> {
                notifyDrinkClick(value, createTime, beverageKey);
            });
            dialog.show();
        } else {
            // Pass the preset value to the listener
            if (listener != null) {
                // Presets always report the key "water".
                listener.onDrinkClick(quickDrink.value, "water");
            }
        }
    }

    public void setOnQuickDrinkClickListener(OnQuickDrinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Notify drink record.
     */
    public final void notifyDrinkClick(int value, Long createTime, String beverageKey) {
        // createTime from the dialog is dropped; only the value and beverage key reach the
        // listener.
        if (listener != null) {
            listener.onDrinkClick(value, beverageKey);
        }
    }

    public interface OnQuickDrinkClickListener {
        /**
         * The int value from a preset or the dialog is widened to float here.
         */
        void onDrinkClick(float value, String beverageKey);
    }

    public static class QuickDrinkHolder extends RecyclerView.ViewHolder {
        public TextView valueText;

        public QuickDrinkHolder(@NonNull View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.tv_value);
        }
    }
}
