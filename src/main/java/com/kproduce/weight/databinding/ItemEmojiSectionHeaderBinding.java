/*
 * Exposes a LinearLayout header root through ViewBinding, and getRoot returns the public field
 * without any lookup or copy.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiSectionHeaderBinding implements ViewBinding {
  @NonNull
  public LinearLayout emojiSectionHeaderRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return emojiSectionHeaderRoot;
  }

}
