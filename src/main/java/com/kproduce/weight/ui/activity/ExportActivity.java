/*
 * Drives the data export screen. The user toggles categories kept in an insertion-ordered map, may
 * set a start and end day, and chooses whether images are included; startExport packs these into
 * an ExportOptions and starts a task on the singleton ExportTaskManager. Progress returns as
 * ExportProgressEvent on the main thread through EventBus, which is registered in onCreate and
 * unregistered in onDestroy. Each event repaints the progress area, and once the task has
 * COMPLETED, FAILED or CANCELLED it is cleared; completion also reloads the file list. While a
 * task is RUNNING, the date, clear, category and export handlers return early and the export
 * button is disabled.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.export.ExportAdapter;
import com.kproduce.weight.adapter.export.ExportDividerDecoration;
import com.kproduce.weight.databinding.ActivityExportBinding;
import com.kproduce.weight.model.event.ExportFileDelete;
import com.kproduce.weight.model.event.ExportProgressEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.export.ExportTask;
import com.kproduce.weight.util.export.ExportTaskManager;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.torrilor.roundview.RoundTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtils;
import unnamed.ExportFileUtils;
import unnamed.ExportOptions;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

/**
 * 导出数据页
 * 类别多选、时间范围、是否包含图片、导出进度及已导出文件列表
 */
public class ExportActivity extends BaseActivity<ActivityExportBinding> {

    /**
     * 类别 key, 与 ExportOptions 字段一一对应; 使用 LinkedHashMap 保留 UI 顺序
     */
    public final Map<String, Boolean> categorySelected = new LinkedHashMap<>();
    /**
     * Chips keyed like categorySelected. refreshCategories rebuilds this map, and
     * updateCategoryStyle skips any key that has no chip here.
     */
    public final Map<String, RoundTextView> categoryViews = new LinkedHashMap<>();
    /**
     * 起止时间戳 (ms, 00:00:00/23:59:59), 0 表示未设置
     */
    public long startTime;
    /**
     * Both bounds use 0 to mean unset: updateDateViews, showDatePicker and startExport all test or
     * pass 0 that way.
     */
    public long endTime;
    /**
     * Created in init. refreshFileList calls setDatas on it, so it must exist before the first
     * list refresh.
     */
    public ExportAdapter adapter;

    private int dpToPx(int dp) {
        // Scales by screen density and rounds, e.g. 14 dp at density 2.75 is 38.5, which becomes
        // 39 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llStartTime.setOnClickListener(v -> showDatePicker(true));
        binding.llEndTime.setOnClickListener(v -> showDatePicker(false));
        binding.tvExport.setOnClickListener(v -> startExport());
        // Cancel has no exporting check of its own. The button is visible only while a task is
        // RUNNING (see updateProgress).
        binding.tvCancel.setOnClickListener(v -> ExportTaskManager.getInstance().cancel());
        // Ignored during an export so the range cannot change while a task is running.
        binding.ivStartClear.setOnClickListener(v -> {
            if (ExportTaskManager.getInstance().isExporting()) {
                return;
            }
            startTime = 0;
            updateDateViews();
        });
        binding.ivEndClear.setOnClickListener(v -> {
            if (ExportTaskManager.getInstance().isExporting()) {
                return;
            }
            endTime = 0;
            updateDateViews();
        });
        // Images start included. The SelectView's selected state is the only place this option is
        // stored, and startExport reads it from there.
        binding.svIncludeImage.setSelected(true);
        binding.svIncludeImage.setOnClickListener(v -> binding.svIncludeImage.setSelected(!binding.svIncludeImage.isSelected()));
    }

