/*
 * Binds the period calendar screen, whose layout includes two child layouts with their own
 * bindings. mapBindings places those child bindings in slots 1 and 2 and the views with ids in
 * slots 3 to 6. The constructor registers both children as contained bindings. invalidateAll,
 * hasPendingBindings and executeBindings each handle this object's dirty flag first and then
 * forward to both children.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityPeriodCalendarBindingImpl extends ActivityPeriodCalendarBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 and 2 the calendar body and the action panel included in it.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
            new String[] {"include_period_calendar_body", "include_period_action_panel"},
            new int[] {1, 2},
            new int[] {R.layout.include_period_calendar_body, R.layout.include_period_action_panel});
    // Ids start at slot 3 because the includes take slots 1 and 2.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.iv_setting, 4);
    sViewsWithIds.put(R.id.tv_glossary, 5);
    sViewsWithIds.put(R.id.tv_month, 6);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityPeriodCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root, two includes and four views; it must equal the size given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityPeriodCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 2 sizes the superclass's local-field tracking. Nothing in this class registers
    // a field, and onFieldChange returns false for any id.
    super(bindingComponent, root, 2
        , (com.kproduce.weight.databinding.IncludePeriodActionPanelBinding) bindings[2]
        , (com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Links each child to this parent so the child's rebind requests go through it. These calls
    // must come after super, which assigns both fields.
    setContainedBinding(this.actionPanel);
    setContainedBinding(this.calendarBody);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The children are invalidated too, so one call refreshes the whole screen.
    calendarBody.invalidateAll();
    actionPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending if this binding or either child is dirty. For example, if only actionPanel
    // was invalidated, mDirtyFlags is 0 but the child check returns true.
    return calendarBody.hasPendingBindings() || actionPanel.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // executeBindingsOn runs each child's pending pass now, the body before the panel.
    executeBindingsOn(calendarBody);
    executeBindingsOn(actionPanel);
  }
}
