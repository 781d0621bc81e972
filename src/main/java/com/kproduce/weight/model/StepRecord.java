/*
 * Stores the step count for one day in the Room table step_record, together with the source that
 * produced it.
 */
package com.kproduce.weight.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index on date lets the table hold at most one row per date string.
 */
@Entity(indices = {@Index(value = "date", unique = true)}, tableName = "step_record")
public class StepRecord implements Serializable {

    // Source codes stored in source; new records default to the sensor value 2.
    public static final int SOURCE_APPLE_HEALTH = 1;
    public static final int SOURCE_ANDROID_HEALTH_CONNECT = 1;
    public static final int SOURCE_ANDROID_SENSOR = 2;
    public static final int SOURCE_ANDROID_LOCAL_RECORDING = 3;
    @PrimaryKey(autoGenerate = true)
    public long id;
    //记录日期
    public String date;
    //步数
    public int steps;
    //记录来源
    public int source = SOURCE_ANDROID_SENSOR;
    //其他信息
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;

}
