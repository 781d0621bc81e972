/*
 * Binds a layout whose root is a FrameLayout and which holds two ImageViews and a background
 * LinearLayout. bind casts the root and finds each child by id in turn. It builds the binding only
 * when all three are found; otherwise it throws a NullPointerException naming the id that failed.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetAiCameraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final ImageView featureImage;

  /**
   * This is the same FrameLayout as rootView whenever the binding comes from bind.
   */
  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final ImageView scanImage;

  /**
   * The root and its alias come first, then the feature image, the scan image and the background
   * layout. The two ImageView parameters have the same type, so swapping them would compile.
   */
  public WidgetAiCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootAlias,
      @NonNull ImageView featureImage, @NonNull ImageView scanImage,
      @NonNull LinearLayout bgLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.featureImage = featureImage;
    this.rootAlias = rootAlias;
    this.scanImage = scanImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAiCameraBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException before any lookup.
    FrameLayout rootAlias = (FrameLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is feature image, scan image, background. If, for example, iv_ai_camera_scan is
    // absent, id keeps the scan id and the background lookup is skipped.
    missingId: {
      id = R.id.iv_ai_camera_feature;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.iv_ai_camera_scan;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.ll_ai_camera_bg;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      return new WidgetAiCameraBinding(rootAlias, rootAlias, featureImage, scanImage, bgLayout);
    }
    // The name from getResourceName, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
