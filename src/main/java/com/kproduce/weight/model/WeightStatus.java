/*
 * Room entity for a status definition in weight_status, keyed by a string id; equality and hashing
 * follow that id alone. Flags are stored as ints, and deletion is read from a timestamp column.
 */
package com.kproduce.weight.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 自定义状态实体
 */
@Entity(tableName = "weight_status")
public class WeightStatus implements Serializable {
    /**
     * Defaults to "" so the non-null primary key holds before an id is assigned.
     */
    @PrimaryKey
    @NonNull
    public String id = "";

    @ColumnInfo(name = "name_key")
    public String nameKey;

    @ColumnInfo(name = "icon_key")
    public String iconKey;

    public String name;

    @ColumnInfo(name = "sort_order")
    public int sortOrder;

    @ColumnInfo(name = "is_built_in")
    public int isBuiltIn;

    @ColumnInfo(name = "is_hidden")
    public int isHidden;

    @ColumnInfo(name = "deleted_at")
    public long deletedAt;

    @ColumnInfo(name = "create_time")
    public long createTime;

    @ColumnInfo(name = "update_time")
    public long updateTime;

    @ColumnInfo(name = "upload_status")
    public int uploadStatus;

    public WeightStatus() {
    }

    @Ignore
    public WeightStatus(@NonNull String id, String nameKey, String iconKey, int sortOrder, int isBuiltIn) {
        this.id = id;
        this.nameKey = nameKey;
        this.iconKey = iconKey;
        this.sortOrder = sortOrder;
        this.isBuiltIn = isBuiltIn;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof WeightStatus) {
            WeightStatus other = (WeightStatus) obj;
            return id != null && id.equals(other.id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Any deletedAt above zero means deleted; 0 or a negative value means not deleted.
     */
    public boolean isDeleted() {
        return deletedAt > 0L;
    }

    /**
     * Only 0 is custom; every nonzero isBuiltIn value counts as built in.
     */
    public boolean isCustom() {
        return isBuiltIn == 0;
    }
}
