/*
 * A three-option segmented switch view that draws a rounded background, a white rounded pill
 * behind the chosen option, and the three labels. The pill's position and the label colors all
 * derive from one float, animationProgress, which runs from 0 (left) to 2 (right). When widthPx is
 * set, the three slots share the width equally. Otherwise each slot is its label's measured width
 * plus horizontal padding on both sides, computed by measureSegments, which onMeasure and the text
 * and padding setters call. A tap on ACTION_DOWN picks a slot, plays haptic feedback and calls
 * setSelectedIndex, which stores the index at once and then animates animationProgress toward it,
 * notifying the listener when that animation ends.
 */
package com.kproduce.weight.widget.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

import unnamed.HapticUtil;
import unnamed.DensityUtils;

public class SegmentedControlThreeWidget extends View {
    /**
     * Called from the animation's end callback with the index the slide was started for, not on
     * the tap itself.
     */
    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChanged(int selectedIndex);
    }

    private String leftText, middleText, rightText;
    /**
     * Updated as soon as a new index is requested, so during a slide it already holds the target
     * while animationProgress still lags behind.
     */
    private int selectedIndex;
    /**
     * A widthPx of 0 selects the auto-width layout; any positive value fixes the width and
     * switches drawing and hit-testing to three equal slots.
     */
    private float textSize, horizontalPadding, segmentMargin, heightPx, widthPx;
    // textWeight: 0 = regular, 1 = bold
    // segmentBackgroundColor: 整个分段控件的背景颜色
    private int textWeight, segmentBackgroundColor;
    private float outerRadius, innerRadius;

    private Paint textPaint, segmentPaint, selectedPaint;
    private ValueAnimator animator;
    private Paint.FontMetrics fontMetrics;
    private int whiteColor, textBlackColor, grayColor;
    
    // 存储每个分段的宽度和文本宽度
    private float leftSegmentWidth, middleSegmentWidth, rightSegmentWidth;
    private float leftTextWidth, middleTextWidth, rightTextWidth;

    private OnSelectedIndexChangedListener listener;
    /**
     * Pill position in segment units: 0, 1 and 2 are the resting places of the three segments, and
     * fractions occur only mid-animation.
     */
    private float animationProgress = 0f;

    //右侧文字自定义颜色，0=使用默认逻辑
    private int rightSelectedTextColor = 0;
    /**
     * For both right-label colors, 0 means unset, and onDraw then falls back to the black-to-gray
     * blend.
     */
    private int rightUnselectedTextColor = 0;

    public SegmentedControlThreeWidget(Context context) { this(context, null); }
    public SegmentedControlThreeWidget(Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }
    public SegmentedControlThreeWidget(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    // 初始化：处理XML属性、计算默认值、初始化画笔
    public final void initFromAttributes(Context context, @Nullable AttributeSet attrs) {
        // Labels start as empty strings so measureText and drawText always receive a non-null
        // string.
        leftText = middleText = rightText = "";
        selectedIndex = 0;
        textWeight = 1;               // 默认bold
        segmentBackgroundColor = 0;   // 默认未设置
        heightPx = DensityUtils.dpToPx(context, 36);
        widthPx = 0f;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.SegmentedControlThreeWidget);
            try {
                String s;
                if ((s = ta.getString(R.styleable.SegmentedControlThreeWidget_leftText3)) != null)
                    leftText = s;
                if ((s = ta.getString(R.styleable.SegmentedControlThreeWidget_middleText3)) != null)
                    middleText = s;
                if ((s = ta.getString(R.styleable.SegmentedControlThreeWidget_rightText3)) != null)
                    rightText = s;
                selectedIndex = ta.getInt(R.styleable.SegmentedControlThreeWidget_selectedIndex3, 0);

                int i;
                // Dimension attributes of 0 or less are ignored and keep the defaults applied
                // before or after this block.
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlThreeWidget_heightDp3, 0)) > 0)
                    heightPx = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlThreeWidget_widthDp3, 0)) > 0)
                    widthPx = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlThreeWidget_horizontalPadding3, 0)) > 0)
                    horizontalPadding = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlThreeWidget_textSizeSp3, 0)) > 0)
                    textSize = i;
                // Only 0 or 1 are accepted for the weight; any other value keeps the bold default.
                if ((i = ta.getInt(R.styleable.SegmentedControlThreeWidget_textWeight3, 1)) == 0 || i == 1)
                    textWeight = i;
                // A color of 0 is read as not set, so a fully transparent value here also falls
                // back to the resource default below.
                if ((i = ta.getColor(R.styleable.SegmentedControlThreeWidget_segmentBackgroundColor3, 0)) != 0)
                    segmentBackgroundColor = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlThreeWidget_segmentMargin3, 0)) > 0)
                    segmentMargin = i;
            } finally {
                ta.recycle();
            }
        }

        // 处理所有默认值
        if (segmentBackgroundColor == 0)
            segmentBackgroundColor = getResources().getColor(R.color.window_back_color_deep);
        whiteColor = getResources().getColor(R.color.white);
        textBlackColor = getResources().getColor(R.color.text_black_color);
        grayColor = getResources().getColor(R.color.theme_gray_color_light);
        // textSize, horizontalPadding and segmentMargin start at 0 as fields, so they receive
        // these defaults unless a positive XML value was read.
        if (textSize <= 0) textSize = DensityUtils.spToPx(context, 13);
        if (horizontalPadding <= 0) horizontalPadding = DensityUtils.dpToPx(context, 10);
        if (segmentMargin <= 0) segmentMargin = DensityUtils.dpToPx(context, 4);
        outerRadius = DensityUtils.dpToPx(context, 50);
        innerRadius = DensityUtils.dpToPx(context, 18);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(textWeight == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        fontMetrics = new Paint.FontMetrics();
        // The cached metrics drive the vertical centering in onDraw and must be refreshed whenever
        // the typeface or size changes.
        textPaint.getFontMetrics(fontMetrics);

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setColor(segmentBackgroundColor);
        segmentPaint.setStyle(Paint.Style.FILL);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(whiteColor);
        selectedPaint.setStyle(Paint.Style.FILL);

        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // This update listener stays registered; animateToIndex only removes and replaces end
        // listeners, which are kept separately.
        animator.addUpdateListener(a -> onAnimationUpdate(a));

        // Starting the progress at the initial index places the pill on that segment without any
        // animation.
        animationProgress = selectedIndex;
    }

    /**
     * Interpolates each ARGB channel separately and linearly. For example, a channel of 0x20
     * blended toward 0x80 at ratio 0.5 gives 0x20 + 0x60 * 0.5 = 0x50; ratio 0 returns start and
     * ratio 1 returns end.
     */
    public final int blendColor(int start, int end, float ratio) {
        int sa = (start >> 24) & 0xFF, sr = (start >> 16) & 0xFF, sg = (start >> 8) & 0xFF, sb = start & 0xFF;
        int ea = (end   >> 24) & 0xFF, er = (end   >> 16) & 0xFF, eg = (end   >> 8) & 0xFF, eb = end   & 0xFF;
        return ((int)(sa + (ea - sa) * ratio) << 24)
                | ((int)(sr + (er - sr) * ratio) << 16)
                | ((int)(sg + (eg - sg) * ratio) << 8)
                |  (int)(sb + (eb - sb) * ratio);
    }

    /**
     * Each frame stores the new progress and invalidates, so onDraw recomputes the pill and the
     * label colors from it.
     */
    public final void onAnimationUpdate(ValueAnimator a) { animationProgress = (float) a.getAnimatedValue(); invalidate(); }

    public int getSelectedIndex() { return selectedIndex; }

    /**
     * Skips work until the paint exists. For example, label widths of 30, 40 and 50 px with 10 px
     * padding give segments of 50, 60 and 70 px.
     */
    public final void measureSegments() {
        if (textPaint == null) return;
        leftTextWidth = textPaint.measureText(leftText);
        middleTextWidth = textPaint.measureText(middleText);
        rightTextWidth = textPaint.measureText(rightText);
        leftSegmentWidth = leftTextWidth + horizontalPadding * 2;
        middleSegmentWidth = middleTextWidth + horizontalPadding * 2;
        rightSegmentWidth = rightTextWidth + horizontalPadding * 2;
    }

    /**
     * Cancelling stops frame updates from invalidating a detached view; the cancel still fires any
     * end listener added by animateToIndex.
     */
    @Override public void onDetachedFromWindow() { super.onDetachedFromWindow(); if (animator != null && animator.isRunning()) animator.cancel(); }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        boolean fixedWidth = widthPx > 0f;

        // 绘制背景整体框形，保持原有圆角
        canvas.drawRoundRect(new RectF(0, 0, w, h), outerRadius, outerRadius, segmentPaint);

        float selectedLeft, selectedRight;
        // The pill is inset by segmentMargin at top and bottom, so it spans the height minus twice
        // the margin.
        float contentHeight = h - segmentMargin * 2;
        
        if (fixedWidth) {
            // 固定宽度时，均分位置
            float slotWidth = (w - segmentMargin * 2) / 3f;
            // With equal slots the position is linear: with w = 308 and a margin of 4, each slot
            // is 100 px, and progress 1.5 puts the pill at 154 to 254.
            float offset = segmentMargin + animationProgress * slotWidth;
            selectedLeft = offset;
            selectedRight = offset + slotWidth;
        } else {
            // 自适应宽度时，根据各分段文字实际长度动态调整
            if (animationProgress <= 1.0f) {
                // 从左到中状态变化，选中框在左侧/中间位置变化
                float fromWidth = leftSegmentWidth;
                float toWidth = middleSegmentWidth;
                // Between 0 and 1 the left edge moves by the left segment's width while the width
                // morphs from the left segment to the middle one. With segments of 50, 60 and 70
                // and a margin of 4, progress 0.5 gives 29 to 84, and progress 1 lands on the
                // middle segment at 54 to 114.
                float progress = animationProgress;
                selectedLeft = segmentMargin + progress * leftSegmentWidth;
                selectedRight = selectedLeft + fromWidth + progress * (toWidth - fromWidth);
            } else {
                // 从中到右状态变化，选中框在中间/右侧位置变化
                float fromWidth = middleSegmentWidth;
                float toWidth = rightSegmentWidth;
                // Beyond 1 the same morph runs from the middle segment to the right one: progress
                // 1.5 gives 84 to 149, and progress 2 ends at 114 to 184, the right segment.
                float progress = animationProgress - 1.0f;
                float fromLeft = segmentMargin + leftSegmentWidth;
                float toLeft = segmentMargin + leftSegmentWidth + middleSegmentWidth;
                selectedLeft = fromLeft + progress * (toLeft - fromLeft);
                selectedRight = selectedLeft + fromWidth + progress * (toWidth - fromWidth);
            }
        }
        
        RectF seg = new RectF(selectedLeft, segmentMargin, selectedRight, segmentMargin + contentHeight);
        
        // 白色选中框直接画圆角矩形
        canvas.drawRoundRect(seg, innerRadius, innerRadius, selectedPaint);

        // 根据当前动画位置渐变文字颜色
        float leftDiff = Math.abs(animationProgress - 0f);
        // Each label's distance from the progress, capped at 1, is its blend ratio. The segment
        // under the pill is fully textBlackColor and any segment a whole slot away is fully
        // grayColor, so at progress 0.5 the left and middle labels are both halfway.
        float middleDiff = Math.abs(animationProgress - 1f);
        float rightDiff = Math.abs(animationProgress - 2f);
        int leftColor = blendColor(textBlackColor, grayColor, Math.min(leftDiff, 1f));
        int middleColor = blendColor(textBlackColor, grayColor, Math.min(middleDiff, 1f));
        int rightColor;
        // Custom right colors switch on selectedIndex, which changes when a slide starts, so they
        // jump at once rather than fading with the progress.
        if (selectedIndex == 2 && rightSelectedTextColor != 0) {
            rightColor = rightSelectedTextColor;
        } else if (selectedIndex != 2 && rightUnselectedTextColor != 0) {
            rightColor = rightUnselectedTextColor;
        } else {
            rightColor = blendColor(textBlackColor, grayColor, Math.min(rightDiff, 1f));
        }

        // Because ascent is negative, this centers the glyph box vertically: with h = 36, ascent
        // -12 and descent 4, the baseline is 18 + 4 = 22.
        float y = h / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;

        // 根据宽度模式分别计算文字绘制位置
        float textLeft, textMiddle, textRight;
        if (fixedWidth) {
            // 固定宽度时，均分布局，文字居中显示
            float slotWidth = (w - segmentMargin * 2) / 3f;
            textLeft = segmentMargin + 0.5f * slotWidth;
            textMiddle = segmentMargin + 1.5f * slotWidth;
            textRight = segmentMargin + 2.5f * slotWidth;
        } else {
            // 自适应宽度时，根据每个分段的实际宽度居中文字
            float currentX = segmentMargin;
            textLeft = currentX + leftSegmentWidth / 2f;
            textMiddle = currentX + leftSegmentWidth + middleSegmentWidth / 2f;
            // Label centers follow the same cumulative segment widths as the pill, so each label
            // sits mid-way across its segment's resting position.
            textRight = currentX + leftSegmentWidth + middleSegmentWidth + rightSegmentWidth / 2f;
        }

        textPaint.setColor(leftColor);
        canvas.drawText(leftText, textLeft, y, textPaint);
        textPaint.setColor(middleColor);
        canvas.drawText(middleText, textMiddle, y, textPaint);
        textPaint.setColor(rightColor);
        canvas.drawText(rightText, textRight, y, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureSegments();
        // Both sizes pass through resolveSize, so the parent's EXACTLY and AT_MOST constraints
        // take precedence over the desired size.
        int desiredHeight = (int) heightPx;
        int desiredWidth;
        
        if (widthPx > 0) {
            desiredWidth = (int) widthPx;
        } else {
            // 自适应宽度：根据三个分段的实际宽度计算
            desiredWidth = (int) (leftSegmentWidth + middleSegmentWidth + rightSegmentWidth + segmentMargin * 2 + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN selects; returning true claims the gesture, while all other actions go
        // to the superclass.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float x = e.getX(); 
            int w = getWidth();
            boolean fixedWidth = widthPx > 0f;
            int idx;
            
            if (fixedWidth) {
                // 固定宽度时，均分判断
                float slotWidth = w / 3f;
                // For example, with w = 300 each third is 100 px, so x = 150 selects index 1.
                idx = x < slotWidth ? 0 : x < slotWidth * 2 ? 1 : 2;
            } else {
                // 自适应宽度时，根据实际分段宽度判断
                float currentX = segmentMargin;
                // Boundaries are cumulative segment widths after the margin: with segments of 50,
                // 60 and 70 and a margin of 4, x = 60 falls in index 1, and anything from 114 on
                // selects index 2.
                if (x < currentX + leftSegmentWidth) {
                    idx = 0;
                } else if (x < currentX + leftSegmentWidth + middleSegmentWidth) {
                    idx = 1;
                } else {
                    idx = 2;
                }
            }
            
            // Tapping the already selected segment produces no haptic feedback, animation or
            // listener call.
            if (idx != selectedIndex) { 
                HapticUtil.medium(this); 
                setSelectedIndex(idx); 
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    public final void animateToIndex(int toIndex) {
        if (animator.isRunning()) animator.cancel();
        // The cancel above runs first, so an interrupted slide still reports its own target
        // through its old listener; removing listeners afterwards leaves only the new target to be
        // reported.
        animator.removeAllListeners();
        // Starting from the current animationProgress rather than the old index keeps the pill
        // continuous when a new target interrupts a slide.
        animator.setFloatValues(animationProgress, toIndex);
        // The end callback is attached only if a listener is set at the moment the animation
        // starts.
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                // Reports the index this animation was started for, even if it ends by being cancelled.
                @Override public void onAnimationEnd(Animator a) { listener.onSelectedIndexChanged(toIndex); }
            });
        }
        animator.start();
    }

    // 外部可调接口：尺寸参数单位为dp，传入后自动转px
    public void setLeftText(String t) { leftText = t == null ? "" : t; measureSegments(); requestLayout(); invalidate(); }
    public void setMiddleText(String t) { middleText = t == null ? "" : t; measureSegments(); requestLayout(); invalidate(); }
    public void setRightText(String t) { rightText = t == null ? "" : t; measureSegments(); requestLayout(); invalidate(); }
    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener l) { listener = l; }
    /**
     * The dp value is converted once, and onMeasure uses the stored pixel height as the desired
     * height.
     */
    public void setHeightDp(float dp) { heightPx = DensityUtils.dpToPx(getContext(), dp); requestLayout(); invalidate(); }
    /**
     * A dp value of 0 or less returns the view to the auto-width layout.
     */
    public void setWidthDp(float dp) { widthPx = dp > 0 ? DensityUtils.dpToPx(getContext(), dp) : 0f; requestLayout(); invalidate(); }
    /**
     * Padding feeds every segment width, so the segments are remeasured before the relayout.
     */
    public void setHorizontalPaddingDp(float dp) { horizontalPadding = DensityUtils.dpToPx(getContext(), dp); measureSegments(); requestLayout(); invalidate(); }

    // weight: 0=regular, 1=bold
    public void setTextWeight(int weight) {
        // Values other than 0 and 1 are ignored, matching the rule for the XML attribute.
        if (weight != 0 && weight != 1) return;
        if (textWeight != weight) {
            textWeight = weight;
            if (textPaint != null) {
                textPaint.setTypeface(weight == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Refreshing the cached metrics keeps the baseline in onDraw centered for the new
                // typeface.
                textPaint.getFontMetrics(fontMetrics);
            }
            measureSegments();
            requestLayout();
            invalidate();
        }
    }

    // 支持全部分段背景色定制
    public void setSegmentBackgroundColor(int color) {
        if (segmentBackgroundColor != color) {
            segmentBackgroundColor = color;
            // Only a redraw is needed because the color does not affect size.
            if (segmentPaint != null) segmentPaint.setColor(color);
            invalidate();
        }
    }

    public void setRightSelectedTextColor(int color) {
        if (rightSelectedTextColor != color) { rightSelectedTextColor = color; invalidate(); }
    }

    //自定义第三个button未选中状态文字颜色
    public void setRightUnselectedTextColor(int color) {
        if (rightUnselectedTextColor != color) { rightUnselectedTextColor = color; invalidate(); }
    }

    public void setSelectedIndex(int i) {
        // Out-of-range and unchanged indices are ignored, so no animation starts and the listener
        // is not called.
        if (selectedIndex == i || i < 0 || i > 2) return;
        selectedIndex = i;
        animateToIndex(i);
    }
    
    // 无动画设置选中项，直接跳转
    public void setSelectedIndexWithoutAnimation(int i) {
        // Unlike setSelectedIndex, this applies even when the index is unchanged and never
        // notifies the listener.
        if (i < 0 || i > 2) return;
        selectedIndex = i;
        // Setting the progress directly makes the next onDraw show the pill and label colors at
        // rest on the new segment.
        animationProgress = i;
        if (animator != null && animator.isRunning()) {
            // The end listener is dropped first, so the cancel does not report the slide's old
            // target.
            animator.removeAllListeners();
            animator.cancel();
        }
        invalidate();
    }
}
