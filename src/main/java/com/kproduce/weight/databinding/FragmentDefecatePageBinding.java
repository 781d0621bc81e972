/*
 * Exposes the views of a defecation record page: a list RecyclerView, a NestedScrollView with its
 * content LinearLayout, and a nested binding for an included summary card. The static inflate
 * passes the fragment_defecate_page layout to DataBindingUtil, which returns the binding for that
 * layout. The constructor copies the supplied views into final fields.
 */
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

  /**
   * A LayoutDefecateSummaryCardBinding rather than a View, so the card's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final com.kproduce.weight.databinding.LayoutDefecateSummaryCardBinding summaryScroll;

  protected FragmentDefecatePageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDefecateList, androidx.core.widget.NestedScrollView svContent, android.widget.LinearLayout llContent, com.kproduce.weight.databinding.LayoutDefecateSummaryCardBinding summaryScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDefecateList = rvDefecateList;
    this.svContent = svContent;
    this.llContent = llContent;
    this.summaryScroll = summaryScroll;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentDefecatePageBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.kproduce.weight.R.layout.fragment_defecate_page, root, attachToRoot);
  }
}
