/*
 * Shows the main profile card and a list of sub-profiles read from the local database, and lets
 * the user switch, add, edit and delete sub-profiles and upload an avatar for the edit dialog.
 * Every screen update goes through refreshAll, which runs on create, on resume, on a
 * ProfileChangeEvent and after each switch attempt. refreshAll redraws the header, then
 * loadProfiles queries the DAO off the main thread and renderProfileList rebuilds every row from
 * the shared profiles field. swipeCoordinator keeps at most one row's action area open, and
 * editDialog lets the asynchronous avatar upload reach the edit dialog that started it. The avatar
 * path runs openImagePicker, the picker result with request code 1151, uploadAvatar on a worker
 * thread, and onAvatarUploaded back on the UI thread.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.databinding.ActivityProfileManageBinding;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.ProfileChangeEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.WeightGoalSwipeLayout;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.ProfileEditDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.roundview.RoundLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.HapticUtil;
import unnamed.ImageLoader2;
import unnamed.ImageUploader;
import unnamed.LoginStore;
import unnamed.NetworkUtils;
import unnamed.PhotoPermissionHelper;
import unnamed.ProfileStore;
import unnamed.ProfileSwitcher;
import unnamed.StatusBarUtil;
import unnamed.SubProfileSync;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.UriPathUtils;
import unnamed.j70;
import unnamed.m62;
import unnamed.vn0;
import unnamed.we4;

/**
 * 档案管理页。
 * <p>
 * 顶部"主档案"卡片代表登录主档案；
 * 下方档案列表从本地数据库读取，使用卡片+滑动/长按操作。
 * <p>
 * 当前档案使用主题色描边，并在档案前方渲染一个淡色 "当前" 标签。
 */
public class ProfileManageActivity extends BaseActivity<ActivityProfileManageBinding> {

    /** 当前在列表中展开（露出操作区）的卡片。 */
    public WeightGoalSwipeLayout openSwipeLayout;

    /**
     * Shared by every row through bindSwipeActions, so a single openSwipeLayout field is enough to
     * track the open row across the whole list.
     */
    public final WeightGoalSwipeLayout.Coordinator swipeCoordinator = new WeightGoalSwipeLayout.Coordinator() {
        @Override
        public void onOpened(WeightGoalSwipeLayout layout) {
            if (openSwipeLayout != null && openSwipeLayout != layout) {
                //展开了下一个，这边要关闭，保证只有一个打开的效果
                openSwipeLayout.close(true);
            }
            openSwipeLayout = layout;
        }

        @Override
        public void onClosed(WeightGoalSwipeLayout layout) {
            // The identity check stops a late close from a row that is no longer tracked from
            // clearing the row that is open now.
            if (openSwipeLayout == layout) {
                openSwipeLayout = null;
            }
        }
    };

    /**
     * Null until the first database read returns. A failed read leaves the last list in place.
     * onAddProfileClick counts null as zero profiles.
     */
    public List<WeightSubProfileEntity> profiles;
    /**
     * Holds the edit dialog that is currently showing, so a finished avatar upload knows which
     * dialog gets the new URL.
     */
    public ProfileEditDialog editDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_profile_manage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.cardMainProfile.setOnClickListener(v -> onSwitchClick());
        binding.llAdd.setOnClickListener(v -> onAddProfileClick());
        // The 2 shown in the hint must match the limit checked in onAddProfileClick.
        binding.tvLimitHint.setText(getResources().getString(R.string.profile_limit_hint, Integer.valueOf(2)));

