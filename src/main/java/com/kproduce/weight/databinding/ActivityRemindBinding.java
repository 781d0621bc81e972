/*
 * References four views of a screen: an add button, a back icon, a no-data layout and a list. A
 * subclass locates them and hands them to the constructor, which stores each in a final field.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityRemindBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvList;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  public ActivityRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAdd, ImageView ivBack, LinearLayout llNoData, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAdd = fabAdd;
    this.ivBack = ivBack;
    this.llNoData = llNoData;
    this.rvList = rvList;
  }
}
