/*
 * Lets the user pick a value for a custom measurement, identified by a tag id, on a whole-number
 * wheel from 1 to 220 and a tenth-digit wheel. initData reads the tag id, an optional title and an
 * optional Measurements from the arguments, and binds the wheels. initListeners uses the passed
 * record's value when it is positive; otherwise it uses the latest stored entry for the tag, and
 * otherwise 50. getValue reads the selection back as a one-decimal float.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.databinding.FragmentSelectCustomMeasureBinding;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.p64;
import unnamed.yg0;

/**
 * 自定义围度选择
 */
public class SelectCustomMeasureFragment extends BaseFragment<FragmentSelectCustomMeasureBinding> {

    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;
    public Measurements measurements;
    /**
     * 围度 id
     */
    public int measureTagId;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_custom_measure;
    }

    @Override
    public void initListeners() {
        // A record whose value is 0 or less counts as absent, so the wheels fall through to stored
        // data or the default.
        if (measurements != null && measurements.value > 0) {
            updateWheels(measurements.value);
            return;
        }
        if (measureTagId > 0) {
            CustomMeasureDatabase.getInstance().getCustomMeasureDao().getLatestByTagId(measureTagId)
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<CustomMeasure>() {
                        @Override
                        public void onSubscribe(yg0 handler) {
                        }

                        @Override
                        public void onSuccess(CustomMeasure data) {
                            // A null entry or one with a value of 0 or less falls back to 50; a
                            // failed query does the same.
                            float value = data != null && data.value > 0 ? data.value : 50;
                            updateWheels(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            updateWheels(50);
                        }
                    });
        } else {
            updateWheels(50);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            measureTagId = arguments.getInt("measureTagId", 0);
            String measureTagName = arguments.getString("measureTagName", null);
            if (measureTagName != null) {
                binding.tvTitle.setText(measureTagName);
            }
            Serializable serializable = arguments.getSerializable("measureData");
            if (serializable instanceof Measurements) {
                measurements = (Measurements) serializable;
            }
        }
        integerWheel = binding.wvWaist;
        decimalWheel = binding.wvWaistLittle;
    }

    /**
     * Returns 0 before initData binds the wheels. Otherwise 72 and 4 give "72.4", which is rounded
     * HALF_UP to one decimal.
     */
    public float getValue() {
        if (integerWheel != null && decimalWheel != null) {
            String weightString = integerWheel.getSelectedItemData() + "." + decimalWheel.getSelectedItemData();
            return BigDecimal.valueOf(Float.parseFloat(weightString)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    private void updateWheels(float value) {
        // Does nothing until initData has bound both wheels.
        if (integerWheel == null || decimalWheel == null) return;
        // 格式化为一位小数
        String s = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();

        int integerPart = 0;
        int decimalPart = 0;
        if (s.contains(".")) {
            String[] parts = s.split("\\.");
            integerPart = Integer.parseInt(parts[0]);
            if (parts.length > 1) {
                decimalPart = Integer.parseInt(parts[1]);
            }
        } else {
            // 处理不包含小数点的情况，例如 "60"
            integerPart = Integer.parseInt(s);
        }

        // 增加健壮性校验
        // 确保整数部分在 Wheel View 的列表范围内 (1 到 220)
        // 使用 max/min 确保值不会越界，而不是直接抛出异常
        integerPart = Math.max(1, Math.min(220, integerPart));

        // 确保小数部分在 Wheel View 的列表范围内 (0 到 9)
        decimalPart = Math.max(0, Math.min(9, decimalPart));

        // Clamping means out-of-range input selects an edge item instead of throwing. For example,
        // 250.7 selects 220 (index 219) and 7, and 0.04 rounds to "0.0" and selects 1 (index 0).
        int defaultSelectionIntegerIndex = integerPart - 1;

        // 整数部分是1-220
        List<Integer> types = new ArrayList<>();
        for (int i = 1; i <= 220; i++) {
            types.add(i);
        }
        integerWheel.setData(types);

        if (integerPart >= 1 && integerPart <= 220) {
            defaultSelectionIntegerIndex = integerPart - 1;
        } else {
            defaultSelectionIntegerIndex = 49;
        }
        integerWheel.setSelectedItemPosition(defaultSelectionIntegerIndex);

        // 小数部分是0-9
        List<Integer> types2 = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            types2.add(i);
        }
        // 设置小数部分数据和选中位置
        decimalWheel.setData(types2);
        // decimalPart is already clamped to 0..9, so it is also its own position in the 0 to 9
        // list.
        decimalWheel.setSelectedItemPosition(decimalPart);
    }
}
