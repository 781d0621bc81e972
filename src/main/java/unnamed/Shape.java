/*
 * Square and Circle are final marker classes with no state, each shared through INSTANCE.
 */
package unnamed;

/**
 * Konfetti piece shapes.
 */
public interface Shape {
    final class Square implements Shape {
        public static final Square INSTANCE = new Square();
    }

    final class Circle implements Shape {
        public static final Circle INSTANCE = new Circle();
    }
}
