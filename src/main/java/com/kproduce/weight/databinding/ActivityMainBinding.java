/*
 * Exposes the two views of the main layout, a FrameLayout and a LinearLayout, as final non-null
 * fields that ActivityMainBindingImpl sets once through the protected constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.widget.LinearLayout llTabBar;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContent, android.widget.LinearLayout llTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.llTabBar = llTabBar;
  }
}
