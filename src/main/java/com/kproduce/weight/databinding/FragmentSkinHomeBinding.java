/*
 * Holds a fixed reference to each view of one fragment layout, so callers can reach any view
 * without searching the view tree. It stores one FrameLayout, 76 ImageViews, 6 RoundLinearLayouts,
 * 7 LinearLayouts, 48 RoundRelativeLayouts, 9 TextViews and 14 bindings of included item layouts.
 * The class is abstract, so it is built only through a subclass that calls its single constructor
 * with every view already found. That constructor hands the binding component, root and local
 * field count to ViewDataBinding and then stores each argument in the field of the same name. All
 * fields are final, so once construction ends each one refers to the same object for the life of
 * the binding.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundRelativeLayout;

public abstract class FragmentSkinHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameRoot;

  /**
   * First of 76 ImageView fields, numbered 01 to 76 with no gaps. The number is only part of the
   * name. Which view in the layout a field holds is decided by the argument the subclass passes in
   * the matching constructor position.
   */
  @NonNull
  public final ImageView skinIcon01;

  @NonNull
  public final ImageView skinIcon02;

  @NonNull
  public final ImageView skinIcon03;

  @NonNull
  public final ImageView skinIcon04;

  @NonNull
  public final ImageView skinIcon05;

  @NonNull
  public final ImageView skinIcon06;

  @NonNull
  public final ImageView skinIcon07;

  @NonNull
  public final ImageView skinIcon08;

  @NonNull
  public final ImageView skinIcon09;

  @NonNull
  public final ImageView skinIcon10;

  @NonNull
  public final ImageView skinIcon11;

  @NonNull
  public final ImageView skinIcon12;

  @NonNull
  public final ImageView skinIcon13;

  @NonNull
  public final ImageView skinIcon14;

  @NonNull
  public final ImageView skinIcon15;

  @NonNull
  public final ImageView skinIcon16;

  @NonNull
  public final ImageView skinIcon17;

  @NonNull
  public final ImageView skinIcon18;

  @NonNull
  public final ImageView skinIcon19;

  @NonNull
  public final ImageView skinIcon20;

  @NonNull
  public final ImageView skinIcon21;

  @NonNull
  public final ImageView skinIcon22;

  @NonNull
  public final ImageView skinIcon23;

  @NonNull
  public final ImageView skinIcon24;

  @NonNull
  public final ImageView skinIcon25;

  @NonNull
  public final ImageView skinIcon26;

  @NonNull
  public final ImageView skinIcon27;

  @NonNull
  public final ImageView skinIcon28;

  @NonNull
  public final ImageView skinIcon29;

  @NonNull
  public final ImageView skinIcon30;

  @NonNull
  public final ImageView skinIcon31;

  @NonNull
  public final ImageView skinIcon32;

  @NonNull
  public final ImageView skinIcon33;

  @NonNull
  public final ImageView skinIcon34;

  @NonNull
  public final ImageView skinIcon35;

  @NonNull
  public final ImageView skinIcon36;

  @NonNull
  public final ImageView skinIcon37;

  @NonNull
  public final ImageView skinIcon38;

  @NonNull
  public final ImageView skinIcon39;

  @NonNull
  public final ImageView skinIcon40;

  @NonNull
  public final ImageView skinIcon41;

  @NonNull
  public final ImageView skinIcon42;

  @NonNull
  public final ImageView skinIcon43;

  @NonNull
  public final ImageView skinIcon44;

  @NonNull
  public final ImageView skinIcon45;

  @NonNull
  public final ImageView skinIcon46;

  @NonNull
  public final ImageView skinIcon47;

  @NonNull
  public final ImageView skinIcon48;

  @NonNull
  public final ImageView skinIcon49;

  @NonNull
  public final ImageView skinIcon50;

  @NonNull
  public final ImageView skinIcon51;

  @NonNull
  public final ImageView skinIcon52;

  @NonNull
  public final ImageView skinIcon53;

  @NonNull
  public final ImageView skinIcon54;

  @NonNull
  public final ImageView skinIcon55;

  @NonNull
  public final ImageView skinIcon56;

  @NonNull
  public final ImageView skinIcon57;

  @NonNull
  public final ImageView skinIcon58;

  @NonNull
  public final ImageView skinIcon59;

  @NonNull
  public final ImageView skinIcon60;

  @NonNull
  public final ImageView skinIcon61;

  @NonNull
  public final ImageView skinIcon62;

  @NonNull
  public final ImageView skinIcon63;

  @NonNull
  public final ImageView skinIcon64;

  @NonNull
  public final ImageView skinIcon65;

  @NonNull
  public final ImageView skinIcon66;

  @NonNull
  public final ImageView skinIcon67;

  @NonNull
  public final ImageView skinIcon68;

  @NonNull
  public final ImageView skinIcon69;

  @NonNull
  public final ImageView skinIcon70;

  @NonNull
  public final ImageView skinIcon71;

  @NonNull
  public final ImageView skinIcon72;

  @NonNull
  public final ImageView skinIcon73;

  @NonNull
  public final ImageView skinIcon74;

  @NonNull
  public final ImageView skinIcon75;

  /**
   * Last ImageView field. Adding or removing an icon means editing the field list, the constructor
   * parameters and the assignment block together, because all three keep the same order.
   */
  @NonNull
  public final ImageView skinIcon76;

  /**
   * The RoundLinearLayout fields are numbered 01 to 06 but are interleaved with the plain
   * LinearLayout fields. 01 and 02 come first, 03 sits after sectionLayout05, and 04 to 06 follow
   * sectionLayout07. The constructor parameters repeat this interleaving, so a new field must go
   * in the same place in both lists.
   */
  @NonNull
  public final RoundLinearLayout roundSection01;

  @NonNull
  public final RoundLinearLayout roundSection02;

  /**
   * The plain LinearLayout fields are numbered 01 to 07 and typed as the framework class. Only
   * standard LinearLayout methods are reachable through them without a cast.
   */
  @NonNull
  public final LinearLayout sectionLayout01;

  @NonNull
  public final LinearLayout sectionLayout02;

  @NonNull
  public final LinearLayout sectionLayout03;

  @NonNull
  public final LinearLayout sectionLayout04;

  @NonNull
  public final LinearLayout sectionLayout05;

  /**
   * Numbering breaks here on purpose of order, not value: this field follows sectionLayout05 in
   * both the declarations and the constructor. Sorting the fields by name would not move the
   * arguments, so the two lists would stop matching.
   */
  @NonNull
  public final RoundLinearLayout roundSection03;

  @NonNull
  public final LinearLayout sectionLayout06;

  @NonNull
  public final LinearLayout sectionLayout07;

  @NonNull
  public final RoundLinearLayout roundSection04;

  @NonNull
  public final RoundLinearLayout roundSection05;

  @NonNull
  public final RoundLinearLayout roundSection06;

  /**
   * This field and the next five hold binding objects for included layouts rather than views, each
   * with its own binding class. Reach the views inside through that binding's fields, not through
   * this class.
   */
  @NonNull
  public final ItemSkinPreviewGridDefecateBinding defecateGridItem;

  @NonNull
  public final ItemSkinPreviewGridDietBinding dietGridItem;

  @NonNull
  public final ItemSkinPreviewGridDrinkBinding drinkGridItem;

  @NonNull
  public final ItemSkinPreviewGridExerciseBinding exerciseGridItem;

  @NonNull
  public final ItemSkinPreviewGridMeasureBinding measureGridItem;

  @NonNull
  public final ItemSkinPreviewGridPeriodBinding periodGridItem;

  /**
   * Four fields share the ItemSkinPreviewListRowBinding type, so the compiler cannot tell their
   * constructor arguments apart. Swapping two arguments would still compile but would silently
   * exchange which included row each name refers to.
   */
  @NonNull
  public final ItemSkinPreviewListRowBinding listRowItem01;

  @NonNull
  public final ItemSkinPreviewListRowBinding listRowItem02;

  @NonNull
  public final ItemSkinPreviewListRowBinding listRowItem03;

  @NonNull
  public final ItemSkinPreviewListRowBinding listRowItem04;

  /**
   * These four fields use a different binding class from the list-row fields above. They refer to
   * a different included layout, and an ItemSkinPreviewListRowBinding cannot be stored in them.
   */
  @NonNull
  public final ItemSkinPreviewListRowOldBinding oldListRowItem01;

  @NonNull
  public final ItemSkinPreviewListRowOldBinding oldListRowItem02;

  @NonNull
  public final ItemSkinPreviewListRowOldBinding oldListRowItem03;

  @NonNull
  public final ItemSkinPreviewListRowOldBinding oldListRowItem04;

  /**
   * First of 48 RoundRelativeLayout fields, numbered 01 to 48. As with the icons, the constructor
   * position decides which view each field holds, not the number. Because all 48 share one type,
   * an argument out of order is never caught at compile time.
   */
  @NonNull
  public final RoundRelativeLayout relativeSection01;

  @NonNull
  public final RoundRelativeLayout relativeSection02;

  @NonNull
  public final RoundRelativeLayout relativeSection03;

  @NonNull
  public final RoundRelativeLayout relativeSection04;

  @NonNull
  public final RoundRelativeLayout relativeSection05;

  @NonNull
  public final RoundRelativeLayout relativeSection06;

  @NonNull
  public final RoundRelativeLayout relativeSection07;

  @NonNull
  public final RoundRelativeLayout relativeSection08;

  @NonNull
  public final RoundRelativeLayout relativeSection09;

  @NonNull
  public final RoundRelativeLayout relativeSection10;

  @NonNull
  public final RoundRelativeLayout relativeSection11;

  @NonNull
  public final RoundRelativeLayout relativeSection12;

  @NonNull
  public final RoundRelativeLayout relativeSection13;

  @NonNull
  public final RoundRelativeLayout relativeSection14;

  @NonNull
  public final RoundRelativeLayout relativeSection15;

  @NonNull
  public final RoundRelativeLayout relativeSection16;

  @NonNull
  public final RoundRelativeLayout relativeSection17;

  @NonNull
  public final RoundRelativeLayout relativeSection18;

  @NonNull
  public final RoundRelativeLayout relativeSection19;

  @NonNull
  public final RoundRelativeLayout relativeSection20;

  @NonNull
  public final RoundRelativeLayout relativeSection21;

  @NonNull
  public final RoundRelativeLayout relativeSection22;

  @NonNull
  public final RoundRelativeLayout relativeSection23;

  @NonNull
  public final RoundRelativeLayout relativeSection24;

  @NonNull
  public final RoundRelativeLayout relativeSection25;

  @NonNull
  public final RoundRelativeLayout relativeSection26;

  @NonNull
  public final RoundRelativeLayout relativeSection27;

  @NonNull
  public final RoundRelativeLayout relativeSection28;

  @NonNull
  public final RoundRelativeLayout relativeSection29;

  @NonNull
  public final RoundRelativeLayout relativeSection30;

  @NonNull
  public final RoundRelativeLayout relativeSection31;

  @NonNull
  public final RoundRelativeLayout relativeSection32;

  @NonNull
  public final RoundRelativeLayout relativeSection33;

  @NonNull
  public final RoundRelativeLayout relativeSection34;

  @NonNull
  public final RoundRelativeLayout relativeSection35;

  @NonNull
  public final RoundRelativeLayout relativeSection36;

  @NonNull
  public final RoundRelativeLayout relativeSection37;

  @NonNull
  public final RoundRelativeLayout relativeSection38;

  @NonNull
  public final RoundRelativeLayout relativeSection39;

  @NonNull
  public final RoundRelativeLayout relativeSection40;

  @NonNull
  public final RoundRelativeLayout relativeSection41;

  @NonNull
  public final RoundRelativeLayout relativeSection42;

  @NonNull
  public final RoundRelativeLayout relativeSection43;

  @NonNull
  public final RoundRelativeLayout relativeSection44;

  @NonNull
  public final RoundRelativeLayout relativeSection45;

  @NonNull
  public final RoundRelativeLayout relativeSection46;

  @NonNull
  public final RoundRelativeLayout relativeSection47;

  /**
   * Last RoundRelativeLayout field. Its parameter sits just before the nine TextView parameters.
   */
  @NonNull
  public final RoundRelativeLayout relativeSection48;

  /**
   * Nine TextView fields, numbered 01 to 09, form the last group. They match the final nine
   * constructor parameters in order.
   */
  @NonNull
  public final TextView skinLabel01;

  @NonNull
  public final TextView skinLabel02;

  @NonNull
  public final TextView skinLabel03;

  @NonNull
  public final TextView skinLabel04;

  @NonNull
  public final TextView skinLabel05;

  @NonNull
  public final TextView skinLabel06;

  @NonNull
  public final TextView skinLabel07;

  @NonNull
  public final TextView skinLabel08;

  @NonNull
  public final TextView skinLabel09;

  /**
   * The only constructor, and it is public. Because the class is abstract, it runs only as part of
   * building a subclass. After the first three arguments come 161 view and binding parameters, one
   * per field, in field declaration order. That makes 164 parameters in all, and many neighbours
   * share a type, so argument order is the main rule a caller must keep.
   */
  public FragmentSkinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameRoot, ImageView skinIcon01, ImageView skinIcon02, ImageView skinIcon03,
      ImageView skinIcon04, ImageView skinIcon05, ImageView skinIcon06, ImageView skinIcon07,
      ImageView skinIcon08, ImageView skinIcon09, ImageView skinIcon10, ImageView skinIcon11,
      ImageView skinIcon12, ImageView skinIcon13, ImageView skinIcon14, ImageView skinIcon15,
      ImageView skinIcon16, ImageView skinIcon17, ImageView skinIcon18, ImageView skinIcon19,
      ImageView skinIcon20, ImageView skinIcon21, ImageView skinIcon22, ImageView skinIcon23,
      ImageView skinIcon24, ImageView skinIcon25, ImageView skinIcon26, ImageView skinIcon27,
      ImageView skinIcon28, ImageView skinIcon29, ImageView skinIcon30, ImageView skinIcon31,
      ImageView skinIcon32, ImageView skinIcon33, ImageView skinIcon34, ImageView skinIcon35,
      ImageView skinIcon36, ImageView skinIcon37, ImageView skinIcon38, ImageView skinIcon39,
      ImageView skinIcon40, ImageView skinIcon41, ImageView skinIcon42, ImageView skinIcon43,
      ImageView skinIcon44, ImageView skinIcon45, ImageView skinIcon46, ImageView skinIcon47,
      ImageView skinIcon48, ImageView skinIcon49, ImageView skinIcon50, ImageView skinIcon51,
      ImageView skinIcon52, ImageView skinIcon53, ImageView skinIcon54, ImageView skinIcon55,
      ImageView skinIcon56, ImageView skinIcon57, ImageView skinIcon58, ImageView skinIcon59,
      ImageView skinIcon60, ImageView skinIcon61, ImageView skinIcon62, ImageView skinIcon63,
      ImageView skinIcon64, ImageView skinIcon65, ImageView skinIcon66, ImageView skinIcon67,
      ImageView skinIcon68, ImageView skinIcon69, ImageView skinIcon70, ImageView skinIcon71,
      ImageView skinIcon72, ImageView skinIcon73, ImageView skinIcon74, ImageView skinIcon75,
      ImageView skinIcon76, RoundLinearLayout roundSection01, RoundLinearLayout roundSection02,
      LinearLayout sectionLayout01, LinearLayout sectionLayout02, LinearLayout sectionLayout03,
      LinearLayout sectionLayout04, LinearLayout sectionLayout05, RoundLinearLayout roundSection03,
      LinearLayout sectionLayout06, LinearLayout sectionLayout07, RoundLinearLayout roundSection04,
      RoundLinearLayout roundSection05, RoundLinearLayout roundSection06,
      ItemSkinPreviewGridDefecateBinding defecateGridItem, ItemSkinPreviewGridDietBinding dietGridItem,
      ItemSkinPreviewGridDrinkBinding drinkGridItem, ItemSkinPreviewGridExerciseBinding exerciseGridItem,
      ItemSkinPreviewGridMeasureBinding measureGridItem, ItemSkinPreviewGridPeriodBinding periodGridItem,
      ItemSkinPreviewListRowBinding listRowItem01, ItemSkinPreviewListRowBinding listRowItem02,
      ItemSkinPreviewListRowBinding listRowItem03, ItemSkinPreviewListRowBinding listRowItem04,
      ItemSkinPreviewListRowOldBinding oldListRowItem01,
      ItemSkinPreviewListRowOldBinding oldListRowItem02,
      ItemSkinPreviewListRowOldBinding oldListRowItem03,
      ItemSkinPreviewListRowOldBinding oldListRowItem04, RoundRelativeLayout relativeSection01,
      RoundRelativeLayout relativeSection02, RoundRelativeLayout relativeSection03,
      RoundRelativeLayout relativeSection04, RoundRelativeLayout relativeSection05,
      RoundRelativeLayout relativeSection06, RoundRelativeLayout relativeSection07,
      RoundRelativeLayout relativeSection08, RoundRelativeLayout relativeSection09,
      RoundRelativeLayout relativeSection10, RoundRelativeLayout relativeSection11,
      RoundRelativeLayout relativeSection12, RoundRelativeLayout relativeSection13,
      RoundRelativeLayout relativeSection14, RoundRelativeLayout relativeSection15,
      RoundRelativeLayout relativeSection16, RoundRelativeLayout relativeSection17,
      RoundRelativeLayout relativeSection18, RoundRelativeLayout relativeSection19,
      RoundRelativeLayout relativeSection20, RoundRelativeLayout relativeSection21,
      RoundRelativeLayout relativeSection22, RoundRelativeLayout relativeSection23,
      RoundRelativeLayout relativeSection24, RoundRelativeLayout relativeSection25,
      RoundRelativeLayout relativeSection26, RoundRelativeLayout relativeSection27,
      RoundRelativeLayout relativeSection28, RoundRelativeLayout relativeSection29,
      RoundRelativeLayout relativeSection30, RoundRelativeLayout relativeSection31,
      RoundRelativeLayout relativeSection32, RoundRelativeLayout relativeSection33,
      RoundRelativeLayout relativeSection34, RoundRelativeLayout relativeSection35,
      RoundRelativeLayout relativeSection36, RoundRelativeLayout relativeSection37,
      RoundRelativeLayout relativeSection38, RoundRelativeLayout relativeSection39,
      RoundRelativeLayout relativeSection40, RoundRelativeLayout relativeSection41,
      RoundRelativeLayout relativeSection42, RoundRelativeLayout relativeSection43,
      RoundRelativeLayout relativeSection44, RoundRelativeLayout relativeSection45,
      RoundRelativeLayout relativeSection46, RoundRelativeLayout relativeSection47,
      RoundRelativeLayout relativeSection48, TextView skinLabel01, TextView skinLabel02,
      TextView skinLabel03, TextView skinLabel04, TextView skinLabel05, TextView skinLabel06,
      TextView skinLabel07, TextView skinLabel08, TextView skinLabel09) {
    // Java requires this call to come first. ViewDataBinding keeps the component and the root
    // view. _localFieldCount tells it how many observable local fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a reference, not a view. The field and the argument are the same
    // object, so changes made through either one show through the other.
    this.frameRoot = frameRoot;
    this.skinIcon01 = skinIcon01;
    this.skinIcon02 = skinIcon02;
    this.skinIcon03 = skinIcon03;
    this.skinIcon04 = skinIcon04;
    this.skinIcon05 = skinIcon05;
    this.skinIcon06 = skinIcon06;
    this.skinIcon07 = skinIcon07;
    this.skinIcon08 = skinIcon08;
    this.skinIcon09 = skinIcon09;
    this.skinIcon10 = skinIcon10;
    this.skinIcon11 = skinIcon11;
    this.skinIcon12 = skinIcon12;
    this.skinIcon13 = skinIcon13;
    this.skinIcon14 = skinIcon14;
    this.skinIcon15 = skinIcon15;
    this.skinIcon16 = skinIcon16;
    this.skinIcon17 = skinIcon17;
    this.skinIcon18 = skinIcon18;
    this.skinIcon19 = skinIcon19;
    this.skinIcon20 = skinIcon20;
    this.skinIcon21 = skinIcon21;
    this.skinIcon22 = skinIcon22;
    this.skinIcon23 = skinIcon23;
    this.skinIcon24 = skinIcon24;
    this.skinIcon25 = skinIcon25;
    this.skinIcon26 = skinIcon26;
    this.skinIcon27 = skinIcon27;
    this.skinIcon28 = skinIcon28;
    this.skinIcon29 = skinIcon29;
    this.skinIcon30 = skinIcon30;
    this.skinIcon31 = skinIcon31;
    this.skinIcon32 = skinIcon32;
    this.skinIcon33 = skinIcon33;
    this.skinIcon34 = skinIcon34;
    this.skinIcon35 = skinIcon35;
    this.skinIcon36 = skinIcon36;
    this.skinIcon37 = skinIcon37;
    this.skinIcon38 = skinIcon38;
    this.skinIcon39 = skinIcon39;
    this.skinIcon40 = skinIcon40;
    this.skinIcon41 = skinIcon41;
    this.skinIcon42 = skinIcon42;
    this.skinIcon43 = skinIcon43;
    this.skinIcon44 = skinIcon44;
    this.skinIcon45 = skinIcon45;
    this.skinIcon46 = skinIcon46;
    this.skinIcon47 = skinIcon47;
    this.skinIcon48 = skinIcon48;
    this.skinIcon49 = skinIcon49;
    this.skinIcon50 = skinIcon50;
    this.skinIcon51 = skinIcon51;
    this.skinIcon52 = skinIcon52;
    this.skinIcon53 = skinIcon53;
    this.skinIcon54 = skinIcon54;
    this.skinIcon55 = skinIcon55;
    this.skinIcon56 = skinIcon56;
    this.skinIcon57 = skinIcon57;
    this.skinIcon58 = skinIcon58;
    this.skinIcon59 = skinIcon59;
    this.skinIcon60 = skinIcon60;
    this.skinIcon61 = skinIcon61;
    this.skinIcon62 = skinIcon62;
    this.skinIcon63 = skinIcon63;
    this.skinIcon64 = skinIcon64;
    this.skinIcon65 = skinIcon65;
    this.skinIcon66 = skinIcon66;
    this.skinIcon67 = skinIcon67;
    this.skinIcon68 = skinIcon68;
    this.skinIcon69 = skinIcon69;
    this.skinIcon70 = skinIcon70;
    this.skinIcon71 = skinIcon71;
    this.skinIcon72 = skinIcon72;
    this.skinIcon73 = skinIcon73;
    this.skinIcon74 = skinIcon74;
    this.skinIcon75 = skinIcon75;
    this.skinIcon76 = skinIcon76;
    // The assignments follow the interleaved declaration order of the RoundLinearLayout and
    // LinearLayout fields, which matches the parameter list.
    this.roundSection01 = roundSection01;
    this.roundSection02 = roundSection02;
    this.sectionLayout01 = sectionLayout01;
    this.sectionLayout02 = sectionLayout02;
    this.sectionLayout03 = sectionLayout03;
    this.sectionLayout04 = sectionLayout04;
    this.sectionLayout05 = sectionLayout05;
    this.roundSection03 = roundSection03;
    this.sectionLayout06 = sectionLayout06;
    this.sectionLayout07 = sectionLayout07;
    this.roundSection04 = roundSection04;
    this.roundSection05 = roundSection05;
    this.roundSection06 = roundSection06;
    // This stores the included-layout binding object itself, not the root view of that included
    // layout.
    this.defecateGridItem = defecateGridItem;
    this.dietGridItem = dietGridItem;
    this.drinkGridItem = drinkGridItem;
    this.exerciseGridItem = exerciseGridItem;
    this.measureGridItem = measureGridItem;
    this.periodGridItem = periodGridItem;
    this.listRowItem01 = listRowItem01;
    this.listRowItem02 = listRowItem02;
    this.listRowItem03 = listRowItem03;
    this.listRowItem04 = listRowItem04;
    this.oldListRowItem01 = oldListRowItem01;
    this.oldListRowItem02 = oldListRowItem02;
    this.oldListRowItem03 = oldListRowItem03;
    this.oldListRowItem04 = oldListRowItem04;
    // The 48 RoundRelativeLayout assignments run in numeric order, the same order as their
    // parameters.
    this.relativeSection01 = relativeSection01;
    this.relativeSection02 = relativeSection02;
    this.relativeSection03 = relativeSection03;
    this.relativeSection04 = relativeSection04;
    this.relativeSection05 = relativeSection05;
    this.relativeSection06 = relativeSection06;
    this.relativeSection07 = relativeSection07;
    this.relativeSection08 = relativeSection08;
    this.relativeSection09 = relativeSection09;
    this.relativeSection10 = relativeSection10;
    this.relativeSection11 = relativeSection11;
    this.relativeSection12 = relativeSection12;
    this.relativeSection13 = relativeSection13;
    this.relativeSection14 = relativeSection14;
    this.relativeSection15 = relativeSection15;
    this.relativeSection16 = relativeSection16;
    this.relativeSection17 = relativeSection17;
    this.relativeSection18 = relativeSection18;
    this.relativeSection19 = relativeSection19;
    this.relativeSection20 = relativeSection20;
    this.relativeSection21 = relativeSection21;
    this.relativeSection22 = relativeSection22;
    this.relativeSection23 = relativeSection23;
    this.relativeSection24 = relativeSection24;
    this.relativeSection25 = relativeSection25;
    this.relativeSection26 = relativeSection26;
    this.relativeSection27 = relativeSection27;
    this.relativeSection28 = relativeSection28;
    this.relativeSection29 = relativeSection29;
    this.relativeSection30 = relativeSection30;
    this.relativeSection31 = relativeSection31;
    this.relativeSection32 = relativeSection32;
    this.relativeSection33 = relativeSection33;
    this.relativeSection34 = relativeSection34;
    this.relativeSection35 = relativeSection35;
    this.relativeSection36 = relativeSection36;
    this.relativeSection37 = relativeSection37;
    this.relativeSection38 = relativeSection38;
    this.relativeSection39 = relativeSection39;
    this.relativeSection40 = relativeSection40;
    this.relativeSection41 = relativeSection41;
    this.relativeSection42 = relativeSection42;
    this.relativeSection43 = relativeSection43;
    this.relativeSection44 = relativeSection44;
    this.relativeSection45 = relativeSection45;
    this.relativeSection46 = relativeSection46;
    this.relativeSection47 = relativeSection47;
    this.relativeSection48 = relativeSection48;
    this.skinLabel01 = skinLabel01;
    this.skinLabel02 = skinLabel02;
    this.skinLabel03 = skinLabel03;
    this.skinLabel04 = skinLabel04;
    this.skinLabel05 = skinLabel05;
    this.skinLabel06 = skinLabel06;
    this.skinLabel07 = skinLabel07;
    this.skinLabel08 = skinLabel08;
    // This is the last field assignment. Every final field is now set before control returns to
    // the subclass constructor.
    this.skinLabel09 = skinLabel09;
  }
}
