package unnamed;

import android.app.Application;

import java.util.Locale;

/** Process-wide app state read at start. */
public class AppUtils {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** Members see no splash ads, so the ad start-up and the hot splash are skipped for them. */
    public static boolean isSplashSuppressed() {
        return AppUtil.isVip();
    }

    /** The app language code of a locale: "zh", "zh_TW", "ja", "ko", or "en" for the rest. */
    public static String getLanguage(Locale locale) {
        String lang = locale.getLanguage();
        if ("zh".equals(lang)) {
            String country = locale.getCountry();
            boolean traditional = "Hant".equals(locale.getScript()) || "TW".equals(country)
                    || "HK".equals(country) || "MO".equals(country);
            return traditional ? "zh_TW" : "zh";
        }
        if ("ja".equals(lang) || "ko".equals(lang)) {
            return lang;
        }
        return "en";
    }
}
