/*
 * Turns layout resource ids and root-view tags into binding objects for the androidx data binding
 * runtime. Static tables give each of 165 R.layout ids a dense internal number from 1 to 165.
 * getDataBinder translates the layout id, picks one of four helpers by block of 50, and the helper
 * checks the root view's tag before constructing the matching binding class. getLayoutId maps a
 * tag string back to its R.layout id, convertBrIdToString names five bindable ids, and
 * collectDependencies supplies three other mappers for layouts these tables lack. The tables and
 * the switch cases must list the same layouts with the same tag strings, or lookups return null or
 * throw.
 */
package com.kproduce.weight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.databinding.ActivityAboutUsBindingImpl;
import com.kproduce.weight.databinding.ActivityAboutWidgetBindingImpl;
import com.kproduce.weight.databinding.ActivityAccountSafeBindingImpl;
import com.kproduce.weight.databinding.ActivityAggregatedCalendarBindingImpl;
import com.kproduce.weight.databinding.ActivityAiChatBindingImpl;
import com.kproduce.weight.databinding.ActivityAiPersonaBindingImpl;
import com.kproduce.weight.databinding.ActivityAnnualPreviewBindingImpl;
import com.kproduce.weight.databinding.ActivityBeverageManageBindingImpl;
import com.kproduce.weight.databinding.ActivityBindEmailBindingImpl;
import com.kproduce.weight.databinding.ActivityBodyReportBindingImpl;
import com.kproduce.weight.databinding.ActivityBottomTabSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityCameraIdentifyBindingImpl;
import com.kproduce.weight.databinding.ActivityChangePwdBindingImpl;
import com.kproduce.weight.databinding.ActivityCompareBindingImpl;
import com.kproduce.weight.databinding.ActivityCustomFoodCreateBindingImpl;
import com.kproduce.weight.databinding.ActivityDataClearBindingImpl;
import com.kproduce.weight.databinding.ActivityDataSyncBindingImpl;
import com.kproduce.weight.databinding.ActivityDayCutoffSelectBindingImpl;
import com.kproduce.weight.databinding.ActivityDefecateV2BindingImpl;
import com.kproduce.weight.databinding.ActivityDietListBindingImpl;
import com.kproduce.weight.databinding.ActivityDrinkBindingImpl;
import com.kproduce.weight.databinding.ActivityEarlyLatePeriodSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityEnergyOverviewBindingImpl;
import com.kproduce.weight.databinding.ActivityExerciseInputBindingImpl;
import com.kproduce.weight.databinding.ActivityExerciseV2BindingImpl;
import com.kproduce.weight.databinding.ActivityFontScaleSelectBindingImpl;
import com.kproduce.weight.databinding.ActivityFoodComboCreateBindingImpl;
import com.kproduce.weight.databinding.ActivityFoodPickerBindingImpl;
import com.kproduce.weight.databinding.ActivityForgetOpenPwdBindingImpl;
import com.kproduce.weight.databinding.ActivityForgetPwdBindingImpl;
import com.kproduce.weight.databinding.ActivityGoalPhaseDetailBindingImpl;
import com.kproduce.weight.databinding.ActivityHotSplashBindingImpl;
import com.kproduce.weight.databinding.ActivityImageGalleryBindingImpl;
import com.kproduce.weight.databinding.ActivityImportExportBindingImpl;
import com.kproduce.weight.databinding.ActivityImportPreviewBindingImpl;
import com.kproduce.weight.databinding.ActivityInputDietBindingImpl;
import com.kproduce.weight.databinding.ActivityIntermittentFastingActiveBindingImpl;
import com.kproduce.weight.databinding.ActivityIntermittentFastingBindingImpl;
import com.kproduce.weight.databinding.ActivityIntermittentFastingHistoryBindingImpl;
import com.kproduce.weight.databinding.ActivityLanguageSelectBindingImpl;
import com.kproduce.weight.databinding.ActivityLoginBindingImpl;
import com.kproduce.weight.databinding.ActivityMainBindingImpl;
import com.kproduce.weight.databinding.ActivityMeasurementLayoutSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityMeasurementsListBindingImpl;
import com.kproduce.weight.databinding.ActivityMoreAppBindingImpl;
import com.kproduce.weight.databinding.ActivityNoteBindingImpl;
import com.kproduce.weight.databinding.ActivityNoteDetailBindingImpl;
import com.kproduce.weight.databinding.ActivityNoteEditBindingImpl;
import com.kproduce.weight.databinding.ActivityNoteEditorQuillBindingImpl;
import com.kproduce.weight.databinding.ActivityNoteEditorV2BindingImpl;
import com.kproduce.weight.databinding.ActivityNoteSearchBindingImpl;
import com.kproduce.weight.databinding.ActivityNoteShareBindingImpl;
import com.kproduce.weight.databinding.ActivityOpenPasswordBindingImpl;
import com.kproduce.weight.databinding.ActivityPeriodCalendarBindingImpl;
import com.kproduce.weight.databinding.ActivityPeriodGlossaryBindingImpl;
import com.kproduce.weight.databinding.ActivityPeriodSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityPrivacyBindingImpl;
import com.kproduce.weight.databinding.ActivityProfileManageBindingImpl;
import com.kproduce.weight.databinding.ActivityRecordCalendarBindingImpl;
import com.kproduce.weight.databinding.ActivityRecordLayoutSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityRemindBindingImpl;
import com.kproduce.weight.databinding.ActivitySafeBindingImpl;
import com.kproduce.weight.databinding.ActivitySelectEmojiTypeBindingImpl;
import com.kproduce.weight.databinding.ActivitySettingBindingImpl;
import com.kproduce.weight.databinding.ActivityShareBindingImpl;
import com.kproduce.weight.databinding.ActivityShareContrastImageBindingImpl;
import com.kproduce.weight.databinding.ActivityShareOldBindingImpl;
import com.kproduce.weight.databinding.ActivitySkinBindingImpl;
import com.kproduce.weight.databinding.ActivitySleepCalendarBindingImpl;
import com.kproduce.weight.databinding.ActivitySplashBindingImpl;
import com.kproduce.weight.databinding.ActivityStepsHistoryBindingImpl;
import com.kproduce.weight.databinding.ActivityTargetManageBindingImpl;
import com.kproduce.weight.databinding.ActivityToolboxBindingImpl;
import com.kproduce.weight.databinding.ActivityToolboxToolBindingImpl;
import com.kproduce.weight.databinding.ActivityTrendLandscapeBindingImpl;
import com.kproduce.weight.databinding.ActivityUserDetailSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityUserMeasurementsBindingImpl;
import com.kproduce.weight.databinding.ActivityUserServiceBindingImpl;
import com.kproduce.weight.databinding.ActivityUserSettingBindingImpl;
import com.kproduce.weight.databinding.ActivityUserUpdateBindingImpl;
import com.kproduce.weight.databinding.ActivityUserVipServiceBindingImpl;
import com.kproduce.weight.databinding.ActivityVipAccountBindingImpl;
import com.kproduce.weight.databinding.ActivityVipBuyBindingImpl;
import com.kproduce.weight.databinding.ActivityWebBindingImpl;
import com.kproduce.weight.databinding.ActivityWeightCompareBindingImpl;
import com.kproduce.weight.databinding.ActivityWeightDetailBindingImpl;
import com.kproduce.weight.databinding.ActivityWeightRemarkEditBindingImpl;
import com.kproduce.weight.databinding.ActivityWeightRemarkV2EditBindingImpl;
import com.kproduce.weight.databinding.ActivityWeightShapeImageBindingImpl;
import com.kproduce.weight.databinding.ActivityWeightStatusManageBindingImpl;
import com.kproduce.weight.databinding.ActivityWidgetShowcaseBindingImpl;
import com.kproduce.weight.databinding.ActivityWorkoutPickerBindingImpl;
import com.kproduce.weight.databinding.DialogAddExerciseBindingImpl;
import com.kproduce.weight.databinding.DialogAddMeasureTagBindingImpl;
import com.kproduce.weight.databinding.DialogBeveragePickerBindingImpl;
import com.kproduce.weight.databinding.DialogChangeNicknameBindingImpl;
import com.kproduce.weight.databinding.DialogCorrectFoodBindingImpl;
import com.kproduce.weight.databinding.DialogDietValueBindingImpl;
import com.kproduce.weight.databinding.DialogDrinkValueBindingImpl;
import com.kproduce.weight.databinding.DialogExerciseTargetBindingImpl;
import com.kproduce.weight.databinding.DialogNameInputBindingImpl;
import com.kproduce.weight.databinding.DialogWeightInputBindingImpl;
import com.kproduce.weight.databinding.FragmentCalendarBindingImpl;
import com.kproduce.weight.databinding.FragmentDefecatePageBindingImpl;
import com.kproduce.weight.databinding.FragmentDietPageBindingImpl;
import com.kproduce.weight.databinding.FragmentDrinkPageBindingImpl;
import com.kproduce.weight.databinding.FragmentEnergyPageBindingImpl;
import com.kproduce.weight.databinding.FragmentExercisePageBindingImpl;
import com.kproduce.weight.databinding.FragmentExportBindingImpl;
import com.kproduce.weight.databinding.FragmentHomeBindingImpl;
import com.kproduce.weight.databinding.FragmentHomeOldBindingImpl;
import com.kproduce.weight.databinding.FragmentImportBindingImpl;
import com.kproduce.weight.databinding.FragmentMineBindingImpl;
import com.kproduce.weight.databinding.FragmentNoteBindingImpl;
import com.kproduce.weight.databinding.FragmentNoteTabBindingImpl;
import com.kproduce.weight.databinding.FragmentRecordBindingImpl;
import com.kproduce.weight.databinding.FragmentRecordTabBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectAgeBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectBirthdayBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectBodyFatBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectBustBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectCalfBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectCustomMeasureBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectDietBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectHeightBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectHipBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectPeriodBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectPointBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectSexBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectTargetBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectThighBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectUnitBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectUpperArmBindingImpl;
import com.kproduce.weight.databinding.FragmentSelectWaistBindingImpl;
import com.kproduce.weight.databinding.FragmentSkinHomeBindingImpl;
import com.kproduce.weight.databinding.FragmentSkinOtherBindingImpl;
import com.kproduce.weight.databinding.FragmentTrendBindingImpl;
import com.kproduce.weight.databinding.FragmentWidgetShowcaseRecordBindingImpl;
import com.kproduce.weight.databinding.FragmentWidgetShowcaseWeightBindingImpl;
import com.kproduce.weight.databinding.IncludeDietLegendBarBindingImpl;
import com.kproduce.weight.databinding.IncludeDrinkLegendBarBindingImpl;
import com.kproduce.weight.databinding.IncludeExerciseLegendBarBindingImpl;
import com.kproduce.weight.databinding.IncludePeriodActionPanelBindingImpl;
import com.kproduce.weight.databinding.IncludePeriodCalendarBodyBindingImpl;
import com.kproduce.weight.databinding.IncludePeriodLegendBarBindingImpl;
import com.kproduce.weight.databinding.IncludeRecordCalendarBodyBindingImpl;
import com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBindingImpl;
import com.kproduce.weight.databinding.IncludeSleepLegendBarBindingImpl;
import com.kproduce.weight.databinding.ItemGalleryCategoryPageBindingImpl;
import com.kproduce.weight.databinding.ItemRecordLayoutSettingBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewGridDefecateBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewGridDietBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewGridDrinkBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewGridExerciseBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewGridMeasureBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewGridPeriodBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewListRowBindingImpl;
import com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBindingImpl;
import com.kproduce.weight.databinding.LayoutHomeNodataBindingImpl;
import com.kproduce.weight.databinding.LayoutHomeToolbarBindingImpl;
import com.kproduce.weight.databinding.LayoutHomeToolbarOldBindingImpl;
import com.kproduce.weight.databinding.LayoutHomeToolbarWeightBindingImpl;
import com.kproduce.weight.databinding.LayoutHomeToolbarWeightNodataBindingImpl;
import com.kproduce.weight.databinding.LayoutHomeToolbarWeightOldBindingImpl;
import com.kproduce.weight.databinding.ViewLevelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state. Every table is a static field filled once during class
 * initialisation, so all instances share the same lookups. None of the five overridden methods
 * writes to the tables: both getDataBinder overloads, getLayoutId and convertBrIdToString only
 * read from them, and collectDependencies builds new objects on each call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 rather than 0 because getDataBinder treats a lookup result of 0 as an
   * unknown layout. SparseIntArray.get returns 0 for a missing key, so a layout given 0 here could
   * never be told apart from one that was never registered, and its binding would never be built.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * Each constant is one more than the previous one, and the list follows the alphabetical order
   * of the layout names. These values are private and read only inside this class. Inserting a
   * layout in name order still renumbers every later layout by one, which can move a layout across
   * a block boundary into a different helper method.
   */
  private static final int LAYOUT_ACTIVITYABOUTWIDGET = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 3;

  private static final int LAYOUT_ACTIVITYAGGREGATEDCALENDAR = 4;

  private static final int LAYOUT_ACTIVITYAICHAT = 5;

  private static final int LAYOUT_ACTIVITYAIPERSONA = 6;

  private static final int LAYOUT_ACTIVITYANNUALPREVIEW = 7;

  private static final int LAYOUT_ACTIVITYBEVERAGEMANAGE = 8;

  private static final int LAYOUT_ACTIVITYBINDEMAIL = 9;

  private static final int LAYOUT_ACTIVITYBODYREPORT = 10;

  private static final int LAYOUT_ACTIVITYBOTTOMTABSETTING = 11;

  private static final int LAYOUT_ACTIVITYCAMERAIDENTIFY = 12;

  private static final int LAYOUT_ACTIVITYCHANGEPWD = 13;

  private static final int LAYOUT_ACTIVITYCOMPARE = 14;

  private static final int LAYOUT_ACTIVITYCUSTOMFOODCREATE = 15;

  private static final int LAYOUT_ACTIVITYDATACLEAR = 16;

  private static final int LAYOUT_ACTIVITYDATASYNC = 17;

  private static final int LAYOUT_ACTIVITYDAYCUTOFFSELECT = 18;

  private static final int LAYOUT_ACTIVITYDEFECATEV2 = 19;

  private static final int LAYOUT_ACTIVITYDIETLIST = 20;

  private static final int LAYOUT_ACTIVITYDRINK = 21;

  private static final int LAYOUT_ACTIVITYEARLYLATEPERIODSETTING = 22;

  private static final int LAYOUT_ACTIVITYENERGYOVERVIEW = 23;

  private static final int LAYOUT_ACTIVITYEXERCISEINPUT = 24;

  private static final int LAYOUT_ACTIVITYEXERCISEV2 = 25;

  private static final int LAYOUT_ACTIVITYFONTSCALESELECT = 26;

  private static final int LAYOUT_ACTIVITYFOODCOMBOCREATE = 27;

  private static final int LAYOUT_ACTIVITYFOODPICKER = 28;

  private static final int LAYOUT_ACTIVITYFORGETOPENPWD = 29;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 30;

  private static final int LAYOUT_ACTIVITYGOALPHASEDETAIL = 31;

  private static final int LAYOUT_ACTIVITYHOTSPLASH = 32;

  private static final int LAYOUT_ACTIVITYIMAGEGALLERY = 33;

  private static final int LAYOUT_ACTIVITYIMPORTEXPORT = 34;

  private static final int LAYOUT_ACTIVITYIMPORTPREVIEW = 35;

  private static final int LAYOUT_ACTIVITYINPUTDIET = 36;

  private static final int LAYOUT_ACTIVITYINTERMITTENTFASTING = 37;

  private static final int LAYOUT_ACTIVITYINTERMITTENTFASTINGACTIVE = 38;

  private static final int LAYOUT_ACTIVITYINTERMITTENTFASTINGHISTORY = 39;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECT = 40;

  private static final int LAYOUT_ACTIVITYLOGIN = 41;

  /**
   * Id 42 lies in the first block, since (42 - 1) / 50 = 0, so getDataBinderForIds1To50 constructs
   * the binding for activity_main. Its position depends only on how many layout names sort before
   * it.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 42;

  private static final int LAYOUT_ACTIVITYMEASUREMENTLAYOUTSETTING = 43;

  private static final int LAYOUT_ACTIVITYMEASUREMENTSLIST = 44;

  private static final int LAYOUT_ACTIVITYMOREAPP = 45;

  private static final int LAYOUT_ACTIVITYNOTE = 46;

  private static final int LAYOUT_ACTIVITYNOTEDETAIL = 47;

  private static final int LAYOUT_ACTIVITYNOTEEDIT = 48;

  private static final int LAYOUT_ACTIVITYNOTEEDITORQUILL = 49;

  /**
   * This is the last id of the first block: (50 - 1) / 50 = 0 sends it to
   * getDataBinderForIds1To50, whose switch ends with this layout. If a layout were added earlier
   * in name order, this one would become 51, and its case would have to move into the second
   * helper.
   */
  private static final int LAYOUT_ACTIVITYNOTEEDITORV2 = 50;

  /**
   * This is the first id of the second block: (51 - 1) / 50 = 1, so getDataBinderForIds51To100
   * handles activity_note_search. The note layouts numbered just below it are handled in the first
   * helper.
   */
  private static final int LAYOUT_ACTIVITYNOTESEARCH = 51;

  private static final int LAYOUT_ACTIVITYNOTESHARE = 52;

  private static final int LAYOUT_ACTIVITYOPENPASSWORD = 53;

  private static final int LAYOUT_ACTIVITYPERIODCALENDAR = 54;

  private static final int LAYOUT_ACTIVITYPERIODGLOSSARY = 55;

  private static final int LAYOUT_ACTIVITYPERIODSETTING = 56;

  private static final int LAYOUT_ACTIVITYPRIVACY = 57;

  private static final int LAYOUT_ACTIVITYPROFILEMANAGE = 58;

  private static final int LAYOUT_ACTIVITYRECORDCALENDAR = 59;

  private static final int LAYOUT_ACTIVITYRECORDLAYOUTSETTING = 60;

  private static final int LAYOUT_ACTIVITYREMIND = 61;

  private static final int LAYOUT_ACTIVITYSAFE = 62;

  private static final int LAYOUT_ACTIVITYSELECTEMOJITYPE = 63;

  private static final int LAYOUT_ACTIVITYSETTING = 64;

  private static final int LAYOUT_ACTIVITYSHARE = 65;

  private static final int LAYOUT_ACTIVITYSHARECONTRASTIMAGE = 66;

  private static final int LAYOUT_ACTIVITYSHAREOLD = 67;

  private static final int LAYOUT_ACTIVITYSKIN = 68;

  private static final int LAYOUT_ACTIVITYSLEEPCALENDAR = 69;

  private static final int LAYOUT_ACTIVITYSPLASH = 70;

  private static final int LAYOUT_ACTIVITYSTEPSHISTORY = 71;

  private static final int LAYOUT_ACTIVITYTARGETMANAGE = 72;

  private static final int LAYOUT_ACTIVITYTOOLBOX = 73;

  private static final int LAYOUT_ACTIVITYTOOLBOXTOOL = 74;

  private static final int LAYOUT_ACTIVITYTRENDLANDSCAPE = 75;

  private static final int LAYOUT_ACTIVITYUSERDETAILSETTING = 76;

  private static final int LAYOUT_ACTIVITYUSERMEASUREMENTS = 77;

  private static final int LAYOUT_ACTIVITYUSERSERVICE = 78;

  private static final int LAYOUT_ACTIVITYUSERSETTING = 79;

  private static final int LAYOUT_ACTIVITYUSERUPDATE = 80;

  private static final int LAYOUT_ACTIVITYUSERVIPSERVICE = 81;

  private static final int LAYOUT_ACTIVITYVIPACCOUNT = 82;

  private static final int LAYOUT_ACTIVITYVIPBUY = 83;

  private static final int LAYOUT_ACTIVITYWEB = 84;

  private static final int LAYOUT_ACTIVITYWEIGHTCOMPARE = 85;

  private static final int LAYOUT_ACTIVITYWEIGHTDETAIL = 86;

  private static final int LAYOUT_ACTIVITYWEIGHTREMARKEDIT = 87;

  private static final int LAYOUT_ACTIVITYWEIGHTREMARKV2EDIT = 88;

  private static final int LAYOUT_ACTIVITYWEIGHTSHAPEIMAGE = 89;

  private static final int LAYOUT_ACTIVITYWEIGHTSTATUSMANAGE = 90;

  private static final int LAYOUT_ACTIVITYWIDGETSHOWCASE = 91;

  /**
   * Id 92 is the last activity layout. Ids 93 and up cover the dialog_, fragment_, include_,
   * item_, layout_ and view_ files, which continue the same alphabetical order.
   */
  private static final int LAYOUT_ACTIVITYWORKOUTPICKER = 92;

  /**
   * Dialog ids run from 93 to 102, so this group straddles the boundary between the second and
   * third helpers. Ids 93 to 100 go to getDataBinderForIds51To100, and ids 101 and 102 go to
   * getDataBinderForIds101To150.
   */
  private static final int LAYOUT_DIALOGADDEXERCISE = 93;

  private static final int LAYOUT_DIALOGADDMEASURETAG = 94;

  private static final int LAYOUT_DIALOGBEVERAGEPICKER = 95;

  private static final int LAYOUT_DIALOGCHANGENICKNAME = 96;

  private static final int LAYOUT_DIALOGCORRECTFOOD = 97;

  private static final int LAYOUT_DIALOGDIETVALUE = 98;

  private static final int LAYOUT_DIALOGDRINKVALUE = 99;

  /**
   * Id 100 still falls in the second block because (100 - 1) / 50 = 1. It is the final case of
   * getDataBinderForIds51To100.
   */
  private static final int LAYOUT_DIALOGEXERCISETARGET = 100;

  /**
   * (101 - 1) / 50 = 2, so this dialog opens the third helper's switch, while the dialog just
   * before it stays in the second.
   */
  private static final int LAYOUT_DIALOGNAMEINPUT = 101;

  private static final int LAYOUT_DIALOGWEIGHTINPUT = 102;

  /**
   * Fragment layouts take ids 103 to 139, so all of them sit inside the third block and are
   * handled by one helper.
   */
  private static final int LAYOUT_FRAGMENTCALENDAR = 103;

  private static final int LAYOUT_FRAGMENTDEFECATEPAGE = 104;

  private static final int LAYOUT_FRAGMENTDIETPAGE = 105;

  private static final int LAYOUT_FRAGMENTDRINKPAGE = 106;

  private static final int LAYOUT_FRAGMENTENERGYPAGE = 107;

  private static final int LAYOUT_FRAGMENTEXERCISEPAGE = 108;

  private static final int LAYOUT_FRAGMENTEXPORT = 109;

  private static final int LAYOUT_FRAGMENTHOME = 110;

  private static final int LAYOUT_FRAGMENTHOMEOLD = 111;

  private static final int LAYOUT_FRAGMENTIMPORT = 112;

  private static final int LAYOUT_FRAGMENTMINE = 113;

  private static final int LAYOUT_FRAGMENTNOTE = 114;

  private static final int LAYOUT_FRAGMENTNOTETAB = 115;

  private static final int LAYOUT_FRAGMENTRECORD = 116;

  private static final int LAYOUT_FRAGMENTRECORDTAB = 117;

  /**
   * The seventeen fragment_select_ layouts run consecutively from 118 to 134. Inserting another
   * select_ layout in name order would shift every id after that point, including the include_,
   * item_ and layout_ ids.
   */
  private static final int LAYOUT_FRAGMENTSELECTAGE = 118;

  private static final int LAYOUT_FRAGMENTSELECTBIRTHDAY = 119;

  private static final int LAYOUT_FRAGMENTSELECTBODYFAT = 120;

  private static final int LAYOUT_FRAGMENTSELECTBUST = 121;

  private static final int LAYOUT_FRAGMENTSELECTCALF = 122;

  private static final int LAYOUT_FRAGMENTSELECTCUSTOMMEASURE = 123;

  private static final int LAYOUT_FRAGMENTSELECTDIET = 124;

  private static final int LAYOUT_FRAGMENTSELECTHEIGHT = 125;

  private static final int LAYOUT_FRAGMENTSELECTHIP = 126;

  private static final int LAYOUT_FRAGMENTSELECTPERIOD = 127;

  private static final int LAYOUT_FRAGMENTSELECTPOINT = 128;

  private static final int LAYOUT_FRAGMENTSELECTSEX = 129;

  private static final int LAYOUT_FRAGMENTSELECTTARGET = 130;

  private static final int LAYOUT_FRAGMENTSELECTTHIGH = 131;

  private static final int LAYOUT_FRAGMENTSELECTUNIT = 132;

  private static final int LAYOUT_FRAGMENTSELECTUPPERARM = 133;

  private static final int LAYOUT_FRAGMENTSELECTWAIST = 134;

  private static final int LAYOUT_FRAGMENTSKINHOME = 135;

  private static final int LAYOUT_FRAGMENTSKINOTHER = 136;

  private static final int LAYOUT_FRAGMENTTREND = 137;

  private static final int LAYOUT_FRAGMENTWIDGETSHOWCASERECORD = 138;

  private static final int LAYOUT_FRAGMENTWIDGETSHOWCASEWEIGHT = 139;

  /**
   * Include layouts take ids 140 to 148 and item layouts take 149 to 158. The third block ends at
   * 150, so the third helper handles the first two item layouts and the fourth helper handles the
   * remaining eight.
   */
  private static final int LAYOUT_INCLUDEDIETLEGENDBAR = 140;

  private static final int LAYOUT_INCLUDEDRINKLEGENDBAR = 141;

  private static final int LAYOUT_INCLUDEEXERCISELEGENDBAR = 142;

  private static final int LAYOUT_INCLUDEPERIODACTIONPANEL = 143;

  private static final int LAYOUT_INCLUDEPERIODCALENDARBODY = 144;

  private static final int LAYOUT_INCLUDEPERIODLEGENDBAR = 145;

  private static final int LAYOUT_INCLUDERECORDCALENDARBODY = 146;

  private static final int LAYOUT_INCLUDERECORDMONTHLYAVERAGEBAR = 147;

  private static final int LAYOUT_INCLUDESLEEPLEGENDBAR = 148;

  private static final int LAYOUT_ITEMGALLERYCATEGORYPAGE = 149;

  /**
   * For id 150, (150 - 1) / 50 = 2, so this is the final case of getDataBinderForIds101To150.
   */
  private static final int LAYOUT_ITEMRECORDLAYOUTSETTING = 150;

  /**
   * For id 151, (151 - 1) / 50 = 3, so this is the first case of getDataBinderForIds151To165, the
   * partial last block.
   */
  private static final int LAYOUT_ITEMSKINPREVIEWGRIDDEFECATE = 151;

  private static final int LAYOUT_ITEMSKINPREVIEWGRIDDIET = 152;

  private static final int LAYOUT_ITEMSKINPREVIEWGRIDDRINK = 153;

  private static final int LAYOUT_ITEMSKINPREVIEWGRIDEXERCISE = 154;

  private static final int LAYOUT_ITEMSKINPREVIEWGRIDMEASURE = 155;

  private static final int LAYOUT_ITEMSKINPREVIEWGRIDPERIOD = 156;

  private static final int LAYOUT_ITEMSKINPREVIEWLISTROW = 157;

  private static final int LAYOUT_ITEMSKINPREVIEWLISTROWOLD = 158;

  /**
   * The six layout_home_ files occupy ids 159 to 164. They are all in the fourth helper, together
   * with the skin preview items and view_level.
   */
  private static final int LAYOUT_LAYOUTHOMENODATA = 159;

  private static final int LAYOUT_LAYOUTHOMETOOLBAR = 160;

  private static final int LAYOUT_LAYOUTHOMETOOLBAROLD = 161;

  private static final int LAYOUT_LAYOUTHOMETOOLBARWEIGHT = 162;

  private static final int LAYOUT_LAYOUTHOMETOOLBARWEIGHTNODATA = 163;

  private static final int LAYOUT_LAYOUTHOMETOOLBARWEIGHTOLD = 164;

  /**
   * This is the highest internal id. It equals the entry count of both lookup tables and the
   * capacities passed to them. It must stay at or below 200, because getDataBinder has cases only
   * for method indexes 0 to 3, and an id of 201 would give (201 - 1) / 50 = 4, which falls through
   * to null.
   */
  private static final int LAYOUT_VIEWLEVEL = 165;

  /**
   * Keyed by R.layout resource id and valued by the internal id. The capacity of 165 is only the
   * starting size and matches the number of puts, so the array is not resized while the static
   * block runs; SparseIntArray would still grow if more entries were added. The field is public,
   * static and final, and within this class only the static block below writes to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(165);

  static {
    // Runs once during class initialisation, before any method can read the table. Resource ids
    // are large values assigned by the resource build. Translating them into 1 to 165 gives the
    // helpers small consecutive numbers to switch on and to split into blocks of 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_about_widget, LAYOUT_ACTIVITYABOUTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_aggregated_calendar, LAYOUT_ACTIVITYAGGREGATEDCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_ai_chat, LAYOUT_ACTIVITYAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_ai_persona, LAYOUT_ACTIVITYAIPERSONA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_annual_preview, LAYOUT_ACTIVITYANNUALPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_beverage_manage, LAYOUT_ACTIVITYBEVERAGEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_bind_email, LAYOUT_ACTIVITYBINDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_body_report, LAYOUT_ACTIVITYBODYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_bottom_tab_setting, LAYOUT_ACTIVITYBOTTOMTABSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_camera_identify, LAYOUT_ACTIVITYCAMERAIDENTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_compare, LAYOUT_ACTIVITYCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_custom_food_create, LAYOUT_ACTIVITYCUSTOMFOODCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_data_clear, LAYOUT_ACTIVITYDATACLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_data_sync, LAYOUT_ACTIVITYDATASYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_day_cutoff_select, LAYOUT_ACTIVITYDAYCUTOFFSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_defecate_v2, LAYOUT_ACTIVITYDEFECATEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_diet_list, LAYOUT_ACTIVITYDIETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_drink, LAYOUT_ACTIVITYDRINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_early_late_period_setting, LAYOUT_ACTIVITYEARLYLATEPERIODSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_energy_overview, LAYOUT_ACTIVITYENERGYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_exercise_input, LAYOUT_ACTIVITYEXERCISEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_exercise_v2, LAYOUT_ACTIVITYEXERCISEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_font_scale_select, LAYOUT_ACTIVITYFONTSCALESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_food_combo_create, LAYOUT_ACTIVITYFOODCOMBOCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_food_picker, LAYOUT_ACTIVITYFOODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_forget_open_pwd, LAYOUT_ACTIVITYFORGETOPENPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_goal_phase_detail, LAYOUT_ACTIVITYGOALPHASEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_hot_splash, LAYOUT_ACTIVITYHOTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_image_gallery, LAYOUT_ACTIVITYIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_import_export, LAYOUT_ACTIVITYIMPORTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_import_preview, LAYOUT_ACTIVITYIMPORTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_input_diet, LAYOUT_ACTIVITYINPUTDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_intermittent_fasting, LAYOUT_ACTIVITYINTERMITTENTFASTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_intermittent_fasting_active, LAYOUT_ACTIVITYINTERMITTENTFASTINGACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_intermittent_fasting_history, LAYOUT_ACTIVITYINTERMITTENTFASTINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_language_select, LAYOUT_ACTIVITYLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // activity_main maps to 42. A root view inflated from it must carry the tag
    // "layout/activity_main_0", or the helper throws when asked for its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_measurement_layout_setting, LAYOUT_ACTIVITYMEASUREMENTLAYOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_measurements_list, LAYOUT_ACTIVITYMEASUREMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_more_app, LAYOUT_ACTIVITYMOREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note_detail, LAYOUT_ACTIVITYNOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note_edit, LAYOUT_ACTIVITYNOTEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note_editor_quill, LAYOUT_ACTIVITYNOTEEDITORQUILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note_editor_v2, LAYOUT_ACTIVITYNOTEEDITORV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note_search, LAYOUT_ACTIVITYNOTESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_note_share, LAYOUT_ACTIVITYNOTESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_open_password, LAYOUT_ACTIVITYOPENPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_period_calendar, LAYOUT_ACTIVITYPERIODCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_period_glossary, LAYOUT_ACTIVITYPERIODGLOSSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_period_setting, LAYOUT_ACTIVITYPERIODSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_profile_manage, LAYOUT_ACTIVITYPROFILEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_record_calendar, LAYOUT_ACTIVITYRECORDCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_record_layout_setting, LAYOUT_ACTIVITYRECORDLAYOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_remind, LAYOUT_ACTIVITYREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_safe, LAYOUT_ACTIVITYSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_select_emoji_type, LAYOUT_ACTIVITYSELECTEMOJITYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_share_contrast_image, LAYOUT_ACTIVITYSHARECONTRASTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_share_old, LAYOUT_ACTIVITYSHAREOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_skin, LAYOUT_ACTIVITYSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_sleep_calendar, LAYOUT_ACTIVITYSLEEPCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_steps_history, LAYOUT_ACTIVITYSTEPSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_target_manage, LAYOUT_ACTIVITYTARGETMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_toolbox, LAYOUT_ACTIVITYTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_toolbox_tool, LAYOUT_ACTIVITYTOOLBOXTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_trend_landscape, LAYOUT_ACTIVITYTRENDLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_user_detail_setting, LAYOUT_ACTIVITYUSERDETAILSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_user_measurements, LAYOUT_ACTIVITYUSERMEASUREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_user_service, LAYOUT_ACTIVITYUSERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_user_setting, LAYOUT_ACTIVITYUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_user_update, LAYOUT_ACTIVITYUSERUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_user_vip_service, LAYOUT_ACTIVITYUSERVIPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_vip_account, LAYOUT_ACTIVITYVIPACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_vip_buy, LAYOUT_ACTIVITYVIPBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_weight_compare, LAYOUT_ACTIVITYWEIGHTCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_weight_detail, LAYOUT_ACTIVITYWEIGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_weight_remark_edit, LAYOUT_ACTIVITYWEIGHTREMARKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_weight_remark_v2_edit, LAYOUT_ACTIVITYWEIGHTREMARKV2EDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_weight_shape_image, LAYOUT_ACTIVITYWEIGHTSHAPEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_weight_status_manage, LAYOUT_ACTIVITYWEIGHTSTATUSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_widget_showcase, LAYOUT_ACTIVITYWIDGETSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.activity_workout_picker, LAYOUT_ACTIVITYWORKOUTPICKER);
    // From here on the keys are dialog layouts. The order of the puts does not affect lookups;
    // only the internal value paired with each key does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_add_exercise, LAYOUT_DIALOGADDEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_add_measure_tag, LAYOUT_DIALOGADDMEASURETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_beverage_picker, LAYOUT_DIALOGBEVERAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_change_nickname, LAYOUT_DIALOGCHANGENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_correct_food, LAYOUT_DIALOGCORRECTFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_diet_value, LAYOUT_DIALOGDIETVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_drink_value, LAYOUT_DIALOGDRINKVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_exercise_target, LAYOUT_DIALOGEXERCISETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_name_input, LAYOUT_DIALOGNAMEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.dialog_weight_input, LAYOUT_DIALOGWEIGHTINPUT);
    // Fragment resource ids map to 103 through 139. All of these values pass the > 0 test in
    // getDataBinder and select method index 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_defecate_page, LAYOUT_FRAGMENTDEFECATEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_diet_page, LAYOUT_FRAGMENTDIETPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_drink_page, LAYOUT_FRAGMENTDRINKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_energy_page, LAYOUT_FRAGMENTENERGYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_exercise_page, LAYOUT_FRAGMENTEXERCISEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_export, LAYOUT_FRAGMENTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_home_old, LAYOUT_FRAGMENTHOMEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_import, LAYOUT_FRAGMENTIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_note, LAYOUT_FRAGMENTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_note_tab, LAYOUT_FRAGMENTNOTETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_record_tab, LAYOUT_FRAGMENTRECORDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_age, LAYOUT_FRAGMENTSELECTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_birthday, LAYOUT_FRAGMENTSELECTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_body_fat, LAYOUT_FRAGMENTSELECTBODYFAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_bust, LAYOUT_FRAGMENTSELECTBUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_calf, LAYOUT_FRAGMENTSELECTCALF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_custom_measure, LAYOUT_FRAGMENTSELECTCUSTOMMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_diet, LAYOUT_FRAGMENTSELECTDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_height, LAYOUT_FRAGMENTSELECTHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_hip, LAYOUT_FRAGMENTSELECTHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_period, LAYOUT_FRAGMENTSELECTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_point, LAYOUT_FRAGMENTSELECTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_sex, LAYOUT_FRAGMENTSELECTSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_target, LAYOUT_FRAGMENTSELECTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_thigh, LAYOUT_FRAGMENTSELECTTHIGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_unit, LAYOUT_FRAGMENTSELECTUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_upper_arm, LAYOUT_FRAGMENTSELECTUPPERARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_select_waist, LAYOUT_FRAGMENTSELECTWAIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_skin_home, LAYOUT_FRAGMENTSKINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_skin_other, LAYOUT_FRAGMENTSKINOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_trend, LAYOUT_FRAGMENTTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_widget_showcase_record, LAYOUT_FRAGMENTWIDGETSHOWCASERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.fragment_widget_showcase_weight, LAYOUT_FRAGMENTWIDGETSHOWCASEWEIGHT);
    // Include layouts map to 140 through 148. Each one gets its own binding class and tag check,
    // exactly like a full screen layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_diet_legend_bar, LAYOUT_INCLUDEDIETLEGENDBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_drink_legend_bar, LAYOUT_INCLUDEDRINKLEGENDBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_exercise_legend_bar, LAYOUT_INCLUDEEXERCISELEGENDBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_period_action_panel, LAYOUT_INCLUDEPERIODACTIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_period_calendar_body, LAYOUT_INCLUDEPERIODCALENDARBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_period_legend_bar, LAYOUT_INCLUDEPERIODLEGENDBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_record_calendar_body, LAYOUT_INCLUDERECORDCALENDARBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_record_monthly_average_bar, LAYOUT_INCLUDERECORDMONTHLYAVERAGEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.include_sleep_legend_bar, LAYOUT_INCLUDESLEEPLEGENDBAR);
    // Item layouts map to 149 through 158, so their bindings are split across the third and fourth
    // helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_gallery_category_page, LAYOUT_ITEMGALLERYCATEGORYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_record_layout_setting, LAYOUT_ITEMRECORDLAYOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_grid_defecate, LAYOUT_ITEMSKINPREVIEWGRIDDEFECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_grid_diet, LAYOUT_ITEMSKINPREVIEWGRIDDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_grid_drink, LAYOUT_ITEMSKINPREVIEWGRIDDRINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_grid_exercise, LAYOUT_ITEMSKINPREVIEWGRIDEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_grid_measure, LAYOUT_ITEMSKINPREVIEWGRIDMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_grid_period, LAYOUT_ITEMSKINPREVIEWGRIDPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_list_row, LAYOUT_ITEMSKINPREVIEWLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.item_skin_preview_list_row_old, LAYOUT_ITEMSKINPREVIEWLISTROWOLD);
    // The layout_home_ files map to 159 through 164.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.layout_home_nodata, LAYOUT_LAYOUTHOMENODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.layout_home_toolbar, LAYOUT_LAYOUTHOMETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.layout_home_toolbar_old, LAYOUT_LAYOUTHOMETOOLBAROLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.layout_home_toolbar_weight, LAYOUT_LAYOUTHOMETOOLBARWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.layout_home_toolbar_weight_nodata, LAYOUT_LAYOUTHOMETOOLBARWEIGHTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.layout_home_toolbar_weight_old, LAYOUT_LAYOUTHOMETOOLBARWEIGHTOLD);
    // This is the last put. If two puts used the same resource id, the later internal id would
    // replace the earlier one and the first layout's case could never be reached. If two resource
    // ids shared an internal id, both would reach the same case and one of them would always fail
    // its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kproduce.weight.R.layout.view_level, LAYOUT_VIEWLEVEL);
  }

  /**
   * Builds the binding for a single root view. The layout id is translated through
   * INTERNAL_LAYOUT_ID_LOOKUP into an internal id, and the view must carry a tag. The internal id
   * then selects a helper by block, and that helper compares the tag with the expected string
   * before constructing the binding. A null result means the layout is not one of this table's 165
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, such as a layout from a
    // library or one without a data binding root. The check below then skips to the final return
    // null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids, which here are 1 through 165, take part in the tag check and the
    // dispatch.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from unknown layouts are never
      // inspected and may have any tag or none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so it fails here with a
      // RuntimeException. This is separate from the IllegalArgumentException the helpers throw
      // when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles one block of 50 internal ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked examples: internal id 1 gives 0 / 50 = 0; id 100 gives 99 / 50 = 1; id 101 gives
      // 100 / 50 = 2; id 165 gives 164 / 50 = 3. Subtracting 1 first keeps the boundary ids 50,
      // 100 and 150 in the lower block, which matches the helper names.
      switch(methodIndex) {
        case 0: {
          // The tag already read is passed along, so the helper compares the same object that
          // passed the null check instead of calling getTag a second time.
          return getDataBinderForIds1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Method index 1 covers internal ids 51 through 100.
          return getDataBinderForIds51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Method index 2 covers internal ids 101 through 150.
          return getDataBinderForIds101To150(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // The final block is partial. Only ids 151 through 165 exist, so this helper has 15
          // cases instead of 50.
          return getDataBinderForIds151To165(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout id missing from the table. It would also be reached for a method
    // index of 4 or more, which the current ids never produce.
    return null;
  }

  /**
   * Constructs bindings for internal ids 1 to 50, all of them activity layouts from
   * activity_about_us to activity_note_editor_v2. Every case follows one pattern: if the tag
   * equals "layout/<name>_0" exactly, it returns a new binding; otherwise it throws
   * IllegalArgumentException naming the layout and the tag it received. It never returns null for
   * an id in its range.
   */
  public final ViewDataBinding getDataBinderForIds1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is expected to come from getDataBinder and lie between 1 and 50. Any other value
    // matches no case, and the method returns null at the end rather than throwing.
    switch(internalId) {
      // Each case label is one of the LAYOUT_ constants, so the internal id is matched by value
      // and the block boundaries come only from those numbers.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The literal is on the left of equals, so a tag of any type can be compared without a
        // cast. A non-String tag simply fails to match and leads to the throw below.
        if ("layout/activity_about_us_0".equals(tag)) {
          // A new binding is constructed on every call, and nothing here caches it. Two calls for
          // the same view therefore produce two distinct objects.
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The message adds the received tag through string concatenation, so a non-String tag
        // appears through its toString. A root inflated from another layout shows that layout's
        // own tag here, for example "layout/activity_main_0" reported against activity_about_us.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Cases appear in numeric order with one case per id, so the block can be checked against
      // the constant list entry by entry. The order has no effect on which case runs.
      case  LAYOUT_ACTIVITYABOUTWIDGET: {
        if ("layout/activity_about_widget_0".equals(tag)) {
          return new ActivityAboutWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSAFE: {
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGGREGATEDCALENDAR: {
        if ("layout/activity_aggregated_calendar_0".equals(tag)) {
          return new ActivityAggregatedCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aggregated_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAICHAT: {
        if ("layout/activity_ai_chat_0".equals(tag)) {
          return new ActivityAiChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIPERSONA: {
        if ("layout/activity_ai_persona_0".equals(tag)) {
          return new ActivityAiPersonaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_persona is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANNUALPREVIEW: {
        if ("layout/activity_annual_preview_0".equals(tag)) {
          return new ActivityAnnualPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_annual_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEVERAGEMANAGE: {
        if ("layout/activity_beverage_manage_0".equals(tag)) {
          return new ActivityBeverageManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beverage_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDEMAIL: {
        if ("layout/activity_bind_email_0".equals(tag)) {
          return new ActivityBindEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBODYREPORT: {
        if ("layout/activity_body_report_0".equals(tag)) {
          return new ActivityBodyReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_body_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOTTOMTABSETTING: {
        if ("layout/activity_bottom_tab_setting_0".equals(tag)) {
          return new ActivityBottomTabSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_tab_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERAIDENTIFY: {
        if ("layout/activity_camera_identify_0".equals(tag)) {
          return new ActivityCameraIdentifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_identify is invalid. Received: " + tag);
      }
      // Among the _pwd layouts, "layout/activity_change_pwd_0", "layout/activity_forget_pwd_0" and
      // "layout/activity_forget_open_pwd_0" share parts of their text. Because equals compares
      // whole strings, each tag matches only its own case.
      case  LAYOUT_ACTIVITYCHANGEPWD: {
        if ("layout/activity_change_pwd_0".equals(tag)) {
          return new ActivityChangePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPARE: {
        if ("layout/activity_compare_0".equals(tag)) {
          return new ActivityCompareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMFOODCREATE: {
        if ("layout/activity_custom_food_create_0".equals(tag)) {
          return new ActivityCustomFoodCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_food_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATACLEAR: {
        if ("layout/activity_data_clear_0".equals(tag)) {
          return new ActivityDataClearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_clear is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATASYNC: {
        if ("layout/activity_data_sync_0".equals(tag)) {
          return new ActivityDataSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAYCUTOFFSELECT: {
        if ("layout/activity_day_cutoff_select_0".equals(tag)) {
          return new ActivityDayCutoffSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_day_cutoff_select is invalid. Received: " + tag);
      }
      // A version-suffixed name is a separate layout. activity_defecate_v2 has its own id, 19, and
      // its own binding class, and its tag must include the "_v2" part before the trailing "_0".
      case  LAYOUT_ACTIVITYDEFECATEV2: {
        if ("layout/activity_defecate_v2_0".equals(tag)) {
          return new ActivityDefecateV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defecate_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIETLIST: {
        if ("layout/activity_diet_list_0".equals(tag)) {
          return new ActivityDietListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRINK: {
        if ("layout/activity_drink_0".equals(tag)) {
          return new ActivityDrinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drink is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEARLYLATEPERIODSETTING: {
        if ("layout/activity_early_late_period_setting_0".equals(tag)) {
          return new ActivityEarlyLatePeriodSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_early_late_period_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYOVERVIEW: {
        if ("layout/activity_energy_overview_0".equals(tag)) {
          return new ActivityEnergyOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISEINPUT: {
        if ("layout/activity_exercise_input_0".equals(tag)) {
          return new ActivityExerciseInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise_input is invalid. Received: " + tag);
      }
      // activity_exercise_v2, at 25, comes right after activity_exercise_input, at 24, because "i"
      // sorts before "v". Both are handled in this first helper.
      case  LAYOUT_ACTIVITYEXERCISEV2: {
        if ("layout/activity_exercise_v2_0".equals(tag)) {
          return new ActivityExerciseV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFONTSCALESELECT: {
        if ("layout/activity_font_scale_select_0".equals(tag)) {
          return new ActivityFontScaleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_font_scale_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODCOMBOCREATE: {
        if ("layout/activity_food_combo_create_0".equals(tag)) {
          return new ActivityFoodComboCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_food_combo_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODPICKER: {
        if ("layout/activity_food_picker_0".equals(tag)) {
          return new ActivityFoodPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_food_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETOPENPWD: {
        if ("layout/activity_forget_open_pwd_0".equals(tag)) {
          return new ActivityForgetOpenPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_open_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPWD: {
        if ("layout/activity_forget_pwd_0".equals(tag)) {
          return new ActivityForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOALPHASEDETAIL: {
        if ("layout/activity_goal_phase_detail_0".equals(tag)) {
          return new ActivityGoalPhaseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_phase_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOTSPLASH: {
        if ("layout/activity_hot_splash_0".equals(tag)) {
          return new ActivityHotSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEGALLERY: {
        if ("layout/activity_image_gallery_0".equals(tag)) {
          return new ActivityImageGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORTEXPORT: {
        if ("layout/activity_import_export_0".equals(tag)) {
          return new ActivityImportExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import_export is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORTPREVIEW: {
        if ("layout/activity_import_preview_0".equals(tag)) {
          return new ActivityImportPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTDIET: {
        if ("layout/activity_input_diet_0".equals(tag)) {
          return new ActivityInputDietBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_diet is invalid. Received: " + tag);
      }
      // The three intermittent fasting layouts take ids 37, 38 and 39, with the shortest name
      // sorting first. Because equals compares whole strings, a view tagged for
      // activity_intermittent_fasting_active cannot satisfy this case.
      case  LAYOUT_ACTIVITYINTERMITTENTFASTING: {
        if ("layout/activity_intermittent_fasting_0".equals(tag)) {
          return new ActivityIntermittentFastingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intermittent_fasting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERMITTENTFASTINGACTIVE: {
        if ("layout/activity_intermittent_fasting_active_0".equals(tag)) {
          return new ActivityIntermittentFastingActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intermittent_fasting_active is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERMITTENTFASTINGHISTORY: {
        if ("layout/activity_intermittent_fasting_history_0".equals(tag)) {
          return new ActivityIntermittentFastingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intermittent_fasting_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGESELECT: {
        if ("layout/activity_language_select_0".equals(tag)) {
          return new ActivityLanguageSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEASUREMENTLAYOUTSETTING: {
        if ("layout/activity_measurement_layout_setting_0".equals(tag)) {
          return new ActivityMeasurementLayoutSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_measurement_layout_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEASUREMENTSLIST: {
        if ("layout/activity_measurements_list_0".equals(tag)) {
          return new ActivityMeasurementsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_measurements_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREAPP: {
        if ("layout/activity_more_app_0".equals(tag)) {
          return new ActivityMoreAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_app is invalid. Received: " + tag);
      }
      // activity_note through activity_note_editor_v2 take ids 46 to 50. activity_note_search and
      // activity_note_share, at 51 and 52, fall into the next block, so the note layouts are split
      // across two helpers.
      case  LAYOUT_ACTIVITYNOTE: {
        if ("layout/activity_note_0".equals(tag)) {
          return new ActivityNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTEDETAIL: {
        if ("layout/activity_note_detail_0".equals(tag)) {
          return new ActivityNoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTEEDIT: {
        if ("layout/activity_note_edit_0".equals(tag)) {
          return new ActivityNoteEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTEEDITORQUILL: {
        if ("layout/activity_note_editor_quill_0".equals(tag)) {
          return new ActivityNoteEditorQuillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_editor_quill is invalid. Received: " + tag);
      }
      // This is the last case of the first helper, at id 50, the upper bound named in the method.
      case  LAYOUT_ACTIVITYNOTEEDITORV2: {
        if ("layout/activity_note_editor_v2_0".equals(tag)) {
          return new ActivityNoteEditorV2BindingImpl(component, view);
        }
        // The throw means a view whose tag names another layout never reaches this binding's
        // constructor.
        throw new IllegalArgumentException("The tag for activity_note_editor_v2 is invalid. Received: " + tag);
      }
    }
    // Only reachable for an id outside 1 to 50, which getDataBinder never passes here. A direct
    // caller with such an id gets null, not an exception.
    return null;
  }

  /**
   * Constructs bindings for internal ids 51 to 100. These are the activity layouts from
   * activity_note_search to activity_workout_picker (51 to 92) and the first eight dialog layouts
   * (93 to 100). The tag check and the throw follow the same pattern as the first helper.
   */
  public final ViewDataBinding getDataBinderForIds51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // An id of 50 or lower, or above 100, matches nothing here and yields null. The helper must
    // therefore be chosen by the same (id - 1) / 50 rule that getDataBinder uses.
    switch(internalId) {
      // This is the first case of the second block, at id 51.
      case  LAYOUT_ACTIVITYNOTESEARCH: {
        if ("layout/activity_note_search_0".equals(tag)) {
          return new ActivityNoteSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTESHARE: {
        if ("layout/activity_note_share_0".equals(tag)) {
          return new ActivityNoteShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENPASSWORD: {
        if ("layout/activity_open_password_0".equals(tag)) {
          return new ActivityOpenPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERIODCALENDAR: {
        if ("layout/activity_period_calendar_0".equals(tag)) {
          return new ActivityPeriodCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_period_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERIODGLOSSARY: {
        if ("layout/activity_period_glossary_0".equals(tag)) {
          return new ActivityPeriodGlossaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_period_glossary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERIODSETTING: {
        if ("layout/activity_period_setting_0".equals(tag)) {
          return new ActivityPeriodSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_period_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACY: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEMANAGE: {
        if ("layout/activity_profile_manage_0".equals(tag)) {
          return new ActivityProfileManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDCALENDAR: {
        if ("layout/activity_record_calendar_0".equals(tag)) {
          return new ActivityRecordCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDLAYOUTSETTING: {
        if ("layout/activity_record_layout_setting_0".equals(tag)) {
          return new ActivityRecordLayoutSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_layout_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMIND: {
        if ("layout/activity_remind_0".equals(tag)) {
          return new ActivityRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAFE: {
        if ("layout/activity_safe_0".equals(tag)) {
          return new ActivitySafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTEMOJITYPE: {
        if ("layout/activity_select_emoji_type_0".equals(tag)) {
          return new ActivitySelectEmojiTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_emoji_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // activity_share at 65, activity_share_contrast_image at 66 and activity_share_old at 67 are
      // three distinct layouts with distinct binding classes. The tag decides which one a view may
      // bind to.
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARECONTRASTIMAGE: {
        if ("layout/activity_share_contrast_image_0".equals(tag)) {
          return new ActivityShareContrastImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_contrast_image is invalid. Received: " + tag);
      }
      // A view inflated from activity_share carries "layout/activity_share_0". Passing
      // activity_share_old's resource id together with that view therefore throws here, with that
      // tag shown in the message.
      case  LAYOUT_ACTIVITYSHAREOLD: {
        if ("layout/activity_share_old_0".equals(tag)) {
          return new ActivityShareOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSKIN: {
        if ("layout/activity_skin_0".equals(tag)) {
          return new ActivitySkinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_skin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPCALENDAR: {
        if ("layout/activity_sleep_calendar_0".equals(tag)) {
          return new ActivitySleepCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPSHISTORY: {
        if ("layout/activity_steps_history_0".equals(tag)) {
          return new ActivityStepsHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_steps_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTARGETMANAGE: {
        if ("layout/activity_target_manage_0".equals(tag)) {
          return new ActivityTargetManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLBOX: {
        if ("layout/activity_toolbox_0".equals(tag)) {
          return new ActivityToolboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toolbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLBOXTOOL: {
        if ("layout/activity_toolbox_tool_0".equals(tag)) {
          return new ActivityToolboxToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toolbox_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRENDLANDSCAPE: {
        if ("layout/activity_trend_landscape_0".equals(tag)) {
          return new ActivityTrendLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trend_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDETAILSETTING: {
        if ("layout/activity_user_detail_setting_0".equals(tag)) {
          return new ActivityUserDetailSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_detail_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERMEASUREMENTS: {
        if ("layout/activity_user_measurements_0".equals(tag)) {
          return new ActivityUserMeasurementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_measurements is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERSERVICE: {
        if ("layout/activity_user_service_0".equals(tag)) {
          return new ActivityUserServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERSETTING: {
        if ("layout/activity_user_setting_0".equals(tag)) {
          return new ActivityUserSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERUPDATE: {
        if ("layout/activity_user_update_0".equals(tag)) {
          return new ActivityUserUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERVIPSERVICE: {
        if ("layout/activity_user_vip_service_0".equals(tag)) {
          return new ActivityUserVipServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_vip_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPACCOUNT: {
        if ("layout/activity_vip_account_0".equals(tag)) {
          return new ActivityVipAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPBUY: {
        if ("layout/activity_vip_buy_0".equals(tag)) {
          return new ActivityVipBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTCOMPARE: {
        if ("layout/activity_weight_compare_0".equals(tag)) {
          return new ActivityWeightCompareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTDETAIL: {
        if ("layout/activity_weight_detail_0".equals(tag)) {
          return new ActivityWeightDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_detail is invalid. Received: " + tag);
      }
      // The two remark edit layouts, at 87 and 88, differ only by "_v2". The v2 tag is
      // "layout/activity_weight_remark_v2_edit_0", with the version in the middle of the name.
      case  LAYOUT_ACTIVITYWEIGHTREMARKEDIT: {
        if ("layout/activity_weight_remark_edit_0".equals(tag)) {
          return new ActivityWeightRemarkEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_remark_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTREMARKV2EDIT: {
        if ("layout/activity_weight_remark_v2_edit_0".equals(tag)) {
          return new ActivityWeightRemarkV2EditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_remark_v2_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTSHAPEIMAGE: {
        if ("layout/activity_weight_shape_image_0".equals(tag)) {
          return new ActivityWeightShapeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_shape_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTSTATUSMANAGE: {
        if ("layout/activity_weight_status_manage_0".equals(tag)) {
          return new ActivityWeightStatusManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_status_manage is invalid. Received: " + tag);
      }
      // activity_widget_showcase, at 91, is handled here. The two fragment_widget_showcase_
      // layouts, at 138 and 139, are handled in the third helper.
      case  LAYOUT_ACTIVITYWIDGETSHOWCASE: {
        if ("layout/activity_widget_showcase_0".equals(tag)) {
          return new ActivityWidgetShowcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_widget_showcase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTPICKER: {
        if ("layout/activity_workout_picker_0".equals(tag)) {
          return new ActivityWorkoutPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_picker is invalid. Received: " + tag);
      }
      // This is the first dialog case, at id 93. Dialog layouts go through the same tag check as
      // activities.
      case  LAYOUT_DIALOGADDEXERCISE: {
        if ("layout/dialog_add_exercise_0".equals(tag)) {
          return new DialogAddExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDMEASURETAG: {
        if ("layout/dialog_add_measure_tag_0".equals(tag)) {
          return new DialogAddMeasureTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_measure_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBEVERAGEPICKER: {
        if ("layout/dialog_beverage_picker_0".equals(tag)) {
          return new DialogBeveragePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_beverage_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGENICKNAME: {
        if ("layout/dialog_change_nickname_0".equals(tag)) {
          return new DialogChangeNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCORRECTFOOD: {
        if ("layout/dialog_correct_food_0".equals(tag)) {
          return new DialogCorrectFoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_correct_food is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIETVALUE: {
        if ("layout/dialog_diet_value_0".equals(tag)) {
          return new DialogDietValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_diet_value is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRINKVALUE: {
        if ("layout/dialog_drink_value_0".equals(tag)) {
          return new DialogDrinkValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_drink_value is invalid. Received: " + tag);
      }
      // Id 100 is the last case of this block, and (100 - 1) / 50 = 1 confirms that it belongs
      // here.
      case  LAYOUT_DIALOGEXERCISETARGET: {
        if ("layout/dialog_exercise_target_0".equals(tag)) {
          return new DialogExerciseTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exercise_target is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100.
    return null;
  }

  /**
   * Constructs bindings for ids 101 to 150. These are the last two dialogs (101 and 102), all
   * thirty-seven fragment layouts (103 to 139), the nine include layouts (140 to 148) and the
   * first two item layouts (149 and 150).
   */
  public final ViewDataBinding getDataBinderForIds101To150(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // An id outside 101 to 150 matches no case and reaches the return null after the switch.
    switch(internalId) {
      // Id 101 is the first case of this helper. Its neighbour dialog_exercise_target, at 100, is
      // handled by the previous helper.
      case  LAYOUT_DIALOGNAMEINPUT: {
        if ("layout/dialog_name_input_0".equals(tag)) {
          return new DialogNameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_name_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWEIGHTINPUT: {
        if ("layout/dialog_weight_input_0".equals(tag)) {
          return new DialogWeightInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_weight_input is invalid. Received: " + tag);
      }
      // Fragment cases begin here at id 103 and continue without a gap to 139.
      case  LAYOUT_FRAGMENTCALENDAR: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new FragmentCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEFECATEPAGE: {
        if ("layout/fragment_defecate_page_0".equals(tag)) {
          return new FragmentDefecatePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_defecate_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIETPAGE: {
        if ("layout/fragment_diet_page_0".equals(tag)) {
          return new FragmentDietPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diet_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRINKPAGE: {
        if ("layout/fragment_drink_page_0".equals(tag)) {
          return new FragmentDrinkPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drink_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENERGYPAGE: {
        if ("layout/fragment_energy_page_0".equals(tag)) {
          return new FragmentEnergyPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_energy_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEPAGE: {
        if ("layout/fragment_exercise_page_0".equals(tag)) {
          return new FragmentExercisePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPORT: {
        if ("layout/fragment_export_0".equals(tag)) {
          return new FragmentExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
      }
      // fragment_home and fragment_home_old, at 110 and 111, are separate layouts. Because their
      // tags differ, a view from one cannot bind as the other.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEOLD: {
        if ("layout/fragment_home_old_0".equals(tag)) {
          return new FragmentHomeOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPORT: {
        if ("layout/fragment_import_0".equals(tag)) {
          return new FragmentImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_import is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTE: {
        if ("layout/fragment_note_0".equals(tag)) {
          return new FragmentNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTETAB: {
        if ("layout/fragment_note_tab_0".equals(tag)) {
          return new FragmentNoteTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORD: {
        if ("layout/fragment_record_0".equals(tag)) {
          return new FragmentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDTAB: {
        if ("layout/fragment_record_tab_0".equals(tag)) {
          return new FragmentRecordTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_tab is invalid. Received: " + tag);
      }
      // All the select_ fragments, from 118 to 134, sit in this helper, so they share one switch
      // and the block index 2.
      case  LAYOUT_FRAGMENTSELECTAGE: {
        if ("layout/fragment_select_age_0".equals(tag)) {
          return new FragmentSelectAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_age is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBIRTHDAY: {
        if ("layout/fragment_select_birthday_0".equals(tag)) {
          return new FragmentSelectBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBODYFAT: {
        if ("layout/fragment_select_body_fat_0".equals(tag)) {
          return new FragmentSelectBodyFatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_body_fat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBUST: {
        if ("layout/fragment_select_bust_0".equals(tag)) {
          return new FragmentSelectBustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_bust is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCALF: {
        if ("layout/fragment_select_calf_0".equals(tag)) {
          return new FragmentSelectCalfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_calf is invalid. Received: " + tag);
      }
      // fragment_select_custom_measure, at 123, sorts between select_calf and select_diet and
      // follows the same tag pattern as the cases around it.
      case  LAYOUT_FRAGMENTSELECTCUSTOMMEASURE: {
        if ("layout/fragment_select_custom_measure_0".equals(tag)) {
          return new FragmentSelectCustomMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_custom_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDIET: {
        if ("layout/fragment_select_diet_0".equals(tag)) {
          return new FragmentSelectDietBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_diet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTHEIGHT: {
        if ("layout/fragment_select_height_0".equals(tag)) {
          return new FragmentSelectHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_height is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTHIP: {
        if ("layout/fragment_select_hip_0".equals(tag)) {
          return new FragmentSelectHipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_hip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTPERIOD: {
        if ("layout/fragment_select_period_0".equals(tag)) {
          return new FragmentSelectPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_period is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTPOINT: {
        if ("layout/fragment_select_point_0".equals(tag)) {
          return new FragmentSelectPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_point is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTSEX: {
        if ("layout/fragment_select_sex_0".equals(tag)) {
          return new FragmentSelectSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTTARGET: {
        if ("layout/fragment_select_target_0".equals(tag)) {
          return new FragmentSelectTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_target is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTTHIGH: {
        if ("layout/fragment_select_thigh_0".equals(tag)) {
          return new FragmentSelectThighBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_thigh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTUNIT: {
        if ("layout/fragment_select_unit_0".equals(tag)) {
          return new FragmentSelectUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTUPPERARM: {
        if ("layout/fragment_select_upper_arm_0".equals(tag)) {
          return new FragmentSelectUpperArmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_upper_arm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTWAIST: {
        if ("layout/fragment_select_waist_0".equals(tag)) {
          return new FragmentSelectWaistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_waist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSKINHOME: {
        if ("layout/fragment_skin_home_0".equals(tag)) {
          return new FragmentSkinHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skin_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSKINOTHER: {
        if ("layout/fragment_skin_other_0".equals(tag)) {
          return new FragmentSkinOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skin_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTREND: {
        if ("layout/fragment_trend_0".equals(tag)) {
          return new FragmentTrendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trend is invalid. Received: " + tag);
      }
      // The two fragment_widget_showcase_ layouts, at 138 and 139, are the last fragment cases.
      case  LAYOUT_FRAGMENTWIDGETSHOWCASERECORD: {
        if ("layout/fragment_widget_showcase_record_0".equals(tag)) {
          return new FragmentWidgetShowcaseRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_widget_showcase_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIDGETSHOWCASEWEIGHT: {
        if ("layout/fragment_widget_showcase_weight_0".equals(tag)) {
          return new FragmentWidgetShowcaseWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_widget_showcase_weight is invalid. Received: " + tag);
      }
      // Include layouts start here at id 140. An included layout's root is checked against its own
      // "layout/include_..._0" tag, just like a full screen.
      case  LAYOUT_INCLUDEDIETLEGENDBAR: {
        if ("layout/include_diet_legend_bar_0".equals(tag)) {
          return new IncludeDietLegendBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_diet_legend_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDRINKLEGENDBAR: {
        if ("layout/include_drink_legend_bar_0".equals(tag)) {
          return new IncludeDrinkLegendBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_drink_legend_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEEXERCISELEGENDBAR: {
        if ("layout/include_exercise_legend_bar_0".equals(tag)) {
          return new IncludeExerciseLegendBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_exercise_legend_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPERIODACTIONPANEL: {
        if ("layout/include_period_action_panel_0".equals(tag)) {
          return new IncludePeriodActionPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_period_action_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPERIODCALENDARBODY: {
        if ("layout/include_period_calendar_body_0".equals(tag)) {
          return new IncludePeriodCalendarBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_period_calendar_body is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPERIODLEGENDBAR: {
        if ("layout/include_period_legend_bar_0".equals(tag)) {
          return new IncludePeriodLegendBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_period_legend_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDERECORDCALENDARBODY: {
        if ("layout/include_record_calendar_body_0".equals(tag)) {
          return new IncludeRecordCalendarBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_record_calendar_body is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDERECORDMONTHLYAVERAGEBAR: {
        if ("layout/include_record_monthly_average_bar_0".equals(tag)) {
          return new IncludeRecordMonthlyAverageBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_record_monthly_average_bar is invalid. Received: " + tag);
      }
      // include_sleep_legend_bar, at 148, is the last include layout. The item layouts follow from
      // 149.
      case  LAYOUT_INCLUDESLEEPLEGENDBAR: {
        if ("layout/include_sleep_legend_bar_0".equals(tag)) {
          return new IncludeSleepLegendBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_sleep_legend_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYCATEGORYPAGE: {
        if ("layout/item_gallery_category_page_0".equals(tag)) {
          return new ItemGalleryCategoryPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_category_page is invalid. Received: " + tag);
      }
      // Id 150 ends the third block. The next item layout, item_skin_preview_grid_defecate at 151,
      // is handled by the fourth helper.
      case  LAYOUT_ITEMRECORDLAYOUTSETTING: {
        if ("layout/item_record_layout_setting_0".equals(tag)) {
          return new ItemRecordLayoutSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_layout_setting is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150.
    return null;
  }

  /**
   * Constructs bindings for the partial last block, ids 151 to 165. These are the eight
   * item_skin_preview layouts (151 to 158), the six layout_home_ layouts (159 to 164) and
   * view_level (165).
   */
  public final ViewDataBinding getDataBinderForIds151To165(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Any id below 151 or above 165 matches nothing here and returns null.
    switch(internalId) {
      case  LAYOUT_ITEMSKINPREVIEWGRIDDEFECATE: {
        if ("layout/item_skin_preview_grid_defecate_0".equals(tag)) {
          return new ItemSkinPreviewGridDefecateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_grid_defecate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINPREVIEWGRIDDIET: {
        if ("layout/item_skin_preview_grid_diet_0".equals(tag)) {
          return new ItemSkinPreviewGridDietBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_grid_diet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINPREVIEWGRIDDRINK: {
        if ("layout/item_skin_preview_grid_drink_0".equals(tag)) {
          return new ItemSkinPreviewGridDrinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_grid_drink is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINPREVIEWGRIDEXERCISE: {
        if ("layout/item_skin_preview_grid_exercise_0".equals(tag)) {
          return new ItemSkinPreviewGridExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_grid_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINPREVIEWGRIDMEASURE: {
        if ("layout/item_skin_preview_grid_measure_0".equals(tag)) {
          return new ItemSkinPreviewGridMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_grid_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINPREVIEWGRIDPERIOD: {
        if ("layout/item_skin_preview_grid_period_0".equals(tag)) {
          return new ItemSkinPreviewGridPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_grid_period is invalid. Received: " + tag);
      }
      // The list row layout and its _old variant, at 157 and 158, are distinct cases with distinct
      // binding classes.
      case  LAYOUT_ITEMSKINPREVIEWLISTROW: {
        if ("layout/item_skin_preview_list_row_0".equals(tag)) {
          return new ItemSkinPreviewListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINPREVIEWLISTROWOLD: {
        if ("layout/item_skin_preview_list_row_old_0".equals(tag)) {
          return new ItemSkinPreviewListRowOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_preview_list_row_old is invalid. Received: " + tag);
      }
      // The "layout_" prefix is part of the layout name, so this tag reads
      // "layout/layout_home_nodata_0", with the word appearing twice.
      case  LAYOUT_LAYOUTHOMENODATA: {
        if ("layout/layout_home_nodata_0".equals(tag)) {
          return new LayoutHomeNodataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_nodata is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETOOLBAR: {
        if ("layout/layout_home_toolbar_0".equals(tag)) {
          return new LayoutHomeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETOOLBAROLD: {
        if ("layout/layout_home_toolbar_old_0".equals(tag)) {
          return new LayoutHomeToolbarOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_toolbar_old is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETOOLBARWEIGHT: {
        if ("layout/layout_home_toolbar_weight_0".equals(tag)) {
          return new LayoutHomeToolbarWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_toolbar_weight is invalid. Received: " + tag);
      }
      // The layout_home_toolbar_weight group has three layouts, at 162, 163 and 164. The plain
      // name sorts before the _nodata and _old variants.
      case  LAYOUT_LAYOUTHOMETOOLBARWEIGHTNODATA: {
        if ("layout/layout_home_toolbar_weight_nodata_0".equals(tag)) {
          return new LayoutHomeToolbarWeightNodataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_toolbar_weight_nodata is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETOOLBARWEIGHTOLD: {
        if ("layout/layout_home_toolbar_weight_old_0".equals(tag)) {
          return new LayoutHomeToolbarWeightOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_toolbar_weight_old is invalid. Received: " + tag);
      }
      // view_level, at id 165, is the last case of the last helper and the highest id in the
      // table.
      case  LAYOUT_VIEWLEVEL: {
        if ("layout/view_level_0".equals(tag)) {
          return new ViewLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_level is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 165.
    return null;
  }

  /**
   * Overload for a layout whose root yields several views. It rejects a null or empty array and
   * checks the first view's tag for a known layout. It then returns null on every path that does
   * not throw, so none of the 165 layouts gets a binding through this method. An untagged first
   * view of a known layout still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null here, before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so an unknown layout id gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; later elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view is tagged.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, returning 0 when the tag is unknown. For
   * example, "layout/activity_main_0" gives R.layout.activity_main, which getDataBinder then turns
   * into internal id 42. "activity_main" without the prefix and suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is ever put, so the map would also return null for a null tag. This check
    // returns the same 0 without doing the lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initialiser and fills its 165
    // entries. Until then that nested class's table is not built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which becomes 0 here instead of being unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable id. Only ids 0 to 4 are known, and SparseArray.get
   * returns null for any other id, including negative ones.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like getLayoutId, the first call here initialises its nested lookup class, InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Supplies the other mappers, which handle layouts and bindable ids that are not in this class's
   * tables: the androidx base adapters mapper and one mapper from each of two library packages.
   * Every call builds a new list with new mapper instances, and nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list does not resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base adapters mapper is added first, ahead of the two library mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.torrilor.davinci.DataBinderMapperImpl());
    result.add(new net.torrilor.mvvm_java.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList that is not held by this class, so changes to it do
    // not affect later calls.
    return result;
  }

  /**
   * Table from bindable property ids to names. Its five entries put "_all" at 0 and isVisible,
   * onClick, type and viewmodel at 1 to 4, in alphabetical order.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 5 equals the number of puts in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 holds "_all", and the named properties are numbered from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "isVisible");
      sKeys.put(2, "onClick");
      sKeys.put(3, "type");
      // viewmodel has the highest id, 4, so convertBrIdToString(5) returns null.
      sKeys.put(4, "viewmodel");
    }
  }

  /**
   * Maps each root tag string to its R.layout id, the opposite direction to
   * INTERNAL_LAYOUT_ID_LOOKUP. It has 165 entries, one per internal id, and each key is the same
   * string the matching helper case compares against. If a key here and the literal in its case
   * differed, getLayoutId could return a layout whose binding then always throws.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity is 165 for 165 entries. HashMap rounds this up to 256, and its default
     * resize threshold of 192 is above the entry count, so the static block never triggers a
     * resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(165);

    static {
      // Every key has the form "layout/<layout name>_0" and is paired with the resource id of the
      // same name.
      sKeys.put("layout/activity_about_us_0", com.kproduce.weight.R.layout.activity_about_us);
      sKeys.put("layout/activity_about_widget_0", com.kproduce.weight.R.layout.activity_about_widget);
      sKeys.put("layout/activity_account_safe_0", com.kproduce.weight.R.layout.activity_account_safe);
      sKeys.put("layout/activity_aggregated_calendar_0", com.kproduce.weight.R.layout.activity_aggregated_calendar);
      sKeys.put("layout/activity_ai_chat_0", com.kproduce.weight.R.layout.activity_ai_chat);
      sKeys.put("layout/activity_ai_persona_0", com.kproduce.weight.R.layout.activity_ai_persona);
      sKeys.put("layout/activity_annual_preview_0", com.kproduce.weight.R.layout.activity_annual_preview);
      sKeys.put("layout/activity_beverage_manage_0", com.kproduce.weight.R.layout.activity_beverage_manage);
      sKeys.put("layout/activity_bind_email_0", com.kproduce.weight.R.layout.activity_bind_email);
      sKeys.put("layout/activity_body_report_0", com.kproduce.weight.R.layout.activity_body_report);
      sKeys.put("layout/activity_bottom_tab_setting_0", com.kproduce.weight.R.layout.activity_bottom_tab_setting);
      sKeys.put("layout/activity_camera_identify_0", com.kproduce.weight.R.layout.activity_camera_identify);
      sKeys.put("layout/activity_change_pwd_0", com.kproduce.weight.R.layout.activity_change_pwd);
      sKeys.put("layout/activity_compare_0", com.kproduce.weight.R.layout.activity_compare);
      sKeys.put("layout/activity_custom_food_create_0", com.kproduce.weight.R.layout.activity_custom_food_create);
      sKeys.put("layout/activity_data_clear_0", com.kproduce.weight.R.layout.activity_data_clear);
      sKeys.put("layout/activity_data_sync_0", com.kproduce.weight.R.layout.activity_data_sync);
      sKeys.put("layout/activity_day_cutoff_select_0", com.kproduce.weight.R.layout.activity_day_cutoff_select);
      sKeys.put("layout/activity_defecate_v2_0", com.kproduce.weight.R.layout.activity_defecate_v2);
      sKeys.put("layout/activity_diet_list_0", com.kproduce.weight.R.layout.activity_diet_list);
      sKeys.put("layout/activity_drink_0", com.kproduce.weight.R.layout.activity_drink);
      sKeys.put("layout/activity_early_late_period_setting_0", com.kproduce.weight.R.layout.activity_early_late_period_setting);
      sKeys.put("layout/activity_energy_overview_0", com.kproduce.weight.R.layout.activity_energy_overview);
      sKeys.put("layout/activity_exercise_input_0", com.kproduce.weight.R.layout.activity_exercise_input);
      sKeys.put("layout/activity_exercise_v2_0", com.kproduce.weight.R.layout.activity_exercise_v2);
      sKeys.put("layout/activity_font_scale_select_0", com.kproduce.weight.R.layout.activity_font_scale_select);
      sKeys.put("layout/activity_food_combo_create_0", com.kproduce.weight.R.layout.activity_food_combo_create);
      sKeys.put("layout/activity_food_picker_0", com.kproduce.weight.R.layout.activity_food_picker);
      sKeys.put("layout/activity_forget_open_pwd_0", com.kproduce.weight.R.layout.activity_forget_open_pwd);
      sKeys.put("layout/activity_forget_pwd_0", com.kproduce.weight.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_goal_phase_detail_0", com.kproduce.weight.R.layout.activity_goal_phase_detail);
      sKeys.put("layout/activity_hot_splash_0", com.kproduce.weight.R.layout.activity_hot_splash);
      sKeys.put("layout/activity_image_gallery_0", com.kproduce.weight.R.layout.activity_image_gallery);
      sKeys.put("layout/activity_import_export_0", com.kproduce.weight.R.layout.activity_import_export);
      sKeys.put("layout/activity_import_preview_0", com.kproduce.weight.R.layout.activity_import_preview);
      sKeys.put("layout/activity_input_diet_0", com.kproduce.weight.R.layout.activity_input_diet);
      sKeys.put("layout/activity_intermittent_fasting_0", com.kproduce.weight.R.layout.activity_intermittent_fasting);
      sKeys.put("layout/activity_intermittent_fasting_active_0", com.kproduce.weight.R.layout.activity_intermittent_fasting_active);
      sKeys.put("layout/activity_intermittent_fasting_history_0", com.kproduce.weight.R.layout.activity_intermittent_fasting_history);
      sKeys.put("layout/activity_language_select_0", com.kproduce.weight.R.layout.activity_language_select);
      sKeys.put("layout/activity_login_0", com.kproduce.weight.R.layout.activity_login);
      // "layout/activity_main_0" resolves to R.layout.activity_main. This completes the round trip
      // from tag to resource id to internal id 42.
      sKeys.put("layout/activity_main_0", com.kproduce.weight.R.layout.activity_main);
      sKeys.put("layout/activity_measurement_layout_setting_0", com.kproduce.weight.R.layout.activity_measurement_layout_setting);
      sKeys.put("layout/activity_measurements_list_0", com.kproduce.weight.R.layout.activity_measurements_list);
      sKeys.put("layout/activity_more_app_0", com.kproduce.weight.R.layout.activity_more_app);
      sKeys.put("layout/activity_note_0", com.kproduce.weight.R.layout.activity_note);
      sKeys.put("layout/activity_note_detail_0", com.kproduce.weight.R.layout.activity_note_detail);
      sKeys.put("layout/activity_note_edit_0", com.kproduce.weight.R.layout.activity_note_edit);
      sKeys.put("layout/activity_note_editor_quill_0", com.kproduce.weight.R.layout.activity_note_editor_quill);
      // The puts run in the same order as the internal ids, but HashMap lookups do not depend on
      // that order.
      sKeys.put("layout/activity_note_editor_v2_0", com.kproduce.weight.R.layout.activity_note_editor_v2);
      sKeys.put("layout/activity_note_search_0", com.kproduce.weight.R.layout.activity_note_search);
      sKeys.put("layout/activity_note_share_0", com.kproduce.weight.R.layout.activity_note_share);
      sKeys.put("layout/activity_open_password_0", com.kproduce.weight.R.layout.activity_open_password);
      sKeys.put("layout/activity_period_calendar_0", com.kproduce.weight.R.layout.activity_period_calendar);
      sKeys.put("layout/activity_period_glossary_0", com.kproduce.weight.R.layout.activity_period_glossary);
      sKeys.put("layout/activity_period_setting_0", com.kproduce.weight.R.layout.activity_period_setting);
      sKeys.put("layout/activity_privacy_0", com.kproduce.weight.R.layout.activity_privacy);
      sKeys.put("layout/activity_profile_manage_0", com.kproduce.weight.R.layout.activity_profile_manage);
      sKeys.put("layout/activity_record_calendar_0", com.kproduce.weight.R.layout.activity_record_calendar);
      sKeys.put("layout/activity_record_layout_setting_0", com.kproduce.weight.R.layout.activity_record_layout_setting);
      sKeys.put("layout/activity_remind_0", com.kproduce.weight.R.layout.activity_remind);
      sKeys.put("layout/activity_safe_0", com.kproduce.weight.R.layout.activity_safe);
      sKeys.put("layout/activity_select_emoji_type_0", com.kproduce.weight.R.layout.activity_select_emoji_type);
      sKeys.put("layout/activity_setting_0", com.kproduce.weight.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", com.kproduce.weight.R.layout.activity_share);
      sKeys.put("layout/activity_share_contrast_image_0", com.kproduce.weight.R.layout.activity_share_contrast_image);
      sKeys.put("layout/activity_share_old_0", com.kproduce.weight.R.layout.activity_share_old);
      sKeys.put("layout/activity_skin_0", com.kproduce.weight.R.layout.activity_skin);
      sKeys.put("layout/activity_sleep_calendar_0", com.kproduce.weight.R.layout.activity_sleep_calendar);
      sKeys.put("layout/activity_splash_0", com.kproduce.weight.R.layout.activity_splash);
      sKeys.put("layout/activity_steps_history_0", com.kproduce.weight.R.layout.activity_steps_history);
      sKeys.put("layout/activity_target_manage_0", com.kproduce.weight.R.layout.activity_target_manage);
      sKeys.put("layout/activity_toolbox_0", com.kproduce.weight.R.layout.activity_toolbox);
      sKeys.put("layout/activity_toolbox_tool_0", com.kproduce.weight.R.layout.activity_toolbox_tool);
      sKeys.put("layout/activity_trend_landscape_0", com.kproduce.weight.R.layout.activity_trend_landscape);
      sKeys.put("layout/activity_user_detail_setting_0", com.kproduce.weight.R.layout.activity_user_detail_setting);
      sKeys.put("layout/activity_user_measurements_0", com.kproduce.weight.R.layout.activity_user_measurements);
      sKeys.put("layout/activity_user_service_0", com.kproduce.weight.R.layout.activity_user_service);
      sKeys.put("layout/activity_user_setting_0", com.kproduce.weight.R.layout.activity_user_setting);
      sKeys.put("layout/activity_user_update_0", com.kproduce.weight.R.layout.activity_user_update);
      sKeys.put("layout/activity_user_vip_service_0", com.kproduce.weight.R.layout.activity_user_vip_service);
      sKeys.put("layout/activity_vip_account_0", com.kproduce.weight.R.layout.activity_vip_account);
      sKeys.put("layout/activity_vip_buy_0", com.kproduce.weight.R.layout.activity_vip_buy);
      sKeys.put("layout/activity_web_0", com.kproduce.weight.R.layout.activity_web);
      sKeys.put("layout/activity_weight_compare_0", com.kproduce.weight.R.layout.activity_weight_compare);
      sKeys.put("layout/activity_weight_detail_0", com.kproduce.weight.R.layout.activity_weight_detail);
      sKeys.put("layout/activity_weight_remark_edit_0", com.kproduce.weight.R.layout.activity_weight_remark_edit);
      sKeys.put("layout/activity_weight_remark_v2_edit_0", com.kproduce.weight.R.layout.activity_weight_remark_v2_edit);
      sKeys.put("layout/activity_weight_shape_image_0", com.kproduce.weight.R.layout.activity_weight_shape_image);
      sKeys.put("layout/activity_weight_status_manage_0", com.kproduce.weight.R.layout.activity_weight_status_manage);
      sKeys.put("layout/activity_widget_showcase_0", com.kproduce.weight.R.layout.activity_widget_showcase);
      sKeys.put("layout/activity_workout_picker_0", com.kproduce.weight.R.layout.activity_workout_picker);
      // Dialog tags have the same form as activity tags, with the "dialog_" name prefix kept
      // inside the string.
      sKeys.put("layout/dialog_add_exercise_0", com.kproduce.weight.R.layout.dialog_add_exercise);
      sKeys.put("layout/dialog_add_measure_tag_0", com.kproduce.weight.R.layout.dialog_add_measure_tag);
      sKeys.put("layout/dialog_beverage_picker_0", com.kproduce.weight.R.layout.dialog_beverage_picker);
      sKeys.put("layout/dialog_change_nickname_0", com.kproduce.weight.R.layout.dialog_change_nickname);
      sKeys.put("layout/dialog_correct_food_0", com.kproduce.weight.R.layout.dialog_correct_food);
      sKeys.put("layout/dialog_diet_value_0", com.kproduce.weight.R.layout.dialog_diet_value);
      sKeys.put("layout/dialog_drink_value_0", com.kproduce.weight.R.layout.dialog_drink_value);
      sKeys.put("layout/dialog_exercise_target_0", com.kproduce.weight.R.layout.dialog_exercise_target);
      sKeys.put("layout/dialog_name_input_0", com.kproduce.weight.R.layout.dialog_name_input);
      sKeys.put("layout/dialog_weight_input_0", com.kproduce.weight.R.layout.dialog_weight_input);
      // The fragment keys start here. Each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP
      // maps to an internal id from 103 to 139.
      sKeys.put("layout/fragment_calendar_0", com.kproduce.weight.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_defecate_page_0", com.kproduce.weight.R.layout.fragment_defecate_page);
      sKeys.put("layout/fragment_diet_page_0", com.kproduce.weight.R.layout.fragment_diet_page);
      sKeys.put("layout/fragment_drink_page_0", com.kproduce.weight.R.layout.fragment_drink_page);
      sKeys.put("layout/fragment_energy_page_0", com.kproduce.weight.R.layout.fragment_energy_page);
      sKeys.put("layout/fragment_exercise_page_0", com.kproduce.weight.R.layout.fragment_exercise_page);
      sKeys.put("layout/fragment_export_0", com.kproduce.weight.R.layout.fragment_export);
      sKeys.put("layout/fragment_home_0", com.kproduce.weight.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_old_0", com.kproduce.weight.R.layout.fragment_home_old);
      sKeys.put("layout/fragment_import_0", com.kproduce.weight.R.layout.fragment_import);
      sKeys.put("layout/fragment_mine_0", com.kproduce.weight.R.layout.fragment_mine);
      sKeys.put("layout/fragment_note_0", com.kproduce.weight.R.layout.fragment_note);
      sKeys.put("layout/fragment_note_tab_0", com.kproduce.weight.R.layout.fragment_note_tab);
      sKeys.put("layout/fragment_record_0", com.kproduce.weight.R.layout.fragment_record);
      sKeys.put("layout/fragment_record_tab_0", com.kproduce.weight.R.layout.fragment_record_tab);
      sKeys.put("layout/fragment_select_age_0", com.kproduce.weight.R.layout.fragment_select_age);
      sKeys.put("layout/fragment_select_birthday_0", com.kproduce.weight.R.layout.fragment_select_birthday);
      sKeys.put("layout/fragment_select_body_fat_0", com.kproduce.weight.R.layout.fragment_select_body_fat);
      sKeys.put("layout/fragment_select_bust_0", com.kproduce.weight.R.layout.fragment_select_bust);
      sKeys.put("layout/fragment_select_calf_0", com.kproduce.weight.R.layout.fragment_select_calf);
      sKeys.put("layout/fragment_select_custom_measure_0", com.kproduce.weight.R.layout.fragment_select_custom_measure);
      sKeys.put("layout/fragment_select_diet_0", com.kproduce.weight.R.layout.fragment_select_diet);
      sKeys.put("layout/fragment_select_height_0", com.kproduce.weight.R.layout.fragment_select_height);
      sKeys.put("layout/fragment_select_hip_0", com.kproduce.weight.R.layout.fragment_select_hip);
      sKeys.put("layout/fragment_select_period_0", com.kproduce.weight.R.layout.fragment_select_period);
      sKeys.put("layout/fragment_select_point_0", com.kproduce.weight.R.layout.fragment_select_point);
      sKeys.put("layout/fragment_select_sex_0", com.kproduce.weight.R.layout.fragment_select_sex);
      sKeys.put("layout/fragment_select_target_0", com.kproduce.weight.R.layout.fragment_select_target);
      sKeys.put("layout/fragment_select_thigh_0", com.kproduce.weight.R.layout.fragment_select_thigh);
      sKeys.put("layout/fragment_select_unit_0", com.kproduce.weight.R.layout.fragment_select_unit);
      sKeys.put("layout/fragment_select_upper_arm_0", com.kproduce.weight.R.layout.fragment_select_upper_arm);
      sKeys.put("layout/fragment_select_waist_0", com.kproduce.weight.R.layout.fragment_select_waist);
      sKeys.put("layout/fragment_skin_home_0", com.kproduce.weight.R.layout.fragment_skin_home);
      sKeys.put("layout/fragment_skin_other_0", com.kproduce.weight.R.layout.fragment_skin_other);
      sKeys.put("layout/fragment_trend_0", com.kproduce.weight.R.layout.fragment_trend);
      sKeys.put("layout/fragment_widget_showcase_record_0", com.kproduce.weight.R.layout.fragment_widget_showcase_record);
      sKeys.put("layout/fragment_widget_showcase_weight_0", com.kproduce.weight.R.layout.fragment_widget_showcase_weight);
      sKeys.put("layout/include_diet_legend_bar_0", com.kproduce.weight.R.layout.include_diet_legend_bar);
      sKeys.put("layout/include_drink_legend_bar_0", com.kproduce.weight.R.layout.include_drink_legend_bar);
      sKeys.put("layout/include_exercise_legend_bar_0", com.kproduce.weight.R.layout.include_exercise_legend_bar);
      sKeys.put("layout/include_period_action_panel_0", com.kproduce.weight.R.layout.include_period_action_panel);
      sKeys.put("layout/include_period_calendar_body_0", com.kproduce.weight.R.layout.include_period_calendar_body);
      sKeys.put("layout/include_period_legend_bar_0", com.kproduce.weight.R.layout.include_period_legend_bar);
      sKeys.put("layout/include_record_calendar_body_0", com.kproduce.weight.R.layout.include_record_calendar_body);
      sKeys.put("layout/include_record_monthly_average_bar_0", com.kproduce.weight.R.layout.include_record_monthly_average_bar);
      sKeys.put("layout/include_sleep_legend_bar_0", com.kproduce.weight.R.layout.include_sleep_legend_bar);
      sKeys.put("layout/item_gallery_category_page_0", com.kproduce.weight.R.layout.item_gallery_category_page);
      sKeys.put("layout/item_record_layout_setting_0", com.kproduce.weight.R.layout.item_record_layout_setting);
      // The item_skin_preview_ keys map to the resource ids whose internal ids, 151 to 158, are
      // handled by the fourth helper.
      sKeys.put("layout/item_skin_preview_grid_defecate_0", com.kproduce.weight.R.layout.item_skin_preview_grid_defecate);
      sKeys.put("layout/item_skin_preview_grid_diet_0", com.kproduce.weight.R.layout.item_skin_preview_grid_diet);
      sKeys.put("layout/item_skin_preview_grid_drink_0", com.kproduce.weight.R.layout.item_skin_preview_grid_drink);
      sKeys.put("layout/item_skin_preview_grid_exercise_0", com.kproduce.weight.R.layout.item_skin_preview_grid_exercise);
      sKeys.put("layout/item_skin_preview_grid_measure_0", com.kproduce.weight.R.layout.item_skin_preview_grid_measure);
      sKeys.put("layout/item_skin_preview_grid_period_0", com.kproduce.weight.R.layout.item_skin_preview_grid_period);
      sKeys.put("layout/item_skin_preview_list_row_0", com.kproduce.weight.R.layout.item_skin_preview_list_row);
      sKeys.put("layout/item_skin_preview_list_row_old_0", com.kproduce.weight.R.layout.item_skin_preview_list_row_old);
      // The doubled "layout/layout_" at the start of this key is correct, since the layout name
      // itself begins with "layout_".
      sKeys.put("layout/layout_home_nodata_0", com.kproduce.weight.R.layout.layout_home_nodata);
      sKeys.put("layout/layout_home_toolbar_0", com.kproduce.weight.R.layout.layout_home_toolbar);
      sKeys.put("layout/layout_home_toolbar_old_0", com.kproduce.weight.R.layout.layout_home_toolbar_old);
      sKeys.put("layout/layout_home_toolbar_weight_0", com.kproduce.weight.R.layout.layout_home_toolbar_weight);
      sKeys.put("layout/layout_home_toolbar_weight_nodata_0", com.kproduce.weight.R.layout.layout_home_toolbar_weight_nodata);
      sKeys.put("layout/layout_home_toolbar_weight_old_0", com.kproduce.weight.R.layout.layout_home_toolbar_weight_old);
      // This is the last entry. A new layout needs an entry here, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, a LAYOUT_ constant, a case in the correct helper and an import
      // for its binding class. If any of these is missing, one of the lookups will not find it.
      sKeys.put("layout/view_level_0", com.kproduce.weight.R.layout.view_level);
    }
  }
}
