/*
 * Fluent builder for a Party. Each setter stores one value and returns the same builder, and build
 * copies the current values into a new Party. Values that are never set keep the defaults below,
 * so a burst needs only an EmitterConfig.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builder of a konfetti {@link Party}.
 */
public class PartyFactory {
    private final EmitterConfig emitter;
    private int angle;
    private int spread = 360;
    private float minSpeed = 30f;
    /**
     * Starts at 0. Because build raises it to minSpeed, the default burst has a fixed speed of 30.
     */
    private float maxSpeed;
    private float damping = 0.9f;
    private long timeToLive = 2000L;
    private boolean fadeOut = true;
    private Position position = new Position.Relative(0.5, 0.5);
    private List<Integer> colors = Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def);
    private List<Shape> shapes = Collections.singletonList(Shape.Square.INSTANCE);

    public PartyFactory(EmitterConfig emitter) {
        this.emitter = emitter;
    }

    public PartyFactory angle(int angle) {
        this.angle = angle;
        return this;
    }

    public PartyFactory spread(int spread) {
        this.spread = spread;
        return this;
    }

    public PartyFactory setSpeedBetween(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
        return this;
    }

    public PartyFactory setDamping(float damping) {
        this.damping = damping;
        return this;
    }

    public PartyFactory timeToLive(long millis) {
        timeToLive = millis;
        return this;
    }

    public PartyFactory fadeOutEnabled(boolean enabled) {
        fadeOut = enabled;
        return this;
    }

    public PartyFactory position(Position position) {
        this.position = position;
        return this;
    }

    public PartyFactory colors(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public PartyFactory shapes(List<Shape> shapes) {
        this.shapes = shapes;
        return this;
    }

    public Party build() {
        // Math.max keeps maxSpeed from falling below minSpeed: setSpeedBetween(20, 10) builds a
        // Party whose speeds run from 20 to 20. The colors and shapes lists are passed on as they
        // are, not copied.
        return new Party(emitter, angle, spread, minSpeed, Math.max(minSpeed, maxSpeed), damping, timeToLive, fadeOut,
                position, colors, shapes);
    }
}
