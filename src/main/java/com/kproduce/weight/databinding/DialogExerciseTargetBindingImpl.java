/*
 * Binds a layout of nine id-tagged views under a RoundLinearLayout root, including an EditText and
 * a SeekBar, to typed fields, with no bound variables. The short constructor has the data binding
 * runtime fill a ten-slot array from sViewsWithIds. The long constructor casts the slots in the
 * superclass's parameter order. mDirtyFlags is the only binding state: invalidateAll sets it to 1
 * and executeBindings, which has no views to update, resets it to 0.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;

public class DialogExerciseTargetBindingImpl extends DialogExerciseTargetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_delete_target, 1);
    sViewsWithIds.put(R.id.tv_exercise_target_title, 2);
    sViewsWithIds.put(R.id.tv_switch_target_type, 3);
    sViewsWithIds.put(R.id.et_exercise_value, 4);
    sViewsWithIds.put(R.id.tv_exercise_unit, 5);
    sViewsWithIds.put(R.id.seek_exercise, 6);
    sViewsWithIds.put(R.id.tv_value_min, 7);
    sViewsWithIds.put(R.id.tv_value_max, 8);
    sViewsWithIds.put(R.id.tv_confirm, 9);
  }

  // views
  @NonNull
  public final RoundLinearLayout rootLayout;

  public DialogExerciseTargetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the nine mapped ids plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public DialogExerciseTargetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass parameter order; bindings[6] must be a SeekBar and bindings[9] a
    // RoundTextView, or construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (SeekBar) bindings[6]
        , (RoundTextView) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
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
    // Accepts every variable id and drops the value, since no variable field exists to store it.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so returning false means that no field change triggers
    // a rebind.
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
