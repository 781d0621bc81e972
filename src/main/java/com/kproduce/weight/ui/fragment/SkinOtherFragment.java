/*
 * Settings screen for two display choices, the note template (old or new) and the floating record
 * dialog style ("weight" or "comprehensive"), plus an entry to BottomTabSettingActivity and a live
 * preview of the bottom tab bar. Each choice writes AppPreferences, restyles the option buttons
 * and posts an InputSettingSuccess event. Theme colors come from themeHost, which onAttach sets
 * only when the hosting context implements SkinSelectionListener. initData and onResume both
 * reapply the tint and rebuild the preview, so tab changes made in the other activity appear on
 * return.
 */
package com.kproduce.weight.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSkinOtherBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.BottomTabSettingActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torrilor.roundview.RoundLinearLayout;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.DefaultTabOrder;
import unnamed.SkinSelectionListener;
import unnamed.vn0;

public class SkinOtherFragment extends BaseFragment<FragmentSkinOtherBinding> {
    /**
     * Stays null when the host does not implement SkinSelectionListener; then applyIconTint does
     * nothing and updateButtonStyles falls back to theme index 0.
     */
    public SkinSelectionListener themeHost;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_skin_other;
    }

    @Override
    public void initViews() {
        // Without a binding there are no views to attach listeners to.
        if (binding == null) {
            return;
        }
        binding.bottomTabEntry.setOnClickListener(v -> startActivity(new Intent(activity, BottomTabSettingActivity.class)));
        binding.noteTemplateOld.setOnClickListener(v -> {
            // Tapping the option that is already selected returns early, so there is no preference
            // write, restyle or event.
            if (AppPreferences.isShowNoteOldStyle()) {
                return;
            }
            AppPreferences.setShowNoteOldStyle(true);
            updateButtonStyles();
            // The preference is written before the event is posted, so the stored value is already
            // current when the event goes out.
            vn0.c().l(new InputSettingSuccess());
        });
        binding.noteTemplateNew.setOnClickListener(v -> {
            if (!AppPreferences.isShowNoteOldStyle()) {
                return;
            }
            AppPreferences.setShowNoteOldStyle(false);
            updateButtonStyles();
            vn0.c().l(new InputSettingSuccess());
        });
        binding.fabDialogWeight.setOnClickListener(v -> {
            // A stored style that is null or any other string does not equal "weight", so this tap
            // writes "weight".
            if ("weight".equals(AppPreferences.getFabRecordDialogStyle())) {
                return;
            }
            AppPreferences.setFabRecordDialogStyle("weight");
            updateButtonStyles();
            vn0.c().l(new InputSettingSuccess());
        });
        binding.fabDialogComprehensive.setOnClickListener(v -> {
            if ("comprehensive".equals(AppPreferences.getFabRecordDialogStyle())) {
                return;
            }
            AppPreferences.setFabRecordDialogStyle("comprehensive");
            updateButtonStyles();
            vn0.c().l(new InputSettingSuccess());
        });
    }

    /**
     * Listeners are attached in initViews instead.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Order: tint first, then button styles, then the preview bar.
        applyIconTint();
        updateButtonStyles();
        refreshTabBar();
    }

    /**
     * Builds the preview as home, then the visible middle tabs in saved order, then mine; views
     * are removed first because each initData and onResume call rebuilds the whole bar.
     */
    private void refreshTabBar() {
        if (binding == null || activity == null) {
            return;
        }
        RoundLinearLayout tabBar = binding.skinBottomTabPreview;
        tabBar.removeAllViews();
        // Alpha 230 of 255 leaves the bar color at about 90% opacity.
        int iconColor = ColorUtils.setAlphaComponent(getResources().getColor(R.color.bottom_bar_color, null), 230);
        float density = getResources().getDisplayMetrics().density;
        // Dp to pixels with truncation: at density 3.0 the regular icon is 67 px and the mine icon
        // 72 px.
        int iconSize = (int) (22.5f * density);
        int mineIconSize = (int) (24f * density);
        // Zero width with weight 1 gives every tab an equal share of the bar; the same params
        // object is reused for each tab.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        boolean textMode = AppUtil.isTextDisplayMode();
        if (textMode) {
            int textTabColor = getResources().getColor(R.color.bottom_tab_text_color);
            addTextTab(tabBar, tabParams, "home", textTabColor);
            for (String tabKey : getVisibleTabs()) {
                addTextTab(tabBar, tabParams, tabKey, textTabColor);
            }
            addTextTab(tabBar, tabParams, "mine", textTabColor);
        } else {
            addImageTab(tabBar, tabParams, R.mipmap.ic_home_nol, iconSize, iconColor);
            for (String tabKey : getVisibleTabs()) {
                int drawable = iconForTab(tabKey);
                // Keys without an icon return 0 and get no slot in icon mode, while text mode
                // still adds a slot for them.
                if (drawable != 0) {
                    addImageTab(tabBar, tabParams, drawable, iconSize, iconColor);
                }
            }
            addImageTab(tabBar, tabParams, R.mipmap.ic_mine_nol, mineIconSize, iconColor);
        }
    }

    // Reads tab order and visibility from the saved JSON config, falling back to the defaults.
    private List<String> getVisibleTabs() {
        // Defaults are the DefaultTabOrder keys with all three tabs visible. Example:
        // {"order":["record","trend","calendar"],"visible":{"trend":false}} gives
        // ["record","calendar"]. An exception part way through keeps whatever was applied before
        // it.
        String json = AppPreferences.getMainTabConfig();
        List<String> orderList = new ArrayList<>();
        for (String tabKey : DefaultTabOrder.TAB_KEYS) {
            orderList.add(tabKey);
        }
        Map<String, Boolean> visibleMap = new HashMap<>();
        visibleMap.put("trend", true);
        visibleMap.put("calendar", true);
        visibleMap.put("record", true);
        if (json != null && !json.isEmpty()) {
            try {
                Type type = new TypeToken<Map<String, Object>>() {}.getType();
                Map<String, Object> obj = new Gson().fromJson(json, type);
                if (obj.get("order") instanceof List) {
                    List<?> raw = (List<?>) obj.get("order");
                    // The saved order replaces the default only when it has exactly three entries;
                    // the entries themselves are not checked.
                    if (raw != null && raw.size() == 3) {
                        orderList = new ArrayList<>((List<String>) raw);
                    }
                }
                if (obj.get("visible") instanceof Map) {
                    Map<?, ?> raw = (Map<?, ?>) obj.get("visible");
                    if (raw != null) {
                        if (raw.containsKey("trend")) {
                            // A non-boolean value throws ClassCastException, which the catch
                            // swallows, so later keys keep their defaults; a JSON null is stored
                            // as null and hides the tab.
                            visibleMap.put("trend", (Boolean) raw.get("trend"));
                        }
                        if (raw.containsKey("calendar")) {
                            visibleMap.put("calendar", (Boolean) raw.get("calendar"));
                        }
                        if (raw.containsKey("record")) {
                            visibleMap.put("record", (Boolean) raw.get("record"));
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        List<String> visibleList = new ArrayList<>();
        for (String tabKey : orderList) {
            // Keys in the order list without a visibility entry get null here and are dropped; a
            // key repeated in the order list would appear twice.
            if (Boolean.TRUE.equals(visibleMap.get(tabKey))) {
                visibleList.add(tabKey);
            }
        }
        return visibleList;
    }

    /**
     * Returns 0 for any key other than the three known tabs, which callers treat as "no icon".
     */
    private int iconForTab(@NonNull String tabKey) {
        switch (tabKey) {
            case "trend":
                return R.mipmap.ic_trend_nol;
            case "calendar":
                return R.mipmap.ic_calendar_nol;
            case "record":
                return R.mipmap.ic_note_nol;
            default:
                return 0;
        }
    }

    /**
     * A FrameLayout takes the weighted slot so the fixed-size square icon can sit centered inside
     * it.
     */
    public final void addImageTab(LinearLayout tabBar, LinearLayout.LayoutParams tabParams, int drawableRes, int iconSize, int iconColor) {
        FrameLayout tabItem = new FrameLayout(activity);
        tabItem.setLayoutParams(tabParams);
        ImageView icon = new ImageView(activity);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER;
        icon.setLayoutParams(iconParams);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(drawableRes);
        // SRC_IN keeps the icon's shape and replaces its colors with iconColor; the null check
        // covers an image that produced no drawable.
        if (icon.getDrawable() != null) {
            icon.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        tabItem.addView(icon);
        tabBar.addView(tabItem);
    }

    private void addTextTab(LinearLayout tabBar, LinearLayout.LayoutParams tabParams, String tabKey, int textColor) {
        FrameLayout tabItem = new FrameLayout(activity);
        tabItem.setLayoutParams(tabParams);
        TextView textView = new TextView(activity);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        // With no title resource the TextView stays empty but still occupies its slot.
        int titleRes = AppUtil.getTitleResForTab(tabKey);
        if (titleRes != 0) {
            textView.setText(titleRes);
        }
        textView.setTextColor(textColor);
        textView.setTextSize(15f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        tabItem.addView(textView);
        tabBar.addView(tabItem);
    }

    /**
     * The selected option gets the theme stroke on a white background; the other gets item_img_bg
     * for both stroke and background. Any dialog style other than "comprehensive", including null,
     * shows "weight" as selected.
     */
    private void updateButtonStyles() {
        if (binding == null) {
            return;
        }
        // Index 0 is used until a theme host is attached.
        int themeIndex = themeHost != null ? themeHost.getSkinId() : 0;
        int activeColor = getResources().getColor(AppUtil.getLightColorResForTheme(themeIndex));
        int inactiveColor = getResources().getColor(R.color.item_img_bg);
        int normalBgColor = getResources().getColor(R.color.white);
        boolean oldStyle = AppPreferences.isShowNoteOldStyle();
        binding.noteTemplateNew.setStrokeColor(oldStyle ? inactiveColor : activeColor);
        binding.noteTemplateOld.setStrokeColor(oldStyle ? activeColor : inactiveColor);
        binding.noteTemplateNew.setBackgroundColor(oldStyle ? inactiveColor : normalBgColor);
        binding.noteTemplateOld.setBackgroundColor(oldStyle ? normalBgColor : inactiveColor);
        boolean comprehensive = "comprehensive".equals(AppPreferences.getFabRecordDialogStyle());
        binding.fabDialogWeight.setStrokeColor(comprehensive ? inactiveColor : activeColor);
        binding.fabDialogComprehensive.setStrokeColor(comprehensive ? activeColor : inactiveColor);
        binding.fabDialogWeight.setBackgroundColor(comprehensive ? inactiveColor : normalBgColor);
        binding.fabDialogComprehensive.setBackgroundColor(comprehensive ? normalBgColor : inactiveColor);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements the listener becomes the theme source.
        if (context instanceof SkinSelectionListener) {
            themeHost = (SkinSelectionListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyIconTint();
        refreshTabBar();
    }

    /**
     * Tints the icons and the dialog container with the current theme color, then calls
     * updateButtonStyles so the option buttons pick up the matching light color as well.
     */
    public void applyIconTint() {
        if (binding == null || themeHost == null) {
            return;
        }
        int themeColor = getResources().getColor(AppUtil.getColorResForTheme(themeHost.getSkinId()));
        binding.bottomTabIcon.setColorFilter(themeColor);
        binding.noteTemplateIcon.setColorFilter(themeColor);
        binding.fabDialogContainer.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        updateButtonStyles();
    }
}
