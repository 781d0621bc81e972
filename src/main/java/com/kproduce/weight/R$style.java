/*
 * Maps each style resource of the app to the integer ID Android uses for it, one public static int
 * per style, so code can hand a style to framework calls that take a style or theme ID. All values
 * begin with 0x7f12; in Android's package, type and entry ID layout that marks a single resource
 * type inside the app's own package, and the low 16 bits pick the entry. Underscores in names
 * stand for the dots of dotted style names, so a style declared as AppTheme.Black is reached as
 * AppTheme_Black. The fields are not final, so callers read them at run time rather than compiling
 * the numbers in.
 */
package com.kproduce.weight;

public final class R$style {
  /**
   * IDs rise with the field names in ASCII order but are not contiguous across the class: BackBtn
   * is 0x7f12004f and the next field, BeforeNextTv, is 0x7f12012c. Code must therefore refer to
   * each style by its field and never derive one ID from another by arithmetic.
   */
  public static int AiPersonaArrow = 0x7f120000;

  public static int AiPersonaCard = 0x7f120001;

  public static int AiPersonaInput = 0x7f120002;

  public static int AiPersonaLabel = 0x7f120003;

  /**
   * The AppTheme_ IDs fill 0x7f12000f to 0x7f12004e with no gaps, 64 values for 64 names, and this
   * range includes the Mod, Soft and Vip families further down.
   */
  public static int AppTheme_Black = 0x7f12000f;

  /**
   * Each ...Old ID here is exactly one above its base name (Black 0x7f12000f, BlackOld 0x7f120010)
   * only because the two names sort next to each other; a theme switch must still name both fields
   * rather than add 1 to the base.
   */
  public static int AppTheme_BlackOld = 0x7f120010;

  public static int AppTheme_Blue = 0x7f120011;

  public static int AppTheme_BlueOld = 0x7f120012;

  public static int AppTheme_Bubble = 0x7f120013;

  public static int AppTheme_Coral = 0x7f120014;

  public static int AppTheme_Cyber = 0x7f120015;

  public static int AppTheme_Emerald = 0x7f120016;

  public static int AppTheme_Gray = 0x7f120017;

  public static int AppTheme_GrayOld = 0x7f120018;

  public static int AppTheme_Green = 0x7f120019;

  public static int AppTheme_GreenOld = 0x7f12001a;

  public static int AppTheme_Honey = 0x7f12001b;

  public static int AppTheme_LakeBlue = 0x7f12001c;

  public static int AppTheme_LakeBlueOld = 0x7f12001d;

  public static int AppTheme_Lavender = 0x7f12001e;

  public static int AppTheme_Matcha = 0x7f12001f;

  public static int AppTheme_Midnight = 0x7f120020;

  public static int AppTheme_Mint = 0x7f120021;

  public static int AppTheme_Mistyblue = 0x7f120022;

  /**
   * Six Mod themes sit at 0x7f120023 to 0x7f120028, and each has a smallTargetProgressBarThemeMod
   * counterpart with the same suffix near the end of the class.
   */
  public static int AppTheme_ModDefecate = 0x7f120023;

  public static int AppTheme_ModDiet = 0x7f120024;

  public static int AppTheme_ModDrink = 0x7f120025;

  public static int AppTheme_ModExercise = 0x7f120026;

  public static int AppTheme_ModFasting = 0x7f120027;

  public static int AppTheme_ModSleep = 0x7f120028;

  public static int AppTheme_Orange = 0x7f120029;

  public static int AppTheme_OrangeOld = 0x7f12002a;

  public static int AppTheme_Peach = 0x7f12002b;

  public static int AppTheme_Pink = 0x7f12002c;

  public static int AppTheme_PinkOld = 0x7f12002d;

  public static int AppTheme_Red = 0x7f12002e;

  public static int AppTheme_RedOld = 0x7f12002f;

  /**
   * The Soft block fills sixteen consecutive IDs, 0x7f120030 to 0x7f12003f: eight plain Soft names
   * followed by eight SoftVip names. None of them has an ...Old partner or a
   * smallTargetProgressBarTheme counterpart in this class.
   */
  public static int AppTheme_SoftBase = 0x7f120030;

  public static int AppTheme_SoftButter = 0x7f120031;

