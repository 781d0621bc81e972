/*
 * Builds a FragmentCalendarBinding from an inflated root by mapping 27 view ids to fixed slots in
 * an Object array, with slot 0 holding the root LinearLayout. The public two-argument constructor
 * asks ViewDataBinding.mapBindings to walk the view tree and fill 28 slots. The three-argument
 * constructor then casts each slot to its declared widget type and hands them to the superclass.
 * The layout has no variables or observed fields, so the dirty-flag cycle only records that a
 * rebind was requested, and executeBindings clears it without touching any view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding {

  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each resource id to its slot in the bindings array; for example R.id.weight_list goes
    // to slot 10, which the constructor casts to RecyclerView and passes as weightList.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.month_pager, 1);
    sViewsWithIds.put(R.id.back_today_image, 2);
    sViewsWithIds.put(R.id.share_button, 3);
    sViewsWithIds.put(R.id.more_button, 4);
    sViewsWithIds.put(R.id.add_button, 5);
    sViewsWithIds.put(R.id.add_fab, 6);
    sViewsWithIds.put(R.id.date_selector, 7);
    sViewsWithIds.put(R.id.app_bar, 8);
    sViewsWithIds.put(R.id.calendar_container, 9);
    sViewsWithIds.put(R.id.weight_list, 10);
    sViewsWithIds.put(R.id.timeline_list, 11);
    sViewsWithIds.put(R.id.empty_layout, 12);
    sViewsWithIds.put(R.id.empty_text, 13);
    sViewsWithIds.put(R.id.week_header_sunday, 14);
    sViewsWithIds.put(R.id.week_header, 15);
    sViewsWithIds.put(R.id.date_text, 16);
    sViewsWithIds.put(R.id.year_text, 17);
    sViewsWithIds.put(R.id.month_text, 18);
    sViewsWithIds.put(R.id.total_count_text, 19);
    sViewsWithIds.put(R.id.increase_count_text, 20);
    sViewsWithIds.put(R.id.decrease_count_text, 21);
    sViewsWithIds.put(R.id.month_change_text, 22);
    sViewsWithIds.put(R.id.daily_change_layout, 23);
    sViewsWithIds.put(R.id.daily_change_text, 24);
    sViewsWithIds.put(R.id.status_bar_space, 25);
    sViewsWithIds.put(R.id.toolbar_status_bar_space, 26);
    sViewsWithIds.put(R.id.toolbar_layout, 27);
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x1 and
   * executeBindings resets it to 0, so any nonzero value means a rebind is pending.
   */
  public long mDirtyFlags = -1L;
  /**
   * Slot 0 of the bindings array, the root view of the layout.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * The count 28 is one more than the highest slot index 27, leaving slot 0 for the root; giving a
   * new id a new slot in sViewsWithIds requires raising this count.
   */
  public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  /**
   * Expects bindings to be filled so each index holds a view of the type it is cast to; a
   * mismatched view raises ClassCastException here.
   */
  public FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        , (android.view.View) bindings[7]
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (android.view.View) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.view.View) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[27]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root layout's tag before setRootTag attaches this binding to root, which is how
    // the binding can later be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, to schedule the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes and reads are synchronized on this so invalidateAll, hasPendingBindings and
    // executeBindings see a consistent value when called from different threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, after the flag is set.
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

  /**
   * Accepts any variable id, discards the value and returns true, so setting a variable has no
   * effect on the views.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  /**
   * Returns false because the superclass was given a local field count of 0, so no observed field
   * can change.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the dirty flag, since there are no expressions to apply to the views.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
