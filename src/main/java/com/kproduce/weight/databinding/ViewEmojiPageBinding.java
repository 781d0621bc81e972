package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for view_emoji_page layout.
 */
public final class ViewEmojiPageBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, so it must be assigned before getRoot is first called.
     */
    @NonNull
    public RecyclerView rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
