/*
 * Binds a NoteEditActivity to its editing layout. The constructor fills seven view fields on
 * target and hooks six clickable views to handlers on target. One of them, the edit-down
 * container, is both a field and a click source. unbind clears the seven target fields and the six
 * listener views, and throws on a second call because target is nulled first.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NoteEditActivity_ViewBinding implements Unbinder {
  public NoteEditActivity target;

  /**
   * Held only so unbind can detach its listener; the same view object is also stored as
   * target.rlEditDown.
   */
  public View editDownView;

  public View backView;

  public View correctView;

  public View bottomBgView;

  public View editTimeView;

  public View editFontView;

  @UiThread
  public NoteEditActivity_ViewBinding(final NoteEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = ViewFinder.findRequiredViewAsType(source, 2131231777, "field 'tvTime'", TextView.class);
    target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etContent = ViewFinder.findRequiredViewAsType(source, 2131231045, "field 'etContent'", EditText.class);
    // A single lookup serves both the field and the handler. The view is fetched once and cast to
    // RelativeLayout for target.rlEditDown, while the uncast reference is kept in editDownView for
    // the listener.
    view = ViewFinder.findRequiredView(source, 2131231467, "field 'rlEditDown' and method 'onEditDownClick'");
    target.rlEditDown = ViewFinder.castView(view, 2131231467, "field 'rlEditDown'", RelativeLayout.class);
    editDownView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDownClick(v);
      }
    });
    // Fetched as a plain View with no type cast, so whatever view type sits under this id is
    // accepted.
    target.viewEditFontSel = ViewFinder.findRequiredView(source, 2131231821, "field 'viewEditFontSel'");
    target.llFontSetting = ViewFinder.findRequiredViewAsType(source, 2131231245, "field 'llFontSetting'", LinearLayout.class);
    target.seekBar = ViewFinder.findRequiredViewAsType(source, 2131231557, "field 'seekBar'", SeekBar.class);
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231130, "method 'onCorrectClick'");
    correctView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCorrectClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231222, "method 'onBottomBgClick'");
    bottomBgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBgClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231469, "method 'onEditTimeClick'");
    editTimeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTimeClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231468, "method 'onEditFontClick'");
    editFontView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditFontClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is nulled.
    NoteEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTime = null;
    target.tvCount = null;
    target.etContent = null;
    // Clearing rlEditDown does not detach its listener; that happens through editDownView below,
    // which points to the same view.
    target.rlEditDown = null;
    target.viewEditFontSel = null;
    target.llFontSetting = null;
    target.seekBar = null;

    // Each listener view is detached before its field is nulled; reversing the pair would call
    // setOnClickListener on null.
    editDownView.setOnClickListener(null);
    editDownView = null;
    backView.setOnClickListener(null);
    backView = null;
    correctView.setOnClickListener(null);
    correctView = null;
    bottomBgView.setOnClickListener(null);
    bottomBgView = null;
    editTimeView.setOnClickListener(null);
    editTimeView = null;
    editFontView.setOnClickListener(null);
    editFontView = null;
  }
}
