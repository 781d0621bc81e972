/*
 * Carries a serializable snapshot of one profile's values as a mutable bean. Each field has a
 * getter returning the stored reference and a setter replacing it, with no checks or derived
 * values. Many fields match Data, and it adds profileId, createTime, updateTime and remark. It
 * omits others such as openId, email, phone, unit, role and both password fields. It also types
 * target as Integer rather than Float. All fields are boxed or String types, so they start null.
 */
package com.kproduce.weight.cache.bomb;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class structure. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize. Every field is a String or boxed type,
 * and each of these is itself serializable.
 */
public class WeightSubProfile implements Serializable {
    private String nickname;
    private String avatar;
    private Integer height;
    /**
     * Integer, unlike Data's Float target; copying 62.5f from Data through intValue stores 62.
     */
    private Integer target;

    private String birthday;
    private Integer sex;
    private Long startTime;
    private String weightGoal;

    private String hips;
    private String upperArms;
    private String calfs;
    private String waists;
    private String thighs;
    private String busts;
    private String bodyFats;
    private String weights;
    /**
     * Independent of height; setting either one leaves the other as it was.
     */
    private Double heightPrecise;
    /**
     * Not computed from birthday; the two are stored separately and may disagree.
     */
    private Integer age;
    private String measureTags;
    private String recordGoal;

    private String period;
    private String periodConfig;
    private String periodDaily;

    private String drink;
    private String drinkV2;
    private String notes;
    private String customMeasures;

    /**
     * Not generated or validated here; it stays null until setProfileId is called.
     */
    private String profileId;
    /**
     * Neither timestamp is filled automatically. Changing other fields leaves updateTime as it
     * was, so callers must set it themselves.
     */
    private Long createTime;
    private Long updateTime;
    private String username;
    /**
     * Free text stored as given; it has no counterpart in Data.
     */
    private String remark;

    private String foodCombos;
    private String customFoods;
    private String exercise;
    private String exerciseTags;

    private String defecate;
    private String sleep;
    private String diet;

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBodyFats() {
        return bodyFats;
    }

    public String getBusts() {
        return busts;
    }

    public String getCalfs() {
        return calfs;
    }

    /**
     * Returns the boxed Long, possibly null, so unboxing needs a null check.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getCustomFoods() {
        return customFoods;
    }

    public String getCustomMeasures() {
        return customMeasures;
    }

    public String getDefecate() {
        return defecate;
    }

    public String getDiet() {
        return diet;
    }

    public String getDrink() {
        return drink;
    }

    public String getDrinkV2() {
        return drinkV2;
    }

    public String getExercise() {
        return exercise;
    }

    public String getExerciseTags() {
        return exerciseTags;
    }

    public String getFoodCombos() {
        return foodCombos;
    }

    public Integer getHeight() {
        return height;
    }

    public Double getHeightPrecise() {
        return heightPrecise;
    }

    public String getHips() {
        return hips;
    }

    public String getMeasureTags() {
        return measureTags;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNotes() {
        return notes;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriodConfig() {
        return periodConfig;
    }

    public String getPeriodDaily() {
        return periodDaily;
    }

    /**
     * Returns whatever was last set, or null if nothing was.
     */
    public String getProfileId() {
        return profileId;
    }

    public String getRecordGoal() {
        return recordGoal;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSleep() {
        return sleep;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Returns the boxed Integer; unboxing a null target into an int throws NullPointerException.
     */
    public Integer getTarget() {
        return target;
    }

    public String getThighs() {
        return thighs;
    }

    /**
     * Returns the last value passed to setUpdateTime, which no other setter changes.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUpperArms() {
        return upperArms;
    }

    public String getUsername() {
        return username;
    }

    public String getWaists() {
        return waists;
    }

    public String getWeightGoal() {
        return weightGoal;
    }

    public String getWeights() {
        return weights;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBodyFats(String bodyFats) {
        this.bodyFats = bodyFats;
    }

    public void setBusts(String busts) {
        this.busts = busts;
    }

    public void setCalfs(String calfs) {
        this.calfs = calfs;
    }

    /**
     * Stores the value unchanged; nothing prevents it from being later than updateTime.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCustomFoods(String customFoods) {
        this.customFoods = customFoods;
    }

    public void setCustomMeasures(String customMeasures) {
        this.customMeasures = customMeasures;
    }

    public void setDefecate(String defecate) {
        this.defecate = defecate;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setDrinkV2(String drinkV2) {
        this.drinkV2 = drinkV2;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setExerciseTags(String exerciseTags) {
        this.exerciseTags = exerciseTags;
    }

    public void setFoodCombos(String foodCombos) {
        this.foodCombos = foodCombos;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHeightPrecise(Double heightPrecise) {
        this.heightPrecise = heightPrecise;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public void setMeasureTags(String measureTags) {
        this.measureTags = measureTags;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodConfig(String periodConfig) {
        this.periodConfig = periodConfig;
    }

    public void setPeriodDaily(String periodDaily) {
        this.periodDaily = periodDaily;
    }

    /**
     * Accepts any string, including null or a duplicate of another profile's id, since nothing
     * checks it.
     */
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setRecordGoal(String recordGoal) {
        this.recordGoal = recordGoal;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Takes an Integer, so a fractional target must be converted before the call.
     */
    public void setTarget(Integer target) {
        this.target = target;
    }

    public void setThighs(String thighs) {
        this.thighs = thighs;
    }

    /**
     * Must be called explicitly after edits, since other setters do not refresh this timestamp.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpperArms(String upperArms) {
        this.upperArms = upperArms;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWaists(String waists) {
        this.waists = waists;
    }

    public void setWeightGoal(String weightGoal) {
        this.weightGoal = weightGoal;
    }

    /**
     * Replaces the entire string rather than adding to it, so callers keep any earlier content
     * themselves.
     */
    public void setWeights(String weights) {
        this.weights = weights;
    }
}
