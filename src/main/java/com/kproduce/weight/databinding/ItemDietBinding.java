/*
 * Keeps a LinearLayout root in a public field, and getRoot returns it unchanged to callers.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDietBinding implements ViewBinding {
  @NonNull
  public LinearLayout dietRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return dietRoot;
  }

}
