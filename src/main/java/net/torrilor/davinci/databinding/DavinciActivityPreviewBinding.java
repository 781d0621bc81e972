/*
 * Holds the views of the preview page layout for page code; the implementation subclass finds them
 * and passes them in through the constructor, which only stores them.
 */
package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of davinci_activity_preview. davinciFlSelect is the select button; its child
 * davinciTvSelect shows the selection number. davinciViewStatusBar is the status bar spacer.
 */
public abstract class DavinciActivityPreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView davinciIvBack;
  /**
   * Its visibility is set by the implementation subclass from the view model's showSelect.
   */
  @NonNull public final FrameLayout davinciFlSelect;
  @NonNull public final TextView davinciTvTitle;
  @NonNull public final TextView davinciTvSelect;
  @NonNull public final ViewPager davinciVpPreview;
  @NonNull public final View davinciViewStatusBar;

  /**
   * The preview page implementation passes 0 for _localFieldCount, since it watches no
   * observables.
   */
  public DavinciActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView davinciIvBack, FrameLayout davinciFlSelect,
                                       TextView davinciTvTitle, TextView davinciTvSelect,
                                       ViewPager davinciVpPreview, View davinciViewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.davinciIvBack = davinciIvBack;
    this.davinciFlSelect = davinciFlSelect;
    this.davinciTvTitle = davinciTvTitle;
    this.davinciTvSelect = davinciTvSelect;
    this.davinciVpPreview = davinciVpPreview;
    this.davinciViewStatusBar = davinciViewStatusBar;
  }
}
