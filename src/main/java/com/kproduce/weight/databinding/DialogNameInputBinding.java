/*
 * Gives typed access to the five views of a name-input dialog, which a subclass fills once through
 * the protected constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNameInputBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Arguments are renamed on the way in: etInput becomes etName, tvCancel becomes btnCancel and
   * tvConfirm becomes btnConfirm, so callers use the field names, not the parameter names.
   */
  protected DialogNameInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etInput, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etInput;
    this.btnCancel = tvCancel;
    this.btnConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }
}
