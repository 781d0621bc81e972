/*
 * Integer state constants: idle is 0, busy is 2, and done is 4.
 */
package unnamed;

public class ModeFlags {

    public static final int STATE_IDLE = 0;

    public static final int STATE_BUSY = 2;

    public static final int STATE_DONE = 4;
}
