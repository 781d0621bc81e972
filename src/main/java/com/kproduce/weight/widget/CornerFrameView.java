/*
 * Draws four separate white rounded corner brackets along the view's edges, like a viewfinder
 * frame. Each bracket is its own subpath made of a straight run of lineLength, a quarter arc of
 * cornerRadius and another straight run. A single drawPath strokes all four.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CornerFrameView extends View {

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF arcRect = new RectF();
    /**
     * Both sizes are fixed in dp at construction: 22 dp legs and a 16 dp corner radius.
     */
    public final float lineLength;
    public final float cornerRadius;

    public CornerFrameView(Context context) {
        this(context, null);
    }

    public CornerFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        float density = getResources().getDisplayMetrics().density;
        lineLength = 22f * density;
        cornerRadius = 16f * density;

        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Pulling every edge in by half the stroke keeps the outer half of the stroke inside the
        // view. For example, at density 2 the 3 px stroke gives a 1.5 px inset.
        float inset = strokePaint.getStrokeWidth() / 2f;
        float width = getWidth() - inset;
        float height = getHeight() - inset;

        float left = inset;
        float top = inset;
        float right = width;
        float bottom = height;

        float arcSize = cornerRadius * 2f;

        path.reset();

        // 左上角
        path.moveTo(left, top + cornerRadius + lineLength);
        path.lineTo(left, top + cornerRadius);
        arcRect.set(left, top, left + arcSize, top + arcSize);
        // With forceMoveTo false the arc joins the preceding line. Starting at 180 and sweeping 90
        // turns from the left edge to the top edge.
        path.arcTo(arcRect, 180f, 90f, false);
        path.lineTo(left + cornerRadius + lineLength, top);

        // 右上角
        path.moveTo(right - cornerRadius - lineLength, top);
        path.lineTo(right - cornerRadius, top);
        arcRect.set(right - arcSize, top, right, top + arcSize);
        // Angles run clockwise on the y-down canvas: 270 to 0 here, 0 to 90 at bottom right and 90
        // to 180 at bottom left.
        path.arcTo(arcRect, 270f, 90f, false);
        path.lineTo(right, top + cornerRadius + lineLength);

        // 右下角
        path.moveTo(right, bottom - cornerRadius - lineLength);
        path.lineTo(right, bottom - cornerRadius);
        arcRect.set(right - arcSize, bottom - arcSize, right, bottom);
        path.arcTo(arcRect, 0f, 90f, false);
        path.lineTo(right - cornerRadius - lineLength, bottom);

        // 左下角
        path.moveTo(left + cornerRadius + lineLength, bottom);
        path.lineTo(left + cornerRadius, bottom);
        arcRect.set(left, bottom - arcSize, left + arcSize, bottom);
        path.arcTo(arcRect, 90f, 90f, false);
        path.lineTo(left, bottom - cornerRadius - lineLength);

        canvas.drawPath(path, strokePaint);
    }
}
