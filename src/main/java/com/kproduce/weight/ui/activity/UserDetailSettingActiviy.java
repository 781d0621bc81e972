/*
 * A three-page setup flow that collects birthday, height and sex from fragments in a pager whose
 * swiping is disabled. Only the next and before buttons move between pages. onPageSelected keeps
 * step in line with the visible page, and both click handlers branch on step. Each page's value is
 * read when the user leaves it going forward. The final step writes birthday, height and sex to
 * UserSettings, marks the data as changed, shows a toast and creates an InputSettingSuccess event
 * before the activity finishes.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.FeedFragmentPagerAdapter;
import com.kproduce.weight.databinding.ActivityUserDetailSettingBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.SelectBirthdayFragment;
import com.kproduce.weight.ui.fragment.SelectHeightFragment;
import com.kproduce.weight.ui.fragment.SelectSexFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.StatusBarHelper;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.vn0;

public class UserDetailSettingActiviy extends BaseActivity<ActivityUserDetailSettingBinding>{

    public String beforeText, nextText, cancelText, doneText;

    /**
     * Updated only by onPageSelected, so it follows the pager's current page rather than being set
     * in the click handlers.
     */
    public int step = 0;

    public SelectBirthdayFragment birthdayFragment;
    public SelectHeightFragment heightFragment;
    public SelectSexFragment sexFragment;

    public String birthday = "";
    public float height = 0;
    /**
     * −1 means no sex has been chosen yet; the done button does nothing until onSexChoosen sets a
     * value.
     */
    public int sex = -1;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_detail_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setColor(this, ThemeColors2.resolveColor(this, R.attr.themeColor), false);
        init();
        bindListeners();
    }

    private void init() {
        beforeText = getResources().getString(R.string.before);
        nextText = getResources().getString(R.string.next);
        cancelText = getResources().getString(R.string.cancel);
        doneText = getResources().getString(R.string.done);

        binding.contentPager.disableSwipe();
        // With three pages, a limit of 2 keeps every fragment alive, so getBirthday and getHeight
        // can be read from pages that are not showing.
        binding.contentPager.setOffscreenPageLimit(2);
        birthdayFragment = new SelectBirthdayFragment();
        heightFragment = new SelectHeightFragment();
        sexFragment = new SelectSexFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(birthdayFragment);
        fragments.add(heightFragment);
        fragments.add(sexFragment);
        FeedFragmentPagerAdapter adapter = new FeedFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
        binding.contentPager.setAdapter(adapter);

        binding.nextText.setSelected(true);
        binding.beforeText.setSelected(true);
        // On the first page the left button cancels, and it becomes "before" once the user moves
        // forward.
        binding.beforeText.setText(cancelText);
    }

    private void bindListeners() {
        binding.nextText.setOnClickListener(v -> {
            if (step == 0) {
                // The birthday is read on leaving page 0, and it is read again if the user comes
                // back and goes forward once more.
                birthday = birthdayFragment.getBirthday();
                binding.contentPager.setCurrentItem(1, true);
                binding.beforeText.setText(beforeText);
            } else if (step == 1) {
                height = heightFragment.getHeight();
                binding.contentPager.setCurrentItem(2, true);
                binding.nextText.setText(doneText);
                // The done button shows as selected only if a sex was already chosen, for example
                // when returning to this page.
                binding.nextText.setSelected(sex != -1);
            } else if (step == 2) {
                if (sex != -1) {
                    saveSettings();
                }
            }
        });
        binding.beforeText.setOnClickListener(v -> {
            if (step == 0) {
                finish();
            } else if (step == 1) {
                binding.contentPager.setCurrentItem(0, true);
                binding.nextText.setSelected(true);
                binding.beforeText.setText(cancelText);
            } else if (step == 2) {
                // Going back from the sex page keeps the chosen sex, but the height is read again
                // on the next forward move.
                binding.contentPager.setCurrentItem(1, true);
                binding.nextText.setSelected(true);
                binding.nextText.setText(nextText);
            }
        });
        sexFragment.setOnSexClickListener(this::onSexChoosen);
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                step = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void onSexChoosen(int sex) {
        this.sex = sex;
        // Choosing a sex selects the done button, which lets step 2 call saveSettings.
        binding.nextText.setSelected(true);
    }

    public final void saveSettings() {
        UserSettings.setHeightPrecise(height);
        // The data-change flag is set along with the new height.
        AppPreferences.setDataChange(true);

        UserSettings.setBirthday(birthday);
        UserSettings.setSex(sex);

        ToastUtil.show(getString(R.string.save_done));
        vn0.c().l(new InputSettingSuccess());
        finish();

    }
}
