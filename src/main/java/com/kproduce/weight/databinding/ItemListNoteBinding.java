/*
 * Returns its single public LinearLayout field from getRoot; no lookup or inflation happens in
 * this ViewBinding class.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemListNoteBinding implements ViewBinding {
  @NonNull
  public LinearLayout listNoteView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return listNoteView;
  }
}
