package com.kproduce.weight.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import unnamed.StatusBarUtils;

/**
 * Transparent host started by {@link TargetManageActivity#startCreateGoal}: runs the goal screen in
 * create-goal mode ("open_create_goal"), so only the new-phase sheet shows over the calling screen,
 * and keeps that screen's status bar icon colour ("source_light_status_bar").
 */
public class GoalCreateActivity extends TargetManageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT,
                getIntent().getBooleanExtra("source_light_status_bar", false));
    }
}
