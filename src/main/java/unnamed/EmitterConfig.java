package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Konfetti emitter settings: pieces are released evenly over the duration, at most max of them.
 */
public class EmitterConfig {
    public final long durationMillis;
    public int maxParticles = 100;

    public EmitterConfig(long duration, TimeUnit unit) {
        this.durationMillis = unit.toMillis(duration);
    }

    public EmitterConfig max(int amount) {
        maxParticles = amount;
        return this;
    }
}
