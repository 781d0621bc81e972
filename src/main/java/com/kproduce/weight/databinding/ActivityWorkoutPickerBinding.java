/*
 * Declares typed references to nine views of one layout: two RecyclerViews, a search EditText, two
 * image views and four text views. Callers use these fields directly. A subclass locates each view
 * and passes it to the protected constructor, which stores it after the superclass has received
 * the root and the local field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWorkoutPickerBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSection;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWorkout;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClearSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnAddCustom;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvSectionTitle;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Argument order must match the order in which the subclass passes its cast slots. Swapping two
   * arguments of the same type, such as rvSection and rvWorkout or any of the four TextViews,
   * would still compile but put views in the wrong fields.
   */
  protected ActivityWorkoutPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvSection, androidx.recyclerview.widget.RecyclerView rvWorkout, android.widget.EditText etSearch, android.widget.ImageView ivClearSearch, android.widget.ImageView ivBack, android.widget.TextView btnAddCustom, android.widget.TextView tvEdit, android.widget.TextView tvSectionTitle, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSection = rvSection;
    this.rvWorkout = rvWorkout;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivBack = ivBack;
    this.btnAddCustom = btnAddCustom;
    this.tvEdit = tvEdit;
    this.tvSectionTitle = tvSectionTitle;
    this.tvEmpty = tvEmpty;
  }
}
