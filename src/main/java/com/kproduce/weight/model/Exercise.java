package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
* @Description:    运动的实体类
*/
@Entity(tableName = "exercise")
public class Exercise implements Serializable {
    @PrimaryKey(autoGenerate = true) // 设为主键和自动生成
    public long id;
    public String date;
    public String title;
    public String content;
    public String image;
    public String remark;
    public int duration = 0;//运动时长
    public double value = 0;//运动消耗的热量
    public int type = 0;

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
        if (o instanceof Exercise) {
            Exercise t = (Exercise) o;
            return this.id == t.id;
        }
        // Objects of other types fall back to identity comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int as Long.hashCode does, consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Compares id, createTime, deleteFlag, the four text fields, duration, value and type; date,
     * updateTime and uploadStatus are ignored, so records differing only there still count as the
     * same.
     */
    public boolean isSame(Exercise exercise) {
        if (exercise == null) {
            return false;
        }
        if(this.id != exercise.id){
            return false;
        }
        if(this.createTime != exercise.createTime){
            return false;
        }
        if(deleteFlag != exercise.deleteFlag){
            return false;
        }
        // Each text field treats null and "" as equal; otherwise both must be non-empty and equal,
        // so title null against "" passes while "Run" against "" fails.
        if(TextUtils.isEmpty(this.title)){
            if(!TextUtils.isEmpty(exercise.title)){
                return false;
            }
        }else {
            if(TextUtils.isEmpty(exercise.title) || !this.title.equals(exercise.title)){
                return false;
            }
        }
        if(TextUtils.isEmpty(this.content)){
            if(!TextUtils.isEmpty(exercise.content)){
                return false;
            }
        }else {
            if(TextUtils.isEmpty(exercise.content) || !this.content.equals(exercise.content)){
                return false;
            }
        }
        if(TextUtils.isEmpty(this.image)){
            if(!TextUtils.isEmpty(exercise.image)){
                return false;
            }
        }else {
            if(TextUtils.isEmpty(exercise.image) || !this.image.equals(exercise.image)){
                return false;
            }
        }
        if(TextUtils.isEmpty(this.remark)){
            if(!TextUtils.isEmpty(exercise.remark)){
                return false;
            }
        }else {
            if(TextUtils.isEmpty(exercise.remark) || !this.remark.equals(exercise.remark)){
                return false;
            }
        }
        if(this.duration != exercise.duration){
            return false;
        }
        // Calories are compared exactly as doubles, with no tolerance.
        if(this.value != exercise.value){
            return false;
        }
        if(this.type != exercise.type){
            return false;
        }
        return true;
    }
}
