/*
 * Draws a circular progress ring: a full track circle, an optional filled inner disc and a
 * round-capped arc that starts at the top and grows with progress. setProgress supplies the value
 * and all colours together and redraws, and reset returns the view to its hidden state.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DrinkProgressRingView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public float strokeWidth;
    public float innerPadding;

    /**
     * -1 means hidden: onDraw draws nothing until setProgress stores a value between 0 and 1.
     */
    public float progress = -1f;
    public int trackColor = 0;
    public int progressColor = 0;
    /**
     * 0 means no inner disc is drawn.
     */
    public int innerColor = 0;
    public boolean showTrack = true;

    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrinkProgressRingView(Context context) {
        super(context);
        initPaints();
    }

    public DrinkProgressRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DrinkProgressRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        strokeWidth = getResources().getDisplayMetrics().density * 2.8f;
        innerPadding = getResources().getDisplayMetrics().density * 2f;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        innerPaint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(float progress, int trackColor, int progressColor, int innerColor, boolean showTrack) {
        // Clamped, so 1.3 becomes 1 and -0.2 becomes 0. Any call to setProgress therefore makes
        // the ring visible.
        this.progress = Math.max(0, Math.min(1f, progress));
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.innerColor = innerColor;
        this.showTrack = showTrack;

        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        // A 0 inner colour leaves the paint's old colour, but onDraw skips the disc in that case.
        if (innerColor != 0) {
            innerPaint.setColor(innerColor);
        }

        invalidate();
    }

    public void reset() {
        progress = -1f;
        innerColor = 0;
        showTrack = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (progress < 0) return;

        int w = getWidth();
        int h = getHeight();
        // Shrinking by one stroke width keeps the stroke, which is centred on the circle, inside
        // the view. For example, a 100x100 view at density 3 gives stroke 8.4, size 91.6 and
        // radius 45.8.
        float size = Math.min(w, h) - strokeWidth;
        float cx = w / 2f;
        float cy = h / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        if (showTrack) {
            canvas.drawCircle(cx, cy, size / 2f, trackPaint);
        }

        if (innerColor != 0) {
            // The disc sits inside the ring's inner edge, leaving innerPadding of space. In the
            // same example this is (91.6 - 8.4)/2 - 6 = 35.6.
            float innerRadius = (size - strokeWidth) / 2f - innerPadding;
            if (innerRadius > 0) {
                canvas.drawCircle(cx, cy, innerRadius, innerPaint);
            }
        }

        if (progress > 0) {
            // -90 degrees is the top and the sweep runs clockwise, so progress 0.25 covers 90
            // degrees.
            canvas.drawArc(arcRect, -90f, 360f * progress, false, progressPaint);
        }
    }
}
