/*
 * Builds the personal-center page: initViews wires each entry row to a handler that opens a
 * screen, and several handlers first send a logged-out user to the login screen. initData caches
 * strings, registers with the event bus, sizes the header and fills the account, VIP, skin and
 * unit views; onResume and bus events refresh those same views. Record days, weight change and
 * image count come from database queries that run on Schedulers.io() and render on the main
 * thread. Style changes are saved to UserSettings and then recreate the host activity, which
 * rebuilds this page.
 */
package com.kproduce.weight.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.databinding.FragmentMineBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.DownloadSuccess;
import com.kproduce.weight.model.event.ExportProgressEvent;
import com.kproduce.weight.model.event.ImportProgressEvent;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.ProfileChangeEvent;
import com.kproduce.weight.model.event.SelectSkin;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.AboutUsActivity;
import com.kproduce.weight.ui.activity.AccountSafeActivity;
import com.kproduce.weight.ui.activity.AnnualPreviewActivity;
import com.kproduce.weight.ui.activity.DataSyncActivity;
import com.kproduce.weight.ui.activity.ImageGalleryActivity;
import com.kproduce.weight.ui.activity.ImportExportActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.MoreAppActivity;
import com.kproduce.weight.ui.activity.SafeActivity;
import com.kproduce.weight.ui.activity.SelectEmojiTypeActivity;
import com.kproduce.weight.ui.activity.SettingActivity;
import com.kproduce.weight.ui.activity.SkinActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.ui.activity.ToolboxActivity;
import com.kproduce.weight.ui.activity.UserSettingActivity;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;
import com.kproduce.weight.ui.activity.VipAccountActivity;
import com.kproduce.weight.ui.activity.VipBuyActivity;
import com.kproduce.weight.ui.activity.WeightCompareActivity;
import com.kproduce.weight.ui.activity.WidgetShowcaseActivity;
import com.kproduce.weight.util.dataimport.ImportTask;
import com.kproduce.weight.util.dataimport.ImportManager;
import com.kproduce.weight.util.export.ExportTask;
import com.kproduce.weight.util.export.ExportManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.ProfileStore;
import unnamed.SingleObserver;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;
import unnamed.m62;

