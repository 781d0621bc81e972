/*
 * A vertical LinearLayout that lays out its children at their natural heights and stretches only
 * the first child, when it is MATCH_PARENT or zero-height with a weight, to fill whatever height
 * is left. onMeasure works in three steps: it measures every child without a height limit, picks a
 * target height from the measure mode and a minimum height, and then re-measures the stretchy
 * first child at an exact height. The minimum comes from the custom minHeightDp attribute or,
 * failing that, from android:minHeight, and is kept in the minHeight field. The LayoutParams
 * overrides make sure every child holds LinearLayout.LayoutParams, which onMeasure casts to
 * without checking.
 */
package com.kproduce.weight.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

import unnamed.DensityUtils;

public class IntrinsicHeightLinearLayout extends LinearLayout {

    /**
     * onMeasure passes this through DensityUtils.dp2px on every pass, so a change to it takes
     * effect at the next measure.
     */
    public int minHeight = 60; // 默认60dp

    public IntrinsicHeightLinearLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // The one- and two-argument constructors can pass null attrs here, and then minHeight
        // keeps its default of 60.
        if (attrs != null) {
            TypedArray typedArray =
                context.obtainStyledAttributes(attrs,
                    R.styleable.IntrinsicHeightLinearLayout);
            try {
                // 读取自定义 minHeightDp 参数
                int minHeightDp =
                    typedArray.getDimensionPixelSize(R.styleable.IntrinsicHeightLinearLayout_minHeightDp, 0);
                // A positive minHeightDp takes priority. android:minHeight is read only when
                // minHeightDp is missing or zero.
                if (minHeightDp > 0) {
                    minHeight = DensityUtils.px2dp(context, minHeightDp);
                } else {
                    // 兼容：尝试读取 android:minHeight
                    TypedArray minHeightArray =
                        context.obtainStyledAttributes(attrs, new int[] {android.R.attr.minHeight});
                    int minHeightPx;
                    try {
                        // Index 0, because this array was built from a single attribute.
                        minHeightPx = minHeightArray.getDimensionPixelSize(0, 0);
                    } finally {
                        // The recycle calls sit in finally blocks so the arrays are released even
                        // if reading a dimension throws.
                        minHeightArray.recycle();
                    }
                    if (minHeightPx > 0) {
                        minHeight = DensityUtils.px2dp(context, minHeightPx);
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    public IntrinsicHeightLinearLayout(Context context) {
        this(context, null);
    }

    public IntrinsicHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children added without params fill the width and wrap their height.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copying from MarginLayoutParams keeps the child's margins, which onMeasure adds to every
        // height and width it sums.
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * When a child's params fail this check, ViewGroup replaces them through generateLayoutParams.
     * That keeps the LayoutParams casts in onMeasure from failing.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        // With no children there is nothing to stretch, so the plain LinearLayout measurement is
        // used.
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightUsed = 0;
        // heightUsed is the content height without padding. It stays 0 when the spec size is 0,
        // which sends the target calculation below to its final branch.
        if (heightSize > 0) {
            heightUsed = heightSize - paddingTop - paddingBottom;
        }

        // 第一步：测量所有子布局的自然高度
        int intrinsicHeight = 0;
        int minHeightPx = DensityUtils.dp2px(getContext(), minHeight);
        View firstChild = getChildAt(0);
        boolean firstChildNeedsRemainingSpace = false;

        if (firstChild.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) firstChild.getLayoutParams();
            // A weight counts only together with a height of 0. A child with a fixed height and a
            // weight is measured at its natural height.
            if (lp.height == LayoutParams.MATCH_PARENT || (lp.height == 0 && lp.weight > 0)) {
                firstChildNeedsRemainingSpace = true;
            }
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // 测量宽度（不受 heightUsed 影响）
            int childWidthMeasureSpec =
                ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width);

            // 第一步测量：不限制高度，让子布局报告自然高度
            int childHeightMeasureSpec;
            // The stretchy first child is measured as WRAP_CONTENT here only so that it has a
            // size. The summing step below leaves it out, because its height is set in step three.
            if (i == 0 && firstChildNeedsRemainingSpace) {
                // 第一个子布局：先测量自然高度
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, LayoutParams.WRAP_CONTENT);
            } else {
                // 其他子布局：先测量自然高度
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height);
            }

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // 累加所有非第一个子布局的高度（第一个子布局需要占据剩余空间，不包含在累加中）
            // 或者第一个子布局本身就是自然高度，也包含进来
            if (i != 0 || !firstChildNeedsRemainingSpace) {
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                intrinsicHeight += childHeight;
            }
        }

