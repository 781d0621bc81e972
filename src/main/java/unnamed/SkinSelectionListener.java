package unnamed;

/**
 * The skin screen's pending choice, shared by its pages: skin id, home template (old version) and
 * home body style ("list" or "grid").
 */
public interface SkinSelectionListener {
    void onSkinIdChanged(int skinId);

    void onDarkModeChanged(boolean darkMode);

    void onSkinNameChanged(String skinName);

    boolean isDarkMode();

    String getSkinName();

    int getSkinId();
}
