/*
 * Exposes the rows, value labels, role card, role icon, nickname label and avatar image of the
 * user setting screen as final public fields. The constructor only stores each view it is handed
 * and forwards the observed-field count to ViewDataBinding. A concrete subclass decides which
 * inflated view fills each field by casting its binding slots in the same order as the constructor
 * parameters.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserSettingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.LinearLayout birthdayLayout;

  @NonNull
  public final android.widget.LinearLayout ageLayout;

  @NonNull
  public final android.widget.LinearLayout heightLayout;

  @NonNull
  public final android.widget.LinearLayout sexLayout;

  @NonNull
  public final android.widget.TextView birthdayText;

  @NonNull
  public final android.widget.TextView ageArrow;

  @NonNull
  public final android.widget.TextView birthdayHint;

  @NonNull
  public final android.widget.TextView ageText;

  @NonNull
  public final android.widget.TextView heightText;

  @NonNull
  public final android.widget.TextView sexText;

  @NonNull
  public final androidx.cardview.widget.CardView roleCard;

  @NonNull
  public final android.widget.ImageView roleIcon;

  @NonNull
  public final android.widget.TextView nicknameText;

  @NonNull
  public final android.widget.ImageView avatarView;

  /**
   * The parameters follow the subclass's slots 1 to 15 in order, so reordering two parameters of
   * the same type, such as two TextViews, still compiles but binds each field to the other view; a
   * mismatched type instead fails at the subclass's cast.
   */
  protected ActivityUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView backButton, android.widget.LinearLayout birthdayLayout, android.widget.LinearLayout ageLayout, android.widget.LinearLayout heightLayout, android.widget.LinearLayout sexLayout, android.widget.TextView birthdayText, android.widget.TextView ageArrow, android.widget.TextView birthdayHint, android.widget.TextView ageText, android.widget.TextView heightText, android.widget.TextView sexText, androidx.cardview.widget.CardView roleCard, android.widget.ImageView roleIcon, android.widget.TextView nicknameText, android.widget.ImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.birthdayLayout = birthdayLayout;
    this.ageLayout = ageLayout;
    this.heightLayout = heightLayout;
    this.sexLayout = sexLayout;
    this.birthdayText = birthdayText;
    this.ageArrow = ageArrow;
    this.birthdayHint = birthdayHint;
    this.ageText = ageText;
    this.heightText = heightText;
    this.sexText = sexText;
    this.roleCard = roleCard;
    this.roleIcon = roleIcon;
    this.nicknameText = nicknameText;
    this.avatarView = avatarView;
  }
}
