/*
 * Keeps final references to eight TextViews and one ViewPager2, i, from one layout.
 * ActivityExerciseV2BindingImpl resolves the views by slot and passes them to the constructor,
 * which stores each one once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExerciseV2Binding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView d;

  /**
   * i is the only non-TextView field. It is taken from slot 8, the second-to-last slot.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 i;

  @NonNull
  public final android.widget.TextView h;

  /**
   * The parameter order b, a, c, g, e, f, d, i, h matches slots 1 to 9 in the subclass, so h is
   * slot 9 and comes after i.
   */
  protected ActivityExerciseV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView b, android.widget.TextView a, android.widget.TextView c, android.widget.TextView g, android.widget.TextView e, android.widget.TextView f, android.widget.TextView d, androidx.viewpager2.widget.ViewPager2 i, android.widget.TextView h) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.a = a;
    this.c = c;
    this.g = g;
    this.e = e;
    this.f = f;
    this.d = d;
    this.i = i;
    this.h = h;
  }
}
