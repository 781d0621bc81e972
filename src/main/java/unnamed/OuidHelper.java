/*
 * Gates OUID access behind a one-time init. init records whether the device supports OUID and then
 * sets the initialized flag, and isEnabled and getOuid throw a RuntimeException until init has
 * run.
 */
package unnamed;

import android.content.Context;

public class OuidHelper {
    public static boolean isEnabled() {
        if (!OuidConfig.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        // Returns the support result cached by init; it does not check again.
        return OuidConfig.supported;
    }

    public static String getOuid(Context context) {
        if (!OuidConfig.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((OuidSdk.Holder) null).impl.getId(context.getApplicationContext(), "OUID");
    }

    /**
     * 初始化OUID SDK
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        OuidConfig.supported = ((OuidSdk.Holder) null).impl.isSupported(context.getApplicationContext());
        // Set last, so the flag becomes true only after supported has been stored.
        OuidConfig.initialized = true;
    }
}
