/*
 * Gives typed access to a sleep widget layout. bind receives an inflated root view, casts it to
 * FrameLayout, then looks up twenty-five children by resource id in a fixed order and returns a
 * binding holding all of them in final fields. The children are one add button, three numbered
 * sets of seven views (framed squares, count texts and label texts) that share the suffixes 1 to
 * 7, one count unit text, and a weekly count and label pair. The first id that finds no view stops
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetSleepBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Bound from fl_sleep_add and looked up first, so a layout lacking it fails before any square is
   * checked.
   */
  @NonNull
  public final FrameLayout addButton;

  /**
   * squareOne through squareSeven come from fl_sleep_square_1 to fl_sleep_square_7 in that order.
   * The count and label sets use the same numbering, so position n in one set lines up with
   * position n in the other two.
   */
  @NonNull
  public final FrameLayout squareOne;

  @NonNull
  public final FrameLayout squareTwo;

  @NonNull
  public final FrameLayout squareThree;

  @NonNull
  public final FrameLayout squareFour;

  @NonNull
  public final FrameLayout squareFive;

  @NonNull
  public final FrameLayout squareSix;

  @NonNull
  public final FrameLayout squareSeven;

  /**
   * countOne through countSeven come from tv_sleep_count_1 to tv_sleep_count_7 and are looked up
   * only after all seven squares succeed.
   */
  @NonNull
  public final TextView countOne;

  @NonNull
  public final TextView countTwo;

  @NonNull
  public final TextView countThree;

  @NonNull
  public final TextView countFour;

  @NonNull
  public final TextView countFive;

  @NonNull
  public final TextView countSix;

  @NonNull
  public final TextView countSeven;

  /**
   * A single text from tv_sleep_count_unit, separate from the numbered counts; it is checked
   * between the last count and the first label.
   */
  @NonNull
  public final TextView countUnit;

  /**
   * labelOne through labelSeven come from tv_sleep_label_1 to tv_sleep_label_7, following the same
   * 1 to 7 numbering as the squares and counts.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  /**
   * weeklyCount and weeklyLabel are looked up last, 24th and 25th. A missing one is reported only
   * after every earlier lookup has found its view.
   */
  @NonNull
  public final TextView weeklyCount;

  @NonNull
  public final TextView weeklyLabel;

  /**
   * Stores every argument as given without checking it; bind performs the null checks before it
   * reaches this constructor.
   */
  public WidgetSleepBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull FrameLayout addButton, @NonNull FrameLayout squareOne,
      @NonNull FrameLayout squareTwo, @NonNull FrameLayout squareThree,
      @NonNull FrameLayout squareFour, @NonNull FrameLayout squareFive,
      @NonNull FrameLayout squareSix, @NonNull FrameLayout squareSeven,
      @NonNull TextView countOne, @NonNull TextView countTwo, @NonNull TextView countThree,
      @NonNull TextView countFour, @NonNull TextView countFive, @NonNull TextView countSix,
      @NonNull TextView countSeven, @NonNull TextView countUnit, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven,
      @NonNull TextView weeklyCount, @NonNull TextView weeklyLabel) {
    this.rootView = rootView;
    this.root = root;
    this.addButton = addButton;
    this.squareOne = squareOne;
    this.squareTwo = squareTwo;
    this.squareThree = squareThree;
    this.squareFour = squareFour;
    this.squareFive = squareFive;
    this.squareSix = squareSix;
    this.squareSeven = squareSeven;
    this.countOne = countOne;
    this.countTwo = countTwo;
    this.countThree = countThree;
    this.countFour = countFour;
    this.countFive = countFive;
    this.countSix = countSix;
    this.countSeven = countSeven;
    this.countUnit = countUnit;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.weeklyCount = weeklyCount;
    this.weeklyLabel = weeklyLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSleepBinding bind(@NonNull View rootView) {
    // The cast runs before the labelled block, so a root that is not a FrameLayout throws
    // ClassCastException before any id is looked up.
    FrameLayout root = (FrameLayout) rootView;
    // id holds the last looked-up view id so the error can name the missing view
    int id;
    // Each failed lookup breaks out of this block to the throw after it. The return at the block's
    // end is the only normal exit, so that throw runs only for a missing view.
    missingId: {
      id = R.id.fl_sleep_add;
      FrameLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_1;
      FrameLayout squareOne = ViewBindings.findChildViewById(rootView, id);
      if (squareOne == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_2;
      FrameLayout squareTwo = ViewBindings.findChildViewById(rootView, id);
      if (squareTwo == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_3;
      FrameLayout squareThree = ViewBindings.findChildViewById(rootView, id);
      if (squareThree == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_4;
      FrameLayout squareFour = ViewBindings.findChildViewById(rootView, id);
      if (squareFour == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_5;
      FrameLayout squareFive = ViewBindings.findChildViewById(rootView, id);
      if (squareFive == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_6;
      FrameLayout squareSix = ViewBindings.findChildViewById(rootView, id);
      if (squareSix == null) {
        break missingId;
      }

      id = R.id.fl_sleep_square_7;
      FrameLayout squareSeven = ViewBindings.findChildViewById(rootView, id);
      if (squareSeven == null) {
        break missingId;
      }

      // The counts start here, after the seven squares. Reordering these steps changes which id
      // gets reported when several views are missing, because only the first failure is named.
      id = R.id.tv_sleep_count_1;
      TextView countOne = ViewBindings.findChildViewById(rootView, id);
      if (countOne == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_2;
      TextView countTwo = ViewBindings.findChildViewById(rootView, id);
      if (countTwo == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_3;
      TextView countThree = ViewBindings.findChildViewById(rootView, id);
      if (countThree == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_4;
      TextView countFour = ViewBindings.findChildViewById(rootView, id);
      if (countFour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_5;
      TextView countFive = ViewBindings.findChildViewById(rootView, id);
      if (countFive == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_6;
      TextView countSix = ViewBindings.findChildViewById(rootView, id);
      if (countSix == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_7;
      TextView countSeven = ViewBindings.findChildViewById(rootView, id);
      if (countSeven == null) {
        break missingId;
      }

      id = R.id.tv_sleep_count_unit;
      TextView countUnit = ViewBindings.findChildViewById(rootView, id);
      if (countUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_1;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_3;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_4;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_5;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_6;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.tv_sleep_label_7;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.tv_sleep_weekly_count;
      TextView weeklyCount = ViewBindings.findChildViewById(rootView, id);
      if (weeklyCount == null) {
        break missingId;
      }

      id = R.id.tv_sleep_weekly_label;
      TextView weeklyLabel = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLabel == null) {
        break missingId;
      }

      // root is passed twice, as rootView and as root, so both fields and getRoot refer to one
      // FrameLayout.
      return new WidgetSleepBinding(root, root, addButton, squareOne,
          squareTwo, squareThree, squareFour, squareFive, squareSix, squareSeven, countOne,
          countTwo, countThree, countFour, countFive, countSix, countSeven, countUnit, labelOne,
          labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, weeklyCount, weeklyLabel);
    }
    // For example, if labelThree is missing, id still holds R.id.tv_sleep_label_3, its full
    // resource name ends up in the message, and the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
