/*
 * Arranges children in rows from left to right, starting a new row when the next child would pass
 * the content width, with 10 dp gaps across and down. onMeasure and onLayout use the same wrap
 * rule, so the measured height matches the rows laid out. GONE children take no space.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class FlowLayout extends ViewGroup {

    public final int horizontalSpacing;
    public final int verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        horizontalSpacing = (int) (getResources().getDisplayMetrics().density * 10);
        verticalSpacing = horizontalSpacing;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int contentWidth = widthSize - getPaddingLeft() - getPaddingRight();

        // Children may take at most the content width and any height. measureChild removes the
        // padding from this spec itself.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int totalHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            measureChild(child, childWidthSpec, childHeightSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A child that doesn't fit starts a new row unless the row is empty, so a child wider
            // than the content still gets a row of its own. lineWidth counts one spacing after
            // each child. For example, with content width 300, spacing 20 and children 100 wide,
            // lineWidth goes 120, then 240, and 240 + 100 > 300 wraps the third child.
            if (lineWidth + childWidth > contentWidth && lineWidth > 0) {
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }

            lineWidth += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }

        // Adds the last row, which the loop never closes. With no visible children the height is
        // just the padding.
        totalHeight += lineHeight;
        totalHeight += getPaddingTop() + getPaddingBottom();

        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : totalHeight;

        // The width is always the spec size, whatever the spec mode.
        setMeasuredDimension(widthSize, measuredHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int contentWidth = getWidth() - paddingLeft - getPaddingRight();

        int x = paddingLeft;
        int y = paddingTop;
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Same test as onMeasure, with x - paddingLeft standing in for lineWidth.
            if (x - paddingLeft + childWidth > contentWidth && x > paddingLeft) {
                x = paddingLeft;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }

            child.layout(x, y, x + childWidth, y + childHeight);

            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
