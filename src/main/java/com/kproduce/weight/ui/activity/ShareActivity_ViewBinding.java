/*
 * Binds the views of the share screen layout to fields of a ShareActivity and sends clicks on ten
 * views to its handler methods. The constructor looks up each view in the given root by resource
 * id and assigns typed references directly onto the activity. For each clickable view it attaches
 * a ViewClickListener whose doClick calls the matching activity method. The ten click targets are
 * also kept in this binder's own fields, because unbind needs them to detach the listeners.
 * Construction runs on the UI thread, and unbind may run only once; a second call throws.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.kproduce.weight.R;
import com.kproduce.weight.widget.WeightView;

import net.torrilor.roundview.RoundRelativeLayout;
import net.torrilor.roundview.RoundView;

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * The target of all bindings. It is non-null from construction until unbind, and unbind reads
   * null here to detect a repeated call.
   */
  public ShareActivity activity;

  /**
   * Same object as activity.rlSavePic, but held as a plain View so unbind can remove its click
   * listener without going through the activity.
   */
  public View savePicView;

  public View sharePicView;

  public View copyTextView;

  public View shareTextView;

  /**
   * From here on, the click targets have no activity field; backView and the tab views are
   * reachable only through these references.
   */
  public View backView;

  public View tabImageView;

  public View tabTextView;

  public View tabImgOriginView;

  public View tabImgTrendView;

  public View tabImgCalendarView;

  /**
   * Every id below is resolved against source. Plain fields are bound first, then the views that
   * are both fields and click targets, then more plain fields, then the views that only carry
   * listeners.
   */
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity activity, View source) {
    this.activity = activity;
    // Plain field binding: each view is looked up and cast to its declared type in one call, and
    // the description string names the field that lookup serves.
    activity.tvImg = ViewBindingUtils.findViewAsType(source, R.id.tvImg, "field 'tvImg'", TextView.class);
    activity.tvText = ViewBindingUtils.findViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    // These two fields stay typed as View, so findView is used with no cast.
    activity.viewImgLine = ViewBindingUtils.findView(source, R.id.viewImgLine, "field 'viewImgLine'");
    activity.viewTextLine = ViewBindingUtils.findView(source, R.id.viewTextLine, "field 'viewTextLine'");
    activity.wvData = ViewBindingUtils.findViewAsType(source, R.id.wvData, "field 'wvData'", WeightView.class);
    activity.llFat = ViewBindingUtils.findViewAsType(source, R.id.llFat, "field 'llFat'", LinearLayout.class);
    activity.tvFatRate = ViewBindingUtils.findViewAsType(source, R.id.tvFatRate, "field 'tvFatRate'", TextView.class);
    activity.llBmi = ViewBindingUtils.findViewAsType(source, R.id.llBmi, "field 'llBmi'", LinearLayout.class);
    activity.tvBmi = ViewBindingUtils.findViewAsType(source, R.id.tvBmi, "field 'tvBmi'", TextView.class);
    activity.tvTrend = ViewBindingUtils.findViewAsType(source, R.id.tvTrend, "field 'tvTrend'", TextView.class);
    activity.tvTime = ViewBindingUtils.findViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    activity.tvShareText = ViewBindingUtils.findViewAsType(source, R.id.tvShareText, "field 'tvShareText'", TextView.class);
    activity.llSharePicContent = ViewBindingUtils.findViewAsType(source, R.id.llSharePicContent, "field 'llSharePicContent'", LinearLayout.class);
    activity.rlText = ViewBindingUtils.findViewAsType(source, R.id.rlText, "field 'rlText'", RoundRelativeLayout.class);
    // One local is reused for every clickable view, and each value is copied to a binder field
    // before the next lookup overwrites it.
    View view;
    // A view that is both a field and a click target is looked up once as a View. It is then cast
    // for the activity field, and the uncast object goes to savePicView for unbind.
    view = ViewBindingUtils.findView(source, R.id.rlSavePic, "field 'rlSavePic' and method 'onSavePicClick'");
    activity.rlSavePic = ViewBindingUtils.castView(view, R.id.rlSavePic, "field 'rlSavePic'", RelativeLayout.class);
    savePicView = view;
    // The anonymous listener captures the constructor parameter, not the field, so it keeps the
    // activity reachable until unbind removes it. Each click is forwarded with the clicked view as
    // the argument.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSavePicClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlSharePic, "field 'rlSharePic' and method 'onSharePicClick'");
    activity.rlSharePic = ViewBindingUtils.castView(view, R.id.rlSharePic, "field 'rlSharePic'", RelativeLayout.class);
    sharePicView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSharePicClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlCopyText, "field 'rlCopyText' and method 'onCopyTextClick'");
    activity.rlCopyText = ViewBindingUtils.castView(view, R.id.rlCopyText, "field 'rlCopyText'", RelativeLayout.class);
    copyTextView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onCopyTextClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlShareText, "field 'rlShareText' and method 'onShareTextClick'");
    activity.rlShareText = ViewBindingUtils.castView(view, R.id.rlShareText, "field 'rlShareText'", RelativeLayout.class);
    shareTextView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onShareTextClick(v);
      }
    });
    // The remaining plain fields are bound the same way as above, including the LineChart and the
    // month ViewPager.
    activity.llImgShareTab = ViewBindingUtils.findViewAsType(source, R.id.llImgShareTab, "field 'llImgShareTab'", LinearLayout.class);
    activity.viewTabImgOrigin = ViewBindingUtils.findViewAsType(source, R.id.viewTabImgOrigin, "field 'viewTabImgOrigin'", RoundView.class);
    activity.tvTabImgOrigin = ViewBindingUtils.findViewAsType(source, R.id.tvTabImgOrigin, "field 'tvTabImgOrigin'", TextView.class);
    activity.viewTabImgTrend = ViewBindingUtils.findViewAsType(source, R.id.viewTabImgTrend, "field 'viewTabImgTrend'", RoundView.class);
    activity.tvTabImgTrend = ViewBindingUtils.findViewAsType(source, R.id.tvTabImgTrend, "field 'tvTabImgTrend'", TextView.class);
    activity.viewTabImgCalendar = ViewBindingUtils.findViewAsType(source, R.id.viewTabImgCalendar, "field 'viewTabImgCalendar'", RoundView.class);
    activity.tvTabImgCalendar = ViewBindingUtils.findViewAsType(source, R.id.tvTabImgCalendar, "field 'tvTabImgCalendar'", TextView.class);
    activity.tvUnit = ViewBindingUtils.findViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    activity.lineChart = ViewBindingUtils.findViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    activity.llOrigin = ViewBindingUtils.findViewAsType(source, R.id.llOrigin, "field 'llOrigin'", LinearLayout.class);
    activity.llTrend = ViewBindingUtils.findViewAsType(source, R.id.llTrend, "field 'llTrend'", LinearLayout.class);
    activity.llCalendar = ViewBindingUtils.findViewAsType(source, R.id.llCalendar, "field 'llCalendar'", LinearLayout.class);
    activity.tvRecordDay = ViewBindingUtils.findViewAsType(source, R.id.tvRecordDay, "field 'tvRecordDay'", TextView.class);
    activity.vpMonth = ViewBindingUtils.findViewAsType(source, R.id.vpMonth, "field 'vpMonth'", ViewPager.class);
    activity.tvClockInTime = ViewBindingUtils.findViewAsType(source, R.id.tvClockInTime, "field 'tvClockInTime'", TextView.class);
    activity.viewClockInAlready = ViewBindingUtils.findViewAsType(source, R.id.viewClockInAlready, "field 'viewClockInAlready'", LinearLayout.class);
    activity.viewClockInNot = ViewBindingUtils.findViewAsType(source, R.id.viewClockInNot, "field 'viewClockInNot'", TextView.class);
    activity.tvTimeCalendar = ViewBindingUtils.findViewAsType(source, R.id.tvTimeCalendar, "field 'tvTimeCalendar'", TextView.class);
    activity.llWeekStartSunday = ViewBindingUtils.findViewAsType(source, R.id.llWeekStartSunday, "field 'llWeekStartSunday'", LinearLayout.class);
    activity.llWeekStartMonday = ViewBindingUtils.findViewAsType(source, R.id.llWeekStartMonday, "field 'llWeekStartMonday'", LinearLayout.class);
    // backView has no activity field, so only its listener is wired, and the description mentions
    // the method alone.
    view = ViewBindingUtils.findView(source, R.id.backView, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick(v);
      }
    });
    // The tab views follow the same listener-only pattern; each handler receives the tapped view.
    view = ViewBindingUtils.findView(source, R.id.rlTabImage, "method 'onTabImageClick'");
    tabImageView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTabImageClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlTabText, "method 'onTabTextClick'");
    tabTextView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTabTextClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlTabImgOrigin, "method 'onTabImgOriginClick'");
    tabImgOriginView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTabImgOriginClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlTabImgTrend, "method 'onTabImgTrendClick'");
    tabImgTrendView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTabImgTrendClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.rlTabImgCalendar, "method 'onTabImgCalendarClick'");
    tabImgCalendarView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTabImgCalendarClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = activity;
    // The null check runs before any clearing, so a second call throws here instead of failing on
    // the already null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this field marks the binder as used; it is the only state the repeat check reads.
    activity = null;
    // Each view field the constructor assigned on the activity is reset, so the activity no longer
    // holds these views after unbinding.
    target.tvImg = null;
    target.tvText = null;
    target.viewImgLine = null;
    target.viewTextLine = null;
    target.wvData = null;
    target.llFat = null;
    target.tvFatRate = null;
    target.llBmi = null;
    target.tvBmi = null;
    target.tvTrend = null;
    target.tvTime = null;
    target.tvShareText = null;
    target.llSharePicContent = null;
    target.rlText = null;
    target.rlSavePic = null;
    target.rlSharePic = null;
    target.rlCopyText = null;
    target.rlShareText = null;
    target.llImgShareTab = null;
    target.viewTabImgOrigin = null;
    target.tvTabImgOrigin = null;
    target.viewTabImgTrend = null;
    target.tvTabImgTrend = null;
    target.viewTabImgCalendar = null;
    target.tvTabImgCalendar = null;
    target.tvUnit = null;
    target.lineChart = null;
    target.llOrigin = null;
    target.llTrend = null;
    target.llCalendar = null;
    target.tvRecordDay = null;
    target.vpMonth = null;
    target.tvClockInTime = null;
    target.viewClockInAlready = null;
    target.viewClockInNot = null;
    target.tvTimeCalendar = null;
    target.llWeekStartSunday = null;
    target.llWeekStartMonday = null;

    // Each listener is detached before its reference is dropped. This removes the anonymous
    // listeners, which hold the activity, from the views.
    savePicView.setOnClickListener(null);
    savePicView = null;
    sharePicView.setOnClickListener(null);
    sharePicView = null;
    copyTextView.setOnClickListener(null);
    copyTextView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    tabImageView.setOnClickListener(null);
    tabImageView = null;
    tabTextView.setOnClickListener(null);
    tabTextView = null;
    tabImgOriginView.setOnClickListener(null);
    tabImgOriginView = null;
    tabImgTrendView.setOnClickListener(null);
    tabImgTrendView = null;
    tabImgCalendarView.setOnClickListener(null);
    tabImgCalendarView = null;
  }
}
