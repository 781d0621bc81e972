package com.kproduce.weight.model.net;

/**
 * Reply of WeChat's /sns/oauth2/access_token; field names follow WeChat's JSON.
 */
public class WechatLoginResult {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
