package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of davinci_activity_preview. a back, b select button (its child d shows the selection
 * number), c page title, e pager, f status bar spacer.
 */
public abstract class DavinciActivityPreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView a;
  @NonNull public final FrameLayout b;
  @NonNull public final TextView c;
  @NonNull public final TextView d;
  @NonNull public final ViewPager e;
  @NonNull public final View f;

  public DavinciActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView a, FrameLayout b, TextView c, TextView d,
                                       ViewPager e, View f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
