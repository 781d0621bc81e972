/*
 * Exposes three views of a diet page as final fields set by the protected constructor: a
 * RecyclerView for the list and a NestedScrollView wrapping a LinearLayout. The static inflate
 * hands the fragment_diet_page layout to DataBindingUtil, which inflates it and returns the
 * binding for that layout.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDietPageBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDietList;

  @NonNull
  public final androidx.core.widget.NestedScrollView svContent;

  @NonNull
  public final android.widget.LinearLayout llContent;

  protected FragmentDietPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDietList, androidx.core.widget.NestedScrollView svContent, android.widget.LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDietList = rvDietList;
    this.svContent = svContent;
    this.llContent = llContent;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or only takes its layout
   * parameters.
   */
  @NonNull
  public static FragmentDietPageBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.kproduce.weight.R.layout.fragment_diet_page, root, attachToRoot);
  }
}
