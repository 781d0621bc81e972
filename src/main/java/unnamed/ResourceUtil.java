package unnamed;

import android.content.Context;

/** Resource ids looked up by name in the app's package. */
public class ResourceUtil {
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** A name of the form "type/name" (for example "drawable/ic_x"), or a plain view id name. */
    public static int getResId(Context context, String name) {
        int slash = name.indexOf('/');
        if (slash > 0) {
            return getResId(context, name.substring(slash + 1), name.substring(0, slash));
        }
        return getResId(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getLayoutRes(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return getResId(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getResId(context, name, "drawable");
    }
}
