/*
 * Draws a ring-shaped progress indicator: a full-circle track with an arc over it that starts at
 * twelve o'clock and sweeps clockwise by progress times 360 degrees. The paints are configured in
 * every constructor, and setColors, setProgress and setStrokeWidth change state and invalidate so
 * onDraw repaints.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    /**
     * setProgress clamps this into 0..1, and onDraw multiplies it by 360 to get the sweep angle.
     */
    public float progress = 0f;     // 0..1
    /**
     * Held in pixels. Both the constructor default and setStrokeWidth convert from dp using the
     * display density.
     */
    public float strokeWidth;

    public CircularProgressView(Context context) {
        super(context);
        initPaints();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public final void initPaints() {
        float dp = getResources().getDisplayMetrics().density;
        // Default width of 2.2dp. At density 3 this is 6.6 pixels.
        strokeWidth = 2.2f * dp;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 设置环形轨道与进度的颜色
     */
    public void setColors(int trackColor, int progressColor) {
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is subtracted so the stroke stays inside the view. In a 100x100 view
        // with a 6.6px stroke, the radius is 50 - 3.3 = 46.7.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2f;

        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // 背景轨道
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);

        // 进度弧
        float sweep = 360f * progress;
        // Starting at -90 degrees puts the arc's origin at the top, and a positive sweep runs
        // clockwise. A progress of 0.25 gives a 90-degree sweep ending at three o'clock.
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
    }

    /**
     * 设置进度（0..1）
     */
    public void setProgress(float p) {
        // Out-of-range input is clamped, for example 1.4 becomes 1, and an unchanged value returns
        // without scheduling a redraw.
        if (p < 0f) p = 0f;
        if (p > 1f) p = 1f;
        if (progress == p) return;
        progress = p;
        invalidate();
    }

    /**
     * The argument is in dp. Both paints get the same pixel width so the track and the arc stay
     * aligned.
     */
    public void setStrokeWidth(float widthDp) {
        this.strokeWidth = widthDp * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}
