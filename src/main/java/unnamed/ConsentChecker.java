package unnamed;

/** Ads are requested only once the user has accepted the privacy agreement. */
public class ConsentChecker {

    public static boolean isConsentGiven() {
        return AppPreferences.isPrivateDialogShown();
    }
}
