package com.kproduce.weight.model.event;

/**
 * 登录成功事件
 */
public class LoginSuccessEvent {
    // 空事件类，仅用于事件总线传递
}
