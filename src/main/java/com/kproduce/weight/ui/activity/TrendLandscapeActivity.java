/*
 * Shows a TrendFragment in a landscape activity whose status bar is made transparent.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityTrendLandscapeBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.main.TrendFragment;

public class TrendLandscapeActivity extends BaseActivity<ActivityTrendLandscapeBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_trend_landscape;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeStatusBarTransparent();
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // first creation avoids a duplicate TrendFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_trend_landscape, new TrendFragment())
                    .commit();
        }
    }
}
