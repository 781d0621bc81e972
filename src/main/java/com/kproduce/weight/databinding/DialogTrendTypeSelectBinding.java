/*
 * Holds a root FrameLayout and hands it out through the ViewBinding interface; getRoot returns
 * whatever rootView references.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTrendTypeSelectBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
