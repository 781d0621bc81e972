/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: eleven TextViews
 * or LinearLayouts plus a ShareIntakeProgressView. The static bind method casts the given root and
 * looks up the twelve children by id in a fixed order. It passes them to the constructor only if
 * every one is found; otherwise it throws, naming the first id that was not found. After that,
 * callers reach the views through the final fields, and getRoot returns the root.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.ShareIntakeProgressView;

public final class ViewShareComprehensiveBinding implements ViewBinding {
  /**
   * When built by bind this is the same object as rootAlias, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout recordsLayout;

  @NonNull
  public final TextView carbText;

  @NonNull
  public final TextView compareLabel;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final TextView intakeText;

  @NonNull
  public final TextView intakeUnitText;

  @NonNull
  public final TextView proteinText;

  /**
   * bind fills this from the same cast root as rootView, so the two fields point at one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView streakText;

  @NonNull
  public final TextView totalChangeText;

  @NonNull
  public final ShareIntakeProgressView intakeProgressView;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView yesterdayText;

  /**
   * The parameter order differs from the field order: the root, then its alias, then the records
   * layout, the texts, and last the progress view. Most parameters share the TextView type, so a
   * caller who swaps two of them still compiles but binds the wrong views.
   */
  public ViewShareComprehensiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias, @NonNull LinearLayout recordsLayout,
      @NonNull TextView carbText, @NonNull TextView compareLabel, @NonNull TextView fatText,
      @NonNull TextView intakeText, @NonNull TextView intakeUnitText,
      @NonNull TextView proteinText, @NonNull TextView streakText,
      @NonNull TextView totalChangeText, @NonNull TextView weightText,
      @NonNull TextView yesterdayText, @NonNull ShareIntakeProgressView intakeProgressView) {
    this.rootView = rootView;
    this.recordsLayout = recordsLayout;
    this.carbText = carbText;
    this.compareLabel = compareLabel;
    this.fatText = fatText;
    this.intakeText = intakeText;
    this.intakeUnitText = intakeUnitText;
    this.proteinText = proteinText;
    this.rootAlias = rootAlias;
    this.streakText = streakText;
    this.totalChangeText = totalChangeText;
    this.intakeProgressView = intakeProgressView;
    this.weightText = weightText;
    this.yesterdayText = yesterdayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareComprehensiveBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a layout root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view error.
    LinearLayout rootAlias = (LinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the id that failed,
    // and the block returns only when all twelve views are found. For example, if
    // tv_comprehensive_fat is absent, the record, carb and compare lookups succeed, id is left at
    // the fat id, and the eight later lookups are never tried.
    missingId: {
      id = R.id.ll_comprehensive_records;
      LinearLayout recordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordsLayout == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_carb;
      TextView carbText = ViewBindings.findChildViewById(rootView, id);
      if (carbText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_compare_label;
      TextView compareLabel = ViewBindings.findChildViewById(rootView, id);
      if (compareLabel == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_fat;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_intake;
      TextView intakeText = ViewBindings.findChildViewById(rootView, id);
      if (intakeText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_intake_unit;
      TextView intakeUnitText = ViewBindings.findChildViewById(rootView, id);
      if (intakeUnitText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_protein;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_streak;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_total_change;
      TextView totalChangeText = ViewBindings.findChildViewById(rootView, id);
      if (totalChangeText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_yesterday;
      TextView yesterdayText = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayText == null) {
        break missingId;
      }

      id = R.id.view_comprehensive_intake_progress;
      ShareIntakeProgressView intakeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (intakeProgressView == null) {
        break missingId;
      }

      // rootAlias fills both the root slot and the alias slot, matching the constructor's first
      // two parameters.
      return new ViewShareComprehensiveBinding(rootAlias, rootAlias, recordsLayout, carbText,
          compareLabel, fatText, intakeText, intakeUnitText, proteinText, streakText,
          totalChangeText, weightText, yesterdayText, intakeProgressView);
    }
    // This line is reached only after a failed lookup; getResourceName turns the numeric id into
    // its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding ever holds a null view, which keeps the @NonNull fields true
    // for objects made by bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
