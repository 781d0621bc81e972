/*
 * Binds a WeightDetailActivity to its layout in three steps, all in the constructor. It fills the
 * activity's view fields from the source view, wires seven clickable views to the activity's click
 * handlers, and copies four strings from the source view's resources into the activity. unbind
 * reverses only the first two steps and leaves the string fields set. The seven clicked views are
 * kept in fields here, so unbind can detach their listeners after the activity's fields are gone.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.LevelView;

import net.torrilor.roundview.RoundRelativeLayout;
import net.torrilor.roundview.RoundTextView;

import unnamed.ClickListener;
import unnamed.Utils;

public class WeightDetailActivity_ViewBinding implements Unbinder {
  public WeightDetailActivity target;

  /**
   * Same view object as target.ivShapeImage, held separately because unbind nulls the activity
   * field before it detaches the listeners.
   */
  public View viewShapeImage;

  public View viewBack;

  public View viewMore;

  public View viewWeight;

  public View viewFat;

  public View viewBmi;

  public View viewNote;

  @UiThread
  public WeightDetailActivity_ViewBinding(final WeightDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup searches within source, and the quoted string names the field that asked for
    // the view. viewLine is fetched as a plain View, with no cast.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvWeightCompare = Utils.findRequiredViewAsType(source, R.id.tv_weight_compare, "field 'tvWeightCompare'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
    target.tvItemWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_weight_unit, "field 'tvItemWeightUnit'", TextView.class);
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.ivArrowWeight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_weight, "field 'ivArrowWeight'", ImageView.class);
    target.ivArrowFat = Utils.findRequiredViewAsType(source, R.id.iv_arrow_fat, "field 'ivArrowFat'", ImageView.class);
    target.ivArrowBmi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_bmi, "field 'ivArrowBmi'", ImageView.class);
    target.llWeightLevel = Utils.findRequiredViewAsType(source, R.id.ll_weight_level, "field 'llWeightLevel'", LinearLayout.class);
    target.llFatLevel = Utils.findRequiredViewAsType(source, R.id.ll_fat_level, "field 'llFatLevel'", LinearLayout.class);
    target.llBmiLevel = Utils.findRequiredViewAsType(source, R.id.ll_bmi_level, "field 'llBmiLevel'", LinearLayout.class);
    // The class argument sets the type each found view is returned as, here the project's
    // LevelView.
    target.lvWeight = Utils.findRequiredViewAsType(source, R.id.lv_weight, "field 'lvWeight'", LevelView.class);
    target.lvFat = Utils.findRequiredViewAsType(source, R.id.lv_fat, "field 'lvFat'", LevelView.class);
    target.lvBmi = Utils.findRequiredViewAsType(source, R.id.lv_bmi, "field 'lvBmi'", LevelView.class);
    target.rtvWeight = Utils.findRequiredViewAsType(source, R.id.rtv_weight, "field 'rtvWeight'", RoundTextView.class);
    target.rtvLevelWeight = Utils.findRequiredViewAsType(source, R.id.rtv_level_weight, "field 'rtvLevelWeight'", RoundTextView.class);
    target.rtvFat = Utils.findRequiredViewAsType(source, R.id.rtv_fat, "field 'rtvFat'", RoundTextView.class);
    target.rtvBmi = Utils.findRequiredViewAsType(source, R.id.rtv_bmi, "field 'rtvBmi'", RoundTextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.rrlShapeImage = Utils.findRequiredViewAsType(source, R.id.rrl_shape_image, "field 'rrlShapeImage'", RoundRelativeLayout.class);
    // One lookup serves both a field and a click handler: castView types the found view for
    // ivShapeImage, while the uncast reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shape_image, "field 'ivShapeImage' and method 'onShapeImageClick'");
    target.ivShapeImage = Utils.castView(view, R.id.iv_shape_image, "field 'ivShapeImage'", ImageView.class);
    viewShapeImage = view;
    // The listener captures the final target parameter, so the image view keeps the activity
    // reachable until unbind removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onShapeImageClick(v);
      }
    });
    // The remaining six clickable views are bound only for clicks and none goes into an activity
    // field, so this class's fields are the only way unbind reaches them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onMoreClick'");
    viewMore = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    // ll_weight, ll_fat and ll_bmi each get their own listener calling a distinct handler, so a
    // tap on one row reaches only that row's method.
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onWeightClick'");
    viewWeight = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fat, "method 'onFatClick'");
    viewFat = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onFatClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bmi, "method 'onBmiClick'");
    viewBmi = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBmiClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_note, "method 'onNoteClick'");
    viewNote = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoteClick(v);
      }
    });

    // Strings are read once, through the context of the source view, and stored in the activity as
    // plain values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strRise = res.getString(R.string.weight_status_rise);
    target.strFall = res.getString(R.string.weight_status_fall);
    target.strSame = res.getString(R.string.weight_status_same);
    target.strPercent = res.getString(R.string.scale);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and then nulls this.target first, so a second call hits the guard below and throws
    // IllegalStateException instead of clearing the fields again.
    WeightDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 bound view fields are cleared here, ivShapeImage included; strRise, strFall, strSame
    // and strPercent are not touched.
    target.tvTime = null;
    target.tvStatus = null;
    target.tvWeight = null;
    target.tvUnit = null;
    target.viewLine = null;
    target.tvWeightCompare = null;
    target.tvKcal = null;
    target.tvItemWeight = null;
    target.tvItemWeightUnit = null;
    target.tvFat = null;
    target.tvBmi = null;
    target.ivArrowWeight = null;
    target.ivArrowFat = null;
    target.ivArrowBmi = null;
    target.llWeightLevel = null;
    target.llFatLevel = null;
    target.llBmiLevel = null;
    target.lvWeight = null;
    target.lvFat = null;
    target.lvBmi = null;
    target.rtvWeight = null;
    target.rtvLevelWeight = null;
    target.rtvFat = null;
    target.rtvBmi = null;
    target.tvNote = null;
    target.rrlShapeImage = null;
    target.ivShapeImage = null;

    // Listeners are removed through this class's own references because the activity's fields were
    // nulled above; this drops each view's link to the captured target.
    viewShapeImage.setOnClickListener(null);
    viewShapeImage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewFat.setOnClickListener(null);
    viewFat = null;
    viewBmi.setOnClickListener(null);
    viewBmi = null;
    viewNote.setOnClickListener(null);
    viewNote = null;
  }
}
