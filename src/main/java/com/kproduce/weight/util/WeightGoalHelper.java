/*
 * Keeps a phased weight-goal configuration, stored as a JSON string in UserSettings, and works out
 * progress figures from a list of Weight records. Every change ends in saveConfig, which stamps
 * updateTime, writes the JSON back and copies the active phase's target and start date into the
 * single legacy target and start-time settings. autoUpdatePhases and findActivePhaseJustReached
 * both run applyAutoEnd, which closes phases whose target has been crossed and then renumbers
 * sortIndex through groupPhases. groupPhases splits phases into upcoming, active and completed
 * relative to today's midnight. Dates are "yyyy-M-d" strings read by parseDate, and importConfig
 * merges a remote configuration into the local one.
 */
package com.kproduce.weight.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalConfig;
import com.kproduce.weight.model.WeightGoalPhase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarUtils;
import unnamed.AppUtil;
import unnamed.UserSettings;

/**
 * 阶段化体重目标工具类。
 *
 * <p>负责管理用户的阶段化体重目标（{@link WeightGoalConfig}）的加载、保存、
 * 自动结束、合并与排序。配置以 JSON 字符串形式存储在
 * {@link UserSettings#getWeightGoalJson()} 中。
 *
 * <h3>阶段自动结束规则</h3>
 * <p>最新一条有效体重已达到目标，且从阶段开始日期起有记录体重穿过目标线时自动结束：
 * <ul>
 *   <li>减脂（目标 {@code <} 起点）：记录体重 {@code <=} 目标即达标</li>
 *   <li>增肌（目标 {@code >} 起点）：记录体重 {@code >=} 目标即达标</li>
 *   <li>维持（目标 {@code ==} 起点）：永远不自动结束</li>
 * </ul>
 *
 * <p>结束日期取最后一次由「未达标」转为「达标」的那一天。
 *
 * <h3>多设备合并规则</h3>
 * <p>{@link #importConfig(String)} 合并规则：
 * <ol>
 *   <li>按阶段 id 去重，updateTime 取较大者胜出</li>
 *   <li>deletedPhaseIds 软删除墓碑机制：本地/远程任一侧标记删除即删除，
 *       墓碑集合做并集；两侧配置 updateTime 都超过 90 天时清空墓碑</li>
 *   <li>activePhaseId 取较新一侧（按 updateTime 比较）</li>
 * </ol>
 *
 * <h3>UserSettings 同步</h3>
 * <p>每次保存 {@link WeightGoalConfig} 时，同步 active 阶段的
 * {@code targetWeightJin} 与 {@code startDate} 到旧式
 * {@link UserSettings#setTarget} / {@link UserSettings#setStartTime}。
 *
 * @see WeightGoalConfig
 * @see WeightGoalPhase
 * @see UserSettings#getWeightGoalJson
 */
public final class WeightGoalHelper {

    /** 减重方向 */
    public enum GoalDirection { LOSE, GAIN, MAINTAIN }

    // ============================================================
    // 公开 API
    // ============================================================

    /** 加载成功返回配置，未迁移或解析失败返回 null */
    @Nullable
    public static WeightGoalConfig loadConfig() {
        // Re-reads the stored JSON on every call, so edits to the returned config must be written
        // back with saveConfig to last.
        return WeightGoalConfig.tryParse(UserSettings.getWeightGoalJson());
    }

    /**
     * One-time migration that turns the legacy target and start time into a one-phase config,
     * marks that phase active and saves it. For example, with a legacy target of 120 and a start
     * time set, it creates phase "m_<now>" with target 120.0, the formatted start date and
     * sortIndex 0. It returns null and writes nothing when a config is already stored or the
     * legacy target is not positive.
     */
    @Nullable
    public static WeightGoalConfig createInitialConfig(List<Weight> weights) {
        String existing = UserSettings.getWeightGoalJson();
        // Any non-blank stored text counts as existing, even text tryParse cannot read, so such
        // text is never replaced from here.
        if (existing != null && !existing.trim().isEmpty()) {
            return null; // 已存在，不重复创建
        }

        float target = UserSettings.getTarget();
        if (target <= 0) {
            return null; // 未设置目标，无需生成
        }

        // 从 legacy 字段取起始信息
        long startTime = UserSettings.getStartTime();

        // The id is the prefix plus the current epoch millis; setTargetWeight builds its ids the
        // same way with a different prefix.
        String id = "m_" + System.currentTimeMillis();
        // A null start date is allowed: isStartedBy treats a phase without a start date as already
        // started.
        String startDate = startTime > 0 ? formatDateMillis(startTime) : null;
        WeightGoalPhase phase = new WeightGoalPhase(
                id,
                (double) target,
                startDate,
                /* endDate */ null,
                /* sortIndex */ 0
        );

        WeightGoalConfig config = new WeightGoalConfig();
        config.version = 1;
        config.phases.add(phase);
        config.activePhaseId = id;
        saveConfig(config);
        return config;
    }

    /**
     * 设置目标体重：无阶段时新建一个阶段并设为活跃，否则更新活跃阶段的目标。
     */
    public static void setTargetWeight(double target) {
        // The value is first scaled by AppUtil.scaleWeight using the app's weight scale, and that
        // scaled value is what gets stored. When there is no config, or it has no phases, a new
        // "p_" phase is created, takes the legacy start time as its start date and is made active.
        // Otherwise only the phase findActivePhase returns is retargeted. If none is found, the
        // config is saved with nothing changed but updateTime.
        double scaled = AppUtil.scaleWeight((float) target, AppUtil.getWeightScale()).doubleValue();
        WeightGoalConfig config = loadConfig();
        // A missing or unparsable config is replaced by a fresh version-1 config, and saving it
        // overwrites whatever text was stored.
        if (config == null) {
            config = new WeightGoalConfig();
            config.version = 1;
        }
        if (config.phases.isEmpty()) {
            long startTime = UserSettings.getStartTime();
            String id = "p_" + System.currentTimeMillis();
            WeightGoalPhase phase = new WeightGoalPhase(
                    id,
                    scaled,
                    startTime > 0 ? formatDateMillis(startTime) : null,
                    /* endDate */ null,
                    /* sortIndex */ 0
            );
            config.phases.add(phase);
            config.activePhaseId = id;
        } else {
            // findActivePhase does not check the start date, so a phase that starts in the future
            // can also receive the new target here.
            WeightGoalPhase active = findActivePhase(config);
            if (active != null) {
                active.targetWeightJin = scaled;
            }
        }
        saveConfig(config);
    }

    /**
     * Returns the weight of the first record in list order whose deleteFlag is 0, without sorting,
     * so the result depends on how the caller ordered the list. Returns 0 for a null or empty
     * list, or when every record is deleted. applyAutoEnd uses this value as the latest weight.
     */
    public static double getFirstValidWeight(List<Weight> weights) {
        if (weights == null || weights.isEmpty()) return 0;
        for (Weight w : weights) {
            if (w.deleteFlag == 0) {
                return w.weight;
            }
        }
        return 0;
    }

