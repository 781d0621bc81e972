/*
 * Models a food item read from JSON through Gson field names, and derives serving, calorie and
 * display-name values from it. servingList parses the servings JSON string into FoodServing
 * entries once and caches them; defaultServing picks from that list, servingFactor turns a serving
 * and count into a multiple of 100 grams, and the calorie methods scale calory by it.
 * localizedName picks an alias or a name from the context locale.
 */
package com.kproduce.weight.model.net;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ContextUtil;

/**
 * Instances are Serializable, but isCustom and the parsed-serving cache are transient, so after
 * Java deserialization they come back as false and null; Gson also skips transient fields.
 */
public class Food implements Serializable {

    /**
     * 食物图标
     */
    @SerializedName("image")
    public String image;

    /**
     * 食物名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 本地化名称（繁体中文）
     */
    @SerializedName("name_tw")
    public String nameTw;

    /**
     * 本地化名称（英文）
     */
    @SerializedName("name_en")
    public String nameEn;

    /**
     * 本地化名称（日文）
     */
    @SerializedName("name_ja")
    public String nameJa;

    /**
     * 本地化名称（韩文）
     */
    @SerializedName("name_ko")
    public String nameKo;

    /**
     * alias 命中的可读匹配词（中文）
     */
    @SerializedName("matched_alias")
    public String matchedAlias;

    /**
     * alias 命中的可读匹配词（繁体中文）
     */
    @SerializedName("matched_alias_tw")
    public String matchedAliasTw;

    /**
     * alias 命中的可读匹配词（英文）
     */
    @SerializedName("matched_alias_en")
    public String matchedAliasEn;

    /**
     * alias 命中的可读匹配词（日文）
     */
    @SerializedName("matched_alias_ja")
    public String matchedAliasJa;

    /**
     * alias 命中的可读匹配词（韩文）
     */
    @SerializedName("matched_alias_ko")
    public String matchedAliasKo;

    /**
     * 匹配方式（如 alias）
     */
    @SerializedName("match_type")
    public String matchType;

    /**
     * 食物热量
     */
    @SerializedName("calory")
    public Double calory;

    /**
     * 食物蛋白质
     */
    @SerializedName("protein")
    public Double protein;

    /**
     * 食物脂肪
     */
    @SerializedName("fat")
    public Double fat;

    /**
     * 食物碳水
     */
    @SerializedName("carbohydrate")
    public Double carbohydrate;

    /**
     * 钠
     */
    @SerializedName("sodium")
    public Double sodium;

    /**
     * 膳食纤维
     */
    @SerializedName("fiber")
    public Double fiber;

    /**
     * 搜索用拼音
     */
    @SerializedName("pinyin")
    public String pinyin;

    /**
     * 搜索用声母
     */
    @SerializedName("initials")
    public String initials;

    /**
     * 远程服务器的食物 ID
     */
    @SerializedName("alias_id")
    public Long aliasId;

    /**
     * 分类名称
     */
    @SerializedName("category")
    public String category;

    /**
     * 来源标识
     */
    @SerializedName("source")
    public Integer source;

    /**
     * 食物品牌
     */
    @SerializedName("brand")
    public String brand;

    /**
     * 份量信息,JSON格式字符串
     * 例如: [{"label":"碗","gram":200,"def":1},{"label":"克","gram":1,"def":0}]
     */
    @SerializedName("servings")
    public String servings;

    /**
     * 份量单位
     */
    public static class FoodServing {

        /**
         * Unit label for the serving; entries whose label is empty are dropped while parsing.
         */
        public final String label;

        /**
         * Grams in one unit of this serving; 0 when the JSON omits gram, which makes the
         * gram-based factor 0.
         */
        public final double gram;

        public final boolean isDefault;

        /**
         * 默认个数（count），为 null 表示该份量不预设个数
         */
        public final Double defaultCount;

        /**
         * 换算比例（ratio），为 null 表示未配置
         */
        public final Double ratio;

