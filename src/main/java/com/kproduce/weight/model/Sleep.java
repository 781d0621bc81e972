/*
 * Stores one sleep session in the Room table sleep. equals and hashCode use only the id. isSame
 * compares the session times, type, feeling, source, date, delete flag and note to tell whether a
 * session changed.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "sleep")
public class Sleep implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public int type = 0;
    @ColumnInfo(name = "start_time")
    public long startTime;
    @ColumnInfo(name = "end_time")
    public long endTime;
    /**
     * -1 is the default before any feeling is set.
     */
    public int feeling = -1;
    public String note;
    public String remark;
    public String date;
    public int source = 0;
    @ColumnInfo(name = "health_uuid")
    public String healthUuid;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Sleep)) {
            return super.equals(obj);
        }
        Sleep s = (Sleep) obj;
        return (this.id == s.id);
    }

    @Override
    public int hashCode() {
        // Same high-and-low fold as Long.hashCode, consistent with equals on id.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Clamps to zero when the end is not after the start; e.g. start 5000 and end 3000 give 0
     * rather than -2000.
     */
    public long getDurationMs() {
        long duration = endTime - startTime;
        return duration <= 0 ? 0 : duration;
    }

    /**
     * The id, remark, health uuid, creation and update times and upload status are not compared;
     * null and empty notes count as equal.
     */
    public boolean isSame(Sleep s) {
        if (s == null) return false;
        if (!Objects.equals(this.date, s.date)) return false;
        if (this.type != s.type) return false;
        if (this.startTime != s.startTime) return false;
        if (this.endTime != s.endTime) return false;
        if (this.feeling != s.feeling) return false;
        if (this.source != s.source) return false;
        if (this.deleteFlag != s.deleteFlag) return false;
        if (TextUtils.isEmpty(this.note)) {
            if (!TextUtils.isEmpty(s.note)) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(s.note) || !this.note.equals(s.note)) {
                return false;
            }
        }
        return true;
    }

}
