/*
 * Shows the period length and the cycle length stored in AppPreferences, and opens
 * UserUpdateActiviy to change either one. Both values are read on create and again on every
 * InputSettingSuccess event, so changes made elsewhere show up here when such an event is posted.
 * On destroy the screen unregisters and posts PeriodSettingEvent, so other listeners can react to
 * settings that may have changed.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityPeriodSettingBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.PeriodSettingEvent;
import com.kproduce.weight.ui.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.EventBus;
import unnamed.Subscribe;
import unnamed.StatusBarUtil;

public class PeriodSettingActivity extends BaseActivity<ActivityPeriodSettingBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_period_setting;
    }

    /**
     * 生命周期 - 创建
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_color), true);
        // Registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        refreshPeriodDays();

        initListeners();
    }

    /**
     * 生命周期 - 摧毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Posted on every close, whether or not a value was changed.
        EventBus.getDefault().post(new PeriodSettingEvent());
    }

    /**
     * 页面点击事件
     */
    private void initListeners() {
        binding.ivBack.setOnClickListener((view) -> finish());
        // The period-days row passes 15 and the cycle-days row passes 16; UserUpdateActiviy
        // receives the value as the "type" extra.
        binding.periodDaysLayout.setOnClickListener((view) -> onPeriodDaysClick(15));
        binding.cycleDaysLayout.setOnClickListener((view) -> onPeriodDaysClick(16));
    }

    /**
     * 流程同步 - 时间更新
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPeriodSelectEvent(InputSettingSuccess event) {
        refreshPeriodDays();
    }

    /**
     * 方法简述 - 点击周期间隔
     */
    public void onPeriodDaysClick(int inputType) {
        Intent intent = new Intent(this, UserUpdateActiviy.class);
        intent.putExtra("type", inputType);
        startActivity(intent);
    }

    /**
     * 方法简述 - 刷新周期间隔
     */
    private void refreshPeriodDays() {
        // Values are read fresh on each call instead of being cached, so each refresh shows the
        // current preferences.
        int periodMpDay = AppPreferences.getPeriodMpDay();
        int periodCycleDay = AppPreferences.getPeriodCycleDay();
        // Both values use the same day-count format string.
        binding.tvPeriodDays.setText(getString(R.string.period_days_format, periodMpDay));
        binding.tvCycleDays.setText(getString(R.string.period_days_format, periodCycleDay));
    }
}
