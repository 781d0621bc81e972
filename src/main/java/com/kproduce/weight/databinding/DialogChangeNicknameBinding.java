/*
 * Holds typed references to three views of one dialog: an EditText for the name and two TextViews
 * for cancel and confirm. A subclass supplies them to the protected constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChangeNicknameBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText nicknameInput;

  @NonNull
  public final android.widget.TextView cancelButton;

  @NonNull
  public final android.widget.TextView confirmButton;

  /**
   * The two TextView arguments share a type, so cancel and confirm must stay in this order.
   */
  protected DialogChangeNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText nicknameInput, android.widget.TextView cancelButton, android.widget.TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameInput = nicknameInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
}