        // 第二步：计算自适应高度
        int desiredHeight;
        // Example: an AT_MOST spec of 500px with 10px top and bottom padding gives heightUsed 480.
        // If the other children total 200 and minHeightPx is 180, desiredHeight is
        // max(max(200,180),480) = 480, so the first child is later given 480 - 200 = 280 minus its
        // margins.
        if (heightMode == MeasureSpec.EXACTLY && heightUsed > 0) {
            // 精确模式：使用指定的高度，但不小于内容高度
            desiredHeight = Math.max(intrinsicHeight, heightUsed);
        } else if (heightMode == MeasureSpec.AT_MOST && heightUsed > 0) {
            // AT_MOST 模式：取内容高度、最小高度与可用高度中的最大值
            desiredHeight = Math.max(Math.max(intrinsicHeight, minHeightPx), heightUsed);
        } else {
            // 未指定模式：使用内容高度，但至少要满足最小高度要求
            desiredHeight = Math.max(intrinsicHeight, minHeightPx);
        }

        // 第三步：给第一个子布局分配剩余空间（MATCH_PARENT 或 weight > 0 的子布局）
        if (firstChild.getVisibility() != GONE) {
            LayoutParams firstLp = (LayoutParams) firstChild.getLayoutParams();
            if (firstLp.height == LayoutParams.MATCH_PARENT
                || (firstLp.height == 0 && firstLp.weight > 0)) {
                // 重新计算其他子布局的总高度
                int otherChildrenHeight = 0;
                for (int i = 1; i < count; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == GONE) continue;
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    otherChildrenHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                }

                // 第一个子布局应该占据剩余空间
                int remainingHeight =
                    desiredHeight - otherChildrenHeight - firstLp.topMargin - firstLp.bottomMargin;
                // When the other children already need more than desiredHeight, the first child
                // collapses to 0 instead of getting a negative spec.
                if (remainingHeight < 0) {
                    remainingHeight = 0;
                }

                // 重新测量第一个子布局，使用计算出的高度
                int childWidthMeasureSpec =
                    ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                        paddingLeft + paddingRight + firstLp.leftMargin + firstLp.rightMargin,
                        firstLp.width);
                // EXACTLY forces the first child to take exactly the leftover height, whatever its
                // own height parameter says.
                int childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.EXACTLY);
                firstChild.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }

        // 重新计算 intrinsicHeight（在第一个子布局重新测量后）
        intrinsicHeight = paddingTop + paddingBottom;
        int maxChildWidth = 0;
        // The final pass adds up real heights, now including the re-measured first child, on top
        // of the padding, and finds the widest child including its margins.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            intrinsicHeight += childHeight;
            maxChildWidth = Math.max(maxChildWidth,
                child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }

        // 确保最小高度：确保 intrinsicHeight 不小于 minHeightPx + padding
        intrinsicHeight = Math.max(intrinsicHeight, minHeightPx + paddingTop + paddingBottom);

        // resolveSize caps the width at an AT_MOST size and replaces it with an EXACTLY size, so
        // children wider than the parent do not widen this view past its spec.
        int width = resolveSize(Math.max(maxChildWidth + paddingLeft + paddingRight,
            getSuggestedMinimumWidth()), widthMeasureSpec);
        // The summed height is limited the same way. In the 500px example above, 20 + 200 + 280 =
        // 500 fits exactly.
        int height = resolveSize(intrinsicHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
