/*
 * Stores one period in the Room table period. Equality rests on its start and end date strings
 * rather than its id. isSame adds the creation time, delete flag and remark, so callers can tell
 * whether a stored period has changed.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "period")
public class Period implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    @Ignore
    public int status = 0;
    @Ignore
    public boolean isOvulationDay;
    @Ignore
    public boolean isPreview;
    @ColumnInfo(name = "is_ended")
    public boolean isEnded;
    @ColumnInfo(name = "start_date")
    public String startDate;
    @ColumnInfo(name = "end_date")
    public String endDate;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;
    public String remark;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Non-Period arguments, null included, fall back to identity and compare unequal.
        if (!(obj instanceof Period)) {
            return super.equals(obj);
        }
        Period p = (Period) obj;
        // Returns false whenever this period's start or end date is null, even when compared with
        // itself.
        return (startDate != null && endDate != null && startDate.equals(p.startDate) && endDate.equals(p.endDate));
    }

    @Override
    public int hashCode() {
        // Hashes the same two dates that equals compares, so equal periods share a hash.
        return java.util.Objects.hash(startDate, endDate);
    }

    public boolean isSame(Period p) {
        if (p == null) return false;
        if (startDate == null || endDate == null || !startDate.equals(p.startDate) || !endDate.equals(p.endDate))
            return false;
        if (this.createTime != p.createTime) return false;
        if (this.deleteFlag != p.deleteFlag) return false;
        // Null and empty remarks count as the same; id, isEnded and the upload fields are not
        // compared.
        if (TextUtils.isEmpty(this.remark)) {
            if (!TextUtils.isEmpty(p.remark)) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(p.remark) || !this.remark.equals(p.remark)) {
                return false;
            }
        }
        return true;
    }

}
