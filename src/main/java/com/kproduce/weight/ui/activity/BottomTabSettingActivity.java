/*
 * Lets the user pick which of the middle bottom-bar tabs (trend, calendar, record) appear, in what
 * order, and whether the bar shows icons or text. All state lives in tabOrder, tabVisibility and
 * displayMode. getVisibleTabs and getHiddenTabs filter tabOrder to feed the two RecyclerViews.
 * Each edit rewrites those fields, refreshes the adapters, rebuilds the preview bar and calls
 * saveConfig, which stores JSON in preferences and posts MainTabConfigChanged. initView must run
 * before loadConfig, because loadConfig pushes the loaded lists into the adapters that initView
 * creates.
 */
package com.kproduce.weight.ui.activity;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BottomTabSettingAdapter;
import com.kproduce.weight.databinding.ActivityBottomTabSettingBinding;
import com.kproduce.weight.model.event.MainTabConfigChanged;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.DefaultTabOrder;
import unnamed.StatusBarUtil;
import unnamed.vn0;

/**
 * Bottom tab configuration page
 */
public class BottomTabSettingActivity extends BaseActivity<ActivityBottomTabSettingBinding> {

    // Order of the configurable middle tabs
    public List<String> tabOrder = new ArrayList<>();
    // Tab visibility configuration
    public Map<String, Boolean> tabVisibility = new HashMap<>();
    // Display mode: "icon" or "text"
    public String displayMode = "icon";

