/*
 * Holds final references to the 26 views of its layout, so callers reach them as typed fields
 * instead of by id lookups. The only constructor is protected and receives every view already
 * located, in the order the subclass reads them from slots 1 to 26. It then stores each view in
 * its field. Most fields are TextViews, and the exceptions are noted where they are declared.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImageGalleryBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tabShape;

  @NonNull
  public final android.widget.TextView tabNote;

  @NonNull
  public final android.widget.TextView tabRemark;

  @NonNull
  public final android.widget.TextView tabDiet;

  @NonNull
  public final android.widget.TextView tabExercise;

  @NonNull
  public final android.widget.TextView indicatorShape;

  @NonNull
  public final android.widget.TextView indicatorNote;

  @NonNull
  public final android.widget.TextView indicatorRemark;

  @NonNull
  public final android.widget.TextView indicatorDiet;

  @NonNull
  public final android.widget.TextView indicatorExercise;

  @NonNull
  public final android.widget.TextView cancelDelete;

  /**
   * switchMode is the only ImageView among the fields, so TextView methods are not available on
   * it.
   */
  @NonNull
  public final android.widget.ImageView switchMode;

  @NonNull
  public final android.widget.TextView back;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.TextView manage;

  /**
   * viewPager is an androidx ViewPager2, which is a different type from the RecyclerView field
   * declared further down.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * filterAll is a LinearLayout, unlike the TextView filters that follow, so it acts as a
   * container and has no setText.
   */
  @NonNull
  public final android.widget.LinearLayout filterAll;

  @NonNull
  public final android.widget.TextView filterFreedom;

  @NonNull
  public final android.widget.TextView filterFront;

  @NonNull
  public final android.widget.TextView filterSide;

  @NonNull
  public final android.widget.TextView filterBack;

  @NonNull
  public final android.widget.TextView shapeFilter;

  /**
   * emptyView is typed as a plain View, so only View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView contrast;

  @NonNull
  public final android.widget.TextView delete;

  /**
   * Parameter order is the contract with the subclass, which passes bindings[1] through
   * bindings[26] in this order. Swapping two TextView parameters would still compile but attach
   * the wrong view to each field.
   */
  protected ActivityImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tabShape, android.widget.TextView tabNote, android.widget.TextView tabRemark, android.widget.TextView tabDiet, android.widget.TextView tabExercise, android.widget.TextView indicatorShape, android.widget.TextView indicatorNote, android.widget.TextView indicatorRemark, android.widget.TextView indicatorDiet, android.widget.TextView indicatorExercise, android.widget.TextView cancelDelete, android.widget.ImageView switchMode, android.widget.TextView back, android.widget.TextView cancel, android.widget.TextView manage, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.LinearLayout filterAll, android.widget.TextView filterFreedom, android.widget.TextView filterFront, android.widget.TextView filterSide, android.widget.TextView filterBack, android.widget.TextView shapeFilter, android.view.View emptyView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView contrast, android.widget.TextView delete) {
    // The super call must come first, and each final field below is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabShape = tabShape;
    this.tabNote = tabNote;
    this.tabRemark = tabRemark;
    this.tabDiet = tabDiet;
    this.tabExercise = tabExercise;
    this.indicatorShape = indicatorShape;
    this.indicatorNote = indicatorNote;
    this.indicatorRemark = indicatorRemark;
    this.indicatorDiet = indicatorDiet;
    this.indicatorExercise = indicatorExercise;
    this.cancelDelete = cancelDelete;
    this.switchMode = switchMode;
    this.back = back;
    this.cancel = cancel;
    this.manage = manage;
    this.viewPager = viewPager;
    this.filterAll = filterAll;
    this.filterFreedom = filterFreedom;
    this.filterFront = filterFront;
    this.filterSide = filterSide;
    this.filterBack = filterBack;
    this.shapeFilter = shapeFilter;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.contrast = contrast;
    this.delete = delete;
  }
}
