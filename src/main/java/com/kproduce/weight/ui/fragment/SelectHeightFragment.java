/*
 * Lets the user pick a height on a whole-number wheel from 100 to 240 and an optional tenth-digit
 * wheel. initListeners fills both wheels from UserSettings.getHeightPrecise() and shows the tenth
 * wheel only when the stored height has a non-zero tenth. Tapping the unit label toggles the tenth
 * wheel, and getHeight includes the tenth only while it is shown.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectHeightBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSettings;

/**
 * 身高选择
 */
public class SelectHeightFragment extends BaseFragment<FragmentSelectHeightBinding> {

    public WheelView<Integer> integerWheel;
    public WheelView<Integer> decimalWheel;
    /**
     * Decides whether the tenth wheel counts; when false, getHeight ignores that wheel's
     * selection.
     */
    public boolean decimalShown;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_height;
    }

    @Override
    public void initListeners() {
        List<Integer> integers = new ArrayList<>();
        List<Integer> decimals = new ArrayList<>();
        float preciseHeight = UserSettings.getHeightPrecise();
        int heightInt = (int) Math.floor(preciseHeight);
        // For example, 172.4 splits into 172 and 4. A fraction of .95 or more rounds to 10 and is
        // then clamped to 9.
        int heightDec = Math.round((preciseHeight - heightInt) * 10);
        heightDec = Math.min(9, Math.max(0, heightDec));
        // Index 70 holds 170; the selection stays there when the stored height is outside
        // 100..240.
        int defaultIntegerIndex = 70;
        int defaultDecimalIndex = 0;
        for (int i = 100; i <= 240; i++) {
            if (i == heightInt) {
                defaultIntegerIndex = i - 100;
            }
            integers.add(i);
        }
        for (int i = 0; i <= 9; i++) {
            decimals.add(i);
        }
        integerWheel.setData(integers);
        integerWheel.setSelectedItemPosition(defaultIntegerIndex);
        decimalWheel.setData(decimals);
        decimalWheel.setSelectedItemPosition(preciseHeight > 0 ? heightDec : defaultDecimalIndex);
        decimalShown = preciseHeight > 0 && heightDec != 0;
        setDecimalVisible(decimalShown);
    }

    @Override
    public void initViews() {
        binding.tvHeightUnit.setOnClickListener(v -> {
            decimalShown = !decimalShown;
            setDecimalVisible(decimalShown);
        });
    }

    @Override
    public void initData() {
        integerWheel = binding.wvHeight;
        decimalWheel = binding.wvHeightDec;
    }

    public float getHeight() {
        // With the tenth shown, 172 and 4 give 172 + 4/10f = 172.4; with it hidden, the result is
        // just 172.
        return integerWheel.getSelectedItemData() + (decimalShown ? decimalWheel.getSelectedItemData() : 0) / 10f;
    }

    public final void setDecimalVisible(boolean visible) {
        binding.tvHeightUnit.setText(visible ? R.string.hide_height_decimal : R.string.show_height_decimal);
        final int visibility = visible ? View.VISIBLE : View.GONE;
        binding.pointContainer.setVisibility(visibility);
        decimalWheel.setVisibility(visibility);
        ViewGroup.MarginLayoutParams tvShowDecimalLayoutParams = (ViewGroup.MarginLayoutParams) binding.tvShowDecimal.getLayoutParams();
        // The label moves right to make room for the tenth wheel: 170 dp when it is shown, 110 dp
        // when hidden.
        tvShowDecimalLayoutParams.setMarginStart(dpToPx(visible ? 170 : 110));
        binding.tvShowDecimal.setLayoutParams(tvShowDecimalLayoutParams);
    }

    public final int dpToPx(int dp) {
        // For example, 170 dp at a density of 2.0 gives 340 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
