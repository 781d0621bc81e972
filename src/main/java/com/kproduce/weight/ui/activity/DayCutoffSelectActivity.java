/*
 * Lets the user pick a day-cutoff offset of 0 to 3 hours from a wheel of four labels, stores the
 * chosen wheel position through AppPreferences and closes with RESULT_OK. The wheel position is
 * itself the stored hour value, so labels and positions must stay aligned: position 0 is labelled
 * "24:00" and positions 1 to 3 read "1:00" to "3:00". The view bound to c is shown only while a
 * non-zero offset is selected, both when the screen opens and after each wheel change.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityDayCutoffSelectBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.StatusBarUtil;
import unnamed.vn0;

public class DayCutoffSelectActivity extends BaseActivity<ActivityDayCutoffSelectBinding> {

    public WheelView<String> wheelView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_day_cutoff_select;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(R.attr.themeColor, tv, true);
        StatusBarUtil.setStatusBarColor(this, tv.data, false);

        wheelView = binding.e;
        final List<String> items = new ArrayList<>();
        // Builds exactly four entries so that position i means i hours past midnight; for example,
        // i = 2 gives "2:00".
        for (int i = 0; i < 4; i++) {
            final String hourText = i == 0 ? "24:00" : i + ":00";
            items.add(hourText);
        }
        wheelView.setData(items);
        int currentCutoff = AppPreferences.getDayCutoffOffsetHour();
        // Clamped to 0..3 so that a stored value outside the wheel's range, such as 5, still
        // selects a valid item (3).
        if (currentCutoff < 0) currentCutoff = 0;
        if (currentCutoff > 3) currentCutoff = 3;
        wheelView.setSelectedItemPosition(currentCutoff);
        binding.c.setVisibility(currentCutoff > 0 ? View.VISIBLE : View.GONE);
        wheelView.setOnItemSelectedListener((wheelView, data, position) -> onWheelItemSelected(wheelView, data, position));
        binding.a.setOnClickListener(v -> finish());
        binding.b.setOnClickListener(v -> {
            // Saves the selected position directly as the hour offset; leaving through the view
            // bound to a writes nothing.
            AppPreferences.setDayCutoffOffsetHour(wheelView.getSelectedItemPosition());
            vn0.c().l(new InputSettingSuccess());
            setResult(RESULT_OK);
            finish();
        });
    }

    public final void onWheelItemSelected(final WheelView wheelView, final String data, final int position) {
        binding.c.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }
}
