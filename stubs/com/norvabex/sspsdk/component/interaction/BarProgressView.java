// Stand-in for the Norvabex ad SDK's bar-shaped twist progress.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.Canvas;

public class BarProgressView extends ProgressView {

    public BarProgressView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barHeight = getHeight() / 10f;
        float top = getHeight() - barHeight;
        canvas.drawRect(0, top, getWidth(), getHeight(), trackPaint);
        canvas.drawRect(0, top, getWidth() * progress, getHeight(), coverPaint);
    }
}
