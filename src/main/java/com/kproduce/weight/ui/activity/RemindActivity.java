/*
 * Shows the stored reminders in a list, or a placeholder when there are none, and adds new
 * reminders from a 24-hour time picker. Reminders are read and written through ReminderStore, and
 * refreshReminders reloads them at start, after each add and on each RemindChangeEvent. A scroll
 * listener hides the add button when the list scrolls down and shows it when it scrolls up.
 */
package com.kproduce.weight.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.weight.RemindAdapter;
import com.kproduce.weight.databinding.ActivityRemindBinding;
import com.kproduce.weight.model.Remind;
import com.kproduce.weight.model.event.RemindChangeEvent;
import com.kproduce.weight.ui.BaseActivity;

import java.util.Calendar;
import java.util.List;

import unnamed.Subscribe;

import unnamed.DensityUtils;
import unnamed.ReminderStore;
import unnamed.StatusBarUtil;
import unnamed.ThemeColors2;
import unnamed.vn0;

public class RemindActivity extends BaseActivity<ActivityRemindBinding> {

    public RemindAdapter remindAdapter;
    /**
     * One dp in pixels, set in init; scroll steps no larger than this leave the add button as it
     * is.
     */
    public int scrollThresholdPx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vn0.c().p(this);
        // 白色状态栏
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        init();
        bindListeners();
        refreshReminders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vn0.c().r(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_remind;
    }

    private void init() {
        scrollThresholdPx = DensityUtils.dpToPx(this, 1.0F);
        binding.fabAdd.setBackgroundTintList(ThemeColors2.createStateListFromAttr(this, R.attr.themeColorLight));
        remindAdapter = new RemindAdapter(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(remindAdapter);
    }

    private void bindListeners() {
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: at a density of 3 the threshold is about 3 px, so dy = 2 is ignored, dy
                // = 10 hides the button and dy = -5 shows it.
                if (dy > scrollThresholdPx || dy < -scrollThresholdPx) {
                    setFabVisible(dy < 0);
                }
            }
        });
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.fabAdd.setOnClickListener(this::onAddRemindClick);
    }

    @Subscribe
    public void onRemindChange(RemindChangeEvent event) {
        refreshReminders();
    }

    public final void refreshReminders() {
        List<Remind> reminds = ReminderStore.loadReminders();
        // A null or empty result shows the placeholder; the adapter is not given the empty list,
        // so it keeps its earlier rows behind the hidden RecyclerView.
        if (reminds != null && reminds.size() > 0) {
            binding.llNoData.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
            remindAdapter.setDatas(reminds);
        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
        }
    }

    /**
     * 设置添加按钮是否显示
     */
    public void setFabVisible(boolean visible) {
        if (visible) {
            binding.fabAdd.show();
        } else {
            binding.fabAdd.hide();
        }
    }

    public void onAddRemindClick(View view) {
        // 使用系统时间选择器，24小时制，设置默认时间为当前时间
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current hour and minute.
        TimePickerDialog dialog = new TimePickerDialog(
            this,
            (picker, hourOfDay, minute) -> {
                // Hour and minute are padded to two digits, so 7 and 5 give "07:05"; a Remind with
                // that time and an empty second value is appended to the stored list, which is
                // saved and then reloaded into the screen.
                String time = (hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay)) + ":" +
                    (minute < 10 ? "0" + minute : String.valueOf(minute));
                List<Remind> list = ReminderStore.loadReminders();
                Remind remind = new Remind(time, "");
                list.add(remind);
                ReminderStore.saveReminders(list);
                refreshReminders();
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true // 24小时制
        );
        dialog.show();
    }

    public void onBackClick(View view) {
        finish();
    }
}
