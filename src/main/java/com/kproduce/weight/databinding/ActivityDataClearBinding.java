/*
 * Holds non-null references to the forty-three named views of one layout, which can be grouped by
 * field suffix. There is an ImageView back control and eleven LinearLayout topic rows (llWeight to
 * llFasting), each with a matching iv and tv field. There is also a select-all row that has
 * ivSelectAll but no TextView, a tvClear TextView, and two RelativeLayout time rows, each with a
 * clear icon and a TextView. The constructor only copies each argument into the final field of the
 * same name.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDataClearBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * The twelve ll fields from llWeight to llSelectAll are LinearLayouts. Each one except
   * llSelectAll shares its suffix with one iv field and one tv field below; for example, llDiet
   * goes with ivDiet and tvDiet.
   */
  @NonNull
  public final android.widget.LinearLayout llWeight;

  @NonNull
  public final android.widget.LinearLayout llNote;

  @NonNull
  public final android.widget.LinearLayout llGirth;

  @NonNull
  public final android.widget.LinearLayout llBodyFat;

  @NonNull
  public final android.widget.LinearLayout llDiet;

  @NonNull
  public final android.widget.LinearLayout llExercise;

  @NonNull
  public final android.widget.LinearLayout llDrink;

  @NonNull
  public final android.widget.LinearLayout llPeriod;

  @NonNull
  public final android.widget.LinearLayout llDefecate;

  @NonNull
  public final android.widget.LinearLayout llSleep;

  @NonNull
  public final android.widget.LinearLayout llFasting;

  @NonNull
  public final android.widget.LinearLayout llSelectAll;

  /**
   * A plain TextView, and the only tv field that has no matching ll row.
   */
  @NonNull
  public final android.widget.TextView tvClear;

  /**
   * The two time rows are RelativeLayouts, unlike the LinearLayout rows above. Each pairs with an
   * iv...Clear icon and a tv...Time text; for example, rlStartTime goes with ivStartTimeClear and
   * tvStartTime.
   */
  @NonNull
  public final android.widget.RelativeLayout rlStartTime;

  @NonNull
  public final android.widget.RelativeLayout rlEndTime;

  @NonNull
  public final android.widget.ImageView ivStartTimeClear;

  @NonNull
  public final android.widget.ImageView ivEndTimeClear;

  /**
   * Twelve ImageViews, listed in the same order as the ll rows, from ivWeight to ivSelectAll.
   */
  @NonNull
  public final android.widget.ImageView ivWeight;

  @NonNull
  public final android.widget.ImageView ivNote;

  @NonNull
  public final android.widget.ImageView ivGirth;

  @NonNull
  public final android.widget.ImageView ivBodyFat;

  @NonNull
  public final android.widget.ImageView ivDiet;

  @NonNull
  public final android.widget.ImageView ivExercise;

  @NonNull
  public final android.widget.ImageView ivDrink;

  @NonNull
  public final android.widget.ImageView ivPeriod;

  @NonNull
  public final android.widget.ImageView ivDefecate;

  @NonNull
  public final android.widget.ImageView ivSleep;

  @NonNull
  public final android.widget.ImageView ivFasting;

  @NonNull
  public final android.widget.ImageView ivSelectAll;

  /**
   * Eleven TextViews that match the rows llWeight through llFasting; llSelectAll has no tv
   * counterpart.
   */
  @NonNull
  public final android.widget.TextView tvWeight;

  @NonNull
  public final android.widget.TextView tvNote;

  @NonNull
  public final android.widget.TextView tvGirth;

  @NonNull
  public final android.widget.TextView tvBodyFat;

  @NonNull
  public final android.widget.TextView tvDiet;

  @NonNull
  public final android.widget.TextView tvExercise;

  @NonNull
  public final android.widget.TextView tvDrink;

  @NonNull
  public final android.widget.TextView tvPeriod;

  @NonNull
  public final android.widget.TextView tvDefecate;

  @NonNull
  public final android.widget.TextView tvSleep;

  @NonNull
  public final android.widget.TextView tvFasting;

  /**
   * The start and end time TextViews close the list and belong to rlStartTime and rlEndTime.
   */
  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvEndTime;

  /**
   * Parameter order is the order in which the subclass casts bindings[1] through bindings[43]. If
   * two parameters of the same type, such as tvWeight and tvNote, were swapped, the code would
   * still compile but each field would point at the other's view.
   */
  protected ActivityDataClearBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.LinearLayout llWeight, android.widget.LinearLayout llNote, android.widget.LinearLayout llGirth, android.widget.LinearLayout llBodyFat, android.widget.LinearLayout llDiet, android.widget.LinearLayout llExercise, android.widget.LinearLayout llDrink, android.widget.LinearLayout llPeriod, android.widget.LinearLayout llDefecate, android.widget.LinearLayout llSleep, android.widget.LinearLayout llFasting, android.widget.LinearLayout llSelectAll, android.widget.TextView tvClear, android.widget.RelativeLayout rlStartTime, android.widget.RelativeLayout rlEndTime, android.widget.ImageView ivStartTimeClear, android.widget.ImageView ivEndTimeClear, android.widget.ImageView ivWeight, android.widget.ImageView ivNote, android.widget.ImageView ivGirth, android.widget.ImageView ivBodyFat, android.widget.ImageView ivDiet, android.widget.ImageView ivExercise, android.widget.ImageView ivDrink, android.widget.ImageView ivPeriod, android.widget.ImageView ivDefecate, android.widget.ImageView ivSleep, android.widget.ImageView ivFasting, android.widget.ImageView ivSelectAll, android.widget.TextView tvWeight, android.widget.TextView tvNote, android.widget.TextView tvGirth, android.widget.TextView tvBodyFat, android.widget.TextView tvDiet, android.widget.TextView tvExercise, android.widget.TextView tvDrink, android.widget.TextView tvPeriod, android.widget.TextView tvDefecate, android.widget.TextView tvSleep, android.widget.TextView tvFasting, android.widget.TextView tvStartTime, android.widget.TextView tvEndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    // Plain field copies. Nothing here reads or changes the views, so each field holds exactly the
    // view the subclass passed.
    this.ivBack = ivBack;
    this.llWeight = llWeight;
    this.llNote = llNote;
    this.llGirth = llGirth;
    this.llBodyFat = llBodyFat;
    this.llDiet = llDiet;
    this.llExercise = llExercise;
    this.llDrink = llDrink;
    this.llPeriod = llPeriod;
    this.llDefecate = llDefecate;
    this.llSleep = llSleep;
    this.llFasting = llFasting;
    this.llSelectAll = llSelectAll;
    this.tvClear = tvClear;
    this.rlStartTime = rlStartTime;
    this.rlEndTime = rlEndTime;
    this.ivStartTimeClear = ivStartTimeClear;
    this.ivEndTimeClear = ivEndTimeClear;
    this.ivWeight = ivWeight;
    this.ivNote = ivNote;
    this.ivGirth = ivGirth;
    this.ivBodyFat = ivBodyFat;
    this.ivDiet = ivDiet;
    this.ivExercise = ivExercise;
    this.ivDrink = ivDrink;
    this.ivPeriod = ivPeriod;
    this.ivDefecate = ivDefecate;
    this.ivSleep = ivSleep;
    this.ivFasting = ivFasting;
    this.ivSelectAll = ivSelectAll;
    this.tvWeight = tvWeight;
    this.tvNote = tvNote;
    this.tvGirth = tvGirth;
    this.tvBodyFat = tvBodyFat;
    this.tvDiet = tvDiet;
    this.tvExercise = tvExercise;
    this.tvDrink = tvDrink;
    this.tvPeriod = tvPeriod;
    this.tvDefecate = tvDefecate;
    this.tvSleep = tvSleep;
    this.tvFasting = tvFasting;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
  }
}
