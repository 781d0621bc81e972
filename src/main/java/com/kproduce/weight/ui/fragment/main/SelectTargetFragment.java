/*
 * Lets the user pick a weight on a whole-number wheel and, when decimals are configured, on a
 * decimal wheel, either as a target or, with phase_start_weight, as a phase start weight. initData
 * must run before initViews, because initViews reads the wheel fields that initData assigns.
 * initViews picks a starting value from the arguments, the saved goal or a default, converts the
 * range and start value into the display unit, fills the wheels and selects the nearest entries.
 * getSelectedWeight turns the wheel positions back into a clamped value, and the skip button
 * clears the saved target.
 */
package com.kproduce.weight.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectTargetBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.util.WeightGoalHelper;
import com.zyyoona7.wheel.WheelView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.UserSettings;
import unnamed.vn0;

/**
 * 选择目标体重
 */
public class SelectTargetFragment extends BaseFragment<FragmentSelectTargetBinding> {

    public WheelView<Integer> weightWheel;
    public WheelView<String> decimalWheel;

    /** 小数位数 */
    public int decimalPlaces;

    /** 小数单位基数 */
    public int decimalUnit = 1;

    /**
     * Bounds in display units, without rounding; the whole-number wheel can start below minWeight,
     * or a decimal can push its last entry past maxWeight, and getSelectedWeight clamps both
     * cases.
     */
    public float minWeight;
    public float maxWeight;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_target;
    }

    @Override
    public void initViews() {
        binding.unitText.setText(AppUtil.getWeightUnitName());
        Bundle args = getArguments();
        boolean phaseStartWeight = args != null && args.getBoolean("phase_start_weight", false);
        // An init_jin of zero or less means no starting value was passed, so a fallback is chosen
        // below.
        float initJin = args != null ? args.getFloat("init_jin", 0f) : 0f;
        if (phaseStartWeight) {
            binding.titleText.setText(R.string.weight_goal_start_weight_label);
            if (binding.pickerDescText != null) {
                binding.pickerDescText.setText(R.string.weight_goal_phase_start_weight_picker_desc);
            }
            binding.skipButton.setVisibility(View.GONE);
            if (initJin <= 0) {
                initJin = getDefaultWeight();
            }
        } else {
            if (args != null && args.getBoolean("picker_only", false)) {
                binding.skipButton.setVisibility(View.GONE);
            }
            float saveTargetJin = UserSettings.getTarget();
            // Written as !(initJin > 0) so that a NaN argument also falls back. The fallbacks run
            // in order: the helper's target weight, then UserSettings.getTarget(), then
            // getDefaultWeight().
            if (!(initJin > 0)) {
                Double targetWeight = WeightGoalHelper.getTargetWeight();
                if (targetWeight != null && targetWeight > 0) {
                    initJin = targetWeight.floatValue();
                } else {
                    initJin = saveTargetJin;
                }
            }
            int sex = UserSettings.getSex();
            if (initJin <= 0) {
                initJin = getDefaultWeight();
            }
        }

        // 设置数据
        int maxWeightInt = phaseStartWeight ? 350 : 299;
        // The range limits are in the same unit as initJin and are then converted: 20 up to 299,
        // or up to 350 for a phase start weight; intValue truncates the converted limits.
        float minWeightFloat = 20f;
        int minWeightInt = AppUtil.convertWeightDefaultScale(minWeightFloat).intValue();
        float maxWeightFloat = maxWeightInt;
        int maxWeightIntConverted = AppUtil.convertWeightDefaultScale(maxWeightFloat).intValue();
        float initWeight = AppUtil.convertWeightDefaultScale(initJin).floatValue();

        // 获取小数位数设置
        decimalPlaces = AppUtil.getWeightScale();
        // 计算小数单位基数：1=10, 2=100, 3=1000
        decimalUnit = decimalPlaces > 0 ? (int) Math.pow(10, decimalPlaces) : 1;
        // These float bounds keep the fraction that the intValue limits drop, and they clamp both
        // the start value and the selected value.
        minWeight = AppUtil.convertWeightDefaultScale(minWeightFloat).floatValue();
        maxWeight = AppUtil.convertWeightDefaultScale(maxWeightFloat).floatValue();

        // 设置小数滚轮
        if (decimalPlaces > 0) {
            binding.decimalSeparator.setVisibility(View.VISIBLE);
            decimalWheel.setVisibility(View.VISIBLE);
            // 小数滚轮数据：0 到 decimalUnit - 1，两位及以上小数时补零
            List<String> decimalList = new ArrayList<>();
            for (int i = 0; i < decimalUnit; i++) {
                // Pads to decimalPlaces digits: with two places the wheel lists 00 to 99, so each
                // entry parses back to its own index.
                if (decimalPlaces >= 2) {
                    decimalList.add(String.format(Locale.US, "%0" + decimalPlaces + "d", i));
                } else {
                    decimalList.add(String.format(Locale.US, "%d", i));
                }
            }
            decimalWheel.setData(decimalList);
        } else {
            binding.decimalSeparator.setVisibility(View.GONE);
            decimalWheel.setVisibility(View.GONE);
        }

        // 调整单位文本的位置（根据小数位数）
        if (getContext() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.unitText.getLayoutParams();
            // The unit label moves further right when the separator and decimal wheel are shown.
            float marginStart = decimalPlaces > 0 ? 170f : 95f;
            params.setMarginStart(DensityUtils.dpToPx(getContext(), marginStart));
            binding.unitText.setLayoutParams(params);
        }

        // 创建整数滚轮数据
        List<Integer> weightList = new ArrayList<>();
        // One entry per whole unit from minWeightInt to maxWeightIntConverted inclusive, so a
        // value's position is its value minus minWeightInt.
        for (int i = minWeightInt; i <= maxWeightIntConverted; i ++) {
            weightList.add(i);
        }
        weightWheel.setData(weightList);

        // 设置初始选中值
        float clamped = Math.max(minWeight, Math.min(maxWeight, initWeight));
        int weightInt;
        int decimalIndex;
        if (decimalPlaces > 0) {
            // Example with one decimal place: 65.37 gives weightInt 65, and 0.37 × 10 = 3.7 rounds
            // half up to index 4. 65.97 would round to 10, which the clamp below caps at 9, so it
            // shows 65.9 rather than carrying into 66.
            BigDecimal bd = BigDecimal.valueOf(clamped);
            weightInt = bd.setScale(0, RoundingMode.DOWN).intValue();
            BigDecimal decimalPart = bd.subtract(BigDecimal.valueOf(weightInt));
            decimalIndex = decimalPart.multiply(BigDecimal.valueOf(decimalUnit))
                    .setScale(0, RoundingMode.HALF_UP).intValue();
            decimalIndex = Math.max(0, Math.min(decimalUnit - 1, decimalIndex));
        } else {
            // Without decimals, the start value is rounded to the nearest whole entry.
            weightInt = Math.round(clamped);
            decimalIndex = 0;
        }
        // Keeps the position inside the list even when the truncated limits differ from the float
        // bounds.
        weightInt = Math.max(minWeightInt, Math.min(maxWeightIntConverted, weightInt));
        int initPosition = weightInt - minWeightInt;

        weightWheel.setSelectedItemPosition(initPosition);
        if (decimalPlaces > 0) {
            decimalWheel.setSelectedItemPosition(decimalIndex);
        }
    }

    @Override
    public void initListeners() {
        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A target of 0.0f is treated by initViews as no saved target. The event is posted
                // before the host activity closes, and the activity closes only if the fragment is
                // still attached.
                UserSettings.setTarget(0.0f);
                vn0.c().l(new InputSettingSuccess());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        weightWheel = binding.weightWheel;
        decimalWheel = binding.decimalWheel;
    }


    public final float getDefaultWeight() {
        int sex = UserSettings.getSex();
        int height = UserSettings.getHeight();
        // The base weight is used only when height is positive and sex is set. Otherwise a fixed
        // value is returned in the same unit as initJin: 120 when sex is -1, 140 when it is 1, and
        // 100 otherwise.
        if (height > 0 && sex != -1) {
            return AppUtil.getBaseWeight();
        }
        return sex == -1 ? 120f : sex == 1 ? 140f : 100f;
    }

    /** 当前选中的体重值 */
    public float getSelectedWeight() {
        // Example with two places: 65 and entry "07" give 65 + 7 / 100 = 65.07, and the result is
        // then clamped into minWeight to maxWeight.
        int weightInt = weightWheel.getSelectedItemData();
        float result = weightInt;
        if (decimalPlaces > 0) {
            String decimalStr = decimalWheel.getSelectedItemData();
            int decimalValue = Integer.parseInt(decimalStr);
            result += (float) decimalValue / decimalUnit;
        }
        return Math.max(minWeight, Math.min(maxWeight, result));
    }

}
