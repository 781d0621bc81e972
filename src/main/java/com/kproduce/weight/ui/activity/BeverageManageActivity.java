/*
 * Lets the user reorder drink types and move them between a visible list and a hidden list, saving
 * the layout through AppPreferences. The activity owns the two lists, enabledItems and
 * disabledItems, and each one backs one adapter. Toggles move an entry across, long-press drags
 * reorder within one list, and each change, as well as onPause, calls savePreferences. While a row
 * is dragged, a runnable posted on each animation frame scrolls binding.f when the row's center is
 * near its edges. The scrolled distance builds up in dragOffset, which onChildDraw adds to the
 * row's vertical offset so the drawn row follows the scroll. beginDrag and endDrag bracket that
 * loop, and scrollScheduled keeps at most one frame callback pending.
 */
package com.kproduce.weight.ui.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BeverageManageAdapter;
import com.kproduce.weight.databinding.ActivityBeverageManageBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.StatusBarUtil;

public class BeverageManageActivity extends BaseActivity<ActivityBeverageManageBinding> {

    /**
     * Both lists are mutated in place and passed to setItems as the same objects, so the adapters
     * work on these instances.
     */
    public final List<String> enabledItems = new ArrayList<>();
    public final List<String> disabledItems = new ArrayList<>();

    public BeverageManageAdapter enabledAdapter;
    public BeverageManageAdapter disabledAdapter;

    public ItemTouchHelper enabledTouchHelper;
    public ItemTouchHelper disabledTouchHelper;

    /**
     * Non-null only between beginDrag and endDrag; onChildDraw compares against it to find the
     * dragged row.
     */
    public androidx.recyclerview.widget.RecyclerView.ViewHolder draggedHolder;
    /**
     * Pixels binding.f has actually scrolled since the current drag began.
     */
    public float dragOffset;
    public boolean scrollScheduled;
    // Scrolls the outer container while a dragged item is near its top or bottom edge
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so the postAutoScroll call at the end can schedule the next frame.
            scrollScheduled = false;
            if (draggedHolder == null || binding == null) {
                return;
            }

            View draggedView = draggedHolder.itemView;
            int[] recyclerLocation = new int[2];
            int[] draggedLocation = new int[2];
            binding.f.getLocationOnScreen(recyclerLocation);
            draggedView.getLocationOnScreen(draggedLocation);

            int recyclerTop = recyclerLocation[1];
            int recyclerBottom = recyclerTop + binding.f.getHeight();
            // Screen coordinates are used for both views, so the row's vertical center is compared
            // against binding.f's visible top and bottom regardless of nesting.
            int draggedCenter = draggedLocation[1] + draggedView.getHeight() / 2;

            // At density 2 the zone is 144px, the top step 36px and the lowest step 8px. A center
            // 36px below the top gives intensity 108/144 = 0.75 and delta -27. A center 140px
            // below the top gives round(1) = 1, which is raised to -8.
            int threshold = dpToPxInstance(72);
            int maxScrollStep = dpToPxInstance(18);
            int delta = 0;

            if (draggedCenter < recyclerTop + threshold) {
                float intensity = Math.min(1f, (float) (recyclerTop + threshold - draggedCenter) / threshold);
                delta = -Math.max(dpToPxInstance(4), Math.round(maxScrollStep * intensity));
            } else if (draggedCenter > recyclerBottom - threshold) {
                float intensity = Math.min(1f, (float) (draggedCenter - (recyclerBottom - threshold)) / threshold);
                delta = Math.max(dpToPxInstance(4), Math.round(maxScrollStep * intensity));
            }

            if (delta != 0) {
                int beforeScrollY = binding.f.getScrollY();
                binding.f.scrollBy(0, delta);
                int afterScrollY = binding.f.getScrollY();
                // The scroll can move less than asked, so only the distance actually moved goes
                // into dragOffset, keeping the drawn row aligned.
                int actualDelta = afterScrollY - beforeScrollY;
                if (actualDelta != 0) {
                    dragOffset += actualDelta;
                    View parent = draggedView.getParent() instanceof View ? (View) draggedView.getParent() : null;
                    if (parent != null) {
                        // Redrawing the row's parent makes onChildDraw run again with the new
                        // offset.
                        parent.invalidate();
                    }
                }
            }

