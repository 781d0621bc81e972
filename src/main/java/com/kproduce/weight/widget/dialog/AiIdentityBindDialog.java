/*
 * Runs a dialog that links the signed-in account either to WeChat or to a phone number, and
 * reports the outcome to ResultListener at most once. The WeChat path sends an auth request
 * through the app's WeChat API. It then waits for a WechatLogin event on EventBus, checks the open
 * id against the server, and writes the id into the remote user record through RecordSync. The
 * phone path checks the number, asks the server to send a code, runs a 60-second resend countdown
 * on the send button, and then submits the number and code. EventBus registration follows onStart
 * and onStop, so WeChat results arrive only while the dialog is started.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.model.event.WechatLogin;
import com.kproduce.weight.model.net.Result;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.regex.Pattern;

import unnamed.EventBus;
import unnamed.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.Callback2;
import unnamed.ToastUtil;
import unnamed.RecordSync;
import unnamed.LoginStore;
import unnamed.ApiClient;
import unnamed.NetworkUtil;
import unnamed.Call2;

/**
 * Dialog that lets the user bind WeChat or a phone number.
 */
public class AiIdentityBindDialog extends Dialog {

    /**
     * Accepts exactly 11 digits with a leading 1, after trimming: "13800000000" matches, while
     * "+8613800000000" or a 10-digit number is rejected by both sendCode and confirmBindPhone.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private final Activity mActivity;
    private ProgressDialog mLoadingDialog;
    private ResultListener mListener;
    private TextView tvTitle;
    private View llChoose;
    private View llPhone;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvSend;
    /**
     * Seconds left in the resend countdown; sendCode sets it to 60 and countDownRunnable
     * decrements it once per tick.
     */
    private int count = 0;
    /**
     * Makes notifyResult report only once, even if a late network callback arrives after the
     * not-now button already reported failure.
     */
    private boolean resultNotified = false;

