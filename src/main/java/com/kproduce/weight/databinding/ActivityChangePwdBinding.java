/*
 * Holds final references, annotated non-null, to eight views of one layout: three EditText inputs,
 * three ImageViews and two TextViews. The subclass finds and casts the views, and this constructor
 * only copies each argument into the field of the same name.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangePwdBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText pwdOldInput;

  @NonNull
  public final android.widget.EditText pwdNewInput;

  @NonNull
  public final android.widget.EditText pwdNewReInput;

  @NonNull
  public final android.widget.ImageView pwdOldVisibleIcon;

  @NonNull
  public final android.widget.ImageView pwdNewVisibleIcon;

  @NonNull
  public final android.widget.ImageView pwdNewReVisibleIcon;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView confirmButton;

  /**
   * Arguments arrive in the order the subclass casts bindings[1] to bindings[8]. If two EditText
   * parameters were swapped in that order, the code would still compile, but each field would
   * point at the other's view.
   */
  protected ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText pwdOldInput, android.widget.EditText pwdNewInput, android.widget.EditText pwdNewReInput, android.widget.ImageView pwdOldVisibleIcon, android.widget.ImageView pwdNewVisibleIcon, android.widget.ImageView pwdNewReVisibleIcon, android.widget.TextView backButton, android.widget.TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pwdOldInput = pwdOldInput;
    this.pwdNewInput = pwdNewInput;
    this.pwdNewReInput = pwdNewReInput;
    this.pwdOldVisibleIcon = pwdOldVisibleIcon;
    this.pwdNewVisibleIcon = pwdNewVisibleIcon;
    this.pwdNewReVisibleIcon = pwdNewReVisibleIcon;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
  }
}
