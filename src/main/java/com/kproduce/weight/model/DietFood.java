/*
 * Models one food entry of a diet, stored as a JSON array through Gson by decode and encode, and
 * folds repeated entries for display. A trailing "×N" in the name marks a multi-portion entry.
 * toSinglePortion uses AI_SUFFIX to split such an entry into per-portion values, and the nested
 * group's own copy of the pattern drives displayCount and displayName. group keys entries by
 * identityKey, so two entries fold together only when identity, serving label, serving count,
 * grams and kcal all match.
 */
package com.kproduce.weight.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 饮食的结构化食物条目。
 */
public class DietFood implements Serializable {

    /**
     * Matches "×" followed by digits and an optional decimal part at the very end of the name;
     * only the integer digits are captured, so "Egg ×1.5" yields 1.
     */
    private static final Pattern AI_SUFFIX = Pattern.compile("×(\\d+)(?:\\.\\d+)?$");

    @SerializedName("uuid")
    public String uuid;          // 食物身份 key（可空）
    @SerializedName("name")
    public String name;          // 展示名（可带 ×N 后缀）
    @SerializedName("grams")
    public double grams;         // 总重量
    @SerializedName("servingLabel")
    public String servingLabel;  // 口径标签
    @SerializedName("servingCount")
    public double servingCount;  // 该标签下总份数
    @SerializedName("kcal")
    public double kcal;          // 该条目总热量
    @SerializedName("protein")
    public Double protein;       // 该条目蛋白质（可空）
    @SerializedName("fat")
    public Double fat;           // 该条目脂肪（可空）
    @SerializedName("carb")
    public Double carb;          // 该条目碳水（可空）
    /**
     * Transient, so it is left out of both the Gson JSON and Java serialization.
     */
    public transient String unit = "g"; // 单位，不参与序列化

    /** 解析 JSON；空/非法返回空列表。 */
    public static List<DietFood> decode(String json) {
        // Null, empty or blank input gives a new empty list rather than null, so callers can
        // iterate the result directly.
        if (json == null || json.trim().isEmpty()) return new ArrayList<>();
        try {
            List<DietFood> list = new Gson().fromJson(json, new TypeToken<List<DietFood>>(){}.getType());
            // Gson can return null, for example for the JSON literal null, and that is mapped to
            // an empty list as well.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            // Any parse failure, such as malformed JSON or a wrong shape, is swallowed and yields
            // an empty list.
            return new ArrayList<>();
        }
    }

    /** 编码为 JSON；空列表返回 null。 */
    public static String encode(List<DietFood> foods) {
        // Empty lists encode to null, not "[]"; decode turns null back into an empty list, so the
        // round trip still holds.
        if (foods == null || foods.isEmpty()) return null;
        return new Gson().toJson(foods);
    }

    /** 身份键相同的食物分组。 */
    public static class DietFoodGroup {
        public final DietFood food;
        /**
         * Starts at 1 for the entry that created the group; group raises it once for each later
         * entry with the same key.
         */
        public int count = 1;
        public DietFoodGroup(DietFood f) { this.food = f; }

        private static final Pattern AI_SUFFIX = Pattern.compile("×(\\d+)(?:\\.\\d+)?$");

        /** 展示数量（count 大于 1 时取 count，否则取名称后缀 ×N，无后缀时取 count）。 */
        public int displayCount() {
            // A real fold count wins over the name suffix; for "Egg ×3" with count 1, the suffix
            // gives 3.
            if (count > 1) return count;
            String n = food.name == null ? "" : food.name.trim();
            java.util.regex.Matcher mm = AI_SUFFIX.matcher(n);
            if (mm.find()) {
                // A suffix too long for an int throws here and falls through to count.
                try { return Integer.parseInt(mm.group(1)); } catch (NumberFormatException ignored) {}
            }
            return count;
        }

        /** 去掉名称末尾 ×N 后缀后的展示名。 */
        public String displayName() {
            String n = food.name == null ? "" : food.name.trim();
            java.util.regex.Matcher mm = AI_SUFFIX.matcher(n);
            if (mm.find()) return n.substring(0, mm.start()).trim();
            return n;
        }

        /**
         * Multiplies the representative's kcal by the fold count, so 150 kcal folded 3 times gives
         * 450.
         */
        public double totalKcal() { return food.kcal * count; }
    }

    /** 按身份键折叠为组（身份键相同 → 组内累加）。 */
    public static List<DietFoodGroup> group(List<DietFood> foods) {
        // LinkedHashMap keeps the groups in the order each key is first seen; a null list gives an
        // empty result.
        Map<String, DietFoodGroup> map = new LinkedHashMap<>();
        if (foods == null) return new ArrayList<>(map.values());
        for (DietFood f : foods) {
            if (f == null) continue;
            String key = f.identityKey();
            DietFoodGroup g = map.get(key);
            if (g == null) {
                // The first entry for a key becomes the group's representative; later matches only
                // raise count and do not add their values.
                map.put(key, new DietFoodGroup(f));
            } else {
                g.count++;
            }
        }
        return new ArrayList<>(map.values());
    }

    /** 折叠/展示用的身份键；无 uuid 时退化为按名称。 */
    public String identityKey() {
        // A non-empty uuid wins; otherwise name is used, and a null name becomes "n:null".
        // Example: name "Rice", label "bowl", servingCount 1, grams 200, kcal 300 gives
        // "n:Rice|bowl|1.0|200.0|300.0".
        String ident = (uuid != null && !uuid.isEmpty()) ? "u:" + uuid : "n:" + name;
        return ident + "|" + servingLabel + "|" + servingCount + "|" + grams + "|" + kcal;
    }

    /**
     * 返回本条目的单份实例：名称带 ×N 后缀（多份）时去掉后缀并把
     * 总热量/总份量/各营养除以 N；否则返回自身。N≤1 / 无后缀 / 解析失败一律原样返回。
     * 不改原对象。
     */
    public DietFood toSinglePortion() {
        String n = name == null ? "" : name.trim();
        Matcher m = AI_SUFFIX.matcher(n);
        if (!m.find()) return this;
        int qty;
        try {
            // A suffix too long for an int throws, and the entry is returned unchanged.
            qty = Integer.parseInt(m.group(1));
        } catch (NumberFormatException e) {
            return this;
        }
        // ×0 and ×1 leave the entry unchanged, which also keeps the division below from dividing
        // by zero.
        if (qty <= 1) return this;

        // A new object is built so the original stays unchanged. Example: "Rice ×2" with 200 g,
        // 300 kcal and servingCount 2 becomes "Rice" with 100 g, 150 kcal and servingCount 1.
        DietFood d = new DietFood();
        d.uuid = uuid;
        d.name = n.substring(0, m.start()).trim();
        d.grams = grams / qty;
        d.kcal = kcal / qty;
        d.servingLabel = servingLabel;
        d.servingCount = servingCount / qty;
        // Null nutrients stay null rather than becoming zero.
        d.protein = protein == null ? null : protein / qty;
        d.fat = fat == null ? null : fat / qty;
        d.carb = carb == null ? null : carb / qty;
        return d;
    }
}
