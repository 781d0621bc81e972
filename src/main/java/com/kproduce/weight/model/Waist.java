/*
 * Stores one measured waist circumference in the Room table waist, keyed by an auto id and a date
 * string. equals and hashCode use only the id. isSame also checks the value, creation time, delete
 * flag and remark to tell whether a record changed.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import unnamed.AppUtil;

@Entity(tableName = "waist")
public class Waist implements Serializable {

    // 实测腰围
    @PrimaryKey(autoGenerate = true)
    public long id;
    public float value;
    // 这条记录的日期
    public String date;
    /**
     * Not stored in the table; defaults to false.
     */
    @Ignore
    public boolean isFillData = false;
    public String remark;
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
        // Non-Waist arguments, null included, fall back to identity and compare unequal.
        if (!(obj instanceof Waist)) {
            return super.equals(obj);
        }
        Waist b = (Waist) obj;
        return (this.id == b.id);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public boolean isSame(Waist b) {
        if (b == null) return false;
        if (this.id != b.id) return false;
        // Values are compared through AppUtil.isEqualWithScale with scale 1, not with ==.
        if (!AppUtil.isEqualWithScale(this.value, b.value, 1)) {
            return false;
        }
        if (this.createTime != b.createTime) return false;
        if (this.deleteFlag != b.deleteFlag) return false;
        // Null and empty remarks count as equal; date, updateTime and uploadStatus are not
        // compared.
        if (TextUtils.isEmpty(this.remark)) {
            if (!TextUtils.isEmpty(b.remark)) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(b.remark) || !this.remark.equals(b.remark)) {
                return false;
            }
        }
        return true;
    }

}
