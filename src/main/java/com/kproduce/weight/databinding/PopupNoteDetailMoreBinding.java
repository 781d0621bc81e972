package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for popup_note_detail_more layout.
 */
public final class PopupNoteDetailMoreBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, so it must be assigned before getRoot is first called.
     */
    @NonNull
    public CardView rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
