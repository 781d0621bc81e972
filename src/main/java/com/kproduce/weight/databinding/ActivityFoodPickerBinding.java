/*
 * Exposes the twenty-five id-bearing views of one layout as final, non-null, typed fields that
 * screen code can use directly. A concrete subclass locates the views, casts each one to the type
 * declared here and passes them through the protected constructor in one fixed order. The
 * constructor forwards the root and the local field count to ViewDataBinding, then assigns each
 * field exactly once. Three fields are RecyclerViews, one is a ViewPager2, two are plain Views,
 * and the rest are text, image, edit and linear-layout widgets.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFoodPickerBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnAddCustomFood;

  @NonNull
  public final android.widget.TextView tvEdit;

  /**
   * Declared as a RecyclerView, so the view with this id in the layout must be a RecyclerView or a
   * subclass of it. Otherwise the subclass's cast throws ClassCastException.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTabs;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFoods;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClearSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCart;

  /**
   * Typed only as View, so callers get just the base View API, and the layout may use any view
   * class for this id.
   */
  @NonNull
  public final android.view.View cartMask;

  @NonNull
  public final android.widget.LinearLayout cartBar;

  @NonNull
  public final android.widget.TextView btnCartConfirm;

  @NonNull
  public final android.widget.TextView btnSaveCombo;

  @NonNull
  public final android.widget.ImageView ivCartIcon;

  /**
   * Must be an androidx ViewPager2 in the layout, because the subclass casts the matching array
   * slot to exactly that type.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 customPager;

  @NonNull
  public final android.widget.TextView tvTabMy;

  @NonNull
  public final android.widget.TextView tvTabCombos;

  @NonNull
  public final android.widget.TextView tvSheetCount;

  @NonNull
  public final android.widget.LinearLayout cartSheet;

  @NonNull
  public final android.widget.TextView tvCartCount;

  @NonNull
  public final android.widget.TextView tvCartKcal;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.LinearLayout customTabs;

  @NonNull
  public final android.widget.LinearLayout rightContent;

  @NonNull
  public final android.widget.TextView tvRecent;

  /**
   * Like cartMask, it is held as a plain View, so the layout can change this view's class without
   * changing this field.
   */
  @NonNull
  public final android.view.View loadingView;

  /**
   * Parameters arrive in the same order as the subclass reads slots 1 to 25 of its bindings array.
   * Adding, removing or reordering a view means changing this signature, the field assignments and
   * the subclass's cast list together.
   */
  protected ActivityFoodPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView btnAddCustomFood, android.widget.TextView tvEdit, androidx.recyclerview.widget.RecyclerView rvTabs, androidx.recyclerview.widget.RecyclerView rvFoods, android.widget.EditText etSearch, android.widget.ImageView ivClearSearch, androidx.recyclerview.widget.RecyclerView rvCart, android.view.View cartMask, android.widget.LinearLayout cartBar, android.widget.TextView btnCartConfirm, android.widget.TextView btnSaveCombo, android.widget.ImageView ivCartIcon, androidx.viewpager2.widget.ViewPager2 customPager, android.widget.TextView tvTabMy, android.widget.TextView tvTabCombos, android.widget.TextView tvSheetCount, android.widget.LinearLayout cartSheet, android.widget.TextView tvCartCount, android.widget.TextView tvCartKcal, android.widget.TextView tvEmpty, android.widget.LinearLayout customTabs, android.widget.LinearLayout rightContent, android.widget.TextView tvRecent, android.view.View loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.btnAddCustomFood = btnAddCustomFood;
    this.tvEdit = tvEdit;
    this.rvTabs = rvTabs;
    this.rvFoods = rvFoods;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.rvCart = rvCart;
    this.cartMask = cartMask;
    this.cartBar = cartBar;
    this.btnCartConfirm = btnCartConfirm;
    this.btnSaveCombo = btnSaveCombo;
    this.ivCartIcon = ivCartIcon;
    this.customPager = customPager;
    this.tvTabMy = tvTabMy;
    this.tvTabCombos = tvTabCombos;
    this.tvSheetCount = tvSheetCount;
    this.cartSheet = cartSheet;
    this.tvCartCount = tvCartCount;
    this.tvCartKcal = tvCartKcal;
    this.tvEmpty = tvEmpty;
    this.customTabs = customTabs;
    this.rightContent = rightContent;
    this.tvRecent = tvRecent;
    this.loadingView = loadingView;
  }
}
