/*
 * Builds and shows a dialog for picking which trend series to chart, grouped into weight, record
 * and body-measurement sections of selectable chips. loadTagsAndShow fetches measure tags from the
 * tag database and hands them, or an empty list on error, to showWithTags, which goes straight to
 * showTypeDialog. The measurement section comes from buildTypeItems, which takes its key order
 * from the saved layout config via loadVisibleKeys and its labels from buildLabelMap. A chip tap
 * reports the type, name and, for custom tags, the tag id and name to the listener, then dismisses
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.torrilor.roundview.RoundLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrendTypeDialogs {

    /**
     * One chip choice: type is a numeric series code, and value is compared and reported only for
     * custom tags (type 10010), where it holds the tag id; every other item uses 0.
     */
    public static class TrendTypeItem {
        public final String name;
        public final int type;
        public final long value;
        public TrendTypeItem(String name, int type, long value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }
    }

    /**
     * Receives the chosen series; value and customName are null except for custom tag items.
     */
    public interface OnTypeSelectListener {
        void onSelect(int type, String name, Long value, String customName);
    }

    public static void showWithTags(Activity activity, int selectedType, Long selectedValue,
                                    boolean showAverages, List<MeasureTag> tags, OnTypeSelectListener listener) {
        showTypeDialog(activity, selectedType, selectedValue, showAverages, tags, listener);
    }

    /**
     * Maps each visible key, in stored order, to an item: the six fixed body-part keys get codes
     * 10001 to 10006, and custom-tag keys get 10010 with their parsed id. Any other key, or a
     * custom key whose id parses negative, is dropped, and a key missing from the label map uses
     * the key itself as its label.
     */
    public static List<TrendTypeItem> buildTypeItems(Context context, List<MeasureTag> tags) {
        List<TrendTypeItem> items = new ArrayList<>();
        List<String> order = loadVisibleKeys(tags);
        Map<String, String> labelMap = buildLabelMap(context, tags);

        for (String key : order) {
            String label = labelMap.get(key);
            if (label == null) {
                label = key;
            }
            if ("bust".equals(key)) {
                items.add(new TrendTypeItem(label, 10001, 0));
            } else if ("waist".equals(key)) {
                items.add(new TrendTypeItem(label, 10002, 0));
            } else if ("hip".equals(key)) {
                items.add(new TrendTypeItem(label, 10003, 0));
            } else if ("upper_arm".equals(key)) {
                items.add(new TrendTypeItem(label, 10004, 0));
            } else if ("thigh".equals(key)) {
                items.add(new TrendTypeItem(label, 10005, 0));
            } else if ("calf".equals(key)) {
                items.add(new TrendTypeItem(label, 10006, 0));
            } else if (CustomTags.isCustomTag(key)) {
                long tagId = CustomTags.parseCustomTagId(key);
                if (tagId >= 0) {
                    // 10010 marks a user-defined measure tag
                    items.add(new TrendTypeItem(label, 10010, tagId));
                }
            }
        }
        return items;
    }

    /**
     * Labels the six built-in keys from string resources, then adds one entry per tag under the
     * key built from its id, using an empty label when the tag name is null; a null tag list
     * leaves only the built-ins.
     */
    public static Map<String, String> buildLabelMap(Context context, List<MeasureTag> tags) {
        Map<String, String> map = new HashMap<>();
        map.put("bust", context.getString(R.string.set_bust));
        map.put("waist", context.getString(R.string.set_waist));
        map.put("hip", context.getString(R.string.set_hip));
        map.put("upper_arm", context.getString(R.string.set_upper_arm));
        map.put("thigh", context.getString(R.string.set_thigh));
        map.put("calf", context.getString(R.string.set_calf));
        if (tags != null) {
            for (MeasureTag tag : tags) {
                map.put(CustomTags.customTagName(tag.id), tag.name != null ? tag.name : "");
            }
        }
        return map;
    }

    /**
     * Reads the saved layout as a JSON object mapping "visible" and "hidden" to key lists. A
     * missing, empty or unparsable config, or one with neither list, leaves both lists empty, and
     * then the order is rebuilt from the tags by resetTags instead of merged with them.
     */
    public static List<String> loadVisibleKeys(List<MeasureTag> tags) {
        List<String> visible = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        try {
            String json = AppPreferences.getMeasureLayoutConfig();
            if (json != null && !json.isEmpty()) {
                java.lang.reflect.Type type = new TypeToken<Map<String, List<String>>>() {
                }.getType();
                Map<String, List<String>> config = new Gson().fromJson(json, type);
                if (config != null) {
                    if (config.get("visible") != null) {
                        visible.addAll(config.get("visible"));
                    }
                    if (config.get("hidden") != null) {
                        hidden.addAll(config.get("hidden"));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        if (visible.isEmpty() && hidden.isEmpty()) {
            CustomTags.resetTags(visible, tags);
        } else {
            CustomTags.mergeTags(visible, hidden, tags);
        }
        // Collects the existing tag ids; with a null tag list the set stays empty, so every custom
        // key is removed below.
        Set<Long> tagIdSet = new HashSet<>();
        if (tags != null) {
            for (MeasureTag tag : tags) {
                tagIdSet.add(tag.id);
            }
        }
        // drop keys of custom tags that no longer exist
        visible.removeIf(key -> isHiddenTag(tagIdSet, key));
        return visible;
    }

    /**
     * True only for custom-tag keys whose parsed id is absent from tagIdSet; built-in keys always
     * give false. Example: with ids 3 and 5 in the set, the custom key for id 7 gives true.
     */
    public static boolean isHiddenTag(Set<Long> tagIdSet, String key) {
        return CustomTags.isCustomTag(key) && !tagIdSet.contains(CustomTags.parseCustomTagId(key));
    }

    /**
     * Entry point that leaves out the weekly and monthly average weight chips.
     */
    public static void showFromDatabase(Activity activity, int selectedType, Long selectedValue,
                                        OnTypeSelectListener listener) {
        loadTagsAndShow(activity, selectedType, selectedValue, false, listener);
    }

    /**
     * Does nothing without an activity or listener. The tag list is fetched with the io and
     * main-thread schedulers passed in, and both success and error end in showWithTags, so the
     * dialog still appears when loading fails, just without custom tags.
     */
    public static void loadTagsAndShow(Activity activity, int selectedType, Long selectedValue,
                                       boolean showAverages, OnTypeSelectListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        MeasureTagDatabase.getInstance().getTagDao()
                .getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<MeasureTag>>() {
                    @Override
                    public void onSubscribe(yg0 disposable) {
                    }

                    @Override
                    public void onSuccess(List<MeasureTag> tags) {
                        // A null result is replaced by an empty list.
                        showWithTags(activity, selectedType, selectedValue, showAverages,
                                tags == null ? new ArrayList<>() : tags, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showWithTags(activity, selectedType, selectedValue, showAverages,
                                new ArrayList<>(), listener);
                    }
                });
    }

    /**
     * Inflates the dialog layout, sizes the window, caps the list height, then adds the weight
     * section, the record section and, only when it has items, the measurement section, separated
     * by spacers, before showing the dialog.
     */
    public static void showTypeDialog(Activity activity, int selectedType, Long selectedValue,
                                      boolean showAverages, List<MeasureTag> tags, OnTypeSelectListener listener) {
        View wrapper = LayoutInflater.from(activity).inflate(
                R.layout.dialog_trend_type_select, null);
        LinearLayout container = wrapper.findViewById(R.id.ll_trend_type_content);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.setContentView(wrapper);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Resources res = activity.getResources();
            int screenW = res.getDisplayMetrics().widthPixels;
            int maxW = DensityUtils.dpToPx(activity, 340.0F);
            int margin = DensityUtils.dpToPx(activity, 28.0F);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is the screen width minus the margin on each side, capped at maxW; e.g. if
            // 340dp and 28dp come out as 680px and 56px on a 1080px-wide screen, 1080 - 112 = 968,
            // so the width is 680.
            lp.width = Math.min(screenW - margin * 2, maxW);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        final ScrollView scrollView = wrapper.findViewById(R.id.scroll_trend_type_list);
        // Caps the list at 400dp or 65% of screen height, whichever is smaller; e.g. density 2 on
        // a 1600px-tall screen gives min(800, 1040) = 800px.
        final int maxListHeightPx = (int) Math.min(400 * activity.getResources().getDisplayMetrics().density,
                activity.getResources().getDisplayMetrics().heightPixels * 0.65);
        if (scrollView != null) {
            // Waits for the first layout to learn the content height and removes itself at once so
            // it runs a single time; only content taller than the cap shrinks the scroll view,
            // while shorter lists keep their own height.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    View child = scrollView.getChildAt(0);
                    if (child != null && child.getHeight() > maxListHeightPx) {
                        android.view.ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                        if (lp != null) {
                            lp.height = maxListHeightPx;
                            scrollView.setLayoutParams(lp);
                        }
                    }
                }
            });
        }

        // Each chip pairs a string resource with its series code; 10012 and 10013 are added only
        // when showAverages is set.
        List<TrendTypeItem> weightItems = new ArrayList<>();
        weightItems.add(new TrendTypeItem(activity.getString(R.string.home_weight), 10000, 0));
        weightItems.add(new TrendTypeItem(activity.getString(R.string.home_bmi), 10008, 0));
        weightItems.add(new TrendTypeItem(activity.getString(R.string.set_body_fats), 10007, 0));
        if (showAverages) {
            weightItems.add(new TrendTypeItem(activity.getString(R.string.trend_type_weekly_average_weight), 10012, 0));
            weightItems.add(new TrendTypeItem(activity.getString(R.string.trend_type_monthly_average_weight), 10013, 0));
        }
        List<TrendTypeItem> recordItems = new ArrayList<>();
        recordItems.add(new TrendTypeItem(activity.getString(R.string.trend_record_drink_volume), 10009, 0));
        recordItems.add(new TrendTypeItem(activity.getString(R.string.list_diet_calorie), 10011, 0));
        List<TrendTypeItem> measureItems = buildTypeItems(activity, tags);

        int chipHeight = DensityUtils.dpToPx(activity, 35.0F);
        int spacing = DensityUtils.dpToPx(activity, 8.0F);
        int sectionSpacing = DensityUtils.dpToPx(activity, 20.0F);
        int titleMargin = DensityUtils.dpToPx(activity, 8.0F);
        // Every chip shares this runnable, so any selection closes the dialog.
        Runnable dismissRunnable = dialog::dismiss;
        // With averages shown, bigChartCount 3 puts the first three weight chips in one flow and
        // the two average chips (indices 3 and 4) in a second flow; -1 keeps the other sections in
        // a single flow.
        addSection(activity, container, activity.getString(R.string.home_weight), weightItems, selectedType, selectedValue,
                chipHeight, spacing, titleMargin, showAverages ? 3 : -1, dismissRunnable, listener);
        addSpacer(activity, container, sectionSpacing);
        addSection(activity, container, activity.getString(R.string.record), recordItems, selectedType, selectedValue,
                chipHeight, spacing, titleMargin, -1, dismissRunnable, listener);
        if (!measureItems.isEmpty()) {
            addSpacer(activity, container, sectionSpacing);
            addSection(activity, container, activity.getString(R.string.trend_type_section_measure), measureItems, selectedType, selectedValue,
                    chipHeight, spacing, titleMargin, -1, dismissRunnable, listener);
        }
        dialog.show();
    }

    /**
     * Adds nothing for an empty list; otherwise appends a small title, a flow of chips and, only
     * when bigChartCount lies strictly between 0 and the item count, a second flow below it.
     */
    public static void addSection(Activity activity, LinearLayout container, String title, List<TrendTypeItem> items,
                                  int selectedType, Long selectedValue, int chipHeight, int spacing, int titleMargin,
                                  int bigChartCount, Runnable dismissRunnable, OnTypeSelectListener listener) {
        if (items.isEmpty()) {
            return;
        }
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(10);
        titleView.setTextColor(activity.getResources().getColor(R.color.theme_base_color));
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.bottomMargin = titleMargin;
        container.addView(titleView, titleLp);

        FlowLayout flow = new FlowLayout(activity);
        flow.setHorizontalSpacing(spacing);
        flow.setVerticalSpacing(spacing);
        container.addView(flow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // items from index bigChartCount on are placed in a second flow below the first
        final FlowLayout secondFlow;
        if (bigChartCount > 0 && bigChartCount < items.size()) {
            secondFlow = new FlowLayout(activity);
            secondFlow.setHorizontalSpacing(spacing);
            secondFlow.setVerticalSpacing(spacing);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, matching the first flow.
            LinearLayout.LayoutParams secondLp = new LinearLayout.LayoutParams(-1, -2);
            secondLp.topMargin = spacing;
            container.addView(secondFlow, secondLp);
        } else {
            secondFlow = null;
        }

        int textNormal = activity.getResources().getColor(R.color.text_black_color);
        int theme = ThemeColors2.resolveColor(activity, R.attr.themeColor);
        int Lcolor = activity.getResources().getColor(R.color.text_black_color_06);
        int Bcolor = activity.getResources().getColor(R.color.text_black_color_15);
        // A null selected value compares as 0.
        long realVal = selectedValue == null ? 0 : selectedValue;

        for (int i = 0; i < items.size(); i++) {
            final TrendTypeItem item = items.get(i);
            // Built-in types match on type alone, while custom tags (10010) must also match the
            // tag id; e.g. selected type 10010 with value 7 highlights the chip for tag 7 but not
            // the one for tag 8.
            final boolean selected = (item.type == selectedType)
                    && (item.type != 10010 || item.value == realVal);
            FlowLayout target = (secondFlow != null && i >= bigChartCount) ? secondFlow : flow;
            View chip = LayoutInflater.from(activity).inflate(R.layout.item_trend_type_chip, target, false);
            RoundLinearLayout root = chip.findViewById(R.id.chip_root);
            TextView text = chip.findViewById(R.id.chip_text);
            text.setText(item.name);
            text.setTextColor(selected ? Color.WHITE : textNormal);
            text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // Selected chips get the theme fill and no stroke; the others get a light fill and a
            // 0.5 border in Bcolor.
            root.setBackgroundColor(selected ? theme : Lcolor);
            root.setStrokeWidth(selected ? 0.0f : 0.5f);
            if (!selected) {
                root.setStrokeColor(Bcolor);
            }
            // Replaces the inflated params with content width and the fixed chipHeight.
            chip.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, chipHeight));
            chip.setOnClickListener(view -> {
                onItemClick(item, listener, dismissRunnable, view);
            });
            target.addView(chip);
        }
    }

    /**
     * Notifies the listener before dismissing; for custom tags value is the tag id and customName
     * the label, and for built-in types both are null.
     */
    public static void onItemClick(TrendTypeItem item, OnTypeSelectListener listener, Runnable dismissRunnable, View v) {
        Long value = item.type == 10010 ? item.value : null;
        String customName = item.type == 10010 ? item.name : null;
        listener.onSelect(item.type, item.name, value, customName);
        dismissRunnable.run();
    }

    /**
     * A 1px-wide empty view whose height sets the gap between sections.
     */
    public static void addSpacer(Context context, LinearLayout container, int height) {
        View spacer = new View(context);
        container.addView(spacer, new LinearLayout.LayoutParams(1, height));
    }
}
