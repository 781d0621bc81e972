/*
 * Holds typed references to the views of one activity layout, among them a ViewPager, a LineChart
 * from MPAndroidChart, a WeightView, several images, many TextView fields and views from the
 * roundview package. All state is a set of final view fields. The only constructor passes the
 * binding component, root and observed-field count to ViewDataBinding and then stores each view
 * argument. Nothing here reads or changes a view: a concrete subclass must resolve every view from
 * the inflated tree and call this constructor in its exact parameter order, and callers then use
 * the fields directly.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.kproduce.weight.widget.WeightView;
import com.kproduce.weight.widget.common.SegmentedControlWidget;
import com.kproduce.weight.widget.common.SelectView;

import net.torrilor.roundview.RoundImageView;
import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;
import net.torrilor.roundview.RoundView;

/**
 * Abstract and without overrides of ViewDataBinding's abstract methods, so only a subclass that
 * adds them can be created.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentShareImage;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final RoundImageView imgAvatar;

  @NonNull
  public final ImageView imgShareBackground;

  @NonNull
  public final ImageView imgShareQrCode;

  /**
   * Held as a reference only; nothing in this class sets its data, axes or styling.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llShareData;

  @NonNull
  public final LinearLayout llShareData2;

  @NonNull
  public final LinearLayout llShareData3;

  @NonNull
  public final LinearLayout llShareData4;

  @NonNull
  public final LinearLayout llShareData5;

  @NonNull
  public final LinearLayout llShareData6;

  @NonNull
  public final LinearLayout llShareData7;

  /**
   * Several ll-prefixed fields are RoundLinearLayout rather than LinearLayout; the declared type,
   * not the prefix, decides which methods a caller can use on each.
   */
  @NonNull
  public final RoundLinearLayout llShareDataRoundBg;

  @NonNull
  public final LinearLayout llShareDataB;

  @NonNull
  public final RoundLinearLayout llShareDataBRoundBg;

  @NonNull
  public final RoundLinearLayout llShareDataCRoundBg;

  @NonNull
  public final RoundLinearLayout llShareDataDRoundBg;

  @NonNull
  public final LinearLayout llShareDataE;

  /**
   * Declared before llShareDataF, while the B pair lists the plain layout before its RoundBg. The
   * order is not by name, and the constructor repeats it exactly.
   */
  @NonNull
  public final RoundLinearLayout llShareDataFRoundBg;

  @NonNull
  public final LinearLayout llShareDataF;

  @NonNull
  public final LinearLayout llShareDataG;

  @NonNull
  public final RoundLinearLayout llShareDataHRoundBg;

  @NonNull
  public final LinearLayout llShareDataH;

  @NonNull
  public final LinearLayout llShareDataI;

  @NonNull
  public final LinearLayout llShareDataJ;

  /**
   * The llShareItem fields are RelativeLayout despite their ll prefix; eleven of them, B through
   * L, stand in one run of the same type.
   */
  @NonNull
  public final RelativeLayout llShareItemB;

  @NonNull
  public final RelativeLayout llShareItemC;

  @NonNull
  public final RelativeLayout llShareItemD;

  @NonNull
  public final RelativeLayout llShareItemE;

  @NonNull
  public final RelativeLayout llShareItemF;

  @NonNull
  public final RelativeLayout llShareItemG;

  @NonNull
  public final RelativeLayout llShareItemH;

  @NonNull
  public final RelativeLayout llShareItemI;

  @NonNull
  public final RelativeLayout llShareItemJ;

  @NonNull
  public final RelativeLayout llShareItemK;

  @NonNull
  public final RelativeLayout llShareItemL;

  @NonNull
  public final LinearLayout llShareLegend;

  @NonNull
  public final SegmentedControlWidget scShareControl;

  @NonNull
  public final SelectView selectContent;

  @NonNull
  public final LinearLayout shareDataLayout;

  @NonNull
  public final TextView tvContentA;

  @NonNull
  public final TextView tvContentB;

  @NonNull
  public final TextView tvContentC;

  @NonNull
  public final TextView tvContentD;

  @NonNull
  public final TextView tvContentE;

  @NonNull
  public final TextView tvContentF;

  @NonNull
  public final TextView tvContentG;

  @NonNull
  public final TextView tvContentH;

  @NonNull
  public final TextView tvContentI;

  @NonNull
  public final TextView tvContentJ;

  /**
   * tvRoundBgA to tvRoundBgC sit between tvContentJ and tvContentK, and tvRoundBgD to tvRoundBgG
   * between tvContentV and tvLabelA, in fields and parameters alike. A subclass that ordered its
   * arguments by name would put views in the wrong positions.
   */
  @NonNull
  public final RoundTextView tvRoundBgA;

  @NonNull
  public final RoundTextView tvRoundBgB;

  @NonNull
  public final RoundTextView tvRoundBgC;

  /**
   * Starts twelve TextView parameters in a row, tvContentK to tvContentV; swapping two of them
   * compiles but binds the wrong view.
   */
  @NonNull
  public final TextView tvContentK;

  @NonNull
  public final TextView tvContentL;

  @NonNull
  public final TextView tvContentM;

  @NonNull
  public final TextView tvContentN;

  @NonNull
  public final TextView tvContentO;

  @NonNull
  public final TextView tvContentP;

  @NonNull
  public final TextView tvContentQ;

  @NonNull
  public final TextView tvContentR;

  @NonNull
  public final TextView tvContentS;

  @NonNull
  public final TextView tvContentT;

  @NonNull
  public final TextView tvContentU;

  @NonNull
  public final TextView tvContentV;

  @NonNull
  public final RoundTextView tvRoundBgD;

  @NonNull
  public final RoundTextView tvRoundBgE;

  @NonNull
  public final RoundTextView tvRoundBgF;

  @NonNull
  public final RoundTextView tvRoundBgG;

  /**
   * tvLabelA to tvLabelH, followed by tvSubtitle and tvTitle, form ten consecutive TextView
   * parameters with the same risk.
   */
  @NonNull
  public final TextView tvLabelA;

  @NonNull
  public final TextView tvLabelB;

  @NonNull
  public final TextView tvLabelC;

  @NonNull
  public final TextView tvLabelD;

  @NonNull
  public final TextView tvLabelE;

  @NonNull
  public final TextView tvLabelF;

  @NonNull
  public final TextView tvLabelG;

  @NonNull
  public final TextView tvLabelH;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four RoundView fields A to D are stored only; nothing here sets their shape or colour.
   */
  @NonNull
  public final RoundView viewCircleA;

  @NonNull
  public final RoundView viewCircleB;

  @NonNull
  public final RoundView viewCircleC;

  @NonNull
  public final RoundView viewCircleD;

  /**
   * Only held here; the binding attaches no adapter.
   */
  @NonNull
  public final ViewPager vpFragmentShare;

  /**
   * weightView is the last field and the last constructor parameter, so a subclass's super call
   * must end with it.
   */
  @NonNull
  public final WeightView weightView;

  /**
   * Parameters follow the field order one for one, and that order decides which argument becomes
   * which field. _localFieldCount sets how many observed fields ViewDataBinding tracks for the
   * binding. Position is the only check within same-typed parameters. For example, ImageView
   * iconLogo, imgShareBackground and imgShareQrCode are split only by RoundImageView imgAvatar, so
   * passing the background image where iconLogo belongs still compiles.
   */
  public ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentShareImage, ImageView iconLogo, RoundImageView imgAvatar,
      ImageView imgShareBackground, ImageView imgShareQrCode, LineChart lineChart,
      LinearLayout llChart, LinearLayout llShareData, LinearLayout llShareData2,
      LinearLayout llShareData3, LinearLayout llShareData4, LinearLayout llShareData5,
      LinearLayout llShareData6, LinearLayout llShareData7, RoundLinearLayout llShareDataRoundBg,
      LinearLayout llShareDataB, RoundLinearLayout llShareDataBRoundBg,
      RoundLinearLayout llShareDataCRoundBg, RoundLinearLayout llShareDataDRoundBg,
      LinearLayout llShareDataE, RoundLinearLayout llShareDataFRoundBg, LinearLayout llShareDataF,
      LinearLayout llShareDataG, RoundLinearLayout llShareDataHRoundBg, LinearLayout llShareDataH,
      LinearLayout llShareDataI, LinearLayout llShareDataJ, RelativeLayout llShareItemB,
      RelativeLayout llShareItemC, RelativeLayout llShareItemD, RelativeLayout llShareItemE,
      RelativeLayout llShareItemF, RelativeLayout llShareItemG, RelativeLayout llShareItemH,
      RelativeLayout llShareItemI, RelativeLayout llShareItemJ, RelativeLayout llShareItemK,
      RelativeLayout llShareItemL, LinearLayout llShareLegend,
      SegmentedControlWidget scShareControl, SelectView selectContent, LinearLayout shareDataLayout,
      TextView tvContentA, TextView tvContentB, TextView tvContentC, TextView tvContentD,
      TextView tvContentE, TextView tvContentF, TextView tvContentG, TextView tvContentH,
      TextView tvContentI, TextView tvContentJ, RoundTextView tvRoundBgA,
      RoundTextView tvRoundBgB, RoundTextView tvRoundBgC, TextView tvContentK,
      TextView tvContentL, TextView tvContentM, TextView tvContentN, TextView tvContentO,
      TextView tvContentP, TextView tvContentQ, TextView tvContentR, TextView tvContentS,
      TextView tvContentT, TextView tvContentU, TextView tvContentV, RoundTextView tvRoundBgD,
      RoundTextView tvRoundBgE, RoundTextView tvRoundBgF, RoundTextView tvRoundBgG,
      TextView tvLabelA, TextView tvLabelB, TextView tvLabelC, TextView tvLabelD,
      TextView tvLabelE, TextView tvLabelF, TextView tvLabelG, TextView tvLabelH,
      TextView tvSubtitle, TextView tvTitle,
      RoundView viewCircleA, RoundView viewCircleB, RoundView viewCircleC, RoundView viewCircleD,
      ViewPager vpFragmentShare, WeightView weightView) {
    // Java requires super first, so ViewDataBinding holds the component, root and field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line stores its parameter in the final field of the same name. Every final field must
    // be assigned once here, so adding a view means a field, a parameter and an assignment
    // together, plus the matching argument in the subclass.
    this.fragmentShareImage = fragmentShareImage;
    this.iconLogo = iconLogo;
    this.imgAvatar = imgAvatar;
    this.imgShareBackground = imgShareBackground;
    this.imgShareQrCode = imgShareQrCode;
    this.lineChart = lineChart;
    this.llChart = llChart;
    this.llShareData = llShareData;
    this.llShareData2 = llShareData2;
    this.llShareData3 = llShareData3;
    this.llShareData4 = llShareData4;
    this.llShareData5 = llShareData5;
    this.llShareData6 = llShareData6;
    this.llShareData7 = llShareData7;
    this.llShareDataRoundBg = llShareDataRoundBg;
    this.llShareDataB = llShareDataB;
    this.llShareDataBRoundBg = llShareDataBRoundBg;
    this.llShareDataCRoundBg = llShareDataCRoundBg;
    this.llShareDataDRoundBg = llShareDataDRoundBg;
    this.llShareDataE = llShareDataE;
    this.llShareDataFRoundBg = llShareDataFRoundBg;
    this.llShareDataF = llShareDataF;
    this.llShareDataG = llShareDataG;
    this.llShareDataHRoundBg = llShareDataHRoundBg;
    this.llShareDataH = llShareDataH;
    this.llShareDataI = llShareDataI;
    this.llShareDataJ = llShareDataJ;
    this.llShareItemB = llShareItemB;
    this.llShareItemC = llShareItemC;
    this.llShareItemD = llShareItemD;
    this.llShareItemE = llShareItemE;
    this.llShareItemF = llShareItemF;
    this.llShareItemG = llShareItemG;
    this.llShareItemH = llShareItemH;
    this.llShareItemI = llShareItemI;
    this.llShareItemJ = llShareItemJ;
    this.llShareItemK = llShareItemK;
    this.llShareItemL = llShareItemL;
    this.llShareLegend = llShareLegend;
    this.scShareControl = scShareControl;
    this.selectContent = selectContent;
    this.shareDataLayout = shareDataLayout;
    this.tvContentA = tvContentA;
    this.tvContentB = tvContentB;
    this.tvContentC = tvContentC;
    this.tvContentD = tvContentD;
    this.tvContentE = tvContentE;
    this.tvContentF = tvContentF;
    this.tvContentG = tvContentG;
    this.tvContentH = tvContentH;
    this.tvContentI = tvContentI;
    this.tvContentJ = tvContentJ;
    // Assignment order has no effect on behaviour; it mirrors the parameter list, where tvRoundBgA
    // follows tvContentJ.
    this.tvRoundBgA = tvRoundBgA;
    this.tvRoundBgB = tvRoundBgB;
    this.tvRoundBgC = tvRoundBgC;
    this.tvContentK = tvContentK;
    this.tvContentL = tvContentL;
    this.tvContentM = tvContentM;
    this.tvContentN = tvContentN;
    this.tvContentO = tvContentO;
    this.tvContentP = tvContentP;
    this.tvContentQ = tvContentQ;
    this.tvContentR = tvContentR;
    this.tvContentS = tvContentS;
    this.tvContentT = tvContentT;
    this.tvContentU = tvContentU;
    this.tvContentV = tvContentV;
    this.tvRoundBgD = tvRoundBgD;
    this.tvRoundBgE = tvRoundBgE;
    this.tvRoundBgF = tvRoundBgF;
    this.tvRoundBgG = tvRoundBgG;
    this.tvLabelA = tvLabelA;
    this.tvLabelB = tvLabelB;
    this.tvLabelC = tvLabelC;
    this.tvLabelD = tvLabelD;
    this.tvLabelE = tvLabelE;
    this.tvLabelF = tvLabelF;
    this.tvLabelG = tvLabelG;
    this.tvLabelH = tvLabelH;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewCircleA = viewCircleA;
    this.viewCircleB = viewCircleB;
    this.viewCircleC = viewCircleC;
    this.viewCircleD = viewCircleD;
    this.vpFragmentShare = vpFragmentShare;
    // With this line all fields are set; the class keeps no other state.
    this.weightView = weightView;
  }
}
