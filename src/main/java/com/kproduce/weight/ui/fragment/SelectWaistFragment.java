/*
 * Lets the user pick a waist measurement on two wheels, whole numbers 1 to 220 and tenths 0 to 9,
 * and turns the choice back into a Measurements object. initData reads an optional Measurements
 * stored under "measureData" in the arguments and caches both wheels. initListeners then fills the
 * wheels from that object's value or, when none was passed, from the first Waist row returned by
 * the database query. buildMeasurements reads the wheels and either updates the passed-in object
 * or creates a new one.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.databinding.FragmentSelectWaistBinding;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Waist;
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

public class SelectWaistFragment extends BaseFragment<FragmentSelectWaistBinding> {

    /**
     * Set only from the arguments; when present, buildMeasurements overwrites its value and
     * returns this same object.
     */
    public Measurements measurements;
    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;

    @Override public int getLayoutRes() {
        return R.layout.fragment_select_waist;
    }

    @Override public void initViews() {

    }

    @Override public void initListeners() {

        // A passed-in value is shown directly; otherwise the query's first row is used, and an
        // empty list or an error falls back to 0, the default wheel position.
        if (measurements != null) {
            populateWheels(measurements.value);
        } else {
            WaistDatabase.getInstance()
                    .getWaistDao()
                    .getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<Waist>>() {
                        @Override public void onSubscribe(yg0 d) {
                        }

                        @Override public void onSuccess(List<Waist> list) {
                            float value = 0;
                            if (list != null && !list.isEmpty()) {
                                // Only the first element of the returned list is used.
                                value = list.get(0).value;
                            }
                            populateWheels(value);
                        }

                        @Override public void onError(Throwable e) {
                            populateWheels(0);
                        }
                    });
        }
    }

    @Override public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("measureData");
            if (serializable instanceof Measurements) {
                measurements = (Measurements) serializable;
            }
        }
        integerWheel = binding.wheelInteger;
        decimalWheel = binding.wheelDecimal;
    }

    private void populateWheels(float value) {
        // Returns early unless initData has already cached both wheels, which makes initData a
        // precondition for filling them.
        if (integerWheel == null || decimalWheel == null) {
            return;
        }
        BigDecimal result = BigDecimal.valueOf(value);
        // Rounds half-up to one decimal and splits the text at the point: 75.04 becomes "75.0",
        // giving intPart 75 and decimalPart 0.
        result = result.setScale(1, BigDecimal.ROUND_HALF_UP);
        String text = result.toString();
        int intPart = 0;
        int decimalPart = 0;
        if (text.contains(".")) {
            String[] s = text.split("\\.");
            intPart = Integer.parseInt(s[0]);
            decimalPart = Integer.parseInt(s[1]);
        }
        // With no whole part (value 0) the default is position 79, the entry 80; a whole part
        // outside 1 to 220 leaves position 0, the entry 1.
        int selectIntegerPosition = intPart == 0 ? 79 : 0;
        int selectDecimalPosition = 0;
        List<Integer> integerData = new ArrayList<>();
        for (int i = 1; i <= 220; i++) {
            if (i == intPart) {
                // Entry values start at 1, so value i sits at position i - 1; 75 lands at position
                // 74.
                selectIntegerPosition = i - 1;
            }
            integerData.add(i);
        }
        integerWheel.setData(integerData);
        integerWheel.setSelectedItemPosition(selectIntegerPosition);
        List<Integer> decimalData = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            // Decimal entries equal their positions, so decimalPart 0 selects position 0.
            if (i == decimalPart) {
                selectDecimalPosition = i;
            }
            decimalData.add(i);
        }
        decimalWheel.setData(decimalData);
        decimalWheel.setSelectedItemPosition(selectDecimalPosition);
    }

    public Measurements buildMeasurements() {
        // Needs populated wheels. Joining 75 and 0 gives "75.0"; the float is widened to double
        // inside BigDecimal.valueOf, and rounding to one decimal removes that noise before
        // converting back to float.
        String integer = String.valueOf(integerWheel.getSelectedItemData());
        String decimal = String.valueOf(decimalWheel.getSelectedItemData());
        BigDecimal big = BigDecimal.valueOf(Float.parseFloat(integer + "." + decimal));
        big = big.setScale(1, BigDecimal.ROUND_HALF_UP);
        float resultValue = big.floatValue();
        Measurements result = measurements;
        if (result == null) {
            result = new Measurements();
            // A fresh object gets id -1L, and only its value is filled in here.
            result.id = -1L;
        }
        result.value = resultValue;

        return result;
    }
}
