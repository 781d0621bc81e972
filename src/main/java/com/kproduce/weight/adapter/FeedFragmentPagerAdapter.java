/*
 * Serves a list of fragments and their tab titles to a ViewPager, reading a null fragment list as
 * empty. Returning POSITION_NONE makes the pager treat every page as gone on each
 * notifyDataSetChanged and fetch it again from getItem. A null saveState means the adapter keeps
 * no page state across recreation.
 */
package com.kproduce.weight.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;
    public FragmentManager mFragmentManager;

    public FeedFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.titles = titles;
        this.mFragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles that are missing, or a title list shorter than the fragment list, give an empty
        // title instead of an exception.
        if (titles == null || titles.size() <= position) {
            return "";
        }
        return titles.get(position);
    }

    @Override
    public Parcelable saveState(){
        return null;
    }
}
