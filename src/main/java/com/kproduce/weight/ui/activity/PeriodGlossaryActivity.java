/*
 * Displays a static layout of period-related terms, with a white status bar using dark icons and a
 * back button that closes the screen.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityPeriodGlossaryBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

public class PeriodGlossaryActivity extends BaseActivity<ActivityPeriodGlossaryBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_period_glossary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final true requests dark status-bar content over the base color.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        initListeners();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
