/*
 * Creates the bindings for a layout of forty-three views with ids plus its root LinearLayout.
 * mapBindings fills a 44-slot array from the tagged root and the ids in sViewsWithIds, and the
 * three-argument constructor casts slots 1 to 43 into the parent's typed fields. There are no
 * variables or observable fields, so the other overrides only track mDirtyFlags under the
 * binding's lock.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityDataClearBindingImpl extends ActivityDataClearBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the parent constructor's parameter order exactly: 1 for iv_back, 2 to 13 for
    // the ll rows, 14 for tv_clear, 15 and 16 for the time rows, 17 and 18 for their clear icons,
    // 19 to 30 for the row icons, and 31 to 43 for the TextViews.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.ll_weight, 2);
    sViewsWithIds.put(R.id.ll_note, 3);
    sViewsWithIds.put(R.id.ll_girth, 4);
    sViewsWithIds.put(R.id.ll_body_fat, 5);
    sViewsWithIds.put(R.id.ll_diet, 6);
    sViewsWithIds.put(R.id.ll_exercise, 7);
    sViewsWithIds.put(R.id.ll_drink, 8);
    sViewsWithIds.put(R.id.ll_period, 9);
    sViewsWithIds.put(R.id.ll_defecate, 10);
    sViewsWithIds.put(R.id.ll_sleep, 11);
    sViewsWithIds.put(R.id.ll_fasting, 12);
    sViewsWithIds.put(R.id.ll_select_all, 13);
    sViewsWithIds.put(R.id.tv_clear, 14);
    sViewsWithIds.put(R.id.rl_start_time, 15);
    sViewsWithIds.put(R.id.rl_end_time, 16);
    sViewsWithIds.put(R.id.iv_start_time_clear, 17);
    sViewsWithIds.put(R.id.iv_end_time_clear, 18);
    sViewsWithIds.put(R.id.iv_weight, 19);
    sViewsWithIds.put(R.id.iv_note, 20);
    sViewsWithIds.put(R.id.iv_girth, 21);
    sViewsWithIds.put(R.id.iv_body_fat, 22);
    sViewsWithIds.put(R.id.iv_diet, 23);
    sViewsWithIds.put(R.id.iv_exercise, 24);
    sViewsWithIds.put(R.id.iv_drink, 25);
    sViewsWithIds.put(R.id.iv_period, 26);
    sViewsWithIds.put(R.id.iv_defecate, 27);
    sViewsWithIds.put(R.id.iv_sleep, 28);
    sViewsWithIds.put(R.id.iv_fasting, 29);
    sViewsWithIds.put(R.id.iv_select_all, 30);
    sViewsWithIds.put(R.id.tv_weight, 31);
    sViewsWithIds.put(R.id.tv_note, 32);
    sViewsWithIds.put(R.id.tv_girth, 33);
    sViewsWithIds.put(R.id.tv_body_fat, 34);
    sViewsWithIds.put(R.id.tv_diet, 35);
    sViewsWithIds.put(R.id.tv_exercise, 36);
    sViewsWithIds.put(R.id.tv_drink, 37);
    sViewsWithIds.put(R.id.tv_period, 38);
    sViewsWithIds.put(R.id.tv_defecate, 39);
    sViewsWithIds.put(R.id.tv_sleep, 40);
    sViewsWithIds.put(R.id.tv_fasting, 41);
    sViewsWithIds.put(R.id.tv_start_time, 42);
    sViewsWithIds.put(R.id.tv_end_time, 43);
  }
  /**
   * The initial -1 sets every bit, so hasPendingBindings is true from the moment the object exists
   * until the first executeBindings.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityDataClearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 44 is slot 0 plus the highest slot, 43. A new id at slot 44 would require raising this to
    // 45.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }

  public ActivityDataClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the class of the view with that id in the layout. For example, slot 15
    // is cast to RelativeLayout, so a LinearLayout at rl_start_time would throw ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings matched on; setRootTag then attaches this binding to
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1 and requests a rebind, which later runs executeBindings to clear the
    // flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is set. Apart from the initial -1, the only value ever stored is 0x1.
   */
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
    // Accepts every variableId and stores nothing, because the layout has no variables to set.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no observable is registered here, and returning false requests no
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flags; no view is written because there are no binding expressions.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
