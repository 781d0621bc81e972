package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import unnamed.DrinkTypes;

@Entity(tableName = "drink")
public class Drink implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String date;
    /** 饮品类型 key，默认 water */
    @NonNull
    @ColumnInfo(name = "beverage_key", defaultValue = "'water'")
    public String beverageKey = "water";
    /** 饮用量 */
    public double value;
    /** 健康数据同步 UUID（不入库） */
    @Ignore
    public String healthUuid;
    public String remark;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    public int deleteFlag;

    /** 折算后的有效饮水量（毫升） */
    public double getEffectiveWaterMl() {
        return DrinkTypes.calculateIntake(this);
    }

    /** 是否显式指定了饮品类型 */
    public boolean hasExplicitBeverageType() {
        return DrinkTypes.isKnownType(beverageKey);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof Drink) {
            Drink t = (Drink) o;
            return this.id == t.id;
        }
        // Any object that is not a Drink falls back to identity comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, keeping it consistent
        // with equals.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isSame(Drink drink) {
        if (drink == null) {
            return false;
        }
        if(this.id != drink.id){
            return false;
        }
        if(this.createTime != drink.createTime){
            return false;
        }
        if(deleteFlag != drink.deleteFlag){
            return false;
        }
        // Amounts are compared exactly as doubles, with no tolerance.
        if(value != drink.value){
            return false;
        }
        // Keys are normalized before comparing, so keys that DrinkTypes.normalizeKey maps to the
        // same value count as equal.
        if (!DrinkTypes.normalizeKey(beverageKey).equals(DrinkTypes.normalizeKey(drink.beverageKey))) {
            return false;
        }
        // Null and empty remarks count as the same; date, updateTime, uploadStatus and healthUuid
        // are not compared.
        if(TextUtils.isEmpty(this.remark)){
            if(!TextUtils.isEmpty(drink.remark)){
                return false;
            }
        }else {
            if(TextUtils.isEmpty(drink.remark) || !this.remark.equals(drink.remark)){
                return false;
            }
        }
        return true;
    }
}
