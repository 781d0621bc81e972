/*
 * Hosts the privacy and agreement entries: each row opens another screen, two of them a
 * WebActivity that is given a "title" and a "url" extra, and the withdraw row asks for
 * confirmation first. Confirming the withdrawal sets the AppPreferences private-dialog flag to
 * false and then calls AppUtil.exitApp().
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivitySafeBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.StatusBarUtil;

public class SafeActivity extends BaseActivity<ActivitySafeBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);

        bindListeners();
    }

    private void bindListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvAboutUs.setOnClickListener(this::onAboutUsClick);
        binding.tvUserService.setOnClickListener(this::onUserServiceClick);
        binding.tvPersonalInfo.setOnClickListener(this::onPersonalInfoClick);
        binding.tvSdk.setOnClickListener(this::onSdkClick);
        binding.tvWithdraw.setOnClickListener(this::onWithdrawClick);
    }

    /**
     * 关于我们
     */
    public void onAboutUsClick(View view) {
        // The about-us row opens PrivacyActivity.
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_safe;
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * 用户服务协议
     */
    public void onUserServiceClick(View view) {
        Intent intent = new Intent(this, UserServiceActivity.class);
        startActivity(intent);
    }

    /**
     * 个人信息明示清单
     */
    public void onPersonalInfoClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        // WebActivity receives the page title and address through the "title" and "url" extras;
        // the personal-info and SDK rows differ only in these values.
        intent.putExtra("title", "个人信息明示清单");
        intent.putExtra("url", "https://www.privacy-docs.example/privacy/weight/personal_info.html");
        startActivity(intent);
    }

    /**
     * 第三方SDK信息
     */
    public void onSdkClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "第三方SDK信息");
        intent.putExtra("url", "https://www.privacy-docs.example/privacy/weight/sdk.html");
        startActivity(intent);
    }

    /**
     * 撤回个人信息授权
     */
    public void onWithdrawClick(View view) {
        CustomDialog dialog = new CustomDialog(this);
        // The dialog gets no title, only the description and the two button labels.
        dialog.setDesc(getResources().getString(R.string.safe_personal_info_withdraw_desc));
        dialog.setCancelText(getResources().getString(R.string.safe_personal_info_withdraw_cancel));
        dialog.setConfirmText(getResources().getString(R.string.safe_personal_info_withdraw_confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                // The dialog is closed before the flag is cleared and exitApp is called;
                // cancelling only closes it and changes nothing.
                dialog.dismiss();
                AppPreferences.setShowPrivateDialog(false);
                AppUtil.exitApp();
            }
        });
        dialog.show();
    }

}
