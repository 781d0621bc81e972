/*
 * Holds a single public success flag, false until a sender sets it.
 */
package com.kproduce.weight.model.event;

//微信支付成功发布这个事件
public class WechatPay {
    public boolean isSuccess;
}
