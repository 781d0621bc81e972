/*
 * Each constructor call appends the new instance to VALUES, so fromCode can look instances up by
 * code. VALUES must be declared before the constants: static fields initialise in order, so it is
 * the empty array when NORMAL, SUPER and SUB are built.
 */
package unnamed;

public final class ScriptPosition {
    
    public int code;
    
    public String label;
    
    public static ScriptPosition[] VALUES = new ScriptPosition[0];
    
    public static final ScriptPosition NORMAL = new ScriptPosition(0, "normal");
    
    public static final ScriptPosition SUPER = new ScriptPosition(1, "super");
    
    public static final ScriptPosition SUB = new ScriptPosition(2, "sub");
    
    public ScriptPosition(final int code, final String label) {
        this.code = code;
        this.label = label;
        final ScriptPosition[] values = ScriptPosition.VALUES;
        // Copies the old entries into a new array one slot longer and publishes it; the new
        // instance then fills the last slot.
        System.arraycopy(values, 0, ScriptPosition.VALUES = new ScriptPosition[values.length + 1], 0, values.length);
        ScriptPosition.VALUES[values.length] = this;
    }
    
    /**
     * Linear scan in creation order; fromCode(1) returns SUPER, and an unknown code such as 7
     * returns NORMAL.
     */
    public static ScriptPosition fromCode(final int n) {
        for (int i = 0; i < ScriptPosition.VALUES.length; ++i) {
            if (ScriptPosition.VALUES[i].getCode() == n) {
                return ScriptPosition.VALUES[i];
            }
        }
        return ScriptPosition.NORMAL;
    }
    
    public int getCode() {
        return this.code;
    }
}
