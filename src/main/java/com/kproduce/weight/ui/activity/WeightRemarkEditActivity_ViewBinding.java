/*
 * Binds a WeightRemarkEditActivity to its layout. The count text, the content editor and the
 * correct icon go into the activity's fields, and four views, the correct icon among them, forward
 * clicks to the activity's handlers. unbind clears the three fields and the four listeners, and
 * refuses a second call.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.Utils;

public class WeightRemarkEditActivity_ViewBinding implements Unbinder {
  public WeightRemarkEditActivity target;

  public View viewCorrect;

  public View viewBack;

  public View viewDiet;

  public View viewExercise;

  @UiThread
  public WeightRemarkEditActivity_ViewBinding(final WeightRemarkEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The correct icon is both a field and a click target, so it is found once as a plain View and
    // then cast for the field, while the uncast view goes to viewCorrect.
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'ivCorrect' and method 'onCorrectClick'");
    target.ivCorrect = Utils.castView(view, R.id.iv_correct, "field 'ivCorrect'", ImageView.class);
    viewCorrect = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCorrectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diet, "method 'onDietClick'");
    viewDiet = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onDietClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exercise, "method 'onExerciseClick'");
    viewExercise = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onExerciseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightRemarkEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the clean-up makes any later unbind throw at the guard above.
    this.target = null;

    target.tvCount = null;
    target.etContent = null;
    target.ivCorrect = null;

    // viewCorrect is the same object as the ivCorrect just cleared, so its listener is removed
    // here through this class's reference.
    viewCorrect.setOnClickListener(null);
    viewCorrect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDiet.setOnClickListener(null);
    viewDiet = null;
    viewExercise.setOnClickListener(null);
    viewExercise = null;
  }
}
