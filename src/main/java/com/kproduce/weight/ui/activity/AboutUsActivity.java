/*
 * Sets a white status bar and shows the installed version as "V" followed by versionName. Taps on
 * back finish the screen, and the privacy and user-service rows open PrivacyActivity and
 * UserServiceActivity.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityAboutUsBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

/**
 * App name and version, with the privacy policy and the user agreement.
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because BaseActivity inflates the layout there and
        // binding is null before it.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        try {
            // For example, versionName 2.3.1 shows "V2.3.1". If the package lookup throws, the
            // placeholder string is shown instead.
            binding.tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.tvVersion.setText(R.string.about_version_placeholder);
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llPrivacy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
        binding.llUserService.setOnClickListener(v -> startActivity(new Intent(this, UserServiceActivity.class)));
    }
}
