/*
 * Backs a RecyclerView for managing weight statuses as one flat list: a preview grid at position
 * 0, a titled section of visible statuses, then a titled section of hidden statuses, with an empty
 * hint row standing in for a section that has no items. getItemCount, getItemViewType and
 * onBindViewHolder all derive positions from visibleCount, hiddenCount, previewPosition and
 * hiddenSectionPosition, so these must stay consistent with each other. The two lists are held by
 * reference and read on every count and bind, so after changing them the caller must notify the
 * adapter. Delete, show/hide toggle and row taps go to optional listeners.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.WeightStatus;
import com.kproduce.weight.widget.dialog.SelectStatusDialog;

import java.util.List;

import unnamed.ThemeColors2;
import unnamed.WeightStatusManager;

public class WeightStatusManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both title types share one layout and both empty types share another, while both status
     * types use the row layout that onCreateViewHolder falls back to.
     */
    private static final int VIEW_TYPE_PREVIEW = 0;
    private static final int VIEW_TYPE_SECTION_TITLE = 1;
    private static final int VIEW_TYPE_STATUS = 2;
    private static final int VIEW_TYPE_VISIBLE_EMPTY = 3;
    private static final int VIEW_TYPE_HIDDEN_TITLE = 4;
    private static final int VIEW_TYPE_HIDDEN_STATUS = 5;
    private static final int VIEW_TYPE_HIDDEN_EMPTY = 6;

    public final Context context;
    public final List<WeightStatus> visibleStatuses;
    public final List<WeightStatus> hiddenStatuses;
    public OnDeleteClickListener deleteListener;
    public OnRowClickListener rowListener;
    public OnToggleClickListener toggleListener;

    public WeightStatusManageAdapter(Context context, List<WeightStatus> visibleStatuses,
                                     List<WeightStatus> hiddenStatuses) {
        this.context = context;
        this.visibleStatuses = visibleStatuses;
        this.hiddenStatuses = hiddenStatuses;
    }

    /**
     * Worked layout for 3 visible and 2 hidden: 0 preview, 1 visible title, 2 to 4 visible rows, 5
     * hidden title, 6 and 7 hidden rows. With both lists empty: 0 preview, 1 title, 2 visible
     * empty hint, 3 hidden title, 4 hidden empty hint.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_PREVIEW;
        int previewPos = previewPosition();
        int hiddenTitlePos = hiddenSectionPosition();
        int visCount = visibleCount();
        int hidCount = hiddenCount();
        if (position == previewPos) return VIEW_TYPE_SECTION_TITLE;
        if (visCount > 0) {
            if (position > previewPos && position <= previewPos + visCount) return VIEW_TYPE_STATUS;
        } else if (position == previewPos + 1) {
            return VIEW_TYPE_VISIBLE_EMPTY;
        }
        if (position == hiddenTitlePos) return VIEW_TYPE_HIDDEN_TITLE;
        if (hidCount > 0 && position > hiddenTitlePos && position <= hiddenTitlePos + hidCount) {
            return VIEW_TYPE_HIDDEN_STATUS;
        }
        // Any position not matched above falls through to the hidden empty hint; for in-range
        // positions this happens only when the hidden list is empty.
        return VIEW_TYPE_HIDDEN_EMPTY;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_PREVIEW) {
            View view = inflater.inflate(R.layout.item_weight_status_preview, parent, false);
            return new PreviewViewHolder(view);
        }
        if (viewType == VIEW_TYPE_SECTION_TITLE || viewType == VIEW_TYPE_HIDDEN_TITLE) {
            View view = inflater.inflate(R.layout.item_measurement_layout_section_title, parent, false);
            return new SectionTitleViewHolder(view);
        }
        if (viewType == VIEW_TYPE_VISIBLE_EMPTY || viewType == VIEW_TYPE_HIDDEN_EMPTY) {
            View view = inflater.inflate(R.layout.item_measurement_layout_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_weight_status_row, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Takes the type from the position rather than from the holder, so the casts below rely on
        // getItemViewType returning the same type that created this holder.
        int viewType = getItemViewType(position);
        Resources resources = context.getResources();
        if (viewType == VIEW_TYPE_PREVIEW) {
            bindPreview((PreviewViewHolder) holder);
        } else if (viewType == VIEW_TYPE_SECTION_TITLE) {
            ((SectionTitleViewHolder) holder).titleText.setText(
                    context.getString(R.string.show) + " · " + visibleCount());
            // Converts dp to pixels by density, so 16 dp at density 2 is 32 px; the hidden title
            // uses 18 dp.
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (lp != null) {
                lp.topMargin = (int) (16 * resources.getDisplayMetrics().density);
            }
        } else if (viewType == VIEW_TYPE_HIDDEN_TITLE) {
            ((SectionTitleViewHolder) holder).titleText.setText(
                    context.getString(R.string.hidden) + " · " + hiddenCount());
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (lp != null) {
                lp.topMargin = (int) (18 * resources.getDisplayMetrics().density);
            }
        } else if (viewType == VIEW_TYPE_VISIBLE_EMPTY) {
            ((EmptyViewHolder) holder).hintText.setText(R.string.record_layout_no_show_item);
        } else if (viewType == VIEW_TYPE_HIDDEN_EMPTY) {
            ((EmptyViewHolder) holder).hintText.setText(R.string.record_layout_no_hidden_item);
        } else if (viewType == VIEW_TYPE_STATUS) {
            // Subtracts the title position and the title row itself: with the title at 1, position
            // 2 maps to index 0.
            int idx = position - previewPosition() - 1;
            bindStatusRow((StatusViewHolder) holder, visibleStatuses.get(idx), true);
        } else if (viewType == VIEW_TYPE_HIDDEN_STATUS) {
            // With 3 visible statuses the hidden title is at 5, so position 6 maps to hidden index
            // 0.
            int idx = position - hiddenSectionPosition() - 1;
            bindStatusRow((StatusViewHolder) holder, hiddenStatuses.get(idx), false);
        }
    }

    @Override
    public int getItemCount() {
        // The fixed 2 covers the preview and the hidden title. The visible section counts its
        // title plus its rows, or title plus empty hint. The hidden section counts its rows, or
        // one empty hint. So 3 visible and 2 hidden give 2 + 4 + 2 = 8.
        int hidCount = hiddenCount();
        int visCount = visibleCount();
        int visSpan = visCount > 0 ? visCount + 1 : 2;
        int hidSpan = hidCount > 0 ? hidCount : 1;
        return 2 + visSpan + hidSpan;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setOnToggleClickListener(OnToggleClickListener listener) {
        this.toggleListener = listener;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.rowListener = listener;
    }

    /**
     * Sizes the grid to the width from SelectStatusDialog.computeDialogWidthPx minus 16 dp on each
     * side, and only resets the layout params when that width changes.
     */
    public final void bindPreview(PreviewViewHolder holder) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * 2 * density);
        int gridWidth = SelectStatusDialog.computeDialogWidthPx(context) - padding;
        ViewGroup.LayoutParams lp = holder.previewGrid.getLayoutParams();
        if (lp != null && lp.width != gridWidth) {
            lp.width = gridWidth;
            holder.previewGrid.setLayoutParams(lp);
        }
        // Clears old pills first because a recycled holder still has the cells added by its
        // earlier bind.
        holder.previewGrid.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (WeightStatus status : visibleStatuses) {
            if (status == null) continue;
            // The default status is left out of the loop so it is not drawn twice.
            if ("sys_default".equals(status.id)) continue;
            holder.previewGrid.addView(createPill(inflater, holder.previewGrid, status));
        }
        // The default status comes from WeightStatusManager and is added last whenever that lookup
        // is non-null, whether or not it is in the visible list.
        WeightStatus nullStatus = WeightStatusManager.getStatusById("sys_default");
        if (nullStatus != null) {
            holder.previewGrid.addView(createPill(inflater, holder.previewGrid, nullStatus));
        }
    }

    /**
     * Builds one bordered pill cell. The default status shows only its label, with icon and spacer
     * gone, while the others show a tinted icon and their name; both use the secondary item color
     * for text.
     */
    public final View createPill(LayoutInflater inflater, GridLayout grid, WeightStatus status) {
        View cell = inflater.inflate(R.layout.item_weight_status_pill, grid, false);
        ImageView icon = cell.findViewById(R.id.iv_pill_icon);
        View iconSpacer = cell.findViewById(R.id.view_pill_spacer);
        TextView text = cell.findViewById(R.id.tv_pill_text);

        int themeColor = ThemeColors2.resolveColor(context, R.attr.themeColor);
        int itemSecondColor = context.getResources().getColor(R.color.item_second_color, null);

        if ("sys_default".equals(status.id)) {
            icon.setVisibility(View.GONE);
            iconSpacer.setVisibility(View.GONE);
            text.setText(R.string.status_null);
        } else {
            icon.setVisibility(View.VISIBLE);
            iconSpacer.setVisibility(View.VISIBLE);
            int iconRes = WeightStatusManager.getIconRes(status.iconKey);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            icon.setColorFilter(itemSecondColor);
            text.setText(WeightStatusManager.getStatusName(status));
        }
        text.setTextColor(itemSecondColor);

        float density = context.getResources().getDisplayMetrics().density;
        float radius = 8 * density;

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setStroke((int) (0.7f * density), themeColor);
        bg.setColor(context.getResources().getColor(R.color.white, null));
        cell.setBackground(bg);

        // Zero width with a column weight of 1 makes the cells in a row share the grid width
        // equally. Each margin equals the 8 dp corner radius in pixels.
        GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
        glp.width = 0;
        glp.height = (int) (40 * density);
        glp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        int margin = (int) radius;
        glp.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(glp);
        return cell;
    }

    public int previewPosition() {
        return 1;
    }

    public int visibleCount() {
        return visibleStatuses == null ? 0 : visibleStatuses.size();
    }

    public int hiddenCount() {
        return hiddenStatuses == null ? 0 : hiddenStatuses.size();
    }

    /**
     * Rows taken by the visible section including its title, which is title plus rows or title
     * plus empty hint, so never less than 2.
     */
    public int visibleSpan() {
        int visCount = visibleCount();
        return 1 + (visCount > 0 ? visCount : 1);
    }

    /**
     * With 0 or 1 visible status this is 3, and each further visible status moves it down one
     * position.
     */
    public int hiddenSectionPosition() {
        return 1 + visibleSpan();
    }

    /**
     * Only custom statuses get the badge, delete button and spacer, and only they react to a row
     * tap. The non-custom branch clears the delete listener so a recycled row cannot delete the
     * status it showed before.
     */
    public final void bindStatusRow(StatusViewHolder holder, WeightStatus status, boolean visible) {
        boolean custom = status.isCustom();
        holder.nameText.setText(WeightStatusManager.getStatusName(status));
        int iconRes = WeightStatusManager.getIconRes(status.iconKey);
        if (iconRes != 0) {
            holder.iconView.setImageResource(iconRes);
        }
        holder.badgeText.setVisibility(custom ? View.VISIBLE : View.GONE);
        if (custom) {
            holder.badgeText.setText("· " + context.getString(R.string.weight_status_custom_badge));
        }

        holder.deleteButton.setVisibility(custom ? View.VISIBLE : View.GONE);
        holder.deleteSpacer.setVisibility(custom ? View.VISIBLE : View.GONE);
        if (custom) {
            holder.deleteButton.setOnClickListener(v -> dispatchDelete(status, v));
        } else {
            holder.deleteButton.setOnClickListener(null);
        }

        GradientDrawable toggleBg = new GradientDrawable();
        toggleBg.setShape(GradientDrawable.RECTANGLE);
        toggleBg.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        // The toggle label names the action. A visible row offers hide on a faint background
        // derived from the black text color (alpha 20 of 255) with text at alpha 153. A hidden row
        // offers show in the theme color on a background at alpha 25.
        if (visible) {
            holder.toggleText.setText(R.string.hidden);
            int tagColor = context.getResources().getColor(R.color.text_black_color, null);
            int bgColor = Color.argb(20, Color.red(tagColor), Color.green(tagColor), Color.blue(tagColor));
            toggleBg.setColor(bgColor);
            holder.toggleText.setBackground(toggleBg);
            holder.toggleText.setTextColor(Color.argb(153, Color.red(tagColor), Color.green(tagColor), Color.blue(tagColor)));
        } else {
            holder.toggleText.setText(R.string.show);
            int themeColor = ThemeColors2.resolveColor(context, R.attr.themeColor);
            int bgColor = Color.argb(25, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
            toggleBg.setColor(bgColor);
            holder.toggleText.setBackground(toggleBg);
            holder.toggleText.setTextColor(themeColor);
        }
        // Passes the status's current visibility, not the target one, to the toggle listener.
        holder.toggleText.setOnClickListener(v -> dispatchToggle(status, visible, v));

        holder.itemView.setOnClickListener(v -> dispatchRowClick(custom, status, v));
    }

    private void dispatchDelete(WeightStatus status, View view) {
        if (deleteListener != null) deleteListener.onDeleteClick(status);
    }

    private void dispatchToggle(WeightStatus status, boolean visible, View view) {
        if (toggleListener != null) toggleListener.onToggleClick(status, visible);
    }

    /**
     * Taps on non-custom rows are ignored even when a row listener is set.
     */
    private void dispatchRowClick(boolean custom, WeightStatus status, View view) {
        if (custom && rowListener != null) rowListener.onRowClick(status);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(WeightStatus status);
    }

    public interface OnToggleClickListener {
        void onToggleClick(WeightStatus status, boolean isCurrentlyVisible);
    }

    public interface OnRowClickListener {
        void onRowClick(WeightStatus status);
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public GridLayout previewGrid;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            previewGrid = itemView.findViewById(R.id.preview_grid);
        }
    }

    public static class SectionTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public SectionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Casts the root view itself, so the section title layout's root must be a TextView.
            titleText = (TextView) itemView;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView hintText;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            hintText = itemView.findViewById(R.id.tv_empty_hint);
        }
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView badgeText;
        public View deleteButton;
        public View deleteSpacer;
        public TextView toggleText;

        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            badgeText = itemView.findViewById(R.id.tv_custom_badge);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteSpacer = itemView.findViewById(R.id.view_delete_spacer);
            toggleText = itemView.findViewById(R.id.tv_toggle);
        }
    }
}
