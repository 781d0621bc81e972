/*
 * Lists weight entries in item_home rows, running any new data through WeightSorter before it is
 * stored. Each bind hands WeightHolder the sorted list, a separate list set by setWeights, the
 * goal and compact flags, and one shared swipe coordinator. The coordinator tracks the single open
 * swipe layout and closes it when another opens.
 */
package com.kproduce.weight.adapter.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.weight.holder.WeightHolder;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.widget.WeightGoalSwipeLayout;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.WeightSorter;

public class WeightAdapter extends BaseListAdapter<Weight, WeightHolder> {

    public final boolean showGoal;
    public List<Weight> weights;
    public boolean compactMode;
    /**
     * The swipe layout currently open, or null when none is.
     */
    public WeightGoalSwipeLayout swipeLayout;
    // Keeps at most one swipe layout open at a time
    public final WeightGoalSwipeLayout.Coordinator swipeListener = new WeightGoalSwipeLayout.Coordinator() {
        @Override
        public void onOpened(WeightGoalSwipeLayout layout) {
            // With A open, opening B calls A.close(true) and tracks B; reopening the tracked
            // layout closes nothing.
            if (swipeLayout != null && swipeLayout != layout) {
                swipeLayout.close(true);
            }
            swipeLayout = layout;
        }

        @Override
        public void onClosed(WeightGoalSwipeLayout layout) {
            // Only clears when the closing layout is the tracked one, so a late close from a
            // replaced layout does not forget the newer one.
            if (swipeLayout == layout) {
                swipeLayout = null;
            }
        }
    };

    public WeightAdapter(Context context) {
        // Shows goals, and takes compact mode from AppPreferences.isShowFat(), read once when the
        // adapter is built.
        this(context, true, AppPreferences.isShowFat());
    }

    public WeightAdapter(Context context, boolean showGoal, boolean compactMode) {
        super(context);
        this.showGoal = showGoal;
        this.compactMode = compactMode;
    }

    @NonNull
    @Override
    public WeightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
        return new WeightHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeightHolder holder, int p) {
        if (p >= mDatas.size()) return;
        Weight weightModel = mDatas.get(p);
        if (weightModel == null) return;
        holder.bindData(mDatas, weights, p, showGoal, compactMode, swipeListener);
    }

    /**
     * Stored without notifying; rows pick up the new list only when they are next bound.
     */
    public void setWeights(List<Weight> weights) {
        this.weights = weights;
    }

    /**
     * No redraw is triggered; visible rows keep the old mode until rebound.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public void setDatas(List<Weight> datas) {
        super.setDatas(WeightSorter.sortWeights(datas));
    }
}
