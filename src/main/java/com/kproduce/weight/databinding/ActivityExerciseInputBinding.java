/*
 * Keeps final, typed references to sixteen views of an input layout, filled in by
 * ActivityExerciseInputBindingImpl through the constructor. The types vary: three EditTexts, five
 * plain Views, a RecyclerView, an n of type SegmentedControlWidget, five TextViews and a
 * LinearLayout. Each field is set once and not changed here.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExerciseInputBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText a;

  @NonNull
  public final android.widget.EditText b;

  @NonNull
  public final android.widget.EditText c;

  /**
   * f, i, j, k and l are declared only as View, so a caller needs a cast to use any subtype
   * methods on them.
   */
  @NonNull
  public final android.view.View f;

  @NonNull
  public final android.view.View i;

  @NonNull
  public final android.view.View j;

  @NonNull
  public final android.view.View k;

  @NonNull
  public final android.view.View l;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView m;

  /**
   * n is typed as SegmentedControlWidget, so the view in slot 10 of the subclass must be of that
   * type.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget n;

  @NonNull
  public final android.widget.TextView o;

  @NonNull
  public final android.widget.TextView p;

  @NonNull
  public final android.widget.TextView r;

  @NonNull
  public final android.widget.TextView s;

  @NonNull
  public final android.widget.TextView t;

  @NonNull
  public final android.widget.LinearLayout u;

  /**
   * The parameter order a, b, c, f, i, j, k, l, m, n, o, p, r, s, t, u matches slots 1 to 16 in
   * the subclass. The letters skip some values, so match by slot, not by alphabet.
   */
  protected ActivityExerciseInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText a, android.widget.EditText b, android.widget.EditText c, android.view.View f, android.view.View i, android.view.View j, android.view.View k, android.view.View l, androidx.recyclerview.widget.RecyclerView m, com.kproduce.weight.widget.common.SegmentedControlWidget n, android.widget.TextView o, android.widget.TextView p, android.widget.TextView r, android.widget.TextView s, android.widget.TextView t, android.widget.LinearLayout u) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.f = f;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
  }
}
