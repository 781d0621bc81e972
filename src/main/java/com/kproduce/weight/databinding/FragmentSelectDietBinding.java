package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectDietBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText wvDiet;

  protected FragmentSelectDietBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText wvDiet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvDiet = wvDiet;
  }
}
