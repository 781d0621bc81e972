/*
 * Holds final references to the views of the energy page layout, so callers reach them without
 * findViewById. FragmentEnergyPageBindingImpl maps the inflated view tree and passes each view
 * into the protected constructor. The static inflate helper is the entry point that builds that
 * subclass through DataBindingUtil. Each field is set once in the constructor and is final.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract with a protected constructor, so instances come from a subclass such as the mapping
 * Impl, normally reached through inflate.
 */
public abstract class FragmentEnergyPageBinding extends ViewDataBinding {

  @NonNull
  public final com.kproduce.weight.ui.widget.CircularProgressView progressEnergy;

  @NonNull
  public final android.widget.ImageView ivEnergyInfo;

  @NonNull
  public final android.widget.TextView tvEnergyInfo;

  @NonNull
  public final android.widget.TextView tvIntake;

  @NonNull
  public final android.widget.TextView tvBurn;

  @NonNull
  public final android.widget.TextView tvAvailable;

  @NonNull
  public final android.widget.TextView tvAvailableLabel;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.TextView tvCarb;

  @NonNull
  public final android.widget.TextView tvProtein;

  @NonNull
  public final android.widget.TextView tvFat;

  @NonNull
  public final android.widget.LinearLayout llRecords;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout layoutRecords;

  @NonNull
  public final android.widget.LinearLayout layoutEmpty;

  /**
   * Parameters arrive in the same order as the Impl's bindings[1] to bindings[15], so
   * progressEnergy is slot 1 and layoutEmpty is slot 15. If the order differs between the two
   * sides, views of the same type are silently swapped, and views of different types throw
   * ClassCastException at the casts.
   */
  protected FragmentEnergyPageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.ui.widget.CircularProgressView progressEnergy, android.widget.ImageView ivEnergyInfo, android.widget.TextView tvEnergyInfo, android.widget.TextView tvIntake, android.widget.TextView tvBurn, android.widget.TextView tvAvailable, android.widget.TextView tvAvailableLabel, android.widget.TextView tvTarget, android.widget.TextView tvCarb, android.widget.TextView tvProtein, android.widget.TextView tvFat, android.widget.LinearLayout llRecords, android.widget.ScrollView scrollView, android.widget.LinearLayout layoutRecords, android.widget.LinearLayout layoutEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressEnergy = progressEnergy;
    this.ivEnergyInfo = ivEnergyInfo;
    this.tvEnergyInfo = tvEnergyInfo;
    this.tvIntake = tvIntake;
    this.tvBurn = tvBurn;
    this.tvAvailable = tvAvailable;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvTarget = tvTarget;
    this.tvCarb = tvCarb;
    this.tvProtein = tvProtein;
    this.tvFat = tvFat;
    this.llRecords = llRecords;
    this.scrollView = scrollView;
    this.layoutRecords = layoutRecords;
    this.layoutEmpty = layoutEmpty;
  }

  @NonNull
  public static FragmentEnergyPageBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the binding class registered for fragment_energy_page. With
    // attachToRoot false, root only supplies layout parameters, and the caller adds the returned
    // root view itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.kproduce.weight.R.layout.fragment_energy_page, root, attachToRoot);
  }
}
