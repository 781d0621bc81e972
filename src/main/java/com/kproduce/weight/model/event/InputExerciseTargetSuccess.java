package com.kproduce.weight.model.event;

/**
 * 输入运动目标成功发布这个事件
 */
public class InputExerciseTargetSuccess {
}
