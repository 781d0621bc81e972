/*
 * Receives WeChat pay results and reports them through a WechatPay event. onResp records success
 * only for a pay response with ERR_OK and then finishes. onDestroy posts the event with that flag,
 * so each destroyed activity sends one event and any other outcome reports false.
 */
package com.kproduce.weight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.event.WechatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.vn0;

/**
 * 微信支付回调页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{

    /**
     * Starts false, so a cancel, an error or a non-pay response all report failure.
     */
    public boolean paySuccess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WeightApp.instance.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy()
    {
        // Posting from onDestroy covers every way the activity closes, not only the paths through
        // onResp.
        WechatPay event = new WechatPay();
        event.isSuccess = paySuccess;
        vn0.c().l(event);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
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
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            finish();
            return;
        }

        switch (resp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                paySuccess = true;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                String.valueOf(resp.errCode);
                break;
            default:
                break;
        }
        finish();
    }
}
