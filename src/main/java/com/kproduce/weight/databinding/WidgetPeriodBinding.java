/*
 * Binds a FrameLayout-rooted widget layout with seven numbered slots to typed references for its
 * 25 required descendants. Each slot has a square FrameLayout, an ovulation ImageView and a label
 * TextView sharing the slot number, alongside an add container and single day-count, status and
 * unit texts. bind casts the root, finds each descendant by id in alphabetical order of name, and
 * builds an instance only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetPeriodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bind passes the root object for both rootView and rootContainer, so the two refer to the same
   * view unless the constructor is called directly.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout addLayout;

  /**
   * square1Layout to square7Layout pair with ovulationImage1 to 7 and label1Text to 7 only by
   * number; no array or index links them, so code that walks the seven slots has to name each
   * field.
   */
  @NonNull
  public final FrameLayout square1Layout;

  @NonNull
  public final FrameLayout square2Layout;

  @NonNull
  public final FrameLayout square3Layout;

  @NonNull
  public final FrameLayout square4Layout;

  @NonNull
  public final FrameLayout square5Layout;

  @NonNull
  public final FrameLayout square6Layout;

  @NonNull
  public final FrameLayout square7Layout;

  @NonNull
  public final ImageView ovulationImage1;

  @NonNull
  public final ImageView ovulationImage2;

  @NonNull
  public final ImageView ovulationImage3;

  @NonNull
  public final ImageView ovulationImage4;

  @NonNull
  public final ImageView ovulationImage5;

  @NonNull
  public final ImageView ovulationImage6;

  @NonNull
  public final ImageView ovulationImage7;

  @NonNull
  public final TextView dayCountText;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView label4Text;

  @NonNull
  public final TextView label5Text;

  @NonNull
  public final TextView label6Text;

  @NonNull
  public final TextView label7Text;

  @NonNull
  public final TextView statusLabelText;

  @NonNull
  public final TextView unitDayText;

  /**
   * Takes 27 references in field order and stores them unchecked; only bind confirms that each one
   * exists in the layout.
   */
  public WidgetPeriodBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout addLayout, @NonNull FrameLayout square1Layout,
      @NonNull FrameLayout square2Layout, @NonNull FrameLayout square3Layout,
      @NonNull FrameLayout square4Layout, @NonNull FrameLayout square5Layout,
      @NonNull FrameLayout square6Layout, @NonNull FrameLayout square7Layout,
      @NonNull ImageView ovulationImage1, @NonNull ImageView ovulationImage2,
      @NonNull ImageView ovulationImage3, @NonNull ImageView ovulationImage4,
      @NonNull ImageView ovulationImage5, @NonNull ImageView ovulationImage6,
      @NonNull ImageView ovulationImage7, @NonNull TextView dayCountText,
      @NonNull TextView label1Text, @NonNull TextView label2Text, @NonNull TextView label3Text,
      @NonNull TextView label4Text, @NonNull TextView label5Text, @NonNull TextView label6Text,
      @NonNull TextView label7Text, @NonNull TextView statusLabelText,
      @NonNull TextView unitDayText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.addLayout = addLayout;
    this.square1Layout = square1Layout;
    this.square2Layout = square2Layout;
    this.square3Layout = square3Layout;
    this.square4Layout = square4Layout;
    this.square5Layout = square5Layout;
    this.square6Layout = square6Layout;
    this.square7Layout = square7Layout;
    this.ovulationImage1 = ovulationImage1;
    this.ovulationImage2 = ovulationImage2;
    this.ovulationImage3 = ovulationImage3;
    this.ovulationImage4 = ovulationImage4;
    this.ovulationImage5 = ovulationImage5;
    this.ovulationImage6 = ovulationImage6;
    this.ovulationImage7 = ovulationImage7;
    this.dayCountText = dayCountText;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.label4Text = label4Text;
    this.label5Text = label5Text;
    this.label6Text = label6Text;
    this.label7Text = label7Text;
    this.statusLabelText = statusLabelText;
    this.unitDayText = unitDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the matching layout; any other view fails either the cast or one
   * of the 25 lookups.
   */
  @NonNull
  public static WidgetPeriodBinding bind(@NonNull View rootView) {
    // Obtained by cast because findChildViewById only searches below the root; a root of another
    // type throws ClassCastException before any lookup.
    FrameLayout rootContainer = (FrameLayout) rootView;

    // Declared before the block so its last value, the id that failed, remains in scope after a
    // break.
    int id;
    // Each step sets id, looks up the view and breaks on null, so the first missing view ends the
    // search. If fl_period_square_3 is missing, squares 1 and 2 are found, id stays
    // R.id.fl_period_square_3, and no image, label or text id is tried.
    missingId: {
      id = R.id.fl_period_add;
      FrameLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_1;
      FrameLayout square1Layout = ViewBindings.findChildViewById(rootView, id);
      if (square1Layout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_2;
      FrameLayout square2Layout = ViewBindings.findChildViewById(rootView, id);
      if (square2Layout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_3;
      FrameLayout square3Layout = ViewBindings.findChildViewById(rootView, id);
      if (square3Layout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_4;
      FrameLayout square4Layout = ViewBindings.findChildViewById(rootView, id);
      if (square4Layout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_5;
      FrameLayout square5Layout = ViewBindings.findChildViewById(rootView, id);
      if (square5Layout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_6;
      FrameLayout square6Layout = ViewBindings.findChildViewById(rootView, id);
      if (square6Layout == null) {
        break missingId;
      }

      id = R.id.fl_period_square_7;
      FrameLayout square7Layout = ViewBindings.findChildViewById(rootView, id);
      if (square7Layout == null) {
        break missingId;
      }

      // Image lookups start only after all seven squares are found, and run from 1 to 7.
      id = R.id.iv_period_ovulation_1;
      ImageView ovulationImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage1 == null) {
        break missingId;
      }

      id = R.id.iv_period_ovulation_2;
      ImageView ovulationImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage2 == null) {
        break missingId;
      }

      id = R.id.iv_period_ovulation_3;
      ImageView ovulationImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage3 == null) {
        break missingId;
      }

      id = R.id.iv_period_ovulation_4;
      ImageView ovulationImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage4 == null) {
        break missingId;
      }

      id = R.id.iv_period_ovulation_5;
      ImageView ovulationImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage5 == null) {
        break missingId;
      }

      id = R.id.iv_period_ovulation_6;
      ImageView ovulationImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage6 == null) {
        break missingId;
      }

      id = R.id.iv_period_ovulation_7;
      ImageView ovulationImage7 = ViewBindings.findChildViewById(rootView, id);
      if (ovulationImage7 == null) {
        break missingId;
      }

      // The day-count text sorts before the labels by name, so it is checked between the last
      // image and label 1.
      id = R.id.tv_period_day_count;
      TextView dayCountText = ViewBindings.findChildViewById(rootView, id);
      if (dayCountText == null) {
        break missingId;
      }

      id = R.id.tv_period_label_1;
      TextView label1Text = ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.tv_period_label_2;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.tv_period_label_3;
      TextView label3Text = ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = R.id.tv_period_label_4;
      TextView label4Text = ViewBindings.findChildViewById(rootView, id);
      if (label4Text == null) {
        break missingId;
      }

      id = R.id.tv_period_label_5;
      TextView label5Text = ViewBindings.findChildViewById(rootView, id);
      if (label5Text == null) {
        break missingId;
      }

      id = R.id.tv_period_label_6;
      TextView label6Text = ViewBindings.findChildViewById(rootView, id);
      if (label6Text == null) {
        break missingId;
      }

      id = R.id.tv_period_label_7;
      TextView label7Text = ViewBindings.findChildViewById(rootView, id);
      if (label7Text == null) {
        break missingId;
      }

      // Status and unit texts come last; a missing tv_period_unit_day is reported only if every
      // other view was found.
      id = R.id.tv_period_status_label;
      TextView statusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      id = R.id.tv_period_unit_day;
      TextView unitDayText = ViewBindings.findChildViewById(rootView, id);
      if (unitDayText == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast root fills both root parameters.
      return new WidgetPeriodBinding(rootContainer, rootContainer, addLayout, square1Layout,
          square2Layout, square3Layout, square4Layout, square5Layout, square6Layout, square7Layout,
          ovulationImage1, ovulationImage2, ovulationImage3, ovulationImage4, ovulationImage5,
          ovulationImage6, ovulationImage7, dayCountText, label1Text, label2Text, label3Text,
          label4Text, label5Text, label6Text, label7Text, statusLabelText, unitDayText);
    }
    // Only a break reaches this line; getResourceName turns id into its full resource name, so the
    // message names exactly one missing view even if others are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
