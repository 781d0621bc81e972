package unnamed;

import java.util.List;

/**
 * One konfetti burst as built by {@link PartyFactory}. Angles are in degrees (0 = right, 90 = down),
 * speeds in dp per frame of 1/60 s, damping the share of speed kept each frame.
 */
public class Party {
    public final EmitterConfig emitter;
    public final int angle;
    public final int spread;
    public final float minSpeed;
    public final float maxSpeed;
    public final float damping;
    public final long timeToLive;
    public final boolean fadeOutEnabled;
    public final Position position;
    public final List<Integer> colors;
    public final List<Shape> shapes;

    public Party(EmitterConfig emitter, int angle, int spread, float minSpeed, float maxSpeed, float damping,
                 long timeToLive, boolean fadeOutEnabled, Position position, List<Integer> colors, List<Shape> shapes) {
        this.emitter = emitter;
        this.angle = angle;
        this.spread = spread;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.damping = damping;
        this.timeToLive = timeToLive;
        this.fadeOutEnabled = fadeOutEnabled;
        this.position = position;
        this.colors = colors;
        this.shapes = shapes;
    }
}
