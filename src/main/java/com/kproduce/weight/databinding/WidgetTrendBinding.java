/*
 * Binds a LinearLayout-rooted layout to typed view references. The static bind method looks up six
 * child views by resource ID and casts the root to LinearLayout. It then hands everything to the
 * constructor, which stores the views in final fields. If any child is missing, bind throws a
 * NullPointerException naming that ID.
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

public final class WidgetTrendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView downDaysText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView upDaysText;

  @NonNull
  public final ImageView trendChart;

  @NonNull
  public final FrameLayout trendChartContainer;

  /**
   * The parameter order differs from the field order: trendChart comes second and container
   * fourth, so any direct caller must match this order exactly.
   */
  public WidgetTrendBinding(@NonNull LinearLayout rootView, @NonNull ImageView trendChart,
      @NonNull FrameLayout trendChartContainer, @NonNull LinearLayout container,
      @NonNull TextView downDaysText, @NonNull TextView titleText, @NonNull TextView unitText,
      @NonNull TextView upDaysText) {
    this.rootView = rootView;
    this.container = container;
    this.downDaysText = downDaysText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.upDaysText = upDaysText;
    this.trendChart = trendChart;
    this.trendChartContainer = trendChartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrendBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error message names the
    // view that failed.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below and skips the return.
    // Because the checks run in order, the first missing view is the one reported.
    missingId: {
      id = R.id.iv_trend_chart;
      ImageView trendChart = ViewBindings.findChildViewById(rootView, id);
      if (trendChart == null) {
        break missingId;
      }

      id = R.id.trend_chart_container;
      FrameLayout trendChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (trendChartContainer == null) {
        break missingId;
      }

      // If the first two lookups succeed but the root is not a LinearLayout, this cast throws
      // ClassCastException rather than the missing-ID error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_trend_widget_down_days;
      TextView downDaysText = ViewBindings.findChildViewById(rootView, id);
      if (downDaysText == null) {
        break missingId;
      }

      id = R.id.tv_trend_widget_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_trend_widget_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_trend_widget_up_days;
      TextView upDaysText = ViewBindings.findChildViewById(rootView, id);
      if (upDaysText == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and container refer to the same LinearLayout.
      return new WidgetTrendBinding(root, trendChart, trendChartContainer, root, downDaysText,
          titleText, unitText, upDaysText);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, if the unit
    // text view is absent, the message ends with the tv_trend_widget_unit entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
