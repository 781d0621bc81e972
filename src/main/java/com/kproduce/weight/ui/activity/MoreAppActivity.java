package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityMoreAppBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

/**
 * The maker's other apps (drink water, diary, child growth); a tap opens the app's market page.
 */
public class MoreAppActivity extends BaseActivity<ActivityMoreAppBinding> {

    /**
     * Resolved in onCreate and read only by openMarket's failure branch.
     */
    public String strNoInstallMarket;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_more_app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        strNoInstallMarket = getString(R.string.not_install_market);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.llWater.setOnClickListener(this::onWaterClick);
        binding.llEverything.setOnClickListener(this::onEverythingClick);
        binding.llChild.setOnClickListener(this::onChildClick);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onWaterClick(View view) {
        openMarket("com.kproduce.water");
    }

    public void onEverythingClick(View view) {
        openMarket("com.kproduce.diary");
    }

    public void onChildClick(View view) {
        openMarket("com.kproduce.growth");
    }

    public final void openMarket(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            ToastUtil.show(strNoInstallMarket);
        }
    }
}
