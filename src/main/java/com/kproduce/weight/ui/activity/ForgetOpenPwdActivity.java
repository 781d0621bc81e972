/*
 * Resets the app's open password after the user proves control of their bound email address. A
 * six-character numeric code is generated in memory, mailed from a background thread and guarded
 * by a 60-second resend countdown on the send button. Confirming compares the typed code with the
 * stored one and, on a match, clears the open password and returns result code 100 to the caller.
 * Launching is refused with a toast when no email is bound.
 */
package com.kproduce.weight.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityForgetOpenPwdBinding;
import com.kproduce.weight.ui.BaseActivity;

import java.security.SecureRandom;
import java.util.Random;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.LoginStore;
import unnamed.MailSender;
import unnamed.NetworkUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class ForgetOpenPwdActivity extends BaseActivity<ActivityForgetOpenPwdBinding> {

    /**
     * Remaining seconds before the send button is re-enabled; only countdownRunnable decrements
     * it.
     */
    public int countdown = 0;
    public ProgressDialog progressDialog;
    public String email;
    /**
     * Empty until a code is sent, which is how onConfirmClick tells that no code was requested
     * yet.
     */
    public String verificationCode = "";

    public static void startForResult(Activity activity, int requestCode) {
        // The email is checked before launching, so onCreate can assume one is bound; it re-reads
        // it from LoginStore rather than receiving it by intent.
        String email = LoginStore.getUserEmail();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show("未绑定邮箱");
            return;
        }
        Intent intent = new Intent(activity, ForgetOpenPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_forget_open_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        email = LoginStore.getUserEmail();
        binding.tvEmail.setText(AppUtil.maskEmail(email));

        initListeners();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> onBackClick());
        binding.tvSendCode.setOnClickListener(v -> onSendCodeClick());
        binding.btnConfirm.setOnClickListener(v -> onConfirmClick());
    }

    public void onBackClick() {
        finish();
    }

    public void onSendCodeClick() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        // The email is re-read on each send, so a change in LoginStore while the screen is open is
        // picked up.
        email = LoginStore.getUserEmail();
        beginSendCode(email);
    }

    public void onConfirmClick() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        // This check must come first: with no code sent, an empty stored code would otherwise
        // reach the comparison below.
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.show(getResources().getString(R.string.bind_email_error_please_send_code));
            return;
        }

        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getResources().getString(R.string.bind_email_error_please_input_code));
            return;
        }

        // Exact string match with no trimming, so input with spaces fails.
        if (!verificationCode.equals(code)) {
            ToastUtil.show(getResources().getString(R.string.bind_email_error_code));
            return;
        }

        // Success clears the stored open password to an empty string and reports custom result
        // code 100, not RESULT_OK.
        AppPreferences.setOpenPassword("");
        setResult(100);
        finish();
    }

    private void beginSendCode(String userEmail) {
        binding.etCode.requestFocus();
        countdown = 60;
        binding.tvSendCode.post(countdownRunnable);
        // The code is set on the main thread before the mail thread starts, so sendCodeEmail reads
        // the new value; it is valid even if sending later fails.
        verificationCode = generateCode();

        new Thread(() -> sendCodeEmail(userEmail)).start();
    }

    /**
     * Ticks once per second on the button's handler: with countdown 60 it shows 60, 59 and so on
     * down to 1, then re-enables the button after about 60 seconds, which also blocks re-sending
     * meanwhile.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                binding.tvSendCode.setEnabled(false);
                binding.tvSendCode.setText(getResources().getString(R.string.bind_email_code_num, String.valueOf(countdown)));
                countdown--;
                binding.tvSendCode.postDelayed(this, 1000);
            } else {
                binding.tvSendCode.setEnabled(true);
                binding.tvSendCode.setText(getResources().getString(R.string.bind_email_send_code));
            }
        }
    };

    /**
     * Runs off the main thread; any failure is only printed, and the countdown and stored code are
     * not reset.
     */
    private void sendCodeEmail(String userEmail) {
        try {
            MailSender sender = new MailSender();
            sender.setTo(new String[]{userEmail});

            String body = "<p>您的验证码是：</p>"
                    + "<p style=\"font-size:30px;color:#D8473E;\">"
                    + verificationCode
                    + "</p><p>为了您的帐号安全，请勿泄露给他人。<br>"
                    + "本邮件由系统自动发出，请勿直接回复。<br>谢谢！</p>";
            sender.setContent(getResources().getString(R.string.bind_email_email_title), body);

            // register the JavaMail content handlers, which are not picked up automatically on Android
            MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
            mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
            mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
            mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
            mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
            // Changes the process-wide default map, and it runs again on every send before
            // sender.send().
            CommandMap.setDefaultCommandMap(mc);

            sender.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // six-digit numeric verification code
    public static String generateCode() {
        // The first digit comes from the same call as the rest, so a leading zero is possible; the
        // result is always six characters long.
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(String.valueOf(random.nextInt(9)));
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(9));
        }
        return sb.toString();
    }
}
