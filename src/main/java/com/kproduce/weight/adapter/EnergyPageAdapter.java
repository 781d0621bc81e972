/*
 * Supplies one page per day to a ViewPager2, with today as the last page. Positions are day counts
 * from CalendarUtils.daysSince2000, and today is fixed at construction. Pages are built on demand
 * from their position alone and kept in a map so getFragment can reach any page already created.
 * No listener or type is passed to pages here.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.EnergyPageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalendarUtils;

public class EnergyPageAdapter extends FragmentStateAdapter {
  
  public final Map<Integer, EnergyPageFragment> fragments = new HashMap<>();
  
  public final int todayIndex;
  
  public EnergyPageAdapter(@NonNull FragmentActivity fragmentActivity) {
    super(fragmentActivity);
    todayIndex = CalendarUtils.daysSince2000(System.currentTimeMillis());
  }
  
  public EnergyPageFragment getFragment(int position) {
    return fragments.get(position);
  }
  
  public int getTodayIndex() {
    return todayIndex;
  }
  
  @NonNull @Override public Fragment createFragment(int position) {
    EnergyPageFragment pageFragment = EnergyPageFragment.newInstance(position);
    // Positions not yet created return null from getFragment.
    fragments.put(position, pageFragment);
    return pageFragment;
  }
  
  @Override public int getItemCount() {
    // Counts positions 0 through todayIndex inclusive, e.g. 9001 pages for todayIndex 9000.
    return todayIndex + 1;
  }
}
