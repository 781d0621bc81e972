package unnamed;

import android.content.Context;

/** ToastUtil with the caller's context in the signature (the picker's form). */
public class ToastUtil2 {
    public static void show(Context context, String msg) {
        ToastUtil.show(msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.show(msg);
    }
}
