package com.kproduce.weight.model.event;

/**
 * 姨妈功能设置页修改保存事件
 */
public class PeriodSettingEvent {
}
