/*
 * Connects 24 single-letter view ids to ActivityInputDietBinding. The static table gives them
 * slots 1 to 24, the public constructor has mapBindings fill a 25-slot array from the root view,
 * and the array constructor casts each slot into the matching inherited field and slot 0 into
 * rootLayout. One dirty flag is set by invalidateAll at the end of construction, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityInputDietBindingImpl extends ActivityInputDietBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots follow the base constructor's parameter order, not letter order, so d is 1, c is 2 and
    // x is 24. A new id needs the next free slot, plus a matching cast and parameter.
    sViewsWithIds.put(R.id.d, 1);
    sViewsWithIds.put(R.id.c, 2);
    sViewsWithIds.put(R.id.q, 3);
    sViewsWithIds.put(R.id.t, 4);
    sViewsWithIds.put(R.id.g, 5);
    sViewsWithIds.put(R.id.b, 6);
    sViewsWithIds.put(R.id.a, 7);
    sViewsWithIds.put(R.id.o, 8);
    sViewsWithIds.put(R.id.p, 9);
    sViewsWithIds.put(R.id.f, 10);
    sViewsWithIds.put(R.id.m, 11);
    sViewsWithIds.put(R.id.i, 12);
    sViewsWithIds.put(R.id.n, 13);
    sViewsWithIds.put(R.id.l, 14);
    sViewsWithIds.put(R.id.h, 15);
    sViewsWithIds.put(R.id.u, 16);
    sViewsWithIds.put(R.id.v, 17);
    sViewsWithIds.put(R.id.k, 18);
    sViewsWithIds.put(R.id.y, 19);
    sViewsWithIds.put(R.id.j, 20);
    sViewsWithIds.put(R.id.r, 21);
    sViewsWithIds.put(R.id.w, 22);
    sViewsWithIds.put(R.id.s, 23);
    sViewsWithIds.put(R.id.x, 24);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityInputDietBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is 24 ids plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  public ActivityInputDietBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 to 8 and 18 hold the views that are not TextViews, cast to ImageView, EditText,
    // EditText, RecyclerView and LinearLayout. If the layout changes one of those classes, the
    // cast throws ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        );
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
        // Nothing else is done here, because no expression in this layout reads data.
        mDirtyFlags = 0L;
    }
  }
}
