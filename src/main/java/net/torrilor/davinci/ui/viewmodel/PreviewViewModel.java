package net.torrilor.davinci.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import unnamed.DavinciConfig;

/** State of the preview page: whether its select button shows (the builder's show flag). */
public class PreviewViewModel extends ViewModel {
    public final boolean showSelect = DavinciConfig.initialized;
}
