/*
 * Lets a user set a new password after proving control of an email address with a six-digit code.
 * Logged-out users type the address, and onSendCodeClick checks through queryByEmail that it
 * belongs to an account. sendCodeEmail then starts a 60-second countdown on the send button and
 * mails a fresh code on a background thread. Logged-in users skip the lookup and use the stored
 * address. onConfirmClick checks the typed code and address against sendCode and codeEmail,
 * fetches the account record and passes it to updatePassword, which saves the password and closes
 * the screen. The shared progress dialog is shown before each network request and hidden at the
 * end of each callback path.
 */
package com.kproduce.weight.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.ActivityForgetPwdBinding;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.ui.BaseActivity;

import java.security.SecureRandom;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;

import unnamed.ApiResponse;
import unnamed.Callback2;
import unnamed.Call2;
import unnamed.EmailInputFilter;
import unnamed.MailSender;
import unnamed.RecordSync;
import unnamed.LoginStore;
import unnamed.AppUtil;
import unnamed.ApiClient;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.StatusBarUtil;

public class ForgetPwdActivity extends BaseActivity<ActivityForgetPwdBinding> {

    /**
     * Counts down from 60 once a code is sent. While it is above zero, updateCodeRunnable keeps
     * the send button disabled.
     */
    public int updateSeconds = 0;// 用于倒计时的秒数，默认为0
    /**
     * Read once when the activity is created. It picks the typed address (false) or the stored
     * address (true) for both send and confirm, and decides whether to sign out after a successful
     * change.
     */
    public boolean hasLogin = LoginStore.isLoggedIn();
    /**
     * Stays empty until a code is sent, and onConfirmClick refuses to continue while it is empty.
     * Each send replaces it, so only the latest code can match.
     */
    public String sendCode = "";
    public String codeEmail = ""; // address the code was sent to
    public boolean isPasswordVisible = false; // 密码是否可见
    /**
     * Shared by the send and confirm flows; each flow sets its own message before showing it.
     */
    public ProgressDialog progressDialog;//进度条

