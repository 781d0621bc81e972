/*
 * Binds a FrameLayout-rooted widget layout to typed references for its seven required child views.
 * The static bind casts the given root, finds each child by resource id in a fixed sequence, and
 * either builds an instance or throws a NullPointerException naming the first id not found. The
 * same root object fills both rootView and rootContainer, and getRoot returns it.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetIfBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * For instances built by bind, this is the same object as rootView.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout addLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView planTagText;

  @NonNull
  public final Chronometer timerText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores every reference as given, with no lookup or null check; only bind verifies that each
   * view exists in the layout.
   */
  public WidgetIfBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout addLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView emptyText, @NonNull TextView percentText, @NonNull TextView planTagText,
      @NonNull Chronometer timerText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.addLayout = addLayout;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.percentText = percentText;
    this.planTagText = planTagText;
    this.timerText = timerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIfBinding bind(@NonNull View rootView) {
    // The root is taken by cast, not lookup, because findChildViewById searches only the root's
    // descendants; a root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout rootContainer = (FrameLayout) rootView;

    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null; if pb_if is absent,
    // id stays R.id.pb_if and the later text ids are never checked.
    missingId: {
      id = R.id.fl_if_add;
      FrameLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.pb_if;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_if_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_if_percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tv_if_plan_tag;
      TextView planTagText = ViewBindings.findChildViewById(rootView, id);
      if (planTagText == null) {
        break missingId;
      }

      id = R.id.tv_if_timer;
      Chronometer timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tv_if_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new WidgetIfBinding(rootContainer, rootContainer, addLayout, progressBar,
          emptyText, percentText, planTagText, timerText, titleText);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
