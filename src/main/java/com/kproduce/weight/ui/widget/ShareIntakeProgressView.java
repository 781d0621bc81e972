/*
 * Ring-shaped progress view: a full circular track, plus a progress arc that starts at twelve
 * o'clock and runs clockwise for the clamped fraction. The stroke is fixed at 4.5 dp at
 * construction. Colors and progress are set by callers, and each setter triggers a redraw.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public final class ShareIntakeProgressView extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public float progress;
    public float strokeWidth;

    public ShareIntakeProgressView(Context context) {
        super(context);
        initPaints();
    }

    public ShareIntakeProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ShareIntakeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        strokeWidth = 4.5f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColors(int trackColor, int progressColor) {
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are clamped, so 1 or more draws the full ring.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle uses the largest square that fits, shrunk by one stroke width so the stroke
        // stays inside, and then centered. Example: 100 by 80 px with a 9 px stroke gives a 71 px
        // square at (14.5, 4.5).
        float chart = Math.min(getWidth(), getHeight()) - strokeWidth;
        float left = (getWidth() - chart) / 2f;
        float top = (getHeight() - chart) / 2f;
        arcRect.set(left, top, left + chart, top + chart);
        canvas.drawArc(arcRect, 0f, 360f, false, trackPaint);
        if (progress > 0f) {
            // -90 degrees is twelve o'clock because angles grow clockwise from three o'clock.
            canvas.drawArc(arcRect, -90f, 360f * progress, false, progressPaint);
        }
    }
}
