/*
 * Connects a WeightInputDialog to its layout: the constructor stores eight child views in the
 * dialog's fields, attaches click listeners to twenty views that each forward a click to one
 * dialog method, and copies fourteen string resources into the dialog. The twenty clickable views
 * are also kept in this object's own fields so that unbind can reach them again and detach their
 * listeners. unbind clears the eight view fields, removes every listener it attached and drops the
 * target, throwing if the bindings were already cleared. The string fields are left in place.
 */
package com.kproduce.weight.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundImageView;

import unnamed.BindUtils;
import unnamed.ViewClickListener;

public class WeightInputDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks an instance that has already been unbound.
   */
  public WeightInputDialog target;

  /**
   * This and the following View fields exist so unbind can reach each clickable view again, since
   * many of them have no field on the target to look them up by.
   */
  public View statusView;

  public View confirmView;

  public View selectImageView;

  public View deleteImageView;

  public View dateView;

  public View remarkView;

  public View oneView;

  public View twoView;

  public View threeView;

  public View fourView;

  public View fiveView;

  public View sixView;

  public View sevenView;

  public View eightView;

  public View nineView;

  public View zeroView;

  public View pointView;

  public View deleteView;

  public View closeView;

  public View unitView;

  @UiThread
  public WeightInputDialog_ViewBinding(final WeightInputDialog target, View source) {
    this.target = target;

    // Reused local holding whichever view is being wired, so one lookup can feed both a typed
    // field and a listener.
    View view;
    target.tvDate = BindUtils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // For a view bound to both a field and a click method, it is found untyped first, then cast to
    // the field's type under the same id, and the untyped reference is kept for the listener and
    // for unbind.
    view = BindUtils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'clickAddStatus'");
    target.tvStatus = BindUtils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    statusView = view;
    // Each listener overrides doClick and passes the clicked view on to a single dialog method;
    // this one goes to clickAddStatus.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddStatus(v);
      }
    });
    target.tvWeight = BindUtils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvUnit = BindUtils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = BindUtils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'clickConfirm'");
    target.tvConfirm = BindUtils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.rl_select_image, "field 'rlSelectImage' and method 'onSelectImageClick'");
    target.rlSelectImage = BindUtils.castView(view, R.id.rl_select_image, "field 'rlSelectImage'", RelativeLayout.class);
    selectImageView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectImageClick(v);
      }
    });
    // rivImage only fills a field; no click handler is attached to it.
    target.rivImage = BindUtils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundImageView.class);
    view = BindUtils.findRequiredView(source, R.id.iv_delete_image, "field 'ivDeleteImage' and method 'onDeleteImageClick'");
    target.ivDeleteImage = BindUtils.castView(view, R.id.iv_delete_image, "field 'ivDeleteImage'", ImageView.class);
    deleteImageView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteImageClick(v);
      }
    });
    // From here on, views are bound only for a click method, with no field on the target, so the
    // labels name just the method and the reference lives only in this object.
    view = BindUtils.findRequiredView(source, R.id.rl_select_date, "method 'clickSelectDate'");
    dateView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectDate(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.rl_remark, "method 'onRemarkClick'");
    remarkView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemarkClick(v);
      }
    });
    // The keypad keys one to nine, then zero, point and delete, each route to their own dialog
    // method rather than one shared handler.
    view = BindUtils.findRequiredView(source, R.id.tv_one, "method 'clickOne'");
    oneView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOne(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_two, "method 'clickTwo'");
    twoView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTwo(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_three, "method 'clickThree'");
    threeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThree(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_four, "method 'clickFour'");
    fourView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFour(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_five, "method 'clickFive'");
    fiveView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFive(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_six, "method 'clickSix'");
    sixView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSix(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_seven, "method 'clickSeven'");
    sevenView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSeven(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_eight, "method 'clickEight'");
    eightView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEight(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_nine, "method 'clickNine'");
    nineView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNine(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_zero, "method 'clickZero'");
    zeroView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickZero(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.tv_point, "method 'clickPoint'");
    pointView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPoint(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.iv_delete, "method 'clickDelete'");
    deleteView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.rl_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = BindUtils.findRequiredView(source, R.id.rl_unit, "method 'onUnitClick'");
    unitView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnitClick(v);
      }
    });
    // Resources come from the source view's context; all fourteen strings are read once, after
    // every view has been found and wired.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strPoint = res.getString(R.string.str_point);
    target.strZero = res.getString(R.string.str_zero);
    target.strWeightHint = res.getString(R.string.str_zero);
    target.strAddStatus = res.getString(R.string.str_add_status);
    target.strNull = res.getString(R.string.str_null);
    target.strBeforeDinner = res.getString(R.string.str_before_dinner);
    target.strAfterDinner = res.getString(R.string.str_after_dinner);
    target.strBeforeExercise = res.getString(R.string.str_before_exercise);
    target.strAfterExercise = res.getString(R.string.str_after_exercise);
    target.strGetUp = res.getString(R.string.str_get_up);
    target.strBeforeSleep = res.getString(R.string.str_before_sleep);
    target.strBeforeToilet = res.getString(R.string.str_before_toilet);
    target.strAfterToilet = res.getString(R.string.str_after_toilet);
    target.strModify = res.getString(R.string.str_modify);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the target's own fields are cleared.
    WeightInputDialog target = this.target;
    // A second unbind finds null and throws; the cleanup is not repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight typed view fields on the target are cleared; the string fields set in the
    // constructor stay.
    target.tvDate = null;
    target.tvStatus = null;
    target.tvWeight = null;
    target.tvUnit = null;
    target.tvConfirm = null;
    target.rlSelectImage = null;
    target.rivImage = null;
    target.ivDeleteImage = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep it reachable from the view. These calls rely on all
    // twenty fields being set, which holds whenever the constructor finished, since it calls
    // setOnClickListener on each of them.
    statusView.setOnClickListener(null);
    statusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView = null;
    zeroView.setOnClickListener(null);
    zeroView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    unitView.setOnClickListener(null);
    unitView = null;
  }
}
