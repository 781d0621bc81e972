/*
 * Lets the user pick a hip measurement on two wheels: a whole part from 1 to 220 and a tenth digit
 * from 0 to 9. initData reads an optional Measurements from the "measureData" argument and binds
 * the wheels. initListeners fills the wheels from that record, or else from the first row the hip
 * DAO returns, or from 0 when there is no row or the query fails. buildMeasurements turns the
 * selection into a one-decimal value and stores it in a record.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.databinding.FragmentSelectHipBinding;
import com.kproduce.weight.model.Hip;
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
 * 臀围选择
 */
public class SelectHipFragment extends BaseFragment<FragmentSelectHipBinding> {
    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;
    /**
     * Record handed in through the arguments; it fills the wheels and, when present, receives the
     * value in buildMeasurements.
     */
    public Measurements measurements;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_hip;
    }

    @Override
    public void initListeners() {
        // The hip database is queried only when no record was handed in.
        if (measurements != null) {
            updateWheels(measurements.value);
        } else {
            HipDatabase.getInstance().getHipDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<Hip>>() {
                        @Override
                        public void onSubscribe(yg0 handler) {
                        }

                        @Override
                        public void onSuccess(List<Hip> data) {
                            // A null or empty list becomes 0, which updateWheels handles as having
                            // no data.
                            float value = data != null && !data.isEmpty() ? data.get(0).value : 0;
                            updateWheels(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            updateWheels(0);
                        }
                    });
        }

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("measureData");
            if (serializable instanceof Measurements) {
                measurements = (Measurements) serializable;
            }
        }
        integerWheel = binding.wvHip;
        decimalWheel = binding.wvHipLittle;
    }

    /**
     * Builds text from the two selections, so 100 and 5 give "100.5", then rounds HALF_UP to one
     * decimal to remove the digits that float widening adds. Assumes updateWheels has filled both
     * wheels.
     */
    public Measurements buildMeasurements() {
        String weightString = integerWheel.getSelectedItemData() + "." + decimalWheel.getSelectedItemData();
        float hipValue = BigDecimal.valueOf(Float.parseFloat(weightString)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        Measurements data = this.measurements;
        if (data == null) {
            data = new Measurements();
            // Only records created here get id -1L; a handed-in record keeps its id and is updated
            // in place.
            data.id = -1L;
        }
        data.value = hipValue;
        return data;
    }

    private void updateWheels(float value) {
        // Leaves the wheels untouched until initData has bound them.
        if (integerWheel == null || decimalWheel == null) return;
        // 格式化为一位小数
        String s = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();

        // The scale-1 string always contains a dot and one fraction digit, so 102.5 splits into
        // 102 and 5, and 0 becomes "0.0", which is 0 and 0.
        int integerPart = 0;
        int decimalPart = 0;
        if (s.contains(".")) {
            String[] parts = s.split("\\.");
            integerPart = Integer.parseInt(parts[0]);
            decimalPart = Integer.parseInt(parts[1]);
        }
        // 无数据时默认选中 100，有数据但不在范围内时选中第一项
        int defaultSelectionIntegerIndex = integerPart == 0 ? 99 : 0;
        // 小数部分默认选中 0
        int defaultSelectionDecimalIndex = 0;

        // 整数部分是1-220
        List<Integer> types = new ArrayList<>();
        for (int i = 1; i <= 220; i++) {
            // A whole part from 1 to 220 selects index integerPart - 1, so 102 selects index 101.
            // Anything outside that range keeps the fallback index.
            if (i == integerPart) {
                defaultSelectionIntegerIndex = i - 1;
            }
            types.add(i);
        }
        integerWheel.setData(types);
        integerWheel.setSelectedItemPosition(defaultSelectionIntegerIndex);

        // 小数部分是0-9
        List<Integer> types2 = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            if (i == decimalPart) {
                defaultSelectionDecimalIndex = i;
            }
            types2.add(i);
        }
        // 设置小数部分数据和选中位置
        decimalWheel.setData(types2);
        decimalWheel.setSelectedItemPosition(defaultSelectionDecimalIndex);
    }

}
