package com.kproduce.weight.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that measures to the full height of its items, for lists placed inside a scroll
 * view; the outer view does the scrolling.
 */
public class WrapContentRecyclerView extends RecyclerView {
    public WrapContentRecyclerView(Context context) { super(context); }
    public WrapContentRecyclerView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }
    public WrapContentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
