/*
 * Provides a screen where the user changes their password: three input fields are checked locally,
 * then a remote record is fetched, its stored password is compared with the old input, and the
 * record is updated with the new one. onCreate builds the non-cancelable progress dialog and adds
 * the text watchers and click listeners, so the dialog exists before any confirm click uses it.
 * Each visibility toggle flips its own boolean flag and swaps that field's input type and icon,
 * while each text watcher shows a field's toggle icon only while the field holds text. After a
 * successful update the login is signed out and the screen finishes.
 */
package com.kproduce.weight.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.ActivityChangePwdBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.LoginStore;
import unnamed.NetworkUtil;
import unnamed.RecordSync;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class ChangePwdActivity extends BaseActivity<ActivityChangePwdBinding> {

    /**
     * Created in onCreate with setCancelable(false), so the user can't dismiss it while a request
     * runs; only the callbacks in onConfirmClick hide it.
     */
    public ProgressDialog progressDialog;

    public void onBackClick() {
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: network, old
     * password present and at least 6 characters, new password present and at least 6 characters,
     * new differs from old, confirmation present and equal to new. For example, old "abc123" and
     * new "abc123" pass both length checks but stop at the sameness check. The dialog is shown and
     * remote work starts only after every check passes.
     */
    public void onConfirmClick() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        final String oldPwd = binding.pwdOldInput.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(getResources().getString(R.string.change_psw_error_old_no_input));
            return;
        }
        if (oldPwd.length() < 6) {
            ToastUtil.show(getResources().getString(R.string.change_psw_error_old_num));
            return;
        }
        final String newPwd = binding.pwdNewInput.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(getResources().getString(R.string.change_psw_error_new_no_input));
            return;
        }
        if (newPwd.length() < 6) {
            ToastUtil.show(getResources().getString(R.string.change_psw_error_new_num));
            return;
        }
        if (oldPwd.equals(newPwd)) {
            ToastUtil.show(getResources().getString(R.string.forget_psw_update_error_same));
            return;
        }
        final String rePwd = binding.pwdNewReInput.getText().toString();
        if (TextUtils.isEmpty(rePwd)) {
            ToastUtil.show(getResources().getString(R.string.change_psw_error_new_re_no_input));
            return;
        }
        if (!newPwd.equals(rePwd)) {
            ToastUtil.show(getResources().getString(R.string.change_psw_error_new_not_same));
            return;
        }
        progressDialog.setMessage(getResources().getString(R.string.forget_psw_updating));
        showProgressDialog();
        // Check the old password against the stored record before saving the new one
        RecordSync.fetchRemoteData(new QueryListener<Data>() {
            @Override
            public void done(final Data data, String error) {
                // A null error paired with null data is not treated as success; it falls through
                // to the generic update-error toast below.
                if (error == null && data != null) {
                    // A mismatch must hide the dialog itself, because this branch returns before
                    // the update call whose callback would otherwise hide it.
                    if (!oldPwd.equals(data.getPassword())) {
                        hideProgressDialog();
                        ToastUtil.show(getResources().getString(R.string.change_psw_error_old_false));
                        return;
                    }
                    // The fetched record itself is modified and passed to update, rather than a
                    // newly built object.
                    data.setPassword(newPwd);
                    RecordSync.update(data, new UpdateListener() {
                        @Override
                        public void done(String e) {
                            // Hidden before the error check so the dialog goes away on both the
                            // failure and success paths.
                            hideProgressDialog();
                            if (e != null) {
                                ToastUtil.show(getResources().getString(R.string.forget_psw_update_error));
                                return;
                            }
                            ToastUtil.show(getResources().getString(R.string.forget_psw_update_success));
                            // The login is signed out before the screen finishes, and only on the
                            // success path.
                            LoginStore.signOut();
                            finish();
                        }
                    });
                    // Returning here leaves the dialog showing on purpose: the update callback,
                    // not this one, hides it once the update completes.
                    return;
                }
                // Reached when the fetch reported an error or returned no data.
                hideProgressDialog();
                ToastUtil.show(getResources().getString(R.string.forget_psw_update_error));
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.white), true);
        // Must exist before any confirm click, since onConfirmClick calls setMessage on it without
        // a null check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        addPwdTextWatchers();
        bindClickListeners();
    }

    /**
     * Each flag records whether its field currently shows plain text; the matching click handler
     * flips it and then sets the input type and icon from the new value.
     */
    public boolean oldPwdVisible = false;
    public boolean newPwdVisible = false;
    public boolean newRePwdVisible = false;

    public void onPwdOldVisibleClick() {
        oldPwdVisible = !oldPwdVisible;
        if (oldPwdVisible) {
            binding.pwdOldInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.pwdOldVisibleIcon.setImageResource(R.mipmap.ic_pwd_visible);
        } else {
            binding.pwdOldInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.pwdOldVisibleIcon.setImageResource(R.mipmap.ic_pwd_hidden);
        }
        // Moves the cursor to the end of the text after the input type change, so typing continues
        // after the existing characters.
        binding.pwdOldInput.setSelection(binding.pwdOldInput.getText().length());
    }

    /**
     * Same toggle as the old-password one, applied to the new-password field, its flag and its
     * icon.
     */
    public void onPwdNewVisibleClick() {
        newPwdVisible = !newPwdVisible;
        if (newPwdVisible) {
            binding.pwdNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.pwdNewVisibleIcon.setImageResource(R.mipmap.ic_pwd_visible);
        } else {
            binding.pwdNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.pwdNewVisibleIcon.setImageResource(R.mipmap.ic_pwd_hidden);
        }
        binding.pwdNewInput.setSelection(binding.pwdNewInput.getText().length());
    }

    /**
     * Same toggle again, applied to the confirmation field, its flag and its icon.
     */
    public void onPwdNewReVisibleClick() {
        newRePwdVisible = !newRePwdVisible;
        if (newRePwdVisible) {
            binding.pwdNewReInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.pwdNewReVisibleIcon.setImageResource(R.mipmap.ic_pwd_visible);
        } else {
            binding.pwdNewReInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.pwdNewReVisibleIcon.setImageResource(R.mipmap.ic_pwd_hidden);
        }
        binding.pwdNewReInput.setSelection(binding.pwdNewReInput.getText().length());
    }

    /**
     * Each watcher acts only in afterTextChanged: the field's eye icon is visible while the field
     * holds at least one character and set to GONE when it is empty, so an empty field offers no
     * toggle and takes no space for it.
     */
    public final void addPwdTextWatchers() {
        binding.pwdOldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                final boolean isVisible = s != null && s.length() > 0;
                binding.pwdOldVisibleIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        binding.pwdNewInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                final boolean isVisible = s != null && s.length() > 0;
                binding.pwdNewVisibleIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        binding.pwdNewReInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                final boolean isVisible = s != null && s.length() > 0;
                binding.pwdNewReVisibleIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Shows only when not already showing, so a second call does nothing; hideProgressDialog
     * mirrors this by dismissing only when showing.
     */
    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called from onCreate after the watchers are added; routes each view's click to its handler
     * method.
     */
    private void bindClickListeners() {
        binding.backButton.setOnClickListener(v -> onBackClick());
        binding.confirmButton.setOnClickListener(v -> onConfirmClick());
        binding.pwdOldVisibleIcon.setOnClickListener(v -> onPwdOldVisibleClick());
        binding.pwdNewVisibleIcon.setOnClickListener(v -> onPwdNewVisibleClick());
        binding.pwdNewReVisibleIcon.setOnClickListener(v -> onPwdNewReVisibleClick());
    }
}
