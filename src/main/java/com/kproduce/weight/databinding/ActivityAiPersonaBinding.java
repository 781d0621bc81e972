/*
 * Holds typed references to the persona layout's back icon, three EditText inputs and two
 * TextViews, filled once by a subclass constructor and fixed after that as final fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAiPersonaBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.EditText etRelation;

  @NonNull
  public final android.widget.EditText etCallMe;

  @NonNull
  public final android.widget.EditText etStyle;

  @NonNull
  public final android.widget.TextView tvReset;

  @NonNull
  public final android.widget.TextView tvSave;

  /**
   * Parameters are stored by position, so a subclass must pass views in exactly this order.
   * Swapping two EditText arguments still compiles but binds the wrong input.
   */
  protected ActivityAiPersonaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.EditText etRelation, android.widget.EditText etCallMe, android.widget.EditText etStyle, android.widget.TextView tvReset, android.widget.TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.etRelation = etRelation;
    this.etCallMe = etCallMe;
    this.etStyle = etStyle;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }
}
