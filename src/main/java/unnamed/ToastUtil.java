/*
 * Shows short messages as a CenterToast built on the application context. Empty text and calls
 * from any thread but the main one are dropped without error. showDelayed also cancels its toast
 * after the given milliseconds, and the remaining methods are aliases of these.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ToastUtil {

    public static void showResource(int resId) {
        // getString throws Resources.NotFoundException for an unknown id before any thread check
        // happens.
        show(AppUtil.getApplication().getString(resId));
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A call from a worker thread returns silently rather than posting to the main thread, so
        // its message never appears.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        CenterToast toastBuilder = new CenterToast(AppUtil.getApplication());
        toastBuilder.showMessage(msg);
    }

    public static void showDelayed(String msg, final long delay) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        final CenterToast toastBuilder = new CenterToast(AppUtil.getApplication());
        toastBuilder.showMessage(msg);
        // The cancel runs on the main looper after delay milliseconds, using the same CenterToast
        // instance.
        new Handler(Looper.getMainLooper()).postDelayed(toastBuilder::cancel, delay);
    }

    public static void show(int resId) {
        showResource(resId);
    }

    public static void showRes(int resId) {
        showResource(resId);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showFor(String msg, long duration) {
        showDelayed(msg, duration);
    }

    public static void showForDuration(String msg, long duration) {
        showDelayed(msg, duration);
    }
}
