/*
 * Binds a RelativeLayout to one ProgressBar and five TextViews found by id, the same layout shape
 * as the non-empty progress card. Every id here except tv_duration_summary ends in _empty. The
 * static bind method finds all six views once and returns an instance holding them, or throws
 * naming the first view it cannot find. getRoot hands back the RelativeLayout.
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

public final class LayoutExerciseSummaryCardProgressEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView durationSummary;

  @NonNull
  public final TextView progressEmptyText;

  @NonNull
  public final TextView targetEmptyText;

  @NonNull
  public final TextView totalUnitEmptyText;

  @NonNull
  public final TextView totalValueEmptyText;

  public LayoutExerciseSummaryCardProgressEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView durationSummary,
      @NonNull TextView progressEmptyText, @NonNull TextView targetEmptyText,
      @NonNull TextView totalUnitEmptyText, @NonNull TextView totalValueEmptyText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.durationSummary = durationSummary;
    this.progressEmptyText = progressEmptyText;
    this.targetEmptyText = targetEmptyText;
    this.totalUnitEmptyText = totalUnitEmptyText;
    this.totalValueEmptyText = totalValueEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseSummaryCardProgressEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The progressBar field is filled from progress_bar_empty, not progress_bar. A layout bound
      // with this class must contain that id, so the field name alone does not tell you which view
      // it holds.
      id = R.id.progress_bar_empty;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // tv_duration_summary is the one id this class shares with the non-empty card. Renaming it
      // in one layout affects lookups in both bindings.
      id = R.id.tv_duration_summary;
      TextView durationSummary = ViewBindings.findChildViewById(rootView, id);
      if (durationSummary == null) {
        break missingId;
      }

      id = R.id.tv_progress_empty;
      TextView progressEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (progressEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_target_empty;
      TextView targetEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (targetEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_total_unit_empty;
      TextView totalUnitEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_total_value_empty;
      TextView totalValueEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueEmptyText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A non-RelativeLayout root therefore
      // raises ClassCastException instead of the missing-view exception.
      return new LayoutExerciseSummaryCardProgressEmptyBinding((RelativeLayout) rootView,
          progressBar, durationSummary, progressEmptyText, targetEmptyText, totalUnitEmptyText,
          totalValueEmptyText);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if
    // tv_target_empty is the first missing view, the message carries tv_target_empty's full
    // resource name, and the two total-text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
