/*
 * Creates one PreviewFragment per entry of the given list, which PreviewActivity passes as
 * DavinciConfig.listeners. The list is held by reference, and a null list becomes an empty one so
 * getCount returns 0.
 */
package net.torrilor.davinci.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.davinci.ui.fragment.PreviewFragment;

import unnamed.MediaItem;

/**
 * 点击缩略图预览
 */
public class PreviewPagerAdapter extends FragmentPagerAdapter {

    private List<? super MediaItem> items;

    public PreviewPagerAdapter(FragmentManager fm, List<? super MediaItem> items) {
        super(fm);
        this.items = items;

        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Each page's fragment is built from the entry at the same index.
        return PreviewFragment.newInstance(items.get(i));
    }

}
