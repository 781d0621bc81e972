package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectUpperArmBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView wheelInteger;

  @NonNull
  public final android.widget.TextView wheelDecimal;

  protected FragmentSelectUpperArmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView wheelInteger, android.widget.TextView wheelDecimal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelInteger = wheelInteger;
    this.wheelDecimal = wheelDecimal;
  }
}
