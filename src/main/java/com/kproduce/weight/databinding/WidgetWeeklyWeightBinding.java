/*
 * Binds a layout rooted at a FrameLayout to 28 final fields. They are the root (stored as both
 * rootView and flRoot), an add container with two images, seven bar images, seven placeholder
 * images, a chart LinearLayout, a change TextView and seven day TextViews. bind casts the root,
 * then looks up the other 26 views by resource ID in field order. It either builds the binding or
 * throws a NullPointerException naming the first ID that was not found. Callers read views through
 * the public fields and the root through getRoot.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetWeeklyWeightBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView when built by bind, since both come from the one cast of the passed
   * view, so the two names are interchangeable for such instances.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flWeeklyWeightAdd;

  @NonNull
  public final ImageView ivWeeklyWeightAdd;

  @NonNull
  public final ImageView ivWeeklyWeightAddBg;

  /**
   * Bars 1 to 7 come from iv_weekly_weight_bar_1 through iv_weekly_weight_bar_7. The index in each
   * field name matches the suffix of the ID it was looked up by, and the same holds for the
   * placeholder and day fields below.
   */
  @NonNull
  public final ImageView ivWeeklyWeightBar1;

  @NonNull
  public final ImageView ivWeeklyWeightBar2;

  @NonNull
  public final ImageView ivWeeklyWeightBar3;

  @NonNull
  public final ImageView ivWeeklyWeightBar4;

  @NonNull
  public final ImageView ivWeeklyWeightBar5;

  @NonNull
  public final ImageView ivWeeklyWeightBar6;

  @NonNull
  public final ImageView ivWeeklyWeightBar7;

  /**
   * The seven placeholder images share the ImageView type with the bars, so the compiler cannot
   * catch a bar passed where a placeholder belongs in the constructor.
   */
  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder1;

  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder2;

  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder3;

  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder4;

  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder5;

  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder6;

  @NonNull
  public final ImageView ivWeeklyWeightPlaceholder7;

  @NonNull
  public final LinearLayout llWeeklyWeightChart;

  @NonNull
  public final TextView tvWeeklyWeightChange;

  /**
   * Day labels 1 to 7 come from tv_weekly_weight_day_1 through tv_weekly_weight_day_7 and are
   * looked up last in bind. A missing day label is therefore reported only when every earlier view
   * was found.
   */
  @NonNull
  public final TextView tvWeeklyWeightDay1;

  @NonNull
  public final TextView tvWeeklyWeightDay2;

  @NonNull
  public final TextView tvWeeklyWeightDay3;

  @NonNull
  public final TextView tvWeeklyWeightDay4;

  @NonNull
  public final TextView tvWeeklyWeightDay5;

  @NonNull
  public final TextView tvWeeklyWeightDay6;

  @NonNull
  public final TextView tvWeeklyWeightDay7;

  public WidgetWeeklyWeightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flWeeklyWeightAdd, @NonNull ImageView ivWeeklyWeightAdd,
      @NonNull ImageView ivWeeklyWeightAddBg, @NonNull ImageView ivWeeklyWeightBar1,
      @NonNull ImageView ivWeeklyWeightBar2, @NonNull ImageView ivWeeklyWeightBar3,
      @NonNull ImageView ivWeeklyWeightBar4, @NonNull ImageView ivWeeklyWeightBar5,
      @NonNull ImageView ivWeeklyWeightBar6, @NonNull ImageView ivWeeklyWeightBar7,
      @NonNull ImageView ivWeeklyWeightPlaceholder1,
      @NonNull ImageView ivWeeklyWeightPlaceholder2,
      @NonNull ImageView ivWeeklyWeightPlaceholder3,
      @NonNull ImageView ivWeeklyWeightPlaceholder4,
      @NonNull ImageView ivWeeklyWeightPlaceholder5,
      @NonNull ImageView ivWeeklyWeightPlaceholder6,
      @NonNull ImageView ivWeeklyWeightPlaceholder7,
      @NonNull LinearLayout llWeeklyWeightChart, @NonNull TextView tvWeeklyWeightChange,
      @NonNull TextView tvWeeklyWeightDay1, @NonNull TextView tvWeeklyWeightDay2,
      @NonNull TextView tvWeeklyWeightDay3, @NonNull TextView tvWeeklyWeightDay4,
      @NonNull TextView tvWeeklyWeightDay5, @NonNull TextView tvWeeklyWeightDay6,
      @NonNull TextView tvWeeklyWeightDay7) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.flWeeklyWeightAdd = flWeeklyWeightAdd;
    this.ivWeeklyWeightAdd = ivWeeklyWeightAdd;
    this.ivWeeklyWeightAddBg = ivWeeklyWeightAddBg;
    this.ivWeeklyWeightBar1 = ivWeeklyWeightBar1;
    this.ivWeeklyWeightBar2 = ivWeeklyWeightBar2;
    this.ivWeeklyWeightBar3 = ivWeeklyWeightBar3;
    this.ivWeeklyWeightBar4 = ivWeeklyWeightBar4;
    this.ivWeeklyWeightBar5 = ivWeeklyWeightBar5;
    this.ivWeeklyWeightBar6 = ivWeeklyWeightBar6;
    this.ivWeeklyWeightBar7 = ivWeeklyWeightBar7;
    this.ivWeeklyWeightPlaceholder1 = ivWeeklyWeightPlaceholder1;
    this.ivWeeklyWeightPlaceholder2 = ivWeeklyWeightPlaceholder2;
    this.ivWeeklyWeightPlaceholder3 = ivWeeklyWeightPlaceholder3;
    this.ivWeeklyWeightPlaceholder4 = ivWeeklyWeightPlaceholder4;
    this.ivWeeklyWeightPlaceholder5 = ivWeeklyWeightPlaceholder5;
    this.ivWeeklyWeightPlaceholder6 = ivWeeklyWeightPlaceholder6;
    this.ivWeeklyWeightPlaceholder7 = ivWeeklyWeightPlaceholder7;
    this.llWeeklyWeightChart = llWeeklyWeightChart;
    this.tvWeeklyWeightChange = tvWeeklyWeightChange;
    this.tvWeeklyWeightDay1 = tvWeeklyWeightDay1;
    this.tvWeeklyWeightDay2 = tvWeeklyWeightDay2;
    this.tvWeeklyWeightDay3 = tvWeeklyWeightDay3;
    this.tvWeeklyWeightDay4 = tvWeeklyWeightDay4;
    this.tvWeeklyWeightDay5 = tvWeeklyWeightDay5;
    this.tvWeeklyWeightDay6 = tvWeeklyWeightDay6;
    this.tvWeeklyWeightDay7 = tvWeeklyWeightDay7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a FrameLayout root that holds all 26 required descendants. Returns a new binding on each
   * call and reports at most one missing view, the first in lookup order.
   */
  @NonNull
  public static WidgetWeeklyWeightBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds exactly the ID whose view was
    // missing.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of another type fails with ClassCastException
      // even when child views are also missing. The result is reused as the flRoot argument.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fl_weekly_weight_add;
      // findChildViewById returns null when no matching view exists under rootView. Each null
      // check breaks out of the labeled block, skipping the remaining lookups and the return.
      FrameLayout flWeeklyWeightAdd = ViewBindings.findChildViewById(rootView, id);
      if (flWeeklyWeightAdd == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_add;
      ImageView ivWeeklyWeightAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightAdd == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_add_bg;
      ImageView ivWeeklyWeightAddBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightAddBg == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_1;
      ImageView ivWeeklyWeightBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar1 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_2;
      ImageView ivWeeklyWeightBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar2 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_3;
      ImageView ivWeeklyWeightBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar3 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_4;
      ImageView ivWeeklyWeightBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar4 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_5;
      ImageView ivWeeklyWeightBar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar5 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_6;
      ImageView ivWeeklyWeightBar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar6 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_bar_7;
      ImageView ivWeeklyWeightBar7 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightBar7 == null) {
        break missingId;
      }

      // Placeholders are looked up after all seven bars, so if bar_3 and placeholder_2 are both
      // absent, the exception names bar_3.
      id = R.id.iv_weekly_weight_placeholder_1;
      ImageView ivWeeklyWeightPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_placeholder_2;
      ImageView ivWeeklyWeightPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_placeholder_3;
      ImageView ivWeeklyWeightPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_placeholder_4;
      ImageView ivWeeklyWeightPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder4 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_placeholder_5;
      ImageView ivWeeklyWeightPlaceholder5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder5 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_placeholder_6;
      ImageView ivWeeklyWeightPlaceholder6 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder6 == null) {
        break missingId;
      }

      id = R.id.iv_weekly_weight_placeholder_7;
      ImageView ivWeeklyWeightPlaceholder7 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyWeightPlaceholder7 == null) {
        break missingId;
      }

      id = R.id.ll_weekly_weight_chart;
      LinearLayout llWeeklyWeightChart = ViewBindings.findChildViewById(rootView, id);
      if (llWeeklyWeightChart == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_change;
      TextView tvWeeklyWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_1;
      TextView tvWeeklyWeightDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay1 == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_2;
      TextView tvWeeklyWeightDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay2 == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_3;
      TextView tvWeeklyWeightDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay3 == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_4;
      TextView tvWeeklyWeightDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay4 == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_5;
      TextView tvWeeklyWeightDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay5 == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_6;
      TextView tvWeeklyWeightDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay6 == null) {
        break missingId;
      }

      id = R.id.tv_weekly_weight_day_7;
      TextView tvWeeklyWeightDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyWeightDay7 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and flRoot repeats the same object, so the
      // two fields stay aliases.
      return new WidgetWeeklyWeightBinding((FrameLayout) rootView, flRoot, flWeeklyWeightAdd,
          ivWeeklyWeightAdd, ivWeeklyWeightAddBg, ivWeeklyWeightBar1, ivWeeklyWeightBar2,
          ivWeeklyWeightBar3, ivWeeklyWeightBar4, ivWeeklyWeightBar5, ivWeeklyWeightBar6,
          ivWeeklyWeightBar7, ivWeeklyWeightPlaceholder1, ivWeeklyWeightPlaceholder2,
          ivWeeklyWeightPlaceholder3, ivWeeklyWeightPlaceholder4, ivWeeklyWeightPlaceholder5,
          ivWeeklyWeightPlaceholder6, ivWeeklyWeightPlaceholder7, llWeeklyWeightChart,
          tvWeeklyWeightChange, tvWeeklyWeightDay1, tvWeeklyWeightDay2, tvWeeklyWeightDay3,
          tvWeeklyWeightDay4, tvWeeklyWeightDay5, tvWeeklyWeightDay6, tvWeeklyWeightDay7);
    }
    // Reached only through a break. getResourceName renders the stored int ID as package:id/name,
    // so a missing seventh day label gives a message ending in id/tv_weekly_weight_day_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
