/*
 * Draws bubble-chart content on a Canvas from the chart held in h: b draws each visible data set
 * as filled circles through j, d draws a darker ring around each highlighted entry, and e draws
 * value text and icons. Both j and d size a bubble the same way: they cap a reference width and
 * pass it, with the entry's size, to l. The three float arrays are scratch buffers reused on every
 * call, so successive calls overwrite their contents.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

public class jp extends bm {
    /**
     * Scratch buffer for the reference width; only slots 0 and 2 are set, to 0 and 1, before
     * trans.k rewrites it.
     */
    public float[] i = new float[4];
    /**
     * Scratch x/y point, reused for every entry and also handed to the highlight through high.m.
     */
    public float[] j = new float[2];
    /**
     * HSV buffer used to darken the highlight colour.
     */
    public float[] k = new float[3];
    public lp h;

    public jp(lp chart, jy animator, sv4 viewPortHandler) {
        super(animator, viewPortHandler);
        this.h = chart;
        c.setStyle(Paint.Style.FILL);
        d.setStyle(Paint.Style.STROKE);
        d.setStrokeWidth(tu4.e(1.5F));
    }

    @Override
    public void b(Canvas canvas) {
        for (od1 dataSet : h.getBubbleData().g()) {
            // Hidden data sets are skipped entirely.
            if (dataSet.isVisible()) {
                j(canvas, dataSet);
            }
        }
    }

    @Override
    public void c(Canvas canvas) {}

    @Override
    public void d(Canvas canvas, x91[] highlights) {
        ky bubbleData = h.getBubbleData();
        float phaseY = this.b.b();
        for (x91 high : highlights) {
            od1 dataSet = (od1) bubbleData.e(high.d());
            if (dataSet != null && dataSet.K0()) {
                BubbleEntry entry = dataSet.Z(high.h(), high.j());
                // A ring is drawn only when the entry found has exactly the highlighted y value
                // and h(entry, dataSet) holds.
                if (entry.c() == high.j() && h(entry, dataSet)) {
                    gp4 trans = h.a(dataSet.J());
                    float[] sizeBuffer = this.i;
                    sizeBuffer[0] = 0.0F;
                    sizeBuffer[2] = 1.0F;
                    trans.k(sizeBuffer);
                    boolean normalizeSize = dataSet.P();
                    // The reference width is the absolute gap between slots 2 and 0 after trans.k,
                    // capped by the absolute difference of a_5.f() and a_5.j(); l returns it as
                    // the diameter for an entry at full size.
                    float referenceSize = Math.abs(sizeBuffer[2] - sizeBuffer[0]);
                    float maxBubbleSize = Math.min(Math.abs(a_5.f() - a_5.j()), referenceSize);
                    this.j[0] = entry.f();
                    // The y value is scaled by phaseY, as in j, so rings line up with the drawn
                    // bubbles.
                    this.j[1] = entry.c() * phaseY;
                    trans.k(this.j);
                    high.m(this.j[0], this.j[1]);
                    // Half the diameter is the radius used both for the bounds checks and for
                    // drawing.
                    float shapeHalf = l(entry.g(), dataSet.getMaxSize(), maxBubbleSize, normalizeSize) / 2.0F;
                    if (a_5.D(this.j[1] + shapeHalf) && a_5.A(this.j[1] - shapeHalf) && a_5.B(this.j[0] + shapeHalf)) {
                        // Failing this left-side check returns from the whole method, so no later
                        // highlight in the array is drawn.
                        if (!a_5.C(this.j[0] - shapeHalf)) {
                            return;
                        }
                        int originalColor = dataSet.o0((int) entry.f());
                        Color.RGBToHSV(Color.red(originalColor), Color.green(originalColor),
                                Color.blue(originalColor), k);
                        // darken the bubble colour for the highlight ring
                        k[2] *= 0.5F;
                        // The value is halved while hue, saturation and alpha are kept: a colour
                        // with value 0.8 is drawn at 0.4.
                        int color = Color.HSVToColor(Color.alpha(originalColor), k);
                        d.setColor(color);
                        d.setStrokeWidth(dataSet.G());
                        canvas.drawCircle(this.j[0], this.j[1], shapeHalf, d);
                    }
                }
            }
        }
    }

    @Override
    public void e(Canvas canvas) {
        ky bubbleData = h.getBubbleData();
        // Without bubble data nothing is drawn.
        if (bubbleData == null) {
            return;
        }
        if (g(h)) {
            List dataSets = bubbleData.g();
            float lineHeight = tu4.a(this.f, "1");
            for (int i = 0; i < dataSets.size(); i++) {
                od1 dataSet = (od1) dataSets.get(i);
                if (i(dataSet) && dataSet.H0() >= 1) {
                    a(dataSet);
                    // phaseX is clamped to 0..1; the text alpha uses phaseY once phaseX reaches 1,
                    // otherwise phaseX.
                    float phaseX = Math.max(0.0F, Math.min(1.0F, this.b.a()));
                    float phaseY = this.b.b();
                    this.g.a(h, dataSet);
                    gp4 trans = h.a(dataSet.J());
                    bm.a bounds = this.g;
                    float[] positions = trans.a(dataSet, phaseY, bounds.a, bounds.b);
                    float alpha = phaseX == 1.0F ? phaseY : phaseX;
                    vu4 formatter = dataSet.o();
                    zt1 iconsOffset = zt1.d(dataSet.I0());
                    iconsOffset.c = tu4.e(iconsOffset.c);
                    iconsOffset.d = tu4.e(iconsOffset.d);
                    // positions holds x,y pairs, so pair j/2 belongs to entry this.g.a + j/2.
                    for (int j = 0; j < positions.length; j += 2) {
                        int index = j / 2;
                        int entryColor = dataSet.x(this.g.a + index);
                        // For example, alpha 0.5 gives a text alpha of round(127.5) = 128 with the
                        // entry's RGB.
                        int valueTextColor = Color.argb(Math.round(255.0F * alpha), Color.red(entryColor),
                                Color.green(entryColor), Color.blue(entryColor));
                        float x = positions[j];
                        float y = positions[j + 1];
                        if (!a_5.C(x)) {
                            // A failed a_5.C(x) check ends the loop for this data set only; later
                            // data sets are still processed.
                            break;
                        }
                        if (a_5.B(x) && a_5.F(y)) {
                            BubbleEntry entry = dataSet.r(index + this.g.a);
                            if (dataSet.H()) {
                                // The text is shifted down by half the value tu4.a returned for
                                // "1".
                                k(canvas, formatter.d(entry), x, y + 0.5F * lineHeight, valueTextColor);
                            }
                            hm baseEntry = entry;
                            if (baseEntry.b() != null && dataSet.b0()) {
                                Drawable icon = baseEntry.b();
                                tu4.f(canvas, icon, (int) (x + iconsOffset.c), (int) (y + iconsOffset.d),
                                        icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                            }
                        }
                    }
                    // Handed to zt1.f once the data set is done, pairing with zt1.d above.
                    zt1.f(iconsOffset);
                }
            }
        }
    }

    @Override
    public void f() {}

    public void j(Canvas canvas, od1 dataSet) {
        // Data sets whose H0() is below 1 draw nothing.
        if (dataSet.H0() < 1) {
            return;
        }
        gp4 trans = h.a(dataSet.J());
        float phaseY = this.b.b();
        this.g.a(h, dataSet);
        float[] sizeBuffer = this.i;
        sizeBuffer[0] = 0.0F;
        sizeBuffer[2] = 1.0F;
        trans.k(sizeBuffer);
        boolean normalizeSize = dataSet.P();
        float referenceSize = Math.abs(sizeBuffer[2] - sizeBuffer[0]);
        float maxBubbleSize = Math.min(Math.abs(a_5.f() - a_5.j()), referenceSize);
        // Inclusive range from this.g.a to this.g.a + this.g.c, so g.c + 1 entries are visited.
        for (int index = this.g.a; index <= this.g.c + this.g.a; index++) {
            BubbleEntry entry = dataSet.r(index);
            this.j[0] = entry.f();
            this.j[1] = entry.c() * phaseY;
            trans.k(this.j);
            float shapeHalf = l(entry.g(), dataSet.getMaxSize(), maxBubbleSize, normalizeSize) / 2.0F;
            if (a_5.D(this.j[1] + shapeHalf) && a_5.A(this.j[1] - shapeHalf) && a_5.B(this.j[0] + shapeHalf)) {
                if (!a_5.C(this.j[0] - shapeHalf)) {
                    // As in d, a failing left-side check stops drawing the rest of this data set.
                    return;
                }
                // The colour index is the entry's x value truncated to int.
                int color = dataSet.o0((int) entry.f());
                c.setColor(color);
                canvas.drawCircle(this.j[0], this.j[1], shapeHalf, c);
            }
        }
    }

    public void k(Canvas canvas, String text, float x, float y, int color) {
        this.f.setColor(color);
        canvas.drawText(text, x, y, this.f);
    }

    /**
     * Bubble diameter for an entry size; when normalizing, the size is taken relative to the maximum size.
     */
    public float l(float size, float maxSize, float reference, boolean normalize) {
        // Normalized sizes take the square root of size over maxSize, so a bubble's area follows
        // the ratio: size 4 of max 16 gives 0.5, which with a reference of 100 is a 50 px
        // diameter.
        if (normalize) {
            // A zero maxSize treats every entry as full size instead of dividing by zero.
            if (maxSize == 0.0F) {
                size = 1.0F;
            } else {
                size = (float) Math.sqrt(size / maxSize);
            }
        }
        // Without normalizing, the raw size multiplies the reference directly.
        return reference * size;
    }
}
