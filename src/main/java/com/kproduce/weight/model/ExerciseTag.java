/*
 * Room entity for a named exercise tag, unique per name and type pair, with an optional MET value
 * and sync columns. equals and hashCode follow that unique key instead of id, so an unsaved tag
 * equals a stored one with the same name and type.
 */
package com.kproduce.weight.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
* @Description:    运动标签
*/
@Entity(tableName = "exercise_tag",
        indices = {@Index(value = {"name", "type"}, unique = true)})
public class ExerciseTag implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    
    @NonNull
    public String name;
    
    @NonNull
    public int type;
    
    // Boxed so a tag can have no MET value, stored as NULL.
    @ColumnInfo(name = "met")
    @Nullable
    public Double met;
    
    @ColumnInfo(name = "create_time")
    public long createTime;
    
    @ColumnInfo(name = "update_time")
    public long updateTime;
    
    @ColumnInfo(name = "upload_status")
    public int uploadStatus = 0;
    
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag = 0;
    
    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof ExerciseTag) {
            ExerciseTag t = (ExerciseTag) o;
            // name must be set, otherwise this throws NullPointerException.
            return this.name.equals(t.name) && this.type == t.type;
        }
        return super.equals(o);
    }
    
    @Override
    public int hashCode() {
        // XORs the name hash with type, matching equals on the same two fields.
        return name.hashCode() ^ type;
    }
}
