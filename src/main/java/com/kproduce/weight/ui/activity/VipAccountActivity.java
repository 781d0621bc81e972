/*
 * Account screen for VIP benefits: reminders, an app-open password, biometric unlock, AI chat, AI
 * camera and an upgrade entry. The remind, password and biometric actions first check
 * AppUtil.isGenderSet(); when it is false they open VipBuyActivity instead. Password and biometric
 * state live in AppPreferences, where an empty open password means the lock is off. onResume
 * re-reads both each time the screen returns, so changes made in OpenPasswordActivity or
 * BindEmailActivity show up on return. refreshBindState has to run after any password change so
 * the biometric row follows it.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityVipAccountBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.BiometricAuthHelper;
import unnamed.LoginStore;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

/**
 * vip我的权益详情
 */
public class VipAccountActivity extends BaseActivity<ActivityVipAccountBinding> {

    /**
     * Built on first need in onOpenPasswordClick and reused afterwards, so its title, texts and
     * listener are set only once.
     */
    public CustomDialog bindEmailDialog;

    public void onBackClick(View v) {
        finish();
    }

    /**
     * 跳转提醒界面
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRemindClick(View v) {
        // If the gate is false the user lands on the purchase screen. Otherwise reminders need
        // calendar read access, and without it an explanatory dialog comes before the system
        // prompt.
        if (!AppUtil.isGenderSet()) {
            startActivity(new Intent(this, VipBuyActivity.class));
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                openRemind();
            } else {
                CustomDialog dialog = new CustomDialog(this);
                dialog.setTitle(getResources().getString(R.string.request_permission));
                dialog.setDesc(getResources().getString(R.string.remind_dialog_permission_calendar_desc));
                dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick() {
                        dialog.dismiss();
                        // Asks for both read and write calendar access under request code 1001,
                        // which onRequestPermissionsResult matches. Declining here just leaves the
                        // user on this screen.
                        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1001);


                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Shared by the direct path in onRemindClick and by the permission callback, so both end on
     * the same RemindActivity.
     */
    public final void openRemind() {
        startActivity(new Intent(this, RemindActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Only the first result, READ_CALENDAR, decides whether the reminder screen opens. An
            // empty result array opens nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openRemind();
            }
        }
    }

    /**
     * Not gated: this and onUpgradeClick always open the purchase screen, whatever the current
     * membership.
     */
    private void onVipRightClick(View v) {
        startActivity(new Intent(this, VipBuyActivity.class));
    }

    private void onUpgradeClick(View v) {
        startActivity(new Intent(this, VipBuyActivity.class));
    }

    /**
     * The AI chat and AI camera entries open their screens with no membership check here, and
     * showVipItems always makes their rows visible.
     */
    private void onAiChatClick(View v) {
        startActivity(new Intent(this, AiChatActivity.class));
    }

    private void onAiCameraClick(View v) {
        startActivity(new Intent(this, CameraIdentifyActivity.class));
    }

