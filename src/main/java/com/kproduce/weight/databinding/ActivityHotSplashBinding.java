/*
 * Declares the typed holder for a layout that exposes one view, the FrameLayout frameContainer,
 * which the protected constructor stores after passing the binding component, root and field count
 * to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHotSplashBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout frameContainer;

  protected ActivityHotSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }
}
