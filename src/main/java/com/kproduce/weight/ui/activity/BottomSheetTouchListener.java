/*
 * Switches a BottomSheetBehavior's draggable flag based on touches on a view. A press whose
 * view-relative y lies within linStart's height allows dragging, and a press below it blocks
 * dragging. touchInUpperArea holds that choice for the rest of the gesture. On release or cancel,
 * the flag follows the scroll state of the first RecyclerView instead. Every path of onTouch
 * returns false, so the events still reach the view's own handling.
 */
package com.kproduce.weight.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底部弹窗的触摸监听
 *
 * 在 DOWN 事件中根据触摸 Y 坐标判断区域：
 *   Y <= linStart 高度 → 上半区 → setDraggable(true)
 *   Y >  linStart 高度 → 下半区 → setDraggable(false)
 * MOVE 时沿用 DOWN 的判断结果；UP / CANCEL 时根据 recyclerViews[0] 的滚动位置重新设置是否可拖拽。
 */
public class BottomSheetTouchListener implements View.OnTouchListener {

    public final ExerciseInputActivity activity;
    public final LinearLayout linStart;
    public final BottomSheetBehavior behavior;
    public final RecyclerView[] recyclerViews;
    /**
     * Set on DOWN and read on MOVE; it is reset on UP/CANCEL, so a MOVE with no preceding DOWN
     * counts as the lower area.
     */
    public boolean touchInUpperArea;

    public BottomSheetTouchListener(ExerciseInputActivity activity, LinearLayout linStart,
                                    BottomSheetBehavior behavior, RecyclerView[] recyclerViews) {
        this.activity = activity;
        this.linStart = linStart;
        this.behavior = behavior;
        this.recyclerViews = recyclerViews;
        this.touchInUpperArea = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without linStart there is no dividing height, so the touch passes through and the flag
        // is left unchanged.
        if (linStart == null) return false;

        float touchY = event.getY();
        int division = linStart.getHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: if linStart is 200 px tall, a DOWN at y=150 enables dragging and one at
                // y=250 disables it; y=200 counts as upper because of <=.
                touchInUpperArea = touchY <= division;
                if (touchInUpperArea) {
                    // 上半区：开启拖拽
                    behavior.setDraggable(true);
                } else {
                    // 下半区：关闭拖拽
                    behavior.setDraggable(false);
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                // Re-applies the DOWN decision on every move, so the flag stays fixed for the
                // whole gesture.
                if (touchInUpperArea) {
                    behavior.setDraggable(true);
                } else {
                    behavior.setDraggable(false);
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchInUpperArea = false;

                // 根据 recyclerViews[0] 的滚动位置决定是否允许拖拽
                RecyclerView rv0 = recyclerViews[0];
                if (rv0 == null) {
                    return false;
                }

                // The cast requires a LinearLayoutManager; any other manager type throws
                // ClassCastException here.
                LinearLayoutManager lm = (LinearLayoutManager) rv0.getLayoutManager();
                if (lm == null) {
                    return false;
                }

                boolean canScrollUp = rv0.canScrollVertically(-1);
                boolean atTop = lm.findFirstCompletelyVisibleItemPosition() == 0;
                // Dragging is turned off only when the list sits at its top: the first fully
                // visible position is 0 and canScrollVertically(-1) is false. Any other
                // combination gives true.
                boolean shouldDraggable = !(atTop && !canScrollUp);
                behavior.setDraggable(shouldDraggable);
                return false;
        }

        // Other actions, such as extra pointer events, leave the flag as it is.
        return false;
    }
}
