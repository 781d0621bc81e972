package unnamed;

/** ThemeColors2 under another name. */
public class ThemeResolver extends ThemeColors2 {
}
