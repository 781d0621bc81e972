/*
 * Runs a skin picker whose previews recolor as the user chooses a theme. initData takes the host
 * activity as the SkinSelectionListener, rebuilds the layout's skin rows into three 8-column
 * GridLayouts, and then refreshes every view from the listener's current state. A click on a skin
 * cell is forwarded to the original row view, whose click listener calls selectSkin; that reports
 * the id to the listener and then re-syncs check marks, toggle strokes and preview colors. The
 * toggle pairs change dark mode or the "grid"/"list" skin name only when the value actually
 * differs. The three grids, the swatches list and lastSkinId are shared between building and
 * refreshing, and buildGrids must run before updateVisibility can mark any grid cell as selected.
 */
package com.kproduce.weight.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSkinHomeBinding;
import com.kproduce.weight.ui.BaseFragment;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.SkinSelectionListener;

public class SkinHomeFragment extends BaseFragment<FragmentSkinHomeBinding> {

    /**
     * Stays null unless the host activity implements SkinSelectionListener; while it is null,
     * refreshAll does nothing and the click handlers return early.
     */
    public SkinSelectionListener listener;

    /**
     * Set by buildGrids; buildGrid returns null when it has nothing to attach, and
     * updateGridSelection skips a null grid.
     */
    public GridLayout topGrid;
    public GridLayout vipGrid;
    public GridLayout bottomGrid;
    /**
     * Holds one entry per generated swatch, in the order it was added, so updateVisibility can
     * toggle its check mark and updateChartVisibility its VIP badge; buildVipGrid clears it before
     * adding again.
     */
    public final ArrayList<SwatchBadge> swatches = new ArrayList<>();
    /**
     * Integer.MIN_VALUE means no skin has been shown yet, so the first updateVisibility call does
     * not animate the selection.
     */
    public int lastSkinId = Integer.MIN_VALUE;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_skin_home;
    }

    @Override
    public void initViews() {
    }

    /**
     * Click listeners registered here on the original row views are what the grid cells trigger
     * later through performClick, because the cells forward clicks to those views.
     */
    @Override
    public void initListeners() {
        if (binding == null) {
            return;
        }

        // Each toggle of a pair acts only when the stored value differs, so tapping the
        // already-active side sends no change to the listener and repaints nothing; this handler
        // switches dark mode off, and roundSection05 switches it on.
        binding.roundSection04.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!listener.isDarkMode()) {
                return;
            }
            listener.onDarkModeChanged(false);
            updateToggleStrokes();
            applyThemeColors();
        });

        binding.roundSection05.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (listener.isDarkMode()) {
                return;
            }
            listener.onDarkModeChanged(true);
            updateToggleStrokes();
            applyThemeColors();
        });

        // Switches the skin name from "grid" to "list"; roundSection01 below does the reverse, and
        // any name other than "grid" counts as list mode for it.
        binding.roundSection02.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!"grid".equals(listener.getSkinName())) {
                return;
            }
            listener.onSkinNameChanged("list");
            updateToggleStrokes();
            applyThemeColors();
        });

        binding.roundSection01.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if ("grid".equals(listener.getSkinName())) {
                return;
            }
            listener.onSkinNameChanged("grid");
            updateToggleStrokes();
            applyThemeColors();
        });

        // Each row view maps to one fixed skin id; the same views and ids are paired again in
        // buildGrids for sorting and in updateVisibility for the check icons.
        binding.relativeSection11.setOnClickListener(v -> selectSkin(1000));
        binding.relativeSection32.setOnClickListener(v -> selectSkin(1001));
        binding.relativeSection27.setOnClickListener(v -> selectSkin(1002));
        binding.relativeSection30.setOnClickListener(v -> selectSkin(1003));
        binding.relativeSection03.setOnClickListener(v -> selectSkin(1004));
        binding.relativeSection09.setOnClickListener(v -> selectSkin(1005));
        binding.relativeSection01.setOnClickListener(v -> selectSkin(1006));
        binding.relativeSection14.setOnClickListener(v -> selectSkin(1007));

        // These VIP rows go through selectVipSkin, which passes straight to selectSkin, so VIP and
        // normal items take the same path.
        binding.relativeSection38.setOnClickListener(v -> selectVipSkin(1008));
        binding.relativeSection42.setOnClickListener(v -> selectVipSkin(1009));
        binding.relativeSection36.setOnClickListener(v -> selectVipSkin(1010));
        binding.relativeSection40.setOnClickListener(v -> selectVipSkin(1011));
        binding.relativeSection34.setOnClickListener(v -> selectVipSkin(1012));
        binding.relativeSection44.setOnClickListener(v -> selectVipSkin(1013));
        binding.relativeSection46.setOnClickListener(v -> selectVipSkin(1014));

        binding.relativeSection19.setOnClickListener(v -> selectSkin(1030));
        binding.relativeSection06.setOnClickListener(v -> selectSkin(1032));
        binding.relativeSection17.setOnClickListener(v -> selectSkin(1033));
        binding.relativeSection20.setOnClickListener(v -> selectSkin(1034));
        binding.relativeSection13.setOnClickListener(v -> selectSkin(1035));
        binding.relativeSection29.setOnClickListener(v -> selectSkin(1036));

        binding.relativeSection16.setOnClickListener(v -> selectVipSkin(1031));
        binding.relativeSection05.setOnClickListener(v -> selectVipSkin(1037));
        binding.relativeSection18.setOnClickListener(v -> selectVipSkin(1038));
        binding.relativeSection07.setOnClickListener(v -> selectVipSkin(1039));
        binding.relativeSection08.setOnClickListener(v -> selectVipSkin(1040));
        binding.relativeSection48.setOnClickListener(v -> selectVipSkin(1041));

        binding.relativeSection26.setOnClickListener(v -> selectSkin(1045));
        binding.relativeSection25.setOnClickListener(v -> selectSkin(1046));
        binding.relativeSection21.setOnClickListener(v -> selectSkin(1047));

        binding.relativeSection22.setOnClickListener(v -> selectVipSkin(1042));
        binding.relativeSection24.setOnClickListener(v -> selectVipSkin(1043));
        binding.relativeSection23.setOnClickListener(v -> selectVipSkin(1044));

        binding.relativeSection12.setOnClickListener(v -> selectSkin(1015));
        binding.relativeSection33.setOnClickListener(v -> selectSkin(1016));
        binding.relativeSection28.setOnClickListener(v -> selectSkin(1017));
        binding.relativeSection31.setOnClickListener(v -> selectSkin(1018));
        binding.relativeSection04.setOnClickListener(v -> selectSkin(1019));
        binding.relativeSection10.setOnClickListener(v -> selectSkin(1020));
        binding.relativeSection02.setOnClickListener(v -> selectSkin(1021));
        binding.relativeSection15.setOnClickListener(v -> selectSkin(1022));

        binding.relativeSection39.setOnClickListener(v -> selectVipSkin(1023));
        binding.relativeSection43.setOnClickListener(v -> selectVipSkin(1024));
        binding.relativeSection37.setOnClickListener(v -> selectVipSkin(1025));
        binding.relativeSection41.setOnClickListener(v -> selectVipSkin(1026));
        binding.relativeSection35.setOnClickListener(v -> selectVipSkin(1027));
        binding.relativeSection45.setOnClickListener(v -> selectVipSkin(1028));
        binding.relativeSection47.setOnClickListener(v -> selectVipSkin(1029));
    }

    @Override
    public void initData() {
        // Reads the listener before building, because refreshAll needs it to fill the previews.
        if (getActivity() instanceof SkinSelectionListener) {
            listener = (SkinSelectionListener) getActivity();
        }
        // Builds the grids first, since updateGridSelection (called through refreshAll) finds the
        // selected cell by looking inside the grid cells created here.
        buildGrids();
        refreshAll();
    }

    /**
     * Reads the listener and AppUtil state again on every resume, so values changed while the
     * fragment was hidden show up; lastSkinId keeps an unchanged skin from animating again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
    }

    /**
     * Updates in a fixed order: chart and badge visibility, then check icons and grid highlight,
     * then toggle strokes, then theme colors and preview text.
     */
    public void refreshAll() {
        if (binding == null || listener == null) {
            return;
        }
        updateChartVisibility();
        updateVisibility();
        updateToggleStrokes();
        applyThemeColors();
    }

    /**
     * Shows the check icon whose fixed id equals the listener's skin id and hides every other one,
     * so at most one row icon and one swatch check are visible; an id that matches none leaves
     * them all hidden. It needs a non-null binding and listener, which refreshAll checks and
     * selectSkin checks for the listener.
     */
    public final void updateVisibility() {
        int skinId = listener.getSkinId();
        // Animates only on a real change after the first show; for example lastSkinId 1000 and
        // skinId 1004 gives true, while MIN_VALUE or an equal id gives false.
        boolean changed = lastSkinId != Integer.MIN_VALUE && lastSkinId != skinId;

        binding.skinIcon04.setVisibility(skinId == 1004 ? View.VISIBLE : View.GONE);
        binding.skinIcon10.setVisibility(skinId == 1005 ? View.VISIBLE : View.GONE);
        binding.skinIcon33.setVisibility(skinId == 1001 ? View.VISIBLE : View.GONE);
        binding.skinIcon12.setVisibility(skinId == 1000 ? View.VISIBLE : View.GONE);
        binding.skinIcon28.setVisibility(skinId == 1002 ? View.VISIBLE : View.GONE);
        binding.skinIcon31.setVisibility(skinId == 1003 ? View.VISIBLE : View.GONE);
        binding.skinIcon02.setVisibility(skinId == 1006 ? View.VISIBLE : View.GONE);
        binding.skinIcon15.setVisibility(skinId == 1007 ? View.VISIBLE : View.GONE);

        binding.skinIcon39.setVisibility(skinId == 1008 ? View.VISIBLE : View.GONE);
        binding.skinIcon43.setVisibility(skinId == 1009 ? View.VISIBLE : View.GONE);
        binding.skinIcon37.setVisibility(skinId == 1010 ? View.VISIBLE : View.GONE);
        binding.skinIcon41.setVisibility(skinId == 1011 ? View.VISIBLE : View.GONE);
        binding.skinIcon35.setVisibility(skinId == 1012 ? View.VISIBLE : View.GONE);
        binding.skinIcon45.setVisibility(skinId == 1013 ? View.VISIBLE : View.GONE);
        binding.skinIcon47.setVisibility(skinId == 1014 ? View.VISIBLE : View.GONE);

        binding.skinIcon05.setVisibility(skinId == 1019 ? View.VISIBLE : View.GONE);
        binding.skinIcon11.setVisibility(skinId == 1020 ? View.VISIBLE : View.GONE);
        binding.skinIcon34.setVisibility(skinId == 1016 ? View.VISIBLE : View.GONE);
        binding.skinIcon13.setVisibility(skinId == 1015 ? View.VISIBLE : View.GONE);
        binding.skinIcon29.setVisibility(skinId == 1017 ? View.VISIBLE : View.GONE);
        binding.skinIcon32.setVisibility(skinId == 1018 ? View.VISIBLE : View.GONE);

        binding.skinIcon03.setVisibility(skinId == 1021 ? View.VISIBLE : View.GONE);
        binding.skinIcon16.setVisibility(skinId == 1022 ? View.VISIBLE : View.GONE);
        binding.skinIcon40.setVisibility(skinId == 1023 ? View.VISIBLE : View.GONE);
        binding.skinIcon44.setVisibility(skinId == 1024 ? View.VISIBLE : View.GONE);
        binding.skinIcon38.setVisibility(skinId == 1025 ? View.VISIBLE : View.GONE);
        binding.skinIcon42.setVisibility(skinId == 1026 ? View.VISIBLE : View.GONE);
        binding.skinIcon36.setVisibility(skinId == 1027 ? View.VISIBLE : View.GONE);
        binding.skinIcon46.setVisibility(skinId == 1028 ? View.VISIBLE : View.GONE);
        binding.skinIcon48.setVisibility(skinId == 1029 ? View.VISIBLE : View.GONE);

        binding.skinIcon20.setVisibility(skinId == 1030 ? View.VISIBLE : View.GONE);
        binding.skinIcon07.setVisibility(skinId == 1032 ? View.VISIBLE : View.GONE);
        binding.skinIcon18.setVisibility(skinId == 1033 ? View.VISIBLE : View.GONE);
        binding.skinIcon21.setVisibility(skinId == 1034 ? View.VISIBLE : View.GONE);
        binding.skinIcon14.setVisibility(skinId == 1035 ? View.VISIBLE : View.GONE);
        binding.skinIcon30.setVisibility(skinId == 1036 ? View.VISIBLE : View.GONE);

        binding.skinIcon17.setVisibility(skinId == 1031 ? View.VISIBLE : View.GONE);
        binding.skinIcon06.setVisibility(skinId == 1037 ? View.VISIBLE : View.GONE);
        binding.skinIcon19.setVisibility(skinId == 1038 ? View.VISIBLE : View.GONE);
        binding.skinIcon08.setVisibility(skinId == 1039 ? View.VISIBLE : View.GONE);
        binding.skinIcon09.setVisibility(skinId == 1040 ? View.VISIBLE : View.GONE);
        binding.skinIcon49.setVisibility(skinId == 1041 ? View.VISIBLE : View.GONE);

        binding.skinIcon23.setVisibility(skinId == 1042 ? View.VISIBLE : View.GONE);
        binding.skinIcon25.setVisibility(skinId == 1043 ? View.VISIBLE : View.GONE);
        binding.skinIcon24.setVisibility(skinId == 1044 ? View.VISIBLE : View.GONE);
        binding.skinIcon27.setVisibility(skinId == 1045 ? View.VISIBLE : View.GONE);
        binding.skinIcon26.setVisibility(skinId == 1046 ? View.VISIBLE : View.GONE);
        binding.skinIcon22.setVisibility(skinId == 1047 ? View.VISIBLE : View.GONE);

        // Generated swatches have no binding fields, so their check marks are matched through the
        // ids recorded in swatches.
        for (SwatchBadge item : swatches) {
            item.check.setVisibility(skinId == item.id ? View.VISIBLE : View.GONE);
        }

        // Runs after the icon visibility above, because updateGridSelection infers the selected
        // cell from which indicator is visible.
        updateGridSelection(topGrid, changed);
        updateGridSelection(vipGrid, changed);
        updateGridSelection(bottomGrid, changed);

        // Stored last, so the changed flag above compares against the skin shown before this call.
        lastSkinId = skinId;
    }

    /**
     * Walks each cell as slot FrameLayout, then content FrameLayout, then the content's first
     * child used as the selection indicator; this matches how addViewsToGrid (through wrapInFrame)
     * and addSwatchesToGrid nest their views. The selected cell gets a tinted rounded background
     * and a white 1.5dp stroke on its content, and the rest lose both.
     */
    public final void updateGridSelection(GridLayout grid, boolean animate) {
        if (grid == null) {
            return;
        }
        int accentColor = getResources().getColor(AppUtil.getColorResForTheme(listener.getSkinId()));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cellView = grid.getChildAt(i);
            // Blank padding cells added by buildGrid are plain Views, and empty frames have no
            // indicator, so both are skipped here instead of failing a cast or getChildAt.
            if (!(cellView instanceof FrameLayout) || ((FrameLayout) cellView).getChildCount() == 0) {
                continue;
            }
            FrameLayout cell = (FrameLayout) cellView;
            if (!(cell.getChildAt(0) instanceof FrameLayout) || ((FrameLayout) cell.getChildAt(0)).getChildCount() == 0) {
                continue;
            }

            FrameLayout content = (FrameLayout) cell.getChildAt(0);
            View indicator = content.getChildAt(0);
            // Selection is read from the indicator's visibility, which updateVisibility set just
            // before, so no skin id needs to be stored per cell.
            boolean selected = indicator.getVisibility() == View.VISIBLE;
            cell.setBackground(selected ? roundedBackground(accentColor) : null);

            if (content.getBackground() instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) content.getBackground();
                drawable.setCornerRadius(dpToPx(5));
                // Only GradientDrawable content backgrounds can take a stroke here; other drawable
                // types keep their look and receive only the slot background.
                drawable.setStroke(selected ? dpToPx(1.5f) : 0, Color.WHITE);
            }
            content.setElevation(0f);

            // Cancels running animations first, so a second quick change does not leave a cell
            // stopped partway between 0.92 and 1 scale or half faded.
            cell.animate().cancel();
            indicator.animate().cancel();
            // Only the newly selected cell animates, growing from 92% to full size while its
            // indicator fades in over 150 ms; every other cell is reset to full scale and full
            // opacity.
            if (selected && animate) {
                cell.setScaleX(0.92f);
                cell.setScaleY(0.92f);
                indicator.setAlpha(0f);
                cell.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                indicator.animate().alpha(1f).setDuration(150).start();
            } else {
                cell.setScaleX(1f);
                cell.setScaleY(1f);
                indicator.setAlpha(1f);
            }
        }
    }

    /**
     * For each toggle pair, the side that matches the current state gets the light theme color as
     * its stroke and white as its fill, while the other side uses item_img_bg for both; for
     * example with dark mode off, roundSection04 is accented and roundSection05 is not.
     */
    public final void updateToggleStrokes() {
        if (binding == null || listener == null) {
            return;
        }

        // Uses the light variant of the theme color for the stroke; applyThemeColors and the grid
        // highlight use the main variant.
        int accentColor = getResources().getColor(AppUtil.getLightColorResForTheme(listener.getSkinId()));
        int itemBg = getResources().getColor(R.color.item_img_bg);
        int normalBg = getResources().getColor(R.color.white);
        boolean isVipMode = listener.isDarkMode();
        binding.roundSection04.setStrokeColor(isVipMode ? itemBg : accentColor);
        binding.roundSection05.setStrokeColor(isVipMode ? accentColor : itemBg);
        binding.roundSection04.setBackgroundColor(isVipMode ? itemBg : normalBg);
        binding.roundSection05.setBackgroundColor(isVipMode ? normalBg : itemBg);

        // Any skin name other than "grid", including null, is treated as list mode here and in
        // applyThemeColors.
        boolean isGridMode = "grid".equals(listener.getSkinName());
        binding.roundSection02.setStrokeColor(isGridMode ? itemBg : accentColor);
        binding.roundSection01.setStrokeColor(isGridMode ? accentColor : itemBg);
        binding.roundSection02.setBackgroundColor(isGridMode ? itemBg : normalBg);
        binding.roundSection01.setBackgroundColor(isGridMode ? normalBg : itemBg);
    }

    /**
     * Recolors the preview widgets with the current skin's main and light colors, fills the sample
     * text, and then chooses which preview sections are visible for the dark-mode and grid/list
     * state.
     */
    public final void applyThemeColors() {
        if (binding == null || listener == null) {
            return;
        }
        int skinId = listener.getSkinId();
        int color = getResources().getColor(AppUtil.getColorResForTheme(skinId));
        int lightColor = getResources().getColor(AppUtil.getLightColorResForTheme(skinId));

        binding.skinIcon58.setColorFilter(color);
        binding.skinIcon60.setColorFilter(color);
        binding.skinIcon59.setColorFilter(color);
        binding.skinIcon61.setColorFilter(color);
        binding.skinIcon57.setColorFilter(color);
        // The two-stop gradients run from the light color to the main one and back, so each skin
        // shows its own pair.
        binding.roundSection03.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{lightColor, color}));

        binding.sectionLayout06.setBackgroundColor(color);
        binding.sectionLayout07.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, lightColor}));

        // Alpha 77 out of 255 is about 30% opacity, so the tint lets the tile content show
        // through.
        int alphaColor = ColorUtils.setAlphaComponent(color, 77);
        binding.measureGridItem.tintView.setBackgroundColor(alphaColor);
        binding.drinkGridItem.tintView.setBackgroundColor(alphaColor);
        binding.dietGridItem.tintView.setBackgroundColor(alphaColor);
        binding.exerciseGridItem.tintView.setBackgroundColor(alphaColor);
        binding.defecateGridItem.tintView.setBackgroundColor(alphaColor);
        binding.periodGridItem.tintView.setBackgroundColor(alphaColor);

        // The drink tile always shows fixed sample values, 600 of 2000, which is a 30% filled bar
        // whatever the skin.
        binding.drinkGridItem.progressView.setMax(2000); binding.drinkGridItem.progressView.setProgress(600);
        binding.drinkGridItem.labelView.setText(getString(R.string.target) + " 2000" + getString(R.string.ml));
        binding.measureGridItem.labelView.setText(getString(R.string.measure_items_recorded, "0"));
        // Sample labels and rows are rewritten on each repaint, so a changed weight unit is picked
        // up here.
        updateSummaryTexts();
        updatePreviewRows();

        boolean isVipMode = listener.isDarkMode();
        binding.sectionLayout04.setVisibility(isVipMode ? View.GONE : View.VISIBLE);
        binding.sectionLayout05.setVisibility(isVipMode ? View.VISIBLE : View.GONE);
        boolean isGridMode = "grid".equals(listener.getSkinName());
        // These three visibilities leave exactly one list preview visible: grid mode shows
        // sectionLayout01; list mode shows sectionLayout02 when dark mode is off and
        // sectionLayout03 when it is on.
        binding.sectionLayout02.setVisibility(isGridMode || isVipMode ? View.GONE : View.VISIBLE);
        binding.sectionLayout03.setVisibility(isGridMode || !isVipMode ? View.GONE : View.VISIBLE);
        binding.sectionLayout01.setVisibility(isGridMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the listed icons and each VIP swatch badge only while AppUtil.isGenderSet() returns
     * false, and hides them all otherwise.
     */
    public void updateChartVisibility() {
        if (binding == null || listener == null) {
            return;
        }

        int visibility = AppUtil.isGenderSet() ? View.GONE : View.VISIBLE;
        binding.skinIcon66.setVisibility(visibility);
        binding.skinIcon70.setVisibility(visibility);
        binding.skinIcon64.setVisibility(visibility);
        binding.skinIcon68.setVisibility(visibility);
        binding.skinIcon62.setVisibility(visibility);
        binding.skinIcon72.setVisibility(visibility);
        binding.skinIcon74.setVisibility(visibility);
        binding.skinIcon67.setVisibility(visibility);
        binding.skinIcon71.setVisibility(visibility);
        binding.skinIcon65.setVisibility(visibility);
        binding.skinIcon69.setVisibility(visibility);
        binding.skinIcon63.setVisibility(visibility);
        binding.skinIcon73.setVisibility(visibility);
        binding.skinIcon75.setVisibility(visibility);
        binding.skinIcon52.setVisibility(visibility);
        binding.skinIcon01.setVisibility(visibility);
        binding.skinIcon53.setVisibility(visibility);
        binding.skinIcon50.setVisibility(visibility);
        binding.skinIcon51.setVisibility(visibility);
        binding.skinIcon76.setVisibility(visibility);
        binding.skinIcon54.setVisibility(visibility);
        binding.skinIcon56.setVisibility(visibility);
        binding.skinIcon55.setVisibility(visibility);

        // Non-VIP swatches have a null vipBadge, so only VIP entries are changed.
        for (SwatchBadge item : swatches) {
            if (item.vipBadge != null) {
                item.vipBadge.setVisibility(visibility);
            }
        }
    }

    /**
     * Sends the id to the listener first, so the refresh calls that follow read the new skin back
     * from it; without a listener nothing happens.
     */
    public final void selectSkin(int skinId) {
        if (listener == null) {
            return;
        }
        listener.onSkinIdChanged(skinId);
        updateVisibility();
        updateToggleStrokes();
        applyThemeColors();
    }

    public final void selectVipSkin(int skinId) {
        selectSkin(skinId);
    }

    /**
     * Replaces the layout's static skin rows with sorted 8-column grids: topGrid has 16 normal and
     * 16 VIP row items, vipGrid is made of generated swatches, and bottomGrid has 8 normal and 7
     * VIP items. The first slot passed to each sortViewSlots call stays in front, and the rest are
     * ordered by color.
     */
    public final void buildGrids() {
        topGrid = buildGrid(
                sortViewSlots(
                        newViewSlot(binding.relativeSection11, 1000),
                        newViewSlot(binding.relativeSection29, 1036),
                        newViewSlot(binding.relativeSection32, 1001),
                        newViewSlot(binding.relativeSection27, 1002),
                        newViewSlot(binding.relativeSection14, 1007),
                        newViewSlot(binding.relativeSection30, 1003),
                        newViewSlot(binding.relativeSection03, 1004),
                        newViewSlot(binding.relativeSection09, 1005),
                        newViewSlot(binding.relativeSection01, 1006),
                        newViewSlot(binding.relativeSection19, 1030),
                        newViewSlot(binding.relativeSection06, 1032),
                        newViewSlot(binding.relativeSection17, 1033),
                        newViewSlot(binding.relativeSection20, 1034),
                        newViewSlot(binding.relativeSection13, 1035),
                        newViewSlot(binding.relativeSection25, 1046),
                        newViewSlot(binding.relativeSection21, 1047)
                ),
                sortViewSlots(
                        newViewSlot(binding.relativeSection38, 1008),
                        newViewSlot(binding.relativeSection22, 1042),
                        newViewSlot(binding.relativeSection24, 1043),
                        newViewSlot(binding.relativeSection23, 1044),
                        newViewSlot(binding.relativeSection44, 1013),
                        newViewSlot(binding.relativeSection46, 1014),
                        newViewSlot(binding.relativeSection34, 1012),
                        newViewSlot(binding.relativeSection40, 1011),
                        newViewSlot(binding.relativeSection42, 1009),
                        newViewSlot(binding.relativeSection36, 1010),
                        newViewSlot(binding.relativeSection16, 1031),
                        newViewSlot(binding.relativeSection05, 1037),
                        newViewSlot(binding.relativeSection07, 1039),
                        newViewSlot(binding.relativeSection18, 1038),
                        newViewSlot(binding.relativeSection08, 1040),
                        newViewSlot(binding.relativeSection48, 1041)
                )
        );

        // Built between the other two, so vipGrid sits inside binding.frameRoot while the others
        // replace the cards that hold their rows.
        vipGrid = buildVipGrid();

        bottomGrid = buildGrid(
                sortViewSlots(
                        newViewSlot(binding.relativeSection12, 1015),
                        newViewSlot(binding.relativeSection33, 1016),
                        newViewSlot(binding.relativeSection28, 1017),
                        newViewSlot(binding.relativeSection15, 1022),
                        newViewSlot(binding.relativeSection31, 1018),
                        newViewSlot(binding.relativeSection04, 1019),
                        newViewSlot(binding.relativeSection10, 1020),
                        newViewSlot(binding.relativeSection02, 1021)
                ),
                sortViewSlots(
                        newViewSlot(binding.relativeSection39, 1023),
                        newViewSlot(binding.relativeSection45, 1028),
                        newViewSlot(binding.relativeSection47, 1029),
                        newViewSlot(binding.relativeSection35, 1027),
                        newViewSlot(binding.relativeSection41, 1026),
                        newViewSlot(binding.relativeSection43, 1024),
                        newViewSlot(binding.relativeSection37, 1025)
                )
        );
    }

    /**
     * Moves the given row views into a new grid placed in the card that held them, with normal
     * items first and VIP items starting on a new row. It returns null when there are no normal
     * views or the first one has no ViewGroup parent; no card is changed in either case.
     */
    public final GridLayout buildGrid(View[] normalViews, View[] vipViews) {
        if (normalViews.length == 0) {
            return null;
        }
        View source = normalViews[0];
        if (!(source.getParent() instanceof ViewGroup)) {
            return null;
        }
        // The card holding the original rows sits four levels above each item.
        ViewGroup card = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) source.getParent()).getParent()).getParent()).getParent();

        // Detaching the items before clearing the card leaves them standalone, so wrapInFrame can
        // still take their children.
        detachViews(normalViews);
        detachViews(vipViews);
        card.removeAllViews();

        GridLayout grid = new GridLayout(requireContext());
        // Setting the width to 0 in newGridParams, with weight 1, makes the 8 columns share the
        // row equally.
        grid.setColumnCount(8);
        grid.setUseDefaultMargins(false);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setPadding(dpToPx(16), dpToPx(3), dpToPx(16), dpToPx(3));
        card.addView(grid, new FrameLayout.LayoutParams(-1, -2));

        int cell = dpToPx(2);
        // Cell height is an eighth of the screen width after 64dp is taken off; for example 1080px
        // wide at density 2.75 gives (1080 - 176) / 8 = 113px.
        int size = (getResources().getDisplayMetrics().widthPixels - dpToPx(64)) / 8;
        addViewsToGrid(grid, normalViews, size, cell);

        // Pad the last row so the VIP items start on a new row.
        int remainder = normalViews.length % 8;
        // For example 10 normal items leave remainder 2, so 6 blank cells fill columns 3 to 8; 16
        // or 8 items leave remainder 0 and no blanks are added.
        if (remainder != 0) {
            for (int i = remainder; i < 8; i++) {
                grid.addView(new View(requireContext()), newGridParams(size, cell));
            }
        }

        addViewsToGrid(grid, vipViews, size, cell);
        return grid;
    }

    /**
     * Creates 8 normal and 8 VIP color squares for ids 1045 and 1048 to 1062 inside
     * binding.frameRoot. Each set fills exactly one 8-column row, so the VIP squares start a new
     * row without padding. The first id of each set stays in front, and the rest are sorted by
     * color.
     */
    public final GridLayout buildVipGrid() {
        Swatch[] normalSwatches = sortSwatches(
                newSwatch(1045, false),
                newSwatch(1048, false),
                newSwatch(1049, false),
                newSwatch(1050, false),
                newSwatch(1051, false),
                newSwatch(1052, false),
                newSwatch(1053, false),
                newSwatch(1054, false)
        );
        Swatch[] vipSwatches = sortSwatches(
                newSwatch(1055, true),
                newSwatch(1056, true),
                newSwatch(1057, true),
                newSwatch(1058, true),
                newSwatch(1059, true),
                newSwatch(1060, true),
                newSwatch(1061, true),
                newSwatch(1062, true)
        );

        ViewGroup card = binding.frameRoot;
        card.removeAllViews();
        // Cleared together with the card, so rebuilding does not leave entries that point at views
        // no longer shown.
        swatches.clear();

        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(8);
        grid.setUseDefaultMargins(false);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setPadding(dpToPx(16), dpToPx(3), dpToPx(16), dpToPx(3));
        card.addView(grid, new FrameLayout.LayoutParams(-1, -2));

        int cell = dpToPx(2);
        int size = (getResources().getDisplayMetrics().widthPixels - dpToPx(64)) / 8;
        addSwatchesToGrid(grid, normalSwatches, size, cell);
        addSwatchesToGrid(grid, vipSwatches, size, cell);
        return grid;
    }

    /**
     * Each item becomes a padded slot holding a FrameLayout that takes over the item's children;
     * taps on either the slot or the content call performClick on the now-detached original view,
     * which runs the skin listener set in initListeners.
     */
    public final void addViewsToGrid(GridLayout grid, View[] views, int size, int cell) {
        for (View item : views) {
            FrameLayout slot = new FrameLayout(requireContext());
            slot.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            slot.setOnClickListener(v -> forwardClick(item, v));
            grid.addView(slot, newGridParams(size, cell));

            // Runs after the slot is attached, and moves the item's children into the new frame,
            // leaving the original view empty but still able to receive performClick.
            View content = wrapInFrame(item);
            content.setOnClickListener(v -> forwardRowClick(item, v));
            slot.addView(content, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Each swatch becomes a slot holding a rounded square painted with a light-to-main gradient of
     * its skin colors, a hidden centered check added as the square's first child (the indicator
     * updateGridSelection reads), and a badge in the top-end corner for VIP swatches only.
     */
    public final void addSwatchesToGrid(GridLayout grid, Swatch[] values, int size, int cell) {
        for (Swatch swatch : values) {
            FrameLayout slot = new FrameLayout(requireContext());
            slot.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            slot.setOnClickListener(v -> onSwatchClick(swatch, v));
            grid.addView(slot, newGridParams(size, cell));

            FrameLayout square = new FrameLayout(requireContext());
            // Both colors are looked up by the swatch id, so a swatch previews the same pair that
            // applyThemeColors uses once it is picked.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                    getResources().getColor(AppUtil.getLightColorResForTheme(swatch.colorValue)),
                    getResources().getColor(AppUtil.getColorResForTheme(swatch.colorValue))
            });
            drawable.setCornerRadius(dpToPx(5));
            square.setBackground(drawable);
            slot.addView(square, new FrameLayout.LayoutParams(-1, -1));

            ImageView check = new ImageView(requireContext());
            check.setImageResource(R.mipmap.ic_correct_wide);
            check.setVisibility(View.GONE);
            square.addView(check, new FrameLayout.LayoutParams(dpToPx(10), dpToPx(10), Gravity.CENTER));

            ImageView vipBadge = null;
            if (swatch.vip) {
                vipBadge = new ImageView(requireContext());
                vipBadge.setImageResource(R.mipmap.ic_mine_member);
                vipBadge.setColorFilter(Color.WHITE);
                vipBadge.setBackgroundResource(R.drawable.bg_skin_vip_badge);
                int padding = dpToPx(1.5f);
                vipBadge.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(11), dpToPx(11), Gravity.TOP | Gravity.END);
                params.topMargin = dpToPx(2);
                params.setMarginEnd(dpToPx(2));
                square.addView(vipBadge, params);
            }

            // The SwatchBadge keeps a reference to the check and badge, so later updates do not
            // need to search the grid; vipBadge stays null for normal swatches.
            swatches.add(new SwatchBadge(swatch.colorValue, check, vipBadge));
        }
    }

    /**
     * Fills two sets of four sample rows, dated today and the three days before, with fixed times
     * and weights; the second set is given decreasing = true, so its trend values start with "-".
     */
    public final void updatePreviewRows() {
        String unit = AppUtil.getWeightUnitName();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String date01 = CalendarUtils.formatDateSmart(calendar.getTimeInMillis());
        // Calendar.add steps back one day at a time and handles month and year boundaries, so on
        // the first of a month date02 falls on the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String date02 = CalendarUtils.formatDateSmart(calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String date03 = CalendarUtils.formatDateSmart(calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String date04 = CalendarUtils.formatDateSmart(calendar.getTimeInMillis());

        fillPreviewRow(binding.listRowItem01.getRoot(), date01, "08:20", 124.1f, 0.3f, unit, false);
        fillPreviewRow(binding.listRowItem02.getRoot(), date02, "20:15", 124.4f, 0.5f, unit, false);
        fillPreviewRow(binding.listRowItem03.getRoot(), date03, "07:55", 124.9f, 0.4f, unit, false);
        fillPreviewRow(binding.listRowItem04.getRoot(), date04, "21:30", 125.3f, 0.4f, unit, false);

        fillPreviewRow(binding.oldListRowItem01.getRoot(), date01, "08:20", 124.1f, 0.3f, unit, true);
        fillPreviewRow(binding.oldListRowItem02.getRoot(), date02, "20:15", 124.4f, 0.5f, unit, true);
        fillPreviewRow(binding.oldListRowItem03.getRoot(), date03, "07:55", 124.9f, 0.4f, unit, true);
        fillPreviewRow(binding.oldListRowItem04.getRoot(), date04, "21:30", 125.3f, 0.4f, unit, true);
    }

    /**
     * Each field lookup is null-checked, so a row layout that lacks one of these ids simply leaves
     * that field out; a null root returns at once.
     */
    public final void fillPreviewRow(View root, String date, String time, float weight, float trend, String unit, boolean decreasing) {
        if (root == null) {
            return;
        }
        TextView dateText = root.findViewById(R.id.tv_preview_row_date);
        TextView timeText = root.findViewById(R.id.tv_preview_row_time);
        TextView weightText = root.findViewById(R.id.tv_preview_row_weight);
        TextView weightUnit = root.findViewById(R.id.tv_preview_row_weight_unit);
        TextView trendText = root.findViewById(R.id.tv_preview_row_trend);
        TextView trendUnit = root.findViewById(R.id.tv_preview_row_trend_unit);

        if (dateText != null) {
            dateText.setText(date);
        }
        if (timeText != null) {
            timeText.setText(time);
        }
        if (weightText != null) {
            weightText.setText(formatWeight(weight));
        }
        if (weightUnit != null) {
            weightUnit.setText(unit);
        }
        if (trendText != null) {
            // Only the sign is added, so a trend of 0.4 shows as "-0.4" in a decreasing row and
            // "0.4" in an increasing one.
            trendText.setText(decreasing ? "-" + formatWeight(trend) : formatWeight(trend));
        }
        if (trendUnit != null) {
            trendUnit.setText(unit);
        }
    }

    /**
     * Shows fixed sample figures (current weight 124.1, target gap 10.1, trend 1.6) converted
     * through formatWeight, with the current weight split so its integer and decimal parts go into
     * separate labels.
     */
    public final void updateSummaryTexts() {
        String unit = AppUtil.getWeightUnitName();
        String[] currentLabel = splitVersion(formatWeight(124.1f));
        binding.skinLabel04.setText(currentLabel[0]);
        binding.skinLabel05.setText(unit);
        binding.skinLabel03.setText(currentLabel[1]);

        String gapWeight = formatWeight(10.1f);
        String[] gapLabel = splitVersion(gapWeight);
        binding.skinLabel02.setText(gapLabel[0]);
        // The decimal part and the unit share one label, so a gap formatted as "10.1" shows as
        // "10" followed by ".1" plus the unit.
        binding.skinLabel01.setText(gapLabel[1] + unit);

        binding.skinLabel08.setText(currentLabel[0]);
        binding.skinLabel09.setText(unit);
        binding.skinLabel07.setText(currentLabel[1]);
        String trendWeight = formatWeight(1.6f);
        binding.skinLabel06.setText(getString(R.string.home_weight_trend_diff_all, trendWeight + unit) + getString(R.string.home_target_over, gapWeight + unit));
    }

    // Splits a number into its integer part and the rest starting at the decimal point.
    public final String[] splitVersion(String value) {
        // For example "124.1" gives {"124", ".1"}, and a value without a dot such as "124" gives
        // {"124", ""}, so both labels can always be set.
        int dot = value.indexOf('.');
        if (dot < 0) {
            return new String[]{value, ""};
        }
        return new String[]{value.substring(0, dot), value.substring(dot)};
    }

    /**
     * Rounds to the nearest pixel; for example 1.5dp at density 2.75 is 4.125 and becomes 4px.
     */
    private int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a frame with a copy of the source's background and moves all of the source's children
     * into it, centering the first child and pinning the others to the top-end corner with 2dp
     * margins.
     */
    public final FrameLayout wrapInFrame(View source) {
        FrameLayout wrapper = new FrameLayout(requireContext());
        Drawable bg = source.getBackground();
        if (bg != null) {
            // Copying through the constant state and then calling mutate lets the corner radius
            // change without affecting other drawables built from the same state; a background
            // with no constant state is mutated in place instead.
            Drawable copy = bg.getConstantState() == null ? bg.mutate() : bg.getConstantState().newDrawable(getResources()).mutate();
            if (copy instanceof GradientDrawable) {
                ((GradientDrawable) copy).setCornerRadius(dpToPx(5));
            }
            wrapper.setBackground(copy);
        }

        if (source instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) source;
            int index = 0;
            // Always takes index 0, because each removal shifts the remaining children down; the
            // loop ends once the source is empty.
            while (row.getChildCount() > 0) {
                View child = row.getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // The child is removed from its old parent before being added, since Android
                // throws IllegalStateException when a view that still has a parent is added to
                // another one.
                row.removeViewAt(0);
                // The child keeps its own width and height, and only the gravity changes: the
                // first child becomes the centered indicator, and any later child is placed
                // top-end.
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(params.width, params.height, index == 0 ? Gravity.CENTER : Gravity.TOP | Gravity.END);
                if (index > 0) {
                    frameParams.topMargin = dpToPx(2);
                    frameParams.setMarginEnd(dpToPx(2));
                }
                wrapper.addView(child, frameParams);
                index++;
            }
        }
        return wrapper;
    }

    /**
     * Returns new params for each cell, because a LayoutParams object should not be shared between
     * views; the fixed height and the weighted zero width make square-ish cells that stretch
     * evenly across the row.
     */
    public final GridLayout.LayoutParams newGridParams(int itemSize, int cell) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = itemSize;
        // UNDEFINED lets GridLayout place the cell in the next free column, so cells fill rows in
        // the order they are added.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        params.setMargins(cell, cell, cell, cell);
        return params;
    }

    /**
     * Removes each view from its current parent, if it has one, so it is no longer attached to the
     * layout being cleared.
     */
    public final void detachViews(View[] target) {
        for (View item : target) {
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
        }
    }

    /**
     * Converts the value through AppUtil and rounds it to one decimal with HALF_UP, so 0.25 after
     * conversion becomes "0.3"; toPlainString keeps large or small values from showing in exponent
     * form.
     */
    public final String formatWeight(float value) {
        return AppUtil.convertWeightDefaultScale(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Alpha 184 out of 255 is about 72% opacity. A 7dp radius equals the content's 5dp corner plus
     * the slot's 2dp padding, so the highlight ring curves in parallel with the cell inside it.
     */
    public final GradientDrawable roundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ColorUtils.setAlphaComponent(color, 184));
        drawable.setCornerRadius(dpToPx(7));
        return drawable;
    }

    public final ViewSlot newViewSlot(View view, int index) {
        return new ViewSlot(view, index);
    }

    // Keeps the first item in place and sorts the rest by color.
    public final View[] sortViewSlots(ViewSlot... values) {
        // With zero or one slot there is nothing to sort, and a new View array of that length is
        // returned.
        if (values.length <= 1) {
            return values.length == 0 ? new View[0] : new View[]{values[0].view};
        }
        ViewSlot first = values[0];
        ArrayList<ViewSlot> others = new ArrayList<>();
        for (int i = 1; i < values.length; i++) {
            others.add(values[i]);
        }
        // Only the slots after the first are sorted, so the first item keeps the front position in
        // every grid.
        others.sort(this::compareViewSlots);

        View[] result = new View[values.length];
        result[0] = first.view;
        for (int i = 0; i < others.size(); i++) {
            result[i + 1] = others.get(i).view;
        }
        return result;
    }

    /**
     * Orders two skins by the hue bucket of their main color, then by relative luminance from
     * bright to dark, then by lower id. For example two bucket-1 colors with luminance 0.4 and 0.2
     * put the 0.4 one first, and equal buckets and luminance fall back to the ids, so the result
     * is always the same.
     */
    public final int compareViewSlots(ViewSlot left, ViewSlot right) {
        int leftColor = getResources().getColor(AppUtil.getColorResForTheme(left.index));
        int rightColor = getResources().getColor(AppUtil.getColorResForTheme(right.index));

        int buckets = Integer.compare(colorBucket(leftColor), colorBucket(rightColor));
        if (buckets != 0) {
            return buckets;
        }

        // The arguments are reversed on purpose here, so brighter colors sort first within a
        // bucket.
        int lum = Double.compare(ColorUtils.calculateLuminance(rightColor), ColorUtils.calculateLuminance(leftColor));
        if (lum != 0) {
            return lum;
        }

        return Integer.compare(left.index, right.index);
    }

    /**
     * Pairs a skin id with whether it is shown with a VIP badge.
     */
    public final Swatch newSwatch(int colorValue, boolean vip) {
        return new Swatch(colorValue, vip);
    }

    /**
     * Keeps the first swatch in front and sorts the rest with compareSwatches; with zero or one
     * swatch the same array is returned unchanged.
     */
    public final Swatch[] sortSwatches(Swatch... values) {
        if (values.length <= 1) {
            return values;
        }
        Swatch first = values[0];
        ArrayList<Swatch> others = new ArrayList<>();
        for (int i = 1; i < values.length; i++) {
            others.add(values[i]);
        }
        others.sort(this::compareSwatches);

        Swatch[] result = new Swatch[values.length];
        result[0] = first;
        for (int i = 0; i < others.size(); i++) {
            result[i + 1] = others.get(i);
        }
        return result;
    }

    /**
     * Uses the same three steps as compareViewSlots (hue bucket, brighter first, then lower id),
     * so swatches and row items are ordered by one rule.
     */
    public final int compareSwatches(Swatch left, Swatch right) {
        int leftColor = getResources().getColor(AppUtil.getColorResForTheme(left.colorValue));
        int rightColor = getResources().getColor(AppUtil.getColorResForTheme(right.colorValue));

        int buckets = Integer.compare(colorBucket(leftColor), colorBucket(rightColor));
        if (buckets != 0) {
            return buckets;
        }

        int lum = Double.compare(ColorUtils.calculateLuminance(rightColor), ColorUtils.calculateLuminance(leftColor));
        if (lum != 0) {
            return lum;
        }

        return Integer.compare(left.colorValue, right.colorValue);
    }

    // Groups a color by hue range; low-saturation colors go last.
    public final int colorBucket(int color) {
        // Buckets 0 to 6 cover the hue circle in order from 75 through 360 and back to 75 degrees,
        // and 7 holds every color with saturation below 0.18, whatever its hue.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        if (hsv[1] < 0.18f) {
            return 7;
        }
        // Each range includes its lower bound and excludes its upper one, so a hue of exactly 200
        // falls into bucket 1, not 0.
        if (hsv[0] >= 75 && hsv[0] < 200) {
            return 0;
        }
        if (hsv[0] >= 200 && hsv[0] < 250) {
            return 1;
        }
        if (hsv[0] >= 250 && hsv[0] < 300) {
            return 2;
        }
        if (hsv[0] >= 300 && hsv[0] < 345) {
            return 3;
        }
        // Bucket 4 wraps around 0 degrees: hue 350 and hue 10 both land here.
        if (hsv[0] >= 345 || hsv[0] < 15) {
            return 4;
        }
        // After the checks above only hues from 15 up to 75 remain, so hue 30 gives 5 and hue 60
        // gives 6.
        if (hsv[0] < 45) {
            return 5;
        }
        return 6;
    }

    /**
     * Chooses the selection path by the swatch's vip flag; the clicked view is not used.
     */
    public final void onSwatchClick(Swatch swatch, View view) {
        if (swatch.vip) {
            selectVipSkin(swatch.colorValue);
        } else {
            selectSkin(swatch.colorValue);
        }
    }

    /**
     * Runs the target's own click listener, so a grid cell behaves like a tap on the row it came
     * from; source is ignored.
     */
    public static void forwardClick(View target, View source) {
        target.performClick();
    }

    /**
     * Used for the inner content frame; it does the same as forwardClick, so a tap anywhere in the
     * cell reaches the same listener.
     */
    public static void forwardRowClick(View target, View source) {
        target.performClick();
    }

    /**
     * Pairs a row view with the skin id that compareViewSlots uses to look up its color and to
     * break ties.
     */
    public static final class ViewSlot {
        public final View view;
        public final int index;

        public ViewSlot(View view, int index) {
            this.view = view;
            this.index = index;
        }
    }

    /**
     * Describes a generated color square by skin id and whether it gets a VIP badge.
     */
    public static final class Swatch {
        public final int colorValue;
        public final boolean vip;

        public Swatch(int colorValue, boolean vip) {
            this.colorValue = colorValue;
            this.vip = vip;
        }
    }

    /**
     * Keeps the views of one generated swatch that later refreshes change; vipBadge is null for
     * non-VIP swatches.
     */
    public static final class SwatchBadge {
        public final int id;
        public final ImageView check;
        public final ImageView vipBadge;

        public SwatchBadge(int id, ImageView check, ImageView vipBadge) {
            this.id = id;
            this.check = check;
            this.vipBadge = vipBadge;
        }
    }
}
