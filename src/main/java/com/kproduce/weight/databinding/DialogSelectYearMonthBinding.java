/*
 * Holds a root RoundLinearLayout and hands it out through the ViewBinding interface; getRoot
 * returns whatever rootView references.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class DialogSelectYearMonthBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout rootView;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }
}
