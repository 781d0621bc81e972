/*
 * Converts values to a given Type for raw types that supports accepts.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ValueConverter {
    boolean supports(Class<?> rawType);

    Object convert(Object value, Type typeOfT);

}
