/*
 * Shows widget previews on two pages, weight and record, in a ViewPager2 backed by
 * WidgetShowcaseTabAdapter. A segmented control and the pager follow each other: tapping a segment
 * calls selectTab, and swiping the pager updates the segment through onPageSelected. A text link
 * opens AboutWidgetActivity.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityWidgetShowcaseBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtils;

public class WidgetShowcaseActivity extends BaseActivity<ActivityWidgetShowcaseBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_widget_showcase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        initView();
        setupListeners();
    }

    /**
     * The segment and the pager both start at index 0 without animation, so the screen opens on
     * the weight page. An offscreen limit of 1 keeps the other of the two pages built next to the
     * current one.
     */
    private void initView() {
        binding.segmentedControl.setLeftText(getString(R.string.home_weight));
        binding.segmentedControl.setRightText(getString(R.string.record));
        binding.segmentedControl.setSelectedIndexWithoutAnimation(0);
        binding.widgetPager.setAdapter(new WidgetShowcaseTabAdapter(this));
        binding.widgetPager.setOffscreenPageLimit(1);
        binding.widgetPager.setCurrentItem(0, false);
    }

    private void setupListeners() {
        binding.backIcon.setOnClickListener(v -> finish());
        binding.howToSetupText.setOnClickListener(v -> {
            startActivity(new Intent(this, AboutWidgetActivity.class));
        });
        binding.segmentedControl.setOnSelectedIndexChangedListener(this::selectTab);
        binding.widgetPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.segmentedControl.setSelectedIndex(position);
            }
        });
    }

    /**
     * Skips setCurrentItem when the pager already shows that page, as happens when the segment
     * change came from onPageSelected.
     */
    private void selectTab(int position) {
        if (binding.widgetPager.getCurrentItem() != position) {
            binding.widgetPager.setCurrentItem(position, true);
        }
    }
}
