/*
 * Exposes three bound flags, for Apple, QQ and WeChat, through getters only; no setter or
 * constructor here assigns them.
 */
package com.kproduce.weight.model.net;

public class SocialBindStatus {
    private boolean appleBound;
    private boolean qqBound;
    private boolean wechatBound;

    public boolean isAppleBound() {
        return appleBound;
    }

    public boolean isQqBound() {
        return qqBound;
    }

    public boolean isWechatBound() {
        return wechatBound;
    }
}
