package unnamed;

/** What the preview screen offers on a long press of a web image. */
public interface PreviewHelper {
    void showLongClickDialog(String url);

    /** Saves url to the gallery; null saves the image last offered by the dialog. */
    void save(String url);
}
