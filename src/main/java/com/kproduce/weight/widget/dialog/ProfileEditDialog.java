/*
 * Shows a dialog for creating a sub-profile (when no entity is passed) or editing an existing one,
 * with a nickname field, a length counter and an avatar preview. Avatar picking is handed to the
 * caller through OnPickAvatarListener, and the caller then pushes the chosen URL back via
 * setAvatarUrl. On confirm, onSave validates the nickname locally, then runs the duplicate check
 * plus insert or update through the database DAO. It reports the outcome as a tag string that a
 * second lambda turns into a toast, a profile switch, dismissal and the OnSavedListener callback.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.InputSettingSuccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.SubProfileDao;
import unnamed.ToastUtil;
import unnamed.ProfileSwitcher;
import unnamed.m62;
import unnamed.LoginStore;
import unnamed.vn0;

/**
 * 子档案创建/编辑对话框。
 * <p>布局来自 {@code res/layout/dialog_profile_edit.xml}：昵称输入（带 /8 字符计数）与头像。
 * 昵称规则：非空必填，不能与其它子档案重复，不能与主档案昵称重复。
 */
public class ProfileEditDialog extends Dialog {
    /**
     * Used here only as the denominator of the counter text, so a 3-character nickname shows
     * "3/8".
     */
    private static final int NICKNAME_MAX = 8;

    /**
     * Besides choosing create or edit, this decides the title, whether the field is prefilled,
     * which duplicate query runs and whether the DAO inserts or updates.
     */
    private final WeightSubProfileEntity mEditing; // null=创建，非null=编辑
    private final OnSavedListener mOnSaved;
    private final OnPickAvatarListener mOnPickAvatar;

    private EditText mEtNickname;
    private TextView mTvCounter;
    private ImageView mIvAvatar;
    /**
     * Starts as the edited entity's avatar (null when creating), is replaced by setAvatarUrl, and
     * is what gets written on save.
     */
    private String mAvatarUrl;
    /**
     * Fixed in the constructor, so a dialog never switches between create and edit mode.
     */
    private final boolean mIsCreating;

    public interface OnSavedListener {
        void onSaved();
    }

    /** 点击头像或相机入口时回调，由外部负责选择头像。 */
    public interface OnPickAvatarListener {
        void onPickAvatar();
    }

    public ProfileEditDialog(@NonNull Context context, @Nullable WeightSubProfileEntity editing,
                             @Nullable OnSavedListener onSaved, @Nullable OnPickAvatarListener onPickAvatar) {
        super(context, R.style.TipsDialog);
        this.mEditing = editing;
        this.mOnSaved = onSaved;
        this.mOnPickAvatar = onPickAvatar;
        this.mIsCreating = (editing == null);
        this.mAvatarUrl = editing != null ? editing.avatar : null;
    }

    /**
     * Builds an id as "sub_", the current millisecond time, "_", then the low 24 bits of nanoTime
     * in hex, which is at most six hex digits, e.g. 0xFFFFFF gives "ffffff".
     */
    private static String generateUuid() {
        return "sub_" + System.currentTimeMillis() + "_"
                + Long.toHexString(System.nanoTime() & 0xFFFFFFL);
    }