    /**
     * Stricter than findActivePhase: the phase's start day must be today or earlier, although its
     * end date is not checked. An activePhaseId that points at a phase starting tomorrow therefore
     * gives null.
     */
    @Nullable
    public static WeightGoalPhase getActivePhase(WeightGoalConfig config) {
        WeightGoalPhase phase = findActivePhase(config);
        if (phase == null) return null;
        // 同时要求开始日期已到
        if (!isStartedToday(phase)) return null;
        return phase;
    }

    @Nullable
    public static WeightGoalPhase findActivePhase(@Nullable WeightGoalConfig config) {
        if (config == null || config.phases.isEmpty()) return null;
        // The stored id wins even when that phase has already ended. The fallback below runs only
        // when the id is null or matches no phase, for example after a merge removed that phase.
        if (config.activePhaseId != null) {
            for (WeightGoalPhase phase : config.phases) {
                if (config.activePhaseId.equals(phase.id)) return phase;
            }
        }
        // activePhaseId 丢失 → 取进行中第一个
        PhaseGroups groups = groupPhases(config.phases);
        if (!groups.active.isEmpty()) return groups.active.get(0);
        return null;
    }

    /**
     * 阶段按「开始日期升序、无起始日期放最后」做用户态排序。
     */
    public static int compareByStartDate(WeightGoalPhase a, WeightGoalPhase b) {
        // Null start dates become "", which parseDate turns into null, so phases without a
        // readable start date sort after all dated ones.
        Calendar sa = parseDate(a.startDate != null ? a.startDate : "");
        Calendar sb = parseDate(b.startDate != null ? b.startDate : "");
        if (sa == null && sb == null) return 0;
        if (sa == null) return 1;
        if (sb == null) return -1;
        return Long.compare(sa.getTimeInMillis(), sb.getTimeInMillis());
    }

    /** 按结束日期倒序：最近结束的排前面 */
    public static int compareByEndDate(WeightGoalPhase a, WeightGoalPhase b) {
        // Missing or unreadable end dates also sort last here. The operands of Long.compare are
        // swapped to get newest-first order.
        Calendar ea = parseDate(a.endDate != null ? a.endDate : "");
        Calendar eb = parseDate(b.endDate != null ? b.endDate : "");
        if (ea == null && eb == null) return 0;
        if (ea == null) return 1;
        if (eb == null) return -1;
        return Long.compare(eb.getTimeInMillis(), ea.getTimeInMillis());
    }

    /**
     * 创建时间倒序：最晚创建的排前面。
     */
    public static int compareByCreateTimeDesc(Weight a, Weight b) {
        // Arguments are swapped to sort in descending order. Long.compare avoids the overflow that
        // subtracting two long times and casting to int could cause.
        return Long.compare(b.createTime, a.createTime);
    }

    /** Weight.createTime 访问器 */
    public static long getCreateTime(Weight w) {
        // Used as a sort key by getWeightOnDate when it orders the records found after a day.
        return w.createTime;
    }

    /**
     * 自动更新阶段信息：
     * <ol>
     *   <li>必要时从旧字段创建初始配置</li>
     *   <li>自动结束达标阶段</li>
     *   <li>活跃阶段未开始或已结束时清除 activePhaseId</li>
     *   <li>回填缺失的 startWeightJin</li>
     *   <li>回填已结束阶段缺失的 endWeightJin</li>
     * </ol>
     */
    public static void autoUpdatePhases(List<Weight> weights) {
        // The order of steps matters. Migration runs first so that loadConfig can find a config.
        // applyAutoEnd runs before the active-id check so that phases it just closed are known and
        // skipped by that check. All steps change the same config object in memory, and one save
        // at the end covers them.
        createInitialConfig(weights);

        WeightGoalConfig config = loadConfig();
        if (config == null) return;

        // 记录配置是否有变化，初值取 applyAutoEnd 返回的 changed
        boolean changed = false;

        // 自动结束达标阶段
        ChangeResult jumped = applyAutoEnd(config, weights);
        // applyAutoEnd changes config in place, and its flag sets the starting value of the
        // overall dirty flag.
        changed = jumped.changed;

        // 构建「本次新完成的阶段 id」快速集合
        java.util.Set<String> newlyCompletedIds = new java.util.HashSet<>();
        for (WeightGoalPhase p : jumped.newlyCompleted) {
            newlyCompletedIds.add(p.id);
        }

        // 活跃阶段未开始或已结束时清除 activePhaseId
        String activePhaseId = config.activePhaseId;
        // A phase that auto-ended in this call keeps its activePhaseId, so findActivePhase still
        // returns it, for example in findActivePhaseJustReached. A later call, when isEndedToday
        // is true, clears it.
        if (activePhaseId != null && !newlyCompletedIds.contains(activePhaseId)) {
            WeightGoalPhase activePhase = null;
            for (WeightGoalPhase p : config.phases) {
                if (activePhaseId.equals(p.id)) {
                    activePhase = p;
                    break;
                }
            }
            // The id is cleared when the phase's start day is still in the future or its end day
            // is today or earlier. An id that matches no phase is left as it is.
            if (activePhase != null && (!isStartedToday(activePhase) || isEndedToday(activePhase))) {
                config.activePhaseId = null;
                config.updateTime = System.currentTimeMillis();
                changed = true;
            }
        }

        // 回填开始体重
        if (weights != null && !weights.isEmpty()) {
            for (WeightGoalPhase p : config.phases) {
                // Filled only while startWeightJin is 0 or less. Once set, it is never recomputed
                // here, even if records are added or deleted later. With no start date,
                // getWeightOnDate falls back to the non-deleted record with the smallest
                // createTime.
                if (p.startWeightJin <= 0) {
                    double w = getWeightOnDate(p.startDate, weights);
                    if (w > 0) {
                        p.startWeightJin = w;
                        p.updateTime = System.currentTimeMillis();
                        changed = true;
                    }
                }
            }
        }

        // 回填结束体重（结束日期 ≤ 今天的阶段）
        if (weights != null && !weights.isEmpty()) {
            // Only phases whose end day is today or earlier get an end weight.
            // getWeightOnDayString never looks at records after the day, unlike getWeightOnDate,
            // which the start-weight step above uses.
            Calendar today = startOfToday();
            for (WeightGoalPhase p : config.phases) {
                if (p.endWeightJin > 0) continue;
                String ed = p.endDate == null ? null : p.endDate.trim();
                if (ed == null || ed.isEmpty()) continue;
                Calendar c = parseDate(ed);
                if (c == null) continue;
                Calendar endDay = startOfDay(c);
                if (endDay.after(today)) continue;
                double w = getWeightOnDayString(ed, weights);
                if (w > 0) {
                    p.endWeightJin = w;
                    p.updateTime = System.currentTimeMillis();
                    changed = true;
                }
            }
        }

        // Nothing is written when no step changed anything, so the stored updateTime stays as it
        // was. importConfig compares that value to decide which side is newer.
        if (changed) {
            saveConfig(config);
        }
    }

