/*
 * Exposes the VIP purchase screen's views as final public fields: a back image, a buy button row
 * and its text, two plan cards with their name, subtitle, price and description views, title and
 * intro texts, a user service link text and a recommend marker view. The constructor only stores
 * the views it is handed and forwards the observed-field count to ViewDataBinding. A concrete
 * subclass chooses the inflated view for each field by casting its binding slots in the order of
 * these parameters.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipBuyBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.widget.TextView userServiceText;

  @NonNull
  public final android.widget.TextView buyText;

  @NonNull
  public final android.widget.LinearLayout basicCardLayout;

  @NonNull
  public final android.widget.LinearLayout aiCardLayout;

  @NonNull
  public final android.widget.LinearLayout buyLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView introText;

  @NonNull
  public final android.widget.TextView aiPriceText;

  @NonNull
  public final android.widget.TextView aiNameText;

  @NonNull
  public final android.widget.TextView basicNameText;

  @NonNull
  public final android.widget.LinearLayout basicDescLayout;

  @NonNull
  public final android.widget.LinearLayout aiDescLayout;

  @NonNull
  public final android.widget.TextView aiSubText;

  @NonNull
  public final android.widget.TextView basicSubText;

  @NonNull
  public final android.view.View recommendView;

  /**
   * Parameters follow the subclass's slots 1 to 16; most are TextViews or LinearLayouts, so
   * reordering same-typed parameters compiles but swaps which view a field holds, for example
   * basicSubText and aiSubText.
   */
  protected ActivityVipBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backImage, android.widget.TextView userServiceText, android.widget.TextView buyText, android.widget.LinearLayout basicCardLayout, android.widget.LinearLayout aiCardLayout, android.widget.LinearLayout buyLayout, android.widget.TextView titleText, android.widget.TextView introText, android.widget.TextView aiPriceText, android.widget.TextView aiNameText, android.widget.TextView basicNameText, android.widget.LinearLayout basicDescLayout, android.widget.LinearLayout aiDescLayout, android.widget.TextView aiSubText, android.widget.TextView basicSubText, android.view.View recommendView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.userServiceText = userServiceText;
    this.buyText = buyText;
    this.basicCardLayout = basicCardLayout;
    this.aiCardLayout = aiCardLayout;
    this.buyLayout = buyLayout;
    this.titleText = titleText;
    this.introText = introText;
    this.aiPriceText = aiPriceText;
    this.aiNameText = aiNameText;
    this.basicNameText = basicNameText;
    this.basicDescLayout = basicDescLayout;
    this.aiDescLayout = aiDescLayout;
    this.aiSubText = aiSubText;
    this.basicSubText = basicSubText;
    this.recommendView = recommendView;
  }
}
