/*
 * Shows intermittent-fasting history as one pager page per month, indexed from the base month up
 * to the current month, with arrow buttons, a year/month picker dialog and a multi-select delete
 * mode. toMonthIndex and calendarForIndex convert between page index and calendar, and
 * updatePageUi refreshes the month label and arrow states after every page change. Month fragments
 * report selection counts through onSelectionChanged. This activity turns selection mode on and
 * off on the current fragment, blocks swiping while it is on, and makes back leave it first.
 * Deletion runs in the fragment, which calls onDeleteSuccess to leave the mode.
 */
package com.kproduce.weight.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.IfHistoryMonthPageAdapter;
import com.kproduce.weight.databinding.ActivityIntermittentFastingHistoryBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.IfHistoryMonthFragment;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AppUtil;
import unnamed.GiveScoreDialogHelper;
import unnamed.StatusBarUtil;

public class IntermittentFastingHistoryActivity extends BaseActivity<ActivityIntermittentFastingHistoryBinding>
        implements IfHistoryMonthFragment.SelectionListener {

    public IfHistoryMonthPageAdapter pagerAdapter;
    /**
     * True between enterSelectionMode and hideSelectionMode, and read by onBackPressed.
     */
    public boolean inSelectionMode = false;
    /**
     * Page index of the current month. The pager has lastIndex + 1 pages, so this is both the
     * newest page and the upper clamp for every navigation path.
     */
    public int lastIndex;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_intermittent_fasting_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it feeds straight into toMonthIndex.
        lastIndex = toMonthIndex(now.get(Calendar.YEAR), now.get(Calendar.MONTH));

        // A count of lastIndex + 1 covers page 0 through the current month, so months after it get
        // no page.
        pagerAdapter = new IfHistoryMonthPageAdapter(this, lastIndex + 1, this);
        binding.vpFastingHistory.setAdapter(pagerAdapter);
        binding.vpFastingHistory.setCurrentItem(lastIndex, false);

        binding.vpFastingHistory.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePageUi(position);
            }
        });

        binding.ivBack.setOnClickListener(v -> finish());
        // tvGotIt steps one month back and stops at page 0. tvNextMonth steps one month forward
        // and stops at lastIndex.
        binding.tvGotIt.setOnClickListener(v -> {
            int pos = getCurrentPageIndex();
            if (pos > 0) binding.vpFastingHistory.setCurrentItem(pos - 1, true);
        });
        binding.tvNextMonth.setOnClickListener(v -> {
            int pos = getCurrentPageIndex();
            if (pos < lastIndex) binding.vpFastingHistory.setCurrentItem(pos + 1, true);
        });
        binding.tvMonthYear.setOnClickListener(v -> showYearPicker());
        binding.ivBtnDelete.setOnClickListener(v -> enterSelectionMode());
        binding.tvCancelSelect.setOnClickListener(v -> hideSelectionMode());
        binding.tvConfirmDelete.setOnClickListener(v -> {
            IfHistoryMonthFragment cur = getCurrentFragment();
            // The fragment deletes the checked sessions and calls onDeleteSuccess when it
            // finishes.
            if (cur != null) cur.deleteSelectedSessions(() -> onDeleteSuccess());
        });
        binding.tvSelectAll.setOnClickListener(v -> {
            IfHistoryMonthFragment cur = getCurrentFragment();
            if (cur != null) cur.toggleSelectAll();
        });

        // The page callback was registered after setCurrentItem, so the first page's label and
        // arrows are set here.
        updatePageUi(lastIndex);

        // With the extra_try_review flag set, the rating dialog opens over the history.
        if (getIntent().getBooleanExtra("extra_try_review", false)) {
            GiveScoreDialogHelper.showGiveScoreDialog(this, "fastingSuccess");
        }
    }

    @Override
    public void onSelectionChanged(int selected, int total) {
        updateSelectionUi(selected, total);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode and stays on the screen; only a second back closes it.
        if (inSelectionMode) {
            hideSelectionMode();
            return;
        }
        super.onBackPressed();
    }

    public final IfHistoryMonthFragment getCurrentFragment() {
        // Null before onCreate creates the adapter; callers also treat a null fragment from
        // getFragmentAt as "nothing to act on".
        if (pagerAdapter == null) return null;
        return pagerAdapter.getFragmentAt(getCurrentPageIndex());
    }

    public final int getCurrentPageIndex() {
        return binding.vpFastingHistory.getCurrentItem();
    }

    public final void updatePageUi(int position) {
        binding.tvMonthYear.setText(formatMonthLabel(calendarForIndex(position)));
        // Disabled arrows are dimmed to 0.2 alpha, enabled ones shown at 0.5.
        boolean isLast = position >= lastIndex;
        binding.tvNextMonth.setEnabled(!isLast);
        binding.tvNextMonth.setAlpha(isLast ? 0.2f : 0.5f);
        boolean isFirst = position <= 0;
        binding.tvGotIt.setEnabled(!isFirst);
        binding.tvGotIt.setAlpha(isFirst ? 0.2f : 0.5f);
    }

    // Page index counts months from January 2000.
    public final int toMonthIndex(int year, int month) {
        // month is zero-based, as in Calendar.MONTH. For example, two years after the base with
        // month value 3 gives 2*12 + 3 = 27. calendarForIndex reverses this.
        return (year - 2000) * 12 + month;
    }

    public final Calendar calendarForIndex(int index) {
        Calendar cal = Calendar.getInstance();
        // Starts from the first millisecond of the base month and adds index months, letting
        // Calendar carry into later years. Index 27 lands two years after the base with month
        // value 3.
        cal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MONTH, index);
        return cal;
    }

    public final void showYearPicker() {
        // A one-element array so the year can be changed inside the arrow lambdas and read by the
        // grid builder.
        final int[] selectYear = new int[1];
        final Calendar mCalendar = calendarForIndex(getCurrentPageIndex());

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (getResources().getDisplayMetrics().density * 20);
        mainLayout.setPadding(padding, padding, padding, padding);

        LinearLayout yearSelectLayout = new LinearLayout(this);
        yearSelectLayout.setOrientation(LinearLayout.HORIZONTAL);
        yearSelectLayout.setGravity(Gravity.CENTER);

        selectYear[0] = mCalendar.get(Calendar.YEAR);
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // One-based, unlike Calendar.MONTH, to match the grid's 1 to 12 labels.
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        final TextView prevYear = new TextView(this);
        prevYear.setText("◀");
        prevYear.setTextSize(16);
        prevYear.setPadding(padding / 2, 0, padding / 2, 0);

        final TextView yearText = new TextView(this);
        yearText.setText(String.valueOf(selectYear[0]));
        yearText.setTextSize(18);
        yearText.setTypeface(null, Typeface.BOLD);
        yearText.setTextColor(getResources().getColor(R.color.text_black_color));

        final TextView nextYear = new TextView(this);
        nextYear.setText("▶");
        nextYear.setTextSize(16);
        nextYear.setPadding(padding / 2, 0, padding / 2, 0);

        yearSelectLayout.addView(prevYear);
        yearSelectLayout.addView(yearText);
        yearSelectLayout.addView(nextYear);
        mainLayout.addView(yearSelectLayout);

        final GridLayout gridLayout = new GridLayout(this);
        gridLayout.setColumnCount(4);
        gridLayout.setUseDefaultMargins(true);

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = padding / 2;
        mainLayout.addView(gridLayout, gridParams);

        GradientDrawable dialogBg = new GradientDrawable();
        dialogBg.setCornerRadius((int) (getResources().getDisplayMetrics().density * 20));
        dialogBg.setColor(getResources().getColor(R.color.white));
        mainLayout.setBackground(dialogBg);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(mainLayout).create();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded corners of dialogBg show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Rebuilds the grid for whatever year selectYear holds. It runs once now and again after
        // each year change.
        Runnable updateMonthGrid = () -> populateMonthGrid(gridLayout, yearText, selectYear, currentYear, currentMonth, mCalendar, dialog);
        updateMonthGrid.run();

        prevYear.setOnClickListener(v -> decrementYear(selectYear, updateMonthGrid, v));
        nextYear.setOnClickListener(v -> incrementYear(selectYear, currentYear, updateMonthGrid, v));
        dialog.show();
    }

    public final void populateMonthGrid(GridLayout gridLayout, TextView yearText, int[] selectYear,
                                    int currentYear, int currentMonth, Calendar mCalendar, AlertDialog dialog) {
        gridLayout.removeAllViews();
        yearText.setText(String.valueOf(selectYear[0]));
        // In the current year only months up to now are offered, so the picker cannot open a month
        // beyond lastIndex.
        int maxMonth = (selectYear[0] == currentYear) ? currentMonth : 12;

        int primaryColor = getResources().getColor(AppUtil.getCurrentThemeColorRes());
        // Converted to one-based to compare with the loop counter i.
        int selectedMonth = mCalendar.get(Calendar.MONTH) + 1;

        for (int i = 1; i <= maxMonth; i++) {
            final int month = i;
            final TextView textView = new TextView(this);
            textView.setText(getString(R.string.calendar_month, i));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);

            // Highlights only the month the pager is showing, and only while the picker shows that
            // page's year.
            boolean isCurrentMonth = (selectYear[0] == mCalendar.get(Calendar.YEAR)) && (i == selectedMonth);

            int padding = (int) (getResources().getDisplayMetrics().density * 8);
            textView.setPadding(padding * 2, padding, padding * 2, padding);

            if (isCurrentMonth) {
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(Color.WHITE);
                GradientDrawable selectedBg = new GradientDrawable();
                selectedBg.setCornerRadius(padding + 2);
                selectedBg.setColor(primaryColor);
                textView.setBackground(selectedBg);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_black_color));
                GradientDrawable normalBg = new GradientDrawable();
                normalBg.setCornerRadius(padding + 2);
                normalBg.setColor(getResources().getColor(R.color.base_color));
                textView.setBackground(normalBg);
            }

            textView.setOnClickListener(v -> selectYearMonth(dialog, selectYear, month, v));

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // A zero width with column weight 1 splits the four columns evenly.
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            params.setMargins(4, 4, 4, 4);
            gridLayout.addView(textView, params);
        }
    }

    public final void selectYearMonth(AlertDialog dialog, int[] selectYear, int month, View v) {
        dialog.dismiss();
        // The tapped month is one-based, hence month - 1. The result is clamped to 0..lastIndex
        // before jumping without animation.
        int target = toMonthIndex(selectYear[0], month - 1);
        if (target < 0) target = 0;
        if (target > lastIndex) target = lastIndex;
        binding.vpFastingHistory.setCurrentItem(target, false);
    }

    public static void decrementYear(int[] selectYear, Runnable updater, View v) {
        // The lower limit matches the base year of the page index, so no earlier year can be
        // chosen.
        if (selectYear[0] > 2000) {
            selectYear[0]--;
            updater.run();
        }
    }

    public static void incrementYear(int[] selectYear, int maxYear, Runnable updater, View v) {
        // maxYear is the current year, passed from showYearPicker.
        if (selectYear[0] < maxYear) {
            selectYear[0]++;
            updater.run();
        }
    }

    public final String formatMonthLabel(Calendar cal) {
        String language = Locale.getDefault().getLanguage();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        // Chinese and Japanese share the year-month character format, Korean has its own, and any
        // other language uses an English month abbreviation indexed by the zero-based month.
        if ("zh".equals(language) || "ja".equals(language)) {
            return y + "年" + (m + 1) + "月";
        }
        if ("ko".equals(language)) {
            return y + "년 " + (m + 1) + "월";
        }
        String[] eng = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        return eng[m] + " " + y;
    }

    public final void enterSelectionMode() {
        IfHistoryMonthFragment cur = getCurrentFragment();
        // Selection mode is not entered without a fragment or when the month has no sessions.
        if (cur == null || cur.getSessionCount() == 0) return;
        inSelectionMode = true;
        binding.ivBtnBack.setVisibility(View.GONE);
        binding.selectModeHeaderLayout.setVisibility(View.VISIBLE);
        binding.tvConfirmDelete.setVisibility(View.VISIBLE);
        // Swiping is turned off so the selection stays on one month's fragment.
        binding.vpFastingHistory.setUserInputEnabled(false);
        cur.setSelectionMode(true);
        // Counts start at zero selected out of the fragment's session total.
        updateSelectionUi(0, cur.getSessionCount());
    }

    private void hideSelectionMode() {
        inSelectionMode = false;
        binding.ivBtnBack.setVisibility(View.VISIBLE);
        binding.selectModeHeaderLayout.setVisibility(View.GONE);
        binding.tvConfirmDelete.setVisibility(View.GONE);
        binding.vpFastingHistory.setUserInputEnabled(true);
        // The activity's own views are reset even if no fragment is found; only the fragment call
        // is skipped.
        IfHistoryMonthFragment cur = getCurrentFragment();
        if (cur != null) cur.setSelectionMode(false);
    }

    public final void updateSelectionUi(int selected, int total) {
        binding.tvSelectedCount.setText(getString(R.string.if_selected_count, selected));
        boolean hasChecked = selected > 0;
        binding.tvConfirmDelete.setText(hasChecked
                ? getString(R.string.if_delete_count, selected)
                : getString(R.string.delete));
        binding.tvConfirmDelete.setAlpha(hasChecked ? 1.0f : 0.55f);
        binding.tvConfirmDelete.setEnabled(hasChecked);
        // With total 0 this is false, so the button reads "select all" and never "deselect all"
        // for an empty month.
        boolean allSelected = total > 0 && selected == total;
        binding.tvSelectAll.setText(allSelected ? R.string.if_deselect_all : R.string.if_select_all);
    }

    public final void onDeleteSuccess() {
        // Leaves selection mode before the toast, so the header and swiping are restored right
        // after a delete.
        hideSelectionMode();
        Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show();
    }
}
