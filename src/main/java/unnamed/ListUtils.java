/*
 * Returns Arrays.asList, a fixed-size view backed by the array: element writes show through, and
 * add or remove throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ListUtils {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
