/*
 * Holds four final view fields, annotated non-null, that the constructor sets once from arguments
 * passed in by the subclass.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDayCutoffSelectBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView e;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView b;

  /**
   * The argument order e, c, a, b must match the subclass's casts of bindings[1] to bindings[4].
   */
  protected ActivityDayCutoffSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView e, android.widget.TextView c, android.widget.TextView a, android.widget.TextView b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.e = e;
    this.c = c;
    this.a = a;
    this.b = b;
  }
}
