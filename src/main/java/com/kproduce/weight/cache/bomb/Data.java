/*
 * Holds one record's values as a plain mutable bean. Each private field has a getter that returns
 * the stored reference and a setter that replaces it. There is no validation, no defaults, no
 * conversion and no logic linking one field to another. Every field is a boxed or String type, so
 * a newly built instance reports null everywhere until a setter runs. Most values are kept as
 * String, and any structure inside them is left to the code that writes and reads them.
 */
package com.kproduce.weight.cache.bomb;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled
 * through setters. Unlike WeightSubProfile, the class does not implement Serializable. It does not
 * override equals or hashCode, so two instances holding identical values are still unequal under
 * equals.
 */
public class Data {
    private String birthday;
    /**
     * Boxed Long, so null means unset, and auto-unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long startTime;
    private String openId;
    /**
     * Numeric code stored exactly as given; the setter accepts any value, including null or
     * negatives.
     */
    private Integer unit;
    private String waists;
    private String weightStatus;
    private String fasting;
    private String calfs;
    private String weightGoal;
    private String exerciseTags;
    /**
     * Kept apart from openPassword; setting one leaves the other unchanged.
     */
    private String password;
    private String defecate;
    private String openPassword;
    private String recordGoal;
    private String weights;
    private String username;
    private String foodCombos;
    private String drink;
    private String email;
    private String drinkV2;
    /**
     * Integer and independent of heightPrecise; neither setter updates the other, so the two can
     * disagree or one can stay null.
     */
    private Integer height;
    private String avatar;
    private String thighs;
    private String diet;
    private String phone;
    private String measureTags;
    /**
     * Float here, while WeightSubProfile keeps target as Integer. Copying across needs an explicit
     * conversion, and Float.intValue truncates, so 62.5f becomes 62.
     */
    private Float target;
    private String bodyFats;
    /**
     * Numeric code with no allowed set of values checked anywhere in this class.
     */
    private Integer sex;
    private String upperArms;
    private String hips;
    /**
     * Stored as given; no range is enforced.
     */
    private Integer role;
    private String nickname;
    /**
     * Holds fractional values such as 170.5 that the Integer height field cannot represent.
     */
    private Double heightPrecise;
    private String customMeasures;
    private String periodDaily;
    private String notes;
    private String busts;
    private String customFoods;
    private String steps;
    private String periodConfig;
    private String exercise;
    private String period;
    private String sleep;
    /**
     * Not derived from birthday; nothing here recomputes one from the other, so they may differ.
     */
    private Integer age;

    /**
     * Returns the boxed value as stored, so a caller assigning it to an int must check for null
     * first.
     */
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

    public String getEmail() {
        return email;
    }

    public String getExercise() {
        return exercise;
    }

    public String getExerciseTags() {
        return exerciseTags;
    }

    public String getFasting() {
        return fasting;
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

    public String getOpenId() {
        return openId;
    }

    public String getOpenPassword() {
        return openPassword;
    }

    public String getPassword() {
        return password;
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

    public String getPhone() {
        return phone;
    }

    public String getRecordGoal() {
        return recordGoal;
    }

    public Integer getRole() {
        return role;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSleep() {
        return sleep;
    }

    /**
     * May return null; comparing or doing arithmetic on it as a long unboxes it and throws if it
     * is unset.
     */
    public Long getStartTime() {
        return startTime;
    }

    public String getSteps() {
        return steps;
    }

    /**
     * Returns the Float as stored, possibly null, with any fractional part intact.
     */
    public Float getTarget() {
        return target;
    }

    public String getThighs() {
        return thighs;
    }

    public Integer getUnit() {
        return unit;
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

    public String getWeightStatus() {
        return weightStatus;
    }

    public String getWeights() {
        return weights;
    }

    /**
     * Accepts any Integer, including null or negative, without checks, and leaves birthday
     * untouched.
     */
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setExerciseTags(String exerciseTags) {
        this.exerciseTags = exerciseTags;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    public void setFoodCombos(String foodCombos) {
        this.foodCombos = foodCombos;
    }

    /**
     * Does not touch heightPrecise; callers that keep both must set each one.
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Stores the Double unchanged; height is not rounded or updated from it.
     */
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

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenPassword(String openPassword) {
        this.openPassword = openPassword;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecordGoal(String recordGoal) {
        this.recordGoal = recordGoal;
    }

    public void setRole(Integer role) {
        this.role = role;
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

    public void setSteps(String steps) {
        this.steps = steps;
    }

    /**
     * Accepts null or any float, such as negative or NaN values, since nothing is validated.
     */
    public void setTarget(Float target) {
        this.target = target;
    }

    public void setThighs(String thighs) {
        this.thighs = thighs;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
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

    public void setWeightStatus(String weightStatus) {
        this.weightStatus = weightStatus;
    }

    /**
     * Replaces the whole string; nothing here appends to or merges with the previous value.
     */
    public void setWeights(String weights) {
        this.weights = weights;
    }
}
