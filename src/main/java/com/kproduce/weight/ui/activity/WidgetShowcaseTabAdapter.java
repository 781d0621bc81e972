/*
 * Supplies the two pages of WidgetShowcaseActivity's pager: position 0 creates a
 * WidgetShowcaseWeightFragment, and any other position creates a WidgetShowcaseRecordFragment.
 * getItemCount fixes the count at 2, one page per segment.
 */
package com.kproduce.weight.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.WidgetShowcaseRecordFragment;
import com.kproduce.weight.ui.fragment.WidgetShowcaseWeightFragment;

public class WidgetShowcaseTabAdapter extends FragmentStateAdapter {
    public WidgetShowcaseTabAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only position 0 is tested, so position 1 and any other value give the record page.
        if (position == 0) {
            return new WidgetShowcaseWeightFragment();
        }
        return new WidgetShowcaseRecordFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
