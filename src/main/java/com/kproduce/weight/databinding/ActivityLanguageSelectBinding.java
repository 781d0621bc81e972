/*
 * Holds final, non-null references to the 19 views of the language selection layout. The fields
 * form three groups of six: TextViews, LinearLayouts and check ImageViews, each group listed in
 * the same entry order. One ImageView, ivBack, sits between the first two groups.
 * ActivityLanguageSelectBindingImpl supplies all of them through the protected constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLanguageSelectBinding extends ViewDataBinding {

  /**
   * The first of the six TextViews. Its position in each group matches tvFollowSystem,
   * llFollowSystem and ivCheckFollowSystem, so code that pairs the groups by entry relies on the
   * three groups keeping the same order.
   */
  @NonNull
  public final android.widget.TextView tvFollowSystem;

  @NonNull
  public final android.widget.TextView tvSimplifiedChinese;

  @NonNull
  public final android.widget.TextView tvEnglish;

  @NonNull
  public final android.widget.TextView tvTraditionalChinese;

  @NonNull
  public final android.widget.TextView tvJapanese;

  @NonNull
  public final android.widget.TextView tvKorean;

  /**
   * Declared between the TextView and LinearLayout groups, so it takes slot 7 in the subclass's
   * table and shifts each LinearLayout up by one.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Six LinearLayouts, in slots 8 to 13 of the mapped array.
   */
  @NonNull
  public final android.widget.LinearLayout llFollowSystem;

  @NonNull
  public final android.widget.LinearLayout llSimplifiedChinese;

  @NonNull
  public final android.widget.LinearLayout llEnglish;

  @NonNull
  public final android.widget.LinearLayout llTraditionalChinese;

  @NonNull
  public final android.widget.LinearLayout llJapanese;

  @NonNull
  public final android.widget.LinearLayout llKorean;

  /**
   * Six check ImageViews, in slots 14 to 19.
   */
  @NonNull
  public final android.widget.ImageView ivCheckFollowSystem;

  @NonNull
  public final android.widget.ImageView ivCheckSimplifiedChinese;

  @NonNull
  public final android.widget.ImageView ivCheckEnglish;

  @NonNull
  public final android.widget.ImageView ivCheckTraditionalChinese;

  @NonNull
  public final android.widget.ImageView ivCheckJapanese;

  @NonNull
  public final android.widget.ImageView ivCheckKorean;

  /**
   * Values arrive by position from bindings[1] to bindings[19]. Within a group all parameters have
   * the same type, so swapping two of them would compile but attach a label, row or check mark to
   * the wrong entry.
   */
  protected ActivityLanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvFollowSystem, android.widget.TextView tvSimplifiedChinese, android.widget.TextView tvEnglish, android.widget.TextView tvTraditionalChinese, android.widget.TextView tvJapanese, android.widget.TextView tvKorean, android.widget.ImageView ivBack, android.widget.LinearLayout llFollowSystem, android.widget.LinearLayout llSimplifiedChinese, android.widget.LinearLayout llEnglish, android.widget.LinearLayout llTraditionalChinese, android.widget.LinearLayout llJapanese, android.widget.LinearLayout llKorean, android.widget.ImageView ivCheckFollowSystem, android.widget.ImageView ivCheckSimplifiedChinese, android.widget.ImageView ivCheckEnglish, android.widget.ImageView ivCheckTraditionalChinese, android.widget.ImageView ivCheckJapanese, android.widget.ImageView ivCheckKorean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFollowSystem = tvFollowSystem;
    this.tvSimplifiedChinese = tvSimplifiedChinese;
    this.tvEnglish = tvEnglish;
    this.tvTraditionalChinese = tvTraditionalChinese;
    this.tvJapanese = tvJapanese;
    this.tvKorean = tvKorean;
    this.ivBack = ivBack;
    this.llFollowSystem = llFollowSystem;
    this.llSimplifiedChinese = llSimplifiedChinese;
    this.llEnglish = llEnglish;
    this.llTraditionalChinese = llTraditionalChinese;
    this.llJapanese = llJapanese;
    this.llKorean = llKorean;
    this.ivCheckFollowSystem = ivCheckFollowSystem;
    this.ivCheckSimplifiedChinese = ivCheckSimplifiedChinese;
    this.ivCheckEnglish = ivCheckEnglish;
    this.ivCheckTraditionalChinese = ivCheckTraditionalChinese;
    this.ivCheckJapanese = ivCheckJapanese;
    this.ivCheckKorean = ivCheckKorean;
  }
}
