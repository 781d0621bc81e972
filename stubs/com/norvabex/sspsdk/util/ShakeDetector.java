// Stand-in for the Norvabex ad SDK's on-screen detector: reports when at least a share of the view is visible.
package com.norvabex.sspsdk.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ShakeDetector {

    public interface ShakeDetectorCallback {
        void onActive();

        void onInactive();
    }

    private final View view;
    private final float minVisibleRatio;
    private final int intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect visible = new Rect();
    private ShakeDetectorCallback callback;
    private Boolean active;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            boolean nowActive = isVisibleEnough();
            if (active == null || active != nowActive) {
                active = nowActive;
                if (nowActive) {
                    callback.onActive();
                } else {
                    callback.onInactive();
                }
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    public ShakeDetector(View view, float minVisibleRatio, int intervalMs) {
        this.view = view;
        this.minVisibleRatio = minVisibleRatio;
        this.intervalMs = intervalMs;
    }

    public void start(ShakeDetectorCallback callback) {
        this.callback = callback;
        active = null;
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }

    private boolean isVisibleEnough() {
        long area = (long) view.getWidth() * view.getHeight();
        if (!view.isShown() || area == 0 || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return (float) visible.width() * visible.height() / area >= minVisibleRatio;
    }
}
