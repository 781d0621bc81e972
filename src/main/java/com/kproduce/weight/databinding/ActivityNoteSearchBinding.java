/*
 * An abstract holder of ten final view references for the note search screen, which adds no
 * behaviour beyond ViewDataBinding. The subclass casts the views out of mapped slots and the
 * protected constructor sets them once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteSearchBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText a;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView g;

  @NonNull
  public final android.widget.TextView e;

  /**
   * Parameter order is a, b, c, i, f, d, j, h, g, e, which matches slots 1 to 10 in the subclass's
   * id table. Reordering here without reordering there would assign views to the wrong fields.
   * Each field is final and assigned only here.
   */
  protected ActivityNoteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText a, android.widget.TextView b, android.widget.TextView c, android.widget.TextView i, android.widget.TextView f, android.widget.TextView d, android.widget.TextView j, android.widget.TextView h, androidx.recyclerview.widget.RecyclerView g, android.widget.TextView e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.i = i;
    this.f = f;
    this.d = d;
    this.j = j;
    this.h = h;
    this.g = g;
    this.e = e;
  }
}
