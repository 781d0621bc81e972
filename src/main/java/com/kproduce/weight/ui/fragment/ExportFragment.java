/*
 * Lets the user choose a date range, data categories, an output format and whether to include
 * images, then starts an export through the shared ExportManager singleton and shows its progress
 * and the list of exported files. Click listeners only edit fragment fields (startTime, endTime,
 * format, selectedCategories), and startExport copies them into an ExportOptions. initData
 * registers on EventBus, builds the category chips and syncs the UI with whatever task the manager
 * already holds. Progress events then drive updateProgressUi and clear the task once it ends. Most
 * edits are refused while the manager reports a running export.
 */
package com.kproduce.weight.ui.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.export.ExportAdapter;
import com.kproduce.weight.adapter.export.ExportDividerDecoration;
import com.kproduce.weight.databinding.FragmentExportBinding;
import com.kproduce.weight.model.event.ExportFileDelete;
import com.kproduce.weight.model.event.ExportProgressEvent;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.util.export.ExportManager;
import com.kproduce.weight.util.export.ExportOptions;
import com.kproduce.weight.util.export.ExportTask;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.torrilor.roundview.RoundTextView;

import unnamed.EventBus;
import unnamed.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CalendarUtils;
import unnamed.ExportFileStore;
import unnamed.ToastUtil;

public class ExportFragment extends BaseFragment<FragmentExportBinding> {
    /**
     * Epoch millis of the chosen range; 0 means unset, which updateDateViews shows as the set_null
     * text with the clear icon hidden, and which is passed to the options as 0.
     */
    public long startTime;
    public long endTime;
    /**
     * Segmented control index 0 maps to EXCEL and any other index to MARKDOWN, both here and in
     * setFormatByIndex.
     */
    public ExportOptions.DataFormat format = ExportOptions.DataFormat.EXCEL;
    public ExportAdapter adapter;

    /**
     * Insertion order of this map fixes the order of the chips in buildCategoryViews; its keys are
     * also the ones categoryLabel and startExport look up.
     */
    public final Map<String, Boolean> selectedCategories = new LinkedHashMap<>();

