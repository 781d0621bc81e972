/*
 * Getter and setter holder for a phone number and two flags saying whether phone and WeChat are
 * bound; both flags default to false and phone to null until set.
 */
package com.kproduce.weight.model.net;

public class BindStatus {
    private String phone;
    private boolean phoneBound;
    private boolean wechatBound;

    public String getPhone() {
        return phone;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    public boolean isWechatBound() {
        return wechatBound;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public void setWechatBound(boolean wechatBound) {
        this.wechatBound = wechatBound;
    }
}
