/*
 * Declares a binding for the landscape trend layout that exposes no ID-bearing views and only
 * forwards the component, root and tracked-field count to the base class.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTrendLandscapeBinding extends ViewDataBinding {

  protected ActivityTrendLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
