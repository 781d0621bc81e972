/*
 * Holds typed references to 24 views with single-letter names: 19 TextViews, two EditTexts, one
 * ImageView, one RecyclerView and one LinearLayout. The protected constructor receives the views
 * already located and forwards the binding component, root and local field count to
 * ViewDataBinding. It then stores each view in its final field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInputDietBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView q;

  @NonNull
  public final android.widget.TextView t;

  @NonNull
  public final android.widget.ImageView g;

  @NonNull
  public final android.widget.EditText b;

  @NonNull
  public final android.widget.EditText a;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView o;

  @NonNull
  public final android.widget.TextView p;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView m;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView n;

  @NonNull
  public final android.widget.TextView l;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView u;

  @NonNull
  public final android.widget.TextView v;

  @NonNull
  public final android.widget.LinearLayout k;

  @NonNull
  public final android.widget.TextView y;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.TextView r;

  @NonNull
  public final android.widget.TextView w;

  @NonNull
  public final android.widget.TextView s;

  @NonNull
  public final android.widget.TextView x;

  /**
   * Parameters follow slot order, from d for slot 1 through x for slot 24, not letter order. Most
   * share the TextView type, so a swapped pair still compiles and binds the wrong view; the order
   * here and the casts in the subclass must change together.
   */
  protected ActivityInputDietBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView d, android.widget.TextView c, android.widget.TextView q, android.widget.TextView t, android.widget.ImageView g, android.widget.EditText b, android.widget.EditText a, androidx.recyclerview.widget.RecyclerView o, android.widget.TextView p, android.widget.TextView f, android.widget.TextView m, android.widget.TextView i, android.widget.TextView n, android.widget.TextView l, android.widget.TextView h, android.widget.TextView u, android.widget.TextView v, android.widget.LinearLayout k, android.widget.TextView y, android.widget.TextView j, android.widget.TextView r, android.widget.TextView w, android.widget.TextView s, android.widget.TextView x) {
    // ViewDataBinding's constructor must run before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.d = d;
    this.c = c;
    this.q = q;
    this.t = t;
    this.g = g;
    this.b = b;
    this.a = a;
    this.o = o;
    this.p = p;
    this.f = f;
    this.m = m;
    this.i = i;
    this.n = n;
    this.l = l;
    this.h = h;
    this.u = u;
    this.v = v;
    this.k = k;
    this.y = y;
    this.j = j;
    this.r = r;
    this.w = w;
    this.s = s;
    this.x = x;
  }
}
