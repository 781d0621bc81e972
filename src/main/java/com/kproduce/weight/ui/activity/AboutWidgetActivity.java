/*
 * Fills the sample widget with the weight unit label at once and shows 0.0 as a placeholder. A
 * background thread then reads the stored weights and posts the first one back to showWeight on
 * the UI thread.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityAboutWidgetBinding;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;

import java.util.List;

import unnamed.AppUtil;
import unnamed.StatusBarUtil;

/**
 * How to add a home-screen widget, with a sample weight widget showing the latest weight.
 */
public class AboutWidgetActivity extends BaseActivity<ActivityAboutWidgetBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_widget;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvWeightUnit.setText(AppUtil.getWeightUnitName());
        // With null the three texts read "0", "." and "0", so the sample shows 0.0 while the read
        // runs.
        showWeight(null);
        // The database read runs off the main thread. Any throwable is only printed, which leaves
        // the 0.0 placeholder in place.
        new Thread(() -> {
            try {
                List<Weight> weights = WeightDatabase.getUserInstance().getWeightDao().getAll().b();
                // The first element of the list is used. A null or empty list passes null, which
                // shows 0.0 again.
                Weight latest = weights != null && !weights.isEmpty() ? weights.get(0) : null;
                // Views are only touched on the UI thread.
                runOnUiThread(() -> showWeight(latest));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Splits the weight like the weight widget: whole part, then decimals cut to the weight scale.
     */
    public final void showWeight(Weight weight) {
        String main = "0";
        String behind = "0";
        if (weight != null) {
            // The weight is converted to the default scale and split at the dot. For example,
            // 65.25 gives main "65" and behind "25". With a weight scale of 1, behind is cut to
            // "2", giving 65.2. With a scale of 0 it becomes empty, giving "65.".
            String weightStr = String.valueOf(AppUtil.convertWeightDefaultScale(weight.weight).floatValue());
            String[] splits = weightStr.split("\\.");
            main = splits[0];
            if (splits.length > 1) {
                behind = splits[1];
            }
            int weightScale = AppUtil.getWeightScale();
            // Decimals are only cut, never padded. 65.0 with a scale of 2 still shows "65.0".
            if (behind.length() > weightScale) {
                behind = behind.substring(0, weightScale);
            }
        }
        binding.tvWeightMain.setText(main);
        binding.tvWeightPoint.setText(".");
        binding.tvWeightBehind.setText(behind);
    }
}
