/*
 * Holds the user-detail setting layout's three ID-bearing views as final fields, which a subclass
 * resolves from the inflated root and passes to the constructor once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserDetailSettingBinding extends ViewDataBinding {

  /**
   * Declared with the app's own ContactViewPager type, so the layout must use that exact class at
   * this ID for the subclass's cast to succeed.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.ContactViewPager contentPager;

  @NonNull
  public final android.widget.TextView nextText;

  @NonNull
  public final android.widget.TextView beforeText;

  /**
   * nextText and beforeText share a type, so only their position ties them to the subclass's
   * bindings[2] and bindings[3].
   */
  protected ActivityUserDetailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.common.ContactViewPager contentPager, android.widget.TextView nextText, android.widget.TextView beforeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPager = contentPager;
    this.nextText = nextText;
    this.beforeText = beforeText;
  }
}
