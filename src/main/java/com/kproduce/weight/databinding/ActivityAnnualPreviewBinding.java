/*
 * Holds a ViewPager and five TextViews from the annual preview layout, assigned once by a subclass
 * and never replaced, since every field is final.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAnnualPreviewBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager.widget.ViewPager f;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView e;

  /**
   * Arguments are assigned by position, not by type, so the five TextView parameters must arrive
   * in the order shown here: a, d, b, c, e.
   */
  protected ActivityAnnualPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager f, android.widget.TextView a, android.widget.TextView d, android.widget.TextView b, android.widget.TextView c, android.widget.TextView e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.a = a;
    this.d = d;
    this.b = b;
    this.c = c;
    this.e = e;
  }
}
