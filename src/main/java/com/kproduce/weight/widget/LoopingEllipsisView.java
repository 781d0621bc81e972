/*
 * Animates a text view through ".", "..", "..." every 400 ms while enabled and attached to a
 * window. A single Runnable reposts itself, and every entry point removes or restarts it so that
 * only one chain runs at a time. Detaching stops the loop, and reattaching restarts it at one dot
 * if it is still enabled.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LoopingEllipsisView extends AppCompatTextView {

    public boolean animating;
    public int dotCount;

    public final Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain without reposting once it is disabled or detached.
            if (!animating || !isAttachedToWindow()) {
                return;
            }
            // Cycles 0→1→2→3→1, so starting from 0 the first frame is one dot.
            dotCount = (dotCount % 3) + 1;
            setText(dotCount == 1 ? "." : dotCount == 2 ? ".." : "...");
            postDelayed(this, 400);
        }
    };

    public LoopingEllipsisView(Context context) {
        super(context);
    }

    public LoopingEllipsisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopingEllipsisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEnabled(boolean enabled) {
        if (animating == enabled) {
            return;
        }
        animating = enabled;
        // Clearing pending posts before any restart keeps two chains from running at once.
        removeCallbacks(dotsRunnable);
        // When enabled while detached, nothing starts here; onAttachedToWindow starts the loop
        // later.
        if (animating && isAttachedToWindow()) {
            dotCount = 0;
            dotsRunnable.run();
        } else if (!animating) {
            setText("");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            dotCount = 0;
            dotsRunnable.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(dotsRunnable);
        super.onDetachedFromWindow();
    }
}
