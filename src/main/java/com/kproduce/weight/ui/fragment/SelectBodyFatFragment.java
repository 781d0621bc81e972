/*
 * Two wheels pick a body fat percentage as a whole part and one decimal digit. initData reads a
 * Measurements passed under "measureData" and binds the wheels. initListeners seeds the wheels
 * from that value or, when none was passed, from the first row the body fat DAO returns; an empty
 * list or an error seeds 0. buildMeasurements turns the wheels back into a one-decimal value.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.databinding.FragmentSelectBodyFatBinding;
import com.kproduce.weight.model.BodyFat;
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
 * 体脂率选择 (percent, one decimal)
 */
public class SelectBodyFatFragment extends BaseFragment<FragmentSelectBodyFatBinding> {

    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;
    /**
     * Null unless the arguments carried a Measurements; when set, buildMeasurements writes into
     * this same object, keeping its id.
     */
    public Measurements measurements;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_body_fat;
    }

    @Override
    public void initListeners() {
        if (measurements != null) {
            updateWheels(measurements.value);
        } else {
            BodyFatDatabase.getInstance().bodyFatDao().getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<BodyFat>>() {
                        @Override
                        public void onSubscribe(yg0 handler) {
                        }

                        @Override
                        public void onSuccess(List<BodyFat> data) {
                            // An empty or null list seeds 0, which updateWheels turns into the 20%
                            // fallback.
                            updateWheels(data != null && data.size() > 0 ? data.get(0).value : 0);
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
        binding.tvTitle.setText(R.string.body_fat_title);
        binding.tvUnit.setText("%");
        integerWheel = binding.wvValue;
        decimalWheel = binding.wvDecimal;
    }

    /** Same contract as the girth pickers: a new value has id -1, a passed one is changed in place. */
    public Measurements buildMeasurements() {
        // Wheel values 23 and 4 make "23.4"; rounding to one decimal keeps the float at a single
        // decimal place.
        String text = integerWheel.getSelectedItemData() + "." + decimalWheel.getSelectedItemData();
        float value = BigDecimal.valueOf(Float.parseFloat(text)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        Measurements data = this.measurements;
        if (data == null) {
            data = new Measurements();
            data.id = -1L;
        }
        data.value = value;
        return data;
    }

    private void updateWheels(float value) {
        // Returns without effect when initData has not bound the wheels yet.
        if (integerWheel == null || decimalWheel == null) return;
        // Rounding first leaves exactly one digit after the point: 18.25 becomes "18.3", so the
        // integer wheel takes position 17 and the decimal wheel position 3, the digit itself,
        // because its list runs 0 to 9.
        String s = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        String[] parts = s.split("\\.");
        int integerPart = Integer.parseInt(parts[0]);
        int decimalPart = Integer.parseInt(parts[1]);
        // 1% to 70%; with no data 20% is preselected.
        List<Integer> integers = new ArrayList<>();
        for (int i = 1; i <= 70; i++) {
            integers.add(i);
        }
        integerWheel.setData(integers);
        // A whole part outside 1 to 70, such as 0 for missing data, falls back to position 19, and
        // the decimal digit is still applied.
        integerWheel.setSelectedItemPosition(integerPart >= 1 && integerPart <= 70 ? integerPart - 1 : 19);
        List<Integer> decimals = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            decimals.add(i);
        }
        decimalWheel.setData(decimals);
        decimalWheel.setSelectedItemPosition(decimalPart);
    }
}