    // Adapters
    public BottomTabSettingAdapter visibleAdapter;
    public BottomTabSettingAdapter hiddenAdapter;
    /**
     * There is one ItemTouchHelper per list, so a drag can only reorder within its own list;
     * moving a tab between lists goes through the toggle callbacks instead.
     */
    public ItemTouchHelper visibleTouchHelper;
    public ItemTouchHelper hiddenTouchHelper;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bottom_tab_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        // Order matters: loadConfig calls setTabs on both adapters and touches the selector, so
        // running it before initView would hit null adapters.
        initView();
        loadConfig();
    }

    private void initView() {
        // prompt
        binding.showDescText.setText(getString(R.string.show) + getString(R.string.record_layout_show_desc));

        // Back button
        binding.backButton.setOnClickListener(v -> finish());

        // Reset button
        binding.resetButton.setOnClickListener(v -> showResetDialog());

        // Display mode switch
        binding.displayModeSelector.setOnSelectedIndexChangedListener(this::onDisplayModeChanged);

        // Display list
        binding.visibleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // tabOrder is still the empty initial list here, so both adapters start empty until
        // loadConfig supplies the real lists.
        visibleAdapter = new BottomTabSettingAdapter(this, getVisibleTabs(), true);
        // A toggle in the visible list always hides its tab and one in the hidden list always
        // shows it; the checked flag is never read.
        visibleAdapter.setOnToggleClickListener(this::onVisibleToggle);
        binding.visibleRecyclerView.setAdapter(visibleAdapter);

        // Hidden list
        binding.hiddenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hiddenAdapter = new BottomTabSettingAdapter(this, getHiddenTabs(), false);
        hiddenAdapter.setOnToggleClickListener(this::onHiddenToggle);
        binding.hiddenRecyclerView.setAdapter(hiddenAdapter);

        // Drag-and-drop sorting
        setupTouchHelpers();
    }

    /**
     * Both callbacks allow vertical drags only and pass 0 as swipe directions, so rows cannot be
     * swiped away.
     */
    private void setupTouchHelpers() {
        // Drag-and-drop in the display list
        visibleTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // With isLongPressDragEnabled() = true, the system automatically enables long-press drag
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();

                // The swaps walk the dragged entry one slot at a time toward toPos, shifting the
                // others by one; for [a, b, c] moving 0 to 2 gives [b, a, c], then [b, c, a].
                List<String> visible = getVisibleTabs();
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        String temp = visible.get(i);
                        visible.set(i, visible.get(i + 1));
                        visible.set(i + 1, temp);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        String temp = visible.get(i);
                        visible.set(i, visible.get(i - 1));
                        visible.set(i - 1, temp);
                    }
                }

                // Save order
                tabOrder = new ArrayList<>(visible);
                // The hidden tabs are appended so that every key stays in tabOrder; without them,
                // getHiddenTabs, which also reads tabOrder, would come back empty.
                tabOrder.addAll(getHiddenTabs());
                visibleAdapter.notifyItemMoved(fromPos, toPos);
                // ItemTouchHelper calls onMove each time the dragged row crosses another, so the
                // preview is rebuilt and the config saved at every step of a drag, not only when
                // it is dropped.
                rebuildBottomBar();
                saveConfig();
                // Returning true tells ItemTouchHelper that the move was applied, so it keeps
                // tracking the row at its new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // do nothing
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // During a drag the row is lifted by an elevation of 8 pixels and no longer
                // clipped to an outline; this is set on every draw frame while the drag lasts.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    // Stops the enclosing scroll view from taking the vertical drag as a scroll;
                    // clearView hands interception back when the drag ends.
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                    viewHolder.itemView.setElevation(8);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                    // The background tint is removed only while dragging; nothing here restores
                    // it.
                    viewHolder.itemView.setBackgroundTintList(null);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    viewHolder.itemView.setElevation(0);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Re-enables the scroll interception that onSelectedChanged disabled at drag
                // start, and resets the elevation whatever state the drag ended in.
                binding.scrollView.requestDisallowInterceptTouchEvent(false);
                viewHolder.itemView.setElevation(0);
            }
        });
        visibleTouchHelper.attachToRecyclerView(binding.visibleRecyclerView);

        // Drag-and-drop in the hidden list
        hiddenTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // With isLongPressDragEnabled() = true, the system automatically enables long-press drag
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();

                // The same one-slot-at-a-time swap as in the visible list, applied to the hidden
                // sublist.
                List<String> hidden = getHiddenTabs();
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        String temp = hidden.get(i);
                        hidden.set(i, hidden.get(i + 1));
                        hidden.set(i + 1, temp);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        String temp = hidden.get(i);
                        hidden.set(i, hidden.get(i - 1));
                        hidden.set(i - 1, temp);
                    }
                }

                // Save order
                tabOrder = new ArrayList<>(getVisibleTabs());
                // Visible tabs stay first, keeping the visible-then-hidden grouping that hideTab
                // and showTab also produce.
                tabOrder.addAll(hidden);
                // The preview is not rebuilt here because hidden tabs never appear in the bottom
                // bar; only the new order is saved.
                hiddenAdapter.notifyItemMoved(fromPos, toPos);
                saveConfig();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // do nothing
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The same scroll lock and drag styling as in the visible list's callback.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                    viewHolder.itemView.setElevation(8);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                    viewHolder.itemView.setBackgroundTintList(null);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    viewHolder.itemView.setElevation(0);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                binding.scrollView.requestDisallowInterceptTouchEvent(false);
                viewHolder.itemView.setElevation(0);
            }
        });
        hiddenTouchHelper.attachToRecyclerView(binding.hiddenRecyclerView);
    }

    /**
     * Load configuration
     */
    private void loadConfig() {
        // A null or empty string means nothing has been saved yet and selects the defaults.
        String configJson = AppPreferences.getMainTabConfig();
        if (configJson == null || configJson.isEmpty()) {
            // Use default configuration: all three tabs shown
            tabOrder = new ArrayList<>();
            // The defaults are copied into a fresh list, so later edits to tabOrder never reach
            // DefaultTabOrder.DEFAULT_ORDER.
            for (String tab : DefaultTabOrder.DEFAULT_ORDER) {
                tabOrder.add(tab);
            }
            tabVisibility.clear();
            // Only these three keys get a visibility entry; any other key in tabOrder has no entry
            // and so counts as hidden.
            tabVisibility.put("trend", true);
            tabVisibility.put("calendar", true);
            tabVisibility.put("record", true);
            displayMode = "icon";
        } else {
            try {
                Gson gson = new Gson();
                // The config is parsed as a generic map, so nested values arrive as Gson's own
                // List and Map types; only strings and booleans are read from them below.
                Type type = new TypeToken<Map<String, Object>>() {}.getType();
                Map<String, Object> config = gson.fromJson(configJson, type);

                @SuppressWarnings("unchecked")
                List<String> order = (List<String>) config.get("order");
                // A missing visible map becomes an empty one, which makes every tab default to
                // shown below.
                @SuppressWarnings("unchecked")
                Map<String, Boolean> visible = config.get("visible") != null ? (Map<String, Boolean>) config.get("visible") : new HashMap<>();

                // Only an order of exactly three entries is taken. Any other length, or no order
                // at all, falls back to the default order, as MainActivity.readMiddleTabs does.
                if (order != null && order.size() == 3) {
                    tabOrder = new ArrayList<>(order);
                    // Add default tabs that are missing from order
                    for (String key : DefaultTabOrder.DEFAULT_ORDER) {
                        // Appends any default key the saved order lacks; a saved [trend, calendar,
                        // x] gains record as a fourth entry.
                        if (!tabOrder.contains(key)) {
                            tabOrder.add(key);
                        }
                    }
                    // Keep at most three tabs
                    if (tabOrder.size() > 3) {
                        // subList then keeps the first three entries, so that example ends as
                        // [trend, calendar, x].
                        tabOrder = tabOrder.subList(0, 3);
                    }
                } else {
                    tabOrder = new ArrayList<>();
                    for (String tab : DefaultTabOrder.DEFAULT_ORDER) {
                        tabOrder.add(tab);
                    }
                }

                // A key missing from the saved map defaults to true, so a config without
                // visibility data shows all three tabs.
                tabVisibility.put("trend", visible.getOrDefault("trend", true));
                tabVisibility.put("calendar", visible.getOrDefault("calendar", true));
                tabVisibility.put("record", visible.getOrDefault("record", true));

                // Any displayMode other than exactly "text", including a missing one, means icon
                // mode.
                displayMode = "text".equals(config.get("displayMode")) ? "text" : "icon";
            } catch (Exception e) {
                tabOrder = new ArrayList<>();
                for (String tab : DefaultTabOrder.DEFAULT_ORDER) {
                    tabOrder.add(tab);
                }
                tabVisibility.clear();
                tabVisibility.put("trend", true);
                tabVisibility.put("calendar", true);
                tabVisibility.put("record", true);
                displayMode = "icon";
            }
        }

        // Index 1 is text and index 0 is icon, the same mapping onDisplayModeChanged uses.
        binding.displayModeSelector.setSelectedIndexWithoutAnimation("text".equals(displayMode) ? 1 : 0);
        // The loaded state goes to the adapters, placeholders and preview; nothing is saved, so
        // opening the page never writes preferences.
        visibleAdapter.setTabs(getVisibleTabs());
        hiddenAdapter.setTabs(getHiddenTabs());
        updateEmptyViews();
        rebuildBottomBar();
    }

    private void saveConfig() {
        // Writes the same three keys that loadConfig reads, so order, visible and displayMode must
        // stay in step between the two methods.
        Map<String, Object> config = new HashMap<>();
        config.put("order", tabOrder);
        config.put("visible", tabVisibility);
        config.put("displayMode", displayMode);

        Gson gson = new Gson();
        String json = gson.toJson(config);
        AppPreferences.setMainTabConfig(json);

        // Notify the main page to refresh
        vn0.c().l(new MainTabConfigChanged());
    }

    /**
     * Builds a new list on each call, so callers such as onMove can reorder it without touching
     * tabOrder; a tab counts as visible only when its entry is exactly TRUE.
     */
    public final List<String> getVisibleTabs() {
        List<String> result = new ArrayList<>();
        for (String tab : tabOrder) {
            if (Boolean.TRUE.equals(tabVisibility.get(tab))) {
                result.add(tab);
            }
        }
        return result;
    }

    /**
     * The complement of getVisibleTabs over tabOrder, so every entry of tabOrder lands in exactly
     * one of the two lists, and keys without an entry land here.
     */
    public final List<String> getHiddenTabs() {
        List<String> result = new ArrayList<>();
        for (String tab : tabOrder) {
            if (!Boolean.TRUE.equals(tabVisibility.get(tab))) {
                result.add(tab);
            }
        }
        return result;
    }

    /**
     * Each list is replaced by its placeholder when it has no tabs; hiding all three tabs, for
     * example, hides the visible list and shows visibleEmptyView.
     */
    private void updateEmptyViews() {
        List<String> visible = getVisibleTabs();
        List<String> hidden = getHiddenTabs();
        binding.visibleRecyclerView.setVisibility(visible.isEmpty() ? View.GONE : View.VISIBLE);
        binding.visibleEmptyView.setVisibility(visible.isEmpty() ? View.VISIBLE : View.GONE);
        binding.hiddenRecyclerView.setVisibility(hidden.isEmpty() ? View.GONE : View.VISIBLE);
        binding.hiddenEmptyView.setVisibility(hidden.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Index 1 selects text and any other index selects icon; an unchanged mode returns early, so
     * picking the current option neither rebuilds nor saves.
     */
    public final void onDisplayModeChanged(int index) {
        String newMode = index == 1 ? "text" : "icon";
        if (newMode.equals(displayMode)) return;
        displayMode = newMode;
        rebuildBottomBar();
        saveConfig();
    }

    private void onVisibleToggle(String key, boolean checked) {
        // In the display list, the toggle means "hide"
        hideTab(key);
    }

    public final void onHiddenToggle(String key, boolean checked) {
        // In the hidden list, the toggle means "show"
        showTab(key);
    }

    /**
     * After the flag flips, tabOrder is regrouped so visible tabs keep their relative order and
     * come first; with [trend, calendar, record] all shown, hiding calendar gives [trend, record,
     * calendar].
     */
    public final void hideTab(String key) {
        tabVisibility.put(key, false);
        // Rebuild the order: visible tabs first, then hidden ones
        List<String> visible = getVisibleTabs();
        List<String> hidden = getHiddenTabs();
        tabOrder = new ArrayList<>(visible);
        tabOrder.addAll(hidden);
        refreshLists();
        saveConfig();
    }

    /**
     * The shown tab keeps its position relative to the other visible tabs; with [record, trend,
     * calendar], only record shown, showing calendar gives [record, calendar, trend].
     */
    public final void showTab(String key) {
        tabVisibility.put(key, true);
        // Rebuild the order: visible tabs first, then hidden ones
        List<String> visible = getVisibleTabs();
        List<String> hidden = getHiddenTabs();
        tabOrder = new ArrayList<>(visible);
        tabOrder.addAll(hidden);
        refreshLists();
        saveConfig();
    }

    /**
     * Recomputes both lists from tabOrder, resets each adapter, then updates the placeholders and
     * the preview; it never saves, so each caller follows it with saveConfig.
     */
    public final void refreshLists() {
        visibleAdapter.setTabs(getVisibleTabs());
        hiddenAdapter.setTabs(getHiddenTabs());
        updateEmptyViews();
        rebuildBottomBar();
    }

    public final void showResetDialog() {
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
                // Confirm restores the same defaults as loadConfig's no-config branch and saves
                // them, overwriting the stored JSON; cancel only closes the dialog.
                dialog.dismiss();
                // Reset to default order and show all tabs
                tabOrder = new ArrayList<>();
                for (String tab : DefaultTabOrder.DEFAULT_ORDER) {
                    tabOrder.add(tab);
                }
                tabVisibility.clear();
                tabVisibility.put("trend", true);
                tabVisibility.put("calendar", true);
                tabVisibility.put("record", true);
                displayMode = "icon";
                // The selector is set directly because changing displayMode alone does not move
                // it.
                binding.displayModeSelector.setSelectedIndexWithoutAnimation(0);
                refreshLists();
                saveConfig();
            }
        });
        dialog.show();
    }

    /**
     * Draws a preview with home first, then the visible tabs in their order, then mine, clearing
     * the old views each time so repeated calls never stack cells.
     */
    public final void rebuildBottomBar() {
        LinearLayout container = binding.bottomBarPreview;
        container.removeAllViews();

        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp values scaled by 1.5 and turned into pixels; at density 2.0, iconSize is 15
        // * 1.5 * 2 = 45 px and cameraIconSize is 48 px, with fractions dropped by the int cast.
        int iconSize = (int) (15 * 1.5f * density);
        int cameraIconSize = (int) (16 * 1.5f * density);
        int alphaColor = getResources().getColor(R.color.bottom_bar_color, null);
        // Keeps the colour's RGB and forces its alpha to 0xE6 (230 of 255), whatever alpha the
        // resource had.
        int finalColor = (alphaColor & 0x00FFFFFF) | 0xE6000000;

        // Width 0 with weight 1 splits the bar evenly; with two visible tabs, each of the four
        // cells gets a quarter. One params object is shared by every cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        if ("text".equals(displayMode)) {
            // Text mode
            int textColor = getResources().getColor(R.color.bottom_tab_text_color);
            addTextView(container, params, "home", textColor);
            List<String> visible = getVisibleTabs();
            for (String tab : visible) {
                addTextView(container, params, tab, textColor);
            }
            addTextView(container, params, "mine", textColor);
        } else {
            // Icon mode
            addIconView(container, params, R.mipmap.ic_home_nol, iconSize, finalColor, 0);

            List<String> visible = getVisibleTabs();
            for (String tab : visible) {
                int iconRes = getIconRes(tab);
                // getIconRes returns 0 for unknown keys, and those tabs are skipped rather than
                // drawn as empty cells.
                if (iconRes != 0) {
                    // Only the record icon is pushed down by 1 dp, which is 2 px at density 2.0.
                    int margin = "record".equals(tab) ? (int) (1 * density) : 0;
                    addIconView(container, params, iconRes, iconSize, finalColor, margin);
                }
            }

            addIconView(container, params, R.mipmap.ic_mine_nol, cameraIconSize, finalColor, 0);
        }
    }

    /**
     * Each icon sits in its own FrameLayout cell, so it can keep a fixed size and stay centred
     * inside an equal-width slot.
     */
    public final void addIconView(LinearLayout container, LinearLayout.LayoutParams params,
                             int iconRes, int size, int color, int topMarginPx) {
        FrameLayout frame = new FrameLayout(this);
        frame.setLayoutParams(params);

        ImageView icon = new ImageView(this);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size);
        iconParams.gravity = Gravity.CENTER;
        iconParams.topMargin = topMarginPx;
        icon.setLayoutParams(iconParams);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(iconRes);
        // SRC_IN paints the drawable's opaque pixels with the given colour and keeps its shape;
        // the null check skips tinting when no drawable was set.
        if (icon.getDrawable() != null) {
            icon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        frame.addView(icon);
        container.addView(frame);
    }

    /**
     * A key with no title resource still takes a cell but shows no text.
     */
    public final void addTextView(LinearLayout container, LinearLayout.LayoutParams params,
                             String tabKey, int textColor) {
        FrameLayout frame = new FrameLayout(this);
        frame.setLayoutParams(params);

        TextView tv = new TextView(this);
        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(tvParams);

        int titleRes = AppUtil.getTitleResForTab(tabKey);
        if (titleRes != 0) {
            tv.setText(titleRes);
        }
        tv.setTextColor(textColor);
        tv.setTextSize(15f);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setSingleLine(true);

        frame.addView(tv);
        container.addView(frame);
    }

    /**
     * Maps the three middle keys to icons; any other key, including home and mine, gives 0, which
     * rebuildBottomBar treats as no icon.
     */
    public final int getIconRes(String tabKey) {
        switch (tabKey) {
            case "trend": return R.mipmap.ic_trend_nol;
            case "calendar": return R.mipmap.ic_calendar_nol;
            case "record": return R.mipmap.ic_note_nol;
            default: return 0;
        }
    }
}
