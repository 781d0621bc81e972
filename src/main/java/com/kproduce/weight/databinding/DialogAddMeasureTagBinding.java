/*
 * Holds typed references to four views of one dialog layout: a tag-name EditText, two buttons as
 * TextViews and a count TextView. The protected constructor stores them after the superclass has
 * taken the root.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAddMeasureTagBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etTagName;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView tvTextCount;

  /**
   * The three TextView arguments share a type, so their order must match the subclass's slots 2, 3
   * and 4.
   */
  protected DialogAddMeasureTagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etTagName, android.widget.TextView btnCancel, android.widget.TextView btnConfirm, android.widget.TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTagName = etTagName;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTextCount = tvTextCount;
  }
}
