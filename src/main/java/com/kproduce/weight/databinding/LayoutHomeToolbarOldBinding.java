/*
 * Abstract base exposing eight toolbar views as typed fields: four ImageViews including
 * ivCalendar, a LinearLayout, a RelativeLayout, a TextView and a RoundView. It has the same layout
 * as LayoutHomeToolbarBinding plus the calendar icon. The constructor only stores what the
 * subclass passes in.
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

public abstract class LayoutHomeToolbarOldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiChat;

  @NonNull
  public final ImageView ivCalendar;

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
   * Arguments arrive in this exact order from the subclass, which reorders its bindings slots to
   * fit. Adding or moving a parameter requires the same change in that call.
   */
  public LayoutHomeToolbarOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAiChat, ImageView ivCalendar, ImageView ivMore,
      ImageView ivUpload, LinearLayout llTitleFilter, RelativeLayout rlUpload,
      TextView tvToolbarTitle, RoundView viewUploadNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiChat = ivAiChat;
    this.ivCalendar = ivCalendar;
    this.ivMore = ivMore;
    this.ivUpload = ivUpload;
    this.llTitleFilter = llTitleFilter;
    this.rlUpload = rlUpload;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewUploadNotice = viewUploadNotice;
  }
}
