/*
 * Stores one note row in the Room table note. equals and hashCode use only the id, so collections
 * treat a note as one entry whatever its content. isSame compares the stored content fields to
 * tell whether a note has changed.
 */
package com.kproduce.weight.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "note")
public class Note implements Serializable {

  @PrimaryKey(autoGenerate = true)
  public long id;
  /**
   * Not written to the table; stays -1 until a caller records a position.
   */
  @Ignore
  public int oldPosition = -1;
  public long top;
  @ColumnInfo(name = "char_count")
  public transient Integer charCount;
  @ColumnInfo(name = "editor_type")
  public int editorType;
  public String content;
  public String image;
  @ColumnInfo(name = "create_time")
  public long createTime;
  @ColumnInfo(name = "update_time")
  public long updateTime;
  @ColumnInfo(name = "upload_status")
  public int uploadStatus;
  @ColumnInfo(name = "delete_flag")
  public int deleteFlag;
  public String remark;

  @Override
  public boolean equals(@Nullable Object obj) {
    // Anything that is not a Note, null included, falls back to identity and compares unequal.
    if (!(obj instanceof Note)) {
      return super.equals(obj);
    }
    Note n = (Note) obj;
    return (this.id == n.id);
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits into the low ones, as Long.hashCode does; e.g. id 4294967297 gives
    // 4294967296, which casts to 0.
    return (int) (id ^ (id >>> 32));
  }

  /**
   * A null content, image or remark matches only null, not an empty string; editorType, charCount,
   * updateTime and uploadStatus are not compared.
   */
  public boolean isSame(Note n) {
    if (n == null) return false;
    if (this.id != n.id) return false;
    if (this.content == null) {
      if (n.content != null) {
        return false;
      }
    } else {
      if (!this.content.equals(n.content)) {
        return false;
      }
    }
    if (this.image == null) {
      if (n.image != null) {
        return false;
      }
    } else {
      if (!this.image.equals(n.image)) {
        return false;
      }
    }
    if (this.createTime != n.createTime) return false;
    if (this.deleteFlag != n.deleteFlag) return false;
    if (this.remark == null) {
      if (n.remark != null) {
        return false;
      }
    } else {
      if (!this.remark.equals(n.remark)) {
        return false;
      }
    }
    if (this.top != n.top) return false;
    return true;
  }

}
