/*
 * Holds seven TextView references from the bind-email layout, assigned once through the
 * constructor and fixed afterwards as final fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindEmailBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView b;

  /**
   * All seven parameters share the TextView type, so only their position ties each view to its
   * field. A subclass passing them in another order compiles but wires the wrong views.
   */
  protected ActivityBindEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView f, android.widget.TextView a, android.widget.TextView e, android.widget.TextView d, android.widget.TextView g, android.widget.TextView c, android.widget.TextView b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.a = a;
    this.e = e;
    this.d = d;
    this.g = g;
    this.c = c;
    this.b = b;
  }
}
