/*
 * Builds the concrete binding for a layout of 81 identified views plus a root LinearLayout. The
 * static block gives each view id a fixed slot from 1 to 81, and mapBindings walks the inflated
 * root to fill an 82-element array. The second constructor casts every slot to the type the
 * superclass constructor expects at that position, then keeps slot 0 as the root. No variables or
 * observed fields are bound, so mDirtyFlags, read and written under a lock on this, only records
 * whether a bind pass is pending.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

/**
 * Every view reaches its field through a cast in the second constructor, so a layout view whose
 * class differs from its cast throws ClassCastException when the binding is built.
 */
public class ActivityShareOldBindingImpl extends ActivityShareOldBinding {

  /**
   * Null, so mapBindings resolves no included layouts and fills slots only from sViewsWithIds and
   * the root.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put ties a view id to the array index the constructor casts. The slots run from 1 to 81
    // without gaps and must stay distinct, because two ids sharing a slot would leave one of those
    // views out of the array.
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 1 is cast to FrameLayout, the first view parameter of the superclass constructor, and
    // the other slots follow in index order.
    sViewsWithIds.put(R.id.toolbar_logo_container, 1);
    sViewsWithIds.put(R.id.back_image, 2);
    sViewsWithIds.put(R.id.toolbar_logo, 3);
    sViewsWithIds.put(R.id.trend_setting_image, 4);
    // Slot 5 is cast to LineChart from the charting library, so the layout view with this id must
    // be that class or a subclass of it.
    sViewsWithIds.put(R.id.line_chart, 5);
    sViewsWithIds.put(R.id.bmi_layout, 6);
    sViewsWithIds.put(R.id.calendar_layout, 7);
    sViewsWithIds.put(R.id.calendar_daily_change_layout, 8);
    sViewsWithIds.put(R.id.fat_layout, 9);
    sViewsWithIds.put(R.id.img_share_tab_layout, 10);
    sViewsWithIds.put(R.id.origin_layout, 11);
    sViewsWithIds.put(R.id.share_card_header_layout, 12);
    sViewsWithIds.put(R.id.share_pic_content_layout, 13);
    sViewsWithIds.put(R.id.share_separator_style_chip_layout, 14);
    sViewsWithIds.put(R.id.round_panel_four, 15);
    sViewsWithIds.put(R.id.trend_layout, 16);
    sViewsWithIds.put(R.id.trend_config_panel_layout, 17);
    sViewsWithIds.put(R.id.trend_filter_time_layout, 18);
    sViewsWithIds.put(R.id.trend_share_empty_layout, 19);
    sViewsWithIds.put(R.id.trend_type_chip_layout, 20);
    sViewsWithIds.put(R.id.trend_unit_row_layout, 21);
    sViewsWithIds.put(R.id.week_start_monday_layout, 22);
    sViewsWithIds.put(R.id.week_start_sunday_layout, 23);
    sViewsWithIds.put(R.id.copy_text_layout, 24);
    sViewsWithIds.put(R.id.save_pic_layout, 25);
    sViewsWithIds.put(R.id.save_text_pic_layout, 26);
    sViewsWithIds.put(R.id.share_pic_layout, 27);
    sViewsWithIds.put(R.id.share_text_layout, 28);
    sViewsWithIds.put(R.id.share_text_pic_layout, 29);
    sViewsWithIds.put(R.id.contrast_image_layout, 30);
    sViewsWithIds.put(R.id.tab_img_calendar_layout, 31);
    sViewsWithIds.put(R.id.tab_img_comprehensive_layout, 32);
    sViewsWithIds.put(R.id.tab_img_origin_layout, 33);
    sViewsWithIds.put(R.id.tab_img_trend_layout, 34);
    sViewsWithIds.put(R.id.text_layout, 35);
    // Slots 36 and 37 are cast to the app's own SegmentedControlWidget and SelectView classes
    // rather than framework views.
    sViewsWithIds.put(R.id.segmented_control, 36);
    sViewsWithIds.put(R.id.show_diet_exercise_view, 37);
    sViewsWithIds.put(R.id.summary_layout, 38);
    sViewsWithIds.put(R.id.bmi_text, 39);
    sViewsWithIds.put(R.id.bmi_title_text, 40);
    sViewsWithIds.put(R.id.calendar_daily_change_text, 41);
    sViewsWithIds.put(R.id.calendar_gain_day_text, 42);
    sViewsWithIds.put(R.id.calendar_loss_day_text, 43);
    sViewsWithIds.put(R.id.calendar_record_change_text, 44);
    sViewsWithIds.put(R.id.calendar_record_day_text, 45);
    sViewsWithIds.put(R.id.contrast_image_entry_text, 46);
    sViewsWithIds.put(R.id.fat_rate_text, 47);
    sViewsWithIds.put(R.id.record_day_text, 48);
    sViewsWithIds.put(R.id.record_summary_text, 49);
    // Slots 50 to 52 and 63 to 66 are cast to RoundTextView instead of TextView, so those layout
    // views must use that class.
    sViewsWithIds.put(R.id.separator_length_long_text, 50);
    sViewsWithIds.put(R.id.separator_length_medium_text, 51);
    sViewsWithIds.put(R.id.separator_length_short_text, 52);
    sViewsWithIds.put(R.id.separator_style_value_text, 53);
    sViewsWithIds.put(R.id.share_text, 54);
    sViewsWithIds.put(R.id.tab_img_calendar_text, 55);
    sViewsWithIds.put(R.id.tab_img_comprehensive_text, 56);
    sViewsWithIds.put(R.id.tab_img_origin_text, 57);
    sViewsWithIds.put(R.id.tab_img_trend_text, 58);
    sViewsWithIds.put(R.id.time_text, 59);
    sViewsWithIds.put(R.id.time_calendar_text, 60);
    sViewsWithIds.put(R.id.title_text, 61);
    sViewsWithIds.put(R.id.toolbar_title_text, 62);
    sViewsWithIds.put(R.id.trend_filter_all_text, 63);
    sViewsWithIds.put(R.id.trend_filter_one_month_text, 64);
    sViewsWithIds.put(R.id.trend_filter_three_month_text, 65);
    sViewsWithIds.put(R.id.trend_filter_time_text, 66);
    sViewsWithIds.put(R.id.trend_record_change_text, 67);
    sViewsWithIds.put(R.id.trend_record_day_text, 68);
    sViewsWithIds.put(R.id.trend_record_day_label_text, 69);
    sViewsWithIds.put(R.id.trend_record_high_text, 70);
    sViewsWithIds.put(R.id.trend_record_low_text, 71);
    sViewsWithIds.put(R.id.trend_share_add_days_text, 72);
    sViewsWithIds.put(R.id.trend_share_reduce_days_text, 73);
    sViewsWithIds.put(R.id.trend_type_value_text, 74);
    sViewsWithIds.put(R.id.unit_text, 75);
    // Slots 76 to 79 are cast to RoundView.
    sViewsWithIds.put(R.id.tab_img_calendar_indicator, 76);
    sViewsWithIds.put(R.id.tab_img_comprehensive_indicator, 77);
    sViewsWithIds.put(R.id.tab_img_origin_indicator, 78);
    sViewsWithIds.put(R.id.tab_img_trend_indicator, 79);
    // Slot 80 is cast to the androidx.viewpager ViewPager, not ViewPager2.
    sViewsWithIds.put(R.id.month_pager, 80);
    // Slot 81 is the highest index, which is why the binding array is sized 82.
    sViewsWithIds.put(R.id.data_weight_view, 81);
  }
  /**
   * Starts at -1, with all bits set, so the object counts as dirty even before the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityShareOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 82 slots are index 0 for the root plus ids 1 to 81. A new id needs a slot here, an entry
    // in the table and a cast in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
  }

  public ActivityShareOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count: no observable fields are registered, so onFieldChange has
    // nothing to track.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (net.torrilor.roundview.RoundImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.github.mikephil.charting.charts.LineChart) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (net.torrilor.roundview.RoundLinearLayout) bindings[14]
        , (net.torrilor.roundview.RoundLinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (net.torrilor.roundview.RoundLinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (net.torrilor.roundview.RoundLinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[30]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[33]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[35]
        , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[36]
        , (com.kproduce.weight.widget.common.SelectView) bindings[37]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (net.torrilor.roundview.RoundTextView) bindings[50]
        , (net.torrilor.roundview.RoundTextView) bindings[51]
        , (net.torrilor.roundview.RoundTextView) bindings[52]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[56]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[60]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[62]
        , (net.torrilor.roundview.RoundTextView) bindings[63]
        , (net.torrilor.roundview.RoundTextView) bindings[64]
        , (net.torrilor.roundview.RoundTextView) bindings[65]
        , (net.torrilor.roundview.RoundTextView) bindings[66]
        , (android.widget.TextView) bindings[67]
        , (android.widget.TextView) bindings[68]
        , (android.widget.TextView) bindings[69]
        , (android.widget.TextView) bindings[70]
        , (android.widget.TextView) bindings[71]
        , (android.widget.TextView) bindings[72]
        , (android.widget.TextView) bindings[73]
        , (android.widget.TextView) bindings[74]
        , (android.widget.TextView) bindings[75]
        , (net.torrilor.roundview.RoundView) bindings[76]
        , (net.torrilor.roundview.RoundView) bindings[77]
        , (net.torrilor.roundview.RoundView) bindings[78]
        , (net.torrilor.roundview.RoundView) bindings[79]
        , (androidx.viewpager.widget.ViewPager) bindings[80]
        , (com.kproduce.weight.widget.WeightView) bindings[81]
        );
    // Slot 0 holds the root view, and no id in the table maps to it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // After mapping, the plain tag is cleared so it carries no binding data. setRootTag then
    // attaches this binding to the root so it can be found from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so the first bind pass is scheduled without
    // any caller asking.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used. Setting it under the lock makes hasPendingBindings report true
        // until executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a later bind pass instead of running one here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value, including the initial -1, means a pass is pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as handled without storing it, so setting a variable changes
    // nothing in the views.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since no observed fields were registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole bind pass: no expressions are evaluated, so the views
        // keep whatever the layout or callers set.
        mDirtyFlags = 0L;
    }
  }
}
