/*
 * Receives WeChat SDK callbacks and completes a WeChat login. onCreate and onNewIntent both pass
 * their intent to the app's WeChat API, which calls onResp; only SendAuth responses are handled.
 * The returned code is exchanged through ApiClient for an access token and openid, which then
 * fetch the user info, and a WechatLogin(true, info) event goes to vn0.c().l before the activity
 * finishes. Every failing step instead posts WechatLogin(false) through notifyLoginCancelled, so
 * each handled SendAuth response ends in one event and a finish.
 */
package com.kproduce.weight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.event.WechatLogin;
import com.kproduce.weight.model.net.WechatLoginResult;
import com.kproduce.weight.model.net.WechatUserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.Callback2;
import unnamed.vn0;

/**
 * 微信登录结果接收页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WeightApp.instance.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // When the running activity receives a new intent, that intent, not the launch one, is
        // handed to the SDK.
        WeightApp.instance.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req)
    {
        // 不处理微信侧主动请求
    }

    @Override
    public void onResp(BaseResp resp)
    {
        // Other response types are ignored.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH)
        {
            return;
        }

        // Any error code, a user cancel included, is reported as a cancelled login.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK)
        {
            notifyLoginCancelled();
            return;
        }

        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        String code = authResp.code;
        ApiClient.getService().getWechatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,
                "authorization_code").enqueue(new Callback2<WechatLoginResult>()
        {
            @Override
            public void onFailure(Call2<WechatLoginResult> call, Throwable t)
            {
                notifyLoginCancelled();
            }

            @Override
            public void onResponse(Call2<WechatLoginResult> call,
                                   ApiResponse<WechatLoginResult> response)
            {
                // A missing body, openid or access token ends the login as cancelled, because the
                // next request needs both the token and the openid.
                if (response.body() == null ||
                        TextUtils.isEmpty(response.body().getOpenid()) ||
                        TextUtils.isEmpty(response.body().getAccess_token()))
                {
                    notifyLoginCancelled();
                    return;
                }

                ApiClient.getService().getWechatUserInfo(
                        response.body().getAccess_token(),
                        response.body().getOpenid()).enqueue(new Callback2<WechatUserInfo>()
                {
                    @Override
                    public void onFailure(Call2<WechatUserInfo> call, Throwable t)
                    {
                        notifyLoginCancelled();
                    }

                    @Override
                    public void onResponse(Call2<WechatUserInfo> call,
                                           ApiResponse<WechatUserInfo> response)
                    {
                        // The user info must carry an openid to count as a successful login.
                        if (response.body() == null ||
                                TextUtils.isEmpty(response.body().getOpenid()))
                        {
                            notifyLoginCancelled();
                            return;
                        }

                        vn0.c().l(new WechatLogin(true, response.body()));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Posts a failed WechatLogin event and closes the activity; every failure path in onResp ends
     * here.
     */
    public final void notifyLoginCancelled()
    {
        vn0.c().l(new WechatLogin(false));
        finish();
    }
}
