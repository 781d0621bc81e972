/*
 * Shows the user's birthday, age, height and sex, plus an identity card when multiple profiles are
 * enabled, and opens UserUpdateActiviy with a type code when a row is tapped. refreshInfo reads
 * UserSettings and fills in the rows. refreshRoleCard shows either the main profile from
 * LoginStore or a sub-profile loaded from its database. Both run at start and again on
 * ProfileChangeEvent and InputSettingSuccess.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.databinding.ActivityUserSettingBinding;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.ProfileChangeEvent;
import com.kproduce.weight.ui.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.vn0;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.m62;
import unnamed.ProfileStore;
import unnamed.StatusBarUtil;
import unnamed.we4;
import unnamed.UserSettings;

public class UserSettingActivity extends BaseActivity<ActivityUserSettingBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vn0.c().p(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        bindClicks();
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_setting;
    }

    /**
     * Placeholder text for unset fields. It stays null until init sets it, so refreshInfo must not
     * run before then.
     */
    public String emptyText;

    private void bindClicks() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.birthdayLayout.setOnClickListener(this::onBirthdayClick);
        binding.ageLayout.setOnClickListener(this::onAgeClick);
        binding.heightLayout.setOnClickListener(this::onHeightClick);
        binding.sexLayout.setOnClickListener(this::onSexClick);
    }

    private void init() {
        emptyText = getResources().getString(R.string.set_null);
        refreshInfo();
        // 多账户开启时展示身份卡片，关闭时隐藏。
        refreshRoleCard();
    }

    private void refreshInfo() {
        String birthday = UserSettings.getBirthday();
        int age = UserSettings.getAge();
        // The age shown comes from syncAge; getAge only decides whether the age row is hidden.
        int syncedAge = UserSettings.syncAge();
        float height = UserSettings.getHeightPrecise();
        int sex = UserSettings.getSex();

        // 生日为空时显示未设置占位。
        binding.birthdayText.setText(
                TextUtils.isEmpty(birthday) ? emptyText : formatBirthday(birthday));

        // 年龄行仅在未设生日且未设年龄时隐藏。
        boolean ageHidden = TextUtils.isEmpty(birthday) && age == 0;
        binding.ageLayout.setVisibility(ageHidden ? View.GONE : View.VISIBLE);
        binding.ageArrow.setVisibility(ageHidden ? View.GONE : View.VISIBLE);
        // 仅在未设生日时年龄行可点。
        binding.ageLayout.setClickable(TextUtils.isEmpty(birthday));
        // INVISIBLE rather than GONE, so the hint still takes up its space once a birthday exists.
        binding.birthdayHint.setVisibility(TextUtils.isEmpty(birthday) ? View.VISIBLE : View.INVISIBLE);
        binding.ageText.setText(
                syncedAge == 0 ? emptyText : getString(R.string.set_user_age, String.valueOf(syncedAge)));
        // Whole heights drop the decimal and others keep one: 170.0 shows as 170 and 170.5 shows
        // as 170.5.
        String heightStr = height % 1 == 0 ? String.valueOf((int) height) : String.format(Locale.US, "%.1f", height);
        binding.heightText.setText(
                height == 0 ? emptyText : getString(R.string.set_user_height, heightStr));
        // -1 means unset, 1 shows as man, and any other value shows as woman.
        binding.sexText.setText(
                sex == -1 ? emptyText : getString(sex == 1 ? R.string.man : R.string.woman));
    }

    /** 把按「-」分隔的年月日按 format_date_year_month_day 格式化用于展示，解析失败则原样返回。 */
    public final String formatBirthday(String storedBirthday) {
        // Example: 1990-05-07 becomes the strings 1990, 5 and 7, so leading zeros are dropped. A
        // value without exactly three dash-separated parts, such as 1990/05/07, is returned
        // unchanged.
        String[] parts = storedBirthday.split("-");
        if (parts.length != 3) {
            return storedBirthday;
        }
        try {
            int y = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int d = Integer.parseInt(parts[2]);
            return getString(R.string.format_date_year_month_day, String.valueOf(y), String.valueOf(m), String.valueOf(d));
        } catch (NumberFormatException e) {
            return storedBirthday;
        }
    }

    /** 主档显示名：优先昵称，其次已登录的用户名，否则默认名称。 */
    private String displayName() {
        String nick = LoginStore.getNickName();
        if (!TextUtils.isEmpty(nick)) return nick;
        // When logged in without a nickname, the user name is returned without being checked for
        // emptiness.
        if (LoginStore.isLoggedIn()) return LoginStore.getUserName();
        return getResources().getString(R.string.profile_main_default_name);
    }

    /**
     * 刷新用户信息显示（开启时）：主档回显 LoginStore（用户名+头像，不查子档 DB）；
     * 加入档异步查子档。 关闭时不显示。
     */
    public final void refreshRoleCard() {
        if (binding == null) return;
        if (!AppPreferences.isMultiProfileEnabled()) {
            binding.roleCard.setVisibility(View.GONE);
            return;
        }
        binding.roleCard.setVisibility(View.VISIBLE);
        // 开启时点击进入身份管理页。
        binding.roleCard.setOnClickListener(
                v -> startActivity(new Intent(this, ProfileManageActivity.class)));
        boolean isMainProfile = ProfileStore.isMainProfile();
        // The role icon is shown only for the main profile.
        binding.roleIcon.setVisibility(isMainProfile ? View.VISIBLE : View.GONE);
        if (isMainProfile) {
            binding.nicknameText.setText(displayName());
            String avatar = LoginStore.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader2.getInstance().load2(this, avatar, binding.avatarView);
            } else {
                binding.avatarView.setImageResource(R.mipmap.ic_avatar);
            }
        } else {
            // 加入档异步查询子档资料。
            m62.m(() -> loadProfile())
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .u(this::showProfile, UserSettingActivity::onLoadError);
        }
    }

    public static WeightSubProfileEntity loadProfile() throws Exception {
        // Looks up the sub-profile whose id is ProfileStore's current profile id; showProfile
        // treats a null result as empty.
        return WeightSubProfileDatabase.getInstance()
                .getSubProfileDao()
                .getById(ProfileStore.getCurrentProfileId());
    }

    // 主线程回写昵称与头像，binding 为空时跳过。
    public final void showProfile(WeightSubProfileEntity profile) throws Exception {
        if (binding == null) {
            return;
        }
        // A null profile or nickname clears the name rather than leaving the previous profile's
        // name in place.
        binding.nicknameText.setText(profile != null && profile.nickname != null ? profile.nickname : "");
        String avatar = profile != null && profile.avatar != null ? profile.avatar : "";
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader2.getInstance().load2(this, avatar, binding.avatarView);
        } else {
            binding.avatarView.setImageResource(R.mipmap.ic_avatar);
        }
    }

    public static void onLoadError(Throwable e) throws Exception {
        // 加载失败时忽略，头像区域保持原样。
    }

    /** 切换身份后刷新信息。 */
    @we4(threadMode = ThreadMode.MAIN)
    public void onProfileChange(ProfileChangeEvent event) {
        // Both the rows and the identity card are refreshed, in the same order as at start.
        refreshInfo();
        refreshRoleCard();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        refreshInfo();
        refreshRoleCard();
    }

    /**
     * Type codes used here are 19 for birthday, 1 for age, 2 for height and 3 for sex.
     */
    public final void openUpdate(int type) {
        Intent intent = new Intent(this, UserUpdateActiviy.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void onBirthdayClick(View view) {
        openUpdate(19);
    }

    public void onAgeClick(View view) {
        // 已设生日时不处理（与 refreshInfo 的 setClickable 一致）。
        if (!TextUtils.isEmpty(UserSettings.getBirthday())) {
            return;
        }
        openUpdate(1);
    }

    public void onHeightClick(View view) {
        openUpdate(2);
    }

    public void onSexClick(View view) {
        openUpdate(3);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the p(this) call made in onCreate.
        vn0.c().r(this);
    }
}
