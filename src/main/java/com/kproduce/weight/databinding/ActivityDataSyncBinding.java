/*
 * Holds non-null references to five views of one layout: a SelectView, a LinearLayout container,
 * two TextViews and an ImageView. The constructor stores each one once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDataSyncBinding extends ViewDataBinding {

  /**
   * Typed as the app's SelectView, so the subclass's cast fails unless the view with this id in
   * the layout is that class or a subclass.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SelectView syncSelector;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView manualSyncPanel;

  @NonNull
  public final android.widget.TextView autoSyncPanel;

  @NonNull
  public final android.widget.ImageView statusIcon;

  protected ActivityDataSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.common.SelectView syncSelector, android.widget.LinearLayout contentLayout, android.widget.TextView manualSyncPanel, android.widget.TextView autoSyncPanel, android.widget.ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.syncSelector = syncSelector;
    this.contentLayout = contentLayout;
    this.manualSyncPanel = manualSyncPanel;
    this.autoSyncPanel = autoSyncPanel;
    this.statusIcon = statusIcon;
  }
}
