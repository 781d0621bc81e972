/*
 * Wires a MoreAppActivity to its inflated layout. The constructor looks up four required views
 * under source, keeps each in a field and attaches a listener to each that forwards the click to
 * the matching handler on target. It then loads one string resource into target. unbind detaches
 * the listeners and drops the references, and works only once per binding: a second call finds
 * target already null and throws.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MoreAppActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-unbound flag.
   */
  public MoreAppActivity target;

  public View backView;

  public View waterView;

  public View everythingView;

  public View childView;

  @UiThread
  public MoreAppActivity_ViewBinding(final MoreAppActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231289, "method 'onWaterClick'");
    waterView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onWaterClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231239, "method 'onEverythingClick'");
    everythingView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onEverythingClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231228, "method 'onChildClick'");
    childView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onChildClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved through the source view's context; unbind does not clear this string, so it stays
    // on target afterwards.
    target.strNoInstallMarket = res.getString(2131755479);
  }

  @CallSuper
  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    waterView.setOnClickListener(null);
    waterView = null;
    everythingView.setOnClickListener(null);
    everythingView = null;
    childView.setOnClickListener(null);
    childView = null;
  }
}
