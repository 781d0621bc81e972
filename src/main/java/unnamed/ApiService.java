/*
 * Declares the Retrofit endpoints of the app's server, grouped as per-user data, account login and
 * QQ binding, WeChat OAuth, VIP orders, the food library, sub-profiles and upload credentials.
 * Each method pairs an HTTP verb with a path relative to the client's base URL. @Query arguments
 * go into the URL's query string, where Retrofit drops a parameter whose value is null. @Body
 * arguments are serialized by the converter the client is built with. Server replies come wrapped
 * in Result, except the two WeChat calls, whose types stand alone, and no method keeps state
 * between calls.
 */
package unnamed;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.WeightSubProfile;
import com.kproduce.weight.model.net.Food;
import com.kproduce.weight.model.net.OrderData;
import com.kproduce.weight.model.net.OssAuthResult;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.model.net.SocialBindStatus;
import com.kproduce.weight.model.net.SocialLoginRequest;
import com.kproduce.weight.model.net.SocialLoginResult;
import com.kproduce.weight.model.net.Vip;
import com.kproduce.weight.model.net.WechatLoginResult;
import com.kproduce.weight.model.net.WechatUserInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST server (Retrofit service). ApiClient hands out one instance under all its
 * service names: getService(), userService(), getUserApi(), getAccountApi(), dataService().
 */
public interface ApiService {
    // users (the per-user Data document)
    @GET("user/findByUsername")
    Call2<Result<Data>> getUserByUsername(@Query("username") String username);

    /**
     * Looks the user up by e-mail instead of username; the reply has the same Data shape as
     * getUserByUsername.
     */
    @GET("user/findByEmail")
    Call2<Result<Data>> queryByEmail(@Query("email") String email);

    /**
     * This method and the next two send the identical request to user/findByOpenId and differ only
     * in their Java names.
     */
    @GET("user/findByOpenId")
    Call2<Result<Data>> getUserByOpenId(@Query("openId") String openId);

    @GET("user/findByOpenId")
    Call2<Result<Data>> findUserByOpenId(@Query("openId") String openId);

    @GET("user/findByOpenId")
    Call2<Result<Data>> findByOpenId(@Query("openId") String openId);

    /**
     * Reads the Data document keyed by username, while updateData below posts the whole Data
     * object as the request body.
     */
    @GET("data/get")
    Call2<Result<Data>> getData(@Query("username") String username);

    @POST("data/update")
    Call2<Result<Data>> updateData(@Body Data data);

    /**
     * The username travels in the URL, not in a body, although the verb is POST.
     */
    @POST("user/delete")
    Call2<Result<String>> deleteUserData(@Query("username") String username);

    // account: e-mail code login and QQ
    @POST("account/email/code")
    Call2<Result<Object>> sendEmailCode(@Body Map<String, String> params);

    /**
     * Both e-mail calls post a string map as the body; which keys it holds is decided by the
     * caller.
     */
    @POST("account/email/login")
    Call2<Result<SocialLoginResult>> emailLogin(@Body Map<String, String> params);

    @POST("account/qq/login")
    Call2<Result<SocialLoginResult>> qqLogin(@Body SocialLoginRequest request);

    /**
     * Binding and unbinding reuse the login request type and both answer with a SocialBindStatus.
     */
    @POST("user/qq/bind")
    Call2<Result<SocialBindStatus>> bindQq(@Body SocialLoginRequest request);

    @POST("user/qq/unbind")
    Call2<Result<SocialBindStatus>> unbindQq(@Body SocialLoginRequest request);

    @GET("user/social/status")
    Call2<Result<SocialBindStatus>> getSocialBindStatus(@Query("username") String username);

    /**
     * Both phone calls pass username, phone and, for binding, the code as query parameters rather
     * than a body.
     */
    @POST("user/phone/code")
    Call2<Result<Object>> sendPhoneCode(@Query("username") String username, @Query("phone") String phone);

    @POST("user/phone/bind")
    Call2<Result<Object>> bindPhone(@Query("username") String username, @Query("phone") String phone,
                                    @Query("code") String code);

    // WeChat OAuth (WeChat's own paths and reply form)
    @GET("sns/oauth2/access_token")
    Call2<WechatLoginResult> getWechatAccessToken(@Query("appid") String appId, @Query("secret") String secret,
                                                  @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Because the WeChat paths are relative, they resolve against the base URL of whichever client
     * creates this service.
     */
    @GET("sns/userinfo")
    Call2<WechatUserInfo> getWechatUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    // VIP orders
    @GET("vip/info")
    Call2<Result<Vip>> getVipInfo(@Query("username") String username, @Query("appType") int appType);

    @POST("order/create")
    Call2<Result<OrderData>> createOrder(@Query("appType") int appType, @Query("payType") int payType,
                                         @Query("username") String username);

    /**
     * Same path as createOrder plus a type query parameter; createOrder leaves type out of the URL
     * entirely.
     */
    @POST("order/create")
    Call2<Result<OrderData>> createOrderWithType(@Query("appType") int appType, @Query("payType") int payType,
                                                 @Query("username") String username, @Query("type") int type);

    // food library
    @GET("food/search")
    Call2<Result<List<Food>>> searchFoods(@Query("keyword") String keyword, @Query("category") String category,
                                          @Query("page") int page, @Query("size") int size);

    /**
     * Paging works through the page and size query parameters, as in searchFoods.
     */
    @GET("food/hot")
    Call2<Result<List<Food>>> getHotFoods(@Query("page") int page, @Query("size") int size);

    // sub-profiles
    @POST("subprofile/save")
    Call2<Result<String>> saveSubProfile(@Body WeightSubProfile profile);

    @GET("subprofile/list")
    Call2<Result<List<WeightSubProfile>>> getSubProfiles(@Query("username") String username);

    @GET("subprofile/get")
    Call2<Result<WeightSubProfile>> getSubProfile(@Query("username") String username, @Query("profileId") String profileId);

    /**
     * Deletion is keyed by the same username and profileId pair as getSubProfile, sent in the
     * query string.
     */
    @POST("subprofile/delete")
    Call2<Result<String>> deleteSubProfile(@Query("username") String username, @Query("profileId") String profileId);

    // OSS upload credentials
    @GET("oss/auth")
    Call2<Result<OssAuthResult>> getOssAuth();
}
