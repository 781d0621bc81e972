package com.kproduce.weight.model.net;

import java.io.Serializable;

/**
 * Reply of WeChat's /sns/userinfo; it travels inside the WechatLogin event.
 */
public class WechatUserInfo implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
