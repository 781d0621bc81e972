/*
 * Binds a VipBuyActivity to its layout. The constructor looks up seven views by resource id and
 * stores them in the activity's fields, then attaches click listeners to the back, service and buy
 * views that forward to the activity's handlers. unbind undoes both halves and may run only once.
 * The three listener views are kept in this object's own fields so that unbind can still reach
 * them to detach their listeners.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.Utils;

public class VipBuyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; a null target is how a second unbind call is
   * detected.
   */
  public VipBuyActivity target;

  public View viewBack;

  public View viewUserVipService;

  public View viewBuy;

  @UiThread
  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup searches within the given source view, and the quoted string names the field
    // that asked for the view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoneyOrigin = Utils.findRequiredViewAsType(source, R.id.tv_money_origin, "field 'tvMoneyOrigin'", TextView.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
    target.tvVipDescSecond = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc_second, "field 'tvVipDescSecond'", TextView.class);
    target.tvVipDescThird = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc_third, "field 'tvVipDescThird'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    // The anonymous listener captures target, so the clicked view keeps the activity reachable
    // until unbind clears this listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_vip_service, "method 'onUserVipServiceClick'");
    viewUserVipService = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserVipServiceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy, "method 'onBuyClick'");
    viewBuy = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyActivity target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so calling again throws
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoneyOrigin = null;
    target.tvVipDesc = null;
    target.tvVipDescSecond = null;
    target.tvVipDescThird = null;
    target.viewLine = null;
    target.llBottom = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserVipService.setOnClickListener(null);
    viewUserVipService = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
