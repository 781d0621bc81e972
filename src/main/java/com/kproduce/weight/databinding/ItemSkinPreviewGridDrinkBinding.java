/*
 * Holds the three views of a drink skin preview grid item: a plain View tintView, a ProgressBar
 * progressView and a TextView labelView. The protected constructor takes them in that order,
 * matching the slots a generated subclass casts them from.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSkinPreviewGridDrinkBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View tintView;

  @NonNull
  public final android.widget.ProgressBar progressView;

  @NonNull
  public final android.widget.TextView labelView;

  protected ItemSkinPreviewGridDrinkBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View tintView, android.widget.ProgressBar progressView, android.widget.TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tintView = tintView;
    this.progressView = progressView;
    this.labelView = labelView;
  }
}