  public static int AppTheme_SoftLilac = 0x7f120032;

  public static int AppTheme_SoftPeach = 0x7f120033;

  public static int AppTheme_SoftPistachio = 0x7f120034;

  public static int AppTheme_SoftRose = 0x7f120035;

  public static int AppTheme_SoftSage = 0x7f120036;

  public static int AppTheme_SoftSky = 0x7f120037;

  public static int AppTheme_SoftVipBlush = 0x7f120038;

  public static int AppTheme_SoftVipClay = 0x7f120039;

  public static int AppTheme_SoftVipDenim = 0x7f12003a;

  public static int AppTheme_SoftVipJade = 0x7f12003b;

  public static int AppTheme_SoftVipMauve = 0x7f12003c;

  public static int AppTheme_SoftVipOlive = 0x7f12003d;

  public static int AppTheme_SoftVipPlum = 0x7f12003e;

  public static int AppTheme_SoftVipTaupe = 0x7f12003f;

  /**
   * The seven Vip colours (Blue, Brown, Green, Pink, Purple, Red, Sunglow) each come as a pair
   * with an ...Old style one ID higher, together spanning 0x7f120040 to 0x7f12004d.
   */
  public static int AppTheme_VipBlue = 0x7f120040;

  public static int AppTheme_VipBlueOld = 0x7f120041;

  public static int AppTheme_VipBrown = 0x7f120042;

  public static int AppTheme_VipBrownOld = 0x7f120043;

  public static int AppTheme_VipGreen = 0x7f120044;

  public static int AppTheme_VipGreenOld = 0x7f120045;

  public static int AppTheme_VipPink = 0x7f120046;

  public static int AppTheme_VipPinkOld = 0x7f120047;

  public static int AppTheme_VipPurple = 0x7f120048;

  public static int AppTheme_VipPurpleOld = 0x7f120049;

  public static int AppTheme_VipRed = 0x7f12004a;

  public static int AppTheme_VipRedOld = 0x7f12004b;

  public static int AppTheme_VipSunglow = 0x7f12004c;

  public static int AppTheme_VipSunglowOld = 0x7f12004d;

  public static int AppTheme_Wine = 0x7f12004e;

  public static int BackBtn = 0x7f12004f;

  public static int BeforeNextTv = 0x7f12012c;

  public static int BeverageMetricChip = 0x7f12012d;

  public static int BottomBtnIv = 0x7f12012f;

  public static int BottomBtnRl = 0x7f120130;

  public static int BottomDialogAnimation = 0x7f120131;

  public static int BottomDialogStyle = 0x7f120132;

  public static int CalendarDate = 0x7f120135;

  public static int CalendarDayContainerStyle = 0x7f120136;

  public static int CalendarDayNumberStyle = 0x7f120137;

  public static int CalendarDayStyle = 0x7f120138;

  public static int CalendarDayTextStyle = 0x7f120139;

  public static int CalendarSubgroupRow = 0x7f12013a;

  public static int CalendarSubgroupSideLine = 0x7f12013b;

  public static int CalendarSubgroupText = 0x7f12013c;

  public static int CalendarTrendIconStyle = 0x7f12013d;

  public static int CalendarTrendLayoutStyle = 0x7f12013e;

  public static int CalendarTrendTextOnlyStyle = 0x7f12013f;

  public static int CalendarWeekDay = 0x7f120140;

  public static int CustomSeekBar = 0x7f120144;

  public static int DetailItemArrow = 0x7f120148;

  public static int DetailItemCount = 0x7f120149;

  public static int DetailItemImage = 0x7f12014a;

  public static int DetailItemLL = 0x7f12014b;

  public static int DetailItemLine = 0x7f12014c;

  public static int DetailItemText = 0x7f12014d;

  public static int DetailLevelDesc = 0x7f12014e;

  public static int DetailLevelImage = 0x7f12014f;

  public static int DetailLevelLine = 0x7f120150;

  public static int DetailLevelText = 0x7f120151;

  public static int DetailRoundTag = 0x7f120152;

  public static int DialogInputWeightNum = 0x7f120157;

  public static int DividerLine = 0x7f120158;

  public static int DividerText = 0x7f120159;

  public static int DonateCode = 0x7f12015a;

  public static int DonateContainer = 0x7f12015b;

