/*
 * Presents one RoundRelativeLayout as the binding root, and getRoot returns the public field as it
 * is currently stored.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundRelativeLayout;

public final class ItemExerciseRecordBinding implements ViewBinding {
  @NonNull
  public RoundRelativeLayout exerciseRecordRoot;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return exerciseRecordRoot;
  }

}
