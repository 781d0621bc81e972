/*
 * Feeds a pager from a public list of fragments that callers fill with addFragment; the page count
 * is the list size, and each position returns the fragment at that index.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
  public List<Fragment> fragments = new ArrayList<>();

  /**
   * @param fm       The fragment manager to use.
   */
  public BaseFragmentPagerAdapter(@NonNull FragmentManager fm) {
    super(fm);
  }

  /**
   * Appends only, so pages come out in the order they were added; there is no removal or change
   * notice here.
   */
  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @NonNull
  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }
}
