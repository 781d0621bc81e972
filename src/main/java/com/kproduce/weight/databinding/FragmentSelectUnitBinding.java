package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectUnitBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView wheelUnit;

  @NonNull
  public final android.widget.TextView wheelPoint;

  protected FragmentSelectUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView wheelUnit, android.widget.TextView wheelPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelUnit = wheelUnit;
    this.wheelPoint = wheelPoint;
  }
}
