/*
 * Builds the binding for a thirty-four-view layout under a root LinearLayout. The static table
 * assigns each id an array slot, mapBindings fills a thirty-five-slot array, and the second
 * constructor casts the slots into the base class fields. It then clears the root tag, registers
 * the binding on the root and marks it dirty. Because no variables or observed fields exist, each
 * later rebind just resets mDirtyFlags to zero.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityGoalPhaseDetailBindingImpl extends ActivityGoalPhaseDetailBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The thirty-four ids map to slots 1 through 34, and slot 0 is the root. An id missing from
    // this table leaves its slot null.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.btn_share, 2);
    sViewsWithIds.put(R.id.tv_progress_title, 3);
    sViewsWithIds.put(R.id.layout_running, 4);
    sViewsWithIds.put(R.id.layout_ended, 5);
    sViewsWithIds.put(R.id.tv_running_meta, 6);
    sViewsWithIds.put(R.id.tv_status_tag, 7);
    sViewsWithIds.put(R.id.tv_change_summary, 8);
    sViewsWithIds.put(R.id.phase_progress_bar, 9);
    sViewsWithIds.put(R.id.tv_start_value, 10);
    sViewsWithIds.put(R.id.tv_start_label, 11);
    sViewsWithIds.put(R.id.tv_current_value, 12);
    sViewsWithIds.put(R.id.tv_current_label, 13);
    sViewsWithIds.put(R.id.tv_target_value, 14);
    sViewsWithIds.put(R.id.tv_target_label, 15);
    sViewsWithIds.put(R.id.tv_ended_badge, 16);
    sViewsWithIds.put(R.id.tv_ended_title, 17);
    sViewsWithIds.put(R.id.tv_ended_summary, 18);
    sViewsWithIds.put(R.id.layout_reached, 19);
    sViewsWithIds.put(R.id.layout_not_reached, 20);
    sViewsWithIds.put(R.id.iv_ended_icon, 21);
    sViewsWithIds.put(R.id.tv_ended_start_value, 22);
    sViewsWithIds.put(R.id.tv_ended_start_label, 23);
    sViewsWithIds.put(R.id.tv_ended_end_value, 24);
    sViewsWithIds.put(R.id.tv_ended_end_label, 25);
    sViewsWithIds.put(R.id.tv_trend_title, 26);
    sViewsWithIds.put(R.id.tv_date_range, 27);
    sViewsWithIds.put(R.id.trend_chart, 28);
    sViewsWithIds.put(R.id.tv_weekly_change, 29);
    sViewsWithIds.put(R.id.tv_record_days, 30);
    sViewsWithIds.put(R.id.layout_metrics, 31);
    sViewsWithIds.put(R.id.tv_metric_end_header, 32);
    sViewsWithIds.put(R.id.metrics_card, 33);
    sViewsWithIds.put(R.id.layout_share_content, 34);
  }
  /**
   * A value of -1 sets all sixty-four bits, so the binding is pending from the start. Later values
   * are only 0x1 or 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityGoalPhaseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 35 is the 34 mapped views plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  public ActivityGoalPhaseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange always returning false, because there are no
    // observed fields to track.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.kproduce.weight.widget.TargetProgressView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (com.kproduce.weight.widget.GoalPhaseTrendView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (androidx.cardview.widget.CardView) bindings[33]
        , (android.widget.LinearLayout) bindings[34]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields and the root tag are set, so the scheduled pass finds a fully built
    // binding.
    invalidateAll();
  }

  /**
   * The write happens inside the lock, and requestRebind is called outside it. Repeated calls just
   * set the same bit again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true whenever any bit of mDirtyFlags is set. For example, it is true after
   * invalidateAll and false once executeBindings has stored 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for any id without storing anything, because executeBindings reads no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  /**
   * Reports no change for any field, so an observed-field change never triggers a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the dirty flag under the lock, because no expression here updates a view.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
