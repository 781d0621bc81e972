/*
 * Binds a layout of seven id-tagged views under a RoundLinearLayout root to typed fields, with no
 * bound variables or expressions. The short constructor has the data binding runtime walk the view
 * tree into an array indexed by sViewsWithIds. The long constructor casts each slot and hands it
 * to the superclass. Rebinding tracks only mDirtyFlags: invalidateAll sets it and schedules a
 * pass, and executeBindings just clears it.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;

public class DialogDietValueBindingImpl extends DialogDietValueBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
    // take slots 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_diet_title, 1);
    sViewsWithIds.put(R.id.tv_delete_target, 2);
    sViewsWithIds.put(R.id.tv_system_recommend, 3);
    sViewsWithIds.put(R.id.et_diet_value, 4);
    sViewsWithIds.put(R.id.tv_kcal_unit, 5);
    sViewsWithIds.put(R.id.tv_recommend_hint, 6);
    sViewsWithIds.put(R.id.tv_confirm, 7);
  }

  // views
  @NonNull
  public final RoundLinearLayout rootLayout;

  public DialogDietValueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 8 is the seven mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public DialogDietValueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (RoundTextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        );
    this.rootLayout = (RoundLinearLayout) bindings[0];
    // Clears the root's tag, which was used to locate it during mapping; setRootTag then stores
    // this binding on the root view so it can be found from that view later.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
