/*
 * A FrameLayout row that slides its content left to reveal an action strip underneath. The
 * constructor adds actionHost, pinned to the end with a margin, then frontContainer on top, and
 * onFinishInflate moves every XML child into frontContainer. Touch handling intercepts horizontal
 * moves past 8 dp, follows the finger through dragTo, and on release settle snaps to 0 or
 * maxOffset through setOffset. setOffset animates the slide and reports full opening or closing to
 * an optional Coordinator. offset holds the row's position, and frontContainer's translationX is
 * set or animated to its negative.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import unnamed.DensityUtils;

/**
 * 自定义“左滑露出操作区”容器：
 * <ul>
 *   <li>根布局内包含【action 操作区】(放最底层) 和【front 前景区】(可拖动的内容区)。</li>
 *   <li>action 放置于根布局右侧：右边默认 14dp 闲置区 + 按钮宽度 144dp。</li>
 *   <li>前景区默认铺满根布局，通过平移露出底层操作按钮。</li>
 *   <li>maxOffset = actionWidth，即打开时前景区整体左移的最大距离；</li>
 *   <li>通过一个协调器 {@link Coordinator} 统一管理同一页面内多条卡片的“同时仅展开一条”。</li>
 * </ul>
 */
public class WeightGoalSwipeLayout extends FrameLayout {

    /** 操作区容器：固定宽度 + 右边预留间距，作为按钮所在区域。 */
    public LinearLayout actionHost;      // 放置图片按钮/背景等

    /** 前景内容容器：会在左滑时整体左移。 */
    public View frontContainer;                  // 盛装内容（白卡等）

    /**
     * Set before any animation finishes, so isOpen reflects where the row is heading rather than
     * where it is drawn.
     */
    public float offset;            // 当前容器的偏移量（px）：0=完全收起，maxOffset=展开到极限

    /**
     * The end margin of actionHost is not part of the slide distance.
     */
    public final int maxOffset;                        // 最大可滑出距离 = actionWidth（操作区宽度）
    public final int actionWidth;

    public int actionMarginEnd;

    /**
     * downX and startOffset are the anchor of a drag: the new offset is startOffset plus how far
     * the finger moved left of downX.
     */
    public float downX;                          // 手指按下时的 X
    public boolean dragging;                     // 正在拖拽标志
    public float startOffset;                    // 按下瞬间的偏移量

    /**
     * 50 dp and 20 dp respectively, set in the constructor; settle picks one of them depending on
     * the state at touch down.
     */
    public final float openThreshold;            // 自动打开阈值：松手后若 offset > openThreshold 则打开
    public final float closeMargin;              // 自动关闭阈值：原本展开时，若松手时 offset <= maxOffset - closeMargin 则收起

    @Nullable
    public Coordinator coordinator;              // 与列表层的协调器：用于“同时仅展开一条”


    public WeightGoalSwipeLayout(Context context) {
        this(context, null);
    }

    public WeightGoalSwipeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Children are not clipped to this layout's bounds.
        setClipChildren(false);

        actionWidth = DensityUtils.dpToPx(context, 144f);
        actionMarginEnd = DensityUtils.dpToPx(context, 14f);

        // 最大偏移：只露出按钮区域
        maxOffset = actionWidth;

        // 拖动阈值（dp 转 px）：超过/不足触发打开或回弹
        openThreshold = DensityUtils.dpToPx(context, 50f);
        closeMargin = DensityUtils.dpToPx(context, 20f);

        // 创建操作区容器：右对齐 + 右侧外边距
        actionHost = new LinearLayout(context);
        actionHost.setOrientation(LinearLayout.HORIZONTAL);

        // The strip is exactly maxOffset wide and as tall as the row.
        LayoutParams lpHost = new LayoutParams(maxOffset, LayoutParams.MATCH_PARENT);
        lpHost.gravity = Gravity.END;
        lpHost.setMarginEnd(actionMarginEnd);
        addView(actionHost, lpHost);

