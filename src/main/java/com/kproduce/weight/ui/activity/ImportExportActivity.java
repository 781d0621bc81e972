/*
 * Hosts a two-page pager (page 0 export, page 1 import) kept in step with a segmented control, and
 * shows the cancel button only while page 0 is visible and ExportManager reports a running export.
 * Tab changes go both ways: choosing a segment calls selectTab, which moves the pager, and a swipe
 * updates the segmented control through onPageSelected. Both paths end in
 * updateExportButtonVisibility. Each ExportProgressEvent re-runs that check for the current page,
 * so the button follows the export's running state.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityImportExportBinding;
import com.kproduce.weight.model.event.ExportProgressEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.export.ExportManager;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatusBarUtil;
import unnamed.vn0;
import unnamed.we4;

public class ImportExportActivity extends BaseActivity<ActivityImportExportBinding> {

    public final void selectTab(int position) {
        // Only moves the pager when it is on a different page, so a call for the page already
        // shown just refreshes the cancel button.
        if (binding.vpContent.getCurrentItem() != position) {
            binding.vpContent.setCurrentItem(position, true);
        }
        updateExportButtonVisibility(position);
    }

    public final void updateExportButtonVisibility(int position) {
        // For example, on page 1 the button stays GONE even during an export, and on page 0 it
        // shows only while isRunning() returns true.
        boolean shouldShowCancel = position == 0 && ExportManager.getInstance().isRunning();
        binding.tvCancel.setVisibility(shouldShowCancel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        vn0.c().p(this);

        int initialTab = 0;
        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra("initial_tab", 0);
        }
        // The adapter has just two pages, so any other extra value, such as 5 or -1, falls back to
        // the export page 0.
        if (initialTab != 0 && initialTab != 1) {
            initialTab = 0;
        }

        binding.segmentedControl.setLeftText(getString(R.string.mine_export));
        binding.segmentedControl.setRightText(getString(R.string.mine_import));
        binding.segmentedControl.setSelectedIndexWithoutAnimation(initialTab);

        binding.vpContent.setAdapter(new ImportExportTabAdapter(this));
        binding.vpContent.setOffscreenPageLimit(1);
        binding.vpContent.setCurrentItem(initialTab, false);
        // The page-change callback is registered below, after setCurrentItem, so this call sets
        // the button's first state.
        updateExportButtonVisibility(initialTab);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCancel.setOnClickListener(v -> ExportManager.getInstance().cancel());
        binding.segmentedControl.setOnSelectedIndexChangedListener(this::selectTab);
        binding.vpContent.registerOnPageChangeCallback(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.segmentedControl.setSelectedIndex(position);
                updateExportButtonVisibility(position);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_import_export;
    }

    @Override
    public void onDestroy() {
        vn0.c().r(this);
        super.onDestroy();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ExportProgressEvent event) {
        // Uses the pager's current page, because the event alone does not say which tab is
        // visible.
        updateExportButtonVisibility(binding.vpContent.getCurrentItem());
    }
}
