/*
 * Binds a layout of thirty id-tagged views under a RoundLinearLayout root to typed fields, with no
 * bound variables or expressions. The short constructor has the data binding runtime walk the view
 * tree into an array using sViewsWithIds. The long constructor casts each slot and passes it to
 * the superclass in that class's parameter order rather than in slot order. The only state is
 * mDirtyFlags: invalidateAll sets it and schedules a pass, hasPendingBindings reads it, and
 * executeBindings clears it, all under the same lock.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;

public class DialogDrinkValueBindingImpl extends DialogDrinkValueBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are array slots 1 to 30, with slot 0 left free for the root;
    // putting an id a second time would overwrite its earlier slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_time_bar, 1);
    sViewsWithIds.put(R.id.ll_time_selector, 2);
    sViewsWithIds.put(R.id.tv_time, 3);
    sViewsWithIds.put(R.id.ll_beverage_selector, 4);
    sViewsWithIds.put(R.id.iv_beverage_icon, 5);
    sViewsWithIds.put(R.id.tv_beverage_name, 6);
    sViewsWithIds.put(R.id.tv_drink_default_amount, 7);
    sViewsWithIds.put(R.id.fl_drink_title_bar, 8);
    sViewsWithIds.put(R.id.tv_drink_title, 9);
    sViewsWithIds.put(R.id.tv_drink_system_recommend, 10);
    sViewsWithIds.put(R.id.et_drink_value, 11);
    sViewsWithIds.put(R.id.tv_drink_unit, 12);
    sViewsWithIds.put(R.id.seek_drink, 13);
    sViewsWithIds.put(R.id.tv_value_min, 14);
    sViewsWithIds.put(R.id.tv_value_max, 15);
    sViewsWithIds.put(R.id.hsv_quick_buttons, 16);
    sViewsWithIds.put(R.id.btn_add_custom_drink, 17);
    sViewsWithIds.put(R.id.btn_quick_50, 18);
    sViewsWithIds.put(R.id.btn_quick_100, 19);
    sViewsWithIds.put(R.id.btn_quick_250, 20);
    sViewsWithIds.put(R.id.btn_quick_500, 21);
    sViewsWithIds.put(R.id.btn_quick_800, 22);
    sViewsWithIds.put(R.id.btn_quick_1000, 23);
    sViewsWithIds.put(R.id.ll_custom_amounts_section, 24);
    sViewsWithIds.put(R.id.tv_custom_amounts_title, 25);
    sViewsWithIds.put(R.id.tv_custom_edit, 26);
    sViewsWithIds.put(R.id.hsv_custom_chips, 27);
    sViewsWithIds.put(R.id.container_custom_chips, 28);
    sViewsWithIds.put(R.id.spacer_before_confirm, 29);
    sViewsWithIds.put(R.id.tv_confirm, 30);
  }

  // views
  @NonNull
  public final RoundLinearLayout rootLayout;

  public DialogDrinkValueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 31 is the thirty mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  public DialogDrinkValueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order. For example,
    // bindings[17] (btn_add_custom_drink) is cast to FrameLayout and bindings[29]
    // (spacer_before_confirm) to plain View; a slot that holds any other view type throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[17]
        , (TextView) bindings[19]
        , (TextView) bindings[23]
        , (TextView) bindings[20]
        , (TextView) bindings[18]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (LinearLayout) bindings[28]
        , (EditText) bindings[11]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[1]
        , (HorizontalScrollView) bindings[27]
        , (HorizontalScrollView) bindings[16]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[24]
        , (LinearLayout) bindings[2]
        , (SeekBar) bindings[13]
        , (View) bindings[29]
        , (TextView) bindings[6]
        , (RoundTextView) bindings[30]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        );
    // Clears the tag that marked the root during mapping, and setRootTag then records this binding
    // on the root view.
    this.rootLayout = (RoundLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that hasPendingBindings reports true until the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // requestRebind schedules executeBindings rather than running it now, so several invalidations
    // in a row lead to a single pass.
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
    return true;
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
