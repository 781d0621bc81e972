/*
 * Abstract base that exposes the home toolbar's views as typed fields: three ImageViews, a
 * LinearLayout, a RelativeLayout, a TextView and a RoundView. A subclass locates these views and
 * passes them through the constructor, which only stores them.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.torrilor.roundview.RoundView;

public abstract class LayoutHomeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiChat;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llTitleFilter;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final RoundView viewUploadNotice;

  /**
   * The subclass passes its located views in exactly this argument order. Reordering parameters
   * here means changing the subclass call to match, or views land in the wrong fields.
   */
  public LayoutHomeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiChat, ImageView ivMore, ImageView ivUpload, LinearLayout llTitleFilter,
      RelativeLayout rlUpload, TextView tvToolbarTitle, RoundView viewUploadNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiChat = ivAiChat;
    this.ivMore = ivMore;
    this.ivUpload = ivUpload;
    this.llTitleFilter = llTitleFilter;
    this.rlUpload = rlUpload;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewUploadNotice = viewUploadNotice;
  }
}
