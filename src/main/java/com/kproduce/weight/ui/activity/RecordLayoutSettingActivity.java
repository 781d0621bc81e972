/*
 * Lets the user split record layout items into a visible list and a hidden list, reorder each by
 * long-press drag, and move items between them with each row's toggle. The lists start from
 * KeyListProvider.defaultLayout for the current UserSettings.getSex() value and pass through
 * applyLayout, which, outside the main profile, takes "steps" out and remembers its list and
 * position. Every change goes through saveLayout, which puts "steps" back, stores both lists as
 * JSON under "visible" and "hidden" in AppPreferences, and posts InputSettingSuccess. The activity
 * also listens for that event and moves "period" between the lists when the getSex() value
 * changes.
 */
package com.kproduce.weight.ui.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.RecordLayoutSettingAdapter;
import com.kproduce.weight.databinding.ActivityRecordLayoutSettingBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventBus;
import unnamed.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.KeyListProvider;
import unnamed.ProfileStore;
import unnamed.StatusBarUtil;
import unnamed.UserSettings;

public class RecordLayoutSettingActivity extends BaseActivity<ActivityRecordLayoutSettingBinding> {

    public RecordLayoutSettingAdapter visibleAdapter;
    public RecordLayoutSettingAdapter hiddenAdapter;

    /**
     * Working state shared by the adapters, both drag callbacks and saveLayout; applyLayout
     * replaces both list objects, so code must read the fields each time instead of holding on to
     * an earlier list.
     */
    public List<String> visibleItems = new ArrayList<>();
    public List<String> hiddenItems = new ArrayList<>();

