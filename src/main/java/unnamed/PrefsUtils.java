package unnamed;

/** Start-up settings read by WeightApp, kept in the same "options" store as AppPreferences. */
public class PrefsUtils {
    /** Accepting the privacy dialog stores isShowPrivateDialog = true. */
    public static boolean isAgreementAccepted() {
        return AppPreferences.isShowPrivateDialog();
    }

    public static String getOpenPassword() {
        return AppPreferences.getOpenPassword();
    }

    public static int getConfigValue() {
        return AppPreferences.store.decodeInt("config_value", 0);
    }

    public static void setConfigValue(int value) {
        AppPreferences.store.encode("config_value", value);
    }

    public static boolean isConfigValueInitialized() {
        return AppPreferences.store.decodeBool("config_value_initialized", false);
    }

    public static void setConfigValueInitialized(boolean value) {
        AppPreferences.store.encode("config_value_initialized", value);
    }
}
