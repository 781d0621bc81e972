/*
 * Holds one public LinearLayout field and returns it from getRoot, which is all this ViewBinding
 * implementation provides.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarDayBinding implements ViewBinding {
  @NonNull
  public LinearLayout recordCalendarDayView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return recordCalendarDayView;
  }
}
