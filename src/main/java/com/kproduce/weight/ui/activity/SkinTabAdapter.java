/*
 * Supplies the skin screen's two ViewPager2 pages: position 0 creates a SkinHomeFragment, and any
 * other position a SkinOtherFragment.
 */
package com.kproduce.weight.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.SkinHomeFragment;
import com.kproduce.weight.ui.fragment.SkinOtherFragment;

public class SkinTabAdapter extends FragmentStateAdapter {

    public SkinTabAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Item ids are not overridden, so the library tags these fragments "f0" and "f1";
        // SkinActivity looks them up by those tags.
        if (position == 0) {
            return new SkinHomeFragment();
        }
        return new SkinOtherFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
