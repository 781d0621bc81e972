/*
 * Wraps either a Diet or an Exercise in one read-only shape so both can be listed together. The
 * static factories copy the shared fields, keep the source object and record which kind it is.
 * getDiet and getExercise use that kind to hand the source back with its own type.
 */
package com.kproduce.weight.model;

/**
 * 统一显示饮食和运动的临时数据模型
 */
public class TempRecordData {

    public enum RecordType {
        DIET,      // 饮食
        EXERCISE   // 运动
    }

    private RecordType type;
    private long createTime;
    /**
     * Holds the Diet or Exercise passed to the factory; it is cast back only after the type check
     * below.
     */
    private Object originalData;

    // 通用字段
    private String title;
    private String image;
    private String content;
    private String extraInfo;
    private boolean showExtraInfo;
    private boolean isIndulgeDay;

    /**
     * The argument must be non-null, since its fields are read directly; extra info stays null and
     * hidden, and the indulge flag stays false.
     */
    public static TempRecordData fromExercise(Exercise exercise) {
        TempRecordData data = new TempRecordData();
        data.type = RecordType.EXERCISE;
        data.originalData = exercise;
        data.createTime = exercise.createTime;
        data.title = exercise.title;
        data.image = exercise.image;
        data.content = exercise.content;
        data.showExtraInfo = false;
        return data;
    }

    public static TempRecordData fromDiet(Diet diet) {
        TempRecordData data = new TempRecordData();
        data.type = RecordType.DIET;
        data.originalData = diet;
        data.createTime = diet.createTime;
        data.title = diet.title;
        data.image = diet.image;
        data.content = diet.content;
        data.isIndulgeDay = diet.isIndulgeDay;
        // Only a positive value shows calories, as the value followed by "kcal"; zero or below
        // hides the extra line.
        if (diet.value > 0) {
            data.extraInfo = diet.value + "kcal";
            data.showExtraInfo = true;
        } else {
            data.showExtraInfo = false;
        }
        return data;
    }

    public RecordType getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isShowExtraInfo() {
        return showExtraInfo;
    }

    public boolean isIndulgeDay() {
        return isIndulgeDay;
    }

    public void setIndulgeDay(boolean indulgeDay) {
        isIndulgeDay = indulgeDay;
    }

    public Object getOriginalData() {
        return originalData;
    }

    public Diet getDiet() {
        // Returns null instead of failing the cast when the record holds the other kind.
        return type == RecordType.DIET ? (Diet) originalData : null;
    }

    public Exercise getExercise() {
        return type == RecordType.EXERCISE ? (Exercise) originalData : null;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
