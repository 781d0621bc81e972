/*
 * Holds two views of a measure skin preview grid item, the plain View tintView and the TextView
 * labelView. The protected constructor sets them once, in that order, from a generated subclass's
 * mapped array.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSkinPreviewGridMeasureBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View tintView;

  @NonNull
  public final android.widget.TextView labelView;

  protected ItemSkinPreviewGridMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View tintView, android.widget.TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tintView = tintView;
    this.labelView = labelView;
  }
}