    public AiIdentityBindDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
        mActivity = activity;
    }

    public void setOnResultListener(ResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_identity_bind);
        // Back presses and outside taps are ignored, so the dialog closes only through not-now or
        // a successful bind, and each of those passes through notifyResult first.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mLoadingDialog = new ProgressDialog(mActivity);
        // The spinner itself can be cancelled with back; that only hides it and leaves any request
        // running.
        mLoadingDialog.setCancelable(true);

        tvTitle = findViewById(R.id.tv_title);
        llChoose = findViewById(R.id.ll_choose);
        llPhone = findViewById(R.id.ll_phone);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSend = findViewById(R.id.tv_send);
        View llWechat = findViewById(R.id.ll_bind_wechat);
        View llBindPhone = findViewById(R.id.ll_bind_phone);
        TextView tvNotNow = findViewById(R.id.tv_not_now);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvBack = findViewById(R.id.tv_back);

        // The WeChat option is hidden when no WeChat API or app is present, because bindWechat
        // sends its request through WeightApp.instance.getWxApi().
        llWechat.setVisibility(isWechatInstalled() ? View.VISIBLE : View.GONE);
        llWechat.setOnClickListener(v -> bindWechat());
        llBindPhone.setOnClickListener(v -> switchPhoneMode(true));
        tvNotNow.setOnClickListener(v -> {
            notifyResult(false);
            dismiss();
        });
        tvSend.setOnClickListener(v -> sendCode());
        tvConfirm.setOnClickListener(v -> confirmBindPhone());
        tvBack.setOnClickListener(v -> switchPhoneMode(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a restart after onStop from registering the dialog a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tvSend != null) {
            // Stops the countdown from ticking once the dialog stops; the button keeps whatever
            // text and enabled state it had at that moment.
            tvSend.removeCallbacks(countDownRunnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean isWechatInstalled() {
        // Each link in the chain can be missing, and any missing one counts as not installed.
        return WeightApp.instance != null && WeightApp.instance.getWxApi() != null
                && WeightApp.instance.getWxApi().isWXAppInstalled();
    }

    /**
     * Only starts WeChat authorization; the answer comes back later as a WechatLogin event handled
     * by onReceiveEvent, and the spinner shown here stays up until that handler or its callbacks
     * dismiss it.
     */
    private void bindWechat() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getContext().getResources().getString(R.string.no_net));
            return;
        }
        mLoadingDialog.setMessage(getContext().getResources().getString(R.string.binding));
        mLoadingDialog.show();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weight_android_wecheat_login_1992";
        WeightApp.instance.getWxApi().sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WechatLogin wechatLogin) {
        // A null event just hides the spinner without a message, while a failed login or missing
        // user info also shows the bind failure toast.
        if (wechatLogin == null) {
            dismissLoading();
            return;
        }
        if (!wechatLogin.isLoginSuccess || wechatLogin.userInfo == null) {
            ToastUtil.show(getContext().getResources().getString(R.string.bind_fail));
            dismissLoading();
            return;
        }

        // Looks up whether an account already holds this open id. A 200 response with data means
        // one does, so the bind stops there; any other response, including an error code or an
        // empty body, goes on to binding.
        ApiClient.getService().findUserByOpenId(wechatLogin.userInfo.getOpenid())
                .enqueue(new Callback2<Result<Data>>() {
                    @Override
                    public void onFailure(Call2<Result<Data>> call, Throwable throwable) {
                        dismissLoading();
                        ToastUtil.show(getContext().getResources().getString(R.string.bind_fail));
                    }

                    @Override
                    public void onResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {
                        if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                            dismissLoading();
                            ToastUtil.show(getContext().getResources().getString(R.string.bind_fail_already));
                            return;
                        }
                        // Edits the current user's fetched remote record: the open id is always
                        // set, and nickname and avatar are taken from WeChat only when the locally
                        // stored values are empty, so existing ones are kept.
                        RecordSync.fetchRemoteData(new QueryListener<Data>() {
                            @Override
                            public void done(Data data, String fetchError) {
                                if (fetchError != null || data == null) {
                                    dismissLoading();
                                    ToastUtil.show(getContext().getResources().getString(R.string.bind_fail));
                                    return;
                                }
                                data.setOpenId(wechatLogin.userInfo.getOpenid());
                                if (TextUtils.isEmpty(LoginStore.getNickName())) {
                                    data.setNickname(wechatLogin.userInfo.getNickname());
                                }
                                if (TextUtils.isEmpty(LoginStore.getAvatar())) {
                                    data.setAvatar(wechatLogin.userInfo.getHeadimgurl());
                                }
                                RecordSync.update(data, new UpdateListener() {
                                    @Override
                                    public void done(String updateError) {
                                        dismissLoading();
                                        if (updateError != null) {
                                            ToastUtil.show(getContext().getResources().getString(R.string.bind_fail));
                                            return;
                                        }
                                        // Local login state changes only after the remote update
                                        // succeeded; an empty avatar is stored as an empty string.
                                        LoginStore.setIsBindWechat(true);
                                        LoginStore.setNickName(data.getNickname());
                                        LoginStore.setAvatar(TextUtils.isEmpty(data.getAvatar()) ? "" : data.getAvatar());
                                        ToastUtil.show(getContext().getResources().getString(R.string.bind_success));
                                        notifyResult(true);
                                        dismiss();
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Swaps the title and shows one of the two panels; the phone and code fields keep their text
     * when the user goes back.
     */
    private void switchPhoneMode(boolean phoneMode) {
        tvTitle.setText(phoneMode
                ? getContext().getResources().getString(R.string.ai_identity_bind_phone)
                : getContext().getResources().getString(R.string.ai_identity_dialog_title));
        llChoose.setVisibility(phoneMode ? View.GONE : View.VISIBLE);
        llPhone.setVisibility(phoneMode ? View.VISIBLE : View.GONE);
    }

    private void sendCode() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getContext().getResources().getString(R.string.no_net));
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // Checked before any network call, so a malformed number never reaches the server.
        if (!PHONE_PATTERN.matcher(phone).matches()) {
            ToastUtil.show(getContext().getResources().getString(R.string.ai_identity_phone_error));
            return;
        }

        mLoadingDialog.setMessage(getContext().getResources().getString(R.string.bind_email_sending));
        mLoadingDialog.show();
        ApiClient.getService().sendPhoneCode(LoginStore.getUserName(), phone)
                .enqueue(new Callback2<Result<Object>>() {
                    @Override
                    public void onFailure(Call2<Result<Object>> call, Throwable throwable) {
                        dismissLoading();
                        ToastUtil.show(getContext().getResources().getString(R.string.bind_email_send_error));
                    }

                    @Override
                    public void onResponse(Call2<Result<Object>> call, ApiResponse<Result<Object>> response) {
                        dismissLoading();
                        // A missing body or non-200 code shows the server's message when it has
                        // one, otherwise the generic send error.
                        if (response.body() == null || response.body().getCode() != 200) {
                            String message = response.body() == null ? null : response.body().getMessage();
                            ToastUtil.show(TextUtils.isEmpty(message)
                                    ? getContext().getResources().getString(R.string.bind_email_send_error)
                                    : message);
                            return;
                        }
                        // From 60 the runnable shows 60, 59, ... 1, one per second, and re-enables
                        // the button on its 61st run, 60 seconds after it starts. The button stays
                        // disabled meanwhile, which keeps a second tap from starting a parallel
                        // countdown.
                        count = 60;
                        tvSend.post(countDownRunnable);
                        etCode.requestFocus();
                    }
                });
    }

    /**
     * Only checks that a code was entered; whether it is right is decided by the server in
     * bindPhone.
     */
    private void confirmBindPhone() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getContext().getResources().getString(R.string.no_net));
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!PHONE_PATTERN.matcher(phone).matches()) {
            ToastUtil.show(getContext().getResources().getString(R.string.ai_identity_phone_error));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getContext().getResources().getString(R.string.bind_email_error_please_input_code));
            return;
        }

        mLoadingDialog.setMessage(getContext().getResources().getString(R.string.binding));
        mLoadingDialog.show();
        ApiClient.getService().bindPhone(LoginStore.getUserName(), phone, code)
                .enqueue(new Callback2<Result<Object>>() {
                    @Override
                    public void onFailure(Call2<Result<Object>> call, Throwable throwable) {
                        dismissLoading();
                        ToastUtil.show(getContext().getResources().getString(R.string.bind_fail));
                    }

                    @Override
                    public void onResponse(Call2<Result<Object>> call, ApiResponse<Result<Object>> response) {
                        dismissLoading();
                        // Same error handling as sendCode, with the bind failure text as fallback.
                        if (response.body() == null || response.body().getCode() != 200) {
                            String message = response.body() == null ? null : response.body().getMessage();
                            ToastUtil.show(TextUtils.isEmpty(message)
                                    ? getContext().getResources().getString(R.string.bind_fail)
                                    : message);
                            return;
                        }
                        // The phone flag is set only on a 200 response, after which the listener
                        // hears success and the dialog closes.
                        LoginStore.setIsBindPhone(true);
                        ToastUtil.show(getContext().getResources().getString(R.string.bind_success));
                        notifyResult(true);
                        dismiss();
                    }
                });
    }

    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // tvSend is null only before onCreate has run.
            if (tvSend == null) {
                return;
            }
            if (count > 0) {
                tvSend.setEnabled(false);
                tvSend.setText(getContext().getResources().getString(R.string.bind_email_code_num, String.valueOf(count)));
                count--;
                tvSend.postDelayed(this, 1000);
            } else {
                tvSend.setEnabled(true);
                tvSend.setText(getContext().getResources().getString(R.string.bind_email_send_code));
            }
        }
    };

    /**
     * The first call wins; later calls are dropped whatever their success value.
     */
    private void notifyResult(boolean success) {
        if (resultNotified) {
            return;
        }
        resultNotified = true;
        if (mListener != null) {
            mListener.onResult(success);
        }
    }

    /**
     * Accepts calls when the spinner was never created or is already hidden, since several failure
     * paths call it without checking.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public interface ResultListener {
        void onResult(boolean success);
    }
}
