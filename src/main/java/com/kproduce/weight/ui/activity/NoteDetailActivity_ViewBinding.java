/*
 * Binds a NoteDetailActivity to its layout in two halves. Three TextViews are assigned straight
 * into fields on target, and three more required views get listeners that forward clicks to
 * target's back, delete and edit handlers. unbind reverses both halves: it nulls the TextView
 * fields on target and detaches and forgets each listener view. It throws if the binding was
 * already cleared.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  public NoteDetailActivity target;

  public View backView;

  public View deleteView;

  public View editView;

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = ViewFinder.findRequiredViewAsType(source, 2131231777, "field 'tvTime'", TextView.class);
    // Unlike the lookups around it, this one passes the generated R constant instead of a literal
    // id; both are plain int ids to the lookup.
    target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvContent = ViewFinder.findRequiredViewAsType(source, 2131231700, "field 'tvContent'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231147, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231150, "method 'onEditClick'");
    editView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the view fields on the activity can still
    // be nulled after this.target is gone.
    NoteDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTime = null;
    target.tvCount = null;
    target.tvContent = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
