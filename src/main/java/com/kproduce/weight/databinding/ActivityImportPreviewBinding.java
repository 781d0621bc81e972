/*
 * Holds typed references to eight views: an ImageView, five TextViews, a RecyclerView and a
 * ProgressBar. The protected constructor passes the binding component, root and local field count
 * to ViewDataBinding, then stores each already-located view in a final field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImportPreviewBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnImport;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPreview;

  @NonNull
  public final android.widget.TextView tvSkippedLines;

  @NonNull
  public final android.widget.TextView tvUnitHint;

  @NonNull
  public final android.widget.TextView tvPreviewCount;

  @NonNull
  public final android.widget.TextView tvImport;

  /**
   * progressBar is the only ProgressBar here, so progress and visibility calls go through this
   * field rather than a TextView.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Parameter order must match the subclass call, which passes bindings[1] through bindings[8].
   * Five parameters share the TextView type, so a swap among them compiles but binds the wrong
   * view.
   */
  protected ActivityImportPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView btnImport, androidx.recyclerview.widget.RecyclerView rvPreview, android.widget.TextView tvSkippedLines, android.widget.TextView tvUnitHint, android.widget.TextView tvPreviewCount, android.widget.TextView tvImport, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.btnImport = btnImport;
    this.rvPreview = rvPreview;
    this.tvSkippedLines = tvSkippedLines;
    this.tvUnitHint = tvUnitHint;
    this.tvPreviewCount = tvPreviewCount;
    this.tvImport = tvImport;
    this.progressBar = progressBar;
  }
}
