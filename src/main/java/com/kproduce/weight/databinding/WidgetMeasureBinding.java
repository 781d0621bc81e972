/*
 * Binds a FrameLayout-rooted widget layout to typed references for its nineteen required
 * descendants: containers, four numbered rows with matching numbered title and value texts, and
 * several single labels. bind casts the root, looks up each descendant by id in a fixed order, and
 * returns an instance only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id. getRoot returns the root, which also fills rootContainer.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

public final class WidgetMeasureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set by bind to the same object as rootView; only a direct constructor call lets the two
   * differ.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout addLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * row1 to row4, title1Text to title4Text and value1Text to value4Text are related only by their
   * number; this class keeps them as separate fields and does not link a title or value to its
   * row.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView overflowText;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final TextView title3Text;

  @NonNull
  public final TextView title4Text;

  @NonNull
  public final TextView unitLabelText;

  @NonNull
  public final TextView value1Text;

  @NonNull
  public final TextView value2Text;

  @NonNull
  public final TextView value3Text;

  @NonNull
  public final TextView value4Text;

  /**
   * Takes 21 references in field order and stores them unchecked; bind is the path that confirms
   * each view was found before calling it.
   */
  public WidgetMeasureBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout addLayout, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull TextView emptyText,
      @NonNull TextView headerTitleText, @NonNull TextView overflowText, @NonNull TextView title1Text,
      @NonNull TextView title2Text, @NonNull TextView title3Text, @NonNull TextView title4Text,
      @NonNull TextView unitLabelText, @NonNull TextView value1Text, @NonNull TextView value2Text,
      @NonNull TextView value3Text, @NonNull TextView value4Text) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.addLayout = addLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.emptyText = emptyText;
    this.headerTitleText = headerTitleText;
    this.overflowText = overflowText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.title3Text = title3Text;
    this.title4Text = title4Text;
    this.unitLabelText = unitLabelText;
    this.value1Text = value1Text;
    this.value2Text = value2Text;
    this.value3Text = value3Text;
    this.value4Text = value4Text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMeasureBinding bind(@NonNull View rootView) {
    // Cast rather than looked up, since findChildViewById checks only descendants of the root,
    // never the root itself; a root of another type throws ClassCastException here.
    FrameLayout rootContainer = (FrameLayout) rootView;

    // Kept outside the block so the failing id survives the break and reaches the exception
    // message.
    int id;
    // Each step assigns id, searches, and breaks on null, so the search ends at the first missing
    // view. Ids are visited in alphabetical order of name, which fixes what gets reported when
    // several are missing: with both tv_measure_overflow and tv_measure_value_2 absent, the
    // message names tv_measure_overflow.
    missingId: {
      id = R.id.fl_measure_add;
      FrameLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.ll_measure_body;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ll_measure_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The four row lookups run from 1 to 4; a missing row_measure_2 stops the search before any
      // tv_measure id is tried.
      id = R.id.row_measure_1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_measure_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_measure_3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_measure_4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.tv_measure_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_measure_header_title;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_measure_overflow;
      TextView overflowText = ViewBindings.findChildViewById(rootView, id);
      if (overflowText == null) {
        break missingId;
      }

      id = R.id.tv_measure_title_1;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_title_2;
      TextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_title_3;
      TextView title3Text = ViewBindings.findChildViewById(rootView, id);
      if (title3Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_title_4;
      TextView title4Text = ViewBindings.findChildViewById(rootView, id);
      if (title4Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_unit_label;
      TextView unitLabelText = ViewBindings.findChildViewById(rootView, id);
      if (unitLabelText == null) {
        break missingId;
      }

      id = R.id.tv_measure_value_1;
      TextView value1Text = ViewBindings.findChildViewById(rootView, id);
      if (value1Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_value_2;
      TextView value2Text = ViewBindings.findChildViewById(rootView, id);
      if (value2Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_value_3;
      TextView value3Text = ViewBindings.findChildViewById(rootView, id);
      if (value3Text == null) {
        break missingId;
      }

      id = R.id.tv_measure_value_4;
      TextView value4Text = ViewBindings.findChildViewById(rootView, id);
      if (value4Text == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded; rootContainer is passed for both root
      // parameters.
      return new WidgetMeasureBinding(rootContainer, rootContainer, addLayout, bodyLayout,
          footerLayout, row1, row2, row3, row4, emptyText, headerTitleText, overflowText, title1Text,
          title2Text, title3Text, title4Text, unitLabelText, value1Text, value2Text, value3Text,
          value4Text);
    }
    // Only a break leads here; getResourceName expands id into its full resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
