package unnamed;

import android.view.View;

/** Butter Knife's view lookups under the name the fragment bindings use; see {@link ViewFinder}. */
public class ViewUtils extends ViewFinder {

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findOptionalViewAsType(source, id, who, cls);
    }
}
