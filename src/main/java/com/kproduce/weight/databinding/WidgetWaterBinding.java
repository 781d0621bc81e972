/*
 * Holds final references to one FrameLayout root and eight named descendant views, and exposes the
 * root through ViewBinding's getRoot. The static bind method looks up each descendant by resource
 * ID in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names that ID. When every lookup succeeds, it passes all the views to the constructor. The root
 * is stored twice, as rootView and flRoot, which are the same object when built by bind.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetWaterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnWaterQuick1;

  @NonNull
  public final TextView btnWaterQuick2;

  @NonNull
  public final TextView btnWaterQuick3;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ProgressBar pbWater;

  @NonNull
  public final TextView tvWaterCurrent;

  @NonNull
  public final TextView tvWaterProgress;

  @NonNull
  public final TextView tvWaterTitle;

  public WidgetWaterBinding(@NonNull FrameLayout rootView, @NonNull TextView btnWaterQuick1,
      @NonNull TextView btnWaterQuick2, @NonNull TextView btnWaterQuick3,
      @NonNull FrameLayout flAdd, @NonNull FrameLayout flRoot, @NonNull ProgressBar pbWater,
      @NonNull TextView tvWaterCurrent, @NonNull TextView tvWaterProgress,
      @NonNull TextView tvWaterTitle) {
    this.rootView = rootView;
    this.btnWaterQuick1 = btnWaterQuick1;
    this.btnWaterQuick2 = btnWaterQuick2;
    this.btnWaterQuick3 = btnWaterQuick3;
    this.flAdd = flAdd;
    this.flRoot = flRoot;
    this.pbWater = pbWater;
    this.tvWaterCurrent = tvWaterCurrent;
    this.tvWaterProgress = tvWaterProgress;
    this.tvWaterTitle = tvWaterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which failure surfaces. The three quick TextViews and fl_add are
   * checked before the root is cast, so a root that is not a FrameLayout and is also missing one
   * of those views reports the missing ID, not a ClassCastException.
   */
  @NonNull
  public static WidgetWaterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the failure path after the block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btn_water_quick_1;
      TextView btnWaterQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (btnWaterQuick1 == null) {
        break missingId;
      }

      id = R.id.btn_water_quick_2;
      TextView btnWaterQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWaterQuick2 == null) {
        break missingId;
      }

      id = R.id.btn_water_quick_3;
      TextView btnWaterQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (btnWaterQuick3 == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, and this throws ClassCastException if
      // rootView is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.pb_water;
      ProgressBar pbWater = ViewBindings.findChildViewById(rootView, id);
      if (pbWater == null) {
        break missingId;
      }

      id = R.id.tv_water_current;
      TextView tvWaterCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCurrent == null) {
        break missingId;
      }

      id = R.id.tv_water_progress;
      TextView tvWaterProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterProgress == null) {
        break missingId;
      }

      id = R.id.tv_water_title;
      TextView tvWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTitle == null) {
        break missingId;
      }

      return new WidgetWaterBinding((FrameLayout) rootView, btnWaterQuick1, btnWaterQuick2,
          btnWaterQuick3, flAdd, flRoot, pbWater, tvWaterCurrent, tvWaterProgress, tvWaterTitle);
    }
    // Reached only by a break. getResourceName turns the int ID into a package:id/name string, so
    // a missing tv_water_title gives a message ending in id/tv_water_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