            // Reposts every frame while a drag is active, even when nothing scrolled, so scrolling
            // resumes as soon as the row enters a zone.
            postAutoScroll();
        }
    };

    private int dpToPxInstance(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds rather than truncates, so 18dp at density 1.5 gives 27px.
        return Math.round(dp * density);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_beverage_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this,
                getResources().getColor(R.color.base_color), true);

        initView();
        loadLists();
    }

    @Override
    public void onPause() {
        // Saving before super.onPause stores the current order each time the screen is left.
        savePreferences();
        super.onPause();
    }

    private void initView() {
        binding.a.setOnClickListener(v -> finish());
        binding.g.setOnClickListener(v -> showResetDialog());

        binding.e.setLayoutManager(new LinearLayoutManager(this));
        enabledAdapter = new BeverageManageAdapter(enabledItems, true);
        enabledAdapter.setOnToggleClickListener((item, checked) -> moveToDisabled(item, checked));
        binding.e.setAdapter(enabledAdapter);

        binding.d.setLayoutManager(new LinearLayoutManager(this));
        disabledAdapter = new BeverageManageAdapter(disabledItems, false);
        disabledAdapter.setOnToggleClickListener((item, checked) -> moveToEnabled(item, checked));
        binding.d.setAdapter(disabledAdapter);

        attachTouchHelpers();
    }

    public final void attachTouchHelpers() {
        enabledTouchHelper = createTouchHelper(enabledItems, enabledAdapter);
        enabledTouchHelper.attachToRecyclerView(binding.e);

        disabledTouchHelper = createTouchHelper(disabledItems, disabledAdapter);
        disabledTouchHelper.attachToRecyclerView(binding.d);
    }

    public final ItemTouchHelper createTouchHelper(List<String> items, BeverageManageAdapter adapter) {
        // Only vertical drags are allowed; swipe directions are 0, so swiping never starts.
        return new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean onMove(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                  @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder source,
                                  @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION
                        || toPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    return false;
                }

                // Adjacent swaps carry the item from source to target and shift the rest by one;
                // [A,B,C,D] from 0 to 2 becomes [B,C,A,D], matching notifyItemMoved.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        String current = items.get(i);
                        items.set(i, items.get(i + 1));
                        items.set(i + 1, current);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        String current = items.get(i);
                        items.set(i, items.get(i - 1));
                        items.set(i - 1, current);
                    }
                }

                adapter.notifyItemMoved(fromPosition, toPosition);
                // Saved on every step of a drag, not only when it ends.
                savePreferences();
                return true;
            }

            @Override
            public void onSelectedChanged(@androidx.annotation.Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Stops binding.f from intercepting the touch stream during the drag;
                    // clearView releases it.
                    binding.f.requestDisallowInterceptTouchEvent(true);
                    if (viewHolder != null) {
                        beginDrag(viewHolder);
                        HapticUtil.medium(viewHolder.itemView);
                        viewHolder.itemView.setElevation(8.0f);
                        viewHolder.itemView.setOutlineProvider(null);
                        viewHolder.itemView.setClipToOutline(false);
                    }
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Both this branch and clearView call endDrag, which only resets fields and
                    // cancels the callback, so calling it twice is harmless.
                    endDrag();
                    if (viewHolder != null) {
                        viewHolder.itemView.setElevation(0.0f);
                    }
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c,
                                    @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                    @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
                                    float dX,
                                    float dY,
                                    int actionState,
                                    boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Drag styling is reapplied on every drawn frame of the drag, not only when
                    // the drag starts.
                    viewHolder.itemView.setElevation(8.0f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                // Only the tracked row gets the scroll correction; other animated rows draw with
                // the dY given.
                float adjustedDy = viewHolder == draggedHolder ? dY + dragOffset : dY;
                super.onChildDraw(c, recyclerView, viewHolder, dX, adjustedDy, actionState, isCurrentlyActive);
            }

            @Override
            public void onSwiped(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                  @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
                endDrag();
                super.clearView(recyclerView, viewHolder);
                binding.f.requestDisallowInterceptTouchEvent(false);
                viewHolder.itemView.setElevation(0.0f);
            }
        });
    }

    /**
     * Removes the first equal entry and appends it to the end of the hidden list; the checked flag
     * is not read.
     */
    public final void moveToDisabled(String item, boolean checked) {
        enabledItems.remove(item);
        disabledItems.add(item);
        refreshAdapters();
        savePreferences();
    }

    public final void moveToEnabled(String item, boolean checked) {
        disabledItems.remove(item);
        enabledItems.add(item);
        refreshAdapters();
        savePreferences();
    }

    public final void loadLists() {
        enabledItems.clear();
        enabledItems.addAll(AppPreferences.getVisibleDrinkTypesInOrder());
        disabledItems.clear();
        disabledItems.addAll(AppPreferences.getHiddenDrinkTypesInOrder());
        refreshAdapters();
    }

    public final void refreshAdapters() {
        // setItems receives the same list objects, followed by a visibility update.
        enabledAdapter.setItems(enabledItems);
        disabledAdapter.setItems(disabledItems);
        updateVisibility();
    }

    public final void updateVisibility() {
        boolean hasEnabled = !enabledItems.isEmpty();
        // When a list is empty its view is hidden and binding.c or binding.b is shown in its
        // place.
        binding.e.setVisibility(hasEnabled ? View.VISIBLE : View.GONE);
        binding.c.setVisibility(hasEnabled ? View.GONE : View.VISIBLE);

        boolean hasDisabled = !disabledItems.isEmpty();
        binding.d.setVisibility(hasDisabled ? View.VISIBLE : View.GONE);
        binding.b.setVisibility(hasDisabled ? View.GONE : View.VISIBLE);
    }

    public final void savePreferences() {
        // Copies are passed, so later edits to the fields do not reach the values handed to
        // saveDrinkTypeLayout.
        AppPreferences.saveDrinkTypeLayout(new ArrayList<>(enabledItems), new ArrayList<>(disabledItems));
    }

    public final void beginDrag(RecyclerView.ViewHolder viewHolder) {
        draggedHolder = viewHolder;
        dragOffset = 0f;
        postAutoScroll();
    }

    public final void endDrag() {
        draggedHolder = null;
        dragOffset = 0f;
        scrollScheduled = false;
        // Cancels the pending frame callback, so scrolling stops as soon as the drag ends.
        binding.f.removeCallbacks(autoScrollRunnable);
    }

    public final void postAutoScroll() {
        // Prevents a second pending callback, which would double the scroll speed.
        if (scrollScheduled || draggedHolder == null) {
            return;
        }
        scrollScheduled = true;
        binding.f.postOnAnimation(autoScrollRunnable);
    }

    public final void showResetDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.drink_beverage_reset_title));
        dialog.setDesc(getString(R.string.drink_beverage_reset_desc));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // After clearing, the lists are reloaded from whatever AppPreferences now returns
                // for visible and hidden types.
                AppPreferences.clearDrinkTypeSettings();
                loadLists();
            }
        });
        dialog.show();
    }
}
