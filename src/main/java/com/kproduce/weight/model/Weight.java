/*
 * Room entity for one weight record in the weight table, plus two ways to compare records: equals
 * and hashCode go by row id alone, while isSameWeight compares the stored contents field by field.
 * effectiveStatusId resolves which status key a record carries, preferring the string statusKey
 * over the numeric status, and isSameWeight relies on it. Fields marked @Ignore are kept on the
 * object but have no column.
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
import unnamed.SysEventKeys;

/**
 * 体重表实体
 */
@Entity(tableName = "weight")
public class Weight implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public float weight;
    public int status;
    @ColumnInfo(name = "status_key")
    public String statusKey;
    public String date; // 人工指定日期
    @ColumnInfo(name = "create_time")
    public long createTime; // 记录创建时间
    @ColumnInfo(name = "update_time")
    public long updateTime; // 记录更新时间
    @ColumnInfo(name = "upload_status")
    public int uploadStatus; // 同步状态
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag; // 删除标志
    public String image;
    public String shape;
    public String remark;
    /**
     * bodyFat and isFillData have no column, so after a read from the database they hold only
     * their defaults.
     */
    @Ignore
    public float bodyFat; // 体脂
    @Ignore
    public boolean isFillData = false; // 是否为补全数据

    /**
     * Returns statusKey when it is non-null and non-empty, otherwise SysEventKeys.keyOf(status),
     * so an empty key counts as unset.
     */
    public String effectiveStatusId() {
        if (statusKey != null && !statusKey.isEmpty()) {
            return statusKey;
        }
        return unnamed.SysEventKeys.keyOf(status);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Weight) {
            Weight weight = (Weight) obj;
            return id == weight.id; // 比较ID
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high and low halves, e.g. id 5 gives 5
        // and id 2^32 gives 1, so equal ids always give equal hashes.
        return (int) (id ^ (id >>> 32)); // 与equals一致，按ID计算
    }

    /**
     * Content comparison: weight goes through AppUtil.isEqualWithScale at
     * AppUtil.getWeightScale(), both the numeric status and the effective key must match, and
     * date, updateTime, uploadStatus and the ignored fields play no part.
     */
    public boolean isSameWeight(Weight weight) {
        if (weight == null) {
            return false; // 比较对象是否为null
        }
        if (id != weight.id) {
            return false; // 比较ID
        }
        if (!AppUtil.isEqualWithScale(this.weight, weight.weight, AppUtil.getWeightScale())) {
            return false; // 比较体重
        }
        if (status != weight.status) {
            return false; // 比较状态
        }
        String myStatusKey = effectiveStatusId();
        String otherStatusKey = weight.effectiveStatusId();
        if (myStatusKey == null ? otherStatusKey != null : !myStatusKey.equals(otherStatusKey)) {
            return false; // 比较自定义状态
        }
        if (createTime != weight.createTime) {
            return false; // 比较创建时间
        }
        if (deleteFlag != weight.deleteFlag) {
            return false; // 比较删除标志
        }
        // For image, shape and remark, null and empty count as the same, so null against ""
        // matches while "a" against null does not.
        if (TextUtils.isEmpty(image)) {
            if (!TextUtils.isEmpty(weight.image)) {
                return false; // 比较图片字段
            }
        } else {
            if (TextUtils.isEmpty(weight.image)) {
                return false; // 比较图片字段
            }
            if (!image.equals(weight.image)) {
                return false; // 比较图片字段
            }
        }
        if (TextUtils.isEmpty(shape)) {
            if (!TextUtils.isEmpty(weight.shape)) {
                return false; // 比较形状字段
            }
        } else {
            if (TextUtils.isEmpty(weight.shape)) {
                return false; // 比较形状字段
            }
            if (!shape.equals(weight.shape)) {
                return false; // 比较形状字段
            }
        }
        if (TextUtils.isEmpty(remark)) {
            if (!TextUtils.isEmpty(weight.remark)) {
                return false; // 比较备注字段
            }
        } else {
            if (TextUtils.isEmpty(weight.remark)) {
                return false; // 比较备注字段
            }
            if (!remark.equals(weight.remark)) {
                return false; // 比较备注字段
            }
        }
        return true;
    }
}
