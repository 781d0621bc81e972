/*
 * Binds an email address to the logged-in account or, when LoginStore already holds one, unbinds
 * it. onCreate picks the mode from the stored email. onSendCodeClick calls startCountdown, which
 * creates a six-digit code, remembers the target address, starts a 60-second countdown on
 * binding.f and mails the code from a background thread; in bind mode it first checks with the
 * server that no user has the address. onConfirmClick checks the typed code and address against
 * that stored pair. It then loads the remote Data record through RecordSync, sets or clears its
 * email, writes it back and copies the result into LoginStore before finishing. One progress
 * dialog is shared by the network steps, and each server callback path dismisses it.
 */
package com.kproduce.weight.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.ActivityBindEmailBinding;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.ui.BaseActivity;

import java.security.SecureRandom;
import java.util.Random;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;

import unnamed.AppUtil;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.Callback2;
import unnamed.EmailInputFilter;
import unnamed.LoginStore;
import unnamed.MailSender;
import unnamed.NetworkUtils;
import unnamed.RecordSync;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class BindEmailActivity extends BaseActivity<ActivityBindEmailBinding> {

    /**
     * Seconds left before binding.f is enabled again. startCountdown sets it to 60 and
     * countdownRunnable lowers it by one per tick, so 0 means no countdown is running.
     */
    public int countdownSeconds = 0;

    /**
     * Created once in onCreate and reused for every network step. The show and dismiss helpers
     * check isShowing, so calling them twice has no extra effect.
     */
    public ProgressDialog progressDialog;
    // 绑定邮箱：true / 解除绑定邮箱：false
    public boolean isBindMode = true;

    /**
     * Stays empty until startCountdown runs, and onConfirmClick reads an empty value as no code
     * sent yet. Each send replaces it, so only the latest code matches.
     */
    public String verificationCode = "";//验证码
    /**
     * Paired with verificationCode so that a code sent to one address cannot confirm another
     * address.
     */
    public String codeEmail = ""; // address the code was sent to

    /**
     * 获取验证码
     */
    public static String generateVerificationCode() {
        // The code is built as a string of six digits, one initial digit plus five appended. A
        // leading zero therefore stays part of the code, and onConfirmClick compares it with plain
        // string equality.
        Random random = new SecureRandom();
        StringBuilder code = new StringBuilder(String.valueOf(random.nextInt(9)));
        for (int i = 0; i < 5; i++) {
            int digit = random.nextInt(9);
            code.append(digit);
        }
        return code.toString();
    }

    /**
     * The null and isShowing guards let the many callbacks call this without tracking whether the
     * dialog is up.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * A tick that reschedules itself on binding.f. While seconds remain, each run disables
     * binding.f, shows the count, decrements it and reposts itself 1000 ms later. Starting from 60
     * it shows 60 down to 1, and the run after that, about 60 seconds in, enables binding.f again
     * and restores the send text.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                binding.f.setEnabled(false);
                binding.f.setText(getResources().getString(R.string.bind_email_code_num, String.valueOf(countdownSeconds)));
                countdownSeconds--;
                binding.f.postDelayed(this, 1000);
            } else {
                binding.f.setEnabled(true);
                binding.f.setText(getResources().getString(R.string.bind_email_send_code));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);

        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the user cannot close it while a query or update is
        // pending; only dismissProgressDialog closes it.
        progressDialog.setCancelable(false);

        // email输入框过滤输入
        binding.a.setFilters(new InputFilter[]{new EmailInputFilter()});

        // An empty stored email means no address is bound yet, so the screen runs in bind mode and
        // shows binding.a. Otherwise it hides binding.a, shows the masked stored address in
        // binding.e and runs in unbind mode.
        String email = LoginStore.getUserEmail();
        // 绑定邮箱or解除绑定邮箱
        if (TextUtils.isEmpty(email)) {
            isBindMode = true;
            binding.e.setVisibility(View.GONE);
            binding.a.setVisibility(View.VISIBLE);
            binding.d.setText(getResources().getString(R.string.bind_email_confirm));
            binding.g.setText(getResources().getString(R.string.bind_email_title));
        } else {
            isBindMode = false;
            binding.e.setVisibility(View.VISIBLE);
            binding.a.setVisibility(View.GONE);
            binding.e.setText(AppUtil.maskEmail(email));
            binding.d.setText(getResources().getString(R.string.account_safe_bind_email_release));
            binding.g.setText(getResources().getString(R.string.bind_release_email_title));
        }

        initListener();
    }

    private void initListener() {
        binding.c.setOnClickListener(view -> onBackClick());
        // 发送验证码
        binding.f.setOnClickListener(v -> onSendCodeClick());
        binding.d.setOnClickListener(v -> onConfirmClick());
    }

    /**
     * 发送验证码
     */
    public void onSendCodeClick() {

        // Network availability is checked first. Without a network only a toast appears, and no
        // code is generated.
        if (NetworkUtils.isNetworkAvailable()) {

            // 绑定邮箱模式
            if (isBindMode) {
                // In bind mode the address is read from binding.a and must pass the empty and
                // format checks before any request is made.
                String email = binding.a.getText().toString();

                if (TextUtils.isEmpty(email)) {
                    // 请输入邮箱
                    ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_email));
                    return;
                }

                if (!AppUtil.isValidEmail(email)) {
                    // 请输入正确格式的邮箱
                    ToastUtil.show(getResources().getString(R.string.bind_email_error_email));
                    return;
                }
                // 发送中
                progressDialog.setMessage(getResources().getString(R.string.bind_email_sending));
                showProgressDialog();

                // 检查是否已经存在邮箱 存在不发送
                ApiClient.getInstance().queryUserByEmail(email).enqueue(new Callback2<Result<Data>>() {
                    @Override
                    public void onResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
                        if (response.body() == null) {
                            // 获取失败
                            dismissProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.bind_email_send_error));
                            return;
                        }
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            // 已经绑定过邮箱
                            dismissProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.bind_email_bind_error_already));
                            return;
                        }
                        dismissProgressDialog();
                        // 去发送
                        startCountdown(email);
                    }

                    @Override
                    public void onFailure(Call2<Result<Data>> call, Throwable e) {
                        // 获取失败
                        dismissProgressDialog();
                        ToastUtil.show(getResources().getString(R.string.bind_email_send_error));
                    }
                });

            } else {
                // 解除绑定邮箱模式
                String email = LoginStore.getUserEmail();
                startCountdown(email);
            }

        } else {
            ToastUtil.show(getResources().getString(R.string.no_net));
        }
    }

    /**
     * The countdown starts and the code and address are stored on the UI thread before the mail
     * thread starts. The new thread therefore reads the new code, and onConfirmClick can check
     * against it whatever the send does.
     */
    public final void startCountdown(String email) {
        // 焦点传到验证码输入框位置
        binding.b.requestFocus();
        countdownSeconds = 60;
        binding.f.post(countdownRunnable);
        // 获取验证码发送
        verificationCode = generateVerificationCode();
        codeEmail = email;
        // Keeps the blocking mail send off the UI thread; its exceptions are caught inside
        // sendVerificationEmail.
        new Thread(() -> sendVerificationEmail(email)).start(); // 在新线程中发送邮件
    }

    /**
     * 发送邮件
     */
    public final void sendVerificationEmail(String email) {
        try {
            MailSender mailSender = new MailSender();
            mailSender.setTo(new String[]{email});

            // 构建包含样式的HTML内容
            String htmlContent = "<p>您的验证码是：</p>" +
                    "<p style=\"font-size:30px;color:#D8473E;\">" + verificationCode + "</p>" +
                    "<p>为了您的帐号安全，请勿泄露给他人。<br>" +
                    "本邮件由系统自动发出，请勿直接回复。<br>" +
                    "谢谢！</p>";

            // The subject comes from resources, and the body is the HTML above with
            // verificationCode inserted.
            mailSender.setContent(getResources().getString(R.string.bind_email_email_title), htmlContent);

            // 添加所需的MIME类型处理程序
            MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
            mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
            mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
            mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
            mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
            CommandMap.setDefaultCommandMap(mc);

            mailSender.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确定按钮点击
     */
    public void onConfirmClick() {
        // Checks run in this order: network, the address for the current mode, that a code was
        // sent, that a code was typed, and finally that both code and address match what
        // startCountdown stored.
        if (NetworkUtils.isNetworkAvailable()) {
            String email;
            // 绑定邮箱模式
            if (isBindMode) {
                email = binding.a.getText().toString();

                if (TextUtils.isEmpty(email)) {
                    // 请输入邮箱
                    ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_email));
                    return;
                }

                if (!AppUtil.isValidEmail(email)) {
                    // 请输入正确格式的邮箱
                    ToastUtil.show(getResources().getString(R.string.bind_email_error_email));
                    return;
                }
            } else {
                // 解除绑定邮箱模式
                email = LoginStore.getUserEmail();
            }

            if (TextUtils.isEmpty(verificationCode)) {
                // 请点击发送验证码
                ToastUtil.show(getResources().getString(R.string.bind_email_error_please_send_code));
                return;
            }

            String code = binding.b.getText().toString();

            if (TextUtils.isEmpty(code)) {
                // 请输入验证码
                ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_code));
                return;
            }

            if (!verificationCode.equals(code) || !email.equals(codeEmail)) {
                // 验证码错误
                ToastUtil.show(getResources().getString(R.string.bind_email_error_code));
                return;
            }

            // 进行绑定或解除绑定
            String finalEmail = email;
            // 绑定中
            progressDialog.setMessage(getResources().getString(isBindMode ? R.string.bind_email_loading : R.string.bind_email_release_loading));
            showProgressDialog();
            if (isBindMode) {
                // 绑定邮箱操作
                // 检查是否已经存在邮箱
                ApiClient.getInstance().queryUserByEmail(email).enqueue(new Callback2<Result<Data>>() {
                    @Override
                    public void onResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
                        if (response.body() == null) {
                            // 获取失败
                            dismissProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.bind_email_bind_error));
                            return;
                        }
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            // 已经绑定过邮箱
                            dismissProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.bind_email_bind_error_already));
                        } else {
                            // 获取远程数据并更新
                            RecordSync.fetchRemoteData(new QueryListener<Data>() {
                                @Override
                                public void done(Data remoteData, String errorMessage) {
                                    // A fetch error or a null record ends here with the bind
                                    // error, and neither the server nor the local email is
                                    // changed.
                                    if (errorMessage == null && remoteData != null) {
                                        Data data = remoteData;
                                        data.setEmail(finalEmail);
                                        // 更新远程数据
                                        RecordSync.update(data, new UpdateListener() {
                                            @Override
                                            public void done(String errorMessage) {
                                                dismissProgressDialog();
                                                if (errorMessage != null) {
                                                    // 邮箱绑定失败
                                                    ToastUtil.show(getResources().getString(R.string.bind_email_bind_error));
                                                } else {
                                                    // 本地存邮箱
                                                    LoginStore.setUserEmail(finalEmail);
                                                    // 邮箱绑定成功
                                                    ToastUtil.show(getResources().getString(R.string.bind_email_bind_success));
                                                    finish();
                                                }
                                            }
                                        });
                                    } else {
                                        // 邮箱绑定失败
                                        dismissProgressDialog();
                                        ToastUtil.show(getResources().getString(R.string.bind_email_bind_error));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call2<Result<Data>> call, Throwable e) {
                        // 邮箱绑定失败
                        dismissProgressDialog();
                        ToastUtil.show(getResources().getString(R.string.bind_email_bind_error));
                    }
                });
            } else {
                // 获取远程数据并更新
                RecordSync.fetchRemoteData(new QueryListener<Data>() {
                    @Override
                    public void done(Data remoteData, String errorMessage) {
                        if (errorMessage == null && remoteData != null) {
                            Data data = remoteData;
                            data.setEmail("");
                            // 更新远程数据
                            RecordSync.update(data, new UpdateListener() {
                                @Override
                                public void done(String errorMessage) {
                                    // The dialog is dismissed before the result is checked, so it
                                    // closes on both success and failure.
                                    dismissProgressDialog();
                                    if (errorMessage != null) {
                                        // 邮箱解除绑定失败
                                        ToastUtil.show(getResources().getString(R.string.bind_email_bind_release_error));
                                    } else {
                                        // 本地清空邮箱
                                        LoginStore.setUserEmail("");
                                        // 邮箱解除绑定成功
                                        ToastUtil.show(getResources().getString(R.string.bind_email_bind_release_success));
                                        finish();
                                    }
                                }
                            });
                        } else {
                            // 邮箱解除绑定失败
                            dismissProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.bind_email_bind_release_error));
                        }
                    }
                });
            }

        } else {
            ToastUtil.show(getResources().getString(R.string.no_net));
        }
    }

    /**
     * 返回上一页
     */
    public void onBackClick() {
        // Closes the screen without changing any stored email.
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bind_email;
    }
}
