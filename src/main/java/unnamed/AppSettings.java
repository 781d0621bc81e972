package unnamed;

/** AppPreferences under another name. */
public class AppSettings extends AppPreferences {
}
