/*
 * Room entity holding one sub-profile row in weight_sub_profile, keyed by the string profileId,
 * with timestamps, an upload status and a delete flag alongside the profile data.
 */
package com.kproduce.weight.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "weight_sub_profile")
public class WeightSubProfileEntity implements Serializable {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "profile_id")
    public String profileId = "";

    public String nickname;
    public String birthday;
    /**
     * Boxed Integer and Double columns are nullable, so an unset value stays distinct from 0.
     */
    public Integer sex;
    public Integer age;
    public Integer height;

    @ColumnInfo(name = "height_precise")
    public Double heightPrecise;

    public Integer target;
    public String avatar;

    /**
     * periodConfig, recordGoal and weightGoal are held as plain strings with no parsing here.
     */
    @ColumnInfo(name = "period_config")
    public String periodConfig;

    @ColumnInfo(name = "record_goal")
    public String recordGoal;

    @ColumnInfo(name = "weight_goal")
    public String weightGoal;

    @ColumnInfo(name = "create_time")
    public long createTime;

    @ColumnInfo(name = "start_time")
    public long startTime;

    @ColumnInfo(name = "update_time")
    public long updateTime;

    @ColumnInfo(name = "upload_status")
    public int uploadStatus;

    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;
}
