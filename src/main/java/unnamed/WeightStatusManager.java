/*
 * Caches the weight statuses in static memory, mirrored from the WeightDatabase DAO, and maps
 * status ids and keys to display names and icon resources. reload rebuilds both the ordered list
 * and the id index from the database, seeding the built-in defaults first if the table is empty.
 * saveOrder and resetDefault write through the DAO and then call reload. Cache reads and reload
 * synchronize on the class, so readers never see a half-rebuilt cache. The sys_default row gets
 * sort order 999999 when seeded or reset and is shown with no name and no icon.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.WeightStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WeightStatusManager {

    /**
     * An id index over the same objects held in statuses; rows with a null id appear only in the
     * list.
     */
    public static final Map<String, WeightStatus> statusById = new HashMap<>();
    /**
     * Kept in the order the DAO returns; reload always rebuilds this list and statusById together.
     */
    public static final List<WeightStatus> statuses = new ArrayList<>();

    /**
     * Turns the default table into new built-in, visible, undeleted rows stamped with now. Sort
     * order is the table position times 100, except sys_default, which gets 999999. Example: the
     * third row, sys_before_exercise, gets 200.
     */
    public static List<WeightStatus> buildDefaultStatuses(long now) {
        List<WeightStatus> result = new ArrayList<>();
        String[][] defaults = getDefaultStatusTable();
        for (int i = 0; i < defaults.length; i++) {
            String[] item = defaults[i];
            String id = item[0];
            String nameKey = item[1];
            String iconKey = item[2];
            boolean isDefault = "sys_default".equals(id);
            WeightStatus status = new WeightStatus();
            status.id = id;
            status.nameKey = nameKey;
            status.iconKey = iconKey;
            status.sortOrder = isDefault ? 999999 : i * 100;
            status.isBuiltIn = 1;
            status.isHidden = 0;
            status.deletedAt = 0L;
            status.uploadStatus = 2;
            status.createTime = now;
            status.updateTime = now;
            result.add(status);
        }
        return result;
    }

    // ========== 读取 ==========

    public static synchronized List<WeightStatus> getStatuses() {
        // Returns a snapshot copy, so a later reload does not change a list a caller already
        // holds, and callers cannot modify the cache.
        return Collections.unmodifiableList(new ArrayList<>(statuses));
    }

    @Nullable
    public static synchronized WeightStatus getStatusById(@Nullable String statusId) {
        // A null or empty id returns null without touching the map.
        if (statusId == null || statusId.isEmpty()) return null;
        return statusById.get(statusId);
    }

    // ========== 名称/图标（基于 nameKey/iconKey）==========

    /** 根据 status 对象的 nameKey 返回名称 */
    public static String getStatusName(@Nullable WeightStatus status) {
        // Prefers the localized string for nameKey and falls back to the stored name only when
        // nameKey is null or empty. A nameKey that matches no string resource gives "", not the
        // stored name.
        if (status == null) return "";
        if (status.nameKey != null && !status.nameKey.isEmpty()) {
            return getStatusNameByKey(status.nameKey);
        }
        return status.name != null ? status.name : "";
    }

    /** 根据 iconKey 获取资源 ID */
    @DrawableRes
    public static int getIconRes(@Nullable String iconKey) {
        // Null or unknown keys return 0, meaning no icon. The table's ic_status_default has no
        // case here, so it also yields 0.
        if (iconKey == null) return 0;
        switch (iconKey) {
            case "ic_status_dining":
                return R.mipmap.ic_status_dining;
            case "ic_status_exercise":
                return R.mipmap.ic_status_exercise;
            case "ic_status_sleep":
                return R.mipmap.ic_status_sleep;
            case "ic_status_getup":
                return R.mipmap.ic_status_getup;
            case "ic_status_toilet":
                return R.mipmap.ic_status_toilet;
            case "ic_status_1":
                return R.mipmap.ic_status_1;
            case "ic_status_2":
                return R.mipmap.ic_status_2;
            case "ic_status_3":
                return R.mipmap.ic_status_3;
            case "ic_status_4":
                return R.mipmap.ic_status_4;
            case "ic_status_5":
                return R.mipmap.ic_status_5;
            case "ic_status_6":
                return R.mipmap.ic_status_6;
            case "ic_status_7":
                return R.mipmap.ic_status_7;
            case "ic_status_8":
                return R.mipmap.ic_status_8;
            case "ic_status_9":
                return R.mipmap.ic_status_9;
            case "ic_status_10":
                return R.mipmap.ic_status_10;
            case "ic_status_11":
                return R.mipmap.ic_status_11;
            case "ic_status_12":
                return R.mipmap.ic_status_12;
            case "ic_status_13":
                return R.mipmap.ic_status_13;
            case "ic_status_14":
                return R.mipmap.ic_status_14;
            case "ic_status_15":
                return R.mipmap.ic_status_15;
            case "ic_status_16":
                return R.mipmap.ic_status_16;
            case "ic_status_17":
                return R.mipmap.ic_status_17;
            case "ic_status_18":
                return R.mipmap.ic_status_18;
            case "ic_status_19":
                return R.mipmap.ic_status_19;
            case "ic_status_20":
                return R.mipmap.ic_status_20;
            default:
                return 0;
        }
    }

    /** 根据 statusId 获取图标资源 */
    @DrawableRes
    public static int getIconResById(@Nullable String statusId) {
        // Deleted, unknown and sys_default statuses all return 0, meaning no icon.
        if (statusId == null || statusId.isEmpty()) return 0;
        WeightStatus s = getStatusById(statusId);
        if (s == null || s.isDeleted()) return 0;
        if ("sys_default".equals(s.id)) return 0;
        return getIconRes(s.iconKey);
    }

    /** 根据 statusId 获取名称 */
    public static String getStatusNameById(@Nullable String statusId) {
        // Same filtering as getIconResById, but returns "" instead of 0.
        if (statusId == null || statusId.isEmpty()) return "";
        WeightStatus s = getStatusById(statusId);
        if (s == null || s.isDeleted()) return "";
        if ("sys_default".equals(s.id)) return "";
        return getStatusName(s);
    }

    public static String getStatusNameByKey(String key) {
        // key must not be null, since the string switch in getNameResId would throw
        // NullPointerException. getStatusName only passes non-empty keys.
        int resId = getNameResId(key);
        if (resId == 0) return "";
        // Resolves the string through the localized context built from the app context.
        return ContextUtil.getLocalizedContext(AppUtil.getContext()).getString(resId);
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    // ========== 持久化 ==========

    public static void saveOrder(List<WeightStatus> orderedVisible, List<WeightStatus> orderedHidden) {
        // Rewrites sort orders from list positions. Visible items get 0, 100, 200, and so on, with
        // third argument 0. Hidden items continue after them with third argument 1. Example: 3
        // visible and 2 hidden give the hidden items 300 and 400. reload then refreshes the cache.
        WeightStatusDao dao = WeightDatabase.getMainInstance().getWeightStatusDao();
        long now = System.currentTimeMillis();

        for (int i = 0; i < orderedVisible.size(); i++) {
            dao.updateSortOrder(orderedVisible.get(i).id, i * 100, 0, now);
        }
        for (int i = 0; i < orderedHidden.size(); i++) {
            dao.updateSortOrder(orderedHidden.get(i).id, (orderedVisible.size() + i) * 100, 1, now);
        }

        reload();
    }

    public static void resetDefault() {
        WeightStatusDao dao = WeightDatabase.getMainInstance().getWeightStatusDao();
        long now = System.currentTimeMillis();

        String[][] def = getDefaultStatusTable();
        for (int i = 0; i < def.length; i++) {
            // Uses the same 999999 rule and times-100 spacing as buildDefaultStatuses, so a reset
            // restores the seeded order.
            int sortOrder = "sys_default".equals(def[i][0]) ? 999999 : i * 100;
            dao.restoreBuiltIn(def[i][0], sortOrder, now);
        }

        dao.resetCustomStatuses(now);
        reload();
    }

    public static void insertDefaultsIfEmpty() {
        WeightStatusDao dao = WeightDatabase.getMainInstance().getWeightStatusDao();
        int count = dao.count();
        // Seeds only an empty table, so existing rows and user edits are never overwritten.
        if (count > 0) return;

        long now = System.currentTimeMillis();
        dao.insertAll(buildDefaultStatuses(now));
    }

    public static synchronized void reload() {
        WeightStatusDao dao = WeightDatabase.getMainInstance().getWeightStatusDao();
        List<WeightStatus> list = dao.getAll();
        // An empty table is seeded and read again. If it is still null or empty, the cache is
        // simply left cleared.
        if (list == null || list.isEmpty()) {
            insertDefaultsIfEmpty();
            list = dao.getAll();
        }

        // Both collections are cleared together inside the lock, so the list and the index stay in
        // step.
        statuses.clear();
        statusById.clear();
        if (list != null) {
            statuses.addAll(list);
            for (WeightStatus s : list) {
                if (s.id != null) {
                    statusById.put(s.id, s);
                }
            }
        }
    }

    /**
     * Each row holds an id, a name key and an icon key. A row's position sets its default sort
     * order, so moving rows changes the seeded and reset order. A new row also needs a case in
     * getNameResId and one in getIconRes.
     */
    public static String[][] getDefaultStatusTable() {
        return new String[][]{
                {"sys_before_dinner",      "status_before_dinner",      "ic_status_dining"},
                {"sys_after_dinner",       "status_after_dinner",       "ic_status_dining"},
                {"sys_before_exercise",    "status_before_exercise",    "ic_status_exercise"},
                {"sys_after_exercise",     "status_after_exercise",     "ic_status_exercise"},
                {"sys_before_sleep",       "status_before_sleep",       "ic_status_sleep"},
                {"sys_get_up",             "status_get_up",             "ic_status_getup"},
                {"sys_before_toilet",      "status_before_toilet",      "ic_status_toilet"},
                {"sys_after_toilet",       "status_after_toilet",       "ic_status_toilet"},
                {"sys_default",            "status_default",            "ic_status_default"}
        };
    }

    /**
     * status_default maps to the status_null string. Unknown keys return 0, which
     * getStatusNameByKey turns into "".
     */
    public static int getNameResId(String nameKey) {
        switch (nameKey) {
            case "status_before_dinner":
                return R.string.status_before_dinner;
            case "status_after_dinner":
                return R.string.status_after_dinner;
            case "status_before_exercise":
                return R.string.status_before_exercise;
            case "status_after_exercise":
                return R.string.status_after_exercise;
            case "status_before_sleep":
                return R.string.status_before_sleep;
            case "status_get_up":
                return R.string.status_get_up;
            case "status_before_toilet":
                return R.string.status_before_toilet;
            case "status_after_toilet":
                return R.string.status_after_toilet;
            case "status_default":
                return R.string.status_null;
            default:
                return 0;
        }
    }

}
