/*
 * Satisfies ViewBinding by returning the CardView kept in its single public, reassignable field as
 * the binding's root.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemIfPresetCardBinding implements ViewBinding {
  @NonNull
  public CardView cardView;

  @Override
  @NonNull
  public CardView getRoot() {
    return cardView;
  }
}
