/*
 * Paints a rounded rectangle split by a slanted cut into a lighter left panel and a theme-colored
 * right panel, with a white line on the cut and two captions from string resources. All shapes are
 * rebuilt in onDraw from the current size. The clip is applied around the two fills and the
 * divider, then restored, so the captions are drawn outside it. Both gradients come from
 * themeColor through lighten and darken, so setThemeColor only stores the color and invalidates.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

/**
 * 首页 before/after 渐变背景。
 *
 * <p>左侧为更浅的装饰渐变，右侧为向右加深的主色渐变，并在中间斜切口处保留一条白色分隔线；整体使用圆角裁切。</p>
 */
public class WeightCompareBeforeAfterView extends View {

    /** 背景填充复用画笔，避免在 onDraw 中重复创建。 */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 切口分隔线画笔。 */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Before/Now 文案画笔。 */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 圆角裁剪路径，保证左右两块背景共享同一个外轮廓。 */
    public final Path clipPath = new Path();
    /** 左侧背景路径。 */
    public final Path leftPath = new Path();
    /** 右侧背景路径。 */
    public final Path rightPath = new Path();

    /** 当前主色，两侧渐变均由它派生。 */
    public int themeColor = Color.rgb(0, 188, 190);

    public WeightCompareBeforeAfterView(Context context) {
        this(context, null);
    }

    public WeightCompareBeforeAfterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is in dp, but text size uses sp so captions follow the user's font scale.
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(dpToPx(2f));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(spToPx(13f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置渐变主题色。
     */
    public void setThemeColor(int color) {
        this.themeColor = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Nothing to draw before layout gives a real size.
        if (width <= 0 || height <= 0) {
            return;
        }

        /**
         * 背景参数：
         * - rect 代表完整背景区域；
         * - mid 是左右分界线中心；
         * - diff 是中心到两侧切点的横向距离。
         */
        RectF rect = new RectF(0f, 0f, width, height);
        float radius = dpToPx(12f);
        float mid = width / 2f;
        // The cut runs from mid + 8 dp at the top to mid - 8 dp at the bottom; on a 300 dp view
        // that is 158 dp to 142 dp.
        float diff = dpToPx(8f);

        clipPath.reset();
        // Both panels are clipped to this rounded outline; save and restore limit the clip to the
        // fills and the divider.
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);

        /** 左侧背景：较浅的装饰渐变。 */
        leftPath.reset();
        leftPath.moveTo(0f, 0f);
        // The left panel shares its slanted edge with rightPath, so the two fills meet with no gap
        // or overlap.
        leftPath.lineTo(mid + diff, 0f);
        leftPath.lineTo(mid - diff, height);
        leftPath.lineTo(0f, height);
        leftPath.close();
        // The gradient spans the whole width, not just the left panel, so the panel shows only its
        // lighter part; with a channel of 0, lighten gives 122 at the left edge and 87 at the
        // right.
        fillPaint.setShader(new LinearGradient(
                0f,
                0f,
                width,
                0f,
                lighten(themeColor, 0.52f),
                lighten(themeColor, 0.66f),
                Shader.TileMode.CLAMP
        ));
        canvas.drawPath(leftPath, fillPaint);

        /** 右侧背景：向右略微加深的主色渐变。 */
        rightPath.reset();
        rightPath.moveTo(mid + diff, 0f);
        rightPath.lineTo(width, 0f);
        rightPath.lineTo(width, height);
        rightPath.lineTo(mid - diff, height);
        rightPath.close();
        // The right panel fades from themeColor to 8% darker across the full width.
        fillPaint.setShader(new LinearGradient(
                0f,
                0f,
                width,
                0f,
                themeColor,
                darken(themeColor, 0.08f),
                Shader.TileMode.CLAMP
        ));
        canvas.drawPath(rightPath, fillPaint);
        // Clears the shader so fillPaint holds no gradient between draws.
        fillPaint.setShader(null);

        /** 中间切口分隔线，增强左右两区块边界。 */
        canvas.drawLine(mid + diff, 0f, mid - diff, height, strokePaint);

        canvas.restore();

        /**
         * 文字直接落在背景上，这里按水平居中对齐到左右两半的中心，
         * 颜色固定为白色。
         */
        float textY = (height / 2f) - ((textPaint.getFontMetrics().ascent + textPaint.getFontMetrics().descent) / 2f);
        // With center alignment, 25% and 75% of the width are the middles of the two halves.
        canvas.drawText(getResources().getString(R.string.weight_compare_before), width * 0.25f, textY, textPaint);
        canvas.drawText(getResources().getString(R.string.weight_compare_now), width * 0.75f, textY, textPaint);
    }

    /**
     * 将颜色向白色方向提亮。
     */
    public final int lighten(int color, float ratio) {
        // ratio is the share of the original color kept, so 0 gives white and 1 the color itself;
        // green 188 at 0.52 gives 220.
        ratio = Math.max(0f, Math.min(1f, ratio));
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.rgb(
                Math.round((r - 255) * ratio + 255f),
                Math.round((g - 255) * ratio + 255f),
                Math.round((b - 255) * ratio + 255f)
        );
    }

    /**
     * 将颜色向黑色方向压暗。
     */
    public final int darken(int color, float ratio) {
        // ratio is the share removed: 0 keeps the color, 1 gives black; green 188 at 0.08 gives
        // 173.
        ratio = Math.max(0f, Math.min(1f, ratio));
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.rgb(
                Math.round(r * (1f - ratio)),
                Math.round(g * (1f - ratio)),
                Math.round(b * (1f - ratio))
        );
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public final float spToPx(float sp) {
        // scaledDensity includes the user's font size setting, unlike density.
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
