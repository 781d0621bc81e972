/*
 * Exposes the splash layout's one ID-bearing view as a final field; a subclass resolves that view
 * and passes it in along with the component, root and tracked-field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout splashContainer;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout splashContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashContainer = splashContainer;
  }
}
