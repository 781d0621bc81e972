/*
 * Shows a four-level scale from an inflated data-bound layout, with three threshold labels and one
 * visible indicator for the band a value falls in. setLevelData fills the names and thresholds,
 * hides every indicator, then shows the matching one and returns its level number.
 * applyBackgrounds and setPaddingDp only style the layout and can be called separately.
 */
package com.kproduce.weight.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ViewLevelBinding;

public class LevelView extends RelativeLayout {

    public ViewLevelBinding binding;
    public Context context;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this makes the inflated layout the view's child, and binding keeps
        // references to its named views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_level, this, true);
    }

    /**
     * 设置padding，单位dp（转换为px）
     */
    public void setPaddingDp(float leftDp, float topDp) {
        int left = dpToPx(leftDp);
        int top = dpToPx(topDp);
        // The left value is also used for the right and top for bottom, giving symmetric padding
        // on the binding root.
        binding.getRoot().setPadding(left, top, left, top);
    }

    /**
     * 绑定等级数据并刷新UI
     *
     * @param level      当前数值
     * @param unitSuffix 单位后缀
     * @param levels     三个分界值
     * @param levelName  四个等级名称
     * @return 所在等级（1~4），参数无效时为0
     */
    @SuppressLint("SetTextI18n")
    public int setLevelData(float level, String unitSuffix, float[] levels, String[] levelName) {
        // On invalid arrays it returns before touching any view, so labels and indicators keep
        // their previous state.
        if (levels == null || levels.length < 3 || levelName == null || levelName.length < 4) return 0;

        binding.firstLevelName.setText(levelName[0]);
        binding.secondLevelName.setText(levelName[1]);
        binding.thirdLevelName.setText(levelName[2]);
        binding.fourthLevelName.setText(levelName[3]);
        // 设置刻度数值
        binding.firstThreshold.setText(levels[0] + unitSuffix);
        binding.secondThreshold.setText(levels[1] + unitSuffix);
        binding.thirdThreshold.setText(levels[2] + unitSuffix);

        // 重置所有滑块
        binding.firstLevelIndicator.setVisibility(GONE);
        binding.secondLevelIndicator.setVisibility(GONE);
        binding.thirdLevelIndicator.setVisibility(GONE);
        binding.fourthLevelIndicator.setVisibility(GONE);

        // 根据范围显示对应滑块
        if (level >= 0 && level < levels[0]) {
            binding.firstLevelIndicator.setVisibility(VISIBLE);
            return 1;
        } else if (level >= levels[0] && level < levels[1]) {
            binding.secondLevelIndicator.setVisibility(VISIBLE);
            return 2;
        } else if (level >= levels[1] && level < levels[2]) {
            binding.thirdLevelIndicator.setVisibility(VISIBLE);
            return 3;
        } else {
            binding.fourthLevelIndicator.setVisibility(VISIBLE);
            return 4;
        }
    }

    /**
     * 应用背景色（可在布局加载完后调用）
     */
    public void applyBackgrounds() {
        float radius = dpToPx(2.5f);

        // 左半边背景
        GradientDrawable leftBg = new GradientDrawable();
        leftBg.setColor(getResources().getColor(R.color.level_blue_color));
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // outer left corners are rounded here and only the outer right ones below.
        leftBg.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        binding.leftSegment.setBackground(leftBg);

        // 右半边背景
        GradientDrawable rightBg = new GradientDrawable();
        rightBg.setColor(getResources().getColor(R.color.theme_red_color_light));
        rightBg.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        binding.rightSegment.setBackground(rightBg);
    }

    /**
     * dp转px
     */
    public final int dpToPx(float dp) {
        // Rounds to whole pixels, e.g. 2.5 dp at density 3 gives 7.5, which becomes 8.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
