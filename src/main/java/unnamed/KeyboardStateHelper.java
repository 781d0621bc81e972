package unnamed;

import android.app.Activity;

/** KeyboardHelper with its listener under the names the remark editor uses. */
public class KeyboardStateHelper extends KeyboardHelper {
    public interface OnKeyboardStateListener extends KeyboardHelper.KeyboardListener {
    }

    public KeyboardStateHelper(Activity activity) {
        super(activity);
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener listener) {
        setKeyboardListener(listener);
    }
}
