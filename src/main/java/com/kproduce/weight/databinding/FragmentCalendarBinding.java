/*
 * Exposes the views of a calendar screen as final typed fields: a month ViewPager, two
 * RecyclerViews, an AppBarLayout, a floating action button and several count and change text
 * views. FragmentCalendarBindingImpl finds these views by id and passes them to the protected
 * constructor in one fixed order. The constructor copies them into fields of the same names.
 * Several fields are typed as plain View, so callers must cast before using widget-specific
 * methods on them.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCalendarBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager.widget.ViewPager monthPager;

  @NonNull
  public final android.widget.ImageView backTodayImage;

  /**
   * shareButton, moreButton and addButton are typed as plain View, so without a cast only View
   * methods such as click listeners and visibility are available.
   */
  @NonNull
  public final android.view.View shareButton;

  @NonNull
  public final android.view.View moreButton;

  @NonNull
  public final android.view.View addButton;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;

  @NonNull
  public final android.view.View dateSelector;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.view.View calendarContainer;

  /**
   * weightList and timelineList are separate RecyclerViews, each needing its own adapter and
   * layout manager to show items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView weightList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView timelineList;

  @NonNull
  public final android.view.View emptyLayout;

  @NonNull
  public final android.widget.TextView emptyText;

  /**
   * weekHeaderSunday and weekHeader are two distinct view objects; changing the visibility of one
   * leaves the other as it was.
   */
  @NonNull
  public final android.view.View weekHeaderSunday;

  @NonNull
  public final android.view.View weekHeader;

  /**
   * dateText, yearText and monthText are independent TextViews, so a date change has to update
   * each one that is shown.
   */
  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView yearText;

  @NonNull
  public final android.widget.TextView monthText;

  /**
   * totalCountText, increaseCountText and decreaseCountText are separate views set one by one.
   */
  @NonNull
  public final android.widget.TextView totalCountText;

  @NonNull
  public final android.widget.TextView increaseCountText;

  @NonNull
  public final android.widget.TextView decreaseCountText;

  @NonNull
  public final android.widget.TextView monthChangeText;

  @NonNull
  public final android.view.View dailyChangeLayout;

  @NonNull
  public final android.widget.TextView dailyChangeText;

  /**
   * statusBarSpace and toolbarStatusBarSpace are separate spacer views, each sized on its own.
   */
  @NonNull
  public final android.view.View statusBarSpace;

  @NonNull
  public final android.view.View toolbarStatusBarSpace;

  @NonNull
  public final android.view.View toolbarLayout;

  /**
   * The parameter order must match the casts in FragmentCalendarBindingImpl, which passes
   * bindings[1] through bindings[27] in exactly this sequence; swapping two parameters of the same
   * type would still compile but wire the wrong view to a field.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager monthPager, android.widget.ImageView backTodayImage, android.view.View shareButton, android.view.View moreButton, android.view.View addButton, com.google.android.material.floatingactionbutton.FloatingActionButton addFab, android.view.View dateSelector, com.google.android.material.appbar.AppBarLayout appBar, android.view.View calendarContainer, androidx.recyclerview.widget.RecyclerView weightList, androidx.recyclerview.widget.RecyclerView timelineList, android.view.View emptyLayout, android.widget.TextView emptyText, android.view.View weekHeaderSunday, android.view.View weekHeader, android.widget.TextView dateText, android.widget.TextView yearText, android.widget.TextView monthText, android.widget.TextView totalCountText, android.widget.TextView increaseCountText, android.widget.TextView decreaseCountText, android.widget.TextView monthChangeText, android.view.View dailyChangeLayout, android.widget.TextView dailyChangeText, android.view.View statusBarSpace, android.view.View toolbarStatusBarSpace, android.view.View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthPager = monthPager;
    this.backTodayImage = backTodayImage;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.addButton = addButton;
    this.addFab = addFab;
    this.dateSelector = dateSelector;
    this.appBar = appBar;
    this.calendarContainer = calendarContainer;
    this.weightList = weightList;
    this.timelineList = timelineList;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.weekHeaderSunday = weekHeaderSunday;
    this.weekHeader = weekHeader;
    this.dateText = dateText;
    this.yearText = yearText;
    this.monthText = monthText;
    this.totalCountText = totalCountText;
    this.increaseCountText = increaseCountText;
    this.decreaseCountText = decreaseCountText;
    this.monthChangeText = monthChangeText;
    this.dailyChangeLayout = dailyChangeLayout;
    this.dailyChangeText = dailyChangeText;
    this.statusBarSpace = statusBarSpace;
    this.toolbarStatusBarSpace = toolbarStatusBarSpace;
    this.toolbarLayout = toolbarLayout;
  }
}
