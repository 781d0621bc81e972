/*
 * Holds typed references to 23 views: 15 TextViews, one EditText, one FrameLayout, three
 * LinearLayouts, two plain Views and one IfArcProgressView from the app's widget package. The
 * protected constructor receives them already located, in the order the subclass reads slots 1 to
 * 23. It passes the binding component, root and local field count to ViewDataBinding and stores
 * each view in a final field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIntermittentFastingActiveBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.EditText editButton;

  @NonNull
  public final android.widget.TextView planNameText;

  @NonNull
  public final android.widget.TextView endPlanButton;

  @NonNull
  public final android.widget.TextView historyButton;

  @NonNull
  public final android.widget.TextView fastingActionButton;

  /**
   * notificationSwitch is declared as a FrameLayout, which offers no checked state or toggle
   * methods.
   */
  @NonNull
  public final android.widget.FrameLayout notificationSwitch;

  @NonNull
  public final android.widget.TextView stateBadge;

  @NonNull
  public final android.widget.TextView stateDot;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView elapsedText;

  @NonNull
  public final android.widget.TextView remainingText;

  @NonNull
  public final android.widget.TextView percentText;

  @NonNull
  public final android.widget.LinearLayout percentLayout;

  /**
   * percentDivider and unlimitedView are plain Views, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final android.view.View percentDivider;

  @NonNull
  public final android.widget.TextView remainingLabel;

  /**
   * This field holds the view with id root_layout, which is slot 17 in the subclass, not the root
   * view of the layout. The subclass declares its own rootLayout for slot 0, and which one an
   * access reads depends on the static type of the reference.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView stateText;

  @NonNull
  public final android.widget.TextView doneText;

  @NonNull
  public final android.widget.TextView preFastingText;

  /**
   * The layout must use this exact widget class at this position, or the subclass cast fails when
   * the binding is built.
   */
  @NonNull
  public final com.kproduce.weight.widget.IfArcProgressView progressRing;

  @NonNull
  public final android.view.View unlimitedView;

  @NonNull
  public final android.widget.TextView timeRangeText;

  /**
   * Parameter order is fixed by the subclass call, which passes bindings[1] through bindings[23].
   * Reordering it without changing that call would bind views to the wrong fields.
   */
  protected ActivityIntermittentFastingActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView backButton, android.widget.EditText editButton, android.widget.TextView planNameText, android.widget.TextView endPlanButton, android.widget.TextView historyButton, android.widget.TextView fastingActionButton, android.widget.FrameLayout notificationSwitch, android.widget.TextView stateBadge, android.widget.TextView stateDot, android.widget.LinearLayout contentLayout, android.widget.TextView elapsedText, android.widget.TextView remainingText, android.widget.TextView percentText, android.widget.LinearLayout percentLayout, android.view.View percentDivider, android.widget.TextView remainingLabel, android.widget.LinearLayout rootLayout, android.widget.TextView stateText, android.widget.TextView doneText, android.widget.TextView preFastingText, com.kproduce.weight.widget.IfArcProgressView progressRing, android.view.View unlimitedView, android.widget.TextView timeRangeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.editButton = editButton;
    this.planNameText = planNameText;
    this.endPlanButton = endPlanButton;
    this.historyButton = historyButton;
    this.fastingActionButton = fastingActionButton;
    this.notificationSwitch = notificationSwitch;
    this.stateBadge = stateBadge;
    this.stateDot = stateDot;
    this.contentLayout = contentLayout;
    this.elapsedText = elapsedText;
    this.remainingText = remainingText;
    this.percentText = percentText;
    this.percentLayout = percentLayout;
    this.percentDivider = percentDivider;
    this.remainingLabel = remainingLabel;
    this.rootLayout = rootLayout;
    this.stateText = stateText;
    this.doneText = doneText;
    this.preFastingText = preFastingText;
    this.progressRing = progressRing;
    this.unlimitedView = unlimitedView;
    this.timeRangeText = timeRangeText;
  }
}
