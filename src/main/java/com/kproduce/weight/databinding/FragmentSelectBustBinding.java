package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectBustBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView wvBust;

  @NonNull
  public final android.widget.TextView wvBustLittle;

  protected FragmentSelectBustBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView wvBust, android.widget.TextView wvBustLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvBust = wvBust;
    this.wvBustLittle = wvBustLittle;
  }
}
