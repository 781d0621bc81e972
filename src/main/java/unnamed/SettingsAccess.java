/*
 * Static shortcuts that get the SettingsStore instance for a context and read its value or flag.
 */
package unnamed;

import android.content.Context;

public class SettingsAccess {
    public static String getSettingsValue(Context context) {
        return SettingsStore.getInstance(context).getValue();
    }

    public static boolean hasSettingsFlag(Context context) {
        return SettingsStore.getInstance(context).isFlagSet();
    }
}
