package com.kproduce.weight.model.event;

/**
 * 注册成功事件
 */
public class RegisterSuccessEvent {
    // 空事件类，仅用于事件总线传递
}
