/*
 * Fills the older toolbar binding from an inflated view. mapBindings places the root and eight
 * mapped views into a nine-slot array using the static id map. The constructor reorders those
 * slots into the base fields and keeps the RelativeLayout root as mboundView0. No variables or
 * observed fields exist, so the dirty flag is the only state a rebind touches.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundView;

public class LayoutHomeToolbarOldBindingImpl extends LayoutHomeToolbarOldBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the eight ids take slots 1 to 8. Slot 4, iv_calendar, is
        // what sets this map apart from the newer toolbar's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title_filter, 1);
        sViewsWithIds.put(R.id.tv_toolbar_title, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.iv_calendar, 4);
        sViewsWithIds.put(R.id.rl_upload, 5);
        sViewsWithIds.put(R.id.iv_upload, 6);
        sViewsWithIds.put(R.id.view_upload_notice, 7);
        sViewsWithIds.put(R.id.iv_ai_chat, 8);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    public LayoutHomeToolbarOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutHomeToolbarOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, iv_ai_chat sits in slot 8 and goes first as ivAiChat, and iv_calendar in
        // slot 4 goes second as ivCalendar. A cast that does not match the layout's view type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            , (RoundView) bindings[7]
            );
        // Held here because the base class has no field for the root RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's plain tag, then links this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
