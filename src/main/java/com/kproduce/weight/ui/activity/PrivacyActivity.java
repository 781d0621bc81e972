/*
 * Shows the privacy policy by loading a fixed web page into the layout's WebView, with a back
 * button that closes the screen.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityPrivacyBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_privacy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.white), true);
        initWebView();
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * 方法简述 - 查看隐私页面
     */
    public final void initWebView() {
        // The page address is hard-coded, and nothing else is configured on the WebView before
        // loading.
        binding.webView.loadUrl("https://www.app.example/privacy/weight/privacy.html");
    }
}
