/*
 * Holds seven view references from the beverage management layout: one LinearLayout, four
 * TextViews and two RecyclerViews, each set once in the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBeverageManageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout f;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView e;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView d;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView b;

  /**
   * Values land by position, so a subclass must keep this exact parameter order. The two
   * RecyclerView parameters (e, then d) or the TextView ones could be swapped without a compile
   * error.
   */
  protected ActivityBeverageManageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout f, android.widget.TextView a, android.widget.TextView g, androidx.recyclerview.widget.RecyclerView e, androidx.recyclerview.widget.RecyclerView d, android.widget.TextView c, android.widget.TextView b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.a = a;
    this.g = g;
    this.e = e;
    this.d = d;
    this.c = c;
    this.b = b;
  }
}
