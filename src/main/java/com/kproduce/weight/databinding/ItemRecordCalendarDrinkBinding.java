/*
 * Implements ViewBinding with a single public FrameLayout field that getRoot hands back unchanged
 * as this item's root view.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarDrinkBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordCalendarDrinkView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordCalendarDrinkView;
  }
}
