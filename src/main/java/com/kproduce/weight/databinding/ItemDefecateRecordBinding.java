/*
 * Holds the LinearLayout root of a record row, and getRoot returns that public field directly to
 * its callers.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDefecateRecordBinding implements ViewBinding {
  @NonNull
  public LinearLayout defecateRecordRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return defecateRecordRoot;
  }

}
