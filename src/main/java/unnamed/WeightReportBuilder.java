/*
 * Builds a health report from locally stored records. buildReport loads the weights and then adds,
 * in turn, BMI, standard weight, BMR, body fat, waist-hip ratio and girths, the 30-day change,
 * goal progress, the 7-day lifestyle stats and a summary text. Each metric becomes either a
 * display Element (a value with band thresholds and status texts) or a Label, plus keys in a
 * sorted metaMap. That map is emitted both as a JSONObject and as a key=value|… string. Most
 * sections sit in their own try block, so a failing read drops only that section. Weights are
 * stored in jin and halved to get kg.
 */
package unnamed;

import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalPhase;
import com.kproduce.weight.util.WeightGoalHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 体重报告构建器
 * <p>
 * 从数据库加载最新数据，计算报告指标，构建 ParsedConfig。
 */
public class WeightReportBuilder {

    /**
     * 构建体重报告
     *
     * @return ParsedConfig，含所有指标数据
     */
    public static ParsedConfig buildReport() {
        // A sex code of 1 selects one set of body-fat and waist-hip bands below; any other value
        // selects the other set.
        int sex = UserProfile.getSex();
        int height = UserProfile.getHeight();
        // loadWeights returns an empty list on a null result or on failure, so the size and
        // isEmpty checks below need no null guard.
        List<Weight> weights = loadWeights();

        List<ParsedConfig.Element> elements = new ArrayList<>();
        List<ParsedConfig.Label> labels = new ArrayList<>();
        // A TreeMap keeps its keys sorted, so both the JSON and the serialized string list metrics
        // in alphabetical key order, for example bmi before weightKg.
        TreeMap<String, Object> metaMap = new TreeMap<>();

        // 数据充分性：至少7条体重 + 设置了身高
        boolean sufficient = weights.size() >= 7 && height > 0;

        // 最新体重（斤 → 公斤），无记录时为 null
        Float latestWeightJin = null;
        Float latestKg = null;
        if (!weights.isEmpty()) {
            // The first list element is used as the current reading; the 30-day and goal sections
            // read the same list.
            float weightJin = weights.get(0).weight;
            latestWeightJin = weightJin;
            // Halving converts jin to kg, e.g. 130 jin gives 65.0 kg.
            float kg = (float) (weightJin * 0.5);
            latestKg = kg;

            // ===== BMI =====
            float bmi = AppUtil.getBmi(weightJin);
            // With these bands, classifyRange maps BMI 17 to 0, 22 to 1, 25 to 2 and 30 to 3, one
            // index for each of the four status texts.
            float[] bands = {18.5f, 24f, 28f};
            // A non-positive BMI from AppUtil adds neither the element nor the bmi meta keys.
            if (bmi > 0) {
                elements.add(new ParsedConfig.Element(
                        "BMI", bmi, formatOneDecimal(bmi), "",
                        bands, new String[]{"偏瘦", "正常", "偏高", "肥胖"}));
                metaMap.put("bmi", roundOneDecimal(bmi));
                metaMap.put("bmiStatus", classifyRange(bmi, bands));
            }

            // ===== 标准体重（kg）=====
            float baseWeight = AppUtil.getBaseWeight();
            if (baseWeight > 0) {
                // The base weight is halved too, so the comparison below is kg against kg.
                float standardWeight = (float) (baseWeight * 0.5);
                labels.add(new ParsedConfig.Label("标准体重",
                        formatOneDecimal(standardWeight) + "kg"));
                metaMap.put("standardWeightKg", roundOneDecimal(standardWeight));
                // A positive value means above standard: 65 kg against 60 kg gives "5.0kg" with
                // the reduce hint, 58 kg gives "-2.0kg" with the gain hint, and exactly 0 gives
                // the on-target hint.
                float control = kg - standardWeight;
                String sign = control >= 0 ? "" : "-";
                labels.add(new ParsedConfig.Label("体重控制量",
                        sign + formatOneDecimal(Math.abs(control)) + "kg",
                        control > 0 ? "建议减" : (control < 0 ? "可增" : "达标")));
                metaMap.put("weightToControlKg", roundOneDecimal(control));
            }
            // weightKg is stored whenever a weight exists, even when the BMI or base weight is
            // non-positive.
            metaMap.put("weightKg", roundOneDecimal(kg));

            // ===== 基础代谢 =====
            int bmr = AppUtil.calculateBmr(weightJin);
            if (bmr > 0) {
                labels.add(new ParsedConfig.Label("基础代谢", bmr + " kcal"));
                metaMap.put("bmr", bmr);
            }
        }

        // ===== 体脂率 =====
        float bodyFat = 0;
        try {
            // blockingGet holds the calling thread until the query completes, as do all database
            // reads in this class; the first record is the one used.
            List<BodyFat> bfList = BodyFatDatabase.getInstance().bodyFatDao().getAll().blockingGet();
            if (bfList != null && !bfList.isEmpty()) {
                bodyFat = bfList.get(0).value;
                float[] fatBands;
                if (sex == 1) {
                    fatBands = new float[]{10f, 20f, 25f};
                } else {
                    fatBands = new float[]{20f, 30f, 35f};
                }
                elements.add(new ParsedConfig.Element(
                        "体脂率", bodyFat, formatOneDecimal(bodyFat), "%",
                        fatBands, new String[]{"偏低", "正常", "偏高", "过高"}));
                metaMap.put("bodyFat", roundOneDecimal(bodyFat));
                metaMap.put("bodyFatStatus", classifyRange(bodyFat, fatBands));

                // Fat and lean mass need a weight: 60 kg at 25% gives 15.0 kg fat and 45.0 kg
                // lean.
                if (latestKg != null) {
                    float fatMass = latestKg * bodyFat / 100f;
                    float leanMass = latestKg - fatMass;
                    labels.add(new ParsedConfig.Label("脂肪量",
                            formatOneDecimal(fatMass) + "kg"));
                    labels.add(new ParsedConfig.Label("去脂体重",
                            formatOneDecimal(leanMass) + "kg"));
                    metaMap.put("fatMassKg", roundOneDecimal(fatMass));
                    metaMap.put("leanMassKg", roundOneDecimal(leanMass));
                }
            }
        } catch (Exception e) {
            // 忽略体脂率加载异常
        }

        // ===== 腰臀比 + 其他围度 =====
        try {
            // Waist and hip are read once and shared by the ratio and the girth JSON. An exception
            // from any read in this try skips every key not yet added in the section.
            Float waist = firstWaistCm(WaistDatabase.getInstance().getWaistDao().getAll().blockingGet());
            Float hip = firstHipCm(HipDatabase.getInstance().getHipDao().getAll().blockingGet());

            // The hip > 0 check prevents division by zero. For example, waist 80 / hip 100 = 0.80,
            // which with the sex 1 bands is below 0.85 and gets status 0.
            if (waist != null && hip != null && hip > 0) {
                float ratio = waist / hip;
                float[] ratioBands;
                if (sex == 1) {
                    ratioBands = new float[]{0.85f, 0.90f, 0.95f};
                } else {
                    ratioBands = new float[]{0.80f, 0.85f, 0.90f};
                }
                elements.add(new ParsedConfig.Element(
                        "腰臀比", ratio, formatTwoDecimals(ratio), "",
                        ratioBands, new String[]{"优秀", "正常", "偏高", "过高"}));
                metaMap.put("waistHipRatio", roundTwoDecimals(ratio));
                metaMap.put("waistHipStatus", classifyRange(ratio, ratioBands));
            }

            // 其他围度放 metaMap
            JSONObject girth = new JSONObject();
            if (waist != null) girth.put("waistCm", waist);
            if (hip != null) girth.put("hipCm", hip);
            Float bust = firstBustCm(BustDatabase.getInstance().bustDao().getAll().blockingGet());
            if (bust != null) girth.put("bustCm", bust);
            Float thigh = firstThighCm(ThighDatabase.getInstance().getThighDao().getAll().blockingGet());
            if (thigh != null) girth.put("thighCm", thigh);
            Float upperArm = firstUpperArmCm(UpperArmDatabase.getInstance().getUpperArmDao().getAll().blockingGet());
            if (upperArm != null) girth.put("upperArmCm", upperArm);
            Float calf = firstCalfCm(CalfDatabase.getInstance().calfDao().getAll().blockingGet());
            if (calf != null) girth.put("calfCm", calf);
            // The girth key is added only when at least one measurement was found.
            if (girth.length() > 0) {
                metaMap.put("girth", girth);
            }
        } catch (Exception e) {
            // 忽略围度加载异常
        }

        // ===== 近30天变化 =====
        if (weights.size() >= 2) {
            Calendar cal30 = Calendar.getInstance();
            // The cutoff is exactly 30 days before the current moment, not a midnight boundary.
            cal30.add(Calendar.DAY_OF_MONTH, -30);
            long cutoff30 = cal30.getTimeInMillis();
            List<Weight> recent30Weights = new ArrayList<>();
            for (Weight w : weights) {
                if (w.createTime >= cutoff30) {
                    recent30Weights.add(w);
                }
            }
            if (recent30Weights.size() >= 2) {
                // Delta is the first minus the last kept record, halved: 121 and 125 jin give -2.0
                // kg. formatOneDecimal supplies the minus sign itself, and "+" is prepended only
                // for positive values.
                float delta = (float) ((recent30Weights.get(0).weight
                        - recent30Weights.get(recent30Weights.size() - 1).weight) * 0.5);
                String deltaText = (delta > 0 ? "+" : "") + formatOneDecimal(delta) + "kg";
                labels.add(new ParsedConfig.Label("近30天", deltaText,
                        recent30Weights.size() + "条记录",
                        delta > 0, delta < 0));
                metaMap.put("weightChange30dKg", roundOneDecimal(delta));
            }
        }

        // ===== 目标进度 =====
        try {
            WeightGoalPhase phase = WeightGoalHelper.getActivePhase(WeightGoalHelper.loadConfig());
            if (phase != null && latestWeightJin != null) {
                double startWeight = WeightGoalHelper.getStartWeight(phase, weights);
                float targetKgVal = (float) (0.5 * phase.targetWeightJin);
                labels.add(new ParsedConfig.Label("目标体重",
                        formatOneDecimal(targetKgVal) + "kg"));
                metaMap.put("targetWeightKg", roundOneDecimal(targetKgVal));

                if (startWeight > 0) {
                    // For example, start 160 jin, target 140 and latest 150 give (160-150)/20*100
                    // = 50%. Overshooting clamps to 100 and moving away clamps to 0, and a gain
                    // goal works the same way because both differences flip sign.
                    double totalNeeded = startWeight - phase.targetWeightJin;
                    // The 0.01 jin threshold skips the division when the start equals the target.
                    if (Math.abs(totalNeeded) > 0.01) {
                        double progress = (startWeight - latestWeightJin) / totalNeeded * 100;
                        if (progress < 0) progress = 0;
                        if (progress > 100) progress = 100;
                        labels.add(new ParsedConfig.Label("目标进度",
                                Math.round(progress) + "%"));
                        metaMap.put("goalProgressPercent", (double) Math.round(progress));
                    }
                }
            }
        } catch (Exception e) {
            // 忽略
        }

        // ===== 近7天生活记录 =====
        try {
            // addRecentStats appends to the same labels and metaMap, so entries it added before
            // throwing are kept.
            addRecentStats(labels, metaMap);
        } catch (Exception e) {
            // 忽略
        }

        // ===== 完整摘要文本（含每日详细记录）=====
        String summaryText = "";
        try {
            // summaryText keeps its initial value if building the summary throws.
            summaryText = RecordSummary.buildSummarySafely();
        } catch (Exception e) {
            // 摘要生成失败不影响主流程
        }

        // ===== metaMap → JSONObject =====
        JSONObject metaJson = new JSONObject();
        try {
            // A failing put ends the loop, so the remaining keys in sorted order are missing from
            // metaJson but still appear in metaString.
            for (Map.Entry<String, Object> entry : metaMap.entrySet()) {
                metaJson.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            // ignore
        }

        // ===== metaMap → String (for AI) =====
        String metaString = serializeMap(metaMap);

        // sufficient depends only on the weight count and height; it does not change which metrics
        // were included.
        return new ParsedConfig(elements, labels, metaJson, summaryText, metaString, sufficient);
    }

    /**
     * 添加近7天生活记录统计
     */
    public static void addRecentStats(List<ParsedConfig.Label> labels, TreeMap<String, Object> metaMap) {
        // A target of 0 or below turns off the matching hit count and its extra label and meta
        // keys.
        int drinkTarget = AppPreferences.getDrinkTarget();
        int dietTarget = AppPreferences.getDietTarget();
        int exerciseTarget = AppPreferences.getExerciseTarget();
        // A target type of 1 compares each day's summed duration with the target; any other value
        // compares the summed value, stored under the kcal key name.
        int exerciseTargetType = AppPreferences.getExerciseTargetType();

        // 构建7天起始时间（从今天往前推6天，取每天0:00）
        long[] dayStarts = new long[7];
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayStart = cal.getTimeInMillis();
        cal = (Calendar) cal.clone();
        // dayStarts[0] is today's midnight and dayStarts[6] is six days earlier; only dayStarts[6]
        // is used afterwards, as the sleep cutoff.
        for (int i = 0; i < 7; i++) {
            dayStarts[i] = cal.getTimeInMillis();
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        long cutoff7 = dayStarts[6]; // 最老一天的开始时间

        // --- 喝水 ---
        double[] drinkMlByDay = new double[7];
        try {
            List<Drink> drinks = DrinkDatabase.getInstance().getDrinkDao().getAll().blockingGet();
            if (drinks != null) {
                for (Drink d : drinks) {
                    // An index i means the record falls i days before today; anything outside 0 to
                    // 6 is dropped, and several records on one day add up.
                    int idx = daysBetween(d.createTime, todayStart);
                    if (idx >= 0) drinkMlByDay[idx] += d.getEffectiveWaterMl();
                }
            }
        } catch (Exception e) { /* ignore */ }

        // --- 运动 ---
        double exerciseBurnTotal = 0;
        double[] exerciseValByDay = new double[7];
        double[] exerciseDurByDay = new double[7];
        boolean[] hasExercise = new boolean[7];
        try {
            List<Exercise> exercises = ExerciseDatabase.getInstance().getExerciseDao().getAll().blockingGet();
            if (exercises != null) {
                for (Exercise e : exercises) {
                    int idx = daysBetween(e.createTime, todayStart);
                    if (idx >= 0) {
                        hasExercise[idx] = true;
                        // The burn total sums the value of every exercise record inside the 7-day
                        // window.
                        exerciseBurnTotal += e.value;
                        exerciseValByDay[idx] += e.value;
                        exerciseDurByDay[idx] += e.duration;
                    }
                }
            }
        } catch (Exception e) { /* ignore */ }

        // --- 饮食 ---
        double[] dietKcalByDay = new double[7];
        boolean[] hasDiet = new boolean[7];
        try {
            List<Diet> diets = DietDatabase.getInstance().getDietDao().getAll().blockingGet();
            if (diets != null) {
                for (Diet d : diets) {
                    int idx = daysBetween(d.createTime, todayStart);
                    if (idx >= 0) {
                        hasDiet[idx] = true;
                        dietKcalByDay[idx] += d.value;
                    }
                }
            }
        } catch (Exception e) { /* ignore */ }

        // --- 计算每日达标数 ---
        int drinkHitDays7d = 0;
        int exerciseHitDays7d = 0;
        int exerciseTargetHitDays7d = 0;
        int dietDaysWithRecord = 0;
        double dietKcalTotal = 0;

        for (int i = 0; i < 7; i++) {
            // With a 2000 ml target, days totalling 2100 and 1500 ml count as one hit.
            if (drinkTarget > 0 && drinkMlByDay[i] >= drinkTarget) {
                drinkHitDays7d++;
            }
            // Any record marks an exercise day, even one with a zero value; a target hit also
            // needs the recorded value to reach the target.
            if (hasExercise[i]) {
                exerciseHitDays7d++;
                double recordedVal = exerciseTargetType == 1 ? exerciseDurByDay[i] : exerciseValByDay[i];
                if (exerciseTarget > 0 && recordedVal >= exerciseTarget) {
                    exerciseTargetHitDays7d++;
                }
            }
            if (hasDiet[i]) {
                dietDaysWithRecord++;
                dietKcalTotal += dietKcalByDay[i];
            }
        }

        // --- 报告展示 ---
        // 喝水
        if (drinkTarget > 0) {
            labels.add(new ParsedConfig.Label("饮水达标",
                    drinkHitDays7d + "/7天"));
            metaMap.put("drinkOnTargetDays7d", drinkHitDays7d);
        }

        // 运动：有记录即展示；有目标则额外展示【7天达标】。
        labels.add(new ParsedConfig.Label("运动", exerciseHitDays7d + "/7天",
                exerciseTarget > 0 ? "目标达成" + exerciseTargetHitDays7d + "/7天"
                        : "共-" + (long) exerciseBurnTotal + "kcal"));
        metaMap.put("exerciseDays7d", exerciseHitDays7d);
        metaMap.put("exerciseBurn7dKcal", (double) Math.round(exerciseBurnTotal));
        if (exerciseTarget > 0) {
            metaMap.put(exerciseTargetType == 1 ? "exerciseTargetMinutes" : "exerciseTargetKcal", exerciseTarget);
            metaMap.put("exerciseTargetType", exerciseTargetType);
            metaMap.put("exerciseOnTargetDays7d", exerciseTargetHitDays7d);
            if (exerciseTargetType == 0) {
                // This flag is written only for target type 0.
                metaMap.put("exerciseZeroKcalExcludedFromTarget", true);
            }
        }

        // 饮食
        if (dietDaysWithRecord > 0) {
            // The average is taken over days that have diet records, not over 7: 1800 and 2200
            // kcal on two days give 2000.
            double dietAvgKcal7d = dietKcalTotal / dietDaysWithRecord;
            labels.add(new ParsedConfig.Label("日均热量",
                    Math.round(dietAvgKcal7d) + "kcal",
                    dietTarget > 0 ? "目标" + dietTarget : null));
            metaMap.put("dietAvgKcal7d", (double) Math.round(dietAvgKcal7d));
            if (dietTarget > 0) {
                metaMap.put("dietTargetKcal", dietTarget);
            }
        }

        // 睡眠
        try {
            List<Sleep> sleeps = SleepDatabase.getInstance().getSleepDao().getAll().blockingGet();
            List<Sleep> recent7Sleeps = new ArrayList<>();
            if (sleeps != null) {
                for (Sleep s : sleeps) {
                    // Only type 0 sleeps ending at or after the oldest day's midnight count; a
                    // sleep that started before that point still counts in full.
                    if (s.type == 0 && s.endTime >= cutoff7) {
                        recent7Sleeps.add(s);
                    }
                }
            }
            if (!recent7Sleeps.isEmpty()) {
                double totalHours = 0;
                for (Sleep s : recent7Sleeps) {
                    // Dividing by 3,600,000 turns ms into hours; sleeps of 7 h and 8 h average
                    // 7.5, shown as "均7.5h" with "2晚".
                    totalHours += s.getDurationMs() / 3600000.0;
                }
                double avgHours = totalHours / recent7Sleeps.size();
                labels.add(new ParsedConfig.Label("睡眠",
                        "均" + formatOneDecimal((float) avgHours) + "h",
                        recent7Sleeps.size() + "晚"));
                metaMap.put("sleepAvgHours7d", roundOneDecimal((float) avgHours));
            }
        } catch (Exception e) { /* ignore */ }
    }

    /** 计算记录相对今天0点的天数下标（0~6），超出范围返回 -1 */
    public static int daysBetween(long timestamp, long dayStart) {
        // For example, a diff of 3 gives index 3, while a diff of 7 or -1 gives -1.
        int diff = (int) DateUtils.daysBetween(timestamp, dayStart);
        return (diff >= 0 && diff < 7) ? diff : -1;
    }

    /**
     * 序列化 TreeMap 为 key=value|key=value 格式（AI 消费用）
     */
    public static String serializeMap(TreeMap<String, Object> map) {
        // For example, {bmi=22.5, weightKg=60.0} becomes "bmi=22.5|weightKg=60.0"; an empty map
        // yields a zero-length string.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!first) sb.append("|");
            sb.append(entry.getKey()).append("=").append(entry.getValue());
            first = false;
        }
        return sb.toString();
    }

    /** 保留一位小数 */
    public static String formatOneDecimal(float v) {
        // Locale.US forces a '.' decimal separator whatever the device locale, e.g. 22.46f becomes
        // "22.5".
        return String.format(Locale.US, "%.1f", v);
    }

    public static String formatTwoDecimals(float v) {
        return String.format(Locale.US, "%.2f", v);
    }

    public static Float firstUpperArmCm(List<UpperArm> list) {
        // Each firstXCm helper returns null for a null or empty list, otherwise the first record's
        // value; callers treat null as no data.
        if (list == null || list.isEmpty()) return null;
        return list.get(0).value;
    }

    public static Float firstBustCm(List<Bust> list) {
        if (list == null || list.isEmpty()) return null;
        return list.get(0).value;
    }

    public static Float firstCalfCm(List<Calf> list) {
        if (list == null || list.isEmpty()) return null;
        return list.get(0).value;
    }

    public static Float firstHipCm(List<Hip> list) {
        if (list == null || list.isEmpty()) return null;
        return list.get(0).value;
    }

    public static Float firstThighCm(List<Thigh> list) {
        if (list == null || list.isEmpty()) return null;
        return list.get(0).value;
    }

    public static Float firstWaistCm(List<Waist> list) {
        if (list == null || list.isEmpty()) return null;
        return list.get(0).value;
    }

    public static double roundOneDecimal(double v) {
        // For example, 23.46 becomes 234.6, rounds to 235 and gives 23.5; Math.round rounds halves
        // upward, so -1.25 gives -1.2.
        return Math.round(v * 10) / 10.0;
    }

    public static double roundTwoDecimals(double v) {
        // For example, 0.876 becomes 87.6, rounds to 88 and gives 0.88.
        return Math.round(v * 100) / 100.0;
    }

    /** 加载全部体重记录 */
    public static List<Weight> loadWeights() {
        try {
            // Any exception or a null result yields an empty list, so callers never receive null.
            List<Weight> all = WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet();
            return all != null ? all : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 根据 bands[3] 判断档位：
     * 0 = 偏低/偏瘦/优秀（< bands[0]）
     * 1 = 正常（bands[0] ~ bands[1)）
     * 2 = 偏高（bands[1] ~ bands[2)）
     * 3 = 过高/肥胖（>= bands[2]）
     */
    public static int classifyRange(float value, float[] bands) {
        // bands must be ascending with at least three entries. A value equal to a boundary falls
        // into the higher class, e.g. BMI 24.0 gives 2.
        if (value < bands[0]) return 0;
        if (value < bands[1]) return 1;
        if (value < bands[2]) return 2;
        return 3;
    }
}
