/*
 * Abstract binding that holds two non-null TextView references, tvMan and tvWoman, filled once
 * through the constructor and read by callers after inflation.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectSexBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvMan;

  @NonNull
  public final android.widget.TextView tvWoman;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores both views;
   * subclasses must supply them in this order.
   */
  protected FragmentSelectSexBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMan, android.widget.TextView tvWoman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMan = tvMan;
    this.tvWoman = tvWoman;
  }
}