    // ============================================================
    // 内部实现 — 主流程
    // ============================================================

    /**
     * 保存配置并同步旧式 UserSettings 字段。
     * <p>在每次修改 config 后调用，自动更新 updateTime，
     * 并把 active 阶段的目标 / 开始日期同步到 {@link UserSettings}。
     */
    public static void saveConfig(WeightGoalConfig config) {
        // Every save replaces updateTime with the current time, including for the merged config
        // built by importConfig, whose computed maximum is overwritten here.
        config.updateTime = System.currentTimeMillis();
        UserSettings.setWeightGoalJson(config.encode());
        // Runs after the JSON is written. When no phase qualifies as active, the legacy settings
        // keep their previous values.
        syncPrefs(config);
    }

    /**
     * 按阶段当前的结束日期回填结束体重。
     *
     * @param phase   阶段（必须已写入新的 endDate）
     * @param weights 历史体重列表
     */
    public static void refreshEndWeight(WeightGoalPhase phase, List<Weight> weights) {
        // Only changes the phase in memory; the caller must save the config. The phase is left
        // alone when the lookup gives 0 or differs from the cached value by 1e-6 or less, so
        // updateTime is not bumped for no change. Unlike autoUpdatePhases, future end dates are
        // handled too. For those, getWeightOnDay finds no same-day record and falls back to the
        // first earlier non-deleted record in list order.
        if (phase == null) return;

        String ed = phase.endDate == null ? null : phase.endDate.trim();
        if (ed == null || ed.isEmpty()) return;

        // 无论结束日期在过去还是未来，都刷新 endWeightJin
        double w = getWeightOnDayString(ed, weights);
        if (w > 0 && Math.abs(w - phase.endWeightJin) > 1e-6) {
            phase.endWeightJin = w;
            phase.updateTime = System.currentTimeMillis();
        }
    }

    /**
     * 将 {@link WeightGoalConfig} 中 active 阶段的目标与开始日期同步到旧式
     * {@link UserSettings} 字段。
     */
    public static void syncPrefs(WeightGoalConfig config) {
        WeightGoalPhase active = findActivePhase(config);
        if (active == null) return;
        // The legacy target keeps only a whole number: Math.round turns 119.6 into 120 and 119.4
        // into 119.
        UserSettings.setTarget(Math.round(active.targetWeightJin));
        // The legacy start time is written only when the active phase has a start date parseDate
        // can read; otherwise the old value stays.
        Long startMillis = getStartTimestamp(active);
        if (startMillis != null && startMillis > 0) {
            UserSettings.setStartTime(startMillis);
        }
    }

    /**
     * 导入配置并与本地配置合并。
     *
     * <p>按「id 去重 + updateTime 较大者胜 + 墓碑取并集 + 两侧均超过 90 天未更新时清空墓碑」
     * 的策略合并新旧配置。
     *
     * @param remoteJson 待导入的配置 JSON；空串 / 解析失败时不做任何操作
     */
    public static void importConfig(@Nullable String remoteJson) {
        // Blank or unparsable input returns before anything is loaded or written.
        if (remoteJson == null || remoteJson.trim().isEmpty()) return;

        WeightGoalConfig remote = WeightGoalConfig.tryParse(remoteJson);
        if (remote == null) return;

        WeightGoalConfig local = loadConfig();
        if (local == null) {
            // 本地无配置，直接采用远程
            saveConfig(remote);
            return;
        }

        // 1) 合并阶段：按 id 去重，updateTime 大者胜
        java.util.LinkedHashMap<String, WeightGoalPhase> merged = new java.util.LinkedHashMap<>();
        for (WeightGoalPhase p : remote.phases) {
            merged.put(p.id, p);
        }
        for (WeightGoalPhase p : local.phases) {
            WeightGoalPhase existing = merged.get(p.id);
            if (existing == null) {
                merged.put(p.id, p);
            } else if (p.updateTime > existing.updateTime) {
                merged.put(p.id, p);
            }
            // 相等或本地更旧：远程胜
        }

        // 2) 合并墓碑：取并集
        java.util.Set<String> tombstones = new java.util.HashSet<>();
        // Tombstones take priority over updateTime: a phase deleted on either side is removed even
        // if the other side edited it later.
        tombstones.addAll(local.deletedPhaseIds);
        tombstones.addAll(remote.deletedPhaseIds);

        // 3) 应用墓碑（删除被标记删除的阶段）
        for (String deletedId : tombstones) {
            merged.remove(deletedId);
        }

        // 4) 两侧配置都超过 90 天未更新时清空墓碑
        long threshold = System.currentTimeMillis() - 90L * 24 * 3600 * 1000;
        // If either side was updated within the last 90 days, the full union is carried forward;
        // otherwise the merged config keeps no tombstones. In both cases the phases they name were
        // already removed above.
        boolean hasFreshTombstone =
                local.updateTime > threshold || remote.updateTime > threshold;
        java.util.Set<String> cleanTombstones;
        if (hasFreshTombstone) {
            cleanTombstones = new java.util.HashSet<>(tombstones);
        } else {
            cleanTombstones = new java.util.HashSet<>();
        }

        // 5) activePhaseId 取较新一侧
        String mergedActiveId = local.updateTime >= remote.updateTime
                ? local.activePhaseId : remote.activePhaseId;

        // 6) 构造合并结果
        WeightGoalConfig mergedConfig = new WeightGoalConfig();
        // The local id wins when updateTime is equal (>=), the opposite of the phase rule above.
        // The id may name a phase a tombstone removed, in which case findActivePhase falls back to
        // the first active phase.
        mergedConfig.activePhaseId = mergedActiveId;
        mergedConfig.phases.addAll(merged.values());
        mergedConfig.deletedPhaseIds.addAll(cleanTombstones);
        mergedConfig.updateTime = Math.max(local.updateTime, remote.updateTime);

        // 7) 重新分配 sortIndex
        assignSortIndexes(mergedConfig);

        saveConfig(mergedConfig);
    }

    // ============================================================
    // 内部实现 — 工具方法
    // ============================================================

    /**
     * 按分组排序重新分配 sortIndex。
     * <p>进行中：0 起；未开始：-100000 起；已完结：+100000 起。
     */
    public static void assignSortIndexes(WeightGoalConfig config) {
        // Renumbers in place; groupPhases returns the config's own phase objects. For example, two
        // active phases get 0 and 1, three upcoming get -100000, -99999 and -99998, and completed
        // phases count up from 100000. Sorting all phases by sortIndex thus gives upcoming, then
        // active, then completed, each in its group's order.
        PhaseGroups groups = groupPhases(config.phases);
        int idx = 0;
        for (WeightGoalPhase p : groups.active) {
            p.sortIndex = idx++;
        }
        idx = -100000;
        for (WeightGoalPhase p : groups.upcoming) {
            p.sortIndex = idx++;
        }
        idx = 100000;
        for (WeightGoalPhase p : groups.completed) {
            p.sortIndex = idx++;
        }
    }

