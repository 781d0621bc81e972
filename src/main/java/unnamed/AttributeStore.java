/*
 * Keeps typed render attributes in a hash map keyed by AttributeKey, with each value stored under
 * the key that typed it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class AttributeStore implements RenderProps {
    public final Map<AttributeKey<?>, Object> values = new HashMap<>(3);

    @Override
    @Nullable
    public <T> T get(@NonNull AttributeKey<T> key) {
        // The cast is unchecked. It relies on set having stored a value of the key's type.
        return (T) this.values.get(key);
    }

    @Override
    public <T> void set(@NonNull AttributeKey<T> key, @Nullable T value) {
        // Storing null removes the entry, so get returns null both for a key never set and for a
        // cleared one.
        if (value == null) {
            this.values.remove(key);
        } else {
            this.values.put(key, value);
        }
    }
}
