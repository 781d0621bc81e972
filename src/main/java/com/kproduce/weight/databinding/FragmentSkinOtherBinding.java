/*
 * Holds fixed references to nine views of another fragment layout: one FrameLayout, two ImageViews
 * and six RoundLinearLayouts. Being abstract, it is built through a subclass such as
 * FragmentSkinOtherBindingImpl, which picks the views out of a mapped array and passes them to the
 * constructor in parameter order.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.torrilor.roundview.RoundLinearLayout;

public abstract class FragmentSkinOtherBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fabDialogContainer;

  @NonNull
  public final ImageView bottomTabIcon;

  @NonNull
  public final ImageView noteTemplateIcon;

  /**
   * Six fields share the RoundLinearLayout type. An argument passed out of order would compile and
   * bind the wrong view.
   */
  @NonNull
  public final RoundLinearLayout bottomTabEntry;

  @NonNull
  public final RoundLinearLayout fabDialogComprehensive;

  @NonNull
  public final RoundLinearLayout fabDialogWeight;

  @NonNull
  public final RoundLinearLayout noteTemplateNew;

  @NonNull
  public final RoundLinearLayout noteTemplateOld;

  @NonNull
  public final RoundLinearLayout skinBottomTabPreview;

  /**
   * Parameter order here, not the slot numbers used by the subclass, decides which view lands in
   * which field. FragmentSkinOtherBindingImpl passes slots 7, 2, 4, 1, 9, 8, 6, 5, 3 in that
   * order, so any reordering here must be matched there.
   */
  public FragmentSkinOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fabDialogContainer, ImageView bottomTabIcon, ImageView noteTemplateIcon,
      RoundLinearLayout bottomTabEntry, RoundLinearLayout fabDialogComprehensive,
      RoundLinearLayout fabDialogWeight, RoundLinearLayout noteTemplateNew,
      RoundLinearLayout noteTemplateOld, RoundLinearLayout skinBottomTabPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabDialogContainer = fabDialogContainer;
    this.bottomTabIcon = bottomTabIcon;
    this.noteTemplateIcon = noteTemplateIcon;
    this.bottomTabEntry = bottomTabEntry;
    this.fabDialogComprehensive = fabDialogComprehensive;
    this.fabDialogWeight = fabDialogWeight;
    this.noteTemplateNew = noteTemplateNew;
    this.noteTemplateOld = noteTemplateOld;
    this.skinBottomTabPreview = skinBottomTabPreview;
  }
}
