/*
 * Binds a layout whose root is a plain RelativeLayout with a ProgressBar and four TextViews, all
 * required. bind searches for the five children by id in a fixed order, stops at the first one
 * absent, and throws with that id's resource name. When all five are found it builds the binding,
 * and getRoot returns the root view. The constructor only stores references, so bind is the path
 * that guarantees they are non-null.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class LayoutDietSummaryCardProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMacro;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTotalValue;

  public LayoutDietSummaryCardProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvMacro, @NonNull TextView tvProgress,
      @NonNull TextView tvTarget, @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMacro = tvMacro;
    this.tvProgress = tvProgress;
    this.tvTarget = tvTarget;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDietSummaryCardProgressBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: progress_bar, tv_macro, tv_progress, tv_target, tv_total_value. Because id
    // is assigned before each search, a break leaves the missing one in id. If progress_bar and
    // tv_macro are found but tv_progress and tv_target are absent, the message names tv_progress
    // only.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_macro;
      TextView tvMacro = ViewBindings.findChildViewById(rootView, id);
      if (tvMacro == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, not a rounded subclass, so any RelativeLayout root
      // passes this cast.
      return new LayoutDietSummaryCardProgressBinding((RelativeLayout) rootView, progressBar,
          tvMacro, tvProgress, tvTarget, tvTotalValue);
    }
    // getResourceName turns the int id into its full resource name for the message. The exception
    // is a NullPointerException, so callers catching other types will not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
