/*
 * Plain holder for one point of the water intake trend chart; the no-argument constructor leaves
 * every field at its default, including isFillData as false.
 */
package com.kproduce.weight.model;

/**
 * 饮水趋势图表数据项
 */
public class DrinkTrendEntry {
    public double value; // 饮水量值
    public long createTime; // 创建时间
    public boolean isFillData; // 是否为补充数据
    public String date; // 格式化的日期字符串

    public DrinkTrendEntry(double value, long createTime, String date) {
        this.value = value;
        this.createTime = createTime;
        this.date = date;
    }

    public DrinkTrendEntry() {
    }
}
