/*
 * Draws one day cell as a rounded rectangle: an 80% white background, skipped for future days,
 * then a bottom-up fill to the progress height in progressColor at 60% opacity, then a thin border
 * on top. onSizeChanged styles and sizes the two drawables, onDraw layers them in that order, and
 * each setter invalidates so the next frame uses the new value.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class EnergyWeekProgressView extends View {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public final GradientDrawable backgroundDrawable = new GradientDrawable();
    public final GradientDrawable borderDrawable = new GradientDrawable();
    public float progress;
    public int progressColor;
    public boolean future;

    public EnergyWeekProgressView(Context context) {
        this(context, null);
    }

    public EnergyWeekProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyWeekProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the will-not-draw flag so onDraw runs for this view.
        setWillNotDraw(false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        float radius = density * 6f;
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(radius);
        // An alpha of 204 out of 255 gives 80% opaque white.
        backgroundDrawable.setColor(Color.argb(204, 255, 255, 255));
        backgroundDrawable.setBounds(0, 0, w, h);

        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        borderDrawable.setCornerRadius(radius);
        borderDrawable.setColor(Color.TRANSPARENT);
        borderDrawable.setStroke((int) (density * 0.5f), Color.argb(38, 34, 34, 38));
        borderDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = density * 6f;
        bounds.set(0f, 0f, getWidth(), getHeight());

        // Future days have no background fill
        if (!future) {
            backgroundDrawable.draw(canvas);
        }

        // The fill is clipped to the same rounded rectangle so its bottom corners follow the
        // border. With a height of 40 and progress 0.25, the fill starts at y = 30.
        if (progress > 0f) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            fillPaint.setStyle(Paint.Style.FILL);
            // Alpha is fixed at round(255 × 0.6) = 153, and any alpha in progressColor is ignored.
            fillPaint.setColor(Color.argb(Math.round(255f * 0.6f), Color.red(progressColor), Color.green(progressColor), Color.blue(progressColor)));
            float top = bounds.bottom - bounds.height() * progress;
            canvas.drawRect(bounds.left, top, bounds.right, bounds.bottom, fillPaint);
            canvas.restore();
        }

        // The border is drawn last so it stays visible above the fill.
        borderDrawable.draw(canvas);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setFuture(boolean future) {
        this.future = future;
        invalidate();
    }
}
