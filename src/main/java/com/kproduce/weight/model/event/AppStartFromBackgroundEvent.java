package com.kproduce.weight.model.event;

/**
 * App 从后台切换回前台事件
 */
public class AppStartFromBackgroundEvent {
    // 空事件类，仅用于事件总线传递
}
