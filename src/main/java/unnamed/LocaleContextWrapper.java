package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** Wraps the base context so its resources use the stored app language and font scale. */
public class LocaleContextWrapper {
    public static Context wrap(Context base) {
        String code = AppPreferences.getAppLocale();
        float fontScale = AppPreferences.getAppFontScaleFactor();
        if ((code == null || code.isEmpty()) && fontScale < 0) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (code != null && !code.isEmpty()) {
            config.setLocale(ContextUtil.getLocale(base));
        }
        // A negative factor means "follow the system".
        if (fontScale > 0) {
            config.fontScale = fontScale;
        }
        return base.createConfigurationContext(config);
    }
}
