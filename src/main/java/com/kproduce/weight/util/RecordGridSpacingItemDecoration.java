/*
 * getItemOffsets checks that there is an adapter, a valid position and a GridLayoutManager, then
 * applies offsets by view type. View type 1 gets horizontal offsets, based on its starting span
 * within its row. View type 0 gets vertical offsets, based on its neighbours. Other view types get
 * no offsets. Both spacing fields start at zero, so they must be set before layout for any offset
 * to appear.
 */
package com.kproduce.weight.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayout 装饰器：类型 1 的条目按所在列设置左右间距，类型 0 的条目设置上下间距。
 */
public class RecordGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public and assigned nowhere here; callers set it directly.
     */
    public int horizontalSpacing;
    public int verticalSpacing;

    // 计算 position 在所在行中的起始 span 索引
    public final int getSpanColumnIndex(
            int position,
            int spanCount,
            GridLayoutManager.SpanSizeLookup lookup) {

        // Walks every item from 0 up to the position on each call, so the cost grows with
        // position. With spanCount 2 and span sizes 2, 1, 1, 1, positions 0 to 3 get columns 0, 0,
        // 1, 0.
        int columnIndex = 0;

        for (int i = 0; i <= position; i++) {

            int spanSize = lookup.getSpanSize(i);

            if (i == position) {
                return columnIndex;
            }

            columnIndex += spanSize;

            if (columnIndex >= spanCount) {
                columnIndex = 0;
            }
        }

        return columnIndex;
    }

    public final void applyHorizontalOffsets(
            Rect outRect,
            int position,
            int spanCount,
            GridLayoutManager.SpanSizeLookup lookup,
            RecyclerView.Adapter<?> adapter) {

        int columnIndex = getSpanColumnIndex(position, spanCount, lookup);

        // The first column gets only a right half-gap and other columns only a left half-gap, so
        // two adjacent items together leave a full horizontalSpacing between them.
        if (columnIndex == 0) {
            outRect.right = horizontalSpacing / 2;
        } else {
            outRect.left = horizontalSpacing / 2;
        }
    }

    public final void applyVerticalOffsets(Rect outRect, int position, RecyclerView.Adapter<?> adapter) {

        // The first item has no top gap; every later item of type 0 gets a full verticalSpacing
        // above it.
        if (position > 0) {
            outRect.top = verticalSpacing;
        }

        int nextPosition = position + 1;

        if (nextPosition < adapter.getItemCount()) {

            int nextViewType = adapter.getItemViewType(nextPosition);

            // When the next item is a type 1 grid item, a half gap is added below, separating it
            // from that row.
            if (nextViewType == 1) {
                outRect.bottom = verticalSpacing / 2;
            }
        }
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        RecyclerView.Adapter<?> adapter = parent.getAdapter();

        if (adapter == null) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }

        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

        GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();

        int spanCount = gridLayoutManager.getSpanCount();

        // Each view type is read from the adapter at the child's current position.
        int viewType = adapter.getItemViewType(position);

        int spanSize = lookup.getSpanSize(position);

        if (viewType == 1) {
            applyHorizontalOffsets(outRect, position, spanCount, lookup, adapter);
        } else if (viewType == 0) {
            applyVerticalOffsets(outRect, position, adapter);
        }
    }
}
