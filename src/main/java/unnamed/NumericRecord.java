/*
 * Number record holding a double value, tagged with TypeCode2.NUMBER_CODE for its base class.
 */
package unnamed;

/**
 * 数字型记录的数据
 */
public class NumericRecord extends NumberRecordBase {
    public NumericRecord(double value) {
        super(TypeCode2.NUMBER_CODE, value);
    }
}
