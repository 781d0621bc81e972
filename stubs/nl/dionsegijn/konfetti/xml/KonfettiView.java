// Stands for konfetti-xml's KonfettiView: draws bursts of coloured squares and circles that fly out, slow down,
// fall and fade.
package nl.dionsegijn.konfetti.xml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.Party;
import unnamed.Position;
import unnamed.Shape;

public class KonfettiView extends View {
    private static final float GRAVITY = 0.1f;

    private final List<Burst> bursts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private long lastFrame;

    public KonfettiView(Context context) {
        this(context, null);
    }

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void start(Party... parties) {
        for (Party party : parties) {
            bursts.add(new Burst(party, SystemClock.uptimeMillis()));
        }
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public boolean isActive() {
        return !bursts.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float frames = Math.min(4f, (now - lastFrame) / (1000f / 60f));
        lastFrame = now;
        for (Iterator<Burst> it = bursts.iterator(); it.hasNext(); ) {
            Burst burst = it.next();
            burst.emit(now);
            burst.step(frames, now);
            burst.draw(canvas, now);
            if (burst.finished(now)) {
                it.remove();
            }
        }
        if (!bursts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static final class Particle {
        float x;
        float y;
        float vx;
        float vy;
        long born;
        int color;
        Shape shape;
    }

    private final class Burst {
        final Party party;
        final long start;
        final List<Particle> particles = new ArrayList<>();
        int emitted;

        Burst(Party party, long start) {
            this.party = party;
            this.start = start;
        }

        void emit(long now) {
            long duration = Math.max(1, party.emitter.durationMillis);
            int due = (int) Math.min(party.emitter.maxParticles, party.emitter.maxParticles * (now - start + 16) / duration);
            float ox = getWidth() / 2f;
            float oy = getHeight() / 2f;
            // Any position other than Position.Relative falls back to the view's centre in this
            // stub, unlike konfetti, which places a Position.Absolute burst at its given pixel
            // coordinates.
            if (party.position instanceof Position.Relative) {
                ox = (float) (getWidth() * ((Position.Relative) party.position).x);
                oy = (float) (getHeight() * ((Position.Relative) party.position).y);
            }
            for (; emitted < due; emitted++) {
                Particle p = new Particle();
                double angle = Math.toRadians(party.angle + (random.nextFloat() - 0.5f) * party.spread);
                float speed = (party.minSpeed + random.nextFloat() * (party.maxSpeed - party.minSpeed)) * density;
                p.x = ox;
                p.y = oy;
                p.vx = (float) Math.cos(angle) * speed;
                p.vy = (float) Math.sin(angle) * speed;
                p.born = now;
                p.color = party.colors.isEmpty() ? 0xFFFFFFFF : party.colors.get(random.nextInt(party.colors.size()));
                p.shape = party.shapes.isEmpty() ? Shape.Square.INSTANCE : party.shapes.get(random.nextInt(party.shapes.size()));
                particles.add(p);
            }
        }

        void step(float frames, long now) {
            float keep = (float) Math.pow(party.damping, frames);
            for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
                Particle p = it.next();
                if (now - p.born > party.timeToLive || p.y > getHeight() + 50 * density) {
                    it.remove();
                    continue;
                }
                p.vx *= keep;
                p.vy = p.vy * keep + GRAVITY * density * frames;
                p.x += p.vx * frames;
                p.y += p.vy * frames;
            }
        }

        void draw(Canvas canvas, long now) {
            // This stub draws every particle at a fixed 8 dp without rotation, unlike konfetti,
            // which picks sizes from the party and spins its particles.
            float size = 8 * density;
            for (Particle p : particles) {
                int alpha = 255;
                if (party.fadeOutEnabled) {
                    alpha = (int) (255 * Math.max(0f, 1f - (now - p.born) / (float) party.timeToLive));
                }
                paint.setColor(p.color | 0xFF000000);
                paint.setAlpha(alpha);
                // Every shape but a circle is drawn as a square here, whereas konfetti draws each
                // of its shapes, such as rectangles and drawables, as that shape.
                if (p.shape instanceof Shape.Circle) {
                    canvas.drawCircle(p.x, p.y, size / 2f, paint);
                } else {
                    canvas.drawRect(p.x - size / 2f, p.y - size / 2f, p.x + size / 2f, p.y + size / 2f, paint);
                }
            }
        }

        boolean finished(long now) {
            return emitted >= party.emitter.maxParticles && particles.isEmpty();
        }
    }
}
