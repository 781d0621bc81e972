/*
 * An abstract holder of one final ImageView, ivBack, assigned once by the protected constructor
 * from the view the subclass casts out of slot 1.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPeriodGlossaryBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  protected ActivityPeriodGlossaryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }
}
