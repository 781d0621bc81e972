/*
 * Carries a single View reference, tintView, for an exercise skin preview grid item, stored once
 * when a generated subclass calls the protected constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSkinPreviewGridExerciseBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View tintView;

  protected ItemSkinPreviewGridExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View tintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tintView = tintView;
  }
}
