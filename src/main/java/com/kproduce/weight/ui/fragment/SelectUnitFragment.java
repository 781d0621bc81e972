/*
 * Lets the user pick a weight unit (jin, kg or pound) and a decimal-point option on two wheels,
 * and each unit has its own saved point option in UserProfile. initListeners builds both lists and
 * restores the saved unit together with that unit's point option. When the unit wheel changes, the
 * listener registered in initViews resets the point wheel to the saved option of the newly chosen
 * unit. The getters return 1-based codes for the caller to store.
 */
package com.kproduce.weight.ui.fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectUnitBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserProfile;

public class SelectUnitFragment extends BaseFragment<FragmentSelectUnitBinding> {

    /**
     * Filled in initListeners; the unit listener hands this same list to the point wheel, so the
     * list is still empty if that listener fires before initListeners.
     */
    public List<String> decimalData = new ArrayList<>();
    public String pointOneStr, pointTwoStr;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_unit;
    }

    @Override
    public void initViews() {
        // 监听单位选择
        binding.wheelUnit.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> from, String fromItem, int fromIndex) {
                // 根据选中的单位更新小数点候选数据
                binding.wheelPoint.setData(decimalData);
                // fromIndex is 0-based while unit codes start at 1, so kg at index 1 looks up code
                // 2; the saved point option is also 1-based, hence the minus one on the next line.
                int defPoint = getUnitIndex(fromIndex + 1);
                binding.wheelPoint.setSelectedItemPosition(defPoint - 1);
            }
        });
    }

    @Override public void initListeners() {
        pointOneStr = getResources().getString(R.string.point_one);
        pointTwoStr = getResources().getString(R.string.point_two);

        // 准备单位候选数据
        List<String> unitData = new ArrayList<>();
        unitData.add(getString(R.string.jin));
        unitData.add(getString(R.string.kg));
        unitData.add(getString(R.string.pound));

        // 准备小数点候选数据
        decimalData.add(pointOneStr);
        decimalData.add(pointTwoStr);

        // 当前已保存的单位
        int curUnit = UserProfile.getWeightUnit();  // 1: 斤，2: 公斤，3: 磅

        // 初始化单位选择
        binding.wheelUnit.setData(unitData);
        // Saved unit codes 1 to 3 map to wheel positions 0 to 2.
        binding.wheelUnit.setSelectedItemPosition(curUnit - 1);

        // 初始化小数点选择
        binding.wheelPoint.setData(decimalData);
        int defPoint = getUnitIndex(curUnit);
        binding.wheelPoint.setSelectedItemPosition(defPoint - 1);
    }

    /**
     * 根据单位返回已保存的小数点选择位置（从1开始）
     */
    public final int getUnitIndex(final int fromIndex) {
        int valueIndex;
        // Any code other than 1 to 3 falls back to the jin setting.
        switch (fromIndex) {
            case 1:
                valueIndex = UserProfile.getPointJin();
                break;
            case 2:
                valueIndex = UserProfile.getPointKg();
                break;
            case 3:
                valueIndex = UserProfile.getPointPound();
                break;
            default:
                valueIndex = UserProfile.getPointJin();
                break;
        }
        return valueIndex;
    }

    @Override public void initData() {

    }

    /**
     * 返回当前选中的小数点位置（从1开始）
     */
    public int getSelectedDecimal() {
        // Position 0 or 1 becomes 1 or 2, the same 1-based form that getUnitIndex reads back from
        // UserProfile.
        return binding.wheelPoint.getSelectedItemPosition() + 1;
    }

    /**
     * 返回当前选中的度量衡：1 - 斤 | 2 - 公斤 | 3 - 磅
     */
    public int getSelectedUnit() {
        return binding.wheelUnit.getSelectedItemPosition() + 1;
    }
}
