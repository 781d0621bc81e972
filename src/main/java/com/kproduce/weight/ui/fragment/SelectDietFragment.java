/*
 * Shows the meal names from AppUtil.getDietMealNames() on one wheel and preselects the name passed
 * as the "measureData" string argument. It selects the first entry when no name is given or none
 * matches, and getSelectedDiet returns the name currently selected.
 */
package com.kproduce.weight.ui.fragment;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectDietBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

import unnamed.AppUtil;

/**
 * 饮食记录选择
 */
public class SelectDietFragment extends BaseFragment<FragmentSelectDietBinding> {

    public WheelView<String> dietWheel;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_diet;
    }

    @Override
    public void initListeners() {
        String selectedMealName = null;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            selectedMealName = arguments.getString("measureData");
        }
        List<String> dietMealNames = AppUtil.getDietMealNames();
        // Stays 0 when the argument is null, empty or not in the list; the first exact match wins.
        int defaultIndex = 0;
        if (!TextUtils.isEmpty(selectedMealName)) {
            for (int i = 0; i < dietMealNames.size(); i++) {
                if (selectedMealName.equals(dietMealNames.get(i))) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        // Uses dietWheel, so initData must have bound it before this runs.
        dietWheel.setData(dietMealNames);
        dietWheel.setSelectedItemPosition(defaultIndex);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        dietWheel = binding.wvDiet;
    }

    public String getSelectedDiet() {
        return dietWheel.getSelectedItemData();
    }
}
