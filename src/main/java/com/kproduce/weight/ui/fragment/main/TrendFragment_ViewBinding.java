/*
 * Binds TrendFragment's chart area, list, filter labels, type label and action buttons from the
 * root view, and routes clicks on seven views to named fragment handlers. Three of those clickable
 * views are also fragment fields: each is first found under source, then looked up again with the
 * found view as root to fill the typed field. The other four are method-only and are reachable
 * only through this binding's fields. unbind nulls the fragment's fields, then uses the binding's
 * own view fields to detach every listener, and throws if called a second time.
 */
package com.kproduce.weight.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class TrendFragment_ViewBinding implements Unbinder {
  public TrendFragment target;

  /**
   * Views that carry a click listener, one per handler. unbind needs them because the
   * fragment-side fields are already null when listeners are removed, and four of these views have
   * no fragment field at all.
   */
  public View llFilterNoDataView;

  public View llNoDataView;

  public View fabAddTrendView;

  public View optionView;

  public View shareView;

  public View typeView;

  public View filterTimeView;

  /**
   * Main-thread only. source is the root searched for every id, and fragment is final because the
   * listeners capture it.
   */
  @UiThread
  public TrendFragment_ViewBinding(final TrendFragment fragment, View source) {
    this.target = fragment;

    fragment.viewStatusBar = ViewUtils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    fragment.llLineChart = ViewUtils.findRequiredViewAsType(source, R.id.ll_line_chart, "field 'llLineChart'", LinearLayout.class);
    fragment.lineChart = ViewUtils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    fragment.tvUnit = ViewUtils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    View view;
    view = ViewUtils.findRequiredView(source, R.id.ll_filter_no_data, "field 'llFilterNoData' and method 'onFilterNoDataClick'");
    // The typed field comes from a second lookup rooted at the found view under the same id, while
    // the listener goes on the view from the first lookup, which is kept in llFilterNoDataView.
    fragment.llFilterNoData = ViewUtils.findOptionalViewAsType(view, R.id.ll_filter_no_data, "field 'llFilterNoData'", LinearLayout.class);
    llFilterNoDataView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFilterNoDataClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onNoDataClick'");
    fragment.llNoData = ViewUtils.findOptionalViewAsType(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    llNoDataView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onNoDataClick(view);
      }
    });
    // Plain lookups with no listeners; unbind only nulls them.
    fragment.rvListTrend = ViewUtils.findRequiredViewAsType(source, R.id.rv_list_trend, "field 'rvListTrend'", RecyclerView.class);
    fragment.rlListNoData = ViewUtils.findRequiredViewAsType(source, R.id.rl_list_no_data, "field 'rlListNoData'", RelativeLayout.class);
    fragment.tvFilterDefault = ViewUtils.findRequiredViewAsType(source, R.id.tv_filter_default, "field 'tvFilterDefault'", TextView.class);
    fragment.tvFilterOneMonth = ViewUtils.findRequiredViewAsType(source, R.id.tv_filter_one_month, "field 'tvFilterOneMonth'", TextView.class);
    fragment.tvFilterThreeMonth = ViewUtils.findRequiredViewAsType(source, R.id.tv_filter_three_month, "field 'tvFilterThreeMonth'", TextView.class);
    fragment.tvFilterAll = ViewUtils.findRequiredViewAsType(source, R.id.tv_filter_all, "field 'tvFilterAll'", TextView.class);
    fragment.tvType = ViewUtils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = ViewUtils.findRequiredView(source, R.id.fab_add_trend, "field 'fabAddTrend' and method 'onFabTrendClick'");
    fragment.fabAddTrend = ViewUtils.findOptionalViewAsType(view, R.id.fab_add_trend, "field 'fabAddTrend'", FloatingActionButton.class);
    fabAddTrendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFabTrendClick(view);
      }
    });
    // tvFilterTime is a field only; clicks are taken by the ll_filter_time view bound at the end,
    // not by this label.
    fragment.tvFilterTime = ViewUtils.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'tvFilterTime'", TextView.class);
    // Method-only from here on: the option, share, type and filter-time views are stored just in
    // this binding.
    view = ViewUtils.findRequiredView(source, R.id.iv_option, "method 'onOptionClick'");
    optionView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onOptionClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShareClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_type, "method 'onTypeClick'");
    typeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onTypeClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_filter_time, "method 'onFilterTimeClick'");
    filterTimeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFilterTimeClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendFragment target = this.target;
    // Guards against a repeat call; target is nulled before anything else, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the binding's own view fields are still set, so the
    // listener removal below does not depend on them.
    target.viewStatusBar = null;
    target.llLineChart = null;
    target.lineChart = null;
    target.tvUnit = null;
    target.llFilterNoData = null;
    target.llNoData = null;
    target.rvListTrend = null;
    target.rlListNoData = null;
    target.tvFilterDefault = null;
    target.tvFilterOneMonth = null;
    target.tvFilterThreeMonth = null;
    target.tvFilterAll = null;
    target.tvType = null;
    target.fabAddTrend = null;
    target.tvFilterTime = null;

    llFilterNoDataView.setOnClickListener(null);
    llFilterNoDataView = null;
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
    fabAddTrendView.setOnClickListener(null);
    fabAddTrendView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    filterTimeView.setOnClickListener(null);
    filterTimeView = null;
  }
}
