/*
 * Draws a small ring chart: a full-circle track in a fixed colour, with an arc over it in the
 * colour from setPieData. The arc runs clockwise from twelve o'clock and covers completed out of
 * completed plus remaining.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class IfMiniPieView extends View {
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default counts and colour, used until setPieData is called.
     */
    public int completed = 16;
    public int remaining = 8;
    public int color = 0xFFE5E7EA;

    public IfMiniPieView(Context context) { super(context); }

    public IfMiniPieView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public IfMiniPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPieData(int completed, int remaining, int color) {
        this.completed = completed;
        this.remaining = remaining;
        this.color = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float strokeWidth = 3f * getResources().getDisplayMetrics().density;
        // Half the stroke is subtracted so the stroke fits inside the smaller side of the view.
        float radius = Math.min(w, h) / 2f - strokeWidth / 2f;

        int total = completed + remaining;
        // With a zero or negative total nothing is drawn, not even the track, and the division
        // below cannot divide by zero.
        if (total <= 0) return;

        RectF rect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        trackPaint.setColor(0xFFE5E7EA);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(cx, cy, radius, trackPaint);

        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Example: the defaults 16 and 8 give 16/24 of a turn, a 240-degree arc.
        float sweep = (completed / (float) total) * 360f;
        canvas.drawArc(rect, -90f, sweep, false, progressPaint);
    }
}
