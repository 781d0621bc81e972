/*
 * Pairs each custom view or theme attribute set with its attribute IDs: each int[] lists attr
 * resource IDs in ascending order, the order obtainStyledAttributes expects, and each Set_attr int
 * gives one attribute's position in that array. A view passes the array to obtainStyledAttributes
 * and reads the returned TypedArray through the index fields, so FlowLayout_lineSpacing, value 2,
 * reads the slot of 0x7f040264.
 */
package com.kproduce.weight;

public final class R$styleable {
  public static int[] FlowLayout = { 0x7f0401cd, 0x7f040207, 0x7f040264, 0x7f04043a };

  public static int FlowLayout_horizontalSpacing = 0;

  public static int FlowLayout_itemSpacing = 1;

  public static int FlowLayout_lineSpacing = 2;

  public static int FlowLayout_verticalSpacing = 3;

  public static int[] IntrinsicHeightLinearLayout = { 0x7f0402a2 };

  public static int IntrinsicHeightLinearLayout_minHeightDp = 0;

  public static int[] QuillEditor = { 0x7f040161 };

  public static int QuillEditor_editorBackgroundColor = 0;

  /**
   * Eleven attribute IDs, with indices 0 for heightDp3 through 10 for widthDp3; the index fields
   * below must stay aligned with these positions.
   */
  public static int[] SegmentedControlThreeWidget = { 0x7f0401bb, 0x7f0401cc, 0x7f04025f, 0x7f0402a0,
      0x7f04033a, 0x7f040352, 0x7f040354, 0x7f040358, 0x7f0403e7, 0x7f0403ea, 0x7f04044a };

  public static int SegmentedControlThreeWidget_heightDp3 = 0;

  public static int SegmentedControlThreeWidget_horizontalPadding3 = 1;

  public static int SegmentedControlThreeWidget_leftText3 = 2;

  public static int SegmentedControlThreeWidget_middleText3 = 3;

  public static int SegmentedControlThreeWidget_rightText3 = 4;

  public static int SegmentedControlThreeWidget_segmentBackgroundColor3 = 5;

  public static int SegmentedControlThreeWidget_segmentMargin3 = 6;

  public static int SegmentedControlThreeWidget_selectedIndex3 = 7;

  public static int SegmentedControlThreeWidget_textSizeSp3 = 8;

  public static int SegmentedControlThreeWidget_textWeight3 = 9;

  public static int SegmentedControlThreeWidget_widthDp3 = 10;

  /**
   * Each ID here is one below its counterpart in the three-segment array, but that array adds
   * middleText3 at index 3. From there on the two sets of indices differ (rightText is 3,
   * rightText3 is 4), so code must not reuse one widget's constants for the other.
   */
  public static int[] SegmentedControlWidget = { 0x7f0401ba, 0x7f0401cb, 0x7f04025e, 0x7f040339, 0x7f040351,
      0x7f040353, 0x7f040357, 0x7f0403e6, 0x7f0403e9, 0x7f040449 };

  public static int SegmentedControlWidget_heightDp = 0;

  public static int SegmentedControlWidget_horizontalPadding = 1;

  public static int SegmentedControlWidget_leftText = 2;

  public static int SegmentedControlWidget_rightText = 3;

  public static int SegmentedControlWidget_segmentBackgroundColor = 4;

  public static int SegmentedControlWidget_segmentMargin = 5;

  public static int SegmentedControlWidget_selectedIndex = 6;

  public static int SegmentedControlWidget_textSizeSp = 7;

  public static int SegmentedControlWidget_textWeight = 8;

  public static int SegmentedControlWidget_widthDp = 9;

  public static int[] Theme = { 0x7f0403f0, 0x7f0403f1, 0x7f0403f2, 0x7f0403f3, 0x7f0403f4, 0x7f0403f6 };

  public static int Theme_themeAppBarBackground = 0;

  public static int Theme_themeAppBarBackgroundOld = 1;

  public static int Theme_themeColor = 2;

  public static int Theme_themeColorLight = 3;

  public static int Theme_themeEditLine = 4;

  public static int Theme_themeWidgetBackground = 5;

  public static int[] TrapezoidWaterCup = { 0x7f04006b, 0x7f04041e };

  public static int TrapezoidWaterCup_bottomCornerRadius = 0;

  public static int TrapezoidWaterCup_topCornerRadius = 1;

  private R$styleable() {}
}