        public FoodServing(String label, double gram, boolean isDefault, Double defaultCount, Double ratio) {
            this.label = label;
            this.gram = gram;
            this.isDefault = isDefault;
            this.defaultCount = defaultCount;
            this.ratio = ratio;
        }
    }

    /**
     * 自定义食物的 uuid
     */
    @SerializedName("uuid")
    public String uuid;

    /**
     * 是否是自定义食物
     */
    public transient boolean isCustom;

    /**
     * 缓存解析后的份量列表，避免每次绑定都重新解析 JSON
     */
    private transient List<FoodServing> parsedServings;


    /**
     * 解析 servings 字段，返回份量列表。
     * <br/><br/>
     * 没有任何份量时，使用"克"作为兜底。
     * 非自定义食物（isCustom=false）若份量中没有"克"，则补充"克"选项；
     * 自定义食物（isCustom=true）已有份量时不补充。
     */
    public List<FoodServing> servingList() {
        // 返回缓存，避免重复解析
        if (parsedServings != null) {
            // The cached ArrayList is returned as is, so every caller shares it, and setting
            // servings or isCustom after the first call changes nothing.
            return parsedServings;
        }

        List<FoodServing> servings = new ArrayList<>();

        if (this.servings != null && !this.servings.trim().isEmpty()) {
            try {
                // Malformed JSON throws here and the catch swallows it, leaving the list empty so
                // the gram fallback below applies.
                org.json.JSONArray array = new org.json.JSONArray(this.servings);
                for (int i = 0; i < array.length(); i++) {
                    org.json.JSONObject serving = array.optJSONObject(i);
                    // Array elements that are not objects, such as bare numbers or strings, are
                    // skipped rather than failing the whole parse.
                    if (serving == null) {
                        continue;
                    }
                    String label = serving.optString("label", "");
                    double gram = serving.optDouble("gram", 0);
                    // Example: {"label":"cup","gram":250} gives gram 250.0 and isDefault false,
                    // with defaultCount and ratio both null.
                    boolean isDefault = serving.optInt("def", 0) == 1;
                    // 解析默认个数 count：字段存在才取值，否则为 null（表示不预设个数）
                    Double defaultCount = serving.has("count")
                            ? serving.optDouble("count", 1) : null;
                    // 解析换算比例 ratio：字段存在且非 null 才取值，否则为 null
                    Double ratio = (serving.has("ratio") && !serving.isNull("ratio"))
                            ? serving.optDouble("ratio", 0) : null;
                    // An entry without a label is discarded even if its gram and def are valid, so
                    // it can never become the default.
                    if (!label.isEmpty()) {
                        servings.add(new FoodServing(label, gram, isDefault, defaultCount, ratio));
                    }
                }
            } catch (Exception ignored) {
            }
        }

        boolean hasGram = false;
        for (FoodServing item : servings) {
            if ("\u514b".equals(item.label)) {
                hasGram = true;
                break;
            }
        }

        // Example: a system food with only a 200 g bowl ends as [bowl, gram]; the same custom food
        // stays [bowl]; an empty list becomes [gram] for both.
        if (servings.isEmpty()) {
            // 无任何份量数据（无论系统或自定义食物），都使用"克"作为兜底
            servings.add(new FoodServing("\u514b", 1, false, null, null));
        } else if (!isCustom && !hasGram) {
            // 系统食物：仅当数据未自带"克"时才补充
            servings.add(new FoodServing("\u514b", 1, false, null, null));
        }

        // 缓存结果
        parsedServings = servings;
        return servings;
    }

    /**
     * 获取默认份量 ，如果没有设置默认的，则返回第一项
     */
    public FoodServing defaultServing() {
        // The first entry flagged default wins, so when several entries have def=1 the earliest in
        // the JSON is used.
        List<FoodServing> list = servingList();
        for (FoodServing serving : list) {
            if (serving.isDefault) {
                return serving;
            }
        }
        // servingList never returns an empty list, so get(0) always has an element; for [bowl,
        // gram] with no default this returns bowl.
        return list.get(0);
    }

