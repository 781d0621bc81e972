/*
 * Gives each child thread its own shallow clone of the parent's Hashtable, so entries added in the
 * child stay out of the parent's map; a null parent value stays null.
 */
package unnamed;

import java.util.Hashtable;

public final class HashtableThreadLocal extends InheritableThreadLocal
{
    @Override
    public final Object childValue(final Object o) {
        final Hashtable hashtable = (Hashtable)o;
        Hashtable<Object, Object> hashtable2 = null;
        if (hashtable != null) {
            hashtable2 = (Hashtable<Object, Object>)hashtable.clone();
        }
        return hashtable2;
    }
}
