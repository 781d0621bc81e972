/*
 * Lets the user pick an upper-arm measurement on two wheels, whole numbers 1 to 65 and tenths 0 to
 * 9, and turns the choice back into a Measurements object. initData reads an optional Measurements
 * stored under "measureData" in the arguments and caches both wheels. initListeners then fills the
 * wheels from that object's value or, when none was passed, from the first UpperArm row returned
 * by the database query. buildMeasurements reads the wheels and either updates the passed-in
 * object or creates a new one.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.databinding.FragmentSelectUpperArmBinding;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.UpperArm;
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

public class SelectUpperArmFragment extends BaseFragment<FragmentSelectUpperArmBinding> {

    /**
     * Set only from the arguments; when present, buildMeasurements writes the new value into this
     * same object and returns it.
     */
    public Measurements measurements;
    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;

    @Override public int getLayoutRes() {
        return R.layout.fragment_select_upper_arm;
    }

    @Override public void initViews() {

    }

    @Override public void initListeners() {
        // The database is queried only when no Measurements argument was supplied; an empty list
        // or an error both fall back to 0 and thus to the default wheel position.
        if (measurements != null) {
            populateWheels(measurements.value);
        } else {
            UpperArmDatabase.getInstance()
                    .getUpperArmDao()
                    .getAll()
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new p64<List<UpperArm>>() {
                        @Override public void onSubscribe(yg0 d) {
                        }

                        @Override public void onSuccess(List<UpperArm> list) {
                            float value = 0;

                            if (list != null && list.size() > 0) {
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
        // Does nothing unless initData has already cached both wheels, so initData must run before
        // initListeners or the query callbacks reach this.
        if (integerWheel == null || decimalWheel == null) {
            return;
        }
        BigDecimal result = BigDecimal.valueOf(value);
        // Rounds half-up to one decimal before splitting at the point: 30.25 becomes "30.3",
        // giving intPart 30 and decimalPart 3.
        String text = result.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        int intPart = 0;
        int decimalPart = 0;
        if (text.contains(".")) {
            String[] s = text.split("\\.");
            intPart = Integer.parseInt(s[0]);
            decimalPart = Integer.parseInt(s[1]);
        }
        // With no whole part (value 0) the default is position 25, the entry 26; a whole part
        // outside 1 to 65 leaves position 0, the entry 1.
        int selectIntegerPosition = intPart == 0 ? 25 : 0;
        int selectDecimalPosition = 0;
        List<Integer> integerData = new ArrayList<>();
        for (int i = 1; i <= 65; i++) {
            if (i == intPart) {
                // Entry values start at 1, so value i sits at position i - 1; 30 lands at position
                // 29.
                selectIntegerPosition = i - 1;
            }
            integerData.add(i);
        }
        integerWheel.setData(integerData);
        integerWheel.setSelectedItemPosition(selectIntegerPosition);
        List<Integer> decimalData = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            // Decimal entries equal their positions, so decimalPart 3 selects position 3.
            if (i == decimalPart) {
                selectDecimalPosition = i;
            }
            decimalData.add(i);
        }
        decimalWheel.setData(decimalData);
        decimalWheel.setSelectedItemPosition(selectDecimalPosition);
    }

    public Measurements buildMeasurements() {
        // Needs populated wheels. Joining 30 and 3 gives "30.3"; the float is widened to double
        // inside BigDecimal.valueOf, and rounding to one decimal drops that widening noise before
        // converting back.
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
