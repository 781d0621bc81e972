/*
 * Shows a twist prompt: a progress ring or bar with a rocking phone icon. The progress fills as
 * the device is rotated, and the TwistListener is called once the accumulated angle reaches the
 * sensitivity. setType must run before the view is laid out or sensing starts, because it creates
 * the progress view, the icon, the animator set and the gyroscope handles. Sensing begins only
 * when start() has been called and the ShakeDetector has reported onActive. startSensing then
 * resets the angle, starts the rocking animation and registers the gyroscope listener, and
 * stopSensing undoes all three. Detaching, losing focus, stop() and reaching full progress all end
 * sensing.
 */
package com.norvabex.sspsdk.component.interaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.util.SdkContextHolder;
import com.norvabex.sspsdk.util.ShakeDetector;

/**
 * 扭一扭交互视图，通过陀螺仪检测手机转动并显示进度
 */
public class QyTwistView extends ConstraintLayout implements InteractionView {
    private ProgressView progressView;
    private ImageView phoneIcon;
    private final TwistSensorListener gyroListener = new TwistSensorListener();
    private AnimatorSet animatorSet;
    private SensorManager sensorManager;
    private Sensor gyroSensor;
    private ShakeDetector motionDetector;
    /**
     * True while the gyroscope listener is registered and the animation loops; it guards both
     * startSensing and stopSensing so neither runs twice.
     */
    private boolean sensing = false;
    private boolean started = false;
    private boolean motionReady = false;
    private int color;
    private int coverColor;
    /**
     * 1 picks the ring and tracks one axis; any other value picks the bar and tracks two.
     */
    private int type = 1;
    /**
     * Degrees of accumulated turn that count as full progress; with the default 40, a 40 degree
     * twist gives progress 1.
     */
    private int sensitivity = 40;
    private TwistListener listener;

    public QyTwistView(@NonNull Context context) {
        this(context, null);
    }

