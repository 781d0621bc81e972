package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ToastUtil {

    public static void showResource(int resId) {
        show(AppUtil.getApplication().getString(resId));
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Calls off the main thread are dropped silently, as are empty messages.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        CustomToast toastBuilder = new CustomToast(AppUtil.getApplication());
        toastBuilder.show(msg);
    }

    public static void showDelayed(String msg, final long delay) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        final CustomToast toastBuilder = new CustomToast(AppUtil.getApplication());
        toastBuilder.show(msg);
        // The toast shows at once. delay is the time in milliseconds until it is cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(toastBuilder::cancel, delay);
    }
}
