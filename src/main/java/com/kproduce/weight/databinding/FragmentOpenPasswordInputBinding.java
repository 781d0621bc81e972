/*
 * Abstract data-binding class for the open-password input layout. It holds non-null references to
 * a hint TextView and four plain views named viewPassword1 to viewPassword4.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOpenPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final View viewPassword1;

  @NonNull
  public final View viewPassword2;

  @NonNull
  public final View viewPassword3;

  @NonNull
  public final View viewPassword4;

  /**
   * The base class receives the views already resolved, and the subclass supplies them from its
   * bindings array.
   */
  public FragmentOpenPasswordInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPasswordHint, View viewPassword1, View viewPassword2,
      View viewPassword3, View viewPassword4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPasswordHint = tvPasswordHint;
    this.viewPassword1 = viewPassword1;
    this.viewPassword2 = viewPassword2;
    this.viewPassword3 = viewPassword3;
    this.viewPassword4 = viewPassword4;
  }
}
