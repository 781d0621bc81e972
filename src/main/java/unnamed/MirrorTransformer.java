/*
 * Chart transformer that rebuilds the offset matrix. It either moves the origin to the bottom-left
 * offset corner or flips the content horizontally against the right offset.
 */
package unnamed;

public class MirrorTransformer extends ChartTransformer {
    public MirrorTransformer(ChartViewport viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void applyMirror(boolean mirror) {
        // The reset is needed because both branches concatenate onto the matrix; without it,
        // offsets would pile up across calls.
        matrixOffset.reset();

        if (!mirror) {
            matrixOffset.postTranslate(viewPortHandler.offsetLeft(), viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
        } else {
            // Translating by −(width − offsetRight) and then scaling x by −1 maps x = 0 to width −
            // offsetRight, the right content edge.
            matrixOffset.setTranslate(-(viewPortHandler.getChartWidth()  - viewPortHandler.offsetRight()), viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
            matrixOffset.postScale(-1.0f, 1.0f);
        }
    }
}
