/*
 * Shows a bottom sheet with a grid of the visible drink types, five per row, and passes the tapped
 * key to SelectionListener before closing. The window is sized to two thirds of the screen height.
 * applyFixedHeight gives the grid or the empty placeholder the space left under the header, and
 * enables nested scrolling only when the rows overflow that space. A manage link opens the drink
 * management screen. Whenever the dialog regains window focus, it reloads the keys from
 * AppPreferences and recomputes the sizes, so changes made on that screen show up when the user
 * returns.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BeveragePickerAdapter;
import com.kproduce.weight.databinding.DialogBeveragePickerBinding;
import com.kproduce.weight.ui.activity.BeverageManageActivity;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.HapticUtil;

/**
 * 水类型选择底座弹窗（5列 GridLayout + 管理入口）
 */
public class BeveragePickerDialog extends Dialog {

    private static final int COLUMN_COUNT = 5;
    /**
     * Space taken by the header above the grid; it is subtracted from the dialog height.
     */
    private static final int FIXED_HEADER_HEIGHT_DP = 62;
    private static final int ITEM_HEIGHT_DP = 98;
    private static final int ITEM_SPACING_DP = 4;
    /**
     * Padding added once to the predicted grid height, on top of the rows and the gaps between
     * them.
     */
    private static final int GRID_VERTICAL_PADDING_DP = 22;

    private final Context context;
    private DialogBeveragePickerBinding binding;
    private BeveragePickerAdapter adapter;
    /**
     * Count of keys from the last load; it drives both the empty state and the row count.
     */
    private int beverageCount;
    private final String selectedKey;
    private SelectionListener listener;

    public interface SelectionListener {
        void onSelected(String drinkTypeKey);
    }

    public BeveragePickerDialog(@NonNull Context ctx, String selectedKey) {
        super(ctx, R.style.BottomDialogStyle);
        this.context = ctx;
        this.selectedKey = selectedKey;
        // The content is built in the constructor rather than onCreate, because show() needs the
        // binding to size views before super.show() runs.
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_beverage_picker, null, false);
        setContentView(binding.getRoot());

        List<String> visibleKeys = AppPreferences.getVisibleDrinkTypesInOrder();
        beverageCount = visibleKeys.size();

        binding.beveragesList.setLayoutManager(new GridLayoutManager(context, COLUMN_COUNT));
        binding.beveragesList.addItemDecoration(new SpacingDecoration(COLUMN_COUNT, dp(ITEM_SPACING_DP)));

        // A tap reports the key and then closes the dialog.
        adapter = new BeveragePickerAdapter(visibleKeys, selectedKey, key -> {
            if (listener != null) listener.onSelected(key);
            dismiss();
        });
        binding.beveragesList.setAdapter(adapter);
        updateEmptyState();

        binding.manageText.setOnClickListener(v -> {
            HapticUtil.light(v);
            context.startActivity(new Intent(context, BeverageManageActivity.class));
        });

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setOnBeverageSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Views are sized before super.show(), and the window layout is set again afterwards, so
        // the shown window ends up full width at the fixed height.
        applyFixedHeight();
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        }
        super.show();
        if (getWindow() != null) {
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    fixedDialogHeightPx());
            // Posting runs the haptic tick only after the show has been processed on the main
            // thread.
            getWindow().getDecorView().post(() -> HapticUtil.light(getWindow().getDecorView()));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus also comes back after the management screen closes, which is how edits made there
        // reach the grid.
        if (hasFocus && isShowing()) {
            reloadVisibleBeverages();
        }
    }

    private void reloadVisibleBeverages() {
        List<String> visibleKeys = AppPreferences.getVisibleDrinkTypesInOrder();
        beverageCount = visibleKeys.size();
        adapter.setItems(visibleKeys);
        updateEmptyState();
        applyFixedHeight();
        if (getWindow() != null) {
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    fixedDialogHeightPx());
        }
    }

    private void updateEmptyState() {
        boolean empty = beverageCount == 0;
        binding.beveragesList.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void applyFixedHeight() {
        int fixedDialogHeight = fixedDialogHeightPx();
        // The grid always gets at least one item row, even on very short screens.
        int gridAvailableHeight = Math.max(
                dp(ITEM_HEIGHT_DP),
                fixedDialogHeight - dp(FIXED_HEADER_HEIGHT_DP));

        if (beverageCount == 0) {
            ViewGroup.LayoutParams emptyParams = binding.emptyLayout.getLayoutParams();
            emptyParams.height = gridAvailableHeight;
            binding.emptyLayout.setLayoutParams(emptyParams);
        } else {
            // Ceiling division: with 12 keys, (12 + 4) / 5 = 3 rows.
            int rowCount = (beverageCount + COLUMN_COUNT - 1) / COLUMN_COUNT;
            // At density 3, 3 rows give dp(3*98 + 2*4 + 22) = dp(324) = 972 px. With a 2400 px
            // screen the dialog is 1600 px and the grid 1600 - 186 = 1414 px, so scrolling stays
            // off.
            int contentHeight = dp(rowCount * ITEM_HEIGHT_DP
                    + Math.max(0, rowCount - 1) * ITEM_SPACING_DP
                    + GRID_VERTICAL_PADDING_DP);

            ViewGroup.LayoutParams gridParams = binding.beveragesList.getLayoutParams();
            gridParams.height = gridAvailableHeight;
            binding.beveragesList.setLayoutParams(gridParams);
            binding.beveragesList.setNestedScrollingEnabled(contentHeight > gridAvailableHeight);
        }

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = fixedDialogHeight;
            getWindow().setAttributes(params);
        }
    }

    private int fixedDialogHeightPx() {
        // Two thirds of the screen height in pixels, for example 1600 for a 2400 px tall screen.
        return Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.6666667f);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Puts gaps only between cells: outer columns get no outside inset and the first row no top
     * inset.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;
        public final int halfSpacing;

        public SpacingDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.halfSpacing = spacing / 2;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            // With 5 columns and a 12 px spacing, position 7 is in column 2 and gets 6 px left, 6
            // px right and 12 px top. Position 4 is the last column of the first row and gets 6 px
            // left, 0 right and 0 top.
            int column = position % spanCount;
            outRect.left = column == 0 ? 0 : halfSpacing;
            outRect.right = column == spanCount - 1 ? 0 : halfSpacing;
            outRect.top = position < spanCount ? 0 : spacing;
        }
    }
}
