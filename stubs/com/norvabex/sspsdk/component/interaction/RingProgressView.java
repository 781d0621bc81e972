// Stand-in for the Norvabex ad SDK's ring-shaped twist progress.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RingProgressView extends ProgressView {

    private final RectF oval = new RectF();

    public RingProgressView(Context context) {
        super(context);
        trackPaint.setStyle(Paint.Style.STROKE);
        coverPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        trackPaint.setStrokeWidth(stroke);
        coverPaint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * progress, false, coverPaint);
    }
}