    /** 解析 yyyy-M-d 或 yyyy/M/d 格式日期为当天 0 点；无法解析返回 null */
    @Nullable
    public static Calendar parseDate(String dateStr) {
        // The '-' form accepts three or more parts and ignores any after the third; the '/' form
        // needs exactly three. A non-numeric part throws NumberFormatException, which is caught
        // and gives null. Calendar.getInstance is lenient by default, so out-of-range values roll
        // over instead of failing: month 13 becomes January of the next year. The result is local
        // midnight in the device's time zone.
        if (dateStr == null) return null;
        String clean = dateStr.trim();
        if (clean.isEmpty()) return null;
        try {
            if (clean.contains("-")) {
                String[] parts = clean.split("-");
                if (parts.length >= 3) {
                    int y = Integer.parseInt(parts[0].trim());
                    int m = Integer.parseInt(parts[1].trim());
                    int d = Integer.parseInt(parts[2].trim());
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, y);
                    cal.set(Calendar.MONTH, m - 1);
                    cal.set(Calendar.DAY_OF_MONTH, d);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    return cal;
                }
            }
            if (clean.contains("/")) {
                String[] parts = clean.split("/");
                if (parts.length == 3) {
                    int y = Integer.parseInt(parts[0].trim());
                    int m = Integer.parseInt(parts[1].trim());
                    int d = Integer.parseInt(parts[2].trim());
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, y);
                    cal.set(Calendar.MONTH, m - 1);
                    cal.set(Calendar.DAY_OF_MONTH, d);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    return cal;
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * 按今天把阶段分为未开始 / 进行中 / 已完结三组，并对每组排序。
     */
    public static PhaseGroups groupPhases(List<WeightGoalPhase> phases) {
        // The end date is checked first, so a phase with a past end date counts as completed even
        // if its start date is still in the future. A phase with no end date and no readable start
        // date is active. The three lists are new, but they hold the config's own phase objects.
        Calendar today = startOfToday();
        List<WeightGoalPhase> upcoming = new ArrayList<>();
        List<WeightGoalPhase> active = new ArrayList<>();
        List<WeightGoalPhase> completed = new ArrayList<>();

        for (WeightGoalPhase p : phases) {
            if (isEndedBy(p, today)) {
                completed.add(p);
                continue;
            }
            if (!isStartedBy(p, today)) {
                upcoming.add(p);
                continue;
            }
            active.add(p);
        }

        // 进行中按 sortIndex 排，未开始的按开始日期升序
        active.sort(java.util.Comparator.comparingInt(p -> p.sortIndex));
        // Every upcoming phase has a readable start date, because isStartedBy returns true for a
        // missing or unreadable one, so the nulls-last branch of compareByStartDate is not reached
        // here.
        upcoming.sort((a, b) -> compareByStartDate(a, b));
        // 已完结按 endDate 倒序（最近完成的排前面）
        completed.sort((a, b) -> compareByEndDate(a, b));

        return new PhaseGroups(upcoming, active, completed);
    }

    /**
     * 自动结束阶段后，找出本次新达标的阶段及其进度信息。
     * <p>优先返回当前活跃阶段；否则从新完成的阶段中挑选。
     *
     * @return 无新达标阶段或无体重记录时返回 null
     */
    @Nullable
    public static PhaseProgress findActivePhaseJustReached(List<Weight> weights) {
        // Runs applyAutoEnd and saves on its own. Whichever of this method and autoUpdatePhases
        // runs first reports a new completion. Later calls see the endDate already set, so the
        // phase is no longer in newlyCompleted and they return null.
        if (weights == null || weights.isEmpty()) {
            return null;
        }

        WeightGoalConfig config = loadConfig();
        if (config == null) return null;

        // 1) 自动结束达标阶段
        ChangeResult result = applyAutoEnd(config, weights);
        if (result.changed) {
            saveConfig(config);
        }

        // 2) 本次没有新达标的阶段
        if (result.newlyCompleted.isEmpty()) {
            return null;
        }

        // applyAutoEnd leaves activePhaseId in place, so an active phase that just finished is
        // still found here and is preferred over the other new completions.
        WeightGoalPhase activePhaseAfter = findActivePhase(config);
        // 优先返回当前活跃阶段；否则从新完成的阶段中挑选
        WeightGoalPhase active = null;
        if (activePhaseAfter != null) {
            for (WeightGoalPhase p : result.newlyCompleted) {
                if (p.id != null && p.id.equals(activePhaseAfter.id)) {
                    active = p;
                    break;
                }
            }
        }
        if (active == null) {
            // newlyCompleted is known to be non-empty at this point, which pickClosestPhase needs.
            active = pickClosestPhase(result.newlyCompleted, weights);
        }

        // The progress weight is the first list element as given, whatever its deleteFlag.
        double weight = weights.get(0).weight;
        double start = getStartWeight(active, weights);
        return new PhaseProgress(active, start, weight);
    }

    /**
     * 从候选阶段中挑选一个。
     *
     * <p>排序规则（按优先级）：
     * <ol>
     *   <li>起点到目标跨度更大者优先</li>
     *   <li>跨度相同时，target 更接近 latestWeight 者优先</li>
     *   <li>都相同时，sortIndex 更小者优先</li>
     * </ol>
     */
    public static WeightGoalPhase pickClosestPhase(List<WeightGoalPhase> candidates,
                                                   List<Weight> weights) {
        // candidates must not be empty, because get(0) runs first. pickedTotal starts at -1, so
        // the first candidate always wins the first comparison. For example, spans 10 and 6 pick
        // the 10 span. With equal spans of 8, targets 100 and 104 and a latest weight of 103, the
        // gaps are 3 and 1, so 104 is picked. Differences within 1e-9 count as ties.
        double latestWeight = weights != null && !weights.isEmpty() ? weights.get(0).weight : 0;
        WeightGoalPhase picked = candidates.get(0);
        double pickedTotal = -1;
        double pickedGap = Double.MAX_VALUE;
        for (WeightGoalPhase c : candidates) {
            double total = Math.abs(getStartWeight(c, weights) - c.targetWeightJin);
            double gap = Math.abs(c.targetWeightJin - latestWeight);
            boolean betterTotal = Math.abs(total - pickedTotal) > 1e-9
                    ? total > pickedTotal
                    : (Math.abs(gap - pickedGap) > 1e-9
                            ? gap < pickedGap
                            : c.sortIndex < picked.sortIndex);
            if (betterTotal) {
                picked = c;
                pickedTotal = total;
                pickedGap = gap;
            }
        }
        return picked;
    }

    /**
     * 自动结束达标阶段：
     * <ol>
     *   <li>结束日期早于开始日期时清除结束日期</li>
     *   <li>最新体重达标且历史上有穿越目标线的记录时，写入结束日期与结束体重</li>
     *   <li>有变化时重新分配 sortIndex</li>
     * </ol>
     */
    public static ChangeResult applyAutoEnd(WeightGoalConfig config, List<Weight> weights) {
        // Changes config only in memory; the caller decides whether to save. The records are
        // copied and sorted by ascending createTime because findCrossingDate needs time order. The
        // caller's list is not reordered, and the other lookups still receive it as given.
        List<WeightGoalPhase> newlyCompleted = new ArrayList<>();

        // 按创建时间升序排列体重记录，用于查找达标日
        ArrayList<Weight> normalizedWeights = new ArrayList<>(weights != null ? weights : java.util.Collections.emptyList());
        normalizedWeights.sort(java.util.Comparator.comparingLong(WeightGoalHelper::getCreateTimeMillis));

        Calendar today = startOfToday();

        // 跟踪本次是否有阶段状态变化，仅有修改时才重新分配 sortIndex
        boolean configDirty = false;
        for (WeightGoalPhase p : config.phases) {
            // 断裂阶段：结束日期 < 开始日期 → 清除结束日期恢复默认
            boolean broken = false;
            // A phase whose end day is before its start day loses its end date and is then judged
            // again in this same pass. If it completes again, its new end date is written, but it
            // is not reported in newlyCompleted.
            if (p.endDate != null && !p.endDate.isEmpty() && p.startDate != null && !p.startDate.isEmpty()) {
                Calendar end = parseDate(p.endDate);
                Calendar start = parseDate(p.startDate);
                if (end != null && start != null) {
                    if (end.before(start)) {
                        p.endDate = null;
                        p.updateTime = System.currentTimeMillis();
                        configDirty = true;
                        broken = true;
                    }
                }
            }

            // A phase whose end day is today or earlier is never re-examined. A future end date
            // does not count as ended, so a crossing found below can replace it.
            if (isEndedBy(p, today)) continue;

            double start = getStartWeight(p, weights);
            GoalDirection direction = getGoalDirection(start, p.targetWeightJin);
            // With a start weight within 1e-6 of the target, the phase never auto-ends.
            if (direction == GoalDirection.MAINTAIN) continue;

            // 最新一条有效体重必须已经达到目标才自动完成
            double latest = getFirstValidWeight(weights);
            // latest is the first non-deleted record in list order. Because progressRatio returns
            // exactly 1.0 once the target is reached or passed, the 0.999999999 threshold only
            // adds room for rounding in the division.
            boolean reachedTarget = progressRatio(start, p.targetWeightJin, latest) >= 0.999999999;
            boolean alreadySet = p.endDate != null && !p.endDate.isEmpty();
            if (!reachedTarget) continue;

            // 查找最后一次由未达标转为达标的日期
            Long startMillis = getStartTimestamp(p);
            // Without a readable start date the bound is 0, so the whole history is scanned for
            // crossings.
            long startBound = startMillis != null ? startMillis : 0;
            String autoEndDate = findCrossingDate(p, direction, normalizedWeights, startBound);
            // null means no non-deleted record since the bound reaches the target, so the phase
            // stays open.
            if (autoEndDate == null) continue;

            // 检测是否是新完成的阶段
            if (!alreadySet) {
                p.endDate = autoEndDate;
                // 阶段完成：移到已完结组的 sortIndex 区间
                p.sortIndex = (p.sortIndex % 10000) + 100000;
                // The end weight comes from the crossing day through getWeightOnDay. If that gives
                // 0, any earlier endWeightJin is kept.
                double endWeight = getWeightOnDayString(autoEndDate, weights);
                if (endWeight > 0) {
                    p.endWeightJin = endWeight;
                }
                p.updateTime = System.currentTimeMillis();
                if (!broken) {
                    newlyCompleted.add(p);
                }
                configDirty = true;
            } else if (!autoEndDate.equals(p.endDate)) {
                // 达标日与现有结束日期不同 → 更新
                p.endDate = autoEndDate;
                // A differing end date is replaced by the latest crossing. For example, a weight
                // that dips to the target, rises above it and dips again ends on the second dip's
                // day. This update is not reported as a new completion.
                double endWeight = getWeightOnDayString(autoEndDate, weights);
                if (endWeight > 0) {
                    p.endWeightJin = endWeight;
                }
                p.updateTime = System.currentTimeMillis();
                configDirty = true;
            }
        }

        // Renumbering happens only after a change, so a pass that changes nothing leaves the order
        // and sortIndex values as they were.
        if (configDirty) {
            assignSortIndexes(config);
        }

        return new ChangeResult(configDirty, newlyCompleted);
    }

    @Nullable
    public static Long getStartTimestamp(@Nullable WeightGoalPhase phase) {
        // Gives the start day's local-midnight epoch millis, or null when the start date is
        // missing or cannot be parsed.
        if (phase == null || phase.startDate == null || phase.startDate.isEmpty()) return null;
        Calendar cal = parseDate(phase.startDate);
        if (cal == null) return null;
        return toDayStartMillis(cal);
    }

    /**
     * 解析开始体重：已缓存的 startWeightJin 大于 0 时直接返回，
     * 否则按 {@link #getWeightOnDate(String, List)} 取开始日期的体重。
     */
    public static double getStartWeight(WeightGoalPhase phase, List<Weight> weights) {
        // A positive cached startWeightJin wins. A null phase is allowed and ends up in
        // getWeightOnDate with a null date, which returns getLatestWeightValue.
        return (phase != null && phase.startWeightJin > 0) ? phase.startWeightJin
                : getWeightOnDate(phase == null ? null : phase.startDate, weights);
    }

    /**
     * 解析阶段的结束体重：
     * <ul>
     *   <li>weights 为空 → 0</li>
     *   <li>结束日期为空 / 无法解析 / 晚于今天 → 第一条记录的体重</li>
     *   <li>结束日期 ≤ 今天 → 优先取缓存的 endWeightJin，否则按
     *       {@link #getWeightOnDay(Calendar, List)} 取该日体重</li>
     * </ul>
     */
    public static double getEndWeight(WeightGoalPhase phase, List<Weight> weights) {
        // phase must not be null, because its endDate is read without a check. For missing,
        // unreadable or future end dates, the first list element's weight is returned without
        // looking at deleteFlag.
        if (weights == null || weights.isEmpty()) return 0;
        String endDateStr = phase.endDate == null ? null : phase.endDate.trim();
        if (endDateStr == null || endDateStr.isEmpty()) return weights.get(0).weight;

        Calendar end = parseDate(endDateStr);
        if (end == null) return weights.get(0).weight;

        // 结束日期 > 今天 → 尚未到达，展示第一条记录的体重
        Calendar today = startOfToday();
        if (startOfDay(end).after(today)) {
            return weights.get(0).weight;
        }

        // 已完成或今天完成 → 优先取缓存
        if (phase.endWeightJin > 0) return phase.endWeightJin;
        // 缓存缺失兜底：从历史中查该日
        return getWeightOnDay(end, weights);
    }

    /**
     * 从列表末尾向前找第一条 createTime >= startTime 的记录并返回其体重，
     * 找不到时返回第一条。startTime <= 0 时返回最后一条（只有一条时返回该条）。
     * weights 为空返回 0。
     */
    public static float getWeightSince(List<Weight> weights, long startTime) {
        // The result depends on list order and ignores deleteFlag. Scanning from the end returns
        // the highest-index record at or after startTime. For example, createTimes [300, 200, 100]
        // with startTime 150 skip index 2 and return index 1. When none qualifies, index 0 is
        // returned.
        if (weights == null || weights.isEmpty()) return 0;
        float first = weights.get(0).weight;
        // With no start time, the last element is returned; with a single record, that is the same
        // as the first.
        if (startTime <= 0) {
            // 无起始时间 → 取最后一条记录
            return weights.size() > 1 ? weights.get(weights.size() - 1).weight : first;
        }
        for (int i = weights.size() - 1; i >= 0; i--) {
            if (weights.get(i).createTime >= startTime) {
                return weights.get(i).weight;
            }
        }
        return first;
    }

    /**
     * 取指定日历天的体重快照。
     *
     * <p>依次尝试：当天最晚一条 → 该天之前最近一条有效记录 → 该天之后最早一条 →
     * 从列表末尾数起第一条未删除记录 → 0。
     *
     * @param dateStr yyyy-M-d 格式日期字符串；为空时返回 {@link #getLatestWeightValue(List)}，
     *                无法解析时返回第一条未删除记录
     */
    public static double getWeightOnDate(@Nullable String dateStr, List<Weight> weights) {
        // The day window is from the day's start up to, but not including, the next day's start.
        // The next day comes from Calendar.add, so days of unusual length are handled by the
        // calendar. Only the "before" step also skips non-positive weights and fill records; the
        // same-day and "after" steps include them.
        if (weights == null || weights.isEmpty()) return 0;
        String clean = dateStr == null ? null : dateStr.trim();
        if (clean == null || clean.isEmpty()) return getLatestWeightValue(weights);
        Calendar cal = parseDate(clean);
        // A date that cannot be parsed gives the first non-deleted record in list order.
        if (cal == null) {
            for (Weight w : weights) {
                if (w.deleteFlag == 0) return w.weight;
            }
            return 0;
        }
        long dayStart = toDayStartMillis(cal);
        // Adding the day to a clone keeps cal unchanged, because dayStart was already taken from
        // it.
        Calendar nextDay = (Calendar) cal.clone();
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = toDayStartMillis(nextDay);

        // 1) 当天最新一条记录（取 createTime 最大者，O(n) 无需排序）
        Weight sameDay = null;
        for (Weight w : weights) {
            if (w.deleteFlag != 0) continue;
            if (w.createTime >= dayStart && w.createTime < dayEnd) {
                if (sameDay == null || w.createTime > sameDay.createTime) {
                    sameDay = w;
                }
            }
        }
        if (sameDay != null) {
            return sameDay.weight;
        }

        // 2) 该天之前最近一条有效记录（最大 createTime）
        Weight prevDay = null;
        for (Weight w : weights) {
            if (w.deleteFlag != 0 || w.weight <= 0 || w.isFillData) continue;
            if (w.createTime < dayStart) {
                if (prevDay == null || w.createTime > prevDay.createTime) {
                    prevDay = w;
                }
            }
        }
        if (prevDay != null) {
            return prevDay.weight;
        }

        // 3) 该天之后最早一条记录
        List<Weight> after = new ArrayList<>();
        // The records after the day are sorted by ascending createTime so that index 0 is the
        // earliest one.
        for (Weight w : weights) {
            if (w.deleteFlag != 0) continue;
            if (w.createTime >= dayEnd) {
                after.add(w);
            }
        }
        if (!after.isEmpty()) {
            after.sort(java.util.Comparator.comparingLong(w -> getCreateTime(w)));
            return after.get(0).weight;
        }

        // 4) 之后也无记录 → 从列表末尾取第一条未删除记录
        for (int i = weights.size() - 1; i >= 0; i--) {
            // Reached only when no record on or after the day exists and every non-deleted earlier
            // record is a fill entry or non-positive. Such a value can therefore be returned here.
            if (weights.get(i).deleteFlag == 0) {
                return weights.get(i).weight;
            }
        }
        return 0;
    }

    /**
     * 进度比例（0.0 ~ 1.0）：当前体重从起点向目标推进的程度。
     *
     * <p>已越过目标返回 1.0；未离开起点（或反向变化）返回 0；
     * 起点与目标相同或当前体重无效（≤ 0）时返回 0。
     *
     * @param start   起点体重
     * @param target  目标体重
     * @param current 当前体重
     * @return 0.0 ~ 1.0
     */
    public static double progressRatio(double start, double target, double current) {
        // Losing example: start 140, target 120, current 130 gives 10 / 20 = 0.5, current 118
        // gives 1.0, and current 142 gives 0. Gaining example: start 100, target 110, current 104
        // gives 0.4.
        double totalDiff = Math.abs(start - target);
        if (totalDiff <= 0) return 0;
        if (current <= 0) return 0;

        if (start > target) {
            // 减脂
            if (current <= target) return 1.0;
            if (current >= start) return 0;
            return (start - current) / totalDiff;
        } else {
            // 增肌
            if (current >= target) return 1.0;
            if (current <= start) return 0;
            return (current - start) / totalDiff;
        }
    }

    /** 返回未删除记录中 createTime 最小的一条体重；无记录返回 0 */
    public static double getLatestWeightValue(List<Weight> weights) {
        // Picks the non-deleted record with the smallest createTime. Because the comparison is
        // strict, ties keep the earlier list entry, and a list where every record is deleted gives
        // 0.
        if (weights == null || weights.isEmpty()) return 0;
        Weight latest = null;
        for (Weight w : weights) {
            if (w.deleteFlag != 0) continue;
            if (latest == null || w.createTime < latest.createTime) {
                latest = w;
            }
        }
        return latest != null ? latest.weight : 0;
    }

    public static String formatDateMillis(long millis) {
        Calendar cal = Calendar.getInstance();
        // Uses the device's default time zone, so the same millis can give a different day string
        // in another zone.
        cal.setTimeInMillis(millis);
        return formatCalendarDate(cal);
    }

    public static String formatCalendarDate(Calendar cal) {
        // Locale.US keeps the digits ASCII whatever the device locale. Month and day are
        // zero-padded. applyAutoEnd compares end dates as strings, so the same day stored without
        // padding counts as different and is replaced by this padded form.
        return String.format(Locale.US, "%d-%02d-%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 把一个日历实例规整到当天 00:00:00.000 并返回毫秒数。
     */
    public static long toDayStartMillis(Calendar cal) {
        // Works on a clone, so the caller's calendar is unchanged.
        Calendar copy = (Calendar) cal.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTimeInMillis();
    }

    /**
     * Same as toDayStartMillis but returns the calendar, for before/after comparisons against
     * startOfToday.
     */
    public static Calendar startOfDay(Calendar cal) {
        Calendar copy = (Calendar) cal.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    public static Calendar startOfToday() {
        // A new instance on each call. Callers compare with before and after, which compare
        // instants in the same local zone.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * 按时间顺序扫描 startBound 之后的体重记录，返回最后一次由「未达标」转为「达标」
     * 那天的日期；从未达标返回 null。weights 需按 createTime 升序。
     */
    @Nullable
    public static String findCrossingDate(WeightGoalPhase phase, GoalDirection direction,
                                          List<Weight> weights, long startBound) {
        // Deleted records and records before startBound are skipped without resetting wasReached.
        // For example, with a losing target of 120 and weights 122, 119, 121, 118 in time order,
        // there are crossings at 119 and at 118, so the 118 record's day is returned. MAINTAIN
        // would take the >= branch, but applyAutoEnd never passes it.
        String crossingDate = null;
        boolean wasReached = false;
        for (Weight w : weights) {
            if (w.deleteFlag != 0 || w.createTime < startBound) continue;
            boolean reached = direction == GoalDirection.LOSE
                    ? w.weight <= phase.targetWeightJin
                    : w.weight >= phase.targetWeightJin;
            if (reached && !wasReached) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(w.createTime);
                crossingDate = formatCalendarDate(cal);
            }
            wasReached = reached;
        }
        return crossingDate;
    }

    /**
     * 取指定日的体重：当天最晚一条有效记录；没有时取列表中第一条该天之前的未删除记录；
     * 都没有返回 0。
     */
    public static double getWeightOnDay(Calendar day, List<Weight> weights) {
        // weights must not be null here; getWeightOnDayString checks for that. The same-day search
        // skips fill records and non-positive weights. The fallback returns the first earlier
        // non-deleted record in list order, which is not necessarily the closest one, and it may
        // be a fill record.
        long dayStart = toDayStartMillis(day);
        Calendar nextDay = (Calendar) day.clone();
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = toDayStartMillis(nextDay);

        Weight sameDay = null;
        for (Weight w : weights) {
            if (w.deleteFlag != 0 || w.weight <= 0 || w.isFillData) continue;
            if (w.createTime >= dayStart && w.createTime < dayEnd
                    && (sameDay == null || w.createTime > sameDay.createTime)) {
                sameDay = w;
            }
        }
        if (sameDay != null) {
            return sameDay.weight;
        }

        for (Weight w : weights) {
            if (w.deleteFlag == 0 && w.createTime < dayStart) {
                return w.weight;
            }
        }
        return 0;
    }

    /** 解析日期字符串后按 {@link #getWeightOnDay(Calendar, List)} 取体重；无记录或无法解析返回 0 */
    public static double getWeightOnDayString(String dateStr, List<Weight> weights) {
        if (weights == null || weights.isEmpty()) return 0;
        // A date that cannot be parsed gives 0 instead of a fallback record, unlike
        // getWeightOnDate.
        Calendar cal = parseDate(dateStr);
        if (cal == null) return 0;
        return getWeightOnDay(cal, weights);
    }

    /** 起点与目标相差不超过 1e-6 视为维持，否则按目标高低判定减脂 / 增肌 */
    public static GoalDirection getGoalDirection(double start, double target) {
        // For example, a start of 120.0000005 and a target of 120 give MAINTAIN; a start of 120.01
        // and a target of 120 give LOSE.
        if (Math.abs(start - target) <= 1e-6) return GoalDirection.MAINTAIN;
        return target < start ? GoalDirection.LOSE : GoalDirection.GAIN;
    }

    public static boolean isEndedToday(WeightGoalPhase phase) {
        return isEndedBy(phase, startOfToday());
    }

    /** 结束日期有效且不晚于 day 时视为已结束 */
    public static boolean isEndedBy(WeightGoalPhase phase, Calendar day) {
        // An end day equal to day counts as ended, so a phase ending today is already completed.
        // End dates that cannot be parsed never count.
        if (phase.endDate != null && !phase.endDate.isEmpty()) {
            Calendar end = parseDate(phase.endDate);
            if (end != null && !startOfDay(end).after(day)) {
                return true;
            }
        }
        return false;
    }

    /** 已开始且未结束 */
    public static boolean isOngoing(WeightGoalPhase phase) {
        // Both checks use their own startOfToday, so a call made across midnight can compare
        // against two different days.
        return isStartedToday(phase) && !isEndedToday(phase);
    }

    public static boolean isStartedToday(WeightGoalPhase phase) {
        return isStartedBy(phase, startOfToday());
    }

    /** 无开始日期、无法解析或开始日期不晚于 day 时视为已开始 */
    public static boolean isStartedBy(WeightGoalPhase phase, Calendar day) {
        // A missing or unreadable start date counts as started, so such a phase is never upcoming.
        if (phase.startDate == null || phase.startDate.isEmpty()) return true;
        Calendar start = parseDate(phase.startDate);
        if (start == null) return true;
        return !startOfDay(start).after(day);
    }

    public static int getSortIndex(WeightGoalPhase phase) {
        return phase.sortIndex;
    }

    /**
     * Used as the ascending sort key for the record copy in applyAutoEnd.
     */
    public static long getCreateTimeMillis(Weight w) {
        return w.createTime;
    }

    // ============================================================
    // 内部实现 — DTO & 工具类
    // ============================================================

    /** 按未开始 / 进行中 / 已完结分组 */
    public static final class PhaseGroups {
        public final List<WeightGoalPhase> upcoming;    // 未开始
        public final List<WeightGoalPhase> active;      // 进行中
        public final List<WeightGoalPhase> completed;   // 已完结

        public PhaseGroups(List<WeightGoalPhase> upcoming, List<WeightGoalPhase> active,
                           List<WeightGoalPhase> completed) {
            this.upcoming = upcoming;
            this.active = active;
            this.completed = completed;
        }
    }

    /** 自动结束的处理结果 */
    public static class ChangeResult {
        /**
         * changed is also true when only a broken end date was cleared or an existing end date was
         * moved. newlyCompleted holds only phases that had no end date before the call and were
         * not broken.
         */
        public final boolean changed;
        /** 本次调用中新达成目标的阶段 */
        public final List<WeightGoalPhase> newlyCompleted;

        public ChangeResult(boolean changed, List<WeightGoalPhase> newlyCompleted) {
            this.changed = changed;
            this.newlyCompleted = newlyCompleted;
        }
    }

    /** 阶段进度信息 */
    public static class PhaseProgress {
        public final WeightGoalPhase phase;
        /**
         * As filled by findActivePhaseJustReached, startWeight comes from getStartWeight and
         * latestWeight is the first list element's weight.
         */
        public final double startWeight;
        public final double latestWeight;

        public PhaseProgress(WeightGoalPhase phase, double startWeight, double latestWeight) {
            this.phase = phase;
            this.startWeight = startWeight;
            this.latestWeight = latestWeight;
        }
    }

    /**
     * 根据阶段计算每日需减/增体重（斤）。
     * <p>阶段没有 endDate、结束日期已过、无体重记录或为维持阶段时返回 null。
     *
     * @param phase        当前阶段
     * @param latestWeight 最新体重（斤）
     * @param weights      历史体重列表
     * @return 每日需减/增体重（斤），null 表示无法计算
     */
    @Nullable
    public static Double getDailyRequiredChange(WeightGoalPhase phase, double latestWeight, List<Weight> weights) {
        // Worked example: latest 130, target 120, 20 remaining days gives 10 / 20 = 0.5. A weight
        // already past the target returns 0.0, not null. A maintain phase or an end day before
        // today returns null.
        if (weights == null || weights.isEmpty()) return null;

        if (phase.endDate == null || phase.endDate.isEmpty()) return null;

        Calendar endCal = parseDate(phase.endDate);
        if (endCal == null) return null;

        Calendar today = startOfToday();
        Calendar endDay = startOfDay(endCal);
        if (endDay.before(today)) return null;

        double start = getStartWeight(phase, weights);

        GoalDirection direction = getGoalDirection(start, phase.targetWeightJin);
        if (direction == GoalDirection.MAINTAIN) return null;

        int remainingDays = (int) CalendarUtils.daysBetweenCalendars(today, endDay);
        // Any day count below 1 is raised to 1, so the division below never divides by zero.
        if (remainingDays < 1) remainingDays = 1;

        double diff;
        if (direction == GoalDirection.LOSE) {
            diff = Math.max(0, latestWeight - phase.targetWeightJin);
        } else {
            diff = Math.max(0, phase.targetWeightJin - latestWeight);
        }

        if (diff <= 0) return 0.0;

        // Keeps two more decimals than the weight scale, rounded half up. With a scale of 1, a
        // difference of 10 over 3 days gives 3.333.
        int scale = AppUtil.getWeightScale() + 2;
        BigDecimal result = BigDecimal.valueOf(diff / remainingDays)
                .setScale(scale, RoundingMode.HALF_UP);
        return result.doubleValue();
    }

    /**
     * 阶段总天数：开始日期（无开始日期时取列表最后一条记录的日期）到结束日期，至少 1 天。
     */
    public static int getPhaseTotalDays(WeightGoalPhase phase, List<Weight> weights) {
        // The phase must have an end date parseDate can read, because its result goes straight to
        // startOfDay.
        Calendar endCal = startOfDay(parseDate(phase.endDate));

        Calendar startCal = null;
        if (phase.startDate != null && !phase.startDate.isEmpty()) {
            Calendar c = parseDate(phase.startDate);
            if (c != null) startCal = startOfDay(c);
        }
        // Without a readable start date, the start is the day of the last list element's
        // createTime. With neither, start equals end, and the result is raised to the minimum of
        // 1.
        if (startCal == null && weights != null && !weights.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(weights.get(weights.size() - 1).createTime);
            startCal = startOfDay(cal);
        }

        long days = CalendarUtils.daysBetweenCalendars(startCal != null ? startCal : endCal, endCal);
        return days >= 1 ? (int) days : 1;
    }

    /**
     * 把日期字符串换成该日当前时刻的时间戳。
     * <p>日期为空、无法解析、晚于今天或结果晚于当前时间时返回当前时间。
     */
    public static long getDateTimestamp(@Nullable String weightDate) {
        // Gives the given day at the current time of day. For example, yesterday's date at 14:30
        // gives yesterday 14:30. An empty, unreadable or future date gives now.
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(weightDate)) return now;

        String date = weightDate.trim();
        Calendar cal = parseDate(date);
        if (cal == null) return now;

        Calendar today = startOfToday();
        Calendar target = (Calendar) cal.clone();
        // cal is at midnight, so only days after today pass this check; today itself continues.
        if (target.after(today)) return now;

        Calendar nowCal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, nowCal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, nowCal.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, nowCal.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, nowCal.get(Calendar.MILLISECOND));

        // For today's date, the time copied from nowCal is read slightly after now and can be
        // later by a few milliseconds, so the result is capped at now.
        return cal.getTimeInMillis() > now ? now : cal.getTimeInMillis();
    }

    /**
     * 活跃阶段的开始时间戳。
     * <p>无配置时取旧字段；有配置但无活跃阶段返回 0；活跃阶段无开始日期时取旧字段。
     */
    public static long getActivePhaseStartTime() {
        // With no config or no phases, the legacy start time is used. A config whose active phase
        // has not started yet gives 0. An active phase without a readable start date falls back to
        // the legacy value.
        WeightGoalConfig config = loadConfig();
        if (config == null || config.phases.isEmpty()) {
            return UserSettings.getStartTime();
        }
        WeightGoalPhase phase = getActivePhase(config);
        if (phase == null) return 0;
        Long ts = getStartTimestamp(phase);
        return (ts != null && ts > 0) ? ts : UserSettings.getStartTime();
    }

    /**
     * 活跃阶段的起始体重。
     */
    @Nullable
    public static Double getCurrentWeight(List<Weight> weights) {
        // Returns the active phase's start weight. Without phases, it uses getWeightSince with the
        // legacy start time instead. It gives null when there are no records on that path, or when
        // no active phase has started.
        WeightGoalConfig config = loadConfig();
        if (config == null || config.phases.isEmpty()) {
            if (weights == null || weights.isEmpty()) return null;
            return (double) getWeightSince(weights, UserSettings.getStartTime());
        }
        WeightGoalPhase active = getActivePhase(config);
        return active != null ? (Double) getStartWeight(active, weights) : null;
    }

    /**
     * 目标体重（活动阶段的目标值）。
     */
    @Nullable
    public static Double getTargetWeight() {
        // With no phases, the legacy target is used, and a value of 0 or less becomes null. With
        // phases, an active phase whose start is still in the future also gives null.
        WeightGoalConfig config = loadConfig();
        if (config == null || config.phases.isEmpty()) {
            float t = UserSettings.getTarget();
            return t > 0 ? (double) t : null;
        }
        WeightGoalPhase active = getActivePhase(config);
        return active != null ? active.targetWeightJin : null;
    }

    /**
     * 获取完整配置 JSON，无配置时返回空串。
     */
    @NonNull
    public static String getConfigJson() {
        // Gives an empty string whenever tryParse fails, even if some text is stored.
        WeightGoalConfig config = loadConfig();
        return config != null ? config.encode() : "";
    }

}