    public QyTwistView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QyTwistView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.qy_twist_view);
        try {
            this.color = typedArray.getColor(R.styleable.qy_twist_view_qy_color, Color.GRAY);
            this.coverColor = typedArray.getColor(R.styleable.qy_twist_view_qy_cover_color, Color.WHITE);
        } finally {
            typedArray.recycle();
        }
    }

    //结束动画并取消注册陀螺仪传感器
    private void stopSensing() {
        if (sensing) {
            // Cleared before cancel so the onAnimationEnd that cancel triggers sees sensing as
            // false and does not restart the set.
            sensing = false;
            this.animatorSet.cancel();
            this.sensorManager.unregisterListener(gyroListener);
        }
    }

    //开始动画并注册陀螺仪传感器
    private void startSensing() {
        if (started && !sensing) {
            // Each session starts from a zero angle and waits for a fresh first timestamp.
            gyroListener.reset();
            this.animatorSet.start();
            this.sensorManager.registerListener(gyroListener, gyroSensor, SensorManager.SENSOR_DELAY_UI);
            sensing = true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerMotionCallback();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSensing();
        if (null != motionDetector) {
            motionDetector.stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && getWindowVisibility() == View.VISIBLE) {
            registerMotionCallback();
        } else {
            stopSensing();
            if (null != motionDetector) {
                motionDetector.stop();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) phoneIcon.getLayoutParams();
        // Sizes the icon from the progress view's measured width. For example, a width of 200 px
        // gives a 60 px top margin and an 80 by 120 px icon, which matches the 4:6 ratio.
        double size = progressView.getMeasuredWidth();
        layoutParams.setMargins(0, (int) (size * 0.3D), 0, 0);
        layoutParams.width = (int) (size * 0.4D);
        layoutParams.height = (int) (size * 0.6D);
        phoneIcon.setLayoutParams(layoutParams);
    }

    private void registerMotionCallback() {
        if (null == motionDetector) {
            motionDetector = new ShakeDetector(this, 1.0f, 200);
        }
        motionDetector.start(motionCallback);
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    //控制陀螺仪动画开始与结束
    private final ShakeDetector.ShakeDetectorCallback motionCallback = new ShakeDetector.ShakeDetectorCallback() {
        @Override
        public void onInactive() {
            motionReady = false;
            stopSensing();
        }

        @Override
        public void onActive() {
            motionReady = true;
            startSensing();
        }
    };

    @Override
    public void stop() {
        started = false;
        stopSensing();
    }

    //创建进度视图、手机图标和动画
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            this.progressView = new RingProgressView(this.getContext());
        } else {
            this.progressView = new BarProgressView(this.getContext());
        }

        progressView.setId(R.id.qy_twist_progress);
        progressView.setColors(this.color, this.coverColor);
        // Zero width and height with a 1:1 ratio let the constraints size the progress view as the
        // largest square centered in the parent.
        LayoutParams layoutParams = new LayoutParams(0, 0);
        layoutParams.dimensionRatio = "1:1";
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        this.addView(progressView, layoutParams);
        phoneIcon = new ImageView(this.getContext());
        phoneIcon.setImageResource(R.drawable.qy_lg_phone);
        phoneIcon.setId(R.id.qy_twist_phone_icon);
        LayoutParams phoneLayoutParams = new LayoutParams(0, 0);
        phoneLayoutParams.dimensionRatio = "4:6";
        phoneLayoutParams.topToTop = R.id.qy_twist_progress;
        phoneLayoutParams.leftToLeft = R.id.qy_twist_progress;
        phoneLayoutParams.rightToRight = R.id.qy_twist_progress;
        this.addView(phoneIcon, phoneLayoutParams);
        //从0 旋转30度 再回到0，然后旋转-30度 再回到0
        ObjectAnimator an1 = ObjectAnimator.ofFloat(phoneIcon, "rotation", 0, 30, 0);
        ObjectAnimator an2 = ObjectAnimator.ofFloat(phoneIcon, "rotation", 0, -30, 0);
        animatorSet = new AnimatorSet();
        // setDuration on the set applies 1000 ms to each child. One rock to 30 degrees and back,
        // then to -30 and back, therefore takes 2 s.
        animatorSet.playSequentially(an1, an2);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Loops the set for as long as sensing lasts; a cancel from stopSensing ends the
                // loop.
                if (sensing) {
                    animatorSet.start();
                }
            }
        });
        // The sensor handles are taken from SdkContextHolder's context rather than the view's own
        // context.
        sensorManager = (SensorManager) SdkContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public void setListener(TwistListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        started = true;
        if (motionReady) {
            startSensing();
        }
    }

    //陀螺仪监听，累计转动角度并更新进度
    private class TwistSensorListener implements SensorEventListener {
        //累计转动角度
        private float accumulatedX = 0.0F;
        private float accumulatedY = 0.0F;
        //上一次传感器数据上报的时间戳
        private float lastTimestamp = -1.0F;
        private long lastEventTimestamp = 0L;

        private TwistSensorListener() {
        }

        /**
         * lastEventTimestamp is not cleared here. lastTimestamp at -1 sends the next event down
         * the first-event branch, which overwrites it.
         */
        public void reset() {
            this.accumulatedX = 0.0F;
            this.accumulatedY = 0.0F;
            this.lastTimestamp = -1.0F;
        }

        //回调传感器发送的数据
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 4 is the value of Sensor.TYPE_GYROSCOPE, the only sensor registered here.
            if (event.sensor.getType() == 4) {
                // The first event only records its timestamp, since a time step needs two events.
                if (this.lastTimestamp < 0.0F) {
                    this.lastTimestamp = (float) event.timestamp;
                    this.lastEventTimestamp = event.timestamp;
                } else {
                    // Event timestamps are in nanoseconds, so a gap of 20,000,000 ns gives dt =
                    // 0.02 s.
                    float dt = (event.timestamp - this.lastEventTimestamp) / 1.0E9F;
                    this.lastTimestamp = (float) event.timestamp;
                    this.lastEventTimestamp = event.timestamp;
                    // With values[2] = -1.5 rad/s and dt = 0.02, dX = 0.03 rad, about 1.72
                    // degrees, which adds 0.043 to progress at sensitivity 40. The negation makes
                    // a negative rate around the z axis count upward.
                    float dX = (float) Math.toDegrees((-event.values[2]) * dt);//角速度乘以时间差得到弧度并转为角度
                    accumulatedX += dX;
                    // In type 1 progress keeps its sign, so twisting either way can reach a
                    // magnitude of 1.
                    float progress = accumulatedX / sensitivity;
                    if (type != 1) {
                        //类型不为1时，取两个方向累计角度中的较大值
                        float dY = (float) Math.toDegrees((-event.values[1]) * dt);
                        this.accumulatedY += dY;
                        // Here progress is non-negative, and whichever axis has turned further
                        // decides it.
                        progress = Math.max(Math.abs(this.accumulatedY / sensitivity), Math.abs(progress));
                    }
                    progressView.setProgress(progress);//更新进度
                    // Completion needs a listener. stop() runs first and unregisters the sensor,
                    // so no further progress is accumulated.
                    if (Math.abs(progress) >= 1.0F && null != listener) {
                        stop();
                        Vibrator vibrator = (Vibrator) SdkContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        if (null != vibrator) {
                            vibrator.vibrate(100);
                        }

                        listener.onTwist();
                    }

                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
