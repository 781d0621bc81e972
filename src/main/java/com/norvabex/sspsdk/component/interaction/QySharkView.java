/*
 * Swings an image back and forth as a shake prompt, but only while two conditions hold: the host
 * has called start(), and the ShakeDetector created on attach or focus gain has reported onActive.
 * The flags started and motionReady record each side, and whichever side arrives second posts
 * rotateTask on the main-thread handler and adds the shake listener to the RotationController.
 * Calling stop(), detaching, losing window focus or the detector's onInactive removes both the
 * task and the listener. Detaching and focus loss also stop the detector.
 */
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.norvabex.sspsdk.util.ShakeDetector;

/**
 * 摇一摇交互图标，启动后左右摆动提示
 */

public class QySharkView extends AppCompatImageView implements InteractionView {
    private ShakeDetector motionDetector;
    private RotationController controller;
    private ShakeListener shakeListener;
    private boolean started = false;
    private boolean motionReady = false;
    /**
     * Bound to the main looper so rotateTask runs on the UI thread, where setRotation may be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean rotateClockwise = true;
    //动画效果，每300ms摆动一次，角度15和-15
    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // Alternates between 15 and -15 degrees and re-posts itself every 300 ms, so one full
            // left-right cycle takes 600 ms.
            setRotation(rotateClockwise ? 15 : -15);
            rotateClockwise = !rotateClockwise;
            handler.postDelayed(this, 300);
        }
    };
    //检测器回调，开始动画或停止动画
    private final ShakeDetector.ShakeDetectorCallback motionCallback = new ShakeDetector.ShakeDetectorCallback() {
        @Override
        public void onInactive() {
            motionReady = false;
            stopShake();
        }

        @Override
        public void onActive() {
            motionReady = true;
            startShake();
        }
    };

    public QySharkView(Context context) {
        this(context, null);
    }

    public QySharkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QySharkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    private void initController() {
        controller = RotationController.getInstance();
    }

    //开始摇摆动画
    private void startShake() {
        // Needs start() to have run already; if it has not, start() does the posting later once it
        // sees motionReady.
        if (started) {
            handler.postDelayed(rotateTask, 0);
            controller.addListener(shakeListener);
        }
    }

    //结束动画
    private void stopShake() {
        handler.removeCallbacks(rotateTask);
        controller.removeListener(shakeListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerMotionCallback();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //停止动画和检测
        handler.removeCallbacks(rotateTask);
        controller.removeListener(shakeListener);
        if (null != motionDetector) {
            motionDetector.stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && getWindowVisibility() == View.VISIBLE) {
            // Regaining focus while visible restarts detection, and the animation resumes when the
            // detector next reports onActive.
            registerMotionCallback();
        } else {
            handler.removeCallbacks(rotateTask);
            controller.removeListener(shakeListener);
            if (null != motionDetector) {
                motionDetector.stop();
            }
        }
    }

    //启动检测并注册回调
    private void registerMotionCallback() {
        // The detector is created once and reused; later calls only restart it with the same
        // callback.
        if (null == motionDetector) {
            motionDetector = new ShakeDetector(this, 0.01f, 200);
        }
        motionDetector.start(motionCallback);
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void stop() {
        started = false;
        handler.removeCallbacks(rotateTask);
        controller.removeListener(shakeListener);
    }

    /**
     * Passes the values straight to the controller without using them in this view.
     */
    public void onRotationChanged(int sensitivity, float rotate, int threshold) {
        controller.onRotationChanged(sensitivity, rotate, threshold);
    }

    @Override
    public void start() {
        started = true;
        if (motionReady) {
            handler.postDelayed(rotateTask, 0);
            controller.addListener(shakeListener);
        }
    }
}
