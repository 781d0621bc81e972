/*
 * Holds typed references to a RelativeLayout and six of its descendants, a ProgressBar and five
 * TextViews, so callers can update them without repeated id lookups. The static bind method finds
 * each view once in an inflated view and returns a filled instance. If any view is absent, bind
 * throws instead. The constructor only stores the references, and getRoot returns the
 * RelativeLayout itself.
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

public final class LayoutExerciseSummaryCardProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView durationSummary;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView totalUnitText;

  @NonNull
  public final TextView totalValueText;

  public LayoutExerciseSummaryCardProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView durationSummary,
      @NonNull TextView progressText, @NonNull TextView targetText,
      @NonNull TextView totalUnitText, @NonNull TextView totalValueText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.durationSummary = durationSummary;
    this.progressText = progressText;
    this.targetText = targetText;
    this.totalUnitText = totalUnitText;
    this.totalValueText = totalValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each id in a fixed order among rootView's descendants and stops at the first one that
   * is absent. Since id holds the id of the latest lookup, the exception names exactly the view
   * that failed. For example, if tv_target is missing, the three earlier lookups succeed and id is
   * left as R.id.tv_target. The message then ends with tv_target's full resource name, and
   * tv_total_unit and tv_total_value are never checked.
   */
  @NonNull
  public static LayoutExerciseSummaryCardProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_duration_summary;
      TextView durationSummary = ViewBindings.findChildViewById(rootView, id);
      if (durationSummary == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.tv_total_unit;
      TextView totalUnitText = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitText == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // The cast runs only after all six children are found. A root of another type therefore
      // fails with ClassCastException, not the missing-view message.
      return new LayoutExerciseSummaryCardProgressBinding((RelativeLayout) rootView, progressBar,
          durationSummary, progressText, targetText, totalUnitText, totalValueText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
