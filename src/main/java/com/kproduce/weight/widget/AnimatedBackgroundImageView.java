/*
 * A view that draws one bitmap scaled to its own height and slides it left and right in a loop,
 * clipped to the view bounds. A ValueAnimator folds its value into the shared fraction field (0 to
 * 1 and back) and invalidates, and onDraw turns that fraction into a horizontal offset through
 * computeOffset. The bitmap is decoded from imageResId when the resource is set and again on
 * attach, and it is recycled on detach. The animation starts on attach or on a size change when
 * enableAnimation is on, after an optional delay in milliseconds.
 */
package com.kproduce.weight.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 通用背景图动画View，图片左右往返平移，通过 setImageResource 设置图片
 */
public class AnimatedBackgroundImageView extends View {

    public Paint paint;

    public RectF bitmapRect;

    public Rect clipRect;

    public ValueAnimator animator;

    /**
     * Position in the sweep, from 0 to 1 and back. The animator listener writes it and
     * computeOffset reads it.
     */
    public float fraction = 0f;

    /**
     * Length in ms of one one-way sweep. The animator runs for twice this to cover the round trip,
     * so the default is 20000 ms.
     */
    public int animationDuration = 10000;

    public boolean enableAnimation = true;

    public int delay = 0;

    public Bitmap bitmap;

    public int imageResId;

    /**
     * Drawn width as a multiple of the view height. The bitmap is stretched to this ratio whatever
     * its own proportions are.
     */
    public float imageAspectRatio = 4f / 3f;

    public boolean visible = true;

    public AnimatedBackgroundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public AnimatedBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimatedBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        animationDuration = 10000;
        enableAnimation = true;
        delay = 0;
        imageAspectRatio = 4f / 3f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);

        bitmapRect = new RectF();
        clipRect = new Rect();

        setupAnimator();
    }

    public final void setupAnimator() {
        // Animating from 0 to 2 with RESTART gives a seamless back-and-forth, because the listener
        // maps both 0 and 2 to fraction 0. For example, value 1.5 gives fraction 0.5.
        animator = ValueAnimator.ofFloat(0f, 2f);
        animator.setDuration(animationDuration * 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // 0→1 正向，1→2 反向，形成往返
                if (value <= 1f) {
                    fraction = value;
                } else {
                    fraction = 2f - value;
                }
                invalidate();
            }
        });
    }

    public final float computeOffset(int viewWidth, float drawW) {
        // Only 80% of the width that extends past the view is used for travel. For example, a 1200
        // px image in a 1000 px view gives an overflow of 160. An image narrower than the view
        // gives 0, so it stays centred.
        float imageOverflow = Math.max(0, drawW - viewWidth) * 0.8f;
        float offset;
        // The offset runs linearly from 0 at fraction 0 to -overflow/2 at 0.5, then from
        // -overflow/2 up to +overflow/2 at 1. With overflow 160, fraction 0.25 gives -40 and 0.75
        // gives 0.
        if (fraction <= 0.5f) {
            offset = -(fraction * 2f) * (imageOverflow / 2f);
        } else {
            offset = -((1f - (fraction - 0.5f) * 2f) * imageOverflow - imageOverflow / 2f);
        }
        return offset;
    }

    public final void loadBitmap() {
        if (imageResId != 0) {
            try {
                // A failed decode is only printed and leaves the previous bitmap in place. A null
                // result is treated by onDraw as nothing to draw.
                bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startAnimator() {
        // The isRunning check stops repeated calls from onAttachedToWindow and onSizeChanged from
        // restarting a sweep that is already running.
        if (enableAnimation && animator != null && !animator.isRunning()) {
            if (delay > 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed start is skipped if the view is no longer attached to a
                        // window when the delay ends.
                        if (animator != null && getWindowToken() != null) {
                            animator.start();
                        }
                    }
                }, delay);
            } else {
                animator.start();
            }
        }
    }

    public void stopAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes again because onDetachedFromWindow recycled the previous bitmap.
        loadBitmap();

        if (enableAnimation) {
            startAnimator();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();

        // Nulling the field after recycling means onDraw and later code never touch the freed
        // pixels.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // The image always fills the view height; its width follows the aspect ratio, it is
        // centred, and then it is shifted. For example, height 900 and ratio 4/3 give drawW 1200.
        // In a 1000 px view at fraction 0.25, left is -100 - 40 = -140.
        float drawW = viewHeight * imageAspectRatio;
        float drawH = viewHeight;
        float left = (viewWidth - drawW) / 2f + computeOffset(viewWidth, drawW);
        bitmapRect.set(left, 0, left + drawW, drawH);

        canvas.save();
        // clipRect holds the view bounds set in onSizeChanged, so the oversized image is cut off
        // at the edges.
        canvas.clipRect(clipRect);
        // A null source rect draws the whole bitmap, stretched into bitmapRect.
        canvas.drawBitmap(bitmap, null, bitmapRect, paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.set(0, 0, w, h);

        if (enableAnimation && animator != null) {
            startAnimator();
        }
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
        if (animator != null) {
            // Keeps the doubled round-trip length so that a running animator changes speed at
            // once.
            animator.setDuration(duration * 2);
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
        if (enableAnimation) {
            startAnimator();
        } else {
            stopAnimator();
        }
    }

    public void setImageAspectRatio(float ratio) {
        this.imageAspectRatio = ratio;
        invalidate();
    }

    /**
     * Decodes immediately, so the image appears without waiting for attach.
     */
    public void setImageResource(int resId) {
        this.imageResId = resId;
        loadBitmap();
        invalidate();
    }
}
