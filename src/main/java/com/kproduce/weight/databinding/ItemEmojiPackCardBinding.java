/*
 * Keeps one FrameLayout as this card's root, and getRoot returns the public field directly to
 * ViewBinding callers.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiPackCardBinding implements ViewBinding {
  @NonNull
  public FrameLayout emojiPackCardRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return emojiPackCardRoot;
  }

}
