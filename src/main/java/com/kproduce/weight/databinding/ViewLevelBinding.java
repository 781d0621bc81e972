/*
 * Data-binding base for a four-level scale view. It holds an indicator and a name label for each
 * level, three threshold texts, and a left and a right line segment. The constructor receives the
 * views in id order and files them into fields ordered by level.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLevelBinding extends ViewDataBinding {

  @NonNull
  public final ImageView thirdLevelIndicator;
  @NonNull
  public final ImageView firstLevelIndicator;
  @NonNull
  public final ImageView secondLevelIndicator;
  @NonNull
  public final ImageView fourthLevelIndicator;
  @NonNull
  public final TextView thirdLevelName;
  @NonNull
  public final TextView firstLevelName;
  @NonNull
  public final TextView secondLevelName;
  @NonNull
  public final TextView firstThreshold;
  @NonNull
  public final TextView secondThreshold;
  @NonNull
  public final TextView thirdThreshold;
  @NonNull
  public final TextView fourthLevelName;
  @NonNull
  public final View leftSegment;
  @NonNull
  public final View rightSegment;

  // Parameters follow the ids iv_bad, iv_flat, iv_good, iv_too_bad, tv_bad, tv_flat, tv_good,
  // tv_num_1, tv_num_2, tv_num_3, tv_too_bad, view_flat_line, view_too_bad_line.
  protected ViewLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBad, ImageView ivFlat, ImageView ivGood, ImageView ivTooBad, TextView tvBad,
      TextView tvFlat, TextView tvGood, TextView tvNum1, TextView tvNum2, TextView tvNum3,
      TextView tvTooBad, View viewFlatLine, View viewTooBadLine) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters come in alphabetical id order, not level order, so they are reassigned here. The
    // first view parameter, ivBad, becomes thirdLevelIndicator. The second, ivFlat, becomes
    // firstLevelIndicator.
    this.thirdLevelIndicator = ivBad;
    this.firstLevelIndicator = ivFlat;
    this.secondLevelIndicator = ivGood;
    this.fourthLevelIndicator = ivTooBad;
    // The name labels follow the same mapping as the indicators: flat is the first level, good the
    // second, bad the third and too-bad the fourth.
    this.thirdLevelName = tvBad;
    this.firstLevelName = tvFlat;
    this.secondLevelName = tvGood;
    // Thresholds keep their numeric order: tvNum1 feeds firstThreshold, tvNum2 secondThreshold and
    // tvNum3 thirdThreshold.
    this.firstThreshold = tvNum1;
    this.secondThreshold = tvNum2;
    this.thirdThreshold = tvNum3;
    this.fourthLevelName = tvTooBad;
    // The flat line is the left segment and the too-bad line is the right one.
    this.leftSegment = viewFlatLine;
    this.rightSegment = viewTooBadLine;
  }
}
