/*
 * Holds final references to the 14 views of the shape image screen: a back icon, an OK button, and
 * a select layout, delete icon and image view for each of four positions named freedom, front,
 * side and back. The protected constructor stores each argument in the field of the same name and
 * does nothing else.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeightShapeImageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView okButton;

  @NonNull
  public final android.widget.LinearLayout freedomSelectLayout;

  @NonNull
  public final android.widget.LinearLayout frontSelectLayout;

  @NonNull
  public final android.widget.LinearLayout sideSelectLayout;

  @NonNull
  public final android.widget.LinearLayout backSelectLayout;

  @NonNull
  public final android.widget.ImageView freedomDeleteIcon;

  @NonNull
  public final android.widget.ImageView frontDeleteIcon;

  @NonNull
  public final android.widget.ImageView sideDeleteIcon;

  @NonNull
  public final android.widget.ImageView backDeleteIcon;

  @NonNull
  public final android.widget.ImageView freedomImageView;

  @NonNull
  public final android.widget.ImageView frontImageView;

  @NonNull
  public final android.widget.ImageView sideImageView;

  @NonNull
  public final android.widget.ImageView backImageView;

  /**
   * Parameter order groups the views by kind, not by position: the four select layouts, then the
   * four delete icons, then the four image views, each in freedom, front, side, back order.
   * Because each group shares one type, a caller that passes them per position still compiles but
   * mixes up the views.
   */
  protected ActivityWeightShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView okButton, android.widget.LinearLayout freedomSelectLayout, android.widget.LinearLayout frontSelectLayout, android.widget.LinearLayout sideSelectLayout, android.widget.LinearLayout backSelectLayout, android.widget.ImageView freedomDeleteIcon, android.widget.ImageView frontDeleteIcon, android.widget.ImageView sideDeleteIcon, android.widget.ImageView backDeleteIcon, android.widget.ImageView freedomImageView, android.widget.ImageView frontImageView, android.widget.ImageView sideImageView, android.widget.ImageView backImageView) {
    // Passes the local field count on so ViewDataBinding sizes its table of watched observables
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.okButton = okButton;
    this.freedomSelectLayout = freedomSelectLayout;
    this.frontSelectLayout = frontSelectLayout;
    this.sideSelectLayout = sideSelectLayout;
    this.backSelectLayout = backSelectLayout;
    this.freedomDeleteIcon = freedomDeleteIcon;
    this.frontDeleteIcon = frontDeleteIcon;
    this.sideDeleteIcon = sideDeleteIcon;
    this.backDeleteIcon = backDeleteIcon;
    this.freedomImageView = freedomImageView;
    this.frontImageView = frontImageView;
    this.sideImageView = sideImageView;
    this.backImageView = backImageView;
  }
}
