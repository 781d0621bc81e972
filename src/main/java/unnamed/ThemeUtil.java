/*
 * Exposes ThemeColors2's attribute colour lookup as getAttrColor, passing both arguments through
 * unchanged.
 */
package unnamed;

import android.content.Context;

/** ThemeColors2 under another name. */
public class ThemeUtil extends ThemeColors2 {
    public static int getAttrColor(Context context, int attrResId) {
        return resolveColor(context, attrResId);
    }
}
