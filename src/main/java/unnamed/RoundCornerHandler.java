/*
 * Sets out what a rounded-corner view hands to an implementation: reading its radii and stroke
 * from attributes, changing them later, following its size and painting into a canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Corner and stroke handling that the round views hand to {@link RoundCornerDelegate}.
 */
public interface RoundCornerHandler {
    /**
     * Receives the view itself together with its inflation attributes, so an implementation can
     * read them and work on that view.
     */
    void init(Context context, AttributeSet attrs, View view);

    void setTopLeftRadius(float radius);

    void setTopRightRadius(float radius);

    void setBottomLeftRadius(float radius);

    void setBottomRightRadius(float radius);

    void setTopRadius(float radius);

    void setBottomRadius(float radius);

    void setLeftRadius(float radius);

    void setRightRadius(float radius);

    void setRadius(float radius);

    void setCircle(boolean circle);

    void setStrokeWidth(float width);

    void setStrokeColor(int color);

    void updateSize(int w, int h);

    void saveLayer(Canvas canvas);

    void draw(Canvas canvas, int[] drawableState);
}
