/*
 * Forwards each view lookup to Butter Knife's internal Utils, so view bindings can call it through
 * this class or any subclass.
 */
package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/** Butter Knife's view lookups (butterknife.internal.Utils) under the name the view bindings use. */
public class ViewFinder {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /**
     * findView still uses the required lookup, so a missing view throws rather than returning
     * null.
     */
    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /**
     * Same as findView: a missing view throws before any cast to cls is tried.
     */
    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
