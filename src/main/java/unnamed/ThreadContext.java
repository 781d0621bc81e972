/*
 * Gives static read access to a Hashtable kept in a ContextHashtable through one shared instance.
 * Whether the context is disabled is read once from Environment2 when that instance is built and
 * never checked again.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Read access to a context table, unless the environment disables it.
 */
public class ThreadContext {
    /** Shared instance. */
    public static final ThreadContext INSTANCE = new ThreadContext();

    /** Holds a ContextHashtable while not disabled. */
    public Object store;

    public boolean disabled;

    /** Constructs a new ThreadContext. */
    public ThreadContext() {
        this.disabled = Environment2.isContextDisabled();
        if (!disabled)
        {
            store = new ContextHashtable();
        }
    }

    public static Object get(String key)
    {
        return INSTANCE.getValue(key);
    }

    public static Hashtable getContext()
    {
        return INSTANCE.getContextMap();
    }

    public final Object getValue(String key)
    {
        // When disabled, store was never created, so both getters return null before touching it.
        if (disabled)
        {
            return null;
        }

        Hashtable context = (Hashtable) ((ContextHashtable) store).get();

        // The null key is checked here because Hashtable.get(null) throws NullPointerException.
        if ((context == null) || (key == null))
        {
            return null;
        }

        return context.get(key);
    }

    public final Hashtable getContextMap() {
        if (disabled)
        {
            return null;
        }

        return (Hashtable) ((ContextHashtable) store).get();
    }
}
