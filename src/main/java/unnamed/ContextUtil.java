package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.kproduce.weight.WeightApp;

import java.util.Locale;

/** The app language: a stored code ("", "zh", "en", "zh_TW", "ja", "ko"); "" follows the system. */
public class ContextUtil {
    public static String getAppLocale() {
        return AppPreferences.getAppLocale();
    }

    public static String getLanguageCode() {
        return getAppLocale();
    }

    /** Locale of a stored code; "" or null gives the system locale. */
    public static Locale toLocale(String code) {
        if (code == null || code.isEmpty()) {
            return WeightApp.locale != null ? WeightApp.locale : Locale.getDefault();
        }
        if ("zh_TW".equals(code)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if ("zh".equals(code)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return new Locale(code);
    }

    public static Locale getLocale(Context context) {
        return toLocale(getAppLocale());
    }

    public static String getLanguage() {
        return getLocale(null).getLanguage();
    }

    public static boolean isEnglish(Context context) {
        return "en".equals(getLocale(context).getLanguage());
    }

    /** Weekday prefixes take two letters in languages written with letters, one in CJK ones. */
    public static boolean prefersLongPrefix(Context context) {
        String lang = getLocale(context).getLanguage();
        return !"zh".equals(lang) && !"ja".equals(lang) && !"ko".equals(lang);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A context whose resources use the app language. */
    public static Context getLocalizedContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getLocale(context));
        return context.createConfigurationContext(config);
    }

    public static Resources getResources(Context context) {
        return getLocalizedContext(context).getResources();
    }
}