    /**
     * 计算份量换算系数（相对于每 100 克）
     */
    public double servingFactor(FoodServing servingWeight, double servingCount) {
        // 自定义食物有 ratio 时按 ratio 换算
        if (isCustom && servingWeight.ratio != null && servingWeight.ratio > 0) {
            // Example: a custom food with ratio 1.5 and count 2 gives 3.0, ignoring gram; a null
            // or zero ratio falls through to the gram formula.
            return servingCount * servingWeight.ratio;
        }
        // Example: 2 servings of 150 g give 2 * 150 / 100 = 3.0, three 100-gram portions; the 1 g
        // fallback entry yields count / 100.
        return servingCount * servingWeight.gram / 100;
    }

    /**
     * 计算指定克数的卡路里
     */
    public double caloryByGram(double weight) {
        // calory is scaled per 100 grams, and null counts as 0: 250 g at calory 80 gives 200.
        return (calory == null ? 0 : calory) * weight / 100;
    }

    /**
     * 计算每份的卡路里
     */
    public double caloryByServing(FoodServing servingWeight, double servingCount) {
        // Calory 80 with a servingFactor of 3.0 gives 240; a null calory gives 0 whatever the
        // serving.
        return (calory == null ? 0 : calory) * servingFactor(servingWeight, servingCount);
    }

    /**
     * 本地化名称（根据语言环境获取对应的名称）
     *
     * @param context 上下文
     * @return 根据语言环境返回对应语言的名称
     */
    public String localizedName(Context context) {
        // 获取当前语言环境
        Locale locale = ContextUtil.getLocale(context);
        String language = locale.getLanguage();
        String country = locale.getCountry();

        // 服务端 alias 命中时，优先展示命中的别名文本
        if ("alias".equalsIgnoreCase(matchType)) {
            // The alias branch runs only when matchType equals alias, ignoring case; otherwise
            // control goes straight to the name lookup.
            String aliasName = null;
            // Chinese outside TW, HK and MO leaves aliasName null, as do unlisted languages, so
            // matchedAlias is tried next.
            if ("zh".equals(language)) {
                if ("TW".equalsIgnoreCase(country)
                        || "HK".equalsIgnoreCase(country)
                        || "MO".equalsIgnoreCase(country)) {
                    aliasName = matchedAliasTw;
                }
            } else if ("en".equals(language)) {
                aliasName = matchedAliasEn;
            } else if ("ja".equals(language)) {
                aliasName = matchedAliasJa;
            } else if ("ko".equals(language)) {
                aliasName = matchedAliasKo;
            }

            // Whitespace-only aliases are ignored; if both aliases are blank, control continues to
            // the name lookup instead of returning.
            if (aliasName != null && !aliasName.trim().isEmpty()) {
                return aliasName;
            }
            if (matchedAlias != null && !matchedAlias.trim().isEmpty()) {
                return matchedAlias;
            }
        }

        // 根据语言环境返回对应的名称
        String localizedName = null;

        // Mirrors the alias selection: TW, HK and MO map to nameTw, while other Chinese locales
        // and unlisted languages leave localizedName null and use name.
        if ("zh".equals(language)) {
            // 对于繁体中文，检查国家/地区
            if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)) {
                localizedName = nameTw;
            }
        } else if ("en".equals(language)) {
            // 英文
            localizedName = nameEn;
        } else if ("ja".equals(language)) {
            // 日文
            localizedName = nameJa;
        } else if ("ko".equals(language)) {
            // 韩文
            localizedName = nameKo;
        }

        // 如果对应语言的名称不为空，直接返回
        if (localizedName != null && !localizedName.trim().isEmpty()) {
            // Whitespace-only localized names are skipped; the last fallback returns name, or an
            // empty string when name is null, so the result is never null.
            return localizedName;
        }

        // 兜底返回默认名称
        return name == null ? "" : name;
    }
}
