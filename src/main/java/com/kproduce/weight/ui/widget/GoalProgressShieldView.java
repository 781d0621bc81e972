/*
 * Draws a shield-shaped goal badge: a faint background fill plus a stronger fill that rises from
 * the bottom as progress grows, both cut to the shape of a mask bitmap. onDraw paints the two
 * rectangles into an offscreen layer, then draws the mask with DST_IN, so only pixels under opaque
 * parts of the mask remain. setProgress clamps the value to 0..1 and asks for a redraw.
 */
package com.kproduce.weight.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.kproduce.weight.R;

public class GoalProgressShieldView extends View {

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * FILTER_BITMAP_FLAG smooths the mask when it is stretched to the view size. The DST_IN mode
     * set in initPaints keeps already-drawn pixels only where the mask is opaque.
     */
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF viewBounds = new RectF();

    public Bitmap maskBitmap;
    public float progress = 0f;

    public GoalProgressShieldView(Context context) {
        super(context);
        initPaints();
    }

    public GoalProgressShieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GoalProgressShieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // If decoding yields null, onDraw skips the masking step and the fills show as plain
        // rectangles.
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goal_progress_badge_mask);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        backgroundPaint.setColor(Color.argb(31, 0x9A, 0x72, 0xE3));
        progressPaint.setColor(Color.argb(77, 0x9A, 0x72, 0xE3));
    }

    public void setProgress(float progress) {
        float clamped = Math.max(0f, Math.min(1f, progress));
        // Input is clamped first, so 1.4 becomes 1 and -0.2 becomes 0. An unchanged value skips
        // the redraw.
        if (this.progress == clamped) {
            return;
        }
        this.progress = clamped;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        // Draw into an offscreen layer so the mask bitmap (DST_IN) clips both fills.
        int saveCount = canvas.saveLayer(0f, 0f, width, height, null);
        canvas.drawRect(0f, 0f, width, height, backgroundPaint);

        if (progress > 0f) {
            // The fill top moves between 8/512 of the height from the top and 8/512 from the bottom.
            final float referenceHeight = 512f;
            final float contentTopPadding = 8f * height / referenceHeight;
            final float contentBottomPadding = 8f * height / referenceHeight;
            final float contentTop = contentTopPadding;
            final float contentBottom = height - contentBottomPadding;
            // Example: height 512 and progress 0.25 give a content range of 8 to 504, so fillTop =
            // 8 + 496 × 0.75 = 380 and the fill spans from 380 down to 512.
            final float fillTop = contentTop + (contentBottom - contentTop) * (1f - progress);
            canvas.drawRect(0f, fillTop, width, height, progressPaint);
        }

        if (maskBitmap != null) {
            viewBounds.set(0f, 0f, width, height);
            canvas.drawBitmap(maskBitmap, null, viewBounds, maskPaint);
        }

        canvas.restoreToCount(saveCount);
    }
}
