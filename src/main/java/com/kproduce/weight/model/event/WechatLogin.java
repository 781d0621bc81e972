/*
 * Reports whether a login succeeded plus optional WechatUserInfo; it implements Serializable, and
 * the one-argument constructor leaves userInfo null.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.net.WechatUserInfo;

import java.io.Serializable;

//微信登录发布这个事件
public class WechatLogin implements Serializable {
    public boolean isLoginSuccess;
    public WechatUserInfo userInfo;

    public WechatLogin(boolean success) {
        this.isLoginSuccess = success;
    }

    public WechatLogin(boolean success, WechatUserInfo userInfo) {
        this.isLoginSuccess = success;
        this.userInfo = userInfo;
    }
}
