package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Minified name of the chart's XAxisRenderer: a = computeAxis, i = labels, j = axis line, k = grid lines.
 */
public class s75 extends XAxisRenderer {
    public s75(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
    }

    public void a(float min, float max, boolean inverted) {
        computeAxis(min, max, inverted);
    }

    public void i(Canvas c) {
        renderAxisLabels(c);
    }

    public void j(Canvas c) {
        renderAxisLine(c);
    }

    public void k(Canvas c) {
        renderGridLines(c);
    }
}
