/*
 * Provides three static methods that take a level and have empty bodies.
 */
package unnamed;

public class LevelMarker {
    public static void markLevelOne(int level) {
    }

    public static void markLevelTwo(int level) {
    }

    public static void markLevelThree(int level) {
    }
}
