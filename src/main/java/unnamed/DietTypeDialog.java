/*
 * Bottom-sheet picker for a diet meal type. The constructor inflates the sheet and fills a grid
 * RecyclerView with the names from AppUtil.getDietMealNames. It hands the adapter selectType as
 * its click callback, so a tap notifies the listener and then dismisses the sheet. Tablets get 2
 * columns, the compact item layout and wider spacing, and phones get 5 columns. The highlighted
 * item is the type passed in, or the first name when that is null.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;

import java.util.List;

public class DietTypeDialog {
    public BottomSheetDialog dialog;
    public String type;
    public OnDietSelectListener listener;
    public List<String> types;

    public DietTypeDialog(Context context, String type, OnDietSelectListener listener) {
        this.type = type;
        this.listener = listener;
        types = AppUtil.getDietMealNames();
        dialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_diet_type, null);
        dialog.setContentView(contentView);
        dialog.setOnShowListener(dialog -> onShow(context, dialog));

        boolean isTablet = ContextUtil.isTablet(context);
        int spanCount = isTablet ? 2 : 5;
        int spacing = isTablet ? 12 : 10;
        int verSpacing = isTablet ? 16 : 14;
        RecyclerView rvList = contentView.findViewById(R.id.rv_diet_types);
        rvList.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Spacing is converted from dp to pixels before the decoration uses it, e.g. 10 dp column
        // gap and 14 dp row gap on phones.
        rvList.addItemDecoration(new SpacingItemDecoration(spanCount, DensityUtils.dpToPx(context, spacing), DensityUtils.dpToPx(context, verSpacing)));
        rvList.setAdapter(new DietTypeAdapter(context, types, type, isTablet, this::selectType));
    }

    public final void onShow(Context context, DialogInterface dialog) {
        View bottomSheet = this.dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Clears the background of the Material sheet container, and does nothing when the
            // container is not found.
            bottomSheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    public final void selectType(String type) {
        // The listener is optional, and the sheet is dismissed whether or not one was given.
        if (listener != null) {
            listener.onSelect(type);
        }
        dialog.dismiss();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface OnDietSelectListener {
        void onSelect(String type);
    }

    /**
     * Grid adapter that marks one type as selected with a labelled icon, bold colored text and a
     * selected background, and reports taps by type name.
     */
    public static class DietTypeAdapter extends RecyclerView.Adapter<DietTypeAdapter.DietTypeViewHolder> {
        public Context context;
        public List<String> types;
        public String selected;
        public boolean compact;
        public OnItemClickListener clickListener;

        public DietTypeAdapter(Context context, List<String> types, String selected, boolean compact, OnItemClickListener clickListener) {
            this.context = context;
            this.types = types;
            this.selected = selected;
            this.compact = compact;
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public DietTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutId = compact ? R.layout.item_diet_type_grid_compact : R.layout.item_diet_type_grid;
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new DietTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull DietTypeViewHolder holder, int position) {
            String type = types.get(position);
            // A null selection falls back to the first name; binding only happens for existing
            // positions, so the list is not empty here.
            boolean isSelected = type.equals(selected == null ? types.get(0) : selected);
            View itemView = holder.itemView;
            int icon = isSelected ? AppUtil.getFoodIcon(type) : AppUtil.getFoodIconNoLabel(type);
            holder.icon.setImageResource(icon);
            holder.name.setText(type);
            // Both branches set color and boldness because holders are recycled and would
            // otherwise keep the previous row's style.
            if (isSelected) {
                holder.name.setTextColor(context.getResources().getColor(R.color.diet_color));
                holder.name.getPaint().setFakeBoldText(true);
            } else {
                int color = context.getResources().getColor(R.color.text_black_color);
                // Keeps the RGB of the text color and forces alpha to 0xBF (191 of 255, about 75%
                // opacity), e.g. 0xFF212121 becomes 0xBF212121.
                color = 0xBF000000 | (color & 0x00FFFFFF);
                holder.name.setTextColor(color);
                holder.name.getPaint().setFakeBoldText(false);
            }
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.bg_diet_type_selected);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_diet_type_unselected);
            }
            // Rebound on each bind so a recycled view reports its current type.
            itemView.setOnClickListener(v -> onItemClicked(type, v));
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of throwing.
            return types != null ? types.size() : 0;
        }

        private void onItemClicked(String type, View view) {
            if (clickListener != null) {
                clickListener.onClick(type);
            }
        }

        public static class DietTypeViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView name;

            public DietTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                name = itemView.findViewById(R.id.tv_name);
            }
        }

        public interface OnItemClickListener {
            void onClick(String type);
        }
    }

    /**
     * Splits the horizontal spacing so every column gets the same total inset and each gap between
     * neighbours equals spacing, and puts topSpacing above every row after the first.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public int topSpacing;

        public SpacingItemDecoration(int spanCount, int spacing, int topSpacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // NO_POSITION (-1), e.g. for a view being removed, leaves the offsets unchanged.
            if (pos < 0) return;
            int c = pos % spanCount;
            int r = pos / spanCount;
            // With spanCount 5 and spacing 10, column 0 gets left 0 and right 8, column 1 left 2
            // and right 6, and column 4 left 8 and right 0; the right of one column plus the left
            // of the next is 10, up to integer rounding.
            outRect.left = c * spacing / spanCount;
            outRect.right = (spanCount - c - 1) * spacing / spanCount;
            if (r > 0) {
                outRect.top = topSpacing;
            }
        }
    }
}
