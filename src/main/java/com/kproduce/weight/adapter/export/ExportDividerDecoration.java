/*
 * Draws a thin base_color line between rows. getItemOffsets reserves gapHeight below every row
 * except the last, and onDrawOver paints a rectangle into that gap. The rectangle is inset 16dp
 * inside the RecyclerView's left and right padding. Both methods skip the same rows, so the lines
 * line up with the reserved space.
 */
package com.kproduce.weight.adapter.export;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

public class ExportDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final float gapHeight;
    public final float horizontalPadding;

    public ExportDividerDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp. At density 3.0 this is 1.5px, and getItemOffsets rounds it up to a 2px gap.
        gapHeight = density * 0.5f;
        horizontalPadding = density * 16f;
        paint.setColor(context.getResources().getColor(R.color.base_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the last adapter item (index itemCount - 1) gets no gap. A view with position -1
        // also passes this test and gets the gap.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = (int) Math.ceil(gapHeight);
        }
    }

    @Override
    public void onDrawOver(
            @NonNull Canvas canvas,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        int itemCount = state.getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips views with no adapter position (-1) and the last item, so no line is drawn
            // below the final row.
            if (position < 0 || position >= itemCount - 1) {
                continue;
            }
            // The line starts at the child's bottom edge and fills the gapHeight reserved below
            // it.
            float top = child.getBottom();
            float bottom = top + gapHeight;
            float left = parent.getPaddingLeft() + horizontalPadding;
            float right = parent.getWidth() - parent.getPaddingRight() - horizontalPadding;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
