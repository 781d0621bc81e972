/*
 * Builds a Health Connect ExerciseRoute directly from the given raw list, passed on unchecked.
 */
package unnamed;

import android.health.connect.datatypes.ExerciseRoute;

import java.util.List;

public final class ExerciseRouteFactory
{
    public static ExerciseRoute create(final List list) {
        return new ExerciseRoute(list);
    }
}
