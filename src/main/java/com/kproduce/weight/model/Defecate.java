/*
 * Room entity stored in table defecate, holding a date, an integer type and a remark. equals and
 * hashCode depend on the generated id only. isSame compares content and deliberately leaves the id
 * out.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

@Entity(
        tableName = "defecate"
)
public class Defecate implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String date;
    /**
     * Defaults to 0 for new instances. isSame compares it exactly.
     */
    public int type = 0;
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
        if (obj instanceof Defecate) {
            Defecate obj2 = (Defecate) obj;
            return id == obj2.id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Unlike equals, this never looks at id: rows with different ids but the same date,
     * createTime, deleteFlag, type and remark count as the same. date is compared null-safely, and
     * null or empty remarks match each other.
     */
    public boolean isSame(Defecate obj) {
        if (obj == null) return false;
        if (!Objects.equals(date, obj.date)) return false;
        if (createTime != obj.createTime) return false;
        if (deleteFlag != obj.deleteFlag) return false;
        if (type != obj.type) return false;
        if (TextUtils.isEmpty(remark)) {
            return TextUtils.isEmpty(obj.remark);
        } else {
            return !TextUtils.isEmpty(obj.remark) && remark.equals(obj.remark);
        }
    }
}
