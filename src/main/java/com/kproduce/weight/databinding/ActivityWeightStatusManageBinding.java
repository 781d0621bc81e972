/*
 * Holds public, final, non-null references to four views of one layout, so callers reach them
 * without searching the view tree. A subclass resolves the views and hands them to the protected
 * constructor. The constructor passes the root and the local field count to ViewDataBinding before
 * it stores each reference.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeightStatusManageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView resetText;

  @NonNull
  public final android.widget.ImageView addButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView statusList;

  protected ActivityWeightStatusManageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView resetText, android.widget.ImageView addButton, androidx.recyclerview.widget.RecyclerView statusList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.resetText = resetText;
    this.addButton = addButton;
    this.statusList = statusList;
  }
}
