/*
 * Lets the user pick a number of days on one wheel, in one of two modes chosen by the
 * "PERIOD_TYPE" argument: type 15 offers 3 to 9 days, and any other type offers 21 to 60. onCreate
 * sets the range and the fallback index. initListeners fills the wheel and preselects the day
 * stored in AppPreferences for that mode, and initData picks the title.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectPeriodBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;

/**
 * 经期/周期天数选择
 */
public class SelectPeriodDayFragment extends BaseFragment<FragmentSelectPeriodBinding> {

    public WheelView<Integer> periodWheel;
    /**
     * onCreate always replaces these initial values.
     */
    public int maxDay = 9;
    public int defaultIndex = 4;
    public int minDay = 3;
    /**
     * 经期/周期 15:经期，其他:周期
     */
    public int periodType = 15;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_period;
    }

    @Override
    public void initListeners() {
        List<Integer> types = new ArrayList<>();
        for (int i = minDay; i <= maxDay; i++) {
            types.add(i);
        }

        int periodDay = periodType == 15 ? AppPreferences.getPeriodMpDay() : AppPreferences.getPeriodCycleDay();
        periodWheel.setData(types);
        int indexOf = types.indexOf(periodDay);
        // A stored day outside the range falls back to defaultIndex. That is 5 days in mode 15
        // (index 2) or 28 days in any other mode (index 7).
        periodWheel.setSelectedItemPosition(indexOf >= 0 ? indexOf : defaultIndex);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        periodWheel = binding.wvPeriod;
        binding.tvTitle.setText(getContext().getResources().getText(periodType == 15 ? com.kproduce.weight.R.string.your_period_mp : com.kproduce.weight.R.string.your_period_cycle));
    }

    public int getSelectedDay() {
        return periodWheel.getSelectedItemData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0, which selects the 21 to 60 range.
            periodType = arguments.getInt("PERIOD_TYPE");
        }
        maxDay = periodType == 15 ? 9 : 60;
        defaultIndex = periodType == 15 ? 2 : 7;
        minDay = periodType == 15 ? 3 : 21;
    }
}
