/*
 * Binds a layout of twenty-five id-tagged views under a RoundLinearLayout root to typed fields,
 * with no bound variables. Its ids include a date row, an image slot and a keypad of digit, point
 * and delete keys. The short constructor has the data binding runtime walk the view tree into a
 * 26-slot array indexed by sViewsWithIds. The long constructor casts every slot and passes it to
 * the superclass in that class's parameter order. mDirtyFlags is the only binding state, guarded
 * by this object's lock: invalidateAll sets it and schedules a pass, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundImageView;
import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;

public class DialogWeightInputBindingImpl extends DialogWeightInputBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 25 follow layout order. The keypad keys tv_one through tv_nine take slots 13 to
    // 21, tv_point takes 22, tv_zero takes 23 and rl_delete takes 24.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_date, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.tv_period_chip, 3);
    sViewsWithIds.put(R.id.tv_status, 4);
    sViewsWithIds.put(R.id.tv_remark, 5);
    sViewsWithIds.put(R.id.rl_close, 6);
    sViewsWithIds.put(R.id.rl_select_image, 7);
    sViewsWithIds.put(R.id.riv_image, 8);
    sViewsWithIds.put(R.id.tv_shape_images_count, 9);
    sViewsWithIds.put(R.id.tv_weight, 10);
    sViewsWithIds.put(R.id.ll_unit, 11);
    sViewsWithIds.put(R.id.tv_unit, 12);
    sViewsWithIds.put(R.id.tv_one, 13);
    sViewsWithIds.put(R.id.tv_two, 14);
    sViewsWithIds.put(R.id.tv_three, 15);
    sViewsWithIds.put(R.id.tv_four, 16);
    sViewsWithIds.put(R.id.tv_five, 17);
    sViewsWithIds.put(R.id.tv_six, 18);
    sViewsWithIds.put(R.id.tv_seven, 19);
    sViewsWithIds.put(R.id.tv_eight, 20);
    sViewsWithIds.put(R.id.tv_nine, 21);
    sViewsWithIds.put(R.id.tv_point, 22);
    sViewsWithIds.put(R.id.tv_zero, 23);
    sViewsWithIds.put(R.id.rl_delete, 24);
    sViewsWithIds.put(R.id.tv_confirm, 25);
  }

  // views
  @NonNull
  public final RoundLinearLayout rootLayout;

  public DialogWeightInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is the twenty-five mapped ids plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public DialogWeightInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order is the superclass's, not slot order. bindings[8] is cast to RoundImageView,
    // slots 6, 24 and 7 to RelativeLayout, and slots 5, 9 and 4 to RoundTextView; a view of
    // another type in any slot throws ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[11]
        , (RoundImageView) bindings[8]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[24]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[25]
        , (TextView) bindings[2]
        , (TextView) bindings[20]
        , (TextView) bindings[17]
        , (TextView) bindings[16]
        , (TextView) bindings[21]
        , (TextView) bindings[13]
        , (TextView) bindings[3]
        , (TextView) bindings[22]
        , (RoundTextView) bindings[5]
        , (TextView) bindings[19]
        , (RoundTextView) bindings[9]
        , (TextView) bindings[18]
        , (RoundTextView) bindings[4]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[23]
        );
    this.rootLayout = (RoundLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the flag only; with no variables there are no view properties to set, so
    // hasPendingBindings returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