  public static int DonateWhiteView = 0x7f12015c;

  public static int GiveScoreStar = 0x7f120166;

  public static int GoalCreateHostTheme = 0x7f120167;

  public static int GoalCreateHostThemeOverlay = 0x7f120168;

  public static int HomeTagBg = 0x7f120169;

  public static int HomeWeightBottomLL = 0x7f12016a;

  public static int HomeWeightBottomNum = 0x7f12016b;

  public static int HomeWightBottomImg = 0x7f12016c;

  public static int HomeWightText = 0x7f12016d;

  public static int LanguageSelectItemText = 0x7f12016e;

  public static int LanguageSelectTitle = 0x7f12016f;

  public static int LayoutWeight = 0x7f120170;

  public static int MineDataContainer = 0x7f12017c;

  public static int MineDataText = 0x7f12017d;

  public static int MineDataTextDesc = 0x7f12017e;

  public static int MineIcon = 0x7f12017f;

  public static int MineSkinCorrect = 0x7f120180;

  public static int MineSkinDisable = 0x7f120181;

  public static int MineSkinRoundView = 0x7f120182;

  public static int NoteDesc = 0x7f120183;

  public static int OpenPasswordInput = 0x7f120184;

  public static int OpenPasswordKey = 0x7f120185;

  public static int SelectSexTv = 0x7f1201a7;

  public static int SelectStatusContainer = 0x7f1201a8;

  public static int SelectStatusText = 0x7f1201a9;

  public static int SelectStatusTextSel = 0x7f1201aa;

  public static int SelectUnitDesc = 0x7f1201ab;

  public static int SelectUnitTitle = 0x7f1201ac;

  public static int SelectUnitTv = 0x7f1201ad;

  public static int SetAngle = 0x7f1201ae;

  public static int SetContainer = 0x7f1201af;

  public static int SetContainerMine = 0x7f1201b0;

  public static int SetContainerNew = 0x7f1201b1;

  public static int SetDesc = 0x7f1201b2;

  public static int SetDescSmall = 0x7f1201b3;

  public static int SetText = 0x7f1201b4;

  public static int SetTextMine = 0x7f1201b5;

  public static int SetTextSmall = 0x7f1201b6;

  public static int SetWhiteContainer = 0x7f1201b7;

  public static int SettingDividerLine = 0x7f1201b8;

  /**
   * Two underscores here stand for a style name with two dots,
   * ShapeAppearanceOverlay.Weight.AiPendingImage; XML refers to it by the dotted name, and Java
   * uses this flattened field.
   */
  public static int ShapeAppearanceOverlay_Weight_AiPendingImage = 0x7f1201ce;

  public static int ShareBarImage = 0x7f1201cf;

  public static int ShareBarText = 0x7f1201d0;

  public static int ShareComprehensiveMacroLabel = 0x7f1201d1;

  public static int ShareComprehensiveMacroValue = 0x7f1201d2;

  public static int ShareComprehensiveMetricLabel = 0x7f1201d3;

  public static int ShareComprehensiveMetricValue = 0x7f1201d4;

  public static int ShareContrastImageTime = 0x7f1201d5;

  public static int ShareContrastImageTitle = 0x7f1201d6;

  public static int ShareContrastImageWeight = 0x7f1201d7;

  public static int ShareImageTabBg = 0x7f1201d8;

  public static int ShareImageTabText = 0x7f1201d9;

  public static int SplashTheme = 0x7f1201db;

  public static int TipsDialog = 0x7f1202bf;

  public static int Title = 0x7f1202c0;

  public static int ToolBarText = 0x7f1202c1;

  public static int TrendDataText = 0x7f1202c2;

  public static int TrendDataTextDesc = 0x7f1202c3;

  public static int TrendSelectLine = 0x7f1202c4;

  public static int TrendSelectText = 0x7f1202c5;

  public static int VipCmpCell = 0x7f1202c6;

  public static int VipCmpHeaderCell = 0x7f1202c7;

  public static int VipCmpRow = 0x7f1202c8;

  public static int VipCmpThickDivider = 0x7f1202c9;

  public static int VipCmpThinDivider = 0x7f1202ca;

  public static int VipCmpTitle = 0x7f1202cb;

  public static int VipDesc = 0x7f1202cc;

