/*
 * Lets the user pick a calf measurement on two wheels: a whole part from 1 to 88 and a tenth digit
 * from 0 to 9. initData reads an optional Measurements from the "measureData" argument and binds
 * the wheels. initListeners fills the wheels from that record, or else from the first row the calf
 * DAO returns, or from 0 when there is no row or the query fails. buildMeasurements converts the
 * selection back into a one-decimal value stored in a record.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.databinding.FragmentSelectCalfBinding;
import com.kproduce.weight.model.Calf;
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
 * 小腿围选择
 */
public class SelectCalfFragment extends BaseFragment<FragmentSelectCalfBinding> {

    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;
    /**
     * Record passed in through the arguments; it fills the wheels and is reused by
     * buildMeasurements when present.
     */
    public Measurements measurements;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_calf;
    }

    @Override
    public void initListeners() {
        // Stored data is read only when no record was passed in.
        if (measurements != null) {
            updateWheels(measurements.value);
        } else {
            CalfDatabase.getInstance().getCalfDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<Calf>>() {
                        @Override
                        public void onSubscribe(yg0 handler) {
                        }

                        @Override
                        public void onSuccess(List<Calf> data) {
                            // A null or empty result becomes 0, which updateWheels handles as
                            // having no data.
                            float value = data != null && data.size() > 0 ? data.get(0).value : 0;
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
        integerWheel = binding.wvCalf;
        decimalWheel = binding.wvCalfLittle;
    }

    /**
     * Concatenates the selections, so 38 and 7 give "38.7", and rounds HALF_UP to one decimal to
     * drop the digits that float widening adds. Assumes updateWheels has filled both wheels.
     */
    public Measurements buildMeasurements() {
        String weightString = integerWheel.getSelectedItemData() + "." + decimalWheel.getSelectedItemData();
        float calfValue = BigDecimal.valueOf(Float.parseFloat(weightString)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        Measurements data = this.measurements;
        if (data == null) {
            data = new Measurements();
            // The -1L id appears only on a record built here; a passed-in record keeps its own id
            // and is changed in place.
            data.id = -1L;
        }
        data.value = calfValue;
        return data;
    }

    private void updateWheels(float value) {
        // Skips all work until initData has bound both wheels.
        if (integerWheel == null || decimalWheel == null) return;
        // 格式化为一位小数
        String s = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();

        // The scale-1 string always has exactly one fraction digit, so 35.5 becomes parts 35 and
        // 5, and 0 becomes "0.0".
        int integerPart = 0;
        int decimalPart = 0;
        if (s.contains(".")) {
            String[] parts = s.split("\\.");
            integerPart = Integer.parseInt(parts[0]);
            decimalPart = Integer.parseInt(parts[1]);
        }
        // 无数据时默认选中 38，有数据但不在范围内时选中第一项
        int defaultSelectionIntegerIndex = integerPart == 0 ? 37 : 0;
        int defaultSelectionDecimalIndex = 0;

        // 整数部分是1-88
        List<Integer> types = new ArrayList<>();
        for (int i = 1; i <= 88; i++) {
            // Only whole parts from 1 to 88 move the selection, to index integerPart - 1. For
            // example, 40 selects index 39, while 95.0 keeps index 0, which shows 1.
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
