/*
 * process() sets status 2, an empty data array and zero length.
 */
package unnamed;

public final class AbstractState extends BaseState {
    @Override
    public void process() throws Exception {
        this.status = 2;
        this.data = new byte[0];
        this.length = 0;
    }
}
