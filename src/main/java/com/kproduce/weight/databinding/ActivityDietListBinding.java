/*
 * Keeps final, typed references to twelve views of one layout: eleven TextViews and one
 * ViewPager2, l. ActivityDietListBindingImpl finds each view by slot and passes it to the
 * constructor, and this class stores each one once and never changes them.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDietListBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView j;

  /**
   * l is the only field that is not a TextView. It arrives from slot 5, so any cast change for
   * that slot must keep this type.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 l;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView k;

  @NonNull
  public final android.widget.TextView d;

  /**
   * The parameter order matches the slot order in ActivityDietListBindingImpl: c is slot 1, a slot
   * 2, b slot 3, and so on to d at slot 12. Moving a parameter without changing the casts puts the
   * wrong view in a field or makes a cast fail.
   */
  protected ActivityDietListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView c, android.widget.TextView a, android.widget.TextView b, android.widget.TextView j, androidx.viewpager2.widget.ViewPager2 l, android.widget.TextView e, android.widget.TextView i, android.widget.TextView g, android.widget.TextView h, android.widget.TextView f, android.widget.TextView k, android.widget.TextView d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.a = a;
    this.b = b;
    this.j = j;
    this.l = l;
    this.e = e;
    this.i = i;
    this.g = g;
    this.h = h;
    this.f = f;
    this.k = k;
    this.d = d;
  }
}
