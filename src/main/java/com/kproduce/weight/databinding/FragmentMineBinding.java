/*
 * Collects final references to 52 views of the mine screen layout: row layouts, header and toolbar
 * text views, profile and avatar images, and record and task-progress widgets.
 * FragmentMineBindingImpl maps the inflated layout into an array and passes slots 1 to 52 into the
 * protected constructor in field order. The constructor assigns each view to its field once. The
 * class holds no logic beyond those assignments, so the only rule that decides which view is which
 * is that ordering.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract with a protected constructor; instances come from a subclass that supplies all 52
 * views.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

  /**
   * vipLayout and noVipLayout are separate LinearLayouts, in slots 1 and 2 of the Impl.
   */
  @NonNull
  public final android.widget.LinearLayout vipLayout;

  @NonNull
  public final android.widget.LinearLayout noVipLayout;

  @NonNull
  public final android.widget.LinearLayout userSettingLayout;

  /**
   * The rows from accountSafeLayout through safeLayout are all LinearLayouts, in slots 4 to 12.
   * Because they share a type, swapping two of them in the constructor would compile and run but
   * point each field at the wrong row.
   */
  @NonNull
  public final android.widget.LinearLayout accountSafeLayout;

  @NonNull
  public final android.widget.LinearLayout dataSyncLayout;

  @NonNull
  public final android.widget.LinearLayout settingLayout;

  @NonNull
  public final android.widget.LinearLayout hiddenEntryLayout;

  @NonNull
  public final android.widget.LinearLayout recommendLayout;

  @NonNull
  public final android.widget.LinearLayout scoreLayout;

  @NonNull
  public final android.widget.LinearLayout aboutUsLayout;

  @NonNull
  public final android.widget.LinearLayout moreAppLayout;

  @NonNull
  public final android.widget.LinearLayout safeLayout;

  /**
   * Despite the Layout suffix, this is an ImageView in slot 13, so it offers image methods rather
   * than LinearLayout ones. The same holds for imageCountLayout below.
   */
  @NonNull
  public final android.widget.ImageView imageGalleryLayout;

  @NonNull
  public final android.widget.ImageView imageCountLayout;

  /**
   * exportLayout through headerLayout are LinearLayouts again, in slots 15 to 25.
   */
  @NonNull
  public final android.widget.LinearLayout exportLayout;

  @NonNull
  public final android.widget.LinearLayout selectEmojiLayout;

  @NonNull
  public final android.widget.LinearLayout weightUnitLayout;

  @NonNull
  public final android.widget.LinearLayout targetManageLayout;

  @NonNull
  public final android.widget.LinearLayout fastingLayout;

  @NonNull
  public final android.widget.LinearLayout skinLayout;

  @NonNull
  public final android.widget.LinearLayout widgetLayout;

  @NonNull
  public final android.widget.LinearLayout toolboxLayout;

  @NonNull
  public final android.widget.LinearLayout recordDaysLayout;

  @NonNull
  public final android.widget.LinearLayout weightCompareLayout;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  /**
   * statusBarPlaceholder, toolbarStatusBarPlaceholder and collapsingToolbar are all plain
   * TextViews, in slots 26 to 28.
   */
  @NonNull
  public final android.widget.TextView statusBarPlaceholder;

  @NonNull
  public final android.widget.TextView toolbarStatusBarPlaceholder;

  @NonNull
  public final android.widget.TextView collapsingToolbar;

  @NonNull
  public final android.widget.TextView tvTemplate;

  @NonNull
  public final android.widget.TextView tvVipSee;

  @NonNull
  public final android.widget.TextView tvVipDesc;

  @NonNull
  public final android.widget.TextView tvVipTier;

  /**
   * Typed only as View, in slot 33, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View fastingDivider;

  @NonNull
  public final android.widget.LinearLayout profileLayout;

  @NonNull
  public final android.widget.TextView tvProfileName;

  @NonNull
  public final android.widget.ImageView ivProfileAvatar;

  @NonNull
  public final android.widget.TextView tvWeightUnit;

  @NonNull
  public final android.widget.ImageView ivGoodEmoji;

  @NonNull
  public final android.widget.ImageView ivBadEmoji;

  /**
   * tvUserName, ivDefaultAvatar, ivAvatar and tvAccountHint are in slots 40 to 43. The two avatar
   * ImageViews are distinct views.
   */
  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.ImageView ivDefaultAvatar;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvAccountHint;

  @NonNull
  public final android.widget.LinearLayout newFeatureLayout;

  @NonNull
  public final android.widget.LinearLayout loginTipLayout;

  /**
   * tvRecordDays and tvRecordDaysLabel are separate TextViews in slots 46 and 47, apart from
   * recordDaysLayout in slot 23.
   */
  @NonNull
  public final android.widget.TextView tvRecordDays;

  @NonNull
  public final android.widget.TextView tvRecordDaysLabel;

  @NonNull
  public final android.widget.TextView tvWeightChange;

  @NonNull
  public final android.widget.TextView tvImageCount;

  @NonNull
  public final android.widget.LinearLayout taskProgressLayout;

  /**
   * The app's own CircularProgressView, in slot 51; the same view type backs progressEnergy in the
   * energy page binding.
   */
  @NonNull
  public final com.kproduce.weight.ui.widget.CircularProgressView taskProgressBar;

  @NonNull
  public final android.widget.TextView tvTaskProgress;

  /**
   * Takes the 52 views in exactly the field order: the Impl passes bindings[1] as vipLayout
   * through bindings[52] as tvTaskProgress. Adding a view means changing this signature, the field
   * list and the Impl's slot table together.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout vipLayout, android.widget.LinearLayout noVipLayout, android.widget.LinearLayout userSettingLayout, android.widget.LinearLayout accountSafeLayout, android.widget.LinearLayout dataSyncLayout, android.widget.LinearLayout settingLayout, android.widget.LinearLayout hiddenEntryLayout, android.widget.LinearLayout recommendLayout, android.widget.LinearLayout scoreLayout, android.widget.LinearLayout aboutUsLayout, android.widget.LinearLayout moreAppLayout, android.widget.LinearLayout safeLayout, android.widget.ImageView imageGalleryLayout, android.widget.ImageView imageCountLayout, android.widget.LinearLayout exportLayout, android.widget.LinearLayout selectEmojiLayout, android.widget.LinearLayout weightUnitLayout, android.widget.LinearLayout targetManageLayout, android.widget.LinearLayout fastingLayout, android.widget.LinearLayout skinLayout, android.widget.LinearLayout widgetLayout, android.widget.LinearLayout toolboxLayout, android.widget.LinearLayout recordDaysLayout, android.widget.LinearLayout weightCompareLayout, android.widget.LinearLayout headerLayout, android.widget.TextView statusBarPlaceholder, android.widget.TextView toolbarStatusBarPlaceholder, android.widget.TextView collapsingToolbar, android.widget.TextView tvTemplate, android.widget.TextView tvVipSee, android.widget.TextView tvVipDesc, android.widget.TextView tvVipTier, android.view.View fastingDivider, android.widget.LinearLayout profileLayout, android.widget.TextView tvProfileName, android.widget.ImageView ivProfileAvatar, android.widget.TextView tvWeightUnit, android.widget.ImageView ivGoodEmoji, android.widget.ImageView ivBadEmoji, android.widget.TextView tvUserName, android.widget.ImageView ivDefaultAvatar, android.widget.ImageView ivAvatar, android.widget.TextView tvAccountHint, android.widget.LinearLayout newFeatureLayout, android.widget.LinearLayout loginTipLayout, android.widget.TextView tvRecordDays, android.widget.TextView tvRecordDaysLabel, android.widget.TextView tvWeightChange, android.widget.TextView tvImageCount, android.widget.LinearLayout taskProgressLayout, com.kproduce.weight.ui.widget.CircularProgressView taskProgressBar, android.widget.TextView tvTaskProgress) {
    // Passes the binding component, root and local field count to ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.vipLayout = vipLayout;
    this.noVipLayout = noVipLayout;
    this.userSettingLayout = userSettingLayout;
    this.accountSafeLayout = accountSafeLayout;
    this.dataSyncLayout = dataSyncLayout;
    this.settingLayout = settingLayout;
    this.hiddenEntryLayout = hiddenEntryLayout;
    this.recommendLayout = recommendLayout;
    this.scoreLayout = scoreLayout;
    this.aboutUsLayout = aboutUsLayout;
    this.moreAppLayout = moreAppLayout;
    this.safeLayout = safeLayout;
    this.imageGalleryLayout = imageGalleryLayout;
    this.imageCountLayout = imageCountLayout;
    this.exportLayout = exportLayout;
    this.selectEmojiLayout = selectEmojiLayout;
    this.weightUnitLayout = weightUnitLayout;
    this.targetManageLayout = targetManageLayout;
    this.fastingLayout = fastingLayout;
    this.skinLayout = skinLayout;
    this.widgetLayout = widgetLayout;
    this.toolboxLayout = toolboxLayout;
    this.recordDaysLayout = recordDaysLayout;
    this.weightCompareLayout = weightCompareLayout;
    this.headerLayout = headerLayout;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.toolbarStatusBarPlaceholder = toolbarStatusBarPlaceholder;
    this.collapsingToolbar = collapsingToolbar;
    this.tvTemplate = tvTemplate;
    this.tvVipSee = tvVipSee;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTier = tvVipTier;
    this.fastingDivider = fastingDivider;
    this.profileLayout = profileLayout;
    this.tvProfileName = tvProfileName;
    this.ivProfileAvatar = ivProfileAvatar;
    this.tvWeightUnit = tvWeightUnit;
    this.ivGoodEmoji = ivGoodEmoji;
    this.ivBadEmoji = ivBadEmoji;
    this.tvUserName = tvUserName;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivAvatar = ivAvatar;
    this.tvAccountHint = tvAccountHint;
    this.newFeatureLayout = newFeatureLayout;
    this.loginTipLayout = loginTipLayout;
    this.tvRecordDays = tvRecordDays;
    this.tvRecordDaysLabel = tvRecordDaysLabel;
    this.tvWeightChange = tvWeightChange;
    this.tvImageCount = tvImageCount;
    this.taskProgressLayout = taskProgressLayout;
    this.taskProgressBar = taskProgressBar;
    // Each field is assigned only here and is final, so the references cannot change for the
    // binding's lifetime.
    this.tvTaskProgress = tvTaskProgress;
  }
}
