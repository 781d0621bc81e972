/*
 * Draws one vertical timeline line behind the rows at a fixed x of 34.2dp. It runs in onDraw, so
 * it paints beneath the items, and it spans only the rows currently attached: from the first row's
 * dot center to the bottom of the last row.
 */
package com.kproduce.weight.adapter.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import unnamed.DensityUtils;

public class CalendarTimelineLineDecoration extends RecyclerView.ItemDecoration {
    public final Paint linePaint;
    public final float strokeWidth;
    public final float lineX;

    public CalendarTimelineLineDecoration(Context context) {
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.theme_base_color));
        // Alpha 51 of 255 is 20%; setting it after setColor replaces the color resource's own
        // alpha.
        linePaint.setAlpha(51);
        linePaint.setStrokeWidth(0);
        linePaint.setStyle(Paint.Style.STROKE);
        // 0.8dp is converted to pixels once here and applied as the stroke width on every draw.
        strokeWidth = DensityUtils.dpToPx(context, 0.8f);
        lineX = DensityUtils.dpToPx(context, 34.2f);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        linePaint.setStrokeWidth(strokeWidth);

        // getChildAt covers attached rows only, so the line follows scrolling rather than the
        // whole list.
        View firstChild = parent.getChildAt(0);
        View lastChild = parent.getChildAt(childCount - 1);

        // The line starts at the vertical center of the first item's dot
        int top = firstChild.getTop() + firstChild.findViewById(R.id.view_dot).getTop() + firstChild.findViewById(R.id.view_dot).getHeight() / 2;
        int bottom = lastChild.getBottom();

        canvas.drawLine(lineX, top, lineX, bottom, linePaint);
    }
}
