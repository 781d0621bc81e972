/*
 * Binds a card whose root is a RoundRelativeLayout with two required TextViews. The static bind
 * method finds both children by id, then builds the binding, and getRoot returns the root. If a
 * child is absent, bind throws instead of returning a partial binding.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundRelativeLayout;

public final class LayoutDefecateSummaryCardBinding implements ViewBinding {
  @NonNull
  public final RoundRelativeLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountUnit;

  /**
   * Stores the references without checking them; bind is what ensures each one is non-null.
   */
  public LayoutDefecateSummaryCardBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvCountUnit) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvCountUnit = tvCountUnit;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefecateSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the missing view. For
    // example, if tv_count is found but tv_count_unit is not, the error names tv_count_unit.
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_unit;
      TextView tvCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUnit == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RoundRelativeLayout; any other type throws
      // ClassCastException here.
      return new LayoutDefecateSummaryCardBinding((RoundRelativeLayout) rootView, tvCount,
          tvCountUnit);
    }
    // getResourceName turns the numeric id into its full resource name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
