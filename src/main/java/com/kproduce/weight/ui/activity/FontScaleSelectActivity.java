/*
 * Shows a font-size picker with a follow-system row and five fixed scales. onCreate loads the
 * stored choice, and every row click goes through setFontScale. setFontScale saves the choice to
 * AppPreferences, moves the single visible check mark and resizes a preview text. updateIndicators
 * and applyPreviewTextSize both read selectedScale, so it has to be set before they run. A changed
 * choice sets RESULT_OK for the caller.
 */
package com.kproduce.weight.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityFontScaleSelectBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.AppPreferences;
import unnamed.StatusBarUtil;

public class FontScaleSelectActivity extends BaseActivity<ActivityFontScaleSelectBinding> {

    public static final float[] TEXT_SIZES_SP = {12f, 13f, 14f, 16f, 19f};

    // 各选项对应的 fontScale 值
    public static final float[] FONT_SCALES = {0.90f, 0.95f, 1.0f, 1.1f, 1.2f};

    // 当前选中的选项：-1=跟随系统，其余为 FONT_SCALES 的下标
    public int selectedScale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        // The stored value is expected to be -1 or 0 to 4, matching one of the rows.
        selectedScale = AppPreferences.getAppFontScale();

        // Listeners are attached first; the indicators and preview then reflect the loaded value
        // without saving it again.
        initListeners();
        updateIndicators();
        applyPreviewTextSize();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_font_scale_select;
    }

    private void initListeners() {
        // 返回按钮
        binding.back.setOnClickListener(view -> finish());

        // 点击各选项，切换选中状态
        binding.rowFollowSystem.setOnClickListener(view -> setFontScale(-1));
        binding.rowScale090.setOnClickListener(view -> setFontScale(0));
        binding.rowScale095.setOnClickListener(view -> setFontScale(1));
        binding.rowScale100.setOnClickListener(view -> setFontScale(2));
        binding.rowScale110.setOnClickListener(view -> setFontScale(3));
        binding.rowScale120.setOnClickListener(view -> setFontScale(4));
    }

    public final void setFontScale(int scale) {
        // Clicking the row that is already selected returns early, so nothing is saved and no
        // result is set.
        if (scale == selectedScale) {
            return;
        }
        selectedScale = scale;
        AppPreferences.setAppFontScale(selectedScale);
        updateIndicators();
        applyPreviewTextSize();
        // Once set after a real change, RESULT_OK stays set even if the user goes back to the
        // original choice.
        setResult(RESULT_OK);
    }

    public final void updateIndicators() {
        // For each value from -1 to 4, exactly one check mark is visible.
        binding.checkFollowSystem.setVisibility(selectedScale == -1 ? View.VISIBLE : View.GONE);
        binding.checkScale090.setVisibility(selectedScale == 0 ? View.VISIBLE : View.GONE);
        binding.checkScale095.setVisibility(selectedScale == 1 ? View.VISIBLE : View.GONE);
        binding.checkScale100.setVisibility(selectedScale == 2 ? View.VISIBLE : View.GONE);
        binding.checkScale110.setVisibility(selectedScale == 3 ? View.VISIBLE : View.GONE);
        binding.checkScale120.setVisibility(selectedScale == 4 ? View.VISIBLE : View.GONE);
    }

    public final void applyPreviewTextSize() {
        // Follow-system reads fontScale from Resources.getSystem(), the device configuration,
        // rather than from this activity's resources.
        float currentScale = (selectedScale == -1)
                ? Resources.getSystem().getConfiguration().fontScale
                : FONT_SCALES[selectedScale];
        float baseSizeDp = 14f;
        // Example: scale 1.1 gives 14 × 1.1 = 15.4 dp, which becomes 30.8 px at density 2. Setting
        // the size in pixels stops the system font scale from being applied a second time.
        float scaledSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                baseSizeDp * currentScale,
                getResources().getDisplayMetrics()
        );
        binding.tvPreview.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                scaledSizePx
        );
    }
}
