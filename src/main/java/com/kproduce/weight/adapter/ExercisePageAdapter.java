/*
 * Supplies a ViewPager2 with one ExercisePageFragment per position, from 0 up to a last position
 * fixed at construction as the CalendarUtils.daysSince2000 value for the current time plus 30.
 * Every created fragment is kept in a map by position. Later calls to updateArguments and
 * setOnExercisePageListener reach pages that already exist through that map, while createFragment
 * hands the current values to pages built afterwards. Either setter can therefore be called before
 * or after pages exist.
 */
package com.kproduce.weight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.ExercisePageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalendarUtils;

public class ExercisePageAdapter extends FragmentStateAdapter {
    public final int baseId;
    public final int lastItemId;
    public int whichClick;
    public int clickPos;
    public ExercisePageFragment.ExercisePageListener onExercisePageListener;
    public Map<Integer, ExercisePageFragment> fragments = new HashMap<>();

    public ExercisePageAdapter(@NonNull FragmentActivity fragment, int whichClick, int clickPos) {
        super(fragment);
        this.whichClick = whichClick;
        this.clickPos = clickPos;

        // Computed once here, so the page range does not move while this adapter lives.
        baseId = CalendarUtils.daysSince2000(System.currentTimeMillis());
        // Example: a baseId of 9000 gives a lastItemId of 9030.
        lastItemId = baseId + 30;
    }

    public ExercisePageFragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    public int getLastItemId() {
        return lastItemId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ExercisePageFragment fragment = ExercisePageFragment.newInstance(position, whichClick, clickPos);
        fragment.setOnExercisePageListener(onExercisePageListener);
        // Stored so later updates reach this page; if the pager recreates the same position, the
        // new fragment replaces the old entry.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to lastItemId inclusive, hence the +1; with lastItemId 9030 the
        // pager has 9031 pages.
        return lastItemId + 1;
    }

    public int getBaseId() {
        return baseId;
    }

    public void updateArguments(int whichClick, int clickPos) {
        this.whichClick = whichClick;
        this.clickPos = clickPos;
        for (ExercisePageFragment fragment : fragments.values()) {
            fragment.setTargets(whichClick, clickPos);
        }
    }

    public void setOnExercisePageListener(ExercisePageFragment.ExercisePageListener listener) {
        this.onExercisePageListener = listener;
        for (ExercisePageFragment fragment : fragments.values()) {
            fragment.setOnExercisePageListener(listener);
        }
    }
}
