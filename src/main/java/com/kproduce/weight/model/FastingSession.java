/*
 * Room entity for one fasting session in table if_session: start and end times, mode, the fasting
 * and eating hour split, status, an optional preset, mood and health-data UUID, plus sync columns.
 * isSame decides whether two records with the same id hold identical content, using the null-safe
 * helpers eq and nz.
 */
package com.kproduce.weight.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
* @Description:    单次断食记录实体
*/
@Entity(tableName = "if_session")
public class FastingSession {
    @PrimaryKey(autoGenerate = true)
    public long id;

    /** 健康数据 UUID；可空 */
    @ColumnInfo(name = "health_uuid")
    public String healthUuid;

    @ColumnInfo(name = "started_at")
    public long startedAt;

    @ColumnInfo(name = "ended_at")
    public long endedAt;

    public String mode;

    @ColumnInfo(name = "fasting_hours")
    public int fastingHours;

    @ColumnInfo(name = "eating_hours")
    public int eatingHours;

    public String status;

    /** 预设 key；可空 */
    @ColumnInfo(name = "preset_key")
    public String presetKey;

    /** 心情；可空 */
    @ColumnInfo(name = "mood")
    public Integer mood;

    @ColumnInfo(name = "create_time")
    public long createTime;

    /** 是否循环 */
    public int recurring;

    // ── 同步字段 ────────────────
    /** 上传状态 */
    @ColumnInfo(name = "upload_status", defaultValue = "0")
    public int uploadStatus;
    /** 软删标记 */
    @ColumnInfo(name = "delete_flag", defaultValue = "0")
    public int deleteFlag;
    /** 更新时间 */
    @ColumnInfo(name = "update_time", defaultValue = "0")
    public long updateTime;

    /**
     * Null-safe equality: two nulls are equal, null and a non-null value are not.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Maps null to "" so that null and empty compare as equal.
     */
    private static String nz(String s) { return s == null ? "" : s; }

    /**
     * Compares every stored field except uploadStatus and updateTime; the first difference returns
     * false.
     */
    public boolean isSame(FastingSession fs) {
        if (fs == null) return false;
        if (this.id != fs.id) return false;
        if (this.createTime != fs.createTime) return false;
        if (deleteFlag != fs.deleteFlag) return false;
        if (this.startedAt != fs.startedAt) return false;
        if (this.endedAt != fs.endedAt) return false;
        // mode and status go through eq alone, so null differs from "" here, unlike presetKey and
        // healthUuid below.
        if (!eq(this.mode, fs.mode)) return false;
        if (this.fastingHours != fs.fastingHours) return false;
        if (this.eatingHours != fs.eatingHours) return false;
        if (this.recurring != fs.recurring) return false;
        if (!eq(this.status, fs.status)) return false;
        if (!eq(nz(this.presetKey), nz(fs.presetKey))) return false;
        // A null mood is read as -1, so null and a stored -1 count as equal.
        if ((this.mood == null ? -1 : this.mood) != (fs.mood == null ? -1 : fs.mood)) return false;
        if (!eq(nz(this.healthUuid), nz(fs.healthUuid))) return false;
        return true;
    }
}
