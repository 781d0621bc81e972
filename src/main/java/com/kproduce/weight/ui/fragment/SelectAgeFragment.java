/*
 * Shows a wheel of ages from 1 to 100 that starts on the stored age, and getAge returns the
 * wheel's current choice.
 */
package com.kproduce.weight.ui.fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectAgeBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSettings;

/**
 * 年龄选择
 */
public class SelectAgeFragment extends BaseFragment<FragmentSelectAgeBinding> {

    public WheelView<Integer> wvAge;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_age;
    }

    @Override
    public void initListeners() {
        // 1 to 100 years; with no age stored, 25 is preselected.
        List<Integer> ages = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            ages.add(i);
        }
        wvAge.setData(ages);
        // Because the list starts at 1, a stored age's index is the age minus one; an age outside
        // 1 to 100 gives -1 and falls back to position 24.
        int index = ages.indexOf(UserSettings.getAge());
        wvAge.setSelectedItemPosition(index >= 0 ? index : 24);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        wvAge = binding.wvAge;
    }

    public int getAge() {
        return wvAge.getSelectedItemData();
    }
}
