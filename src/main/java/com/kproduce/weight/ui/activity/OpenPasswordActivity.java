/*
 * Runs a four-digit PIN pad that either checks the stored open password or sets a new one. The
 * mode comes from the "type" extra: 0 verifies, while 1 and 2 are the first entry and the
 * confirmation when a PIN is being set. Digits typed on touch-down are added to a buffer that is
 * mirrored by four dot views, and the fourth digit passes the PIN to onPasswordEntered, which acts
 * according to mode. In verify mode the screen cannot be left with Back and closes only after a
 * matching PIN, a successful biometric prompt, or an OK result from the forgot-password screen.
 */
package com.kproduce.weight.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityOpenPasswordBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.AppPreferences;
import unnamed.BiometricAuthHelper;
import unnamed.HapticUtil;
import unnamed.ToastUtil;
import unnamed.StatusBarUtil;

public class OpenPasswordActivity extends BaseActivity<ActivityOpenPasswordBinding> {

    // mode=0: verify, mode=1: set first, mode=2: set confirm
    public int mode;
    /**
     * Stored PIN read from AppPreferences in verify mode; it stays null in the set modes.
     */
    public String savedPassword;
    /**
     * Holds at most dotViews.length (four) digits; each character's index matches the dot it
     * lights up.
     */
    public final StringBuilder input = new StringBuilder(4);
    public View[] dotViews;
    /**
     * Stops a second biometric prompt from starting while one is showing.
     */
    public boolean authenticating = false;

