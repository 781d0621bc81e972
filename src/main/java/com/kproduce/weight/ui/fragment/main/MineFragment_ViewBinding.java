/*
 * Wires MineFragment's layout to its fields and click handlers, and later undoes that wiring. The
 * constructor takes the fragment and the root view and looks up each view by resource id. It
 * stores typed views on the fragment and gives each clickable row or swatch a listener that
 * forwards the click to a named fragment method. Last, it reads four strings from the view's
 * resources into the fragment. Clickable views are also kept in this object's own fields; after
 * unbind has nulled the fragment's fields, it uses these to remove each listener. A binding is
 * built once per view and unbound once, and target doubles as the bound/unbound flag.
 */
package com.kproduce.weight.ui.fragment.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from the constructor until the first unbind and null
   * afterwards, which is how unbind detects a second call and throws.
   */
  public MineFragment target;

  /**
   * Same view as fragment.rlVip. The binding keeps its own reference because unbind nulls the
   * fragment's fields before it reaches the listener cleanup, and it would otherwise have nothing
   * to call setOnClickListener(null) on.
   */
  public View rlVipView;

  public View rlVipNoView;

  /**
   * The only reference to the rl_account view: the fragment has no field for it, so this is the
   * sole handle unbind can use to remove its listener.
   */
  public View vipAccountView;

  /**
   * One field per plain skin swatch, from green through lake blue; each mirrors a clickable view
   * found in the constructor and is cleared in the same order in unbind.
   */
  public View skinGreenView;

  public View skinRedView;

  public View skinOrangeView;

  public View skinPinkView;

  public View skinBlueView;

  public View skinGrayView;

  public View skinBlackView;

  public View skinLakeBlueView;

  /**
   * VIP swatch counterparts, kept the same way; each has its own handler on the fragment rather
   * than sharing one with the plain swatch of that colour.
   */
  public View skinVipGreenView;

  public View skinVipPurpleView;

  public View skinVipBrownView;

  public View skinVipPinkView;

  public View skinVipBlueView;

  public View skinVipRedView;

  public View skinVipSunglowView;

  /**
   * Holders for the settings and menu rows after the swatches; none of these views is stored on
   * the fragment, so these fields are their only references.
   */
  public View userSetView;

  public View accountSafeView;

  public View dataSyncView;

  public View settingView;

  public View calendarView;

  public View recommendView;

  public View scoreView;

  public View aboutUsView;

  public View measurementsView;

  public View moreAppView;

  public View mineSafeView;

  public View imageGalleryView;

  /**
   * Must be called on the main thread. Every id is looked up under source, so source has to be the
   * root of the fragment's layout. Lookups of plain fields and of clickable views are mixed
   * together, and the resource strings come last.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    // Kept as a plain View, so no type is passed; the typed lookups below pass the field's
    // declared class alongside the id.
    fragment.viewStatusBar = ViewUtils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    fragment.tvName = ViewUtils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One check image per plain swatch (green, red, orange, pink, blue, gray, black, lake blue),
    // then one per VIP swatch; each pairs by colour with a skin_* click target bound further down.
    fragment.ivCorrectGreen = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_green, "field 'ivCorrectGreen'", ImageView.class);
    fragment.ivCorrectRed = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_red, "field 'ivCorrectRed'", ImageView.class);
    fragment.ivCorrectOrange = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_orange, "field 'ivCorrectOrange'", ImageView.class);
    fragment.ivCorrectPink = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_pink, "field 'ivCorrectPink'", ImageView.class);
    fragment.ivCorrectBlue = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_blue, "field 'ivCorrectBlue'", ImageView.class);
    fragment.ivCorrectGray = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_gray, "field 'ivCorrectGray'", ImageView.class);
    fragment.ivCorrectBlack = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_black, "field 'ivCorrectBlack'", ImageView.class);
    fragment.ivCorrectLakeblue = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_lakeblue, "field 'ivCorrectLakeblue'", ImageView.class);
    fragment.ivCorrectVipGreen = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_green, "field 'ivCorrectVipGreen'", ImageView.class);
    fragment.ivCorrectVipPurple = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_purple, "field 'ivCorrectVipPurple'", ImageView.class);
    fragment.ivCorrectVipBrown = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_brown, "field 'ivCorrectVipBrown'", ImageView.class);
    fragment.ivCorrectVipPink = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_pink, "field 'ivCorrectVipPink'", ImageView.class);
    fragment.ivCorrectVipBlue = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_blue, "field 'ivCorrectVipBlue'", ImageView.class);
    fragment.ivCorrectVipRed = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_red, "field 'ivCorrectVipRed'", ImageView.class);
    fragment.ivCorrectVipSunglow = ViewUtils.findRequiredViewAsType(source, R.id.iv_correct_vip_sunglow, "field 'ivCorrectVipSunglow'", ImageView.class);
    // Disable images exist only for the seven VIP colours; the plain swatches have no counterpart.
    fragment.ivVipGreenDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_green_disable, "field 'ivVipGreenDisable'", ImageView.class);
    fragment.ivVipPurpleDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_purple_disable, "field 'ivVipPurpleDisable'", ImageView.class);
    fragment.ivVipBrownDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_brown_disable, "field 'ivVipBrownDisable'", ImageView.class);
    fragment.ivVipPinkDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_pink_disable, "field 'ivVipPinkDisable'", ImageView.class);
    fragment.ivVipBlueDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_blue_disable, "field 'ivVipBlueDisable'", ImageView.class);
    fragment.ivVipRedDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_red_disable, "field 'ivVipRedDisable'", ImageView.class);
    fragment.ivVipSunglowDisable = ViewUtils.findRequiredViewAsType(source, R.id.iv_vip_sunglow_disable, "field 'ivVipSunglowDisable'", ImageView.class);
    fragment.tvAccountNotice = ViewUtils.findRequiredViewAsType(source, R.id.tv_account_notice, "field 'tvAccountNotice'", TextView.class);
    // Reused for every clickable view: each one is found, stored and given its listener before the
    // next assignment. The listeners never read this local, so reassigning it does not change what
    // an earlier listener does.
    View view;
    // rl_vip and rl_vip_no are the only views here that are both a fragment field and a click
    // target, so each is assigned to the fragment and to a binding field.
    view = ViewUtils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onVipClick'");
    fragment.rlVip = view;
    rlVipView = view;
    // The anonymous listener captures fragment, which is why the parameter is final; the view
    // holds the listener and so keeps the fragment reachable until unbind detaches it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        // The doClick parameter shadows the outer local, so the handler receives the view passed
        // to doClick.
        fragment.onVipClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.rl_vip_no, "field 'rlVipNo' and method 'onVipNoClick'");
    fragment.rlVipNo = view;
    rlVipNoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onVipNoClick(view);
      }
    });
    // A plain lookup placed between two click targets; it gets no listener, so unbind only nulls
    // the fragment field.
    fragment.llHaveChange = ViewUtils.findRequiredViewAsType(source, R.id.ll_have_change, "field 'llHaveChange'", LinearLayout.class);
    // The id is rl_account while the handler is onVipAccountClick; the pairing exists only on this
    // line, so renaming either side means editing it here.
    view = ViewUtils.findRequiredView(source, R.id.rl_account, "method 'onVipAccountClick'");
    vipAccountView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onVipAccountClick(view);
      }
    });
    // Each plain swatch gets its own handler. Adding a colour means a holder field, a lookup and
    // listener here, a pair of clearing lines in unbind, and a matching handler on the fragment.
    view = ViewUtils.findRequiredView(source, R.id.skin_green, "method 'onSkinGreenClick'");
    skinGreenView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinGreenClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_red, "method 'onSkinRedClick'");
    skinRedView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinRedClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_orange, "method 'onSkinOrangeClick'");
    skinOrangeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinOrangeClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_pink, "method 'onSkinPinkClick'");
    skinPinkView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinPinkClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_blue, "method 'onSkinBlueClick'");
    skinBlueView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinBlueClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_gray, "method 'onSkinGrayClick'");
    skinGrayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinGrayClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_black, "method 'onSkinBlackClick'");
    skinBlackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinBlackClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_lakeblue, "method 'onSkinLakeBlueClick'");
    skinLakeBlueView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinLakeBlueClick(view);
      }
    });
    // VIP swatches are wired exactly like the plain ones; nothing here tells them apart, so any
    // difference in behaviour lives in the fragment's handlers.
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_green, "method 'onSkinVipGreenClick'");
    skinVipGreenView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipGreenClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_purple, "method 'onSkinVipPurpleClick'");
    skinVipPurpleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipPurpleClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_brown, "method 'onSkinVipBrownClick'");
    skinVipBrownView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipBrownClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_pink, "method 'onSkinVipPinkClick'");
    skinVipPinkView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipPinkClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_blue, "method 'onSkinVipBlueClick'");
    skinVipBlueView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipBlueClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_red, "method 'onSkinVipRedClick'");
    skinVipRedView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipRedClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.skin_vip_sunglow, "method 'onSkinVipSunglowClick'");
    skinVipSunglowView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSkinVipSunglowClick(view);
      }
    });
    // From here on each row is method-only: the view is stored just in this binding and its click
    // is forwarded unchanged.
    view = ViewUtils.findRequiredView(source, R.id.rl_user_set, "method 'onUserSetClick'");
    userSetView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onUserSetClick(view);
      }
    });
    // The handler is onAccountSafe, without the Click suffix the other rows use; the call below
    // must match the fragment's method name exactly.
    view = ViewUtils.findRequiredView(source, R.id.ll_account_safe, "method 'onAccountSafe'");
    accountSafeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onAccountSafe(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_data_sync, "method 'onDataSyncClick'");
    dataSyncView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onDataSyncClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.rl_setting, "method 'onSettingClick'");
    settingView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSettingClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_calendar, "method 'onCalendarClick'");
    calendarView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onCalendarClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_recommend, "method 'onRecommendClick'");
    recommendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onRecommendClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_score, "method 'onScoreClick'");
    scoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onScoreClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_about_us, "method 'onAboutUsClick'");
    aboutUsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onAboutUsClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_measurements, "method 'onMeasurementsClick'");
    measurementsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMeasurementsClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_more_app, "method 'onMoreAppClick'");
    moreAppView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreAppClick(view);
      }
    });
    // The layout id is ll_mime_safe while the field and handler say mineSafe; the id must match
    // the layout as it is spelled there.
    view = ViewUtils.findRequiredView(source, R.id.ll_mime_safe, "method 'onMineSafeClick'");
    mineSafeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMineSafeClick(view);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_images, "method 'onImageGalleryClick'");
    imageGalleryView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onImageGalleryClick(view);
      }
    });

    // Strings are read once, from the resources of the context that owns source. The fragment
    // holds plain String values, so they do not follow later changes to that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.strAppName = res.getString(R.string.app_name);
    // These three ids are passed to getString as raw integers rather than R.string constants, so
    // they must keep naming string resources; getString throws Resources.NotFoundException for an
    // id it cannot resolve.
    fragment.strShareTitle = res.getString(2131755422);
    fragment.strRecommend = res.getString(2131755421);
    fragment.strNoInstallMarket = res.getString(2131755479);
  }

  /**
   * Undoes the constructor and may run only once per binding; subclasses that override it must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any clearing, so a second call hits the guard, even if
    // the first one failed partway through.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the four strings set at the end of the constructor stay on the
    // fragment.
    target.viewStatusBar = null;
    target.tvName = null;
    target.ivCorrectGreen = null;
    target.ivCorrectRed = null;
    target.ivCorrectOrange = null;
    target.ivCorrectPink = null;
    target.ivCorrectBlue = null;
    target.ivCorrectGray = null;
    target.ivCorrectBlack = null;
    target.ivCorrectLakeblue = null;
    target.ivCorrectVipGreen = null;
    target.ivCorrectVipPurple = null;
    target.ivCorrectVipBrown = null;
    target.ivCorrectVipPink = null;
    target.ivCorrectVipBlue = null;
    target.ivCorrectVipRed = null;
    target.ivCorrectVipSunglow = null;
    target.ivVipGreenDisable = null;
    target.ivVipPurpleDisable = null;
    target.ivVipBrownDisable = null;
    target.ivVipPinkDisable = null;
    target.ivVipBlueDisable = null;
    target.ivVipRedDisable = null;
    target.ivVipSunglowDisable = null;
    target.tvAccountNotice = null;
    target.rlVip = null;
    target.rlVipNo = null;
    target.llHaveChange = null;

    // Listeners are removed through the binding's own view fields, which still hold the views
    // after the fragment's fields were nulled above. Dropping each listener also drops the view's
    // path to the captured fragment.
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlVipNoView.setOnClickListener(null);
    rlVipNoView = null;
    vipAccountView.setOnClickListener(null);
    vipAccountView = null;
    skinGreenView.setOnClickListener(null);
    skinGreenView = null;
    skinRedView.setOnClickListener(null);
    skinRedView = null;
    skinOrangeView.setOnClickListener(null);
    skinOrangeView = null;
    skinPinkView.setOnClickListener(null);
    skinPinkView = null;
    skinBlueView.setOnClickListener(null);
    skinBlueView = null;
    skinGrayView.setOnClickListener(null);
    skinGrayView = null;
    skinBlackView.setOnClickListener(null);
    skinBlackView = null;
    skinLakeBlueView.setOnClickListener(null);
    skinLakeBlueView = null;
    skinVipGreenView.setOnClickListener(null);
    skinVipGreenView = null;
    skinVipPurpleView.setOnClickListener(null);
    skinVipPurpleView = null;
    skinVipBrownView.setOnClickListener(null);
    skinVipBrownView = null;
    skinVipPinkView.setOnClickListener(null);
    skinVipPinkView = null;
    skinVipBlueView.setOnClickListener(null);
    skinVipBlueView = null;
    skinVipRedView.setOnClickListener(null);
    skinVipRedView = null;
    skinVipSunglowView.setOnClickListener(null);
    skinVipSunglowView = null;
    userSetView.setOnClickListener(null);
    userSetView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    dataSyncView.setOnClickListener(null);
    dataSyncView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    measurementsView.setOnClickListener(null);
    measurementsView = null;
    moreAppView.setOnClickListener(null);
    moreAppView = null;
    mineSafeView.setOnClickListener(null);
    mineSafeView = null;
    imageGalleryView.setOnClickListener(null);
    imageGalleryView = null;
  }
}
