/*
 * Shows a page whose title text and loaded URL come from the "title" and "url" intent extras, with
 * a back image that closes it.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityWebBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Each extra is optional. A missing one leaves the title or the web view untouched.
     */
    private void init() {
        if (getIntent().hasExtra("title")) {
            binding.titleText.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("url")) {
            binding.webView.loadUrl(getIntent().getStringExtra("url"));
        }
        binding.backImage.setOnClickListener(this::onBackClick);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_web;
    }

}
