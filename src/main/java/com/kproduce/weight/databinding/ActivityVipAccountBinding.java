/*
 * Exposes the VIP account screen's views as final public fields: two SwitchCompat toggles, their
 * row layouts, plain View dividers, a back image and several option rows. The constructor only
 * stores the views it is given and forwards the observed-field count to ViewDataBinding. Which
 * inflated view fills each field is decided by a concrete subclass that casts its binding slots in
 * the order of the constructor parameters.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipAccountBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat passwordSwitch;

  @NonNull
  public final android.view.View biometricDivider;

  @NonNull
  public final android.widget.LinearLayout biometricLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat biometricSwitch;

  @NonNull
  public final android.widget.LinearLayout remindLayout;

  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.widget.LinearLayout vipRightLayout;

  @NonNull
  public final android.widget.LinearLayout aiChatLayout;

  @NonNull
  public final android.widget.LinearLayout aiCameraLayout;

  @NonNull
  public final android.widget.LinearLayout upgradeLayout;

  @NonNull
  public final android.view.View aiDivider;

  /**
   * Parameters run in the subclass's slot order 1 to 11; passwordSwitch and biometricSwitch share
   * a type, as do the two dividers and most layouts, so swapping same-typed parameters compiles
   * and silently binds each field to the other view.
   */
  protected ActivityVipAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat passwordSwitch, android.view.View biometricDivider, android.widget.LinearLayout biometricLayout, androidx.appcompat.widget.SwitchCompat biometricSwitch, android.widget.LinearLayout remindLayout, android.widget.ImageView backImage, android.widget.LinearLayout vipRightLayout, android.widget.LinearLayout aiChatLayout, android.widget.LinearLayout aiCameraLayout, android.widget.LinearLayout upgradeLayout, android.view.View aiDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordSwitch = passwordSwitch;
    this.biometricDivider = biometricDivider;
    this.biometricLayout = biometricLayout;
    this.biometricSwitch = biometricSwitch;
    this.remindLayout = remindLayout;
    this.backImage = backImage;
    this.vipRightLayout = vipRightLayout;
    this.aiChatLayout = aiChatLayout;
    this.aiCameraLayout = aiCameraLayout;
    this.upgradeLayout = upgradeLayout;
    this.aiDivider = aiDivider;
  }
}
