/*
 * Holds an X and a Y scale, both starting at 1, next to the animator update listener it was built
 * with. The getters return the public fields, which can also be written directly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class ScaleAnimatorState {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public ValueAnimator.AnimatorUpdateListener updateListener;

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public ScaleAnimatorState(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }
}
