package com.kproduce.weight.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 常吃组合，uuid 唯一。
 */
@Entity(tableName = "food_combo", indices = {@Index(value = "uuid", unique = true)})
public class FoodCombo implements Serializable {

    // uuid is unique, so only one row can hold the default empty uuid.
    @PrimaryKey(autoGenerate = true)
    public long id;

    // Defaults to "" to satisfy @NonNull before a real uuid is assigned.
    @NonNull
    public String uuid = "";

    @NonNull
    public String name = "";

    /** 组合内容 JSON（可空） */
    public String items;

    @ColumnInfo(name = "upload_status")
    public int uploadStatus = 0;

    @ColumnInfo(name = "delete_flag")
    public int deleteFlag = 0;

    @ColumnInfo(name = "create_time")
    public long createTime;

    @ColumnInfo(name = "update_time")
    public long updateTime;
}
