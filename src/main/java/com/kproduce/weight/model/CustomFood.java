/*
 * Room entity for user-created foods in table custom_food, with serving information and optional
 * nutrient values.
 */
package com.kproduce.weight.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** User-created foods, unique by {@link #uuid}. */
@Entity(tableName = "custom_food", indices = {@Index(value = "uuid", unique = true)})
public class CustomFood implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    // Room enforces the unique index on this column, so no two rows can share a uuid. The empty
    // default satisfies @NonNull before a real value is set.
    @NonNull
    public String uuid = "";
    @NonNull
    public String name = "";
    @ColumnInfo(name = "serving_label")
    public String servingLabel;
    /** How many grams the label represents. */
    @ColumnInfo(name = "serving_gram")
    public Double servingGram;
    public String servings;
    public String image;
    // The nutrient fields are boxed Doubles, so they can hold null instead of 0.
    public Double calory;
    public Double carb;
    public Double protein;
    public Double fat;
    public Double fiber;
    public Double sodium;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    // uploadStatus and deleteFlag both start at 0 for new instances.
    @ColumnInfo(name = "upload_status")
    public int uploadStatus = 0;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag = 0;
}
