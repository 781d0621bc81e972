/*
 * Declares two remote calls: one exchanges an authorization code for an access token, and the
 * other fetches user info by access token and openid.
 */
package unnamed;

import com.kproduce.weight.model.net.WechatLoginResult;
import com.kproduce.weight.model.net.WechatUserInfo;

/**
 * 微信官方API接口定义
 */
public interface WechatApi {

    /**
     * Each argument is sent under the parameter name given in its ApiParam annotation.
     */
    @ApiPath("/sns/oauth2/access_token")
    Call2<WechatLoginResult> getAccessToken(
            @ApiParam("appid") String appid,
            @ApiParam("secret") String secret,
            @ApiParam("code") String code,
            @ApiParam("grant_type") String grantType);

    @ApiPath("/sns/userinfo")
    Call2<WechatUserInfo> getUserInfo(
            @ApiParam("access_token") String accessToken,
            @ApiParam("openid") String openid);
}