        // Paired with the vn0.c().r(this) call in onDestroy. onProfileChange is only reachable
        // while this pairing is in place.
        vn0.c().p(this);
        refreshAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made on other screens show up here. On first
        // launch this runs right after the refresh in onCreate.
        refreshAll();
    }

    /**
     * Any profile change, including the one deleteProfile posts, leads to a full redraw on the
     * main thread.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onProfileChange(ProfileChangeEvent event) {
        refreshAll();
    }

    @Override
    public void onDestroy() {
        vn0.c().r(this);
        super.onDestroy();
    }

    /** 同时刷新主档案卡片与档案列表。 */
    private void refreshAll() {
        // The header reads ProfileStore synchronously. The list finishes later, after the
        // asynchronous database read.
        updateHeader();
        loadProfiles();
    }

    /** 仅刷新顶部"主档案"卡片：昵称与描边/当前标签按"当前是否为主档案"同步。 */
    public final void updateHeader() {
        binding.tvMainNickname.setText(getDefaultProfileName());
        // The main card is highlighted exactly when ProfileStore reports the main profile as
        // current. Sub-profile rows are compared against the current ID instead.
        boolean isMain = ProfileStore.isMainProfile();
        updateCardStroke(binding.cardMainProfile, isMain);
        updateCurrentTag(binding.tvMainCurrentTag, isMain);
    }

    /**
     * 在后台线程从本地数据库读取全部子档案，并在主线程渲染列表。
     */
    public final void loadProfiles() {
        // The DAO query runs on Schedulers.io(), and the result is delivered on the Android main
        // thread, so the list is only touched on the UI thread.
        m62.m(() -> WeightSubProfileDatabase.getInstance()
                        .getSubProfileDao()
                        .getAll())
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(list -> {
                    // Replacing the field before rendering keeps the add-limit check in step with
                    // what the list shows.
                    profiles = list;
                    renderProfileList();
                }, it -> {
                    // 读取本地数据库失败：保持现有列表不变，避免清空界面
                });
    }

    /**
     * 按 {@link #profiles} 逐张渲染档案卡片（含滑动操作区）。
     */
    public final void renderProfileList() {
        // Rows are always rebuilt from scratch, so an empty or null list leaves the container
        // blank.
        binding.llList.removeAllViews();
        if (profiles == null || profiles.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // 当前档案 ID，用于区分描边样式与"当前"标签
        String currentId = ProfileStore.getCurrentProfileId();

        for (WeightSubProfileEntity profile : profiles) {
            View item = inflater.inflate(R.layout.item_profile_row, binding.llList, false);
            final WeightGoalSwipeLayout layout = (WeightGoalSwipeLayout) item;
            final RoundLinearLayout card = item.findViewById(R.id.ll_sub_card);
            TextView tvNickname = item.findViewById(R.id.tv_nickname);
            TextView tvCurrentTag = item.findViewById(R.id.tv_current_tag);
            ImageView ivAvatar = item.findViewById(R.id.iv_avatar);

            final String nickname = profile.nickname == null ? "" : profile.nickname;
            tvNickname.setText(nickname);
            if (profile.avatar != null && !profile.avatar.isEmpty()) {
                ImageLoader2.getInstance().load2(this, profile.avatar, ivAvatar);
            }

            // If there is no current ID, equals returns false for every row, so no sub-profile is
            // marked.
            boolean isCurrent = profile.profileId.equals(currentId);
            // 当前档案使用主题色描边
            updateCardStroke(card, isCurrent);
            // 通过档案前的"当前"标签标注当前档案
            updateCurrentTag(tvCurrentTag, isCurrent);

            // Rows are freshly inflated on each render, so any row left open by the last render is
            // gone. openSwipeLayout can still point at that discarded layout until another row
            // opens.
            bindSwipeActions(layout, profile);

            // Both handlers first check the swipe state, so a tap or long press on an open row
            // closes it or is ignored rather than acting.
            card.setOnClickListener(v -> onProfileClick(layout, profile, v));
            card.setOnLongClickListener(v -> onProfileLongClick(layout, profile, v));

            binding.llList.addView(item);
        }
    }

    /**
     * 为档案行绑定滑动操作区（左划露出编辑/删除）。
     */
    public final void bindSwipeActions(WeightGoalSwipeLayout layout, WeightSubProfileEntity profile) {
        // Sets the end margin of the action area in dp before the coordinator is attached.
        layout.setActionMarginEndDp(16);
        layout.setCoordinator(swipeCoordinator);

        // Resets the row to closed without animation, so it starts with its actions hidden.
        layout.close(false);

        // Inflates the edit and delete buttons only when the host is empty, so binding the same
        // layout twice does not stack a second set.
        if (layout.getActionHost().getChildCount() == 0) {
            LayoutInflater.from(this).inflate(R.layout.include_weight_swipe_actions, layout.getActionHost(), true);
        }

        // 通过 id 取到操作区中的编辑/删除按钮并绑定处理器
        View btnEdit = layout.getActionHost().findViewById(R.id.btn_phase_edit);
        // The null checks let the row work even if the action layout lacks one of these IDs.
        View btnDelete = layout.getActionHost().findViewById(R.id.btn_phase_delete);
        if (btnEdit != null) {
            btnEdit.setOnClickListener(v -> onEditClick(layout, profile, v));
        }
        if (btnDelete != null) {
            btnDelete.setOnClickListener(v -> onDeleteClick(layout, profile, v));
        }
    }

    public final void onProfileClick(WeightGoalSwipeLayout layout, WeightSubProfileEntity profile, View v) {
        // Tapping an open row only closes it. The user must tap again to switch profiles.
        if (layout.isOpen()) {
            layout.close(true);
            return;
        }
        switchToProfile(profile);
    }

    public final boolean onProfileLongClick(WeightGoalSwipeLayout layout, WeightSubProfileEntity profile, View v) {
        // Returning false leaves the long press unconsumed while the row is open, so no action
        // sheet appears.
        if (layout.isOpen()) {
            return false;
        }
        showProfileActionSheet(profile);
        return true;
    }

    public final void onEditClick(WeightGoalSwipeLayout layout, WeightSubProfileEntity profile, View v) {
        layout.close(true);
        showProfileEditDialog(profile);
    }

    public final void onDeleteClick(WeightGoalSwipeLayout layout, WeightSubProfileEntity profile, View v) {
        layout.close(true);
        showDeleteConfirm(profile);
    }

    /**
     * 长按档案弹出"编辑 / 删除"操作菜单。
     */
    public final void showProfileActionSheet(WeightSubProfileEntity profile) {
        HapticUtil.light(binding.llList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{
                getResources().getString(R.string.edit),
                getResources().getString(R.string.delete)
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 and 1 follow the order of the items array: edit first, then delete.
                if (which == 0) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showProfileEditDialog(profile);
                } else if (which == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showDeleteConfirm(profile);
                }
            }
        });
        builder.show();
    }

    /**
     * 更新档案前"当前"标签的显隐。仅当前档案可见，并使用淡主题色背景。
     */
    public final void updateCurrentTag(TextView tagView, boolean isCurrent) {
        if (tagView == null) {
            return;
        }
        if (!isCurrent) {
            tagView.setVisibility(View.GONE);
            return;
        }
        tagView.setVisibility(View.VISIBLE);
        // The alpha byte is replaced by 0x1F, which is 31 of 255, about 12%. For example, a theme
        // color of 0xFF336699 becomes 0x1F336699, keeping the RGB and only lowering opacity.
        int themeColor = ThemeColors2.resolveColor(this, R.attr.themeColor);
        // 约 12% 不透明度的淡主题色背景
        int tagBg = (0x1F << 24) | (themeColor & 0x00FFFFFF);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tagBg);
        // A 4dp corner radius converted to pixels. At density 3.0 this is 12px.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        tagView.setBackground(background);
    }

    /**
     * 根据是否为当前档案更新卡片描边颜色。
     */
    public final void updateCardStroke(RoundLinearLayout card, boolean isCurrent) {
        // Non-current cards get a white stroke rather than no stroke.
        int strokeColor = isCurrent ? ThemeColors2.resolveColor(this, R.attr.themeColor) : getResources().getColor(R.color.white);
        // Any Throwable from setting the stroke is swallowed, so a styling failure never stops the
        // row from rendering.
        try {
            card.setStrokeColor(strokeColor);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 删除二次确认：第一次确认 -> 第二次确认，降低误删风险。
     */
    public final void showDeleteConfirm(WeightSubProfileEntity profile) {
        CustomDialog firstConfirm = new CustomDialog(this);
        firstConfirm.setTitle(getResources().getString(R.string.profile_delete_confirm_title));
        String nickname = profile.nickname == null ? "" : profile.nickname;
        firstConfirm.setDesc(getResources().getString(R.string.profile_delete_confirm_desc, nickname));
        firstConfirm.setCancelText(getResources().getString(R.string.cancel));
        firstConfirm.setConfirmText(getResources().getString(R.string.profile_delete_confirm_btn));
        firstConfirm.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                firstConfirm.dismiss();
            }

            @Override
            public void onConfirmClick() {
                firstConfirm.dismiss();
                // The first dialog is dismissed before the second one opens, so only one
                // confirmation is on screen at a time.
                showSecondDeleteConfirm(profile);
            }
        });
        firstConfirm.show();
    }

    public final void showSecondDeleteConfirm(WeightSubProfileEntity profile) {
        CustomDialog secondConfirm = new CustomDialog(this);
        secondConfirm.setTitle(getResources().getString(R.string.profile_delete_second_title));
        secondConfirm.setDesc(getResources().getString(R.string.profile_delete_second_desc));
        secondConfirm.setCancelText(getResources().getString(R.string.cancel));
        secondConfirm.setConfirmText(getResources().getString(R.string.profile_delete_second_btn));
        secondConfirm.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                secondConfirm.dismiss();
            }

            @Override
            public void onConfirmClick() {
                secondConfirm.dismiss();
                // Only the second confirmation reaches deleteProfile. Cancelling either dialog
                // leaves the profile untouched.
                deleteProfile(profile);
            }
        });
        secondConfirm.show();
    }

    /**
     * 删除子档案。
     * <p>
     * 若被删除的是当前档案，先切换回主档案并广播档案变更。
     */
    public final void deleteProfile(WeightSubProfileEntity profile) {
        // If the current profile is being deleted, the switch back to main and the "main" change
        // event happen before the remote delete is requested.
        if (profile.profileId.equals(ProfileStore.getCurrentProfileId())) {
            ProfileSwitcher.resetToMain();
            vn0.c().l(new ProfileChangeEvent("main"));
        }
        // Both outcomes reload the list from the database, so the rows show whatever the local
        // database holds after the attempt.
        SubProfileSync.deleteSubProfile(profile.profileId, new SubProfileSync.SyncCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(getResources().getString(R.string.profile_deleted));
                loadProfiles();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(getResources().getString(R.string.toast_delete_fail));
                loadProfiles();
            }
        });
    }

    /**
     * 打开档案编辑弹窗。
     *
     * @param profile 传入档案表示编辑该档案；为 {@code null} 表示新建
     */
    public final void showProfileEditDialog(@Nullable WeightSubProfileEntity profile) {
        // A null profile opens the dialog in create mode. The dialog gets loadProfiles and
        // openImagePicker as callbacks, and any list reload goes through the normal refresh path.
        ProfileEditDialog dialog = new ProfileEditDialog(this, profile, this::loadProfiles, this::openImagePicker);
        editDialog = dialog;
        // The identity check means a stale dialog's late dismissal cannot clear the reference to a
        // newer dialog.
        dialog.setOnDismissListener(di -> {
            if (editDialog == dialog) {
                editDialog = null;
            }
        });
        dialog.show();
    }

    public final void openImagePicker() {
        // 距会话过期不足 20 分钟时先刷新
        if (System.currentTimeMillis() + 20 * 60 * 1000L > WeightApp.instance.tokenExpireAt) {
            // The check is now + 1,200,000 ms > tokenExpireAt. For example, with 15 minutes left,
            // 15 is below 20, so the session is refreshed before picking starts.
            WeightApp.instance.refreshSession();
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 1151 is the request code that onActivityResult matches to pick up the selected
                // photos.
                j70.c()
                        .b(1)
                        .c(true)
                        .d(false)
                        .a(false)
                        .e(ProfileManageActivity.this, 1151);
            }
        };
        // The picker launch is wrapped in a Runnable and handed to the permission helper instead
        // of being started directly.
        PhotoPermissionHelper.requestPermission(this, runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any result for 1151 that carries data with a non-empty photo
        // list moves on to upload.
        if (requestCode == 1151 && data != null) {
            ArrayList<DavinciPhoto> photoArrayList = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            // A cancelled or empty selection returns silently, without a toast.
            if (photoArrayList == null || photoArrayList.isEmpty()) {
                return;
            }
            // The network check comes before starting the thread, so the no-network toast is shown
            // on the UI thread.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.show(this.getResources().getString(R.string.no_net));
                return;
            }
            // Only the first selected photo is uploaded.
            startAvatarUpload(photoArrayList.get(0).uri.toString());
        }
    }

    private void startAvatarUpload(String uri) {
        // Decoding, compressing and the blocking putObject call would stall the UI thread, so they
        // run on a plain new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadAvatar(uri);
            }
        }).start();
    }

    public final void uploadAvatar(String uri) {
        try {
            // Runs on a worker thread. Every UI effect below goes through runOnUiThread.
            String path = UriPathUtils.getPath(WeightApp.instance, Uri.parse(uri));
            Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            // A file that cannot be decoded ends here with the failure toast. Nothing is uploaded.
            if (bitmap == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadFailedToast();
                    }
                });
                return;
            }
            // The bitmap is replaced by the rotated result, and its size after rotation goes into
            // the file name.
            bitmap = ImageUploader.rotateImage(bitmap, path);
            // Example: a 1080x1920 bitmap from a path ending in IMG_1.jpg gives
            // 1080x1920_<millis>_IMG_1.jpg. The timestamp keeps repeated uploads of the same file
            // from sharing a key.
            String fileName = bitmap.getWidth() + "x" + bitmap.getHeight() + "_" + System.currentTimeMillis()
                    + "_" + path.split("/")[path.split("/").length - 1];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Re-encoded as JPEG at quality 80, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            byte[] uploadBuffer = byteArrayOutputStream.toByteArray();
            // The upload object key and the avatar URL below must share the same avatar/weight/
            // prefix and file name, or the URL will not point at the uploaded object.
            PutObjectRequest put = new PutObjectRequest("example-bucket", "avatar/weight/" + fileName, uploadBuffer);
            WeightApp.instance.ossClient.putObject(put);
            // The URL is built locally from the key, not returned by the upload call.
            final String avatar = "https://example-bucket.oss.example/avatar/weight/" + fileName;
            new StringBuilder().append("upload success: ").append(avatar);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAvatarUploaded(avatar);
                }
            });
        } catch (Exception e) {
            // Any exception in decoding, compressing or putObject ends in the same failure toast
            // as an undecodable file.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadFailedToast();
                }
            });
        }
    }

    public final void onAvatarUploaded(String avatar) {
        // If the edit dialog was closed before the upload finished, the URL goes nowhere. Only the
        // success toast remains.
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.setAvatarUrl(avatar);
        }
        ToastUtil.show(getResources().getString(R.string.change_avatar_upload_success));
    }

    private void showUploadFailedToast() {
        ToastUtil.show(getResources().getString(R.string.change_avatar_upload_fail));
    }

    public final void onAddProfileClick() {
        HapticUtil.light(binding.llAdd);
        // A null list counts as 0. With 2 profiles already loaded, 2 >= 2 shows the limit toast
        // and no dialog opens.
        if ((profiles == null ? 0 : profiles.size()) >= 2) {
            ToastUtil.show(getResources().getString(R.string.profile_limit_exceeded));
            return;
        }
        showProfileEditDialog(null);
    }

    public final void onSwitchClick() {
        // Tapping the main card while the main profile is already current does nothing, with no
        // haptic feedback.
        if (ProfileStore.isMainProfile()) {
            return;
        }
        HapticUtil.light(binding.cardMainProfile);
        // "main" is the same ID deleteProfile uses when it falls back to the main profile.
        ProfileSwitcher.switchProfileWithCallback("main",
                new ProfileSwitcher.SwitchCallback() {
                    @Override
                    public void onSuccess(String switchedProfileId) {
                        // The toast uses the main profile's display name, resolved the same way as
                        // the header.
                        refreshAll();
                        ToastUtil.show(getResources().getString(R.string.profile_switched,
                                getDefaultProfileName()));
                    }

                    @Override
                    public void onError(String error) {
                        // Refreshing on error too puts the highlight and tags back to what
                        // ProfileStore reports after the failed switch.
                        refreshAll();
                    }
                });
    }

    public final void switchToProfile(WeightSubProfileEntity profile) {
        // Tapping the current profile returns early, with no haptic feedback and no switch call.
        if (profile.profileId.equals(ProfileStore.getCurrentProfileId())) {
            return;
        }
        HapticUtil.light(binding.llList);
        // The nickname falls back to an empty string, as in the row, so the toast never shows
        // null.
        ProfileSwitcher.switchProfileWithCallback(profile.profileId,
                new ProfileSwitcher.SwitchCallback() {
                    @Override
                    public void onSuccess(String switchedProfileId) {
                        refreshAll();
                        final String nickname = profile.nickname == null ? "" : profile.nickname;
                        ToastUtil.show(getResources().getString(R.string.profile_switched, nickname));
                    }

                    @Override
                    public void onError(String error) {
                        refreshAll();
                    }
                });
    }

    /** 主档案默认名称：优先使用登录昵称，其次在已登录时使用用户名，否则回退到默认名称。 */
    public final String getDefaultProfileName() {
        // An empty or null nickname is skipped and the next source is tried.
        String nickName = LoginStore.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        // A logged-in user with no nickname sees the user name. Otherwise the localized default
        // name is used.
        if (LoginStore.isLoggedIn()) {
            return LoginStore.getUserName();
        }
        return getResources().getString(R.string.profile_main_default_name);
    }
}
