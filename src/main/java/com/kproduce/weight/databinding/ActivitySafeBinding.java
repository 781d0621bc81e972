package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySafeBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView view1;

  @NonNull
  public final android.widget.LinearLayout view4;

  @NonNull
  public final android.widget.LinearLayout view6;

  @NonNull
  public final android.widget.LinearLayout view2;

  @NonNull
  public final android.widget.LinearLayout view5;

  @NonNull
  public final android.widget.LinearLayout view3;

  protected ActivitySafeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView view1, android.widget.LinearLayout view4, android.widget.LinearLayout view6, android.widget.LinearLayout view2, android.widget.LinearLayout view5, android.widget.LinearLayout view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.view4 = view4;
    this.view6 = view6;
    this.view2 = view2;
    this.view5 = view5;
    this.view3 = view3;
  }
}
