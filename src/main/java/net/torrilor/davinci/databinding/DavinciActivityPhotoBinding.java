package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of davinci_activity_photo. a album arrow, b back, c album title group, d album list
 * container, e media grid, f album list, g selected row, h done, i bottom bar, j photo tab,
 * k album name, l video tab, m blank area under the album list.
 */
public abstract class DavinciActivityPhotoBinding extends ViewDataBinding {
  @NonNull public final ImageView a;
  @NonNull public final ImageView b;
  @NonNull public final LinearLayout c;
  @NonNull public final FrameLayout d;
  @NonNull public final RecyclerView e;
  @NonNull public final RecyclerView f;
  @NonNull public final RecyclerView g;
  @NonNull public final TextView h;
  @NonNull public final LinearLayout i;
  @NonNull public final TextView j;
  @NonNull public final TextView k;
  @NonNull public final TextView l;
  @NonNull public final View m;

  public DavinciActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView a, ImageView b, LinearLayout c, FrameLayout d,
                                     RecyclerView e, RecyclerView f, RecyclerView g, TextView h,
                                     LinearLayout i, TextView j, TextView k, TextView l, View m) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
  }
}