    private void updateDateViews() {
        int blackColor = getResources().getColor(R.color.text_black_color);
        // For an unset bound, show the placeholder at 30% alpha and hide the clear icon, since
        // there is nothing to clear.
        if (startTime == 0) {
            binding.tvStartTime.setText(R.string.set_null);
            binding.tvStartTime.setAlpha(0.3f);
            binding.ivStartClear.setVisibility(View.GONE);
        } else {
            binding.tvStartTime.setText(DateUtils.format(startTime));
            binding.tvStartTime.setAlpha(1f);
            binding.ivStartClear.setVisibility(View.VISIBLE);
        }
        if (endTime == 0) {
            binding.tvEndTime.setText(R.string.set_null);
            binding.tvEndTime.setAlpha(0.3f);
            binding.ivEndClear.setVisibility(View.GONE);
        } else {
            binding.tvEndTime.setText(DateUtils.format(endTime));
            binding.tvEndTime.setAlpha(1f);
            binding.ivEndClear.setVisibility(View.VISIBLE);
        }
        // 颜色恢复主文本色
        binding.tvStartTime.setTextColor(blackColor);
        binding.tvEndTime.setTextColor(blackColor);
    }

    /**
     * 选开始日: 初始为已选开始日/结束日/当前时间, 不早于 2019-01-01, 不晚于结束日或当前时间;
     * 选结束日: 初始为已选结束日/当前时间, 不早于开始日或 2019-01-01, 不晚于当前时间。
     */
    private void showDatePicker(boolean isStartTime) {
        // 导出期间禁止改时间
        if (ExportTaskManager.getInstance().isExporting()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        long initTime;
        long minDate;
        long maxDate;
        if (isStartTime) {
            // endTime holds 23:59:59 of its day, so as a maximum it still lets the start be set to
            // that same day.
            initTime = startTime != 0 ? startTime : (endTime != 0 ? endTime : System.currentTimeMillis());
            minDate = DateUtils.toMillis(2019, 1, 1, 0, 0, 0);
            maxDate = endTime != 0 ? endTime : System.currentTimeMillis();
        } else {
            initTime = endTime != 0 ? endTime : System.currentTimeMillis();
            // startTime holds 00:00:00 of its day, so as a minimum it still allows start and end
            // on the same day.
            minDate = startTime != 0 ? startTime : DateUtils.toMillis(2019, 1, 1, 0, 0, 0);
            maxDate = System.currentTimeMillis();
        }
        // Calendar.MONTH is 0-based, which is what DatePickerDialog takes; onDatePicked adds 1
        // back before building the timestamp.
        calendar.setTimeInMillis(initTime);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> onDatePicked(isStartTime, datePicker, year, month, day),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    private void init() {
        // The adapter comes first because refreshFileList, called at the end of init, passes paths
        // into it.
        adapter = new ExportAdapter(this);
        binding.rvExport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvExport.setNestedScrollingEnabled(false);
        binding.rvExport.addItemDecoration(new ExportDividerDecoration(this));
        binding.rvExport.setAdapter(adapter);
        // 类别芯片首次创建
        refreshCategories();
        // 日期区的 clear / text 默认态
        updateDateViews();
        // 列出已存在成品 + 进度条初态
        refreshFileList();
        updateProgress();
    }

    /**
     * 重建类别多选芯片行 (RoundTextView 纯代码创建)
     */
    public final void refreshCategories() {
        // 以 removeAllViews 重建
        binding.flCategories.removeAllViews();
        categoryViews.clear();
        // Iteration follows the LinkedHashMap's insertion order, so chips appear in the order
        // onCreate put the keys in: weight first, note last.
        String[] categories = categorySelected.keySet().toArray(new String[0]);
        for (String category : categories) {
            String title = categoryLabel(category);
            RoundTextView view = new RoundTextView(this);
            view.setText(title);
            // 小字+紧凑内边距
            view.setPadding(dpToPx(14), dpToPx(6), dpToPx(14), dpToPx(6));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // 全圆角胶囊左右半圆
            view.setRadius(dpToPx(99));
            view.setGravity(Gravity.CENTER);
            view.setIncludeFontPadding(false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The lambda captures the key, so each chip toggles its own category wherever it sits
            // in the row.
            view.setOnClickListener(v -> toggleCategory(category, v));
            binding.flCategories.addView(view);
            categoryViews.put(category, view);
            // Styled right away, so a rebuild shows the current selection rather than a default
            // look.
            updateCategoryStyle(category);
        }
    }

    public final String categoryLabel(String category) {
        switch (category) {
            case "weight":
                return getString(R.string.home_weight);
            case "diet":
                return getString(R.string.diet);
            case "drink":
                return getString(R.string.export_category_drink);
            case "exercise":
                return getString(R.string.exercise);
            case "measure":
                return getString(R.string.data_girth_data_title);
            case "period":
                return getString(R.string.body_status_menstrual);
            case "note":
                return getString(R.string.note);
            default:
                // An unknown key is shown as its raw string.
                return category;
        }
    }

    public final void toggleCategory(String category, View view) {
        // 导出期间禁止再改类别
        if (ExportTaskManager.getInstance().isExporting()) {
            return;
        }
        // 取反(空值当false)
        Boolean current = categorySelected.get(category);
        categorySelected.put(category, current == null || !current);
        updateCategoryStyle(category);
    }

    /**
     * 已选: 主题色填充+白字; 未选: base 色填充+黑色文字。
     */
    public final void updateCategoryStyle(String category) {
        RoundTextView view = categoryViews.get(category);
        if (view == null) {
            return;
        }
        // Boolean.TRUE.equals treats a missing or null entry as not selected.
        boolean selected = Boolean.TRUE.equals(categorySelected.get(category));
        // 读取运行时主题色
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, typedValue.data ends up holding the final color from the current
        // theme instead of a reference to it.
        getTheme().resolveAttribute(R.attr.themeColorLight, typedValue, true);
        int primaryColor = typedValue.data;
        int bgColor = selected ? primaryColor : getResources().getColor(R.color.base_color);
        // 0xFFFFFFFF is opaque white.
        int textColor = selected ? 0xFFFFFFFF : getResources().getColor(R.color.text_black_color);
        view.setBackgroundColor(bgColor);
        view.setTextColor(textColor);
    }

    /**
     * 开始日取当天 00:00:00, 结束日取当天 23:59:59
     */
    public final void onDatePicked(boolean isStartTime, DatePicker datePicker, int year, int month,
                              int day) {
        if (isStartTime) {
            // DatePicker months are 0-based. June arrives as 5 and is passed on as month + 1 = 6.
            startTime = DateUtils.toMillis(year, month + 1, day, 0, 0, 0);
        } else {
            endTime = DateUtils.toMillis(year, month + 1, day, 23, 59, 59);
        }
        updateDateViews();
    }

    /**
     * Only entries equal to TRUE are counted. With the defaults from onCreate the result is 1.
     */
    public final int countSelected() {
        int count = 0;
        for (Boolean value : categorySelected.values()) {
            if (Boolean.TRUE.equals(value)) {
                count++;
            }
        }
        return count;
    }

    public final void startExport() {
        // 已在导出中, 不再重复发起
        if (ExportTaskManager.getInstance().isExporting()) {
            ToastUtils.show(getString(R.string.export_already_exporting));
            return;
        }
        // 至少选一个类别
        if (countSelected() == 0) {
            ToastUtils.show(getString(R.string.export_no_select));
            return;
        }

        // 开始新导出前清掉上一次残留的任务
        ExportTaskManager.getInstance().clearTask();

        ExportOptions options = new ExportOptions();
        // Each flag is read by its key, and a key missing from the map gives false. The key
        // strings must match those put in onCreate.
        options.includeWeight = Boolean.TRUE.equals(categorySelected.get("weight"));
        options.includeDiet = Boolean.TRUE.equals(categorySelected.get("diet"));
        options.includeDrink = Boolean.TRUE.equals(categorySelected.get("drink"));
        options.includeExercise = Boolean.TRUE.equals(categorySelected.get("exercise"));
        options.includeMeasure = Boolean.TRUE.equals(categorySelected.get("measure"));
        options.includePeriod = Boolean.TRUE.equals(categorySelected.get("period"));
        options.includeNote = Boolean.TRUE.equals(categorySelected.get("note"));
        options.includeImage = binding.svIncludeImage.isSelected();
        // An unset bound is passed through as 0.
        options.startTime = startTime;
        options.endTime = endTime;

        // 使用 ApplicationContext, 避免持有 Activity
        ExportTaskManager.getInstance().start(getApplicationContext(), options);

        // 刷新进度区
        updateProgress();
    }

    /**
     * 根据当前导出任务的状态做清理
     */
    public final void checkExportTask() {
        // Called from onCreate to deal with a task the manager already holds when the screen
        // opens. A completed task also reloads the file list.
        ExportTask task = ExportTaskManager.getInstance().getCurrentTask();
        if (task == null) {
            return;
        }
        switch (task.status) {
            case RUNNING:
                // 进度由 ExportProgressEvent 刷新
                break;
            case COMPLETED:
                // 已完成: 清理任务并刷新文件列表
                ExportTaskManager.getInstance().clearTask();
                refreshFileList();
                break;
            case FAILED:
            case CANCELLED:
                // 失败或取消: 清理任务
                ExportTaskManager.getInstance().clearTask();
                break;
            default:
                break;
        }
    }

    /**
     * 进度区与导出按钮的禁用态
     */
    public final void updateProgress() {
        ExportTask task = ExportTaskManager.getInstance().getCurrentTask();
        // Only RUNNING counts as exporting. No task, or a task in any other status, hides the
        // progress area and re-enables the button.
        boolean isExporting = task != null && task.status == ExportTask.Status.RUNNING;

        // 导出中: 显示取消; 非导出态隐藏
        binding.tvCancel.setVisibility(isExporting ? View.VISIBLE : View.GONE);
        // 导出进度条
        binding.llProgress.setVisibility(isExporting ? View.VISIBLE : View.GONE);
        if (isExporting) {
            // 进度百分比
            int percent = Math.round(task.progress * 100f);
            if (percent > 100) {
                percent = 100;
            }
            binding.pbProgress.setProgress(percent);
            binding.tvProgressPercent.setText(percent + "%");
            // 进度文本, 为空时显示准备中
            String msg = task.message;
            // An empty or null message shows the preparing text, so the label is never blank while
            // running.
            if (msg == null || msg.isEmpty()) {
                msg = getString(R.string.export_progress_preparing);
            }
            binding.tvProgressMsg.setText(msg);
            // 导出中禁用导出按钮
            binding.tvExport.setAlpha(0.5f);
            binding.tvExport.setEnabled(false);
        } else {
            // 任意非导出态: 恢复导出按钮
            binding.tvExport.setAlpha(1f);
            binding.tvExport.setEnabled(true);
        }
    }

    /**
     * 列出已导出的文件, 无文件时显示空状态
     */
    public final void refreshFileList() {
        List<String> filePaths = ExportFileUtils.listFiles();
        // A null list is handled like an empty one. The empty state only hides the RecyclerView;
        // the adapter is not given an empty list.
        boolean isEmpty = filePaths == null || filePaths.isEmpty();
        binding.llNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvExport.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            adapter.setDatas(filePaths);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_export;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.base_color), true);
        // 注册 EventBus
        EventBus.getDefault()
                .register(this);

        // 默认只选体重
        categorySelected.put("weight", true);
        categorySelected.put("diet", false);
        categorySelected.put("drink", false);
        categorySelected.put("exercise", false);
        categorySelected.put("measure", false);
        categorySelected.put("period", false);
        categorySelected.put("note", false);

        // listener
        initListeners();

        // init runs before checkExportTask, because that call may reach refreshFileList, which
        // needs the adapter.
        init();

        // 同步当前导出任务状态
        checkExportTask();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching this screen once it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * 后台导出的进度/完成/失败回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ExportProgressEvent event) {
        // The first repaint shows the task's current status. The terminal branches repaint again
        // after clearTask so the progress area follows the cleared manager.
        updateProgress();
        ExportTask task = ExportTaskManager.getInstance().getCurrentTask();
        if (task == null) {
            return;
        }
        // Handles terminal states the same way checkExportTask does, but also repaints. RUNNING
        // falls to default because the repaint above already covered it.
        switch (task.status) {
            case COMPLETED:
                ExportTaskManager.getInstance().clearTask();
                refreshFileList();
                updateProgress();
                break;
            case FAILED:
            case CANCELLED:
                ExportTaskManager.getInstance().clearTask();
                updateProgress();
                break;
            default:
                break;
        }
    }

    /**
     * 外部触发删文件, 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ExportFileDelete event) {
        // Reloads from ExportFileUtils.listFiles, so the list and the empty state follow whatever
        // files remain.
        refreshFileList();
    }
}