        // 前景区：铺满整个根布局；内部子 View 由 onFinishInflate 中迁移进来
        frontContainer = new FrameLayout(context);
        // Wrapped height lets the row's height follow the moved content.
        FrameLayout.LayoutParams lpFront = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(frontContainer, lpFront);
    }

    /**
     * 布局完成后，把除 actionHost 与 frontContainer 以外的普通子 View 迁移到 frontContainer。
     * 这样 XML 中直接写的卡片内容会落入可拖动的前景区。
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (frontContainer == null) {
            return;
        }

        // 迁移所有非 actionHost / frontContainer 的子 View 到前景区（注意：直接在遍历过程中 removeView 会影响索引，这里先收集再迁移）
        int n = getChildCount();
        ArrayList<View> movers = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child == actionHost || child == frontContainer) {
                continue;
            }
            movers.add(child);
        }

        for (View v : movers) {
            // 保持原有布局参数：尽量把 LayoutParams 复制给新容器层级
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            removeView(v);

            FrameLayout.LayoutParams flp;
            // Existing FrameLayout params are reused, so gravity survives; other margin params
            // keep their margins, plain params keep only size, and a child with none gets full
            // width and wrapped height.
            if (lp instanceof LayoutParams) {
                flp = (LayoutParams) lp;
            } else if (lp instanceof MarginLayoutParams) {
                flp = new LayoutParams((MarginLayoutParams) lp);
            } else if (lp != null) {
                flp = new LayoutParams(lp.width, lp.height);
            } else {
                flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            ((ViewGroup) frontContainer).addView(v, flp);
        }
    }

    /** 提供操作区容器供外部填充（例如添加按钮或背景）。 */
    public LinearLayout getActionHost() {
        return actionHost;
    }

    /** 提供前景容器供外部读取（一般不需要直接操作）。 */
    public ViewGroup getFrontContainer() {
        return (ViewGroup) frontContainer;
    }

    /** 判断当前容器是否已打开 */
    public boolean isOpen() {
        // Offsets of 4 px or less count as closed, which ignores tiny leftover movement.
        return offset > 4f;
    }

    /** 若当前已打开，则关闭 */
    public void closeIfOpen() {
        if (isOpen()) {
            close(true);
        }
    }

    // ========== 触摸拦截与处理 ==========

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the anchor but does not intercept, so children still receive taps.
            downX = ev.getX();
            startOffset = offset;
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 只有当水平位移足够大时，才认为用户意图是“横滑”而非垂直滚动
            float dx = Math.abs(downX - ev.getX());
            // Only horizontal distance is measured; past 8 dp the parent is told not to intercept,
            // and returning true sends the rest of the gesture to onTouchEvent.
            if (dx > DensityUtils.dpToPx(getContext(), 8f)) {
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                return true; // 拦截，交给自己处理
            }
        }
        // 其它情况交还给 RecyclerView 等父容器，保证上下滚动正常
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A down arrives here only when no child took it; returning true keeps the rest of the
            // gesture.
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                startOffset = offset;
                dragging = true;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Re-anchors at the current point when no drag is active, so the offset does not
                // jump to a stale downX.
                if (!dragging) {
                    downX = ev.getX();
                    startOffset = offset;
                    dragging = true;
                }
                float dx = downX - ev.getX();
                // Moving the finger left makes dx positive; from offset 0, 60 px left gives 60,
                // which dragTo then clamps.
                float newOffset = startOffset + dx;
                dragTo(newOffset, false);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 释放父容器的手势接管，让外层正常滚动
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);

                // 依据位置决定“打开 or 回弹”
                settle();
                dragging = false;
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    // ========== 偏移控制与动画 ==========

    /**
     * 动画移动到目标偏移，并在到达极限时通知协调层。
     */
    public final void setOffset(float to) {
        // offset changes at once while the slide takes 200 ms. Only targets within 1 px of closed
        // or 2 px of maxOffset notify the coordinator, so partial positions notify neither way.
        offset = to;
        frontContainer.animate().translationX(-to).setDuration(200).start();
        if (to <= 1f) {
            if (coordinator != null) coordinator.onClosed(this);
        } else if (Math.abs(to - maxOffset) < 2f) {
            if (coordinator != null) coordinator.onOpened(this);
        }
    }

    /**
     * 立即拖动到某个偏移（限制在 [0, maxOffset]）：
     *  - 若 notifyOpened 为 true 且已打开，则通知协调层，便于“关闭其它行”的逻辑触发。
     *
     * @param toOffset 期望的偏移量（可为任意值，会被内部 clamp）
     * @param notifyOpened true=打开时通知协调层，false=不通知
     */
    public void dragTo(float toOffset, boolean notifyOpened) {
        // Any input is forced into range: -30 becomes 0 and anything past maxOffset becomes
        // maxOffset.
        offset = clamp(toOffset, 0f, maxOffset);

        // Applied without animation so the content tracks the finger exactly.
        frontContainer.setTranslationX(-offset);

        // onTouchEvent passes false, so dragging never notifies; the final setOffset in settle
        // does.
        if (notifyOpened && offset > 4f) {
            if (coordinator != null) coordinator.onOpened(this);
        }
    }

    /** 平滑关闭（参数未使用，始终带动画）。 */
    public void close(boolean anim) {
        // An already closed row neither animates nor calls onClosed again.
        if (offset <= 0) return;
        setOffset(0f);
    }

    /** 松手后自动“回弹/贴边”决策：依据按下时状态与当前位置。 */
    public final void settle() {
        float from = startOffset;

        // A row that started within 4 px of maxOffset counts as open. At density 3, where
        // maxOffset is 432 px, it closes if released at 372 px or less; a closed row must pass 150
        // px to open.
        if (from >= maxOffset - 4) {
            // 原本是打开状态：若位置回落达到 closeMargin，则回弹到 0（认为意图是关闭）
            if (offset <= maxOffset - closeMargin)
                setOffset(0);
            else
                setOffset(maxOffset);
        } else {
            // 原本是闭合状态：超过阈值则贴紧 maxOffset，否则回弹 0
            if (offset > openThreshold)
                setOffset(maxOffset);
            else
                setOffset(0);
        }
    }

    public void setActionMarginEndDp(int marginEndDp) {
        // Only the strip's margin changes; maxOffset and the slide distance stay the same.
        this.actionMarginEnd = DensityUtils.dpToPx(getContext(), marginEndDp);

        LayoutParams lp = (LayoutParams) actionHost.getLayoutParams();
        lp.setMarginEnd(this.actionMarginEnd);
        actionHost.setLayoutParams(lp);
    }


    public final float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    // =========== 列表层协调器：用于“同时只能展开一条” ===========
    public interface Coordinator {

        /** 当某一行打开（露出按钮）时回调；协调器应收起其它行。 */
        void onOpened(WeightGoalSwipeLayout self);

        /** 当某一行回到完全闭合态时回调；协调器可视需要做清理。 */
        void onClosed(WeightGoalSwipeLayout self);
    }

    /** 由列表统一注册协调器，实现“点开一条自动关其它”的效果。 */
    public void setCoordinator(@Nullable Coordinator coordinator) {
        // Passing null turns off open and close notifications.
        this.coordinator = coordinator;
    }
}