    /**
     * Where "steps" goes back on save outside the main profile: into the visible list when true,
     * otherwise the hidden list, at stepsIndex clamped to that list's size.
     */
    public boolean stepsVisible = true;
    public int stepsIndex = 0;
    /**
     * The getSex() value last acted on; it stays -1 until onCreate has loaded the lists, and
     * onReceiveEvent ignores events while it is -1.
     */
    public int lastPeriod = -1;
    public ItemTouchHelper visibleTouchHelper;
    public ItemTouchHelper hiddenTouchHelper;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_record_layout_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        // initView must run before loadSettings, because loadSettings hands the lists to the
        // adapters that initView creates; lastPeriod is then recorded and the bus registration
        // comes last, so no event is handled before the lists and lastPeriod are in place.
        initView();
        loadSettings();
        lastPeriod = UserSettings.getSex();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        int currentPeriod = UserSettings.getSex();
        // Only a change of getSex() since the last handled value moves "period"; saveLayout itself
        // posts this event, and with an unchanged value such a post does nothing here.
        if (lastPeriod != -1 && lastPeriod != currentPeriod) {
            updatePeriodVisibility(currentPeriod);
            lastPeriod = currentPeriod;
        }
    }

    /**
     * Moves "period" to the visible list when currentPeriod is 0 and to the hidden list for any
     * other value. If "period" is not in the list it would leave, the method returns before
     * refreshing or saving, so a repeated call with the same value changes nothing; the contains
     * check on the target list keeps "period" from appearing twice.
     */
    public final void updatePeriodVisibility(int currentPeriod) {
        if (currentPeriod == 0) {
            // 显示经期：从隐藏列表移出，加入显示列表
            if (hiddenItems.contains("period")) {
                hiddenItems.remove("period");
                if (!visibleItems.contains("period")) {
                    visibleItems.add("period");
                }
            } else {
                return;
            }
        } else {
            // 隐藏经期：从显示列表移出，加入隐藏列表
            if (visibleItems.contains("period")) {
                visibleItems.remove("period");
                if (!hiddenItems.contains("period")) {
                    hiddenItems.add("period");
                }
            } else {
                return;
            }
        }

        // 刷新两个列表
        visibleAdapter.setItems(visibleItems);
        hiddenAdapter.setItems(hiddenItems);
        updateEmptyState();
        saveLayout();
    }

    private void initView() {
        // The title is the show string followed directly by the description string, with no
        // separator added.
        binding.tvShowTitle.setText(getResources().getString(R.string.show) + getResources().getString(R.string.record_layout_show_desc));
        binding.ivBack.setOnClickListener(v -> finish());

        binding.tvReset.setOnClickListener(v -> showResetDialog());

        // 显示列表
        binding.rvVisibleList.setLayoutManager(new LinearLayoutManager(this));
        // The flag tells each adapter which list it shows, and its toggle callback sends the
        // tapped item to the other list; the boolean handed to the callback is not used by the
        // move methods.
        visibleAdapter = new RecordLayoutSettingAdapter(this, visibleItems, true);
        visibleAdapter.setOnToggleClickListener((item, isVisible) -> moveToHidden(item, isVisible));
        binding.rvVisibleList.setAdapter(visibleAdapter);

        // 隐藏列表
        binding.rvHiddenList.setLayoutManager(new LinearLayoutManager(this));
        hiddenAdapter = new RecordLayoutSettingAdapter(this, hiddenItems, false);
        hiddenAdapter.setOnToggleClickListener((item, isVisible) -> moveToVisible(item, isVisible));
        binding.rvHiddenList.setAdapter(hiddenAdapter);

        initTouchHelpers();
    }


    /**
     * Each list gets its own ItemTouchHelper with vertical drag only and no swipe directions, so a
     * drag reorders within one list and cannot carry a row into the other.
     */
    private void initTouchHelpers() {
        // 显示列表拖拽
        visibleTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // While a row is dragged the enclosing scroll view is told not to intercept
                // touches, so the gesture moves the row instead of scrolling the page; clearView
                // lifts this. Elevation 8 draws the row above its neighbours, and with a null
                // outline provider it casts no outline shadow.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                    if (viewHolder != null) {
                        HapticUtil.medium(viewHolder.itemView);
                        viewHolder.itemView.setElevation(8f);
                        viewHolder.itemView.setOutlineProvider(null);
                        viewHolder.itemView.setClipToOutline(false);
                    }
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder != null) {
                        viewHolder.itemView.setElevation(0f);
                    }
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Re-applies the drag styling on every drawn frame of a drag, before the default
                // drawing moves the row.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the drag ends; the scroll view may intercept touches again and the row
                // goes back to elevation 0.
                binding.scrollView.requestDisallowInterceptTouchEvent(false);
                viewHolder.itemView.setElevation(0f);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                // Carries the dragged item from fromPos to toPos by swapping neighbours, which
                // shifts each item in between by one. Example: [a, b, c, d] from 1 to 3 swaps at i
                // = 1 and i = 2, giving [a, c, d, b]. The layout is saved on each move step of a
                // drag, not only when the drag ends.
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        String temp = visibleItems.get(i);
                        visibleItems.set(i, visibleItems.get(i + 1));
                        visibleItems.set(i + 1, temp);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        String temp = visibleItems.get(i);
                        visibleItems.set(i, visibleItems.get(i - 1));
                        visibleItems.set(i - 1, temp);
                    }
                }
                visibleAdapter.notifyItemMoved(fromPos, toPos);
                saveLayout();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        visibleTouchHelper.attachToRecyclerView(binding.rvVisibleList);

        // 隐藏列表拖拽
        hiddenTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            // Same drag behaviour as the visible-list helper, except that onMove reorders
            // hiddenItems and notifies hiddenAdapter.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                    if (viewHolder != null) {
                        HapticUtil.medium(viewHolder.itemView);
                        viewHolder.itemView.setElevation(8f);
                        viewHolder.itemView.setOutlineProvider(null);
                        viewHolder.itemView.setClipToOutline(false);
                    }
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder != null) {
                        viewHolder.itemView.setElevation(0f);
                    }
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                binding.scrollView.requestDisallowInterceptTouchEvent(false);
                viewHolder.itemView.setElevation(0f);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        String temp = hiddenItems.get(i);
                        hiddenItems.set(i, hiddenItems.get(i + 1));
                        hiddenItems.set(i + 1, temp);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        String temp = hiddenItems.get(i);
                        hiddenItems.set(i, hiddenItems.get(i - 1));
                        hiddenItems.set(i - 1, temp);
                    }
                }
                hiddenAdapter.notifyItemMoved(fromPos, toPos);
                saveLayout();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        hiddenTouchHelper.attachToRecyclerView(binding.rvHiddenList);
    }

    private void loadSettings() {
        // The adapters are given the lists again because applyLayout assigns new list objects to
        // the fields. Loading does not call saveLayout, so opening the screen stores nothing.
        KeyListProvider.Result defaultLayout = KeyListProvider.defaultLayout(UserSettings.getSex());
        applyLayout(defaultLayout);
        visibleAdapter.setItems(visibleItems);
        hiddenAdapter.setItems(hiddenItems);
        updateEmptyState();
    }

    private void moveToHidden(String item, boolean wasVisible) {
        // Removes the first equal entry from the visible list and appends the item to the end of
        // the hidden list, then refreshes both adapters, the placeholders and the stored config.
        visibleItems.remove(item);
        hiddenItems.add(item);
        visibleAdapter.setItems(visibleItems);
        hiddenAdapter.setItems(hiddenItems);
        updateEmptyState();
        saveLayout();
    }

    private void moveToVisible(String item, boolean wasVisible) {
        // Mirror of moveToHidden: the item lands at the end of the visible list.
        hiddenItems.remove(item);
        visibleItems.add(item);
        visibleAdapter.setItems(visibleItems);
        hiddenAdapter.setItems(hiddenItems);
        updateEmptyState();
        saveLayout();
    }

    /**
     * Each list is swapped for its placeholder view when it has no items, and back when it has at
     * least one.
     */
    private void updateEmptyState() {
        if (visibleItems.isEmpty()) {
            binding.rvVisibleList.setVisibility(View.GONE);
            binding.llVisibleEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.rvVisibleList.setVisibility(View.VISIBLE);
            binding.llVisibleEmpty.setVisibility(View.GONE);
        }

        if (hiddenItems.isEmpty()) {
            binding.rvHiddenList.setVisibility(View.GONE);
            binding.llHiddenEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.rvHiddenList.setVisibility(View.VISIBLE);
            binding.llHiddenEmpty.setVisibility(View.GONE);
        }
    }

    private void saveLayout() {
        // Copies are edited so "steps" goes only into the stored data while the working lists stay
        // without it.
        List<String> visible = new ArrayList<>(visibleItems);
        List<String> hidden = new ArrayList<>(hiddenItems);
        // "steps" is not shown in the lists; put it back at its remembered position
        if (!ProfileStore.isMainProfile()) {
            // The insert index is stepsIndex clamped to 0..size. Example: stepsIndex 5 with three
            // visible items inserts at 3, the end of the list.
            if (stepsVisible) {
                int index = Math.max(0, Math.min(stepsIndex, visible.size()));
                visible.add(index, "steps");
            } else {
                int index = Math.max(0, Math.min(stepsIndex, hidden.size()));
                hidden.add(index, "steps");
            }
        }

        Map<String, Object> json = new HashMap<>();
        json.put("visible", visible);
        json.put("hidden", hidden);

        // Posting InputSettingSuccess after storing lets subscribers, this activity included,
        // react to the new layout.
        String config = new Gson().toJson(json);
        AppPreferences.setRecordLayoutConfig(config);
        EventBus.getDefault().post(new InputSettingSuccess());
    }

    /**
     * Replaces both working lists with copies of the result's lists. In the main profile they are
     * kept as given, "steps" included, and the steps fields keep their previous values.
     */
    public final void applyLayout(KeyListProvider.Result result) {
        visibleItems = new ArrayList<>(result.visible);
        hiddenItems = new ArrayList<>(result.hidden);
        if (ProfileStore.isMainProfile()) {
            return;
        }
        // remember where "steps" was, then take it out of both lists
        int visibleIndex = visibleItems.indexOf("steps");
        // If "steps" is in neither list it counts as hidden at index 0, so the next save puts it
        // at the head of the hidden list. Each remove below drops only the first occurrence.
        int hiddenIndex = hiddenItems.indexOf("steps");
        stepsVisible = visibleIndex >= 0;
        if (stepsVisible) {
            stepsIndex = visibleIndex;
        } else {
            stepsIndex = hiddenIndex >= 0 ? hiddenIndex : 0;
        }
        visibleItems.remove("steps");
        hiddenItems.remove("steps");
    }

    private void showResetDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.record_layout_reset));
        dialog.setDesc(getString(R.string.record_layout_reset_desc));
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
                // Confirming rebuilds the layout with buildLayout(null, getSex()) and, unlike
                // loading at startup, stores it right away; cancelling only closes the dialog.
                KeyListProvider.Result defaultLayout = KeyListProvider.buildLayout(null, UserSettings.getSex());
                applyLayout(defaultLayout);
                visibleAdapter.setItems(visibleItems);
                hiddenAdapter.setItems(hiddenItems);
                updateEmptyState();
                saveLayout();
            }
        });
        dialog.show();
    }
}
