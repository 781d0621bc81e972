/*
 * Shows one list of measurement tags. Each row has a display name, a delete button for custom tags
 * and a show/hide toggle. A single adapter-wide hidden flag picks the toggle's text and colours
 * for every row and is passed back with each toggle click. There is no constructor: context,
 * items, aliases and hidden are public fields that must be set before the first bind, because
 * binding reads context directly.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import java.util.List;
import java.util.Map;

import unnamed.CustomTags;
import unnamed.ThemeColors2;

public class MeasurementLayoutSettingAdapter extends RecyclerView.Adapter<MeasurementLayoutSettingAdapter.SettingHolder> {
    public Context context;
    public List<String> items;
    public Map<String, String> aliases;
    public boolean hidden;
    public DeleteClickListener deleteListener;
    public ToggleClickListener toggleListener;

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_measurement_layout_setting, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingHolder holder, int position) {
        String tag = items.get(position);
        // A tag with no alias, or an adapter with no alias map at all, shows the raw tag text.
        String displayName = aliases != null && aliases.containsKey(tag) ? aliases.get(tag) : tag;
        holder.nameView.setText(displayName);

        boolean isCustomTag = CustomTags.isCustomTag(tag);
        // Only tags that CustomTags.isCustomTag accepts get a visible delete button and a delete
        // listener.
        holder.deleteView.setVisibility(isCustomTag ? View.VISIBLE : View.GONE);
        if (isCustomTag) {
            holder.deleteView.setOnClickListener(v -> handleDelete(tag, v));
        }

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // A 4dp corner radius converted to pixels; at density 2.0 this is 8px.
        float radius = 4 * holder.itemView.getContext().getResources().getDisplayMetrics().density;
        background.setCornerRadius(radius);

        if (hidden) {
            holder.toggleView.setText(context.getString(R.string.hidden));
            // Neutral styling taken from R.color.text_black_color, used for every row while hidden
            // is true.
            int color = context.getResources().getColor(R.color.text_black_color, null);
            // 设置背景：约 8% 透明度
            background.setColor(Color.argb(20, Color.red(color), Color.green(color), Color.blue(color)));
            holder.toggleView.setBackground(background);
            // 设置文字颜色：60% 透明度
            holder.toggleView.setTextColor(Color.argb(153, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            holder.toggleView.setText(context.getString(R.string.show));
            // Colour resolved from the R.attr.themeColor attribute through ThemeColors2; the text
            // uses it at full opacity.
            int color = ThemeColors2.resolveColor(context, R.attr.themeColor);
            // 设置背景：10% 透明度
            background.setColor(Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)));
            holder.toggleView.setBackground(background);
            holder.toggleView.setTextColor(color);
        }
        // Rebound on every bind so the toggle reports this row's tag.
        holder.toggleView.setOnClickListener(v -> handleToggle(tag, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnDeleteClickListener(DeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setOnToggleClickListener(ToggleClickListener listener) {
        this.toggleListener = listener;
    }

    private void handleDelete(String tag, View view) {
        if (deleteListener != null) {
            deleteListener.onDeleteClick(tag);
        }
    }
    public final void handleToggle(String tag, View view) {
        if (toggleListener != null) {
            // Reports the adapter-wide hidden flag rather than a per-row state, so all rows of one
            // adapter send the same value.
            toggleListener.onToggleClick(tag, hidden);
        }
    }

    public static class SettingHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView deleteView;
        public TextView toggleView;

        /**
         * Layout item_measurement_layout_setting must contain tv_type_name, tv_delete and
         * tv_toggle as TextViews.
         */
        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type_name);
            deleteView = itemView.findViewById(R.id.tv_delete);
            toggleView = itemView.findViewById(R.id.tv_toggle);
        }
    }

    public interface DeleteClickListener {
        void onDeleteClick(String tag);
    }

    public interface ToggleClickListener {
        void onToggleClick(String tag, boolean isHidden);
    }
}
