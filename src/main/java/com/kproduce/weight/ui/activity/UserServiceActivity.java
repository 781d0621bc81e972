/*
 * Shows the service agreement page in a WebView under a white status bar, with a back button that
 * closes the activity.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityUserServiceBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

/** 服务协议 WebView 页面。 */
public class UserServiceActivity extends BaseActivity<ActivityUserServiceBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_service;
    }

    private void init() {
        binding.backButton.setOnClickListener(this::onBackClick);
        // The page is loaded only once, when the activity is created, and nothing reloads it
        // later.
        binding.webView.loadUrl("https://www.weightapp.example/privacy/weight/service.html");
    }

    public void onBackClick(View view) {
        finish();
    }
}
