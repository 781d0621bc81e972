/*
 * Abstract base exposing three views of the no-data weight header: two LinearLayouts, setData and
 * root, and a WeightView. The constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding, then stores the three views.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.widget.WeightView;

public abstract class LayoutHomeToolbarWeightNodataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout setData;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WeightView weightView;

  /**
   * The subclass passes views in this order, so setData must come before root here.
   */
  public LayoutHomeToolbarWeightNodataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout setData, LinearLayout root, WeightView weightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setData = setData;
    this.root = root;
    this.weightView = weightView;
  }
}
