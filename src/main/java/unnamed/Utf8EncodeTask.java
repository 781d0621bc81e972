/*
 * When executed, encodes its text as UTF-8 into the inherited state, storing the bytes, their
 * count cast to a byte, and type 1.
 */
package unnamed;

public final class Utf8EncodeTask extends BaseState {
    public final String text;

    public Utf8EncodeTask(String text) {
        this.text = text;
    }

    @Override
    public void execute() throws Exception {
        this.type = 1;
        this.data = this.text.getBytes("UTF-8");
        this.length = (byte) this.data.length;
    }
}
