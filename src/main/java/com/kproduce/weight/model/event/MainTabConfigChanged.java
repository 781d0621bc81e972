package com.kproduce.weight.model.event;

/**
 * 底部 Tab 配置发生变化时发送的事件。
 */
public class MainTabConfigChanged {
}