    //初始化界面
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色为白色
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.white), true);
        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so the user cannot dismiss it while a request is pending;
        // hideProgressDialog is the only place that closes it.
        progressDialog.setCancelable(false);
        binding.etEmail.setFilters(new InputFilter[]{new EmailInputFilter()});
        // When logged out, the address is typed. When logged in, only a masked form of the stored
        // address is shown, and the hidden input field is never read in that mode.
        if (!hasLogin) {
            binding.tvEmailTitle.setVisibility(View.GONE);
            binding.etEmail.setVisibility(View.VISIBLE);
        } else {
            final String userEmail = LoginStore.getUserEmail();
            binding.etEmail.setVisibility(View.GONE);
            binding.tvEmailTitle.setVisibility(View.VISIBLE);
            binding.tvEmailTitle.setText(AppUtil.maskEmail(userEmail));// 设置为脱敏邮件
        }
        addPasswordWatcher();
        bindClickListeners();
    }

    //绑定点击监听器
    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(v -> onBackClick());
        binding.tvSend.setOnClickListener(v -> onSendCodeClick());
        binding.tvConfirm.setOnClickListener(v -> onConfirmClick());
        binding.viewPwdVisible.setOnClickListener(v -> onPwdVisibleClick());
    }

    // 密码输入框监听器
    private void addPasswordWatcher() {
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 在文本变化前不需要实现任何逻辑
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 在文本变化时不需要实现任何逻辑
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility toggle appears only while the field has text, so clearing the
                // password hides it; isPasswordVisible keeps its value meanwhile.
                boolean showImageView = s != null && s.length() > 0;
                binding.viewPwdVisible.setVisibility(showImageView ? View.VISIBLE : View.GONE);
            }
        });
    }

    // 邮件发送逻辑
    private void sendCodeEmail(final String emailAddress) {
        // Moves focus to the code field so the user can type the code while the mail is being
        // sent.
        binding.etCode.requestFocus();
        // Posting the runnable at 60 shows 60 at once. Each run shows the value, decrements it and
        // reposts itself one second later, so after the run that shows 1 the next run re-enables
        // the button.
        updateSeconds = 60; // 设置倒计时为 60 秒
        binding.tvSend.post(updateCodeRunnable); // 启动倒计时
        sendCode = generateVerificationCode();
        // The code and the address are stored together before the mail thread starts, so
        // onConfirmClick can require both to match. Sending again replaces both, which makes an
        // earlier code unusable.
        codeEmail = emailAddress;
        // 在子线程中发送邮件
        new Thread(() -> sendEmail(emailAddress)).start();
    }

    // 实际发送邮件逻辑
    public final void sendEmail(String email) {
        // Runs off the main thread and reads sendCode when it builds the body. Any exception is
        // only printed, so the countdown keeps running and the user sees no message.
        try {
            MailSender mailSender = new MailSender();
            mailSender.setTo(new String[]{email});
            String code = sendCode;
            String emailContent = "<p>您的验证码是：</p><p style=\"font-size:30px;color:#D8473E;\">" + code + "</p><p>为了您的帐号安全，请勿泄露给他人。<br>本邮件由系统自动发出，请勿直接回复。<br>谢谢！</p>";
            mailSender.setContent(getResources().getString(R.string.bind_email_email_title), emailContent);
            // Adds content handlers for HTML, XML, plain text, multipart and message parts to the
            // default activation command map before sending, so JavaMail can find a handler for
            // the text/html body. This is done again on every send.
            MailcapCommandMap mailcap = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
            mailcap.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
            mailcap.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
            mailcap.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
            mailcap.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mailcap.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
            CommandMap.setDefaultCommandMap(mailcap);
            mailSender.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 生成验证码逻辑
    public static String generateVerificationCode() {
        // Builds six characters: one from the first nextInt call and five from the loop.
        // nextInt(9) returns 0 through 8, so every digit falls in that range and a leading 0 is
        // kept, e.g. "048317".
        SecureRandom random = new SecureRandom();
        StringBuilder verifyCode = new StringBuilder(String.valueOf(random.nextInt(9)));
        for (int i = 0; i < 5; i++) {
            verifyCode.append(random.nextInt(9));
        }
        return verifyCode.toString();
    }

    // 倒计时逻辑
    public final Runnable updateCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread through the button's post calls, so it may update views.
            // Once the counter reaches 0 it stops reposting itself and restores the send label.
            if (updateSeconds > 0) {
                binding.tvSend.setEnabled(false);
                binding.tvSend.setText(getResources().getString(R.string.bind_email_code_num, String.valueOf(updateSeconds)));
                updateSeconds--;
                binding.tvSend.postDelayed(this, 1000); // 每隔1秒更新一次倒计时
            } else {
                binding.tvSend.setEnabled(true);
                binding.tvSend.setText(getResources().getString(R.string.bind_email_send_code));
            }
        }
    };

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    private void hideProgressDialog() {
        // 隐藏 ProgressDialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 修改密码
     *
     * @param pwd         密码
     * @param mEmailEntry 用户信息
     */
    public final void updatePassword(String pwd, Data mEmailEntry) {
        //找回密码相同
        if (pwd.equals(mEmailEntry.getPassword())) {
            // 隐藏加载框
            hideProgressDialog();
            // 找回密码相同
            ToastUtil.show(getResources().getString(R.string.forget_psw_update_error_same));
            // This branch ends the request without any callback, so it has to hide the dialog
            // itself. Comparing against the record's current password rejects an unchanged
            // password before any write.
            return;
        }
        // The record is changed in memory first, and RecordSync.update then saves it. Both
        // outcomes of the callback hide the dialog.
        mEmailEntry.setPassword(pwd);
        RecordSync.update(mEmailEntry, new UpdateListener() {
            @Override
            public void done(String errorMessage) {
                // 隐藏加载框
                hideProgressDialog();
                if (errorMessage != null) {
                    // 更新密码失败
                    ToastUtil.show(getResources().getString(R.string.forget_psw_update_error));
                } else {
                    // 更新密码成功
                    ToastUtil.show(getResources().getString(R.string.forget_psw_update_success));
                    // Only a logged-in user is signed out after the change; in both cases the
                    // screen closes.
                    if (hasLogin) {
                        LoginStore.signOut();
                    }
                    // 页面关闭  关闭自己
                    finish();
                }
            }
        });
    }

    //返回
    public void onBackClick() {
        finish();
    }

    //更改密码
    public void onConfirmClick() {
        //没有网络情况
        boolean networkConnected = NetworkUtil.isConnected();
        // Checked first, so no field validation messages appear while offline.
        if (!networkConnected) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }

        // For logged-out users the address comes from the field and must pass the same empty and
        // format checks as in onSendCodeClick. Otherwise it comes from LoginStore.
        String email;
        if (!hasLogin) {
            email = binding.etEmail.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_email));
                return;
            }
            if (!AppUtil.isValidEmail(email)) {
                ToastUtil.show(getResources().getString(R.string.bind_email_error_email));
                return;
            }
        } else {
            // 获取本地存储的邮箱
            email = LoginStore.getUserEmail();
        }
        // 判断是否发送过验证码
        if (TextUtils.isEmpty(sendCode)) {
            // 请先发送验证码
            ToastUtil.show(getResources().getString(R.string.bind_email_error_please_send_code));
            return;
        }

        final String code = binding.etCode.getText().toString();
        // 判断是否输入了验证码
        if (TextUtils.isEmpty(code)) {
            // 请输入验证码
            ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_code));
            return;
        }
        // 判断验证码是否相同
        if (!sendCode.equals(code) || !email.equals(codeEmail)) {//校验验证码是否正确
            // Fails when the digits differ, and also when the address was edited after sending.
            // For example, a code sent to one address is rejected if the field now holds another
            // address, even when the digits match.
            ToastUtil.show(getResources().getString(R.string.bind_email_error_code));
            return;
        }

        // The emptiness check uses trimmed text, but the length check counts raw characters
        // including spaces. For example, "abc" fails with length 3, while " abcde" passes with
        // length 6.
        final String pwd = binding.etPwd.getText().toString();
        // 判断是否输入密码
        if (TextUtils.isEmpty(pwd.trim())) {
            // 请输入密码
            ToastUtil.show(getResources().getString(R.string.login_no_pwd));
            return;
        }
        //密码长度不足六位
        if (pwd.length() < 6) {
            ToastUtil.show(getResources().getString(R.string.login_pwd_set_six_min));
            return;
        }
        // 显示加载框
        progressDialog.setMessage(getResources().getString(R.string.forget_psw_updating));
        showProgressDialog();

        if (!hasLogin) {
            // Looks up the account again by the verified address. A 200 code with data leads to
            // updatePassword, which hides the dialog whatever the outcome.
            ApiClient.getService().queryByEmail(email).enqueue(new Callback2<Result<Data>>() {
                @Override
                public void onResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
                    // 获取网络数据成功
                    if (response.body() == null) {
                        // 返回数据为空
                        hideProgressDialog();
                        ToastUtil.show(getResources().getString(R.string.forget_psw_update_error));
                        return;
                    }

                    // A non-200 code or missing data is reported as the address not being bound to
                    // an account.
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        // 修改密码
                        updatePassword(pwd, response.body().getData());
                    } else { // 此邮箱未绑定
                        ToastUtil.show(getResources().getString(R.string.forget_psw_email_dont_bind));
                        // 隐藏加载框
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call2<Result<Data>> call, Throwable t) {
                    //获取网络数据失败
                    // 隐藏加载框
                    hideProgressDialog();
                    ToastUtil.show(getResources().getString(R.string.forget_psw_update_error));
                }
            });
        } else {
            // The logged-in path fetches the record through RecordSync.fetchRemoteData, which
            // takes no address; the email was used only for the code check.
            RecordSync.fetchRemoteData(new QueryListener<Data>() {
                @Override
                public void done(Data mEmailEntry, String errorMessage) {

                    if (errorMessage == null && mEmailEntry != null) {
                        // 修改密码
                        updatePassword(pwd, mEmailEntry);
                    } else {
                        // 隐藏加载框
                        hideProgressDialog();
                        ToastUtil.show(getResources().getString(R.string.forget_psw_update_error));
                    }
                }
            });
        }
    }

    //发送验证码
    public void onSendCodeClick() {
        //没有网络情况
        boolean networkConnected = NetworkUtil.isConnected();
        if (!networkConnected) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        // A logged-out user's address must pass validation and must belong to an account before a
        // code is generated. A logged-in user gets a code at the stored address right away, with
        // no lookup and no dialog.
        if (!hasLogin) {
            final String tempEmail = binding.etEmail.getText().toString();
            if (TextUtils.isEmpty(tempEmail)) {
                // "请输入邮箱"
                ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_email));
                return;
            }
            if (!AppUtil.isValidEmail(tempEmail)) {
                // "邮箱格式不正确"
                ToastUtil.show(getResources().getString(R.string.bind_email_error_email));
                return;
            }
            progressDialog.setMessage(getResources().getString(R.string.bind_email_sending));
            // 显示加载框
            showProgressDialog();

            // The dialog is hidden first in both callbacks, so it is already closed when
            // sendCodeEmail starts the countdown.
            ApiClient.getService().queryByEmail(tempEmail).enqueue(new Callback2<Result<Data>>() {
                @Override
                public void onResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
                    // 隐藏加载框
                    hideProgressDialog();

                    if (response.body() == null) {
                        // 发送错误
                        ToastUtil.show(getResources().getString(R.string.bind_email_send_error));
                        return;
                    }

                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        // 发送验证码
                        sendCodeEmail(tempEmail);
                    } else { // 此邮箱未绑定
                        ToastUtil.show(getResources().getString(R.string.forget_psw_email_dont_bind));
                    }
                }

                @Override
                public void onFailure(Call2<Result<Data>> call, Throwable t) {
                    // 隐藏加载框
                    hideProgressDialog();
                    // 发送错误
                    ToastUtil.show(getResources().getString(R.string.bind_email_send_error));
                }
            });
        } else {
            // 获取本地存储的邮箱
            String userEmail = LoginStore.getUserEmail();
            sendCodeEmail(userEmail);
        }
    }

    //切换是否显示密码
    public void onPwdVisibleClick() {
        // 切换密码可见性的状态
        isPasswordVisible = !isPasswordVisible;

        // The flag flips first, and the input type and icon are then set to match it. The cursor
        // is moved to the end so it stays after the last character after the type change.
        if (isPasswordVisible) {
            // 设置密码可见
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.viewPwdVisible.setImageResource(R.mipmap.ic_pwd_visible);
        } else {
            // 设置密码不可见
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.viewPwdVisible.setImageResource(R.mipmap.ic_pwd_hidden);
        }
        // 光标移到末尾
        binding.etPwd.setSelection(binding.etPwd.getText().length());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }
}
