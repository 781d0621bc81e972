/*
 * Abstract data-binding base whose only exposed view is its LinearLayout root, held in the root
 * field. The constructor forwards the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeNodataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  public LayoutHomeNodataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
