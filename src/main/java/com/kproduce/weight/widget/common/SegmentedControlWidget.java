/*
 * Draws a two-segment pill switch and moves its selected box between the segments.
 * initFromAttributes sets sizes, colors and paints once, from attributes or defaults. onMeasure
 * sizes the view from widthPx or from the measured text widths, and onDraw places the box and both
 * labels from animationProgress. A touch or setSelectedIndex changes selectedIndex at once, then
 * animateToIndex runs the animator that moves animationProgress and reports the index to the
 * listener when the slide ends. setSelectedIndexWithoutAnimation jumps straight to an index
 * without telling the listener.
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

import unnamed.DensityUtils;
import unnamed.HapticUtil;

/**
 * Two-segment pill switch whose selected box slides between the left and the right segment.
 * Segments are either equal halves of a fixed width or sized to fit their text.
 */
public class SegmentedControlWidget extends View {
    /**
     * Called when a slide started through animateToIndex ends, with the index it moved to; a jump
     * made by setSelectedIndexWithoutAnimation does not call it.
     */
    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChanged(int selectedIndex);
    }

    /** Asked before a touch changes the selection; returning false vetoes the switch. */
    public interface OnInterceptListener {
        boolean onIntercept(int index);
    }

    private String leftText, rightText;
    private int selectedIndex;
    /**
     * widthPx above 0 selects fixed mode with two equal halves; 0 sizes each segment to its text.
     * heightPx is the wanted height handed to onMeasure.
     */
    private float textSize, horizontalPadding, segmentMargin, heightPx, widthPx;
    private int textWeight, segmentBackgroundColor;
    private float outerRadius, innerRadius;

    private Paint textPaint, segmentPaint, selectedPaint;
    private ValueAnimator animator;
    private Paint.FontMetrics fontMetrics;
    private int whiteColor, textBlackColor, grayColor;
    /**
     * Text width plus horizontalPadding on each side, filled by measureSegments; drawing and hit
     * testing use them only when widthPx is 0.
     */
    private float leftSegmentWidth, rightSegmentWidth;

    private OnSelectedIndexChangedListener listener;
    private OnInterceptListener interceptListener;
    /** Selection position from 0 (left) to 1 (right); drawing follows it during the slide. */
    private float animationProgress = 0f;

    /**
     * 0 means unset, and the right label then blends like the left one; any other color overrides
     * it, picked by selectedIndex.
     */
    private int rightSelectedTextColor = 0;
    private int rightUnselectedTextColor = 0;

    public SegmentedControlWidget(Context context) { this(context, null); }
    public SegmentedControlWidget(Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }
    public SegmentedControlWidget(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(Context context, @Nullable AttributeSet attrs) {
        leftText = rightText = "";
        selectedIndex = 0;
        textWeight = 1;
        segmentBackgroundColor = 0;
        heightPx = DensityUtils.dpToPx(context, 36);
        widthPx = 0f;

        // Each attribute replaces its default only when it is positive or non-zero; textWeight is
        // taken only as 0 (regular) or 1 (bold).
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlWidget);
            try {
                String s;
                if ((s = ta.getString(R.styleable.SegmentedControlWidget_leftText)) != null) leftText = s;
                if ((s = ta.getString(R.styleable.SegmentedControlWidget_rightText)) != null) rightText = s;
                selectedIndex = ta.getInt(R.styleable.SegmentedControlWidget_selectedIndex, 0);
                int i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlWidget_heightDp, 0)) > 0) heightPx = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlWidget_widthDp, 0)) > 0) widthPx = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlWidget_horizontalPadding, 0)) > 0) horizontalPadding = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlWidget_textSizeSp, 0)) > 0) textSize = i;
                if ((i = ta.getInt(R.styleable.SegmentedControlWidget_textWeight, 1)) == 0 || i == 1) textWeight = i;
                if ((i = ta.getColor(R.styleable.SegmentedControlWidget_segmentBackgroundColor, 0)) != 0) segmentBackgroundColor = i;
                if ((i = ta.getDimensionPixelSize(R.styleable.SegmentedControlWidget_segmentMargin, 0)) > 0) segmentMargin = i;
            } finally {
                ta.recycle();
            }
        }

        // A color of 0 counts as unset, so the theme's deep window color is used; a fully
        // transparent background can't be chosen through the attribute.
        if (segmentBackgroundColor == 0)
            segmentBackgroundColor = getResources().getColor(R.color.window_back_color_deep);
        whiteColor = getResources().getColor(R.color.white);
        textBlackColor = getResources().getColor(R.color.text_black_color);
        grayColor = getResources().getColor(R.color.theme_gray_color_light);
        // textSize, horizontalPadding and segmentMargin get no default before the attributes are
        // read, so any still at 0 gets its sp or dp fallback here.
        if (textSize <= 0) textSize = DensityUtils.spToPx(context, 13);
        if (horizontalPadding <= 0) horizontalPadding = DensityUtils.dpToPx(context, 10);
        if (segmentMargin <= 0) segmentMargin = DensityUtils.dpToPx(context, 4);
        outerRadius = DensityUtils.dpToPx(context, 50);
        innerRadius = DensityUtils.dpToPx(context, 18);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(textWeight == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Font metrics are read once, after text size and typeface are fixed; onDraw uses them for
        // the baseline.
        fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setColor(segmentBackgroundColor);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(whiteColor);

        // One animator serves every slide: animateToIndex replaces its range and end listeners
        // each time, while this update listener stays and repaints each frame.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> { animationProgress = (float) a.getAnimatedValue(); invalidate(); });
        // Starting progress at the selected index makes the first draw show the selection in place
        // rather than sliding to it.
        animationProgress = selectedIndex;
    }

    /** Linear blend of each ARGB channel; ratio 0 gives start and 1 gives end. */
    public final int blendColor(int start, int end, float ratio) {
        // Example: blending opaque black with opaque 0x888888 at ratio 0.5 gives 0x44 in each
        // color channel and keeps alpha at 0xFF.
        int sa = (start >> 24) & 0xFF, sr = (start >> 16) & 0xFF, sg = (start >> 8) & 0xFF, sb = start & 0xFF;
        int ea = (end >> 24) & 0xFF, er = (end >> 16) & 0xFF, eg = (end >> 8) & 0xFF, eb = end & 0xFF;
        return ((int) (sa + (ea - sa) * ratio) << 24)
                | ((int) (sr + (er - sr) * ratio) << 16)
                | ((int) (sg + (eg - sg) * ratio) << 8)
                | (int) (sb + (eb - sb) * ratio);
    }

    public int getSelectedIndex() { return selectedIndex; }

    public final void measureSegments() {
        // Returns without measuring while the text paint doesn't exist yet, leaving both widths as
        // they were.
        if (textPaint == null) return;
        leftSegmentWidth = textPaint.measureText(leftText) + horizontalPadding * 2;
        rightSegmentWidth = textPaint.measureText(rightText) + horizontalPadding * 2;
    }

    /**
     * Stops a slide still running once the view leaves the window.
     */
    @Override public void onDetachedFromWindow() { super.onDetachedFromWindow(); if (animator != null && animator.isRunning()) animator.cancel(); }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        boolean fixedWidth = widthPx > 0f;
        canvas.drawRoundRect(new RectF(0, 0, w, h), outerRadius, outerRadius, segmentPaint);

        float selectedLeft, selectedRight;
        if (fixedWidth) {
            // Fixed mode: with w=200 and segmentMargin=4, slotWidth is 96, so the box spans 4..100
            // at progress 0 and 100..196 at progress 1.
            float slotWidth = (w - segmentMargin * 2) / 2f;
            selectedLeft = segmentMargin + animationProgress * slotWidth;
            selectedRight = selectedLeft + slotWidth;
        } else {
            // Fit mode: the left edge moves by the left width while the box width blends from the
            // left width to the right one. With widths 60 and 80, margin 4 and progress 0.5 the
            // box spans 34..104; at progress 1 it spans 64..144, exactly the right segment.
            selectedLeft = segmentMargin + animationProgress * leftSegmentWidth;
            selectedRight = selectedLeft + leftSegmentWidth + animationProgress * (rightSegmentWidth - leftSegmentWidth);
        }
        canvas.drawRoundRect(new RectF(selectedLeft, segmentMargin, selectedRight, h - segmentMargin),
                innerRadius, innerRadius, selectedPaint);

        // The left label is textBlackColor while the box sits on it and fades to grayColor as
        // progress reaches 1; the right label blends the opposite way.
        int leftColor = blendColor(textBlackColor, grayColor, Math.min(animationProgress, 1f));
        int rightColor;
        // The right-label overrides follow selectedIndex, which changes at the tap, so they switch
        // at once instead of fading with the slide.
        if (selectedIndex == 1 && rightSelectedTextColor != 0) {
            rightColor = rightSelectedTextColor;
        } else if (selectedIndex != 1 && rightUnselectedTextColor != 0) {
            rightColor = rightUnselectedTextColor;
        } else {
            rightColor = blendColor(textBlackColor, grayColor, Math.min(1f - animationProgress, 1f));
        }

        // Ascent is negative, so subtracting the mean of ascent and descent from the midline puts
        // the text's visual center at h/2.
        float y = h / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        float textLeft, textRight;
        if (fixedWidth) {
            float slotWidth = (w - segmentMargin * 2) / 2f;
            // Label positions don't depend on progress; during a slide only their colors change.
            textLeft = segmentMargin + 0.5f * slotWidth;
            textRight = segmentMargin + 1.5f * slotWidth;
        } else {
            textLeft = segmentMargin + leftSegmentWidth / 2f;
            textRight = segmentMargin + leftSegmentWidth + rightSegmentWidth / 2f;
        }
        textPaint.setColor(leftColor);
        canvas.drawText(leftText, textLeft, y, textPaint);
        textPaint.setColor(rightColor);
        canvas.drawText(rightText, textRight, y, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Segment widths are remeasured on every pass, so text or padding changes are picked up.
        measureSegments();
        // Fit mode wants both segments, a margin on each side and the view's padding; fixed mode
        // wants widthPx. resolveSize then fits either to the parent's spec.
        int desiredWidth = widthPx > 0 ? (int) widthPx
                : (int) (leftSegmentWidth + rightSegmentWidth + segmentMargin * 2 + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize((int) heightPx, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float x = e.getX();
            // Fixed mode splits at the view's middle; fit mode splits at the end of the left
            // segment, segmentMargin + leftSegmentWidth.
            int idx = widthPx > 0f ? (x < getWidth() / 2f ? 0 : 1) : (x < segmentMargin + leftSegmentWidth ? 0 : 1);
            // A touch on the segment already selected does nothing; otherwise the intercept
            // listener may veto it. Only touches go through the veto; setSelectedIndex called from
            // code does not.
            if (idx != selectedIndex && (interceptListener == null || interceptListener.onIntercept(idx))) {
                HapticUtil.medium(this);
                setSelectedIndex(idx);
            }
            // The down event is consumed even when nothing changes, so the gesture stays with this
            // view.
            return true;
        }
        return super.onTouchEvent(e);
    }

    public final void animateToIndex(int toIndex) {
        // Starting from the current progress lets a slide that reverses midway continue from where
        // the box is instead of jumping.
        if (animator.isRunning()) animator.cancel();
        animator.removeAllListeners();
        animator.setFloatValues(animationProgress, toIndex);
        // The listener hears of the change only when the animator ends, not when selectedIndex
        // changes.
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator a) { listener.onSelectedIndexChanged(toIndex); }
            });
        }
        animator.start();
    }

    /**
     * Null text becomes empty; remeasuring and requestLayout are needed because in fit mode the
     * view's width depends on the text.
     */
    public void setLeftText(String t) { leftText = t == null ? "" : t; measureSegments(); requestLayout(); invalidate(); }
    public void setRightText(String t) { rightText = t == null ? "" : t; measureSegments(); requestLayout(); invalidate(); }
    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener l) { listener = l; }
    public void setOnInterceptListener(OnInterceptListener l) { interceptListener = l; }
    public void setHeightDp(float dp) { heightPx = DensityUtils.dpToPx(getContext(), dp); requestLayout(); invalidate(); }
    public void setHorizontalPaddingDp(float dp) { horizontalPadding = DensityUtils.dpToPx(getContext(), dp); measureSegments(); requestLayout(); invalidate(); }

    public void setSegmentBackgroundColor(int color) { segmentBackgroundColor = color; segmentPaint.setColor(color); invalidate(); }
    public void setIndicatorColor(int color) { selectedPaint.setColor(color); invalidate(); }
    /**
     * These two set the ends of the label color blend in onDraw, not the indicator color.
     */
    public void setSelectedTextColor(int color) { textBlackColor = color; invalidate(); }
    public void setUnselectedTextColor(int color) { grayColor = color; invalidate(); }

    public void setRightSelectedTextColor(int color) {
        if (rightSelectedTextColor != color) { rightSelectedTextColor = color; invalidate(); }
    }

    public void setRightUnselectedTextColor(int color) {
        if (rightUnselectedTextColor != color) { rightUnselectedTextColor = color; invalidate(); }
    }

    public void setSelectedIndex(int i) {
        // The current index and anything outside 0..1 are ignored, so repeated calls don't restart
        // the slide.
        if (selectedIndex == i || i < 0 || i > 1) return;
        selectedIndex = i;
        animateToIndex(i);
    }

    /**
     * Unlike setSelectedIndex this also accepts the current index, which snaps a running slide to
     * its end, and it never calls the listener.
     */
    public void setSelectedIndexWithoutAnimation(int i) {
        if (i < 0 || i > 1) return;
        selectedIndex = i;
        animationProgress = i;
        // The end listener is dropped first, so the cancel does not report the slide's old target.
        if (animator != null && animator.isRunning()) { animator.removeAllListeners(); animator.cancel(); }
        invalidate();
    }
}
