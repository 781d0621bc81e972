package unnamed;

/**
 * Base class for formula tokens holding an index and sub tokens
 */
public abstract class FormulaBaseRecord extends BaseFormulaToken {

    /**
     * The index read from the token data
     */
    public int index;

    /**
     * The sub tokens for this token
     */
    public jxl.biff.formula.p[] tokens;

    /**
     * The data for this token
     *
     * @return always null
     */
    @Override
    public byte[] getData() {
        // This token carries no bytes of its own.
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reads the index from two bytes
     *
     * @return the number of bytes read
     */
    public int readIndex(byte[] bytes, int startOffset) {
        // Needs readable bytes at startOffset and startOffset + 1, otherwise the array access
        // throws.
        index = ByteUtils.unsignedPair(bytes[startOffset], bytes[startOffset + 1]);
        // Callers add this count to their offset to reach the next field.
        return 2;
    }

    /**
     * Sets the index
     *
     * @param i the index
     */
    public final void setIndex(int i) {
        index = i;
    }

    /**
     * Sets the tokens for this token
     *
     * @param t the sub tokens
     */
    public void setTokens(jxl.biff.formula.p[] t) {
        tokens = t;
    }

    /**
     * Accessor for the tokens
     *
     * @return the tokens
     */
    public jxl.biff.formula.p[] getTokens() {
        return tokens;
    }
}
