/*
 * Draws a 146-degree gauge arc over the top of a circle, with a gradient progress segment, a
 * glowing knob at the progress end and optional labels under the arc's two ends. The setters clamp
 * progress, set the fasting and overtime flags or the labels, and invalidate. onDraw picks one of
 * four three-colour palettes from the two flags and rebuilds the gradient on every draw.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class IfArcProgressView extends View {
    public static final int[] fastingColors = {0x666C63FF, 0xFF6C63FF, 0xFFB388FF};
    public static final int[] eatingColors = {0x66FF8A65, 0xFFFF8A65, 0xFFFFCC80};
    public static final int[] overtimeFastingColors = {0x6666BB6A, 0xFF66BB6A, 0xFF9CCC65};
    public static final int[] overtimeEatingColors = {0x66FFB74D, 0xFFFFB74D, 0xFFFFCC80};

    /**
     * Created in initPaints, which every constructor calls.
     */
    public Paint trackPaint, progressPaint, knobPaint, knobGlowPaint, labelPaint;
    public float progress = 0f;
    public boolean fasting = true;
    public boolean overtime = false;
    public String topLabel = "";
    public String bottomLabel = "";
    public float strokeWidth = 14f;

    public IfArcProgressView(Context context) {
        super(context);
        initPaints();
    }

    public IfArcProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public IfArcProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // BlurMaskFilter, used for the knob glow, is not applied under hardware acceleration, so
        // this view draws in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float density = getResources().getDisplayMetrics().density;
        // Replaces the 14px field default with 14dp before the stroke paints copy it.
        strokeWidth = 14f * density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x14FFFFFF);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(0xFFFFFFFF);
        knobPaint.setStyle(Paint.Style.FILL);

        knobGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobGlowPaint.setColor(0x4DFFFFFF);
        knobGlowPaint.setStyle(Paint.Style.FILL);
        knobGlowPaint.setMaskFilter(new BlurMaskFilter(8f * density, BlurMaskFilter.Blur.NORMAL));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0x73FFFFFF);
        labelPaint.setTextSize(11f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float progress) {
        // Stored clamped to 0..1; onDraw clamps again because the field is public.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setIsFasting(boolean isFasting) {
        this.fasting = isFasting;
        invalidate();
    }

    public void setIsOvertime(boolean isOvertime) {
        this.overtime = isOvertime;
        invalidate();
    }

    public void setLabels(String top, String bottom) {
        this.topLabel = top == null ? "" : top;
        this.bottomLabel = bottom == null ? "" : bottom;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float density = getResources().getDisplayMetrics().density;

        // Angles run clockwise from three o'clock, so 197 to 343 degrees spans the top of the
        // circle, 73 degrees either side of straight up.
        float startAngle = 197f;
        float sweepAngle = 146f;
        float padding = 14f * density;
        float cx = w / 2f;
        // The radius is limited both by 35% of the width and by the height left after the padding
        // and 28dp; cy places the circle's top one padding below the view top.
        float radius = Math.min(w * 0.35f, (h - padding - 28f * density) / 0.708f);
        float cy = padding + radius;

        RectF arcRect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);

        float clamped = Math.max(0f, Math.min(1f, progress));
        // At zero progress, neither the coloured segment nor the knob is drawn.
        if (clamped > 0) {
            int[] colors;
            if (overtime) {
                colors = fasting ? overtimeFastingColors : overtimeEatingColors;
            } else {
                colors = fasting ? fastingColors : eatingColors;
            }
            float progressSweep = clamped * sweepAngle;
            // Gradient positions are fractions of a full turn, starting at the arc's start angle
            float p1 = 0.5472222f;
            float sweepFraction = progressSweep / 360f;
            float p2 = sweepFraction + p1;

            // colors[0] holds up to the arc start, colors[1] falls at the middle of the progress
            // segment and colors[2] at its end, held to the full turn. Example: progress 0.5 gives
            // a 73-degree segment and sweepFraction about 0.203, so colors[1] sits about 0.101 of
            // a turn past the start.
            SweepGradient gradient = new SweepGradient(cx, cy,
                    new int[]{colors[0], colors[0], colors[1], colors[2], colors[2]},
                    new float[]{0f, p1, sweepFraction * 0.5f + p1, p2, 1f});
            progressPaint.setShader(gradient);

            canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);
            // Cleared so the paint does not keep a gradient built for this progress value.
            progressPaint.setShader(null);

            // The knob sits on the arc's centreline at the end of the progress segment; the larger
            // blurred circle is drawn first, as a glow under the 5dp white dot.
            double knobAngle = (float) Math.toRadians(startAngle + progressSweep);
            float knobX = cx + radius * (float) Math.cos(knobAngle);
            float knobY = cy + radius * (float) Math.sin(knobAngle);

            canvas.drawCircle(knobX, knobY, 8f * density, knobGlowPaint);
            canvas.drawCircle(knobX, knobY, 5f * density, knobPaint);
        }

        float startEndRad = (float) Math.toRadians(startAngle);
        float endEndRad = (float) Math.toRadians(startAngle + sweepAngle);
        float startX = cx + radius * (float) Math.cos(startEndRad);
        float startY = cy + radius * (float) Math.sin(startEndRad);
        float endX = cx + radius * (float) Math.cos(endEndRad);
        float endY = cy + radius * (float) Math.sin(endEndRad);

        // The top label is centred under the arc's start end and the bottom label under its finish
        // end, each 24dp below its end point.
        if (!topLabel.isEmpty()) {
            float tw = labelPaint.measureText(topLabel);
            canvas.drawText(topLabel, startX - tw / 2f, startY + 24f * density, labelPaint);
        }
        if (!bottomLabel.isEmpty()) {
            float bw = labelPaint.measureText(bottomLabel);
            canvas.drawText(bottomLabel, endX - bw / 2f, endY + 24f * density, labelPaint);
        }
    }
}
