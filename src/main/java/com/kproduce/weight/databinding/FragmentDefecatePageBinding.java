package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDefecatePageBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDefecateList;

  @NonNull
  public final androidx.core.widget.NestedScrollView svContent;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.LinearLayout summaryScroll;

  protected FragmentDefecatePageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDefecateList, androidx.core.widget.NestedScrollView svContent, android.widget.LinearLayout llContent, android.widget.LinearLayout summaryScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDefecateList = rvDefecateList;
    this.svContent = svContent;
    this.llContent = llContent;
    this.summaryScroll = summaryScroll;
  }
}
