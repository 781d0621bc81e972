/*
 * An abstract holder for the period calendar screen: two nested bindings for included layouts plus
 * four direct views. All are final and set by the protected constructor from arguments the
 * subclass casts out of mapped slots.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPeriodCalendarBinding extends ViewDataBinding {

  @NonNull
  public final IncludePeriodActionPanelBinding actionPanel;

  @NonNull
  public final IncludePeriodCalendarBodyBinding calendarBody;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.TextView tvGlossary;

  @NonNull
  public final android.widget.TextView tvMonth;

  /**
   * actionPanel comes first here but sits in slot 2, while calendarBody sits in slot 1, so the
   * subclass passes bindings[2] before bindings[1].
   */
  protected ActivityPeriodCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludePeriodActionPanelBinding actionPanel, IncludePeriodCalendarBodyBinding calendarBody, android.widget.ImageView ivBack, android.widget.ImageView ivSetting, android.widget.TextView tvGlossary, android.widget.TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionPanel = actionPanel;
    this.calendarBody = calendarBody;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.tvGlossary = tvGlossary;
    this.tvMonth = tvMonth;
  }
}
