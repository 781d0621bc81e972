/*
 * Holds final references to the views of a layout with a date row, a pager and several buttons.
 * ActivityDrinkBindingImpl looks each view up by slot and passes it into the constructor. The
 * types are mixed: TextViews, a FrameLayout, a LinearLayout and a ViewPager2.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDrinkBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView targetButton;

  /**
   * addButton is typed as a FrameLayout, not a TextView, so only FrameLayout methods can be called
   * on it without a cast.
   */
  @NonNull
  public final android.widget.FrameLayout addButton;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.TextView backButton;

  /**
   * dateLayout is a LinearLayout, which is a different type from the TextView dateText.
   */
  @NonNull
  public final android.widget.LinearLayout dateLayout;

  @NonNull
  public final android.widget.TextView previousButton;

  @NonNull
  public final android.widget.TextView nextButton;

  @NonNull
  public final android.widget.TextView calendarButton;

  @NonNull
  public final android.widget.TextView dateText;

  /**
   * The parameter order matches the slot casts in ActivityDrinkBindingImpl: targetButton is slot
   * 1, addButton slot 2, viewPager slot 3, and so on to dateText at slot 9. A mismatch causes a
   * failed cast or a swapped view.
   */
  protected ActivityDrinkBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView targetButton, android.widget.FrameLayout addButton, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.TextView backButton, android.widget.LinearLayout dateLayout, android.widget.TextView previousButton, android.widget.TextView nextButton, android.widget.TextView calendarButton, android.widget.TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.targetButton = targetButton;
    this.addButton = addButton;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.dateLayout = dateLayout;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.calendarButton = calendarButton;
    this.dateText = dateText;
  }
}
