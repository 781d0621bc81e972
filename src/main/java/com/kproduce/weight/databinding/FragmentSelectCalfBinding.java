package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectCalfBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView wvCalf;

  @NonNull
  public final android.widget.TextView wvCalfLittle;

  protected FragmentSelectCalfBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView wvCalf, android.widget.TextView wvCalfLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvCalf = wvCalf;
    this.wvCalfLittle = wvCalfLittle;
  }
}
