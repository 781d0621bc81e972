/*
 * Shows an editable list of DateValue entries, where each row displays the date, puts the item's
 * ratio into an editable weight field and has a delete button. The adapter works directly on the
 * caller's list. Weights typed into a row are written back into that item's ratio field. A
 * deletion removes the entry from the same list, updates the rows and then calls the change
 * listener. The TextWatcher in ItemHolder writes only while boundItem is set, so onBindViewHolder
 * clears boundItem before filling the field and sets it again afterwards.
 */
package com.kproduce.weight.adapter.dataimport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import java.util.List;
import java.util.Locale;

import unnamed.DateValue;

/**
 * 导入预览适配器 - 用于显示日期/体重编辑列表
 */
public class ImportPreviewAdapter extends RecyclerView.Adapter<ImportPreviewAdapter.ItemHolder> {

    /**
     * The caller's own list, not a copy: deletions and weight edits made here are what the caller
     * sees.
     */
    public final List<DateValue> items;
    public final OnChangeListener listener;

    /**
     * Called only after a row is deleted; weight edits update the item silently.
     */
    public interface OnChangeListener {
        void onChange();
    }

    public ImportPreviewAdapter(List<DateValue> items, OnChangeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_import_preview, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        DateValue item = items.get(position);

        // 先设为 null 避免 TextWatcher 误触发
        holder.boundItem = null;

        // 显示日期
        holder.dateView.setText(item.format());

        // 显示体重
        holder.weightInput.setText(formatWeight(item.ratio));

        // 绑定当前 item
        holder.boundItem = item;

        // 删除按钮
        holder.deleteButton.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind, because earlier
            // removals shift rows; the range check drops NO_POSITION (-1) and stale indices.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < items.size()) {
                items.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                // Rebinds every row after the removed one. For example, removing index 2 from 6
                // items leaves 5, so 5 - 2 = 3 rows (indices 2 to 4) are refreshed.
                notifyItemRangeChanged(adapterPosition, items.size() - adapterPosition);
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 格式化体重显示
     */
    public static String formatWeight(float weight) {
        // 保留两位小数
        String text = String.format(Locale.US, "%.2f", weight);
        // Drops trailing zeros from the two-decimal text: 65.0 becomes "65", 65.5 becomes "65.50"
        // then "65.5", and 65.25 stays "65.25". Locale.US keeps '.' as the separator, which these
        // checks and Float.parseFloat depend on.
        if (text.endsWith(".00")) {
            return text.substring(0, text.length() - 3);
        }
        if (text.endsWith("0")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * 导入预览列表项
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final EditText weightInput;
        public final ImageView deleteButton;

        // 当前绑定的 item
        public DateValue boundItem;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            weightInput = itemView.findViewById(R.id.et_weight);
            deleteButton = itemView.findViewById(R.id.iv_delete);

            // 添加 TextWatcher
            weightInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // A null value means a bind is filling the field, so the text must not be
                    // written back.
                    if (boundItem == null) return;
                    try {
                        String input = s.toString().trim();
                        // Empty or partial input throws and leaves ratio at the last value that
                        // parsed. For example, deleting "65" down to "6" stores 6, and clearing
                        // the field then keeps 6.
                        float weight = Float.parseFloat(input);
                        boundItem.ratio = weight;
                    } catch (NumberFormatException e) {
                        // 输入非法数字时保持原值，不做处理
                    }
                }
            });
        }
    }
}
