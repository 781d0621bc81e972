/*
 * Holds a final, non-null reference to each of the 21 views that
 * ActivityIntermittentFastingBindingImpl finds in the inflated layout. The subclass finds each
 * view and passes it to the protected constructor, which stores it once; the fields never change
 * after that. The base ViewDataBinding keeps the root view and the binding component. The fields
 * are 19 TextViews, one RecyclerView and one SegmentedControlThreeWidget.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that only a subclass can create it; the subclass supplies the views in constructor
 * order and carries the dirty-flag logic.
 */
public abstract class ActivityIntermittentFastingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView v;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView m;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView k;

  /**
   * This is the only field of a project widget type. The subclass casts slot 9 of the mapped array
   * to this class, so the view at that id in the layout must be this widget or a subclass of it.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlThreeWidget o;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView s;

  @NonNull
  public final android.widget.TextView u;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView r;

  @NonNull
  public final android.widget.TextView l;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView q;

  @NonNull
  public final android.widget.TextView p;

  @NonNull
  public final android.widget.TextView t;

  protected ActivityIntermittentFastingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView f, android.widget.TextView v, android.widget.TextView b, androidx.recyclerview.widget.RecyclerView m, android.widget.TextView a, android.widget.TextView g, android.widget.TextView h, android.widget.TextView k, com.kproduce.weight.widget.common.SegmentedControlThreeWidget o, android.widget.TextView j, android.widget.TextView i, android.widget.TextView s, android.widget.TextView u, android.widget.TextView e, android.widget.TextView r, android.widget.TextView l, android.widget.TextView d, android.widget.TextView c, android.widget.TextView q, android.widget.TextView p, android.widget.TextView t) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.v = v;
    this.b = b;
    this.m = m;
    this.a = a;
    this.g = g;
    this.h = h;
    this.k = k;
    this.o = o;
    this.j = j;
    this.i = i;
    this.s = s;
    this.u = u;
    this.e = e;
    this.r = r;
    this.l = l;
    this.d = d;
    this.c = c;
    this.q = q;
    this.p = p;
    this.t = t;
  }
}
