/*
 * Declares typed references to five views of one dialog: an input EditText and four TextViews for
 * the title, cancel, confirm and a count. The protected constructor stores each after
 * ViewDataBinding has been given the root and the local field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCorrectFoodBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView tvCount;

  /**
   * Four arguments are TextViews, so a reordering here or in the subclass compiles but swaps
   * fields.
   */
  protected DialogCorrectFoodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etInput, android.widget.TextView tvTitle, android.widget.TextView btnCancel, android.widget.TextView btnConfirm, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvTitle = tvTitle;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvCount = tvCount;
  }
}
