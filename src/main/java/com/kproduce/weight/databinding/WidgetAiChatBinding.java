/*
 * Binds a layout whose root is a FrameLayout and which holds an add FrameLayout, a background
 * LinearLayout and three TextViews. bind looks the children up by id one after another and throws
 * a NullPointerException naming the first one it cannot find. It casts the root only after the
 * first lookup has succeeded.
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

public final class WidgetAiChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout addFrame;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final TextView titleText;

  /**
   * The add frame sits between the root and its alias here; the three TextViews come last, so
   * swapping two of them would compile but bind the wrong views.
   */
  public WidgetAiChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout addFrame,
      @NonNull FrameLayout rootAlias, @NonNull LinearLayout bgLayout,
      @NonNull TextView footerText, @NonNull TextView promptText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addFrame = addFrame;
    this.bgLayout = bgLayout;
    this.footerText = footerText;
    this.promptText = promptText;
    this.rootAlias = rootAlias;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAiChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup exits with id naming that view, and the views after it are never
    // looked up.
    missingId: {
      id = R.id.fl_ai_chat_add;
      FrameLayout addFrame = ViewBindings.findChildViewById(rootView, id);
      if (addFrame == null) {
        break missingId;
      }

      // Because the cast comes after the add-frame lookup, a wrong-typed root whose add frame is
      // absent fails with the missing-view NullPointerException. If the add frame is present, the
      // cast throws ClassCastException before the remaining lookups.
      FrameLayout rootAlias = (FrameLayout) rootView;

      id = R.id.ll_ai_chat_bg;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_prompt;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootAlias fills both the first and third slots, so rootView and the rootAlias field end up
      // as one object.
      return new WidgetAiChatBinding(rootAlias, addFrame, rootAlias, bgLayout, footerText,
          promptText, titleText);
    }
    // The message uses the resource name that getResourceName gives for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
