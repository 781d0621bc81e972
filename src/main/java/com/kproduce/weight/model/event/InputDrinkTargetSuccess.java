package com.kproduce.weight.model.event;

/**
 * 输入饮水目标成功发布这个事件
 */
public class InputDrinkTargetSuccess {
}
