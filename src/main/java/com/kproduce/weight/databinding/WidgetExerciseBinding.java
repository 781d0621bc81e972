/*
 * Gives typed, final references to the views of an exercise widget layout so callers reach each
 * one without repeated id lookups. The static bind method takes an inflated root, which must be a
 * FrameLayout, searches it for 24 child views by resource id in a fixed order, and passes them
 * with the root to the constructor. The first id that yields no view ends the search with a
 * NullPointerException naming that id's resource. Fields are set once in the constructor, and
 * getRoot hands back the root for attaching.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetExerciseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When built by bind this is the same object as rootView, because both constructor slots receive
   * the one cast root.
   */
  @NonNull
  public final FrameLayout exerciseRoot;

  /**
   * Looked up first in bind, so a layout holding none of the expected children reports this id as
   * missing.
   */
  @NonNull
  public final FrameLayout exerciseAddContainer;

  @NonNull
  public final LinearLayout exerciseBody;

  @NonNull
  public final LinearLayout exerciseTargetFooter;

  @NonNull
  public final ProgressBar exerciseTargetProgress;

  /**
   * Rows, titles, values and markers are numbered 1 to 4 in matching order, and bind pairs each
   * number with the id of the same suffix, for example exerciseTitle3 with tv_exercise_title_3.
   */
  @NonNull
  public final LinearLayout exerciseRow1;

  @NonNull
  public final LinearLayout exerciseRow2;

  @NonNull
  public final LinearLayout exerciseRow3;

  @NonNull
  public final LinearLayout exerciseRow4;

  @NonNull
  public final TextView exerciseBurned;

  @NonNull
  public final TextView exerciseEmpty;

  @NonNull
  public final TextView exerciseSummary;

  @NonNull
  public final TextView exerciseTarget;

  @NonNull
  public final TextView exerciseTitle1;

  @NonNull
  public final TextView exerciseTitle2;

  @NonNull
  public final TextView exerciseTitle3;

  @NonNull
  public final TextView exerciseTitle4;

  @NonNull
  public final TextView exerciseValue1;

  @NonNull
  public final TextView exerciseValue2;

  @NonNull
  public final TextView exerciseValue3;

  @NonNull
  public final TextView exerciseValue4;

  /**
   * Typed as FrameLayout, so the views under the view_exercise_marker ids must be FrameLayouts or
   * subclasses for bind to succeed.
   */
  @NonNull
  public final FrameLayout exerciseMarker1;

  @NonNull
  public final FrameLayout exerciseMarker2;

  @NonNull
  public final FrameLayout exerciseMarker3;

  @NonNull
  public final FrameLayout exerciseMarker4;

  public WidgetExerciseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout exerciseRoot,
      @NonNull FrameLayout exerciseAddContainer, @NonNull LinearLayout exerciseBody,
      @NonNull LinearLayout exerciseTargetFooter, @NonNull ProgressBar exerciseTargetProgress,
      @NonNull LinearLayout exerciseRow1, @NonNull LinearLayout exerciseRow2,
      @NonNull LinearLayout exerciseRow3, @NonNull LinearLayout exerciseRow4,
      @NonNull TextView exerciseBurned, @NonNull TextView exerciseEmpty,
      @NonNull TextView exerciseSummary, @NonNull TextView exerciseTarget,
      @NonNull TextView exerciseTitle1, @NonNull TextView exerciseTitle2,
      @NonNull TextView exerciseTitle3, @NonNull TextView exerciseTitle4,
      @NonNull TextView exerciseValue1, @NonNull TextView exerciseValue2,
      @NonNull TextView exerciseValue3, @NonNull TextView exerciseValue4,
      @NonNull FrameLayout exerciseMarker1, @NonNull FrameLayout exerciseMarker2,
      @NonNull FrameLayout exerciseMarker3, @NonNull FrameLayout exerciseMarker4) {
    this.rootView = rootView;
    this.exerciseRoot = exerciseRoot;
    this.exerciseAddContainer = exerciseAddContainer;
    this.exerciseBody = exerciseBody;
    this.exerciseTargetFooter = exerciseTargetFooter;
    this.exerciseTargetProgress = exerciseTargetProgress;
    this.exerciseRow1 = exerciseRow1;
    this.exerciseRow2 = exerciseRow2;
    this.exerciseRow3 = exerciseRow3;
    this.exerciseRow4 = exerciseRow4;
    this.exerciseBurned = exerciseBurned;
    this.exerciseEmpty = exerciseEmpty;
    this.exerciseSummary = exerciseSummary;
    this.exerciseTarget = exerciseTarget;
    this.exerciseTitle1 = exerciseTitle1;
    this.exerciseTitle2 = exerciseTitle2;
    this.exerciseTitle3 = exerciseTitle3;
    this.exerciseTitle4 = exerciseTitle4;
    this.exerciseValue1 = exerciseValue1;
    this.exerciseValue2 = exerciseValue2;
    this.exerciseValue3 = exerciseValue3;
    this.exerciseValue4 = exerciseValue4;
    this.exerciseMarker1 = exerciseMarker1;
    this.exerciseMarker2 = exerciseMarker2;
    this.exerciseMarker3 = exerciseMarker3;
    this.exerciseMarker4 = exerciseMarker4;
  }

  /**
   * Returns the first constructor argument, which bind sets to the cast root view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The cast below throws ClassCastException before any lookup if the argument is not a
   * FrameLayout. Example: if the layout lacks ll_exercise_body, the first lookup succeeds, the
   * second returns null, id still holds R.id.ll_exercise_body, and the call throws naming that
   * resource.
   */
  @NonNull
  public static WidgetExerciseBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the id that failed.
    int id;
    // Each failed lookup leaves this block by break; only a run where all 24 lookups return views
    // reaches the return at its end.
    missingId: {
      // Cast once here; rootView_ fills both the rootView and exerciseRoot constructor slots.
      FrameLayout rootView_ = (FrameLayout) rootView;
      // id is assigned before every lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.fl_exercise_add;
      // The typed local casts the generic result, so a view of another class under this id fails
      // here rather than later.
      FrameLayout exerciseAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAddContainer == null) {
        break missingId;
      }

      id = R.id.ll_exercise_body;
      LinearLayout exerciseBody = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBody == null) {
        break missingId;
      }

      id = R.id.ll_exercise_target_footer;
      LinearLayout exerciseTargetFooter = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTargetFooter == null) {
        break missingId;
      }

      id = R.id.pb_exercise_target;
      ProgressBar exerciseTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTargetProgress == null) {
        break missingId;
      }

      // Rows are looked up in ascending order; a gap at row 2 is reported even if rows 3 and 4 are
      // also absent, since the block stops at the first null.
      id = R.id.row_exercise_1;
      LinearLayout exerciseRow1 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRow1 == null) {
        break missingId;
      }

      id = R.id.row_exercise_2;
      LinearLayout exerciseRow2 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRow2 == null) {
        break missingId;
      }

      id = R.id.row_exercise_3;
      LinearLayout exerciseRow3 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRow3 == null) {
        break missingId;
      }

      id = R.id.row_exercise_4;
      LinearLayout exerciseRow4 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRow4 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_burned;
      TextView exerciseBurned = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBurned == null) {
        break missingId;
      }

      id = R.id.tv_exercise_empty;
      TextView exerciseEmpty = ViewBindings.findChildViewById(rootView, id);
      if (exerciseEmpty == null) {
        break missingId;
      }

      id = R.id.tv_exercise_summary;
      TextView exerciseSummary = ViewBindings.findChildViewById(rootView, id);
      if (exerciseSummary == null) {
        break missingId;
      }

      id = R.id.tv_exercise_target;
      TextView exerciseTarget = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTarget == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title_1;
      TextView exerciseTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title_2;
      TextView exerciseTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title_3;
      TextView exerciseTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title_4;
      TextView exerciseTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_value_1;
      TextView exerciseValue1 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseValue1 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_value_2;
      TextView exerciseValue2 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseValue2 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_value_3;
      TextView exerciseValue3 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseValue3 == null) {
        break missingId;
      }

      id = R.id.tv_exercise_value_4;
      TextView exerciseValue4 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseValue4 == null) {
        break missingId;
      }

      id = R.id.view_exercise_marker_1;
      FrameLayout exerciseMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMarker1 == null) {
        break missingId;
      }

      id = R.id.view_exercise_marker_2;
      FrameLayout exerciseMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMarker2 == null) {
        break missingId;
      }

      id = R.id.view_exercise_marker_3;
      FrameLayout exerciseMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMarker3 == null) {
        break missingId;
      }

      id = R.id.view_exercise_marker_4;
      FrameLayout exerciseMarker4 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMarker4 == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list: most parameters share a type,
      // so a swap would compile but bind the wrong views.
      return new WidgetExerciseBinding(rootView_, rootView_, exerciseAddContainer, exerciseBody,
          exerciseTargetFooter, exerciseTargetProgress, exerciseRow1, exerciseRow2, exerciseRow3,
          exerciseRow4, exerciseBurned, exerciseEmpty, exerciseSummary, exerciseTarget,
          exerciseTitle1, exerciseTitle2, exerciseTitle3, exerciseTitle4, exerciseValue1,
          exerciseValue2, exerciseValue3, exerciseValue4, exerciseMarker1, exerciseMarker2,
          exerciseMarker3, exerciseMarker4);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
