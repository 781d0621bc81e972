/*
 * Wraps a double value as a payload tagged with code41.
 */
package unnamed;

public class DoubleProperty extends DoubleValuePayload {

    public DoubleProperty(double value) {
        super(TypeCode2.code41, value);
    }
}
