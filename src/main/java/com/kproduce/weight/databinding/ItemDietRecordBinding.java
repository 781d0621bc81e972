/*
 * Presents one RoundRelativeLayout as the ViewBinding root, and getRoot returns the public field
 * that currently holds it.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundRelativeLayout;

public final class ItemDietRecordBinding implements ViewBinding {
  @NonNull
  public RoundRelativeLayout dietRecordRoot;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return dietRecordRoot;
  }

}
