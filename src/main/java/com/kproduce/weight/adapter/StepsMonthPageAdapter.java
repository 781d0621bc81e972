/*
 * Supplies a fixed number of month pages to a ViewPager2, each a StepsHistoryMonthFragment built
 * for its position. It remembers each fragment it creates, keyed by position, so callers can reach
 * it later.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.StepsHistoryMonthFragment;

import java.util.HashMap;
import java.util.Map;

public class StepsMonthPageAdapter extends FragmentStateAdapter {

    public final int pageCount;
    public final Map<Integer, StepsHistoryMonthFragment> fragments = new HashMap<>();

    public StepsMonthPageAdapter(@NonNull FragmentActivity fragmentActivity, int pageCount) {
        super(fragmentActivity);
        this.pageCount = pageCount;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        StepsHistoryMonthFragment fragment = StepsHistoryMonthFragment.newInstance(position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    /**
     * Returns null for a page not yet created; a later createFragment for the same position
     * replaces the stored entry.
     */
    public StepsHistoryMonthFragment getFragment(int position) {
        return fragments.get(position);
    }
}
