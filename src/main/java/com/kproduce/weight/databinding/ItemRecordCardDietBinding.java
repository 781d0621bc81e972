/*
 * Returns the RelativeLayout kept in its one public mutable field from getRoot, satisfying the
 * ViewBinding interface.
 */
package com.kproduce.weight.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCardDietBinding implements ViewBinding {
  @NonNull
  public RelativeLayout recordCardDietView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return recordCardDietView;
  }
}
