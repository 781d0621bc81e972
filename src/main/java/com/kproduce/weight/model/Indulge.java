/*
 * Room entity for one indulgence record, holding only a date, a remark and the sync columns. With
 * no equals override, two instances are equal only when they are the same object.
 */
package com.kproduce.weight.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "indulge")
public class Indulge implements Serializable {
    @PrimaryKey(autoGenerate = true) // 设为主键和自动生成
    public long id;
    public String date;
    public String remark;
    @ColumnInfo(name = "create_time")
    public long createTime; // 创建时间
    @ColumnInfo(name = "update_time")
    public long updateTime; // 更新时间
    @ColumnInfo(name = "upload_status")
    public int uploadStatus; // 上传状态
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag; // 删除状态
}
