/*
 * Forwards the base watcher's keyboard changes to a listener with other method names by wrapping
 * it in an adapter.
 */
package unnamed;

import android.app.Activity;

/** KeyboardHelper reporting through onKeyboardShow/onKeyboardHide. */
public class KeyboardWatcher extends KeyboardHelper {
    public interface OnKeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    public KeyboardWatcher(Activity activity) {
        super(activity);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        // A null listener clears the base listener instead of being wrapped, so onLayout stops
        // reporting; each call replaces the previous adapter.
        setKeyboardListener(listener == null ? null : new KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                listener.onKeyboardShow(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden() {
                listener.onKeyboardHide();
            }
        });
    }
}
