/*
 * Builds the mine screen binding. The static table maps 52 view ids to slots 1 to 52, and
 * mapBindings fills a 53-slot array from the inflated tree. The three-argument constructor casts
 * each slot to its declared type before handing it to FragmentMineBinding. Slot 0 becomes
 * rootLayout, and the binding registers itself on the root. Only a single dirty bit is tracked
 * because the layout binds no variables, so a binding pass just clears that bit.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must equal the indexes used in the constructor's casts. For example,
    // R.id.tv_vip_tier maps to 32, and bindings[32] is cast to TextView for tvVipTier.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vip_layout, 1);
    sViewsWithIds.put(R.id.no_vip_layout, 2);
    sViewsWithIds.put(R.id.user_setting_layout, 3);
    sViewsWithIds.put(R.id.account_safe_layout, 4);
    sViewsWithIds.put(R.id.data_sync_layout, 5);
    sViewsWithIds.put(R.id.setting_layout, 6);
    sViewsWithIds.put(R.id.hidden_entry_layout, 7);
    sViewsWithIds.put(R.id.recommend_layout, 8);
    sViewsWithIds.put(R.id.score_layout, 9);
    sViewsWithIds.put(R.id.about_us_layout, 10);
    sViewsWithIds.put(R.id.more_app_layout, 11);
    sViewsWithIds.put(R.id.safe_layout, 12);
    // image_gallery_layout and image_count_layout land in slots 13 and 14, which the constructor
    // casts to ImageView, not LinearLayout.
    sViewsWithIds.put(R.id.image_gallery_layout, 13);
    sViewsWithIds.put(R.id.image_count_layout, 14);
    sViewsWithIds.put(R.id.export_layout, 15);
    sViewsWithIds.put(R.id.select_emoji_layout, 16);
    sViewsWithIds.put(R.id.weight_unit_layout, 17);
    sViewsWithIds.put(R.id.target_manage_layout, 18);
    sViewsWithIds.put(R.id.fasting_layout, 19);
    sViewsWithIds.put(R.id.skin_layout, 20);
    sViewsWithIds.put(R.id.widget_layout, 21);
    sViewsWithIds.put(R.id.toolbox_layout, 22);
    sViewsWithIds.put(R.id.record_days_layout, 23);
    sViewsWithIds.put(R.id.weight_compare_layout, 24);
    sViewsWithIds.put(R.id.header_layout, 25);
    sViewsWithIds.put(R.id.status_bar_placeholder, 26);
    sViewsWithIds.put(R.id.toolbar_status_bar_placeholder, 27);
    sViewsWithIds.put(R.id.collapsing_toolbar, 28);
    sViewsWithIds.put(R.id.tv_template, 29);
    sViewsWithIds.put(R.id.tv_vip_see, 30);
    sViewsWithIds.put(R.id.tv_vip_desc, 31);
    sViewsWithIds.put(R.id.tv_vip_tier, 32);
    // fasting_divider, in slot 33, is cast only to View.
    sViewsWithIds.put(R.id.fasting_divider, 33);
    sViewsWithIds.put(R.id.profile_layout, 34);
    sViewsWithIds.put(R.id.tv_profile_name, 35);
    sViewsWithIds.put(R.id.iv_profile_avatar, 36);
    sViewsWithIds.put(R.id.tv_weight_unit, 37);
    sViewsWithIds.put(R.id.iv_good_emoji, 38);
    sViewsWithIds.put(R.id.iv_bad_emoji, 39);
    sViewsWithIds.put(R.id.tv_user_name, 40);
    sViewsWithIds.put(R.id.iv_default_avatar, 41);
    sViewsWithIds.put(R.id.iv_avatar, 42);
    sViewsWithIds.put(R.id.tv_account_hint, 43);
    sViewsWithIds.put(R.id.new_feature_layout, 44);
    sViewsWithIds.put(R.id.login_tip_layout, 45);
    sViewsWithIds.put(R.id.tv_record_days, 46);
    sViewsWithIds.put(R.id.tv_record_days_label, 47);
    sViewsWithIds.put(R.id.tv_weight_change, 48);
    sViewsWithIds.put(R.id.tv_image_count, 49);
    sViewsWithIds.put(R.id.task_progress_layout, 50);
    sViewsWithIds.put(R.id.task_progress_bar, 51);
    // 52 is the highest slot, so the array needs 53 entries including the root.
    sViewsWithIds.put(R.id.tv_task_progress, 52);
  }
  /**
   * All 64 bits are set at the start; invalidateAll in the constructor replaces the value with
   * 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 53 slots: 52 mapped views plus the root at index 0. A listed id missing from the inflated
    // layout leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
  }

  /**
   * Also reachable directly with a prepared array, which must hold the root LinearLayout at index
   * 0 and the typed views at indexes 1 to 52.
   */
  public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable objects are tracked, which is why onFieldChange can
    // return false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.view.View) bindings[33]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.LinearLayout) bindings[50]
        , (com.kproduce.weight.ui.widget.CircularProgressView) bindings[51]
        , (android.widget.TextView) bindings[52]
        );
    // The root view must be a LinearLayout for this cast to succeed.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the library used to find the root while mapping. setRootTag then stores this
    // binding on the root, so DataBindingUtil.getBinding(root) returns it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules a pass, so a fresh binding reports pending until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Holds the lock so this write cannot interleave with the reset in executeBindings running
        // on another thread.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value means pending: true right after construction (0x1), false after
        // executeBindings sets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id and keeps nothing, since executeBindings writes no view.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The whole pass is this reset; the views keep whatever values were set on them directly.
        mDirtyFlags = 0L;
    }
  }
}
