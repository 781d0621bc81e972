/*
 * Supplies a ViewPager2 with pageCount IfHistoryMonthFragment pages, each built from its position
 * index and given the single selection listener fixed at construction. Created fragments are kept
 * in a map by position, so callers can reach a live page through getFragmentAt. It returns null
 * for a position not yet created.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.IfHistoryMonthFragment;

import java.util.HashMap;
import java.util.Map;

public class IfHistoryMonthPageAdapter extends FragmentStateAdapter {
    public final int pageCount;
    public final IfHistoryMonthFragment.SelectionListener listener;
    public final Map<Integer, IfHistoryMonthFragment> fragments = new HashMap<>();

    public IfHistoryMonthPageAdapter(@NonNull FragmentActivity activity, int pageCount, IfHistoryMonthFragment.SelectionListener listener) {
        super(activity);
        this.pageCount = pageCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        IfHistoryMonthFragment fragment = IfHistoryMonthFragment.newInstance(position);
        fragment.setSelectionListener(listener);
        // Stored before returning so getFragmentAt can find this page; a recreated page replaces
        // the earlier entry at the same position.
        fragments.put(position, fragment);
        return fragment;
    }

    public IfHistoryMonthFragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }
}
