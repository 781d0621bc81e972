/*
 * Connects 23 view ids to ActivityIntermittentFastingActiveBinding. The static table gives them
 * slots 1 to 23, the public constructor has mapBindings fill a 24-slot array from the root view,
 * and the array constructor casts slots 1 to 23 into the inherited fields and slot 0 into this
 * class's own rootLayout. One dirty flag coordinates rebinding: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityIntermittentFastingActiveBindingImpl extends ActivityIntermittentFastingActiveBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.edit_button, 2);
    sViewsWithIds.put(R.id.plan_name_text, 3);
    sViewsWithIds.put(R.id.end_plan_button, 4);
    sViewsWithIds.put(R.id.history_button, 5);
    sViewsWithIds.put(R.id.fasting_action_button, 6);
    sViewsWithIds.put(R.id.notification_switch, 7);
    sViewsWithIds.put(R.id.state_badge, 8);
    sViewsWithIds.put(R.id.state_dot, 9);
    sViewsWithIds.put(R.id.content_layout, 10);
    sViewsWithIds.put(R.id.elapsed_text, 11);
    sViewsWithIds.put(R.id.remaining_text, 12);
    sViewsWithIds.put(R.id.percent_text, 13);
    sViewsWithIds.put(R.id.percent_layout, 14);
    sViewsWithIds.put(R.id.percent_divider, 15);
    sViewsWithIds.put(R.id.remaining_label, 16);
    // root_layout is an inner view with its own id and gets slot 17. It is a different view from
    // the layout's root, which mapBindings puts at slot 0.
    sViewsWithIds.put(R.id.root_layout, 17);
    sViewsWithIds.put(R.id.state_text, 18);
    sViewsWithIds.put(R.id.done_text, 19);
    sViewsWithIds.put(R.id.pre_fasting_text, 20);
    sViewsWithIds.put(R.id.progress_ring, 21);
    sViewsWithIds.put(R.id.unlimited_view, 22);
    sViewsWithIds.put(R.id.time_range_text, 23);
  }
  public long mDirtyFlags = -1L;
  /**
   * Declared here again and set from slot 0. Through this class the name reaches the root view,
   * while through ActivityIntermittentFastingActiveBinding it reaches the root_layout view from
   * slot 17.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityIntermittentFastingActiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots: 23 ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  public ActivityIntermittentFastingActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (com.kproduce.weight.widget.IfArcProgressView) bindings[21]
        , (android.view.View) bindings[22]
        , (android.widget.TextView) bindings[23]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, because it has no variables or observed fields to
        // flag separately.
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
    // Returns true for any id without storing the value, because no variables are declared.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no field change requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
