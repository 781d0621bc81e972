package unnamed;

import android.content.Context;

/** ThemeColors2 under another name, plus the attribute colour lookup. */
public class ThemeColors extends ThemeColors2 {
    public static int resolveAttr(Context context, int attrResId) {
        return resolveColor(context, attrResId);
    }
}
