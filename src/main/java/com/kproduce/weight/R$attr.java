/*
 * Declares one public static int identifier per attribute name, for code that resolves attributes
 * through resource lookups, and holds no logic or other state. The values are distinct and rise in
 * declaration order, which follows the alphabetical order of the names. The fields are not final,
 * so a reassignment is seen by every later read, and the private constructor keeps the class from
 * being instantiated.
 */
package com.kproduce.weight;

public final class R$attr {
  private R$attr() {}

  public static int bottomCornerRadius = 2130968683;

  public static int editorBackgroundColor = 2130968929;

  /**
   * A name ending in 3 is its own identifier, exactly one above its plain twin (heightDp
   * 2130969018, heightDp3 2130969019), so reading with the wrong field reaches the other
   * attribute.
   */
  public static int heightDp = 2130969018;

  public static int heightDp3 = 2130969019;

  public static int horizontalPadding = 2130969035;

  public static int horizontalPadding3 = 2130969036;

  public static int horizontalSpacing = 2130969037;

  public static int leftText = 2130969182;

  public static int leftText3 = 2130969183;

  /**
   * Unlike its neighbours, middleText3 has no unsuffixed twin in this class.
   */
  public static int middleText3 = 2130969248;

  public static int minHeightDp = 2130969250;

  public static int rightText = 2130969401;

  public static int rightText3 = 2130969402;

  public static int segmentBackgroundColor = 2130969425;

  public static int segmentBackgroundColor3 = 2130969426;

  public static int segmentMargin = 2130969427;

  public static int segmentMargin3 = 2130969428;

  public static int selectedIndex = 2130969431;

  public static int selectedIndex3 = 2130969432;

  public static int textSizeSp = 2130969574;

  public static int textSizeSp3 = 2130969575;

  public static int textWeight = 2130969577;

  public static int textWeight3 = 2130969578;

  public static int themeAppBarBackground = 2130969584;

  public static int themeAppBarBackgroundOld = 2130969585;

  public static int themeColor = 2130969586;

  public static int themeColorLight = 2130969587;

  public static int themeEditLine = 2130969588;

  public static int themeWidgetBackground = 2130969590;

  public static int topCornerRadius = 2130969630;

  public static int verticalSpacing = 2130969658;

  public static int widthDp = 2130969673;

  public static int widthDp3 = 2130969674;
}
