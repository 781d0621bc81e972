/*
 * Binds a layout whose root is a RoundLinearLayout and which holds a date-filter row, that row's
 * text and a SelectView. bind casts the root, looks up the three children by id, and either builds
 * the binding or throws a NullPointerException that names the first id not found.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.common.SelectView;

import net.torrilor.roundview.RoundLinearLayout;

public final class ViewShareComprehensiveConfigBinding implements ViewBinding {
  @NonNull
  public final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout dateFilterLayout;

  @NonNull
  public final TextView dateFilterText;

  /**
   * bind sets this to the same object as rootView.
   */
  @NonNull
  public final RoundLinearLayout rootAlias;

  @NonNull
  public final SelectView showImagesView;

  /**
   * The arguments follow this order: the root twice, then the filter layout, the SelectView and
   * the text. This is not the order in which bind looks the views up.
   */
  public ViewShareComprehensiveConfigBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout rootAlias, @NonNull RoundLinearLayout dateFilterLayout,
      @NonNull SelectView showImagesView, @NonNull TextView dateFilterText) {
    this.rootView = rootView;
    this.dateFilterLayout = dateFilterLayout;
    this.dateFilterText = dateFilterText;
    this.rootAlias = rootAlias;
    this.showImagesView = showImagesView;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareComprehensiveConfigBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here, before any lookup runs.
    RoundLinearLayout rootAlias = (RoundLinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order filter layout, SelectView, text; the first null leaves id at
    // that view's id and skips the rest.
    missingId: {
      id = R.id.ll_comprehensive_date_filter;
      RoundLinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.sv_share_comprehensive_show_diet_exercise_images;
      SelectView showImagesView = ViewBindings.findChildViewById(rootView, id);
      if (showImagesView == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_date_filter;
      TextView dateFilterText = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterText == null) {
        break missingId;
      }

      return new ViewShareComprehensiveConfigBinding(rootAlias, rootAlias, dateFilterLayout,
          showImagesView, dateFilterText);
    }
    // getResourceName yields the id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
