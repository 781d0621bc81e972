/*
 * Runs the login screen, which offers username-and-password login, email verification-code login,
 * and QQ and WeChat sign-in, and ends each success in one shared path that stores the profile and
 * closes the screen. Each flow ignores stale work in one of two ways: by checking its own running
 * and awaiting flags, or by comparing a callback's call with the stored request field. Failure
 * paths reset the UI through resetLoginState. QQ and WeChat sign-in leave the app for their auth
 * app. onPause marks that a return is pending, and onResume arms a timeout that fails the flow if
 * no result arrives. Each form mode keeps its own saved text, so switching modes swaps field
 * types, filters and contents without losing input.
 */
package com.kproduce.weight.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.ActivityLoginBinding;
import com.kproduce.weight.model.event.LoginSuccessEvent;
import com.kproduce.weight.model.event.RegisterSuccessEvent;
import com.kproduce.weight.model.event.WechatLogin;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.model.net.SocialLoginRequest;
import com.kproduce.weight.model.net.SocialLoginResult;
import com.kproduce.weight.ui.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.Call2;
import unnamed.Callback2;
import unnamed.ContextUtil;
import unnamed.DensityUtils;
import unnamed.EventBus;
import unnamed.LoginStore;
import unnamed.NetworkUtil;
import unnamed.RecordSync;
import unnamed.StatusBarUtil;
import unnamed.SubProfileSync;
import unnamed.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserSettings;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Values stored through LoginStore.setLastLoginMethod. init opens email mode only when the
     * stored method equals KEY_EMAIL_LOGIN; any other value opens username mode.
     */
    private static final String KEY_EMAIL_LOGIN = "email";
    /**
     * Bundle keys for the third-party flags. onSaveInstanceState writes one value under both keys
     * of a provider, so running and awaiting are restored together after recreation.
     */
    private static final String KEY_EXTRA_QQ_AUTH_RETURNED = "qq_awaiting_auth";
    private static final String KEY_EXTRA_QQ_LOGIN_RUNNING = "qq_login_running";
    private static final String KEY_EXTRA_WECHAT_AUTH_RETURNED = "wechat_awaiting_auth";
    private static final String KEY_EXTRA_WECHAT_LOGIN_RUNNING = "wechat_login_running";
    private static final String KEY_USERNAME_LOGIN = "username";
    /**
     * Created on the first QQ click and reused for later attempts.
     */
    private Tencent tencent;

    /**
     * True from a QQ click until success, failure or cancel. The QQ listener and the request
     * callbacks ignore results while it is false.
     */
    private boolean qqLoginRunning;
    /**
     * True until the QQ auth screen answers. onComplete clears it, so the resume timeout fails
     * only a flow still waiting for auth, not one whose server request is in flight.
     */
    private boolean qqAwaitingAuth;
    /**
     * The in-flight QQ server login. Callbacks compare their call with this field and drop results
     * from requests that were cancelled or replaced.
     */
    private Call2<Result<SocialLoginResult>> qqRequest;
    /**
     * Same roles as the QQ flags, for WeChat. The awaiting flag is cleared when the WechatLogin
     * event arrives.
     */
    private boolean wechatLoginRunning;
    private boolean wechatAwaitingAuth;
    /**
     * Set in onPause while an auth flow waits. onResume reads it to know the user is back from the
     * auth app and arms the timeout.
     */
    private boolean pendingAuthReturn;
    /**
     * Selects the form: true for email plus verification code, false for username plus password.
     */
    private boolean emailMode;
    /**
     * True only while an email send-code or email login request runs. While true, the mode switch
     * is locked, the progress dialog cannot be cancelled, and the send-code button is disabled.
     */
    private boolean submitting;
    private Call2<Result<Object>> sendCodeRequest;
    private Call2<Result<SocialLoginResult>> emailLoginRequest;
    /**
     * Seconds left before another code may be requested; 0 means the send button can be used.
     */
    private int countdownSeconds;

    /**
     * Captured from the layout in init before any mode is applied. Username mode uses them to
     * restore the key listener and filters that email mode replaced.
     */
    private KeyListener defaultKeyListener;
    private InputFilter[] defaultFilters;
    private InputFilter[] pwdFilters;

    /**
     * Shared by all flows and created in init. Code that uses it without a null check relies on
     * init having run.
     */
    private ProgressDialog progressDialog;
    /**
     * 密码是否可以不可见，默认不可见
     */
    private boolean pwdVisible = false;
    /**
     * Main-thread handler for the countdown and the auth timeout, so both update views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can find and drop the pending timeout.
     */
    private final Runnable authTimeoutTask = this::onLoginTimeout;
    /**
     * Form text remembered per mode. saveFormInput fills these fields before a switch and
     * applyLoginMode writes them back, so each mode's input survives switching.
     */
    private String savedUsername = "";
    private String savedPassword = "";
    private String savedEmail = "";
    private String savedEmailCode = "";
    /**
     * Ticks once a second. startCountdown sets 60, shows it and posts this after 1s. Each run with
     * a value above 1 decrements, refreshes and reposts, so the button reads 60, 59 … 1. The run
     * that finds 1 sets 0 and stops, which frees the button 60 seconds after the send.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds <= 1) {
                countdownSeconds = 0;
                updateSendCodeButton();
                return;
            }
            countdownSeconds--;
            updateSendCodeButton();
            handler.postDelayed(this, 1000L);
        }
    };
    /**
     * Receives the QQ SDK's login outcome, delivered through onActivityResult. Each callback does
     * nothing unless a QQ login is still running.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (!qqLoginRunning || isActivityGone()) {
                // 页面已退出，不再发起网络或更新已经销毁的界面。
                return;
            }
            // A server login for this attempt is already under way. A repeated completion is
            // ignored so that it does not start a second request.
            if (qqRequest != null) {
                return;
            }
            // The auth app has answered, so the resume timeout no longer applies.
            qqAwaitingAuth = false;
            handler.removeCallbacks(authTimeoutTask);
            // Any of these counts as failure: a response that is not a JSON object, a non-zero
            // ret, or a missing token or openid. A response with no ret field passes the ret
            // check.
            if (!(response instanceof JSONObject)) {
                onQqFailure();
                return;
            }
            JSONObject json = (JSONObject) response;
            if (json.has("ret") && json.optInt("ret", -1) != 0) {
                onQqFailure();
                return;
            }
            String accessToken = json.optString("access_token");
            String openId = json.optString("openid");
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                onQqFailure();
                return;
            }
            // Keeps the dialog up while the server exchanges the QQ token. The call does nothing
            // if the dialog is already showing.
            showLoadingState();
            startQqLogin(accessToken, openId);
        }

        @Override
        public void onError(UiError error) {
            if (!qqLoginRunning) {
                return;
            }
            onQqFailure();
        }

        // Cancelling in the QQ screen ends the flow without the failure toast.
        @Override
        public void onCancel() {
            if (!qqLoginRunning) {
                return;
            }
            cancelQqLoginRequest();
        }

        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * Pushes the top bar below the transparent status bar: margin = status bar height + 15dp. For
     * example, a 63px status bar plus 45px (15dp at 3x density) gives 108px. The cast needs
     * layoutTop's parent to be a RelativeLayout.
     */
    private void adjustTopMargin() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.layoutTop.getLayoutParams();
        params.topMargin = statusBarHeight + DensityUtils.dp2px(this, 15.0F);
        binding.layoutTop.setLayoutParams(params);
    }

    /**
     * Wires every control. The mode switch's intercept listener can block a change before
     * onModeSelected runs.
     */
    private void bindClickListeners() {
        binding.btnFinish.setOnClickListener(view -> onFinishClick());
        binding.ivAgree.setOnClickListener(view -> onCircleClick());
        binding.tvForgetPwd.setOnClickListener(view -> onForgetPwdClick());
        binding.btnLogin.setOnClickListener(view -> onLoginClick());
        binding.btnWechatLogin.setOnClickListener(view -> onWechatLoginClick());
        binding.btnQqLogin.setOnClickListener(view -> onQqLoginClick());
        binding.ivClearUsername.setOnClickListener(view -> onClearUsernameClick());
        binding.ivClearPwd.setOnClickListener(view -> onClearPwdClick());
        binding.ivPwdVisible.setOnClickListener(view -> onPwdVisibleClick());
        binding.loginModeSwitch.setOnInterceptListener(index -> isSwitchAllowed(index));
        binding.loginModeSwitch.setOnSelectedIndexChangedListener(index -> onModeSelected(index));
        binding.tvSendCode.setOnClickListener(view -> onSendEmailCodeClick());
    }

    /**
     * Builds the agreement line: the description, then the terms span, the joining word and the
     * privacy span. Each span opens its own screen when tapped.
     */
    private void setupAgreementText() {
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString span1 = new SpannableString(getString(R.string.dialog_private_user_terms));
        span1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, UserServiceActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_gray_color));
                ds.setUnderlineText(false);
            }
        }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.white)),
                0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString span2 = new SpannableString(getString(R.string.dialog_private_privacy_policy));
        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_gray_color));
                ds.setUnderlineText(false);
            }
        }, 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.white)),
                0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.login_desc));
        builder.append(span1);
        builder.append(getString(R.string.dialog_private_and));
        builder.append(span2);

        // A transparent highlight stops a colored box from showing over a span when it is tapped.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgreement.setText(builder);
    }

    /**
     * Blocks mode changes while an email request is running; the index is not consulted.
     */
    private boolean isSwitchAllowed(int index) {
        return !submitting;
    }

    /**
     * Index 1 means email mode, matching setSelectedMode, which selects 1 when emailMode is true.
     */
    private void onModeSelected(int index) {
        onModeChanged(index == 1);
    }

    /**
     * 点击登录：邮箱模式使用验证码登录，否则使用用户名、密码登录
     */
    public void onLoginClick() {
        // The agreement check comes first and also covers email mode, because onEmailLoginClick
        // does not repeat it.
        if (!binding.ivAgree.isSelected()) {
            ToastUtil.show(getResources().getString(R.string.login_no_agree));
            return;
        }

        if (emailMode) {
            onEmailLoginClick();
            return;
        }

        if (binding.etUsername.getText() == null || TextUtils.isEmpty(binding.etUsername.getText().toString().trim())) {
            ToastUtil.show(getResources().getString(R.string.login_no_username));
            return;
        }

        if (binding.etPwd.getText() == null || TextUtils.isEmpty(binding.etPwd.getText().toString().trim())) {
            ToastUtil.show(getResources().getString(R.string.login_no_pwd));
            return;
        }

        // The emptiness tests above use trimmed text, but this minimum counts raw characters. So
        // "abcde " (five letters and a space) has length 6 and passes.
        if (binding.etPwd.getText().length() < 6) {
            ToastUtil.show(getResources().getString(R.string.login_pwd_set_six_min));
            return;
        }

        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }

        showLoadingState();

        // The untrimmed text is sent and later stored, so surrounding spaces become part of the
        // username and password.
        String input_username = binding.etUsername.getText().toString();
        String input_password = binding.etPwd.getText().toString();
        //检测该用户名是否已经存在
        ApiClient.getUserApi().getUserByUsername(input_username)
                .enqueue(new UsernameLoginCallback(this, input_username, input_password));
    }

    /**
     * Handles the username lookup. Code 200 with data logs in by comparing passwords; code 200
     * without data, or 4004, registers a new record; anything else fails. The class is static and
     * keeps the activity, username and password so the registration listener can finish the same
     * attempt.
     */
    private static class UsernameLoginCallback implements Callback2<Result<Data>> {
        private final LoginActivity activity;
        private final String username;
        private final String password;

        UsernameLoginCallback(LoginActivity activity, String username, String password) {
            this.activity = activity;
            this.username = username;
            this.password = password;
        }

        @Override
        public void onLoginFailure(Call2<Result<Data>> call, Throwable throwable) {
            dismissLoading(activity);
            ToastUtil.show(activity.getResources().getString(R.string.login_fail));
        }

        @Override
        public void onLoginResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
            // A missing body is treated like a failed call.
            if (response.body() == null) {
                dismissLoading(activity);
                ToastUtil.show(activity.getResources().getString(R.string.login_fail));
            } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                //有数据表示用户已存在，校验密码；无数据则注册该用户
                Data returnUser = response.body().getData();
                // Compares the typed password with the record's password exactly and
                // case-sensitively. On a match, the credentials and the username method are
                // remembered for the next launch before the success path runs.
                if (password.equals(returnUser.getPassword())) {
                    LoginStore.setLastLoginUserName(username);
                    LoginStore.setLastLoginPassword(password);
                    LoginStore.setLastLoginMethod(KEY_USERNAME_LOGIN);
                    dismissLoading(activity);
                    onLoginResult(activity, false, !TextUtils.isEmpty(returnUser.getOpenId()), username, returnUser.getNickname(), returnUser);
                } else {
                    dismissLoading(activity);
                    ToastUtil.show(activity.getResources().getString(R.string.login_pwd_error));
                }
            } else if (response.body().getCode() == 200 || response.body().getCode() == 4004) {
                // 4004 is the server's "user not found", so the username is registered.
                Data data = new Data();
                data.setUsername(username);
                data.setPassword(password);
                // The new record is saved through RecordSync, and RegisterUpdateListener finishes
                // the login once the save reports back.
                RecordSync.update(data, new RegisterUpdateListener(this));
            } else {
                dismissLoading(activity);
                ToastUtil.show(activity.getResources().getString(R.string.login_fail));
            }
        }
    }

    /**
     * Completes a registration started by UsernameLoginCallback. A null string means the save
     * worked and logs in as a new user with no nickname or profile data; any non-null string fails
     * the attempt.
     */
    private static class RegisterUpdateListener extends UpdateListener {
        private final UsernameLoginCallback callback;

        RegisterUpdateListener(UsernameLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void done(String s) {
            if (s != null) {
                dismissLoading(callback.activity);
                ToastUtil.show(callback.activity.getResources().getString(R.string.login_fail));
            } else {
                LoginStore.setLastLoginUserName(callback.username);
                LoginStore.setLastLoginPassword(callback.password);
                LoginStore.setLastLoginMethod(KEY_USERNAME_LOGIN);
                dismissLoading(callback.activity);
                // Null data makes onLoginSuccess store role 0 and empty email, avatar and open
                // password.
                onLoginResult(callback.activity, true, false, callback.username, null, null);
            }
        }
    }

    /**
     * 登录成功，保存用户信息并关闭页面
     */
    private void onLoginSuccess(boolean isRegister, boolean isBindWechat, String username, String nickname, com.kproduce.weight.cache.bomb.Data data1) {
        ToastUtil.show(getResources().getString(isRegister ? R.string.login_register_success : R.string.login_success));
        // Each profile value falls back to a default when data1 or the field is missing, so a
        // login without data still overwrites values left by an earlier account.
        UserSettings.setRole(data1 != null && data1.getRole() != null ? data1.getRole() : 0);
        LoginStore.setUserEmail(data1 == null || TextUtils.isEmpty(data1.getEmail()) ? "" : data1.getEmail());
        LoginStore.setAvatar(data1 == null || TextUtils.isEmpty(data1.getAvatar()) ? "" : data1.getAvatar());
        LoginStore.setNickName(TextUtils.isEmpty(nickname) ? "" : nickname);
        AppPreferences.setOpenPassword(data1 == null || TextUtils.isEmpty(data1.getOpenPassword()) ? "" : data1.getOpenPassword());
        LoginStore.setUserName(username);
        // Callers pass whether the user record has an openid; the WeChat flow always passes true.
        LoginStore.setIsBindWechat(isBindWechat);
        LoginStore.setIsBindPhone(data1 != null && !TextUtils.isEmpty(data1.getPhone()));

        AppUtil.hideKeyboard(this);

        if (isRegister) {
            EventBus.getDefault().l(new RegisterSuccessEvent());
        }
        
        //表示登录成功
        EventBus.getDefault().n(new LoginSuccessEvent());
        SubProfileSync.downloadSubProfilesQuietly(this);
        // The result is set before finish so the calling screen receives it.
        setResult(20000);
        finish();
    }

    /**
     * 点击忘记密码
     */
    public void onForgetPwdClick() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    /**
     * Static bridge that lets the static callback classes reset the loading UI. It only hides the
     * dialog and re-enables controls; clearing flow flags is left to the caller.
     */
    private static void dismissLoading(LoginActivity activity) {
        activity.resetLoginState();
    }

    /**
     * 切换是否同意用户协议
     */
    public void onCircleClick() {
        // The selected state of this mark gates the login buttons and the send-code button.
        binding.ivAgree.setSelected(!binding.ivAgree.isSelected());
    }

    /**
     * 点击微信登录(获取登陆 code)
     */
    public void onWechatLoginClick() {
        // Ignored while either third-party login runs.
        if (wechatLoginRunning || qqLoginRunning) {
            return;
        }
        if (!binding.ivAgree.isSelected()) {
            ToastUtil.show(getResources().getString(R.string.login_no_agree));
            return;
        }

        if (!WeightApp.instance.getWxApi().isWXAppInstalled()) {
            ToastUtil.show(getResources().getString(R.string.wechat_not_install));
            return;
        }

        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }

        // The flags are set before sendReq, so the resume after returning from WeChat arms the
        // timeout. A false return from sendReq fails the flow at once.
        wechatLoginRunning = true;
        wechatAwaitingAuth = true;
        showLoadingState();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weight_android_wecheat_login_1992";
        boolean sendResult = WeightApp.instance.getWxApi().sendReq(req);
        if (!sendResult) {
            onWechatFailure();
        }
    }

    public void onQqLoginClick() {
        // Only a running QQ login blocks this click.
        if (qqLoginRunning) {
            return;
        }
        if (!binding.ivAgree.isSelected()) {
            ToastUtil.show(getResources().getString(R.string.login_no_agree));
            return;
        }
        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            ToastUtil.show(getResources().getString(R.string.login_qq_not_configured));
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }

        // The flags are set before the SDK call, so the listener and the resume timeout treat the
        // attempt as live.
        qqLoginRunning = true;
        qqAwaitingAuth = true;
        showLoadingState();
        try {
            Tencent.setIsPermissionGranted(true, Build.MODEL);
            if (tencent == null) {
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(),
                        "com.kproduce.weight.exportfileprovider");
            }
            // A null instance, a negative return from loginServerSide or any exception ends the
            // attempt through onQqFailure.
            if (tencent == null
                    || tencent.loginServerSide(this, "get_simple_userinfo", qqListener) < 0) {
                onQqFailure();
            }
        } catch (Exception e) {
            onQqFailure();
        }
    }

    /**
     * Exchanges the QQ token and openid for an app account. qqRequest is assigned before enqueue
     * so the callbacks' identity check works. Success needs code 200, provider "qq" and a
     * non-blank username.
     */
    private void startQqLogin(String qqAccessToken, String qqOpenId) {
        if (!qqLoginRunning || isActivityGone()) {
            return;
        }
        SocialLoginRequest request = SocialLoginRequest.qq(qqAccessToken, qqOpenId);
        qqRequest = ApiClient.getAccountApi().qqLogin(request);
        qqRequest.enqueue(new Callback2<Result<SocialLoginResult>>() {
            @Override
            public void onLoginResponse(Call2<Result<SocialLoginResult>> call,
                         ApiResponse<Result<SocialLoginResult>> response) {
                if (call != qqRequest) {
                    return;
                }
                qqRequest = null;
                if (!qqLoginRunning || isActivityGone()) {
                    return;
                }
                Result<SocialLoginResult> result = response.body();
                if (result == null || result.getCode() != 200
                        || result.getData() == null || result.getData().getUser() == null) {
                    onQqFailure();
                    return;
                }
                SocialLoginResult data = result.getData();
                Data user = data.getUser();
                String username = user.getUsername();
                if (!"qq".equals(data.getProvider())
                        || TextUtils.isEmpty(username) || TextUtils.isEmpty(username.trim())) {
                    onQqFailure();
                    return;
                }
                // Cleared before the success path so the flow counts as finished and late
                // callbacks are ignored.
                qqLoginRunning = false;
                dismissLoading(LoginActivity.this);
                onLoginResult(LoginActivity.this, data.isRegister(),
                        !TextUtils.isEmpty(user.getOpenId()), username, user.getNickname(), user);
            }

            @Override
            public void onLoginFailure(Call2<Result<SocialLoginResult>> call, Throwable throwable) {
                if (call != qqRequest) {
                    return;
                }
                qqRequest = null;
                // A cancelled call or a closing screen ends without a toast.
                if (call.isCanceled() || isActivityGone()) {
                    return;
                }
                onQqFailure();
            }
        });
    }

    /**
     * Ends the QQ flow without a toast. qqRequest is cleared before cancel, so the cancelled
     * call's failure callback fails the identity check and returns.
     */
    private void cancelQqLoginRequest() {
        qqLoginRunning = false;
        qqAwaitingAuth = false;
        handler.removeCallbacks(authTimeoutTask);
        Call2<Result<SocialLoginResult>> request = qqRequest;
        qqRequest = null;
        if (request != null) {
            request.cancel();
        }
        if (!isActivityGone()) {
            resetLoginState();
        }
    }

    /**
     * A back press or outside tap on the dialog ends whichever third-party flow is running.
     * Otherwise only the UI is reset, and a username lookup already sent keeps running and can
     * still complete the login.
     */
    private void onLoadingCancelled(DialogInterface dialog) {
        if (qqLoginRunning) {
            cancelQqLoginRequest();
        } else if (wechatLoginRunning) {
            cancelWechatLogin();
        } else {
            resetLoginState();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only a flow still waiting for the auth app is saved. One with a server request in flight
        // is saved as false, because that request is not restored.
        boolean qqAuthNeedsResume = qqLoginRunning && qqAwaitingAuth;
        boolean wechatAuthNeedsResume = wechatLoginRunning && wechatAwaitingAuth;
        outState.putBoolean(KEY_EXTRA_QQ_LOGIN_RUNNING, qqAuthNeedsResume);
        outState.putBoolean(KEY_EXTRA_QQ_AUTH_RETURNED, qqAuthNeedsResume);
        outState.putBoolean(KEY_EXTRA_WECHAT_LOGIN_RUNNING, wechatAuthNeedsResume);
        outState.putBoolean(KEY_EXTRA_WECHAT_AUTH_RETURNED, wechatAuthNeedsResume);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 11101 are passed to the QQ SDK, which answers through
        // qqListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True once finishing has begun or the activity is destroyed. Callbacks check it to avoid
     * touching views that are going away.
     */
    private boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Ends the WeChat flow without a toast. The WeChat lookup call is not stored, so nothing is
     * cancelled here.
     */
    private void cancelWechatLogin() {
        // 取消微信登录
        wechatLoginRunning = false;
        wechatAwaitingAuth = false;
        handler.removeCallbacks(authTimeoutTask);
        if (!isActivityGone()) {
            resetLoginState();
        }
    }

    /**
     * The flags are cleared even when the screen is gone, so later callbacks stay inert. The UI
     * reset and toast happen only while the screen is alive.
     */
    private void onWechatFailure() {
        wechatLoginRunning = false;
        wechatAwaitingAuth = false;
        handler.removeCallbacks(authTimeoutTask);
        if (isActivityGone()) {
            return;
        }
        resetLoginState();
        ToastUtil.show(getResources().getString(R.string.login_fail));
    }

    private void onQqFailure() {
        qqLoginRunning = false;
        qqAwaitingAuth = false;
        handler.removeCallbacks(authTimeoutTask);
        if (isActivityGone()) {
            return;
        }
        resetLoginState();
        ToastUtil.show(getResources().getString(R.string.login_qq_fail));
    }

    /**
     * Runs when no auth result arrived in time after returning from the auth app. Each provider is
     * failed only if it is still waiting for its auth result.
     */
    private void onLoginTimeout() {
        if (qqLoginRunning && qqAwaitingAuth) {
            onQqFailure();
        }
        if (wechatLoginRunning && wechatAwaitingAuth) {
            onWechatFailure();
        }
    }

    @Override
    public void onPause() {
        // Leaving while an auth flow waits marks that the next resume is a return from the auth
        // app.
        if (qqAwaitingAuth || wechatAwaitingAuth) {
            pendingAuthReturn = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arms the timeout on each resume while a flow waits: 30 seconds for WeChat and 5 seconds
        // otherwise. The timer starts only after returning, so time inside the auth app does not
        // count. A result that arrives first removes the timer.
        if (!pendingAuthReturn && !qqAwaitingAuth && !wechatAwaitingAuth) {
            return;
        }
        pendingAuthReturn = false;
        handler.removeCallbacks(authTimeoutTask);
        long timeoutMs = wechatAwaitingAuth ? 30000L : 5000L;
        handler.postDelayed(authTimeoutTask, timeoutMs);
    }

    /**
     * Shared ending for both email requests. It clears submitting before the reset so the
     * send-code button can re-enable, and restores the default dialog message that send-code
     * replaced. The send-code response calls it on success too.
     */
    private void onEmailCodeFailure() {
        submitting = false;
        resetLoginState();
        progressDialog.setMessage(getString(R.string.login_loading));
        updateSendCodeButton();
    }

    /**
     * The dialog is made cancelable again because showLoadingState turns that off during email
     * requests. View updates are skipped once the screen is going away.
     */
    private void resetLoginState() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.setCancelable(true);
        }
        if (isActivityGone()) {
            return;
        }
        binding.btnLogin.setEnabled(true);
        binding.btnWechatLogin.setEnabled(true);
        binding.btnQqLogin.setEnabled(true);
        binding.loginModeSwitch.setEnabled(true);
        updateSendCodeButton();
    }

    /**
     * Does nothing while the dialog is already showing, so the first call's cancelable setting
     * stays. During email requests the dialog cannot be dismissed; during other flows, cancelling
     * it goes to onLoadingCancelled.
     */
    private void showLoadingState() {
        if (isActivityGone()) {
            return;
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setCancelable(!submitting);
            progressDialog.setCanceledOnTouchOutside(!submitting);
            progressDialog.show();
            binding.btnLogin.setEnabled(false);
            binding.btnWechatLogin.setEnabled(false);
            binding.btnQqLogin.setEnabled(false);
            binding.loginModeSwitch.setEnabled(false);
            binding.tvSendCode.setEnabled(false);
        }
    }

    /**
     * Static bridge so the static callback classes can reach the instance success path.
     */
    private static void onLoginResult(LoginActivity activity, boolean isRegister, boolean isBindWechat,
                               String username, String nickname,
                               com.kproduce.weight.cache.bomb.Data data) {
        activity.onLoginSuccess(isRegister, isBindWechat, username, nickname, data);
    }

    private static CharSequence filterWhitespace(CharSequence source, int start, int end,
                                                 Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            if (Character.isWhitespace(source.charAt(index))) {
                return "";
            }
        }
        return null;
    }

    public void onClearUsernameClick() {
        binding.etUsername.setText("");
    }

    public void onClearPwdClick() {
        binding.etPwd.setText("");
    }

    public void onPwdVisibleClick() {
        // Ignored in email mode, where this field holds the numeric code.
        if (emailMode) {
            return;
        }
        pwdVisible = !pwdVisible;
        updatePasswordVisibility();
        binding.etPwd.setSelection(binding.etPwd.getText().length());
    }

    private void updatePasswordVisibility() {
        // The visible flag is ORed onto the password variation: 0x80 | 0x90 gives 0x90, the
        // visible-password value. So the flag alone decides whether characters show.
        int inputType = InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD
                | (pwdVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : 0);
        binding.etPwd.setInputType(inputType);
        binding.ivPwdVisible.setImageResource(pwdVisible ? R.mipmap.ic_pwd_visible : R.mipmap.ic_pwd_hidden);
    }

    public void onFinishClick() {
        finish();
    }

    /**
     * Receives the WeChat auth result on the main thread. With a success flag and an openid, it
     * looks the user up: an existing record logs in, code 200 without data or 4004 registers, and
     * any other code fails. A null event cancels quietly; an unsuccessful one fails with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WechatLogin event) {
        if (!wechatLoginRunning) {
            return;
        }

        // 通过 openid 查询用户
        wechatAwaitingAuth = false;
        handler.removeCallbacks(authTimeoutTask);
        if (event == null) {
            cancelWechatLogin();
            return;
        }
        if (event.isLoginSuccess && event.userInfo != null
                && !TextUtils.isEmpty(event.userInfo.getOpenid())) {
            ApiClient.getUserApi().getUserByOpenId(event.userInfo.getOpenid())
                    .enqueue(new Callback2<Result<Data>>() {
                        @Override
                        public void onLoginResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
                            if (!wechatLoginRunning || isActivityGone()) {
                                return;
                            }
                            if (response.body() == null) {
                                onWechatFailure();
                                return;
                            }
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                // 已有账号 → 跳转主页
                                //更新注册用户信息
                                Data userInfo = response.body().getData();
                                // Only a missing nickname is filled from WeChat; an existing one
                                // is kept.
                                if (TextUtils.isEmpty(userInfo.getNickname())) {
                                    userInfo.setNickname(event.userInfo.getNickname());
                                }
                                RecordSync.update(userInfo, new UpdateListener() {
                                    @Override
                                    public void done(String updateError) {
                                        if (!wechatLoginRunning || isActivityGone()) {
                                            return;
                                        }
                                        wechatLoginRunning = false;
                                        dismissLoading(LoginActivity.this);
                                        //表示登录成功
                                        onLoginResult(LoginActivity.this, false, true, userInfo.getUsername(),
                                                userInfo.getNickname(), userInfo);
                                    }
                                });
                            } else if (response.body().getCode() != 200 && response.body().getCode() != 4004) {
                                onWechatFailure();
                            } else {
                                // 使用 openid 注册用户
                                Random random = new Random();
                                // Builds the username as "user_" + Unix seconds + three random
                                // characters from the 36 lowercase letters and digits. For
                                // example, seconds 42 with draws a, 9, z gives "user_42a9z". The
                                // password is a random UUID string.
                                StringBuilder suffixBuilder = new StringBuilder();
                                String chars = "abcdefghijklmnopqrstuvwxyz0123456789";

                                for (int i = 0; i < 3; i++) {
                                    suffixBuilder.append(chars.charAt(random.nextInt(chars.length())));
                                }

                                long timestamp = System.currentTimeMillis() / 1000L;
                                String username = "user_" + timestamp + suffixBuilder.toString();
                                Data data = new Data();
                                data.setUsername(username);
                                data.setPassword(UUID.randomUUID().toString());
                                data.setOpenId(event.userInfo.getOpenid());
                                data.setNickname(event.userInfo.getNickname());
                                data.setAvatar(event.userInfo.getHeadimgurl());
                                RecordSync.update(data, new UpdateListener() {
                                    @Override
                                    public void done(String e) {
                                        if (!wechatLoginRunning || isActivityGone()) {
                                            return;
                                        }
                                        // Here any non-empty error string fails the registration.
                                        if (!TextUtils.isEmpty(e)) {
                                            onWechatFailure();
                                        } else {
                                            wechatLoginRunning = false;
                                            dismissLoading(LoginActivity.this);
                                            onLoginResult(LoginActivity.this, true, true, username,
                                                    data.getNickname(), data);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoginFailure(Call2<Result<Data>> call, Throwable t) {
                            // A network failure counts only while the flow is still live.
                            if (wechatLoginRunning && !isActivityGone()) {
                                onWechatFailure();
                            }
                        }
                    });
        } else {
            onWechatFailure();
        }
    }

    @Override
    public void onDestroy() {
        // The flags are cleared first so any later callback hits its guards and returns. Timers
        // and requests are then cancelled, and a showing dialog is dismissed before super runs.
        qqLoginRunning = false;
        qqAwaitingAuth = false;
        wechatLoginRunning = false;
        wechatAwaitingAuth = false;
        submitting = false;
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(authTimeoutTask);
        if (qqRequest != null) {
            qqRequest.cancel();
            qqRequest = null;
        }
        if (sendCodeRequest != null) {
            sendCodeRequest.cancel();
            sendCodeRequest = null;
        }
        if (emailLoginRequest != null) {
            emailLoginRequest.cancel();
            emailLoginRequest = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().r(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The auth-waiting flags are restored before init builds the form. showLoadingState comes
        // last because it needs the dialog that init creates.
        if (savedInstanceState != null) {
            qqLoginRunning = savedInstanceState.getBoolean(KEY_EXTRA_QQ_LOGIN_RUNNING);
            qqAwaitingAuth = savedInstanceState.getBoolean(KEY_EXTRA_QQ_AUTH_RETURNED);
            wechatLoginRunning = savedInstanceState.getBoolean(KEY_EXTRA_WECHAT_LOGIN_RUNNING);
            wechatAwaitingAuth = savedInstanceState.getBoolean(KEY_EXTRA_WECHAT_AUTH_RETURNED);
        }
        makeStatusBarTransparent();
        // 状态栏透明
        StatusBarUtil.setColor(this, Color.parseColor("#00000000"), false);
        EventBus.getDefault().p(this);
        bindClickListeners();
        init();
        if (qqLoginRunning || wechatLoginRunning) {
            showLoadingState();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    private void init() {
        adjustTopMargin();
        // The WeChat button is made visible only here; without WeChat installed it keeps the
        // layout's visibility.
        if (WeightApp.instance.getWxApi().isWXAppInstalled()) {
            binding.btnWechatLogin.setVisibility(View.VISIBLE);
        }

        binding.ivLoginBg.setImageResource(R.mipmap.ic_login_bg);
        binding.ivLoginBg.setAnimationDuration(120000);
        binding.ivLoginBg.setDelay(0);
        binding.loginModeSwitch.setSegmentBackgroundColor(Color.TRANSPARENT);
        binding.loginModeSwitch.setIndicatorColor(Color.argb(82, 0, 170, 170));
        binding.loginModeSwitch.setSelectedTextColor(Color.WHITE);
        binding.loginModeSwitch.setUnselectedTextColor(Color.argb(140, 255, 255, 255));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.login_loading));
        progressDialog.setCancelable(true);
        // Cancelling the dialog goes to onLoadingCancelled, which ends the matching flow.
        progressDialog.setOnCancelListener(this::onLoadingCancelled);

        setupAgreementText();

        // Captured before switchLoginMode, so they hold the layout's username and password
        // settings, not email mode's.
        defaultKeyListener = binding.etUsername.getKeyListener();
        defaultFilters = binding.etUsername.getFilters();
        pwdFilters = binding.etPwd.getFilters();

        binding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClearUsername.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s != null && s.length() > 0;
                // The clear and show-password icons appear only in username mode with text
                // present.
                binding.ivClearPwd.setVisibility(!emailMode && hasText ? View.VISIBLE : View.GONE);
                binding.ivPwdVisible.setVisibility(!emailMode && hasText ? View.VISIBLE : View.GONE);
            }
        });

        // Last-used values come from LoginStore. The email code is not stored, so it starts empty.
        savedUsername = LoginStore.getLastLoginUserName();
        savedPassword = LoginStore.getLastLoginPassword();
        savedEmail = LoginStore.getLastLoginEmail();
        emailMode = KEY_EMAIL_LOGIN.equals(LoginStore.getLastLoginMethod());
        switchLoginMode(false);
    }

    /**
     * Sets the switch without animation and rebuilds the form. Used at start-up, when there is no
     * input to save.
     */
    private void switchLoginMode(boolean animate) {
        setSelectedMode(animate);
        applyLoginMode();
    }

    private void onModeChanged(boolean nextEmailMode) {
        // The current form is saved before emailMode flips, so its text lands in the old mode's
        // slots.
        if (emailMode == nextEmailMode || submitting) {
            return;
        }
        saveFormInput();
        emailMode = nextEmailMode;
        setSelectedMode(true);
        AppUtil.hideKeyboard(this);
        binding.etUsername.clearFocus();
        binding.etPwd.clearFocus();
        applyLoginMode();
    }

    private void onSendEmailCodeClick() {
        // Blocked during the countdown and while a request runs.
        if (countdownSeconds > 0 || submitting) {
            return;
        }
        if (!binding.ivAgree.isSelected()) {
            ToastUtil.show(getString(R.string.login_no_agree));
            return;
        }
        String email = readText(binding.etUsername).trim().toLowerCase(Locale.ROOT);
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(getString(R.string.bind_email_error_please_input_email));
            return;
        }
        if (!AppUtil.isValidEmail(email)) {
            ToastUtil.show(getString(R.string.bind_email_error_email));
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getString(R.string.no_net));
            return;
        }

        savedEmail = email;
        binding.etUsername.setText(email);
        moveCursorToEnd(binding.etUsername);
        // submitting is set before showLoadingState so the dialog opens non-cancelable.
        submitting = true;
        progressDialog.setMessage(getString(R.string.bind_email_sending));
        showLoadingState();

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The locale is sent as a language tag such as "en-US".
        params.put("locale", ContextUtil.getLocale(this).toLanguageTag());
        sendCodeRequest = ApiClient.getAccountApi().sendEmailCode(params);
        sendCodeRequest.enqueue(new Callback2<Result<Object>>() {
            @Override
            public void onLoginResponse(Call2<Result<Object>> call,
                         ApiResponse<Result<Object>> response) {
                // Drops responses from a request that was replaced or cleared in onDestroy.
                if (call != sendCodeRequest) {
                    return;
                }
                sendCodeRequest = null;
                if (isActivityGone()) {
                    return;
                }
                Result<Object> result = response.body();
                // Resets the loading state for every outcome, success included.
                onEmailCodeFailure();
                // Code 200 clears the code field and starts the 60-second countdown. 4110 maps to
                // the too-frequent message; anything else maps to the send error.
                if (result != null && result.getCode() == 200) {
                    savedEmailCode = "";
                    binding.etPwd.setText("");
                    startCountdown();
                    binding.etPwd.requestFocus();
                    ToastUtil.show(getString(R.string.login_email_code_sent));
                } else if (result != null
                        && result.getCode() == 4110) {
                    ToastUtil.show(getString(R.string.login_email_code_too_frequent));
                } else {
                    ToastUtil.show(getString(R.string.bind_email_send_error));
                }
            }

            @Override
            public void onLoginFailure(Call2<Result<Object>> call, Throwable t) {
                if (call != sendCodeRequest) {
                    return;
                }
                sendCodeRequest = null;
                if (call.isCanceled() || isActivityGone()) {
                    return;
                }
                onEmailCodeFailure();
                ToastUtil.show(getString(R.string.bind_email_send_error));
            }
        });
    }

    private void onEmailLoginClick() {
        if (submitting) {
            return;
        }
        String email = readText(binding.etUsername).trim().toLowerCase(Locale.ROOT);
        // The code must be exactly six characters after trimming; the field's filter already caps
        // it at six digits.
        String emailCode = readText(binding.etPwd).trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(getString(R.string.bind_email_error_please_input_email));
            return;
        }
        if (!AppUtil.isValidEmail(email)) {
            ToastUtil.show(getString(R.string.bind_email_error_email));
            return;
        }
        if (emailCode.length() != 6) {
            ToastUtil.show(getString(R.string.bind_email_error_please_input_code));
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getString(R.string.no_net));
            return;
        }

        savedEmail = email;
        savedEmailCode = emailCode;
        AppUtil.hideKeyboard(this);
        submitting = true;
        progressDialog.setMessage(getString(R.string.login_loading));
        showLoadingState();

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", emailCode);
        emailLoginRequest = ApiClient.getAccountApi().emailLogin(params);
        emailLoginRequest.enqueue(new Callback2<Result<SocialLoginResult>>() {
            @Override
            public void onLoginResponse(Call2<Result<SocialLoginResult>> call,
                         ApiResponse<Result<SocialLoginResult>> response) {
                if (call != emailLoginRequest) {
                    return;
                }
                emailLoginRequest = null;
                if (isActivityGone()) {
                    return;
                }
                Result<SocialLoginResult> result = response.body();
                SocialLoginResult loginResult = result == null ? null : result.getData();
                Data user = loginResult == null ? null : loginResult.getUser();
                String username = user == null ? null : user.getUsername();
                // Success needs code 200, provider "email" and a non-empty username. Only then are
                // the email method and address stored for the next launch.
                if (result != null && result.getCode() == 200 && loginResult != null
                        && "email".equals(loginResult.getProvider())
                        && user != null && !TextUtils.isEmpty(username)) {
                    // submitting is cleared before dismissLoading so the reset re-enables the
                    // send-code button.
                    submitting = false;
                    dismissLoading(LoginActivity.this);
                    LoginStore.setLastLoginMethod(KEY_EMAIL_LOGIN);
                    LoginStore.setLastLoginEmail(email);
                    onLoginResult(LoginActivity.this, loginResult.isRegister(),
                            !TextUtils.isEmpty(user.getOpenId()), username, user.getNickname(), user);
                    return;
                }
                onEmailCodeFailure();
                // 4111 and 4112 each select a specific message; every other failure shows the
                // generic one.
                if (result != null && result.getCode() == 4111) {
                    ToastUtil.show(getString(R.string.bind_email_error_code));
                } else if (result != null && result.getCode() == 4112) {
                    ToastUtil.show(getString(R.string.login_email_account_conflict));
                } else {
                    ToastUtil.show(getString(R.string.login_fail));
                }
            }

            @Override
            public void onLoginFailure(Call2<Result<SocialLoginResult>> call, Throwable t) {
                if (call != emailLoginRequest) {
                    return;
                }
                emailLoginRequest = null;
                if (call.isCanceled() || isActivityGone()) {
                    return;
                }
                onEmailCodeFailure();
                ToastUtil.show(getString(R.string.login_fail));
            }
        });
    }

    private void startCountdown() {
        // Removing any pending tick first keeps two chains from running, which would count down
        // twice per second.
        handler.removeCallbacks(countdownTask);
        countdownSeconds = 60;
        updateSendCodeButton();
        handler.postDelayed(countdownTask, 1000L);
    }

    /**
     * Rebuilds both fields for the current mode. Email mode uses an email input type with a
     * 254-character, no-whitespace filter, and a numeric code field capped at six. Username mode
     * restores the captured key listener, filters and password type. Both fields are then refilled
     * from saved text with the cursor at the end.
     */
    private void applyLoginMode() {
        if (emailMode) {
            binding.ivUsernameIcon.setImageResource(R.mipmap.ic_login_email);
            binding.ivPwdIcon.setImageResource(R.mipmap.ic_login_verify_code);
            binding.etUsername.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(254),
                    LoginActivity::filterWhitespace});
            binding.etUsername.setHint(R.string.login_hint_email);
            binding.etUsername.setText(savedEmail);
            binding.tvUsernameRemind.setText(R.string.login_email_remind);

            binding.etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            binding.etPwd.setHint(R.string.login_hint_email_code);
            binding.etPwd.setText(savedEmailCode);
            binding.tvPwdRemind.setText(R.string.login_email_code_remind);

            binding.tvSendCode.setVisibility(View.VISIBLE);
            binding.ivPwdVisible.setVisibility(View.GONE);
            binding.ivClearPwd.setVisibility(View.GONE);
            binding.tvForgetPwd.setVisibility(View.GONE);
            updateSendCodeButton();
        } else {
            binding.ivUsernameIcon.setImageResource(R.mipmap.ic_login_account);
            binding.ivPwdIcon.setImageResource(R.mipmap.ic_login_pwd);
            // setInputType in email mode replaced the key listener, so the captured listener and
            // its input type are restored.
            binding.etUsername.setKeyListener(defaultKeyListener);
            if (defaultKeyListener != null) {
                binding.etUsername.setRawInputType(defaultKeyListener.getInputType());
            }
            binding.etUsername.setFilters(defaultFilters);
            binding.etUsername.setHint(R.string.login_hint_username);
            binding.etUsername.setText(savedUsername);
            binding.tvUsernameRemind.setText(R.string.login_username_remind);

            updatePasswordVisibility();
            binding.etPwd.setFilters(pwdFilters);
            binding.etPwd.setHint(R.string.login_hint_pwd);
            binding.etPwd.setText(savedPassword);
            binding.tvPwdRemind.setText(R.string.login_pwd_remind);

            binding.tvSendCode.setVisibility(View.GONE);
            boolean hasPassword = !TextUtils.isEmpty(savedPassword);
            binding.ivPwdVisible.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
            binding.ivClearPwd.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
            binding.tvForgetPwd.setVisibility(View.VISIBLE);
        }
        moveCursorToEnd(binding.etUsername);
        moveCursorToEnd(binding.etPwd);
    }

    private void saveFormInput() {
        // The email is normalised the same way as on send, so switching back shows the trimmed,
        // lowercase address.
        if (emailMode) {
            savedEmail = readText(binding.etUsername).trim().toLowerCase(Locale.ROOT);
            savedEmailCode = readText(binding.etPwd);
        } else {
            savedUsername = readText(binding.etUsername);
            savedPassword = readText(binding.etPwd);
        }
    }

    private void updateSendCodeButton() {
        // During the countdown the button shows the seconds left, is disabled and is dimmed to
        // 0.55 alpha. Afterwards it is enabled unless a request is running.
        if (countdownSeconds > 0) {
            binding.tvSendCode.setText(getString(R.string.bind_email_code_num, countdownSeconds));
            binding.tvSendCode.setEnabled(false);
            binding.tvSendCode.setAlpha(0.55f);
        } else {
            binding.tvSendCode.setText(R.string.bind_email_send_code);
            binding.tvSendCode.setEnabled(!submitting);
            binding.tvSendCode.setAlpha(1f);
        }
    }

    /**
     * 同步模式切换控件的选中位置
     */
    private void setSelectedMode(boolean animate) {
        // 0 selects username mode and 1 selects email mode.
        int selectedIndex = emailMode ? 1 : 0;
        if (animate) {
            binding.loginModeSwitch.setSelectedIndex(selectedIndex);
        } else {
            binding.loginModeSwitch.setSelectedIndexWithoutAnimation(selectedIndex);
        }
    }

    private String readText(EditText editText) {
        // Returns an empty string instead of null, so callers can trim and compare without checks.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /**
     * 把光标放回输入末尾
     */
    private void moveCursorToEnd(EditText editText) {
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }
}
