/*
 * Exposes the views of a drink page as final fields. They are the drink RecyclerView, a list
 * container, an empty-state container, and two parallel sets of current, target, progress and
 * percent views, one full-size and one with the Mini suffix. The constructor copies the eleven
 * supplied views in parameter order. The static inflate obtains the binding for
 * fragment_drink_page through DataBindingUtil.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDrinkPageBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDrink;

  /**
   * layoutDrinkList and layoutEmpty are separate containers, so showing one and hiding the other
   * takes two visibility calls.
   */
  @NonNull
  public final android.widget.LinearLayout layoutDrinkList;

  @NonNull
  public final android.widget.LinearLayout layoutEmpty;

  @NonNull
  public final android.widget.TextView tvCurrent;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.ProgressBar progressDrink;

  @NonNull
  public final android.widget.TextView tvPercent;

  /**
   * The Mini views are separate objects from the full-size set, so showing the same current,
   * target, progress and percent in both means setting each set.
   */
  @NonNull
  public final android.widget.TextView tvCurrentMini;

  @NonNull
  public final android.widget.TextView tvTargetMini;

  @NonNull
  public final android.widget.ProgressBar progressDrinkMini;

  @NonNull
  public final android.widget.TextView tvPercentMini;

  protected FragmentDrinkPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDrink, android.widget.LinearLayout layoutDrinkList, android.widget.LinearLayout layoutEmpty, android.widget.TextView tvCurrent, android.widget.TextView tvTarget, android.widget.ProgressBar progressDrink, android.widget.TextView tvPercent, android.widget.TextView tvCurrentMini, android.widget.TextView tvTargetMini, android.widget.ProgressBar progressDrinkMini, android.widget.TextView tvPercentMini) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDrink = rvDrink;
    this.layoutDrinkList = layoutDrinkList;
    this.layoutEmpty = layoutEmpty;
    this.tvCurrent = tvCurrent;
    this.tvTarget = tvTarget;
    this.progressDrink = progressDrink;
    this.tvPercent = tvPercent;
    this.tvCurrentMini = tvCurrentMini;
    this.tvTargetMini = tvTargetMini;
    this.progressDrinkMini = progressDrinkMini;
    this.tvPercentMini = tvPercentMini;
  }

  /**
   * The returned binding's root is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentDrinkPageBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.kproduce.weight.R.layout.fragment_drink_page, root, attachToRoot);
  }
}
