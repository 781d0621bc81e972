/*
 * Keeps final references to six TextViews of one layout, in the slot order used by
 * ActivityEarlyLatePeriodSettingBindingImpl. The views are set once in the constructor and are not
 * touched again here.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEarlyLatePeriodSettingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  /**
   * The order is a, f, b, c, d, e, matching slots 1 to 6 in the subclass. This is not
   * alphabetical, so any change must follow the slot table, not the names.
   */
  protected ActivityEarlyLatePeriodSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView a, android.widget.TextView f, android.widget.TextView b, android.widget.TextView c, android.widget.TextView d, android.widget.TextView e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.f = f;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }
}
