/*
 * Holds a position copied from the TypeCode2 code at construction, and a Record target that stays
 * null until assigned.
 */
package unnamed;

public abstract class PositionedTarget {

    public int position;
    public Record target;

    public PositionedTarget(TypeCode2 typeCode) {
        this.position = typeCode.code;
    }

    public final int getPosition() {
        return position;
    }

    public Record getTarget() {
        return target;
    }

}
