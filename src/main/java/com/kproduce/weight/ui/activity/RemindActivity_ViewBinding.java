/*
 * Binds a RemindActivity to its list screen. A floating action button that is both a target field
 * and a click source, a RecyclerView and an empty-state LinearLayout are stored on target. The
 * back view forwards clicks to target.onBackClick. unbind clears the three target fields, detaches
 * both listeners and throws if run twice.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class RemindActivity_ViewBinding implements Unbinder {
  public RemindActivity target;

  /**
   * Same object as target.fabAdd, kept uncast so unbind can remove its listener after target is
   * released.
   */
  public View fabAddView;

  public View backView;

  @UiThread
  public RemindActivity_ViewBinding(final RemindActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131231055, "field 'fabAdd' and method 'onAddRemindClick'");
    // The cast checks the already-found view against FloatingActionButton before storing it on
    // target.
    target.fabAdd = ViewFinder.castView(view, 2131231055, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddRemindClick(v);
      }
    });
    target.rvList = ViewFinder.findRequiredViewAsType(source, 2131231525, "field 'rvList'", RecyclerView.class);
    target.llNoData = ViewFinder.findRequiredViewAsType(source, 2131231257, "field 'llNoData'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RemindActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fabAdd = null;
    target.rvList = null;
    target.llNoData = null;

    fabAddView.setOnClickListener(null);
    fabAddView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
