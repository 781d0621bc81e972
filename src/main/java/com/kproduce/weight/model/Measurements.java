/*
 * Plain measurement record with a type code, value, date and sync fields, carrying no Room
 * annotations. Two instances are equal when their ids match, and hashCode folds the long id to
 * stay consistent with that.
 */
package com.kproduce.weight.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class Measurements implements Serializable {
    public long id;
    public int type;
    public float value;
    public String date;
    public String remark;
    public long createTime; // 创建时间
    public long updateTime; // 更新时间
    public int uploadStatus; // 上传状态
    public int deleteFlag; // 删除状态

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof Measurements) {
            Measurements t = (Measurements) o;
            return this.id == t.id;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
