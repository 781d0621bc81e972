/*
 * Keeps final references to a ViewPager2, g, and six TextViews from one layout.
 * ActivityEnergyOverviewBindingImpl resolves the views and passes them to the constructor, which
 * stores them once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEnergyOverviewBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 g;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView f;

  /**
   * The constructor takes the pager first, then b, e, c, d, a and f, matching slots 1 to 7 in the
   * subclass. Both orders have to change together.
   */
  protected ActivityEnergyOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 g, android.widget.TextView b, android.widget.TextView e, android.widget.TextView c, android.widget.TextView d, android.widget.TextView a, android.widget.TextView f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.g = g;
    this.b = b;
    this.e = e;
    this.c = c;
    this.d = d;
    this.a = a;
    this.f = f;
  }
}