    /**
     * Runs the local checks on the UI thread and returns early with a toast on failure; only then
     * does it start the database work.
     */
    private void onSave() {
        // Trimming means "  Ann " is saved as "Ann", and a whitespace-only entry becomes empty and
        // is rejected below.
        final String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show(getContext().getResources().getString(R.string.profile_nickname_required));
            return;
        }
        // 子档案昵称不能与主档案昵称重复
        String mainNick = LoginStore.getNickName();
        // The main nickname is compared ignoring case, so "ann" clashes with "Ann"; no clash check
        // applies when the main nickname is empty.
        if (!TextUtils.isEmpty(mainNick) && mainNick.equalsIgnoreCase(nickname)) {
            ToastUtil.show(getContext().getResources().getString(R.string.profile_nickname_duplicate));
            return;
        }
        // Captured at click time, so a later setAvatarUrl call cannot change what this save
        // writes.
        final String avatarSnapshot = mAvatarUrl;
        // 查重并写库，结果回调中提示并关闭对话框
        m62
                .m(() -> {
                    // Returns one of "duplicate", "limit_exceeded", "created:<id>" or "updated";
                    // the second lambda below branches on exactly these strings.
                    SubProfileDao dao = WeightSubProfileDatabase.getInstance().getSubProfileDao();
                    // When editing, the profile's own id is excluded so that keeping the current
                    // nickname does not count as a duplicate.
                    WeightSubProfileEntity dup = mIsCreating
                            ? dao.findByNickname(nickname)
                            : dao.findByNicknameExcludingProfile(nickname, mEditing.profileId);
                    if (dup != null) return "duplicate";
                    long now = System.currentTimeMillis();
                    if (mIsCreating) {
                        // With two sub-profiles already stored, creating a third is refused; the
                        // check happens after the duplicate check, so a duplicate name wins over
                        // the limit message.
                        if (dao.getCount() >= 2) return "limit_exceeded";
                        WeightSubProfileEntity e = new WeightSubProfileEntity();
                        e.profileId = generateUuid();
                        e.nickname = nickname;
                        e.avatar = avatarSnapshot;
                        e.createTime = now;
                        e.updateTime = now;
                        e.startTime = 0;
                        e.uploadStatus = 0;
                        dao.insert(e);
                        return "created:" + e.profileId;
                    } else {
                        // Edits the entity object the caller passed in, so the caller's copy
                        // reflects the new values as well as the database row.
                        mEditing.nickname = nickname;
                        mEditing.avatar = avatarSnapshot;
                        mEditing.updateTime = now;
                        mEditing.uploadStatus = 1;
                        dao.update(mEditing);
                        return "updated";
                    }
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(result -> {
                    // Any result other than the two failure tags is treated as a success, which
                    // toasts, dismisses and then notifies mOnSaved, in that order.
                    if ("duplicate".equals(result)) {
                        ToastUtil.show(getContext().getResources().getString(R.string.profile_nickname_duplicate));
                    } else if ("limit_exceeded".equals(result)) {
                        ToastUtil.show(getContext().getResources().getString(R.string.profile_limit_exceeded));
                    } else {
                        if (result != null && result.startsWith("created:")) {
                            // For "created:sub_123_abc" this yields "sub_123_abc", the id just
                            // inserted, which is then handed to ProfileSwitcher.switchProfile.
                            String newProfileId = result.substring("created:".length());
                            ProfileSwitcher.switchProfile(newProfileId);
                        } else if ("updated".equals(result)) {
                            vn0.c().l(new InputSettingSuccess());
                        }
                        ToastUtil.show(getContext().getResources().getString(R.string.save_success));
                        dismiss();
                        if (mOnSaved != null) mOnSaved.onSaved();
                    }
                }, err -> ToastUtil.show("save error"));
    }

    /** 渲染头像：空 → 默认头像；否则 Glide 圆形加载；加载抛出异常时回退默认头像。 */
    private void renderAvatar() {
        // The view is null until onCreate runs; in that case the URL stays stored and onCreate
        // renders it later.
        if (mIvAvatar == null) return;
        if (TextUtils.isEmpty(mAvatarUrl)) {
            mIvAvatar.setImageResource(R.mipmap.ic_avatar);
            return;
        }
        // Glide also shows ic_avatar as placeholder and on load error, so the catch only covers
        // exceptions thrown while starting the request.
        try {
            Glide
                    .with(getContext())
                    .load(mAvatarUrl)
                    .apply(RequestOptions
                            .circleCropTransform()
                            .placeholder(R.mipmap.ic_avatar)
                            .error(R.mipmap.ic_avatar))
                    .into(mIvAvatar);
        } catch (Throwable ignored) {
            mIvAvatar.setImageResource(R.mipmap.ic_avatar);
        }
    }

    private void updateCounter(String s) {
        if (mTvCounter == null) return;
        // Counts UTF-16 chars of the raw text, including spaces that onSave would trim.
        mTvCounter.setText(s.length() + "/" + NICKNAME_MAX);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Window features must be requested before setContentView, so this has to stay ahead
            // of the layout inflation.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.dialog_profile_edit);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getContext().getResources().getString(
                mIsCreating ? R.string.profile_add : R.string.profile_action_edit));

        mEtNickname = findViewById(R.id.et_nickname);
        mTvCounter = findViewById(R.id.tv_nickname_counter);
        mIvAvatar = findViewById(R.id.iv_avatar);
        // Prefills only in edit mode; the cursor is placed at the end of the existing nickname.
        if (!mIsCreating && mEditing.nickname != null) {
            mEtNickname.setText(mEditing.nickname);
            mEtNickname.setSelection(mEditing.nickname.length());
        }
        renderAvatar();
        // 初始计数
        updateCounter(mEtNickname.getText() == null ? "" : mEtNickname.getText().toString());
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(s == null ? "" : s.toString());
            }
            @Override public void afterTextChanged(Editable s) { }
        });

        // 点击头像或相机入口：通知外部选择头像
        View.OnClickListener pickAvatar = v -> {
            if (mOnPickAvatar != null) mOnPickAvatar.onPickAvatar();
        };
        findViewById(R.id.fl_avatar_camera).setOnClickListener(pickAvatar);
        mIvAvatar.setOnClickListener(pickAvatar);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Cancel only dismisses; confirm may leave the dialog open when validation or the database
        // check fails.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onSave());
    }

    /** 更新头像预览，保存时写入。 */
    public void setAvatarUrl(String localUrl) {
        // Can be called before or after the dialog is shown; the value is saved only when confirm
        // is pressed.
        this.mAvatarUrl = localUrl;
        renderAvatar();
    }
}
