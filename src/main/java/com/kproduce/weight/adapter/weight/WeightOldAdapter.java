/*
 * Lists weight entries in item_home_old rows with WeightOldHolder, sorting new data through
 * WeightSorter before storing it. Each bind passes the holder the sorted list, the list set by
 * setWeights, the goal and compact flags, and a shared swipe coordinator. That coordinator
 * remembers the one open swipe layout and closes it as soon as a different one opens.
 */
package com.kproduce.weight.adapter.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.weight.holder.WeightOldHolder;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.widget.WeightGoalSwipeLayout;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.WeightSorter;

public class WeightOldAdapter extends BaseListAdapter<Weight, WeightOldHolder> {

    public final boolean showGoal;
    public List<Weight> weights;
    public boolean compactMode;
    /**
     * The open swipe layout, or null when every row is closed.
     */
    public WeightGoalSwipeLayout swipeLayout;
    // Keeps at most one swipe layout open at a time
    public final WeightGoalSwipeLayout.Coordinator swipeListener = new WeightGoalSwipeLayout.Coordinator() {
        @Override
        public void onOpened(WeightGoalSwipeLayout layout) {
            // Opening B while A is open closes A and remembers B; a repeat open of B closes
            // nothing.
            if (swipeLayout != null && swipeLayout != layout) {
                swipeLayout.close(true);
            }
            swipeLayout = layout;
        }

        @Override
        public void onClosed(WeightGoalSwipeLayout layout) {
            // Ignores close events from layouts that are no longer tracked, keeping the newest
            // open one recorded.
            if (swipeLayout == layout) {
                swipeLayout = null;
            }
        }
    };

    public WeightOldAdapter(Context context) {
        // Defaults to showing goals, with compact mode read once from AppPreferences.isShowFat().
        this(context, true, AppPreferences.isShowFat());
    }

    public WeightOldAdapter(Context context, boolean showGoal, boolean compactMode) {
        super(context);
        this.showGoal = showGoal;
        this.compactMode = compactMode;
    }

    @NonNull
    @Override
    public WeightOldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeightOldHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_old, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeightOldHolder holder, int position) {
        if (position >= mDatas.size()) {
            return;
        }
        Weight weightModel = mDatas.get(position);
        if (null == weightModel) {
            return;
        }
        holder.bind(mDatas, weights, position, showGoal, compactMode, swipeListener);
    }

    /**
     * Stored only; no rows are redrawn until they bind again.
     */
    public void setWeights(List<Weight> weights) {
        this.weights = weights;
    }

    /**
     * Takes effect only for rows bound after the call, since nothing is notified.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public void setDatas(List<Weight> datas) {
        super.setDatas(WeightSorter.sortWeights(datas));
    }
}
