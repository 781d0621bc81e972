package unnamed;

import jxl.format.Alignment;

/**
 * Horizontal cell alignments used by the export.
 */
public final class Alignments {
    public static final Alignment CENTER = Alignment.CENTRE;

    private Alignments() {
    }
}
