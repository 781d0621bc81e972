/*
 * Keeps final, typed references to eight views of one layout: seven TextViews and one ViewPager2.
 * ActivityDefecateV2BindingImpl finds the views and passes them in through the constructor, and
 * this class only stores them.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDefecateV2Binding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 h;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView g;

  /**
   * The parameter order matches the slot casts in ActivityDefecateV2BindingImpl: a comes from slot
   * 1, h from slot 2 and g from slot 8. If one side is reordered without the other, fields get the
   * wrong views or a cast fails.
   */
  protected ActivityDefecateV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView a, androidx.viewpager2.widget.ViewPager2 h, android.widget.TextView b, android.widget.TextView f, android.widget.TextView d, android.widget.TextView e, android.widget.TextView c, android.widget.TextView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.h = h;
    this.b = b;
    this.f = f;
    this.d = d;
    this.e = e;
    this.c = c;
    this.g = g;
  }
}
