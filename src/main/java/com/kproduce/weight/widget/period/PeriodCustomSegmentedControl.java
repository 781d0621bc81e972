/*
 * A two-choice pill toggle drawn entirely on a canvas, with a white thumb under the selected
 * label. Each segment's width is its label width plus padding, and onMeasure asks for the sum of
 * both. A tap only reports the index that was hit to OnPeriodActionListener. The caller must then
 * call setSelectedIndex to move the thumb.
 */
package com.kproduce.weight.widget.period;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

import unnamed.DensityUtils;

public class PeriodCustomSegmentedControl extends View {
    
    public Paint backgroundPaint;
    public Paint thumbPaint;
    public Paint textPaint;
    public Paint.FontMetrics fontMetrics;

    public String yesText;
    public String noText;
    
    public int backgroundColor;
    public int thumbColor;
    public int selectedTextColor;
    public int unselectedTextColor;
    
    public float cornerRadius;
    public float thumbCornerRadius;
    public float inset;
    public float textSize;
    public float controlHeight;
    public float horizontalPadding;
    public float yesTextWidth;
    public float noTextWidth;
    public float yesSegmentWidth;
    public float noSegmentWidth;
    
    /**
     * Only 0 or 1. setSelectedIndex ignores any other value.
     */
    public int selectedIndex = 0;
    public OnPeriodActionListener actionListener;
    
    public interface OnPeriodActionListener {
        void onSegmentSelected(int index); // 0: 是, 1: 否
    }
    
    /**
     * When true, every tap reports the opposite of the current index, wherever it lands.
     */
    public boolean tapAnywhereToggle = false;

    public PeriodCustomSegmentedControl(Context context) {
        this(context, null);
    }
    
    public PeriodCustomSegmentedControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PeriodCustomSegmentedControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }
    
    public final void initialize(Context context) {
        selectedIndex = 0;
        yesText = context.getString(R.string.period_yes);
        noText  = context.getString(R.string.period_no);
        controlHeight = DensityUtils.dpToPx(context, 36f);
        setClickable(true);
        setFocusable(true);

        backgroundColor = getResources().getColor(R.color.select_view_bg_nol);

        thumbColor = getResources().getColor(R.color.white);

        selectedTextColor = getResources().getColor(R.color.text_black_color);

        unselectedTextColor = getResources().getColor(R.color.theme_gray_color_light);
        
        // Sized in sp, so the text follows the user's font scale.
        textSize = DensityUtils.spToPx(context, 13f);

        horizontalPadding = DensityUtils.dpToPx(context, 13f);
        inset = DensityUtils.dpToPx(context, 3f);
        cornerRadius = DensityUtils.dpToPx(context, 50f);
        thumbCornerRadius = DensityUtils.dpToPx(context, 18f);
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fontMetrics = new Paint.FontMetrics();
        // The metrics are read once at this size and used to centre the baseline in onDraw.
        textPaint.getFontMetrics(fontMetrics);
        
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        measureSegments();
    }

    /**
     * Each segment is its text width plus 13dp on each side. It does nothing until textPaint
     * exists.
     */
    public final void measureSegments() {
        if (textPaint != null) {
            yesTextWidth = textPaint.measureText(yesText);
            noTextWidth = textPaint.measureText(noText);
            yesSegmentWidth = yesTextWidth + horizontalPadding * 2;
            noSegmentWidth = noTextWidth + horizontalPadding * 2;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getWidth();
        int height = getHeight();
        
        RectF backgroundRect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        
        // The thumb starts at the inset for index 0, or after the first segment for index 1, and
        // is as wide as that segment.
        float thumbWidth = selectedIndex == 0 ? yesSegmentWidth : noSegmentWidth;
        float thumbHeight = height - inset * 2;
        float thumbX = inset + (selectedIndex == 0 ? 0 : yesSegmentWidth);
        float thumbY = inset;
        
        RectF thumbRect = new RectF(thumbX, thumbY, thumbX + thumbWidth, thumbY + thumbHeight);
        canvas.drawRoundRect(thumbRect, thumbCornerRadius, thumbCornerRadius, thumbPaint);

        int yesTextColor = selectedIndex == 0 ? selectedTextColor : unselectedTextColor;
        int noTextColor = selectedIndex == 1 ? selectedTextColor : unselectedTextColor;

        float centerY = height / 2f;
        // The ascent is negative and the descent positive, so taking away their mean centres the
        // glyphs. Example: ascent -12 and descent 3 give textY = centerY + 4.5.
        float textY = centerY - ((fontMetrics.ascent + fontMetrics.descent) / 2f);
        
        float yesTextX = inset + yesSegmentWidth / 2f;
        textPaint.setColor(yesTextColor);
        canvas.drawText(yesText, yesTextX, textY, textPaint);

        float noTextX = inset + yesSegmentWidth + noSegmentWidth / 2f;
        textPaint.setColor(noTextColor);
        canvas.drawText(noText, noTextX, textY, textPaint);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureSegments();
        // Asks for both segments plus the insets on both sides and the horizontal padding, at a
        // fixed 36dp height.
        int desiredWidth = (int) (yesSegmentWidth + noSegmentWidth + inset * 2 + getPaddingLeft() + getPaddingRight());
        int desiredHeight = (int) controlHeight;
        
        // An exact spec is honoured, and an at-most spec caps the desired size.
        int actualWidth = View.resolveSize(desiredWidth, widthMeasureSpec);
        int actualHeight = View.resolveSize(desiredHeight, heightMeasureSpec);
        
        setMeasuredDimension(actualWidth, actualHeight);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        
        // Consuming DOWN makes the matching UP or CANCEL reach this view.
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only an UP while the view is still pressed reports a tap. CANCEL just clears the
            // pressed state.
            if (action == MotionEvent.ACTION_UP && isPressed()) {
                int tappedIndex;
                if (tapAnywhereToggle) {
                    tappedIndex = 1 - selectedIndex;
                } else {
                    float x = event.getX();
                    // The split point is the right edge of the first segment, measured in the
                    // view's own coordinates.
                    tappedIndex = (x < (inset + yesSegmentWidth)) ? 0 : 1;
                }
                
                // Reported even when it equals the current index. The selection itself is not
                // changed here.
                if (actionListener != null) {
                    actionListener.onSegmentSelected(tappedIndex);
                }
            }
            
            setPressed(false);
            return true;
        }
        
        return super.onTouchEvent(event);
    }

    public void setOnPeriodActionListener(OnPeriodActionListener listener) {
        this.actionListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index > 1) return;
        this.selectedIndex = index;
        invalidate();
    }

    public void setTapAnywhereToggle(boolean enabled) {
        this.tapAnywhereToggle = enabled;
    }
}
