/*
 * Detects the soft keyboard by comparing the decor view's height with the bottom of its visible
 * window frame on each global layout pass, and reports only changes of state to a listener. The
 * constructor registers the layout listener at once, so release() is needed to unregister it and
 * drop the listener. The static helpers focus a view and ask the input method manager to show or
 * hide the keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard show/hide, and a watcher that reports the keyboard height from the activity's
 * visible frame (a drop of more than 15% of the root height counts as the keyboard).
 */
public class KeyboardHelper {
    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public final View rootView;
    public KeyboardListener keyboardListener;
    public boolean keyboardShown;
    /**
     * Kept in a field so release() removes the same listener instance the constructor added.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;

    public KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    public final void onLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        // Example: a 2000 px root with the frame bottom at 1200 gives 800, above the 300 px
        // threshold, so the keyboard counts as shown.
        int keyboardHeight = height - visible.bottom;
        boolean shown = height > 0 && keyboardHeight > height * 0.15f;
        // Only a change of state is reported. With no listener the state is still tracked, so a
        // listener set later is not told of an earlier change.
        if (shown == keyboardShown || keyboardListener == null) {
            keyboardShown = shown;
            return;
        }
        keyboardShown = shown;
        if (shown) {
            keyboardListener.onKeyboardShown(keyboardHeight);
        } else {
            keyboardListener.onKeyboardHidden();
        }
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        keyboardListener = null;
    }

    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = view;
        // With no view given, an activity's focused view supplies the window token.
        if (target == null && context instanceof Activity) {
            target = ((Activity) context).getCurrentFocus();
        }
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
