package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectHipBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView wvHip;

  @NonNull
  public final android.widget.TextView wvHipLittle;

  protected FragmentSelectHipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView wvHip, android.widget.TextView wvHipLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvHip = wvHip;
    this.wvHipLittle = wvHipLittle;
  }
}
