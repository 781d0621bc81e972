/*
 * Shows one card per body measurement the user has chosen to see, covering both built-in presets
 * and user-added custom tags, and lets the user add custom tags. loadCards reads all custom tags,
 * resolveVisibleKeys turns the saved layout config and those tags into an ordered key list,
 * buildCards fills each card with the latest and previous value, and renderCards inflates the
 * views. A failure in any of these steps shows the preset cards with no values through
 * showDefaultCards. Tapping a card opens MeasurementsListActivity with the card's type code and,
 * for custom tags, its tag id. reload runs the whole chain again after a tag is added or an
 * InputSettingSuccess event arrives.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.databinding.ActivityUserMeasurementsBinding;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.AddMeasureTagDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.CustomTags;
import unnamed.yg0;
import unnamed.vn0;
import unnamed.HapticUtil;
import unnamed.i64;
import unnamed.p64;
import unnamed.StatusBarUtil;
import unnamed.we4;
import unnamed.ThemeColors2;

/** 自定义体围布局：按用户配置的测量项渲染卡片，并可添加自定义测量项。 */
public class UserMeasurementsActivity extends BaseActivity<ActivityUserMeasurementsBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_measurements;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vn0.c().p(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        initListener();
        init();
    }

    private void initListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.settingButton.setOnClickListener(
                v -> startActivity(new Intent(this, MeasurementLayoutSettingActivity.class)));
        binding.addButton.setOnClickListener(
                v -> {
                    HapticUtil.light(v);
                    showAddTagDialog();
                });
    }

    private void init() {
        binding.addButton.setBackgroundTintList(
                ThemeColors2.createStateListFromAttr(this, R.attr.themeColor));
        // Cards are loaded once at start; later loads come from the add-tag dialog and
        // onReceiveEvent.
        reload();
    }

    private void reload() {
        // Every refresh goes through here, so each one rebuilds all cards from the tag table and
        // the layout config rather than patching existing views.
        loadCards();
    }

    // 单个测量项的卡片数据。
    public static final class TagCard {
        /**
         * Keeping 0 for presets also stops openMeasurementsList from adding the measureTagId
         * extra, which it adds only for ids above 0.
         */
        public int tagId; // 预设 0；自定义为 tag id
        public String key; // 原始 key
        /**
         * 2000 for custom tags, and 1001 to 1006 from typeCodeOf for presets.
         */
        public int type; // 供跳转 MeasurementsListActivity 的 type 码
        /**
         * Set only for custom tags; presets leave it null and renderCards falls back to
         * titleFor(key).
         */
        public String title;
        /**
         * 0 means no record, which bindCard shows as the go-record state instead of a number.
         */
        public float value;
        /**
         * Value of the second record; it stays 0 when fewer than two records exist, and formatDiff
         * then returns an empty string.
         */
        public float lastValue;
        /**
         * Time of the first record; bindCard leaves the time text empty when this is 0 or less.
         */
        public long createTime;
    }

    // 内置预设项 key -> MeasurementsListActivity 的类型码，未知 key 按胸围处理。
    public static int typeCodeOf(String key) {
        if ("bust".equals(key)) return 1001;
        if ("waist".equals(key)) return 1002;
        if ("hip".equals(key)) return 1003;
        if ("upper_arm".equals(key)) return 1004;
        if ("thigh".equals(key)) return 1005;
        if ("calf".equals(key)) return 1006;
        return 1001;
    }

    /**
     * There are two chained steps, the tag query and then buildCards. Each step is given
     * Schedulers.io() for its work and AndroidSchedulers.mainThread() for its callbacks, so views
     * are touched only in onSuccess and onError. An error in either step replaces the saved layout
     * with empty preset cards.
     */
    public final void loadCards() {
        MeasureTagDatabase.getInstance()
                .getTagDao()
                .getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(
                        new p64<List<MeasureTag>>() {
                            @Override
                            public void onSubscribe(yg0 d) {}

                            @Override
                            public void onSuccess(List<MeasureTag> realTags) {
                                // A null query result is treated as an empty tag list.
                                final List<MeasureTag> tags =
                                        realTags != null ? realTags : new ArrayList<>();
                                // The layout config is read here in the tag callback, while the
                                // per-key record reads happen later inside buildCards.
                                final List<String> visible = resolveVisibleKeys(tags);
                                i64.g(() -> buildCards(visible, tags))
                                        .o(Schedulers.io())
                                        .j(AndroidSchedulers.mainThread())
                                        .a(
                                                new p64<List<TagCard>>() {
                                                    @Override
                                                    public void onSubscribe(yg0 d) {}

                                                    @Override
                                                    public void onSuccess(
                                                            List<TagCard> cards) {
                                                        UserMeasurementsActivity.this.renderCards(
                                                                cards);
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        UserMeasurementsActivity.this
                                                                .showDefaultCards();
                                                    }
                                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                UserMeasurementsActivity.this.showDefaultCards();
                            }
                        });
    }

    // 决定要展示的预设/自定义 key 列表。
    public final List<String> resolveVisibleKeys(List<MeasureTag> tags) {
        final List<String> visible = new ArrayList<>();
        final List<String> hidden = new ArrayList<>();
        try {
            // The config is JSON of the form {"visible": [...], "hidden": [...]}, and either list
            // may be absent.
            final String json = AppPreferences.getMeasureLayoutConfig();
            if (json != null && !json.isEmpty()) {
                final Type t = new TypeToken<Map<String, List<String>>>() {}.getType();
                final Map<String, List<String>> map = new Gson().fromJson(json, t);
                if (map != null) {
                    if (map.get("visible") != null) {
                        visible.addAll(map.get("visible"));
                    }
                    if (map.get("hidden") != null) {
                        hidden.addAll(map.get("hidden"));
                    }
                }
            }
        } catch (Throwable ignore) {
            // 配置损坏按默认处理
        }
        // Both lists empty, whether the config is missing, empty, unparseable or has empty lists,
        // goes to resetTags. Any saved entry, even one only in hidden, goes to mergeTags with the
        // current tags.
        if (visible.isEmpty() && hidden.isEmpty()) {
            CustomTags.resetTags(visible, tags);
        } else {
            CustomTags.mergeTags(visible, hidden, tags);
        }
        // 过滤掉已不存在的自定义 tag
        final Set<Long> activeIds = new HashSet<>();
        // Ids of every custom tag still in the table. Custom keys whose parsed id is not among
        // them are removed, so deleted tags leave no blank cards; preset keys are never removed
        // here.
        if (tags != null) {
            for (MeasureTag tag : tags) {
                activeIds.add(tag.id);
            }
        }
        // For example, a custom key whose parsed id is 7 is dropped when no current tag has id 7.
        visible.removeIf(key -> isUnselectedCustomTag(activeIds, key));
        return visible;
    }

    /**
     * Cards come out in the order of keys. Each record read has its own catch: a failed read
     * leaves that card with zero values, so it is still shown as empty, while a failure building
     * the card itself drops only that card.
     */
    public final List<TagCard> buildCards(List<String> keys, List<MeasureTag> tags) {
        final Map<String, String> customNames = new HashMap<>();
        if (tags != null) {
            for (MeasureTag t : tags) {
                // Names are keyed by CustomTags.customTagName(id), so a custom key gets a title
                // only if it equals the name produced for a current tag.
                customNames.put(CustomTags.customTagName(t.id), t.name);
            }
        }
        final List<TagCard> cards = new ArrayList<>();
        for (String key : keys) {
            try {
                final TagCard card = new TagCard();
                card.key = key;
                if (CustomTags.isCustomTag(key)) {
                    if (!customNames.containsKey(key)) {
                        continue;
                    }
                    card.title = customNames.get(key);
                    final long id = CustomTags.parseCustomTagId(key);
                    card.type = 2000; // 自定义测量项类型码
                    // Narrowed to int because TagCard.tagId and the measureTagId extra are int.
                    card.tagId = (int) id;
                    try {
                        final List<CustomMeasure> list =
                                CustomMeasureDatabase.getInstance()
                                        .getCustomMeasureDao()
                                        .getByTagId(id)
                                        .b();
                        // A first record whose value is 0 counts as no data, so value, time and
                        // last value all stay 0. Otherwise the first record gives the current
                        // value and time, and the second record, if there is one, gives the
                        // comparison value.
                        if (list != null && !list.isEmpty() && list.get(0).value != 0f) {
                            card.value = list.get(0).value;
                            card.createTime = list.get(0).createTime;
                            if (list.size() >= 2) {
                                card.lastValue = list.get(1).value;
                            }
                        }
                    } catch (Throwable ignore) {
                        // 单项取数失败不影响其它
                    }
                } else {
                    // Preset cards get no title here; renderCards supplies it from titleFor.
                    card.tagId = 0;
                    card.type = typeCodeOf(key);
                    try {
                        fillDefaultCard(card, key);
                    } catch (Throwable ignore) {
                        // 单项取数失败不影响其它
                    }
                }
                cards.add(card);
            } catch (Throwable ignored) {
                // 单个项构建失败跳过
            }
        }
        return cards;
    }

    /** 预设项：按 key 取第一条记录的值与时间，以及第二条记录的值。 */
    public final void fillDefaultCard(TagCard card, String key) {
        // Keys other than the six presets leave the card untouched, so it renders as empty. Unlike
        // custom tags, a first record with value 0 is still copied, and bindCard then shows it as
        // no data.
        if ("bust".equals(key)) {
            List<Bust> list = BustDatabase.getInstance().bustDao().getAll().b();
            if (list != null && !list.isEmpty()) {
                card.value = list.get(0).value;
                card.createTime = list.get(0).createTime;
                if (list.size() >= 2) {
                    card.lastValue = list.get(1).value;
                }
            }
        } else if ("waist".equals(key)) {
            List<Waist> list = WaistDatabase.getInstance().getWaistDao().getAll().b();
            if (list != null && !list.isEmpty()) {
                card.value = list.get(0).value;
                card.createTime = list.get(0).createTime;
                if (list.size() >= 2) {
                    card.lastValue = list.get(1).value;
                }
            }
        } else if ("hip".equals(key)) {
            List<Hip> list = HipDatabase.getInstance().getHipDao().getAll().b();
            if (list != null && !list.isEmpty()) {
                card.value = list.get(0).value;
                card.createTime = list.get(0).createTime;
                if (list.size() >= 2) {
                    card.lastValue = list.get(1).value;
                }
            }
        } else if ("upper_arm".equals(key)) {
            List<UpperArm> list =
                    UpperArmDatabase.getInstance().getUpperArmDao().getAll().b();
            if (list != null && !list.isEmpty()) {
                card.value = list.get(0).value;
                card.createTime = list.get(0).createTime;
                if (list.size() >= 2) {
                    card.lastValue = list.get(1).value;
                }
            }
        } else if ("thigh".equals(key)) {
            List<Thigh> list = ThighDatabase.getInstance().getThighDao().getAll().b();
            if (list != null && !list.isEmpty()) {
                card.value = list.get(0).value;
                card.createTime = list.get(0).createTime;
                if (list.size() >= 2) {
                    card.lastValue = list.get(1).value;
                }
            }
        } else if ("calf".equals(key)) {
            List<Calf> list = CalfDatabase.getInstance().calfDao().getAll().b();
            if (list != null && !list.isEmpty()) {
                card.value = list.get(0).value;
                card.createTime = list.get(0).createTime;
                if (list.size() >= 2) {
                    card.lastValue = list.get(1).value;
                }
            }
        }
    }

    /**
     * Unknown keys are returned as their own title, so any such key still gets a visible label.
     */
    public final String titleFor(String key) {
        if ("bust".equals(key)) return getString(R.string.set_bust);
        if ("waist".equals(key)) return getString(R.string.set_waist);
        if ("hip".equals(key)) return getString(R.string.set_hip);
        if ("upper_arm".equals(key)) return getString(R.string.set_upper_arm);
        if ("thigh".equals(key)) return getString(R.string.set_thigh);
        if ("calf".equals(key)) return getString(R.string.set_calf);
        return key;
    }

    /** 主线程渲染卡片列表，为空时显示空页面。 */
    public final void renderCards(List<TagCard> cards) {
        if (cards == null || cards.isEmpty()) {
            showEmpty();
            return;
        }
        final ViewGroup container = binding.measureList;
        // Cleared first because reload renders into the same container again; without this, cards
        // from earlier loads would pile up.
        container.removeAllViews();
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);

        for (TagCard card : cards) {
            // Custom cards carry their tag name, and presets get a localized name here.
            final String title = card.title != null ? card.title : titleFor(card.key);
            final View cardView =
                    LayoutInflater.from(this)
                            .inflate(R.layout.item_user_measurement_custom_tag, container, false);
            bindCard(cardView, title, card.value, card.lastValue, card.createTime);
            // Copied into locals so that each listener captures this card's own values.
            final int t = card.type;
            final int tid = card.tagId;
            cardView.setOnClickListener(v -> onTagCardClick(t, tid, v));
            container.addView(cardView);
        }
    }

    /** 加载失败时显示全部预设项的空卡片。 */
    public final void showDefaultCards() {
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        final ViewGroup container = binding.measureList;
        container.removeAllViews();
        // Every card gets zero values, so each one shows the go-record state, and its click passes
        // tag id 0.
        for (String key : CustomTags.DEFAULT_TAGS) {
            final String title = titleFor(key);
            final View cardView =
                    LayoutInflater.from(this)
                            .inflate(R.layout.item_user_measurement_custom_tag, container, false);
            bindCard(cardView, title, 0f, 0f, 0L);
            final int type = typeCodeOf(key);
            cardView.setOnClickListener(v -> onDefaultCardClick(type, v));
            container.addView(cardView);
        }
    }

    /** 填充单张卡片：按是否有数据切换显示。 */
    public final void bindCard(
            View cardView, String title, float value, float lastValue, long createTime) {
        TextView titleView = cardView.findViewById(R.id.tv_title);
        LinearLayout valueGroup = cardView.findViewById(R.id.ll_value_group);
        TextView valueNum = cardView.findViewById(R.id.tv_value_num);
        TextView goRecord = cardView.findViewById(R.id.tv_go_record);
        View llMain = cardView.findViewById(R.id.ll_main_card);
        View llSub = cardView.findViewById(R.id.ll_sub_row);
        TextView tvTime = cardView.findViewById(R.id.tv_time);
        TextView tvDiff = cardView.findViewById(R.id.tv_diff);
        titleView.setText(title);
        // Only an exact 0 means no data; any other value, including a negative one, shows the
        // number and the sub row.
        if (value != 0f) {
            llMain.setBackgroundResource(R.drawable.bg_user_measure_card_top);
            valueGroup.setVisibility(View.VISIBLE);
            goRecord.setVisibility(View.GONE);
            // Locale.US keeps a dot as the decimal separator; for example, 65 is shown as 65.0.
            valueNum.setText(String.format(Locale.US, "%.1f", value));
            llSub.setVisibility(View.VISIBLE);
            tvTime.setText(
                    createTime > 0 ? CalendarUtils.formatDateForDisplay(createTime) : "");
            // The compare prefix is added only when formatDiff returns text, so an equal or
            // missing last value leaves the diff line blank.
            String diff = formatDiff(value, lastValue);
            tvDiff.setText(
                    diff.isEmpty()
                            ? ""
                            : getString(R.string.measurements_compare_last) + diff);
        } else {
            llMain.setBackgroundResource(R.drawable.bg_user_measure_card_full);
            valueGroup.setVisibility(View.GONE);
            goRecord.setVisibility(View.VISIBLE);
            llSub.setVisibility(View.GONE);
        }
    }

    /**
     * Both click paths end in openMeasurementsList, and default cards always pass tag id 0.
     */
    public final void onDefaultCardClick(int type, View v) {
        openMeasurementsList(type, 0);
    }

    public final void onTagCardClick(int type, int tagId, View v) {
        openMeasurementsList(type, tagId);
    }

    /** 与上次的差值：大于上次显示「+」，小于显示「-」，上次为 0 或相等时返回空串。 */
    public static String formatDiff(float value, float lastValue) {
        if (lastValue == 0f) {
            return "";
        }
        if (value > lastValue) {
            // Example: 65.5 after 64.0 gives "+ 1.5". The difference is rounded half-up to one
            // decimal, and the sign is followed by a space.
            return "+ "
                    + BigDecimal.valueOf(value - lastValue)
                            .setScale(1, RoundingMode.HALF_UP)
                            .toString();
        }
        if (value < lastValue) {
            // Example: 63.0 after 64.5 gives "- 1.5". The subtraction runs in this order so that
            // the number after the sign is never negative.
            return "- "
                    + BigDecimal.valueOf(lastValue - value)
                            .setScale(1, RoundingMode.HALF_UP)
                            .toString();
        }
        return "";
    }

    /**
     * True only for a custom key whose parsed id is not in activeIds; preset keys always give
     * false.
     */
    public static boolean isUnselectedCustomTag(
            Set<Long> activeIds, String key) {
        return CustomTags.isCustomTag(key)
                && !activeIds.contains(CustomTags.parseCustomTagId(key));
    }

    public final void showAddTagDialog() {
        AddMeasureTagDialog dialog = new AddMeasureTagDialog(this);
        // Reloads after a tag is added so that the tag list and the layout config are read again.
        dialog.setOnAddedListener(this::reload);
        dialog.show();
    }

    public final void showEmpty() {
        // The views are removed as well, so an old card list does not remain behind the empty
        // page.
        binding.measureList.removeAllViews();
        binding.scrollView.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
    }

    public final void openMeasurementsList(int type, int measureTagId) {
        Intent i = new Intent(this, MeasurementsListActivity.class);
        i.putExtra("type", type);
        // Preset cards, whose tag id is 0, send only the type; custom cards also send their tag
        // id.
        if (measureTagId > 0) {
            i.putExtra("measureTagId", measureTagId);
        }
        startActivity(i);
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        reload();
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the p(this) call made in onCreate.
        vn0.c().r(this);
    }
}
