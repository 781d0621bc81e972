package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import unnamed.AppUtil;

@Entity(tableName = "bust")
public class Bust implements Serializable {

    /**
     * Room fills this in on insert when it is 0, so unsaved instances all compare equal through
     * equals.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public float value;
    public String date;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;
    public String remark;
    /**
     * Not a column: Room neither stores nor loads it, so it keeps its false default on loaded
     * rows.
     */
    @Ignore
    public boolean isFillData = false;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Bust) {
            Bust obj2 = (Bust) obj;
            return id == obj2.id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * A null remark and an empty remark match. date, updateTime and uploadStatus are left out of
     * the comparison.
     */
    public boolean isSame(Bust obj) {
        if (obj == null) return false;
        if (id != obj.id) return false;
        if (!AppUtil.isEqualWithScale(value, obj.value, 1)) return false;
        if (createTime != obj.createTime) return false;
        if (deleteFlag != obj.deleteFlag) return false;
        if (TextUtils.isEmpty(remark)) {
            return TextUtils.isEmpty(obj.remark);
        } else {
            return !TextUtils.isEmpty(obj.remark) && remark.equals(obj.remark);
        }
    }
}
