package com.kproduce.weight.model.event;

/**
 * 切换皮肤发布这个事件
 */
public class SelectSkin {
}
