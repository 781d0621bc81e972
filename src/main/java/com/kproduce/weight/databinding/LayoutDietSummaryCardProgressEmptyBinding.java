/*
 * Binds a layout whose root is a RelativeLayout with a ProgressBar and three TextViews whose ids
 * end in _empty, all required. bind looks up the four children by id one after another. If any is
 * absent it throws, naming the first missing id. Otherwise it builds the binding, and getRoot
 * returns the root view. Only bind checks the children; the constructor stores them as given.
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

public final class LayoutDietSummaryCardProgressEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarEmpty;

  @NonNull
  public final TextView tvProgressEmpty;

  @NonNull
  public final TextView tvTargetEmpty;

  @NonNull
  public final TextView tvTotalValueEmpty;

  /**
   * References are stored unchecked, so building the binding directly skips the presence checks
   * that bind performs.
   */
  public LayoutDietSummaryCardProgressEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarEmpty, @NonNull TextView tvProgressEmpty,
      @NonNull TextView tvTargetEmpty, @NonNull TextView tvTotalValueEmpty) {
    this.rootView = rootView;
    this.progressBarEmpty = progressBarEmpty;
    this.tvProgressEmpty = tvProgressEmpty;
    this.tvTargetEmpty = tvTargetEmpty;
    this.tvTotalValueEmpty = tvTotalValueEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDietSummaryCardProgressEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so leaving the block early keeps the missing id. If
    // progress_bar_empty and tv_progress_empty are found but tv_target_empty is not, the message
    // names tv_target_empty and tv_total_value_empty is never searched.
    missingId: {
      id = R.id.progress_bar_empty;
      ProgressBar progressBarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEmpty == null) {
        break missingId;
      }

      id = R.id.tv_progress_empty;
      TextView tvProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressEmpty == null) {
        break missingId;
      }

      id = R.id.tv_target_empty;
      TextView tvTargetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetEmpty == null) {
        break missingId;
      }

      id = R.id.tv_total_value_empty;
      TextView tvTotalValueEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueEmpty == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new LayoutDietSummaryCardProgressEmptyBinding((RelativeLayout) rootView,
          progressBarEmpty, tvProgressEmpty, tvTargetEmpty, tvTotalValueEmpty);
    }
    // Turns the failing id into its resource name so the message says which view is missing, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
