/*
 * Shows a toolbox menu whose four entries each open ToolboxToolActivity with a different tool
 * type.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityToolboxBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.StatusBarUtil;

public class ToolboxActivity extends BaseActivity<ActivityToolboxBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,
                getResources().getColor(R.color.base_color), true);
        binding.btnBack.setOnClickListener(v -> finish());
        binding.firstTool.setOnClickListener(v -> openToolType(1));
        binding.secondTool.setOnClickListener(v -> openToolType(2));
        binding.thirdTool.setOnClickListener(v -> openToolType(3));
        binding.fourthTool.setOnClickListener(v -> openToolType(4));
    }

    /**
     * Passes the chosen number, 1 to 4 from the buttons, as the extra_type extra, and starts a new
     * screen each time without finishing this one.
     */
    public final void openToolType(int type) {
        Intent intent = new Intent(this, ToolboxToolActivity.class);
        intent.putExtra("extra_type", type);
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_toolbox;
    }
}
