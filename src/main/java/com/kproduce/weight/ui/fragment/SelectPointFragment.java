/*
 * Lets the user choose one of two precision options on a single wheel, preselected from the
 * precision stored for the current weight unit. A wheel position is always the precision value
 * minus one.
 */
package com.kproduce.weight.ui.fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectPointBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSettings;

/**
 * 精度选择
 */
public class SelectPointFragment extends BaseFragment<FragmentSelectPointBinding> {

    public WheelView<String> pointWheel;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_point;
    }

    @Override
    public void initListeners() {
        List<String> poindata = new ArrayList<>();
        poindata.add(getResources().getString(R.string.point_one));
        poindata.add(getResources().getString(R.string.point_two));
        pointWheel.setData(poindata);
        int defaultPoint = getDefaultPoint();
        // A stored precision of 1 selects the first entry, and a stored precision of 2 selects the
        // second.
        pointWheel.setSelectedItemPosition(defaultPoint - 1);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        pointWheel = binding.wvPoint;
    }

    public final int getDefaultPoint() {
        // Unit codes 1, 2 and 3 read getPointKg, getPointJin and getPointPound; any other code
        // uses getPointKg.
        switch (UserSettings.getWeightUnit()) {
            case 1:
                return UserSettings.getPointKg();
            case 2:
                return UserSettings.getPointJin();
            case 3:
                return UserSettings.getPointPound();
        }
        return UserSettings.getPointKg();
    }

    public int getPoint() {
        // Reverses the preselection: position 0 returns 1 and position 1 returns 2.
        return pointWheel.getSelectedItemPosition() + 1;
    }
}
