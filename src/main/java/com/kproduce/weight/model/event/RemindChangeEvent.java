package com.kproduce.weight.model.event;

/**
 * 提醒数据改变事件
 */
public class RemindChangeEvent {
    // 空事件类，仅用于事件总线传递
}
