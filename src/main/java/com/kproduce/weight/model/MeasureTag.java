/*
 * Room entity for a measurement tag whose name is unique in the table. equals and hashCode use
 * name instead of id, so a new tag equals a stored one with the same name.
 */
package com.kproduce.weight.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "measure_tag",
        indices = {@Index(value = "name", unique = true)})
public class MeasureTag implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    
    @NonNull
    public String name = "";
    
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
        if (o instanceof MeasureTag) {
            MeasureTag t = (MeasureTag) o;
            // name defaults to "", so this only throws if null is assigned later.
            return this.name.equals(t.name);
        }
        return super.equals(o);
    }
    
    @Override
    public int hashCode() {
        return name.hashCode();
    }
    
    // @Ignore makes Room build rows through the no-argument constructor; this one serves code that
    // creates tags by name.
    @Ignore
    public MeasureTag(@NonNull String name) {
        this.name = name;
    }
    
    public MeasureTag() {
    }
}
