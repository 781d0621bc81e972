package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies a language code to the process and the app's resources without storing it. */
public class LocaleUtils {
    @SuppressWarnings("deprecation")
    public static void setLanguage(String code) {
        Locale locale = ContextUtil.toLocale(code);
        Locale.setDefault(locale);
        if (AppUtil.getContext() == null) {
            return;
        }
        Resources res = AppUtil.getContext().getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