    private void onOpenPasswordClick(View v) {
        if (!AppUtil.isGenderSet()) {
            startActivity(new Intent(this, VipBuyActivity.class));
        } else {
            // The switch's selected state stands for the lock being on. Turning it off stores an
            // empty password, which refreshBindState reads as off. It also clears the biometric
            // flag, because biometric unlock only exists on top of the password.
            if (binding.passwordSwitch.isSelected()) {
                AppPreferences.setOpenPassword("");
                AppPreferences.setBiometricEnabled(false);
                binding.passwordSwitch.setSelected(false);
                refreshBindState();
            } else {
                // 用弹窗询问是否绑定邮箱
                if (TextUtils.isEmpty(LoginStore.getUserEmail())) {
                    if (bindEmailDialog == null) {
                        bindEmailDialog = new CustomDialog(this);
                        bindEmailDialog.setTitle(getString(R.string.dialog_bind_email_title));
                        bindEmailDialog.setDesc(getString(R.string.setting_dialog_open_password_desc));
                        bindEmailDialog.setCancelText(getString(R.string.cancel));
                        bindEmailDialog.setConfirmText(getString(R.string.account_go_bind));
                        bindEmailDialog.setCanceledOnTouchOutside(true);
                        bindEmailDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                            @Override
                            public void onCancelClick() {
                                bindEmailDialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                Intent intent = new Intent(VipAccountActivity.this, BindEmailActivity.class);
                                startActivity(intent);
                                bindEmailDialog.dismiss();
                            }
                        });
                    }
                    bindEmailDialog.show();
                } else {
                    // With an email on record, OpenPasswordActivity sets the password. The switch
                    // is not flipped here; onResume selects it once a non-empty password has been
                    // stored.
                    OpenPasswordActivity.start(this, 1);
                }
            }
        }
    }

    /**
     * 根据密码状态刷新指纹行的显隐：密码关 → 指纹行整条消失；密码开 → 整条显示
     */
    public final void refreshBindState() {
        // Example: with password "" pwdOff is true, so the divider and row are GONE and the switch
        // is unselected. With password "1234" the row is shown, and the switch is selected only if
        // biometrics are available and the stored flag is true.
        boolean pwdOff = TextUtils.isEmpty(AppPreferences.getOpenPassword());
        binding.biometricDivider.setVisibility(pwdOff ? View.GONE : View.VISIBLE);
        binding.biometricLayout.setVisibility(pwdOff ? View.GONE : View.VISIBLE);
        boolean bioAvailable = BiometricAuthHelper.isAvailable(this);
        // All three conditions are needed, so a stored flag left over from earlier is not shown
        // while the password is off or biometrics are unavailable.
        binding.biometricSwitch.setSelected(!pwdOff && bioAvailable && AppPreferences.isBiometricEnabled());
    }

    /**
     * Checks run in order: gate, device support (toast and stop), then toggle. Turning off needs
     * no authentication. Turning on only stores the flag after a successful prompt.
     */
    private void onBiometricToggleClick(View v) {
        if (!AppUtil.isGenderSet()) {
            startActivity(new Intent(this, VipBuyActivity.class));
            return;
        }
        if (!BiometricAuthHelper.isAvailable(this)) {
            ToastUtil.show(getString(R.string.biometric_not_supported));
            return;
        }
        if (binding.biometricSwitch.isSelected()) {
            AppPreferences.setBiometricEnabled(false);
            binding.biometricSwitch.setSelected(false);
        } else {
            // The helper's own enabled flag is raised just for this enrolment prompt and lowered
            // again by clearBiometricFlag: at once on error, or 1500 ms after success.
            BiometricAuthHelper.setEnabled(true);
            BiometricAuthHelper.authenticate(this,
                    getString(R.string.biometric_auth_title),
                    getString(R.string.biometric_auth_subtitle_enable),
                    getString(R.string.cancel),
                    new BiometricAuthHelper.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the helper is marked authenticated before the preference
                            // and the switch are updated.
                            BiometricAuthHelper.markAuthenticated();
                            AppPreferences.setBiometricEnabled(true);
                            binding.biometricSwitch.setSelected(true);
                            binding.biometricSwitch.postDelayed(VipAccountActivity.this::clearBiometricFlag, 1500);
                        }

                        @Override
                        public void onError(int errorCode, CharSequence errString) {
                            clearBiometricFlag();
                        }
                    });
        }
    }

    /**
     * Lowers only the helper's flag; the biometric preference stored on success stays as it is.
     */
    private void clearBiometricFlag() {
        BiometricAuthHelper.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The password switch is not set here; onResume, which follows onCreate, fills it in
        // together with the biometric row.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        binding.remindLayout.setOnClickListener(this::onRemindClick);
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.vipRightLayout.setOnClickListener(this::onVipRightClick);
        binding.passwordSwitch.setOnClickListener(this::onOpenPasswordClick);
        binding.biometricLayout.setOnClickListener(this::onBiometricToggleClick);
        binding.aiChatLayout.setOnClickListener(this::onAiChatClick);
        binding.aiCameraLayout.setOnClickListener(this::onAiCameraClick);
        binding.upgradeLayout.setOnClickListener(this::onUpgradeClick);
        showVipItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the gate is false the password switch keeps its current state, since a tap on it
        // leads to the purchase screen anyway.
        if (AppUtil.isGenderSet()) {
            binding.passwordSwitch.setSelected(!TextUtils.isEmpty(AppPreferences.getOpenPassword()));
        }
        refreshBindState();
        // Calling showVipItems again picks up a membership change made in VipBuyActivity while
        // this screen was in the background.
        showVipItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showVipItems() {
        binding.aiChatLayout.setVisibility(View.VISIBLE);
        binding.aiDivider.setVisibility(View.VISIBLE);
        binding.aiCameraLayout.setVisibility(View.VISIBLE);
        // The AI rows are always made visible; the upgrade row depends only on
        // AppUtil.isPremiumTheme().
        binding.upgradeLayout.setVisibility(AppUtil.isPremiumTheme() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_account;
    }
}
