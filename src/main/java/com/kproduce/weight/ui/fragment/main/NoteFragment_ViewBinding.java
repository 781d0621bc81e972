/*
 * Binds NoteFragment's status-bar view, list, add button and empty-state view, and forwards clicks
 * on the last two to fragment handlers; unbind nulls the fields, removes both listeners and may be
 * called only once.
 */
package com.kproduce.weight.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class NoteFragment_ViewBinding implements Unbinder {
  public NoteFragment target;

  public View fabAddView;

  public View llNoDataView;

  @UiThread
  public NoteFragment_ViewBinding(final NoteFragment fragment, View source) {
    this.target = fragment;

    fragment.viewStatusBar = ViewUtils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    fragment.rvNote = ViewUtils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
    View view;
    // fab_add is looked up twice. The view found from source gets the listener and is kept in
    // fabAddView; a second lookup, with that view itself as the search root, supplies the typed
    // fabAdd field.
    view = ViewUtils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'openNoteEdit'");
    fragment.fabAdd = ViewUtils.findOptionalViewAsType(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.openNoteEdit(view);
      }
    });
    // ll_no_data follows the same two-step lookup; its listener sits on the view from the first
    // lookup.
    view = ViewUtils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onNoDataClick'");
    fragment.llNoData = ViewUtils.findOptionalViewAsType(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    llNoDataView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onNoDataClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.rvNote = null;
    target.fabAdd = null;
    target.llNoData = null;

    fabAddView.setOnClickListener(null);
    fabAddView = null;
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
  }
}
