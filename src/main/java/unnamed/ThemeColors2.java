/*
 * Resolves theme attributes to colors or resource ids, and builds color state lists that give
 * every listed state the same color.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

public class ThemeColors2 {
    public static int resolveColor(Context context, int attrResId) {
        // Without a context the attribute id itself is returned unchanged in place of a color.
        if (context == null) {
            return attrResId;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, typedValue, true);
        return context.getResources().getColor(typedValue.resourceId);
    }

    public static ColorStateList createStateList(int color) {
        // The enabled and not-enabled entries together match every state, so the later entries
        // never decide and the color is the same everywhere.
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}, new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_pressed}}, new int[]{color, color, color, color});
    }

    public static ColorStateList createStateListFromAttr(Context context, int attrResId) {
        return createStateList(resolveColor(context, attrResId));
    }

    public static int resolveResourceId(Context context, int attrResId) {
        if (context == null) {
            // Without a context the attribute id is returned unchanged, as in resolveColor.
            return attrResId;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, typedValue, true);
        // A fresh TypedValue starts with resourceId 0, so an attribute that does not resolve to a
        // resource yields 0.
        return typedValue.resourceId;
    }
}
