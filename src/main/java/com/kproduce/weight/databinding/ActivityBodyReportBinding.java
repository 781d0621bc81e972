/*
 * Holds the body report layout's back ImageView, content EditText, three TextViews and a content
 * LinearLayout, each set once by a subclass constructor into a final field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBodyReportBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView tvRegenerate;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.LinearLayout llReportContent;

  @NonNull
  public final android.widget.TextView tvDisclaimer;

  /**
   * Fields are filled by position. tvRegenerate, tvStatus and tvDisclaimer are all TextViews, so
   * passing them out of order compiles but connects the wrong views.
   */
  protected ActivityBodyReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.EditText etContent, android.widget.TextView tvRegenerate, android.widget.TextView tvStatus, android.widget.LinearLayout llReportContent, android.widget.TextView tvDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.etContent = etContent;
    this.tvRegenerate = tvRegenerate;
    this.tvStatus = tvStatus;
    this.llReportContent = llReportContent;
    this.tvDisclaimer = tvDisclaimer;
  }
}
