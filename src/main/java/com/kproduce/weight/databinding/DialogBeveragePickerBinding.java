/*
 * Declares typed references to three views of one picker dialog: a RecyclerView list, a manage
 * text and an empty-state layout. The protected constructor stores them once ViewDataBinding holds
 * the root.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBeveragePickerBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView beveragesList;

  @NonNull
  public final android.widget.TextView manageText;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  /**
   * The subclass supplies these from slots 1, 2 and 3 in that order.
   */
  protected DialogBeveragePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView beveragesList, android.widget.TextView manageText, android.widget.LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beveragesList = beveragesList;
    this.manageText = manageText;
    this.emptyLayout = emptyLayout;
  }
}
