package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar settings gathered by the picker screens and applied in one go. Mode 1001 asks for
 * dark icons on a light bar, 1000 for light icons.
 */
public class SystemBarConfig {
    private Integer statusBarColor;
    private int statusBarMode = 1000;
    private boolean transparentStatus;
    private long animDuration;

    public static SystemBarConfig getInstance() {
        return new SystemBarConfig();
    }

    public SystemBarConfig setStatusBarColor(int color) {
        statusBarColor = color;
        return this;
    }

    public SystemBarConfig setStatusBarMode(int mode) {
        statusBarMode = mode;
        return this;
    }

    public SystemBarConfig setTransparentStatus(boolean transparent) {
        transparentStatus = transparent;
        return this;
    }

    /** Recorded only: the bar is shown and hidden without animation. */
    public SystemBarConfig setAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public void apply(Activity activity) {
        if (transparentStatus) {
            // The content is laid out under the bar, which stays see-through.
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT, statusBarMode == 1001);
        } else if (statusBarColor != null) {
            StatusBarUtil.setStatusBarColor(activity, statusBarColor, statusBarMode == 1001);
        }
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
