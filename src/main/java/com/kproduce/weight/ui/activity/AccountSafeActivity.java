/*
 * Shows and edits the signed-in user's account settings: email, nickname, avatar, WeChat and QQ
 * links, password, sign-out and account deletion. onResume and the InputSettingSuccess event call
 * refreshBindStatus, which fills the views from LoginStore and then reloads the remote record into
 * userData along with the social-link status, or finishes the screen when nobody is logged in. QQ
 * linking runs from the Tencent login through qqLoginListener to bindQq or unbindQq, sharing
 * authInProgress, unbinding and bindCall, which resetBindState clears together. WeChat linking
 * sends an auth request and continues only when a WechatLogin event arrives. Avatar changes go
 * from the picker through onActivityResult to uploadAvatar on a worker thread.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.ActivityAccountSafeBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.WechatLogin;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.model.net.SocialBindStatus;
import com.kproduce.weight.model.net.SocialLoginRequest;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.ChangeNicknameDialog;
import com.kproduce.weight.widget.dialog.DangerConfirmDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.ToastUtil;
import unnamed.ImageUploader;
import unnamed.DavinciPicker;
import unnamed.RecordSync;
import unnamed.PhotoPermissionHelper;
import unnamed.LoginStore;
import unnamed.AppUtil;
import unnamed.ApiClient;
import unnamed.UriPathUtils;
import unnamed.NetworkUtil;
import unnamed.EventCenter;
import unnamed.ImageLoader2;
import unnamed.EventSubscriber;
import unnamed.Call2;
import unnamed.StatusBarUtil;

public class AccountSafeActivity extends BaseActivity<ActivityAccountSafeBinding> {

    /**
     * Shared by the bind, unbind, upload and delete flows; each sets its own message before
     * showing it, and the QQ flow makes it non-cancelable while its server request runs.
     */
    public ProgressDialog progressDialog;
    /**
     * Remote record from RecordSync; it stays null until the first fetch succeeds, and
     * onBindWechatClick does nothing while it is null.
     */
    public Data userData;
    /**
     * Created on the first QQ login and reused for later ones.
     */
    public Tencent tencent;
    /**
     * True from the start of a QQ login until resetBindState runs; onBindQqClick ignores taps
     * while it is set.
     */
    public boolean authInProgress;
    /**
     * Last QQ link state reported by the server; it decides whether a QQ tap offers unbinding or
     * starts binding.
     */
    public boolean qqBound;
    /**
     * Direction of the QQ flow in progress: true when the Tencent login is meant to authorize an
     * unbind rather than a bind.
     */
    public boolean unbinding;
    /**
     * The QQ bind or unbind request in flight; its callbacks compare their call against this field
     * to drop replies from a call that was cancelled or replaced.
     */
    public Call2<Result<SocialBindStatus>> bindCall;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        // Unregistered in onDestroy, so WechatLogin and InputSettingSuccess events reach this
        // screen only while it exists.
        EventCenter.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        // Cancelable by default; only the QQ flow turns this off while its request runs, and
        // resetBindState turns it back on.
        progressDialog.setCancelable(true);
        initListeners();
    }

    private void initListeners() {
        binding.back.setOnClickListener(v -> finish());
        binding.bindEmail.setOnClickListener(v -> onBindEmailClick());
        binding.bindWechat.setOnClickListener(v -> onBindWechatClick());
        binding.bindQq.setOnClickListener(v -> onBindQqClick());
        binding.changePwd.setOnClickListener(v -> onChangePwdClick());
        binding.forgetPwd.setOnClickListener(v -> onForgetPwdClick());
        binding.exit.setOnClickListener(v -> onExitClick());
        binding.deleteAccount.setOnClickListener(v -> onDeleteClick());
        binding.changeAvatar.setOnClickListener(this::onAvatarClick);
        binding.copyUsername.setOnClickListener(this::onCopyUsernameClick);
        binding.changeNickname.setOnClickListener(v -> onNicknameClick(v));
    }

    private void onNicknameClick(View view) {
        new ChangeNicknameDialog(this).show();
    }

    /**
     * On success the record is kept in userData and the email and WeChat rows are redrawn from it;
     * on an error or a null result the rows keep what refreshBindStatus set from LoginStore.
     */
    public final void loadUserData() {
        RecordSync.fetchRemoteData(new QueryListener<Data>() {
            @Override
            public void done(Data result, String error) {
                if (error == null && result != null) {
                    userData = result;
                    String email = userData.getEmail();
                    // An empty email shows the set_null text instead of a masked address.
                    binding.emailText.setText(TextUtils.isEmpty(email) ? getResources().getString(R.string.set_null) : AppUtil.maskEmail(email));
                    String openId = userData.getOpenId();
                    binding.wechatStatusText.setText(getResources().getString(TextUtils.isEmpty(openId) ? R.string.not_bind : R.string.binded));
                }
            }
        });
    }

    /**
     * Receives the Tencent login result for both binding and unbinding; the unbinding flag set in
     * startQqLogin chooses which server call follows.
     */
    public final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A non-JSON response, or one arriving after the screen has started closing, is
            // handled as a failure so the flags are cleared.
            if (!(response instanceof JSONObject) || isActivityGone()) {
                onBindFailed();
                return;
            }

            JSONObject jsonResponse = (JSONObject) response;
            String accessToken = jsonResponse.optString("access_token");
            String openId = jsonResponse.optString("openid");
            // The server request needs both values; optString returns an empty string for a
            // missing key, which this check catches.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                onBindFailed();
                return;
            }

            // Set again because the flow is about to start a server request; the dialog becomes
            // non-cancelable so it cannot be dismissed while that request runs.
            authInProgress = true;
            if (progressDialog != null) {
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(unbinding ? R.string.unbinding : R.string.binding));
            }
            showProgressDialog();
            if (unbinding) {
                unbindQq(accessToken, openId);
            } else {
                bindQq(accessToken, openId);
            }
        }

        @Override
        public void onError(UiError e) {
            onBindFailed();
        }

        @Override
        public void onCancel() {
            // A cancelled login clears the state without a toast, unlike onError.
            resetBindState();
        }

        @Override
        public void onWarning(int i) {
        }
    };

    /**
     * Clears the QQ flow state and shows the generic bind failure; bindQq calls this when its
     * request fails outright.
     */
    public final void showWechatBindFailure() {
        if (isActivityGone()) {
            return;
        }
        resetBindState();
        ToastUtil.show(getString(R.string.bind_fail));
    }

    public final void onBindFailed() {
        if (isActivityGone()) {
            return;
        }
        // Read before resetBindState clears the flag, so an unbind failure still shows the unbind
        // message.
        boolean wasUnbinding = unbinding;
        resetBindState();
        ToastUtil.show(getString(wasUnbinding ? R.string.unbind_fail : R.string.bind_fail));
    }

    /**
     * Order matters: cached LoginStore values appear immediately, then the two network reloads
     * overwrite the email, WeChat and QQ rows when they return.
     */
    public final void refreshBindStatus() {
        updateWechatButtonVisibility();
        if (LoginStore.isLoggedIn()) {
            //邮箱
            String email = LoginStore.getUserEmail();
            binding.emailText.setText(TextUtils.isEmpty(email) ? getResources().getString(R.string.set_null) : AppUtil.maskEmail(email));
            //头像
            String avatar = LoginStore.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                binding.avatarPlaceholder.setVisibility(View.VISIBLE);
                binding.avatarImage.setVisibility(View.GONE);
            } else {
                binding.avatarPlaceholder.setVisibility(View.GONE);
                binding.avatarImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load2(this,avatar, binding.avatarImage);
            }
            //昵称
            String nickNmae = LoginStore.getNickName();
            binding.nicknameText.setText(TextUtils.isEmpty(nickNmae) ? getResources().getString(R.string.set_null) : nickNmae);
            //账号名
            String username = LoginStore.getUserName();
            binding.usernameText.setText(username);
            loadUserData();
            loadSocialBindStatus();
        } else {
            // With no logged-in user the screen closes instead of showing empty fields.
            finish();
        }
    }

    /**
     * Clears every piece of QQ flow state; a late callback from the cancelled call finds bindCall
     * changed and returns without touching the views.
     */
    public final void resetBindState() {
        authInProgress = false;
        unbinding = false;
        if (bindCall != null) {
            bindCall.cancel();
        }
        bindCall = null;
        dismissProgressDialog();
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
        }
    }

    public void onAvatarClick(View view) {
        pickAvatar();
    }

    public final void pickAvatar() {
        // Refreshes the OSS token when it expires within the next 20 minutes: 20 * 60 * 1000 =
        // 1,200,000 ms is added to now and compared with ossTokenExpireTime.
        long expiresAt = System.currentTimeMillis() + (20 * 60 * 1000L);
        if (expiresAt > WeightApp.instance.ossTokenExpireTime) {
            WeightApp.instance.refreshOssToken();
        }
        // The picker opens only from the permission helper's callback.
        PhotoPermissionHelper.requestPermission(this, this::startAvatarPicker);
    }

    public final void startAvatarPicker() {
        // One editable photo without the camera; request code 1150 has to match the check in
        // onActivityResult.
        DavinciPicker.createPhotoBuilder()
            .setMaxCount(1)
            .setEditable(true)
            .setShowCamera(false)
            .setSingleSelect(false)
            .start(this, 1150);
    }

    public void onCopyUsernameClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the username from LoginStore, not from the text view.
        ClipData clipData = ClipData.newPlainText("Label", LoginStore.getUserName());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show(getResources().getString(R.string.copy_success));
    }

    public void onBindEmailClick() {
        // With no email the user goes straight to binding; with one, the single menu item has to
        // be chosen first, and it opens the same BindEmailActivity.
        if(TextUtils.isEmpty(LoginStore.getUserEmail())) {
            Intent intent = new Intent(this, BindEmailActivity.class);
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] options = new String[]{getResources().getString(R.string.account_safe_bind_email_release)};
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(AccountSafeActivity.this, BindEmailActivity.class);
                        startActivity(intent);
                    }
                }
            });
            builder.show();
        }
    }

    public void onBindWechatClick() {
        // Waits for loadUserData to succeed, because the openid on userData decides between the
        // unbind menu and the bind flow.
        if (userData == null) {
            return;
        }
        if(!TextUtils.isEmpty(userData.getOpenId())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String [] options = new String[]{getResources().getString(R.string.account_safe_bind_email_release)};
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        unbindWechat();
                    }
                }
            });
            builder.show();
        } else {
            // Both checks run before the progress dialog appears; the flow resumes in
            // onReceiveEvent(WechatLogin), which is where that dialog is dismissed.
            if (!isWechatAvailable()) {
                ToastUtil.show(getResources().getString(R.string.wechat_not_install));
                return;
            }
            if (!NetworkUtil.isConnected()) {
                ToastUtil.show(getResources().getString(R.string.no_net));
                return;
            }
            if (progressDialog != null) {
                progressDialog.setMessage(getResources().getString(R.string.binding));
            }
            showProgressDialog();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "weight_android_wecheat_login_1992";
            WeightApp.instance.getWxApi().sendReq(req);
        }
    }

    public void onBindQqClick() {
        // Ignores taps while a QQ login or request is running, so only one flow and one bindCall
        // exist at a time.
        if (authInProgress) {
            return;
        }
        if (qqBound) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] options = new String[]{getString(R.string.account_safe_bind_email_release)};
            // The menu is dismissed for any choice, and only the first item starts the unbind
            // login.
            builder.setItems(options, (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (which == 0) {
                    startQqLogin(true);
                }
            });
            builder.show();
        } else {
            startQqLogin(false);
        }
    }

    /**
     * The flags are set before the login so qqLoginListener knows the direction; every failure
     * path goes through onBindFailed, which clears them again.
     */
    public final void startQqLogin(boolean unbind) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getString(R.string.no_net));
            return;
        }
        try {
            authInProgress = true;
            unbinding = unbind;
            Tencent.setIsPermissionGranted(true, Build.MODEL);
            if (tencent == null) {
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.kproduce.weight.exportfileprovider");
            }
            // A null instance or a negative return from loginServerSide counts as a failure to
            // start the login.
            if (tencent == null
                    || tencent.loginServerSide(this, "get_simple_userinfo", qqLoginListener) < 0) {
                onBindFailed();
            }
        } catch (Exception e) {
            onBindFailed();
        }
    }

    public final void bindQq(String accessToken, String openId) {
        // Stored before enqueue so both callbacks can recognise this call as the current one.
        bindCall = ApiClient.userService().bindQq(SocialLoginRequest.qqBind(LoginStore.getUserName(), accessToken, openId));
        bindCall.enqueue(new unnamed.Callback2<Result<SocialBindStatus>>() {
            @Override
            public void onFailure(Call2<Result<SocialBindStatus>> call, Throwable t) {
                // A reply from a cancelled or replaced call is ignored.
                if (call != bindCall) {
                    return;
                }
                bindCall = null;
                showWechatBindFailure();
            }

            @Override
            public void onResponse(Call2<Result<SocialBindStatus>> call, ApiResponse<Result<SocialBindStatus>> response) {
                if (call != bindCall) {
                    return;
                }
                bindCall = null;
                if (isActivityGone()) {
                    return;
                }
                Result<SocialBindStatus> body = response.body();
                int message = R.string.bind_fail;
                // A missing body becomes code -1. A 200 with data gives bind_success, 4103 gives
                // the already-bound message, and anything else, -1 included, keeps bind_fail.
                int code = body == null ? -1 : body.getCode();
                if (code == 200 && body.getData() != null) {
                    // The link state is taken from the server's reply rather than assumed true.
                    qqBound = body.getData().isQqBound();
                    binding.qqStatusText.setText(getString(R.string.binded));
                    message = R.string.bind_success;
                } else if (code == 4103) {
                    message = R.string.bind_fail_qq_already;
                }
                // bindCall is already null here, so resetBindState cancels nothing and only clears
                // the flags and the dialog.
                resetBindState();
                ToastUtil.show(getString(message));
            }
        });
    }

    public final void unbindQq(String accessToken, String openId) {
        bindCall = ApiClient.userService().unbindQq(SocialLoginRequest.qqUnbind(LoginStore.getUserName(), accessToken, openId));
        bindCall.enqueue(new unnamed.Callback2<Result<SocialBindStatus>>() {
            @Override
            public void onFailure(Call2<Result<SocialBindStatus>> call, Throwable t) {
                if (call != bindCall) {
                    return;
                }
                bindCall = null;
                onBindFailed();
            }

            @Override
            public void onResponse(Call2<Result<SocialBindStatus>> call, ApiResponse<Result<SocialBindStatus>> response) {
                if (call != bindCall) {
                    return;
                }
                bindCall = null;
                if (isActivityGone()) {
                    return;
                }
                Result<SocialBindStatus> body = response.body();
                // Success requires the server to confirm the QQ link is now off; a 200 reply that
                // still shows it bound counts as a failure.
                boolean unbindSuccess = body != null
                        && body.getCode() == 200
                        && body.getData() != null
                        && !body.getData().isQqBound();
                if (unbindSuccess) {
                    qqBound = false;
                    binding.qqStatusText.setText(getString(R.string.not_bind));
                }
                resetBindState();
                ToastUtil.show(getString(unbindSuccess ? R.string.unbind_success : R.string.unbind_fail));
            }
        });
    }

    /**
     * WeChat unbinding is done on the record itself: fetch it, blank its openid and write it back,
     * with no authorization step, unlike QQ.
     */
    public final void unbindWechat() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.unbinding));
        }
        showProgressDialog();
        RecordSync.fetchRemoteData(new QueryListener<Data>() {
            @Override
            public void done(Data result, String error) {
                if (error == null && result != null) {
                    // Empty rather than null; onBindWechatClick treats an empty openid as not
                    // bound.
                    result.setOpenId("");
                    RecordSync.update(result, new UpdateListener() {
                        @Override
                        public void done(String error) {
                            dismissProgressDialog();
                            if (error != null) {
                                ToastUtil.show(getResources().getString(R.string.unbind_fail));
                            } else {
                                ToastUtil.show(getResources().getString(R.string.unbind_success));
                                binding.wechatStatusText.setText(getResources().getString(R.string.not_bind));
                                // Replaced only after the write succeeds, so userData never
                                // reflects an unbind that failed.
                                userData = result;
                                LoginStore.setIsBindWechat(false);
                            }
                        }
                    });
                } else {
                    dismissProgressDialog();
                    ToastUtil.show(getResources().getString(R.string.unbind_fail));
                }
            }
        });
    }

    public void onChangePwdClick() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        startActivity(intent);
    }

    public void onForgetPwdClick() {
        // A password reset needs a bound email; without one only a toast is shown.
        if(TextUtils.isEmpty(LoginStore.getUserEmail())) {
            ToastUtil.show(getResources().getString(R.string.forget_psw_dont_bind_email));
        } else {
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            startActivity(intent);
        }
    }

    public void onExitClick() {
        // The screen finishes right after sign-out, so refreshBindStatus does not run again here.
        LoginStore.signOut();
        finish();
    }

    public void onDeleteClick() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        openFirstDeleteConfirm();
    }

    /**
     * Two confirmations come before any request: the first dialog's confirm opens the second, and
     * the second's confirm sends the delete. Cancelling at either step stops without network
     * traffic.
     */
    public final void openFirstDeleteConfirm() {
        DangerConfirmDialog d = new DangerConfirmDialog(this, true);
        d.setTitle(getString(R.string.account_safe_delete_forever));
        d.setDesc(getString(R.string.account_safe_delete_forever_desc));
        d.setCancelText(getString(R.string.cancel));
        d.setConfirmText(getString(R.string.account_safe_delete_forever_confirm));
        d.setOnDialogClickListener(new DangerConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                d.dismiss();
            }

            @Override
            public void onConfirmClick() {
                d.dismiss();
                openSecondDeleteConfirm();
            }
        });
        d.show();
    }

    public final void openSecondDeleteConfirm() {
        DangerConfirmDialog d = new DangerConfirmDialog(this, true);
        d.setTitle(getString(R.string.account_safe_delete_forever_second_title));
        d.setDesc(getString(R.string.account_safe_delete_forever_second_desc));
        d.setCancelText(getString(R.string.cancel));
        d.setConfirmText(getString(R.string.account_safe_delete_forever_second_confirm));
        d.setOnDialogClickListener(new DangerConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                d.dismiss();
            }

            @Override
            public void onConfirmClick() {
                d.dismiss();
                requestDeleteAccountData();
            }
        });
        d.show();
    }

    public final void requestDeleteAccountData() {
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.data_sync_delete_loading));
        }
        showProgressDialog();
        // Disabled so a second tap cannot send another delete while this one is in flight; both
        // result handlers enable it again.
        binding.deleteAccount.setEnabled(false);
        ApiClient.userService().deleteUserData(LoginStore.getUserName()).enqueue(new unnamed.Callback2<Result<String>>() {
            @Override
            public void onFailure(Call2<Result<String>> call, Throwable t) {
                handleDeleteDataFailure();
            }

            @Override
            public void onResponse(Call2<Result<String>> call, ApiResponse<Result<String>> response) {
                // A missing body is handled like a non-200 code.
                if (response.body() == null) {
                    handleDeleteDataFailure();
                    return;
                }
                if (response.body().getCode() == 200) {
                    handleDeleteDataSuccess();
                } else {
                    handleDeleteDataFailure();
                }
            }
        });
    }

    public final void handleDeleteDataFailure() {
        dismissProgressDialog();
        binding.deleteAccount.setEnabled(true);
        ToastUtil.show(getResources().getString(R.string.data_sync_delete_fail));
    }

    public final void handleDeleteDataSuccess() {
        binding.deleteAccount.setEnabled(true);
        dismissProgressDialog();
        // Signs out before finishing, so the screen that follows sees no user.
        LoginStore.signOut();
        ToastUtil.show(getResources().getString(R.string.data_sync_delete_success));
        finish();
    }

    /**
     * The isShowing guards make both helpers safe to call repeatedly from the many paths that use
     * them.
     */
    public final void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final boolean isWechatAvailable() {
        // Each link in the chain is null-checked; false also hides the WeChat row in
        // updateWechatButtonVisibility.
        return WeightApp.instance != null && WeightApp.instance.getWxApi() != null && WeightApp.instance.getWxApi().isWXAppInstalled();
    }

    public final boolean isActivityGone() {
        // Async callbacks check this before touching views once the screen is closing.
        return isFinishing() || isDestroyed();
    }

    public final void updateWechatButtonVisibility() {
        binding.bindWechat.setVisibility(isWechatAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed request is ignored and the QQ row keeps its previous text. A valid reply updates
     * qqBound and the QQ row and caches the WeChat state in LoginStore.
     */
    public final void loadSocialBindStatus() {
        if (isActivityGone()) {
            return;
        }
        ApiClient.userService().getSocialBindStatus(LoginStore.getUserName()).enqueue(new unnamed.Callback2<Result<SocialBindStatus>>() {
            @Override
            public void onFailure(Call2<Result<SocialBindStatus>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call2<Result<SocialBindStatus>> call, ApiResponse<Result<SocialBindStatus>> response) {
                if (isActivityGone()) {
                    return;
                }
                Result<SocialBindStatus> body = response.body();
                if (body == null || body.getCode() != 200 || body.getData() == null) {
                    return;
                }
                qqBound = body.getData().isQqBound();
                binding.qqStatusText.setText(getString(qqBound ? R.string.binded : R.string.not_bind));
                LoginStore.setIsBindWechat(body.getData().isWechatBound());
            }
        });
    }

    /**
     * Runs on the worker thread started in onActivityResult. The blocking putObject goes first,
     * then the remote record gets the new URL.
     */
    public final void uploadAvatar(String filePath) {
        // Turns the picker's URI string into a file path that BitmapFactory can decode.
        String newPath = UriPathUtils.getPath(WeightApp.instance, Uri.parse(filePath));
        Bitmap bitmap = BitmapFactory.decodeFile(newPath, new BitmapFactory.Options());
        // A file that cannot be decoded ends the upload with the failure toast.
        if (bitmap == null) {
            showAvatarUploadFailed();
            return;
        }
        bitmap = ImageUploader.rotateImage(bitmap, newPath);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        String[] nameArr = newPath.split("/");
        // A 1080x1440 photo at .../IMG_1.jpg gives 1080x1440_<millis>_IMG_1.jpg; the timestamp
        // gives repeated uploads of the same file new keys.
        String name = w + "x" + h + "_" + System.currentTimeMillis() + "_" + nameArr[nameArr.length - 1];
        new StringBuilder().append("upload：filename===").append(name);
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 80, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bs);
        byte[] data = bs.toByteArray();
        PutObjectRequest put = new PutObjectRequest("example-bucket", "avatar/weight/" + name, data);

        try {
            WeightApp.instance.ossClient.putObject(put);
            // Built from the same key as the put, so the record points at the object just
            // uploaded.
            String avaterUrl = "https://example-bucket.example/avatar/weight/" + name;
            RecordSync.fetchRemoteData(new QueryListener<Data>() {
                @Override
                public void done(Data result, String error) {
                    if (error == null && result != null) {
                        result.setAvatar(avaterUrl);
                        RecordSync.update(result, new UpdateListener() {
                            @Override
                            public void done(String error) {
                                dismissProgressDialog();
                                if(error != null) {
                                    ToastUtil.show(getResources().getString(R.string.change_avatar_upload_fail));
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.change_avatar_upload_success));
                                    // A null avatar is stored as an empty string. The event then
                                    // makes this screen run refreshBindStatus and load the new
                                    // image.
                                    LoginStore.setAvatar(TextUtils.isEmpty(result.getAvatar()) ? "" : result.getAvatar());
                                    EventCenter.getDefault().post(new InputSettingSuccess());
                                }
                            }
                        });
                    } else {
                        showAvatarUploadFailed();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            showAvatarUploadFailed();
        }
    }

    public final void showAvatarUploadFailed() {
        // The upload thread calls this too, so the dialog and toast go back to the main thread.
        runOnUiThread(() -> {
            dismissProgressDialog();
            ToastUtil.show(getResources().getString(R.string.change_avatar_upload_fail));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with request code 11101 are handed to the Tencent SDK together with
        // qqLoginListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results: only the first selected photo is uploaded.
        if (requestCode == 1150 && data != null) {
            List<DavinciPhoto> photos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (photos == null || photos.isEmpty()) {
                return;
            }
            if (NetworkUtil.isConnected()) {
                if (progressDialog != null) {
                    progressDialog.setMessage(getResources().getString(R.string.change_avatar_uploading));
                }
                showProgressDialog();
                // Decoding, compressing and the blocking putObject run off the main thread.
                new Thread(() -> uploadAvatar(photos.get(0).uri.toString())).start();
            } else {
                ToastUtil.show(getResources().getString(R.string.no_net));
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WechatLogin eventEntity) {
        // A null event only closes the dialog; a failed login or a missing openid also shows the
        // bind failure.
        if (eventEntity == null) {
            dismissProgressDialog();
            return;
        }
        if (!eventEntity.isLoginSuccess || eventEntity.userInfo == null || TextUtils.isEmpty(eventEntity.userInfo.getOpenid())) {
            ToastUtil.show(getResources().getString(R.string.bind_fail));
            dismissProgressDialog();
            return;
        }
        //微信登录成功
        ApiClient.dataService().findByOpenId(eventEntity.userInfo.getOpenid())
                .enqueue(new unnamed.Callback2<Result<Data>>() {
                    @Override
                    public void onFailure(Call2<Result<Data>> call, Throwable t) {
                        dismissProgressDialog();
                        ToastUtil.show(getResources().getString(R.string.bind_fail));
                    }

                    @Override
                    public void onResponse(Call2<Result<Data>> call, ApiResponse<Result<Data>> response) {


                        // A 200 reply with data means another record already holds this openid, so
                        // the bind is refused.
                        if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                            //已注册
                            dismissProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.bind_fail_already));
                        } else {
                            RecordSync.fetchRemoteData(new QueryListener<Data>() {

                                @Override
                                public void done(Data result, String error) {
                                    if (error == null && result != null) {
                                        result.setOpenId(eventEntity.userInfo.getOpenid());
                                        // WeChat's nickname and avatar are used only when the user
                                        // has none cached locally.
                                        if (TextUtils.isEmpty(LoginStore.getNickName())) {
                                            result.setNickname(eventEntity.userInfo.getNickname());
                                        }
                                        if (TextUtils.isEmpty(LoginStore.getAvatar())) {
                                            result.setAvatar(eventEntity.userInfo.getHeadimgurl());
                                        }
                                        RecordSync.update(result, new UpdateListener() {
                                            @Override
                                            public void done(String error) {
                                                dismissProgressDialog();
                                                if (error != null) {
                                                    ToastUtil.show(getResources().getString(R.string.bind_fail));
                                                } else {
                                                    ToastUtil.show(getResources().getString(R.string.bind_success));
                                                    binding.wechatStatusText.setText(getResources().getString(R.string.binded));
                                                    userData = result;
                                                    LoginStore.setIsBindWechat(true);
                                                    // This saves whichever nickname the record now
                                                    // holds, either the existing one or the one taken
                                                    // from WeChat.
                                                    LoginStore.setNickName(result.getNickname());
                                                    LoginStore.setAvatar(TextUtils.isEmpty(result.getAvatar()) ? "" : result.getAvatar());
                                                }
                                            }
                                        });
                                    } else {
                                        dismissProgressDialog();
                                        ToastUtil.show(getResources().getString(R.string.bind_fail));
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess eventEntity) {
        // Re-reads every field after a setting change.
        refreshBindStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back into view, for example after BindEmailActivity
        // or ChangePwdActivity closes.
        refreshBindStatus();
    }

    @Override
    public void onDestroy() {
        // Cancels any QQ request, and the null that follows makes its late callbacks skip the
        // views.
        if (bindCall != null) {
            bindCall.cancel();
        }
        bindCall = null;
        super.onDestroy();
        EventCenter.getDefault().unregister(this);
    }

}
