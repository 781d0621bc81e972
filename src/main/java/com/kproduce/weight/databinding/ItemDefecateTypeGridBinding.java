/*
 * Exposes one LinearLayout through ViewBinding, and getRoot returns the public field as stored,
 * with no lookup.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDefecateTypeGridBinding implements ViewBinding {
  @NonNull
  public LinearLayout defecateTypeGridRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return defecateTypeGridRoot;
  }

}
