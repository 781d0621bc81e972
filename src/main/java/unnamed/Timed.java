package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Wraps a value along with a time and unit value.
 *
 * @param <T> the value type
 */
public final class Timed<T> {
    public final T value;

    public final long time;

    public final TimeUnit unit;

    /**
     * Creates an instance with the given value and time unit.
     *
     * @param value the value to wrap
     * @param time  the time value
     * @param unit  the time unit, not null (exception message otherwise)
     */
    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        // Only unit is checked here; value is stored as given.
        this.value = value;
        this.time = time;
        // A null unit throws with message "unit is null".
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * Retrieves the wrapped value.
     *
     * @return the value
     */
    @NonNull
    public T getValue() {
        return value;
    }

    /**
     * Retrieves the wrapped time value.
     *
     * @return the time value
     */
    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Timed[time=" 
                + time 
                + ", unit=" 
                + unit 
                + ", value=" 
                + value + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Timed) {
            Timed<?> o = (Timed<?>)obj;
            // Equal only when value, time and unit all match, consistent with hashCode.
            return ObjectHelper.equals(value, o.value) 
                    && time == o.time 
            && ObjectHelper.equals(unit, o.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        T v = value;
        // A null value hashes as 0.
        int hash = v != null ? v.hashCode() : 0;
        long time = this.time;
        // Folds the 64-bit time into the int hash.
        hash = hash * 31 + (int)(time ^ (time >>> 31));
        return hash * 31 + unit.hashCode();
    }
}
