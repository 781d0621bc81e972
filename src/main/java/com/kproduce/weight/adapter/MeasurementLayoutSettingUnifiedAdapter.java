/*
 * Lays out shown and hidden measurement tags in one RecyclerView as four sections, in this order:
 * a header title; the shown tags or an empty hint; a hidden-section title; then the hidden tags or
 * an empty hint. getItemCount, getItemViewType and onBindViewHolder all derive row positions from
 * the two list sizes. They stay in step only while the lists are not changed between refreshItems
 * calls. Each tag row is styled by the section it sits in, and its toggle click reports that side
 * along with the tag; delete clicks are offered only for custom tags.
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

/**
 * 统一管理显示与隐藏列表的适配器，使用单个 RecyclerView 滚动
 */
public class MeasurementLayoutSettingUnifiedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for strings, colours and density while binding, so it must be non-null.
     */
    public final Context context;
    /**
     * Either list may be null, which counts as empty.
     */
    public List<String> items; // 显示
    public List<String> hiddenItems; // 隐藏
    /**
     * Optional map from tag to display name; tags absent from it show as raw text.
     */
    public Map<String, String> aliases;
    public UnifiedDeleteClickListener deleteListener;
    public UnifiedToggleClickListener toggleListener;
    /**
     * Read only at bind time, so setting it after rows are drawn needs refreshItems to appear.
     */
    public String headerTitle;
    public String footerTitle;

    public MeasurementLayoutSettingUnifiedAdapter(Context context, List<String> items, List<String> hiddenItems) {
        this.context = context;
        this.items = items;
        this.hiddenItems = hiddenItems;
    }

    /**
     * Six row kinds: each section has one title type, one item type and one empty-hint type, and
     * the title and empty types share layouts across sections.
     */
    private static final int VIEW_TYPE_SHOWN_TEXT = 1;
    private static final int VIEW_TYPE_SHOWN_ITEM = 2;
    private static final int VIEW_TYPE_EMPTY_SHOWN = 3;
    private static final int VIEW_TYPE_HIDDEN_TEXT = 4;
    private static final int VIEW_TYPE_HIDDEN_ITEM = 5;
    private static final int VIEW_TYPE_EMPTY_HIDDEN = 6;

    public int getShownCount() {
        return items == null ? 0 : items.size();
    }

    public int getHiddenCount() {
        return hiddenItems == null ? 0 : hiddenItems.size();
    }

    // Row layout: header (1) + shown section (N, or 1 if empty) + hidden title (1) + hidden section (M, or 1 if empty)
    public int getShownSectionSize() {
        // Counts the header plus the shown section. Example: 3 shown tags give 4, and no shown
        // tags give 2 because the empty hint takes a row.
        return 1 + (getShownCount() > 0 ? getShownCount() : 1);
    }

    public int getHiddenSectionStart() {
        // The header is row 0, so the number of rows before the hidden title equals that title's
        // index.
        return getShownSectionSize();
    }

    @Override
    public int getItemCount() {
        int shown = getShownCount();
        int hidden = getHiddenCount();
        // This is getShownSectionSize plus the hidden title and hidden section. Example: 3 shown
        // and 2 hidden give 1+3+1+2 = 7 rows, and two empty lists give 1+1+1+1 = 4.
        return 1 + (shown > 0 ? shown : 1) + 1 + (hidden > 0 ? hidden : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int shown = getShownCount();
        int hidden = getHiddenCount();
        // Example: with 3 shown and 2 hidden, hiddenStart is 4. Rows 1 to 3 are shown items, row 4
        // is the hidden title, and rows 5 to 6 are hidden items.
        int hiddenStart = getHiddenSectionStart();

        // Row 0: Header text
        if (position == 0) {
            return VIEW_TYPE_SHOWN_TEXT;
        }

        // Shown section
        if (shown > 0) {
            // Rows 1 to shown: items
            if (position >= 1 && position <= shown) {
                return VIEW_TYPE_SHOWN_ITEM;
            }
        } else {
            // Row 1: Empty state for shown
            if (position == 1) {
                return VIEW_TYPE_EMPTY_SHOWN;
            }
        }

        if (position == hiddenStart) {
            return VIEW_TYPE_HIDDEN_TEXT;
        }

        // Hidden section
        if (hidden > 0) {
            // Rows hiddenStart+1 to hiddenStart+hidden: items
            if (position > hiddenStart && position <= hiddenStart + hidden) {
                return VIEW_TYPE_HIDDEN_ITEM;
            }
        }

        // Last row: Empty state for hidden (if hiddenCount == 0)
        return VIEW_TYPE_EMPTY_HIDDEN;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both titles use one layout whose root is a TextView, which SectionTitleHolder casts
        // directly.
        if (viewType == VIEW_TYPE_SHOWN_TEXT || viewType == VIEW_TYPE_HIDDEN_TEXT) {
            View view = inflater.inflate(R.layout.item_measurement_layout_section_title, parent, false);
            return new SectionTitleHolder(view);
        } else if (viewType == VIEW_TYPE_EMPTY_SHOWN || viewType == VIEW_TYPE_EMPTY_HIDDEN) {
            View view = inflater.inflate(R.layout.item_measurement_layout_empty, parent, false);
            return new EmptyHintHolder(view);
        } else {
            // Any other type, meaning either item kind, uses the plain setting row layout.
            View view = inflater.inflate(R.layout.item_measurement_layout_setting, parent, false);
            return new UnifiedSettingHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_SHOWN_TEXT) {
            SectionTitleHolder sectionHolder = (SectionTitleHolder) holder;
            sectionHolder.titleView.setText(headerTitle != null ? headerTitle : "");
            // The margin is reset on every bind because a title holder may be recycled between the
            // header and the hidden title.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (params != null) {
                params.topMargin = 0;
            }
        } else if (viewType == VIEW_TYPE_HIDDEN_TEXT) {
            SectionTitleHolder sectionHolder = (SectionTitleHolder) holder;
            sectionHolder.titleView.setText(footerTitle != null ? footerTitle : "");
            // An 18dp gap above the hidden-section title; at density 3.0 that is 54px.
            int topMargin = (int) (18 * context.getResources().getDisplayMetrics().density);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
            }
        } else if (viewType == VIEW_TYPE_EMPTY_SHOWN) {
            EmptyHintHolder emptyHolder = (EmptyHintHolder) holder;
            emptyHolder.emptyHintView.setText(R.string.record_layout_no_show_item);
        } else if (viewType == VIEW_TYPE_EMPTY_HIDDEN) {
            EmptyHintHolder emptyHolder = (EmptyHintHolder) holder;
            emptyHolder.emptyHintView.setText(R.string.record_layout_no_hidden_item);
        } else if (viewType == VIEW_TYPE_SHOWN_ITEM) {
            UnifiedSettingHolder unifiedHolder = (UnifiedSettingHolder) holder;
            // Shown items start at row 1
            String tag = items.get(position - 1);
            bindSettingItem(unifiedHolder, tag, true);
        } else if (viewType == VIEW_TYPE_HIDDEN_ITEM) {
            UnifiedSettingHolder unifiedHolder = (UnifiedSettingHolder) holder;
            // Hidden items start after the hidden section title row
            int hiddenStart = getHiddenSectionStart();
            // Example with 3 shown tags: hiddenStart is 4, so row 5 reads hiddenItems index 0 and
            // row 6 reads index 1.
            String tag = hiddenItems.get(position - hiddenStart - 1);
            bindSettingItem(unifiedHolder, tag, false);
        }
    }

    public final void bindSettingItem(UnifiedSettingHolder holder, String tag, boolean isAdded) {
        // Tags with no alias, or an adapter with no alias map, show their raw text.
        String displayName = aliases != null && aliases.containsKey(tag) ? aliases.get(tag) : tag;
        holder.nameView.setText(displayName);

        boolean isCustomTag = CustomTags.isCustomTag(tag);
        holder.deleteView.setVisibility(isCustomTag ? View.VISIBLE : View.GONE);
        if (isCustomTag) {
            holder.deleteView.setOnClickListener(v -> handleDelete(tag, v));
        } else {
            // Cleared for non-custom tags so a recycled holder does not keep the delete action of
            // an earlier custom row.
            holder.deleteView.setOnClickListener(null);
        }

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // A 4dp corner radius in pixels.
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(radius);

        // isAdded is true for rows in the shown section. It gives neutral styling from
        // text_black_color at alpha 20 and 153 of 255, about 8% and 60%. Hidden rows use
        // themeColor at alpha 25, about 10%, behind full-colour text.
        if (isAdded) {
            // 显示项样式
            holder.toggleView.setText(context.getString(R.string.hidden));
            int color = context.getResources().getColor(R.color.text_black_color, null);
            background.setColor(Color.argb(20, Color.red(color), Color.green(color), Color.blue(color)));
            holder.toggleView.setBackground(background);
            holder.toggleView.setTextColor(Color.argb(153, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            // 隐藏项样式
            holder.toggleView.setText(context.getString(R.string.show));
            int color = ThemeColors2.resolveColor(context, R.attr.themeColor);
            background.setColor(Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)));
            holder.toggleView.setBackground(background);
            holder.toggleView.setTextColor(color);
        }
        // The section side is captured per bind, so the listener learns whether the tapped tag was
        // shown or hidden.
        holder.toggleView.setOnClickListener(v -> handleToggle(tag, isAdded, v));
    }

    public void refreshItems() {
        // Rebuilds every row. This is needed after any change to the lists, titles or aliases,
        // since none of the setters notify.
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(UnifiedDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setOnToggleClickListener(UnifiedToggleClickListener listener) {
        this.toggleListener = listener;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
    }

    public final void handleDelete(String tag, View view) {
        if (deleteListener != null) {
            deleteListener.onDeleteClick(tag);
        }
    }

    public final void handleToggle(String tag, boolean isAdded, View view) {
        if (toggleListener != null) {
            toggleListener.onToggleClick(tag, isAdded);
        }
    }

    public void setAliases(Map<String, String> aliases) {
        this.aliases = aliases;
    }

    public static class UnifiedSettingHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView deleteView;
        public TextView toggleView;

        public UnifiedSettingHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type_name);
            deleteView = itemView.findViewById(R.id.tv_delete);
            toggleView = itemView.findViewById(R.id.tv_toggle);
        }
    }

    public static class EmptyHintHolder extends RecyclerView.ViewHolder {
        public TextView emptyHintView;

        public EmptyHintHolder(@NonNull View itemView) {
            super(itemView);
            emptyHintView = itemView.findViewById(R.id.tv_empty_hint);
        }
    }

    public static class SectionTitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SectionTitleHolder(@NonNull View itemView) {
            super(itemView);
            // The item view itself must be a TextView, or this cast throws ClassCastException.
            titleView = (TextView) itemView;
        }
    }

    public interface UnifiedDeleteClickListener {
        void onDeleteClick(String tag);
    }

    public interface UnifiedToggleClickListener {
        /**
         * isAdded is true for a tag in the shown list and false for one in the hidden list.
         */
        void onToggleClick(String tag, boolean isAdded);
    }
}
