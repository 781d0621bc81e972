/*
 * Sets RecyclerView item offsets for a grid with a fixed column count, spreading the horizontal
 * spacing so every column ends up the same width. The column comes from the adapter position
 * modulo spanCount, which assumes each item takes one span. includeEdge chooses whether the outer
 * left and right edges get spacing as well.
 */
package com.kproduce.weight.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final int topOffset;
    public final boolean includeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间距（像素）
     * @param topOffset   顶部偏移（像素）
     * @param includeEdge 是否包含边缘间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, int topOffset, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topOffset = topOffset;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);        // item position
        int column = position % spanCount;        // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
            // inner gaps are 30 and both edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // 第一行加顶部间距
            if (position < spanCount) {
                outRect.top = topOffset;
            }
            // 所有行都有下间距
            outRect.bottom = topOffset;

        } else {
            // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0, so
            // each inner gap sums to 30 and the edges get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // 非第一行加顶部间距
            if (position >= spanCount) {
                outRect.top = topOffset;
            }
        }
    }
}
