package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/** Short haptic ticks on taps, when the haptic feedback setting is on. */
public class HapticUtil {
    public static void light(View view) {
        perform(view, HapticFeedbackConstants.KEYBOARD_TAP);
    }

    public static void medium(View view) {
        perform(view, HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static void perform(View view, int feedback) {
        if (view != null && AppPreferences.isHapticFeedbackEnabled()) {
            view.performHapticFeedback(feedback);
        }
    }
}
