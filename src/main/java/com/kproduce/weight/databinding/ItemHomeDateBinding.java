/*
 * Exposes a LinearLayout root through ViewBinding, and getRoot returns the public field unchanged.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeDateBinding implements ViewBinding {
  @NonNull
  public LinearLayout homeDateRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return homeDateRoot;
  }

}
