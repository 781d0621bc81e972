/*
 * Keeps a LinearLayout root in a public field, and getRoot returns it directly to callers.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGridNoteBinding implements ViewBinding {
  @NonNull
  public LinearLayout gridNoteRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return gridNoteRoot;
  }

}
