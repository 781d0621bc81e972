/*
 * Keeps references to a calendar body layout's views: a ViewPager field k, TextView fields c
 * through j and a LinearLayout headerBar. All of them are set once by the protected constructor,
 * which a generated subclass calls.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeRecordCalendarBodyBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager.widget.ViewPager k;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.LinearLayout headerBar;

  /**
   * The parameter order k, c to j, then headerBar matches slots 1 to 10 of the subclass's mapped
   * array. Assigning headerBar first in the body does not change the result, because every field
   * is final and set exactly once.
   */
  protected IncludeRecordCalendarBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager k, android.widget.TextView c, android.widget.TextView d, android.widget.TextView e, android.widget.TextView f, android.widget.TextView g, android.widget.TextView h, android.widget.TextView i, android.widget.TextView j, android.widget.LinearLayout headerBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.k = k;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }
}
