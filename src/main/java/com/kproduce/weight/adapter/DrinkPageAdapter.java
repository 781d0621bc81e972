/*
 * Backs a ViewPager2 with one page per day, up to today. Positions are day counts from
 * CalendarUtils.daysSince2000, and today is fixed at construction. Each page is built on demand
 * with its position and the current drink type, then remembered by position. setDrinkType and
 * setOnDrinkPageListener update the stored value for future pages and push it to every remembered
 * page.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.DrinkPageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalendarUtils;

public class DrinkPageAdapter extends FragmentStateAdapter {
  
  public Map<Integer, DrinkPageFragment> fragments = new HashMap<>();
  
  public int todayIndex;
  public int drinkType;
  public DrinkPageFragment.OnDrinkPageListener listener;
  
  public DrinkPageAdapter(@NonNull FragmentActivity fragmentActivity, int type) {
    super(fragmentActivity);
    this.drinkType = type;
    // Fixed once, so the last page stays the day the adapter was built.
    todayIndex = CalendarUtils.daysSince2000(System.currentTimeMillis());
  }
  
  public DrinkPageFragment getFragment(int position) {
    return fragments.get(position);
  }
  
  public int getTodayIndex() {
    return todayIndex;
  }
  
  @NonNull @Override public Fragment createFragment(int position) {
    DrinkPageFragment pageFragment = DrinkPageFragment.newInstance(position, drinkType);
    pageFragment.setOnDrinkPageListener(this.listener);
    // getFragment returns null for positions not created yet.
    fragments.put(position, pageFragment);
    return pageFragment;
  }
  
  public void setDrinkType(int type) {
    this.drinkType = type;
    for (DrinkPageFragment fragment : fragments.values()) {
      // Existing pages receive the type through setTargetValue, and new ones receive it through
      // newInstance.
      fragment.setTargetValue(type);
    }
  }
  
  @Override public int getItemCount() {
    // Positions 0 through todayIndex inclusive, hence the +1.
    return todayIndex + 1;
  }
  
  public void setOnDrinkPageListener(DrinkPageFragment.OnDrinkPageListener listener) {
    this.listener = listener;
    for (DrinkPageFragment fragment : fragments.values()) {
      fragment.setOnDrinkPageListener(listener);
    }
  }
}
