/*
 * Backs a ViewPager2 with one page per day, where a position is a day count from
 * CalendarUtils.daysSince2000. The range runs 30 days past today, both fixed at construction.
 * Pages are built on demand with their position and the current diet type, then remembered by
 * position. Later changes to the type or listener reach pages built afterwards through the stored
 * fields, and existing pages through the map.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.DietPageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalendarUtils;

public class DietPageAdapter extends FragmentStateAdapter {
  
  public Map<Integer, DietPageFragment> fragments = new HashMap<>();
  
  public final int todayIndex;
  public final int lastIndex;
  public int dietType;
  
  public DietPageFragment.OnDietPageListener listener;
  
  public DietPageAdapter(@NonNull FragmentActivity fragmentActivity, int type) {
    super(fragmentActivity);
    dietType = type;
    todayIndex = CalendarUtils.daysSince2000(System.currentTimeMillis());
    // Extends the range 30 positions past today: todayIndex 9000 gives lastIndex 9030.
    lastIndex = todayIndex + 30;
  }
  
  public DietPageFragment getFragment(int position) {
    return fragments.get(position);
  }
  
  public int getLastIndex() {
    return lastIndex;
  }
  
  @NonNull @Override public Fragment createFragment(int position) {
    DietPageFragment pageFragment = DietPageFragment.newInstance(position, dietType);
    pageFragment.setOnDietPageListener(listener);
    fragments.put(position, pageFragment);
    return pageFragment;
  }
  
  public int getTodayIndex() {
    return todayIndex;
  }
  
  /**
   * Updates the value used for future pages and pushes it to each remembered page with
   * setTargetValue, skipping null entries.
   */
  public void setDietType(int type) {
    this.dietType = type;
    for (DietPageFragment fragment : fragments.values()) {
      if (fragment != null) {
        fragment.setTargetValue(type);
      }
    }
  }
  
  @Override public int getItemCount() {
    // Counts positions 0 through lastIndex, e.g. 9031 pages when lastIndex is 9030.
    return lastIndex + 1;
  }
  
  public void setOnDietPageListener(DietPageFragment.OnDietPageListener listener) {
    this.listener = listener;
    for (DietPageFragment fragment : fragments.values()) {
      fragment.setOnDietPageListener(listener);
    }
  }
}
