/*
 * Places child views left to right and wraps to a new row when the next child would pass the inner
 * width, with fixed gaps between children and between rows. onMeasure measures each visible child,
 * splits the children into rows and records each row's height in the shared rows and rowHeights
 * lists. onLayout walks those lists to position the children, so a measure pass must run before
 * it. Spacing comes from XML attributes or the setters, and the setters request a new layout.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kproduce.weight.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;

    /**
     * Filled by onMeasure and read by onLayout. rowHeights holds the tallest child of each row at
     * the same index as rows.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        if (attrs != null) {
            // Without attributes, both gaps stay 0.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            horizontalSpacing = ta.getDimensionPixelSize(
                    R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = ta.getDimensionPixelSize(
                    R.styleable.FlowLayout_verticalSpacing, 0);
            ta.recycle();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children get MarginLayoutParams, so margin attributes are parsed, while measuring and
        // placement use only padding and the two spacings.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are top-aligned within a row, and y advances by the row's tallest child plus
        // verticalSpacing. With top padding 10, row heights 40 and 30 and spacing 8, the rows
        // start at y 10 and 58.
        int rowCount = rows.size();
        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < rowCount; i++) {
            List<View> rowViews = rows.get(i);
            int rowHeight = rowHeights.get(i);

            for (int j = 0; j < rowViews.size(); j++) {
                View child = rowViews.get(j);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(x, y, x + childWidth, y + childHeight);
                x += childWidth + horizontalSpacing;
            }

            x = getPaddingLeft();
            y += rowHeight + verticalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The lists are cleared first because onMeasure can run several times before a layout, and
        // rows would otherwise pile up.
        rows.clear();
        rowHeights.clear();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        List<View> currentRow = new ArrayList<>();
        int currentRowWidth = 0;
        int currentRowHeight = 0;
        int totalHeight = 0;
        int maxRowWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Each child is measured against the parent spec minus padding, so a MATCH_PARENT
            // child takes the full inner width.
            int childWidthSpec = getChildMeasureSpec(
                    widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(),
                    lp.width
            );
            int childHeightSpec = getChildMeasureSpec(
                    heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(),
                    lp.height
            );
            child.measure(childWidthSpec, childHeightSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 当前行放不下时换行
            if (!currentRow.isEmpty() && currentRowWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                rows.add(currentRow);
                rowHeights.add(currentRowHeight);
                // A wrapped row adds one more spacing on top of its running width when compared
                // for maxRowWidth, while the last row is compared with its running width as is.
                maxRowWidth = Math.max(maxRowWidth, currentRowWidth + horizontalSpacing);
                totalHeight += currentRowHeight + verticalSpacing;
                currentRow = new ArrayList<>();
                currentRowWidth = 0;
                currentRowHeight = 0;
            }

            currentRow.add(child);
            currentRowWidth += childWidth + horizontalSpacing;
            currentRowHeight = Math.max(currentRowHeight, childHeight);
        }

        // 收尾最后一行
        if (!currentRow.isEmpty()) {
            rows.add(currentRow);
            rowHeights.add(currentRowHeight);
            maxRowWidth = Math.max(maxRowWidth, currentRowWidth);
            totalHeight += currentRowHeight;
        }

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY keeps the given size. AT_MOST and UNSPECIFIED use the widest row and the summed
        // heights plus padding, and the result is not capped to the spec size.
        int finalWidth = modeWidth == MeasureSpec.EXACTLY ?
                width : maxRowWidth + getPaddingLeft() + getPaddingRight();

        int finalHeight = modeHeight == MeasureSpec.EXACTLY ?
                height : totalHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Both setters request layout, so the next measure rebuilds the rows with the new gap.
     */
    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
        requestLayout();
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }
}
