/*
 * Backs a ViewPager2 with one page per day. Each position is a day count from
 * CalendarUtils.daysSince2000, and the last position is today, computed once at construction.
 * Pages are created on demand and kept in a map by position so callers can reach a live page. The
 * listener is handed both to new pages and to every page already in the map.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.DefecatePageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalendarUtils;

public class DefecatePageAdapter extends FragmentStateAdapter {
  
  public Map<Integer, DefecatePageFragment> fragments = new HashMap<>();
  
  public int todayIndex;
  public DefecatePageFragment.OnDefecatePageListener listener;
  
  public DefecatePageAdapter(@NonNull FragmentActivity fragmentActivity) {
    super(fragmentActivity);
    // Computed once, so the page range doesn't grow if the day changes while this adapter exists.
    todayIndex = CalendarUtils.daysSince2000(System.currentTimeMillis());
  }
  
  public DefecatePageFragment getFragment(int position) {
    return fragments.get(position);
  }
  
  public int getTodayIndex() {
    return todayIndex;
  }
  
  @NonNull @Override public Fragment createFragment(int position) {
    // The page is given only its position; it gets the listener that is current at creation time.
    DefecatePageFragment pageFragment = DefecatePageFragment.newInstance(position);
    pageFragment.setOnDefecatePageListener(this.listener);
    // getFragment returns null for any position whose page has not been created yet.
    fragments.put(position, pageFragment);
    return pageFragment;
  }
  
  @Override public int getItemCount() {
    // Counts positions 0 through todayIndex inclusive, e.g. todayIndex 9000 gives 9001 pages.
    return todayIndex + 1;
  }
  
  /**
   * Stored for pages created later and pushed to each page already remembered.
   */
  public void setOnDefecatePageListener(DefecatePageFragment.OnDefecatePageListener listener) {
    this.listener = listener;
    for (DefecatePageFragment fragment : fragments.values()) {
      fragment.setOnDefecatePageListener(listener);
    }
  }
}