    /**
     * Holds each chip under the same key as selectedCategories so updateTagStyle can restyle it
     * after a toggle.
     */
    public final Map<String, RoundTextView> categoryViews = new LinkedHashMap<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_export;
    }

    @Override
    public void initListeners() {
        binding.llStartTime.setOnClickListener(view1 -> showDatePicker(true));
        binding.llEndTime.setOnClickListener(view1 -> showDatePicker(false));
        binding.tvExport.setOnClickListener(view1 -> startExport());
        binding.ivStartClear.setOnClickListener(view1 -> {
            // Clearing is ignored during an export, like picking a date or toggling a category.
            if (ExportManager.getInstance().isRunning()) return;
            startTime = 0L;
            updateDateViews();
        });
        binding.ivEndClear.setOnClickListener(view1 -> {
            if (ExportManager.getInstance().isRunning()) return;
            endTime = 0L;
            updateDateViews();
        });
        // The image switch starts selected; its selected state is what startExport reads into
        // includeHeader.
        binding.svIncludeImage.setSelected(true);
        binding.svIncludeImage.setOnClickListener(view1 -> binding.svIncludeImage.setSelected(!binding.svIncludeImage.isSelected()));
        binding.segmentedControlFormat.setOnSelectedIndexChangedListener(index -> setFormatByIndex(index));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so progress and file-delete events
        // only reach a live view.
        EventBus.getDefault().register(this);

        // Only weight starts checked, so countSelected is 1 until the user changes something.
        selectedCategories.put("weight", Boolean.TRUE);
        selectedCategories.put("diet", Boolean.FALSE);
        selectedCategories.put("drink", Boolean.FALSE);
        selectedCategories.put("exercise", Boolean.FALSE);
        selectedCategories.put("measure", Boolean.FALSE);
        selectedCategories.put("period", Boolean.FALSE);
        selectedCategories.put("note", Boolean.FALSE);

        adapter = new ExportAdapter(activity);
        binding.rvExport.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.rvExport.setNestedScrollingEnabled(false);
        binding.rvExport.addItemDecoration(new ExportDividerDecoration(activity));
        binding.rvExport.setAdapter(adapter);
        // Must run after the map is filled, because it creates one chip per key; an empty map
        // would give no chips.
        buildCategoryViews();

        // Sets the control to match the current format field without animating.
        binding.segmentedControlFormat.setSelectedIndexWithoutAnimation(format == ExportOptions.DataFormat.EXCEL ? 0 : 1);
        updateDateViews();

        // Any progress events sent before registration were missed, so the list, the progress
        // panel and a task that already ended are all synced from the manager's state here.
        refreshExportFiles();
        updateProgressUi();
        handleTaskState();
    }

    private void buildCategoryViews() {
        // Both the layout and the view map are cleared first so a rebuild does not leave duplicate
        // chips.
        binding.flCategories.removeAllViews();
        categoryViews.clear();

        for (String key : selectedCategories.keySet().toArray(new String[0])) {
            String label = categoryLabel(key);
            RoundTextView tv = new RoundTextView(activity);
            tv.setText(label);
            int hPadding = dp(14);
            int vPadding = dp(6);
            tv.setPadding(hPadding, vPadding, hPadding, vPadding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tv.setRadius(dp(99));
            tv.setGravity(Gravity.CENTER);
            tv.setIncludeFontPadding(false);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            // Each lambda captures its own key, so a click toggles only that chip's entry.
            tv.setOnClickListener(v -> toggleCategory(key, v));
            binding.flCategories.addView(tv);
            categoryViews.put(key, tv);
            // Called after the chip is in categoryViews, since updateTagStyle returns early when
            // no view is found.
            updateTagStyle(key);
        }
    }

    /**
     * Converts dp to pixels with rounding, e.g. 14 dp at density 2.75 is 38.5, rounded to 39 px.
     */
    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    private void setFormatByIndex(int index) {
        format = index == 0 ? ExportOptions.DataFormat.EXCEL : ExportOptions.DataFormat.MARKDOWN;
    }

    private void showDatePicker(boolean isStart) {
        if (ExportManager.getInstance().isRunning()) return;
        long currentDate;
        long minDate;
        long maxDate;
        // The selectable range never goes before 2019-01-01 or past today, and start/end bound each other
        if (isStart) {
            // The start picker opens on the current start, else the end, else now; capping it at
            // the end keeps start from passing end.
            currentDate = startTime != 0L ? startTime : (endTime != 0L ? endTime : System.currentTimeMillis());
            minDate = CalendarUtils.buildMillis(2019, 1, 1, 0, 0, 0);
            maxDate = endTime != 0L ? endTime : System.currentTimeMillis();
        } else {
            currentDate = endTime != 0L ? endTime : System.currentTimeMillis();
            // The end picker cannot go below a chosen start.
            minDate = startTime != 0L ? startTime : CalendarUtils.buildMillis(2019, 1, 1, 0, 0, 0);
            maxDate = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDate);
        // Calendar.MONTH is zero-based, which is the month form DatePickerDialog takes, so it is
        // passed unchanged.
        DatePickerDialog pickerDialog = new DatePickerDialog(activity,
                (view, year, month, dayOfMonth) -> onDatePicked(isStart, view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.getDatePicker().setMinDate(minDate);
        pickerDialog.getDatePicker().setMaxDate(maxDate);
        pickerDialog.show();
    }

    private void onDatePicked(boolean isStart, DatePicker view, int year, int month, int dayOfMonth) {
        if (isStart) {
            // The picker's zero-based month gets +1 for buildMillis; start is taken at 00:00:00
            // and end at 23:59:59 so the whole end day is inside the range.
            startTime = CalendarUtils.buildMillis(year, month + 1, dayOfMonth, 0, 0, 0);
        } else {
            endTime = CalendarUtils.buildMillis(year, month + 1, dayOfMonth, 23, 59, 59);
        }
        updateDateViews();
    }

    private void updateDateViews() {
        int black = getResources().getColor(R.color.text_black_color);
        if (startTime == 0L) {
            binding.tvStartTime.setText(R.string.set_null);
            binding.tvStartTime.setAlpha(0.3f);
            binding.ivStartClear.setVisibility(View.GONE);
        } else {
            binding.tvStartTime.setText(CalendarUtils.formatYearMonthDay(startTime));
            binding.tvStartTime.setAlpha(1.0f);
            binding.ivStartClear.setVisibility(View.VISIBLE);
        }
        if (endTime == 0L) {
            binding.tvEndTime.setText(R.string.set_null);
            binding.tvEndTime.setAlpha(0.3f);
            binding.ivEndClear.setVisibility(View.GONE);
        } else {
            binding.tvEndTime.setText(CalendarUtils.formatYearMonthDay(endTime));
            binding.tvEndTime.setAlpha(1.0f);
            binding.ivEndClear.setVisibility(View.VISIBLE);
        }
        binding.tvStartTime.setTextColor(black);
        binding.tvEndTime.setTextColor(black);
    }

    /**
     * Maps category keys to display strings; an unknown key is shown as the raw key.
     */
    public final String categoryLabel(String key) {
        switch (key) {
            case "weight":
                return getString(R.string.home_weight);
            case "exercise":
                return getString(R.string.exercise);
            case "diet":
                return getString(R.string.diet);
            case "drink":
                return getString(R.string.export_category_drink);
            case "note":
                return getString(R.string.note);
            case "measure":
                return getString(R.string.data_girth_data_title);
            case "period":
                return getString(R.string.body_status_menstrual);
            default:
                return key;
        }
    }

    public final void toggleCategory(String key, View view) {
        if (ExportManager.getInstance().isRunning()) return;
        Boolean checked = selectedCategories.get(key);
        // A missing or false entry becomes true, anything true becomes false.
        boolean newState = checked == null || !checked;
        selectedCategories.put(key, newState);
        updateTagStyle(key);
    }

    public final void updateTagStyle(String key) {
        RoundTextView view = categoryViews.get(key);
        if (view == null) return;
        // Boolean.TRUE.equals treats a null entry as unchecked.
        boolean isChecked = Boolean.TRUE.equals(selectedCategories.get(key));
        TypedValue typedValue = new TypedValue();
        // The checked background comes from the current theme's themeColorLight attribute,
        // resolved on every call.
        activity.getTheme().resolveAttribute(R.attr.themeColorLight, typedValue, true);
        int selectedBackground = typedValue.data;
        int selectedTextColor = Color.WHITE;
        int unselectedBackground = getResources().getColor(R.color.base_color);
        int unselectedTextColor = getResources().getColor(R.color.text_black_color);
        view.setBackgroundColor(isChecked ? selectedBackground : unselectedBackground);
        view.setTextColor(isChecked ? selectedTextColor : unselectedTextColor);
    }

    public final void startExport() {
        // Refuses a second export while one runs, then refuses when no category is checked.
        if (ExportManager.getInstance().isRunning()) {
            ToastUtil.show(getString(R.string.export_already_exporting));
            return;
        }
        if (countSelected() == 0) {
            ToastUtil.show(getString(R.string.export_no_select));
            return;
        }
        // A finished task still held by the manager is cleared before the new export is started.
        ExportManager.getInstance().clearFinishedTask();
        ExportOptions options = new ExportOptions();
        // Each flag is read with Boolean.TRUE.equals, so a missing key gives false.
        options.includeWeight = Boolean.TRUE.equals(selectedCategories.get("weight"));
        options.includeNote = Boolean.TRUE.equals(selectedCategories.get("exercise"));
        options.includeBodyFat = Boolean.TRUE.equals(selectedCategories.get("diet"));
        options.includeBmi = Boolean.TRUE.equals(selectedCategories.get("drink"));
        options.includeTime = Boolean.TRUE.equals(selectedCategories.get("note"));
        options.includeGoal = Boolean.TRUE.equals(selectedCategories.get("measure"));
        options.includeMuscle = Boolean.TRUE.equals(selectedCategories.get("period"));
        options.includeHeader = binding.svIncludeImage.isSelected();
        options.format = format;
        options.startTime = startTime;
        options.endTime = endTime;
        // Passes the application context, not the activity, to the manager.
        ExportManager.getInstance().startExport(activity.getApplicationContext(), options);
        // Refreshed at once so the panel and disabled button appear if the manager already marks
        // the new task RUNNING.
        updateProgressUi();
    }

    public final int countSelected() {
        int count = 0;
        for (Boolean value : selectedCategories.values()) {
            if (Boolean.TRUE.equals(value)) count++;
        }
        return count;
    }

    public final void refreshExportFiles() {
        List<String> all = ExportFileStore.getExportFiles();
        // A null or empty list shows the placeholder; the adapter is then not updated and keeps
        // its previous data while hidden.
        boolean empty = all == null || all.isEmpty();
        binding.llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvExport.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            adapter.setDatas(all);
        }
    }

    public final void updateProgressUi() {
        ExportTask task = ExportManager.getInstance().getCurrentTask();
        boolean running = task != null && task.status == ExportTask.Status.RUNNING;
        binding.llProgress.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.segmentedControlFormat.setEnabled(!running);
        binding.segmentedControlFormat.setAlpha(running ? 0.5f : 1.0f);
        if (running) {
            // The fraction is scaled to a percent, rounded and capped at 100, e.g. 0.456 gives 46
            // and 1.02 gives 102, shown as 100.
            int progress = Math.round(task.progress * 100f);
            if (progress > 100) progress = 100;
            binding.pbProgress.setProgress(progress);
            binding.tvProgressPercent.setText(progress + "%");
            String message = task.message;
            // A null or empty message falls back to the preparing text.
            if (message == null || message.isEmpty()) {
                message = getString(R.string.export_progress_preparing);
            }
            binding.tvProgressMsg.setText(message);
            // The export button and format control are disabled while running and re-enabled
            // otherwise.
            binding.tvExport.setAlpha(0.5f);
            binding.tvExport.setEnabled(false);
        } else {
            binding.tvExport.setAlpha(1.0f);
            binding.tvExport.setEnabled(true);
        }
    }

    /**
     * Runs on the main thread; after showing the latest progress, a completed task is cleared and
     * the file list reloaded, a cancelled or failed task is only cleared, and the UI is updated
     * again after the clear. Other statuses do nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ExportProgressEvent event) {
        updateProgressUi();
        ExportTask task = ExportManager.getInstance().getCurrentTask();
        if (task == null) return;
        switch (task.status) {
            case COMPLETED:
                ExportManager.getInstance().clearFinishedTask();
                refreshExportFiles();
                updateProgressUi();
                break;
            case CANCELLED:
            case FAILED:
                ExportManager.getInstance().clearFinishedTask();
                updateProgressUi();
                break;
        }
    }

    /**
     * Reloads the list whenever an export file is reported deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ExportFileDelete event) {
        refreshExportFiles();
    }

    /**
     * Same end-of-task handling as the progress event handler, used by initData for a task that
     * ended before the view existed; it does not refresh the progress panel itself.
     */
    public final void handleTaskState() {
        ExportTask task = ExportManager.getInstance().getCurrentTask();
        if (task == null) return;
        switch (task.status) {
            case COMPLETED:
                ExportManager.getInstance().clearFinishedTask();
                refreshExportFiles();
                break;
            case CANCELLED:
            case FAILED:
                ExportManager.getInstance().clearFinishedTask();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so no event handler touches the released
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
