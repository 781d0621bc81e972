/*
 * Binds the calendar activity layout's views for Android data binding. The static table gives each
 * view id a slot index, and mapBindings fills an 18-slot array from the inflated tree. The second
 * constructor then casts those slots into the superclass's view fields. setVariable and
 * onFieldChange ignore their arguments. The only state is a dirty flag, read and written under the
 * instance lock: invalidateAll sets it and executeBindings clears it.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;

public class ActivityCalendarBindingImpl extends ActivityCalendarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 17 are given out here; slot 0 is left for the root, which the constructor
        // reads from bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_select_date, 1);
        sViewsWithIds.put(R.id.tv_month, 2);
        sViewsWithIds.put(R.id.tv_day, 3);
        sViewsWithIds.put(R.id.tv_year, 4);
        sViewsWithIds.put(R.id.iv_setting, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.ll_week_start_sunday, 8);
        sViewsWithIds.put(R.id.ll_week_start_monday, 9);
        sViewsWithIds.put(R.id.vp_month, 10);
        sViewsWithIds.put(R.id.tv_trend_record_day, 11);
        sViewsWithIds.put(R.id.tv_trend_gain_day, 12);
        sViewsWithIds.put(R.id.tv_trend_loss_day, 13);
        sViewsWithIds.put(R.id.tv_trend_record_change, 14);
        sViewsWithIds.put(R.id.rv_weight, 15);
        sViewsWithIds.put(R.id.ll_empty, 16);
        sViewsWithIds.put(R.id.tv_empty, 17);
    }

    @NonNull
    public final LinearLayout mRootView;
    /**
     * Starts at -1, with every bit set, so bindings count as pending even before the constructor's
     * invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one slot for the root plus the 17 ids in the table, so adding an id to the table
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ActivityCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and each cast relies on
        // the slot's view type; for example, slot 10 (vp_month) must be a ViewPager.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[16], (LinearLayout) bindings[1], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (RecyclerView) bindings[15], (TextView) bindings[3], (TextView) bindings[17], (TextView) bindings[2], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[4], (ViewPager) bindings[10]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag((Object) null);

        // The root's tag is cleared first, then setRootTag ties this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending; 1 is the only value invalidateAll writes.
            if (mDirtyFlags != 0)
                return true;

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Always returns true, whatever id or value is passed.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only marks the binding clean until the next
            // invalidateAll.
            mDirtyFlags = 0L;
        }
    }
}
