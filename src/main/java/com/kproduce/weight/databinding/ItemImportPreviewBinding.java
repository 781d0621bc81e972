/*
 * Implements ViewBinding around a single public RoundLinearLayout field, returned by getRoot as
 * the root view of this preview item.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemImportPreviewBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout importPreviewView;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return importPreviewView;
  }
}
