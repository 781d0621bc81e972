/*
 * Draws a completed ring: a faint track circle, a full 360-degree arc over it and a centred 100%
 * text, all in one theme colour. updateColors derives the three paint colours from themeColor. It
 * has to run whenever themeColor changes, which setThemeColor does before invalidating.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DensityUtils;

public class GoalReachedRingView extends View {
    public final Paint trackPaint;
    public final Paint arcPaint;
    public final Paint textPaint;
    public int themeColor = 0xFF00AAAA;
    public final float strokeWidth;

    public GoalReachedRingView(Context context) {
        this(context, null);
    }

    public GoalReachedRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalReachedRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Track and arc share this width, so the arc lies exactly over the track.
        strokeWidth = DensityUtils.dpToPx(context, 6f);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(DensityUtils.dpToPx(context, 15f));
        updateColors();
    }

    public final void updateColors() {
        // Keeps the theme's RGB and swaps its alpha for 0x26 to make the faint track; the arc and
        // text use the colour as given.
        int color = themeColor & 0x00FFFFFF;
        trackPaint.setColor(0x26000000 | color);
        arcPaint.setColor(themeColor);
        textPaint.setColor(themeColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke plus 1dp is taken off the smaller half-side, so the stroke stays inside
        // the view.
        float radius = Math.min(cx, cy) - strokeWidth / 2f - DensityUtils.dpToPx(getContext(), 1f);
        canvas.drawCircle(cx, cy, radius, trackPaint);

        RectF rect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(rect, -90f, 360f, false, arcPaint);

        String percent = "100%";
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so shifting by the mean of ascent and
        // descent puts the middle of the glyphs at cy.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(percent, cx, baseline, textPaint);
    }

    public void setThemeColor(int color) {
        themeColor = color;
        updateColors();
        invalidate();
    }
}
