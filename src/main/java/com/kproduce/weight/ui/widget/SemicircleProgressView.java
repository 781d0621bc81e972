/*
 * Gauge view that draws a half-ring track from the left end over the top to the right end. A
 * progress arc of the same shape then covers the clamped fraction on top of it. Callers set the
 * colors, the stroke width in dp and the progress, and each setter invalidates so the next onDraw
 * uses the shared paints and the reused rect.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemicircleProgressView extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public float progress;
    public float strokeWidth;

    public SemicircleProgressView(Context context) {
        super(context);
        initPaints();
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SemicircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        setStrokeWidth(4);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColors(int trackColor, int progressColor) {
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setProgress(float progress) {
        // Values are clamped to 0..1, so 1.5 draws a full half-ring and a negative value draws no
        // progress arc.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setStrokeWidth(float strokeWidthDp) {
        this.strokeWidth = strokeWidthDp * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the round-capped stroke inside the view. Example: 200
        // by 100 px with an 8 px stroke gives an oval from (4, 4) to (196, 188), whose center line
        // is at y 96.
        float left = strokeWidth / 2f;
        float top = strokeWidth / 2f;
        float right = getWidth() - strokeWidth / 2f;
        float bottom = getHeight() - strokeWidth / 2f;
        // The oval is twice the view height so that its upper half fills the view.
        arcRect.set(left, top, right, bottom + (bottom - top));
        // Angles run clockwise from three o'clock, so a start of 180 with a sweep of 180 covers
        // the upper half.
        canvas.drawArc(arcRect, 180f, 180f, false, trackPaint);
        if (progress > 0f) {
            canvas.drawArc(arcRect, 180f, 180f * progress, false, progressPaint);
        }
    }
}
