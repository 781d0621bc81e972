/*
 * Gives typed access to the views of a quick-record widget layout. bind takes an already inflated
 * root view and looks up eight children by resource id in a fixed order: camera layout, background
 * and header images, diet, drink, exercise and weight layouts, and the input text. If all are
 * found it returns a binding that holds them in final fields. The first id that finds nothing ends
 * the lookups and becomes a NullPointerException naming that id's resource.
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

public final class WidgetQuickRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout dietLayout;

  @NonNull
  public final LinearLayout drinkLayout;

  @NonNull
  public final LinearLayout exerciseLayout;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView inputText;

  public WidgetQuickRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraLayout, @NonNull FrameLayout root,
      @NonNull ImageView backgroundImage, @NonNull ImageView headerImage,
      @NonNull LinearLayout dietLayout, @NonNull LinearLayout drinkLayout,
      @NonNull LinearLayout exerciseLayout, @NonNull LinearLayout weightLayout,
      @NonNull TextView inputText) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.headerImage = headerImage;
    this.dietLayout = dietLayout;
    this.drinkLayout = drinkLayout;
    this.exerciseLayout = exerciseLayout;
    this.weightLayout = weightLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuickRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view
    int id;
    // Every break out of this labelled block lands on the throw below it. The only normal exit is
    // the return at its end, so the throw runs only when a lookup came back null.
    missingId: {
      id = R.id.fl_quick_record_camera;
      FrameLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      // The cast comes after the camera lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only once the camera layout has been found; a missing camera layout is
      // reported first.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.iv_quick_record_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_quick_record_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ll_quick_record_diet;
      LinearLayout dietLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietLayout == null) {
        break missingId;
      }

      id = R.id.ll_quick_record_drink;
      LinearLayout drinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (drinkLayout == null) {
        break missingId;
      }

      id = R.id.ll_quick_record_exercise;
      LinearLayout exerciseLayout = ViewBindings.findChildViewById(rootView, id);
      if (exerciseLayout == null) {
        break missingId;
      }

      id = R.id.ll_quick_record_weight;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.tv_quick_record_input;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The same cast root fills both the rootView and root parameters, so getRoot and the root
      // field give back one object.
      return new WidgetQuickRecordBinding(root, cameraLayout, root,
          backgroundImage, headerImage, dietLayout, drinkLayout, exerciseLayout, weightLayout,
          inputText);
    }
    // For example, if the header image is absent, id still holds R.id.iv_quick_record_header, and
    // getResourceName turns it into the full package:type/entry name appended to the message; the
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
