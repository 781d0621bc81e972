/*
 * Builds ActivityWeightDetailBinding from an inflated detail screen. The static table ties 40 view
 * ids to slots 1 to 40, and mapBindings walks the root and fills a 41-entry array by those slots,
 * with the root at slot 0. The array constructor casts each entry to its field type in the
 * parent's parameter order. After storing the root it tags it with this binding and calls
 * invalidateAll, which sets one dirty bit and schedules a bind pass; executeBindings has no
 * expressions to evaluate and just clears the bits.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityWeightDetailBindingImpl extends ActivityWeightDetailBinding {

  /**
   * No included layouts are tracked, so mapBindings maps only this layout's own views.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Example: R.id.tv_bmi maps to 14, so the TextView with that id lands in bindings[14] and
    // becomes tvBmi. Slot numbers must stay unique and below the array size of 41.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_more, 2);
    sViewsWithIds.put(R.id.layout_weight_title, 3);
    sViewsWithIds.put(R.id.layout_fat_title, 4);
    sViewsWithIds.put(R.id.layout_bmi_title, 5);
    sViewsWithIds.put(R.id.layout_note, 6);
    sViewsWithIds.put(R.id.tv_date, 7);
    sViewsWithIds.put(R.id.tv_tip, 8);
    sViewsWithIds.put(R.id.tv_status, 9);
    sViewsWithIds.put(R.id.tv_weight, 10);
    sViewsWithIds.put(R.id.tv_weight_detail, 11);
    sViewsWithIds.put(R.id.tv_unit, 12);
    sViewsWithIds.put(R.id.tv_unit_detail, 13);
    sViewsWithIds.put(R.id.tv_bmi, 14);
    sViewsWithIds.put(R.id.tv_bmr, 15);
    sViewsWithIds.put(R.id.tv_note, 16);
    sViewsWithIds.put(R.id.tv_note_empty, 17);
    sViewsWithIds.put(R.id.grid_images, 18);
    sViewsWithIds.put(R.id.layout_shape, 19);
    sViewsWithIds.put(R.id.rv_shape, 20);
    sViewsWithIds.put(R.id.bmi_range_view, 21);
    sViewsWithIds.put(R.id.tv_bmi_tag, 22);
    sViewsWithIds.put(R.id.weight_range_view, 23);
    sViewsWithIds.put(R.id.tv_weight_tag, 24);
    sViewsWithIds.put(R.id.tv_weight_level_tag, 25);
    sViewsWithIds.put(R.id.tv_bmi_source, 26);
    sViewsWithIds.put(R.id.tv_fat_source, 27);
    sViewsWithIds.put(R.id.tv_weight_source, 28);
    sViewsWithIds.put(R.id.tv_source_footer, 29);
    sViewsWithIds.put(R.id.tv_body_fat, 30);
    sViewsWithIds.put(R.id.layout_compare, 31);
    sViewsWithIds.put(R.id.tv_compare, 32);
    sViewsWithIds.put(R.id.fat_range_view, 33);
    sViewsWithIds.put(R.id.tv_fat_tag, 34);
    sViewsWithIds.put(R.id.layout_bmi_detail, 35);
    sViewsWithIds.put(R.id.iv_bmi_arrow, 36);
    sViewsWithIds.put(R.id.layout_fat_detail, 37);
    sViewsWithIds.put(R.id.iv_fat_arrow, 38);
    sViewsWithIds.put(R.id.layout_weight_detail, 39);
    sViewsWithIds.put(R.id.iv_weight_arrow, 40);
  }
  /**
   * Starts all-ones so the binding counts as pending even before the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityWeightDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 41 is the highest slot, 40, plus one for the root at slot 0; adding an id to the table
    // without raising this number would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }

  public ActivityWeightDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells ViewDataBinding that no observable fields are registered, which matches
    // onFieldChange never reporting a change.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (com.kproduce.weight.widget.NineImageView) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.kproduce.weight.widget.LevelView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (com.kproduce.weight.widget.LevelView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (com.kproduce.weight.widget.LevelView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.ImageView) bindings[40]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after the root tag is set, so the scheduled bind pass finds a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame rather than running it
    // immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or any invalidateAll until the next executeBindings, since
        // nothing else sets a bit.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any variable id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is ever registered, so no change can make the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // No view depends on a bound expression, so the pass only marks the binding clean.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
