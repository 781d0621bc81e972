/*
 * Lists record sections by tag, one list at a time. Each row shows a localized label and a
 * show/hide toggle. The hidden flag, fixed at construction, sets every row's toggle text and
 * colours and is passed back with each toggle click along with the tapped tag. setItems swaps the
 * list and rebinds every row. getLabel turns each tag into its display string through the context
 * given at construction.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import java.util.List;

import unnamed.ThemeColors2;

public class RecordLayoutSettingAdapter extends RecyclerView.Adapter<RecordLayoutSettingAdapter.RecordSettingHolder> {
    public Context context;
    public List<String> items;
    public boolean hidden;
    public RecordToggleListener toggleListener;

    public RecordLayoutSettingAdapter(Context context, List<String> items, boolean hidden) {
        this.context = context;
        this.items = items;
        this.hidden = hidden;
    }

    @NonNull
    @Override
    public RecordSettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_layout_setting, parent, false);
        return new RecordSettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordSettingHolder holder, int position) {
        // Labels use the constructor's context, while colours and toggle strings use the row
        // view's own context.
        String tag = items.get(position);
        String label = getLabel(tag);
        holder.nameView.setText(label);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // A 4dp corner radius in pixels; at density 3.0 this is 12px.
        float radius = 4 * holder.itemView.getContext().getResources().getDisplayMetrics().density;
        background.setCornerRadius(radius);

        // True gives neutral styling from text_black_color at alpha 20 and 153 of 255, about 8%
        // and 60%. False uses themeColor at alpha 25, about 10%, behind full-colour text.
        if (hidden) {
            holder.toggleView.setText(holder.itemView.getContext().getString(R.string.hidden));
            int color = holder.itemView.getContext().getResources().getColor(R.color.text_black_color, null);
            background.setColor(Color.argb(20, Color.red(color), Color.green(color), Color.blue(color)));
            holder.toggleView.setBackground(background);
            holder.toggleView.setTextColor(Color.argb(153, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            holder.toggleView.setText(holder.itemView.getContext().getString(R.string.show));
            int color = ThemeColors2.resolveColor(holder.itemView.getContext(), R.attr.themeColor);
            background.setColor(Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)));
            holder.toggleView.setBackground(background);
            holder.toggleView.setTextColor(color);
        }
        // Rebound on each bind so a recycled row reports its current tag.
        holder.toggleView.setOnClickListener(v -> handleToggle(tag, v));
    }

    /**
     * Maps each known tag to its string resource. An unknown tag gives an empty label, and a null
     * tag makes the string switch throw NullPointerException.
     */
    public final String getLabel(String tag) {
        switch (tag) {
            case "goal":
                return context.getString(R.string.target);
            case "body":
                return context.getString(R.string.body_data_title);
            case "diet":
                return context.getString(R.string.diet);
            case "drink":
                return context.getString(R.string.drink_water);
            case "sleep":
                return context.getString(R.string.sleep_record_title);
            case "period":
                return context.getString(R.string.period_title);
            case "steps":
                return context.getString(R.string.steps_title);
            case "energy":
                return context.getString(R.string.energy_overview_title);
            case "fasting":
                return context.getString(R.string.if_card_title);
            case "exercise":
                return context.getString(R.string.exercise);
            case "defecate":
                return context.getString(R.string.defecate_title);
            default:
                return "";
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        // The list is replaced, not diffed, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setOnToggleClickListener(RecordToggleListener listener) {
        this.toggleListener = listener;
    }

    private void handleToggle(String tag, View view) {
        if (toggleListener != null) {
            // Reports the adapter-wide flag rather than a per-row state, so every row of one
            // adapter sends the same value.
            toggleListener.onToggleClick(tag, hidden);
        }
    }

    public static class RecordSettingHolder extends RecyclerView.ViewHolder {
        public ImageView dragHandle;
        public TextView nameView;
        public TextView toggleView;

        public RecordSettingHolder(@NonNull View itemView) {
            super(itemView);
            // Layout item_record_layout_setting must provide iv_drag, tv_type_name and tv_toggle.
            dragHandle = itemView.findViewById(R.id.iv_drag);
            nameView = itemView.findViewById(R.id.tv_type_name);
            toggleView = itemView.findViewById(R.id.tv_toggle);
        }
    }

    public interface RecordToggleListener {
        void onToggleClick(String tag, boolean isHidden);
    }
}
