/*
 * Room entity for a diet entry in table diet, holding text, an image, optional macros and an
 * encoded food list. displayLabel builds a readable label from that food list using DietFood's
 * decode and grouping. equals and hashCode use the id alone, while isSame compares selected
 * content fields.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity(
        tableName = "diet"
)
public class Diet implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public float value;
    public String content;
    public String image;
    public String date;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "is_indulge")
    public int isIndulge = 0;
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;
    public String title;
    /** Encoded {@link DietFood} entries, read via {@link DietFood#decode}. */
    public String foods;
    /**
     * Boxed, so each macro can be null rather than 0.
     */
    public Double carb;
    public Double protein;
    public Double fat;
    public String remark;
    /**
     * Not a column, so Room never stores or loads it.
     */
    @Ignore
    public boolean isIndulgeDay;

    /** Returns the grouped food names joined by ", ", with "×count" for
     *  repeated foods. Falls back to {@link #content} when no names are
     *  available. */
    public String displayLabel() {
        // An empty decoded list returns content directly.
        List<DietFood> foodOps = DietFood.decode(foods);
        if (foodOps.isEmpty()) return content;
        StringBuilder sb = new StringBuilder();
        // Example: groups named Rice (count 2) and Egg (count 1) give "Rice×2, Egg". Groups with a
        // null or empty name are skipped, and if every one is skipped, content is returned.
        for (DietFood.DietFoodGroup group : DietFood.group(foodOps)) {
            String name = group.displayName();
            if (name == null || name.isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(name);
            int count = group.displayCount();
            if (count > 1) sb.append("×").append(count);
        }
        return sb.length() > 0 ? sb.toString() : content;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Diet) {
            Diet obj2 = (Diet) obj;
            return id == obj2.id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public boolean isSame(Diet obj) {
        if (obj == null) return false;
        if (id != obj.id) return false;
        // value is compared exactly here, not with the AppUtil.isEqualWithScale check the other
        // entities use. foods, carb, protein, fat, isIndulge, date, updateTime and uploadStatus
        // are never compared.
        if (value != obj.value) return false;
        if (createTime != obj.createTime) return false;
        if (deleteFlag != obj.deleteFlag) return false;
        // title, content, image and remark each treat null and empty as equal; otherwise the
        // strings must match exactly.
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(obj.title)) return false;
        } else {
            if (TextUtils.isEmpty(obj.title) || !title.equals(obj.title)) return false;
        }
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(obj.content)) return false;
        } else {
            if (TextUtils.isEmpty(obj.content) || !content.equals(obj.content)) return false;
        }
        if (TextUtils.isEmpty(image)) {
            if (!TextUtils.isEmpty(obj.image)) return false;
        } else {
            if (TextUtils.isEmpty(obj.image) || !image.equals(obj.image)) return false;
        }
        if (TextUtils.isEmpty(remark)) {
            return TextUtils.isEmpty(obj.remark);
        } else {
            return !TextUtils.isEmpty(obj.remark) && remark.equals(obj.remark);
        }
    }
}