    /**
     * First PIN typed in set mode, compared with the confirmation entry in mode 2.
     */
    public String firstPassword;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_open_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode == 0) {
            // 重新读取已保存的密码
            savedPassword = AppPreferences.getOpenPassword();
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == 0) {
            // 校验密码模式不能返回
            return;
        }
        super.onBackPressed();
    }

    /**
     * The type becomes mode in init; a missing extra means 0, which is verify.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OpenPasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void init() {
        mode = getIntent().getIntExtra("type", 0);
        dotViews = new View[]{binding.dot1, binding.dot2, binding.dot3, binding.dot4};

        if (mode == 0) {
            // 验证模式：显示忘记密码按钮
            savedPassword = AppPreferences.getOpenPassword();
            binding.ivClose.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.setting_private_password));
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
            binding.tvHint.setText(getString(R.string.open_password_hint));

        } else {
            binding.tvTitle.setText(getString(R.string.setting_set_open_password));
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.tvForgetPassword.setVisibility(View.GONE);
            binding.tvHint.setText(getString(R.string.open_password_hint));
        }
        binding.ivClose.setOnClickListener(v -> finish());

        binding.tvForgetPassword.setOnClickListener(v -> {
            // Request code 1001 is matched in onActivityResult.
            ForgetOpenPwdActivity.startForResult(this, 1001);
        });

        // 数字键盘触摸监听
        bindDigit(binding.tvNum0, 0);
        bindDigit(binding.tvNum1, 1);
        bindDigit(binding.tvNum2, 2);
        bindDigit(binding.tvNum3, 3);
        bindDigit(binding.tvNum4, 4);
        bindDigit(binding.tvNum5, 5);
        bindDigit(binding.tvNum6, 6);
        bindDigit(binding.tvNum7, 7);
        bindDigit(binding.tvNum8, 8);
        bindDigit(binding.tvNum9, 9);
        bindDelete(binding.ivDelete);

        // Must run after savedPassword is loaded above, because an empty saved PIN hides the
        // biometric option.
        setupBiometricButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindDigit(TextView view, int digit) {
        view.setOnTouchListener((v, event) -> onDigitTouch(digit, v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindDelete(View view) {
        view.setOnTouchListener((v, event) -> onDeleteTouch(v, event));
    }

    public final boolean onDigitTouch(int digit, View v, MotionEvent event) {
        // Only the down event types a digit, so one touch adds one digit even if the finger moves
        // or is lifted later.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HapticUtil.medium(v);
            appendDigit(digit);
        }
        // 返回 false，继续传递事件
        return false;
    }

    public final boolean onDeleteTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HapticUtil.medium(v);
            deleteLastDigit();
        }
        return false;
    }

    public final void appendDigit(int digit) {
        // Once four digits are in, further taps do nothing until the buffer is cleared.
        if (input.length() >= dotViews.length) return;
        int idx = input.length();
        input.append(digit);
        dotViews[idx].setSelected(true);
        // E.g. with "123" entered, adding 4 lights the fourth dot and passes "1234" on.
        if (input.length() >= dotViews.length) {
            onPasswordEntered(input.toString());
        }
    }

    public final void deleteLastDigit() {
        if (input.length() == 0) return;
        // The index of the last digit is also the index of the dot to turn off; an empty buffer is
        // ignored.
        int idx = input.length() - 1;
        input.deleteCharAt(idx);
        dotViews[idx].setSelected(false);
    }

    public final void clearInput() {
        input.setLength(0);
        for (View v : dotViews) v.setSelected(false);
    }

    public final void onPasswordEntered(String pin) {
        if (mode == 1) {
            // 第一次输入
            firstPassword = pin;
            // Moving to mode 2 makes the next full entry count as the confirmation.
            mode = 2;
            binding.tvHint.setText(getString(R.string.open_password_hint_confirm));
            clearInput();
        } else if (mode == 2) {
            // 确认输入
            if (TextUtils.equals(pin, firstPassword)) {
                ToastUtil.show(getString(R.string.open_password_set_ok));
                AppPreferences.setOpenPassword(pin);
                finish();
            } else {
                ToastUtil.show(getString(R.string.open_password_toast_not_same));
                // After a mismatch the screen stays in mode 2 and keeps firstPassword, so only the
                // confirmation is typed again.
                clearInput();
            }
        } else {
            // 验证模式
            if (savedPassword != null && TextUtils.equals(pin, savedPassword)) {
                finish();
            } else {
                ToastUtil.show(getString(R.string.open_password_fail));
                clearInput();
            }
        }
    }

    public final void setupBiometricButton() {
        // 生物识别按钮只在验证锁屏模式下显示
        if (mode != 0) {
            binding.llBiometric.setVisibility(View.GONE);
            return;
        }
        boolean biometricEnabled = AppPreferences.isBiometricEnabled();
        boolean biometricAvailable = BiometricAuthHelper.isAvailable(this);
        // The option needs all three: enabled in settings, available on the device and a saved
        // PIN.
        boolean showBiometric = biometricEnabled
                && biometricAvailable
                && !TextUtils.isEmpty(savedPassword);
        binding.llBiometric.setVisibility(showBiometric ? View.VISIBLE : View.GONE);
        if (!showBiometric) return;

        binding.tvBiometric.setText(getString(R.string.biometric_use_unlock, BiometricAuthHelper.getBiometricLabel()));
        binding.llBiometric.setOnClickListener(v -> startBiometricAuth());
    }

    public final void startBiometricAuth() {
        if (authenticating) return;
        authenticating = true;
        // The helper is enabled just for the prompt, then disabled after an error or 1.5 seconds
        // after success, delayed by a post on the biometric view.
        BiometricAuthHelper.setEnabled(true);
        BiometricAuthHelper.authenticate(this,
                getString(R.string.biometric_auth_title),
                getString(R.string.biometric_auth_subtitle_unlock),
                getString(R.string.cancel),
                new BiometricAuthHelper.AuthCallback() {
                    @Override
                    public void onSuccess() {
                        authenticating = false;
                        // Success is recorded in the helper before the lock screen closes.
                        BiometricAuthHelper.markAuthenticated();
                        binding.llBiometric.postDelayed(() ->
                                BiometricAuthHelper.setEnabled(false), 1500);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, CharSequence errString) {
                        authenticating = false;
                        BiometricAuthHelper.setEnabled(false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the forgot-password screen closes the lock screen; a cancel
        // leaves the PIN pad in place.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
