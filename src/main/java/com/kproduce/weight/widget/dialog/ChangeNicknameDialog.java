/*
 * Lets the user edit the nickname and saves it to the remote user record. On confirm, the text is
 * checked for being empty or unchanged and the network for being connected. RecordSync then
 * fetches the current record, sets the new nickname on it and writes it back. Only after that
 * write succeeds is the LoginStore nickname updated, an InputSettingSuccess event posted on
 * EventBus and the dialog closed.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.DialogChangeNicknameBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtil;
import unnamed.RecordSync;
import unnamed.LoginStore;
import unnamed.NetworkUtil;

/**
 * 修改昵称弹窗
 */
public class ChangeNicknameDialog extends Dialog {
    private DialogChangeNicknameBinding mBinding;
    private ProgressDialog mLoadingDialog;

    public ChangeNicknameDialog(Activity activity) {
        // The activity only supplies the context and theme and is not kept.
        super(activity, R.style.TipsDialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_change_nickname, null, false);
        setContentView(mBinding.getRoot());
        init();
    }

    private void init() {
        mLoadingDialog = new ProgressDialog(getContext());
        // Back cannot dismiss the spinner, so the user waits until both the fetch and the update
        // have finished.
        mLoadingDialog.setCancelable(false);

        String nickname = LoginStore.getNickName();
        // Pre-fills the stored nickname, so confirming without edits is caught by the unchanged
        // check.
        mBinding.nicknameInput.setText(nickname);
        //取消
        mBinding.cancelButton.setOnClickListener(v -> dismiss());
        //确定修改
        mBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.nicknameInput.getText() == null) {
                    ToastUtil.show(getContext().getResources().getString(R.string.change_nickname_null));
                    return;
                }
                String nickName = mBinding.nicknameInput.getText().toString();
                // The text is used untrimmed here and in the comparison below, so "Bob " counts as
                // different from a stored "Bob".
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.show(getContext().getResources().getString(R.string.change_nickname_null));
                    return;
                }
                if (nickName.equals(LoginStore.getNickName())) {
                    ToastUtil.show(getContext().getResources().getString(R.string.change_nickname_same));
                    return;
                }
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.show(getContext().getResources().getString(R.string.no_net));
                    return;
                }
                mLoadingDialog.setMessage(getContext().getResources().getString(R.string.change_nickname_loading));
                mLoadingDialog.show();
                // Changes only the nickname on a freshly fetched record instead of building a new
                // one.
                RecordSync.fetchRemoteData(new QueryListener<Data>() {
                    @Override
                    public void done(Data data, String e) {
                        // A fetch error or a missing record ends the attempt with the failure
                        // toast, and the dialog stays open for a retry.
                        if (e != null || data == null) {
                            mLoadingDialog.dismiss();
                            ToastUtil.show(getContext().getResources().getString(R.string.change_nickname_fail));
                            return;
                        }
                        data.setNickname(nickName);
                        RecordSync.update(data, new UpdateListener() {
                            @Override
                            public void done(String e) {
                                mLoadingDialog.dismiss();
                                if (e != null) {
                                    ToastUtil.show(getContext().getResources().getString(R.string.change_nickname_fail));
                                } else {
                                    ToastUtil.show(getContext().getResources().getString(R.string.change_nickname_success));
                                    // Stores the nickname from the record that was written, with
                                    // an empty value kept as an empty string.
                                    LoginStore.setNickName(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
                                    EventBus.getDefault().post(new InputSettingSuccess());
                                    dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

}
