/*
 * Keeps a typed, direct reference to each view of one fragment screen so that calling code can
 * reach every view without searching the tree again. Whoever creates the binding builds the view
 * tree and passes the binding component, the root view, a local field count and every view to the
 * constructor in one call. The constructor hands the first three to ViewDataBinding and then
 * copies each view into a public final field, so the set of views is fixed once construction ends.
 * Four parts of the tree (energyCard, goalCard, stepsCard and measureGrid) arrive as binding
 * objects of their own, so their inner views are reached through those objects rather than through
 * fields here.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.ui.widget.TrapezoidWaterCup;

import net.torrilor.roundview.RoundFrameLayout;
import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundRelativeLayout;

/**
 * Being abstract, it cannot be created directly: a concrete subclass must call the constructor and
 * also supply the methods ViewDataBinding leaves abstract, such as executeBindings. No binding
 * variables, setters or change handlers are declared in this class itself.
 */
public abstract class FragmentRecordTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RoundLinearLayout roundLinearLayout;

  @NonNull
  public final RoundRelativeLayout roundRelativeLayout;

  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final RelativeLayout bottomRelativeLayout;

  /**
   * energyCard is a binding object, not a view: its inner views come from its own fields or
   * energyCard.getRoot(), and this class never reads or refreshes them.
   */
  @NonNull
  public final ItemRecordCardEnergyBinding energyCard;

  @NonNull
  public final RelativeLayout middleRelativeLayout;

  @NonNull
  public final RelativeLayout lowerRelativeLayout;

  /**
   * goalCard follows the same rule as energyCard: use its own fields and getRoot() to reach the
   * views inside it.
   */
  @NonNull
  public final ItemRecordCardGoalBinding goalCard;

  @NonNull
  public final RoundRelativeLayout firstRoundRelativeLayout;

  @NonNull
  public final RoundRelativeLayout secondRoundRelativeLayout;

  /**
   * stepsCard is likewise a nested binding whose views are reached only through that object.
   */
  @NonNull
  public final ItemRecordCardStepsBinding stepsCard;

  /**
   * The fields from here on carry letter and digit suffixes that say nothing about what they show,
   * so match a field to its view through the matching constructor parameter before editing code
   * that uses it.
   */
  @NonNull
  public final LinearLayout linearLayoutM;

  @NonNull
  public final LinearLayout linearLayoutN;

  @NonNull
  public final LinearLayout linearLayoutO;

  @NonNull
  public final LinearLayout linearLayoutP;

  @NonNull
  public final LinearLayout linearLayoutQ;

  @NonNull
  public final LinearLayout linearLayoutR;

  @NonNull
  public final LinearLayout linearLayoutS;

  @NonNull
  public final LinearLayout linearLayoutT;

  @NonNull
  public final LinearLayout linearLayoutU;

  @NonNull
  public final LinearLayout linearLayoutV;

  @NonNull
  public final LinearLayout linearLayoutW;

  @NonNull
  public final LinearLayout linearLayoutX;

  @NonNull
  public final LinearLayout linearLayoutY;

  @NonNull
  public final LinearLayout linearLayoutZ;

  @NonNull
  public final LinearLayout linearLayoutA;

  @NonNull
  public final LinearLayout linearLayoutB;

  @NonNull
  public final LinearLayout linearLayoutC;

  @NonNull
  public final LinearLayout linearLayoutD;

  @NonNull
  public final LinearLayout linearLayoutE;

  @NonNull
  public final LinearLayout linearLayoutF;

  @NonNull
  public final LinearLayout linearLayoutG;

  /**
   * RoundFrameLayout, like the other Round types, comes from the roundview library rather than the
   * Android framework, so its extra attributes are set through that library's own API.
   */
  @NonNull
  public final RoundFrameLayout roundFrameLayoutH;

  @NonNull
  public final RoundFrameLayout roundFrameLayoutI;

  @NonNull
  public final FrameLayout frameLayoutJ;

  /**
   * HorizontalScrollView accepts a single direct child, so anything meant to scroll sideways has
   * to go inside that child rather than into this view.
   */
  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final FrameLayout frameLayoutL;

  @NonNull
  public final FrameLayout frameLayoutM;

  @NonNull
  public final FrameLayout frameLayoutN;

  @NonNull
  public final FrameLayout frameLayoutO;

  @NonNull
  public final FrameLayout frameLayoutP;

  @NonNull
  public final FrameLayout frameLayoutQ;

  @NonNull
  public final ImageView imageViewR;

  @NonNull
  public final ImageView imageViewS;

  @NonNull
  public final ImageView imageViewT;

  @NonNull
  public final ImageView imageViewU;

  @NonNull
  public final ImageView imageViewV;

  @NonNull
  public final ImageView imageViewW;

  @NonNull
  public final ImageView imageViewX;

  @NonNull
  public final LinearLayout linearLayoutYy;

  @NonNull
  public final LinearLayout linearLayoutZz;

  @NonNull
  public final LinearLayout linearLayoutE0;

  /**
   * measureGrid is another nested binding, reached the same way as the card bindings above.
   */
  @NonNull
  public final EmptyRecordMeasureGridBinding measureGrid;

  @NonNull
  public final LinearLayout linearLayoutG0;

  @NonNull
  public final LinearLayout linearLayoutH0;

  @NonNull
  public final LinearLayout linearLayoutI0;

  @NonNull
  public final LinearLayout linearLayoutJ0;

  /**
   * ScrollView has the same single-child rule for vertical scrolling, so new content belongs
   * inside its existing child.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Each TextView is exposed with its full API, so callers set text, color or visibility on it
   * directly; textViewLL0 breaks the naming pattern but is an ordinary field like its neighbours.
   */
  @NonNull
  public final TextView textViewL0;

  @NonNull
  public final TextView textViewM0;

  @NonNull
  public final TextView textViewN0;

  @NonNull
  public final TextView textViewO0;

  @NonNull
  public final TextView textViewP0;

  @NonNull
  public final TextView textViewQ0;

  @NonNull
  public final TextView textViewR0;

  @NonNull
  public final TextView textViewS0;

  @NonNull
  public final TextView textViewT0;

  @NonNull
  public final TextView textViewU0;

  @NonNull
  public final TextView textViewV0;

  @NonNull
  public final TextView textViewW0;

  @NonNull
  public final TextView textViewX0;

  @NonNull
  public final TextView textViewY0;

  @NonNull
  public final TextView textViewZ0;

  @NonNull
  public final TextView textViewA0;

  @NonNull
  public final TextView textViewB0;

  @NonNull
  public final TextView textViewC0;

  @NonNull
  public final TextView textViewD0;

  @NonNull
  public final TextView textViewE0;

  @NonNull
  public final TextView textViewF0;

  @NonNull
  public final TextView textViewG0;

  @NonNull
  public final TextView textViewH0;

  @NonNull
  public final TextView textViewI0;

  @NonNull
  public final TextView textViewJ0;

  @NonNull
  public final TextView textViewK0;

  @NonNull
  public final TextView textViewLL0;

  @NonNull
  public final TextView textViewM1;

  @NonNull
  public final TextView textViewN1;

  @NonNull
  public final TextView textViewO1;

  @NonNull
  public final TextView textViewP1;

  @NonNull
  public final TextView textViewQ1;

  @NonNull
  public final TextView textViewR1;

  @NonNull
  public final TextView textViewS1;

  @NonNull
  public final TextView textViewT1;

  @NonNull
  public final TextView textViewU1;

  @NonNull
  public final TextView textViewV1;

  @NonNull
  public final TextView textViewW1;

  @NonNull
  public final TextView textViewX1;

  @NonNull
  public final TextView textViewY1;

  @NonNull
  public final TextView textViewZ1;

  @NonNull
  public final TextView textViewA1;

  @NonNull
  public final TextView textViewB1;

  @NonNull
  public final TextView textViewC1;

  @NonNull
  public final TextView textViewD1;

  @NonNull
  public final TextView textViewE1;

  @NonNull
  public final TextView textViewF1;

  @NonNull
  public final TextView textViewG1;

  @NonNull
  public final TextView textViewH1;

  @NonNull
  public final TextView textViewI1;

  @NonNull
  public final TextView textViewJ1;

  /**
   * These fields are typed only as View, so without a cast just the View methods, such as
   * setVisibility or setBackground, are available; a cast to a narrower type throws at run time if
   * the view is something else.
   */
  @NonNull
  public final View viewK1;

  @NonNull
  public final View viewL1;

  @NonNull
  public final View viewM1;

  @NonNull
  public final View viewN1;

  @NonNull
  public final View viewO1;

  @NonNull
  public final View viewP1;

  @NonNull
  public final View viewQ1;

  @NonNull
  public final View viewR1;

  @NonNull
  public final View viewS1;

  @NonNull
  public final View viewT1;

  @NonNull
  public final View viewU1;

  @NonNull
  public final View viewV1;

  @NonNull
  public final View viewW1;

  @NonNull
  public final View viewX1;

  @NonNull
  public final View viewY1;

  @NonNull
  public final View viewZ1;

  @NonNull
  public final View viewA1;

  @NonNull
  public final View viewB1;

  @NonNull
  public final View viewC1;

  @NonNull
  public final View viewD1;

  @NonNull
  public final View viewE1;

  @NonNull
  public final View viewF1;

  @NonNull
  public final View viewG1;

  /**
   * TrapezoidWaterCup is this app's own widget from its ui.widget package, and its drawing and
   * state live in that class, not here.
   */
  @NonNull
  public final TrapezoidWaterCup waterCup;

  /**
   * Every argument is positional and many neighbours share a type, as in the long TextView and
   * View runs, so swapping two of them still compiles yet binds the wrong view to a field. Adding
   * or removing a view means changing the field, the parameter and the assignment together and
   * keeping them in the same order.
   */
  public FragmentRecordTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, RoundLinearLayout roundLinearLayout,
      RoundRelativeLayout roundRelativeLayout, RelativeLayout topRelativeLayout,
      RelativeLayout bottomRelativeLayout, ItemRecordCardEnergyBinding energyCard,
      RelativeLayout middleRelativeLayout, RelativeLayout lowerRelativeLayout,
      ItemRecordCardGoalBinding goalCard, RoundRelativeLayout firstRoundRelativeLayout,
      RoundRelativeLayout secondRoundRelativeLayout, ItemRecordCardStepsBinding stepsCard,
      LinearLayout linearLayoutM, LinearLayout linearLayoutN, LinearLayout linearLayoutO,
      LinearLayout linearLayoutP, LinearLayout linearLayoutQ, LinearLayout linearLayoutR,
      LinearLayout linearLayoutS, LinearLayout linearLayoutT, LinearLayout linearLayoutU,
      LinearLayout linearLayoutV, LinearLayout linearLayoutW, LinearLayout linearLayoutX,
      LinearLayout linearLayoutY, LinearLayout linearLayoutZ, LinearLayout linearLayoutA,
      LinearLayout linearLayoutB, LinearLayout linearLayoutC, LinearLayout linearLayoutD,
      LinearLayout linearLayoutE, LinearLayout linearLayoutF, LinearLayout linearLayoutG,
      RoundFrameLayout roundFrameLayoutH, RoundFrameLayout roundFrameLayoutI,
      FrameLayout frameLayoutJ, HorizontalScrollView horizontalScroll, FrameLayout frameLayoutL,
      FrameLayout frameLayoutM, FrameLayout frameLayoutN, FrameLayout frameLayoutO,
      FrameLayout frameLayoutP, FrameLayout frameLayoutQ, ImageView imageViewR,
      ImageView imageViewS, ImageView imageViewT, ImageView imageViewU, ImageView imageViewV,
      ImageView imageViewW, ImageView imageViewX, LinearLayout linearLayoutYy,
      LinearLayout linearLayoutZz, LinearLayout linearLayoutE0,
      EmptyRecordMeasureGridBinding measureGrid, LinearLayout linearLayoutG0,
      LinearLayout linearLayoutH0, LinearLayout linearLayoutI0, LinearLayout linearLayoutJ0,
      ScrollView scrollView, TextView textViewL0, TextView textViewM0, TextView textViewN0,
      TextView textViewO0, TextView textViewP0, TextView textViewQ0, TextView textViewR0,
      TextView textViewS0, TextView textViewT0, TextView textViewU0, TextView textViewV0,
      TextView textViewW0, TextView textViewX0, TextView textViewY0, TextView textViewZ0,
      TextView textViewA0, TextView textViewB0, TextView textViewC0, TextView textViewD0,
      TextView textViewE0, TextView textViewF0, TextView textViewG0, TextView textViewH0,
      TextView textViewI0, TextView textViewJ0, TextView textViewK0, TextView textViewLL0,
      TextView textViewM1, TextView textViewN1, TextView textViewO1, TextView textViewP1,
      TextView textViewQ1, TextView textViewR1, TextView textViewS1, TextView textViewT1,
      TextView textViewU1, TextView textViewV1, TextView textViewW1, TextView textViewX1,
      TextView textViewY1, TextView textViewZ1, TextView textViewA1, TextView textViewB1,
      TextView textViewC1, TextView textViewD1, TextView textViewE1, TextView textViewF1,
      TextView textViewG1, TextView textViewH1, TextView textViewI1, TextView textViewJ1,
      View viewK1, View viewL1, View viewM1, View viewN1, View viewO1, View viewP1, View viewQ1,
      View viewR1, View viewS1, View viewT1, View viewU1, View viewV1, View viewW1, View viewX1,
      View viewY1, View viewZ1, View viewA1, View viewB1, View viewC1, View viewD1, View viewE1,
      View viewF1, View viewG1, TrapezoidWaterCup waterCup) {
    // Java requires the superclass call to come first; ViewDataBinding keeps _bindingComponent,
    // records _root as the view getRoot() returns, and sets aside listener slots for
    // _localFieldCount observable fields, so the count has to cover every local field index a
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a reference, not the view, so the field and the live view tree share
    // one object and changes through either are seen by both; a null argument would be stored as
    // is, despite @NonNull.
    this.rootFrame = rootFrame;
    this.roundLinearLayout = roundLinearLayout;
    this.roundRelativeLayout = roundRelativeLayout;
    this.topRelativeLayout = topRelativeLayout;
    this.bottomRelativeLayout = bottomRelativeLayout;
    // Only the nested binding object is stored; its own views were bound before it reached this
    // constructor.
    this.energyCard = energyCard;
    this.middleRelativeLayout = middleRelativeLayout;
    this.lowerRelativeLayout = lowerRelativeLayout;
    this.goalCard = goalCard;
    this.firstRoundRelativeLayout = firstRoundRelativeLayout;
    this.secondRoundRelativeLayout = secondRoundRelativeLayout;
    this.stepsCard = stepsCard;
    this.linearLayoutM = linearLayoutM;
    this.linearLayoutN = linearLayoutN;
    this.linearLayoutO = linearLayoutO;
    this.linearLayoutP = linearLayoutP;
    this.linearLayoutQ = linearLayoutQ;
    this.linearLayoutR = linearLayoutR;
    this.linearLayoutS = linearLayoutS;
    this.linearLayoutT = linearLayoutT;
    this.linearLayoutU = linearLayoutU;
    this.linearLayoutV = linearLayoutV;
    this.linearLayoutW = linearLayoutW;
    this.linearLayoutX = linearLayoutX;
    this.linearLayoutY = linearLayoutY;
    this.linearLayoutZ = linearLayoutZ;
    this.linearLayoutA = linearLayoutA;
    this.linearLayoutB = linearLayoutB;
    this.linearLayoutC = linearLayoutC;
    this.linearLayoutD = linearLayoutD;
    this.linearLayoutE = linearLayoutE;
    this.linearLayoutF = linearLayoutF;
    this.linearLayoutG = linearLayoutG;
    this.roundFrameLayoutH = roundFrameLayoutH;
    this.roundFrameLayoutI = roundFrameLayoutI;
    // frameLayoutJ is followed by horizontalScroll, not by a frameLayoutK, so the suffixes do not
    // form an unbroken run and cannot be used to guess a field's position.
    this.frameLayoutJ = frameLayoutJ;
    this.horizontalScroll = horizontalScroll;
    this.frameLayoutL = frameLayoutL;
    this.frameLayoutM = frameLayoutM;
    this.frameLayoutN = frameLayoutN;
    this.frameLayoutO = frameLayoutO;
    this.frameLayoutP = frameLayoutP;
    this.frameLayoutQ = frameLayoutQ;
    this.imageViewR = imageViewR;
    this.imageViewS = imageViewS;
    this.imageViewT = imageViewT;
    this.imageViewU = imageViewU;
    this.imageViewV = imageViewV;
    this.imageViewW = imageViewW;
    this.imageViewX = imageViewX;
    this.linearLayoutYy = linearLayoutYy;
    this.linearLayoutZz = linearLayoutZz;
    this.linearLayoutE0 = linearLayoutE0;
    // measureGrid is stored like the card bindings, as a reference to an object that already holds
    // its own views.
    this.measureGrid = measureGrid;
    this.linearLayoutG0 = linearLayoutG0;
    this.linearLayoutH0 = linearLayoutH0;
    this.linearLayoutI0 = linearLayoutI0;
    this.linearLayoutJ0 = linearLayoutJ0;
    // The vertical ScrollView is stored here; the TextViews after it are assigned in exactly the
    // order they appear in the parameter list.
    this.scrollView = scrollView;
    this.textViewL0 = textViewL0;
    this.textViewM0 = textViewM0;
    this.textViewN0 = textViewN0;
    this.textViewO0 = textViewO0;
    this.textViewP0 = textViewP0;
    this.textViewQ0 = textViewQ0;
    this.textViewR0 = textViewR0;
    this.textViewS0 = textViewS0;
    this.textViewT0 = textViewT0;
    this.textViewU0 = textViewU0;
    this.textViewV0 = textViewV0;
    this.textViewW0 = textViewW0;
    this.textViewX0 = textViewX0;
    this.textViewY0 = textViewY0;
    this.textViewZ0 = textViewZ0;
    this.textViewA0 = textViewA0;
    this.textViewB0 = textViewB0;
    this.textViewC0 = textViewC0;
    this.textViewD0 = textViewD0;
    this.textViewE0 = textViewE0;
    this.textViewF0 = textViewF0;
    this.textViewG0 = textViewG0;
    this.textViewH0 = textViewH0;
    this.textViewI0 = textViewI0;
    this.textViewJ0 = textViewJ0;
    this.textViewK0 = textViewK0;
    this.textViewLL0 = textViewLL0;
    // textViewM1 comes straight after textViewLL0, so the numeric suffix changes at this point in
    // the run; check the parameter next to it rather than the suffix when looking up a view.
    this.textViewM1 = textViewM1;
    this.textViewN1 = textViewN1;
    this.textViewO1 = textViewO1;
    this.textViewP1 = textViewP1;
    this.textViewQ1 = textViewQ1;
    this.textViewR1 = textViewR1;
    this.textViewS1 = textViewS1;
    this.textViewT1 = textViewT1;
    this.textViewU1 = textViewU1;
    this.textViewV1 = textViewV1;
    this.textViewW1 = textViewW1;
    this.textViewX1 = textViewX1;
    this.textViewY1 = textViewY1;
    this.textViewZ1 = textViewZ1;
    this.textViewA1 = textViewA1;
    this.textViewB1 = textViewB1;
    this.textViewC1 = textViewC1;
    this.textViewD1 = textViewD1;
    this.textViewE1 = textViewE1;
    this.textViewF1 = textViewF1;
    this.textViewG1 = textViewG1;
    this.textViewH1 = textViewH1;
    this.textViewI1 = textViewI1;
    this.textViewJ1 = textViewJ1;
    // The plain View references start here and run to viewG1, again copied one for one from
    // parameters of the same name.
    this.viewK1 = viewK1;
    this.viewL1 = viewL1;
    this.viewM1 = viewM1;
    this.viewN1 = viewN1;
    this.viewO1 = viewO1;
    this.viewP1 = viewP1;
    this.viewQ1 = viewQ1;
    this.viewR1 = viewR1;
    this.viewS1 = viewS1;
    this.viewT1 = viewT1;
    this.viewU1 = viewU1;
    this.viewV1 = viewV1;
    this.viewW1 = viewW1;
    this.viewX1 = viewX1;
    this.viewY1 = viewY1;
    this.viewZ1 = viewZ1;
    this.viewA1 = viewA1;
    this.viewB1 = viewB1;
    this.viewC1 = viewC1;
    this.viewD1 = viewD1;
    this.viewE1 = viewE1;
    this.viewF1 = viewF1;
    this.viewG1 = viewG1;
    // waterCup is the last parameter and the last assignment; Java requires each final field to be
    // set exactly once before the constructor returns, so a new final field needs both a parameter
    // and an assignment in this body or the class will not compile.
    this.waterCup = waterCup;
  }
}
