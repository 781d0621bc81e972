/*
 * Packet type that passes a null type code to its superclass.
 */
package unnamed;

public class EmptyProperty extends LargeDataPacket {

    protected EmptyProperty() {
        super(null);
    }
}
