package unnamed;

import android.content.Context;

/** Wraps the base context so its resources use the stored app language. */
public class LocaleContextWrapper {
    public static Context wrap(Context base) {
        String code = AppPreferences.getAppLocale();
        if (code == null || code.isEmpty()) {
            return base;
        }
        return ContextUtil.getLocalizedContext(base);
    }
}
