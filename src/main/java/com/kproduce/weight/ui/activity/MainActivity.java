/*
 * Builds the bottom tab bar from the saved tab config, shows one fragment per tab key in
 * fl_content, and keeps the bar colours in step with the selected tab. readMiddleTabs and
 * isTextMode turn the JSON into the tab list and the display mode. rebuildTabs turns that list
 * into bar cells, and selectTab hides every known fragment except the chosen one. A
 * MainTabConfigChanged event drops all fragments and rebuilds the bar, while widget intents and
 * login results open a tab or another activity by name.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityMainBinding;
import com.kproduce.weight.model.event.HomeScrollTopEvent;
import com.kproduce.weight.model.event.MainTabConfigChanged;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.main.CalendarFragment;
import com.kproduce.weight.ui.fragment.main.HomeOldFragment;
import com.kproduce.weight.ui.fragment.main.MineFragment;
import com.kproduce.weight.ui.fragment.main.RecordFragment;
import com.kproduce.weight.ui.fragment.main.TrendFragment;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.DefaultTabOrder;
import unnamed.WidgetIntentHelper;
import unnamed.vn0;
import unnamed.we4;

/**
 * The main shell: home first, the middle tabs in the order and visibility the bottom-tab settings
 * give (at most three), mine last. Each tab's fragment is created on first selection and kept.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Tab keys in bar order; only keys that createTab knows are kept.
     */
    public final List<String> tabs = new ArrayList<>();
    /**
     * Fragments by tab key, filled lazily by selectTab and cleared when the tab config changes.
     */
    public final Map<String, Fragment> fragments = new HashMap<>();
    public String currentTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vn0.c().p(this);
        rebuildTabs();
        // The first tab shown is always home, since allTabs puts it first and createTab knows it.
        if (!tabs.isEmpty()) {
            selectTab(tabs.get(0));
        }
        openWidgetTarget(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new widget extras.
        setIntent(intent);
        openWidgetTarget(intent);
    }

    /** Opens the screen a widget tap names; "trend" is one of this activity's own tabs. */
    private void openWidgetTarget(Intent intent) {
        String target = intent.getStringExtra("widget_nav_target");
        // A missing extra gives a null target and amount 0. The trend tab is selected here only
        // when openTarget returns false, the target is trend and trend is in the bar.
        if (!WidgetIntentHelper.openTarget(this, target, intent.getIntExtra("widget_nav_amount", 0))
                && "trend".equals(target) && tabs.contains("trend")) {
            selectTab("trend");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vn0.c().r(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    /** The middle tabs to show, read from the saved config as BottomTabSettingActivity saves it. */
    public static List<String> readMiddleTabs(String json) {
        List<String> order = new ArrayList<>();
        for (String tab : DefaultTabOrder.DEFAULT_ORDER) {
            order.add(tab);
        }
        Map<String, Boolean> visible = new HashMap<>();
        if (json != null && !json.isEmpty()) {
            try {
                Type type = new TypeToken<Map<String, Object>>() {}.getType();
                Map<String, Object> config = new Gson().fromJson(json, type);
                // The saved order replaces the default only when it is a list of exactly three
                // entries; lists of any other length are ignored.
                if (config.get("order") instanceof List && ((List<?>) config.get("order")).size() == 3) {
                    order = new ArrayList<>();
                    for (Object key : (List<?>) config.get("order")) {
                        order.add(String.valueOf(key));
                    }
                }
                if (config.get("visible") instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) config.get("visible")).entrySet()) {
                        // Only a real boolean true counts as visible; a value such as the string
                        // true hides the tab.
                        visible.put(String.valueOf(e.getKey()), Boolean.TRUE.equals(e.getValue()));
                    }
                }
            } catch (Exception e) {
                // A broken config keeps the default order.
            }
        }
        List<String> result = new ArrayList<>();
        for (String tab : order) {
            // Tabs missing from the visible map default to shown, and a repeated key is kept once;
            // order record, trend, calendar with trend set to false yields record, calendar.
            if (visible.getOrDefault(tab, true) && !result.contains(tab)) {
                result.add(tab);
            }
        }
        return result;
    }

    public static boolean isTextMode(String json) {
        // This is a plain substring test: only the exact compact text displayMode:text, quoted and
        // without spaces, selects text mode, and anything else gives icons.
        return json != null && json.contains("\"displayMode\":\"text\"");
    }

    public final void rebuildTabs() {
        String json = AppPreferences.getMainTabConfig();
        tabs.clear();
        for (String tab : allTabs(readMiddleTabs(json))) {
            // hasTab builds a throwaway fragment just to test the key, so unknown keys from the
            // config are dropped.
            if (hasTab(tab)) {
                tabs.add(tab);
            }
        }
        LinearLayout bar = binding.llTabBar;
        bar.removeAllViews();
        boolean textMode = isTextMode(json);
        for (String tab : tabs) {
            bar.addView(createTabView(tab, textMode));
        }
        // Colours are applied again because the new cells start uncoloured.
        updateTabColors();
    }

    public static List<String> allTabs(List<String> middle) {
        List<String> all = new ArrayList<>();
        all.add("home");
        all.addAll(middle);
        all.add("mine");
        return all;
    }

    public final View createTabView(String tab, boolean textMode) {
        FrameLayout cell = new FrameLayout(this);
        // Width 0 with weight 1 makes every cell share the bar width equally.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        cell.setTag(tab);
        int titleRes = AppUtil.getTitleResForTab(tab);
        if (titleRes != 0) {
            // The tab title becomes the content description, so icon-only cells still have an
            // accessible label.
            cell.setContentDescription(getString(titleRes));
        }
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (textMode) {
            TextView tv = new TextView(this);
            if (titleRes != 0) {
                tv.setText(titleRes);
            }
            tv.setTextSize(15f);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            cell.addView(tv, center);
        } else {
            ImageView icon = new ImageView(this);
            icon.setImageResource(getIconRes(tab));
            // 24 dp converted to pixels; at density 3 the icon is 72 px square.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            center.width = size;
            center.height = size;
            cell.addView(icon, center);
        }
        cell.setOnClickListener(v -> onTabClick(tab));
        return cell;
    }

    public static int getIconRes(String tab) {
        switch (tab) {
            case "trend": return R.mipmap.ic_trend_nol;
            case "calendar": return R.mipmap.ic_calendar_nol;
            case "record": return R.mipmap.ic_note_nol;
            case "mine": return R.mipmap.ic_mine_nol;
            // home and any unknown key get the home icon.
            default: return R.mipmap.ic_home_nol;
        }
    }

    public final void updateTabColors() {
        int normal = getResources().getColor(R.color.bottom_tab_text_color, null);
        int selected = getResources().getColor(R.color.theme_base_color, null);
        LinearLayout bar = binding.llTabBar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            FrameLayout cell = (FrameLayout) bar.getChildAt(i);
            // The cell tag holds the tab key; while currentTab is null, every cell is drawn in the
            // normal colour.
            int color = cell.getTag().equals(currentTab) ? selected : normal;
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // users of the same resource.
            View child = cell.getChildAt(0);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ImageView && ((ImageView) child).getDrawable() != null) {
                ((ImageView) child).getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** A tap on the tab already shown scrolls the home list back to the top. */
    public final void onTabClick(String tab) {
        if (tab.equals(currentTab)) {
            if ("home".equals(tab)) {
                vn0.c().l(new HomeScrollTopEvent());
            }
            return;
        }
        selectTab(tab);
    }

    public final void selectTab(String tab) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Fragments the manager already holds under a tab tag, such as ones restored after
            // recreation, are adopted so they are not added a second time.
            if (f.getTag() != null && tabs.contains(f.getTag())) {
                fragments.putIfAbsent(f.getTag(), f);
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Map.Entry<String, Fragment> e : fragments.entrySet()) {
            if (!e.getKey().equals(tab)) {
                ft.hide(e.getValue());
            }
        }
        Fragment fragment = fragments.get(tab);
        if (fragment == null) {
            fragment = createTab(tab);
            fragments.put(tab, fragment);
            ft.add(R.id.fl_content, fragment, tab);
        } else {
            ft.show(fragment);
        }
        // Committing now, with state loss allowed, applies the change before currentTab and the
        // colours are updated, and does not throw after state is saved.
        ft.commitNowAllowingStateLoss();
        currentTab = tab;
        updateTabColors();
    }

    public static boolean hasTab(String tab) {
        return createTab(tab) != null;
    }

    /** The fragment of each tab key. */
    public static Fragment createTab(String tab) {
        switch (tab) {
            case "home":
                return new HomeOldFragment();
            case "calendar":
                return new CalendarFragment();
            case "trend":
                return new TrendFragment();
            case "record":
                return new RecordFragment();
            case "mine":
                return new MineFragment();
            default:
                return null;
        }
    }

    /**
     * Tabs start the login screen from this activity with a request code naming where the user
     * was going; after a login (result 20000) that screen opens. The screens are named by class
     * name so the shell does not depend on them being built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 20000) {
            return;
        }
        String target = loginTarget(requestCode);
        if (target != null) {
            // The target class is resolved by name inside com.kproduce.weight.ui.activity; request
            // 10004, for example, opens AiChatActivity.
            startActivity(new Intent().setClassName(this, "com.kproduce.weight.ui.activity." + target));
        }
    }

    public static String loginTarget(int requestCode) {
        switch (requestCode) {
            case 10000: return "DataSyncActivity";
            case 10001: return "VipBuyActivity";
            case 10003: return "VipAccountActivity";
            case 10004: return "AiChatActivity";
            case 10005: return "CameraIdentifyActivity";
            case 1000: return "AccountSafeActivity";
            // Unknown request codes map to null, so no screen opens.
            default: return null;
        }
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MainTabConfigChanged event) {
        // Each old fragment is removed at once, so the rebuilt bar starts with none attached.
        for (Fragment fragment : fragments.values()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        fragments.clear();
        String previous = currentTab;
        // currentTab is cleared so rebuildTabs draws every cell unselected until selectTab runs.
        currentTab = null;
        rebuildTabs();
        if (!tabs.isEmpty()) {
            // The previous tab stays selected if it survived the new config; otherwise the bar
            // falls back to its first tab.
            selectTab(tabs.contains(previous) ? previous : tabs.get(0));
        }
    }
}