  public static int VipKnowDesc = 0x7f1202cd;

  public static int VipRightContainer = 0x7f1202ce;

  public static int VipRightDesc = 0x7f1202cf;

  public static int VipRightDescContainer = 0x7f1202d0;

  public static int VipRightImage = 0x7f1202d1;

  public static int VipRightImageContainer = 0x7f1202d2;

  public static int VipRightTitle = 0x7f1202d3;

  public static int WeightViewText = 0x7f1202d4;

  /**
   * Names that begin with a lower-case letter sort after every upper-case one in ASCII, which is
   * why editorIconStyle and the progress bar styles carry the highest IDs, from 0x7f1203b3 to
   * 0x7f1203de.
   */
  public static int editorIconStyle = 0x7f1203b3;

  public static int smallTargetProgressBar = 0x7f1203bc;

  /**
   * Besides this plain style there are 32 suffixed smallTargetProgressBarTheme entries, one fewer
   * than the 33 AppTheme_ names that are neither Old nor Soft. The suffix Green has no entry, so
   * code that picks a progress bar style from the current AppTheme must handle Green, every Old
   * theme and every Soft theme on its own.
   */
  public static int smallTargetProgressBarTheme = 0x7f1203bd;

  public static int smallTargetProgressBarThemeBlack = 0x7f1203be;

  public static int smallTargetProgressBarThemeBlue = 0x7f1203bf;

  public static int smallTargetProgressBarThemeBubble = 0x7f1203c0;

  public static int smallTargetProgressBarThemeCoral = 0x7f1203c1;

  public static int smallTargetProgressBarThemeCyber = 0x7f1203c2;

  public static int smallTargetProgressBarThemeEmerald = 0x7f1203c3;

  public static int smallTargetProgressBarThemeGray = 0x7f1203c4;

  public static int smallTargetProgressBarThemeHoney = 0x7f1203c5;

  /**
   * The suffix here is spelled Lakeblue, while the matching theme is AppTheme_LakeBlue; building
   * one name from the other as a string, for example for Resources.getIdentifier, which matches
   * names exactly, needs each spelling as written.
   */
  public static int smallTargetProgressBarThemeLakeblue = 0x7f1203c6;

  public static int smallTargetProgressBarThemeLavender = 0x7f1203c7;

  public static int smallTargetProgressBarThemeMatcha = 0x7f1203c8;

  public static int smallTargetProgressBarThemeMidnight = 0x7f1203c9;

  public static int smallTargetProgressBarThemeMint = 0x7f1203ca;

  public static int smallTargetProgressBarThemeMistyblue = 0x7f1203cb;

  public static int smallTargetProgressBarThemeModDefecate = 0x7f1203cc;

  public static int smallTargetProgressBarThemeModDiet = 0x7f1203cd;

  public static int smallTargetProgressBarThemeModDrink = 0x7f1203ce;

  public static int smallTargetProgressBarThemeModExercise = 0x7f1203cf;

  public static int smallTargetProgressBarThemeModFasting = 0x7f1203d0;

  public static int smallTargetProgressBarThemeModSleep = 0x7f1203d1;

  public static int smallTargetProgressBarThemeOrange = 0x7f1203d2;

  public static int smallTargetProgressBarThemePeach = 0x7f1203d3;

  public static int smallTargetProgressBarThemePink = 0x7f1203d4;

  public static int smallTargetProgressBarThemeRed = 0x7f1203d5;

  public static int smallTargetProgressBarThemeVipBlue = 0x7f1203d6;

  public static int smallTargetProgressBarThemeVipBrown = 0x7f1203d7;

  public static int smallTargetProgressBarThemeVipGreen = 0x7f1203d8;

  public static int smallTargetProgressBarThemeVipPink = 0x7f1203d9;

  public static int smallTargetProgressBarThemeVipPurple = 0x7f1203da;

  public static int smallTargetProgressBarThemeVipRed = 0x7f1203db;

  public static int smallTargetProgressBarThemeVipSunglow = 0x7f1203dc;

  public static int smallTargetProgressBarThemeWine = 0x7f1203dd;

  public static int targetProgressBar = 0x7f1203de;

  /**
   * Private and the only constructor, so the class cannot be instantiated from outside, and every
   * style is read statically as R$style.Name.
   */
  private R$style() {}
}
