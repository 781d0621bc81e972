/*
 * Holds the views of a weight-entry dialog: ten digit keys plus a point key, date and unit rows,
 * an image area with a count badge, and remark and status chips. A subclass supplies the views
 * positionally to the protected constructor. The constructor maps each parameter to a differently
 * named field, for example tvOne to oneButton and rlSelectImage to imageLayout. The parameters are
 * ordered alphabetically by their own names, not by field names, so the arguments must follow the
 * parameter list.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWeightInputBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout dateLayout;

  @NonNull
  public final android.widget.LinearLayout unitLayout;

  /**
   * A RoundImageView filled from rivImage.
   */
  @NonNull
  public final net.torrilor.roundview.RoundImageView imageView;

  @NonNull
  public final android.widget.RelativeLayout closeButton;

  @NonNull
  public final android.widget.RelativeLayout deleteButton;

  @NonNull
  public final android.widget.RelativeLayout imageLayout;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView eightButton;

  @NonNull
  public final android.widget.TextView fiveButton;

  @NonNull
  public final android.widget.TextView fourButton;

  @NonNull
  public final android.widget.TextView nineButton;

  @NonNull
  public final android.widget.TextView oneButton;

  /**
   * Filled from tvPeriodChip rather than from a view with a matching name, so code that needs the
   * period chip reads this field.
   */
  @NonNull
  public final android.widget.TextView dateTip;

  @NonNull
  public final android.widget.TextView pointButton;

  /**
   * Despite its name this is a RoundTextView filled from tvRemark, so it offers text methods, not
   * ViewGroup methods.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView remarkLayout;

  @NonNull
  public final android.widget.TextView sevenButton;

  /**
   * Filled from tvShapeImagesCount.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView imageCountText;

  @NonNull
  public final android.widget.TextView sixButton;

  /**
   * A RoundTextView filled from tvStatus.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView statusButton;

  @NonNull
  public final android.widget.TextView threeButton;

  @NonNull
  public final android.widget.TextView twoButton;

  @NonNull
  public final android.widget.TextView unitText;

  @NonNull
  public final android.widget.TextView weightText;

  @NonNull
  public final android.widget.TextView zeroButton;

  /**
   * Stores each of the twenty-five views after the ViewDataBinding setup; the digit keys arrive in
   * alphabetical order of their parameter names (eight, five, four, nine, one, seven, six, three,
   * two, zero), not in numeric order.
   */
  protected DialogWeightInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llDate, android.widget.LinearLayout llUnit, net.torrilor.roundview.RoundImageView rivImage, android.widget.RelativeLayout rlClose, android.widget.RelativeLayout rlDelete, android.widget.RelativeLayout rlSelectImage, android.widget.TextView tvConfirm, android.widget.TextView tvDate, android.widget.TextView tvEight, android.widget.TextView tvFive, android.widget.TextView tvFour, android.widget.TextView tvNine, android.widget.TextView tvOne, android.widget.TextView tvPeriodChip, android.widget.TextView tvPoint, net.torrilor.roundview.RoundTextView tvRemark, android.widget.TextView tvSeven, net.torrilor.roundview.RoundTextView tvShapeImagesCount, android.widget.TextView tvSix, net.torrilor.roundview.RoundTextView tvStatus, android.widget.TextView tvThree, android.widget.TextView tvTwo, android.widget.TextView tvUnit, android.widget.TextView tvWeight, android.widget.TextView tvZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = llDate;
    this.unitLayout = llUnit;
    this.imageView = rivImage;
    this.closeButton = rlClose;
    this.deleteButton = rlDelete;
    this.imageLayout = rlSelectImage;
    this.confirmButton = tvConfirm;
    this.dateText = tvDate;
    this.eightButton = tvEight;
    this.fiveButton = tvFive;
    this.fourButton = tvFour;
    this.nineButton = tvNine;
    this.oneButton = tvOne;
    this.dateTip = tvPeriodChip;
    this.pointButton = tvPoint;
    this.remarkLayout = tvRemark;
    this.sevenButton = tvSeven;
    this.imageCountText = tvShapeImagesCount;
    this.sixButton = tvSix;
    this.statusButton = tvStatus;
    this.threeButton = tvThree;
    this.twoButton = tvTwo;
    this.unitText = tvUnit;
    this.weightText = tvWeight;
    this.zeroButton = tvZero;
  }
}
