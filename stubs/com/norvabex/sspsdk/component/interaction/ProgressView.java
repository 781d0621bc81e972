// Stand-in for the Norvabex ad SDK's twist progress view: a track colour, a fill colour and a 0..1 progress.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class ProgressView extends View {

    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float progress;

    public ProgressView(Context context) {
        super(context);
    }

    public void setColors(int color, int coverColor) {
        trackPaint.setColor(color);
        coverPaint.setColor(coverColor);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.min(1f, Math.abs(progress));
        invalidate();
    }
}
