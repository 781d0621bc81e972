/*
 * Two public fields, title and time, default to null and 0.
 */
package com.kproduce.weight.model.event;

/**
 * 饮食输入界面的初始值改变时发送这个事件，并通知携带新的title
 */
public class DietInputChange {
    public String title;
    public long time;
}
