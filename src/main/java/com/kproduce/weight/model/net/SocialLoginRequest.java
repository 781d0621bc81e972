/*
 * Builds QQ login, bind and unbind requests through static factories. qq sets provider,
 * authorization code, openId and a fixed android platform; qqBind calls qq and adds the username,
 * and qqUnbind returns exactly what qqBind builds.
 */
package com.kproduce.weight.model.net;

public class SocialLoginRequest {

    /**
     * Stays null for plain qq login requests; only qqBind, and through it qqUnbind, sets it.
     */
    private String username;
    private String provider;
    private String authorizationCode;
    private String openId;
    private String platform;
    public static SocialLoginRequest qq(String authorizationCode, String openId) {
        SocialLoginRequest request = new SocialLoginRequest();
        request.provider = "qq";
        request.authorizationCode = authorizationCode;
        request.openId = openId;
        request.platform = "android";
        return request;
    }

    /**
     * Produces an object identical to the one qqBind builds, so nothing in the request itself
     * marks it as an unbind.
     */
    public static SocialLoginRequest qqUnbind(String username, String authorizationCode, String openId) {
        return qqBind(username, authorizationCode, openId);
    }

    public static SocialLoginRequest qqBind(String username, String authorizationCode, String openId) {
        SocialLoginRequest request = qq(authorizationCode, openId);
        request.username = username;
        return request;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProvider() {
        return provider;
    }
}
