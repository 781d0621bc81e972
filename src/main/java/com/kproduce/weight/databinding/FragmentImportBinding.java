/*
 * Keeps final references to the import screen's input field and its four text views, set once by a
 * subclass that maps the inflated layout.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentImportBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvParse;

  @NonNull
  public final android.widget.TextView tvSelectFile;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Argument order must match the Impl's bindings[1] to bindings[5], with etInput first and tvTip
   * last.
   */
  protected FragmentImportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etInput, android.widget.TextView tvClear, android.widget.TextView tvParse, android.widget.TextView tvSelectFile, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvClear = tvClear;
    this.tvParse = tvParse;
    this.tvSelectFile = tvSelectFile;
    this.tvTip = tvTip;
  }
}
