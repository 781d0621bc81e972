package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRecordCalendarBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout view7;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout view8;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton view21;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding includeRecordCalendarBody;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeDietLegendBarBinding includeDietLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding includeDrinkLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding includeExerciseLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding includeRecordMonthlyAverageBar;

  @NonNull
  public final android.widget.ImageView view15;

  @NonNull
  public final android.widget.ImageView view14;

  @NonNull
  public final android.widget.ImageView view16;

  @NonNull
  public final android.widget.LinearLayout view10;

  @NonNull
  public final android.widget.LinearLayout view19;

  @NonNull
  public final android.widget.LinearLayout view20;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView view17;

  @NonNull
  public final androidx.core.widget.NestedScrollView view18;

  @NonNull
  public final android.widget.TextView view12;

  @NonNull
  public final android.widget.TextView view11;

  @NonNull
  public final android.widget.TextView view13;

  @NonNull
  public final android.view.View view9;

  protected ActivityRecordCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout view7, com.google.android.material.appbar.CollapsingToolbarLayout view8, com.google.android.material.floatingactionbutton.FloatingActionButton view21, com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding view6, com.kproduce.weight.databinding.IncludeDietLegendBarBinding view3, com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding view2, com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding view4, com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding view5, android.widget.ImageView view15, android.widget.ImageView view14, android.widget.ImageView view16, android.widget.LinearLayout view10, android.widget.LinearLayout view19, android.widget.LinearLayout view20, androidx.recyclerview.widget.RecyclerView view17, androidx.core.widget.NestedScrollView view18, android.widget.TextView view12, android.widget.TextView view11, android.widget.TextView view13, android.view.View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view7 = view7;
    this.view8 = view8;
    this.view21 = view21;
    this.includeRecordCalendarBody = view6;
    this.includeDietLegendBar = view3;
    this.includeDrinkLegendBar = view2;
    this.includeExerciseLegendBar = view4;
    this.includeRecordMonthlyAverageBar = view5;
    this.view15 = view15;
    this.view14 = view14;
    this.view16 = view16;
    this.view10 = view10;
    this.view19 = view19;
    this.view20 = view20;
    this.view17 = view17;
    this.view18 = view18;
    this.view12 = view12;
    this.view11 = view11;
    this.view13 = view13;
    this.view9 = view9;
  }
}
