package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import unnamed.AppUtil;

/**
* @Description:    臀围
*/
@Entity(tableName = "hip")
public class Hip implements Serializable {
    @PrimaryKey(autoGenerate = true) // 设为主键和自动生成
    public long id;
    public float value;
    public String date;
    public String remark;
    @Ignore
    public boolean isFillData = false;
    @ColumnInfo(name = "create_time")
    public long createTime; // 创建时间
    @ColumnInfo(name = "update_time")
    public long updateTime; // 更新时间
    @ColumnInfo(name = "upload_status")
    public int uploadStatus; // 上传状态
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag; // 删除状态

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof Hip) {
            Hip t = (Hip) o;
            return this.id == t.id;
        }
        // Objects of other types fall back to identity comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public boolean isSame(Hip hip) {
        if (hip == null) {
            return false;
        }
        if(this.id != hip.id){
            return false;
        }
        // The value is compared through AppUtil.isEqualWithScale with scale argument 1 instead of
        // exact float equality.
        if(!AppUtil.isEqualWithScale(this.value, hip.value, 1)){
            return false;
        }
        if(this.createTime != hip.createTime){
            return false;
        }
        if(deleteFlag != hip.deleteFlag){
            return false;
        }
        // Null and empty remarks count as equal; date, updateTime, uploadStatus and isFillData are
        // not compared.
        if(TextUtils.isEmpty(this.remark)){
            if(!TextUtils.isEmpty(hip.remark)){
                return false;
            }
        }else {
            if(TextUtils.isEmpty(hip.remark) || !this.remark.equals(hip.remark)){
                return false;
            }
        }
        return true;
    }
}
