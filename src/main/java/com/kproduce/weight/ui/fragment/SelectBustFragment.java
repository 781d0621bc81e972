/*
 * Lets the user pick a bust measurement on two wheels: a whole part from 1 to 220 and a tenth
 * digit from 0 to 9. initData reads an optional Measurements from the "measureData" argument and
 * binds the wheels. initListeners then fills the wheels from that record, or else from the first
 * row the bust DAO returns, or from 0 when there is no row or the query fails. buildMeasurements
 * turns the selection back into a one-decimal value and writes it into a record.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.databinding.FragmentSelectBustBinding;
import com.kproduce.weight.model.Bust;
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
 * 胸围选择
 */
public class SelectBustFragment extends BaseFragment<FragmentSelectBustBinding> {

    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;
    /**
     * Record taken from the arguments; when set, it fills the wheels and is also the object
     * buildMeasurements writes into.
     */
    public Measurements measurements;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_bust;
    }

    @Override
    public void initListeners() {
        // The database is only queried when no record came in through the arguments.
        if (measurements != null) {
            updateWheels(measurements.value);
        } else {
            BustDatabase.getInstance().getBustDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<Bust>>() {
                        @Override
                        public void onSubscribe(yg0 handler) {
                        }

                        @Override
                        public void onSuccess(List<Bust> data) {
                            // A null or empty list falls back to 0, which updateWheels treats as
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
        integerWheel = binding.wvBust;
        decimalWheel = binding.wvBustLittle;
    }

    /**
     * Joins the two selections as text, so 95 and 3 give "95.3", then rounds HALF_UP to one
     * decimal so the float-to-double widening in BigDecimal.valueOf leaves no stray digits.
     * Assumes updateWheels has already filled both wheels.
     */
    public Measurements buildMeasurements() {
        String weightString = integerWheel.getSelectedItemData() + "." + decimalWheel.getSelectedItemData();
        float bustValue = BigDecimal.valueOf(Float.parseFloat(weightString)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        Measurements data = this.measurements;
        if (data == null) {
            data = new Measurements();
            // Only a newly built record gets id -1L; a record from the arguments keeps its id and
            // has its value changed in place.
            data.id = -1L;
        }
        data.value = bustValue;
        return data;
    }

    /**
     * Returns without changes if initData has not yet bound the wheels.
     */
    private void updateWheels(float value) {
        if (integerWheel == null || decimalWheel == null) return;
        // 格式化为一位小数
        String s = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();

        // At scale 1 the string always holds a dot and one fraction digit, so 88.5 splits into 88
        // and 5, and 0 becomes "0.0", which is 0 and 0.
        int integerPart = 0;
        int decimalPart = 0;
        if (s.contains(".")) {
            String[] parts = s.split("\\.");
            integerPart = Integer.parseInt(parts[0]);
            decimalPart = Integer.parseInt(parts[1]);
        }
        // 无数据时默认选中 95，有数据但不在范围内时选中第一项
        int defaultSelectionIntegerIndex = integerPart == 0 ? 94 : 0;
        // 小数部分默认选中 0
        int defaultSelectionDecimalIndex = 0;

        // 整数部分是1-220
        List<Integer> types = new ArrayList<>();
        for (int i = 1; i <= 220; i++) {
            // A whole part inside 1..220 moves the selection to index integerPart - 1, so 88
            // selects index 87. A value such as 230 matches nothing and keeps the fallback index.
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
