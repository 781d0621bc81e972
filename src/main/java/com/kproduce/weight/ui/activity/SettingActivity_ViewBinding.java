/*
 * Binds SettingActivity's settings screen. Ten SelectView toggles are each fetched once, cast into
 * a target field and given a listener that forwards to a target handler. A week-start TextView is
 * stored without a listener, and two more views carry only back and week-start click handlers.
 * After the views are bound, two strings are read from the source view's resources into target.
 * unbind nulls the eleven view fields on target and detaches all twelve listeners, and throws when
 * called a second time.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.widget.common.SelectView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Each of these View fields mirrors either a SelectView on target or a handler-only view; they
   * exist so unbind can detach the listener after target has been released.
   */
  public View trendShowNumView;

  public View trendShowAllDateView;

  public View calendarShowNumView;

  public View calendarShowImageView;

  public View useTrendView;

  public View listShowImageView;

  public View useRainView;

  public View expandRemarkView;

  public View adRecommendView;

  public View notUploadNoticeView;

  public View backView;

  public View weekStartView;

  /**
   * Annotated for the UI thread because it looks up views and sets listeners on them.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one lookup feeds both the
    // cast into target.svTrendShowNum and the listener.
    view = ViewFinder.findRequiredView(source, 2131231610, "field 'svTrendShowNum' and method 'onTrendShowNumClick'");
    target.svTrendShowNum = ViewFinder.castView(view, 2131231610, "field 'svTrendShowNum'", SelectView.class);
    trendShowNumView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrendShowNumClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231609, "field 'svTrendShowAllDate' and method 'onTrendShowAllDateClick'");
    target.svTrendShowAllDate = ViewFinder.castView(view, 2131231609, "field 'svTrendShowAllDate'", SelectView.class);
    trendShowAllDateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrendShowAllDateClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231605, "field 'svCalendarShowNum' and method 'onCalendarShowNumClick'");
    target.svCalendarShowNum = ViewFinder.castView(view, 2131231605, "field 'svCalendarShowNum'", SelectView.class);
    calendarShowNumView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarShowNumClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231604, "field 'svCalendarShowImage' and method 'onCalendarShowImageClick'");
    target.svCalendarShowImage = ViewFinder.castView(view, 2131231604, "field 'svCalendarShowImage'", SelectView.class);
    calendarShowImageView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarShowImageClick(v);
      }
    });
    // Field and handler names differ here: svUseTrend routes to onShowTrendClick, so renaming
    // either side must keep this pairing.
    view = ViewFinder.findRequiredView(source, 2131231612, "field 'svUseTrend' and method 'onShowTrendClick'");
    target.svUseTrend = ViewFinder.castView(view, 2131231612, "field 'svUseTrend'", SelectView.class);
    useTrendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowTrendClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231607, "field 'svListShowImage' and method 'onListShowImageClick'");
    target.svListShowImage = ViewFinder.castView(view, 2131231607, "field 'svListShowImage'", SelectView.class);
    listShowImageView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onListShowImageClick(v);
      }
    });
    // svUseRain forwards to onCancelRainClick, another pairing where the field name and the
    // handler name do not match.
    view = ViewFinder.findRequiredView(source, 2131231611, "field 'svUseRain' and method 'onCancelRainClick'");
    target.svUseRain = ViewFinder.castView(view, 2131231611, "field 'svUseRain'", SelectView.class);
    useRainView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelRainClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231606, "field 'svExpandRemark' and method 'onExpandRemarkClick'");
    target.svExpandRemark = ViewFinder.castView(view, 2131231606, "field 'svExpandRemark'", SelectView.class);
    expandRemarkView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandRemarkClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231602, "field 'svAdRecommend' and method 'onAdRecommendClick'");
    target.svAdRecommend = ViewFinder.castView(view, 2131231602, "field 'svAdRecommend'", SelectView.class);
    adRecommendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdRecommendClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231608, "field 'svNotUploadNotice' and method 'onNotUploadNoticeClick'");
    target.svNotUploadNotice = ViewFinder.castView(view, 2131231608, "field 'svNotUploadNotice'", SelectView.class);
    notUploadNoticeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotUploadNoticeClick(v);
      }
    });
    // tvWeekStart only receives a field here; clicks for the week-start setting go through the
    // separate view bound to onWeekStartClick.
    target.tvWeekStart = ViewFinder.findRequiredViewAsType(source, 2131231797, "field 'tvWeekStart'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    // This id differs from tvWeekStart's, so the clickable row and the text view are two distinct
    // views.
    view = ViewFinder.findRequiredView(source, 2131231290, "method 'onWeekStartClick'");
    weekStartView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekStartClick(v);
      }
    });

    // Both strings are resolved through the source view's context; unbind does not clear them, so
    // they stay on target afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strMonday = res.getString(2131755428);
    target.strSunday = res.getString(2131755645);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the eleven field clears below run on the activity after this.target is
    // nulled.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are cleared in the order they were bound, which keeps this list easy to check against
    // the constructor when a setting is added.
    target.svTrendShowNum = null;
    target.svTrendShowAllDate = null;
    target.svCalendarShowNum = null;
    target.svCalendarShowImage = null;
    target.svUseTrend = null;
    target.svListShowImage = null;
    target.svUseRain = null;
    target.svExpandRemark = null;
    target.svAdRecommend = null;
    target.svNotUploadNotice = null;
    target.tvWeekStart = null;

    // Every listener view must have been bound for these calls to succeed, so a new setting needs
    // its field, its listener and the matching pair of lines here.
    trendShowNumView.setOnClickListener(null);
    trendShowNumView = null;
    trendShowAllDateView.setOnClickListener(null);
    trendShowAllDateView = null;
    calendarShowNumView.setOnClickListener(null);
    calendarShowNumView = null;
    calendarShowImageView.setOnClickListener(null);
    calendarShowImageView = null;
    useTrendView.setOnClickListener(null);
    useTrendView = null;
    listShowImageView.setOnClickListener(null);
    listShowImageView = null;
    useRainView.setOnClickListener(null);
    useRainView = null;
    expandRemarkView.setOnClickListener(null);
    expandRemarkView = null;
    adRecommendView.setOnClickListener(null);
    adRecommendView = null;
    notUploadNoticeView.setOnClickListener(null);
    notUploadNoticeView = null;
    // The handler-only views come last, matching their binding order in the constructor.
    backView.setOnClickListener(null);
    backView = null;
    weekStartView.setOnClickListener(null);
    weekStartView = null;
  }
}
