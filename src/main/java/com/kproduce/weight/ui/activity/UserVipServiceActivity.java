/*
 * Shows the VIP service agreement in a web view. onCreate paints the status bar white, then init
 * wires the back button to finish and starts loading a fixed page.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityUserVipServiceBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

/**
 * vip用户服务协议
 */
public class UserVipServiceActivity extends BaseActivity<ActivityUserVipServiceBinding> {


    private void init(){
        binding.backImage.setOnClickListener(this::onBackClick);
        // Loading starts as soon as the screen is created, and the back button closes the screen
        // whether or not the page has finished loading.
        binding.webView.loadUrl("https://app.example/privacy/weight/service_vip.html");
    }

    public void onBackClick(View v){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(android.R.color.white),true);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_vip_service;
    }


}
