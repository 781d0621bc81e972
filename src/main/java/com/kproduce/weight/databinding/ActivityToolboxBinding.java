/*
 * Holds the toolbox layout's five ID-bearing TextViews as final fields, which a subclass resolves
 * from the inflated root and passes to the constructor once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityToolboxBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView firstTool;

  @NonNull
  public final android.widget.TextView secondTool;

  @NonNull
  public final android.widget.TextView thirdTool;

  @NonNull
  public final android.widget.TextView fourthTool;

  /**
   * All five arguments share one type, so only their position ties each to its field; the subclass
   * passes bindings[1] to bindings[5] in this order.
   */
  protected ActivityToolboxBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.TextView firstTool, android.widget.TextView secondTool, android.widget.TextView thirdTool, android.widget.TextView fourthTool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.firstTool = firstTool;
    this.secondTool = secondTool;
    this.thirdTool = thirdTool;
    this.fourthTool = fourthTool;
  }
}