/**
 * Each view access goes through binding, so any method that can run after the view is destroyed
 * checks binding or isAdded() before touching it.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Filled by applyStatusBarPadding and added to the header and toolbar heights; stays 0 when no
     * activity was attached at that point.
     */
    public int statusBarHeight = 0;
    /**
     * Shown as the user name while logged out; read from resources in initData.
     */
    public String appName;
    /**
     * Toast text for onScoreClick when starting the market intent throws.
     */
    public String marketNotInstalledMessage;
    /**
     * Body text passed to shareText by onRecommendClick.
     */
    public String recommendDesc;

    /**
     * Title of the share chooser built in shareText.
     */
    public String recommendTitle;

    /**
     * 注册各入口的点击事件
     */
    @Override
    public void initViews() {
        // Only one of vipLayout and noVipLayout is visible at a time (see updateVipViews), so only
        // one of these two handlers can be reached.
        binding.vipLayout.setOnClickListener(this::onVipClick);
        binding.noVipLayout.setOnClickListener(this::onVipNoClick);
        binding.userSettingLayout.setOnClickListener(this::onUserSetClick);
        binding.accountSafeLayout.setOnClickListener(this::onAccountSafe);
        binding.dataSyncLayout.setOnClickListener(this::onDataSyncClick);
        binding.settingLayout.setOnClickListener(this::onSettingClick);
        // This row is always hidden and gets no click handler.
        binding.hiddenEntryLayout.setVisibility(View.GONE);
        binding.recommendLayout.setOnClickListener(this::onRecommendClick);
        binding.scoreLayout.setOnClickListener(this::onScoreClick);
        binding.aboutUsLayout.setOnClickListener(this::onAboutUsClick);
        binding.moreAppLayout.setOnClickListener(this::onMoreAppClick);
        binding.safeLayout.setOnClickListener(this::onMineSafeClick);
        // Both the gallery row and the image-count row open the same gallery screen.
        binding.imageGalleryLayout.setOnClickListener(this::onImageGalleryClick);
        binding.imageCountLayout.setOnClickListener(this::onImageGalleryClick);
        binding.exportLayout.setOnClickListener(this::onExportClick);
        binding.selectEmojiLayout.setOnClickListener(this::onSelectEmojiClick);
        binding.weightUnitLayout.setOnClickListener(this::onWeightUnitClick);
        binding.targetManageLayout.setOnClickListener(this::onTargetManageClick);
        binding.fastingLayout.setOnClickListener(view -> startActivity(new Intent(getActivity(), IntermittentFastingActivity.class)));
        // Sets the fasting row and the sub-profile card for the current profile when the views are
        // first set up; later calls come from onResume and the profile events.
        updateProfileVisibility();
        binding.skinLayout.setOnClickListener(this::onSkinClick);
        binding.widgetLayout.setOnClickListener(this::onWidgetClick);
        binding.toolboxLayout.setOnClickListener(this::onToolboxClick);
        binding.recordDaysLayout.setOnClickListener(this::onRecordDaysClick);
        binding.weightCompareLayout.setOnClickListener(view -> startActivity(new Intent(getActivity(), WeightCompareActivity.class)));
    }

    @Override
    public void initData() {
        // Strings are cached once so click handlers and the logged-out header can use them without
        // reading resources again.
        appName = getResources().getString(R.string.app_name);
        recommendDesc = getResources().getString(R.string.mine_recommend_desc);
        recommendTitle = getResources().getString(R.string.mine_recommend);
        marketNotInstalledMessage = getResources().getString(R.string.not_install_market);
        // Paired with unregister in onDestroyView, so each registration ends with its view.
        EventBus.getDefault().register(this);
        // Must run before the header sizing below, because it sets statusBarHeight; e.g. if dp2px
        // gives 768 and the status bar is 72 px, the header becomes 840 px.
        applyStatusBarPadding();
        ViewGroup.LayoutParams params = binding.headerLayout.getLayoutParams();
        params.height = DensityUtils.dp2px(getActivity(), 256.0F) + statusBarHeight;
        binding.headerLayout.setLayoutParams(params);
        // Later steps fill the template label, account block (which also refreshes the VIP rows),
        // emoji icons and unit label.
        updateTemplateText();
        applyTheme(UserSettings.getAppStyle());
        updateAccountInfo();
        updateSkinIcons();
        updatePointsLabel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initListeners() {
    }

    /**
     * 设置状态栏填充
     */
    private void applyStatusBarPadding() {
        if (getActivity() != null) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams params = binding.statusBarPlaceholder.getLayoutParams();
            params.height = statusBarHeight;
            binding.statusBarPlaceholder.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = binding.toolbarStatusBarPlaceholder.getLayoutParams();
            params2.height = statusBarHeight;
            binding.toolbarStatusBarPlaceholder.setLayoutParams(params2);
            binding.collapsingToolbar.setMinimumHeight(DensityUtils.dp2px(getActivity(), 48.0F) + statusBarHeight);
        }
    }

    /**
     * 根据当前模板显示旧版或新版模板标识
     */
    private void updateTemplateText() {
        // true selects the mine_template_old label, false the mine_template_new label.
        boolean isOld = AppPreferences.isShowOldVersion();
        binding.tvTemplate.setText(activity.getResources().getString(isOld ? R.string.mine_template_old : R.string.mine_template_new));
    }

    /**
     * 根据 VIP 状态更新相关视图
     */
    private void updateVipViews() {
        // isPro is read from AppUtil.isGenderSet(); true shows the vipLayout row and hides
        // noVipLayout, false does the reverse.
        boolean isPro = AppUtil.isGenderSet();
        binding.vipLayout.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.noVipLayout.setVisibility(isPro ? View.GONE : View.VISIBLE);
        binding.tvVipSee.setText(getString(R.string.vip_see));
        // The description string depends only on AppUtil.isPremiumTheme(), not on isPro.
        binding.tvVipDesc.setText(getString(AppUtil.isPremiumTheme() ? R.string.vip_desc_basic : R.string.vip_desc));

        // The tier badge appears only when both flags are true; otherwise it is hidden and keeps
        // its old text and colors.
        boolean vipPlus = isPro && AppUtil.isPremiumTheme();
        binding.tvVipTier.setVisibility(vipPlus ? View.VISIBLE : View.GONE);
        if (vipPlus) {
            binding.tvVipTier.setText(getString(R.string.vip_tier_basic));
            binding.tvVipTier.setBackgroundResource(R.drawable.shape_vip_tier_basic);
            binding.tvVipTier.setTextColor(getResources().getColor(R.color.vip_button_text_color));
            binding.tvVipTier.setAlpha(0.7f);
        }
        // A user for whom isPro is false but whose saved style is in the isProVersion list is
        // moved to style 1000, which saves it and recreates the activity.
        if (!isPro && isProVersion()) {
            applyTheme(1000);
        }
    }

    /**
     * 判断当前外观是否属于VIP主题
     */
    public final boolean isProVersion() {
        int style = UserSettings.getAppStyle();
        return style == 1008 || style == 1009 || style == 1010 || style == 1011 || style == 1012 || style == 1013
                || style == 1014 || style == 1023 || style == 1024 || style == 1025 || style == 1026 || style == 1027
                || style == 1028 || style == 1029 || style == 1031 || style == 1037 || style == 1038 || style == 1039
                || style == 1040 || style == 1041 || style == 1042 || style == 1043 || style == 1044;
    }

    /**
     * 切换外观样式并刷新页面
     */
    private void applyTheme(int style) {
        // Returning on an unchanged style is what stops a loop: refreshTheme recreates the
        // activity, the rebuilt page runs initData and calls applyTheme again, and without this
        // check it would recreate without end.
        if (style == UserSettings.getAppStyle()) {
            return;
        }
        UserSettings.setAppStyle(style);
        // The change is saved and passed to WidgetIntentHelper before the recreate, so the rebuilt
        // page reads the new style.
        WidgetIntentHelper.notifyStyleChanged(getContext());
        refreshTheme();
    }

    /**
     * Logged in opens the VIP account screen; otherwise login starts with request code 10003.
     */
    public void onVipAccountClick(View view) {
        if (LoginStore.isLoggedIn()){
            startActivity(new Intent(getActivity(), VipAccountActivity.class));
        }else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Started on the host activity, so the login result goes to the activity's
            // onActivityResult, not to this fragment's.
            activity.startActivityForResult(intent, 10003);
        }

    }

    public void onVipClick(View view) {
        startActivity(new Intent(getActivity(), VipAccountActivity.class));
    }

    /**
     * Logged in opens the purchase screen; otherwise login starts on the host activity with
     * request code 10001.
     */
    public void onVipNoClick(View view) {
        if (LoginStore.isLoggedIn()){
            startActivity(new Intent(getActivity(), VipBuyActivity.class));
        }else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            activity.startActivityForResult(intent, 10001);
        }

    }

    public void onUserSetClick(View view) {
        Intent intent = new Intent(activity, UserSettingActivity.class);
        activity.startActivity(intent);
    }

    public void onMineSafeClick(View view) {
        Intent intent = new Intent(activity, SafeActivity.class);
        activity.startActivity(intent);
    }

    public void onImageGalleryClick(View view) {
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Logged out goes to login with request code 1000; logged in opens the account security
     * screen.
     */
    public void onAccountSafe(View view) {
        if (!LoginStore.isLoggedIn()){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 1000);
        }else {
            Intent intent = new Intent(activity, AccountSafeActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * Logged out goes to login with request code 10000; logged in opens the data sync screen.
     */
    public void onDataSyncClick(View view) {
        if (!LoginStore.isLoggedIn()){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10000);
        }else {
            Intent intent = new Intent(activity, DataSyncActivity.class);
            activity.startActivity(intent);
        }
    }

    public void onRecommendClick(View view) {
        shareText(getActivity(), recommendDesc);
    }

    /**
     * 分享文本
     */
    public final void shareText(Activity activity, String content) {
        // getActivity() can be null while the fragment is detached; the share is then dropped.
        if (activity == null) return;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content);
        // The send intent is wrapped in a chooser titled recommendTitle, so the user picks the
        // target app.
        activity.startActivity(Intent.createChooser(send, recommendTitle));
    }

    public void onSettingClick(View view) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public void onAboutUsClick(View view) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    public void onMoreAppClick(View view) {
        Intent intent = new Intent(activity, MoreAppActivity.class);
        activity.startActivity(intent);
    }

    public void onExportClick(View view) {
        Intent intent = new Intent(activity, ImportExportActivity.class);
        // Opens the import/export screen with initial_tab set to 0.
        intent.putExtra("initial_tab", 0);
        activity.startActivity(intent);
    }

    private void onSkinClick(View view) {
        startActivity(new Intent(activity, SkinActivity.class));
    }

    /**
     * 桌面小组件展示页
     */
    private void onWidgetClick(View view) {
        startActivity(new Intent(activity, WidgetShowcaseActivity.class));
    }

    private void onToolboxClick(View view) {
        startActivity(new Intent(activity, ToolboxActivity.class));
    }

    private void onRecordDaysClick(View view) {
        startActivity(new Intent(activity, AnnualPreviewActivity.class));
    }

    /**
     * 根据是否处于子档案更新相关入口与档案信息
     */
    public final void updateProfileVisibility() {
        // Called from onResume and bus events, which can arrive after the view is gone.
        if (binding == null) {
            return;
        }
        boolean multiProfileEnabled = AppPreferences.isMultiProfileEnabled();
        // A sub-profile needs both flags: with multi-profile off, the page always behaves as the
        // main profile, even if ProfileStore reports another profile.
        boolean isSubProfile = multiProfileEnabled && !ProfileStore.isMainProfile();
        // In a sub-profile the fasting row and its divider are hidden.
        int visibility = isSubProfile ? View.GONE : View.VISIBLE;
        binding.fastingLayout.setVisibility(visibility);
        binding.fastingDivider.setVisibility(visibility);
        loadProfileInfo(isSubProfile);
    }

    /**
     * 刷新档案昵称与头像信息
     */
    public final void loadProfileInfo(boolean isSubProfile) {
        // For the main profile the card is hidden at once and no database query is made.
        if (!isSubProfile) {
            binding.profileLayout.setVisibility(View.GONE);
            return;
        }
        // The lookup runs on the Schedulers.io() scheduler and the result is rendered on the main
        // thread. Errors go to onProfileLoadError, which drops them, so the profile layout keeps
        // whatever visibility it had.
        m62.m(MineFragment::queryCurrentSubProfile)
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(this::showProfile, MineFragment::onProfileLoadError);
    }

    /**
     * 加载当前子档案实体
     */
    public static WeightSubProfileEntity queryCurrentSubProfile() throws Exception {
        // Looks up the entity by the current profile id; a null result is handled in showProfile.
        WeightSubProfileDatabase database = WeightSubProfileDatabase.getInstance();
        return database.getSubProfileDao().getById(ProfileStore.getCurrentProfileId());
    }

    // 加载失败时忽略
    public static void onProfileLoadError(Throwable throwable) throws Exception {
    }

    /**
     * 渲染档案昵称与头像
     */
    public final void showProfile(WeightSubProfileEntity entity) throws Exception {
        // The result arrives later on the main thread, after the view may already be destroyed.
        if (binding == null) {
            return;
        }
        // A null entity or nickname gives an empty name; the card is still made visible.
        String name = entity != null && entity.nickname != null ? entity.nickname : "";
        binding.tvProfileName.setText(name);
        binding.profileLayout.setVisibility(View.VISIBLE);
        String avatar = entity != null && entity.avatar != null ? entity.avatar : "";
        // An empty or missing avatar falls back to the built-in ic_avatar image instead of a
        // network load.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader2.getInstance().load2(getContext(), avatar, binding.ivProfileAvatar);
        } else {
            binding.ivProfileAvatar.setImageResource(R.mipmap.ic_avatar);
        }
    }

    /**
     * 重设状态栏并重建页面以应用新外观
     */
    public final void refreshTheme() {
        if (getActivity() != null) {
            // The status bar is set to fully transparent before the recreate; with no activity
            // attached nothing happens.
            StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"), false);
            getActivity().recreate();
        }
    }

    /**
     * 更新体重单位标签
     */
    public final void updatePointsLabel() {
        int weightUnit = UserSettings.getWeightUnit();
        String unitText = AppUtil.getWeightUnitName();
        // The unit code picks the decimal setting: 1 reads getPointJin, 2 getPointKg, 3
        // getPointPound, and any other value falls back to getPointJin.
        int dialStyle = (weightUnit == 1) ? UserSettings.getPointJin() : (weightUnit == 2) ? UserSettings.getPointKg() : (weightUnit == 3) ? UserSettings.getPointPound() : UserSettings.getPointJin();
        String one = getResources().getString(R.string.point_one);
        String two = getResources().getString(R.string.point_two);
        // A setting of 1 selects point_one, any other value point_two; e.g. unit 2 with
        // getPointKg() returning 1 yields "<unit name> (<point_one text>)".
        String style = dialStyle == 1 ? one : two;
        binding.tvWeightUnit.setText(unitText + " (" + style + ")");
    }

    public final void updateSkinIcons() {
        // Both emoji icons come from AppUtil, so they follow whatever emoji type is saved.
        binding.ivGoodEmoji.setImageResource(AppUtil.getGoodEmojiRes());
        binding.ivBadEmoji.setImageResource(AppUtil.getBadEmojiRes());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(SelectSkin skin) {
        // 皮肤变化后同步模板文案
        updateTemplateText();
        refreshTheme();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess success) {
        // After the input settings change, the VIP rows, emoji icons, unit label, statistics and
        // profile card are all refreshed.
        updateVipViews();
        updateSkinIcons();
        updatePointsLabel();
        loadWeightStats();
        updateProfileVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChange(ProfileChangeEvent event) {
        // Switching profile changes the fasting row and the profile card.
        updateProfileVisibility();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadSuccess success) {
        // Fresh data after a download changes the record days, weight change and image count.
        loadWeightStats();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the account block, unit label, statistics (which then load the
        // image count) and profile card.
        updateAccountInfo();
        updatePointsLabel();
        loadWeightStats();
        updateProfileVisibility();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no event handler runs against a view being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Login results started through activity.startActivityForResult arrive at the activity,
        // not here; this only forwards to super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onScoreClick(View view) {
        if (getActivity() == null) {
            return;
        }
        // The market URI is built from the app's package name.
        Uri uri = Uri.parse("market://details?id=" + AppUtil.getAppPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getActivity().startActivity(goToMarket);
        } catch (Exception e) {
            ToastUtil.show(marketNotInstalledMessage);
        }
    }

    public final void updateAccountInfo() {
        // The logged-in branch fills name, avatar and a hint; the else branch shows the app name
        // and a login prompt.
        if (LoginStore.isLoggedIn()) {
            String userName = LoginStore.getUserName();
            // The nickname wins when set; an empty nickname falls back to the user name.
            String displayName = !TextUtils.isEmpty(LoginStore.getNickName())
                    ? LoginStore.getNickName()
                    : userName;
            binding.tvUserName.setText(displayName);
            String avatar = LoginStore.getAvatar();
            // An empty avatar shows the default avatar view instead of loading an image.
            if (TextUtils.isEmpty(avatar)) {
                binding.ivDefaultAvatar.setVisibility(View.VISIBLE);
                binding.ivAvatar.setVisibility(View.GONE);
            } else {
                binding.ivDefaultAvatar.setVisibility(View.GONE);
                binding.ivAvatar.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load2(getContext(), avatar, binding.ivAvatar);
            }
            String text = "";
            // Hint choice: without WeChat, a missing email asks to bind email, else points to
            // account security. With WeChat: no email and no WeChat link asks for both, no email
            // asks for email, no WeChat link asks for WeChat, and both bound points to account
            // security.
            if (!isWeChatInstalled()) {
                if (TextUtils.isEmpty(LoginStore.getUserEmail())) {
                    text = getResources().getString(R.string.mine_account_bind_email);
                } else {
                    text = getResources().getString(R.string.mine_click_go_account_safe);
                }

            } else {
                if (TextUtils.isEmpty(LoginStore.getUserEmail()) && !LoginStore.isBindWechat()) {
                    text = getResources().getString(R.string.mine_account_bind_wechat_email);
                } else if (TextUtils.isEmpty(LoginStore.getUserEmail())) {
                    text = getResources().getString(R.string.mine_account_bind_email);
                } else if (!LoginStore.isBindWechat()) {
                    text = getResources().getString(R.string.mine_account_bind_wechat);
                } else {
                    text = getResources().getString(R.string.mine_click_go_account_safe);
                }
            }

            // An empty hint string hides the hint line instead of showing a blank one.
            if (TextUtils.isEmpty(text)) {
                binding.tvAccountHint.setVisibility(View.GONE);
            } else {
                binding.tvAccountHint.setVisibility(View.VISIBLE);
                binding.tvAccountHint.setText(text);
            }

            // The new-feature row appears only for a logged-in user when
            // AppUtil.canShowNewFeature() is true.
            binding.newFeatureLayout.setVisibility(AppUtil.canShowNewFeature() ? View.VISIBLE : View.GONE);
            binding.loginTipLayout.setVisibility(View.GONE);

        } else {
            // Logged out: the default avatar and the login tip row are shown, and the hint asks
            // the user to log in.
            binding.tvUserName.setText(appName);
            binding.tvAccountHint.setVisibility(View.VISIBLE);
            binding.tvAccountHint.setText(getResources().getString(R.string.mine_click_login));
            binding.newFeatureLayout.setVisibility(View.GONE);
            binding.loginTipLayout.setVisibility(View.VISIBLE);
            binding.ivAvatar.setVisibility(View.GONE);
            binding.ivDefaultAvatar.setVisibility(View.VISIBLE);
        }
        // VIP rows are refreshed in both branches because their visibility does not depend on
        // login.
        updateVipViews();
    }

    private boolean isWeChatInstalled() {
        // Each link in the chain is checked for null before isWXAppInstalled is called.
        return WeightApp.instance != null
                && WeightApp.instance.getWxApi() != null
                && WeightApp.instance.getWxApi().isWXAppInstalled();
    }

    /**
     * 选择emoji
     */
    public void onSelectEmojiClick(View view) {
        startActivity(new Intent(activity, SelectEmojiTypeActivity.class));
    }

    public void onWeightUnitClick(View view) {
        Intent intent = new Intent(activity, UserUpdateActiviy.class);
        // Opens the user update screen with type 4.
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    public void onTargetManageClick(View view) {
        startActivity(new Intent(activity, TargetManageActivity.class));
    }

    /**
     * Reads all weight entries on an io thread and fills record days and weight change on the main
     * thread; on success it goes on to loadMediaCounts, and on error nothing is updated.
     */
    public final void loadWeightStats() {
        // 记录天数和瘦了/胖了的数据
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        // The result can arrive after the fragment is detached; the resource reads
                        // below would then fail.
                        if (!isAdded() || getContext() == null) return;
                        String weightLoss = getResources().getString(R.string.mine_no_change);
                        if (!weights.isEmpty()) {
                            int recordDays = 0;
                            // Only neighbours are compared: a day is counted when an entry's
                            // formatted date differs from the one before it. E.g. dates D1, D1,
                            // D2, D1 count as 3, since the second D1 is not next to the first.
                            for (int i = 0; i < weights.size(); i++) {
                                if (i == 0) {
                                    recordDays++;
                                } else {
                                    String currentDate = CalendarUtils.formatDateSmart(weights.get(i).createTime);
                                    String previousDate = CalendarUtils.formatDateSmart(weights.get(i - 1).createTime);
                                    if (!currentDate.equals(previousDate)) {
                                        recordDays++;
                                    }
                                }
                            }

                            // A change needs at least two entries; a single entry keeps the
                            // no-change text.
                            if (weights.size() > 1) {
                                // Index 0 is taken as the latest entry and the last index as the
                                // earliest.
                                Weight latest = weights.get(0);
                                Weight earliest = weights.get(weights.size() - 1);
                                // Exact equality: any difference, however small, shows a value.
                                if (latest.weight == earliest.weight) {
                                    weightLoss = getResources().getString(R.string.mine_no_change);
                                } else if (latest.weight > earliest.weight) {
                                    // A gain shows the converted difference without a sign; a loss
                                    // gets a leading "-", e.g. latest 60.5 and earliest 62.0 show
                                    // "-" plus convertWeightDefaultScale(1.5) and the unit name.
                                    weightLoss = AppUtil.convertWeightDefaultScale(latest.weight - earliest.weight).floatValue() + AppUtil.getWeightUnitName();
                                } else {
                                    weightLoss = "-" + AppUtil.convertWeightDefaultScale(earliest.weight - latest.weight).floatValue() + AppUtil.getWeightUnitName();
                                }
                            }
                            // 根据时间维度计算天数
                            int days = recordDays;
                            // With dimension 1 the figure becomes days from the earliest entry's
                            // time to now, instead of the count of recorded days.
                            if (AppPreferences.getMineTimeDimension() == 1 && !weights.isEmpty()) {
                                long startTime = weights.get(weights.size() - 1).createTime;
                                // Values above 5000000000 are cut to whole seconds, e.g.
                                // 1700000123456 becomes 1700000123000; smaller values are used as
                                // they are.
                                if (startTime > 5000000000L) startTime = startTime / 1000 * 1000;
                                days = (int) CalendarUtils.daysBetween(startTime, System.currentTimeMillis());
                            }
                            // Written as a plain string built from the int.
                            binding.tvRecordDays.setText("" + days);
                            // 根据时间维度设置标签文本
                            binding.tvRecordDaysLabel.setText(AppPreferences.getMineTimeDimension() == 1 ?
                                    getResources().getString(R.string.mine_total_days) :
                                    getResources().getString(R.string.mine_record_days));
                        } else {
                            // With no entries the figure shows 0.
                            int days = 0;
                            // 根据时间维度计算天数
                            if (AppPreferences.getMineTimeDimension() == 1 && !weights.isEmpty()) {
                                long startTime = weights.get(weights.size() - 1).createTime;
                                if (startTime > 5000000000L) startTime = startTime / 1000 * 1000;
                                days = (int) CalendarUtils.daysBetween(startTime, System.currentTimeMillis());
                            }
                            binding.tvRecordDays.setText("" + days);
                            // 根据时间维度设置标签文本
                            binding.tvRecordDaysLabel.setText(AppPreferences.getMineTimeDimension() == 1 ?
                                    getResources().getString(R.string.mine_total_days) :
                                    getResources().getString(R.string.mine_record_days));
                        }
                        // Set in both branches; with no entries it stays the no-change text.
                        binding.tvWeightChange.setText(weightLoss);
                        // 加载图片数量统计
                        loadMediaCounts();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Runs five separate queries and sums their image counts into total[0]; completed[0] counts
     * finished queries, successes and errors alike, and the text is written only once it reaches
     * 5, so a partial sum is never shown. One-element arrays let the anonymous observers change
     * shared values that the language requires to be effectively final.
     */
    public final void loadMediaCounts() {
        int[] completed = new int[]{0};
        int[] total = new int[]{0};

        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        // Returning here skips the completed increment, so if the fragment
                        // detaches the sum is never written.
                        if (!isAdded() || getContext() == null) return;
                        int count = 0;
                        if (weights != null && !weights.isEmpty()) {
                            for (Weight weight : weights) {
                                // A weight entry counts one for its own image plus one for each
                                // non-empty image in its parsed shape list.
                                if (!TextUtils.isEmpty(weight.image)) {
                                    count++;
                                }
                                if (!TextUtils.isEmpty(weight.shape)) {
                                    ArrayList<ShapeImage> shapeImages =
                                            AppUtil.parseShapeImages(weight.shape);
                                    if (shapeImages != null && !shapeImages.isEmpty()) {
                                        for (ShapeImage si : shapeImages) {
                                            if (!TextUtils.isEmpty(si.image)) {
                                                count++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every callback updates total and completed inside the same lock on
                        // total; e.g. counts 3, 2, 0, 1, 4 show "10" only after the fifth query
                        // reports.
                        synchronized (total) {
                            total[0] += count;
                            completed[0]++;
                            // 5 equals the number of queries in this method; adding or removing a
                            // query means changing it in every callback.
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query adds nothing but still counts as finished, so one error
                        // cannot block the final text.
                        synchronized (total) {
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }
                });

        // The second query reads the weight table again, this time for images listed in each
        // entry's JSON remark.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        if (!isAdded() || getContext() == null) return;
                        int count = 0;
                        if (weights != null && !weights.isEmpty()) {
                            Gson gson = new Gson();
                            for (Weight weight : weights) {
                                if (!TextUtils.isEmpty(weight.remark)) {
                                    try {
                                        // A remark that is not valid JSON, or whose image list
                                        // fails to parse, is skipped by the catch and adds
                                        // nothing.
                                        WeightRemark remark = gson.fromJson(weight.remark, WeightRemark.class);
                                        if (remark != null && !TextUtils.isEmpty(remark.image)) {
                                            ArrayList<String> list =
                                                    AppUtil.parseList(remark.image);
                                            // Only non-empty strings in the parsed list are
                                            // counted.
                                            if (list != null) {
                                                for (String s : list) {
                                                    if (!TextUtils.isEmpty(s)) {
                                                        count++;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        synchronized (total) {
                            total[0] += count;
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (total) {
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }
                });

        // Notes store their images as a list string parsed by AppUtil.parseList.
        NoteDatabase.getInstance().getNoteDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Note>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Note> notes) {
                        if (!isAdded() || getContext() == null) return;
                        int count = 0;
                        if (notes != null && !notes.isEmpty()) {
                            for (Note note : notes) {
                                if (!TextUtils.isEmpty(note.image)) {
                                    try {
                                        ArrayList<String> list =
                                                AppUtil.parseList(note.image);
                                        if (list != null) {
                                            for (String s : list) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    count++;
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                        // Unlike the other queries, a note whose image field fails
                                        // to parse still counts as one image.
                                        count++;
                                    }
                                }
                            }
                        }
                        synchronized (total) {
                            total[0] += count;
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (total) {
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }
                });

        // Diet entries count each non-empty image in their parsed list; a parse failure adds
        // nothing.
        DietDatabase.getInstance().getDietDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Diet>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Diet> diets) {
                        if (!isAdded() || getContext() == null) return;
                        int count = 0;
                        if (diets != null && !diets.isEmpty()) {
                            for (Diet diet : diets) {
                                if (!TextUtils.isEmpty(diet.image)) {
                                    try {
                                        ArrayList<String> list =
                                                AppUtil.parseList(diet.image);
                                        if (list != null) {
                                            for (String s : list) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    count++;
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        synchronized (total) {
                            total[0] += count;
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (total) {
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }
                });

        // Exercise entries are counted the same way as diet entries.
        ExerciseDatabase.getInstance().getExerciseDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Exercise>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<Exercise> exercises) {
                        if (!isAdded() || getContext() == null) return;
                        int count = 0;
                        if (exercises != null && !exercises.isEmpty()) {
                            for (Exercise exercise : exercises) {
                                if (!TextUtils.isEmpty(exercise.image)) {
                                    try {
                                        ArrayList<String> list =
                                                AppUtil.parseList(exercise.image);
                                        if (list != null) {
                                            for (String s : list) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    count++;
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        synchronized (total) {
                            total[0] += count;
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (total) {
                            completed[0]++;
                            if (completed[0] >= 5) {
                                binding.tvImageCount.setText(total[0] + "");
                            }
                        }
                    }
                });
    }

    /**
     * 接收导出进度事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ExportProgressEvent event) {
        // Each export progress event redraws the shared progress row.
        updateTaskProgress();
    }

    /**
     * 接收导入进度事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ImportProgressEvent event) {
        // Import progress uses the same row as export.
        updateTaskProgress();
    }

    /**
     * 更新任务进度显示
     */
    public final void updateTaskProgress() {
        // Events can arrive while no view exists.
        if (binding == null || binding.taskProgressLayout == null) return;

        ExportTask exportTask =
                ExportManager.getInstance().getCurrentTask();
        // Only a RUNNING task counts; finished or failed tasks hide the row.
        boolean hasExportTask = exportTask != null && exportTask.status ==
                ExportTask.Status.RUNNING;

        ImportTask importTask = ImportManager.getInstance()
                .getCurrentTask();
        boolean hasImportTask = importTask != null &&
                importTask.status ==
                        ImportTask.Status.RUNNING;

        // The row is visible while either an import or an export is running.
        boolean hasTask = hasExportTask || hasImportTask;
        binding.taskProgressLayout.setVisibility(hasTask ? View.VISIBLE : View.GONE);

        if (hasTask) {
            // 优先显示导入进度
            float progress = hasImportTask ? importTask.progress : exportTask.progress;
            // 统一进度条颜色样式
            int themeColor = resolveThemeColor();
            // The track keeps the theme color's RGB with alpha 0x33 and the bar uses the full
            // color; e.g. 0xFF3F51B5 gives a track of 0x333F51B5.
            binding.taskProgressBar.setColors((themeColor & 0x00FFFFFF) | 0x33000000, themeColor);
            binding.taskProgressBar.setProgress(progress);

            // progress is a fraction: 0.456 shows 46%, and anything rounding above 100, such as
            // 1.02, is shown as 100%.
            int displayProgress = Math.round(progress * 100);
            if (displayProgress > 100) displayProgress = 100;
            binding.tvTaskProgress.setText(displayProgress + "%");
        } else {
            // 任务结束后清理缓存
            ImportManager.getInstance().clearFinishedTask();
        }
    }

    public final int resolveThemeColor() {
        // Without an activity there is no theme to read, so light gray is returned.
        if (getActivity() == null) return Color.LTGRAY;

        TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.themeColorLight, tv, true);
        // If the attribute points to a color resource, that resource is loaded; otherwise the
        // attribute's raw data is used as the color.
        return tv.resourceId != 0 ? getResources().getColor(tv.resourceId) : tv.data;
    }

}
