/*
 * Holds direct, final references to the views of the weight detail screen, so activity code reads
 * them as fields instead of searching the view tree. ActivityWeightDetailBindingImpl builds it: it
 * collects the views into an array and passes them to the protected constructor, which stores each
 * one in the matching field. The local field count is only passed on to ViewDataBinding, and the
 * Impl passes zero, so no observable fields are watched.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeightDetailBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivMore;

  /**
   * Despite the layout prefix, layoutWeightTitle, layoutFatTitle and layoutBmiTitle hold TextView
   * references, so only TextView methods apply to them.
   */
  @NonNull
  public final android.widget.TextView layoutWeightTitle;

  @NonNull
  public final android.widget.TextView layoutFatTitle;

  @NonNull
  public final android.widget.TextView layoutBmiTitle;

  @NonNull
  public final android.widget.LinearLayout layoutNote;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvWeight;

  @NonNull
  public final android.widget.TextView tvWeightDetail;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvUnitDetail;

  @NonNull
  public final android.widget.TextView tvBmi;

  @NonNull
  public final android.widget.TextView tvBmr;

  @NonNull
  public final android.widget.TextView tvNote;

  @NonNull
  public final android.widget.TextView tvNoteEmpty;

  /**
   * Typed as the app's NineImageView widget, so callers reach its own methods without a cast.
   */
  @NonNull
  public final com.kproduce.weight.widget.NineImageView gridImages;

  @NonNull
  public final android.widget.LinearLayout layoutShape;

  /**
   * Only the RecyclerView reference is kept; no adapter or layout manager is attached here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShape;

  /**
   * bmiRangeView, weightRangeView and fatRangeView are each a LevelView. Each one is followed in
   * field order by a TextView tag field: tvBmiTag, tvWeightTag and tvFatTag.
   */
  @NonNull
  public final com.kproduce.weight.widget.LevelView bmiRangeView;

  @NonNull
  public final android.widget.TextView tvBmiTag;

  @NonNull
  public final com.kproduce.weight.widget.LevelView weightRangeView;

  @NonNull
  public final android.widget.TextView tvWeightTag;

  @NonNull
  public final android.widget.TextView tvWeightLevelTag;

  @NonNull
  public final android.widget.TextView tvBmiSource;

  @NonNull
  public final android.widget.TextView tvFatSource;

  @NonNull
  public final android.widget.TextView tvWeightSource;

  @NonNull
  public final android.widget.TextView tvSourceFooter;

  @NonNull
  public final android.widget.TextView tvBodyFat;

  @NonNull
  public final android.widget.LinearLayout layoutCompare;

  @NonNull
  public final android.widget.TextView tvCompare;

  @NonNull
  public final com.kproduce.weight.widget.LevelView fatRangeView;

  @NonNull
  public final android.widget.TextView tvFatTag;

  /**
   * The three detail rows come as a LinearLayout followed by an ImageView arrow in field order:
   * layoutBmiDetail with ivBmiArrow, layoutFatDetail with ivFatArrow, and layoutWeightDetail with
   * ivWeightArrow.
   */
  @NonNull
  public final android.widget.LinearLayout layoutBmiDetail;

  @NonNull
  public final android.widget.ImageView ivBmiArrow;

  @NonNull
  public final android.widget.LinearLayout layoutFatDetail;

  @NonNull
  public final android.widget.ImageView ivFatArrow;

  @NonNull
  public final android.widget.LinearLayout layoutWeightDetail;

  @NonNull
  public final android.widget.ImageView ivWeightArrow;

  /**
   * Parameters arrive in field declaration order, from ivBack (bindings slot 1 in the Impl) to
   * ivWeightArrow (slot 40). Because most parameters share the TextView type, reordering them here
   * without reordering the Impl's arguments still compiles but silently binds fields to the wrong
   * views.
   */
  protected ActivityWeightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivMore, android.widget.TextView layoutWeightTitle, android.widget.TextView layoutFatTitle, android.widget.TextView layoutBmiTitle, android.widget.LinearLayout layoutNote, android.widget.TextView tvDate, android.widget.TextView tvTip, android.widget.TextView tvStatus, android.widget.TextView tvWeight, android.widget.TextView tvWeightDetail, android.widget.TextView tvUnit, android.widget.TextView tvUnitDetail, android.widget.TextView tvBmi, android.widget.TextView tvBmr, android.widget.TextView tvNote, android.widget.TextView tvNoteEmpty, com.kproduce.weight.widget.NineImageView gridImages, android.widget.LinearLayout layoutShape, androidx.recyclerview.widget.RecyclerView rvShape, com.kproduce.weight.widget.LevelView bmiRangeView, android.widget.TextView tvBmiTag, com.kproduce.weight.widget.LevelView weightRangeView, android.widget.TextView tvWeightTag, android.widget.TextView tvWeightLevelTag, android.widget.TextView tvBmiSource, android.widget.TextView tvFatSource, android.widget.TextView tvWeightSource, android.widget.TextView tvSourceFooter, android.widget.TextView tvBodyFat, android.widget.LinearLayout layoutCompare, android.widget.TextView tvCompare, com.kproduce.weight.widget.LevelView fatRangeView, android.widget.TextView tvFatTag, android.widget.LinearLayout layoutBmiDetail, android.widget.ImageView ivBmiArrow, android.widget.LinearLayout layoutFatDetail, android.widget.ImageView ivFatArrow, android.widget.LinearLayout layoutWeightDetail, android.widget.ImageView ivWeightArrow) {
    // Passes the local field count to ViewDataBinding, which sizes its table of watched
    // observables from it before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutWeightTitle = layoutWeightTitle;
    this.layoutFatTitle = layoutFatTitle;
    this.layoutBmiTitle = layoutBmiTitle;
    this.layoutNote = layoutNote;
    this.tvDate = tvDate;
    this.tvTip = tvTip;
    this.tvStatus = tvStatus;
    this.tvWeight = tvWeight;
    this.tvWeightDetail = tvWeightDetail;
    this.tvUnit = tvUnit;
    this.tvUnitDetail = tvUnitDetail;
    this.tvBmi = tvBmi;
    this.tvBmr = tvBmr;
    this.tvNote = tvNote;
    this.tvNoteEmpty = tvNoteEmpty;
    this.gridImages = gridImages;
    this.layoutShape = layoutShape;
    this.rvShape = rvShape;
    this.bmiRangeView = bmiRangeView;
    this.tvBmiTag = tvBmiTag;
    this.weightRangeView = weightRangeView;
    this.tvWeightTag = tvWeightTag;
    this.tvWeightLevelTag = tvWeightLevelTag;
    this.tvBmiSource = tvBmiSource;
    this.tvFatSource = tvFatSource;
    this.tvWeightSource = tvWeightSource;
    this.tvSourceFooter = tvSourceFooter;
    this.tvBodyFat = tvBodyFat;
    this.layoutCompare = layoutCompare;
    this.tvCompare = tvCompare;
    this.fatRangeView = fatRangeView;
    this.tvFatTag = tvFatTag;
    this.layoutBmiDetail = layoutBmiDetail;
    this.ivBmiArrow = ivBmiArrow;
    this.layoutFatDetail = layoutFatDetail;
    this.ivFatArrow = ivFatArrow;
    this.layoutWeightDetail = layoutWeightDetail;
    this.ivWeightArrow = ivWeightArrow;
  }
}
