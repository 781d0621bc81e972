/*
 * Lets the user try out a skin, a dark-mode flag and a skin name on two tabbed pages, and writes
 * them to storage only on Apply. The saved fields hold what was stored when the screen opened, and
 * the current fields hold the edits. The SkinSelectionListener getters expose the current fields,
 * and its callbacks change them, each one refreshing the Apply button. The segmented control and
 * the ViewPager2 keep each other in step. Apply and every back path go through hasChanges, and
 * only the values that differ are written before a SelectSkin event is posted.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivitySkinBinding;
import com.kproduce.weight.model.event.SelectSkin;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.SkinHomeFragment;
import com.kproduce.weight.ui.fragment.SkinOtherFragment;
import com.kproduce.weight.widget.dialog.CustomThreeButtonDialog;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.EventHub;
import unnamed.LoginStore;
import unnamed.SkinSelectionListener;
import unnamed.StatusBarUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;

public class SkinActivity extends BaseActivity<ActivitySkinBinding> implements SkinSelectionListener {

    /**
     * The values stored when the screen opened; hasChanges compares the current fields against
     * these.
     */
    public int savedSkinId;
    public boolean savedDarkMode;
    public String savedSkinName; 
    /**
     * The working copy, changed through the SkinSelectionListener callbacks and written back only
     * in onApplyClick.
     */
    public int currentSkinId;
    public boolean currentDarkMode;
    public String currentSkinName;

    public SkinTabAdapter tabAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_skin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        // Loading these before init matters, because init calls updateApplyButton, which reads
        // them; with both sets equal, the button starts disabled.
        savedSkinId = UserSettings.getAppStyle();
        savedDarkMode = AppPreferences.isShowOldVersion();
        savedSkinName = AppPreferences.getHomeBodyStyle();
        currentSkinId = savedSkinId;
        currentDarkMode = savedDarkMode;
        currentSkinName = savedSkinName;

        init();
        initListeners();
    }

    private void init() {
        binding.segmentedControl.setLeftText(getString(R.string.mine_skin_tab_home));
        binding.segmentedControl.setRightText(getString(R.string.mine_skin_tab_other));
        // The control is set without animation so it matches the pager, which is also moved to
        // page 0 without smooth scrolling.
        binding.segmentedControl.setSelectedIndexWithoutAnimation(0);

        tabAdapter = new SkinTabAdapter(this);
        binding.skinPager.setAdapter(tabAdapter);
        // With only two pages, a limit of 1 keeps the neighbouring page created alongside the
        // visible one.
        binding.skinPager.setOffscreenPageLimit(1);
        binding.skinPager.setCurrentItem(0, false);

        updateApplyButton();
        updateApplyWrapLayout(0);
    }

    private void initListeners() {
        binding.backButton.setOnClickListener(v -> confirmExit());

        binding.applyButton.setOnClickListener(v -> onApplyClick());

        binding.segmentedControl.setOnSelectedIndexChangedListener(index -> onTabSelected(index));

        binding.skinPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A swipe on the pager updates the control here, so both controls always show the
                // same page.
                binding.segmentedControl.setSelectedIndex(position);
                updateApplyWrapLayout(position);
            }
        });
    }

    private void onTabSelected(int index) {
        // The guard skips setCurrentItem when the pager already shows this page, for example when
        // the change started as a swipe.
        if (binding.skinPager.getCurrentItem() != index) {
            binding.skinPager.setCurrentItem(index, true);
        }
        updateApplyWrapLayout(index);
    }

    /**
     * Nothing is written until the VIP check passes. A failed check therefore leaves storage
     * untouched and the screen open.
     */
    private void onApplyClick() {
        if (!hasChanges()) {
            return;
        }

        if (requiresVip(currentSkinId) && !checkLoginAndVip()) {
            return;
        }

        // The widget refresh broadcast goes out only when the skin id itself changed, not for a
        // dark-mode or name change.
        if (currentSkinId != savedSkinId) {
            UserSettings.setAppStyle(currentSkinId);
            WidgetIntentHelper.sendRefreshBroadcast(this);
        }
        if (currentDarkMode != savedDarkMode) {
            AppPreferences.setShowOldVersion(currentDarkMode);
        }
        if (!isSameName(currentSkinName, savedSkinName)) {
            AppPreferences.setHomeBodyStyle(currentSkinName);
        }

        // The event is posted after all writes and before finish, so code that handles it sees the
        // new values.
        EventHub.getDefault().post(new SelectSkin());
        finish();
    }

    /**
     * Login is checked first, then VIP status. Each failure opens another screen and returns
     * false, so the user has to press Apply again afterwards.
     */
    public boolean checkLoginAndVip() {
        if (!LoginStore.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1000);
            return false;
        }
        if (!AppUtil.isVip()) {
            VipBuyActivity.start(this);
            return false;
        }
        return true;
    }

    /**
     * A null-tolerant equality check: two nulls are equal, while null and "" are not.
     */
    public final boolean isSameName(String a, String b) {
        if (a == null) return b == null;
        return a.equals(b);
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which defaults to the
     * position, so "f0" is page 0. This returns null if that page has not been created yet.
     */
    public final SkinHomeFragment getHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("f0");
        if (f instanceof SkinHomeFragment) {
            return (SkinHomeFragment) f;
        }
        return null;
    }

    public final SkinOtherFragment getOtherFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("f1");
        if (f instanceof SkinOtherFragment) {
            return (SkinOtherFragment) f;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * With no edits the screen closes at once. Otherwise a dialog offers three choices: apply
     * (which can still keep the screen open if the VIP check fails), leave without saving, or
     * stay.
     */
    public final void confirmExit() {
        if (!hasChanges()) {
            finish();
            return;
        }
        CustomThreeButtonDialog dialog = new CustomThreeButtonDialog(this);
        dialog.setTitle(getString(R.string.mine_skin_unsaved_title));
        dialog.setDesc(getString(R.string.mine_skin_unsaved_desc));
        dialog.setPositiveText(getString(R.string.mine_skin_unsaved_apply));
        dialog.setNegativeText(getString(R.string.mine_skin_unsaved_leave));
        dialog.setCancelText(getString(R.string.mine_skin_unsaved_stay));
        dialog.setOnDialogClickListener(new CustomThreeButtonDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                onApplyClick();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Example: saved and current id 1001, dark mode the same, names "a" and "b" gives true through
     * the name check alone.
     */
    public final boolean hasChanges() {
        return currentSkinId != savedSkinId
                || currentDarkMode != savedDarkMode
                || !isSameName(currentSkinName, savedSkinName);
    }

    /**
     * A fixed set of ids, where the order of the tests does not matter. For example, 1031 gives
     * true and 1030 gives false.
     */
    public final boolean requiresVip(int skinId) {
        return skinId == 1008
                || skinId == 1009
                || skinId == 1010
                || skinId == 1011
                || skinId == 1012
                || skinId == 1014
                || skinId == 1013
                || skinId == 1023
                || skinId == 1024
                || skinId == 1025
                || skinId == 1026
                || skinId == 1027
                || skinId == 1029
                || skinId == 1028
                || skinId == 1031
                || skinId == 1037
                || skinId == 1038
                || skinId == 1039
                || skinId == 1040
                || skinId == 1041
                || skinId == 1055
                || skinId == 1056
                || skinId == 1057
                || skinId == 1058
                || skinId == 1059
                || skinId == 1060
                || skinId == 1061
                || skinId == 1062
                || skinId == 1042
                || skinId == 1043
                || skinId == 1044;
    }

    /**
     * The apply strip shows only on page 0; index 1 hides it with GONE, so it takes no space.
     */
    public final void updateApplyWrapLayout(int index) {
        binding.applyWrapLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    public final void updateApplyButton() {
        boolean hasChanges = hasChanges();

        // The button takes the main colour of the skin being previewed. With no edits it shows the
        // disabled colour, and setEnabled(false) also blocks clicks.
        int skinMainColor = getResources().getColor(AppUtil.getColorResForTheme(currentSkinId));
        int disableColor = getResources().getColor(R.color.apply_button_disable);
        binding.applyButton.setBackgroundColor(hasChanges ? skinMainColor : disableColor);
        binding.applyButton.setEnabled(hasChanges);
    }

    @Override
    public void onSkinIdChanged(int skinId) {
        currentSkinId = skinId;
        updateApplyButton();
        // This is null if the second page has not been created yet, and then no tint is applied.
        SkinOtherFragment otherFragment = getOtherFragment();
        if (otherFragment != null) {
            otherFragment.applyIconTint();
        }
    }

    @Override
    public void onDarkModeChanged(boolean darkMode) {
        currentDarkMode = darkMode;
        updateApplyButton();
    }

    @Override
    public void onSkinNameChanged(String skinName) {
        currentSkinName = skinName;
        updateApplyButton();
    }

    /**
     * These three getters return the working values, not the saved ones.
     */
    @Override
    public boolean isDarkMode() {
        return currentDarkMode;
    }

    @Override
    public String getSkinName() {
        return currentSkinName;
    }

    @Override
    public int getSkinId() {
        return currentSkinId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to AppUtil.handlePhotoResult, whatever its request code.
        AppUtil.handlePhotoResult(requestCode, data);

        // Only result code 20000 makes the home page refresh its chart visibility, and only if
        // that fragment exists.
        if (resultCode == 20000) {
            SkinHomeFragment homeFragment = getHomeFragment();
            if (homeFragment != null) {
                homeFragment.updateChartVisibility();
            }
        }
    }
}
